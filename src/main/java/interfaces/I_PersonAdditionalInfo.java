package interfaces;

/**
 * <code>I_PersonAdditionalInfo</code> - department, cost centre, address, phone, e-mail and note of a person.
 */
public interface I_PersonAdditionalInfo
{
	public int getPersonId();
	public String getAbteilung();
	public String getKostenstelle();
	public String getPLZ();
	public String getOrt();
	public String getTelefon();
	public String getEmail();
	public String getNotiz();
}
