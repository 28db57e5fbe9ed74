package interfaces;

/**
 * <code>Codeable</code> - a medium that is a code of digits.
 */
public interface Codeable extends Mediable
{
	public String get_code();
	/** @return true if the code may be shown in plain text */
	public boolean isVisible();
}
