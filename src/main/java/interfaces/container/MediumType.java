package interfaces.container;

import interfaces.MediumTypable;

import java.util.Locale;

/**
 * <code>MediumType</code> - the kind of an access medium:
 * 0 undefined, 1 no medium, 2 and 3 key, 4 code, 5 and 6 combicode.
 */
public class MediumType implements MediumTypable
{
	private static final String[] NAMES_DE = {"undefiniert", "kein Medium", "Schl\u00fcssel", "Schl\u00fcssel", "Code", "Kombicode", "Kombicode"};
	private static final String[] NAMES_EN = {"undefined", "no medium", "key", "key", "code", "combicode", "combicode"};
	private static final String[] NAMES_ES = {"indefinido", "sin medio", "llave", "llave", "c\u00f3digo", "c\u00f3digo combinado", "c\u00f3digo combinado"};
	private static final String[] NAMES_FR = {"ind\u00e9fini", "aucun support", "cl\u00e9", "cl\u00e9", "code", "combicode", "combicode"};
	private static final String[] NAMES_NL = {"ongedefinieerd", "geen medium", "sleutel", "sleutel", "code", "combicode", "combicode"};

	private byte type;

	public MediumType(byte type)
	{
		this.type = type;
	}

	public byte get() { return type; }

	/**
	 * @param language "de", "en", "es", "fr" or "nl"; an empty language (the locale of a base bundle) is the
	 *        program's language (the default locale), any other gives English names
	 */
	public String toLocalizedString(String language)
	{
		if (language == null || language.isEmpty())
			language = Locale.getDefault().getLanguage();
		String[] names = "de".equalsIgnoreCase(language) ? NAMES_DE : "es".equalsIgnoreCase(language) ? NAMES_ES
			: "fr".equalsIgnoreCase(language) ? NAMES_FR : "nl".equalsIgnoreCase(language) ? NAMES_NL : NAMES_EN;
		return (type >= 0 && type < names.length) ? names[type] : names[0];
	}
}
