package interfaces;

/**
 * <code>MediumTypable</code> - the kind of an access medium
 * (0 undefined, 1 no medium, 2 key, 3 key, 4 code, 5 and 6 combicode).
 */
public interface MediumTypable
{
	public byte get();
	/** @param language ISO language code, e.g. "de" */
	public String toLocalizedString(String language);
}
