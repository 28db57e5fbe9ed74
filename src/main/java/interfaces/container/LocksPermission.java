package interfaces.container;

import interfaces.LoadableMedium;

/**
 * <code>LocksPermission</code> - a permission of a lock as it is loaded: the medium, the profiles,
 * the permanent mark and the switching rights for the security area.
 */
public class LocksPermission
{
	private LoadableMedium medium;
	private int weekprofile_id;
	private int yearprofile_id;
	private boolean permanent;
	private SecurityAreasKindOfRights sa_rights;

	public LocksPermission(LoadableMedium medium, int weekprofile_id, int yearprofile_id, boolean permanent, SecurityAreasKindOfRights sa_rights)
	{
		this.medium = medium;
		this.weekprofile_id = weekprofile_id;
		this.yearprofile_id = yearprofile_id;
		this.permanent = permanent;
		this.sa_rights = sa_rights;
	}

	public LoadableMedium get_medium()
	{
		return medium;
	}

	public int get_weekprofile_id()
	{
		return weekprofile_id;
	}

	public int get_yearprofile_id()
	{
		return yearprofile_id;
	}

	public boolean is_permanent()
	{
		return permanent;
	}

	public SecurityAreasKindOfRights get_sa_rights()
	{
		return sa_rights;
	}
}
