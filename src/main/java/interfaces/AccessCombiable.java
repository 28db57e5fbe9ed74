package interfaces;

import java.util.Date;

/**
 * <code>AccessCombiable</code> - a combicode with its owner and deactivation state.
 */
public interface AccessCombiable extends I_Combicode
{
	/** @return the owners name or null if the combicode is not assigned */
	public String get_owner();
	public Date get_deactivated_date();
}
