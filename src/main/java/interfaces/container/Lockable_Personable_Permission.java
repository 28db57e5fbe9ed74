/*
 * Carries one permission entry: the personable it is granted to, whether time functions apply, the
 * week and lock-days profile IDs, and two permanent flags. Every field is set once in the
 * constructor and only read afterwards, since no setter exists.
 */
package interfaces.container;

/**
 * <code>Lockable_Personable_Permission</code> - a permission of a lockable for a personable (person or person group).
 */
public class Lockable_Personable_Permission
{
	private PersonableIndex personable_index;
	private boolean have_timeFunctions;
	private int week_profile_id;
	private int lockdays_profile_id;
	private boolean permanentable;
	private boolean permanent;

	public Lockable_Personable_Permission(PersonableIndex personable_index, boolean have_timeFunctions, int week_profile_id,
		int lockdays_profile_id, boolean permanentable, boolean permanent)
	{
		this.personable_index = personable_index;
		this.have_timeFunctions = have_timeFunctions;
		this.week_profile_id = week_profile_id;
		this.lockdays_profile_id = lockdays_profile_id;
		this.permanentable = permanentable;
		this.permanent = permanent;
	}

	public PersonableIndex get_personable_index()
	{
		return personable_index;
	}

	public boolean have_timeFunctions()
	{
		return have_timeFunctions;
	}

	public int get_week_profile_id()
	{
		return week_profile_id;
	}

	public int get_lockdays_profile_id()
	{
		return lockdays_profile_id;
	}

	public boolean is_permanentable()
	{
		return permanentable;
	}

	/**
	 * Returns the permanent flag itself, which is stored apart from the permanentable flag; the
	 * constructor does not tie the two values together.
	 */
	public boolean is_permanennt()
	{
		return permanent;
	}
}
