package interfaces;

/**
 * <code>I_Time</code> - a time of day (hours and minutes).
 */
public interface I_Time extends Comparable<I_Time>, Cloneable
{
	public int get_hours();
	public int get_minutes();
	public Object clone();
}
