package interfaces.container;

import java.util.Comparator;

/**
 * <code>TimeProfile</code> - a named time profile (week profile or lock-days profile).
 * Its toString is the name, as shown in lists and combo boxes.
 */
public class TimeProfile
{
	private int id;
	private String name;

	public TimeProfile(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public int get_id() { return id; }

	public String get_name() { return name; }

	public void set_name(String name) { this.name = name; }

	public String toString() { return name; }

	/** @return a comparator of time profiles by ID; an Integer counts as an ID (for binary search) */
	public static Comparator get_ID_comparator()
	{
		return ID_COMPARATOR;
	}

	private static final Comparator ID_COMPARATOR = new Comparator() {
		public int compare(Object o1, Object o2)
		{
			return Integer.compare(id_of(o1), id_of(o2));
		}

		private int id_of(Object o)
		{
			return (o instanceof Integer) ? ((Integer) o).intValue() : ((TimeProfile) o).get_id();
		}
	};
}
