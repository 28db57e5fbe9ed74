/*
 * Declares Controll_1_3, which adds the Controllable_1_3 interface to Controll_1_2 with no new
 * fields or methods, so all control behaviour comes from the parent.
 */
package controll;

import interfaces.Controllable_1_3;
import interfaces.Modelable_1_2;
import interfaces.Viewable;

/**
 * <code>Controll_1_3</code> - is the "human interface" for the model (but not for view).
 * 
 * @see Controll_1_2
 * 
 */
public class Controll_1_3 extends Controll_1_2 implements Controllable_1_3
{
/**
 * Version-control keyword strings, exposed as public constants readable at run time.
 */
public static final String	ID				= "$Id: Controll_1_3.java 237 2007-12-17 13:45:02Z otheruser $";
public static final String	HEAD_URL		= "$HeadURL: file:///mnt/samba/hauptserver/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/controll/Controll_1_3.java $";
public static final String	REVISION		= "$Rev: 237 $";


public Controll_1_3(Modelable_1_2 m, Viewable v, String application_version, String application_revision)
{
  // Passes all four arguments on unchanged, so the parent does all setup.
  super(m, v, application_version, application_revision);
}


}
