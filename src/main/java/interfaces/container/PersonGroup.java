/*
 * Holds the ID and name of a person group and builds its personable index with type 2. The copy
 * constructor sets the fields directly and declares no exception, unlike the main constructor.
 */
package interfaces.container;

import exceptions.SECCORityException;
import interfaces.I_PersonGroup;

/**
 * <code>PersonGroup</code> - a person group.
 */
public class PersonGroup implements I_PersonGroup
{
	private int id;
	private String name;

	/** declares SECCORityException as the view's callers handle it */
	public PersonGroup(int id, String name) throws SECCORityException
	{
		this.id = id;
		this.name = name;
	}

	public PersonGroup(PersonGroup pg)
	{
		this.id = pg.id;
		this.name = pg.name;
	}

	public int get_ID()
	{
		return id;
	}

	public String get_name()
	{
		return name;
	}

	public PersonableIndex get_index()
	{
		return new PersonableIndex(id, PersonableType.getInstance((byte) 2));
	}
}
