package interfaces.container;

import java.util.Comparator;

/**
 * <code>Person_Lock_Permission</code> - a permission of a person for a lock, found by the lock ID.
 */
public class Person_Lock_Permission
{
	private int lock_id;

	public Person_Lock_Permission(int lock_id)
	{
		this.lock_id = lock_id;
	}

	public int get_lock_id()
	{
		return lock_id;
	}

	/** compares permissions (or Integer IDs) by the lock ID */
	public static Comparator get_lockIDs_comparator()
	{
		return LOCK_ID_COMPARATOR;
	}

	private static int id_of(Object o)
	{
		return (o instanceof Integer) ? ((Integer) o).intValue() : ((Person_Lock_Permission) o).lock_id;
	}

	private static final Comparator LOCK_ID_COMPARATOR = new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			return Integer.compare(id_of(o1), id_of(o2));
		}
	};
}
