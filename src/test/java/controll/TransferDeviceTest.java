/*
 * Sends lock data, protocol fetches and feedback requests over the port COM1, then checks the
 * records written and the state the locks take from the replies. setUp keeps the bytes of
 * SKM.properties, opens a new plan with the locks A and B and points td_folder at a new temporary
 * folder. Every record sent appears as a line of the file COM1 in that folder, and replies are
 * written beforehand into COM1.answer. Sending and receiving finish apart from the test's own
 * flow, so each test waits with await until the controller reports the data sent or received.
 * tearDown writes the saved properties back, closes the plan and empties and deletes the folder.
 */
package controll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import exceptions.NullException;
import interfaces.TG_Loadable;
import interfaces.container.Lock;
import interfaces.container.LockableIndex;
import interfaces.container.LockableType;
import interfaces.container.Medium;
import interfaces.container.MediumType;
import interfaces.container.Person;
import interfaces.container.PersonAdditionalInfo;
import interfaces.container.PersonableIndex;
import interfaces.container.PersonableType;
import interfaces.container.Personable_Lockable_Permission;
import interfaces.container.Protocol;
import interfaces.container.Protocol_Entry;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Loading the transfer device, its feedback, fetching and viewing protocols, the protocols password,
 * through the rs232 stand-in: the TD is a folder (td_folder), the port COM1 a file in it.
 */
public class TransferDeviceTest
{
	/** the master key's inner, random and reply number as they follow the lock number in an address */
	private static final String MK = "11 12 13 01 02 03 04 05 06 07 08 09 0A";
	/**
	 * A relative path, so SKM.properties must exist in the working directory or setUp fails when
	 * reading it.
	 */
	private static final File PROPERTIES = new File("SKM.properties");

	private byte[] properties;
	private File td;
	private Controll_1_8 c;

	@Before
	public void setUp() throws Exception
	{
		// The content is kept so that tearDown can undo the td_folder setting written below.
		properties = Files.readAllBytes(PROPERTIES.toPath());
		td = Files.createTempDirectory("td").toFile();
		c = PlanFixture.new_plan("td");
		c.setSKMProperty("td_folder", td.getPath());
		c.insert_lock("A", 255, false, -1, -1, false, false);
		c.insert_lock("B", 255, false, -1, -1, false, false);
	}

	@After
	public void tearDown() throws Exception
	{
		Files.write(PROPERTIES.toPath(), properties);
		c.close_mandant();
		// listFiles does not descend, so this cleanup needs the folder to hold only files, which
		// the port and answer files are.
		for (File f : td.listFiles())
			f.delete();
		td.delete();
	}

	private static byte[] bytes(String hex)
	{
		// Each space-separated token is read as hexadecimal and cut to a byte, so a token above
		// 7F, such as C0, becomes a negative byte (-64).
		String[] b = hex.split(" ");
		byte[] r = new byte[b.length];
		for (int k = 0; k < b.length; k++)
			r[k] = (byte) Integer.parseInt(b[k], 16);
		return r;
	}

	/** the master key, as MainWindow_2.load_transferdevice asks for it, and the locks' addresses */
	private void add_master_key() throws Exception
	{
		// 1 means locks or areas still need a master key; after inserting one it is 0, and the
		// auto-assignment then gives the locks their addresses.
		assertEquals(1, c.need_masterkeys_for_init_locks_and_sas());
		c.insert_master_key("MK", bytes("11 12 13"), bytes("01 02 03 04 05"), bytes("06 07 08 09 0A"), new MediumType((byte) 2));
		assertEquals(0, c.need_masterkeys_for_init_locks_and_sas());
		c.auto_assign_masterkeys_to_locks_and_security_areas();
	}

	private void await(BooleanSupplier done)
	{
		// Polls every 10 ms for at most 500 rounds, about five seconds, and stops early once the
		// condition holds or the handler's exit status is no longer a NullException; the assertion
		// message then shows that status.
		for (int k = 0; k < 500 && !done.getAsBoolean() && c.get_TD_Handler_Threade_exit_status() instanceof NullException; k++)
			try { Thread.sleep(10); } catch (InterruptedException e) { }
		assertTrue(String.valueOf(c.get_TD_Handler_Threade_exit_status()), done.getAsBoolean());
	}

	private List<String> sent() throws Exception
	{
		return Files.readAllLines(new File(td, "COM1").toPath());
	}

	private void answer(String... records) throws Exception
	{
		// The records go into one US-ASCII file, one per line, to be read as the device's reply.
		Files.write(new File(td, "COM1.answer").toPath(), String.join("\n", records).getBytes("US-ASCII"));
	}

	private ArrayList locks_connected_with_TD() throws Exception
	{
		Boolean t = Boolean.TRUE;
		// The filter selects the locks treated as connected with the device and is reset at once,
		// so later lock lists are unfiltered.
		c.set_lock_filter(true, null, null, null, t, null, t, null, t, null, null, null);
		ArrayList locks = c.get_list_of_locks(false);
		c.set_lock_filter(true, null, null, null, null, null, null, null, null, null, null, null);
		return locks;
	}

	@Test
	public void loading_writes_the_addresses_and_the_permitted_keys_of_the_locks() throws Exception
	{
		add_master_key();
		c.insert_key("K", bytes("21 22 23"), bytes("31 32 33 34 35"), bytes("41 42 43 44 45"), new MediumType((byte) 2));
		int key = ((Medium) c.get_list_of_access_keys(true, false, false, (byte) 1).get(0)).get_id();
		c.insert_person("Doe", "John", "1", new Medium(key, "K", new MediumType((byte) 2), null), new PersonAdditionalInfo(0, "", "", "", "", "", "", ""));
		int person = ((Person) c.get_list_of_persons().get(0)).get_ID();
		c.insert_personable_lockable_permission(new PersonableIndex(person, PersonableType.getInstance((byte) 1)),
				new Personable_Lockable_Permission(-1, new LockableIndex(c.get_lock_id("A"), LockableType.getInstance((byte) 1)), "A", false, 0, 0, false, true, false, false));

		ArrayList list = c.get_list_of_locks_and_sas_to_load();
		// Lock A has one bond, John's permission for his key.
		assertEquals(1, ((TG_Loadable) list.get(0)).get_amount_bonds());
		c.send_data_to_transferdevice(list, list, "COM1", false);
		await(c::data_is_sended);
		// The lines are compared in order, so a change in the order of address and data records
		// fails here.
		assertEquals(List.of("02 01 00 " + MK + " 00", "02 02 00 " + MK + " 00", "02 01 00 " + MK + " 00",
				"02 00 54 21 22 23 31 32 33 34 35 41 42 43 44 45 00", "02 02 00 " + MK + " 00"), sent());

		// without acknowledgment the window marks them at once; a changed permission asks for a reload
		c.set_locks_and_sas_are_initialized(list);
		c.set_locks_and_sas_have_data_recived(list);
		TG_Loadable a = (TG_Loadable) c.get_list_of_locks_and_sas_to_load().get(0);
		// After both marks, A counts as initialised, with no modified data and nothing waiting to
		// load.
		assertTrue(a.is_initialized() && !a.datas_are_modified() && !a.datas_are_loaded());
		c.delete_person(person);
		// Deleting the person removes the permission, so A is listed again for a reload with data.
		assertEquals(List.of("A"), c.get_locks_to_reload_with_data());
	}

	@Test
	public void the_online_converters_feedback_marks_the_locks_of_known_addresses_initialised() throws Exception
	{
		add_master_key();
		ArrayList list = c.get_list_of_locks_and_sas_to_load();
		c.send_data_to_online_converter(list, list, "COM1", true);
		await(c::data_is_sended);
		// The two locks give four records.
		assertEquals(4, sent().size());
		c.set_locks_and_sas_data_is_loaded(list);
		assertTrue(((TG_Loadable) c.get_list_of_locks_and_sas_to_load().get(1)).datas_are_loaded()); // the window shows "waiting"
		// Locks still waiting for their data are not in the filtered list.
		assertTrue(locks_connected_with_TD().isEmpty());

		// lock 1 followed by an address: initialised; lock 2 followed by a data record: data received; the unknown lock 5
		answer("02 01 C0 " + MK + " 00", "02 02 C0 " + MK + " 00", "02 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00", "02 05 C0 " + MK + " 00");
		c.get_feedback_from_online_converter("COM1");
		await(c::data_is_recived);
		// The call reports 2; afterwards A is initialised with its data loaded, while B is neither
		// initialised nor loaded.
		assertEquals(2, c.set_feedback_from_locks_and_security_areas());
		assertTrue(c.get_lock(c.get_lock_id("A")).is_initialized());
		Lock b = c.get_lock(c.get_lock_id("B"));
		assertTrue(c.get_lock(c.get_lock_id("A")).datas_are_loaded() && !b.is_initialized() && !b.datas_are_loaded());
	}

	@Test
	public void fetched_protocol_records_become_the_protocol_of_their_lock() throws Exception
	{
		add_master_key();
		int a = c.get_lock_id("A"); // number 1: 01 00, a protocol header has C0 in byte 2
		ArrayList list = c.get_list_of_locks_and_sas_to_load();
		c.set_locks_and_sas_are_initialized(list);
		c.set_locks_and_sas_have_data_recived(list);

		// With both locks marked initialised and received, the filtered list starts with A.
		ArrayList locks = locks_connected_with_TD();
		assertEquals(a, ((Lock) locks.get(0)).get_ID());
		c.send_protocol_fetches_to_transferdevice(locks, 100, "COM1");
		await(c::data_is_sended);
		// Only the first record sent is checked here.
		assertEquals("02 41 00 " + MK + " 19", sent().get(0));

		String none = " 00 00 00 00 00 00 00 00 00 00 00 ";
		answer("02 41 C0 " + MK + " 02", "00 30 14 05 03" + none + "07", "00 15 09 04 03" + none + "08");
		c.get_protocols_from_transferdevice("COM1");
		await(c::data_is_recived);
		// The header and its two entries are stored and returned as one protocol for lock A
		// holding both entries.
		ArrayList protocols = c.write_readed_protocols_in_DB();
		assertEquals(1, protocols.size());
		Protocol p = (Protocol) protocols.get(0);
		assertEquals(a, p.get_lock_id());
		assertEquals(2, p.get_entrys().size());
		Protocol_Entry e = (Protocol_Entry) p.get_entry(0);
		// The first entry's event number, time, day and month are joined into one string so that
		// they are checked in one step.
		assertEquals("7 14:30 5.3", e.get_event().get_event_nr() + " " + e.getTime().get_hours() + ":" + e.getTime().get_minutes()
				+ " " + e.getDate().get_day() + "." + e.getDate().get_month());
	}

	@Test
	public void the_protocols_password_is_checked_and_kept_with_the_plan() throws Exception
	{
		assertFalse(c.protocols_are_password_protected());
		c.set_protocols_password("geheim");
		// Both a wrong and an empty password are refused.
		assertFalse(c.check_protocols_password("falsch"));
		assertFalse(c.check_protocols_password(""));
		File f = new File(td, "plan.sec");
		c.mandant_save_as(f);
		c.close_mandant();
		// The password is saved with the plan and still holds after reopening; passing null
		// removes it.
		assertEquals(0, c.open_mandant(f, "sa", "", null));
		assertTrue(c.protocols_are_password_protected());
		assertTrue(c.check_protocols_password("geheim"));
		c.set_protocols_password(null);
		assertFalse(c.protocols_are_password_protected());
	}
}
