package interfaces.container;

import interfaces.I_SecurityArea;
import interfaces.TG_Loadable;

import java.util.Comparator;

/**
 * <code>SecurityArea</code> - an alarm security area, loadable into the transfer device like a lock:
 * name, number (2 address bytes), master key, whether it has an EL/ELT lock,
 * the number of media bound to it (at most 255) and its load state.
 */
public class SecurityArea implements I_SecurityArea, TG_Loadable
{
	private int id;
	private String name;
	private byte[] nummer;
	private int prog_key_id;
	private boolean have_el_elt;
	private int amount_bonds;
	private boolean is_initialized;
	private boolean datas_are_modified;
	private boolean datas_are_loaded;

	public SecurityArea(int id, String name, byte[] nummer, int prog_key_id, boolean have_el_elt, int amount_bonds,
			boolean is_initialized, boolean datas_are_modified, boolean datas_are_loaded)
	{
		this.id = id;
		this.name = name;
		this.nummer = nummer;
		this.prog_key_id = prog_key_id;
		this.have_el_elt = have_el_elt;
		this.amount_bonds = amount_bonds;
		this.is_initialized = is_initialized;
		this.datas_are_modified = datas_are_modified;
		this.datas_are_loaded = datas_are_loaded;
	}

	public SecurityArea(SecurityArea a)
	{
		this(a.id, a.name, a.nummer, a.prog_key_id, a.have_el_elt, a.amount_bonds,
			a.is_initialized, a.datas_are_modified, a.datas_are_loaded);
	}

	public int get_ID() { return id; }

	public String get_name() { return name; }

	public void set_name(String name) { this.name = name; }

	/** @return the 2 address bytes of the area */
	public byte[] get_nummer() { return nummer; }

	/** @return the ID of the master key the area is bound to */
	public int get_prog_key_id() { return prog_key_id; }

	public boolean have_el_elt() { return have_el_elt; }

	public void set_have_el_elt(boolean have_el_elt) { this.have_el_elt = have_el_elt; }

	public int get_amount_bonds() { return amount_bonds; }

	public void set_amount_bonds(int amount_bonds) { this.amount_bonds = amount_bonds; }

	public boolean is_initialized() { return is_initialized; }

	public boolean datas_are_modified() { return datas_are_modified; }

	public boolean datas_are_loaded() { return datas_are_loaded; }

	/** @return a comparator of security areas by ID; an Integer counts as an ID (for binary search) */
	public static Comparator getSecurityAreaIDsComparator()
	{
		return new Comparator() {
			public int compare(Object o1, Object o2)
			{
				return Integer.compare(id_of(o1), id_of(o2));
			}

			private int id_of(Object o)
			{
				return (o instanceof Integer) ? ((Integer) o).intValue() : ((SecurityArea) o).id;
			}
		};
	}

	/** @return a comparator of security areas by name */
	public static Comparator getSecurityAreaNameComparator()
	{
		return new Comparator() {
			public int compare(Object o1, Object o2)
			{
				return ((SecurityArea) o1).name.compareToIgnoreCase(((SecurityArea) o2).name);
			}
		};
	}
}
