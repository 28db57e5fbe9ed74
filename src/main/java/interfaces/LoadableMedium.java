package interfaces;

/**
 * <code>LoadableMedium</code> - a medium of a permission that is loaded into a lock.
 */
public interface LoadableMedium extends Mediable
{
	public boolean is_deactivated();
}
