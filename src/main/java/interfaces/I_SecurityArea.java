package interfaces;

/**
 * <code>I_SecurityArea</code> - an alarm security area.
 */
public interface I_SecurityArea
{
	public int get_ID();
	public String get_name();
}
