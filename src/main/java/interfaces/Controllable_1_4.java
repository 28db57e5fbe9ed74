package interfaces;

import exceptions.ModelException;

/**
 * <code>Controllable_1_4</code> - the controller that counts the masterkeys needed for the addresses.
 */
public interface Controllable_1_4 extends Controllable_1_3
{
	/** @return the number of masterkeys still needed to give all locks and security areas an address */
	public int need_masterkeys_for_init_locks_and_sas() throws ModelException;
}
