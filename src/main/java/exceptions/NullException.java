package exceptions;

/**
 * <code>NullException</code> - the exit status of a communication with the transfer device that ended without error.
 */
public class NullException extends Exception
{

public NullException()
{
  super();
}

}
