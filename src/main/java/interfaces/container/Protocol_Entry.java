package interfaces.container;

import interfaces.I_Date;
import interfaces.I_Protocol_Entry;
import interfaces.I_Time;
import interfaces.MediumTypable;
import interfaces.Protocol_Eventable;

import java.util.Comparator;
import java.util.Hashtable;

/**
 * <code>Protocol_Entry</code> - one entry of a locks protocol: index, event, date and time
 * (null if unknown), medium and its owner (0 = master key, also if no owner is looked up; -1 = unknown).
 */
public class Protocol_Entry implements I_Protocol_Entry
{
	private int index;
	private Protocol_Eventable event;
	private I_Date date;
	private I_Time time;
	private int medium_id;
	private MediumTypable medium_type;
	private int person_id;

	public Protocol_Entry(int index, Protocol_Eventable event)
	{
		this.index = index;
		this.event = event;
	}

	public int get_index() { return index; }

	public Protocol_Eventable get_event() { return event; }

	public I_Date getDate() { return date; }

	public void setDate(I_Date date) { this.date = date; }

	public void setDate(int day, int month, int year) { this.date = new Date_(day, month, year); }

	public I_Time getTime() { return time; }

	public void setTime(I_Time time) { this.time = time; }

	public void setTime(int hours, int minutes) { this.time = new Time_(hours, minutes); }

	public int getMediumID() { return medium_id; }

	public MediumTypable getMediumType() { return medium_type; }

	public void setMedium(int medium_id, MediumTypable type)
	{
		this.medium_id = medium_id;
		this.medium_type = type;
	}

	public int get_person_id() { return person_id; }

	public void setPersonID(int person_id) { this.person_id = person_id; }

	/** @return a comparator of entries by index */
	public static Comparator get_index_comparator()
	{
		return new Comparator() {
			public int compare(Object o1, Object o2)
			{
				return Integer.compare(((Protocol_Entry) o1).index, ((Protocol_Entry) o2).index);
			}
		};
	}

	/**
	 * @param persons the persons by ID (Integer to {@link Person})
	 * @return a comparator of entries by "name, first name" of their person; entries without person come last, by index
	 */
	public static Comparator get_personName_comparator(final Hashtable persons)
	{
		return new Comparator() {
			public int compare(Object o1, Object o2)
			{
				String n1 = name_of((Protocol_Entry) o1);
				String n2 = name_of((Protocol_Entry) o2);
				int c;
				if (n1 == null) c = (n2 == null) ? 0 : 1;
				else c = (n2 == null) ? -1 : n1.compareToIgnoreCase(n2);
				return (c != 0) ? c : Integer.compare(((Protocol_Entry) o1).index, ((Protocol_Entry) o2).index);
			}

			private String name_of(Protocol_Entry e)
			{
				Person p = (Person) persons.get(Integer.valueOf(e.person_id));
				return (p == null) ? null : p.get_name() + ", " + p.get_vorname();
			}
		};
	}
}
