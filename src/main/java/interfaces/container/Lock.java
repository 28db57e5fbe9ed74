/*
 * Holds one lock's state: memory and used bonds, time and EMA features, multirow flag and
 * automatic profile IDs. It also holds profile counts, address number, programming master key and
 * load flags. Only bonds and the two profile counts can change after construction. The copy
 * constructor and clone both copy fields one to one and share the nummer array. Two static
 * comparators sort locks by ID or by name.
 */
package interfaces.container;

import interfaces.I_Lock;
import interfaces.Lockable;

import java.util.Comparator;

/**
 * <code>Lock</code> - a lock with its memory, time functions, address and load state.
 */
public class Lock implements I_Lock, Cloneable
{
	private int id;
	private String name;
	private int amount_memory;
	/**
	 * Number of permissions already stored; get_amount_free_memory subtracts it from
	 * amount_memory.
	 */
	private int amount_bonds;
	private boolean has_timefunktions;
	private boolean EMA_compatible;
	private boolean multirow;
	private int auto_week_profile_id;
	private int auto_lockdays_profile_id;
	private int amount_weekprofiles;
	private int amount_lockdayprofiles;
	/**
	 * Two-byte address number, null when the lock has no address.
	 */
	private byte[] nummer;
	private int prog_key_id;
	private boolean initialized;
	private boolean datas_modified;
	private boolean datas_loaded;

	/**
	 * @param amount_bonds amount of permissions of the lock
	 * @param nummer the address number (2 bytes), null if the lock has none
	 * @param prog_key_id ID of the master key that programs the lock
	 */
	public Lock(int id, String name, int amount_memory, int amount_bonds, boolean has_timefunktions, boolean EMA_compatible, boolean multirow,
		int auto_week_profile_id, int auto_lockdays_profile_id, int amount_weekprofiles, int amount_lockdayprofiles,
		byte[] nummer, int prog_key_id, boolean initialized, boolean datas_modified, boolean datas_loaded)
	{
		this.id = id;
		this.name = name;
		this.amount_memory = amount_memory;
		this.amount_bonds = amount_bonds;
		this.has_timefunktions = has_timefunktions;
		this.EMA_compatible = EMA_compatible;
		this.multirow = multirow;
		this.auto_week_profile_id = auto_week_profile_id;
		this.auto_lockdays_profile_id = auto_lockdays_profile_id;
		this.amount_weekprofiles = amount_weekprofiles;
		this.amount_lockdayprofiles = amount_lockdayprofiles;
		this.nummer = nummer;
		this.prog_key_id = prog_key_id;
		this.initialized = initialized;
		this.datas_modified = datas_modified;
		this.datas_loaded = datas_loaded;
	}

	/**
	 * Field-by-field copy; the nummer array is shared with the source, not duplicated.
	 */
	public Lock(Lock l)
	{
		this(l.id, l.name, l.amount_memory, l.amount_bonds, l.has_timefunktions, l.EMA_compatible, l.multirow,
			l.auto_week_profile_id, l.auto_lockdays_profile_id, l.amount_weekprofiles, l.amount_lockdayprofiles,
			l.nummer, l.prog_key_id, l.initialized, l.datas_modified, l.datas_loaded);
	}

	public int get_ID()
	{
		return id;
	}

	public String get_name()
	{
		return name;
	}

	public int get_amount_memory()
	{
		return amount_memory;
	}

	public int get_amount_bonds()
	{
		return amount_bonds;
	}

	public void set_amount_bonds(int amount_bonds)
	{
		this.amount_bonds = amount_bonds;
	}

	/**
	 * For example, memory 100 and 37 bonds give 63; the result is not clamped, so it follows
	 * whatever set_amount_bonds stored.
	 */
	public int get_amount_free_memory()
	{
		return amount_memory - amount_bonds;
	}

	public boolean has_timefunktions()
	{
		return has_timefunktions;
	}

	public boolean isEMAcompatible()
	{
		return EMA_compatible;
	}

	public boolean is_multirow()
	{
		return multirow;
	}

	public int get_auto_week_profile_id()
	{
		return auto_week_profile_id;
	}

	public int get_auto_lockdays_profile_id()
	{
		return auto_lockdays_profile_id;
	}

	public int get_amount_weekprofiles()
	{
		return amount_weekprofiles;
	}

	public void set_amount_weekprofiles(int amount_weekprofiles)
	{
		this.amount_weekprofiles = amount_weekprofiles;
	}

	public int get_amount_lockdayprofiles()
	{
		return amount_lockdayprofiles;
	}

	public void set_amount_lockdayprofiles(int amount_lockdayprofiles)
	{
		this.amount_lockdayprofiles = amount_lockdayprofiles;
	}

	public byte[] get_nummer()
	{
		return nummer;
	}

	public int get_prog_key_id()
	{
		return prog_key_id;
	}

	public boolean is_initialized()
	{
		return initialized;
	}

	public boolean datas_are_modified()
	{
		return datas_modified;
	}

	public boolean datas_are_loaded()
	{
		return datas_loaded;
	}

	/**
	 * Object.clone gives a shallow copy, so the clone shares the nummer array; the catch cannot be
	 * reached because Lock implements Cloneable.
	 */
	@Override
	public Object clone()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new InternalError(e.toString());
		}
	}

	/** compares locks (or Integer IDs) by ID */
	public static Comparator get_lockID_comparator()
	{
		// Returns one shared instance; it is a raw Comparator, so callers get unchecked use.
		return ID_COMPARATOR;
	}

	/** compares locks by name */
	public static Comparator get_lockName_comparator()
	{
		return NAME_COMPARATOR;
	}

	/**
	 * An Integer counts as an ID; any other object is cast to Lockable, so other types throw
	 * ClassCastException.
	 */
	private static int id_of(Object o)
	{
		return (o instanceof Integer) ? ((Integer) o).intValue() : ((Lockable) o).get_ID();
	}

	/**
	 * Lets locks be ordered or searched against bare Integer IDs, e.g. comparing a Lock with ID 7
	 * to Integer 7 gives 0. Integer.compare avoids the overflow that subtracting IDs could cause.
	 */
	private static final Comparator ID_COMPARATOR = new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			return Integer.compare(id_of(o1), id_of(o2));
		}
	};

	/**
	 * Compares names ignoring case, so "Door" and "door" compare as 0; a null name throws
	 * NullPointerException.
	 */
	private static final Comparator NAME_COMPARATOR = new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			return ((Lockable) o1).get_name().compareToIgnoreCase(((Lockable) o2).get_name());
		}
	};
}
