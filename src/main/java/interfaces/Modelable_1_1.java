/*
 * Model contract for security areas, called by controll.Controll_1_1. It covers the mandant and
 * model versions, creating, renaming and deleting areas and moving locks in and out of them. It
 * also keeps person-to-area relations, binds master keys and address numbers to areas, and sets
 * the load state of an area. Queries mostly return raw ArrayLists whose element types are not
 * declared here. A new area name is tested with check_new_security_area_name_precondition before
 * insert_security_area or rename_security_area. Numberless areas found by
 * get_numberless_security_areas_for_master receive a number through set_security_area_nr.
 */
package interfaces;

import exceptions.ModelException;

import interfaces.container.AnswerToCheckPrecondition_1_1;
import interfaces.container.PersonSecurityArea_Relation;
import interfaces.container.SecurityArea;
import interfaces.container.SecurityAreaNumber;

import java.util.ArrayList;

/**
 * Model with security areas (called by controll.Controll_1_1).
 */
public interface Modelable_1_1 extends Modelable
{
	/** {major, minor, ..., build} of the program that created the mandant */
	public int[] get_mandant_creator_version() throws ModelException;
	/** "major.minor" of the model */
	public String get_model_version() throws ModelException;
	/**
	 * Returns a raw list of locks needing a new address; the element type is not fixed by this
	 * signature.
	 */
	public ArrayList get_locks_to_readress() throws ModelException;
	/**
	 * The only query here besides get_max_amount_locks_and_security_areas-free methods that
	 * declares no ModelException.
	 */
	public int get_max_amount_locks_and_security_areas();

	// security areas
	public int mandant_have_security_areas() throws ModelException;
	public ArrayList get_list_of_security_areas() throws ModelException;
	public SecurityArea get_security_area(int areas_id) throws ModelException;
	/**
	 * The answer is 0 when the name may be used, otherwise an error number such as 7000, with the
	 * conflicting object as add-on info.
	 */
	public AnswerToCheckPrecondition_1_1 check_new_security_area_name_precondition(String new_name) throws ModelException;
	/**
	 * The multirow flag is set at creation; rename_security_area changes only the name.
	 */
	public void insert_security_area(String new_name, boolean multirow) throws ModelException;
	public void rename_security_area(int id, String new_name) throws ModelException;
	public boolean security_area_have_EL_ELT(int security_areas_id) throws ModelException;
	public void set_security_area_have_EL_ELT(int id, boolean value) throws ModelException;
	/**
	 * Takes only the lock ID, whereas add_lock_to_security_area also needs the area ID.
	 */
	public void sub_lock_from_security_area(int lock_id) throws ModelException;
	public void add_lock_to_security_area(int security_areas_id, int lock_id) throws ModelException;
	public void delete_security_area(int security_area_id) throws ModelException;
	public ArrayList get_locks_with_EMA(boolean only_not_bounded) throws ModelException;
	public ArrayList get_locks_for_security_area(int area_id) throws ModelException;
	/**
	 * Returns a raw list of one person's relations; insert, update and delete below take
	 * PersonSecurityArea_Relation containers.
	 */
	public ArrayList get_person_security_areas_relations(int person_id) throws ModelException;
	/**
	 * Insert needs the person ID, while update and delete take only the relation itself.
	 */
	public void insert_person_security_area_relation(int person_id, PersonSecurityArea_Relation relation) throws ModelException;
	public void update_person_security_area_relation(PersonSecurityArea_Relation relation) throws ModelException;
	public void delete_person_security_area_relation(PersonSecurityArea_Relation relation) throws ModelException;
	public ArrayList get_persons_ids_for_security_area(int area_id) throws ModelException;
	public ArrayList get_relations_for_security_area(int area_id) throws ModelException;

	/**
	 * Looks up a single code medium by ID and returns it as Codeable.
	 */
	public Codeable get_code(int code_id) throws ModelException;

	// master keys and addresses
	public ArrayList get_used_lock_and_sa_nrs_for_master(int master_key_id) throws ModelException;
	public void auto_bind_masterkeys_to_security_areas() throws ModelException;
	/**
	 * Returns areas without a number for the given master key; set_security_area_nr assigns one to
	 * each.
	 */
	public SecurityArea[] get_numberless_security_areas_for_master(int master_key_id) throws ModelException;
	public void set_security_area_nr(int area_id, SecurityAreaNumber nr) throws ModelException;
	/**
	 * Maps an address byte array back to the ID of its security area.
	 */
	public int get_security_areas_id(byte[] adress) throws ModelException;

	// loading
	public void set_security_areas_data_is_loaded(int area_id) throws ModelException;
	/**
	 * These three load-state setters each take just the area ID and mark one step of loading.
	 */
	public void set_security_area_is_initialised(int area_id) throws ModelException;
	public void set_security_area_have_data_recived(int area_id) throws ModelException;
}
