package interfaces;

import exceptions.ModelException;

/**
 * <code>Controllable_1_8</code> - the controller with keys that belong to combicodes.
 */
public interface Controllable_1_8 extends Controllable_1_7
{
	public byte[] get_internal_number_for_key_name(String name) throws ModelException;
	public String key_has_combicode_and_is_assigned(byte[] key_id) throws ModelException;
}
