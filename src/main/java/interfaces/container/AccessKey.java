package interfaces.container;

import interfaces.Keyable;
import interfaces.MediumTypable;

import java.util.Date;

/**
 * <code>AccessKey</code> - a key (transponder) with its key data.
 */
public class AccessKey extends AccessMedium implements Keyable
{
	/**
	 * Per Keyable, a 3-byte inner number and 5-byte random and reply numbers.
	 */
	private byte[] inner_number;
	private byte[] random_number;
	private byte[] replay_to_random_number;

	public AccessKey(int id, String name, MediumTypable type, String owner, Date deactivated_date, Date deleted_date,
			byte[] inner_number, byte[] random_number, byte[] replay_to_random_number)
	{
		// The type is chosen by the caller (MediumTypable lists 2 and 3 as key types).
		super(id, name, type, owner, deactivated_date, deleted_date);
		this.inner_number = inner_number;
		this.random_number = random_number;
		this.replay_to_random_number = replay_to_random_number;
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public byte[] get_inner_number() { return inner_number; }

	public byte[] get_random_number() { return random_number; }

	public byte[] get_replay_to_random_number() { return replay_to_random_number; }
}
