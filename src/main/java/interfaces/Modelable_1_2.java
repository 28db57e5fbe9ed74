package interfaces;

import exceptions.ModelException;

/**
 * Model with multirow locks and protocols password (called by controll.Controll_1_2).
 */
public interface Modelable_1_2 extends Modelable_1_1
{
	/** auto_week_profile_id and auto_lockdays_profile_id are -1 if not given */
	public void insert_lock(String name, int amount_memory, boolean have_time_funktions, int auto_week_profile_id, int auto_lockdays_profile_id, boolean is_ema_kompatible, boolean is_multirow) throws ModelException;
	/** a null argument leaves that property unchanged */
	public void update_lock_properties(int lock_id, Integer amount_memory, Boolean EMA_kompatible, Boolean have_time_funktions, Integer auto_week_profile_id, Integer auto_lockdays_profile_id, Boolean is_multirow) throws ModelException;
	/** SHA digest of the protocols password, null if none */
	public byte[] get_md_for_protocols_password() throws ModelException;
	public void set_protocols_password_md(byte[] md) throws ModelException;
}
