package interfaces.container;

import java.util.Comparator;

/**
 * <code>Lock_Persons_Permission</code> - a permission of a lock for a personable, read by ID and type number.
 */
public class Lock_Persons_Permission extends Lockable_Personable_Permission
{

	public Lock_Persons_Permission(PersonableIndex personable_index, boolean have_timeFunctions, int week_profile_id,
		int lockdays_profile_id, boolean permanentable, boolean permanent)
	{
		super(personable_index, have_timeFunctions, week_profile_id, lockdays_profile_id, permanentable, permanent);
	}

	public int get_personable_id()
	{
		return get_personable_index().get_ID();
	}

	/** 1 = person, 2 = person group */
	public byte get_personable_type()
	{
		return get_personable_index().get_type().get_type();
	}

	/** compares permissions (or Integer IDs) by the ID of the personable */
	public static Comparator get_personableIDs_comparator()
	{
		return PERSONABLE_ID_COMPARATOR;
	}

	private static int id_of(Object o)
	{
		return (o instanceof Integer) ? ((Integer) o).intValue() : ((Lock_Persons_Permission) o).get_personable_id();
	}

	private static final Comparator PERSONABLE_ID_COMPARATOR = new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			return Integer.compare(id_of(o1), id_of(o2));
		}
	};
}
