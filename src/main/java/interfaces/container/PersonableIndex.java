package interfaces.container;

/**
 * <code>PersonableIndex</code> - identifies a personable by type and ID; equal for equal type and ID.
 */
public class PersonableIndex
{
	private int id;
	private PersonableType type;

	public PersonableIndex(int id, PersonableType type)
	{
		this.id = id;
		this.type = type;
	}

	public int get_ID()
	{
		return id;
	}

	public PersonableType get_type()
	{
		return type;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof PersonableIndex && ((PersonableIndex) o).id == id && ((PersonableIndex) o).type.get_type() == type.get_type();
	}

	@Override
	public int hashCode()
	{
		return 31 * id + type.get_type();
	}
}
