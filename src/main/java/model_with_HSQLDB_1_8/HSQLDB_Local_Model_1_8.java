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
import interfaces.Lockable;
import interfaces.MediumTypable;
import interfaces.Modelable_1_8;
import interfaces.container.AnswerToCheckPrecondition;
import interfaces.container.AnswerToCheckPrecondition_1_1;
import interfaces.container.Lock;
import interfaces.container.LockAdditionalInfo;
import interfaces.container.LockDaysDate;
import interfaces.container.LockGroup;
import interfaces.container.LockMajorGroup;
import interfaces.container.LockNumber;
import interfaces.container.Lock_Persons_Permission;
import interfaces.container.LockableIndex;
import interfaces.container.LockableType;
import interfaces.container.Lockable_Personable_Permission;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

/**
 * <code>HSQLDB_Local_Model_1_8</code> - the model: a locking plan (Mandant) is an HSQLDB database in a temporary folder.
 * Its .sec file is the database's SQL script (written by HSQLDB's SCRIPT command); opening copies it as the
 * .script file of a new temporary database. The tables are in schema.sql beside this class.
 */
public class HSQLDB_Local_Model_1_8 implements Modelable_1_8
{
	public static final String MODEL_VERSION = "1.8";

	// fixed limits of the locking system; 900 addresses per master key (see Controll_1_4)
	private static final int MAX_PERSONS = 10000;
	private static final int MAX_LOCKGROUPS = 500;
	private static final int MAX_CODES = 1000;
	private static final int MAX_COMBICODES = 1000;
	private static final int MAX_MASTERKEYS = 10;
	private static final int MAX_LOCKS_AND_SECURITY_AREAS = 900 * MAX_MASTERKEYS;
	/** the largest memory of a lock (255, 511 or 2000 permissions) */
	private static final int MAX_LOCK_MEMORY = 2000;

	// keys of the plan's own entries in MANDANT_PROPERTIES
	private static final String P_MODEL_VERSION = "skm.model_version";
	private static final String P_CREATOR_VERSION = "skm.creator_version";
	private static final String P_PASSWORD = "skm.mandant_password";

	private static final String PERSON_COLUMNS = "P.ID, P.NAME, P.FORENAME, P.PERSONAL_NR, P.MEDIUM_TYPE";
	private static final String LOCK_COLUMNS = "L.ID, L.NAME, L.AMOUNT_MEMORY, L.HAVE_TIME_FUNCTIONS, L.EMA, L.MULTIROW, L.AUTO_WEEKPROFILE_ID, "
			+ "L.AUTO_LOCKDAYSPROFILE_ID, L.LOCK_NR, L.MASTERKEY_ID, L.IS_INITIALIZED, L.DATA_MODIFIED, L.DATA_IS_LOADED";
	/** the permissions that a lock holds: its own and those of its lock groups (the lock's ID twice) */
	private static final String PERMISSIONS_OF_LOCK =
			"((LOCKABLE_TYPE = 1 AND LOCKABLE_ID = ?) OR (LOCKABLE_TYPE = 2 AND LOCKABLE_ID IN (SELECT LOCKGROUP_ID FROM LOCKGROUP_MEMBERS WHERE LOCK_ID = ?)))";

	// the conditions of the filters, in the order of the setters' arguments
	private static final String[] PERSON_FILTER = {
		"LOWER(P.NAME) LIKE LOWER(?)", "LOWER(P.FORENAME) LIKE LOWER(?)", "LOWER(P.PERSONAL_NR) LIKE LOWER(?)",
		"CAST(? AS VARCHAR(200)) IS NULL", // the medium's name: issue 9 matches it here, without media no person matches
		"CAST(P.MEDIUM_TYPE AS VARCHAR(11)) LIKE ?", "CAST(P.PERSONGROUP_ID AS VARCHAR(11)) LIKE ?",
		"LOWER(P.ABTEILUNG) LIKE LOWER(?)", "LOWER(P.KOSTENSTELLE) LIKE LOWER(?)", "LOWER(P.PLZ) LIKE LOWER(?)", "LOWER(P.ORT) LIKE LOWER(?)",
		"LOWER(P.TELEFON) LIKE LOWER(?)", "LOWER(P.EMAIL) LIKE LOWER(?)", "LOWER(P.NOTIZ) LIKE LOWER(?)"};
	private static final String[] LOCK_FILTER = {
		"RAWTOHEX(L.LOCK_NR) LIKE ?", "LOWER(L.NAME) LIKE LOWER(?)", "CAST(L.AMOUNT_MEMORY AS VARCHAR(11)) LIKE ?", "L.IS_INITIALIZED = ?",
		"CAST(L.MASTERKEY_ID AS VARCHAR(11)) LIKE ?", "L.DATA_IS_LOADED = ?", "CAST(L.AUTO_WEEKPROFILE_ID AS VARCHAR(11)) LIKE ?",
		"L.HAVE_DATA_RECIVED = ?", "CAST(L.AUTO_LOCKDAYSPROFILE_ID AS VARCHAR(11)) LIKE ?", "LOWER(CAST(L.EMA AS VARCHAR(5))) LIKE LOWER(?)",
		"L.ID IN (SELECT LOCK_ID FROM LOCKGROUP_MEMBERS WHERE CAST(LOCKGROUP_ID AS VARCHAR(11)) LIKE ?)"};

	private Controllable my_controll;
	private Connection con;
	private File tmp_dir;
	/** the .sec file, null while the mandant is new */
	private File mandant_file;
	private String mandant_name;
	private boolean changes;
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
		PreparedStatement ps = con.prepareStatement(sql);
		for (int k = 0; k < args.length; k++)
			ps.setObject(k + 1, args[k]);
		return ps;
	}

	/** the rows of a query, each as the array of its columns */
	private ArrayList<Object[]> rows(String sql, Object... args) throws ModelException
	{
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
		return i(row(sql, args)[0]);
	}

	/** runs a changing statement and returns the ID that an INSERT generated (else 0) */
	private int exec(String sql, Object... args) throws ModelException
	{
		try (PreparedStatement ps = prepare(sql, args))
		{
			ps.executeUpdate();
			changes = true;
		}
		catch (SQLException e)
		{
			throw new ModelException("database_error", e);
		}
		return sql.startsWith("INSERT") ? number("CALL IDENTITY()") : 0;
	}

	private static int i(Object o)
	{
		return (o == null) ? 0 : ((Number) o).intValue();
	}

	private static boolean b(Object o)
	{
		return Boolean.TRUE.equals(o);
	}

	private static String s(Object o)
	{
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
		args.clear();
		StringBuilder sb = new StringBuilder();
		for (int k = 0; k < values.length; k++)
		{
			if (values[k] == null) continue;
			if (sb.length() > 0) sb.append(and_link ? " AND " : " OR ");
			sb.append(conditions[k]);
			args.add(values[k]);
		}
		return (sb.length() == 0) ? null : "(" + sb + ")";
	}

	/** marks the locks that hold the permissions chosen by the condition (on PERMISSIONS) as modified */
	private void locks_modified(String condition, Object... args) throws ModelException
	{
		Object[] args2 = new Object[2 * args.length];
		System.arraycopy(args, 0, args2, 0, args.length);
		System.arraycopy(args, 0, args2, args.length, args.length);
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
			tmp_dir = Files.createTempDirectory("skm").toFile();
			if (sec != null) Files.copy(sec.toPath(), new File(tmp_dir, "plan.script").toPath());
			con = DriverManager.getConnection("jdbc:hsqldb:file:" + new File(tmp_dir, "plan").getPath() + (sec != null ? ";ifexists=true" : ""), user, password);
		}
		catch (IOException | SQLException e)
		{
			close_mandant();
			throw new ModelException("database_error", e);
		}
	}

	private static String name_of(File f)
	{
		String name = f.getName();
		return name.toLowerCase().endsWith(".sec") ? name.substring(0, name.length() - 4) : name;
	}

	public void open_new_mandant(String name) throws ModelException
	{
		close_mandant();
		connect(null, "SA", "");
		try (InputStream in = getClass().getResourceAsStream("schema.sql"))
		{
			StringBuilder sb = new StringBuilder();
			for (String line : new String(in.readAllBytes(), "UTF-8").split("\n"))
				if (!line.trim().startsWith("--")) sb.append(line).append('\n');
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
		changes = false;
	}

	/** @return 0 if opened, 2 if the mandant has a password and none was given, 3 if the password is wrong */
	public int open_mandant(File f, String user, String password, String mandant_password) throws ModelException
	{
		close_mandant();
		connect(f, user, password);
		String[] version = property(P_MODEL_VERSION).split("\\.");
		String[] model = MODEL_VERSION.split("\\.");
		if (Integer.parseInt(version[0]) * 1000 + Integer.parseInt(version[1]) > Integer.parseInt(model[0]) * 1000 + Integer.parseInt(model[1]))
		{
			close_mandant();
			throw new ModelException("mandants_version_is_newer_as_model", null);
		}
		String pw = property(P_PASSWORD);
		if (pw != null && (mandant_password == null || mandant_password.length() == 0 || !pw.equals(mandant_password)))
		{
			close_mandant();
			return (mandant_password == null || mandant_password.length() == 0) ? 2 : 3;
		}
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
				con.createStatement().execute("SHUTDOWN");
				con.close();
			}
			if (tmp_dir != null)
			{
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
			con = null;
			tmp_dir = null;
			mandant_file = null;
			mandant_name = null;
			changes = false;
			set_person_filter(false, null, null, null, null, null, null, null, null, null, null, null, null, null);
			set_lock_filter(false, null, null, null, null, null, null, null, null, null, null, null);
		}
	}

	/** writes the database's script into the file */
	private void write_to(File f) throws ModelException
	{
		set_property(P_MODEL_VERSION, MODEL_VERSION);
		File script = new File(tmp_dir, "save.script");
		script.delete();
		try (Statement st = con.createStatement())
		{
			st.execute("SCRIPT '" + script.getPath().replace("'", "''") + "'");
			Files.copy(script.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException | SQLException e)
		{
			throw new ModelException("database_error", e);
		}
		changes = false;
	}

	public void mandant_save() throws ModelException
	{
		write_to(mandant_file);
	}

	public void mandant_save_as(File f) throws ModelException
	{
		write_to(f);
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
		if (i(r[4]) == 1)
			return new Person(id, s(r[1]), s(r[2]), s(r[3]), null, new MediumType((byte) 1), false);
		Medium m = get_persons_medium(id);
		return new Person(id, s(r[1]), s(r[2]), s(r[3]), m, m.get_type(), m.is_deactivated());
	}

	private PersonGroup persongroup_of(Object[] r) throws ModelException
	{
		try
		{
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
		person_filter = filter(and_link, person_filter_args, PERSON_FILTER,
				new Object[] {name, forename, personal_nr, medium_name, medium_type, persongroup_id, abteilung, kstelle, plz, ort, telefon, email, notiz});
	}

	/** the persons that the person filter lets through, by name */
	public ArrayList get_list_of_persons() throws ModelException
	{
		ArrayList<Person> list = new ArrayList<Person>();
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
		Object[] r = row("SELECT G.ID, G.NAME FROM PERSONGROUPS G, PERSONS P WHERE P.PERSONGROUP_ID = G.ID AND P.ID = ?", person_id);
		return (r == null) ? null : persongroup_of(r);
	}

	/** 2000: a person with the same name exists, 2001: one with the same personal number (the person as add-on info) */
	public AnswerToCheckPrecondition check_new_person_precondition(String name, String forename, String personal_nr) throws ModelException
	{
		AnswerToCheckPrecondition answer = check_new_person_name_precondition(name, forename);
		return (answer.get_answer() != 0) ? answer : check_new_personal_nr_precondition(personal_nr);
	}

	public AnswerToCheckPrecondition check_new_person_name_precondition(String name, String forename) throws ModelException
	{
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
		int id = exec("INSERT INTO PERSONS (NAME, FORENAME, PERSONAL_NR, ABTEILUNG, KOSTENSTELLE, PLZ, ORT, TELEFON, EMAIL, NOTIZ) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				name, forename, personal_nr, info.getAbteilung(), info.getKostenstelle(), info.getPLZ(), info.getOrt(), info.getTelefon(), info.getEmail(), info.getNotiz());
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
		locks_modified("PERSONABLE_TYPE = 1 AND PERSONABLE_ID = ?", person_id);
		exec("DELETE FROM PERMISSIONS WHERE PERSONABLE_TYPE = 1 AND PERSONABLE_ID = ?", person_id);
		exec("DELETE FROM PERSONS WHERE ID = ?", person_id);
	}

	/** the highest numeric personal number + 1 */
	public String suggest_new_personal_nr() throws ModelException
	{
		long max = 0;
		for (Object[] r : rows("SELECT PERSONAL_NR FROM PERSONS"))
		{
			try
			{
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
		HashSet<Integer> week_profiles = new HashSet<Integer>();
		HashSet<Integer> lockdays_profiles = new HashSet<Integer>();
		if (i(r[6]) > 0) week_profiles.add(i(r[6]));
		if (i(r[7]) > 0) lockdays_profiles.add(i(r[7]));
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
		insert_lock(name, amount_memory, have_time_funktions, auto_week_profile_id, auto_lockdays_profile_id, is_ema_kompatible, is_multirow, new LockAdditionalInfo(0, "", false));
	}

	public void insert_lock(String name, int amount_memory, boolean have_time_funktions, int auto_week_profile_id, int auto_lockdays_profile_id, boolean is_ema_kompatible, boolean multirow, I_LockAdditionalInfo info) throws ModelException
	{
		exec("INSERT INTO LOCKS (NAME, AMOUNT_MEMORY, HAVE_TIME_FUNCTIONS, AUTO_WEEKPROFILE_ID, AUTO_LOCKDAYSPROFILE_ID, EMA, MULTIROW, NOTIZ, VDS) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
				name, amount_memory, have_time_funktions, Math.max(auto_week_profile_id, 0), Math.max(auto_lockdays_profile_id, 0), is_ema_kompatible, multirow,
				info.getNotiz(), info.getVds());
	}

	/** null arguments leave the property as it is */
	public void update_lock_properties(int lock_id, Integer amount_memory, Boolean EMA_kompatible, Boolean have_time_funktions, Integer auto_week_profile_id, Integer auto_lockdays_profile_id, Boolean is_multirow) throws ModelException
	{
		String[] columns = {"AMOUNT_MEMORY", "EMA", "HAVE_TIME_FUNCTIONS", "AUTO_WEEKPROFILE_ID", "AUTO_LOCKDAYSPROFILE_ID", "MULTIROW"};
		Object[] values = {amount_memory, EMA_kompatible, have_time_funktions, auto_week_profile_id, auto_lockdays_profile_id, is_multirow};
		StringBuilder sql = new StringBuilder("UPDATE LOCKS SET DATA_MODIFIED = TRUE");
		ArrayList<Object> args = new ArrayList<Object>();
		for (int k = 0; k < columns.length; k++)
		{
			if (values[k] == null) continue;
			sql.append(", ").append(columns[k]).append(" = ?");
			args.add(values[k]);
		}
		args.add(lock_id);
		if (args.size() > 1) exec(sql + " WHERE ID = ?", args.toArray());
	}

	public void rename_lock(int lock_id, String new_name) throws ModelException
	{
		exec("UPDATE LOCKS SET NAME = ? WHERE ID = ?", new_name, lock_id);
	}

	/** deletes the lock with its permissions and memberships */
	public void delete_lock(int lock_id) throws ModelException
	{
		exec("DELETE FROM PERMISSIONS WHERE LOCKABLE_TYPE = 1 AND LOCKABLE_ID = ?", lock_id);
		exec("DELETE FROM LOCKGROUP_MEMBERS WHERE LOCK_ID = ?", lock_id);
		exec("DELETE FROM LOCKS WHERE ID = ?", lock_id);
	}

	public I_LockAdditionalInfo get_locks_addinfo(int lock_id) throws ModelException
	{
		Object[] r = row("SELECT NOTIZ, VDS FROM LOCKS WHERE ID = ?", lock_id);
		return new LockAdditionalInfo(lock_id, s(r[0]), b(r[1]));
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
		int free = MAX_LOCK_MEMORY - number("SELECT COUNT(*) FROM PERMISSIONS WHERE LOCKABLE_TYPE = 2 AND LOCKABLE_ID = ?", id);
		boolean time_functions = !members.isEmpty();
		boolean ema = !members.isEmpty();
		for (Object[] m : members)
		{
			Lock l = lock_of(m);
			free = Math.min(free, l.get_amount_free_memory());
			time_functions &= l.has_timefunktions();
			ema &= l.isEMAcompatible();
		}
		return new LockGroup(id, s(r[1]), free, time_functions, ema);
	}

	public ArrayList get_list_of_lockMajorGroups() throws ModelException
	{
		ArrayList<LockMajorGroup> list = new ArrayList<LockMajorGroup>();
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
		return lock_is_member_of_lockgroup(lockgroup_id, lock_id)
				|| get_lock(lock_id).get_amount_free_memory() >= number("SELECT COUNT(*) FROM PERMISSIONS WHERE LOCKABLE_TYPE = 2 AND LOCKABLE_ID = ?", lockgroup_id);
	}

	public void add_member_to_lockgroup(int lockgroup_id, int lock_id) throws ModelException
	{
		exec("INSERT INTO LOCKGROUP_MEMBERS (LOCKGROUP_ID, LOCK_ID) VALUES (?, ?)", lockgroup_id, lock_id);
		exec("UPDATE LOCKS SET DATA_MODIFIED = TRUE WHERE ID = ?", lock_id);
	}

	public void delete_member_from_lockgroup(int lockgroup_id, int lock_id) throws ModelException
	{
		exec("DELETE FROM LOCKGROUP_MEMBERS WHERE LOCKGROUP_ID = ? AND LOCK_ID = ?", lockgroup_id, lock_id);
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
		return personable_type == 1 && number("SELECT COUNT(*) FROM PERSONS WHERE ID = ? AND MEDIUM_TYPE IN (2, 3)", personable_id) > 0;
	}

	private Lockable lockable(int lockable_type, int lockable_id) throws ModelException
	{
		return (lockable_type == 1) ? get_lock(lockable_id) : get_lockgroup(lockable_id);
	}

	/** the permissions given for the lockable (type 1 lock, 2 lock group) */
	private ArrayList<Lock_Persons_Permission> lockable_permissions(int lockable_type, int lockable_id) throws ModelException
	{
		ArrayList<Lock_Persons_Permission> list = new ArrayList<Lock_Persons_Permission>();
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
		locks_modified("ID = ?", id);
	}

	/** sets week profile, lock-days profile and the permanent mark of the permission with the ID of p */
	public void update_personable_lockable_permission(PersonableType pt, I_Personable_Lockable_Permission p) throws ModelException
	{
		exec("UPDATE PERMISSIONS SET WEEKPROFILE_ID = ?, LOCKDAYSPROFILE_ID = ?, PERMANENT = ? WHERE ID = ?",
				p.get_week_profile_id(), p.get_lockdays_profile_id(), p.is_permanennt(), p.get_id());
		locks_modified("ID = ?", p.get_id());
	}

	public void delete_personable_lockable_permission(PersonableType pt, I_Personable_Lockable_Permission p) throws ModelException
	{
		locks_modified("ID = ?", p.get_id());
		exec("DELETE FROM PERMISSIONS WHERE ID = ?", p.get_id());
	}

	public ArrayList<Lockable_Personable_Permission> get_lockable_personables_permissions(LockableIndex lockable_index) throws ModelException
	{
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
	 * ============================== issue 9: access media ==============================
	 */

	public int mandant_have_codes() throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public Medium get_persons_medium(int person_id) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public void assign_medium_to_person(Medium medium, int person_id) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public void revoke_persons_medium(int person_id) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public void set_lock_nr(int lock_id, LockNumber nr) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public ArrayList get_list_of_master_keys(byte sort_by) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public AnswerToCheckPrecondition check_new_keyname_precondition(String name) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public AnswerToCheckPrecondition check_new_key_precondition(byte[] inner_nr) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public void insert_master_key(String name, byte[] inner_nr, byte[] random_nr, byte[] replay_to_rn, MediumType type) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public void insert_key(String name, byte[] inner_nr, byte[] random_nr, byte[] replay_to_rn, MediumType type) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public void rename_key(int key_id, String new_name) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public void delete_key(int key_id) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public void key_set_deactivated(int key_id, Date deactivated_on) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public ArrayList get_list_of_access_keys(boolean free_keys, boolean assigned_keys, boolean deactivated_keys, byte sort_by) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public int get_key_id(byte[] key_nr) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public int get_key_owners_id(int key_id) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public void auto_bind_masterkeys_to_locks() throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public Lock[] get_numberless_locks_for_master(int master_key_id) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public ArrayList get_list_of_access_codes(boolean free_codes, boolean assigned_codes, boolean deactivated_codes, byte sort_by) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public AnswerToCheckPrecondition check_new_code_precondition(String name, String code) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public AnswerToCheckPrecondition check_rename_code_precondition(String new_name) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public void insert_code(String name, String code, boolean is_visible) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public void reincarnate_code(int code_id, String name, boolean is_visible) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public void rename_code(int code_id, String new_name) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public void delete_code(int code_id) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public void code_set_deactivated(int code_id, Date deactivated_on) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public int get_code_id(String code) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public int get_code_owners_id(int code_id) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public Codeable get_code(int code_id) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public ArrayList get_used_lock_and_sa_nrs_for_master(int master_key_id) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public ArrayList<AccessCombiable> get_list_of_access_combicodes(boolean free_combis, boolean assigned_combis, boolean deactivated_combis, byte sort_by) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public AnswerToCheckPrecondition check_new_combicode_precondition(String name, String code, String key_name, byte[] inner_nr) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public void insert_combicode(String name, String code, boolean isVisible, String keyName, byte[] inner_nr, byte[] random_nr, byte[] replay_to_rn, MediumTypable type) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public AnswerToCheckPrecondition check_rename_combicode_precondition(String new_name) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public void rename_combicode(int combicode_id, String new_name) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public void delete_combicode(int combicode_id) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public void combicode_set_deactivated(int combicode_id, Date deactivated_on) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public int get_combicode_owners_id(int combicode_id) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public int get_combicode_id(String code, byte[] key_nr) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public ArrayList handle_multiple_codenames() throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public byte[] get_internal_number_for_key_name(String name) throws ModelException { throw new UnsupportedOperationException("issue 9"); }
	public String key_has_combicode_and_is_assigned(byte[] key_id) throws ModelException { throw new UnsupportedOperationException("issue 9"); }

	/*
	 * ============================== issue 10: week and lock-days profiles ==============================
	 */

	public ArrayList get_weekprofiles_for_lock(int lock_id) throws ModelException { throw new UnsupportedOperationException("issue 10"); }
	public ArrayList get_yearprofiles_for_lock(int lock_id) throws ModelException { throw new UnsupportedOperationException("issue 10"); }
	public ArrayList get_list_of_weekprofiles() throws ModelException { throw new UnsupportedOperationException("issue 10"); }
	public AnswerToCheckPrecondition check_new_weekprofilename_precondition(String name) throws ModelException { throw new UnsupportedOperationException("issue 10"); }
	public void insert_weekprofile(String name) throws ModelException { throw new UnsupportedOperationException("issue 10"); }
	public void rename_weekprofile(int weekprofile_id, String new_name) throws ModelException { throw new UnsupportedOperationException("issue 10"); }
	public void delete_weekprofile(int weekprofile_id) throws ModelException { throw new UnsupportedOperationException("issue 10"); }
	public WeekProfileTimeMap get_timemap_for_weekprofile(int weekprofile_id) throws ModelException { throw new UnsupportedOperationException("issue 10"); }
	public void set_timemap_for_weekprofile(int weekprofile_id, WeekProfileTimeMap timemap) throws ModelException { throw new UnsupportedOperationException("issue 10"); }
	public ArrayList get_list_of_lockdayprofiles() throws ModelException { throw new UnsupportedOperationException("issue 10"); }
	public ArrayList get_list_of_YP_with_dates() throws ModelException { throw new UnsupportedOperationException("issue 10"); }
	public AnswerToCheckPrecondition check_new_lockdays_profilename_precondition(String name) throws ModelException { throw new UnsupportedOperationException("issue 10"); }
	public void insert_lockdaysprofile(String name) throws ModelException { throw new UnsupportedOperationException("issue 10"); }
	public void rename_lockdaysprofile(int lockdaysprofile_id, String new_name) throws ModelException { throw new UnsupportedOperationException("issue 10"); }
	public void delete_lockdaysprofile(int lockdaysprofile_id) throws ModelException { throw new UnsupportedOperationException("issue 10"); }
	public ArrayList get_dateslist_for_lockdaysprofile(int lockdaysprofile_id) throws ModelException { throw new UnsupportedOperationException("issue 10"); }
	public void insert_lockdaysprofiles_date(int lockdaysprofile_id, LockDaysDate date) throws ModelException { throw new UnsupportedOperationException("issue 10"); }
	public void update_lockdaysprofiles_date(LockDaysDate date) throws ModelException { throw new UnsupportedOperationException("issue 10"); }
	public void delete_lockdaysprofiles_date(int date_id) throws ModelException { throw new UnsupportedOperationException("issue 10"); }

	/*
	 * ============================== issue 11: security areas ==============================
	 */

	public int mandant_have_security_areas() throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public ArrayList get_list_of_security_areas() throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public SecurityArea get_security_area(int areas_id) throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public AnswerToCheckPrecondition_1_1 check_new_security_area_name_precondition(String new_name) throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public void insert_security_area(String new_name, boolean multirow) throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public void rename_security_area(int id, String new_name) throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public boolean security_area_have_EL_ELT(int security_areas_id) throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public void set_security_area_have_EL_ELT(int id, boolean value) throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public void sub_lock_from_security_area(int lock_id) throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public void add_lock_to_security_area(int security_areas_id, int lock_id) throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public void delete_security_area(int security_area_id) throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public ArrayList get_locks_with_EMA(boolean only_not_bounded) throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public ArrayList get_locks_for_security_area(int area_id) throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public ArrayList get_person_security_areas_relations(int person_id) throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public void insert_person_security_area_relation(int person_id, PersonSecurityArea_Relation relation) throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public void update_person_security_area_relation(PersonSecurityArea_Relation relation) throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public void delete_person_security_area_relation(PersonSecurityArea_Relation relation) throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public ArrayList get_persons_ids_for_security_area(int area_id) throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public ArrayList get_relations_for_security_area(int area_id) throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public void auto_bind_masterkeys_to_security_areas() throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public SecurityArea[] get_numberless_security_areas_for_master(int master_key_id) throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public void set_security_area_nr(int area_id, SecurityAreaNumber nr) throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public int get_security_areas_id(byte[] adress) throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public void set_security_areas_data_is_loaded(int area_id) throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public void set_security_area_is_initialised(int area_id) throws ModelException { throw new UnsupportedOperationException("issue 11"); }
	public void set_security_area_have_data_recived(int area_id) throws ModelException { throw new UnsupportedOperationException("issue 11"); }

	/*
	 * ============================== issue 12: loading, addresses and protocols ==============================
	 */

	public int get_lock_id(byte[] lock_adress) throws ModelException { throw new UnsupportedOperationException("issue 12"); }
	public ArrayList get_permissions_for_lock(int lock_id) throws ModelException { throw new UnsupportedOperationException("issue 12"); }
	public int get_amount_active_bonds_for_lock(int lock_id) throws ModelException { throw new UnsupportedOperationException("issue 12"); }
	public void set_lock_is_initialized(int lock_id) throws ModelException { throw new UnsupportedOperationException("issue 12"); }
	public void set_locks_data_is_loaded(int lock_id) throws ModelException { throw new UnsupportedOperationException("issue 12"); }
	public void set_lock_have_data_recived(int lock_id) throws ModelException { throw new UnsupportedOperationException("issue 12"); }
	public ArrayList get_locks_to_readress() throws ModelException { throw new UnsupportedOperationException("issue 12"); }
	public byte[] get_md_for_protocols_password() throws ModelException { throw new UnsupportedOperationException("issue 12"); }
	public void set_protocols_password_md(byte[] md) throws ModelException { throw new UnsupportedOperationException("issue 12"); }
	public int get_amount_free_adresses() throws ModelException { throw new UnsupportedOperationException("issue 12"); }
	public int get_amount_adressless_locks() throws ModelException { throw new UnsupportedOperationException("issue 12"); }
	public int get_amount_adressless_sas() throws ModelException { throw new UnsupportedOperationException("issue 12"); }
	public ArrayList<String> get_locks_to_reload_with_data() { throw new UnsupportedOperationException("issue 12"); }
}
