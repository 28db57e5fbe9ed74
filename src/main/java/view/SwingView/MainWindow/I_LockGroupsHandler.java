/*
 * Interface for changing lock-group membership. One method removes members, given by int ids, from
 * lock groups given as an id array. The other adds I_Lock objects to a single lock group chosen by
 * id.
 */
package view.SwingView.MainWindow;

import interfaces.I_Lock;

public interface I_LockGroupsHandler
{
	public static final String ID = "$Id: I_LockGroupsHandler.java 209 2007-06-24 15:49:42Z devuser $";
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Product/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/MainWindow/I_LockGroupsHandler.java $";
	public static final String REVISION = "$Rev: 209 $";
	
	// deletes members from lockgroups.
	public void delete_members_from_lockgroup(int lockgroup_id[], int members_id[]);
	// adds locks to the lockgroup
	public void add_members_to_lockgroup(int lockgroup_id, I_Lock[] locks);
}
