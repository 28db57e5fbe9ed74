package interfaces.container;

import interfaces.I_Time;

/**
 * <code>Time_</code> - a time of day in hours and minutes; 24:00 is allowed as end of a day.
 */
public class Time_ implements I_Time
{
	private int hours;
	private int minutes;

	public Time_(int hours, int minutes)
	{
		this.hours = hours;
		this.minutes = minutes;
	}

	/** @return true if hours and minutes form a time of day (0:00 to 23:59) */
	public static boolean isTime(int hours, int minutes)
	{
		return hours >= 0 && hours <= 23 && minutes >= 0 && minutes <= 59;
	}

	public int get_hours() { return hours; }

	public int get_minutes() { return minutes; }

	/** @return -1, 0 or 1 */
	public int compareTo(I_Time t)
	{
		return Integer.signum((hours * 60 + minutes) - (t.get_hours() * 60 + t.get_minutes()));
	}

	public boolean equals(Object o)
	{
		return o instanceof I_Time && compareTo((I_Time) o) == 0;
	}

	public int hashCode()
	{
		return hours * 60 + minutes;
	}

	public Object clone()
	{
		return new Time_(hours, minutes);
	}

	/** @return "hh:mm" */
	public String toString()
	{
		return String.format("%02d:%02d", hours, minutes);
	}
}
