package interfaces.container;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * <code>LockDaysDate</code> - a date of a lock-days profile with a description.
 * Dates are typed as "d.m.yyyy" (or "d.m.yy"); the ID is -1 until the date is stored.
 */
public class LockDaysDate implements Comparable, Cloneable
{
	private int id;
	private int year;
	private int month;
	private int day;
	private String description;

	public LockDaysDate(int id, int year, int month, int day, String description)
	{
		this.id = id;
		this.description = description;
		set_date(year, month, day);
	}

	/** @return true if the string has the form of a date: d.m.yy or d.m.yyyy */
	public static boolean isLikeDate(String s)
	{
		return s != null && s.trim().matches("\\d{1,2}\\.\\d{1,2}\\.(\\d{2}|\\d{4})");
	}

	/** @return true if the string is a date of the calendar (e.g. not 30.2.) */
	public static boolean isDate(String s)
	{
		if (!isLikeDate(s)) return false;
		int[] dmy = parse(s);
		if (dmy[1] < 1 || dmy[1] > 12 || dmy[0] < 1) return false;
		return dmy[0] <= new GregorianCalendar(dmy[2], dmy[1] - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** @return true if the string is a date and that date is today or later */
	public static boolean isDate_and_dateIsNowOrInFuture(String s)
	{
		if (!isDate(s)) return false;
		int[] dmy = parse(s);
		return new LockDaysDate(-1, dmy[2], dmy[1], dmy[0], "").compareTo(today()) >= 0;
	}

	/**
	 * @return the date of the string, a day or month out of range carried over into the next
	 *         (31.4. becomes 1.5.), today for a date before today; null if the string does not look like a date
	 */
	public static LockDaysDate toLockDaysDate(String s)
	{
		if (!isLikeDate(s)) return null;
		int[] dmy = parse(s);
		LockDaysDate date = new LockDaysDate(-1, dmy[2], dmy[1], dmy[0], ""), today = today();
		return date.compareTo(today) < 0 ? today : date;
	}

	private static LockDaysDate today()
	{
		Calendar now = Calendar.getInstance();
		return new LockDaysDate(-1, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), "");
	}

	// day, month, year of a string that is like a date; two-digit years are 20yy
	private static int[] parse(String s)
	{
		String[] p = s.trim().split("\\.");
		int year = Integer.parseInt(p[2]);
		if (p[2].length() == 2) year += 2000;
		return new int[] {Integer.parseInt(p[0]), Integer.parseInt(p[1]), year};
	}

	/** sets the date, carrying a day or month out of range over */
	public void set_date(int year, int month, int day)
	{
		Calendar c = new GregorianCalendar(year, month - 1, day);
		this.year = c.get(Calendar.YEAR);
		this.month = c.get(Calendar.MONTH) + 1;
		this.day = c.get(Calendar.DAY_OF_MONTH);
	}

	/** moves the date to the next day */
	public void inc()
	{
		set_date(year, month, day + 1);
	}

	public int get_ID() { return id; }

	public int get_year() { return year; }

	public int get_month() { return month; }

	public int get_day() { return day; }

	public String get_description() { return description; }

	public void set_description(String description) { this.description = description; }

	/** @return "dd.mm.yyyy" */
	public String dateToString()
	{
		return String.format("%02d.%02d.%04d", day, month, year);
	}

	/** @param language ISO language code, e.g. "DE" */
	public String weekDayToLocalizedString(String language)
	{
		Calendar c = new GregorianCalendar(year, month - 1, day);
		return DateFormatSymbols.getInstance(new Locale(language)).getWeekdays()[c.get(Calendar.DAY_OF_WEEK)];
	}

	/** @return the number of the week (ISO 8601: weeks begin on monday) */
	public String weekNrToString()
	{
		Calendar c = new GregorianCalendar(year, month - 1, day);
		c.setFirstDayOfWeek(Calendar.MONDAY);
		c.setMinimalDaysInFirstWeek(4);
		return Integer.toString(c.get(Calendar.WEEK_OF_YEAR));
	}

	/** compares by year, month and day; @return -1, 0 or 1 */
	public int compareTo(Object o)
	{
		LockDaysDate d = (LockDaysDate) o;
		int c = Integer.compare(year, d.year);
		if (c == 0) c = Integer.compare(month, d.month);
		if (c == 0) c = Integer.compare(day, d.day);
		return Integer.signum(c);
	}

	public Object clone()
	{
		return new LockDaysDate(id, year, month, day, description);
	}
}
