package interfaces.container;

/**
 * <code>WeekProfile</code> - a week profile; its admission times are a {@link WeekProfileTimeMap}.
 */
public class WeekProfile extends TimeProfile
{
	public WeekProfile(int id, String name)
	{
		super(id, name);
	}
}
