package interfaces;

/**
 * <code>I_LockGroup</code> - a lock group.
 */
public interface I_LockGroup extends Lockable
{
}
