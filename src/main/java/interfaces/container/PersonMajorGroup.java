/*
 * Holds the fixed ID and name of a person major group; no setter exists, and the copy constructor
 * copies both fields.
 */
package interfaces.container;

/**
 * <code>PersonMajorGroup</code> - a major group that holds person groups.
 */
public class PersonMajorGroup
{
	private int id;
	private String name;

	public PersonMajorGroup(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public PersonMajorGroup(PersonMajorGroup pmg)
	{
		this(pmg.id, pmg.name);
	}

	public int get_ID()
	{
		return id;
	}

	public String get_name()
	{
		return name;
	}
}
