package controll;

/**
 * <code>ControlException_1_5</code> - is the Exception-class for use in the controller.
 * It implements the methods of the underclass <code>ControlException_1_1</code>.
 * 
 * 
 */
public class ControlException_1_5 extends ControlException_1_1
{
public static final String	ID				= "$Id: ControlException_1_5.java 210 2007-07-03 17:08:02Z devuser $";
public static final String	HEAD_URL		= "$HeadURL: file:///J:/SVN_Repository/PRODUCT/trunk/NBP/SKM/src/de/vendor/SKM/SKM/controll/ControlException_1_5.java $";
public static final String	REVISION		= "$Rev: 210 $";
public static final String	PROBLEM_BY_GET_PERSONABLE_SECURITY_AREAS_RELATIONS = "problem_by_get_personable_security_areas_relations";


public ControlException_1_5(String message_key, Throwable cause)
{
  super(message_key, cause);
}

}
