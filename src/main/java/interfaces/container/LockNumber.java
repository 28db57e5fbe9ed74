package interfaces.container;

/**
 * <code>LockNumber</code> - the address number of a lock under its master key, counted from 1;
 * as 2 bytes it is written with 5 bits per byte, the low bits first (see Controll.is_adress).
 */
public class LockNumber implements Comparable
{
	private int number;

	/** the first number */
	public LockNumber()
	{
		this.number = 1;
	}

	public LockNumber(byte[] nummer)
	{
		this.number = (nummer[0] & 0x1F) | ((nummer[1] & 0x1F) << 5);
	}

	/** the next number */
	public void inc()
	{
		number++;
	}

	public byte[] get_nummer()
	{
		return new byte[] { (byte) (number & 0x1F), (byte) ((number >> 5) & 0x1F) };
	}

	/** compares with another LockNumber: -1, 0 or 1 */
	public int compareTo(Object o)
	{
		int other = ((LockNumber) o).number;
		return number < other ? -1 : (number == other ? 0 : 1);
	}
}
