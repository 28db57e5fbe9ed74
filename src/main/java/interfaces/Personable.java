package interfaces;

import interfaces.container.PersonableIndex;

/**
 * <code>Personable</code> - a person or a person group that can have permissions.
 */
public interface Personable
{
	public int get_ID();
	public String get_name();
	public PersonableIndex get_index();
}
