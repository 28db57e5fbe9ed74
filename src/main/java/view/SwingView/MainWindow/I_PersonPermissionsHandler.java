/*
 * Interface for the object that handles permissions between personables and locks or lock groups
 * in the Swing view. It reports and processes pending relation changes and reacts to a change in a
 * single permission. It also creates permissions for given lock groups and locks with a JComponent
 * argument, deletes permissions, supplies the selected personables, receives SECCORityExceptions
 * and returns its parent frame.
 */
package view.SwingView.MainWindow;

import exceptions.SECCORityException;

import interfaces.I_Personable_Lockable_Permission;
import interfaces.Personable;
import interfaces.container.Lock;
import interfaces.container.LockGroup;

import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JFrame;

public interface I_PersonPermissionsHandler
{
	public static final String ID = "$Id: I_PersonPermissionsHandler.java 264 2010-07-20 12:41:32Z root $";
	public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/MainWindow/I_PersonPermissionsHandler.java $";
	public static final String REVISION = "$Rev: 264 $";

	public boolean relations_changes_done();
	
	public void permission_data_changed(I_Personable_Lockable_Permission prm);
	
	public void make_permissions(JComponent component, LockGroup[] lockgroups, Lock[] locks);
	
	public void delete_permissions();
	
	public ArrayList<Personable> get_selected_personables();	
	
	public void an_exception_is_occured(SECCORityException e);

	public boolean handle_relation_changes();
	
	public JFrame get_parent();
}
