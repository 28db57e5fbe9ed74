package interfaces;

/**
 * <code>Lockable</code> - a lock or a lock group for which permissions are given.
 */
public interface Lockable
{
	public int get_ID();
	public String get_name();
	/** amount of permissions that can still be added */
	public int get_amount_free_memory();
	public boolean has_timefunktions();
	public boolean isEMAcompatible();
}
