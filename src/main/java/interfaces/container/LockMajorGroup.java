/*
 * Holds a lock major group's fixed ID and its name; the copy constructor copies both fields into a
 * new instance.
 */
package interfaces.container;

/**
 * <code>LockMajorGroup</code> - a major group that holds lock groups.
 */
public class LockMajorGroup
{
	private int id;
	private String name;

	public LockMajorGroup(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public LockMajorGroup(LockMajorGroup lmg)
	{
		this(lmg.id, lmg.name);
	}

	public int get_ID()
	{
		return id;
	}

	public String get_name()
	{
		return name;
	}

	/**
	 * Only the name can change after construction; the ID stays as given.
	 */
	public void set_name(String name)
	{
		this.name = name;
	}
}
