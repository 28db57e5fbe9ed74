package view.SwingView.MainWindow;

import exceptions.ModelException;
import exceptions.SECCORityException;
import interfaces.Controllable_1_8;
import interfaces.I_Personable_Lockable_Permission;
import interfaces.container.Lock;
import interfaces.container.LockGroup;
import interfaces.container.LockableIndex;
import interfaces.container.LockableType;
import interfaces.container.PersonableIndex;
import interfaces.container.PersonableType;
import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

import view.SwingView.Alarm.JPanel_AlarmLocksTree;
import view.SwingView.Alarm.JPanel_PersonSecurityAreasRelations;
import view.SwingView.Alarm.LocksWithEMA_TreeCellRenderer;
import view.SwingView.Alarm.SecurityAreasWindow;
import view.SwingView.CloseableWindow;
import view.SwingView.DialogHelper;

/** MainWindow_2 uses the JPanels JPanel_Persons, JPanel_Locks and JPanel_PersonRelations
  * for the trees and the persons/locks relations table.
  */
public class MainWindow_2 extends JFrame
						  implements CloseableWindow, ActionListener, TreeSelectionListener, I_SECCORityCatcher,
						  			 I_LockGroupsHandler, I_PersonPermissionsHandler, I_HelpViewer
{
	private String my_title;
	
	// My_Model
	private Controllable_1_8 my_controll;
	
	// JPanels
	private JPanel_AlarmLocksTree JPanel_AlarmLocksTree;
	private JPanel_PersonSecurityAreasRelations JPanel_PersonSecurityAreasRelations;
	private JPanel_Persons JPanel_Persons;
	private JPanel_Locks JPanel_Locks;
	private JPanel_LockGroups JPanel_LockGroups;
	private JPanel_PersonRelations JPanel_PersonRelations;

	// resourcentext bundle
	private static ResourceBundle rbt;
	
	// to create texts for status rows with MessageFormat
	private static MessageFormat formatter = new MessageFormat("");
	
	private JSplitPane JSplitPane_LockGroups_LocksWithEMA,
					   JSplitPane_Locks,
					   JSplitPane_Relations;
	private JTree JTree_PersonGroups;
	private JTextField MainWindow_StatusRow;

/** menue-item delete locks/lockgroups pressed
  * only the selected lockgroups are collected and deleted, locks are not collected from the selection.
  */
public void delete_locks_and_lockgroups()
{
	TreePath[] tree_paths;
	ArrayList<Integer> lock_ids, lockgroup_ids;
	int i;
	
	tree_paths = JPanel_LockGroups.getSelectionPaths();

	if (tree_paths != null)
	{
		if (DialogHelper.ShowConfirmDialog(this, rbt.getString("confirm.do_you_want_delete_selected_locks_and_lockgroups.text"), rbt.getString("confirm.do_you_want_delete_selected_locks_and_lockgroups.title"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
		{
			try
			{
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

				lock_ids = new ArrayList<Integer>();
				lockgroup_ids = new ArrayList<Integer>();

				for (i = 0; i < tree_paths.length; i++)
				{
					if (tree_paths[i].getLastPathComponent() instanceof TreeNode_LockGroup)
						lockgroup_ids.add(((TreeNode_LockGroup)tree_paths[i].getLastPathComponent()).getLockGroup().get_ID());
				}

				// abort when handle_relation_changes() returns true
				if (handle_relation_changes())
					return;

				LockableType type = LockableType.getInstance((byte)1);

				for (i = 0; i < lock_ids.size(); i++)
				{
					my_controll.delete_lock(lock_ids.get(i).intValue());
					JPanel_PersonRelations.lockable_deleted(new LockableIndex(lock_ids.get(i).intValue(), type));
				}

				type = LockableType.getInstance((byte)2);

				for (i = 0; i < lockgroup_ids.size(); i++)
				{
					my_controll.delete_lockgroup(lockgroup_ids.get(i).intValue());
					JPanel_PersonRelations.lockable_deleted(new LockableIndex(lockgroup_ids.get(i).intValue(), type));
				}

				update_locks_tree();
				update_lockgroups_tree();
				update_security_areas_tree_view();
				update_relations_view();

				activate_save_widgets(true);

				Object[] messageArguments = {	my_controll.mandant_have_persons(), my_controll.mandant_have_locks()};

				formatter.applyPattern(rbt.getString("status_row.mandant_have_persons_and_locks.text"));
				MainWindow_StatusRow.setText(new StringBuilder(" ").append(formatter.format(messageArguments)).toString());
			}
			catch (Exception e) { e.printStackTrace(); }

			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
}

private void copy_person_lock_permissions()
{
	JPanel_PersonRelations.copy_person_lock_permissions();
}

private void paste_person_lock_permissions()
{
	try
	{
		JPanel_PersonRelations.paste_person_lock_permissions();
		JPanel_PersonSecurityAreasRelations.update_usability_view(JPanel_PersonRelations.get_permissions());

		// if more then one person is selected, update the trees as well
		if (JPanel_Persons.get_selected_persons().size() > 1)
		{
			update_locks_tree();
			update_lockgroups_tree();
			update_security_areas_tree_view();
			activate_save_widgets(true);
		}
	}
	catch (SECCORityException e) { catchSECCORityException(e); }

	// set focus to the persons lock relations table
	JPanel_PersonRelations.tableRequestFocus();
}

/** sets permissions for the given lockgroups and locks through JPanel_PersonRelations
  * and updates the security areas usability view.
  */
@Override
public void make_permissions(JComponent c, LockGroup[] lockgroups_arr, Lock[] locks_arr)
{
	try
	{
		JPanel_PersonRelations.make_permissions(c, lockgroups_arr, locks_arr);
		JPanel_PersonSecurityAreasRelations.update_usability_view(JPanel_PersonRelations.get_permissions());
	}
	catch (SECCORityException e) { catchSECCORityException(e); }

	// set focus to the persons lock relations table
	JPanel_PersonRelations.tableRequestFocus();
}

@Override public void permission_data_changed(I_Personable_Lockable_Permission permission) { JPanel_PersonRelations.permission_data_changed(permission); }

/** Deletes the permissions in JPanel_PersonRelations and updates the security areas usability view.
  */
@Override public void delete_permissions()
	{ JPanel_PersonRelations.delete_permissions();
	  try { JPanel_PersonSecurityAreasRelations.update_usability_view(JPanel_PersonRelations.get_permissions()); }
	  catch (SECCORityException e) { catchSECCORityException(e); }
	}

/** Shows or hides the security area panels depending on whether the mandant has security areas,
  * sets the dividers and updates my JPanel_AlarmLocksTree instance view.
  */
public void update_security_areas_tree_view()
{
	try
	{
		if (my_controll.mandant_have_security_areas() > 0)
		{
			// view security area panels
			JPanel_PersonSecurityAreasRelations.setVisible(true);
			JPanel_AlarmLocksTree.setVisible(true);

			// set dividers
			JSplitPane_Locks.setDividerLocation(JSplitPane_Locks.getMaximumDividerLocation() / 3 + 70);
			JSplitPane_Relations.setDividerLocation((int)(JSplitPane_Relations.getMaximumDividerLocation() / 1.5) + 55);
			JSplitPane_LockGroups_LocksWithEMA.setDividerLocation(JSplitPane_LockGroups_LocksWithEMA.getMaximumDividerLocation() / 2 + 20);

			// view JPanel_AlarmLocksTree data
			JPanel_AlarmLocksTree.update_view();
		}
		else
		{
			// hide alarm locks tree
			JPanel_AlarmLocksTree.setVisible(false);

			// set dividers
			JSplitPane_Locks.setDividerLocation(JSplitPane_Locks.getMaximumDividerLocation() / 2 + 70);

			// hide JPanel_PersonSecurityAreasRelations
			JPanel_PersonSecurityAreasRelations.setVisible(false);
		}
	}
	catch (Exception e)
	{
		e.printStackTrace();
		JOptionPane.showMessageDialog(this, e.toString(), "Exception", JOptionPane.ERROR_MESSAGE);
	}
}

public void update_security_areas_list()
{
	try { JPanel_PersonSecurityAreasRelations.update_security_areas_list(); }
	catch (ModelException e)
	{
		e.printStackTrace();
		catchSECCORityException(e);
	}
}

public void update_security_areas_relations_view()
{
	try
	{
		if (JPanel_PersonRelations.get_relations_person() != null)
			JPanel_PersonSecurityAreasRelations.view_relations(new PersonableIndex(JPanel_PersonRelations.get_relations_person().get_ID(), PersonableType.getInstance((byte)1) ), JPanel_PersonRelations.get_permissions());
	}
	catch (SECCORityException e) { e.printStackTrace(); }
}

/** Updates the usability view of JPanel_PersonSecurityAreasRelations.
  */
public void update_security_areas_relations_usability_view()
{
	try { JPanel_PersonSecurityAreasRelations.update_usability_view(); }
	catch (SECCORityException e)
	{
		e.printStackTrace();
		catchSECCORityException(e);
	}
}

/** views the person relations in JPanel_PersonRelations */
private void view_person_relations()
{
	try { JPanel_PersonRelations.view_person_relations(); }
	catch (SECCORityException ex1) { catchSECCORityException(ex1); }
	catch (Exception ex2)
	{
		ex2.printStackTrace();
		JOptionPane.showMessageDialog(this, ex2.toString(), "Exception", JOptionPane.ERROR_MESSAGE);
	}
}

private void clear_person_relations_view() { JPanel_PersonRelations.clear_person_relations_view(); }

//----------------------------------------
//Saving, untils and initialising
//----------------------------------------

/** asks for a target file and saves the mandant there */
private boolean save_mandant_as()
{
	JFileChooser jfc_wnd;
	String path;
	int option;
	File selected_file, targetFile;
	String newFilePath, newFileName;
	Object[] messageArguments;
	LookAndFeel lf;

	lf = UIManager.getLookAndFeel();

	try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); }
	catch (InstantiationException ex) { ex.printStackTrace(); }
	catch (UnsupportedLookAndFeelException ex) { ex.printStackTrace(); }
	catch (ClassNotFoundException ex) { ex.printStackTrace(); }
	catch (IllegalAccessException ex) { ex.printStackTrace(); }

	path = get_last_opened_path();
	jfc_wnd = new JFileChooserUNC(path, rbt.getLocale());
	jfc_wnd.setDialogTitle(rbt.getString("JFileChooser.save_as.title"));
	jfc_wnd.setFileFilter(my_controll.get_SEC_FileFilter());

	jfc_wnd.setSelectedFile(new File(new StringBuilder(String.valueOf(my_controll.getMandantName())).append(".sec").toString()) );

	try { UIManager.setLookAndFeel(lf); }
	catch (UnsupportedLookAndFeelException ex) { ex.printStackTrace(); }

	while (true)
	{
		option = jfc_wnd.showSaveDialog(this);

		if (option != JFileChooser.APPROVE_OPTION)
			return false;

		my_controll.setSKMProperty("last_opened.path.01", jfc_wnd.getCurrentDirectory().getPath());

		selected_file = jfc_wnd.getSelectedFile();

		// \ and / are the illegal filename characters under windows so disallow it
		if (selected_file.getName().matches(".*[/\\\\]+.*"))
		{ JOptionPane.showMessageDialog(this, rbt.getString("message.illegal_charakters_in_mandant_name.text"), rbt.getString("Warning.title"), JOptionPane.WARNING_MESSAGE); continue; }

		newFilePath = selected_file.getParent();
		newFileName = selected_file.getName();

		targetFile = null;

		// append sec-extension
		if (newFileName.toLowerCase().endsWith(".sec") == false)
		{
			if (newFileName.endsWith("."))
				targetFile = new File(newFilePath, new StringBuilder(newFileName).append("sec").toString());
			else
				targetFile = new File(newFilePath, new StringBuilder(newFileName).append(".sec").toString());
		}
		else
			targetFile = new File(newFilePath, newFileName);

		// the target mandant file is locked (in use), so dont save to it
		if (my_controll.mandantfile_is_locked(targetFile) != null)
		{
			messageArguments = new Object[1];
			messageArguments[0] = targetFile.getAbsolutePath();

			formatter.applyPattern(rbt.getString("message.mandant_already_exist_and_in_use.text"));
			JOptionPane.showMessageDialog(this, formatter.format(messageArguments), rbt.getString("message.mandant_already_exist_and_in_use.title"), JOptionPane.INFORMATION_MESSAGE);
			continue;
		}

		messageArguments = new Object[1];
		messageArguments[0] = targetFile.getName();

		formatter.applyPattern(rbt.getString("confirm.overwrite_already_exist_file.text"));

		// file does already exist?
		if ((targetFile != null) &&
			(targetFile.exists()) &&
			(DialogHelper.ShowConfirmDialog(this, formatter.format(messageArguments), rbt.getString("Warning.title"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) )
			continue;

		if (targetFile != null)
		{
			// do we have missing write permissions
			try
			{
				new FileOutputStream(targetFile, true).close();

				if (targetFile.canWrite() == false) throw new Exception();
			}
			catch (Exception ex)
			{
				messageArguments = new Object[1];
				messageArguments[0] = (targetFile.exists()) ? targetFile.getAbsolutePath() : targetFile.getParent();

				formatter.applyPattern(rbt.getString("message.you_havent_write_permissions.text"));
				JOptionPane.showMessageDialog(this, formatter.format(messageArguments), rbt.getString("message.you_havent_write_permissions.title"), JOptionPane.ERROR_MESSAGE);
				continue;
			}

			try
			{
				my_controll.mandant_save_as(targetFile);

				activate_save_widgets(false);

				messageArguments = new Object[3];
				messageArguments[0] = my_controll.getMandantName();
				messageArguments[1] = my_controll.mandant_have_persons();
				messageArguments[2] = my_controll.mandant_have_locks();

				formatter.applyPattern(rbt.getString("status_row.mandant_saved.text"));
				MainWindow_StatusRow.setText(formatter.format(messageArguments));

				setTitle(new StringBuilder(String.valueOf(my_title)).append(" - ").append(my_controll.getMandantName()).toString());

				return true;
			}
			catch (SECCORityException ex1) { catchSECCORityException(ex1); }
			catch (Exception ex2)
			{
				ex2.printStackTrace();
				JOptionPane.showMessageDialog(this, ex2.toString(), "Exception", JOptionPane.ERROR_MESSAGE);
			}
		}
		else
			JOptionPane.showMessageDialog(this, rbt.getString("message.mandant_couldnt_be_saved.text"), rbt.getString("message.mandant_couldnt_be_saved.title"), JOptionPane.ERROR_MESSAGE);
	}
}

private boolean save_mandant()
{
	Object[] messageArguments;
	
	try
	{
		my_controll.mandant_save();
		
		messageArguments = new Object[3];
		messageArguments[0] = my_controll.getMandantName();
		messageArguments[1] = my_controll.mandant_have_persons();
		messageArguments[2] = my_controll.mandant_have_locks();

		formatter.applyPattern(rbt.getString("status_row.mandant_saved.text"));
		MainWindow_StatusRow.setText(formatter.format(messageArguments));

		activate_save_widgets(false);

		return true;
	}
	catch (SECCORityException se) { catchSECCORityException(se); }
	catch (Exception e)
	{
		e.printStackTrace();
		JOptionPane.showMessageDialog(this, e.toString(), "Exception", JOptionPane.ERROR_MESSAGE);
	}
	
	return false;
}

/** assigns the preferred icons to there locations */
private void assignIcons(JFrame jf)
{
	ImageIcon ii;
	
	// window icon
	ii = getImage("/resources/SECCOR.gif"); if (ii != null) jf.setIconImage(ii.getImage());	
	
	ii = getImage("/resources/deact_cb.JPG");
	if (ii != null) Relations_ColumnModel.set_image_deactivated_cb(ii);

	// top node icons
	ii = getImage("/resources/Folder-closed_16.gif");
	if (ii != null)
	{
		Persons_TreeCellRenderer.set_topnode_closedIcon(ii);
		Locks_TreeCellRenderer.set_topnode_closedIcon(ii);
		LocksWithEMA_TreeCellRenderer.set_topnode_closedIcon(ii);
	}
	
	ii = getImage("/resources/Folder-open_16.gif");
	if (ii != null)
	{
		Persons_TreeCellRenderer.set_topnode_openedIcon(ii);
		Locks_TreeCellRenderer.set_topnode_openedIcon(ii);
		LocksWithEMA_TreeCellRenderer.set_topnode_openedIcon(ii);
	}

	// collapse/expand icons
	ii = getImage("/resources/node_collapsed.GIF");
	if (ii != null)
	{
		JPanel_Persons.setCollapsedIcon(ii);
		((BasicTreeUI)JTree_PersonGroups.getUI()).setCollapsedIcon(ii);
		JPanel_Locks.setCollapsedIcon(ii);
		JPanel_LockGroups.setCollapsedIcon(ii);
		JPanel_AlarmLocksTree.setCollapsedIcon(ii);
	}
		
	ii = getImage("/resources/node_expanded.GIF");
	if (ii != null)
	{
		JPanel_Persons.setExpandedIcon(ii);
		((BasicTreeUI)JTree_PersonGroups.getUI()).setExpandedIcon(ii);
		JPanel_Locks.setExpandedIcon(ii);
		JPanel_LockGroups.setExpandedIcon(ii);
		JPanel_AlarmLocksTree.setExpandedIcon(ii);
	}
		
	// person
	ii = getImage("/resources/User_16.gif");
	if (ii != null) Persons_TreeCellRenderer.set_personIcon(ii);

	// person with medium
	ii = getImage("/resources/User-Key_16-2.gif");
	if (ii != null) Persons_TreeCellRenderer.set_person_have_medium_Icon(ii);
	
	// disabled person
	ii = getImage("/resources/SEC_Ben_deact3.gif");
	if (ii != null) Persons_TreeCellRenderer.set_personDisabledIcon(ii);
	
	// person group
	ii = getImage("/resources/SEC_Ben-Gr.gif");
	if (ii != null) Persons_TreeCellRenderer.set_personGrIcon(ii);
	
	// major person group
	ii = getImage("/resources/SEC_Ben_Ort.gif");
	if (ii != null) Persons_TreeCellRenderer.set_personMrGrIcon(ii);

	// medium
	ii = getImage("/resources/Key_16-2.gif");
	if (ii != null) Persons_TreeCellRenderer.set_mediumIcon(ii);

	// lock
	ii = getImage("/resources/Door_16.gif");
	if (ii != null)
	{
		Locks_TreeCellRenderer.set_lockIcon(ii);
		PersonRelations_ColumnModel.set_lock_icon(ii);
	}
	
	// lock with EMA
	ii = getImage("/resources/Door_EMA_16.gif");
	if (ii != null)
	{
		Locks_TreeCellRenderer.set_lock_with_EMA_Icon(ii);
		PersonRelations_ColumnModel.set_lock_with_EMA_Icon(ii);
		LocksWithEMA_TreeCellRenderer.set_lock_with_EMA_icon(ii);
	}
	
	// lock with TF
	ii = getImage("/resources/Door_Zeit_16.gif");
	if (ii != null)
	{
		Locks_TreeCellRenderer.set_lock_with_TF_Icon(ii);
		PersonRelations_ColumnModel.set_lock_with_TF_Icon(ii);
	}
	
	// lock with EMA and TF
	ii = getImage("/resources/Door_EMA-Zeit_16.gif");
	if (ii != null)
	{
		Locks_TreeCellRenderer.set_lock_with_EMA_and_TF_Icon(ii);
		PersonRelations_ColumnModel.set_lock_with_EMA_and_TF_Icon(ii);
		LocksWithEMA_TreeCellRenderer.set_lock_with_EMA_and_TF_icon(ii);
	}
	
	// deactivated lock
	ii = getImage("/resources/Door_16.gif");
	if (ii != null) PersonRelations_ColumnModel.set_deactivated_lock_icon(ii);
		
	// lock data modified
	ii = getImage("/resources/Door_16.gif");
	if (ii != null) Locks_TreeCellRenderer.set_locksDataModifiedIcon(ii);

	// lock needs feedback
	ii = getImage("/resources/Door_16.gif");
	if (ii != null) Locks_TreeCellRenderer.set_needFeedbackFromLockIcon(ii);
	
	// lockgroup
	ii = getImage("/resources/DoorGroup_16.gif");
	if (ii != null)
	{
		Locks_TreeCellRenderer.set_lockGrIcon(ii);
		PersonRelations_ColumnModel.set_lockGr_icon(ii);
	}
	
	// deactivated lockgroup
	ii = getImage("/resources/DoorGroup_16.gif");
	if (ii != null) PersonRelations_ColumnModel.set_deactivated_lockGr_icon(ii);
	
	// major lockgroup
	ii = getImage("/resources/MajorDoorGroup_16.gif");
	if (ii != null) Locks_TreeCellRenderer.set_lockMrGrIcon(ii);
	
	// security areas window add icon
	ii = getImage("/resources/Arrow_7_16.gif");
	if (ii != null) SecurityAreasWindow.set_addIcon(ii);
	
	// security areas window sub icon
	ii = getImage("/resources/Arrow_12_16.gif");
	if (ii != null) SecurityAreasWindow.set_subIcon(ii);
		
	// security area
	ii = getImage("/resources/EMA_16.gif");
	if (ii != null) LocksWithEMA_TreeCellRenderer.set_security_area_icon(ii);
	
	// copy, paste and delete permissions icons of JPanel_PersonRelations
	ii = getImage("/resources/Copy_16.gif");
	if (ii != null) JPanel_PersonRelations.set_copy_icon(ii);

	ii = getImage("/resources/Paste_16.gif");
	if (ii != null) JPanel_PersonRelations.set_paste_icon(ii);

	ii = getImage("/resources/Delete_16.gif");
	if (ii != null) JPanel_PersonRelations.set_delete_icon(ii);
}
}
