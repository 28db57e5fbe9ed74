package interfaces.container;

import interfaces.I_LockGroup;
import interfaces.Lockable;

import java.util.Comparator;

/**
 * <code>LockGroup</code> - a lock group; its free memory is the number of permissions that can still be given for it.
 */
public class LockGroup implements I_LockGroup
{
	private int id;
	private String name;
	private int amount_free_memory;
	private boolean has_timefunktions;
	private boolean EMA_compatible;

	public LockGroup(int id, String name, int amount_free_memory, boolean has_timefunktions, boolean EMA_compatible)
	{
		this.id = id;
		this.name = name;
		this.amount_free_memory = amount_free_memory;
		this.has_timefunktions = has_timefunktions;
		this.EMA_compatible = EMA_compatible;
	}

	public LockGroup(LockGroup lg)
	{
		this(lg.id, lg.name, lg.amount_free_memory, lg.has_timefunktions, lg.EMA_compatible);
	}

	public int get_ID()
	{
		return id;
	}

	public String get_name()
	{
		return name;
	}

	public int get_amount_free_memory()
	{
		return amount_free_memory;
	}

	public boolean has_timefunktions()
	{
		return has_timefunktions;
	}

	public boolean isEMAcompatible()
	{
		return EMA_compatible;
	}

	/** compares lock groups (or Integer IDs) by ID */
	public static Comparator get_groupID_comparator()
	{
		return ID_COMPARATOR;
	}

	/** compares lock groups by name */
	public static Comparator get_groupName_comparator()
	{
		return NAME_COMPARATOR;
	}

	private static int id_of(Object o)
	{
		return (o instanceof Integer) ? ((Integer) o).intValue() : ((Lockable) o).get_ID();
	}

	private static final Comparator ID_COMPARATOR = new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			return Integer.compare(id_of(o1), id_of(o2));
		}
	};

	private static final Comparator NAME_COMPARATOR = new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			return ((Lockable) o1).get_name().compareToIgnoreCase(((Lockable) o2).get_name());
		}
	};
}
