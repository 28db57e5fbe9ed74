package interfaces.container;

/**
 * <code>SecurityAreasKindOfRights</code> - the switching right of a medium for an alarm security area:
 * 0 not chosen, 1 none, 2 arm, 3 disarm, 4 arm and disarm (codes), 5 arm and disarm (keys).
 */
public class SecurityAreasKindOfRights
{
	private static final int NONE = 1;
	private static final int ARM = 2;
	private static final int DISARM = 3;
	private static final int ARM_DISARM_CODE = 4;
	private static final int ARM_DISARM_KEY = 5;

	private static final String[] NAMES_DE = {"", "KEINE", "SCHARF", "UNSCHARF", "SCHARF/UNSCHARF", "SCHARF/UNSCHARF (Schl\u00fcssel)"};
	private static final String[] NAMES_EN = {"", "NONE", "ARM", "DISARM", "ARM/DISARM", "ARM/DISARM (key)"};

	private int kind;

	public SecurityAreasKindOfRights(int kind)
	{
		this.kind = kind;
	}

	public int get() { return kind; }

	/** @return the name of the right in the language ("de" or else English) */
	public String get(String language)
	{
		return names(language)[kind];
	}

	/** sets the right by its name in the language; an unknown name changes nothing */
	public void set(String name, String language)
	{
		String[] names = names(language);
		for (int i = 0; i < names.length; i++)
			if (names[i].equals(name)) kind = i;
	}

	/** @return the names of the rights that the medium can have: codes and combicodes 1-4, keys 1-3 and 5, other media none */
	public static String[] get_rights_for(AccessMedium medium, String language)
	{
		String[] names = names(language);
		switch (medium.get_type().get()) {
			case 2: case 3:
				return new String[] {names[NONE], names[ARM], names[DISARM], names[ARM_DISARM_KEY]};
			case 4: case 5: case 6:
				return new String[] {names[NONE], names[ARM], names[DISARM], names[ARM_DISARM_CODE]};
			default:
				return new String[0];
		}
	}

	private static String[] names(String language)
	{
		return "de".equalsIgnoreCase(language) ? NAMES_DE : NAMES_EN;
	}

	public String toString() { return get("de"); }
}
