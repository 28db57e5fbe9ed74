package interfaces;

import java.util.Date;

/**
 * <code>AccessCodeable</code> - an access code with its owner and deactivation state.
 */
public interface AccessCodeable extends Codeable, LoadableMedium
{
	/** @return the owners name or null if the code is not assigned */
	public String get_owner();
	public Date get_deactivated_date();
}
