/*
 * A code medium with digits and a visible flag. Its type is fixed to 4 and it has no deactivation
 * date.
 */
package interfaces.container;

import interfaces.Codeable;

/**
 * <code>Code</code> - a code medium (type 4) with its digits.
 */
public class Code extends Medium implements Codeable
{
	private String code;
	private boolean visible;

	public Code(int id, String name, String code, boolean visible)
	{
		// Passes null as the deactivation date, so a Code is never created as deactivated.
		super(id, name, new MediumType((byte) 4), null);
		this.code = code;
		this.visible = visible;
	}

	public String get_code() { return code; }

	public boolean isVisible() { return visible; }
}
