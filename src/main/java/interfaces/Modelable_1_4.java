package interfaces;

import exceptions.ModelException;

/**
 * Model with address counting (called by controll.Controll_1_4).
 */
public interface Modelable_1_4 extends Modelable_1_3
{
	public int get_amount_free_adresses() throws ModelException;
	public int get_amount_adressless_locks() throws ModelException;
	public int get_amount_adressless_sas() throws ModelException;
}
