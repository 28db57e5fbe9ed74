package controll;

import exceptions.ControlException;

/**
 * <code>ControlException_1_1</code> - is the Exception-class for use in the controller.
 * It implements the methods of the underclass <code>ControlException</code>.
 * 
 * 
 */
public class ControlException_1_1 extends ControlException
{
public static final String	ID				= "$Id: ControlException_1_1.java 178 2006-10-31 17:27:36Z devuser $";
public static final String	HEAD_URL		= "$HeadURL: file:///J:/SVN_Repository/PRODUCT/trunk/NBP/SKM/src/de/vendor/SKM/SKM/controll/ControlException_1_1.java $";
public static final String	REVISION		= "$Rev: 178 $";
public static final String	PROBLEM_BY_RELATION_IS_USABLE = "problem_by_relation_is_usable";
public static final String	PROBLEM_BY_GET_PERSON_SECURITY_AREAS_RELATIONS = "problem_by_get_person_security_areas_relations";


public ControlException_1_1(String message_key, Throwable cause)
{
  super(message_key, cause);
}

}
