/*
 * Holds an access code's digits and visible flag on top of AccessMedium's owner and dates. The
 * medium type is always fixed to code.
 */
package interfaces.container;

import interfaces.AccessCodeable;

import java.util.Date;

/**
 * <code>AccessCode</code> - an access code (medium type 4); 6-digit codes also switch security areas.
 */
public class AccessCode extends AccessMedium implements AccessCodeable
{
	private String code;
	private boolean visible;

	public AccessCode(int id, String name, String code, boolean visible, String owner, Date deactivated_date, Date deleted_date)
	{
		// Builds MediumType byte 4 itself, so callers cannot choose another type.
		super(id, name, new MediumType((byte) 4), owner, deactivated_date, deleted_date);
		this.code = code;
		this.visible = visible;
	}

	public String get_code() { return code; }

	public boolean isVisible() { return visible; }
}
