package interfaces.container;

/**
 * <code>LockableType</code> - the type of a lockable: 1 = lock, 2 = lock group.
 * One instance per type (see getInstance); ordered by the type number.
 */
public class LockableType implements Comparable
{
	private static final LockableType LOCK = new LockableType((byte) 1);
	private static final LockableType LOCKGROUP = new LockableType((byte) 2);

	private byte type;

	private LockableType(byte type)
	{
		this.type = type;
	}

	/** @return the type for 1 (lock) or 2 (lock group) */
	public static LockableType getInstance(byte type)
	{
		switch (type)
		{
			case 1: return LOCK;
			case 2: return LOCKGROUP;
			default: throw new IllegalArgumentException("lockable type " + type);
		}
	}

	public byte get_type()
	{
		return type;
	}

	public int compareTo(Object o)
	{
		return type - ((LockableType) o).type;
	}
}
