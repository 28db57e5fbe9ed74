/*
 * Model contract for permissions between personables and lockables, called by
 * controll.Controll_1_5. Its first five methods share their signatures with the matching
 * Controllable_1_5 methods. It adds get_lockgroup, which returns the LockGroup container. It also
 * declares the group-membership and reload queries that the controller forwards.
 */
package interfaces;

import exceptions.ModelException;

import interfaces.container.LockGroup;
import interfaces.container.LockableIndex;
import interfaces.container.Lockable_Personable_Permission;
import interfaces.container.PersonableIndex;
import interfaces.container.PersonableType;

import java.util.ArrayList;

/**
 * Model with permissions between personables and lockables (called by controll.Controll_1_5).
 */
public interface Modelable_1_5 extends Modelable_1_4
{
	/**
	 * Same signature as Controllable_1_5's version; the list holds the permissions of the indexed
	 * personable.
	 */
	public ArrayList<I_Personable_Lockable_Permission> get_personable_lockables_permissions(PersonableIndex personable_index) throws ModelException;
	public void insert_personable_lockable_permission(PersonableIndex personable_index, I_Personable_Lockable_Permission personable_lockable_permission) throws ModelException;
	/**
	 * Like delete below, identifies the side by PersonableType only; the permission itself carries
	 * ID and lockable index.
	 */
	public void update_personable_lockable_permission(PersonableType pt, I_Personable_Lockable_Permission personable_lockable_permission) throws ModelException;
	public void delete_personable_lockable_permission(PersonableType pt, I_Personable_Lockable_Permission personable_lockable_permission) throws ModelException;
	/**
	 * Lockable-side view with element type Lockable_Personable_Permission.
	 */
	public ArrayList<Lockable_Personable_Permission> get_lockable_personables_permissions(LockableIndex lockable_index) throws ModelException;
	/**
	 * Returns the concrete LockGroup by ID; the controller instead offers get_lockable with a
	 * LockableIndex.
	 */
	public LockGroup get_lockgroup(int lockgroup_id) throws ModelException;
	/** IDs of the groups */
	public ArrayList<Integer> get_groups_where_the_lock_is_member(int lock_id) throws ModelException;
	/** names of the locks */
	public ArrayList<String> get_locks_to_reload_with_data();
}
