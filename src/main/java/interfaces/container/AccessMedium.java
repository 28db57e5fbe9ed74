package interfaces.container;

import interfaces.LoadableMedium;
import interfaces.MediumTypable;

import java.util.Date;

/**
 * <code>AccessMedium</code> - a medium as it is handed out to a person: with the owners name
 * (null if the medium is not assigned) and the date it was deleted (null if not).
 */
public class AccessMedium extends Medium implements LoadableMedium
{
	private String owner;
	private Date deleted_date;

	public AccessMedium(int id, String name, MediumTypable type, String owner, Date deactivated_date, Date deleted_date)
	{
		super(id, name, type, deactivated_date);
		this.owner = owner;
		this.deleted_date = deleted_date;
	}

	/** @return the owners name, null if the medium is not assigned */
	public String get_owner() { return owner; }

	public Date get_deleted_date() { return deleted_date; }
}
