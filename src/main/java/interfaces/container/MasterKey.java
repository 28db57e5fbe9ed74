/*
 * Extends a medium with the byte arrays of a master key and the count of locks assigned to it. The
 * superclass always receives null as the deactivation date, so a master key built here never
 * reports itself deactivated.
 */
package interfaces.container;

import interfaces.I_MasterKey;
import interfaces.MediumTypable;

/**
 * <code>MasterKey</code> - a master key (programming key) with its key data
 * and the number of locks assigned to it.
 */
public class MasterKey extends Medium implements I_MasterKey
{
	private byte[] inner_number;
	private byte[] random_number;
	private byte[] replay_to_random_number;
	private int assigned_locks;

	public MasterKey(int id, String name, MediumTypable type, byte[] inner_number, byte[] random_number,
			byte[] replay_to_random_number, int assigned_locks)
	{
		super(id, name, type, null);
		this.inner_number = inner_number;
		this.random_number = random_number;
		this.replay_to_random_number = replay_to_random_number;
		this.assigned_locks = assigned_locks;
	}

	/**
	 * These getters return the stored arrays themselves, so a change made by a caller shows in
	 * this object.
	 */
	public byte[] get_inner_number() { return inner_number; }

	public byte[] get_random_number() { return random_number; }

	public byte[] get_replay_to_random_number() { return replay_to_random_number; }

	public int get_assigned_locks() { return assigned_locks; }
}
