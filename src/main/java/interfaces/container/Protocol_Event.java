package interfaces.container;

import interfaces.Protocol_Eventable;

/**
 * <code>Protocol_Event</code> - the event number of a protocol entry, as the lock reports it.
 * The texts of the events are not known: it is shown as its number.
 */
public class Protocol_Event implements Protocol_Eventable
{
	private int event_nr;

	/** @param event_nr the event byte of the lock (0..255) */
	public Protocol_Event(byte event_nr)
	{
		this.event_nr = event_nr & 0xFF;
	}

	public int get_event_nr() { return event_nr; }

	/** @return the events number as text */
	public String toLocalizedString(String language)
	{
		return Integer.toString(event_nr);
	}
}
