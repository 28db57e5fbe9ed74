package exceptions;

/**
 * <code>ControlException</code> - is thrown by the controller.
 */
public class ControlException extends SECCORityException
{

public ControlException(String message_key, Throwable cause)
{
  super(message_key, cause);
}

}
