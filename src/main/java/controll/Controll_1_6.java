/*
 * Keeps combicode management, permission loading and protocol reading for the access-control
 * controller, adding 1.6 model calls on top of Controll_1_5. Combicode requests pass straight
 * through to the model. write_data_for_lock and write_data_for_security_area fill a shared table
 * of 17-byte rows, starting at row i, and return the next free row so that calls can be chained.
 * write_readed_protocols_in_DB turns the rows read back in readed_td_data into one protocol per
 * lock: for each protocol address row it calls FillProtocol, which reads the following rows until
 * the next address row.
 */
package controll;

import exceptions.ModelException;
import exceptions.SECCORityException;

import interfaces.AccessCombiable;
import interfaces.Codeable;
import interfaces.Controllable_1_6;
import interfaces.I_Combicode;
import interfaces.I_Date;
import interfaces.I_Lock;
import interfaces.I_Personable_Lockable_Permission;
import interfaces.I_Protocol;
import interfaces.I_Protocol_Entry;
import interfaces.I_Time;
import interfaces.Keyable;
import interfaces.LoadableMedium;
import interfaces.MediumTypable;
import interfaces.Modelable_1_6;
import interfaces.Protocol_Eventable;
import interfaces.Viewable;
import interfaces.container.AccessCode;
import interfaces.container.AccessMedium;
import interfaces.container.AnswerToCheckPrecondition;
import interfaces.container.Code;
import interfaces.container.Date_;
import interfaces.container.Lock_toLoad;
import interfaces.container.LockableIndex;
import interfaces.container.LockableType;
import interfaces.container.LocksPermission;
import interfaces.container.Medium;
import interfaces.container.MediumType;
import interfaces.container.PersonableIndex;
import interfaces.container.Personable_Lockable_Permission;
import interfaces.container.Protocol;
import interfaces.container.Protocol_Entry;
import interfaces.container.Protocol_Event;
import interfaces.container.SecurityArea;
import interfaces.container.SecurityAreasKindOfRights;
import interfaces.container.SecurityAreasRelation;
import interfaces.container.Time_;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * Overrides the loading and relation checks of Controll_1_5 with rules that know about combicodes,
 * and keeps the inherited behaviour elsewhere.
 */
public class Controll_1_6 extends Controll_1_5 implements Controllable_1_6
{
	public static final String ID = "$Id: Controll_1_6.java 265 2010-12-01 17:21:40Z root $";
	public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/controll/Controll_1_6.java $";
	public static final String REVISION = "$Rev: 265 $";

	/** Used model */
	protected Modelable_1_6 model_1_6;

	/*
	 * ==============================================================================
	 * ===++++++++++++++++++++++++++++++ Construct ++++++++++++++++++++++++++++++ ===
	 * ==============================================================================
	 */

	public Controll_1_6(Modelable_1_6 m, Viewable v, String application_version, String application_revision) {
		super(m, v, application_version, application_revision);
		// Keeps the same model object that was handed to super, typed as Modelable_1_6, so the
		// combicode, relation and owner lookups below need no casts.
		model_1_6 = m;
	}

	/*
	 * ============================================================================ |
	 * Combicodes |
	 * ============================================================================
	 */

	@Override
	public ArrayList<AccessCombiable> get_list_of_access_combicodes(boolean free_combis, boolean assigned_combis, boolean deactivated_combis, byte sort_by)
			throws ModelException {
		// The three flags choose which combicode states are included, and sort_by is passed on
		// unchanged; this controller does no filtering or ordering itself.
		return model_1_6.get_list_of_access_combicodes(free_combis, assigned_combis, deactivated_combis, sort_by);
	}

	public int get_max_amount_combicodes() {
		return model_1_6.get_max_amount_combicodes();
	}

	/**
	 * Only asks the model whether the new combicode is acceptable; nothing is inserted here.
	 */
	public AnswerToCheckPrecondition check_new_combicode_precondition(String name, String code, String key_name, byte[] inner_nr) throws ModelException {
		return model_1_6.check_new_combicode_precondition(name, code, key_name, inner_nr);
	}

	public void insert_combicode(String name, String code, boolean isVisible, String keyName, byte[] inner_nr, byte[] random_nr, byte[] replay_to_rn,
			MediumTypable type) throws ModelException {
		model_1_6.insert_combicode(name, code, isVisible, keyName, inner_nr, random_nr, replay_to_rn, type);
	}

	public AnswerToCheckPrecondition check_rename_combicode_precondition(String new_name) throws ModelException {
		return model_1_6.check_rename_combicode_precondition(new_name);
	}

	public void rename_combicode(int combicode_id, String new_name) throws ModelException {
		model_1_6.rename_combicode(combicode_id, new_name);
	}

	public void delete_combicode(int combicode_id) throws ModelException {
		model_1_6.delete_combicode(combicode_id);
	}

	public void combicode_set_deactivated(int combicode_id, Date deactivated_on) throws ModelException {
		model_1_6.combicode_set_deactivated(combicode_id, deactivated_on);
	}

	/*
	 * ============================================================================ |
	 * for loading |
	 * ============================================================================
	 */

	/**
	 * Says if a table-permission entry is usable. The person's medium has to be an AE-medium; then the relation is usable
	 * if the security area has EL or ELT, or if one of the security area's locks is in the person's permissions.
	 */
	@Override
	protected boolean _relation_is_usable(PersonableIndex index, ArrayList<I_Personable_Lockable_Permission> personable_permissions, int security_area_id)
			throws SECCORityException {
		// These are checked only when assertions are enabled; with assertions off, a null list is
		// handled further down by loading it from the model.
		assert index != null;
		assert personable_permissions != null;

		/* 1: SINGLE */
		if (index.get_type().get_type() != 1) throw new ControlException_1_5("problem_by_relation_is_usable", new Exception(
				"personable type must be SINGLE. Becose is now only for SINGLE implemented."));
		// Area ids start at 1, so zero or a negative id is rejected before any model lookup.
		if (security_area_id < 1) throw new ControlException_1_5("problem_by_relation_is_usable", new Exception("security_area_id must be > 0"));

		// o becomes either an AccessCode or an AccessMedium, and both are read below through a
		// cast to AccessMedium. A person without a medium gets a placeholder of type 1, which
		// fails the AE test, so the method returns false.
		Object o;
		/* check medium-type */
		Medium m = get_persons_medium(index.get_ID());

		/* convert to AccessMedium/AccessCode/... (medium type 4 is a code) */
		if (m == null) o = new AccessMedium(0, "", new MediumType((byte) 1), "", null, null);
		else if (m.get_type().get() == 4) {
			// Type 4 is a code, so the code text and its visibility are fetched, because the AE
			// test below depends on the code's length.
			Code c = (Code) get_code(m.get_id());
			o = new AccessCode(m.get_id(), m.get_name(), c.get_code(), c.isVisible(), "", null, null);
		} else o = new AccessMedium(m.get_id(), m.get_name(), m.get_type(), "", null, null);

		/* medium types 2, 3, 5 and 6 are AE-media, a code only with 6 digits */
		boolean AE_medium = false;
		// Example: a type-4 medium with code "123456" (length 6) counts as AE, while "1234" does
		// not; types 2, 3, 5 and 6 count as AE whatever else they hold.
		if (((AccessMedium) o).get_type().get() == 2 || ((AccessMedium) o).get_type().get() == 3
				|| ((AccessMedium) o).get_type().get() == 5 || ((AccessMedium) o).get_type().get() == 6) AE_medium = true;
		else if (((AccessMedium) o).get_type().get() == 4) if (((AccessCode) o).get_code().length() == 6) AE_medium = true;
		// A medium that is not AE makes the relation unusable, whatever the area or permissions
		// are.
		if (!AE_medium) return false;

		/* handle valid medium */
		if (security_area_have_EL_ELT(security_area_id)) {
			// For an area with EL or ELT, any AE medium is enough and no lock is checked.
			return true;
		} else {
			// The list is loaded from the model only when the caller passed none.
			if (personable_permissions == null) personable_permissions = get_personable_lockables_permissions(index);
			/* get the locks of the first group permission (lockable type 2) */
			ArrayList<Integer> group_locks = new ArrayList<Integer>();
			// Only the first permission with lockable type 2 is used, and later group permissions
			// are ignored; with no group permission, group_locks stays empty and only direct lock
			// permissions can match.
			for (int i = 0; i < personable_permissions.size(); i++) {
				I_Personable_Lockable_Permission p = personable_permissions.get(i);
				if (p.get_lockable_type().get_type() == 2) {
					group_locks = get_list_of_locks_for_group(p.get_lockable_id());
					break;
				}
			}
			// Both binary searches below need sorted lists. The second sort reorders the caller's
			// permission list in place.
			Collections.sort(group_locks);
			Collections.sort(personable_permissions, Personable_Lockable_Permission.get_lockableIndex_Comparator());

			/* get all locks of security area */
			ArrayList<I_Lock> security_areas_locks = get_locks_for_security_area(security_area_id);

			/* check if a lock is in the permitions (lockable type 1: lock) */
			Comparator comp = Personable_Lockable_Permission.get_lockableIndex_Comparator();
			// Each lock of the area is tested twice: as a direct lock permission (lockable type 1)
			// and as a member of the group found above. The first hit returns true.
			for (int i = 0; i < security_areas_locks.size(); i++) {
				int id = security_areas_locks.get(i).get_ID();
				// Builds a search key of the same shape as the permissions, so the lockable-index
				// comparator can compare them.
				LockableIndex li = new LockableIndex(id, LockableType.getInstance((byte) 1));
				if (Collections.binarySearch(personable_permissions, li, comp) >= 0) {
					return true;
				}
				if (Collections.binarySearch(group_locks, id) >= 0) {
					return true;
				}
			}
		}
		// Reached when no lock of the area matches, which includes an area that has no locks.
		return false;
	}

	/**
	 * Write lockdata for metods.
	 */
	@Override
	protected int write_data_for_lock(Lock_toLoad lock, byte[][] data, int i, byte[] adress, byte[] DLTimes, Hashtable weekprofiles, Hashtable yearprofiles)
			throws ModelException {
		byte[] temp;
		I_Combicode combicode;
		Keyable key;
		ArrayList wp_ids = new ArrayList<Integer>();
		ArrayList yp_ids = new ArrayList<Integer>();

		// The time-function block writes an address row flagged with 0x20, the DL-time row, then
		// the week profiles, then the year profiles, before the ordinary address row and the
		// permission rows.
		if (lock.has_timefunktions()) {
			/* write DL-times */
			data[i][0] = 0x10;
			// Bit 0x20 on byte 1 sets this address row apart from the plain address row that is
			// written after the profiles.
			data[i][1] = (byte) (adress[1] | 0x20);
			for (int j = 2; j < 17; j++)
				data[i][j] = adress[j];
			// The DL times fill the whole 17-byte row that follows.
			i++;
			for (int j = 0; j < 17; j++)
				data[i][j] = DLTimes[j];
			i++;
			/* write used weekprofiles */
			wp_ids = lock.get_weekprofiles();
			// The automatic week profile, if any, takes slot 1; the lock's listed profiles take
			// slots 2 and up.
			if (lock.get_auto_week_profile_id() > 0) {
				/* add auto profile first, with id 1 */
				/* write 2 rows for one profile */
				data[i][0] = 0x10;
				data[i][1] = 0;
				/* a 6 byte bytearray (with bits!) for wp-id by address */
				data[i][2] = 1;
				data[i + 1][0] = data[i][0];
				data[i + 1][1] = data[i][1];
				data[i + 1][2] = data[i][2];
				temp = (byte[]) weekprofiles.get(new Integer(lock.get_auto_week_profile_id()));

				// Each week profile holds 28 bytes spread over two rows of 14 data bytes each:
				// m/14 picks the row and m%14+3 the column. For example, m=17 goes to row i+1,
				// column 6.
				for (int m = 0; m < 28; m++)
					data[i + m / 14][(m % 14) + 3] = temp[m];
				i += 2;
			}
			// Listed profile k gets slot k+2. The indexOf lookup on wp_ids at the permission rows
			// relies on this same numbering.
			for (int k = 0; k < wp_ids.size(); k++) {
				/* write 2 rows for one profile */
				data[i][0] = 0x10;
				data[i][1] = 0;
				/* a 6 byte bytearray (with bits!) for wp-id by address */
				data[i][2] = (byte) (k + 2);
				data[i + 1][0] = data[i][0];
				data[i + 1][1] = data[i][1];
				data[i + 1][2] = data[i][2];
				temp = (byte[]) weekprofiles.get(wp_ids.get(k));

				for (int m = 0; m < 28; m++)
					data[i + m / 14][(m % 14) + 3] = temp[m];
				i += 2;
			}

			/* write used yearprofiles */
			yp_ids = new ArrayList<Integer>(lock.get_yearprofiles());
			// The automatic lockdays profile takes year slot 1, stored in the high bits of byte 2
			// as 0x20, which is 1<<5.
			if (lock.get_auto_lockdays_profile_id() > 0) {
				/* add auto profile first, with id 1 */
				// write n number of rows for one profile, n=(profil size)/14;
				temp = (byte[]) yearprofiles.get(new Integer(lock.get_auto_lockdays_profile_id()));
				if (temp != null) {
					// A year profile takes length/14 rows. For example, 42 bytes give 3 rows, and
					// byte 20 goes to row i+1, column 9.
					for (int m = 0; m < temp.length / 14; m++) {
						data[i + m][0] = 0x10;
						data[i + m][1] = 0;
						/* a 3 byte bytearray (with bits!) for yp-id by address */
						data[i + m][2] = 0x20;
					}
					for (int m = 0; m < temp.length; m++)
						data[i + m / 14][(m % 14) + 3] = temp[m];
					i += temp.length / 14;
				}
			}
			// Listed year profile k is stored in byte 2 as (k+2)<<5. For example, k=0 gives 0x40.
			for (int k = 0; k < yp_ids.size(); k++) {
				// write n number of rows for one profile, n=(profil size)/14;
				temp = (byte[]) yearprofiles.get(yp_ids.get(k));
				// When a profile has no bytes, its entry in the copied list becomes null.
				// Permissions that use it then get year slot 0, and the slot numbers of later
				// profiles keep their positions.
				if (temp != null) {
					for (int m = 0; m < temp.length / 14; m++) {
						data[i + m][0] = 0x10;
						data[i + m][1] = 0;
						/* a 3 byte bytearray (with bits!) for yp-id by address */
						data[i + m][2] = (byte) ((k + 2) << 5);
					}
					for (int m = 0; m < temp.length; m++)
						data[i + m / 14][(m % 14) + 3] = temp[m];
					i += temp.length / 14;
				} else yp_ids.set(k, null);
			}
		}

		// The plain address row comes before the permission rows in every case, with or without
		// time functions.
		for (int j = 0; j < 17; j++)
			data[i][j] = adress[j];
		i++;
		// Permissions are read through the inherited model_1_2 reference, and each one produces
		// exactly one row.
		ArrayList lockspermissions = model_1_2.get_permissions_for_lock(lock.get_ID());
		for (int j = 0; j < lockspermissions.size(); j++) {
			// Byte 0 = 0x02 selects write mode for every permission row, whichever kind of medium
			// it holds.
			data[i][0] = 0x02; /* fo write mode ADDR_MODE_WRITE (sets to mk-bytes) */
			LocksPermission lpermission = (LocksPermission) lockspermissions.get(j);
			LoadableMedium medium = lpermission.get_medium();
			// There are three row layouts: combicode, any other non-key medium treated as a code,
			// and key. Byte 1 is 0x80 for both code layouts and 0x00 for a key.
			if (medium instanceof I_Combicode) {
				/* combicode */
				combicode = (I_Combicode) medium;
				data[i][1] = (byte) 0x80; /* 2# 1000 0000 */

				/* kind of rights */
				SecurityAreasKindOfRights sa_kind_of_rights = lpermission.get_sa_rights();
				// A permission without security-area rights defaults to 20, which is 0x14, the
				// same value the key branch ORs in for its default.
				if (sa_kind_of_rights.get() != 0) {
					data[i][2] = kindOfRightsToBitmaskForLoad(sa_kind_of_rights);
				} else data[i][2] = 20;

				// Code digits start at column 3. For a 4-digit combicode, columns 3-6 hold the
				// digits, 7-10 hold FFh, column 11 holds 0, column 12 holds 64, and columns 13-15
				// hold the combi id.
				char[] code = combicode.get_code().toCharArray();
				for (int k = 0; k < code.length; k++)
					data[i][k + 3] = get_hex_codevalue(code[k]);
				/* write the rest with FFh */
				if (code.length < 5) data[i][3 + 4] = -1;
				data[i][3 + 5] = -1;
				data[i][3 + 6] = -1;
				data[i][3 + 7] = -1;
				data[i][3 + 8] = 0;
				data[i][3 + 9] = 64;
				/* write CombiID */
				temp = combicode.get_inner_number();
				for (int k = 0; k < 3; k++)
					data[i][k + 3 + 10] = temp[k];
			} else if (!(medium instanceof Keyable)) {
				/* code */
				Codeable codeableMedium = (Codeable) medium;
				data[i][1] = (byte) 0x80; /* 2# 1000 0000 */

				/* kind of rights */
				SecurityAreasKindOfRights sa_kind_of_rights = lpermission.get_sa_rights();
				if (sa_kind_of_rights.get() != 0) {
					data[i][2] = kindOfRightsToBitmaskForLoad(sa_kind_of_rights);
				} else data[i][2] = 20;

				// For a plain code, all columns after the digits up to column 15 hold FFh. For
				// example, a 4-digit code has digits in columns 3-6 and FFh in columns 7-15; a
				// 6-digit code has digits in columns 3-8 and FFh in columns 9-15.
				char[] code = codeableMedium.get_code().toCharArray();
				for (int k = 0; k < code.length; k++)
					data[i][k + 3] = get_hex_codevalue(code[k]);
				/* write the rest with FFh */
				if (code.length < 6) data[i][3 + 5] = -1;
				if (code.length < 5) data[i][3 + 4] = -1;
				data[i][3 + 6] = -1;
				data[i][3 + 7] = -1;
				data[i][3 + 8] = -1;
				data[i][3 + 9] = -1;
				data[i][3 + 10] = -1;
				data[i][3 + 11] = -1;
				data[i][3 + 12] = -1;
			} else {
				/* key */
				data[i][1] = 0x00;
				/* kind of rights */
				if (lpermission.is_permanent()) data[i][2] = (byte) 0xC0; /* 2# 11000000 */
				else data[i][2] = (byte) 0x40;

				// Here the rights are ORed on top of the permanent flag (0xC0) or the temporary
				// flag (0x40) instead of replacing it. For example, a temporary key with no rights
				// gets 0x40|0x14 = 0x54.
				SecurityAreasKindOfRights sa_kind_of_rights = lpermission.get_sa_rights();
				if (sa_kind_of_rights.get() != 0) {
					data[i][2] |= kindOfRightsToBitmaskForLoad(sa_kind_of_rights);
				} else data[i][2] |= (byte) 0x14; /* only first Button has rights */

				// A key row holds the inner number in columns 3-5, the random number in columns
				// 6-10 and the replay number in columns 11-15.
				key = (Keyable) medium;
				temp = key.get_inner_number();
				/* set to access-medium-adress */
				for (int k = 0; k < 3; k++)
					data[i][k + 3] = temp[k];
				temp = key.get_random_number();
				for (int k = 0; k < 5; k++)
					data[i][k + 3 + 3] = temp[k];
				temp = key.get_replay_to_random_number();
				for (int k = 0; k < 5; k++)
					data[i][k + 3 + 8] = temp[k];
			}
			// Byte 16 holds the year slot in the high bits and the week slot in the low bits. For
			// example, the second listed week profile (index 1, so slot 3) with the first year
			// profile (index 0, so slot 2) gives (2<<5)|3 = 0x43. A profile that is not found
			// gives 0.
			if (lock.has_timefunktions()) {
				int wp_nr = wp_ids.indexOf(new Integer(lpermission.get_weekprofile_id()));
				int yp_nr = yp_ids.indexOf(new Integer(lpermission.get_yearprofile_id()));
				data[i][16] = (byte) ((yp_nr >= 0 ? (yp_nr + 2) : 0) << 5 | (wp_nr >= 0 ? (wp_nr + 2) : 0));
			} else data[i][16] = 0;
			/* check and set valid status */
			if (medium.is_deactivated()) {
				data[i][2] |= (byte) 0x20;
			}
			i++;
		}

		// Returns the index of the first unused row; the caller goes on writing from there.
		return i;
	}

	/**
	 * Write data fore security areas.
	 */
	@Override
	protected int write_data_for_security_area(SecurityArea area, byte[][] data, int i, byte[] adress) throws ModelException {
		byte[] temp;
		I_Combicode combicode;
		Keyable key;
		// Unlike the lock writer, this has no time-function block: the address row comes first and
		// the relation rows follow it.
		for (int j = 0; j < 17; j++)
			data[i][j] = adress[j];
		i++;
		// Each security-area relation produces one row with the same three layouts as the lock
		// permissions.
		ArrayList area_relations = model_1_6.get_relations_for_security_area(area.get_ID());
		for (int j = 0; j < area_relations.size(); j++) {
			data[i][0] = 0x02; /* fo write mode ADDR_MODE_WRITE (sets to mk-bytes) */
			SecurityAreasRelation relation = (SecurityAreasRelation) area_relations.get(j);
			LoadableMedium medium = relation.get_medium();
			if (medium instanceof I_Combicode) {
				/* combicode */
				combicode = (I_Combicode) medium;
				data[i][1] = (byte) 0x80; /* 2# 1000 0000 */

				/* kind of rights */
				data[i][2] = kindOfRightsToBitmaskForLoad(relation.get_kind_of_rights());

				char[] code = combicode.get_code().toCharArray();
				for (int k = 0; k < code.length; k++)
					data[i][k + 3] = get_hex_codevalue(code[k]);
				/* write the rest with FFh */
				if (code.length < 5) data[i][3 + 4] = -1;
				data[i][3 + 5] = -1;
				data[i][3 + 6] = -1;
				data[i][3 + 7] = -1;
				data[i][3 + 8] = 0;
				data[i][3 + 9] = 64;
				/* write CombiID */
				temp = combicode.get_inner_number();
				for (int k = 0; k < 3; k++)
					data[i][k + 3 + 10] = temp[k];
			} else if (!(medium instanceof Keyable)) {
				/* code */
				Codeable codeableMedium = (Codeable) medium;
				data[i][1] = (byte) 0x80; /* 2# 1000 0000 */

				/* kind of rights */
				data[i][2] = kindOfRightsToBitmaskForLoad(relation.get_kind_of_rights());

				char[] code = codeableMedium.get_code().toCharArray();
				for (int k = 0; k < code.length; k++)
					data[i][k + 3] = get_hex_codevalue(code[k]);
				/* write the rest with FFh */
				if (code.length < 6) data[i][3 + 5] = -1;
				if (code.length < 5) data[i][3 + 4] = -1;
				data[i][3 + 6] = -1;
				data[i][3 + 7] = -1;
				data[i][3 + 8] = -1;
				data[i][3 + 9] = -1;
				data[i][3 + 10] = -1;
				data[i][3 + 11] = -1;
				data[i][3 + 12] = -1;
			} else {
				/* key */
				data[i][1] = 0x00;
				/* kind of rights */
				data[i][2] = (byte) (0x40 | kindOfRightsToBitmaskForLoad(relation.get_kind_of_rights()));

				key = (Keyable) medium;
				temp = key.get_inner_number();
				/* set to access-medium-adress */
				for (int k = 0; k < 3; k++)
					data[i][k + 3] = temp[k];
				temp = key.get_random_number();
				for (int k = 0; k < 5; k++)
					data[i][k + 3 + 3] = temp[k];
				temp = key.get_replay_to_random_number();
				for (int k = 0; k < 5; k++)
					data[i][k + 3 + 8] = temp[k];
			}
			// Area rows carry no profile slots, so byte 16 is always 0.
			data[i][16] = 0;
			i++;
		}
		// As in the lock writer, returns the next free row.
		return i;
	}

	/*
	 * ============================================================================ |
	 * INPUT |
	 * ============================================================================
	 */

	/*
	 * =========================================== | PROTOCOL |
	 * ===========================================
	 */
	private void FillProtocol(byte[][] data, I_Protocol protocol, int iStart) throws ModelException {
		// j counts the entries added to this protocol, and entries j-1 to j-4 are looked up
		// through it.
		int j = 0;
		int year = 1970;
		I_Date max_date = null;
		I_Time max_time = null;
		I_Date last_valid_date = null; /* date of the latest entry with a valid date */
		I_Time last_valid_time = null; /* time of the latest entry with a valid date */
		// Midnight on 1 January (see clock_stoped_date) is the value the clock-stop check looks
		// for.
		Time_ min_time = new Time_(0, 0); /* midnight */
		I_Date date = null;
		I_Date clock_stoped_date = new Date_(1, 1); /* for clock-stoped */
		Calendar calendar = GregorianCalendar.getInstance();
		boolean erase_date = false; /* if the Protocoll have to change the last dates */
		// Starts at the row after the address row iStart.
		for (int i = iStart + 1; i < data.length; i++) {
			// The next address row ends this protocol's block.
			if (Controll.is_adress(data[i], true)) break;
			byte[] _byte_ = data[i];
			if (i < data.length - 1) {
				System.out.println("FillProtocol - [" + i + "]:\t" + dumpBytes(data[i]));
			}
			// Byte 16 of each row holds the event number.
			Protocol_Eventable prt_event = new Protocol_Event(_byte_[16]);

			I_Protocol_Entry prt_entry = new Protocol_Entry(j, prt_event);
			// Bytes 1-4 are decoded as two-digit BCD. For example, 0x37 is 3*16+7, which gives 7 +
			// 3*10 = 37.
			int minutes = _byte_[1] % 16 + (_byte_[1] / 16) * 10;
			int hours = _byte_[2] % 16 + (_byte_[2] / 16) * 10;
			int day = _byte_[3] % 16 + (_byte_[3] / 16) * 10;
			int month = _byte_[4] % 16 + (_byte_[4] / 16) * 10;

			// A row with an invalid time or date still becomes an entry, but it gets no date or
			// time.
			if (Time_.isTime(hours, minutes) && Date_.isDate(day, month)) { /* data is valid */

				date = new Date_(day, month);

				I_Time time_ = new Time_(hours, minutes);
				// Entries are treated as running backwards in time. The first one is compared with
				// the current clock: for example, read on 5 January, an entry dated 28.12 is
				// placed in the previous year.
				if (j == 0) {
					year = calendar.get(Calendar.YEAR);
					max_date = new Date_(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1);
					max_time = new Time_(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
					/* in case if year-turnover */
					if (date.compareTo(max_date) > 0) year--;
					last_valid_date = (I_Date) date.clone();
					last_valid_time = (I_Time) time_.clone();
					prt_entry.setTime(hours, minutes);
					prt_entry.setDate(day, month, year);
				} else if (j < 4) {
					max_date = protocol.get_entry(j - 1).getDate();
					max_time = protocol.get_entry(j - 1).getTime();
					// An undated previous entry is replaced by the last valid date. If none exists
					// yet, the current clock is used and the year is reset.
					if (max_date == null) { /* fall back to the last valid date */
						max_date = last_valid_date;
						max_time = last_valid_time;
					}
					if (max_date == null) { /* no valid date yet */
						max_date = new Date_(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1);
						max_time = new Time_(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
						year = calendar.get(Calendar.YEAR);
					}
					/* in case if year-turnover */
					if (date.compareTo(max_date) > 0) year--;
					last_valid_date = (I_Date) date.clone();
					last_valid_time = (I_Time) time_.clone();
					prt_entry.setTime(hours, minutes);
					prt_entry.setDate(day, month, year);
				} else if (date.compareTo(clock_stoped_date) == 0 && time_.compareTo(min_time) == 0) {
					/* 4 * 01.01. on 00:00 */
					if (!erase_date && protocol.get_entry(j - 1).getDate() != null && protocol.get_entry(j - 2).getDate() != null
							&& protocol.get_entry(j - 3).getDate() != null && protocol.get_entry(j - 4).getDate() != null
							&& protocol.get_entry(j - 1).getDate().compareTo(clock_stoped_date) == 0
							&& protocol.get_entry(j - 1).getTime().compareTo(min_time) == 0
							&& protocol.get_entry(j - 2).getDate().compareTo(clock_stoped_date) == 0
							&& protocol.get_entry(j - 2).getTime().compareTo(min_time) == 0
							&& protocol.get_entry(j - 3).getDate().compareTo(clock_stoped_date) == 0
							&& protocol.get_entry(j - 3).getTime().compareTo(min_time) == 0
							&& protocol.get_entry(j - 4).getDate().compareTo(clock_stoped_date) == 0
							&& protocol.get_entry(j - 4).getTime().compareTo(min_time) == 0) {
						/* clock-stoped, set the dates to null */
						protocol.get_entry(j - 1).setDate(null);
						protocol.get_entry(j - 1).setTime(null);
						protocol.get_entry(j - 2).setDate(null);
						protocol.get_entry(j - 2).setTime(null);
						protocol.get_entry(j - 3).setDate(null);
						protocol.get_entry(j - 3).setTime(null);
						protocol.get_entry(j - 4).setDate(null);
						protocol.get_entry(j - 4).setTime(null);
						/* find previous record with valid date */
						last_valid_date = null;
						last_valid_time = null;
						erase_date = true;
						// Searches back from the entry before the cleared four, so later year
						// steps are compared with a real date.
						if (j > 4) {
							for (int jj = j - 4 - 1; jj >= 0; jj--) {
								if (protocol.get_entry(jj).getDate() != null) {
									last_valid_date = (I_Date) protocol.get_entry(jj).getDate().clone();
									last_valid_time = (I_Time) protocol.get_entry(jj).getTime().clone();
									break;
								}
							}
						}
					} else if (!erase_date) {
						max_date = protocol.get_entry(j - 1).getDate();
						max_time = protocol.get_entry(j - 1).getTime();

						if (max_date == null) { /* fall back to the last valid date */
							max_date = last_valid_date;
							max_time = last_valid_time;
						}
						if (max_date == null) { /* no valid date yet */
							max_date = new Date_(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1);
							max_time = new Time_(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
							year = calendar.get(Calendar.YEAR);
						}
						/* in case if year-turnover */
						if (date.compareTo(max_date) > 0) year--;
						last_valid_date = (I_Date) date.clone();
						last_valid_time = (I_Time) time_.clone();

						prt_entry.setTime(hours, minutes);
						prt_entry.setDate(day, month, year);

						erase_date = false;
					}
				} else { /* no turnovers */
					max_date = protocol.get_entry(j - 1).getDate();
					max_time = protocol.get_entry(j - 1).getTime();

					if (max_date == null) { /* fall back to the last valid date */
						max_date = last_valid_date;
						max_time = last_valid_time;
					}
					if (max_date == null) { /* no valid date yet */
						max_date = new Date_(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1);
						max_time = new Time_(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
						year = calendar.get(Calendar.YEAR);
					}
					/* in case if year-turnover */
					if (date.compareTo(max_date) > 0) year--;

					last_valid_date = (I_Date) date.clone();
					last_valid_time = (I_Time) time_.clone();

					prt_entry.setTime(hours, minutes);
					prt_entry.setDate(day, month, year);

					erase_date = false;

				}
			}
			/* Is medium */
			/* Code */
			if ((_byte_[5] & _byte_[6] & _byte_[7] & _byte_[8]) != 0) { /* wenn medium war */
				if (haveCode(_byte_)) {
					// A code together with a key number is a combicode (type 5); a code alone is
					// type 4. A negative id sets person -1, while an id of 0 leaves the person
					// unset.
					if (haveKey(_byte_)) { /* wenn Schildcode (medium type 5) */
						int med_id = get_combicode_id(_byte_);
						prt_entry.setMedium(med_id, new MediumType((byte) 5));
						if (med_id > 0) prt_entry.setPersonID(model_1_6.get_combicode_owners_id(med_id));
						if (med_id < 0) prt_entry.setPersonID(-1);
					} else { /* wenn nur Zeilencode (medium type 4) */
						int med_id = get_code_id(_byte_);
						prt_entry.setMedium(med_id, new MediumType((byte) 4));
						if (med_id > 0) prt_entry.setPersonID(model_1_6.get_code_owners_id(med_id));
						if (med_id < 0) prt_entry.setPersonID(-1);
					}
				}
			}
			/* Key (medium type 2) */
			else if (haveKey(_byte_)) {
				int medium_id = get_key_id(_byte_);
				prt_entry.setMedium(medium_id, new MediumType((byte) 2));
				// No owner is looked up for a key on event numbers 0, 19, 30, 66 or 74, even when
				// the key is known.
				if (medium_id > 0 && prt_event.get_event_nr() != 0 && prt_event.get_event_nr() != 19 && prt_event.get_event_nr() != 66
						&& prt_event.get_event_nr() != 30 && prt_event.get_event_nr() != 74) prt_entry.setPersonID(model_1_6.get_key_owners_id(prt_entry
								.getMediumID()));
				if (medium_id < 0) prt_entry.setPersonID(-1);

			}

			// Every row of the block becomes an entry, dated or not.
			protocol.add_entry(prt_entry);
			j++;
		}
	}

	@Override
	public ArrayList write_readed_protocols_in_DB() throws ModelException {
		// Each element of readed_td_data becomes one 17-byte row of the table.
		byte[][] data = (byte[][]) readed_td_data.toArray(new byte[readed_td_data.size()][17]);
		byte[] lock_adress;
		I_Protocol protocol;
		Hashtable<String, I_Protocol> protocols = new Hashtable<String, I_Protocol>();
		lock_adress = new byte[15];
		int lock_id;
		try {
			for (int i = 0; i < data.length; i++) {
				if (is_adress(data[i], true)) {
					// A protocol block starts at an address row with byte 0 other than 0x10, bit
					// 0x40 set and bit 0x20 clear on byte 1, a nonzero byte 16, and a non-address
					// row after it.
					if ((data[i][0] != 0x10) && ((data[i][1] & 0x20) == 0) && ((data[i][1] & 0x40) != 0) && (data[i][16] != 0x00)
							&& (!(i == data.length - 1)) && (!is_adress(data[i + 1], true))) {
						/* if it is protocol-lock-address */
						if ((data[i][2] & 0x80) != 0) {
							/* to lock-adress */
							for (int j = 0; j < 15; j++)
								lock_adress[j] = data[i][j + 1];
							// Masking the flag bits makes the same lock give the same key whatever
							// flags its address row carried.
							lock_adress[0] &= 0x1F;
							lock_adress[1] &= 0x7F;
							// When a lock's block appears twice, the protocol is cleared and
							// refilled, so the later block wins.
							protocol = (Protocol) protocols.get(new String(lock_adress));
							if (protocol == null) {
								lock_id = model_1_6.get_lock_id(lock_adress);
								// Blocks whose address matches no lock are skipped.
								if (lock_id > 0) {
									protocol = new Protocol(lock_id);
									FillProtocol(data, protocol, i);
									protocols.put(new String(lock_adress), protocol);
								}
							} else { /* remove and fill again with new data */
								protocol.clear();
								FillProtocol(data, protocol, i);
							}
						}
					}
				}
			}
			if (_DEBUG_) {
				Enumeration iterator = protocols.keys();
				while (iterator.hasMoreElements()) {
					System.out.println(protocols.get(iterator.nextElement()));
				}
			}
			return new ArrayList<I_Protocol>(protocols.values());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/*
	 * ============================================================================ |
	 * OTHER method |
	 * ============================================================================
	 */

	protected int get_combicode_id(byte[] data_row) throws ModelException {
		// The first four digits come from bytes 5-8. A fifth is added only when byte 9 lies
		// between 0x21 and 0x2A, so a 0x20 or FFh filler adds nothing.
		String code = get_codedigit_as_string(data_row[5]) + get_codedigit_as_string(data_row[6]) + get_codedigit_as_string(data_row[7])
				+ get_codedigit_as_string(data_row[8]);
		if (data_row[9] > 0x20 && data_row[9] < 0x2B) code += get_codedigit_as_string(data_row[9]);
		byte[] key_nr = new byte[3];
		// Columns 13-15 are where write_data_for_lock and write_data_for_security_area put the
		// combi id.
		key_nr[0] = data_row[13];
		key_nr[1] = data_row[14];
		key_nr[2] = data_row[15];
		return model_1_6.get_combicode_id(code, key_nr);
	}

	public ArrayList handle_multiple_codenames() throws ModelException {
		// Duplicate code names are resolved entirely by the model.
		return model_1_6.handle_multiple_codenames();
	}
}
