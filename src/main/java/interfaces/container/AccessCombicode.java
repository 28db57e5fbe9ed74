/*
 * Holds a combicode: a code and visible flag together with a named key and that key's three byte
 * arrays. The medium type is passed in by the caller.
 */
package interfaces.container;

import interfaces.AccessCombiable;
import interfaces.MediumTypable;

import java.util.Date;

/**
 * <code>AccessCombicode</code> - a combicode: a code together with a named key and its key data.
 */
public class AccessCombicode extends AccessMedium implements AccessCombiable
{
	private String code;
	private boolean visible;
	private String key_name;
	private byte[] inner_number;
	private byte[] random_number;
	/**
	 * The three key arrays are stored as given without copying, so changes made through the
	 * getters reach this object.
	 */
	private byte[] replay_to_random_number;

	public AccessCombicode(int id, String name, MediumTypable type, String code, boolean visible, String key_name,
			byte[] inner_number, byte[] random_number, byte[] replay_to_random_number,
			String owner, Date deactivated_date, Date deleted_date)
	{
		// Unlike AccessCode, the type is taken from the caller (MediumTypable lists 5 and 6 for
		// combicodes).
		super(id, name, type, owner, deactivated_date, deleted_date);
		this.code = code;
		this.visible = visible;
		this.key_name = key_name;
		this.inner_number = inner_number;
		this.random_number = random_number;
		this.replay_to_random_number = replay_to_random_number;
	}

	public String get_code() { return code; }

	public boolean isVisible() { return visible; }

	/**
	 * The key's name, which Modelable_1_8 can map to its internal number.
	 */
	public String get_key_name() { return key_name; }

	public byte[] get_inner_number() { return inner_number; }

	public byte[] get_random_number() { return random_number; }

	public byte[] get_replay_to_random_number() { return replay_to_random_number; }
}
