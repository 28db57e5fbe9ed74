/*
 * Provides the shared part of the SKM controllers. It holds the model and the view, loads the
 * settings file SKM.properties once in the constructor and rewrites it on every setSKMProperty
 * call. Most methods are one-line forwards to the same-named model method. The class is abstract
 * and implements Controllable without defining the mandant lock-file methods or the
 * transfer-device methods, so a concrete subclass must supply them; close_mandant and
 * mandant_save_as already call the lock methods around their model calls. The transfer-device
 * settings are static, so every controller in the running JVM shares them, and they are not
 * written to the settings file.
 */
package AbstractControl;

import exceptions.ModelException;

import interfaces.Controllable;
import interfaces.I_PersonGroup;
import interfaces.Modelable;
import interfaces.Viewable;
import interfaces.container.AnswerToCheckPrecondition;
import interfaces.container.Lock;
import interfaces.container.LockDaysDate;
import interfaces.container.Medium;
import interfaces.container.MediumType;
import interfaces.container.WeekProfileTimeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import javax.swing.filechooser.FileFilter;

/**
 * <code>AbstractControl_2</code> - base of the controllers: joins model and view,
 * keeps the settings of SKM.properties and hands the view's requests on to the model.
 */
public abstract class AbstractControl_2 implements Controllable {

	/** the settings file in the working folder, read and written by main.skm as well */
	public static final String SKM_PROPERTIES = "SKM.properties";

	// settings of the transfer device chosen last, kept while the program runs
	private static String last_used_port_name = null;
	/**
	 * These defaults hold until set_last_used_TD_capacity or set_last_used_TD_version is called.
	 * The port name above starts as null, so callers of get_last_used_port_name must handle that
	 * case.
	 */
	private static int last_used_TD_capacity = 2047;
	private static int last_used_TD_version = 1;

	/**
	 * Set only by the constructor and never checked for null; every forwarding method below
	 * dereferences it, so a null model fails on the first request with a NullPointerException.
	 */
	protected Modelable my_model;
	/**
	 * Used in this class only by start, to set the locale and open the main window.
	 */
	protected Viewable my_view;
	protected String application_version;
	protected String application_revision;
	/**
	 * Only stored and returned here; nothing in this class checks it before forwarding a change to
	 * the model.
	 */
	protected boolean read_only_mode = false;
	/** the lock-days profiles with dates (LockDaysProfile_withDates) for the load of the transfer device */
	protected ArrayList year_profiles_with_dates = new ArrayList();
	/**
	 * Filled once from SKM.properties in the constructor. If that file cannot be read it stays
	 * empty, and every getSKMProperty call then returns its default.
	 */
	protected Properties skm_properties = new Properties();

	/**
	 * The relative name SKM_PROPERTIES is resolved against the working folder. A missing or
	 * unreadable file is not an error: the IOException is printed and construction finishes with
	 * empty settings, so start still works through its language fallback.
	 */
	public AbstractControl_2(Modelable m, Viewable v, String application_version, String application_revision) {
		my_model = m;
		my_view = v;
		this.application_version = application_version;
		this.application_revision = application_revision;
		try {
			FileInputStream fis = new FileInputStream(SKM_PROPERTIES);
			skm_properties.load(fis);
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the language of SKM.properties as the view's locale and opens the main window.
	 */
	public void start() {
		// The language falls back in two steps: first the key language in SKM.properties, then the
		// JVM property user.language, then de. For example, with no language entry and
		// user.language set to en, the view gets Locale("en"). The locale is set before
		// open_main_window runs.
		my_view.setLocale(new Locale(getSKMProperty("language", System.getProperty("user.language", "de"))));
		my_view.open_main_window();
	}

	/**
	 * Reads only the in-memory copy, so changes that other processes make to the file after
	 * construction are not seen.
	 */
	public String getSKMProperty(String key, String default_value) {
		return skm_properties.getProperty(key, default_value);
	}

	/** Sets the property and writes SKM.properties. */
	public void setSKMProperty(String key, String value) {
		// The in-memory value is changed first and stays changed even if writing fails. Then the
		// whole property set, not just this key, is rewritten to SKM.properties, so each call
		// costs one full file write. A write failure is only printed and is never reported to the
		// caller.
		skm_properties.setProperty(key, value);
		try {
			FileOutputStream fos = new FileOutputStream(SKM_PROPERTIES);
			skm_properties.store(fos, "");
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static accessors for the remembered transfer-device settings. They do no validation, so any
	 * int may be stored as capacity or version, and a null port name is accepted.
	 */
	public static String get_last_used_port_name() { return last_used_port_name; }
	public static void set_last_used_port_name(String port) { last_used_port_name = port; }
	public static int get_last_used_TD_capacity() { return last_used_TD_capacity; }
	public static void set_last_used_TD_capacity(int capacity) { last_used_TD_capacity = capacity; }
	/** @return 1: TD 3.3 to 3.9, 2: TD from 4.0, 3: online converter */
	public static int get_last_used_TD_version() { return last_used_TD_version; }
	public static void set_last_used_TD_version(int version) { last_used_TD_version = version; }

	/**
	 * Joins version and revision with a dot: version "2" and revision "15" give "2.15". A null
	 * part shows as the text null.
	 */
	public String get_application_version_full() {
		return application_version + "." + application_revision;
	}

	public String get_application_revision() {
		return application_revision;
	}

	/**
	 * Returns the JVM's user.dir, the folder against which relative file names such as
	 * SKM_PROPERTIES are resolved.
	 */
	public String getStammpfad() {
		return System.getProperty("user.dir");
	}

	public FileFilter get_SEC_FileFilter() {
		// A new filter object is built on each call. Directories are always accepted so the file
		// chooser can still move into folders. File names are matched case-insensitively, so
		// DATA.SEC passes while data.sec.bak does not.
		return new FileFilter() {
			public boolean accept(File f) {
				return f.isDirectory() || f.getName().toLowerCase().endsWith(".sec");
			}

			public String getDescription() {
				return "SKM (*.sec)";
			}
		};
	}

	public boolean is_readonly_mode() {
		return read_only_mode;
	}

	public void set_readonly_mode(boolean read_only) {
		read_only_mode = read_only;
	}

	/** Closes the mandant and removes its lock file. */
	public void close_mandant() throws ModelException {
		// The model is closed first. If it throws a ModelException, the lock file is not removed,
		// because the exception leaves before the next line runs.
		my_model.close_mandant();
		remove_mandantfiles_lock();
	}

	/** Saves the mandant into the file f, which is then the locked mandant file. */
	public void mandant_save_as(File f) throws ModelException {
		// The order is save, release the old lock, then lock the new file. If saving throws, the
		// exception propagates before either lock call, so the previously opened file keeps its
		// lock.
		my_model.mandant_save_as(f);
		remove_mandantfiles_lock();
		lock_mandantfile(f);
	}

	public ArrayList get_list_of_YP_with_dates() throws ModelException {
		// The model's list replaces the kept field on each call, and the field stays empty until
		// the first call. The same list object is returned, so changes the caller makes to it also
		// change the kept copy.
		year_profiles_with_dates = my_model.get_list_of_YP_with_dates();
		return year_profiles_with_dates;
	}

	/** used by Controll_1_1 */
	public ArrayList get_person_locks_permissions(int person_id) throws ModelException { return my_model.get_person_locks_permissions(person_id); }

	// Mandant
	public int open_mandant(File f, String user, String password, String mandant_password) throws ModelException { return my_model.open_mandant(f, user, password, mandant_password); }
	/**
	 * Like open_mandant above, every method from here to the end passes its arguments unchanged to
	 * the model and returns the model's result; any ModelException goes straight through to the
	 * caller.
	 */
	public void open_new_mandant(String name) throws ModelException { my_model.open_new_mandant(name); }
	public void mandant_save() throws ModelException { my_model.mandant_save(); }
	public boolean mandant_have_changes() { return my_model.mandant_have_changes(); }
	public boolean mandant_is_new() { return my_model.mandant_is_new(); }
	public boolean mandant_is_opened() { return my_model.mandant_is_opened(); }
	public String getMandantName() { return my_model.getMandantName(); }
	public String get_mandants_password() { return my_model.get_mandants_password(); }
	public void set_mandants_password(String new_password) { my_model.set_mandants_password(new_password); }
	public String get_mandant_property(String key, String default_value) { return my_model.get_mandant_property(key, default_value); }
	public void set_mandant_property(String key, String value) { my_model.set_mandant_property(key, value); }
	public int mandant_have_persons() throws ModelException { return my_model.mandant_have_persons(); }
	public int mandant_have_locks() throws ModelException { return my_model.mandant_have_locks(); }
	public int mandant_have_lockgroups() throws ModelException { return my_model.mandant_have_lockgroups(); }
	public int mandant_have_codes() throws ModelException { return my_model.mandant_have_codes(); }
	/**
	 * The limits only come from the model; no insert method in this class compares against them.
	 */
	public int get_max_amount_persons() { return my_model.get_max_amount_persons(); }
	public int get_max_amount_lockgroups() { return my_model.get_max_amount_lockgroups(); }
	public int get_max_amount_codes() { return my_model.get_max_amount_codes(); }
	public int get_max_amount_masterkeys() { return my_model.get_max_amount_masterkeys(); }

	// Persons
	public void set_person_filter(boolean and_link, String name, String forename, String personal_nr, String medium_name, String medium_type, String persongroup_id,
			String abteilung, String kstelle, String plz, String ort, String telefon, String email, String notiz) {
		// Nothing is checked or trimmed here. All fourteen values, nulls included, go to the model
		// unchanged.
		my_model.set_person_filter(and_link, name, forename, personal_nr, medium_name, medium_type, persongroup_id, abteilung, kstelle, plz, ort, telefon, email, notiz);
	}
	public ArrayList get_list_of_persons() throws ModelException { return my_model.get_list_of_persons(); }
	public ArrayList get_list_of_personMajorGroups() throws ModelException { return my_model.get_list_of_personMajorGroups(); }
	public ArrayList get_list_of_persongroups(int personmajorgroup_id) throws ModelException { return my_model.get_list_of_persongroups(personmajorgroup_id); }
	public I_PersonGroup get_group(int person_id) throws ModelException { return my_model.get_group(person_id); }
	public AnswerToCheckPrecondition check_new_person_precondition(String name, String forename, String personal_nr) throws ModelException { return my_model.check_new_person_precondition(name, forename, personal_nr); }
	public AnswerToCheckPrecondition check_new_person_name_precondition(String name, String forename) throws ModelException { return my_model.check_new_person_name_precondition(name, forename); }
	public AnswerToCheckPrecondition check_new_personal_nr_precondition(String personal_nr) throws ModelException { return my_model.check_new_personal_nr_precondition(personal_nr); }
	public void rename_person(int person_id, String name, String forename) throws ModelException { my_model.rename_person(person_id, name, forename); }
	public void set_new_personal_number(int person_id, String personal_nr) throws ModelException { my_model.set_new_personal_number(person_id, personal_nr); }
	public void delete_person(int person_id) throws ModelException { my_model.delete_person(person_id); }
	public Medium get_persons_medium(int person_id) throws ModelException { return my_model.get_persons_medium(person_id); }
	public void assign_medium_to_person(Medium medium, int person_id) throws ModelException { my_model.assign_medium_to_person(medium, person_id); }
	public void revoke_persons_medium(int person_id) throws ModelException { my_model.revoke_persons_medium(person_id); }

	// Locks
	public void set_lock_filter(boolean and_link, String lock_nr, String name, String amount_memory, Boolean is_initialized, String prog_key_id,
			Boolean data_is_loaded, String auto_week_profile_id, Boolean have_data_recived, String auto_lockdays_profile_id, String ema, String lockgroup_id) {
		// The Boolean criteria are objects, so null can reach the model alongside true and false.
		// As with the person filter, none of the twelve values is validated here.
		my_model.set_lock_filter(and_link, lock_nr, name, amount_memory, is_initialized, prog_key_id, data_is_loaded, auto_week_profile_id, have_data_recived, auto_lockdays_profile_id, ema, lockgroup_id);
	}
	public ArrayList get_list_of_locks(boolean option) throws ModelException { return my_model.get_list_of_locks(option); }
	public Lock get_lock(int lock_id) throws ModelException { return my_model.get_lock(lock_id); }
	public int get_lock_id(String name) throws ModelException { return my_model.get_lock_id(name); }
	public AnswerToCheckPrecondition check_new_lockname_precondition(String name) throws ModelException { return my_model.check_new_lockname_precondition(name); }
	public void rename_lock(int lock_id, String new_name) throws ModelException { my_model.rename_lock(lock_id, new_name); }
	public void delete_lock(int lock_id) throws ModelException { my_model.delete_lock(lock_id); }
	public ArrayList get_lock_persons_permissions(int lock_id) throws ModelException { return my_model.get_lock_persons_permissions(lock_id); }
	public ArrayList get_persons_ids_for_lock(int lock_id) throws ModelException { return my_model.get_persons_ids_for_lock(lock_id); }

	// Lock groups
	public ArrayList get_list_of_lockMajorGroups() throws ModelException { return my_model.get_list_of_lockMajorGroups(); }
	public ArrayList get_list_of_lockgroups(int lockmajorgroup_id) throws ModelException { return my_model.get_list_of_lockgroups(lockmajorgroup_id); }
	public AnswerToCheckPrecondition check_new_lockgroupname_precondition(String name) throws ModelException { return my_model.check_new_lockgroupname_precondition(name); }
	public void insert_lockgroup(String name, int lockmajorgroup_id) throws ModelException { my_model.insert_lockgroup(name, lockmajorgroup_id); }
	public void rename_lockgroup(int lockgroup_id, String new_name) throws ModelException { my_model.rename_lockgroup(lockgroup_id, new_name); }
	public void delete_lockgroup(int lockgroup_id) throws ModelException { my_model.delete_lockgroup(lockgroup_id); }
	public boolean lock_is_member_of_lockgroup(int lockgroup_id, int lock_id) throws ModelException { return my_model.lock_is_member_of_lockgroup(lockgroup_id, lock_id); }
	public void add_member_to_lockgroup(int lockgroup_id, int lock_id) throws ModelException { my_model.add_member_to_lockgroup(lockgroup_id, lock_id); }
	public void delete_member_from_lockgroup(int lockgroup_id, int lock_id) throws ModelException { my_model.delete_member_from_lockgroup(lockgroup_id, lock_id); }
	public ArrayList get_lockgroup_persons_permissions(int lockgroup_id) throws ModelException { return my_model.get_lockgroup_persons_permissions(lockgroup_id); }

	// Master keys and keys
	public ArrayList get_list_of_master_keys(byte sort_by) throws ModelException { return my_model.get_list_of_master_keys(sort_by); }
	public AnswerToCheckPrecondition check_new_keyname_precondition(String name) throws ModelException { return my_model.check_new_keyname_precondition(name); }
	public AnswerToCheckPrecondition check_new_key_precondition(byte[] inner_nr) throws ModelException { return my_model.check_new_key_precondition(inner_nr); }
	public void insert_master_key(String name, byte[] inner_nr, byte[] random_nr, byte[] replay_to_rn, MediumType type) throws ModelException { my_model.insert_master_key(name, inner_nr, random_nr, replay_to_rn, type); }
	public void insert_key(String name, byte[] inner_nr, byte[] random_nr, byte[] replay_to_rn, MediumType type) throws ModelException { my_model.insert_key(name, inner_nr, random_nr, replay_to_rn, type); }
	public void rename_key(int key_id, String new_name) throws ModelException { my_model.rename_key(key_id, new_name); }
	public void delete_key(int key_id) throws ModelException { my_model.delete_key(key_id); }
	/**
	 * The Date is passed on as given; null is not filtered out here.
	 */
	public void key_set_deactivated(int key_id, Date deactivated_on) throws ModelException { my_model.key_set_deactivated(key_id, deactivated_on); }
	public ArrayList get_list_of_access_keys(boolean free_keys, boolean assigned_keys, boolean deactivated_keys, byte sort_by) throws ModelException { return my_model.get_list_of_access_keys(free_keys, assigned_keys, deactivated_keys, sort_by); }

	// Codes
	public ArrayList get_list_of_access_codes(boolean free_codes, boolean assigned_codes, boolean deactivated_codes, byte sort_by) throws ModelException { return my_model.get_list_of_access_codes(free_codes, assigned_codes, deactivated_codes, sort_by); }
	public AnswerToCheckPrecondition check_new_code_precondition(String name, String code) throws ModelException { return my_model.check_new_code_precondition(name, code); }
	public AnswerToCheckPrecondition check_rename_code_precondition(String new_name) throws ModelException { return my_model.check_rename_code_precondition(new_name); }
	public void insert_code(String name, String code, boolean is_visible) throws ModelException { my_model.insert_code(name, code, is_visible); }
	public void reincarnate_code(int code_id, String name, boolean is_visible) throws ModelException { my_model.reincarnate_code(code_id, name, is_visible); }
	public void rename_code(int code_id, String new_name) throws ModelException { my_model.rename_code(code_id, new_name); }
	public void delete_code(int code_id) throws ModelException { my_model.delete_code(code_id); }
	public void code_set_deactivated(int code_id, Date deactivated_on) throws ModelException { my_model.code_set_deactivated(code_id, deactivated_on); }

	// Week profiles
	public ArrayList get_list_of_weekprofiles() throws ModelException { return my_model.get_list_of_weekprofiles(); }
	public AnswerToCheckPrecondition check_new_weekprofilename_precondition(String name) throws ModelException { return my_model.check_new_weekprofilename_precondition(name); }
	public void insert_weekprofile(String name) throws ModelException { my_model.insert_weekprofile(name); }
	public void rename_weekprofile(int weekprofile_id, String new_name) throws ModelException { my_model.rename_weekprofile(weekprofile_id, new_name); }
	public void delete_weekprofile(int weekprofile_id) throws ModelException { my_model.delete_weekprofile(weekprofile_id); }
	/**
	 * Returns the model's time-map object directly; this class keeps no reference to it.
	 */
	public WeekProfileTimeMap get_timemap_for_weekprofile(int weekprofile_id) throws ModelException { return my_model.get_timemap_for_weekprofile(weekprofile_id); }
	public void set_timemap_for_weekprofile(int weekprofile_id, WeekProfileTimeMap timemap) throws ModelException { my_model.set_timemap_for_weekprofile(weekprofile_id, timemap); }

	// Lock-days profiles
	public ArrayList get_list_of_lockdayprofiles() throws ModelException { return my_model.get_list_of_lockdayprofiles(); }
	public AnswerToCheckPrecondition check_new_lockdays_profilename_precondition(String name) throws ModelException { return my_model.check_new_lockdays_profilename_precondition(name); }
	public void insert_lockdaysprofile(String name) throws ModelException { my_model.insert_lockdaysprofile(name); }
	public void rename_lockdaysprofile(int lockdaysprofile_id, String new_name) throws ModelException { my_model.rename_lockdaysprofile(lockdaysprofile_id, new_name); }
	public void delete_lockdaysprofile(int lockdaysprofile_id) throws ModelException { my_model.delete_lockdaysprofile(lockdaysprofile_id); }
	public ArrayList get_dateslist_for_lockdaysprofile(int lockdaysprofile_id) throws ModelException { return my_model.get_dateslist_for_lockdaysprofile(lockdaysprofile_id); }
	public void insert_lockdaysprofiles_date(int lockdaysprofile_id, LockDaysDate date) throws ModelException { my_model.insert_lockdaysprofiles_date(lockdaysprofile_id, date); }
	public void update_lockdaysprofiles_date(LockDaysDate date) throws ModelException { my_model.update_lockdaysprofiles_date(date); }
	public void delete_lockdaysprofiles_date(int date_id) throws ModelException { my_model.delete_lockdaysprofiles_date(date_id); }
}
