package interfaces.container;

import interfaces.MediumTypable;

import java.util.Locale;
import java.util.Map;

/**
 * <code>MediumType</code> - the kind of an access medium:
 * 0 undefined, 1 no medium, 2 and 3 key, 4 code, 5 and 6 combicode.
 */
public class MediumType implements MediumTypable
{
	/** the names of the types 0 to 6 by language */
	private static final Map<String, String[]> NAMES = Map.of(
		"de", new String[] {"undefiniert", "kein Medium", "Schl\u00fcssel", "Schl\u00fcssel", "Code", "Kombicode", "Kombicode"},
		"en", new String[] {"undefined", "no medium", "key", "key", "code", "combicode", "combicode"},
		"es", new String[] {"indefinido", "sin medio", "llave", "llave", "c\u00f3digo", "c\u00f3digo combinado", "c\u00f3digo combinado"},
		"fr", new String[] {"ind\u00e9fini", "aucun support", "cl\u00e9", "cl\u00e9", "code", "combicode", "combicode"},
		"nl", new String[] {"ongedefinieerd", "geen medium", "sleutel", "sleutel", "code", "combicode", "combicode"});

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
		String[] names = NAMES.getOrDefault(language.toLowerCase(Locale.ROOT), NAMES.get("en"));
		return (type >= 0 && type < names.length) ? names[type] : names[0];
	}
}
