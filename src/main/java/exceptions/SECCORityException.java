package exceptions;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * <code>SECCORityException</code> - base exception of SKM; the message is a key of the bundle exceptions/SECCORityException.
 */
public class SECCORityException extends Exception
{

public SECCORityException(String message_key, Throwable cause)
{
  super(message_key, cause);
}

/**
 * the localized text of the message key, followed by the message of the cause.
 */
public String get_description(Locale locale)
{
  String text = getMessage();
  try
  {
    text = ResourceBundle.getBundle("exceptions/SECCORityException", locale).getString(getMessage());
  }
  catch (MissingResourceException e)
  {
    // no text for the key: the key itself is shown
  }
  if (getCause() != null && getCause().getMessage() != null)
    text += "\n" + getCause().getMessage();
  return text;
}

}
