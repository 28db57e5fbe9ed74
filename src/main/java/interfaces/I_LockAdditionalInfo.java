package interfaces;

/**
 * <code>I_LockAdditionalInfo</code> - the note and the VdS mark of a lock.
 */
public interface I_LockAdditionalInfo
{
	public int getLockId();
	public String getNotiz();
	public void setNotiz(String notiz);
	public boolean getVds();
	public void setVds(boolean vds);
}
