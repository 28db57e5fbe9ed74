/*
 * Model contract for combicodes, called by controll.Controll_1_6. It covers filtered listing,
 * precondition checks before insert and rename, insert, rename, delete and deactivation. It also
 * covers lookups of a combicode's owner and ID, and a pass over repeated code names. Precondition
 * results come as AnswerToCheckPrecondition, where 0 allows the action.
 */
package interfaces;

import exceptions.ModelException;

import interfaces.container.AnswerToCheckPrecondition;

import java.util.ArrayList;
import java.util.Date;

/**
 * Model with combicodes (called by controll.Controll_1_6).
 */
public interface Modelable_1_6 extends Modelable_1_5
{
	/**
	 * The three flags choose which kinds of combicodes are included; sort_by selects the order.
	 */
	public ArrayList<AccessCombiable> get_list_of_access_combicodes(boolean free_combis, boolean assigned_combis, boolean deactivated_combis, byte sort_by) throws ModelException;
	public int get_max_amount_combicodes();
	/**
	 * Tests name, code, key name and key inner number before insert_combicode; a nonzero answer
	 * carries an error number and the conflict.
	 */
	public AnswerToCheckPrecondition check_new_combicode_precondition(String name, String code, String key_name, byte[] inner_nr) throws ModelException;
	/**
	 * Key data follows Keyable: a 3-byte inner number and 5-byte random and reply numbers; type
	 * comes from MediumTypable (5 or 6 for combicodes).
	 */
	public void insert_combicode(String name, String code, boolean isVisible, String keyName, byte[] inner_nr, byte[] random_nr, byte[] replay_to_rn, MediumTypable type) throws ModelException;
	public AnswerToCheckPrecondition check_rename_combicode_precondition(String new_name) throws ModelException;
	public void rename_combicode(int combicode_id, String new_name) throws ModelException;
	public void delete_combicode(int combicode_id) throws ModelException;
	/**
	 * Deactivation is recorded with a java.util.Date rather than a flag.
	 */
	public void combicode_set_deactivated(int combicode_id, Date deactivated_on) throws ModelException;
	public int get_combicode_owners_id(int combicode_id) throws ModelException;
	/** ID of the combicode with the code and the key number, < 0 if unknown */
	public int get_combicode_id(String code, byte[] key_nr) throws ModelException;
	/**
	 * Returns a raw list whose element type is not declared here.
	 */
	public ArrayList handle_multiple_codenames() throws ModelException;
}
