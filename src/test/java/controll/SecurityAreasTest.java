/*
 * Builds security areas in a new plan and checks how they link EMA locks, persons' rights and the
 * data prepared for loading and printing. The static helpers mirror the windows' steps. area
 * checks the name, inserts the area and reads it back through the same check. ema_lock and
 * person_with_code create a lock or a coded person and look them up by name. relations reads a
 * person's area rights together with the person's permissions, which decide whether a right is
 * usable.
 */
package controll;

import static org.junit.Assert.*;

import interfaces.I_Person;
import interfaces.container.Lock;
import interfaces.container.LockAdditionalInfo;
import interfaces.container.Medium;
import interfaces.container.MediumType;
import interfaces.container.PersonAdditionalInfo;
import interfaces.container.PersonSecurityArea_Relation;
import interfaces.container.PersonableIndex;
import interfaces.container.SecurityArea;
import interfaces.container.SecurityAreasKindOfRights;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** security areas (SecurityAreasWindow, JPanel_PersonSecurityAreasRelations) and their data for the prints */
public class SecurityAreasTest
{
	/** as SecurityAreasWindow.new_security_area: checks the name, then inserts */
	static SecurityArea area(Controll_1_8 c, String name) throws Exception
	{
		// Answer 0 means the name is free; after the insert the same check returns the existing
		// area in its add-on info, which is how the new area is fetched.
		assertEquals(0, c.check_new_security_area_name_precondition(name).get_answer());
		c.insert_security_area(name, false);
		return (SecurityArea) c.check_new_security_area_name_precondition(name).get_addOnInfo();
	}

	static int ema_lock(Controll_1_8 c, String name, boolean ema) throws Exception
	{
		c.insert_lock(name, 255, false, 0, 0, ema, false, new LockAdditionalInfo(0, "", false));
		// The ID is found by name, so lock names must be unique within a plan.
		return c.get_lock_id(name);
	}

	/** a person with a new 6-digit code (the only free one), which can switch areas */
	static int person_with_code(Controll_1_8 c, String name, String code) throws Exception
	{
		c.insert_code("C " + name, code, true);
		// The code is taken as the first entry of the code list, which only picks the new code
		// while it is the only free one; the person's personal number is the name.
		c.insert_person(name, "Max", name, new Medium(((Medium) c.get_list_of_access_codes(true, false, false, (byte) 1).get(0)).get_id(), "C " + name, new MediumType((byte) 4), null), new PersonAdditionalInfo(0, "", "", "", "", "", "", ""));
		// The personal number check returns the existing person in its add-on info, which gives
		// the new person's ID.
		return ((I_Person) c.check_new_personal_nr_precondition(name).get_addOnInfo()).get_ID();
	}

	/** as JPanel_PersonSecurityAreasRelations.view_relations reads them */
	static ArrayList relations(Controll_1_8 c, int person_id) throws Exception
	{
		// The person's permissions are passed along because whether a relation is usable depends
		// on them.
		return c.get_personable_security_areas_relations(new PersonableIndex(person_id, PersonsLocksTest.SINGLE), PersonsLocksTest.permissions(c, person_id));
	}

	static int[] lock_ids(ArrayList locks)
	{
		// Sorting makes the comparison independent of the order in which the locks are listed.
		return locks.stream().mapToInt(l -> ((Lock) l).get_ID()).sorted().toArray();
	}

	@Test
	public void an_area_gets_two_EMA_locks_and_a_persons_switching_right() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Alarm");
		SecurityArea a = area(c, "Lager");
		int l1 = ema_lock(c, "Tor", true), l2 = ema_lock(c, "Halle", true);
		ema_lock(c, "Buero", false);
		// With true the call lists EMA locks that belong to no area, so the non-EMA lock Buero is
		// missing; after both locks are added that list is empty, and false lists the two assigned
		// ones.
		assertArrayEquals(new int[] {l1, l2}, lock_ids(c.get_locks_with_EMA(true)));
		// accept_changes of the window
		c.add_lock_to_security_area(a.get_ID(), l1);
		c.add_lock_to_security_area(a.get_ID(), l2);
		assertArrayEquals(new int[] {l1, l2}, lock_ids(c.get_locks_for_security_area(a.get_ID())));
		assertTrue(c.get_locks_with_EMA(true).isEmpty());
		assertEquals(2, c.get_locks_with_EMA(false).size());

		// a right dropped on the person's relations, saved by handle_relation_changes
		int p = person_with_code(c, "Muster", "123456");
		c.insert_person_security_area_relation(p, new PersonSecurityArea_Relation(0, a.get_ID(), a.get_name(), new SecurityAreasKindOfRights(4), false));
		PersonSecurityArea_Relation r = (PersonSecurityArea_Relation) relations(c, p).get(0);
		assertEquals(a.get_ID(), r.get_security_areas_id());
		assertEquals(4, r.get_kind_of_rights().get());
		// usable only with a permission for one of the area's locks, or with EL/ELT
		assertFalse(r.is_usable());
		c.set_security_area_have_EL_ELT(a.get_ID(), true);
		assertTrue(((PersonSecurityArea_Relation) relations(c, p).get(0)).is_usable());
		// EL/ELT is switched off again, so the next check shows usability coming from the
		// permission for l2 alone.
		c.set_security_area_have_EL_ELT(a.get_ID(), false);
		PersonsLocksTest.grant(c, p, c.get_lock(l2));
		assertTrue(((PersonSecurityArea_Relation) relations(c, p).get(0)).is_usable());

		// The kind of right is set by its name and language; the relation read back holds value 2,
		// which shows the update was stored.
		r.get_kind_of_rights().set("SCHARF", "DE");
		c.update_person_security_area_relation(r);
		assertEquals(2, ((PersonSecurityArea_Relation) relations(c, p).get(0)).get_kind_of_rights().get());
		// the tree's free bonds, the data for the prints and the area's load data
		assertEquals(1, c.get_security_area(a.get_ID()).get_amount_bonds());
		assertEquals(Arrays.asList(p), c.get_persons_ids_for_security_area(a.get_ID()));
		// The load list mixes locks and areas, so the area is picked out by its type.
		SecurityArea to_load = (SecurityArea) c.get_list_of_locks_and_sas_to_load().stream().filter(o -> o instanceof SecurityArea).findFirst().get();
		assertEquals(1, to_load.get_amount_bonds());
		assertTrue(to_load.datas_are_modified());

		c.sub_lock_from_security_area(l1);
		assertArrayEquals(new int[] {l1}, lock_ids(c.get_locks_with_EMA(true)));
		// once loaded, deleting the person with the right asks for the area's reload
		c.set_locks_and_sas_have_data_recived(c.get_list_of_locks_and_sas_to_load());
		c.delete_person(p);
		assertTrue(c.get_security_area(a.get_ID()).datas_are_modified());
	}

	@Test
	public void a_name_that_exists_is_refused() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Alarm");
		SecurityArea a = area(c, "Lager");
		area(c, "Halle");
		// A taken name gives 7000 and carries the existing area; renaming then frees the old name.
		assertEquals(7000, c.check_new_security_area_name_precondition("Lager").get_answer());
		assertEquals(a.get_ID(), ((SecurityArea) c.check_new_security_area_name_precondition("Lager").get_addOnInfo()).get_ID());
		c.rename_security_area(a.get_ID(), "Keller");
		assertEquals(0, c.check_new_security_area_name_precondition("Lager").get_answer());
		assertEquals("Keller", c.get_security_area(a.get_ID()).get_name());
	}

	@Test
	public void deleting_an_area_removes_its_relations_and_frees_its_locks() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Alarm");
		SecurityArea a = area(c, "Lager");
		SecurityArea b = area(c, "Halle");
		int l = ema_lock(c, "Tor", true);
		c.add_lock_to_security_area(a.get_ID(), l);
		int p = person_with_code(c, "Muster", "123456");
		for (SecurityArea s : new SecurityArea[] {a, b})
			c.insert_person_security_area_relation(p, new PersonSecurityArea_Relation(0, s.get_ID(), s.get_name(), new SecurityAreasKindOfRights(2), false));
		// Deleting area a removes only the person's relation to a, keeps the one to b, and puts
		// lock l back among the EMA locks in no area.
		c.delete_security_area(a.get_ID());
		assertEquals(1, c.mandant_have_security_areas());
		ArrayList rest = relations(c, p);
		assertEquals(1, rest.size());
		assertEquals(b.get_ID(), ((PersonSecurityArea_Relation) rest.get(0)).get_security_areas_id());
		assertTrue(c.get_persons_ids_for_security_area(a.get_ID()).isEmpty());
		assertArrayEquals(new int[] {l}, lock_ids(c.get_locks_with_EMA(true)));
	}
}
