package interfaces;

/**
 * <code>I_Lock</code> - a lock.
 */
public interface I_Lock extends Lockable
{
}
