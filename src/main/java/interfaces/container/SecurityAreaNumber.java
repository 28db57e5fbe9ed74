package interfaces.container;

/**
 * <code>SecurityAreaNumber</code> - the address number of a security area; locks and security areas
 * of a master key share one number space, so it counts and compares like a {@link LockNumber}.
 */
public class SecurityAreaNumber extends LockNumber
{
	/** the first number */
	public SecurityAreaNumber()
	{
		super();
	}
}
