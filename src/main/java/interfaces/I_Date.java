package interfaces;

/**
 * <code>I_Date</code> - a date (day, month and, if known, year), e.g. of a protocol entry.
 */
public interface I_Date extends Comparable<I_Date>, Cloneable
{
	public int get_day();
	public int get_month();
	/** @return the year, 0 if the date has no year */
	public int get_year();
	public Object clone();
}
