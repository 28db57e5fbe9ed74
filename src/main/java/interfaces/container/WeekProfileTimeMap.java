package interfaces.container;

/**
 * <code>WeekProfileTimeMap</code> - the admission times of a week profile:
 * for each week day (0 = monday ... 6 = sunday) two intervals (0, 1),
 * each with a begin and an end time; null means not set.
 */
public class WeekProfileTimeMap
{
	private Time_[][][] times = new Time_[7][2][2];

	public WeekProfileTimeMap()
	{
	}

	/**
	 * @param week_day 0 = monday ... 6 = sunday
	 * @param interval_nr 0 or 1
	 * @param begin true for the begin, false for the end of the interval
	 */
	public Time_ get_time(int week_day, int interval_nr, boolean begin)
	{
		return times[week_day][interval_nr][begin ? 0 : 1];
	}

	public void set_time(Time_ time, int week_day, int interval_nr, boolean begin)
	{
		times[week_day][interval_nr][begin ? 0 : 1] = time;
	}

	/** @return a copy that can be changed without changing this map */
	public WeekProfileTimeMap copy()
	{
		WeekProfileTimeMap c = new WeekProfileTimeMap();
		for (int d = 0; d < 7; d++)
			for (int i = 0; i < 2; i++)
				for (int b = 0; b < 2; b++)
					c.times[d][i][b] = times[d][i][b];
		return c;
	}
}
