package exceptions;

/**
 * <code>ModelException</code> - is thrown by the model.
 */
public class ModelException extends SECCORityException
{

public ModelException(String message_key, Throwable cause)
{
  super(message_key, cause);
}

}
