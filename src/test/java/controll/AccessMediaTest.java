/*
 * Exercises Controll_1_8 on a plan from PlanFixture.new_plan for each kind of access medium. Keys
 * and master keys come from read_key, which writes an answer file, waits on the controller and
 * returns the bytes that are then split into three slices for insertion; codes and combicodes are
 * inserted directly. Each test checks the precondition answers before and after insertion, assigns
 * media to persons made by the person helper, and follows lists, owners and lock bindings through
 * renaming, deactivation, revocation and deletion. Every test calls new_plan itself, and the
 * helpers keep no state of their own.
 */
package controll;

import static org.junit.Assert.*;

import interfaces.I_Person;
import interfaces.Mediable;
import interfaces.container.AccessCode;
import interfaces.container.AccessCombicode;
import interfaces.container.AccessKey;
import interfaces.container.AnswerToCheckPrecondition;
import interfaces.container.LockAdditionalInfo;
import interfaces.container.MasterKey;
import interfaces.container.Medium;
import interfaces.container.MediumType;
import interfaces.container.Person;
import interfaces.container.PersonAdditionalInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/** master keys, keys, codes, combicodes, revoke, deactivate and activate media */
public class AccessMediaTest
{
	/**
	 * Medium type 2 is passed to every key, master key and combicode insert here; the deactivation
	 * loop below also treats type 2 as a key and any other type as a code.
	 */
	static final MediumType KEY = new MediumType((byte) 2);

	/** a key read through the TD stand-in (answer file TD/M9.answer) as the windows read it */
	static byte[] read_key(Controll_1_8 c, String hex) throws Exception
	{
		// The hex text goes as ASCII into TD/M9.answer, and read_key is then called with the same
		// name "M9"; mkdirs creates the TD directory if it is absent.
		File answer = new File("TD", "M9.answer");
		answer.getParentFile().mkdirs();
		Files.write(answer.toPath(), hex.getBytes("US-ASCII"));
		try
		{
			c.read_key("M9");
			// Polls at most 250 times at 20 ms, about five seconds. The loop stops early once the
			// key is read or once the handler thread's exit status is no longer a NullException,
			// so a failed read ends the wait at once and the assertion below fails.
			for (int k = 0; k < 250 && !c.key_is_readed() && c.get_TD_Handler_Threade_exit_status() instanceof exceptions.NullException; k++)
				Thread.sleep(20);
			assertTrue(c.key_is_readed());
			return c.get_readed_key();
		}
		finally
		{
			// The finally removes the answer file even when the read or the assertion fails, so a
			// later read_key call starts without an old file.
			answer.delete();
		}
	}

	static int person(Controll_1_8 c, String name, String nr) throws Exception
	{
		// The person gets a medium of type 1 with name " " and empty additional info, as a person
		// without a real medium.
		c.insert_person(name, "Max", nr, new Medium(0, " ", new MediumType((byte) 1), null), new PersonAdditionalInfo(0, "", "", "", "", "", "", ""));
		// The ID is found through the personal-number precondition, whose add-on info is the
		// person already holding that number, so nr must be unique within the plan.
		return ((I_Person) c.check_new_personal_nr_precondition(nr).get_addOnInfo()).get_ID();
	}

	static int lock(Controll_1_8 c, String name) throws Exception
	{
		// Memory 255 and no time functions; the ID is looked up by name, so names must be unique.
		c.insert_lock(name, 255, false, 0, 0, false, false, new LockAdditionalInfo(0, "", false));
		return c.get_lock_id(name);
	}

	@Test
	public void master_key_read_through_the_td_is_bound_to_locks_and_numbers_them() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Medien");
		// The 13 bytes split into bytes 0–2 as the internal number, 3–7 and 8–12 as the other two
		// arrays; here the last slice is 21 22 23 24 25, which get_replay_to_random_number returns
		// below.
		byte[] k = read_key(c, "01 02 03 11 12 13 14 15 21 22 23 24 25");
		byte[] inner = Arrays.copyOfRange(k, 0, 3);
		assertEquals(0, c.check_new_keyname_precondition("PS 1").get_answer());
		assertEquals(0, c.check_new_key_precondition(inner).get_answer());
		c.insert_master_key("PS 1", inner, Arrays.copyOfRange(k, 3, 8), Arrays.copyOfRange(k, 8, 13), KEY);
		// After insertion the same internal number gives 1000 and the same name 1004, where both
		// gave 0 before; the master key does not appear in the access-key list.
		assertEquals(1000, c.check_new_key_precondition(inner).get_answer());
		assertEquals(1004, c.check_new_keyname_precondition("PS 1").get_answer());
		assertTrue(c.get_list_of_access_keys(true, true, true, (byte) 1).isEmpty());

		int tor = lock(c, "Tor"), tuer = lock(c, "Tuer");
		// before the TD is loaded (MainWindow_2)
		c.auto_assign_masterkeys_to_locks_and_security_areas();
		MasterKey mk = (MasterKey) c.get_list_of_master_keys((byte) 1).get(0);
		assertEquals(2, mk.get_assigned_locks());
		assertArrayEquals(new byte[] {0x21, 0x22, 0x23, 0x24, 0x25}, mk.get_replay_to_random_number());
		assertEquals(mk.get_id(), c.get_lock(tor).get_prog_key_id());
		assertArrayEquals(new byte[] {1, 0}, c.get_lock(tor).get_nummer());
		assertArrayEquals(new byte[] {2, 0}, c.get_lock(tuer).get_nummer());
		// a new lock takes the first number not in use
		c.delete_lock(tor);
		// With Tor deleted, {1,0} is free again, so Tor 2 gets it instead of {3,0}; the master key
		// still has owner 0.
		int tor2 = lock(c, "Tor 2");
		c.auto_assign_masterkeys_to_locks_and_security_areas();
		assertArrayEquals(new byte[] {1, 0}, c.get_lock(tor2).get_nummer());
		assertEquals(0, c.model_1_8.get_key_owners_id(mk.get_id()));

		// Deleting the master key resets each bound lock's prog key ID to 0 and its number to
		// null.
		c.delete_key(mk.get_id());
		assertEquals(0, c.get_lock(tuer).get_prog_key_id());
		assertNull(c.get_lock(tuer).get_nummer());
	}

	@Test
	public void key_read_through_the_td_is_assigned_listed_with_its_owner_and_deactivated() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Medien");
		byte[] k = read_key(c, "0A 0B 0C 01 02 03 04 05 06 07 08 09 0A");
		byte[] inner = Arrays.copyOfRange(k, 0, 3);
		c.insert_key("S 1", inner, Arrays.copyOfRange(k, 3, 8), Arrays.copyOfRange(k, 8, 13), KEY);
		int p = person(c, "Muster", "1");
		// KeysWindow in assign mode lists the free keys, MainWindowAccessMediumAssigner assigns the chosen one
		AccessKey key = (AccessKey) c.get_list_of_access_keys(true, false, false, (byte) 1).get(0);
		assertNull(key.get_owner());
		c.assign_medium_to_person(key, p);
		assertTrue(c.get_list_of_access_keys(true, false, false, (byte) 1).isEmpty());
		key = (AccessKey) c.get_list_of_access_keys(false, true, false, (byte) 1).get(0);
		assertEquals("Muster, Max", key.get_owner());
		assertEquals(p, c.model_1_8.get_key_owners_id(c.model_1_8.get_key_id(inner)));
		// The rename is visible through the person's medium as well as through the key list.
		c.rename_key(key.get_id(), "S 2");
		assertEquals("S 2", c.get_persons_medium(p).get_name());

		// A fixed instant lets the stored deactivation date be compared exactly by getTime.
		Date on = new Date(1700000000000L);
		c.key_set_deactivated(key.get_id(), on);
		// A deactivated key is in neither the free nor the assigned list, only in the deactivated
		// one, and its owner reports the medium as deactivated.
		assertTrue(c.get_list_of_access_keys(true, true, false, (byte) 1).isEmpty());
		assertEquals(on.getTime(), ((AccessKey) c.get_list_of_access_keys(false, false, true, (byte) 1).get(0)).get_deactivated_date().getTime());
		assertTrue(((Person) c.get_list_of_persons().get(0)).medium_is_deactivated());

		// Deleting the key leaves the person without a medium, and get_key_id for its internal
		// number returns -1.
		c.delete_key(key.get_id());
		assertNull(c.get_persons_medium(p));
		assertEquals(-1, c.model_1_8.get_key_id(inner));
	}

	@Test
	public void code_is_refused_by_its_precondition_assigned_revoked_deleted_and_reincarnated() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Medien");
		c.insert_code("Code A", "123456", true);
		// "1234" is the beginning of the existing "123456" and gives 1001; the same code gives
		// 1000 and a name in use gives 1004, while a new name with a new code gives 0.
		assertEquals(1000, c.check_new_code_precondition("Code B", "123456").get_answer());
		assertEquals(1001, c.check_new_code_precondition("Code B", "1234").get_answer());
		assertEquals(1004, c.check_new_code_precondition("Code A", "5678").get_answer());
		assertEquals(1004, c.check_rename_code_precondition("Code A").get_answer());
		assertEquals(0, c.check_new_code_precondition("Code B", "5678").get_answer());

		int p = person(c, "Muster", "1");
		AccessCode code = (AccessCode) c.get_list_of_access_codes(true, false, false, (byte) 1).get(0);
		c.assign_medium_to_person(code, p);
		assertEquals("Muster, Max", ((AccessCode) c.get_list_of_access_codes(false, true, false, (byte) 1).get(0)).get_owner());
		assertEquals(p, c.model_1_8.get_code_owners_id(c.model_1_8.get_code_id("123456")));
		assertEquals("123456", c.get_code(c.get_persons_medium(p).get_id()).get_code());
		// Revoking returns the code to the free list, and its owner ID becomes -1.
		c.revoke_persons_medium(p);
		assertEquals(1, c.get_list_of_access_codes(true, false, false, (byte) 1).size());
		assertEquals(-1, c.model_1_8.get_code_owners_id(code.get_id()));

		// a deleted code is offered again (1002), a deleted longer one with the same beginning is told (1003)
		c.delete_code(code.get_id());
		// After deletion the mandant counts no codes, yet the precondition still finds the deleted
		// code: its add-on info carries the deleted date, and reincarnate_code makes it free again
		// under the new name.
		assertEquals(0, c.mandant_have_codes());
		AnswerToCheckPrecondition a = c.check_new_code_precondition("Code C", "123456");
		assertEquals(1002, a.get_answer());
		assertNotNull(((AccessCode) a.get_addOnInfo()).get_deleted_date());
		assertEquals(1003, c.check_new_code_precondition("Code C", "1234").get_answer());
		c.reincarnate_code(code.get_id(), "Code C", false);
		assertEquals("Code C", ((AccessCode) c.get_list_of_access_codes(true, false, false, (byte) 1).get(0)).get_name());
	}

	@Test
	public void combicode_with_an_existing_name_or_code_is_refused() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Medien");
		byte[] k = read_key(c, "0D 0E 0F 01 02 03 04 05 06 07 08 09 0A");
		// other differs from the read internal number, so only the code or name can clash for it.
		byte[] inner = Arrays.copyOfRange(k, 0, 3), other = {1, 1, 1};
		assertEquals(0, c.check_new_combicode_precondition("Kombi 1", "4711", "SK", inner).get_answer());
		c.insert_combicode("Kombi 1", "4711", true, "SK", inner, Arrays.copyOfRange(k, 3, 8), Arrays.copyOfRange(k, 8, 13), KEY);
		c.insert_code("Code", "0815", true);
		assertEquals(1000, c.check_new_combicode_precondition("Kombi 2", "4711", "SK", inner).get_answer());
		// "08155" begins with the plain code "0815" and gives 1001, so combicode checks also look
		// at plain codes.
		assertEquals(1001, c.check_new_combicode_precondition("Kombi 2", "08155", "SL", other).get_answer());
		assertEquals(1004, c.check_new_combicode_precondition("Kombi 1", "1111", "SL", other).get_answer());
		assertEquals(1004, c.check_rename_combicode_precondition("Kombi 1").get_answer());
		AnswerToCheckPrecondition a = c.check_new_combicode_precondition("Kombi 2", "2222", "SL", inner);
		// The same key with a new code gives 1007, and the add-on info is the existing combicode,
		// whose key name is SK.
		assertEquals(1007, a.get_answer());
		assertEquals("SK", ((AccessCombicode) a.get_addOnInfo()).get_key_name());
		// A plain code equal to the combicode's code gives 1005.
		assertEquals(1005, c.check_new_code_precondition("Code 2", "4711").get_answer());

		int p = person(c, "Muster", "1");
		AccessCombicode cc = (AccessCombicode) c.get_list_of_access_combicodes(true, false, false, (byte) 1).get(0);
		assertEquals(5, cc.get_type().get());
		c.assign_medium_to_person(cc, p);
		assertEquals(p, c.model_1_8.get_combicode_owners_id(c.model_1_8.get_combicode_id("4711", inner)));
		// The key's combicode is found by internal number and reported by name, and the key name
		// SK maps back to that internal number.
		assertEquals("Kombi 1", c.key_has_combicode_and_is_assigned(inner));
		assertArrayEquals(inner, c.get_internal_number_for_key_name("SK"));
		c.delete_combicode(cc.get_id());
		assertNull(c.get_persons_medium(p));
	}

	@Test
	public void selected_persons_media_are_deactivated_and_activated() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Medien");
		int p1 = person(c, "Muster", "1"), p2 = person(c, "Meier", "2");
		c.insert_key("Schluessel", new byte[] {1, 2, 3}, new byte[5], new byte[5], KEY);
		c.insert_code("Code", "4321", false);
		c.assign_medium_to_person((Medium) c.get_list_of_access_keys(true, false, false, (byte) 1).get(0), p1);
		c.assign_medium_to_person((Medium) c.get_list_of_access_codes(true, false, false, (byte) 1).get(0), p2);
		// First pass deactivates every person's medium with the current time, second passes null
		// to activate it again; type 2 goes to the key call, anything else to the code call.
		for (boolean activate : new boolean[] {false, true})
		{
			// MainWindow_2.de_activate_persons_medien
			Date now = activate ? null : Calendar.getInstance().getTime();
			for (Object o : c.get_list_of_persons())
			{
				Mediable m = c.get_persons_medium(((Person) o).get_ID());
				if (m.get_type().get() == 2) c.key_set_deactivated(m.get_id(), now);
				else c.code_set_deactivated(m.get_id(), now);
			}
			for (Object o : c.get_list_of_persons())
				assertEquals(!activate, ((Person) o).medium_is_deactivated());
		}
		// the persons tree's search matches the medium's name
		c.set_person_filter(false, null, null, null, "%SCHL%", null, null, null, null, null, null, null, null, null);
		// The uppercase pattern finds the key named Schluessel, so the match ignores case; only
		// the key's owner p1 is listed.
		assertEquals(p1, ((Person) c.get_list_of_persons().get(0)).get_ID());
		assertEquals(1, c.get_list_of_persons().size());
	}
}
