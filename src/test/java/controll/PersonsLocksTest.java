/*
 * Drives Controll_1_8 through persons, locks, lock groups and permissions in the way the windows
 * named in the comments do, each test on its own fresh plan. The helpers create a person, lock or
 * group and fetch it back through a precondition or by name; grant builds a permission from any
 * Lockable and inserts it for a person with type SINGLE, and permissions reads that person's list
 * back. The tests follow how free memory, group time functions and permissions react to membership
 * changes and deletions.
 */
package controll;

import static org.junit.Assert.*;

import interfaces.I_Person;
import interfaces.I_Personable_Lockable_Permission;
import interfaces.Lockable;
import interfaces.container.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

import view.SwingView.MainWindow.TreeNode_Person;

/** persons, locks, lock groups, permissions, persons for a lock, the matrix's data */
public class PersonsLocksTest
{
	/**
	 * The personable type used for every permission in this class.
	 */
	static final PersonableType SINGLE = PersonableType.getInstance((byte) 1);

	/** as PersonWindow inserts a person without medium */
	static int person(Controll_1_8 c, String name, String nr, String abteilung) throws Exception
	{
		// The medium of type 1 named " " marks a person without medium; the matrix test checks
		// that each person still has this type.
		c.insert_person(name, "Max", nr, new Medium(0, " ", new MediumType((byte) 1), null), new PersonAdditionalInfo(0, abteilung, "", "", "", "", "", ""));
		return ((I_Person) c.check_new_personal_nr_precondition(nr).get_addOnInfo()).get_ID();
	}

	static Lock lock(Controll_1_8 c, String name, int memory, boolean time_functions) throws Exception
	{
		c.insert_lock(name, memory, time_functions, 0, 0, false, false, new LockAdditionalInfo(0, "", false));
		return c.get_lock(c.get_lock_id(name));
	}

	static LockGroup group(Controll_1_8 c, String name) throws Exception
	{
		// The second argument 1 is the same value later passed to get_list_of_lockgroups.
		c.insert_lockgroup(name, 1);
		return (LockGroup) c.check_new_lockgroupname_precondition(name).get_addOnInfo();
	}

	/** a lockable dropped on the person's relations (JPanel_PersonRelations), saved as SwingWorkerForHandleRelationChanges does */
	static void grant(Controll_1_8 c, int person_id, Lockable l) throws Exception
	{
		// Type 1 for a lock, 2 for a lock group; the new permission has ID -1, both profile IDs 0,
		// and copies name, time functions and EMA flag from the lockable.
		LockableType type = LockableType.getInstance((byte) (l instanceof Lock ? 1 : 2));
		Personable_Lockable_Permission p = new Personable_Lockable_Permission(-1, new LockableIndex(l.get_ID(), type), l.get_name(), l.has_timefunktions(),
				0, 0, l.isEMAcompatible(), false, false, c.get_locks_addinfo(l.get_ID()).getVds());
		c.insert_personable_lockable_permission(new PersonableIndex(person_id, SINGLE), p);
	}

	static ArrayList<I_Personable_Lockable_Permission> permissions(Controll_1_8 c, int person_id) throws Exception
	{
		return c.get_personable_lockables_permissions(new PersonableIndex(person_id, SINGLE));
	}

	@Test
	public void persons_are_created_edited_filtered_and_deleted() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Werk");
		// Suggested numbers run "1", "2", and then "3" for the next person.
		int max = person(c, "Muster", c.suggest_new_personal_nr(), "Einkauf");
		person(c, "Meier", c.suggest_new_personal_nr(), "Verkauf");
		assertEquals("3", c.suggest_new_personal_nr());
		// the persons tree (JPanel_Persons.view_on) in the program's language, which skm sets as the default locale
		Locale.setDefault(Locale.GERMANY);
		c.insert_code("Tor", "1234", true);
		c.assign_medium_to_person((Medium) c.get_list_of_access_codes(true, false, false, (byte) 1).get(0), max);
		Locale locale = ResourceBundle.getBundle("view/SwingView/MainWindow/JPanel_Persons").getLocale();
		List<String> media = new ArrayList<String>();
		for (Object x : c.get_list_of_persons())
			media.add(new TreeNode_Person((Person) x, locale).getFirstChild().toString());
		// Meier has no medium and is shown first with the red placeholder text; Muster shows the
		// assigned code by name.
		assertEquals(List.of("<html><font color=\"#FF0000\">&lt;kein Medium&gt;</font></html>", "<html>Code: Tor</html>"), media);
		c.rename_person(max, "Mustermann", "Max");
		c.set_new_personal_number(max, "7");
		c.set_persons_addinfo(new PersonAdditionalInfo(max, "Lager", "K1", "", "", "", "", ""));
		assertEquals("Lager", c.get_persons_addinfo(max).getAbteilung());
		// the search of the persons tree (SwingWorkerForUpdatePersonsTree)
		String s = "%mann%";
		// The same pattern goes into every text slot, and only the renamed Mustermann matches; the
		// filter is cleared at once so later lists are unfiltered.
		c.set_person_filter(false, s, s, s, s, null, null, s, s, s, s, s, s, s);
		ArrayList<Person> found = c.get_list_of_persons();
		c.set_person_filter(false, null, null, null, null, null, null, null, null, null, null, null, null, null);
		assertEquals(1, found.size());
		assertEquals("7", found.get(0).get_person_nr());
		c.delete_person(max);
		assertEquals(1, c.get_list_of_persons().size());
	}

	@Test
	public void existing_names_and_numbers_are_refused() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Werk");
		person(c, "Muster", "1", "");
		// The same name and first name give 2000, and a personal number in use returns its holder
		// as add-on info; a different first name is accepted with 0.
		assertEquals(2000, c.check_new_person_precondition("Muster", "Max", "2").get_answer());
		assertEquals("Muster", ((I_Person) c.check_new_person_precondition("Neu", "Eva", "1").get_addOnInfo()).get_name());
		assertEquals(0, c.check_new_person_precondition("Muster", "Eva", "2").get_answer());
		Lock tor = lock(c, "Tor", 511, false);
		assertEquals(tor.get_ID(), ((Lock) c.check_new_lockname_precondition("Tor").get_addOnInfo()).get_ID());
		group(c, "Aussen");
		assertEquals(4000, c.check_new_lockgroupname_precondition("Aussen").get_answer());
		assertEquals(0, c.check_new_lockgroupname_precondition("Innen").get_answer());
	}

	@Test
	public void locks_are_created_changed_and_deleted() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Werk");
		// LocksWindow: insert, then the additional info by the lock's ID
		c.insert_lock("Tor", 511, true, -1, -1, true, false);
		int tor = c.get_lock_id("Tor");
		c.set_locks_addinfo(new LockAdditionalInfo(tor, "Nordseite", true));
		c.update_lock_properties(tor, 2000, false, null, null, null, true);
		Lock l = c.get_lock(tor);
		// After the update the lock reports 2000 free memory, keeps time functions, is multirow
		// and not EMA compatible.
		assertEquals(2000, l.get_amount_free_memory());
		assertTrue(l.has_timefunktions() && l.is_multirow() && !l.isEMAcompatible());
		assertEquals("Nordseite", c.get_locks_addinfo(tor).getNotiz());
		c.rename_lock(tor, "Nordtor");
		c.set_lock_filter(false, null, "%tor%", null, null, null, null, null, null, null, null, null);
		ArrayList<Lock> found = c.get_list_of_locks(false);
		c.set_lock_filter(false, null, null, null, null, null, null, null, null, null, null, null);
		assertEquals(1, found.size());
		assertEquals("Nordtor", found.get(0).get_name());
		c.delete_lock(tor);
		assertEquals(0, c.mandant_have_locks());
	}

	@Test
	public void lock_groups_get_and_lose_members() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Werk");
		Lock tor = lock(c, "Tor", 511, true), lager = lock(c, "Lager", 511, false);
		int g = group(c, "Aussen").get_ID();
		c.add_member_to_lockgroup(g, tor.get_ID());
		c.add_member_to_lockgroup(g, lager.get_ID());
		// Tor has time functions and Lager has none, and the group reports none; once Lager
		// leaves, the group reports them.
		assertFalse(c.get_lockable(new LockableIndex(g, LockableType.getInstance((byte) 2))).has_timefunktions());
		// the lock groups tree lists a group's locks by the lock filter
		c.set_lock_filter(true, null, null, null, null, null, null, null, null, null, null, Integer.toString(g));
		assertEquals(2, c.get_list_of_locks(false).size());
		c.set_lock_filter(true, null, null, null, null, null, null, null, null, null, null, null);
		c.rename_lockgroup(g, "Hof");
		c.delete_member_from_lockgroup(g, lager.get_ID());
		LockGroup hof = (LockGroup) c.get_list_of_lockgroups(1).get(0);
		assertEquals("Hof", hof.get_name());
		assertTrue(hof.has_timefunktions());
		assertFalse(c.lock_is_member_of_lockgroup(g, lager.get_ID()));
		c.delete_lockgroup(g);
		assertEquals(0, c.mandant_have_lockgroups());
		assertTrue(c.get_groups_where_the_lock_is_member(tor.get_ID()).isEmpty());
	}

	@Test
	public void a_lock_joins_a_group_only_if_its_memory_takes_the_groups_permissions() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Werk");
		Lock small = lock(c, "Klein", 255, false), big = lock(c, "Gross", 511, false);
		// Each of 255 persons gets a permission for the lock with memory 255, so it has no room
		// left for the group's permission.
		for (int k = 1; k <= 255; k++)
			grant(c, person(c, "P" + k, "" + k, ""), small);
		LockGroup g = group(c, "Aussen");
		grant(c, 1, g);
		assertFalse(c.check_add_member_to_lockgroup_precondition(g.get_ID(), small.get_ID()));
		assertTrue(c.check_add_member_to_lockgroup_precondition(g.get_ID(), big.get_ID()));
		c.add_member_to_lockgroup(g.get_ID(), big.get_ID());
		// 511 minus the one permission the group brings leaves 510.
		assertEquals(510, c.get_lock(big.get_ID()).get_amount_free_memory());
	}

	@Test
	public void permissions_are_granted_changed_and_revoked() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Werk");
		int p = person(c, "Muster", "1", "");
		Lock tor = lock(c, "Tor", 511, true);
		LockGroup g = group(c, "Aussen");
		grant(c, p, tor);
		grant(c, p, g);
		ArrayList<I_Personable_Lockable_Permission> list = permissions(c, p);
		assertEquals(2, list.size());
		Personable_Lockable_Permission to_tor = (Personable_Lockable_Permission) list.get(0);
		assertEquals("Tor", to_tor.get_lockable_name());
		to_tor.set_weekprofile_id(3);
		to_tor.set_lockdays_profile_id(4);
		c.update_personable_lockable_permission(SINGLE, to_tor);
		// The lock's view of the permission shows the profile IDs saved through the person's
		// permission.
		Lock_Persons_Permission lp = (Lock_Persons_Permission) c.get_lock_persons_permissions(tor.get_ID()).get(0);
		assertEquals(3, lp.get_week_profile_id());
		assertEquals(4, lp.get_lockdays_profile_id());
		c.delete_personable_lockable_permission(SINGLE, to_tor);
		assertEquals("Aussen", permissions(c, p).get(0).get_lockable_name());
	}

	@Test
	public void the_dialog_persons_for_a_lock_revokes_only_that_locks_permission() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Werk");
		int p = person(c, "Muster", "1", "");
		Lock tor = lock(c, "Tor", 511, false);
		grant(c, p, tor);
		grant(c, p, group(c, "Aussen"));
		// Only p holds a permission for Tor; the group permission is a separate entry.
		assertEquals(Collections.singletonList(p), c.get_persons_ids_for_lock(tor.get_ID()));
		// JDialog_PersonsForLock.delete_persons
		for (I_Personable_Lockable_Permission x : permissions(c, p))
			if (x.get_lockable_id() == tor.get_ID())
				c.delete_personable_lockable_permission(SINGLE, x);
		assertTrue(c.get_persons_ids_for_lock(tor.get_ID()).isEmpty());
		assertEquals("Aussen", permissions(c, p).get(0).get_lockable_name());
	}

	@Test
	public void deleting_a_person_lock_or_group_removes_its_permissions() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Werk");
		int p = person(c, "Muster", "1", ""), q = person(c, "Meier", "2", "");
		Lock tor = lock(c, "Tor", 511, false);
		LockGroup g = group(c, "Aussen");
		c.add_member_to_lockgroup(g.get_ID(), tor.get_ID());
		grant(c, p, tor);
		grant(c, q, tor);
		grant(c, q, g);
		c.delete_person(p);
		// 511 minus q's direct permission and q's permission through the group that holds Tor
		// leaves 509; p's permission is gone with p.
		assertEquals(509, c.get_lock(tor.get_ID()).get_amount_free_memory());
		c.delete_lockgroup(g.get_ID());
		// Deleting the group removes q's group permission, leaving the one for Tor.
		assertEquals(1, permissions(c, q).size());
		c.delete_lock(tor.get_ID());
		assertTrue(permissions(c, q).isEmpty());
	}

	/** what MainWindow_2._save_permissions_for_locks_as_matrix_csv reads to mark a person's X for a lock */
	@Test
	public void the_matrix_finds_the_persons_of_a_lock() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Werk");
		int q = person(c, "Meier", "2", ""), p = person(c, "Muster", "1", "");
		Lock tor = lock(c, "Tor", 511, false);
		grant(c, p, tor);
		ArrayList<Lock_Persons_Permission> perms = c.get_lock_persons_permissions(tor.get_ID());
		// binarySearch needs the list sorted by the same comparator, which here compares a
		// permission with an Integer person ID.
		Collections.sort(perms, Lock_Persons_Permission.get_personableIDs_comparator());
		// A result above -1 means p was found; q has no permission, so its search returns a
		// negative insertion point.
		assertTrue(Collections.binarySearch(perms, Integer.valueOf(p), Lock_Persons_Permission.get_personableIDs_comparator()) > -1);
		assertTrue(Collections.binarySearch(perms, Integer.valueOf(q), Lock_Persons_Permission.get_personableIDs_comparator()) < 0);
		for (Object o : c.get_list_of_persons())
			assertEquals(1, ((Person) o).get_medium_type().get());
	}
}
