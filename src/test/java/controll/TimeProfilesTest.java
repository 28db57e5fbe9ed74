/*
 * Creates week profiles and lock-days profiles in new plans. The tests check their time windows,
 * their dates and their names, and what deleting a profile does to locks and permissions. Profiles
 * are looked up by name with id_of after each insert. One test saves the plan to a file and opens
 * it again to read a week profile back.
 */
package controll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import interfaces.I_Personable_Lockable_Permission;
import interfaces.container.LockDaysDate;
import interfaces.container.LockDaysProfile_withDates;
import interfaces.container.LockableIndex;
import interfaces.container.LockableType;
import interfaces.container.LockAdditionalInfo;
import interfaces.container.Person;
import interfaces.container.PersonAdditionalInfo;
import interfaces.container.PersonableIndex;
import interfaces.container.PersonableType;
import interfaces.container.Personable_Lockable_Permission;
import interfaces.container.Time_;
import interfaces.container.TimeProfile;
import interfaces.container.WeekProfileTimeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * Week profiles and lock-days profiles and the profiles of permissions.
 */
public class TimeProfilesTest
{
	/**
	 * Linear search by name; returns the first matching profile's ID, or -1 when no profile has
	 * that name.
	 */
	private static int id_of(ArrayList profiles, String name)
	{
		for (Object p : profiles)
			if (((TimeProfile) p).get_name().equals(name)) return ((TimeProfile) p).get_id();
		return -1;
	}

	@Test
	public void weekprofile_with_two_time_windows_is_saved_and_read_back() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("wp");
		c.insert_weekprofile("Office");
		int wp = id_of(c.get_list_of_weekprofiles(), "Office");
		WeekProfileTimeMap map = new WeekProfileTimeMap();
		// set_time takes the time, a day index, a window index and true for a start or false for
		// an end. Here day 0 gets the windows 7:30-12:00 and 13:00-24:00, and 24:00 is accepted as
		// an end even though Time_.isTime rejects hour 24.
		map.set_time(new Time_(7, 30), 0, 0, true);
		map.set_time(new Time_(12, 0), 0, 0, false);
		map.set_time(new Time_(13, 0), 0, 1, true);
		map.set_time(new Time_(24, 0), 0, 1, false);
		c.set_timemap_for_weekprofile(wp, map);

		// the plan's file holds the profile
		File f = File.createTempFile("weekprofile", ".sec");
		c.mandant_save_as(f);
		c.close_mandant();
		assertEquals(0, c.open_mandant(f, "sa", "", null));
		// The profile is looked up again by name in the reopened plan before its map is read.
		WeekProfileTimeMap back = c.get_timemap_for_weekprofile(id_of(c.get_list_of_weekprofiles(), "Office"));
		assertEquals("07:30 12:00 13:00 24:00", back.get_time(0, 0, true) + " " + back.get_time(0, 0, false) + " "
				+ back.get_time(0, 1, true) + " " + back.get_time(0, 1, false));
		// A day without windows gives null for its times.
		assertNull(back.get_time(1, 0, true));
		c.close_mandant();
		f.delete();
	}

	@Test
	public void lockdaysprofile_dates_are_inserted_changed_and_deleted() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("ld");
		c.insert_lockdaysprofile("Holidays");
		int ld = id_of(c.get_list_of_lockdayprofiles(), "Holidays");
		// New dates carry ID -1; they are inserted out of order and read back sorted by date, so
		// index 0 is the May date and index 1 the October one.
		c.insert_lockdaysprofiles_date(ld, new LockDaysDate(-1, 2031, 12, 25, "Christmas"));
		c.insert_lockdaysprofiles_date(ld, new LockDaysDate(-1, 2031, 5, 1, "May Day"));
		c.insert_lockdaysprofiles_date(ld, new LockDaysDate(-1, 2031, 10, 3, ""));

		ArrayList dates = c.get_dateslist_for_lockdaysprofile(ld);
		assertEquals(3, dates.size());
		LockDaysDate may = (LockDaysDate) dates.get(0);
		assertEquals("01.05.2031 May Day", may.dateToString() + " " + may.get_description());
		// Moving the May date on by one day and renaming it, then deleting the October date,
		// leaves two dates: the changed one first and the December one second.
		may.set_date(2031, 5, 2);
		may.set_description("Bridge day");
		c.update_lockdaysprofiles_date(may);
		c.delete_lockdaysprofiles_date(((LockDaysDate) dates.get(1)).get_ID());

		// The plan holds only this one lock-days profile, so it is the first entry of the list.
		LockDaysProfile_withDates p = (LockDaysProfile_withDates) c.get_list_of_YP_with_dates().get(0);
		assertEquals(2, p.have_dates());
		assertEquals("02.05.2031 Bridge day", p.get_date(0).dateToString() + " " + p.get_date(0).get_description());
		assertEquals("25.12.2031", p.get_date(1).dateToString());

		// LockDaysWindow offers a correction for a past date, which must be a date that it accepts: today
		assertFalse(LockDaysDate.isDate_and_dateIsNowOrInFuture("8.12.2020"));
		assertTrue(LockDaysDate.isDate_and_dateIsNowOrInFuture(LockDaysDate.toLockDaysDate("8.12.2020").dateToString()));
	}

	@Test
	public void existing_profile_names_are_refused() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("names");
		c.insert_weekprofile("Night");
		c.insert_lockdaysprofile("Night");
		// The same name is allowed once as a week profile and once as a lock-days profile, and
		// each kind refuses it with its own code, 5000 or 6000.
		assertEquals(5000, c.check_new_weekprofilename_precondition("Night").get_answer());
		assertEquals(6000, c.check_new_lockdays_profilename_precondition("Night").get_answer());
		// Renaming frees the old name and takes the new one.
		c.rename_weekprofile(id_of(c.get_list_of_weekprofiles(), "Night"), "Late");
		assertEquals(0, c.check_new_weekprofilename_precondition("Night").get_answer());
		assertEquals(5000, c.check_new_weekprofilename_precondition("Late").get_answer());
	}

	@Test
	public void permissions_and_automatic_profiles_lose_a_deleted_profile() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("perm");
		c.insert_weekprofile("Office");
		c.insert_lockdaysprofile("Holidays");
		int wp = id_of(c.get_list_of_weekprofiles(), "Office");
		int ld = id_of(c.get_list_of_lockdayprofiles(), "Holidays");
		// The lock uses both profiles as its automatic profiles, and the permission for Door below
		// uses them as well.
		c.insert_lock("Door", 255, true, wp, ld, false, false, new LockAdditionalInfo(0, "", false));
		int lock = c.get_lock_id("Door");
		c.insert_person("Doe", "John", "1", null, new PersonAdditionalInfo(0, "", "", "", "", "", "", ""));
		PersonableIndex person = new PersonableIndex(((Person) c.get_list_of_persons().get(0)).get_ID(), PersonableType.getInstance((byte) 1));
		c.insert_personable_lockable_permission(person, new Personable_Lockable_Permission(-1, new LockableIndex(lock, LockableType.getInstance((byte) 1)),
				"Door", true, wp, ld, false, false, false, false));
		// model_1_8 is read directly, which works from the same package, to see which profiles the
		// lock uses.
		assertEquals(Arrays.asList(wp), c.model_1_8.get_weekprofiles_for_lock(lock));
		assertEquals(Arrays.asList(ld), c.model_1_8.get_yearprofiles_for_lock(lock));

		// After both deletions the permission and the lock's automatic profiles hold 0 in place of
		// the profile IDs, and the lock lists no week profile any more.
		c.delete_weekprofile(wp);
		c.delete_lockdaysprofile(ld);
		I_Personable_Lockable_Permission p = c.get_personable_lockables_permissions(person).get(0);
		assertEquals("0 0", p.get_week_profile_id() + " " + p.get_lockdays_profile_id());
		assertEquals("0 0", c.get_lock(lock).get_auto_week_profile_id() + " " + c.get_lock(lock).get_auto_lockdays_profile_id());
		assertTrue(c.model_1_8.get_weekprofiles_for_lock(lock).isEmpty());
	}
}
