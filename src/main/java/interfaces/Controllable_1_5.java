/*
 * Adds permissions that link a personable (person or person group) to a lockable (lock or lock
 * group). Both sides are addressed through index containers. It also adds security-area relations
 * of a personable and lock group membership. Most methods have the same signatures as
 * Modelable_1_3 and Modelable_1_5. Permissions can be read from either side: per personable as
 * I_Personable_Lockable_Permission, or per lockable as Lockable_Personable_Permission.
 */
package interfaces;

import exceptions.ModelException;
import exceptions.SECCORityException;

import interfaces.container.LockableIndex;
import interfaces.container.Lockable_Personable_Permission;
import interfaces.container.PersonableIndex;
import interfaces.container.PersonableType;

import java.util.ArrayList;

/**
 * <code>Controllable_1_5</code> - the controller with permissions between personables and lockables (lock groups).
 */
public interface Controllable_1_5 extends Controllable_1_4
{
	/**
	 * Each element carries its lockable index, week and lock-days profile IDs and the permanent
	 * flag of one permission of this personable.
	 */
	public ArrayList<I_Personable_Lockable_Permission> get_personable_lockables_permissions(PersonableIndex personable_index) throws ModelException;
	/**
	 * The personable index names the owner; a permission not yet saved reports ID -1 through
	 * get_id.
	 */
	public void insert_personable_lockable_permission(PersonableIndex personable_index, I_Personable_Lockable_Permission personable_lockable_permission) throws ModelException;
	/**
	 * Takes only a PersonableType, not an index; the permission object supplies its own ID and
	 * lockable index.
	 */
	public void update_personable_lockable_permission(PersonableType pt, I_Personable_Lockable_Permission personable_lockable_permission) throws ModelException;
	public void delete_personable_lockable_permission(PersonableType pt, I_Personable_Lockable_Permission personable_lockable_permission) throws ModelException;
	/**
	 * The lockable-side view, with a different element type than the personable-side list above.
	 */
	public ArrayList<Lockable_Personable_Permission> get_lockable_personables_permissions(LockableIndex lockable_index) throws ModelException;
	/** @return the lock or lock group of the index, otherwise null */
	public Lockable get_lockable(LockableIndex lockable_index) throws ModelException;

	/**
	 * The permissions list is a raw ArrayList passed in by the caller. These two security-area
	 * methods throw SECCORityException instead of ModelException.
	 */
	public ArrayList get_personable_security_areas_relations(PersonableIndex index, ArrayList personable_permissions) throws SECCORityException;
	public boolean relation_is_usable(PersonableIndex index, ArrayList personable_permissions, int security_area_id) throws SECCORityException;

	/**
	 * Returns lock IDs, while get_locks_to_reload_with_data below returns lock names.
	 */
	public ArrayList<Integer> get_list_of_locks_for_group(int group_id) throws ModelException;
	public ArrayList<Integer> get_groups_where_the_lock_is_member(int lock_id) throws ModelException;
	/**
	 * Boolean test for putting lock_id into lockgroup_id; the add itself is not declared here.
	 */
	public boolean check_add_member_to_lockgroup_precondition(int lockgroup_id, int lock_id) throws ModelException;
	/**
	 * Declares no exception, unlike every other method of this interface.
	 */
	public ArrayList<String> get_locks_to_reload_with_data();
}
