package interfaces;

/**
 * <code>I_Protocol_Entry</code> - one entry of a locks protocol.
 */
public interface I_Protocol_Entry
{
	public int get_index();
	public Protocol_Eventable get_event();
	/** @return the date or null if it is unknown */
	public I_Date getDate();
	public void setDate(I_Date date);
	public void setDate(int day, int month, int year);
	/** @return the time or null if it is unknown */
	public I_Time getTime();
	public void setTime(I_Time time);
	public void setTime(int hours, int minutes);
	public int getMediumID();
	public MediumTypable getMediumType();
	public void setMedium(int medium_id, MediumTypable type);
	/** @return the owners ID, 0 for a master key, -1 if unknown */
	public int get_person_id();
	public void setPersonID(int person_id);
}
