package interfaces.container;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

/**
 * <code>LockDaysProfile_withDates</code> - a lock-days profile with its dates ({@link LockDaysDate}), to load into locks.
 */
public class LockDaysProfile_withDates extends LockDaysProfile
{
	/** a lock knows day and month only, so at most this many days from today on are loaded (as in LockDaysWindow) */
	public static final int MAX_DAYS_TO_LOAD = 364;

	private ArrayList dates;

	public LockDaysProfile_withDates(int id, String name, ArrayList dates)
	{
		super(id, name);
		this.dates = dates;
	}

	/** @return the number of dates */
	public int have_dates()
	{
		return dates.size();
	}

	public LockDaysDate get_date(int index)
	{
		return (LockDaysDate) dates.get(index);
	}

	/** removes the dates before today and after today + MAX_DAYS_TO_LOAD - 1 */
	public void cut_dates_list_for_load()
	{
		Calendar c = Calendar.getInstance();
		LockDaysDate first = new LockDaysDate(-1, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), "");
		c.add(Calendar.DAY_OF_MONTH, MAX_DAYS_TO_LOAD - 1);
		LockDaysDate last = new LockDaysDate(-1, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), "");
		for (Iterator it = dates.iterator(); it.hasNext();) {
			LockDaysDate d = (LockDaysDate) it.next();
			if (d.compareTo(first) < 0 || d.compareTo(last) > 0) it.remove();
		}
	}
}
