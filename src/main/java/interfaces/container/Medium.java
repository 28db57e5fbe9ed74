package interfaces.container;

import interfaces.Mediable;
import interfaces.MediumTypable;

import java.util.Date;

/**
 * <code>Medium</code> - an access medium (key, code, combicode, master key) with ID, name, type
 * and the date it was deactivated (null = active).
 */
public class Medium implements Mediable
{
	private int id;
	private String name;
	private MediumTypable type;
	private Date deactivated_date;

	public Medium(int id, String name, MediumTypable type, Date deactivated_date)
	{
		this.id = id;
		this.name = name;
		this.type = type;
		this.deactivated_date = deactivated_date;
	}

	public int get_id() { return id; }

	public String get_name() { return name; }

	public void set_name(String name) { this.name = name; }

	public MediumTypable get_type() { return type; }

	public Date get_deactivated_date() { return deactivated_date; }

	public boolean is_deactivated() { return deactivated_date != null; }

	public Object clone()
	{
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
}
