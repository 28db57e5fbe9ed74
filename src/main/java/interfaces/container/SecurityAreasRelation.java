package interfaces.container;

import interfaces.LoadableMedium;

/**
 * <code>SecurityAreasRelation</code> - a medium with its switching right for a security area, to load into the area.
 */
public class SecurityAreasRelation
{
	private LoadableMedium medium;
	private SecurityAreasKindOfRights kind_of_rights;

	public SecurityAreasRelation(LoadableMedium medium, SecurityAreasKindOfRights kind_of_rights)
	{
		this.medium = medium;
		this.kind_of_rights = kind_of_rights;
	}

	public LoadableMedium get_medium() { return medium; }

	public SecurityAreasKindOfRights get_kind_of_rights() { return kind_of_rights; }
}
