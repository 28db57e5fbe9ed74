/*
 * Defines every request the view may make of the controller: application settings, opening, saving
 * and locking mandant files, and listing, creating, renaming and deleting persons, locks, lock
 * groups, keys, codes and time profiles, plus exchanges with the transfer device. Most data
 * methods declare ModelException, so failures from the model reach the view as checked exceptions.
 * Lists come back as raw ArrayList or Vector without element types, so callers must cast the
 * elements. Several transfer-device calls return nothing, and their outcome is read through
 * separate methods such as key_is_readed, data_is_sended and get_progress_status.
 */
package interfaces;

import exceptions.ModelException;

import interfaces.container.AnswerToCheckPrecondition;
import interfaces.container.Lock;
import interfaces.container.LockDaysDate;
import interfaces.container.Medium;
import interfaces.container.MediumType;
import interfaces.container.WeekProfileTimeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * <code>Controllable</code> - the controller as the view sees it.
 */
public interface Controllable
{
	/** Opens the main window of the view. */
	public void start();

	// Application and settings
	public String getSKMProperty(String key, String default_value);
	/**
	 * In AbstractControl_2 each call rewrites the whole settings file.
	 */
	public void setSKMProperty(String key, String value);
	public String get_application_version_full();
	public String get_application_revision();
	/** @return the folder the application runs in */
	public String getStammpfad();
	/** @return the file filter for mandant files (*.sec) */
	public FileFilter get_SEC_FileFilter();
	public boolean is_readonly_mode();
	/**
	 * In AbstractControl_2 this is only a stored flag that nothing there checks.
	 */
	public void set_readonly_mode(boolean read_only);

	// Mandant
	/** @return the lock file if the mandant file is locked by another process, otherwise null */
	public File mandantfile_is_locked(File f);
	/**
	 * AbstractControl_2 calls remove_mandantfiles_lock and then lock_mandantfile after a save-as,
	 * and calls remove_mandantfiles_lock after every close, including after open_new_mandant,
	 * which takes no lock. Implementations must therefore cope with removing when no lock is held.
	 */
	public void lock_mandantfile(File f);
	public void remove_mandantfiles_lock();
	/** @return 0 if opened, 2 if the mandant needs a password, 3 if the password is wrong */
	public int open_mandant(File f, String user, String password, String mandant_password) throws ModelException;
	public void open_new_mandant(String name) throws ModelException;
	public void close_mandant() throws ModelException;
	public void mandant_save() throws ModelException;
	public void mandant_save_as(File f) throws ModelException;
	public boolean mandant_have_changes();
	public boolean mandant_is_new();
	public boolean mandant_is_opened();
	public String getMandantName();
	public String get_mandants_password();
	public void set_mandants_password(String new_password);
	public String get_mandant_property(String key, String default_value);
	public void set_mandant_property(String key, String value);
	public int mandant_have_persons() throws ModelException;
	public int mandant_have_locks() throws ModelException;
	public int mandant_have_lockgroups() throws ModelException;
	public int mandant_have_codes() throws ModelException;
	public int get_max_amount_persons();
	public int get_max_amount_lockgroups();
	public int get_max_amount_codes();
	public int get_max_amount_masterkeys();

	// Persons
	public void set_person_filter(boolean and_link, String name, String forename, String personal_nr, String medium_name, String medium_type, String persongroup_id,
			String abteilung, String kstelle, String plz, String ort, String telefon, String email, String notiz);
	public ArrayList get_list_of_persons() throws ModelException;
	public ArrayList get_list_of_personMajorGroups() throws ModelException;
	public ArrayList get_list_of_persongroups(int personmajorgroup_id) throws ModelException;
	public I_PersonGroup get_group(int person_id) throws ModelException;
	public AnswerToCheckPrecondition check_new_person_precondition(String name, String forename, String personal_nr) throws ModelException;
	public AnswerToCheckPrecondition check_new_person_name_precondition(String name, String forename) throws ModelException;
	public AnswerToCheckPrecondition check_new_personal_nr_precondition(String personal_nr) throws ModelException;
	public void rename_person(int person_id, String name, String forename) throws ModelException;
	public void set_new_personal_number(int person_id, String personal_nr) throws ModelException;
	public void delete_person(int person_id) throws ModelException;
	public Medium get_persons_medium(int person_id) throws ModelException;
	public void assign_medium_to_person(Medium medium, int person_id) throws ModelException;
	public void revoke_persons_medium(int person_id) throws ModelException;

	// Locks
	public void set_lock_filter(boolean and_link, String lock_nr, String name, String amount_memory, Boolean is_initialized, String prog_key_id, Boolean data_is_loaded,
			String auto_week_profile_id, Boolean have_data_recived, String auto_lockdays_profile_id, String ema, String lockgroup_id);
	public ArrayList get_list_of_locks(boolean option) throws ModelException;
	public Lock get_lock(int lock_id) throws ModelException;
	public int get_lock_id(String name) throws ModelException;
	public AnswerToCheckPrecondition check_new_lockname_precondition(String name) throws ModelException;
	public void rename_lock(int lock_id, String new_name) throws ModelException;
	public void delete_lock(int lock_id) throws ModelException;
	public ArrayList get_lock_persons_permissions(int lock_id) throws ModelException;
	public ArrayList get_persons_ids_for_lock(int lock_id) throws ModelException;

	// Lock groups
	public ArrayList get_list_of_lockMajorGroups() throws ModelException;
	public ArrayList get_list_of_lockgroups(int lockmajorgroup_id) throws ModelException;
	public AnswerToCheckPrecondition check_new_lockgroupname_precondition(String name) throws ModelException;
	public void insert_lockgroup(String name, int lockmajorgroup_id) throws ModelException;
	public void rename_lockgroup(int lockgroup_id, String new_name) throws ModelException;
	public void delete_lockgroup(int lockgroup_id) throws ModelException;
	public boolean lock_is_member_of_lockgroup(int lockgroup_id, int lock_id) throws ModelException;
	public void add_member_to_lockgroup(int lockgroup_id, int lock_id) throws ModelException;
	public void delete_member_from_lockgroup(int lockgroup_id, int lock_id) throws ModelException;
	public ArrayList get_lockgroup_persons_permissions(int lockgroup_id) throws ModelException;

	// Master keys and keys
	public ArrayList get_list_of_master_keys(byte sort_by) throws ModelException;
	public AnswerToCheckPrecondition check_new_keyname_precondition(String name) throws ModelException;
	/**
	 * A key is checked by its inner-number bytes, not by its name; names have their own check in
	 * check_new_keyname_precondition.
	 */
	public AnswerToCheckPrecondition check_new_key_precondition(byte[] inner_nr) throws ModelException;
	/**
	 * Master keys and ordinary keys take the same five values and differ only in the method
	 * called.
	 */
	public void insert_master_key(String name, byte[] inner_nr, byte[] random_nr, byte[] replay_to_rn, MediumType type) throws ModelException;
	public void insert_key(String name, byte[] inner_nr, byte[] random_nr, byte[] replay_to_rn, MediumType type) throws ModelException;
	public void rename_key(int key_id, String new_name) throws ModelException;
	public void delete_key(int key_id) throws ModelException;
	public void key_set_deactivated(int key_id, Date deactivated_on) throws ModelException;
	public ArrayList get_list_of_access_keys(boolean free_keys, boolean assigned_keys, boolean deactivated_keys, byte sort_by) throws ModelException;

	// Codes
	public ArrayList get_list_of_access_codes(boolean free_codes, boolean assigned_codes, boolean deactivated_codes, byte sort_by) throws ModelException;
	public AnswerToCheckPrecondition check_new_code_precondition(String name, String code) throws ModelException;
	public AnswerToCheckPrecondition check_rename_code_precondition(String new_name) throws ModelException;
	public void insert_code(String name, String code, boolean is_visible) throws ModelException;
	public void reincarnate_code(int code_id, String name, boolean is_visible) throws ModelException;
	public void rename_code(int code_id, String new_name) throws ModelException;
	public void delete_code(int code_id) throws ModelException;
	public void code_set_deactivated(int code_id, Date deactivated_on) throws ModelException;

	// Week profiles
	public ArrayList get_list_of_weekprofiles() throws ModelException;
	public AnswerToCheckPrecondition check_new_weekprofilename_precondition(String name) throws ModelException;
	public void insert_weekprofile(String name) throws ModelException;
	public void rename_weekprofile(int weekprofile_id, String new_name) throws ModelException;
	public void delete_weekprofile(int weekprofile_id) throws ModelException;
	public WeekProfileTimeMap get_timemap_for_weekprofile(int weekprofile_id) throws ModelException;
	public void set_timemap_for_weekprofile(int weekprofile_id, WeekProfileTimeMap timemap) throws ModelException;

	// Lock-days profiles
	public ArrayList get_list_of_lockdayprofiles() throws ModelException;
	/** Reads the lock-days profiles with their dates; the controller keeps them for the load of the transfer device. */
	public ArrayList get_list_of_YP_with_dates() throws ModelException;
	public AnswerToCheckPrecondition check_new_lockdays_profilename_precondition(String name) throws ModelException;
	public void insert_lockdaysprofile(String name) throws ModelException;
	public void rename_lockdaysprofile(int lockdaysprofile_id, String new_name) throws ModelException;
	public void delete_lockdaysprofile(int lockdaysprofile_id) throws ModelException;
	public ArrayList get_dateslist_for_lockdaysprofile(int lockdaysprofile_id) throws ModelException;
	public void insert_lockdaysprofiles_date(int lockdaysprofile_id, LockDaysDate date) throws ModelException;
	public void update_lockdaysprofiles_date(LockDaysDate date) throws ModelException;
	public void delete_lockdaysprofiles_date(int date_id) throws ModelException;

	// Transfer device
	public Vector get_port_list();
	/**
	 * Returns nothing. Whether a key was read, and its bytes, are fetched afterwards through
	 * key_is_readed and get_readed_key.
	 */
	public void read_key(String port);
	public boolean key_is_readed();
	public byte[] get_readed_key();
	public void cancel_communication_with_TD();
	/**
	 * Returns an Exception as a status value rather than throwing it. Per NullException, an
	 * instance of that class marks a communication that ended without error.
	 */
	public Exception get_TD_Handler_Threade_exit_status();
	public int get_progress_status();
	public boolean data_is_sended();
	public boolean data_is_recived();
	/**
	 * Takes Hashtables of locks plus an int array of ids for the locks to initialize;
	 * Controllable_1_1 adds an ArrayList overload with the same name.
	 */
	public void send_data_to_transferdevice(Hashtable locks_to_init, int[] locks_to_init_ids, Hashtable locks_to_load_data, String port, boolean with_acknowledgment) throws ModelException;
	public void set_locks_are_initialized(Hashtable locks) throws ModelException;
	public void set_locks_data_is_loaded(Hashtable locks) throws ModelException;
	public void set_locks_have_data_recived(Hashtable locks) throws ModelException;
	/**
	 * Feedback is split into two calls: this one takes the port and returns nothing, and
	 * set_feedback_from_locks takes no port and returns an int.
	 */
	public void get_feedback_from_locks(String port) throws ModelException;
	public int set_feedback_from_locks() throws ModelException;
	/**
	 * Protocols follow the same split: fetches are sent and protocols are read with a port, and
	 * write_readed_protocols_in_DB, which takes no port, then returns them.
	 */
	public void send_protocol_fetches_to_transferdevice(ArrayList locks, int events_per_lock, String port) throws ModelException;
	public void get_protocols_from_transferdevice(String port) throws ModelException;
	/** @return the protocols (I_Protocol) read from the transfer device */
	public ArrayList write_readed_protocols_in_DB() throws ModelException;
}
