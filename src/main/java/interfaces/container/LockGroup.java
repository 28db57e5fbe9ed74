package interfaces.container;

import interfaces.I_LockGroup;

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

	/** compares lock groups (or Integer IDs) by ID, as locks are compared */
	public static Comparator get_groupID_comparator()
	{
		return Lock.get_lockID_comparator();
	}

	/** compares lock groups by name, as locks are compared */
	public static Comparator get_groupName_comparator()
	{
		return Lock.get_lockName_comparator();
	}
}
