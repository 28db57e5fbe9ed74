package interfaces.container;

/**
 * <code>PersonableType</code> - the type of a personable: 1 = single person, 2 = person group.
 * One instance per type (see getInstance).
 */
public class PersonableType
{
	private static final PersonableType SINGLE = new PersonableType((byte) 1);
	private static final PersonableType GROUP = new PersonableType((byte) 2);

	private byte type;

	private PersonableType(byte type)
	{
		this.type = type;
	}

	/** @return the type for 1 (person) or 2 (person group) */
	public static PersonableType getInstance(byte type)
	{
		switch (type)
		{
			case 1: return SINGLE;
			case 2: return GROUP;
			default: throw new IllegalArgumentException("personable type " + type);
		}
	}

	public byte get_type()
	{
		return type;
	}
}
