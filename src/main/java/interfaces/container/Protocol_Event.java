package interfaces.container;

import interfaces.Protocol_Eventable;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * <code>Protocol_Event</code> - the event number of a protocol entry, as the lock reports it.
 * Its texts come from the bundle interfaces/container/Protocol_Event (key "event_NR").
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

	/** @return the events text, or its number if there is no text */
	public String toLocalizedString(String language)
	{
		try {
			return ResourceBundle.getBundle("interfaces/container/Protocol_Event", new Locale(language))
				.getString("event_" + event_nr);
		} catch (MissingResourceException e) {
			return Integer.toString(event_nr);
		}
	}
}
