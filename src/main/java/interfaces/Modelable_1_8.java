package interfaces;

import exceptions.ModelException;

/**
 * Model with key names of combicodes (called by controll.Controll_1_8).
 */
public interface Modelable_1_8 extends Modelable_1_7
{
	public byte[] get_internal_number_for_key_name(String name) throws ModelException;
	public String key_has_combicode_and_is_assigned(byte[] key_id) throws ModelException;
}
