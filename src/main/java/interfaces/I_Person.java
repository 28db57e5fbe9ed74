package interfaces;

/**
 * <code>I_Person</code> - a person with her access medium.
 */
public interface I_Person extends Personable, Cloneable
{
	public String get_vorname();
	public String get_person_nr();
	/** the medium, null if the person has none */
	public Mediable get_medium();
	/** the type of the medium (1 = no medium) */
	public MediumTypable get_medium_type();
	public boolean medium_is_deactivated();
	public Object clone();
}
