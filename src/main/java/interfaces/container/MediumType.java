package interfaces.container;

import interfaces.MediumTypable;

/**
 * <code>MediumType</code> - the kind of an access medium:
 * 0 undefined, 1 no medium, 2 and 3 key, 4 code, 5 and 6 combicode.
 */
public class MediumType implements MediumTypable
{
	private static final String[] NAMES_DE = {"undefiniert", "kein Medium", "Schl\u00fcssel", "Schl\u00fcssel", "Code", "Kombicode", "Kombicode"};
	private static final String[] NAMES_EN = {"undefined", "no medium", "key", "key", "code", "combicode", "combicode"};

	private byte type;

	public MediumType(byte type)
	{
		this.type = type;
	}

	public byte get() { return type; }

	/** @param language "de" gives German names, any other language English ones */
	public String toLocalizedString(String language)
	{
		String[] names = "de".equalsIgnoreCase(language) ? NAMES_DE : NAMES_EN;
		return (type >= 0 && type < names.length) ? names[type] : names[0];
	}
}
