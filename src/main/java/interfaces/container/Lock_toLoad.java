package interfaces.container;

import interfaces.TG_Loadable;

import java.util.ArrayList;

/**
 * <code>Lock_toLoad</code> - a lock with the IDs of its week profiles and lock-days profiles, to load by the transfer device.
 */
public class Lock_toLoad extends Lock implements TG_Loadable
{
	private ArrayList weekprofiles;
	private ArrayList yearprofiles;

	/** @param weekprofiles, yearprofiles IDs (Integer) of the week and lock-days profiles */
	public Lock_toLoad(Lock lock, ArrayList weekprofiles, ArrayList yearprofiles)
	{
		super(lock);
		this.weekprofiles = weekprofiles;
		this.yearprofiles = yearprofiles;
	}

	public ArrayList get_weekprofiles()
	{
		return weekprofiles;
	}

	public ArrayList get_yearprofiles()
	{
		return yearprofiles;
	}
}
