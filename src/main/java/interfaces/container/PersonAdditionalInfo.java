/*
 * Holds the extra organisation and contact fields of one person, tied to that person by person_id.
 * All values are set in the constructor and then only read through getters; no setter exists, so
 * changing a value means building a new instance.
 */
package interfaces.container;

import interfaces.I_PersonAdditionalInfo;

/**
 * <code>PersonAdditionalInfo</code> - department, cost centre, address, phone, e-mail and note of a person.
 */
public class PersonAdditionalInfo implements I_PersonAdditionalInfo
{
	private int person_id;
	private String abteilung;
	private String kostenstelle;
	private String plz;
	private String ort;
	private String telefon;
	private String email;
	private String notiz;

	public PersonAdditionalInfo(int person_id, String abteilung, String kostenstelle, String plz, String ort, String telefon, String email, String notiz)
	{
		this.person_id = person_id;
		this.abteilung = abteilung;
		this.kostenstelle = kostenstelle;
		this.plz = plz;
		this.ort = ort;
		this.telefon = telefon;
		this.email = email;
		this.notiz = notiz;
	}

	/**
	 * Returns the person ID given at construction; these details carry no ID of their own.
	 */
	public int getPersonId()
	{
		return person_id;
	}

	public String getAbteilung()
	{
		return abteilung;
	}

	public String getKostenstelle()
	{
		return kostenstelle;
	}

	public String getPLZ()
	{
		return plz;
	}

	public String getOrt()
	{
		return ort;
	}

	public String getTelefon()
	{
		return telefon;
	}

	public String getEmail()
	{
		return email;
	}

	public String getNotiz()
	{
		return notiz;
	}
}
