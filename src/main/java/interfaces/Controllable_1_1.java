/*
 * Extends the view's controller interface with security areas, the relations between persons and
 * security areas, automatic master-key assignment, and a second transfer API. That API works with
 * lists of locks and security areas and can target either the transfer device or the online
 * converter. The Hashtable-based transfer methods inherited from Controllable remain, so an
 * implementation must provide both forms. The relation methods declare SECCORityException, the
 * base of both ModelException and ControlException, so callers may receive either kind there.
 */
package interfaces;

import exceptions.ModelException;
import exceptions.SECCORityException;

import interfaces.container.AnswerToCheckPrecondition_1_1;
import interfaces.container.PersonSecurityArea_Relation;
import interfaces.container.SecurityArea;

import java.util.ArrayList;

/**
 * <code>Controllable_1_1</code> - the controller with security areas and the online converter.
 */
public interface Controllable_1_1 extends Controllable
{
	/** @return the name and version of the program that created the imported mandant, null if the mandant was not imported */
	public String mandant_was_imported() throws ModelException;
	public ArrayList mandant_have_locks_to_readress() throws ModelException;

	// Security areas
	public int get_max_amount_locks_and_security_areas();
	public int mandant_have_security_areas() throws ModelException;
	public ArrayList get_list_of_security_areas() throws ModelException;
	public SecurityArea get_security_area(int areas_id) throws ModelException;
	public AnswerToCheckPrecondition_1_1 check_new_security_area_name_precondition(String new_name) throws ModelException;
	public void insert_security_area(String new_name, boolean multirow) throws ModelException;
	public void rename_security_area(int id, String new_name) throws ModelException;
	public boolean security_area_have_EL_ELT(int security_areas_id) throws ModelException;
	public void set_security_area_have_EL_ELT(int id, boolean value) throws ModelException;
	public void sub_lock_from_security_area(int lock_id) throws ModelException;
	public void add_lock_to_security_area(int security_areas_id, int lock_id) throws ModelException;
	public void delete_security_area(int security_area_id) throws ModelException;
	public ArrayList get_locks_with_EMA(boolean only_not_bounded) throws ModelException;
	public ArrayList get_locks_for_security_area(int area_id) throws ModelException;
	public ArrayList get_persons_ids_for_security_area(int area_id) throws ModelException;

	// Relations person - security area
	public ArrayList get_person_security_areas_relations(int person_id, ArrayList person_permissions) throws SECCORityException;
	/**
	 * Of the two overloads, the second takes the person's permissions list from the caller, in the
	 * same way that get_person_security_areas_relations does.
	 */
	public boolean relation_is_usable(int person_id, int security_area_id) throws SECCORityException;
	public boolean relation_is_usable(int person_id, ArrayList person_permissions, int security_area_id) throws SECCORityException;
	public void insert_person_security_area_relation(int person_id, PersonSecurityArea_Relation relation) throws ModelException;
	public void update_person_security_area_relation(PersonSecurityArea_Relation relation) throws ModelException;
	public void delete_person_security_area_relation(PersonSecurityArea_Relation relation) throws ModelException;

	public Codeable get_code(int code_id) throws ModelException;
	public void auto_assign_masterkeys_to_locks() throws ModelException;
	public void auto_assign_masterkeys_to_locks_and_security_areas() throws ModelException;

	// Transfer device and online converter
	public ArrayList get_list_of_locks_and_sas_to_load() throws ModelException;
	public ArrayList get_list_of_locks_to_load() throws ModelException;
	/**
	 * Overloads the Controllable method of the same name with four list-based parameters instead
	 * of five Hashtable-based ones. send_data_to_online_converter takes the same parameters for
	 * the other target.
	 */
	public void send_data_to_transferdevice(ArrayList locks_and_sas_to_init, ArrayList locks_and_sas_to_load_data, String port, boolean with_acknowledgment) throws ModelException;
	public void send_data_to_online_converter(ArrayList locks_and_sas_to_init, ArrayList locks_and_sas_to_load_data, String port, boolean with_acknowledgment) throws ModelException;
	/**
	 * Unlike the Hashtable versions in Controllable, these marking methods take ArrayLists, which
	 * matches the list-based send methods above.
	 */
	public void set_locks_and_sas_data_is_loaded(ArrayList loadables_to_load_data) throws ModelException;
	public void set_locks_and_sas_are_initialized(ArrayList loadables_to_init) throws ModelException;
	public void set_locks_and_sas_have_data_recived(ArrayList loadables_to_load_data) throws ModelException;
	public void get_feedback_from_locks_and_security_areas(String port) throws ModelException;
	public void get_feedback_from_online_converter(String port) throws ModelException;
	public int set_feedback_from_locks_and_security_areas() throws ModelException;
	public void send_protocol_fetches_to_online_converter(ArrayList locks, int events_per_lock, String port) throws ModelException;
	public void get_protocols_from_online_converter(String port) throws ModelException;
}
