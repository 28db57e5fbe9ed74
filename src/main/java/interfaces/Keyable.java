package interfaces;

/**
 * <code>Keyable</code> - a medium with key data: inner number (3 bytes),
 * random number and replay to the random number (5 bytes each).
 */
public interface Keyable extends Mediable
{
	public byte[] get_inner_number();
	public byte[] get_random_number();
	public byte[] get_replay_to_random_number();
}
