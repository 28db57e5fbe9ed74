package view.SwingView.MainWindow;

import exceptions.ModelException;
import interfaces.Controllable_1_1;
import interfaces.Controllable_1_8;
import interfaces.I_Lock;
import interfaces.I_Person;
import interfaces.Mediable;
import interfaces.container.Lock;
import interfaces.container.LockGroup;
import interfaces.container.LockableIndex;
import interfaces.container.LockableType;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;
import org.jfree.report.modules.gui.base.PreviewDialog;

import view.SwingView.Alarm.JPanel_AlarmLocksTree;
import view.SwingView.Alarm.JPanel_PersonSecurityAreasRelations;
import view.SwingView.Alarm.SecurityAreasWindow;
import view.SwingView.CloseableWindow;
import view.SwingView.DialogHelper;
import view.SwingView.JPanel_SomethingAlreadySomewhat;
import view.SwingView.LoadTransferDevice.LoadTransferDeviceWindow;
import view.SwingView.LockDaysWindow;
import view.SwingView.LockGroupWindow;
import view.SwingView.LocksWindow;
import view.SwingView.MasterKeysWindow;
import view.SwingView.ProtocolHandling.ViewProtocolsWindow;
import view.SwingView.WeekProfilesWindow;

public class MainWindow_2
    extends javax.swing.JFrame
    implements 
        CloseableWindow,
        ActionListener,
        TreeSelectionListener,
        I_SECCORityCatcher,
        I_LockGroupsHandler,
        I_PersonPermissionsHandler,
        I_HelpViewer
{
    private static ResourceBundle rbt;
    private static MessageFormat formatter = new MessageFormat("");
    private javax.swing.JTextField MainWindow_StatusRow;
    
    /**
     * the 'person copy' function.
     */
    private void person_copy()
    {
        if(handle_relation_changes()) return;
        
        TreePath[] tree_paths = this.JPanel_Persons.getSelectionPaths();
        if(tree_paths != null && tree_paths.length == 1 && tree_paths[0].getLastPathComponent() instanceof TreeNode_Person)
        {
            try
            {
                I_Person p = ((TreeNode_Person)tree_paths[0].getLastPathComponent()).getPerson();
                PersonWindow pw = new CopyPersonWindow(p, this, this.my_controll);
                pw.setVisible(true);

                Object[] messageArguments = {
                    this.my_controll.mandant_have_persons(),
                    this.my_controll.mandant_have_locks()
                };
                formatter.applyPattern(this.rbt.getString("status_row.mandant_have_persons_and_locks.text"));
                this.MainWindow_StatusRow.setText(" " + formatter.format(messageArguments));
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * the 'person propertys' function.
     */
    private void person_propertys()
    {
        if(this.handle_relation_changes()) return;
        
        ArrayList<I_Person> list = this.JPanel_Persons.get_selected_persons();
        if(list != null && list.size() == 1)
        {
            I_Person p = list.get(0);
            Mediable m = null;
            try
            {
                if(p.get_medium_type().get() != 1/*person has no medium*/)
                {
                    m = this.my_controll.get_persons_medium(p.get_ID());
                }
            
                PersonWindow pw = new PersonWindow(p, m, this, this.my_controll);
                pw.setVisible(true);
            }
            catch(ModelException e)
            {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * the 'create new lock' function.
     */
    private void lock_new()
    {
        try
        {
            if( (this.my_controll.mandant_have_locks() + this.my_controll.mandant_have_security_areas()) < this.my_controll.get_max_amount_locks_and_security_areas() )
            {
                LocksWindow lw = new LocksWindow(this, this.my_controll);
                lw.setVisible(true);

                Object[] messageArguments = {
                    this.my_controll.mandant_have_persons(),
                    this.my_controll.mandant_have_locks()
                };
                formatter.applyPattern(this.rbt.getString("status_row.mandant_have_persons_and_locks.text"));
                this.MainWindow_StatusRow.setText(" " + formatter.format(messageArguments));
            }
            else
            {
                Object[] messageArguments = {
                    this.my_controll.get_max_amount_locks_and_security_areas()
                };
                formatter.applyPattern(this.rbt.getString("message.max_amount_locks_and_sas_already_reached.text"));
                javax.swing.JOptionPane.showMessageDialog(
                        this,
                        formatter.format(messageArguments),
                        this.rbt.getString("message.max_amount_locks_and_sas_already_reached.title"),
                        javax.swing.JOptionPane.WARNING_MESSAGE
                );
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * the 'lock propertys' function.
     */
    private void lock_propertys()
    {
        int[] selected_rows = this.JPanel_Locks.getSelectionRows();
        if(selected_rows.length != 1) return;
        
        TreePath tree_path = this.JPanel_Locks.getSelectionPath();
        if(tree_path != null && tree_path.getLastPathComponent() instanceof TreeNode_Lock)
        {
            try
            {
                Lock l = ((TreeNode_Lock)tree_path.getLastPathComponent()).getLock();
                if(!this.handle_relation_changes())
                {
                    LocksWindow lw = new LocksWindow(l, this, this.my_controll);
                    lw.setVisible(true);
                }
            }
            catch(ModelException ex)
            {
                Logger.getLogger(MainWindow_2.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    /**
     * the 'create new lockgroup' function.
     */
    private void lockgroup_new()
    {
        try
        {
            if(this.my_controll.mandant_have_lockgroups() < this.my_controll.get_max_amount_lockgroups())
            {
                LockGroupWindow lgw = new LockGroupWindow(this, this.my_controll);
                lgw.setVisible(true);
            }
            else
            {
                Object[] messageArguments = {
                    this.my_controll.get_max_amount_lockgroups()
                };
                formatter.applyPattern(this.rbt.getString("message.max_amount_lockgroups_already_reached.text"));
                javax.swing.JOptionPane.showMessageDialog(
                        this,
                        formatter.format(messageArguments),
                        this.rbt.getString("message.max_amount_lockgroups_already_reached.title"),
                        javax.swing.JOptionPane.WARNING_MESSAGE
                );
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * the 'lockgroup propertys' function.
     */
    private void lockgroup_propertys()
    {
        int[] selected_rows = this.JPanel_LockGroups.getSelectionRows();
        if(selected_rows.length != 1) return;

        TreePath[] tree_paths = this.JPanel_LockGroups.getSelectionPaths();
        if(tree_paths != null && tree_paths.length == 1)
        {
            if(tree_paths[0].getLastPathComponent() instanceof TreeNode_Lock)
            {
                try
                {
                    Lock l = ((TreeNode_Lock)tree_paths[0].getLastPathComponent()).getLock();
                    if(!this.handle_relation_changes())
                    {
                        LocksWindow lw = new LocksWindow(l, this, this.my_controll);
                        lw.setVisible(true);
                    }
                }
                catch(ModelException ex)
                {
                    Logger.getLogger(MainWindow_2.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            else if(tree_paths != null && tree_paths.length == 1 && tree_paths[0].getLastPathComponent() instanceof TreeNode_LockGroup)
            {
                LockGroup lg = ((TreeNode_LockGroup)tree_paths[0].getLastPathComponent()).getLockGroup();
                if(this.handle_relation_changes()) return;
                LockGroupWindow lgw = new LockGroupWindow(lg, this, this.my_controll);
                lgw.setVisible(true);
            }
        }
    }
    
    /**
     * the 'remove locks from lockgroup' function.
     */
    private void remove_locks_from_lockgroup()
    {
        TreePath[] tree_paths = this.JPanel_LockGroups.getSelectionPaths();
        
        if(tree_paths != null && javax.swing.JOptionPane.YES_OPTION == DialogHelper.ShowConfirmDialog(
            this,
            this.rbt.getString("confirm.do_you_want_delete_locks_from_lockgroups.text"),
            this.rbt.getString("confirm.do_you_want_delete_locks_from_lockgroups.title"),
            JOptionPane.YES_NO_OPTION
        ))
        {
            this.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
            try
            {
                ArrayList<Integer> lockgroups = new ArrayList<Integer>();
                ArrayList<Integer> locks = new ArrayList<Integer>();

                for(int i = 0; i < tree_paths.length; i++)
                {
                    if(tree_paths[i].getLastPathComponent() instanceof TreeNode_Lock)
                    {
                        lockgroups.add(
                                ((TreeNode_LockGroup)tree_paths[i].getParentPath().getLastPathComponent()).getLockGroup().get_ID()
                        );
                        locks.add( ((TreeNode_Lock)tree_paths[i].getLastPathComponent()).getLock().get_ID() );
                    }
                }
                if(this.handle_relation_changes())
                {
                    this.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
                    return;
                }
                for(int i = 0; i < locks.size(); i++)
                {
                    this.my_controll.delete_member_from_lockgroup(lockgroups.get(i), locks.get(i) );
                }
                this.update_locks_tree();
                this.update_lockgroups_tree();
                this.update_security_areas_tree_view();
                this.update_relations_view();
                this.activate_save_widgets(true);
                this.JPanel_PersonSecurityAreasRelations.update_usability_view(this.JPanel_PersonRelations.get_permissions());
                this.JPanel_LockGroups.lockGroupsTreeRequestFocus();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            this.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
        }
    }
    
    /**
     * the 'manage security areas' function.
     */
    private void manage_security_areas()
    {
        if(this.my_controll instanceof Controllable_1_1)
        {
            try
            {
                if(!this.handle_relation_changes())
                {
                    SecurityAreasWindow saw = new SecurityAreasWindow(this, this.my_controll);
                    saw.setVisible(true);
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }	
        }
        else
        {
            javax.swing.JOptionPane.showMessageDialog(
                this,
                this.rbt.getString("message.SAs_are_not_supported.text"),
                this.rbt.getString("message.SAs_are_not_supported.title"),
                javax.swing.JOptionPane.ERROR_MESSAGE
            );
        }
    }
    
    /**
     * the 'manage week profiles' fuction.
     */
    private void manage_weekprofiles()
    {
        if(this.handle_relation_changes())return;
        try
        {
            WeekProfilesWindow wpw = new WeekProfilesWindow(this, this.my_controll);
            wpw.setVisible(true);   
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * the 'manage year profiles' function.
     */
    private void manage_year_profiles()
    {
        if(this.handle_relation_changes())return;
        try
        {
            LockDaysWindow ldw = new LockDaysWindow(this, this.my_controll);
            ldw.setVisible(true);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * the 'load transfer device' function.
     */
    private void load_transferdevice()
    {
        if(this.handle_relation_changes())return;
        try
        {
            int need_keys;
            String quastion;
            while((need_keys = my_controll.need_masterkeys_for_init_locks_and_sas()) > 0)
            {
                if(need_keys == 1)
                {
                    quastion = this.rbt.getString("message.need_one_masterkey.text");
                }
                else
                {
                    Object[] messageArguments = {
                        need_keys
                    };
                    formatter.applyPattern(this.rbt.getString("message.need_some_masterkeys.text"));
                    quastion = formatter.format(messageArguments);
                }
				
                int answ = DialogHelper.ShowConfirmDialog(
                        this,
                        quastion,
                        this.rbt.getString("confirm.do_you_want_create_masterkey.title"),
                        JOptionPane.YES_NO_OPTION
                );
                if(answ == JOptionPane.YES_OPTION)
                {
                    MasterKeysWindow mkw;
                    mkw = new MasterKeysWindow(true, this, this.my_controll);
                    mkw.setVisible(true);
                }
                else
                {
                    return;
                }
            }

            this.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
            this.my_controll.auto_assign_masterkeys_to_locks_and_security_areas();
            if(this.my_controll.mandant_have_changes()) this.activate_save_widgets(true);
            LoadTransferDeviceWindow ltdw = new LoadTransferDeviceWindow(this, this.my_controll);
            this.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
            ltdw.setVisible(true);
            ltdw = null;
            System.gc();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * the 'view protocols' function.
     */
    private void view_protocols()
    {
        try
        {
            ViewProtocolsWindow vpw = new ViewProtocolsWindow(this, this.my_controll);
            vpw.setVisible(true);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * the 'view help' function: opens the help file with the desktop application.
     */
    private void view_help()
    {
        try
        {
            Desktop.getDesktop().open(new File(rbt.getString("Help.view.open_filename")));
        }
        catch(IOException ex)
        {
            java.util.logging.Logger.getLogger(MainWindow_2.class.getName()).log(
                    Level.SEVERE,
                    null,
                    ex);
        }
    }
    
    
/*start***implements_I_LockGroupsHandler********************************start*/
    private int destination_group_id = 0;
    /**
     * @param group_id int.
     */
    @Override
    public void add_members_to_lockgroup(int group_id, I_Lock[] locks)
    {
        System.out.println("*** 1");
        if(this.handle_relation_changes()) return;
        System.out.println("*** 2");
        try
        {
            this.destination_group_id = group_id;

            ArrayList<I_Lock> locksToAdd = new ArrayList<I_Lock>();
            ArrayList<I_Lock> locksToSkip = new ArrayList<I_Lock>();
            for(int i = 0; i < locks.length; i++)
            {
                if(this.my_controll.check_add_member_to_lockgroup_precondition(group_id, locks[i].get_ID()))
                {
                    locksToAdd.add(locks[i]);
                }
                else
                {
                    locksToSkip.add(locks[i]);
                }
            }            
            System.out.println("*** 3");
            boolean make_relations = true;
            if(locksToSkip.size() > 0)
            {
                Object[] locks_to_skip = new Object[locksToSkip.size()];
                if(locks_to_skip.length > 0) for(int i = 0; i < locks_to_skip.length; i++)
                {
                    locks_to_skip[i] = locksToSkip.get(i).get_name();
                }
                Object[] locks_to_add = new Object[locksToAdd.size()];
                if(locks_to_add.length > 0) for(int i = 0; i < locks_to_add.length; i++)
                {
                    locks_to_add[i] = locksToAdd.get(i).get_name();
                }

                JPanel_SomethingAlreadySomewhat lcnba_panel = new JPanel_LocksCanNotBeAssignedToLockgroup(
                    locks_to_skip,
                    locks_to_add,
                    this.getLocale()
                );
                javax.swing.JOptionPane jop = new javax.swing.JOptionPane(
                    lcnba_panel,
                    javax.swing.JOptionPane.PLAIN_MESSAGE,
                    JOptionPane.OK_CANCEL_OPTION,
                    null,
                    new String[]{this.rbt.getString("OK_Button.text"), rbt.getString("Cancel_Button.text")}
                );
                javax.swing.JDialog dialog = jop.createDialog(this, this.rbt.getString("Info.title"));
                dialog.setVisible(true);
                if(jop.getValue() != this.rbt.getString("OK_Button.text")) make_relations = false;
            }
            System.out.println("*** 4");
            this.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
            
            if(make_relations && locksToAdd.size() > 0)for(int i = 0; i < locksToAdd.size(); i++)
            {
                if(!this.my_controll.lock_is_member_of_lockgroup(group_id, locksToAdd.get(i).get_ID()))
                {
                    this.my_controll.add_member_to_lockgroup(group_id, locksToAdd.get(i).get_ID());
                }
            }
            System.out.println("*** 5");
            this.update_locks_tree();
            this.update_lockgroups_tree();
            this.update_security_areas_tree_view();
            this.update_relations_view();
            this.activate_save_widgets(true);
            this.JPanel_PersonSecurityAreasRelations.update_usability_view(this.JPanel_PersonRelations.get_permissions());
            this.JPanel_LockGroups.lockGroupsTreeRequestFocus();
            System.out.println("*** 6");
            this.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * {@inheritDoc }
     * @param lockgroups_IDs int[]
     * @param locks_arr int[]
     */
    @Override
    public void delete_members_from_lockgroup(int[] lockgroups_IDs, int[] locks_arr)
    {
        if(this.handle_relation_changes()) return;
        this.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
        try
        {
            for(int i = 0; i < locks_arr.length; i++)
            {
                if(this.destination_group_id != lockgroups_IDs[i])
                {
                    this.my_controll.delete_member_from_lockgroup(lockgroups_IDs[i], locks_arr[i]);
                }
            }
            this.update_locks_tree();
            this.update_lockgroups_tree();
            this.update_security_areas_tree_view();
            this.update_relations_view();
            this.activate_save_widgets(true);
            this.JPanel_PersonSecurityAreasRelations.update_usability_view(this.JPanel_PersonRelations.get_permissions());
            this.JPanel_LockGroups.lockGroupsTreeRequestFocus();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        this.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));	
    }
/*end_ ***implements_I_LockGroupsHandler********************************end_*/
    
    /**
     * the 'delete persons' function.
     */
    public void delete_persons()
    {
        if(this.handle_relation_changes()) return;
        
        ArrayList<I_Person> list = this.JPanel_Persons.get_selected_persons();
        if(list != null && list.size() > 0 && DialogHelper.ShowConfirmDialog(
            this,
            this.rbt.getString("confirm.do_you_want_delete_selected_persons.text"),
            this.rbt.getString("confirm.do_you_want_delete_selected_persons.title"),
            JOptionPane.YES_NO_OPTION
        ) == JOptionPane.YES_OPTION)
        {
            this.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
            for(int i = 0; i < list.size(); i++)
            {
                try
                {
                    I_Person p = list.get(i);
                    this.my_controll.delete_person(p.get_ID());
                    if(this.JPanel_PersonRelations.get_relations_person() != null
                        && this.JPanel_PersonRelations.get_relations_person().get_ID() == p.get_ID())
                    {
                        this.JPanel_PersonRelations.set_relations_person(null);
                        this.clear_person_relations_view();
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
            this.update_persons_tree();
            this.update_locks_tree();
            this.update_lockgroups_tree();
            this.update_security_areas_tree_view();
            this.activate_save_widgets(true);
            this.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
            try
            {
                Object[] messageArguments = {
                    this.my_controll.mandant_have_persons(),
                    this.my_controll.mandant_have_locks()
                };
                formatter.applyPattern(this.rbt.getString("status_row.mandant_have_persons_and_locks.text"));
                this.MainWindow_StatusRow.setText(" " + formatter.format(messageArguments));
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * the 'delete locks' function.
     */
    public void delete_locks()
    {
        TreePath[] tree_paths = this.JPanel_Locks.getSelectionPaths();
        
        if(tree_paths != null && DialogHelper.ShowConfirmDialog(
            this,
            this.rbt.getString("confirm.do_you_want_delete_selected_locks.text"),
            this.rbt.getString("confirm.do_you_want_delete_selected_locks.title"),
            JOptionPane.YES_NO_OPTION
        ) == JOptionPane.YES_OPTION)
        {
            this.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
            ArrayList<Integer> lock_ids = new ArrayList<Integer>();
            for(int i = 0; i < tree_paths.length; i++)
            {
                // only locks directly below the tree root are taken
                if(tree_paths[i].getPathCount() == 2 && tree_paths[i].getLastPathComponent() instanceof TreeNode_Lock)
                {
                    Lock l = ((TreeNode_Lock)tree_paths[i].getLastPathComponent()).getLock();
                    lock_ids.add(l.get_ID());
                }
            }
            if(this.handle_relation_changes())
            {
                this.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
                return;
            }
            LockableType type = LockableType.getInstance((byte)1);
            for(int i = 0; i < lock_ids.size(); i++)
            {
                try
                {
                    this.my_controll.delete_lock(lock_ids.get(i));
                    this.JPanel_PersonRelations.lockable_deleted(new LockableIndex(lock_ids.get(i), type));
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
            this.update_relations_view();
            this.update_locks_tree();
            this.update_lockgroups_tree();
            this.update_security_areas_tree_view();
            this.activate_save_widgets(true);
            try
            {
                Object[] messageArguments = {
                    this.my_controll.mandant_have_persons(),
                    this.my_controll.mandant_have_locks()
                };
                formatter.applyPattern(this.rbt.getString("status_row.mandant_have_persons_and_locks.text"));
                this.MainWindow_StatusRow.setText(" " + formatter.format(messageArguments));
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            this.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
        }
    }
 
    private String my_title;
    private Controllable_1_8 my_controll;
    private PreviewDialog preview;
    private Timer timer;
    private JFrame_Help help;
    
    /* Components.
     */
    private JPanel_AlarmLocksTree JPanel_AlarmLocksTree;
    private JPanel_PersonSecurityAreasRelations JPanel_PersonSecurityAreasRelations;
    private MainWindow_MenuBar MenuBar;
    private MainWindow_ToolBar ToolBar;
    private JPanel_Persons JPanel_Persons;
    private JPanel_Locks JPanel_Locks;
    private JPanel_LockGroups JPanel_LockGroups;
    private JPanel_PersonRelations JPanel_PersonRelations;
}
