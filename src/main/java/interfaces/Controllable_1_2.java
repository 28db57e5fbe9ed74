/*
 * Adds two things on top of the 1.1 controller. Locks can be created and updated with a multirow
 * flag, and protocols can be guarded by a password. The lock methods match Modelable_1_2's
 * signatures. The model side of the password is only a stored digest.
 */
package interfaces;

import exceptions.ModelException;
import exceptions.SECCORityException;

/**
 * <code>Controllable_1_2</code> - the controller with multirow locks and the protocols password.
 */
public interface Controllable_1_2 extends Controllable_1_1
{
	/**
	 * The profile IDs follow Modelable_1_2.insert_lock, which takes -1 when no automatic profile
	 * is given.
	 */
	public void insert_lock(String name, int amount_memory, boolean have_time_funktions, int auto_week_profile_id, int auto_lockdays_profile_id, boolean is_ema_kompatible, boolean is_multirow) throws ModelException;
	/** Parameters that are null stay unchanged. */
	public void update_lock_properties(int lock_id, Integer amount_memory, Boolean EMA_kompatible, Boolean have_time_funktions, Integer auto_week_profile_id, Integer auto_lockdays_profile_id, Boolean is_multirow) throws ModelException;

	/**
	 * Reports whether a password is set at all; unlike the two methods below it throws
	 * ModelException, not SECCORityException.
	 */
	public boolean protocols_are_password_protected() throws ModelException;
	/**
	 * Modelable_1_2 exposes only get_md_for_protocols_password, so the model holds a digest to
	 * test against, not the plain password.
	 */
	public boolean check_protocols_password(String password) throws SECCORityException;
	/**
	 * The model counterpart is set_protocols_password_md, which receives a digest rather than this
	 * string.
	 */
	public void set_protocols_password(String new_password) throws SECCORityException;
}
