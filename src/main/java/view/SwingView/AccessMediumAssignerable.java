package view.SwingView;

import exceptions.ModelException;

import interfaces.Mediable;

/**
 * This interface is supplied by any window, that may set an
 * <code>AccessCode</code> for use with an <code>AccessMedium</code>.<br>
 * Along with this setting supplied methods notify the window about changes to
 * this <code>AccessMedium</code> which the window may alter its look for.
 */
public interface AccessMediumAssignerable
{
	public final static String ID = "$Id: AccessMediumAssignerable.java 173 2006-09-23 21:22:12Z devuser $";
	public final static String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ProjectRepo/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/AccessMediumAssignerable.java $";
	public final static String REVISION = "$Rev: 173 $";	

	public void	set_accessmedium(Mediable AM)						throws ModelException;
	public void	access_medium_renamed(Mediable AM);
	public void	access_medium_deleted(Mediable AM);
	public String	get_person_name();
	
}
