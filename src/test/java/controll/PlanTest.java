/*
 * Drives a plan through its life in Controll_1_8. Each test builds a fresh, empty plan with
 * PlanFixture, changes it, saves it to a .sec file and opens it again with open_mandant. The
 * result code 0 means the plan opened, and 2 or 3 mean a missing or wrong plan password. The tests
 * also follow the .lck file beside the plan and the refusal of a plan saved by a newer model.
 */
package controll;

import static org.junit.Assert.*;

import exceptions.ModelException;

import interfaces.container.Lock;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** new plan, open, save and save as, plan password, exit */
public class PlanTest
{
	/**
	 * A new temporary folder per call keeps each test's plan file and the Werk.lck beside it apart
	 * from other tests; the .sec file itself is only named here, not created.
	 */
	private static File sec_file() throws Exception
	{
		return new File(Files.createTempDirectory("skmtest").toFile(), "Werk.sec");
	}

	@Test
	public void a_new_plan_is_empty_and_named() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Werk");
		assertEquals("Werk", c.getMandantName());
		assertTrue(c.mandant_is_new() && c.mandant_is_opened());
		assertFalse(c.mandant_have_changes());
		assertNull(c.mandant_was_imported());
		// Summing the three counts checks in one step that the new plan has no persons, locks or
		// lock groups.
		assertEquals(0, c.mandant_have_persons() + c.mandant_have_locks() + c.mandant_have_lockgroups());
		// LockGroupWindow inserts groups into the major group 1
		assertEquals(1, c.get_list_of_lockMajorGroups().size());
	}

	@Test
	public void a_saved_plan_reopens_with_its_data() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Neu");
		int p = PersonsLocksTest.person(c, "Muster", "1", "Einkauf");
		PersonsLocksTest.person(c, "Meier", "2", "");
		Lock tor = PersonsLocksTest.lock(c, "Tor", 511, true);
		PersonsLocksTest.lock(c, "Lager", 255, false);
		PersonsLocksTest.grant(c, p, tor);
		assertTrue(c.mandant_have_changes());
		File f = sec_file();
		c.mandant_save_as(f);
		assertFalse(c.mandant_have_changes() || c.mandant_is_new());
		// The plan was created as Neu but saved as Werk.sec, so after mandant_save_as the plan's
		// name follows the file name.
		assertEquals("Werk", c.getMandantName());
		c.close_mandant();
		// The user sa with an empty password and a null plan password opens a plan without
		// protection; 0 means it opened.
		assertEquals(0, c.open_mandant(f, "sa", "", null));
		assertEquals(2, c.mandant_have_persons());
		assertEquals("Einkauf", c.get_persons_addinfo(p).getAbteilung());
		assertTrue(c.get_lock(c.get_lock_id("Tor")).has_timefunktions());
		assertEquals("Tor", PersonsLocksTest.permissions(c, p).get(0).get_lockable_name());
		// a change, saved into the same file
		c.rename_lock(tor.get_ID(), "Nordtor");
		c.mandant_save();
		c.close_mandant();
		c.open_mandant(f, "sa", "", null);
		// The renamed lock keeps its ID through mandant_save into the same file and the reopen.
		assertEquals(tor.get_ID(), c.get_lock_id("Nordtor"));
		// the plan's IDs go on after the saved ones
		assertTrue(PersonsLocksTest.lock(c, "Keller", 511, false).get_ID() > tor.get_ID());
		c.close_mandant();
	}

	@Test
	public void a_password_protected_plan_asks_for_it() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Werk");
		c.set_mandants_password("geheim");
		File f = sec_file();
		c.mandant_save_as(f);
		c.close_mandant();
		// Without the plan password the call returns 2 and leaves the plan closed; a wrong
		// password gives 3.
		assertEquals(2, c.open_mandant(f, "sa", "", null));
		assertFalse(c.mandant_is_opened());
		assertEquals(3, c.open_mandant(f, "sa", "", "falsch"));
		assertEquals(0, c.open_mandant(f, "sa", "", "geheim"));
		assertEquals("geheim", c.get_mandants_password());
		// change_filepassword: an empty new password removes it
		c.set_mandants_password(null);
		c.mandant_save();
		c.close_mandant();
		assertEquals(0, c.open_mandant(f, "sa", "", null));
		c.close_mandant();
	}

	@Test
	public void the_lock_file_exists_while_the_plan_is_open() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Werk");
		// The lock file takes the plan's name with the extension .lck and sits in the plan's
		// folder.
		File f = sec_file(), lck = new File(f.getParent(), "Werk.lck");
		c.mandant_save_as(f);
		assertTrue(lck.exists());
		Controll_1_8 other = PlanFixture.new_plan("Anderes");
		// Another controller sees the lock and gets the lock file back, while the controller
		// holding it gets null.
		assertEquals(lck, other.mandantfile_is_locked(f));
		assertNull(c.mandantfile_is_locked(f));
		c.close_mandant(); // atClose
		assertFalse(lck.exists());
		// open_mandant(File) of MainWindow_2
		other.close_mandant();
		// Locking the file before open_mandant keeps the lock file while the plan is open, and
		// closing removes it again.
		other.lock_mandantfile(f);
		assertEquals(0, other.open_mandant(f, "sa", "", null));
		assertTrue(lck.exists());
		other.close_mandant();
		assertFalse(lck.exists());
	}

	@Test
	public void a_plan_of_a_newer_model_is_refused() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Werk");
		File f = sec_file();
		c.mandant_save_as(f);
		c.close_mandant();
		String script = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
		// Raising the model version written in the saved script makes open_mandant throw a
		// ModelException with this message and leave no plan open.
		Files.write(f.toPath(), script.replace("'skm.model_version','1.8'", "'skm.model_version','9.1'").getBytes(StandardCharsets.UTF_8));
		try
		{
			c.open_mandant(f, "sa", "", null);
			fail();
		}
		catch (ModelException e)
		{
			assertEquals("mandants_version_is_newer_as_model", e.getMessage());
		}
		assertFalse(c.mandant_is_opened());
	}
}
