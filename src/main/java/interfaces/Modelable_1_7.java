/*
 * Model contract for extra data of persons and locks, called by controll.Controll_1_7. It adds a
 * suggested personal number, reading and writing I_PersonAdditionalInfo and I_LockAdditionalInfo,
 * and overloads of person and lock insertion that store that info at creation.
 */
package interfaces;

import exceptions.ModelException;

import interfaces.container.Medium;

/**
 * Model with additional infos of persons and locks (called by controll.Controll_1_7).
 */
public interface Modelable_1_7 extends Modelable_1_6
{
	/**
	 * The suggested string is what a caller can pass as personal_nr to insert_person.
	 */
	public String suggest_new_personal_nr() throws ModelException;
	public I_PersonAdditionalInfo get_persons_addinfo(int person_id) throws ModelException;
	public void set_persons_addinfo(I_PersonAdditionalInfo info) throws ModelException;
	public void insert_person(String name, String forename, String personal_nr, Medium medium, I_PersonAdditionalInfo info) throws ModelException;
	/**
	 * Overload of Modelable_1_2.insert_lock with the lock's note and VdS mark added at creation.
	 */
	public void insert_lock(String name, int amount_memory, boolean have_time_funktions, int auto_week_profile_id, int auto_lockdays_profile_id, boolean is_ema_kompatible, boolean multirow, I_LockAdditionalInfo info) throws ModelException;
	public I_LockAdditionalInfo get_locks_addinfo(int lock_id) throws ModelException;
	public void set_locks_addinfo(I_LockAdditionalInfo info) throws ModelException;
}
