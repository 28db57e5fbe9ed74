package controll;

import exceptions.ModelException;

import interfaces.Controllable_1_4;
import interfaces.Modelable_1_4;
import interfaces.Viewable;

/**
 * <code>Controll_1_4</code> - is the "human interface" for the model (but not for view).
 * 
 * @see Controll_1_3
 * 
 */
public class Controll_1_4 extends Controll_1_3 implements Controllable_1_4
{
public static final String	ID				= "$Id: Controll_1_4.java 237 2007-12-17 13:45:02Z otheruser $";
public static final String	HEAD_URL		= "$HeadURL: file:///mnt/samba/hauptserver/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/controll/Controll_1_4.java $";
public static final String	REVISION		= "$Rev: 237 $";

protected Modelable_1_4 model_1_4;

public Controll_1_4(Modelable_1_4 m, Viewable v, String application_version, String application_revision)
{
  super(m, v, application_version, application_revision);
  this.model_1_4 = m;
}

/**
 * Returns the number of masterkeys needed to init the locks and security areas without address,
 * counting one masterkey per 900 missing addresses.
 */
public int need_masterkeys_for_init_locks_and_sas() throws ModelException
{
  int ret_val = model_1_4.get_amount_free_adresses() - model_1_4.get_amount_adressless_locks() - model_1_4.get_amount_adressless_sas();
  if (ret_val >= 0)
    return 0;
  else
  {
    ret_val = -ret_val;
    return ret_val / 900 + ((ret_val % 900 > 0)? 1: 0);
  }
}

}
