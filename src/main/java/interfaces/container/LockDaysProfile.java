package interfaces.container;

/**
 * <code>LockDaysProfile</code> - a lock-days profile (the days on which permissions do not open).
 */
public class LockDaysProfile extends TimeProfile
{
	public LockDaysProfile(int id, String name)
	{
		super(id, name);
	}
}
