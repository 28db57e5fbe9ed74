package model_with_HSQLDB_1_8;

import exceptions.ModelException;
import exceptions.SECCORityException;

import interfaces.AccessCombiable;
import interfaces.Codeable;
import interfaces.Controllable;
import interfaces.I_LockAdditionalInfo;
import interfaces.I_PersonAdditionalInfo;
import interfaces.I_PersonGroup;
import interfaces.I_Personable_Lockable_Permission;
import interfaces.LoadableMedium;
import interfaces.Lockable;
import interfaces.MediumTypable;
import interfaces.Modelable_1_8;
import interfaces.container.AccessCode;
import interfaces.container.AccessCombicode;
import interfaces.container.AccessKey;
import interfaces.container.AnswerToCheckPrecondition;
import interfaces.container.AnswerToCheckPrecondition_1_1;
import interfaces.container.Code;
import interfaces.container.Lock;
import interfaces.container.LockAdditionalInfo;
import interfaces.container.LockDaysDate;
import interfaces.container.LockDaysProfile;
import interfaces.container.LockDaysProfile_withDates;
import interfaces.container.LockGroup;
import interfaces.container.LockMajorGroup;
import interfaces.container.LockNumber;
import interfaces.container.Lock_Persons_Permission;
import interfaces.container.LockableIndex;
import interfaces.container.LockableType;
import interfaces.container.Lockable_Personable_Permission;
import interfaces.container.LocksPermission;
import interfaces.container.MasterKey;
import interfaces.container.Medium;
import interfaces.container.MediumType;
import interfaces.container.Person;
import interfaces.container.PersonAdditionalInfo;
import interfaces.container.PersonGroup;
import interfaces.container.PersonMajorGroup;
import interfaces.container.PersonSecurityArea_Relation;
import interfaces.container.Person_Lock_Permission;
import interfaces.container.PersonableIndex;
import interfaces.container.PersonableType;
import interfaces.container.Personable_Lockable_Permission;
import interfaces.container.SecurityArea;
import interfaces.container.SecurityAreaNumber;
import interfaces.container.SecurityAreasKindOfRights;
import interfaces.container.SecurityAreasRelation;
import interfaces.container.Time_;
import interfaces.container.WeekProfile;
import interfaces.container.WeekProfileTimeMap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.HexFormat;

/**
 * <code>HSQLDB_Local_Model_1_8</code> - the model: a locking plan (Mandant) is an HSQLDB database in a temporary folder.
 * Its .sec file is the database's SQL script (written by HSQLDB's SCRIPT command); opening copies it as the
 * .script file of a new temporary database. The tables are in schema.sql beside this class.
 */
public class HSQLDB_Local_Model_1_8 implements Modelable_1_8
{
	/**
	 * Stamped into every mandant on creation and on each save; open_mandant refuses a mandant
	 * whose major.minor is higher.
	 */
	public static final String MODEL_VERSION = "1.8";

	// fixed limits of the locking system; 900 addresses per master key (see Controll_1_4)
	private static final int MAX_PERSONS = 10000;
	private static final int MAX_LOCKGROUPS = 500;
	private static final int MAX_CODES = 1000;
	private static final int MAX_COMBICODES = 1000;
	private static final int MAX_MASTERKEYS = 10;
	/**
	 * 9000 in all; divided by MAX_MASTERKEYS again it gives the 900 addresses each master key has.
	 */
	private static final int MAX_LOCKS_AND_SECURITY_AREAS = 900 * MAX_MASTERKEYS;
	/** the largest memory of a lock (255, 511 or 2000 permissions) */
	private static final int MAX_LOCK_MEMORY = 2000;

	// keys of the plan's own entries in MANDANT_PROPERTIES
	private static final String P_MODEL_VERSION = "skm.model_version";
	/**
	 * Holds five dot-separated numbers, as open_new_mandant builds them and
	 * get_mandant_creator_version reads them.
	 */
	private static final String P_CREATOR_VERSION = "skm.creator_version";
	/**
	 * Its value is compared as it stands with the password given to open_mandant.
	 */
	private static final String P_PASSWORD = "skm.mandant_password";

	/**
	 * person_of reads these columns by position, so their order must not change.
	 */
	private static final String PERSON_COLUMNS = "P.ID, P.NAME, P.FORENAME, P.PERSONAL_NR, P.MEDIUM_TYPE";
	/**
	 * lock_of reads these by position; the last column is true while data are loaded but no
	 * feedback has been received.
	 */
	private static final String LOCK_COLUMNS = "L.ID, L.NAME, L.AMOUNT_MEMORY, L.HAVE_TIME_FUNCTIONS, L.EMA, L.MULTIROW, L.AUTO_WEEKPROFILE_ID, "
			+ "L.AUTO_LOCKDAYSPROFILE_ID, L.LOCK_NR, L.MASTERKEY_ID, L.IS_INITIALIZED, L.DATA_MODIFIED, (L.DATA_IS_LOADED AND NOT L.HAVE_DATA_RECIVED)";
	/** the permissions that a lock holds: its own and those of its lock groups (the lock's ID twice) */
	private static final String PERMISSIONS_OF_LOCK =
			"((LOCKABLE_TYPE = 1 AND LOCKABLE_ID = ?) OR (LOCKABLE_TYPE = 2 AND LOCKABLE_ID IN (SELECT LOCKGROUP_ID FROM LOCKGROUP_MEMBERS WHERE LOCK_ID = ?)))";

	// the conditions of the filters, in the order of the setters' arguments
	private static final String[] PERSON_FILTER = {
		"LOWER(P.NAME) LIKE LOWER(?)", "LOWER(P.FORENAME) LIKE LOWER(?)", "LOWER(P.PERSONAL_NR) LIKE LOWER(?)",
		"LOWER(COALESCE((SELECT M.NAME FROM ACCESS_KEYS M WHERE P.MEDIUM_TYPE IN (2, 3) AND M.ID = P.MEDIUM_ID), (SELECT M.NAME FROM ACCESS_CODES M WHERE P.MEDIUM_TYPE = 4 AND M.ID = P.MEDIUM_ID),"
			+ " (SELECT M.NAME FROM ACCESS_COMBICODES M WHERE P.MEDIUM_TYPE IN (5, 6) AND M.ID = P.MEDIUM_ID))) LIKE LOWER(?)", // the medium's name
		"CAST(P.MEDIUM_TYPE AS VARCHAR(11)) LIKE ?", "CAST(P.PERSONGROUP_ID AS VARCHAR(11)) LIKE ?",
		"LOWER(P.ABTEILUNG) LIKE LOWER(?)", "LOWER(P.KOSTENSTELLE) LIKE LOWER(?)", "LOWER(P.PLZ) LIKE LOWER(?)", "LOWER(P.ORT) LIKE LOWER(?)",
		"LOWER(P.TELEFON) LIKE LOWER(?)", "LOWER(P.EMAIL) LIKE LOWER(?)", "LOWER(P.NOTIZ) LIKE LOWER(?)"};
	/**
	 * The order must match set_lock_filter's arguments. Boolean values are compared with =, the
	 * others with LIKE; the last matches a lock that is a member of any lock group whose ID fits.
	 */
	private static final String[] LOCK_FILTER = {
		"RAWTOHEX(L.LOCK_NR) LIKE ?", "LOWER(L.NAME) LIKE LOWER(?)", "CAST(L.AMOUNT_MEMORY AS VARCHAR(11)) LIKE ?", "L.IS_INITIALIZED = ?",
		"CAST(L.MASTERKEY_ID AS VARCHAR(11)) LIKE ?", "L.DATA_IS_LOADED = ?", "CAST(L.AUTO_WEEKPROFILE_ID AS VARCHAR(11)) LIKE ?",
		"L.HAVE_DATA_RECIVED = ?", "CAST(L.AUTO_LOCKDAYSPROFILE_ID AS VARCHAR(11)) LIKE ?", "LOWER(CAST(L.EMA AS VARCHAR(5))) LIKE LOWER(?)",
		"L.ID IN (SELECT LOCK_ID FROM LOCKGROUP_MEMBERS WHERE CAST(LOCKGROUP_ID AS VARCHAR(11)) LIKE ?)"};

	/**
	 * Must be attached before open_new_mandant, which asks it for the application version.
	 */
	private Controllable my_controll;
	/**
	 * Null while no mandant is opened; mandant_is_opened and mandant_is_new test it.
	 */
	private Connection con;
	/**
	 * Holds the temporary database of the opened mandant; close_mandant deletes its files.
	 */
	private File tmp_dir;
	/** the .sec file, null while the mandant is new */
	private File mandant_file;
	private String mandant_name;
	/**
	 * Set by every changing statement, even one that matches no row; cleared on open, save and
	 * close.
	 */
	private boolean changes;
	/**
	 * Null means no condition; the args list holds the values for its placeholders in the same
	 * order.
	 */
	private String person_filter;
	private ArrayList<Object> person_filter_args = new ArrayList<Object>();
	private String lock_filter;
	private ArrayList<Object> lock_filter_args = new ArrayList<Object>();

	public HSQLDB_Local_Model_1_8()
	{
	}

	public void attachControll(Controllable c)
	{
		my_controll = c;
	}

	/*
	 * ============================== SQL helpers ==============================
	 */

	private PreparedStatement prepare(String sql, Object[] args) throws SQLException
	{
		// Placeholders are numbered from 1, so args[k] binds to parameter k + 1. The caller must
		// close the statement.
		PreparedStatement ps = con.prepareStatement(sql);
		for (int k = 0; k < args.length; k++)
			ps.setObject(k + 1, args[k]);
		return ps;
	}

	/** the rows of a query, each as the array of its columns */
	private ArrayList<Object[]> rows(String sql, Object... args) throws ModelException
	{
		// Both statement and result set are closed here; an SQLException reaches callers as a
		// ModelException.
		try (PreparedStatement ps = prepare(sql, args); ResultSet rs = ps.executeQuery())
		{
			ArrayList<Object[]> list = new ArrayList<Object[]>();
			int n = rs.getMetaData().getColumnCount();
			while (rs.next())
			{
				Object[] r = new Object[n];
				for (int k = 0; k < n; k++)
					r[k] = rs.getObject(k + 1);
				list.add(r);
			}
			return list;
		}
		catch (SQLException e)
		{
			throw new ModelException("database_error", e);
		}
	}

	/** the first row of a query, null if there is none */
	private Object[] row(String sql, Object... args) throws ModelException
	{
		ArrayList<Object[]> list = rows(sql, args);
		return list.isEmpty() ? null : list.get(0);
	}

	private int number(String sql, Object... args) throws ModelException
	{
		// The query must give a row: with none, row returns null and this throws a
		// NullPointerException. A null value reads as 0.
		return i(row(sql, args)[0]);
	}

	/** runs a changing statement and returns the ID that an INSERT generated (else 0) */
	private int exec(String sql, Object... args) throws ModelException
	{
		try (PreparedStatement ps = prepare(sql, args))
		{
			ps.executeUpdate();
			// Marks the mandant changed even when no row was affected.
			changes = true;
		}
		catch (SQLException e)
		{
			throw new ModelException("database_error", e);
		}
		// Only statements that begin with the uppercase word INSERT ask HSQLDB's IDENTITY() for
		// the generated key, the last one of this connection.
		return sql.startsWith("INSERT") ? number("CALL IDENTITY()") : 0;
	}

	private static int i(Object o)
	{
		// A SQL NULL reads as 0, so missing IDs and profile IDs become the 0 that means none.
		return (o == null) ? 0 : ((Number) o).intValue();
	}

	private static boolean b(Object o)
	{
		// Null and FALSE both read as false.
		return Boolean.TRUE.equals(o);
	}

	private static String s(Object o)
	{
		// A SQL NULL reads as an empty string.
		return (o == null) ? "" : (String) o;
	}

	private static ArrayList<Integer> ids(ArrayList<Object[]> rows)
	{
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (Object[] r : rows)
			list.add(Integer.valueOf(i(r[0])));
		return list;
	}

	/** the condition of a filter: the conditions of the given (not null) values, linked by AND or OR; null if none is given */
	private static String filter(boolean and_link, ArrayList<Object> args, String[] conditions, Object[] values)
	{
		// Cleared first so that values of an earlier filter never bind to this one.
		args.clear();
		StringBuilder sb = new StringBuilder();
		// Example: and_link true with only name "%a%" and personal_nr "%7%" gives "(LOWER(P.NAME)
		// LIKE LOWER(?) AND LOWER(P.PERSONAL_NR) LIKE LOWER(?))" with args ["%a%", "%7%"].
		for (int k = 0; k < values.length; k++)
		{
			if (values[k] == null) continue;
			if (sb.length() > 0) sb.append(and_link ? " AND " : " OR ");
			sb.append(conditions[k]);
			args.add(values[k]);
		}
		// The brackets keep an OR filter from mixing with the conditions around it.
		return (sb.length() == 0) ? null : "(" + sb + ")";
	}

	/** marks the locks that hold the permissions chosen by the condition (on PERMISSIONS) as modified */
	private void locks_modified(String condition, Object... args) throws ModelException
	{
		// The condition appears twice in the statement, so its arguments are bound twice: (5)
		// becomes (5, 5).
		Object[] args2 = new Object[2 * args.length];
		System.arraycopy(args, 0, args2, 0, args.length);
		System.arraycopy(args, 0, args2, args.length, args.length);
		// It finds the locks through PERMISSIONS, so callers call it before deleting permissions
		// and after inserting them.
		exec("UPDATE LOCKS SET DATA_MODIFIED = TRUE WHERE ID IN (SELECT LOCKABLE_ID FROM PERMISSIONS WHERE LOCKABLE_TYPE = 1 AND (" + condition + "))"
				+ " OR ID IN (SELECT M.LOCK_ID FROM LOCKGROUP_MEMBERS M, PERMISSIONS WHERE LOCKABLE_TYPE = 2 AND LOCKABLE_ID = M.LOCKGROUP_ID AND (" + condition + "))", args2);
	}

	private String property(String key) throws ModelException
	{
		Object[] r = row("SELECT PROP_VALUE FROM MANDANT_PROPERTIES WHERE NAME = ?", key);
		return (r == null) ? null : (String) r[0];
	}

	/** sets the property, a null value removes it */
	private void set_property(String key, String value) throws ModelException
	{
		// Delete, then insert keeps at most one row per key.
		exec("DELETE FROM MANDANT_PROPERTIES WHERE NAME = ?", key);
		if (value != null) exec("INSERT INTO MANDANT_PROPERTIES (NAME, PROP_VALUE) VALUES (?, ?)", key, value);
	}

	/*
	 * ============================== Mandant ==============================
	 */

	/** opens a new temporary database, from the .sec file if one is given */
	private void connect(File sec, String user, String password) throws ModelException
	{
		try
		{
			// Each opened mandant gets a fresh folder; the database files are named plan.* inside
			// it.
			tmp_dir = Files.createTempDirectory("skm").toFile();
			// Copied as plan.script, the .sec file becomes the script HSQLDB loads the database
			// from.
			if (sec != null) Files.copy(sec.toPath(), new File(tmp_dir, "plan.script").toPath());
			// With a .sec file, ifexists=true stops HSQLDB from creating an empty database in its
			// place.
			con = DriverManager.getConnection("jdbc:hsqldb:file:" + new File(tmp_dir, "plan").getPath() + (sec != null ? ";ifexists=true" : ""), user, password);
		}
		catch (IOException | SQLException e)
		{
			// Removes the half-made folder before the error is thrown.
			close_mandant();
			throw new ModelException("database_error", e);
		}
	}

	private static String name_of(File f)
	{
		String name = f.getName();
		// Example: "Plan.SEC" gives "Plan"; other names are kept whole.
		return name.toLowerCase().endsWith(".sec") ? name.substring(0, name.length() - 4) : name;
	}

	public void open_new_mandant(String name) throws ModelException
	{
		// Any opened mandant is closed first; its unsaved changes are lost.
		close_mandant();
		// A new database with HSQLDB's default user SA and an empty password.
		connect(null, "SA", "");
		// schema.sql must be on the class path beside this class; a missing resource gives a null
		// stream.
		try (InputStream in = getClass().getResourceAsStream("schema.sql"))
		{
			StringBuilder sb = new StringBuilder();
			for (String line : new String(in.readAllBytes(), "UTF-8").split("\n"))
				if (!line.trim().startsWith("--")) sb.append(line).append('\n');
			// Statements are split at every semicolon, so schema.sql must have none inside a
			// literal.
			for (String sql : sb.toString().split(";"))
				if (sql.trim().length() > 0) exec(sql);
		}
		catch (IOException e)
		{
			throw new ModelException("database_error", e);
		}
		exec("INSERT INTO LOCKMAJORGROUPS (ID, NAME) VALUES (1, ?)", "Schliessanlage");
		set_property(P_MODEL_VERSION, MODEL_VERSION);
		// application major and minor version, model version, application revision
		String[] v = my_controll.get_application_version_full().split("\\.");
		set_property(P_CREATOR_VERSION, v[0] + "." + v[1] + "." + MODEL_VERSION + "." + v[v.length - 1]);
		mandant_name = name;
		// The setup statements set changes; a new mandant starts unchanged and without a file.
		changes = false;
	}

	/** @return 0 if opened, 2 if the mandant has a password and none was given, 3 if the password is wrong */
	public int open_mandant(File f, String user, String password, String mandant_password) throws ModelException
	{
		close_mandant();
		// The file is opened with the given database user and password; the mandant password is
		// checked afterwards.
		connect(f, user, password);
		// Every saved mandant carries this property; a file without it ends in a
		// NullPointerException.
		String[] version = property(P_MODEL_VERSION).split("\\.");
		String[] model = MODEL_VERSION.split("\\.");
		// Compares major * 1000 + minor: "1.10" gives 1010 and is refused against 1008; older
		// mandants open as they are.
		if (Integer.parseInt(version[0]) * 1000 + Integer.parseInt(version[1]) > Integer.parseInt(model[0]) * 1000 + Integer.parseInt(model[1]))
		{
			close_mandant();
			throw new ModelException("mandants_version_is_newer_as_model", null);
		}
		String pw = property(P_PASSWORD);
		// An empty given password counts as none. A mandant without a password opens whatever
		// password is given.
		if (pw != null && (mandant_password == null || mandant_password.length() == 0 || !pw.equals(mandant_password)))
		{
			close_mandant();
			return (mandant_password == null || mandant_password.length() == 0) ? 2 : 3;
		}
		// Set only after all checks, so a refused mandant leaves the model closed.
		mandant_file = f;
		mandant_name = name_of(f);
		changes = false;
		return 0;
	}

	public void close_mandant() throws ModelException
	{
		try
		{
			if (con != null)
			{
				// SHUTDOWN makes HSQLDB release its files so that the folder can be deleted.
				con.createStatement().execute("SHUTDOWN");
				con.close();
			}
			if (tmp_dir != null)
			{
				// Only the folder's own files are deleted.
				for (File tf : tmp_dir.listFiles())
					tf.delete();
				tmp_dir.delete();
			}
		}
		catch (SQLException e)
		{
			throw new ModelException("database_error", e);
		}
		finally
		{
			// Reset even if SHUTDOWN failed, so the model counts as closed.
			con = null;
			tmp_dir = null;
			mandant_file = null;
			mandant_name = null;
			changes = false;
			// The next mandant starts unfiltered.
			set_person_filter(false, null, null, null, null, null, null, null, null, null, null, null, null, null);
			set_lock_filter(false, null, null, null, null, null, null, null, null, null, null, null);
		}
	}

	/** writes the database's script into the file */
	private void write_to(File f) throws ModelException
	{
		// Stamped before SCRIPT so that the written file carries this model's version.
		set_property(P_MODEL_VERSION, MODEL_VERSION);
		File script = new File(tmp_dir, "save.script");
		// Removes the script of an earlier save before SCRIPT writes the new one.
		script.delete();
		try (Statement st = con.createStatement())
		{
			// Quotes in the path are doubled for the SQL string literal.
			st.execute("SCRIPT '" + script.getPath().replace("'", "''") + "'");
			Files.copy(script.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException | SQLException e)
		{
			throw new ModelException("database_error", e);
		}
		// Cleared only after the copy succeeded; a failed save leaves the changes flagged.
		changes = false;
	}

	public void mandant_save() throws ModelException
	{
		// A new mandant has no file (null): it needs mandant_save_as.
		write_to(mandant_file);
	}

	public void mandant_save_as(File f) throws ModelException
	{
		write_to(f);
		// File and name change only after the write succeeded.
		mandant_file = f;
		mandant_name = name_of(f);
	}

	public boolean mandant_have_changes()
	{
		return changes;
	}

	public boolean mandant_is_new()
	{
		return con != null && mandant_file == null;
	}

	public boolean mandant_is_opened()
	{
		return con != null;
	}

	public String getMandantName()
	{
		return mandant_name;
	}

	public String get_mandants_password()
	{
		return get_mandant_property(P_PASSWORD, null);
	}

	public void set_mandants_password(String new_password)
	{
		set_mandant_property(P_PASSWORD, new_password);
	}

	public String get_mandant_property(String key, String default_value)
	{
		try
		{
			String value = property(key);
			return (value == null) ? default_value : value;
		}
		catch (ModelException e)
		{
			// Turned unchecked because the interface method declares no ModelException.
			throw new IllegalStateException(e);
		}
	}

	public void set_mandant_property(String key, String value)
	{
		try
		{
			set_property(key, value);
		}
		catch (ModelException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public String get_model_version() throws ModelException
	{
		return MODEL_VERSION;
	}

	/** the version of the program that created the mandant: {major, minor, model major, model minor, revision} */
	public int[] get_mandant_creator_version() throws ModelException
	{
		// Example: "2.3.1.8.17" gives {2, 3, 1, 8, 17}; the property must exist and every part
		// must be a number.
		String[] v = property(P_CREATOR_VERSION).split("\\.");
		int[] version = new int[v.length];
		for (int k = 0; k < v.length; k++)
			version[k] = Integer.parseInt(v[k]);
		return version;
	}

	public int mandant_have_persons() throws ModelException
	{
		return number("SELECT COUNT(*) FROM PERSONS");
	}

	public int mandant_have_locks() throws ModelException
	{
		return number("SELECT COUNT(*) FROM LOCKS");
	}

	public int mandant_have_lockgroups() throws ModelException
	{
		return number("SELECT COUNT(*) FROM LOCKGROUPS");
	}

	public int get_max_amount_persons()
	{
		return MAX_PERSONS;
	}

	public int get_max_amount_lockgroups()
	{
		return MAX_LOCKGROUPS;
	}

	public int get_max_amount_codes()
	{
		return MAX_CODES;
	}

	public int get_max_amount_masterkeys()
	{
		return MAX_MASTERKEYS;
	}

	public int get_max_amount_locks_and_security_areas()
	{
		return MAX_LOCKS_AND_SECURITY_AREAS;
	}

	public int get_max_amount_combicodes()
	{
		return MAX_COMBICODES;
	}

	/*
	 * ============================== Persons ==============================
	 */

	/** a person of the columns PERSON_COLUMNS */
	private Person person_of(Object[] r) throws ModelException
	{
		int id = i(r[0]);
		// type 1: the no-medium Medium, as PersonWindow hands it in
		Medium m = (i(r[4]) == 1) ? new Medium(0, " ", new MediumType((byte) 1), null) : get_persons_medium(id);
		// For other types the medium costs one more query per person; the person's type and
		// deactivation come from the medium's table.
		return new Person(id, s(r[1]), s(r[2]), s(r[3]), m, m.get_type(), m.is_deactivated());
	}

	private PersonGroup persongroup_of(Object[] r) throws ModelException
	{
		try
		{
			// A SECCORityException from the group's constructor reaches callers as a database
			// error.
			return new PersonGroup(i(r[0]), s(r[1]));
		}
		catch (SECCORityException e)
		{
			throw new ModelException("database_error", e);
		}
	}

	public void set_person_filter(boolean and_link, String name, String forename, String personal_nr, String medium_name, String medium_type, String persongroup_id,
			String abteilung, String kstelle, String plz, String ort, String telefon, String email, String notiz)
	{
		// The filter stays until it is set again; all values null reset it.
		person_filter = filter(and_link, person_filter_args, PERSON_FILTER,
				new Object[] {name, forename, personal_nr, medium_name, medium_type, persongroup_id, abteilung, kstelle, plz, ort, telefon, email, notiz});
	}

	/** the persons that the person filter lets through, by name */
	public ArrayList get_list_of_persons() throws ModelException
	{
		ArrayList<Person> list = new ArrayList<Person>();
		// With a filter, its placeholders are bound from person_filter_args.
		for (Object[] r : rows("SELECT " + PERSON_COLUMNS + " FROM PERSONS P" + (person_filter == null ? "" : " WHERE " + person_filter)
				+ " ORDER BY P.NAME, P.FORENAME", person_filter_args.toArray()))
			list.add(person_of(r));
		return list;
	}

	public ArrayList get_list_of_personMajorGroups() throws ModelException
	{
		ArrayList<PersonMajorGroup> list = new ArrayList<PersonMajorGroup>();
		for (Object[] r : rows("SELECT ID, NAME FROM PERSONMAJORGROUPS ORDER BY NAME"))
			list.add(new PersonMajorGroup(i(r[0]), s(r[1])));
		return list;
	}

	public ArrayList get_list_of_persongroups(int personmajorgroup_id) throws ModelException
	{
		ArrayList<PersonGroup> list = new ArrayList<PersonGroup>();
		for (Object[] r : rows("SELECT ID, NAME FROM PERSONGROUPS WHERE PERSONMAJORGROUP_ID = ? ORDER BY NAME", personmajorgroup_id))
			list.add(persongroup_of(r));
		return list;
	}

	/** the person's group, null if the person has none */
	public I_PersonGroup get_group(int person_id) throws ModelException
	{
		// Null also for a person that does not exist.
		Object[] r = row("SELECT G.ID, G.NAME FROM PERSONGROUPS G, PERSONS P WHERE P.PERSONGROUP_ID = G.ID AND P.ID = ?", person_id);
		return (r == null) ? null : persongroup_of(r);
	}

	/** 2000: a person with the same name exists, 2001: one with the same personal number (the person as add-on info) */
	public AnswerToCheckPrecondition check_new_person_precondition(String name, String forename, String personal_nr) throws ModelException
	{
		AnswerToCheckPrecondition answer = check_new_person_name_precondition(name, forename);
		// The name check runs first, so a clash on both reports 2000.
		return (answer.get_answer() != 0) ? answer : check_new_personal_nr_precondition(personal_nr);
	}

	public AnswerToCheckPrecondition check_new_person_name_precondition(String name, String forename) throws ModelException
	{
		// Name and forename must both be equal, exactly as stored.
		Object[] r = row("SELECT " + PERSON_COLUMNS + " FROM PERSONS P WHERE P.NAME = ? AND P.FORENAME = ?", name, forename);
		return (r == null) ? new AnswerToCheckPrecondition(0, null) : new AnswerToCheckPrecondition(2000, person_of(r));
	}

	public AnswerToCheckPrecondition check_new_personal_nr_precondition(String personal_nr) throws ModelException
	{
		Object[] r = row("SELECT " + PERSON_COLUMNS + " FROM PERSONS P WHERE P.PERSONAL_NR = ?", personal_nr);
		return (r == null) ? new AnswerToCheckPrecondition(0, null) : new AnswerToCheckPrecondition(2001, person_of(r));
	}

	/** the person gets the medium unless it is "no medium" (type 1) */
	public void insert_person(String name, String forename, String personal_nr, Medium medium, I_PersonAdditionalInfo info) throws ModelException
	{
		// info must not be null; the generated ID is used to assign the medium.
		int id = exec("INSERT INTO PERSONS (NAME, FORENAME, PERSONAL_NR, ABTEILUNG, KOSTENSTELLE, PLZ, ORT, TELEFON, EMAIL, NOTIZ) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				name, forename, personal_nr, info.getAbteilung(), info.getKostenstelle(), info.getPLZ(), info.getOrt(), info.getTelefon(), info.getEmail(), info.getNotiz());
		// A null medium or type 1 leaves the person with none.
		if (medium != null && medium.get_type().get() != 1) assign_medium_to_person(medium, id);
	}

	public void rename_person(int person_id, String name, String forename) throws ModelException
	{
		exec("UPDATE PERSONS SET NAME = ?, FORENAME = ? WHERE ID = ?", name, forename, person_id);
	}

	public void set_new_personal_number(int person_id, String personal_nr) throws ModelException
	{
		exec("UPDATE PERSONS SET PERSONAL_NR = ? WHERE ID = ?", personal_nr, person_id);
	}

	/** deletes the person with its permissions */
	public void delete_person(int person_id) throws ModelException
	{
		// Locks are marked first, because the marking finds them through the permissions deleted
		// next.
		locks_modified("PERSONABLE_TYPE = 1 AND PERSONABLE_ID = ?", person_id);
		exec("DELETE FROM PERMISSIONS WHERE PERSONABLE_TYPE = 1 AND PERSONABLE_ID = ?", person_id);
		// Areas are marked before the person's switching rights are deleted.
		for (int area_id : ids(rows("SELECT SECURITY_AREA_ID FROM PERSON_SECURITY_AREAS WHERE PERSON_ID = ?", person_id)))
			security_area_modified(area_id);
		exec("DELETE FROM PERSON_SECURITY_AREAS WHERE PERSON_ID = ?", person_id);
		exec("DELETE FROM PERSONS WHERE ID = ?", person_id);
	}

	/** the highest numeric personal number + 1 */
	public String suggest_new_personal_nr() throws ModelException
	{
		// Example: "0042", "A7" and "17" give "43"; with no numeric personal number the suggestion
		// is "1".
		long max = 0;
		for (Object[] r : rows("SELECT PERSONAL_NR FROM PERSONS"))
		{
			try
			{
				// Numbers too large for a long fail to parse and are skipped too.
				max = Math.max(max, Long.parseLong(s(r[0]).trim()));
			}
			catch (NumberFormatException e)
			{
				// not a number: not counted
			}
		}
		return Long.toString(max + 1);
	}

	public I_PersonAdditionalInfo get_persons_addinfo(int person_id) throws ModelException
	{
		// The person must exist; with no row r is null.
		Object[] r = row("SELECT ABTEILUNG, KOSTENSTELLE, PLZ, ORT, TELEFON, EMAIL, NOTIZ FROM PERSONS WHERE ID = ?", person_id);
		return new PersonAdditionalInfo(person_id, s(r[0]), s(r[1]), s(r[2]), s(r[3]), s(r[4]), s(r[5]), s(r[6]));
	}

	public void set_persons_addinfo(I_PersonAdditionalInfo info) throws ModelException
	{
		exec("UPDATE PERSONS SET ABTEILUNG = ?, KOSTENSTELLE = ?, PLZ = ?, ORT = ?, TELEFON = ?, EMAIL = ?, NOTIZ = ? WHERE ID = ?",
				info.getAbteilung(), info.getKostenstelle(), info.getPLZ(), info.getOrt(), info.getTelefon(), info.getEmail(), info.getNotiz(), info.getPersonId());
	}

	/*
	 * ============================== Locks ==============================
	 */

	/** a lock of the columns LOCK_COLUMNS; its bonds and profiles are those of the permissions it holds */
	private Lock lock_of(Object[] r) throws ModelException
	{
		int id = i(r[0]);
		// Example: automatic week profile 3 and held permissions with week profiles 3, 5 and 0
		// give 2 week profiles.
		HashSet<Integer> week_profiles = new HashSet<Integer>();
		HashSet<Integer> lockdays_profiles = new HashSet<Integer>();
		// The automatic profiles count with those of the held permissions; the sets count each ID
		// once.
		if (i(r[6]) > 0) week_profiles.add(i(r[6]));
		if (i(r[7]) > 0) lockdays_profiles.add(i(r[7]));
		// Includes permissions of persons without a medium and of person groups, so this bond
		// count can exceed get_amount_active_bonds_for_lock.
		ArrayList<Object[]> permissions = rows("SELECT WEEKPROFILE_ID, LOCKDAYSPROFILE_ID FROM PERMISSIONS WHERE " + PERMISSIONS_OF_LOCK, id, id);
		for (Object[] p : permissions)
		{
			if (i(p[0]) > 0) week_profiles.add(i(p[0]));
			if (i(p[1]) > 0) lockdays_profiles.add(i(p[1]));
		}
		return new Lock(id, s(r[1]), i(r[2]), permissions.size(), b(r[3]), b(r[4]), b(r[5]), i(r[6]), i(r[7]),
				week_profiles.size(), lockdays_profiles.size(), (byte[]) r[8], i(r[9]), b(r[10]), b(r[11]), b(r[12]));
	}

	public void set_lock_filter(boolean and_link, String lock_nr, String name, String amount_memory, Boolean is_initialized, String prog_key_id, Boolean data_is_loaded,
			String auto_week_profile_id, Boolean have_data_recived, String auto_lockdays_profile_id, String ema, String lockgroup_id)
	{
		lock_filter = filter(and_link, lock_filter_args, LOCK_FILTER, new Object[] {lock_nr, name, amount_memory, is_initialized, prog_key_id, data_is_loaded,
				auto_week_profile_id, have_data_recived, auto_lockdays_profile_id, ema, lockgroup_id});
	}

	/** the locks that the lock filter lets through, by name; option: all callers pass false */
	public ArrayList get_list_of_locks(boolean option) throws ModelException
	{
		ArrayList<Lock> list = new ArrayList<Lock>();
		for (Object[] r : rows("SELECT " + LOCK_COLUMNS + " FROM LOCKS L" + (lock_filter == null ? "" : " WHERE " + lock_filter) + " ORDER BY L.NAME",
				lock_filter_args.toArray()))
			list.add(lock_of(r));
		return list;
	}

	/** the lock, null if there is none with the ID */
	public Lock get_lock(int lock_id) throws ModelException
	{
		Object[] r = row("SELECT " + LOCK_COLUMNS + " FROM LOCKS L WHERE L.ID = ?", lock_id);
		return (r == null) ? null : lock_of(r);
	}

	/** the ID of the lock with the name, -1 if there is none */
	public int get_lock_id(String name) throws ModelException
	{
		Object[] r = row("SELECT ID FROM LOCKS WHERE NAME = ?", name);
		return (r == null) ? -1 : i(r[0]);
	}

	/** 3000: a lock with the name exists (the lock as add-on info) */
	public AnswerToCheckPrecondition check_new_lockname_precondition(String name) throws ModelException
	{
		Object[] r = row("SELECT " + LOCK_COLUMNS + " FROM LOCKS L WHERE L.NAME = ?", name);
		return (r == null) ? new AnswerToCheckPrecondition(0, null) : new AnswerToCheckPrecondition(3000, lock_of(r));
	}

	/** profile IDs below 1 (-1 or 0) mean: no automatic profile */
	public void insert_lock(String name, int amount_memory, boolean have_time_funktions, int auto_week_profile_id, int auto_lockdays_profile_id, boolean is_ema_kompatible, boolean is_multirow) throws ModelException
	{
		// Without additional information: an empty note and no VDS.
		insert_lock(name, amount_memory, have_time_funktions, auto_week_profile_id, auto_lockdays_profile_id, is_ema_kompatible, is_multirow, new LockAdditionalInfo(0, "", false));
	}

	public void insert_lock(String name, int amount_memory, boolean have_time_funktions, int auto_week_profile_id, int auto_lockdays_profile_id, boolean is_ema_kompatible, boolean multirow, I_LockAdditionalInfo info) throws ModelException
	{
		// Math.max stores -1 as 0, the value that means no automatic profile.
		exec("INSERT INTO LOCKS (NAME, AMOUNT_MEMORY, HAVE_TIME_FUNCTIONS, AUTO_WEEKPROFILE_ID, AUTO_LOCKDAYSPROFILE_ID, EMA, MULTIROW, NOTIZ, VDS) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
				name, amount_memory, have_time_funktions, Math.max(auto_week_profile_id, 0), Math.max(auto_lockdays_profile_id, 0), is_ema_kompatible, multirow,
				info.getNotiz(), info.getVds());
	}

	/** null arguments leave the property as it is */
	public void update_lock_properties(int lock_id, Integer amount_memory, Boolean EMA_kompatible, Boolean have_time_funktions, Integer auto_week_profile_id, Integer auto_lockdays_profile_id, Boolean is_multirow) throws ModelException
	{
		String[] columns = {"AMOUNT_MEMORY", "EMA", "HAVE_TIME_FUNCTIONS", "AUTO_WEEKPROFILE_ID", "AUTO_LOCKDAYSPROFILE_ID", "MULTIROW"};
		Object[] values = {amount_memory, EMA_kompatible, have_time_funktions, auto_week_profile_id, auto_lockdays_profile_id, is_multirow};
		// Any change of these properties marks the lock modified.
		StringBuilder sql = new StringBuilder("UPDATE LOCKS SET DATA_MODIFIED = TRUE");
		ArrayList<Object> args = new ArrayList<Object>();
		for (int k = 0; k < columns.length; k++)
		{
			if (values[k] == null) continue;
			sql.append(", ").append(columns[k]).append(" = ?");
			args.add(values[k]);
		}
		args.add(lock_id);
		// More than the ID means at least one value was given; with all null nothing is written or
		// marked. Profile IDs are stored as given, without the clamping of insert_lock.
		if (args.size() > 1) exec(sql + " WHERE ID = ?", args.toArray());
	}

	public void rename_lock(int lock_id, String new_name) throws ModelException
	{
		exec("UPDATE LOCKS SET NAME = ? WHERE ID = ?", new_name, lock_id);
	}

	/** deletes the lock with its permissions and memberships */
	public void delete_lock(int lock_id) throws ModelException
	{
		// No marking needed, as the lock itself goes; its permissions and memberships go first.
		exec("DELETE FROM PERMISSIONS WHERE LOCKABLE_TYPE = 1 AND LOCKABLE_ID = ?", lock_id);
		exec("DELETE FROM LOCKGROUP_MEMBERS WHERE LOCK_ID = ?", lock_id);
		exec("DELETE FROM LOCKS WHERE ID = ?", lock_id);
	}

	public I_LockAdditionalInfo get_locks_addinfo(int lock_id) throws ModelException
	{
		// JPanel_PersonRelations asks it for lock groups too: none for them
		Object[] r = row("SELECT NOTIZ, VDS FROM LOCKS WHERE ID = ?", lock_id);
		return (r == null) ? new LockAdditionalInfo(lock_id, "", false) : new LockAdditionalInfo(lock_id, s(r[0]), b(r[1]));
	}

	public void set_locks_addinfo(I_LockAdditionalInfo info) throws ModelException
	{
		exec("UPDATE LOCKS SET NOTIZ = ?, VDS = ? WHERE ID = ?", info.getNotiz(), info.getVds(), info.getLockId());
	}

	/*
	 * ============================== Lock groups ==============================
	 */

	/** a lock group of the columns ID, NAME: its free memory is the least of its locks' (with no lock: of the largest lock memory),
	 * it has time functions or EMA if all its locks have them */
	private LockGroup lockgroup_of(Object[] r) throws ModelException
	{
		int id = i(r[0]);
		ArrayList<Object[]> members = rows("SELECT " + LOCK_COLUMNS + " FROM LOCKS L WHERE L.ID IN (SELECT LOCK_ID FROM LOCKGROUP_MEMBERS WHERE LOCKGROUP_ID = ?)", id);
		// Starts from the largest lock memory less the group's own permissions.
		int free = MAX_LOCK_MEMORY - number("SELECT COUNT(*) FROM PERMISSIONS WHERE LOCKABLE_TYPE = 2 AND LOCKABLE_ID = ?", id);
		// A group without locks has neither time functions nor EMA.
		boolean time_functions = !members.isEmpty();
		boolean ema = !members.isEmpty();
		for (Object[] m : members)
		{
			Lock l = lock_of(m);
			// Example: 10 group permissions and members with 300 and 120 free give min(1990, 300,
			// 120) = 120. Each member costs the queries of lock_of.
			free = Math.min(free, l.get_amount_free_memory());
			time_functions &= l.has_timefunktions();
			ema &= l.isEMAcompatible();
		}
		return new LockGroup(id, s(r[1]), free, time_functions, ema);
	}

	public ArrayList get_list_of_lockMajorGroups() throws ModelException
	{
		ArrayList<LockMajorGroup> list = new ArrayList<LockMajorGroup>();
		// Ordered by ID, unlike the other lists, which go by name.
		for (Object[] r : rows("SELECT ID, NAME FROM LOCKMAJORGROUPS ORDER BY ID"))
			list.add(new LockMajorGroup(i(r[0]), s(r[1])));
		return list;
	}

	public ArrayList get_list_of_lockgroups(int lockmajorgroup_id) throws ModelException
	{
		ArrayList<LockGroup> list = new ArrayList<LockGroup>();
		for (Object[] r : rows("SELECT ID, NAME FROM LOCKGROUPS WHERE LOCKMAJORGROUP_ID = ? ORDER BY NAME", lockmajorgroup_id))
			list.add(lockgroup_of(r));
		return list;
	}

	/** the lock group, null if there is none with the ID */
	public LockGroup get_lockgroup(int lockgroup_id) throws ModelException
	{
		Object[] r = row("SELECT ID, NAME FROM LOCKGROUPS WHERE ID = ?", lockgroup_id);
		return (r == null) ? null : lockgroup_of(r);
	}

	/** 4000: a lock group with the name exists (the group as add-on info) */
	public AnswerToCheckPrecondition check_new_lockgroupname_precondition(String name) throws ModelException
	{
		Object[] r = row("SELECT ID, NAME FROM LOCKGROUPS WHERE NAME = ?", name);
		return (r == null) ? new AnswerToCheckPrecondition(0, null) : new AnswerToCheckPrecondition(4000, lockgroup_of(r));
	}

	public void insert_lockgroup(String name, int lockmajorgroup_id) throws ModelException
	{
		exec("INSERT INTO LOCKGROUPS (LOCKMAJORGROUP_ID, NAME) VALUES (?, ?)", lockmajorgroup_id, name);
	}

	public void rename_lockgroup(int lockgroup_id, String new_name) throws ModelException
	{
		exec("UPDATE LOCKGROUPS SET NAME = ? WHERE ID = ?", new_name, lockgroup_id);
	}

	/** deletes the lock group with its permissions and memberships */
	public void delete_lockgroup(int lockgroup_id) throws ModelException
	{
		locks_modified("LOCKABLE_TYPE = 2 AND LOCKABLE_ID = ?", lockgroup_id);
		exec("DELETE FROM PERMISSIONS WHERE LOCKABLE_TYPE = 2 AND LOCKABLE_ID = ?", lockgroup_id);
		exec("DELETE FROM LOCKGROUP_MEMBERS WHERE LOCKGROUP_ID = ?", lockgroup_id);
		exec("DELETE FROM LOCKGROUPS WHERE ID = ?", lockgroup_id);
	}

	public boolean lock_is_member_of_lockgroup(int lockgroup_id, int lock_id) throws ModelException
	{
		return number("SELECT COUNT(*) FROM LOCKGROUP_MEMBERS WHERE LOCKGROUP_ID = ? AND LOCK_ID = ?", lockgroup_id, lock_id) > 0;
	}

	/** true if the lock is a member or its free memory takes the group's permissions */
	public boolean check_add_member_to_lockgroup_precondition(int lockgroup_id, int lock_id) throws ModelException
	{
		// The lock must exist. Example: a group with 40 permissions does not fit a lock with 39
		// free.
		return lock_is_member_of_lockgroup(lockgroup_id, lock_id)
				|| get_lock(lock_id).get_amount_free_memory() >= number("SELECT COUNT(*) FROM PERMISSIONS WHERE LOCKABLE_TYPE = 2 AND LOCKABLE_ID = ?", lockgroup_id);
	}

	public void add_member_to_lockgroup(int lockgroup_id, int lock_id) throws ModelException
	{
		// Only the added lock is marked modified; it now holds the group's permissions.
		exec("INSERT INTO LOCKGROUP_MEMBERS (LOCKGROUP_ID, LOCK_ID) VALUES (?, ?)", lockgroup_id, lock_id);
		exec("UPDATE LOCKS SET DATA_MODIFIED = TRUE WHERE ID = ?", lock_id);
	}

	public void delete_member_from_lockgroup(int lockgroup_id, int lock_id) throws ModelException
	{
		exec("DELETE FROM LOCKGROUP_MEMBERS WHERE LOCKGROUP_ID = ? AND LOCK_ID = ?", lockgroup_id, lock_id);
		// The lock is marked since it no longer holds the group's permissions.
		exec("UPDATE LOCKS SET DATA_MODIFIED = TRUE WHERE ID = ?", lock_id);
	}

	public ArrayList<Integer> get_list_of_locks_for_group(int group_id) throws ModelException
	{
		return ids(rows("SELECT LOCK_ID FROM LOCKGROUP_MEMBERS WHERE LOCKGROUP_ID = ? ORDER BY LOCK_ID", group_id));
	}

	public ArrayList<Integer> get_groups_where_the_lock_is_member(int lock_id) throws ModelException
	{
		return ids(rows("SELECT LOCKGROUP_ID FROM LOCKGROUP_MEMBERS WHERE LOCK_ID = ? ORDER BY LOCKGROUP_ID", lock_id));
	}

	/*
	 * ============================== Permissions ==============================
	 */

	/** a person whose medium is a key (types 2 and 3) can open permanently */
	private boolean permanentable(int personable_type, int personable_id) throws ModelException
	{
		// Only persons (type 1) qualify, never person groups.
		return personable_type == 1 && number("SELECT COUNT(*) FROM PERSONS WHERE ID = ? AND MEDIUM_TYPE IN (2, 3)", personable_id) > 0;
	}

	private Lockable lockable(int lockable_type, int lockable_id) throws ModelException
	{
		// Any type other than 1 is read as a lock group; a missing lockable gives null.
		return (lockable_type == 1) ? get_lock(lockable_id) : get_lockgroup(lockable_id);
	}

	/** the permissions given for the lockable (type 1 lock, 2 lock group) */
	private ArrayList<Lock_Persons_Permission> lockable_permissions(int lockable_type, int lockable_id) throws ModelException
	{
		ArrayList<Lock_Persons_Permission> list = new ArrayList<Lock_Persons_Permission>();
		// The lockable must exist, as its time functions are read for every row; permanentable
		// costs one query per row.
		Lockable l = lockable(lockable_type, lockable_id);
		for (Object[] r : rows("SELECT PERSONABLE_TYPE, PERSONABLE_ID, WEEKPROFILE_ID, LOCKDAYSPROFILE_ID, PERMANENT FROM PERMISSIONS"
				+ " WHERE LOCKABLE_TYPE = ? AND LOCKABLE_ID = ? ORDER BY PERSONABLE_TYPE, PERSONABLE_ID", lockable_type, lockable_id))
			list.add(new Lock_Persons_Permission(new PersonableIndex(i(r[1]), PersonableType.getInstance((byte) i(r[0]))), l.has_timefunktions(),
					i(r[2]), i(r[3]), permanentable(i(r[0]), i(r[1])), b(r[4])));
		return list;
	}

	public ArrayList<I_Personable_Lockable_Permission> get_personable_lockables_permissions(PersonableIndex personable_index) throws ModelException
	{
		ArrayList<I_Personable_Lockable_Permission> list = new ArrayList<I_Personable_Lockable_Permission>();
		int type = personable_index.get_type().get_type();
		boolean permanentable = permanentable(type, personable_index.get_ID());
		for (Object[] r : rows("SELECT ID, LOCKABLE_TYPE, LOCKABLE_ID, WEEKPROFILE_ID, LOCKDAYSPROFILE_ID, PERMANENT FROM PERMISSIONS"
				+ " WHERE PERSONABLE_TYPE = ? AND PERSONABLE_ID = ? ORDER BY ID", type, personable_index.get_ID()))
		{
			Lockable l = lockable(i(r[1]), i(r[2]));
			// VDS is read only for locks; a permission for a lock group has none.
			boolean vds = i(r[1]) == 1 && get_locks_addinfo(i(r[2])).getVds();
			list.add(new Personable_Lockable_Permission(i(r[0]), new LockableIndex(i(r[2]), LockableType.getInstance((byte) i(r[1]))), l.get_name(),
					l.has_timefunktions(), i(r[3]), i(r[4]), l.isEMAcompatible(), permanentable, b(r[5]), vds));
		}
		return list;
	}

	public void insert_personable_lockable_permission(PersonableIndex personable_index, I_Personable_Lockable_Permission p) throws ModelException
	{
		int id = exec("INSERT INTO PERMISSIONS (PERSONABLE_TYPE, PERSONABLE_ID, LOCKABLE_TYPE, LOCKABLE_ID, WEEKPROFILE_ID, LOCKDAYSPROFILE_ID, PERMANENT) VALUES (?, ?, ?, ?, ?, ?, ?)",
				(int) personable_index.get_type().get_type(), personable_index.get_ID(), (int) p.get_lockable_type().get_type(), p.get_lockable_id(),
				p.get_week_profile_id(), p.get_lockdays_profile_id(), p.is_permanennt());
		// Marked after the insert, since the marking finds the locks through the new permission's
		// ID.
		locks_modified("ID = ?", id);
	}

	/** sets week profile, lock-days profile and the permanent mark of the permission with the ID of p */
	public void update_personable_lockable_permission(PersonableType pt, I_Personable_Lockable_Permission p) throws ModelException
	{
		// Lockable and personable stay; only the profiles and the permanent mark change.
		exec("UPDATE PERMISSIONS SET WEEKPROFILE_ID = ?, LOCKDAYSPROFILE_ID = ?, PERMANENT = ? WHERE ID = ?",
				p.get_week_profile_id(), p.get_lockdays_profile_id(), p.is_permanennt(), p.get_id());
		locks_modified("ID = ?", p.get_id());
	}

	public void delete_personable_lockable_permission(PersonableType pt, I_Personable_Lockable_Permission p) throws ModelException
	{
		// Marked before the delete, while the permission still points to its locks.
		locks_modified("ID = ?", p.get_id());
		exec("DELETE FROM PERMISSIONS WHERE ID = ?", p.get_id());
	}

	public ArrayList<Lockable_Personable_Permission> get_lockable_personables_permissions(LockableIndex lockable_index) throws ModelException
	{
		// Lock_Persons_Permission entries, copied into a list of the wider type.
		return new ArrayList<Lockable_Personable_Permission>(lockable_permissions(lockable_index.get_type().get_type(), lockable_index.get_ID()));
	}

	/** the permissions given for the lock itself (Lock_Persons_Permission) */
	public ArrayList get_lock_persons_permissions(int lock_id) throws ModelException
	{
		return lockable_permissions(1, lock_id);
	}

	public ArrayList get_lockgroup_persons_permissions(int lockgroup_id) throws ModelException
	{
		return lockable_permissions(2, lockgroup_id);
	}

	/** the IDs of the persons with a permission for the lock itself */
	public ArrayList get_persons_ids_for_lock(int lock_id) throws ModelException
	{
		// Only direct permissions of persons; permissions through lock groups are not listed.
		return ids(rows("SELECT PERSONABLE_ID FROM PERMISSIONS WHERE PERSONABLE_TYPE = 1 AND LOCKABLE_TYPE = 1 AND LOCKABLE_ID = ? ORDER BY PERSONABLE_ID", lock_id));
	}

	/** the person's permissions for single locks (Person_Lock_Permission) */
	public ArrayList get_person_locks_permissions(int person_id) throws ModelException
	{
		ArrayList<Person_Lock_Permission> list = new ArrayList<Person_Lock_Permission>();
		for (Object[] r : rows("SELECT LOCKABLE_ID FROM PERMISSIONS WHERE PERSONABLE_TYPE = 1 AND PERSONABLE_ID = ? AND LOCKABLE_TYPE = 1 ORDER BY LOCKABLE_ID", person_id))
			list.add(new Person_Lock_Permission(i(r[0])));
		return list;
	}

	/*
	 * ============================== Access media ==============================
	 */

	// the medium types of the media tables (ACCESS_KEYS, ACCESS_CODES, ACCESS_COMBICODES), as in PERSONS.MEDIUM_TYPE
	private static final String KEY_TYPES = "2, 3";
	/**
	 * These lists are pasted into SQL IN (...), so they must stay comma-separated numbers.
	 */
	private static final String CODE_TYPES = "4";
	private static final String COMBI_TYPES = "5, 6";

	/** the name (Name, Forename) of the person who has the medium M of the types */
	private static String owner(String types)
	{
		// Correlated to the alias M of the enclosing query; null if no person has the medium.
		return "(SELECT P.NAME || ', ' || P.FORENAME FROM PERSONS P WHERE P.MEDIUM_TYPE IN (" + types + ") AND P.MEDIUM_ID = M.ID)";
	}

	/**
	 * first_key reads these by position.
	 */
	private static final String KEY_COLUMNS = "M.ID, M.NAME, M.MEDIUM_TYPE, M.DEACTIVATED, " + owner(KEY_TYPES) + ", M.INNER_NR, M.RANDOM_NR, M.REPLAY_TO_RN";
	private static final String CODE_COLUMNS = "M.ID, M.NAME, M.DEACTIVATED, " + owner(CODE_TYPES) + ", M.CODE, M.VISIBLE, M.DELETED";
	/**
	 * first_combicode reads these by position.
	 */
	private static final String COMBI_COLUMNS = "M.ID, M.NAME, M.MEDIUM_TYPE, M.DEACTIVATED, " + owner(COMBI_TYPES)
			+ ", M.CODE, M.VISIBLE, M.KEY_NAME, M.INNER_NR, M.RANDOM_NR, M.REPLAY_TO_RN";
	/** the code M begins like the code (arguments: code + "%", code) or the code like M */
	private static final String SAME_BEGIN = "(M.CODE LIKE ? OR ? LIKE M.CODE || '%')";

	/** the first key (of KEY_COLUMNS) that the condition chooses, null if none */
	private AccessKey first_key(String condition, Object... args) throws ModelException
	{
		// The condition goes last, so it may end with ORDER BY; only the first row is used.
		Object[] r = row("SELECT " + KEY_COLUMNS + " FROM ACCESS_KEYS M WHERE " + condition, args);
		return (r == null) ? null : new AccessKey(i(r[0]), s(r[1]), new MediumType((byte) i(r[2])), (String) r[4], (Date) r[3], null,
				(byte[]) r[5], (byte[]) r[6], (byte[]) r[7]);
	}

	private AccessCode first_code(String condition, Object... args) throws ModelException
	{
		Object[] r = row("SELECT " + CODE_COLUMNS + " FROM ACCESS_CODES M WHERE " + condition, args);
		return (r == null) ? null : new AccessCode(i(r[0]), s(r[1]), s(r[4]), b(r[5]), (String) r[3], (Date) r[2], (Date) r[6]);
	}

	private AccessCombicode first_combicode(String condition, Object... args) throws ModelException
	{
		Object[] r = row("SELECT " + COMBI_COLUMNS + " FROM ACCESS_COMBICODES M WHERE " + condition, args);
		return (r == null) ? null : new AccessCombicode(i(r[0]), s(r[1]), new MediumType((byte) i(r[2])), s(r[5]), b(r[6]), s(r[7]),
				(byte[]) r[8], (byte[]) r[9], (byte[]) r[10], (String) r[4], (Date) r[3], null);
	}

	/** the IDs of the media (alias M) that the condition chooses and that are free or assigned (both active) or deactivated; sort_by 1: by name, else by ID */
	private ArrayList<Integer> media(String table, String types, String condition, boolean free, boolean assigned, boolean deactivated, byte sort_by) throws ModelException
	{
		// A medium belongs to a person whose medium type is among the table's types.
		String has_owner = "M.ID IN (SELECT MEDIUM_ID FROM PERSONS WHERE MEDIUM_TYPE IN (" + types + "))";
		ArrayList<String> states = new ArrayList<String>();
		// Free and assigned both require no deactivation date; a deactivated medium counts as
		// deactivated whether it is assigned or not.
		if (free) states.add("(M.DEACTIVATED IS NULL AND NOT " + has_owner + ")");
		if (assigned) states.add("(M.DEACTIVATED IS NULL AND " + has_owner + ")");
		if (deactivated) states.add("M.DEACTIVATED IS NOT NULL");
		// No state chosen: an empty list without a query.
		if (states.isEmpty()) return new ArrayList<Integer>();
		// Example: free and deactivated chosen give the active unassigned media plus all
		// deactivated ones.
		return ids(rows("SELECT M.ID FROM " + table + " M WHERE " + condition + " AND (" + String.join(" OR ", states) + ") ORDER BY " + (sort_by == 1 ? "M.NAME" : "M.ID")));
	}

	/** the ID of the person who has the medium of the types, -1 if none */
	private int owner_id(String types, int medium_id) throws ModelException
	{
		Object[] r = row("SELECT ID FROM PERSONS WHERE MEDIUM_TYPE IN (" + types + ") AND MEDIUM_ID = ?", medium_id);
		return (r == null) ? -1 : i(r[0]);
	}

	/** marks the locks of the permissions of the medium's person as modified */
	private void medium_modified(String types, int medium_id) throws ModelException
	{
		locks_modified("PERSONABLE_TYPE = 1 AND PERSONABLE_ID IN (SELECT ID FROM PERSONS WHERE MEDIUM_TYPE IN (" + types + ") AND MEDIUM_ID = ?)", medium_id);
	}

	/** takes the medium from its person */
	private void revoke_medium(String types, int medium_id) throws ModelException
	{
		// Locks are marked first: the marking finds the person through the medium the next
		// statement takes away.
		medium_modified(types, medium_id);
		// Type 1 with MEDIUM_ID 0 is the no-medium state.
		exec("UPDATE PERSONS SET MEDIUM_TYPE = 1, MEDIUM_ID = 0 WHERE MEDIUM_TYPE IN (" + types + ") AND MEDIUM_ID = ?", medium_id);
	}

	/** deactivates the medium on the date, a null date activates it */
	private void set_deactivated(String table, String types, int medium_id, Date date) throws ModelException
	{
		// The person keeps the medium, so marking afterwards still finds its locks.
		exec("UPDATE " + table + " SET DEACTIVATED = ? WHERE ID = ?", (date == null) ? null : new Timestamp(date.getTime()), medium_id);
		medium_modified(types, medium_id);
	}

	/** codes and combicodes */
	public int mandant_have_codes() throws ModelException
	{
		// Deleted codes are not counted; combicodes have no deleted state.
		return number("SELECT COUNT(*) FROM ACCESS_CODES WHERE DELETED IS NULL") + number("SELECT COUNT(*) FROM ACCESS_COMBICODES");
	}

	/** the person's medium (ID, name, type, deactivation date), null if the person has none */
	public Medium get_persons_medium(int person_id) throws ModelException
	{
		Object[] p = row("SELECT MEDIUM_TYPE, MEDIUM_ID FROM PERSONS WHERE ID = ?", person_id);
		// Null for a missing person as for one with no medium.
		if (p == null || i(p[0]) == 1) return null;
		// Type 4 is a code, 5 and above a combicode, anything else a key, matching the *_TYPES
		// lists.
		String table = (i(p[0]) == 4) ? "ACCESS_CODES" : (i(p[0]) >= 5) ? "ACCESS_COMBICODES" : "ACCESS_KEYS";
		// The medium's row must exist; r is null otherwise.
		Object[] r = row("SELECT NAME, DEACTIVATED FROM " + table + " WHERE ID = ?", p[1]);
		return new Medium(i(p[1]), s(r[0]), new MediumType((byte) i(p[0])), (Date) r[1]);
	}

	public void assign_medium_to_person(Medium medium, int person_id) throws ModelException
	{
		// The person's medium is replaced; the lock marking follows, by person ID.
		exec("UPDATE PERSONS SET MEDIUM_TYPE = ?, MEDIUM_ID = ? WHERE ID = ?", (int) medium.get_type().get(), medium.get_id(), person_id);
		locks_modified("PERSONABLE_TYPE = 1 AND PERSONABLE_ID = ?", person_id);
	}

	public void revoke_persons_medium(int person_id) throws ModelException
	{
		// Marked by person ID, so the order against the update does not matter.
		locks_modified("PERSONABLE_TYPE = 1 AND PERSONABLE_ID = ?", person_id);
		exec("UPDATE PERSONS SET MEDIUM_TYPE = 1, MEDIUM_ID = 0 WHERE ID = ?", person_id);
	}
	public void set_lock_nr(int lock_id, LockNumber nr) throws ModelException
	{
		exec("UPDATE LOCKS SET LOCK_NR = ? WHERE ID = ?", nr.get_nummer(), lock_id);
	}

	/** the master keys with the number of their locks; sort_by 1: by name, else by ID */
	public ArrayList get_list_of_master_keys(byte sort_by) throws ModelException
	{
		ArrayList<MasterKey> list = new ArrayList<MasterKey>();
		// The last column counts the key's locks; sort_by 1 orders by name, any other value by ID.
		for (Object[] r : rows("SELECT M.ID, M.NAME, M.MEDIUM_TYPE, M.INNER_NR, M.RANDOM_NR, M.REPLAY_TO_RN, (SELECT COUNT(*) FROM LOCKS L WHERE L.MASTERKEY_ID = M.ID)"
				+ " FROM ACCESS_KEYS M WHERE M.MASTER ORDER BY " + (sort_by == 1 ? "M.NAME" : "M.ID")))
			list.add(new MasterKey(i(r[0]), s(r[1]), new MediumType((byte) i(r[2])), (byte[]) r[3], (byte[]) r[4], (byte[]) r[5], i(r[6])));
		return list;
	}

	/** 1004: a key or master key with the name exists (the key as add-on info) */
	public AnswerToCheckPrecondition check_new_keyname_precondition(String name) throws ModelException
	{
		AccessKey k = first_key("M.NAME = ?", name);
		// The answer is 0 with null add-on info when no key has the name.
		return new AnswerToCheckPrecondition(k == null ? 0 : 1004, k);
	}

	/** 1000: a key or master key with the inner number exists (the key as add-on info) */
	public AnswerToCheckPrecondition check_new_key_precondition(byte[] inner_nr) throws ModelException
	{
		AccessKey k = first_key("M.INNER_NR = ?", inner_nr);
		return new AnswerToCheckPrecondition(k == null ? 0 : 1000, k);
	}

	public void insert_master_key(String name, byte[] inner_nr, byte[] random_nr, byte[] replay_to_rn, MediumType type) throws ModelException
	{
		// MASTER TRUE makes it a master key; insert_key leaves MASTER to the table's default.
		exec("INSERT INTO ACCESS_KEYS (NAME, MEDIUM_TYPE, MASTER, INNER_NR, RANDOM_NR, REPLAY_TO_RN) VALUES (?, ?, TRUE, ?, ?, ?)", name, (int) type.get(), inner_nr, random_nr, replay_to_rn);
	}

	public void insert_key(String name, byte[] inner_nr, byte[] random_nr, byte[] replay_to_rn, MediumType type) throws ModelException
	{
		exec("INSERT INTO ACCESS_KEYS (NAME, MEDIUM_TYPE, INNER_NR, RANDOM_NR, REPLAY_TO_RN) VALUES (?, ?, ?, ?, ?)", name, (int) type.get(), inner_nr, random_nr, replay_to_rn);
	}

	/** renames a key or master key */
	public void rename_key(int key_id, String new_name) throws ModelException
	{
		exec("UPDATE ACCESS_KEYS SET NAME = ? WHERE ID = ?", new_name, key_id);
	}

	/** deletes a key or master key: the person loses the key, the master key's locks and areas lose master key and number */
	public void delete_key(int key_id) throws ModelException
	{
		// Locks of the owner's permissions are marked before the person loses the key.
		revoke_medium(KEY_TYPES, key_id);
		// 0 means no master key; with LOCK_NR NULL, get_locks_to_readress lists the initialised
		// locks that need a new address.
		exec("UPDATE LOCKS SET MASTERKEY_ID = 0, LOCK_NR = NULL WHERE MASTERKEY_ID = ?", key_id);
		exec("UPDATE SECURITY_AREAS SET MASTERKEY_ID = 0, SA_NR = NULL WHERE MASTERKEY_ID = ?", key_id);
		exec("DELETE FROM ACCESS_KEYS WHERE ID = ?", key_id);
	}

	public void key_set_deactivated(int key_id, Date deactivated_on) throws ModelException
	{
		set_deactivated("ACCESS_KEYS", KEY_TYPES, key_id, deactivated_on);
	}

	/** the keys (AccessKey, without master keys) with their owners */
	public ArrayList get_list_of_access_keys(boolean free_keys, boolean assigned_keys, boolean deactivated_keys, byte sort_by) throws ModelException
	{
		ArrayList<AccessKey> list = new ArrayList<AccessKey>();
		// Master keys are left out.
		for (int id : media("ACCESS_KEYS", KEY_TYPES, "NOT M.MASTER", free_keys, assigned_keys, deactivated_keys, sort_by))
			list.add(first_key("M.ID = ?", id));
		return list;
	}

	/** the ID of the key or master key with the inner number, -1 if there is none */
	public int get_key_id(byte[] key_nr) throws ModelException
	{
		AccessKey k = first_key("M.INNER_NR = ?", key_nr);
		return (k == null) ? -1 : k.get_id();
	}

	/** the ID of the key's person, 0 for a master key, -1 if the key is not assigned */
	public int get_key_owners_id(int key_id) throws ModelException
	{
		int owner = owner_id(KEY_TYPES, key_id);
		// A master key is never assigned, so it reports 0 rather than -1; an unknown key gives -1.
		return (owner < 0 && number("SELECT COUNT(*) FROM ACCESS_KEYS WHERE ID = ? AND MASTER", key_id) > 0) ? 0 : owner;
	}

	/** binds the locks without master key, by ID, to the master keys, by ID, each up to 900 locks and security areas */
	public void auto_bind_masterkeys_to_locks() throws ModelException
	{
		// By ID, so the oldest unbound locks are bound first.
		ArrayList<Integer> locks = ids(rows("SELECT ID FROM LOCKS WHERE MASTERKEY_ID = 0 ORDER BY ID"));
		int k = 0;
		for (Object[] m : rows("SELECT ID FROM ACCESS_KEYS WHERE MASTER ORDER BY ID"))
		{
			// Each master key takes up to 900 less its locks and areas. Example: 880 locks and 5
			// areas leave 15; of 40 unbound locks 15 go to it, the rest to the next master key.
			int free = MAX_LOCKS_AND_SECURITY_AREAS / MAX_MASTERKEYS - number("SELECT COUNT(*) FROM LOCKS WHERE MASTERKEY_ID = ?", m[0])
					- number("SELECT COUNT(*) FROM SECURITY_AREAS WHERE MASTERKEY_ID = ?", m[0]);
			// k carries on across master keys; locks left when all are full stay unbound. No
			// numbers are given here.
			for (; free > 0 && k < locks.size(); free--, k++)
				exec("UPDATE LOCKS SET MASTERKEY_ID = ? WHERE ID = ?", m[0], locks.get(k));
		}
	}

	/** the master key's locks that have no number yet, by ID */
	public Lock[] get_numberless_locks_for_master(int master_key_id) throws ModelException
	{
		ArrayList<Lock> list = new ArrayList<Lock>();
		for (Object[] r : rows("SELECT " + LOCK_COLUMNS + " FROM LOCKS L WHERE L.MASTERKEY_ID = ? AND L.LOCK_NR IS NULL ORDER BY L.ID", master_key_id))
			list.add(lock_of(r));
		return list.toArray(new Lock[list.size()]);
	}
	/** the codes (AccessCode, without deleted ones) with their owners */
	public ArrayList get_list_of_access_codes(boolean free_codes, boolean assigned_codes, boolean deactivated_codes, byte sort_by) throws ModelException
	{
		ArrayList<AccessCode> list = new ArrayList<AccessCode>();
		// Deleted codes are left out.
		for (int id : media("ACCESS_CODES", CODE_TYPES, "M.DELETED IS NULL", free_codes, assigned_codes, deactivated_codes, sort_by))
			list.add(first_code("M.ID = ?", id));
		return list;
	}

	/** 1000: the code exists, 1005: a combicode has it, 1001 / 1006: a code / combicode begins like it or it like them, 1004: a code has the name,
	 * 1002: a deleted code had it, 1003: a deleted longer code began like it (each with the medium as add-on info) */
	public AnswerToCheckPrecondition check_new_code_precondition(String name, String code) throws ModelException
	{
		Object m;
		// The first clash found is answered, so the order decides which one is reported.
		if ((m = first_code("M.DELETED IS NULL AND M.CODE = ?", code)) != null) return new AnswerToCheckPrecondition(1000, m);
		if ((m = first_combicode("M.CODE = ?", code)) != null) return new AnswerToCheckPrecondition(1005, m);
		// Example: with "1234" stored, a new "123" or "12345" gives 1001.
		if ((m = first_code("M.DELETED IS NULL AND " + SAME_BEGIN, code + "%", code)) != null) return new AnswerToCheckPrecondition(1001, m);
		if ((m = first_combicode(SAME_BEGIN, code + "%", code)) != null) return new AnswerToCheckPrecondition(1006, m);
		if ((m = first_code("M.DELETED IS NULL AND M.NAME = ?", name)) != null) return new AnswerToCheckPrecondition(1004, m);
		// The condition ends with ORDER BY DELETED DESC, so the most recently deleted code is
		// reported.
		if ((m = first_code("M.DELETED IS NOT NULL AND M.CODE = ? ORDER BY M.DELETED DESC", code)) != null) return new AnswerToCheckPrecondition(1002, m);
		// Example: "123" finds a deleted "1234".
		if ((m = first_code("M.DELETED IS NOT NULL AND M.CODE LIKE ? ORDER BY M.DELETED DESC", code + "%")) != null) return new AnswerToCheckPrecondition(1003, m);
		return new AnswerToCheckPrecondition(0, null);
	}

	/** 1004: a code has the name (the code as add-on info) */
	public AnswerToCheckPrecondition check_rename_code_precondition(String new_name) throws ModelException
	{
		AccessCode c = first_code("M.DELETED IS NULL AND M.NAME = ?", new_name);
		return new AnswerToCheckPrecondition(c == null ? 0 : 1004, c);
	}

	public void insert_code(String name, String code, boolean is_visible) throws ModelException
	{
		// New codes are active and not deleted.
		exec("INSERT INTO ACCESS_CODES (NAME, CODE, VISIBLE) VALUES (?, ?, ?)", name, code, is_visible);
	}

	/** takes a deleted code into use again, active */
	public void reincarnate_code(int code_id, String name, boolean is_visible) throws ModelException
	{
		// The code itself stays; deactivation and deletion are cleared.
		exec("UPDATE ACCESS_CODES SET NAME = ?, VISIBLE = ?, DEACTIVATED = NULL, DELETED = NULL WHERE ID = ?", name, is_visible, code_id);
	}

	public void rename_code(int code_id, String new_name) throws ModelException
	{
		exec("UPDATE ACCESS_CODES SET NAME = ? WHERE ID = ?", new_name, code_id);
	}

	/** the person loses the code; it is kept as deleted (see check_new_code_precondition) */
	public void delete_code(int code_id) throws ModelException
	{
		// The person loses the code first; its row stays with the deletion time so that the checks
		// still find it.
		revoke_medium(CODE_TYPES, code_id);
		exec("UPDATE ACCESS_CODES SET DELETED = ? WHERE ID = ?", new Timestamp(System.currentTimeMillis()), code_id);
	}

	public void code_set_deactivated(int code_id, Date deactivated_on) throws ModelException
	{
		set_deactivated("ACCESS_CODES", CODE_TYPES, code_id, deactivated_on);
	}

	/** the ID of the (not deleted) code, -1 if there is none */
	public int get_code_id(String code) throws ModelException
	{
		// Deleted codes are ignored.
		AccessCode c = first_code("M.DELETED IS NULL AND M.CODE = ?", code);
		return (c == null) ? -1 : c.get_id();
	}

	/** the ID of the code's person, -1 if the code is not assigned */
	public int get_code_owners_id(int code_id) throws ModelException
	{
		return owner_id(CODE_TYPES, code_id);
	}

	/** the code (Code), null if there is none with the ID */
	public Codeable get_code(int code_id) throws ModelException
	{
		// Deleted codes are found too.
		AccessCode c = first_code("M.ID = ?", code_id);
		return (c == null) ? null : new Code(c.get_id(), c.get_name(), c.get_code(), c.isVisible());
	}

	/** the numbers (LockNumber) of the master key's locks and security areas, ascending */
	public ArrayList get_used_lock_and_sa_nrs_for_master(int master_key_id) throws ModelException
	{
		ArrayList<LockNumber> list = new ArrayList<LockNumber>();
		// UNION ALL keeps numbers used twice; the list is sorted by LockNumber's order.
		for (Object[] r : rows("SELECT LOCK_NR FROM LOCKS WHERE MASTERKEY_ID = ? AND LOCK_NR IS NOT NULL"
				+ " UNION ALL SELECT SA_NR FROM SECURITY_AREAS WHERE MASTERKEY_ID = ? AND SA_NR IS NOT NULL", master_key_id, master_key_id))
			list.add(new LockNumber((byte[]) r[0]));
		Collections.sort(list);
		return list;
	}
	/** the combicodes (AccessCombicode) with their owners */
	public ArrayList<AccessCombiable> get_list_of_access_combicodes(boolean free_combis, boolean assigned_combis, boolean deactivated_combis, byte sort_by) throws ModelException
	{
		ArrayList<AccessCombiable> list = new ArrayList<AccessCombiable>();
		// TRUE chooses every combicode, as combicodes have no deleted state.
		for (int id : media("ACCESS_COMBICODES", COMBI_TYPES, "TRUE", free_combis, assigned_combis, deactivated_combis, sort_by))
			list.add(first_combicode("M.ID = ?", id));
		return list;
	}

	/** 1000: a combicode with the code and key exists, 1001: a code begins like it or it like the code, 1004: a combicode has the name,
	 * 1007: a combicode has the key under another key name (each with the medium as add-on info) */
	public AnswerToCheckPrecondition check_new_combicode_precondition(String name, String code, String key_name, byte[] inner_nr) throws ModelException
	{
		Object m;
		// A combicode is a code with a key (inner number); only the pair of both must be unique.
		if ((m = first_combicode("M.CODE = ? AND M.INNER_NR = ?", code, inner_nr)) != null) return new AnswerToCheckPrecondition(1000, m);
		// Only codes are checked for a common beginning, not other combicodes.
		if ((m = first_code("M.DELETED IS NULL AND " + SAME_BEGIN, code + "%", code)) != null) return new AnswerToCheckPrecondition(1001, m);
		if ((m = first_combicode("M.NAME = ?", name)) != null) return new AnswerToCheckPrecondition(1004, m);
		// One key keeps one key name across all combicodes.
		if ((m = first_combicode("M.INNER_NR = ? AND M.KEY_NAME <> ?", inner_nr, key_name)) != null) return new AnswerToCheckPrecondition(1007, m);
		return new AnswerToCheckPrecondition(0, null);
	}

	/** type: the type of the key (2 or 3), the combicode's type is 3 more (5 or 6) */
	public void insert_combicode(String name, String code, boolean isVisible, String keyName, byte[] inner_nr, byte[] random_nr, byte[] replay_to_rn, MediumTypable type) throws ModelException
	{
		// Example: a key of type 2 makes a combicode of type 5.
		exec("INSERT INTO ACCESS_COMBICODES (NAME, MEDIUM_TYPE, CODE, VISIBLE, KEY_NAME, INNER_NR, RANDOM_NR, REPLAY_TO_RN) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
				name, type.get() + 3, code, isVisible, keyName, inner_nr, random_nr, replay_to_rn);
	}

	/** 1004: a combicode has the name (the combicode as add-on info) */
	public AnswerToCheckPrecondition check_rename_combicode_precondition(String new_name) throws ModelException
	{
		AccessCombicode c = first_combicode("M.NAME = ?", new_name);
		return new AnswerToCheckPrecondition(c == null ? 0 : 1004, c);
	}

	public void rename_combicode(int combicode_id, String new_name) throws ModelException
	{
		exec("UPDATE ACCESS_COMBICODES SET NAME = ? WHERE ID = ?", new_name, combicode_id);
	}

	/** the person loses the combicode */
	public void delete_combicode(int combicode_id) throws ModelException
	{
		// Unlike a code, a combicode is deleted for good, after its person lost it.
		revoke_medium(COMBI_TYPES, combicode_id);
		exec("DELETE FROM ACCESS_COMBICODES WHERE ID = ?", combicode_id);
	}

	public void combicode_set_deactivated(int combicode_id, Date deactivated_on) throws ModelException
	{
		set_deactivated("ACCESS_COMBICODES", COMBI_TYPES, combicode_id, deactivated_on);
	}

	/** the ID of the combicode's person, -1 if the combicode is not assigned */
	public int get_combicode_owners_id(int combicode_id) throws ModelException
	{
		return owner_id(COMBI_TYPES, combicode_id);
	}

	public int get_combicode_id(String code, byte[] key_nr) throws ModelException
	{
		// Code and key together choose the combicode.
		AccessCombicode c = first_combicode("M.CODE = ? AND M.INNER_NR = ?", code, key_nr);
		return (c == null) ? -1 : c.get_id();
	}

	/** codes of the same name get distinct names ("name (2)", ...); returns the new names */
	public ArrayList handle_multiple_codenames() throws ModelException
	{
		ArrayList<String> list = new ArrayList<String>();
		// The code with the lowest ID of each name keeps it; only later ones are listed.
		for (Object[] r : rows("SELECT M.ID, M.NAME FROM ACCESS_CODES M WHERE M.DELETED IS NULL"
				+ " AND EXISTS (SELECT * FROM ACCESS_CODES C WHERE C.DELETED IS NULL AND C.NAME = M.NAME AND C.ID < M.ID) ORDER BY M.ID"))
		{
			String name;
			int n = 2;
			// Example: codes 4, 7 and 9 named "Door": 7 becomes "Door (2)", 9 becomes "Door (3)"
			// because "Door (2)" is taken by then.
			do name = s(r[1]) + " (" + n++ + ")"; while (first_code("M.DELETED IS NULL AND M.NAME = ?", name) != null);
			rename_code(i(r[0]), name);
			list.add(name);
		}
		return list;
	}

	/** the inner number of the key with the name, else of a combicode's key with the key name; null if there is none */
	public byte[] get_internal_number_for_key_name(String name) throws ModelException
	{
		// Master keys are not searched; a key's name wins over a combicode's key name.
		AccessKey k = first_key("NOT M.MASTER AND M.NAME = ?", name);
		AccessCombicode c = (k != null) ? null : first_combicode("M.KEY_NAME = ?", name);
		return (k != null) ? k.get_inner_number() : (c != null) ? c.get_inner_number() : null;
	}

	/** the name of an assigned combicode with the key (inner number), null if there is none */
	public String key_has_combicode_and_is_assigned(byte[] key_id) throws ModelException
	{
		// Only combicodes that a person holds count.
		AccessCombicode c = first_combicode("M.INNER_NR = ? AND M.ID IN (SELECT MEDIUM_ID FROM PERSONS WHERE MEDIUM_TYPE IN (" + COMBI_TYPES + "))", key_id);
		return (c == null) ? null : c.get_name();
	}

	/*
	 * ============================== Week and lock-days profiles ==============================
	 */

	/** marks the locks that use the profile (in the permissions they hold or as automatic profile) as modified; column: WEEKPROFILE_ID or LOCKDAYSPROFILE_ID */
	private void profile_locks_modified(String column, int profile_id) throws ModelException
	{
		// column is pasted into SQL, also as AUTO_ + column, so it must be WEEKPROFILE_ID or
		// LOCKDAYSPROFILE_ID.
		locks_modified(column + " = ?", profile_id);
		exec("UPDATE LOCKS SET DATA_MODIFIED = TRUE WHERE AUTO_" + column + " = ?", profile_id);
	}

	/** the profile leaves the permissions (0: always) and the locks' automatic profiles */
	private void remove_profile(String column, int profile_id) throws ModelException
	{
		// Marked first, because afterwards no permission or lock refers to the profile.
		profile_locks_modified(column, profile_id);
		exec("UPDATE PERMISSIONS SET " + column + " = 0 WHERE " + column + " = ?", profile_id);
		exec("UPDATE LOCKS SET AUTO_" + column + " = 0 WHERE AUTO_" + column + " = ?", profile_id);
	}

	/** the IDs of the profiles that the permissions held by the lock use; the automatic profile is loaded apart and counts only if a permission uses it */
	private ArrayList<Integer> profiles_of_lock(String column, int lock_id) throws ModelException
	{
		// The lock's ID is bound twice for PERMISSIONS_OF_LOCK; 0 (no profile) is left out.
		return ids(rows("SELECT DISTINCT " + column + " FROM PERMISSIONS WHERE " + column + " > 0 AND " + PERMISSIONS_OF_LOCK + " ORDER BY " + column, lock_id, lock_id));
	}

	public ArrayList get_weekprofiles_for_lock(int lock_id) throws ModelException
	{
		return profiles_of_lock("WEEKPROFILE_ID", lock_id);
	}

	public ArrayList get_yearprofiles_for_lock(int lock_id) throws ModelException
	{
		return profiles_of_lock("LOCKDAYSPROFILE_ID", lock_id);
	}

	public ArrayList get_list_of_weekprofiles() throws ModelException
	{
		ArrayList<WeekProfile> list = new ArrayList<WeekProfile>();
		for (Object[] r : rows("SELECT ID, NAME FROM WEEKPROFILES ORDER BY NAME"))
			list.add(new WeekProfile(i(r[0]), s(r[1])));
		return list;
	}

	/** 5000: a week profile with the name exists (the profile as add-on info) */
	public AnswerToCheckPrecondition check_new_weekprofilename_precondition(String name) throws ModelException
	{
		Object[] r = row("SELECT ID, NAME FROM WEEKPROFILES WHERE NAME = ?", name);
		return (r == null) ? new AnswerToCheckPrecondition(0, null) : new AnswerToCheckPrecondition(5000, new WeekProfile(i(r[0]), s(r[1])));
	}

	public void insert_weekprofile(String name) throws ModelException
	{
		exec("INSERT INTO WEEKPROFILES (NAME) VALUES (?)", name);
	}

	public void rename_weekprofile(int weekprofile_id, String new_name) throws ModelException
	{
		exec("UPDATE WEEKPROFILES SET NAME = ? WHERE ID = ?", new_name, weekprofile_id);
	}

	/** deletes the profile with its times; its permissions keep their lock with no week profile */
	public void delete_weekprofile(int weekprofile_id) throws ModelException
	{
		// Permissions and locks lose the profile first, then its times and the profile itself go.
		remove_profile("WEEKPROFILE_ID", weekprofile_id);
		exec("DELETE FROM WEEKPROFILE_TIMES WHERE WEEKPROFILE_ID = ?", weekprofile_id);
		exec("DELETE FROM WEEKPROFILES WHERE ID = ?", weekprofile_id);
	}

	private static Time_ time_of(Object minutes)
	{
		// Minutes since midnight: 510 gives 8:30; null stays null.
		return (minutes == null) ? null : new Time_(i(minutes) / 60, i(minutes) % 60);
	}

	private static Integer minutes_of(Time_ t)
	{
		// 8:30 gives 510.
		return (t == null) ? null : Integer.valueOf(t.get_hours() * 60 + t.get_minutes());
	}

	public WeekProfileTimeMap get_timemap_for_weekprofile(int weekprofile_id) throws ModelException
	{
		WeekProfileTimeMap map = new WeekProfileTimeMap();
		for (Object[] r : rows("SELECT WEEK_DAY, INTERVAL_NR, BEGIN_MINUTES, END_MINUTES FROM WEEKPROFILE_TIMES WHERE WEEKPROFILE_ID = ?", weekprofile_id))
		{
			map.set_time(time_of(r[2]), i(r[0]), i(r[1]), true);
			map.set_time(time_of(r[3]), i(r[0]), i(r[1]), false);
		}
		return map;
	}

	public void set_timemap_for_weekprofile(int weekprofile_id, WeekProfileTimeMap timemap) throws ModelException
	{
		// All stored times of the profile are replaced.
		exec("DELETE FROM WEEKPROFILE_TIMES WHERE WEEKPROFILE_ID = ?", weekprofile_id);
		// 7 days with 2 intervals each; an interval is stored if it has a begin or an end.
		for (int day = 0; day < 7; day++)
			for (int k = 0; k < 2; k++)
			{
				Time_ begin = timemap.get_time(day, k, true);
				Time_ end = timemap.get_time(day, k, false);
				if (begin != null || end != null)
					exec("INSERT INTO WEEKPROFILE_TIMES (WEEKPROFILE_ID, WEEK_DAY, INTERVAL_NR, BEGIN_MINUTES, END_MINUTES) VALUES (?, ?, ?, ?, ?)",
							weekprofile_id, day, k, minutes_of(begin), minutes_of(end));
			}
		// The profile's ID is unchanged, so marking after the writes finds the same locks.
		profile_locks_modified("WEEKPROFILE_ID", weekprofile_id);
	}
	public ArrayList get_list_of_lockdayprofiles() throws ModelException
	{
		ArrayList<LockDaysProfile> list = new ArrayList<LockDaysProfile>();
		for (Object[] r : rows("SELECT ID, NAME FROM LOCKDAYSPROFILES ORDER BY NAME"))
			list.add(new LockDaysProfile(i(r[0]), s(r[1])));
		return list;
	}

	public ArrayList get_list_of_YP_with_dates() throws ModelException
	{
		ArrayList<LockDaysProfile_withDates> list = new ArrayList<LockDaysProfile_withDates>();
		for (Object[] r : rows("SELECT ID, NAME FROM LOCKDAYSPROFILES ORDER BY NAME"))
			list.add(new LockDaysProfile_withDates(i(r[0]), s(r[1]), get_dateslist_for_lockdaysprofile(i(r[0]))));
		return list;
	}

	/** 6000: a lock-days profile with the name exists (the profile as add-on info) */
	public AnswerToCheckPrecondition check_new_lockdays_profilename_precondition(String name) throws ModelException
	{
		Object[] r = row("SELECT ID, NAME FROM LOCKDAYSPROFILES WHERE NAME = ?", name);
		return (r == null) ? new AnswerToCheckPrecondition(0, null) : new AnswerToCheckPrecondition(6000, new LockDaysProfile(i(r[0]), s(r[1])));
	}

	public void insert_lockdaysprofile(String name) throws ModelException
	{
		exec("INSERT INTO LOCKDAYSPROFILES (NAME) VALUES (?)", name);
	}

	public void rename_lockdaysprofile(int lockdaysprofile_id, String new_name) throws ModelException
	{
		exec("UPDATE LOCKDAYSPROFILES SET NAME = ? WHERE ID = ?", new_name, lockdaysprofile_id);
	}

	/** deletes the profile with its dates; its permissions keep their lock with no lock-days profile */
	public void delete_lockdaysprofile(int lockdaysprofile_id) throws ModelException
	{
		remove_profile("LOCKDAYSPROFILE_ID", lockdaysprofile_id);
		exec("DELETE FROM LOCKDAYSPROFILE_DATES WHERE LOCKDAYSPROFILE_ID = ?", lockdaysprofile_id);
		exec("DELETE FROM LOCKDAYSPROFILES WHERE ID = ?", lockdaysprofile_id);
	}

	/** the profile's dates (LockDaysDate), by date */
	public ArrayList get_dateslist_for_lockdaysprofile(int lockdaysprofile_id) throws ModelException
	{
		ArrayList<LockDaysDate> list = new ArrayList<LockDaysDate>();
		for (Object[] r : rows("SELECT ID, DATE_YEAR, DATE_MONTH, DATE_DAY, DESCRIPTION FROM LOCKDAYSPROFILE_DATES WHERE LOCKDAYSPROFILE_ID = ?"
				+ " ORDER BY DATE_YEAR, DATE_MONTH, DATE_DAY", lockdaysprofile_id))
			list.add(new LockDaysDate(i(r[0]), i(r[1]), i(r[2]), i(r[3]), s(r[4])));
		return list;
	}

	public void insert_lockdaysprofiles_date(int lockdaysprofile_id, LockDaysDate date) throws ModelException
	{
		exec("INSERT INTO LOCKDAYSPROFILE_DATES (LOCKDAYSPROFILE_ID, DATE_YEAR, DATE_MONTH, DATE_DAY, DESCRIPTION) VALUES (?, ?, ?, ?, ?)",
				lockdaysprofile_id, date.get_year(), date.get_month(), date.get_day(), date.get_description());
		profile_locks_modified("LOCKDAYSPROFILE_ID", lockdaysprofile_id);
	}

	/** marks the locks that use the profile of the date as modified */
	private void date_locks_modified(int date_id) throws ModelException
	{
		Object[] r = row("SELECT LOCKDAYSPROFILE_ID FROM LOCKDAYSPROFILE_DATES WHERE ID = ?", date_id);
		// An unknown date marks nothing.
		if (r != null) profile_locks_modified("LOCKDAYSPROFILE_ID", i(r[0]));
	}

	/** sets date and description of the date with the ID of date */
	public void update_lockdaysprofiles_date(LockDaysDate date) throws ModelException
	{
		exec("UPDATE LOCKDAYSPROFILE_DATES SET DATE_YEAR = ?, DATE_MONTH = ?, DATE_DAY = ?, DESCRIPTION = ? WHERE ID = ?",
				date.get_year(), date.get_month(), date.get_day(), date.get_description(), date.get_ID());
		// The update leaves the date's profile as it is, so it is still found afterwards.
		date_locks_modified(date.get_ID());
	}

	public void delete_lockdaysprofiles_date(int date_id) throws ModelException
	{
		// Marked before the delete, because the profile is found through the date's row.
		date_locks_modified(date_id);
		exec("DELETE FROM LOCKDAYSPROFILE_DATES WHERE ID = ?", date_id);
	}

	/*
	 * ============================== Security areas ==============================
	 */

	/** an area's columns; its bonds are its persons' switching rights (at most 255) */
	private static final String AREA_COLUMNS = "A.ID, A.NAME, A.SA_NR, A.MASTERKEY_ID, A.HAVE_EL_ELT, "
			+ "(SELECT COUNT(*) FROM PERSON_SECURITY_AREAS R WHERE R.SECURITY_AREA_ID = A.ID), A.IS_INITIALIZED, A.DATA_MODIFIED, A.DATA_IS_LOADED";

	private static SecurityArea area_of(Object[] r)
	{
		// Reads AREA_COLUMNS by position.
		return new SecurityArea(i(r[0]), s(r[1]), (byte[]) r[2], i(r[3]), b(r[4]), i(r[5]), b(r[6]), b(r[7]), b(r[8]));
	}

	private ArrayList<SecurityArea> areas(String condition, Object... args) throws ModelException
	{
		ArrayList<SecurityArea> list = new ArrayList<SecurityArea>();
		// condition is pasted into SQL; its placeholders are bound from args.
		for (Object[] r : rows("SELECT " + AREA_COLUMNS + " FROM SECURITY_AREAS A WHERE " + condition + " ORDER BY A.NAME", args))
			list.add(area_of(r));
		return list;
	}

	/** the area's data and the data of its locks (their permissions carry the switching rights) are to load again */
	private void security_area_modified(int area_id) throws ModelException
	{
		exec("UPDATE SECURITY_AREAS SET DATA_MODIFIED = TRUE WHERE ID = ?", area_id);
		exec("UPDATE LOCKS SET DATA_MODIFIED = TRUE WHERE SECURITY_AREA_ID = ?", area_id);
	}

	public int mandant_have_security_areas() throws ModelException
	{
		return number("SELECT COUNT(*) FROM SECURITY_AREAS");
	}

	/** the areas by name */
	public ArrayList get_list_of_security_areas() throws ModelException
	{
		return areas("TRUE");
	}

	/** the area, null if there is none with the ID */
	public SecurityArea get_security_area(int areas_id) throws ModelException
	{
		ArrayList<SecurityArea> list = areas("A.ID = ?", areas_id);
		return list.isEmpty() ? null : list.get(0);
	}

	/** 7000: an area with the name exists (the area as add-on info) */
	public AnswerToCheckPrecondition_1_1 check_new_security_area_name_precondition(String new_name) throws ModelException
	{
		ArrayList<SecurityArea> list = areas("A.NAME = ?", new_name);
		return list.isEmpty() ? new AnswerToCheckPrecondition_1_1(0, null) : new AnswerToCheckPrecondition_1_1(7000, list.get(0));
	}

	public void insert_security_area(String new_name, boolean multirow) throws ModelException
	{
		exec("INSERT INTO SECURITY_AREAS (NAME, MULTIROW) VALUES (?, ?)", new_name, multirow);
	}

	public void rename_security_area(int id, String new_name) throws ModelException
	{
		exec("UPDATE SECURITY_AREAS SET NAME = ? WHERE ID = ?", new_name, id);
	}

	public boolean security_area_have_EL_ELT(int security_areas_id) throws ModelException
	{
		return number("SELECT COUNT(*) FROM SECURITY_AREAS WHERE ID = ? AND HAVE_EL_ELT", security_areas_id) > 0;
	}

	public void set_security_area_have_EL_ELT(int id, boolean value) throws ModelException
	{
		exec("UPDATE SECURITY_AREAS SET HAVE_EL_ELT = ? WHERE ID = ?", value, id);
	}

	public void sub_lock_from_security_area(int lock_id) throws ModelException
	{
		// 0 means in no security area; the lock is marked because its loaded data change.
		exec("UPDATE LOCKS SET SECURITY_AREA_ID = 0, DATA_MODIFIED = TRUE WHERE ID = ?", lock_id);
	}

	public void add_lock_to_security_area(int security_areas_id, int lock_id) throws ModelException
	{
		exec("UPDATE LOCKS SET SECURITY_AREA_ID = ?, DATA_MODIFIED = TRUE WHERE ID = ?", security_areas_id, lock_id);
	}

	/** deletes the area with its switching rights; its locks leave it */
	public void delete_security_area(int security_area_id) throws ModelException
	{
		// Locks leave the area first, then its switching rights and the area go.
		exec("UPDATE LOCKS SET SECURITY_AREA_ID = 0, DATA_MODIFIED = TRUE WHERE SECURITY_AREA_ID = ?", security_area_id);
		exec("DELETE FROM PERSON_SECURITY_AREAS WHERE SECURITY_AREA_ID = ?", security_area_id);
		exec("DELETE FROM SECURITY_AREAS WHERE ID = ?", security_area_id);
	}

	/** the EMA locks by name; only_not_bounded: only those in no area */
	public ArrayList get_locks_with_EMA(boolean only_not_bounded) throws ModelException
	{
		ArrayList<Lock> list = new ArrayList<Lock>();
		// SECURITY_AREA_ID 0 marks a lock in no area.
		for (Object[] r : rows("SELECT " + LOCK_COLUMNS + " FROM LOCKS L WHERE L.EMA" + (only_not_bounded ? " AND L.SECURITY_AREA_ID = 0" : "") + " ORDER BY L.NAME"))
			list.add(lock_of(r));
		return list;
	}

	public ArrayList get_locks_for_security_area(int area_id) throws ModelException
	{
		ArrayList<Lock> list = new ArrayList<Lock>();
		for (Object[] r : rows("SELECT " + LOCK_COLUMNS + " FROM LOCKS L WHERE L.SECURITY_AREA_ID = ? ORDER BY L.NAME", area_id))
			list.add(lock_of(r));
		return list;
	}
	/** the person's switching rights by area name; the controller sets their usability */
	public ArrayList get_person_security_areas_relations(int person_id) throws ModelException
	{
		ArrayList<PersonSecurityArea_Relation> list = new ArrayList<PersonSecurityArea_Relation>();
		for (Object[] r : rows("SELECT R.ID, A.ID, A.NAME, R.KIND_OF_RIGHTS FROM PERSON_SECURITY_AREAS R, SECURITY_AREAS A"
				+ " WHERE R.SECURITY_AREA_ID = A.ID AND R.PERSON_ID = ? ORDER BY A.NAME", person_id))
			list.add(new PersonSecurityArea_Relation(i(r[0]), i(r[1]), s(r[2]), new SecurityAreasKindOfRights(i(r[3])), false));
		return list;
	}

	public void insert_person_security_area_relation(int person_id, PersonSecurityArea_Relation relation) throws ModelException
	{
		exec("INSERT INTO PERSON_SECURITY_AREAS (PERSON_ID, SECURITY_AREA_ID, KIND_OF_RIGHTS) VALUES (?, ?, ?)",
				person_id, relation.get_security_areas_id(), relation.get_kind_of_rights().get());
		security_area_modified(relation.get_security_areas_id());
	}

	public void update_person_security_area_relation(PersonSecurityArea_Relation relation) throws ModelException
	{
		exec("UPDATE PERSON_SECURITY_AREAS SET KIND_OF_RIGHTS = ? WHERE ID = ?", relation.get_kind_of_rights().get(), relation.get_id());
		security_area_modified(relation.get_security_areas_id());
	}

	public void delete_person_security_area_relation(PersonSecurityArea_Relation relation) throws ModelException
	{
		exec("DELETE FROM PERSON_SECURITY_AREAS WHERE ID = ?", relation.get_id());
		security_area_modified(relation.get_security_areas_id());
	}

	/** the IDs (Integer) of the persons with a switching right for the area, by name */
	public ArrayList get_persons_ids_for_security_area(int area_id) throws ModelException
	{
		return ids(rows("SELECT P.ID FROM PERSONS P, PERSON_SECURITY_AREAS R WHERE R.PERSON_ID = P.ID AND R.SECURITY_AREA_ID = ? ORDER BY P.NAME, P.FORENAME", area_id));
	}

	/** the switching rights to load into the area: those of persons with a medium and a chosen right (kind 0 is not chosen) */
	public ArrayList get_relations_for_security_area(int area_id) throws ModelException
	{
		ArrayList<SecurityAreasRelation> list = new ArrayList<SecurityAreasRelation>();
		for (Object[] r : rows("SELECT P.MEDIUM_TYPE, P.MEDIUM_ID, R.KIND_OF_RIGHTS FROM PERSON_SECURITY_AREAS R, PERSONS P"
				+ " WHERE R.PERSON_ID = P.ID AND R.SECURITY_AREA_ID = ? AND R.KIND_OF_RIGHTS > 0 AND P.MEDIUM_TYPE <> 1 ORDER BY R.ID", area_id))
		{
			// Same type mapping as get_persons_medium: 4 code, 5 and above combicode, else key.
			LoadableMedium m = (i(r[0]) == 4) ? first_code("M.ID = ?", r[1]) : (i(r[0]) >= 5) ? first_combicode("M.ID = ?", r[1]) : first_key("M.ID = ?", r[1]);
			list.add(new SecurityAreasRelation(m, new SecurityAreasKindOfRights(i(r[2]))));
		}
		return list;
	}
	/** binds each area without master key to the first master key that has one of its 900 addresses free */
	public void auto_bind_masterkeys_to_security_areas() throws ModelException
	{
		ArrayList<Object[]> unbound = rows("SELECT ID FROM SECURITY_AREAS WHERE MASTERKEY_ID = 0 ORDER BY ID");
		if (unbound.isEmpty()) return;
		int k = 0;
		// A sort_by other than 1 lists the master keys by ID.
		for (Object mk : get_list_of_master_keys((byte) 40))
		{
			int mk_id = ((MasterKey) mk).get_id();
			// Same count as for locks: 900 less the key's locks and areas. Areas left when all
			// addresses are taken stay unbound.
			int free = MAX_LOCKS_AND_SECURITY_AREAS / MAX_MASTERKEYS - number("SELECT COUNT(*) FROM LOCKS WHERE MASTERKEY_ID = ?", mk_id) - number("SELECT COUNT(*) FROM SECURITY_AREAS WHERE MASTERKEY_ID = ?", mk_id);
			for (; free > 0 && k < unbound.size(); free--, k++)
				exec("UPDATE SECURITY_AREAS SET MASTERKEY_ID = ? WHERE ID = ?", mk_id, unbound.get(k)[0]);
		}
	}

	/** the areas of the master key that have no number yet, by ID */
	public SecurityArea[] get_numberless_security_areas_for_master(int master_key_id) throws ModelException
	{
		ArrayList<SecurityArea> list = new ArrayList<SecurityArea>();
		for (Object[] r : rows("SELECT " + AREA_COLUMNS + " FROM SECURITY_AREAS A WHERE A.MASTERKEY_ID = ? AND A.SA_NR IS NULL ORDER BY A.ID", master_key_id))
			list.add(area_of(r));
		return list.toArray(new SecurityArea[list.size()]);
	}

	public void set_security_area_nr(int area_id, SecurityAreaNumber nr) throws ModelException
	{
		exec("UPDATE SECURITY_AREAS SET SA_NR = ? WHERE ID = ?", nr.get_nummer(), area_id);
	}

	/** the ID of the area with the address (as get_lock_id(byte[]) reads it), -1 if there is none */
	public int get_security_areas_id(byte[] adress) throws ModelException
	{
		// The number is read from the address as for locks; masterkey_of_adress gives -1 when no
		// master key matches.
		Object[] r = row("SELECT ID FROM SECURITY_AREAS WHERE SA_NR = ? AND MASTERKEY_ID = ?", new LockNumber(adress).get_nummer(), masterkey_of_adress(adress));
		return (r == null) ? -1 : i(r[0]);
	}

	public void set_security_areas_data_is_loaded(int area_id) throws ModelException
	{
		// Unlike the lock version, HAVE_DATA_RECIVED is left as it is.
		exec("UPDATE SECURITY_AREAS SET DATA_IS_LOADED = TRUE, DATA_MODIFIED = FALSE WHERE ID = ?", area_id);
	}

	public void set_security_area_is_initialised(int area_id) throws ModelException
	{
		exec("UPDATE SECURITY_AREAS SET IS_INITIALIZED = TRUE WHERE ID = ?", area_id);
	}

	public void set_security_area_have_data_recived(int area_id) throws ModelException
	{
		exec("UPDATE SECURITY_AREAS SET HAVE_DATA_RECIVED = TRUE, DATA_IS_LOADED = TRUE, DATA_MODIFIED = FALSE WHERE ID = ?", area_id);
	}

	/*
	 * ============================== Loading, addresses and protocols ==============================
	 */

	/** the permissions loaded into a lock: those it holds (the lock's ID twice) of persons with a medium */
	private static final String LOADED_PERMISSIONS = " FROM PERMISSIONS R JOIN PERSONS P ON P.ID = R.PERSONABLE_ID"
			+ " WHERE R.PERSONABLE_TYPE = 1 AND P.MEDIUM_TYPE <> 1 AND " + PERMISSIONS_OF_LOCK;
	private static final String P_PROTOCOLS_PASSWORD = "skm.protocols_password_md";

	/** the master key whose inner, random and reply number stand in bytes 2 to 14 of the address, -1 if there is none */
	private int masterkey_of_adress(byte[] adress) throws ModelException
	{
		for (Object o : get_list_of_master_keys((byte) 40))
		{
			MasterKey mk = (MasterKey) o;
			// Bytes 2 to 4 are the inner number, 5 to 9 the random number, 10 to 14 the reply
			// number. copyOfRange throws for an address under 10 bytes and pads a shorter tail
			// with zeros.
			if (Arrays.equals(Arrays.copyOfRange(adress, 2, 5), mk.get_inner_number())
					&& Arrays.equals(Arrays.copyOfRange(adress, 5, 10), mk.get_random_number())
					&& Arrays.equals(Arrays.copyOfRange(adress, 10, 15), mk.get_replay_to_random_number()))
				return mk.get_id();
		}
		return -1;
	}

	/** the lock of the address (lock number, 5 bits a byte, then inner, random and reply number of its master key), -1 if there is none */
	public int get_lock_id(byte[] lock_adress) throws ModelException
	{
		// masterkey_of_adress gives -1 when no master key matches.
		Object[] r = row("SELECT ID FROM LOCKS WHERE MASTERKEY_ID = ? AND LOCK_NR = ?", masterkey_of_adress(lock_adress), new LockNumber(lock_adress).get_nummer());
		return (r == null) ? -1 : i(r[0]);
	}

	/** the LocksPermissions loaded into the lock, with the persons' media and their switching rights for the lock's security area (0 if none) */
	public ArrayList get_permissions_for_lock(int lock_id) throws ModelException
	{
		ArrayList<LocksPermission> list = new ArrayList<LocksPermission>();
		// MAX of the person's rights for the lock's area; none reads as 0.
		for (Object[] r : rows("SELECT P.MEDIUM_TYPE, P.MEDIUM_ID, R.WEEKPROFILE_ID, R.LOCKDAYSPROFILE_ID, R.PERMANENT, (SELECT MAX(S.KIND_OF_RIGHTS) FROM PERSON_SECURITY_AREAS S, LOCKS L"
				+ " WHERE S.PERSON_ID = P.ID AND S.SECURITY_AREA_ID = L.SECURITY_AREA_ID AND L.ID = ?)" + LOADED_PERMISSIONS + " ORDER BY R.ID", lock_id, lock_id, lock_id))
		{
			LoadableMedium m = (i(r[0]) == 4) ? first_code("M.ID = ?", r[1]) : (i(r[0]) >= 5) ? first_combicode("M.ID = ?", r[1]) : first_key("M.ID = ?", r[1]);
			list.add(new LocksPermission(m, i(r[2]), i(r[3]), b(r[4]), new SecurityAreasKindOfRights(i(r[5]))));
		}
		return list;
	}

	/** the number of permissions loaded into the lock (see get_permissions_for_lock) */
	public int get_amount_active_bonds_for_lock(int lock_id) throws ModelException
	{
		// Counts like get_permissions_for_lock: person groups and persons without a medium are
		// left out.
		return number("SELECT COUNT(*)" + LOADED_PERMISSIONS, lock_id, lock_id);
	}

	public void set_lock_is_initialized(int lock_id) throws ModelException
	{
		exec("UPDATE LOCKS SET IS_INITIALIZED = TRUE WHERE ID = ?", lock_id);
	}

	/** the lock's data are on the transfer device, awaiting its feedback (a Lock's datas_are_loaded() until then) */
	public void set_locks_data_is_loaded(int lock_id) throws ModelException
	{
		// Clears DATA_MODIFIED; a later change sets it again and get_locks_to_reload_with_data
		// lists the lock.
		exec("UPDATE LOCKS SET DATA_IS_LOADED = TRUE, HAVE_DATA_RECIVED = FALSE, DATA_MODIFIED = FALSE WHERE ID = ?", lock_id);
	}

	public void set_lock_have_data_recived(int lock_id) throws ModelException
	{
		// The feedback ends the waiting state, so the last LOCK_COLUMNS column reads false again.
		exec("UPDATE LOCKS SET HAVE_DATA_RECIVED = TRUE, DATA_IS_LOADED = TRUE, DATA_MODIFIED = FALSE WHERE ID = ?", lock_id);
	}

	/** the names of the initialised locks that have lost their address */
	public ArrayList get_locks_to_readress() throws ModelException
	{
		ArrayList<String> list = new ArrayList<String>();
		for (Object[] r : rows("SELECT NAME FROM LOCKS WHERE IS_INITIALIZED AND LOCK_NR IS NULL ORDER BY NAME"))
			list.add(s(r[0]));
		return list;
	}

	/** kept in MANDANT_PROPERTIES as hex */
	public byte[] get_md_for_protocols_password() throws ModelException
	{
		String md = property(P_PROTOCOLS_PASSWORD);
		// Null when no protocols password is set.
		return (md == null) ? null : HexFormat.of().parseHex(md);
	}

	/** null removes the password */
	public void set_protocols_password_md(byte[] md) throws ModelException
	{
		set_property(P_PROTOCOLS_PASSWORD, (md == null) ? null : HexFormat.of().formatHex(md));
	}

	/** the addresses of all master keys less those given to locks and security areas */
	public int get_amount_free_adresses() throws ModelException
	{
		// Example: 3 master keys give 2700 less the numbered locks and areas.
		return MAX_LOCKS_AND_SECURITY_AREAS / MAX_MASTERKEYS * get_list_of_master_keys((byte) 40).size()
				- number("SELECT COUNT(*) FROM LOCKS WHERE LOCK_NR IS NOT NULL") - number("SELECT COUNT(*) FROM SECURITY_AREAS WHERE SA_NR IS NOT NULL");
	}

	public int get_amount_adressless_locks() throws ModelException
	{
		return number("SELECT COUNT(*) FROM LOCKS WHERE LOCK_NR IS NULL");
	}

	public int get_amount_adressless_sas() throws ModelException
	{
		return number("SELECT COUNT(*) FROM SECURITY_AREAS WHERE SA_NR IS NULL");
	}

	/** the names of the locks whose data were changed after they were loaded */
	public ArrayList<String> get_locks_to_reload_with_data()
	{
		ArrayList<String> list = new ArrayList<String>();
		try
		{
			// Only locks loaded at least once count; a lock never loaded is not listed.
			for (Object[] r : rows("SELECT NAME FROM LOCKS WHERE DATA_IS_LOADED AND DATA_MODIFIED ORDER BY NAME"))
				list.add(s(r[0]));
		}
		catch (ModelException e)
		{
			// Unchecked because the method declares no ModelException.
			throw new IllegalStateException(e);
		}
		return list;
	}
}
