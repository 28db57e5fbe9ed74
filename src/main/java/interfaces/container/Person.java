/*
 * Holds a person's identity and access medium, and supplies comparators for sorting and searching
 * person lists. The copy constructor reads any I_Person through its getters and clones the medium,
 * so the copy does not share the medium object with its source; clone builds such a copy. The ID
 * comparator accepts an Integer on either side, so a list sorted by ID can be searched with a bare
 * ID as the key.
 */
package interfaces.container;

import interfaces.I_Person;
import interfaces.Mediable;
import interfaces.MediumTypable;

import java.util.Comparator;

/**
 * <code>Person</code> - a person with personal number and access medium.
 */
public class Person implements I_Person
{
	private int id;
	private String name;
	private String vorname;
	private String person_nr;
	private Mediable medium;
	private MediumTypable medium_type;
	private boolean medium_deactivated;

	/** @param medium null if the person has none (medium_type 1) */
	public Person(int id, String name, String vorname, String person_nr, Mediable medium, MediumTypable medium_type, boolean medium_deactivated)
	{
		this.id = id;
		this.name = name;
		this.vorname = vorname;
		this.person_nr = person_nr;
		this.medium = medium;
		this.medium_type = medium_type;
		this.medium_deactivated = medium_deactivated;
	}

	public Person(I_Person p)
	{
		// A null medium stays null here, because calling clone on null would throw.
		this(p.get_ID(), p.get_name(), p.get_vorname(), p.get_person_nr(),
			p.get_medium() == null ? null : (Mediable) p.get_medium().clone(), p.get_medium_type(), p.medium_is_deactivated());
	}

	public int get_ID()
	{
		return id;
	}

	public String get_name()
	{
		return name;
	}

	public String get_vorname()
	{
		return vorname;
	}

	public String get_person_nr()
	{
		return person_nr;
	}

	public Mediable get_medium()
	{
		return medium;
	}

	public MediumTypable get_medium_type()
	{
		return medium_type;
	}

	public boolean medium_is_deactivated()
	{
		return medium_deactivated;
	}

	public PersonableIndex get_index()
	{
		// Type 1 marks a single person, so a person and a person group with the same ID give
		// unequal index keys.
		return new PersonableIndex(id, PersonableType.getInstance((byte) 1));
	}

	@Override
	public Object clone()
	{
		return new Person(this);
	}

	/** compares persons (or Integer IDs) by ID */
	public static Comparator get_personID_comparator()
	{
		return ID_COMPARATOR;
	}

	/** compares persons by name, then first name */
	public static Comparator get_personName_comparator()
	{
		return NAME_COMPARATOR;
	}

	private static int id_of(Object o)
	{
		return (o instanceof Integer) ? ((Integer) o).intValue() : ((I_Person) o).get_ID();
	}

	private static final Comparator ID_COMPARATOR = new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			return Integer.compare(id_of(o1), id_of(o2));
		}
	};

	private static final Comparator NAME_COMPARATOR = new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			I_Person p1 = (I_Person) o1;
			I_Person p2 = (I_Person) o2;
			// Surnames compare ignoring case, and the first name decides only when the surnames
			// are equal.
			int c = p1.get_name().compareToIgnoreCase(p2.get_name());
			return (c != 0) ? c : p1.get_vorname().compareToIgnoreCase(p2.get_vorname());
		}
	};
}
