package interfaces;

/**
 * <code>Protocol_Eventable</code> - the event of a protocol entry.
 */
public interface Protocol_Eventable
{
	public int get_event_nr();
	/** @param language ISO language code, e.g. "de" */
	public String toLocalizedString(String language);
}
