/*
 * Moves locking-system data between the model and a serial transfer device, and guards the client
 * data file with a lock file. Each transfer call builds a new TD_Handler on the given port, with a
 * locale from the "language" property, and stores it in td_handler, so the instance getters always
 * talk to the handler of the most recent call. Outgoing data is a byte[][] of 17-byte rows:
 * initialization rows, time/date and profile rows, per-lock address rows with permission rows, or
 * protocol requests. Incoming rows are collected in readed_td_data by
 * get_data_from_transfer_device. write_readed_protocols_in_DB and set_feedback_from_locks then
 * parse them, using is_adress to split address rows from the data rows that follow them. Days,
 * months, hours and minutes travel as packed decimal: one digit per nibble.
 */
package controll;

import AbstractControl.AbstractControl_2;

import exceptions.ModelException;

import interfaces.Codeable;
import interfaces.I_Date;
import interfaces.I_MasterKey;
import interfaces.I_Protocol;
import interfaces.I_Protocol_Entry;
import interfaces.I_Time;
import interfaces.Keyable;
import interfaces.LoadableMedium;
import interfaces.Modelable;
import interfaces.Protocol_Eventable;
import interfaces.Viewable;
import interfaces.container.Date_;
import interfaces.container.Lock;
import interfaces.container.LockDaysDate;
import interfaces.container.LockDaysProfile_withDates;
import interfaces.container.Lock_toLoad;
import interfaces.container.LocksPermission;
import interfaces.container.MasterKey;
import interfaces.container.MediumType;
import interfaces.container.Protocol;
import interfaces.container.Protocol_Entry;
import interfaces.container.Protocol_Event;
import interfaces.container.Time_;
import interfaces.container.WeekProfile;
import interfaces.container.WeekProfileTimeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import rs232.JavaxSerialPortAdapter;
import rs232.TD_Handler;

/**
 * Relies on state and helpers of AbstractControl_2 that are used here but declared there:
 * my_model, read_only_mode, getSKMProperty, year_profiles_with_dates, get_list_of_master_keys,
 * get_list_of_weekprofiles and get_timemap_for_weekprofile.
 */
public class Controll extends AbstractControl_2 {

	// Revisionstaging
	public static final String ID = "$Id: Controll.java 254 2009-07-23 16:04:28Z root $";
	public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/T4-2/developer/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/controll/Controll.java $";
	public static final String REVISION = "$Rev: 254 $";

	/**
	 * Static and mutable, so it is shared by every instance; when true,
	 * write_readed_protocols_in_DB prints each decoded protocol to standard output before
	 * returning.
	 */
	public static boolean _DEBUG_ = false;

	/**
	 * Passes all arguments straight to AbstractControl_2; no state of this class is set here, so
	 * mandant_lockfile, td_handler and readed_td_data start as null.
	 */
	public Controll(Modelable m, Viewable v, String application_version,
			String application_revision) {
		super(m, v, application_version, application_revision);
	}
	
	/**
	 * Prueft, ob die uebergebene Mandantendatei durch einen anderen Prozess geoeffnet ist.
	 * Durch den die Rueckgabe eines Files, wird angenommen, das die Mandantendatei anderweitig gelockt ist.
	 * Es geht dabei allerdings nicht um eigene locks!
	 * 
	 * @param f mandantenfile, das geprueft werden soll
	 * @return die lock-datei, wenn die uebergebene Mandantendatei gelockt ist, andernfalls null
	 */
	public File mandantfile_is_locked(File f) {
		StringTokenizer st = new StringTokenizer(f.getName(), ".");
		// The lock file lives in the same directory and is named after the part of the file name
		// before the first dot, e.g. "kunde.db" gives "kunde.lck". A lock is reported only when
		// that file exists and is not the one this controller created itself, i.e. it differs from
		// mandant_lockfile or none is held. A name with no token at all makes nextToken throw
		// NoSuchElementException.
		File lockfile = new File(f.getParent() + System.getProperty("file.separator") + st.nextToken() + ".lck");
		// Wenn mir bislang keines bekannt ist, oder die übergebene Datei nicht mit der
		// mir bekannten uebereinstimmt, dann wird ueberprueft, ob schon eine lock-datei existiert.
		// Existiert diese auch, ist die DB definitiv gelockt.
		if ((mandant_lockfile == null && lockfile.exists()) ||
				(lockfile.exists() && mandant_lockfile != null && lockfile.compareTo(mandant_lockfile) != 0)
		)
			return lockfile;
		return null;
	}

	/**
	 * Locked die übergebene Mandantenfile mittels Lockdatei und speichert dessen Namen im Controller ab um sie bei
	 * einem regulaeren shutdown wieder zu entfernen.
	 * Damit die DB als gesperrt gilt, muss die Lockdatei existieren.
	 * 
	 * @param f mandantenfile, das gesperrt werden soll
	 */
	public void lock_mandantfile(File f) {
		// In read-only mode no lock file is created, so mandant_lockfile stays unchanged and
		// remove_mandantfiles_lock will also do nothing.
		if (read_only_mode)
			return;
			
		StringTokenizer st = new StringTokenizer(f.getName(), ".");
		// Same name derivation as in mandantfile_is_locked, so both methods agree on which file
		// counts as the lock.
		File lockfile = new File(f.getParent() + System.getProperty("file.separator") + st.nextToken() + ".lck");
		// Wenn mir bislang keines bekannt ist, oder die übergebene Datei nicht mit der
		// mir bekannten uebereinstimmt, wird sie gelockt.

		if (mandant_lockfile == null || (lockfile.compareTo(mandant_lockfile) != 0)) {
			// Runs only when no lock is held yet or a different client file is being locked;
			// locking the same file twice is a no-op.
			try {
				// The boolean result of createNewFile is not checked, so a lock file that already
				// exists is taken over as this controller's own lock.
				lockfile.createNewFile();
				// Registers the file for deletion when the JVM exits normally, so the lock also
				// disappears if remove_mandantfiles_lock is never called.
				lockfile.deleteOnExit();
				mandant_lockfile = lockfile;
			} catch (Exception e) {
				// On any I/O or security failure the controller ends up holding no lock at all,
				// rather than a reference to a file it could not create.
				mandant_lockfile = null;
			}
		}
	}

	/**
	 * Entfernt die Sperrdatei der aktuellen Mandantendatei.
	 */
	public void remove_mandantfiles_lock() {
		// Mirrors lock_mandantfile: in read-only mode there is nothing of ours to remove.
		if (read_only_mode)
			return;
		
		// Deletion errors are swallowed; the reference is cleared afterwards either way.
		try {
			if (mandant_lockfile != null && mandant_lockfile.exists())
				mandant_lockfile.delete();
		} catch (Exception e) {}
		// Clearing the reference makes a later lock_mandantfile create a new lock even for the
		// same file.
		mandant_lockfile = null;
	}

	/**
	 * Ermittelt und gibt die Liste der COM-Ports zurueck.
	 * 
	 * @return Die Liste der Com-Ports als Vector.
	 */
	public Vector get_port_list() {
		// Language comes from the "language" property, then the JVM's user.language, then "de" as
		// the last fallback; the same lookup is repeated by every method that opens the port.
		Locale l = new Locale(getSKMProperty("language", System.getProperty("user.language", "de")));
		// A new adapter is created for each call, so the list reflects the ports present at that
		// moment.
		return new JavaxSerialPortAdapter(l).get_port_list();
	}
	
	/**
	 * Liest einen Schluessel mit einem Transferdevice
	 * von dem als String übermittelten Port ein.
	 * 
	 * @param port ist einer der über get_port_list ermitelten Ports
	 */
	public void read_key(String port) {
		Locale l = new Locale(getSKMProperty("language", System.getProperty("user.language", "de")));
		// Replaces any previous handler; later calls to get_readed_key,
		// cancel_communication_with_TD and get_TD_Handler_Threade_exit_status act on this one.
		td_handler = new TD_Handler(port, new JavaxSerialPortAdapter(l),l);
		// Completion is polled through key_is_readed, and the bytes are then fetched with
		// get_readed_key.
		td_handler.read_key();
	}
	
	
	/**
	 * Liefert true, wenn ein Schluessel eingelesen wurde.
	 * 
	 * Dient der Abfrage, ob ein mit vorangegangenem read_key eingeleitetes einlesen
	 * eines Schluessels abgeschlossen wurde.
	 * 
	 * @return key_is_readed
	 */
	public boolean key_is_readed() {
		// Reads a static flag of TD_Handler under a lock on that same flag object, so the value
		// reflects the last key read by any handler, not only td_handler.
		synchronized (TD_Handler.key_is_readed) {
			return TD_Handler.key_is_readed;
		}
	}
	
	/**
	 * Precondition: read_key (or another transfer call) must have set td_handler, otherwise this
	 * throws NullPointerException.
	 */
	public byte[] get_readed_key() {
		return td_handler.get_readed_key();
	}
	
	/**
	 * Acts on whichever handler the last transfer call created; with no earlier call td_handler is
	 * null.
	 */
	public void cancel_communication_with_TD() {
		td_handler.cancel_communikation();
	}
	
	/**
	 * Returns the exception the handler recorded when its transfer ended, as reported by
	 * TD_Handler.get_exit_status.
	 */
	public Exception get_TD_Handler_Threade_exit_status() {
		return td_handler.get_exit_status();
	}	
	
	/**
	 * Builds all rows for the given locks first and then hands them to a fresh handler on the
	 * port. Progress and completion are then read through get_progress_status and data_is_sended.
	 * A ModelException raised while the rows are built stops the call before anything is sent.
	 */
	public void send_data_to_transferdevice(
		Hashtable locks_to_init,
		int[] locks_to_init_ids,
		Hashtable locks_to_load_data,
		String port,
		boolean with_acknowledgment
		) throws ModelException {
			
			Locale l = new Locale(getSKMProperty("language", System.getProperty("user.language", "de")));
			td_handler = new TD_Handler(port, new JavaxSerialPortAdapter(l),l);
			// The row array must be complete before sending, because get_collected_data_for_load
			// sizes it once and the handler receives it as one block.
			td_handler.send_data_to_TD(
				get_collected_data_for_load(locks_to_init, locks_to_init_ids, locks_to_load_data));
				
	}
	
	/**
	 * Sends one request row per lock, built by make_protocol_fetches_to_load. The answers are
	 * fetched afterwards with get_protocols_from_transferdevice and decoded by
	 * write_readed_protocols_in_DB.
	 */
	public void send_protocol_fetches_to_transferdevice(
		ArrayList locks, //<-(Lock)
		int events_per_lock,
		String port
		) throws ModelException {
			
			Locale l = new Locale(getSKMProperty("language", System.getProperty("user.language", "de")));
			td_handler = new TD_Handler(port, new JavaxSerialPortAdapter(l),l);
			// A ModelException from building the request rows propagates and nothing is sent.
			td_handler.send_data_to_TD(
				make_protocol_fetches_to_load(locks, events_per_lock));
	}
	
	/**
	 * Only fills readed_td_data; decoding and storing happens in write_readed_protocols_in_DB.
	 */
	public void get_protocols_from_transferdevice(String port) throws ModelException{
		get_data_from_transfer_device(port);
	}
	
	/**
	 * Decodes readed_td_data into one protocol per known lock and returns them; any exception is
	 * printed and yields null, so callers must handle a null result. Rows are read as blocks: a
	 * header row carrying the lock address, followed by entry rows until the next header. Each
	 * entry row holds the event number in byte 16, minute, hour, day and month as packed decimal
	 * in bytes 1-4, and code digits or a key number in bytes 5-15. A lock that appears twice keeps
	 * only the entries of its last block.
	 */
	public ArrayList write_readed_protocols_in_DB() throws ModelException {
		// Flattens the received rows into a plain array of 17-byte rows so that lookahead by index
		// (data[i+1]) is possible.
		byte[][] data = (byte[][])readed_td_data.toArray(new byte[readed_td_data.size()][17]);
		// Keyed by the masked lock address turned into a String, so repeated blocks for the same
		// lock find the protocol that was already built.
		Hashtable <String, I_Protocol>protocols = new Hashtable<String, I_Protocol>();
		byte[] lock_adress = new byte[15];
		// The year is not transmitted; it is derived per entry from the current date and the order
		// of the entries, see the j == 0 branch.
		int year = 1970;
		I_Date date_now = null;
		I_Time time_now = null;
		I_Time last_valid_time = null; 
		Time_ time_ = new Time_(0,0);
		I_Date last_valid_date = null;
		// Day 1, month 1 together with time_ (0:00) is the stamp treated as "clock not running";
		// runs of it get their dates removed below.
		I_Date clock_stoped_date = new Date_(1,1);
		Calendar calendar = Calendar.getInstance();
		// True while a run of at least five clock-stopped stamps is being suppressed; it is reset
		// for each block and by any entry with a real stamp.
		boolean erase_date = false;

		try{ 
			for (int i = 0; i < data.length; i++){
				// All per-block tracking is reset, so date inference never leaks from one lock's
				// block into the next.
				erase_date = false;
				date_now = null;
				time_now = null;
				last_valid_date = null;
				last_valid_time = null;
				// A block is decoded only when the header passes is_adress in protocol mode, is
				// not a 0x10 command row, has bit 0x20 of byte 1 clear and bit 0x40 set, reports
				// events in byte 16, has bit 0x80 of byte 2 set and is followed by a non-address
				// row. The i < data.length - 1 test must come before data[i+1] is read, or the
				// last row would index past the end.
				if (is_adress(data[i], true) 
						&& data[i][0] != (byte)0x10 //Notaussbaustelle
						&& ((data[i][1] & (byte)0x20) == 0) //Nullmodus
						&& ((data[i][1] & (byte)0x40) != 0) //Protokoll gelesen
						&& data[i][16] != 0 //evente vorhanden
						&& i < data.length - 1 //Liste ist bis zum Ende nicht abgearbeitet
						&& is_adress(data[i+1], true) == false //Protokolleintraege vorhanden
						&& ((data[i][2] & (byte)0x80) != 0) //Zylinder noch aktiv
						) { //Protokoll willl geschrieben werden
					//alle verfuegbaren protokolleintrage auslesen
					for (int j = 0; j < 15; j++)
						lock_adress[j] = data[i][j+1];
					// Bytes 1-15 of the header form the address; the top three bits of its first
					// byte and the top bit of its second are masked off so the status flags tested
					// above do not change the key or the model lookup.
					lock_adress[0] = (byte)(lock_adress[0] & (byte)0x1F);
					lock_adress[1] = (byte)(lock_adress[1] & (byte)0x7F);
					// new String(lock_adress) uses the platform charset; it only has to be
					// consistent within this call, since the map does not outlive it.
					I_Protocol protocol = protocols.get(new String(lock_adress));
					// First block for this lock: the lock is looked up in the model. A block whose
					// lock is unknown (id 0 or less) is skipped, and its entry rows then fail the
					// header test and are passed over one by one.
					if (protocol == null) {
						//protokoll ermitteln
						int lock_id = my_model.get_lock_id(lock_adress);
						if (lock_id > 0) {
							protocol = new Protocol(lock_id);
							// j is the entry index inside the protocol; it also decides which
							// year-inference branch applies.
							int j = 0;
							// Steps from the header to its first entry row; the inner loop then
							// consumes rows until the next address row or the end of data.
							i++;
							for(; i < data.length && is_adress(data[i], true) == false; i++) {
								Protocol_Eventable prt_event = new Protocol_Event(data[i][16]);
								I_Protocol_Entry prt_entry = new Protocol_Entry(j, prt_event);
								// Packed decimal to int: the high nibble is tens, the low nibble
								// units, e.g. 0x45 = 69 gives 69 % 16 = 5 plus 69 / 16 * 10 = 40,
								// so 45 minutes.
								int minutes = (data[i][1] % 16)+((data[i][1] / 16) * 10);
								int hours   = (data[i][2] % 16)+((data[i][2] / 16) * 10);
								int day     = (data[i][3] % 16)+((data[i][3] / 16) * 10);
								int month   = (data[i][4] % 16)+((data[i][4] / 16) * 10);
								// Entries whose time or date fails validation keep no date or time
								// but are still added, with their medium data, so indexes stay
								// aligned with the device rows.
								if (Time_.isTime(hours,minutes) && Date_.isDate(day,month)){
									I_Date date = new Date_(day,month);
									Time_ time_1 = new Time_(hours,minutes);
									// Entries are treated as newest first: the first entry gets
									// the current year, minus one if its day/month lies after
									// today. E.g. on 15 March an entry from 20 December is placed
									// in the previous year.
									if (j == 0) {
										year = calendar.get(Calendar.YEAR);
										date_now = new Date_(calendar.get(Calendar.DATE),
												calendar.get(Calendar.MONTH)+1);
										time_now = new Time_(calendar.get(Calendar.HOUR_OF_DAY),
												calendar.get(Calendar.MINUTE));
										if (date.compareTo(date_now) > 0)
											year--;
										last_valid_date = (I_Date)date.clone();
										last_valid_time = (I_Time)((I_Time)time_1).clone();
										prt_entry.setTime(hours,minutes);
										prt_entry.setDate(day,month,year); 
									}	else if (j < 4) {
										// For entries 1-3 the year is carried over from the
										// previous entry and lowered by one whenever this date is
										// later than the previous entry's date. E.g. 5 January
										// after 20 December keeps the year, and 28 December after
										// 5 January steps back a year. If the previous entry has
										// no date, the last valid one, or else today with the
										// current year, is used.
										date_now = (protocol.get_entry(j-1)).getDate();
										time_now = (protocol.get_entry(j-1)).getTime();
										if (date_now == null) {
											date_now = last_valid_date;
											time_now = last_valid_time;
										}
										if (date_now == null) {
											date_now = new Date_(calendar.get(Calendar.DATE),
													calendar.get(Calendar.MONTH)+1);
											time_now = new Time_(calendar.get(Calendar.HOUR_OF_DAY),
													calendar.get(Calendar.MINUTE));
											year = calendar.get(Calendar.YEAR);
										}
										if (date.compareTo(date_now) > 0)
											year--;
										last_valid_date = (I_Date)date.clone();
										last_valid_time = (I_Time)((I_Time)time_1).clone();
										prt_entry.setTime(hours,minutes);
										prt_entry.setDate(day,month,year); 
									} else {
										// From the fifth entry on, a clock-stopped stamp is
										// treated specially; any other stamp falls through to the
										// same year inference as entries 1-3.
										if (date.compareTo(clock_stoped_date) == 0
												&& ((I_Time)time_1).compareTo(time_) == 0) {
											// When this is the fifth consecutive clock-stopped
											// stamp, the four before it lose their date and time,
											// and the current entry gets none either. Date
											// inference restarts from the newest earlier entry
											// that still has a date, found by searching backwards
											// from j-5.
											if (erase_date == false 
													&& protocol.get_entry(j-1).getDate() != null
													&& protocol.get_entry(j-2).getDate() != null
													&& protocol.get_entry(j-3).getDate() != null
													&& protocol.get_entry(j-4).getDate() != null
													&& protocol.get_entry(j-1).getDate().compareTo(clock_stoped_date) == 0
													&& protocol.get_entry(j-1).getTime().compareTo(time_) == 0
													&& protocol.get_entry(j-2).getDate().compareTo(clock_stoped_date) == 0
													&& protocol.get_entry(j-2).getTime().compareTo(time_) == 0
													&& protocol.get_entry(j-3).getDate().compareTo(clock_stoped_date) == 0
													&& protocol.get_entry(j-3).getTime().compareTo(time_) == 0
													&& protocol.get_entry(j-4).getDate().compareTo(clock_stoped_date) == 0
													&& protocol.get_entry(j-4).getTime().compareTo(time_) == 0
												) {
												protocol.get_entry(j-1).setDate(null);
												protocol.get_entry(j-1).setTime(null);
												protocol.get_entry(j-2).setDate(null);
												protocol.get_entry(j-2).setTime(null);
												protocol.get_entry(j-3).setDate(null);
												protocol.get_entry(j-3).setTime(null);
												protocol.get_entry(j-4).setDate(null);
												protocol.get_entry(j-4).setTime(null);
												last_valid_date = null;
												last_valid_time = null;
												erase_date = true;
												// For j == 4 there is no earlier entry to fall back
												// to, so the next dated entry starts again from
												// today.
												if (j > 4) {
													for (int jj = j -5; jj >= 0; jj--) {
														if (protocol.get_entry(jj).getDate() != null) {
															last_valid_date = (I_Date)protocol.get_entry(jj).getDate().clone();
															last_valid_time = (I_Time)protocol.get_entry(jj).getTime().clone();
															break;
														}
													}
												}
											} else if (erase_date == false) {
												// A clock-stopped stamp that does not complete a run
												// of five, outside a suppressed run, is dated like a
												// normal entry. Inside a suppressed run (erase_date
												// true) no branch runs, so the entry stays undated.
												date_now = (protocol.get_entry(j-1)).getDate();
												time_now = (protocol.get_entry(j-1)).getTime();
												if (date_now == null) {
													date_now = last_valid_date;
													time_now = last_valid_time;
												}
												if (date_now == null) {
													date_now = new Date_(calendar.get(Calendar.DATE),
															calendar.get(Calendar.MONTH)+1);
													time_now = new Time_(calendar.get(Calendar.HOUR_OF_DAY),
															calendar.get(Calendar.MINUTE));
													year = calendar.get(Calendar.YEAR);
												}
												if (date.compareTo(date_now) > 0)
													year--;
												last_valid_date = (I_Date)date.clone();
												last_valid_time = (I_Time)((I_Time)time_1).clone();
												prt_entry.setTime(hours,minutes);
												prt_entry.setDate(day,month,year);
												erase_date = false;
											}
										} else {
											// Regular entry after the first four: same inference
											// as for entries 1-3; it also ends any suppressed run
											// by resetting erase_date.
											date_now = (protocol.get_entry(j-1)).getDate();
											time_now = (protocol.get_entry(j-1)).getTime();
											if (date_now == null) {
												date_now = last_valid_date;
												time_now = last_valid_time;
											}
											if (date_now == null) {
												date_now = new Date_(calendar.get(Calendar.DATE),
														calendar.get(Calendar.MONTH)+1);
												time_now = new Time_(calendar.get(Calendar.HOUR_OF_DAY),
														calendar.get(Calendar.MINUTE));
												year = calendar.get(Calendar.YEAR);
											}
											if (date.compareTo(date_now) > 0)
												year--;
											last_valid_date = (I_Date)date.clone();
											last_valid_time = (I_Time)((I_Time)time_1).clone();
											prt_entry.setTime(hours,minutes);
											prt_entry.setDate(day,month,year);
											erase_date = false;
										}
									}
								}
								//Werte zum Code bzw. Key einlesen
								if (((data[i][5] & data[i][6] & data[i][7] & data[i][8]) & 0xFF) != 0) {
									// The AND of bytes 5-8 is nonzero only if all four share a set
									// bit. Then the entry counts as a code only if each byte is a
									// valid code digit (see haveCode), and it gets medium type 4.
									// An owner is looked up for a positive id, -1 marks an id
									// below zero, and id 0 leaves the person unset.
									if (haveCode(data[i])){ 
										int medium_id = get_code_id(data[i]);
										prt_entry.setMedium(medium_id, new MediumType((byte) 4));
										if (medium_id > 0)
											prt_entry.setPersonID(my_model.get_code_owners_id(medium_id));
										if (medium_id < 0)
											prt_entry.setPersonID(-1);
									} 
								} else if (haveKey(data[i])){ 
									// Otherwise a key is recognised by haveKey and stored as
									// medium type 2. The owner is not looked up for event numbers
									// 0, 19, 30, 66 and 74, and an id below zero again gives
									// person -1.
									int medium_id = get_key_id(data[i]);
									prt_entry.setMedium(medium_id, new MediumType((byte) 2));
									if (medium_id > 0 
											//bei diesen Ereignissen wird kein Besitzer ermittelt
											&& prt_event.get_event_nr()!=0
											&& prt_event.get_event_nr()!=19
											&& prt_event.get_event_nr()!=66
											&& prt_event.get_event_nr()!=30
											&& prt_event.get_event_nr()!=74
										) {
										prt_entry.setPersonID(my_model.get_key_owners_id(prt_entry.getMediumID()));
									}
									if (medium_id < 0)
										prt_entry.setPersonID(-1);
								}
								// Entries are added in device order, so entry j sits at index j
								// and protocol.get_entry(j-1..j-4) above refers to the rows just
								// before it.
								protocol.add_entry(prt_entry);
								
								j++;
							}
							// Stores the protocol under its address even if the block produced no
							// entries, e.g. when the header was the last but one row.
							protocols.put(new String(lock_adress), protocol);
							// The inner loop stopped on the next header row (or past the end);
							// stepping back one lets the outer loop's i++ land on that header
							// instead of skipping it.
							i--; //zurueck zum "Kopf"
						}
					} else {
						//muss wieder,evtl kuerzer gelesen werden
						protocol.clear();
						// A later block for a lock already in the map: the protocol is cleared and
						// rebuilt from this block with exactly the same decoding rules as above,
						// so only the last block for an address survives.
						int j = 0;
						i++;
						for(; i < data.length && is_adress(data[i], true) == false; i++) {
							Protocol_Eventable prt_event = new Protocol_Event(data[i][16]);
							I_Protocol_Entry prt_entry = new Protocol_Entry(j, prt_event);
							int minutes = (data[i][1] % 16)+((data[i][1] / 16) * 10);
							int hours   = (data[i][2] % 16)+((data[i][2] / 16) * 10);
							int day     = (data[i][3] % 16)+((data[i][3] / 16) * 10);
							int month   = (data[i][4] % 16)+((data[i][4] / 16) * 10);
							// Same packed-decimal decoding, validation and year inference as in
							// the first-block branch; changes to one copy must be made to the
							// other.
							if (Time_.isTime(hours,minutes) && Date_.isDate(day,month)){
								I_Date date = new Date_(day,month);
								Time_ time_1 = new Time_(hours,minutes);
								if (j == 0) {
									year = calendar.get(Calendar.YEAR);
									date_now = new Date_(calendar.get(Calendar.DATE),
											calendar.get(Calendar.MONTH)+1);
									time_now = new Time_(calendar.get(Calendar.HOUR_OF_DAY),
											calendar.get(Calendar.MINUTE));
									if (date.compareTo(date_now) > 0)
										year--;
									last_valid_date = (I_Date)date.clone();
									last_valid_time = (I_Time)((I_Time)time_1).clone();
									prt_entry.setTime(hours,minutes);
									prt_entry.setDate(day,month,year); 
								}	else if (j < 4) {
									date_now = (protocol.get_entry(j-1)).getDate();
									time_now = (protocol.get_entry(j-1)).getTime();
									if (date_now == null) {
										date_now = last_valid_date;
										time_now = last_valid_time;
									}
									if (date_now == null) {
										date_now = new Date_(calendar.get(Calendar.DATE),
												calendar.get(Calendar.MONTH)+1);
										time_now = new Time_(calendar.get(Calendar.HOUR_OF_DAY),
												calendar.get(Calendar.MINUTE));
										year = calendar.get(Calendar.YEAR);
									}
									if (date.compareTo(date_now) > 0)
										year--;
									last_valid_date = (I_Date)date.clone();
									last_valid_time = (I_Time)((I_Time)time_1).clone();
									prt_entry.setTime(hours,minutes);
									prt_entry.setDate(day,month,year); 
								} else {
									// Same clock-stopped run handling as in the first-block
									// branch, applied to the rebuilt protocol.
									if (date.compareTo(clock_stoped_date) == 0
											&& ((I_Time)time_1).compareTo(time_) == 0) {
										if (erase_date == false 
												&& protocol.get_entry(j-1).getDate() != null
												&& protocol.get_entry(j-2).getDate() != null
												&& protocol.get_entry(j-3).getDate() != null
												&& protocol.get_entry(j-4).getDate() != null
												&& protocol.get_entry(j-1).getDate().compareTo(clock_stoped_date) == 0
												&& protocol.get_entry(j-1).getTime().compareTo(time_) == 0
												&& protocol.get_entry(j-2).getDate().compareTo(clock_stoped_date) == 0
												&& protocol.get_entry(j-2).getTime().compareTo(time_) == 0
												&& protocol.get_entry(j-3).getDate().compareTo(clock_stoped_date) == 0
												&& protocol.get_entry(j-3).getTime().compareTo(time_) == 0
												&& protocol.get_entry(j-4).getDate().compareTo(clock_stoped_date) == 0
												&& protocol.get_entry(j-4).getTime().compareTo(time_) == 0
											) {
											protocol.get_entry(j-1).setDate(null);
											protocol.get_entry(j-1).setTime(null);
											protocol.get_entry(j-2).setDate(null);
											protocol.get_entry(j-2).setTime(null);
											protocol.get_entry(j-3).setDate(null);
											protocol.get_entry(j-3).setTime(null);
											protocol.get_entry(j-4).setDate(null);
											protocol.get_entry(j-4).setTime(null);
											last_valid_date = null;
											last_valid_time = null;
											erase_date = true;
											if (j > 4) {
												for (int jj = j -5; jj >= 0; jj--) {
													if (protocol.get_entry(jj).getDate() != null) {
														last_valid_date = (I_Date)protocol.get_entry(jj).getDate().clone();
														last_valid_time = (I_Time)protocol.get_entry(jj).getTime().clone();
														break;
													}
												}
											}
										} else if (erase_date == false) {
											date_now = (protocol.get_entry(j-1)).getDate();
											time_now = (protocol.get_entry(j-1)).getTime();
											if (date_now == null) {
												date_now = last_valid_date;
												time_now = last_valid_time;
											}
											if (date_now == null) {
												date_now = new Date_(calendar.get(Calendar.DATE),
														calendar.get(Calendar.MONTH)+1);
												time_now = new Time_(calendar.get(Calendar.HOUR_OF_DAY),
														calendar.get(Calendar.MINUTE));
												year = calendar.get(Calendar.YEAR);
											}
											if (date.compareTo(date_now) > 0)
												year--;
											last_valid_date = (I_Date)date.clone();
											last_valid_time = (I_Time)((I_Time)time_1).clone();
											prt_entry.setTime(hours,minutes);
											prt_entry.setDate(day,month,year);
											erase_date = false;
										}
									} else {
										date_now = (protocol.get_entry(j-1)).getDate();
										time_now = (protocol.get_entry(j-1)).getTime();
										if (date_now == null) {
											date_now = last_valid_date;
											time_now = last_valid_time;
										}
										if (date_now == null) {
											date_now = new Date_(calendar.get(Calendar.DATE),
													calendar.get(Calendar.MONTH)+1);
											time_now = new Time_(calendar.get(Calendar.HOUR_OF_DAY),
													calendar.get(Calendar.MINUTE));
											year = calendar.get(Calendar.YEAR);
										}
										if (date.compareTo(date_now) > 0)
											year--;
										last_valid_date = (I_Date)date.clone();
										last_valid_time = (I_Time)((I_Time)time_1).clone();
										prt_entry.setTime(hours,minutes);
										prt_entry.setDate(day,month,year);
										erase_date = false;
									}
								}
							}
							//Werte zum Code bzw. Key einlesen
							if (((data[i][5] & data[i][6] & data[i][7] & data[i][8]) & 0xFF) != 0) {
								// Same medium decoding as in the first-block branch: code digits
								// as type 4, key number as type 2, with owner lookup and -1 for
								// negative ids.
								if (haveCode(data[i])){ 
									int medium_id = get_code_id(data[i]);
									prt_entry.setMedium(medium_id, new MediumType((byte) 4));
									if (medium_id > 0)
										prt_entry.setPersonID(my_model.get_code_owners_id(medium_id));
									if (medium_id < 0)
										prt_entry.setPersonID(-1);
								} 
							} else if (haveKey(data[i])){ 
								int medium_id = get_key_id(data[i]);
								prt_entry.setMedium(medium_id, new MediumType((byte) 2));
								if (medium_id > 0 
										//bei diesen Ereignissen wird kein Besitzer ermittelt
										&& prt_event.get_event_nr()!=0
										&& prt_event.get_event_nr()!=19
										&& prt_event.get_event_nr()!=66
										&& prt_event.get_event_nr()!=30
										&& prt_event.get_event_nr()!=74
									) {
									prt_entry.setPersonID(my_model.get_key_owners_id(prt_entry.getMediumID()));
								}
								if (medium_id < 0)
									prt_entry.setPersonID(-1);
							}
							protocol.add_entry(prt_entry);
							
							j++;
						}
						// Returns to the header row that stopped the inner loop, for the same
						// reason as in the first-block branch.
						i--; //zurueck zum "Kopf"
					}
				}
			}
			// Debug output only; it does not affect the returned list.
			if (_DEBUG_){
				Enumeration iterator = protocols.keys();
				while(iterator.hasMoreElements()) 
					System.out.println(protocols.get(iterator.nextElement()));
			}
			// Order follows Hashtable.values(), not the order of the locks in the received data.
			return new ArrayList(protocols.values());
		} catch (Exception e) {
			// Every failure, including a ModelException from the model or an
			// IllegalArgumentException from code-digit decoding, is reduced to a printed stack
			// trace and a null return.
			e.printStackTrace();
			return null;
		}
	}
		
	/**
	 * Liefert den Fortschrittsstatus der Uebertragung.
	 * 
	 * @return moved_data_counter
	 */
	public int get_progress_status() {
		// Static counter shared by all handlers, read under a lock on the counter object itself.
		synchronized (TD_Handler.moved_data_counter) {
			return TD_Handler.moved_data_counter;
		}
	}
	
	/**
	 * Liefert true, wenn die Datenuebertragung abgeschlossen wurde.
	 * 
	 * @return data_is_sended
	 */
	public boolean data_is_sended() {
		// Static completion flag of TD_Handler, set by whichever handler sent last.
		synchronized (TD_Handler.data_is_sended) {
			return TD_Handler.data_is_sended;
		}
	}	

	/**
	 * Static counterpart for receiving: the flag set when a handler finished reading data.
	 */
	public boolean data_is_recived() {
		synchronized (TD_Handler.data_is_recived) {
			return TD_Handler.data_is_recived;
		}
	}	
	
	/**
	 *	Setzt die uebergebenen Locks auf initialisiert.
	 *
	 * @throws ModelException
	 */
	public void set_locks_are_initialized(Hashtable locks) throws ModelException {
		// Only the table's values are used, and each must be a Lock; each lock is marked
		// initialized through its model ID.
		Enumeration iterator = locks.keys();
		while(iterator.hasMoreElements()) 
			my_model.set_lock_is_initialized(
				((Lock)locks.get(iterator.nextElement())).get_ID()
				);
	}
	
	/**
	 *	Setzt die uebergebenen Locks auf Daten geladen.
	 * 
	 * @throws ModelException
	 */
	public void set_locks_data_is_loaded(Hashtable locks) throws ModelException {
		// Same iteration as set_locks_are_initialized, but marks each Lock's data as loaded in the
		// model.
		Enumeration iterator = locks.keys();
		while(iterator.hasMoreElements()) 
			my_model.set_locks_data_is_loaded(
				((Lock)locks.get(iterator.nextElement())).get_ID()
				);
	}

	/**
	 *	Setzt die uebergebenen Locks auf 100% Daten erhalten.
	 * 
	 * @throws ModelException
	 */
	public void set_locks_have_data_recived(Hashtable locks) throws ModelException {
		// Same iteration, marking each Lock as having received all of its data.
		Enumeration iterator = locks.keys();
		while(iterator.hasMoreElements()) 
			my_model.set_lock_have_data_recived(
				((Lock)locks.get(iterator.nextElement())).get_ID()
				);
	}

	/**
	* Liest die Rueckmeldungen der Zylinder vom Transferdevice am uebergebenen Port ein.
	* Ausgewertet werden sie mit set_feedback_from_locks().
	* 
	* @throws ModelException
	*/
	public void get_feedback_from_locks(String port) throws ModelException {
		// Fills readed_td_data only; set_feedback_from_locks must be called afterwards to evaluate
		// it.
		get_data_from_transfer_device(port);
	}
	
	/**
	 * Evaluates readed_td_data, sets the initialized and data-received flags in the model, and
	 * returns how many distinct known locks were found. Unknown addresses (model id 0 or less) are
	 * ignored and not counted.
	 */
	public int set_feedback_from_locks() throws ModelException {
		// Same flattening as in write_readed_protocols_in_DB; here address rows are recognised
		// with is_adress in feedback mode.
		byte[][] data = (byte[][])readed_td_data.toArray(new byte[readed_td_data.size()][17]);
		Hashtable <String, FeedbackLockData>readed_locks = new Hashtable<String, FeedbackLockData>();
		new Hashtable<>();
		byte[] lock_adress = new byte[15];
		// Address rows that are 0x10 command rows or have bit 0x20 of byte 1 set are skipped, as
		// are data rows.
		for (int i = 0; i < data.length; i++) {
			if (is_adress(data[i], false) 
					&& data[i][0] != (byte)0x10 //Notaussbaustelle
					&& ((data[i][1] & (byte)0x20) == 0) //Nullmodus
					) { //Adresse vorhanden
				
				// An address row with no data row after it (last row, or another address row
				// next): such a lock is recorded with only its first flag set, and only if it is
				// not in the table yet.
				if (i == data.length - 1 || is_adress(data[i+1], false) //Liste ist bis zum Ende abgearbeitet oder
					) {
					// Only locks with bit 0x80 of byte 2 set are considered, in both branches.
					if (((byte)(data[i][2] & 0x80)) != 0){ //der zylinder ist noch aktiv
						//Ende der Datenliste.
						for (int j = 0; j < 15; j++)
							lock_adress[j] = data[i][j+1];
						// Unlike the protocol decoder, only the top bit of the second address byte
						// is masked here; byte 1 keeps its flag bits in the key.
						lock_adress[1] = (byte)(lock_adress[1] & (byte)0x7F);
						FeedbackLockData lock = (FeedbackLockData)readed_locks.get(new String(lock_adress));
						if (lock == null) {
							//in den daten nicht vorhanden.
							//pruefe ob der lock existiert
							int lock_id = my_model.get_lock_id(lock_adress);
							if (lock_id > 0){
								//in die Liste mit aufnehmen.
								readed_locks.put(new String(lock_adress), new FeedbackLockData(lock_id, true, false));
							}
						}
					}
				} else {
					//neuer Lock
					if (((byte)(data[i][2] & 0x80)) != 0){ //der zylinder ist noch aktiv
						// An address row followed by data rows: a new lock is recorded with only
						// its second flag set. A lock seen before gets set_datas_are_loaded, so a
						// lock listed both without and with data ends up with both flags.
						for (int j = 0; j < 15; j++)
							lock_adress[j] = data[i][j+1];
						lock_adress[1] = (byte)(lock_adress[1] & (byte)0x7F);
						FeedbackLockData lock = (FeedbackLockData)readed_locks.get(new String(lock_adress));
						if (lock == null) {
							int lock_id = my_model.get_lock_id(lock_adress);
							if (lock_id > 0)
								readed_locks.put(new String(lock_adress), new FeedbackLockData(lock_id, false, true));
						} else {
							//lock ist schon mal in der Liste
							lock.set_datas_are_loaded();
						}
					}
				}
			}
		}
		
		// Each recorded lock is reported to the model: adress_is_seted() leads to
		// set_lock_is_initialized and datas_are_loaded() to set_lock_have_data_recived; a lock may
		// trigger both.
		if (readed_locks.size() > 0){
			Enumeration iterator = readed_locks.keys(); 
			while (iterator.hasMoreElements()){
				FeedbackLockData lock = (FeedbackLockData)readed_locks.get(iterator.nextElement());
				if (lock.adress_is_seted()) {
					my_model.set_lock_is_initialized(lock.get_id());
				}
				if (lock.datas_are_loaded()) {
					my_model.set_lock_have_data_recived(lock.get_id());
				}
			}
			
		}
		// The count includes every recognised lock, whichever flags it ended with.
		return readed_locks.size();
	}

	/**
	 * True only when each of bytes 5-8 lies strictly between 0x20 and 0x2B, the range produced by
	 * get_hex_codevalue for the digits 0-9. A byte with its top bit set is negative as a Java byte
	 * and therefore fails the test.
	 */
	protected boolean haveCode(byte[] data_row){ 
		if (data_row[5] > 0x20
			&& data_row[5] < 0x2B
			&& data_row[6] > 0x20 
			&& data_row[6] < 0x2B
			&& data_row[7] > 0x20
			&& data_row[7] < 0x2B
			&& data_row[8] > 0x20
			&& data_row[8] < 0x2B
			) {
			return true;
		}
		return false;
	}
		
	/**
	 * True when byte 12 has bit 0x40 set and at least one of bytes 13-15 is nonzero; those three
	 * bytes are the key number that get_key_id hands to the model.
	 */
	protected boolean haveKey(byte[] data_row) {
		if ((data_row[12] & 0x40) > 0
				&& (data_row[13] | data_row[14] | data_row[15]) != 0 ) {
			return true;
		}
		return false;
	}

	/**
	 * Builds the code string from four mandatory digits in bytes 5-8. A fifth digit is taken from
	 * byte 9 only if valid, and a sixth from byte 10 only if byte 9 was valid, so codes are 4 to 6
	 * digits long.
	 */
	protected int get_code_id(byte[] data_row) throws ModelException {
		// Callers check haveCode first; an invalid byte here would make get_codedigit_as_string
		// throw IllegalArgumentException.
		String code = get_codedigit_as_string(data_row[5])
			+get_codedigit_as_string(data_row[6])
			+get_codedigit_as_string(data_row[7])
			+get_codedigit_as_string(data_row[8]);

		if (data_row[9] > 0x20 
				&& data_row[9] < 0x2B) {
		  code = code + get_codedigit_as_string(data_row[9]);
			if (data_row[10] > 0x20 
				&& data_row[10] < 0x2B) {
				code = code + get_codedigit_as_string(data_row[10]);
			}
		}
		// The model resolves the digit string to a code id; write_readed_protocols_in_DB treats a
		// positive id as known and a negative one as having no owner.
		return my_model.get_code_id(code);
	}

	protected int get_key_id(byte[] data_row) throws ModelException {
		// Copies the three key number bytes 13-15 in order; the model maps them to a key id.
		byte[] key_nr = new byte[3];
		key_nr[0] = data_row[13];
		key_nr[1] = data_row[14];
		key_nr[2] = data_row[15];
		return my_model.get_key_id(key_nr);
	}

	/**
	 * Sixteen character codes indexed by nibble value 0-15, used by bytoToString and dumpBytes.
	 */
	protected static final byte[] HEX_CHAR = {0x30,0x31,0x32,0x33,0x34,0x35,0x36,0x37,0x38,0x39,0x41,0x42,0x43,0x44,0x45,0x46};
  public static String bytoToString(byte value) {
		StringBuffer sb = new StringBuffer();
		// The high nibble, (value & 0xF0) >> 4, indexes the first character and the low nibble the
		// second. Masking first keeps the index in 0-15 even for negative bytes.
		sb.append("0x").append((char)HEX_CHAR[(value & 0xF0) >> 4]).append((char)HEX_CHAR[(value & 0xF)]);
		String ret = sb.toString();
		return ret;
  }

	public static final String dumpBytes(byte [] buffer) {
		// null gives an empty string instead of an exception.
		if(buffer == null) return "";
		
		StringBuffer sb = new StringBuffer();
		
		for (int i = 0; i < buffer.length; i++) {
			sb.append("0x").append((char)HEX_CHAR[(buffer[i] & 0xF0) >> 4]).append((char)HEX_CHAR[(buffer[i] & 0xF)]).append(" ");
		} 
		
		String ret = sb.toString();
		// Reuses is_adress in feedback mode to tag address rows; a non-null buffer shorter than
		// three bytes makes that check index out of range.
		return is_adress(buffer, false) ? ret + " address" : ret;
	}

	
	/**
	 * The lock file this controller created, or null; only set by lock_mandantfile and cleared by
	 * remove_mandantfiles_lock or a failed creation.
	 */
	protected File mandant_lockfile;
	/**
	 * Handler of the most recent transfer; null until the first transfer call.
	 */
	protected TD_Handler td_handler;
	/**
	 * Rows received by the last get_data_from_transfer_device call; replaced, not appended to, on
	 * each new read.
	 */
	protected ArrayList <byte[][]> readed_td_data;
	
	/**
	 * Two address tests. In feedback mode (false) byte 2 needs bit 0x40 and the low five bits of
	 * byte 1 or byte 2 must not all be zero. In protocol mode (true) byte 0 must be 0x02 or 0x10,
	 * byte 1 needs bit 0x40, and byte 2 must be exactly 0x40 or 0xC0.
	 */
	protected static boolean is_adress(byte[] data, boolean fReadProtocols) {
		if (fReadProtocols == false) {
			if (
					(data[2] & 0x40) > 0 
					&& ((data[1] & 0x1F) != 0 || (data[2] & 0x1F) != 0)
				) {
				return true;
			}
		} else {
			// E.g. a row starting 0x02, 0x41, 0xC0 is an address in protocol mode; the same row
			// with byte 2 = 0xC1 is not, because byte 2 must match exactly.
			if (
					(data[0] == 0x02 || data[0] == 0x10)
					&& (data[1] & 0x40) != 0
					&&
					(data[2] == (byte)0xC0 || data[2] == 0x40 )
				) {
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Builds every row to send for initializing and loading locks. The array is sized up front and
	 * filled in one pass that must produce exactly that many rows: the final loop runs while i <
	 * size and each write advances i. Layout: one init row per lock in locks_to_init_ids order.
	 * Then, per lock in locks_to_load_data, optional time rows (command header, daylight-saving
	 * dates, two rows per week profile, year-profile rows), its address row, and one row per
	 * permission.
	 */
	private byte[][] get_collected_data_for_load(
		Hashtable locks_to_init,
		int[] locks_to_init_ids,
		Hashtable locks_to_load_data
		) throws ModelException{
			// One initialization row per lock to init; locks_to_init_ids must hold at least that
			// many ids, each a key of locks_to_init.
			int size = locks_to_init.size();
			Enumeration iterator = locks_to_load_data.keys();
			byte FF = (byte)0xff;
			while(iterator.hasMoreElements())
			{
				Lock_toLoad lock = (Lock_toLoad)locks_to_load_data.get(iterator.nextElement());
				// Address row plus one row per bond. This assumes get_amount_bonds matches the
				// number of permissions the model returns for the lock below.
				size = size + 1 + lock.get_amount_bonds(); //Definition (no harm if no rights follows) + rights
				// Time rows are counted only for locks with time functions and at least one bond,
				// the same condition the build loop uses: one command header, one daylight-saving
				// row and two rows per week profile.
				if (lock.has_timefunktions() && lock.get_amount_bonds() > 0) {
					//time and date list (time limited only)
					size = size + 2 + lock.get_amount_weekprofiles() * 2; 
					ArrayList lock_yp_ids = lock.get_yearprofiles();
					if (lock_yp_ids != null && lock_yp_ids.size() > 0) {
						for (int i = 0; i < lock_yp_ids.size(); i++) {
							for (int j = 0; j < year_profiles_with_dates.size(); j++) {
								LockDaysProfile_withDates profile = 
									(LockDaysProfile_withDates)year_profiles_with_dates.get(j);
								// Profiles are cut to their load-time date list before counting,
								// the same cut applied again before the bytes are built, so both
								// passes see the same number of dates.
								profile.cut_dates_list_for_load(); //Datumsliste fuer das Laden zuschneiden
								if (profile.get_id() == ((Integer)lock_yp_ids.get(i)).intValue()) {
									// Seven dates fit in one row, so a profile needs ceil(dates /
									// 7) rows, e.g. 9 dates give 9 / 7 = 1 plus 1 for the
									// remainder, 2 rows. Profile ids not found in
									// year_profiles_with_dates add nothing, and later send
									// nothing.
									size += profile.have_dates() / 7; //jede Woche braucht eine Zeile
									if (profile.have_dates() % 7 > 0)
										size ++; //mindesten eine Zeile, auch wenn sie nicht ganz ausgefuellt wird
								}
							}
						}
					}
				}
			}
			// Rows not written below stay all zero, since new byte arrays are zero-filled.
			byte[][] data = new byte[size][17];
		
			Hashtable<Integer, I_MasterKey> masterkeys = 
					new Hashtable<Integer, I_MasterKey>();
			// Master keys are indexed by id so every lock can find the one given by its
			// get_prog_key_id.
			ArrayList list_of_masterkeys = get_list_of_master_keys((byte) 40);
		
			int i;
			// The loop variable i is reused later as the running row index, continuing after the
			// init rows.
			for (i = 0; i < list_of_masterkeys.size(); i++) {
				I_MasterKey masterkey = (I_MasterKey)list_of_masterkeys.get(i);
				masterkeys.put(new Integer(masterkey.get_id()),masterkey);
			}
			
			for(i = 0; i < locks_to_init.size(); i++){
				// Values are looked up with Integer keys taken from locks_to_init_ids, so the
				// table must be keyed by those ids.
				Lock_toLoad lock = (Lock_toLoad)locks_to_init.get(new Integer(locks_to_init_ids[i]));
			
				//alle zylinder initialisieren.
				data[i][0] = 0x02;
				byte[] temp = lock.get_nummer();
				data[i][1] = temp[0];
				data[i][2] = temp[1];
				// Bytes 3-5 take three bytes of the master key's inner number, 6-10 five of its
				// random number and 11-15 five of its reply number; a lock whose master key id is
				// not in the map causes a NullPointerException.
				I_MasterKey masterkey = (MasterKey)masterkeys.get(new Integer(lock.get_prog_key_id()));
			
				//Schliessanalge
				temp = masterkey.get_inner_number();
				data[i][3] = temp[0];
				data[i][4] = temp[1];
				data[i][5] = temp[2];
				//Masterkey
				temp = masterkey.get_random_number();
				data[i][6] = temp[0];
				data[i][7] = temp[1];
				data[i][8] = temp[2];
				data[i][9] = temp[3];
				data[i][10] = temp[4];
				//Replay key
				temp = masterkey.get_replay_to_random_number();
				data[i][11] = temp[0];
				data[i][12] = temp[1];
				data[i][13] = temp[2];
				data[i][14] = temp[3];
				data[i][15] = temp[4];
				data[i][16] = 0x00;
			}
		
			// One shared row with daylight-saving dates, copied unchanged after the command header
			// of every lock with time functions.
			byte[] DLTimes = new byte[17];
			Calendar calendar = Calendar.getInstance();
			DLTimes[0] = 0x10; //Kommando messagetyp
			DLTimes[1] = DLTimes[2] = (byte)0x00; //Adresse alle Schliesser
			//Das Ende der SS wird immer als erstes angegeben
			DLTimes[15] = DLTimes[16] = FF;
			// Outside daylight saving the next start date is sent: the last Sunday of March of
			// this year during January to March, otherwise of next year. During daylight saving
			// the start is sent as 0xFF bytes.
			if (calendar.getTimeZone().inDaylightTime(calendar.getTime()) == false) {
				//eingabe beginn der Winterzeit
				//Erst dann auf das naechste Jahr umstellen, wenn es schon laenger her ist
				//dass die Winterzeit begonn.
				int month = calendar.get(Calendar.MONTH);
				if (month != Calendar.JANUARY
						&& month != Calendar.FEBRUARY
						&& month != Calendar.MARCH)
					calendar.roll(Calendar.YEAR, true);
			
				calendar.set(Calendar.MONTH,Calendar.MARCH);
				calendar.set(Calendar.DATE,31);
				// Starting at 31 March and rolling back one day until a Sunday gives the last
				// Sunday of the month, e.g. if the 31st is a Wednesday, three steps reach the
				// 28th.
				while(calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)
					calendar.roll(Calendar.DAY_OF_MONTH, false);
			
				//Beginndatum
				int int_temp = calendar.get(Calendar.DATE);
				// Packed decimal: tens in the high nibble, units in the low one, e.g. day 28 gives
				// 8 + 2 * 16 = 40 (0x28).
				DLTimes[3] = (byte)(int_temp % 10 + int_temp / 10 * 16);
				int_temp = calendar.get(Calendar.MONTH)+1;
				DLTimes[4] = (byte)(int_temp % 10 + int_temp / 10 * 16);
				int_temp = calendar.get(Calendar.YEAR);
				// Keeps only the last two digits of the year, e.g. 2024 - 2000 = 24, encoded as
				// 0x24.
				int_temp = int_temp - ((int_temp / 100) * 100); 
				DLTimes[5] = (byte)(int_temp % 10 + int_temp / 10 * 16);
			} else {
				//Beginn als ungeltig markieren 0xff
				DLTimes[3] = DLTimes[4] = DLTimes[5] = (byte)0xff;
			}
		
		
			// End date: last Sunday of October in the calendar's year at this point, which is next
			// year if the start was moved there.
			calendar.set(Calendar.MONTH,Calendar.OCTOBER);
			calendar.set(Calendar.DATE,31);
			while(calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)
				calendar.roll(Calendar.DAY_OF_MONTH, false);
		
			//Enddatum
			int int_temp = calendar.get(Calendar.DATE);
			DLTimes[6] = (byte)(int_temp % 10 + int_temp / 10 * 16);
			int_temp = calendar.get(Calendar.MONTH)+1;
			DLTimes[7] = (byte)(int_temp % 10 + int_temp / 10 * 16);
			int_temp = calendar.get(Calendar.YEAR);
			int_temp = int_temp - ((int_temp / 100) * 100);
			DLTimes[8] = (byte)(int_temp % 10 + int_temp / 10 * 16);
		
			// Bytes 9-14 repeat start and end for the following year, so the device still holds a
			// full period after the current one ends.
			calendar.roll(Calendar.YEAR, true);
			calendar.set(Calendar.MONTH,Calendar.MARCH);
			calendar.set(Calendar.DATE,31);
			while(calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)
				calendar.roll(Calendar.DAY_OF_MONTH, false);
		
			int_temp = calendar.get(Calendar.DATE);
			DLTimes[9] = (byte)(int_temp % 10 + int_temp / 10 * 16);
			int_temp = calendar.get(Calendar.MONTH)+1;
			DLTimes[10] = (byte)(int_temp % 10 + int_temp / 10 * 16);
			int_temp = calendar.get(Calendar.YEAR);
			//nur die letzten beiden Ziffern des Jahres
			int_temp = int_temp - ((int_temp / 100) * 100);
			DLTimes[11] = (byte)(int_temp % 10 + int_temp / 10 * 16);
		
			calendar.set(Calendar.MONTH,Calendar.OCTOBER);
			calendar.set(Calendar.DATE,31);
			while(calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)
				calendar.roll(Calendar.DAY_OF_MONTH, false);
		
			int_temp = calendar.get(Calendar.DATE);
			DLTimes[12] = (byte)(int_temp % 10 + int_temp / 10 * 16);
			int_temp = calendar.get(Calendar.MONTH)+1;
			DLTimes[13] = (byte)(int_temp % 10 + int_temp / 10 * 16);
			int_temp = calendar.get(Calendar.YEAR);
			int_temp = int_temp - ((int_temp / 100) * 100);
			DLTimes[14] = (byte)(int_temp % 10 + int_temp / 10 * 16);
	
		
			// Encodes every week profile in the model into 28 bytes, whether or not a lock uses
			// it; only the profiles named by a lock are sent.
			ArrayList weekprofiles_ids = get_list_of_weekprofiles();
			Hashtable<Integer, byte[]> weekprofiles =
				new Hashtable<Integer, byte[]>();
			for (int j = 0; j < weekprofiles_ids.size(); j++) {
				WeekProfileTimeMap wptimemap = 
					get_timemap_for_weekprofile(((WeekProfile)weekprofiles_ids.get(j)).get_id()); 
																			
				// Fourteen begin/end byte pairs. The pair order fixed by the calls below puts
				// first index 6 with period 0 at offset 0 and first index 6 with period 1 at
				// offset 14, so each 14-byte half fills exactly one row.
				byte[] wptimes = new byte[28];
				set_time(
					wptimemap.get_time(6, 0, true),
					wptimemap.get_time(6, 0, false),
					wptimes,
					0);
				set_time(
					wptimemap.get_time(0, 0, true),
					wptimemap.get_time(0, 0, false),
					wptimes,
					2);
				set_time(
					wptimemap.get_time(0, 1, true),
					wptimemap.get_time(0, 1, false),
					wptimes,
					4);
				set_time(
					wptimemap.get_time(1, 0, true),
						wptimemap.get_time(1, 0, false),
						wptimes,
						6);
						set_time(
					wptimemap.get_time(1, 1, true),
						wptimemap.get_time(1, 1, false),
						wptimes,
						8);
						set_time(
					wptimemap.get_time(2, 0, true),
						wptimemap.get_time(2, 0, false),
						wptimes,
						10);
						set_time(
					wptimemap.get_time(2, 1, true),
						wptimemap.get_time(2, 1, false),
						wptimes,
						12);
				set_time(
					wptimemap.get_time(6, 1, true),
					wptimemap.get_time(6, 1, false),
					wptimes,
					14);
				set_time(
					wptimemap.get_time(3, 0, true),
					wptimemap.get_time(3, 0, false),
					wptimes,
					16);
				set_time(
					wptimemap.get_time(3, 1, true),
					wptimemap.get_time(3, 1, false),
					wptimes,
					18);
				set_time(
					wptimemap.get_time(4, 0, true),
					wptimemap.get_time(4, 0, false),
					wptimes,
					20);
				set_time(
					wptimemap.get_time(4, 1, true),
					wptimemap.get_time(4, 1, false),
					wptimes,
					22);
				set_time(
					wptimemap.get_time(5, 0, true),
					wptimemap.get_time(5, 0, false),
					wptimes,
					24);
				set_time(
					wptimemap.get_time(5, 1, true),
					wptimemap.get_time(5, 1, false),
					wptimes,
					26);
				// Keyed by profile id, as lock.get_weekprofiles() is later used to look it up.
				weekprofiles.put(new Integer(((WeekProfile)weekprofiles_ids.get(j)).get_id()), wptimes);										
			}
			
			Hashtable<Integer, byte[]> yearprofiles = new Hashtable<Integer, byte[]>();
			// Only the list is copied; the profile objects are shared, so the cut applied here
			// affects the originals as well.
			ArrayList year_profile_list = (ArrayList)year_profiles_with_dates.clone();
			for (int k = 0; k < year_profile_list.size(); k++) {
				LockDaysProfile_withDates yprofile =
					(LockDaysProfile_withDates)year_profile_list.get(k);
				yprofile.cut_dates_list_for_load(); //Datumsliste fuer das Laden zuschneiden
				int yplength = yprofile.have_dates();
				// Rounds up to whole rows of seven dates at two bytes each, e.g. 9 dates give 2
				// rows, 28 bytes.
				yplength = (yplength / 7 + (yplength % 7 > 0 ? 1 : 0)) * 14;
				byte[] ypdates = new byte[yplength];
			
				int m = 0;
				// Each date uses two packed-decimal bytes, day then month, at offsets 2m and 2m +
				// 1.
				for (; m < yprofile.have_dates(); m++) {
					LockDaysDate date = yprofile.get_date(m); 
					int_temp = date.get_day();
					ypdates[m*2] = (byte)(int_temp % 10 + int_temp / 10 * 16);
					int_temp = date.get_month();
					ypdates[m*2+ 1] = (byte)(int_temp % 10 + int_temp / 10 * 16);
				}
				// m now counts bytes; the unused tail of the last row is filled with 0xFF, e.g. 18
				// of 28 bytes used leaves 10 padding bytes.
				m *= 2;
				for (; m < yplength; m++) {
					ypdates[m] = FF;
				}
				// Empty profiles are left out of the map, so a lock that links one gets no rows
				// and no permission link for it.
				if (yprofile.have_dates() > 0) //nur nicht leere Jahresprofile werden geladen.
					yearprofiles.put(new Integer(yprofile.get_id()), ypdates);									
			}
		  
	
			// Iterates the same table in the same key order as the sizing pass, so rows are
			// written for exactly the locks counted there.
			iterator = locks_to_load_data.keys();
			byte[] locks_adress = new byte[17];
			while(i < size)
			{
				// nextElement would throw NoSuchElementException if the size computed above
				// exceeded the rows this loop produces.
				Lock_toLoad lock = (Lock_toLoad)locks_to_load_data.get(iterator.nextElement());
			
				//Adresszeile des Zylinders aufbauen
				locks_adress[0] = 0x02;
				// locks_adress is rebuilt for every lock and reused both for the command header
				// and for the address row written below.
				byte[] temp = lock.get_nummer();
				locks_adress[1] = temp[0];
				locks_adress[2] = temp[1];
	
				// Same master key lookup as for the init rows; the address row carries the lock
				// number plus the master key bytes.
				I_MasterKey masterkey = (MasterKey)masterkeys.get(new Integer(lock.get_prog_key_id()));
			
				//Schliessanalge
				temp = masterkey.get_inner_number();
				locks_adress[3] = temp[0];
				locks_adress[4] = temp[1];
				locks_adress[5] = temp[2];
				//Masterkey
				temp = masterkey.get_random_number();
				locks_adress[6] = temp[0];
				locks_adress[7] = temp[1];
				locks_adress[8] = temp[2];
				locks_adress[9] = temp[3];
				locks_adress[10] = temp[4];
				//Replay key
				temp = masterkey.get_replay_to_random_number();
				locks_adress[11] = temp[0];
				locks_adress[12] = temp[1];
				locks_adress[13] = temp[2];
				locks_adress[14] = temp[3];
				locks_adress[15] = temp[4];
			
				// Byte 16 of the address row is zero.
				locks_adress[16] = 0x00; //keine para bzw. PZpl felder
		  
				ArrayList wp_ids = new ArrayList();
				ArrayList <Integer>yp_ids = new ArrayList<Integer>();
			
				// Same condition as in the sizing pass; if the two ever differ, the row count no
				// longer matches size.
				if (lock.has_timefunktions() && lock.get_amount_bonds() > 0) {
					//time and date list
					data[i][0] = 0x10; //Kommando messagetyp
					// The command header addresses this one lock by its number, with bit 0x20
					// added to the first number byte.
					data[i][1] = (byte)(locks_adress[1]|0x20); //nur fuer diesen Schliesser
																										 // + Nullmodus aktiv!
					for (int j = 2; j < 17; j++)
						data[i][j] = locks_adress[j]; 
					i++;
				
					// The shared daylight-saving row follows right after the header.
					for (int j = 0; j < 17; j++)
						data[i][j] = DLTimes[j];
				
					i++;
				
					// A lock's k-th week profile is sent under number k + 2, which is also the
					// value its permissions refer to in byte 16.
					wp_ids = lock.get_weekprofiles();
					for (int k = 0; k < wp_ids.size(); k++) {
						data[i][0] = 0x10; //Kommando messagetyp
						data[i][1] = 0x0; //Adresse alle Schliesser
							
						//diese Zylinderposition wird fuer das Laden von Wochenprofilen benutzt
						data[i][2] = (byte)(k+2); //Profilnummer
							
						//data wird doppelt beschrieben
						data[i+1][0] = data[i][0];
						data[i+1][1] = data[i][1];
						data[i+1][2] = data[i][2];
						
						// The 28 bytes are split as bytes 3-16 of two consecutive rows that share
						// the same first three bytes: m / 14 picks the row and m % 14 + 3 the
						// column.
						byte[] wptimes = weekprofiles.get(wp_ids.get(k));
						for (int m = 0; m < 28; m++) {
							data[i+(m / 14)][m % 14 + 3] = wptimes[m];
						}
						// Skips the two rows just filled.
						i += 2;									
					}
					
					// Copied into a typed list so entries can be replaced with null without
					// changing the lock's own list.
					ArrayList tmp_list = lock.get_yearprofiles();
					for (Object o: tmp_list) {
						yp_ids.add((Integer)o);
					}
					// Year profiles use number k + 2 shifted into the top three bits of byte 2,
					// e.g. k = 0 gives 0x40 and k = 1 gives 0x60; each of a profile's rows gets
					// the same header.
					for (int k = 0; k < yp_ids.size(); k++) {
						byte[] ypdates = yearprofiles.get(yp_ids.get(k));
						if (ypdates != null) {
							//data wird mehrfach beschrieben
							int m = 0;
							for (; m < ypdates.length / 14; m++) {
								data[i+m][0] = 0x10; //Kommando messagetyp
								data[i+m][1] = 0x0; //Adresse alle Schliesser
								//diese Zylinderposition wird fuer das Laden von Jahresprofilen benutzt
								data[i+m][2] = (byte)(((k+2) << 5)); //Profilnummer
							}
						
							// Dates are laid out like week profiles, 14 bytes per row in bytes
							// 3-16.
							for (m = 0; m < ypdates.length; m++)
								data[i + (m / 14)][m % 14 + 3] = ypdates[m];
					
							// Advances by the number of rows this profile filled, which equals the
							// count added for it in the sizing pass.
							i += ypdates.length / 14;
						} else //auf nicht vorhandende yeraprofile wird kein link geschickt
							yp_ids.set(k, null);
					}
				}
				// The address row comes after the lock's time rows, or directly after the previous
				// lock's rows when there are none.
				for (int j = 0; j < 17; j++)
					data[i][j] = locks_adress[j];
			
				i++;
			
				// One row per permission, written right after the address row; the count must
				// match get_amount_bonds used for sizing.
				ArrayList lockspermissions = my_model.get_permissions_for_lock(lock.get_ID());
				for (int j = 0; j < lockspermissions.size(); j++) {
					data[i][0] = 0x02;
					LocksPermission lpermission = (LocksPermission)lockspermissions.get(j);
					LoadableMedium medium = lpermission.get_medium();
					// Only a medium that is both Keyable and Codeable skips this block, leaving
					// bytes 1-15 of the row zero. Any other medium that is not Keyable is cast to
					// Codeable, so a medium that is neither would throw ClassCastException.
					if (!(medium instanceof Keyable) || !(medium instanceof Codeable)){
						// Code rows: byte 1 is 0x80, byte 2 zero, digits from byte 3 on via
						// get_hex_codevalue, and any non-digit character throws
						// IllegalArgumentException.
						if (medium instanceof Keyable == false) {
							//Codierer
							data[i][1] = (byte)0x80;
							data[i][2] = 0x00; //keine Basis Emulation
							char code[] = ((Codeable)medium).get_code().toCharArray();
							for (int k = 0; k < code.length; k++)
								data[i][k+3] = get_hex_codevalue(code[k]);
							// Unused digit places and bytes 9-15 are 0xFF, e.g. a 4-digit code
							// fills bytes 3-6 and leaves 7 and 8 as 0xFF.
							if (code.length < 6)
								data[i][8] = FF; //Rest ungueltig markieren
							if (code.length < 5)
								data[i][7] = FF;
							data[i][9] = FF;
							data[i][10] = FF;
							data[i][11] = FF;
							data[i][12] = FF;
							data[i][13] = FF;
							data[i][14] = FF;
							data[i][15] = FF;
						} else {
							//Schlüssel
							data[i][1] = 0x00;
							// Key rows: byte 1 zero, byte 2 0xC0 for a permanent and 0x40 for a
							// non-permanent permission, then the key's three inner-number, five
							// random-number and five reply bytes.
							if (lpermission.is_permanent())
								data[i][2] = (byte)0xC0; //permanenter Schlüssel
							else
								data[i][2] = 0x40; //nicht permanenter Schlüssel
							Keyable key = (Keyable)medium;
							//Schliessanalge
							temp = key.get_inner_number();
							data[i][3] = temp[0];
							data[i][4] = temp[1];
							data[i][5] = temp[2];
							//Masterkey
							temp = key.get_random_number();
							data[i][6] = temp[0];
							data[i][7] = temp[1];
							data[i][8] = temp[2];
							data[i][9] = temp[3];
							data[i][10] = temp[4];
							//Replay key
							temp = key.get_replay_to_random_number();
							data[i][11] = temp[0];
							data[i][12] = temp[1];
							data[i][13] = temp[2];
							data[i][14] = temp[3];
							data[i][15] = temp[4];
						}
					}
				
					if (lock.has_timefunktions()) {
							// Profile links use the lock's own numbering: position + 2, or 0 when
							// the profile is not sent with this lock. Year profiles that were set
							// to null above are never found.
							int wp_nr = wp_ids.indexOf(new Integer(lpermission.get_weekprofile_id()));
							int yp_nr = yp_ids.indexOf(new Integer(lpermission.get_yearprofile_id()));
						// Year number in the top three bits and week number in the low bits, e.g.
						// week index 1 and year index 0 give (2 << 5) | 3 = 67 (0x43).
						data[i][16] = 
						 (byte)(
								(yp_nr >= 0 ? yp_nr + 2: 0) << 5
								|(wp_nr >= 0 ? wp_nr + 2: 0)
								);
					} else {
						data[i][16] = 0;
					}
				
					// A deactivated medium keeps its row but gets bit 0x20 set in byte 2.
					if (medium.is_deactivated())
						//benutzer ist deaktiviert
						data[i][2] |= (byte)0x20;
					// One row per permission, so the index ends on the first row of the next lock.
					i++;
				}
			}
			return data;
		}

		/**
		 * Reads received data into a new list, so rows from an earlier read are dropped; the
		 * evaluation methods read whatever the list holds when they run.
		 */
		private void get_data_from_transfer_device(String port) {
			Locale l = new Locale(getSKMProperty("language", System.getProperty("user.language", "de")));
			td_handler = new TD_Handler(port, new JavaxSerialPortAdapter(l),l);
			readed_td_data = new ArrayList<byte[][]>();
			// The handler fills readed_td_data; write_readed_protocols_in_DB and
			// set_feedback_from_locks parse it afterwards.
			td_handler.get_data_from_TD(readed_td_data);
		}
	
	/**
	 * Builds one protocol request row per lock: the lock's address row with bit 0x40 set in byte
	 * 1, the bit write_readed_protocols_in_DB expects in a header, and the event count in byte 16.
	 */
	protected byte[][] make_protocol_fetches_to_load(
		ArrayList locks, //<-(Lock)
		int events_per_lock
		) throws ModelException {
			byte[][] data = new byte[locks.size()][17];
			// The count is sent in units of four events, with integer division, e.g. 100 gives 25
			// and 3 gives 0.
			byte epr = (byte)(events_per_lock / 4);
				
			Hashtable<Integer, I_MasterKey> masterkeys = 
				new Hashtable<Integer, I_MasterKey>();
			ArrayList list_of_masterkeys = get_list_of_master_keys((byte) 40);

			int i;
			for (i = 0; i < list_of_masterkeys.size(); i++) {
				I_MasterKey masterkey = (I_MasterKey)list_of_masterkeys.get(i);
				masterkeys.put(new Integer(masterkey.get_id()),masterkey);
			}
					
			for(i = 0; i < locks.size(); i++){
				Lock lock = (Lock)locks.get(i);
							
				//alle zylinder initialisieren.
				data[i][0] = 0x02;
				byte[] temp = lock.get_nummer();
				// Only the first number byte is flagged; byte 2 stays as stored for the lock.
				data[i][1] = (byte)(temp[0] | 0x40); //makiere als mit protokoll versorgt!
				data[i][2] = temp[1];
					
				I_MasterKey masterkey = (MasterKey)masterkeys.get(new Integer(lock.get_prog_key_id()));
							
				//Schliessanalge
				temp = masterkey.get_inner_number();
				data[i][3] = temp[0];
				data[i][4] = temp[1];
				data[i][5] = temp[2];
				//Masterkey
				temp = masterkey.get_random_number();
				data[i][6] = temp[0];
				data[i][7] = temp[1];
				data[i][8] = temp[2];
				data[i][9] = temp[3];
				data[i][10] = temp[4];
				//Replay key
				temp = masterkey.get_replay_to_random_number();
				data[i][11] = temp[0];
				data[i][12] = temp[1];
				data[i][13] = temp[2];
				data[i][14] = temp[3];
				data[i][15] = temp[4];
					
				// Every lock gets the same count.
				data[i][16] = epr; //number of events to read
			}
				return data;
	}
			
	/**
	 * Generiert den Bytestring Beginn-/Endzeit in ByteArray[28]
	 */
	protected void set_time(Time_ begin, Time_ end, byte[] times,int begin_position) {
		// A missing begin time marks the whole period with 0xE3 in both bytes; when begin is set,
		// end must be set too, or convert_time throws NullPointerException.
		if (begin != null) {
			times[begin_position] = convert_time(begin); 
			times[begin_position + 1] = convert_time(end);
		} else { //Periode ist ungültig
			//0xE3 kennzeichnet eine ungueltige Periode
			times[begin_position] = (byte)0xE3;
			times[begin_position + 1] = (byte)0xE3;
		}
	}
			
	/**
	 * Generiert 1 Byte darstellung der Beginn bzw. Endzeit
	 */
	private byte convert_time(Time_ t) {
		// Minutes 15, 30 and 45 become 1, 2 and 3; any other value, including 0, is used as it is.
		int minuten = t.get_minutes();
			if (minuten == 15)
				minuten = 1;
			else if (minuten == 30)
				minuten = 2;
			else if (minuten == 45)
				minuten = 3;
				
			// The minute code goes into the top two bits, above the packed-decimal hour.
			minuten = minuten << 6;			
				
			// E.g. 13:30 gives hour 1 << 4 + 3 = 0x13 plus 2 << 6 = 0x80, together 0x93.
			return (byte)((t.get_hours() / 10 << 4) + t.get_hours() % 10 + minuten);		
	}

	/**
	 * Konvertiert den übergebenen char in das entsprechende Byte.
	 */
	protected byte get_hex_codevalue(char c) {
		// Maps each digit to a byte in 0x21-0x2A, the range haveCode accepts;
		// get_codedigit_as_string is the exact inverse.
		if (c == '0')
			return 0x21;
		if (c == '1')
			return 0x25;
		if (c == '2')
			return 0x22;
		if (c == '3')
			return 0x28;
		if (c == '4')
			return 0x26;
		if (c == '5')
			return 0x23;
		if (c == '6')
			return 0x29;
		if (c == '7')
			return 0x27;
		if (c == '8')
			return 0x24;
		if (c == '9')
			return 0x2a;
			
		// Any character other than '0'-'9' is rejected, which also aborts building the load rows.
		throw new IllegalArgumentException("char '"+c+"' is unknown.");
	}

	/**
	 * Konvertiert den übergebenen byte in das entsprechende String.
	 */
	protected String get_codedigit_as_string(byte digit) {
		// Inverse of get_hex_codevalue, used when decoding codes from protocol rows.
		if (digit == 0x21)
			return "0";
		if (digit == 0x25)
			return "1";
		if (digit == 0x22)
			return "2";
		if (digit == 0x28)
			return "3";
		if (digit == 0x26)
			return "4";
		if (digit == 0x23)
			return "5";
		if (digit == 0x29)
			return "6";
		if (digit == 0x27)
			return "7";
		if (digit == 0x24)
			return "8";
		if (digit == 0x2a)
			return "9";
			
		// A byte outside the ten digit codes throws; get_code_id only reads optional digits after
		// checking the range first.
		throw new IllegalArgumentException("code for '" + digit + "' is unknown.");
	}
	
}
