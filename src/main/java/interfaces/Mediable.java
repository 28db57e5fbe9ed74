package interfaces;

/**
 * <code>Mediable</code> - an access medium with ID, name and type.
 */
public interface Mediable extends Cloneable
{
	public int get_id();
	public String get_name();
	public void set_name(String name);
	public MediumTypable get_type();
	public Object clone();
}
