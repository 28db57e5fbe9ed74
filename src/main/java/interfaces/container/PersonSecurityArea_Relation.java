package interfaces.container;

import java.util.Comparator;
import java.util.Hashtable;

/**
 * <code>PersonSecurityArea_Relation</code> - the switching right of a person for a security area
 * (ID 0 until stored); usable says whether the persons medium can use it.
 */
public class PersonSecurityArea_Relation
{
	private int id;
	private int security_areas_id;
	private String security_areas_name;
	private SecurityAreasKindOfRights kind_of_rights;
	private boolean usable;

	public PersonSecurityArea_Relation(int id, int security_areas_id, String security_areas_name,
			SecurityAreasKindOfRights kind_of_rights, boolean usable)
	{
		this.id = id;
		this.security_areas_id = security_areas_id;
		this.security_areas_name = security_areas_name;
		this.kind_of_rights = kind_of_rights;
		this.usable = usable;
	}

	public int get_id() { return id; }

	public int get_security_areas_id() { return security_areas_id; }

	public String get_security_areas_name() { return security_areas_name; }

	public SecurityAreasKindOfRights get_kind_of_rights() { return kind_of_rights; }

	public boolean is_usable() { return usable; }

	public void set_as_usable(boolean usable) { this.usable = usable; }

	/** @return a comparator of relations by security area ID; an Integer counts as such an ID (for binary search) */
	public static Comparator getSecurityAreasIDsComparator()
	{
		return new Comparator() {
			public int compare(Object o1, Object o2)
			{
				return Integer.compare(id_of(o1), id_of(o2));
			}

			private int id_of(Object o)
			{
				return (o instanceof Integer) ? ((Integer) o).intValue() : ((PersonSecurityArea_Relation) o).security_areas_id;
			}
		};
	}

	/**
	 * @param security_areas the security areas by ID (Integer to {@link SecurityArea})
	 * @return a comparator of security area IDs (Integer) by the names of their areas
	 */
	public static Comparator getAreasNames_comparator(final Hashtable security_areas)
	{
		return new Comparator() {
			public int compare(Object o1, Object o2)
			{
				return ((SecurityArea) security_areas.get(o1)).get_name()
					.compareToIgnoreCase(((SecurityArea) security_areas.get(o2)).get_name());
			}
		};
	}
}
