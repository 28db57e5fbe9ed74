/*
 * Checks value rules of the date, time and index containers directly, without a plan. It covers
 * which day, month, hour and minute values are valid and how dates and times compare. It checks
 * how lock-days dates are parsed, corrected and incremented. Lockable and personable indexes must
 * be equal, hash alike and work as map keys when type and ID match.
 */
package interfaces.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;

/**
 * Rules of the containers that the jobs rest on: validity and order of dates and times, equality of indexes.
 */
public class ContainerRulesTest
{
	@Test
	public void dateValidityIgnoresTheYear()
	{
		// isDate takes day then month and knows no year, so day 29 of month 2 is valid.
		assertTrue(Date_.isDate(1, 1));
		assertTrue(Date_.isDate(29, 2));
		assertTrue(Date_.isDate(31, 12));
		assertFalse(Date_.isDate(30, 2));
		assertFalse(Date_.isDate(31, 4));
		assertFalse(Date_.isDate(0, 5));
		assertFalse(Date_.isDate(1, 13));
	}

	@Test
	public void datesOrderByMonthThenDayAndByYearOnlyIfBothHaveOne()
	{
		assertEquals(-1, new Date_(31, 1).compareTo(new Date_(1, 2)));
		assertEquals(1, new Date_(2, 2).compareTo(new Date_(1, 2)));
		// The year only counts when both sides have one; here one lacks it, so the dates compare
		// equal.
		assertEquals(0, new Date_(1, 1, 2008).compareTo(new Date_(1, 1)));
		assertEquals(-1, new Date_(31, 12, 2007).compareTo(new Date_(1, 1, 2008)));
		assertEquals(0, new Date_(5, 6, 2007).compareTo((Date_) new Date_(5, 6, 2007).clone()));
		assertEquals("05.06.2007", new Date_(5, 6, 2007).toString());
	}

	@Test
	public void timeValidityIsOneDay()
	{
		assertTrue(Time_.isTime(0, 0));
		assertTrue(Time_.isTime(23, 59));
		// Hour 24 fails isTime, yet a Time_ of 24:00 can still be built and sorts after 23:45, as
		// the end of a day.
		assertFalse(Time_.isTime(24, 0));
		assertFalse(Time_.isTime(12, 60));
		assertFalse(Time_.isTime(-1, 0));
	}

	@Test
	public void timesOrderAndEqualByMinutesOfTheDay()
	{
		assertEquals(-1, new Time_(8, 45).compareTo(new Time_(9, 0)));
		assertEquals(1, new Time_(24, 0).compareTo(new Time_(23, 45)));
		assertEquals(0, new Time_(7, 15).compareTo((Time_) new Time_(7, 15).clone()));
		assertEquals(new Time_(7, 15), new Time_(7, 15));
		// equals compares the time value and returns false for null rather than throwing.
		assertFalse(new Time_(7, 15).equals(null));
		assertEquals("08:05", new Time_(8, 5).toString());
	}

	@Test
	public void lockDaysDatesAreCheckedCorrectedAndOrdered()
	{
		// isLikeDate checks only the shape, which needs a year; isDate also checks the day against
		// the month and leap years, so day 29 of month 2 passes for 2008 only.
		assertTrue(LockDaysDate.isLikeDate("31.4.2009"));
		assertFalse(LockDaysDate.isLikeDate("31.4."));
		assertFalse(LockDaysDate.isDate("31.4.2009"));
		assertTrue(LockDaysDate.isDate("29.2.2008"));
		assertFalse(LockDaysDate.isDate("29.2.2009"));
		// An impossible day is rolled forward: day 31 of month 4 becomes the first of month 5.
		assertEquals("01.05.2099", LockDaysDate.toLockDaysDate("31.4.2099").dateToString());
		// The two-digit year 98 is read as 2098, so one increment from that year's last day gives
		// the first day of 2099.
		LockDaysDate d = LockDaysDate.toLockDaysDate("31.12.98");
		d.inc();
		assertEquals("01.01.2099", d.dateToString());
		assertEquals(-1, LockDaysDate.toLockDaysDate("31.12.2098").compareTo(d));
		assertEquals(0, d.compareTo(d.clone()));
	}

	@Test
	public void indexesAreEqualForEqualTypeAndID()
	{
		LockableIndex lock = new LockableIndex(5, LockableType.getInstance((byte) 1));
		assertEquals(lock, new LockableIndex(5, LockableType.getInstance((byte) 1)));
		assertEquals(lock.hashCode(), new LockableIndex(5, LockableType.getInstance((byte) 1)).hashCode());
		// Equality needs both the ID and the type, and equal indexes give equal hash codes, so
		// both kinds can share one HashMap as keys.
		assertNotEquals(lock, new LockableIndex(5, LockableType.getInstance((byte) 2)));
		assertNotEquals(lock, new LockableIndex(6, LockableType.getInstance((byte) 1)));

		PersonableIndex person = new PersonableIndex(7, PersonableType.getInstance((byte) 1));
		assertEquals(person, new PersonableIndex(7, PersonableType.getInstance((byte) 1)));
		assertNotEquals(person, new PersonableIndex(7, PersonableType.getInstance((byte) 2)));
		assertNotEquals(person, new PersonableIndex(8, PersonableType.getInstance((byte) 1)));

		HashMap<Object, String> map = new HashMap<Object, String>();
		map.put(lock, "lock");
		map.put(person, "person");
		assertEquals("lock", map.get(new LockableIndex(5, LockableType.getInstance((byte) 1))));
		assertEquals("person", map.get(new PersonableIndex(7, PersonableType.getInstance((byte) 1))));
	}
}
