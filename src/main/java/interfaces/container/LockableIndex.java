package interfaces.container;

/**
 * <code>LockableIndex</code> - identifies a lockable by type and ID; equal for equal type and ID,
 * ordered by type, then ID.
 */
public class LockableIndex implements Comparable
{
	private int id;
	private LockableType type;

	public LockableIndex(int id, LockableType type)
	{
		this.id = id;
		this.type = type;
	}

	public int get_ID()
	{
		return id;
	}

	public LockableType get_type()
	{
		return type;
	}

	public int compareTo(Object o)
	{
		LockableIndex li = (LockableIndex) o;
		if (type != li.type)
			return type.compareTo(li.type);
		return id < li.id ? -1 : (id == li.id ? 0 : 1);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof LockableIndex && ((LockableIndex) o).id == id && ((LockableIndex) o).type.get_type() == type.get_type();
	}

	@Override
	public int hashCode()
	{
		return 31 * id + type.get_type();
	}
}
