package interfaces.container;

import interfaces.I_LockAdditionalInfo;

/**
 * <code>LockAdditionalInfo</code> - the note and the VdS mark of a lock.
 */
public class LockAdditionalInfo implements I_LockAdditionalInfo
{
	private int lock_id;
	private String notiz;
	private boolean vds;

	public LockAdditionalInfo(int lock_id, String notiz, boolean vds)
	{
		this.lock_id = lock_id;
		this.notiz = notiz;
		this.vds = vds;
	}

	/** a lock that is not VdS */
	public LockAdditionalInfo(int lock_id, String notiz)
	{
		this(lock_id, notiz, false);
	}

	public int getLockId()
	{
		return lock_id;
	}

	public String getNotiz()
	{
		return notiz;
	}

	public void setNotiz(String notiz)
	{
		this.notiz = notiz;
	}

	public boolean getVds()
	{
		return vds;
	}

	public void setVds(boolean vds)
	{
		this.vds = vds;
	}
}
