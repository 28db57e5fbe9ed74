package interfaces.container;

import interfaces.I_Date;

/**
 * <code>Date_</code> - a date of day and month and, if known, year (0 = without year).
 * Dates compare by year (only if both have one), then month, then day.
 */
public class Date_ implements I_Date
{
	private int day;
	private int month;
	private int year;

	public Date_(int day, int month)
	{
		this(day, month, 0);
	}

	public Date_(int day, int month, int year)
	{
		this.day = day;
		this.month = month;
		this.year = year;
	}

	/** @return true if day and month form a date of some year (29.2. included) */
	public static boolean isDate(int day, int month)
	{
		final int[] days_of_month = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
		return month >= 1 && month <= 12 && day >= 1 && day <= days_of_month[month - 1];
	}

	public int get_day() { return day; }

	public int get_month() { return month; }

	public int get_year() { return year; }

	public int compareTo(I_Date d)
	{
		int c = 0;
		if (year != 0 && d.get_year() != 0) c = Integer.compare(year, d.get_year());
		if (c == 0) c = Integer.compare(month, d.get_month());
		if (c == 0) c = Integer.compare(day, d.get_day());
		return Integer.signum(c);
	}

	public Object clone()
	{
		return new Date_(day, month, year);
	}

	/** @return "dd.mm.yyyy", or "dd.mm." without year */
	public String toString()
	{
		return String.format("%02d.%02d.", day, month) + (year != 0 ? Integer.toString(year) : "");
	}
}
