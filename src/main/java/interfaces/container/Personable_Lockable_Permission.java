/*
 * Holds one permission of a person or person group for a lock or lock group, keyed by a
 * LockableIndex of type and ID. The profile IDs and the permanent flag can change after
 * construction, while the other values stay fixed. Two static comparators order permissions. One
 * orders by index and also accepts bare LockableIndex keys for searching. The other orders index
 * keys by the names found for them in a table.
 */
package interfaces.container;

import interfaces.I_Personable_Lockable_Permission;
import interfaces.Lockable;

import java.util.Comparator;
import java.util.Hashtable;

/**
 * <code>Personable_Lockable_Permission</code> - a permission of a personable for a lock or lock group.
 */
public class Personable_Lockable_Permission implements I_Personable_Lockable_Permission
{
	private int id;
	private LockableIndex index;
	private String lockable_name;
	private boolean have_timeFunctions;
	private int week_profile_id;
	private int lockdays_profile_id;
	private boolean EMA_compatible;
	private boolean permanentable;
	private boolean permanent;
	private boolean lockable_vds;

	/** @param id -1 for a permission that is not yet saved */
	public Personable_Lockable_Permission(int id, LockableIndex index, String lockable_name, boolean have_timeFunctions,
		int week_profile_id, int lockdays_profile_id, boolean EMA_compatible, boolean permanentable, boolean permanent, boolean lockable_vds)
	{
		this.id = id;
		this.index = index;
		this.lockable_name = lockable_name;
		this.have_timeFunctions = have_timeFunctions;
		this.week_profile_id = week_profile_id;
		this.lockdays_profile_id = lockdays_profile_id;
		this.EMA_compatible = EMA_compatible;
		this.permanentable = permanentable;
		this.permanent = permanent;
		this.lockable_vds = lockable_vds;
	}

	public int get_id()
	{
		return id;
	}

	public LockableIndex get_index()
	{
		return index;
	}

	public int get_lockable_id()
	{
		return index.get_ID();
	}

	public LockableType get_lockable_type()
	{
		return index.get_type();
	}

	public String get_lockable_name()
	{
		return lockable_name;
	}

	public boolean get_lockable_vds()
	{
		return lockable_vds;
	}

	public boolean have_timeFunctions()
	{
		return have_timeFunctions;
	}

	public boolean is_EMA_compatible()
	{
		return EMA_compatible;
	}

	public int get_week_profile_id()
	{
		return week_profile_id;
	}

	public void set_weekprofile_id(int week_profile_id)
	{
		this.week_profile_id = week_profile_id;
	}

	public int get_lockdays_profile_id()
	{
		return lockdays_profile_id;
	}

	public void set_lockdays_profile_id(int lockdays_profile_id)
	{
		this.lockdays_profile_id = lockdays_profile_id;
	}

	public boolean is_permanentable()
	{
		return permanentable;
	}

	public boolean is_permanennt()
	{
		return permanent;
	}

	public void set_permanent(boolean permanent)
	{
		this.permanent = permanent;
	}

	@Override
	public Object clone()
	{
		try
		{
			// Object.clone copies references, so the copy shares its LockableIndex and its name
			// string with this object.
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// Turns the checked exception into an error, so callers of clone need no catch.
			throw new InternalError(e.toString());
		}
	}

	/** compares permissions (or LockableIndex keys) by the index of the lockable: type, then ID */
	public static Comparator get_lockableIndex_Comparator()
	{
		return INDEX_COMPARATOR;
	}

	/** compares LockableIndex keys by the names of their lockables in the given table */
	public static Comparator get_lockableNames_comparator(final Hashtable<LockableIndex, Lockable> lockables)
	{
		return new Comparator()
		{
			public int compare(Object o1, Object o2)
			{
				// Each key is looked up in the table and the names are compared ignoring case. A
				// key absent from the table makes get return null, and calling get_name on that
				// null throws.
				return lockables.get(o1).get_name().compareToIgnoreCase(lockables.get(o2).get_name());
			}
		};
	}

	private static LockableIndex index_of(Object o)
	{
		// Lets one comparator take either a bare index or any permission of the interface type,
		// e.g. a LockableIndex key searched against a list sorted by this comparator.
		return (o instanceof LockableIndex) ? (LockableIndex) o : ((I_Personable_Lockable_Permission) o).get_index();
	}

	private static final Comparator INDEX_COMPARATOR = new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			// Order comes from LockableIndex.compareTo, which compares type first, so every lock
			// (type 1) sorts before every lock group (type 2), then by ID.
			return index_of(o1).compareTo(index_of(o2));
		}
	};
}
