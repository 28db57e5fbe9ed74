package view.SwingView.MainWindow;

import exceptions.ModelException;
import exceptions.SECCORityException;
import interfaces.Controllable_1_8;
import interfaces.I_Lock;
import interfaces.I_LockGroup;
import interfaces.I_Person;
import interfaces.Mediable;
import interfaces.container.Lock;
import interfaces.container.LockDaysProfile;
import interfaces.container.LockGroup;
import interfaces.container.Lock_Persons_Permission;
import interfaces.container.Person;
import interfaces.container.PersonableIndex;
import interfaces.container.PersonableType;
import interfaces.container.WeekProfile;
import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.event.TreeSelectionListener;

import org.jfree.report.JFreeReport;
import org.jfree.report.JFreeReportBoot;
import org.jfree.report.modules.gui.base.PreviewDialog;
import org.jfree.report.modules.parser.base.ReportGenerator;
import org.jfree.ui.RefineryUtilities;

import view.SwingView.Alarm.JPanel_AlarmLocksTree;
import view.SwingView.Alarm.JPanel_PersonSecurityAreasRelations;
import view.SwingView.CloseableWindow;
import view.SwingView.DialogHelper;

public class MainWindow_2 extends JFrame implements CloseableWindow, ActionListener, TreeSelectionListener,
        I_SECCORityCatcher, I_LockGroupsHandler, I_PersonPermissionsHandler, I_HelpViewer
{
    public static boolean _DEBUG_ = false;

    private Controllable_1_8 my_controll;

    // preview dialog
    private PreviewDialog preview;

    // the panel for the alarmlockstree
    private JPanel_AlarmLocksTree JPanel_AlarmLocksTree;

    // the panel for the security areas relations to person
    private JPanel_PersonSecurityAreasRelations JPanel_PersonSecurityAreasRelations;

    // the panel for the persons tree
    private JPanel_Persons JPanel_Persons;

    // the panel for the locks tree
    private JPanel_Locks JPanel_Locks;

    // the panel for the lockgroups tree
    private JPanel_LockGroups JPanel_LockGroups;

    // the panel for the person relations view
    private JPanel_PersonRelations JPanel_PersonRelations;

    // ResourceBundle for Text
    private static ResourceBundle rbt;

    /**
     * Disable the widgets to edit the persons permissions
     */
    private void mandantView_off() {
        clear_person_relations_view();
        JPanel_PersonSecurityAreasRelations.clear_relations_view();
        JPanel_PersonRelations.setScrollPaneEnabled(false);
    }

    /**
     * handle the done changes for persons permissions
     * @return true if the caller should abort
     */
    @Override
    public boolean handle_relation_changes() {
        if (JPanel_PersonRelations.have_changes() || JPanel_PersonSecurityAreasRelations.have_changes()) {
            int ret=DialogHelper.ShowConfirmDialog(this, rbt.getString("confirm.commit_permissions_changes.text"), rbt.getString("confirm.commit_permissions_changes.title"), JOptionPane.YES_NO_CANCEL_OPTION);
            if (ret == JOptionPane.YES_OPTION) {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                try {
                    JPanel_PersonRelations.handle_relation_changes();
                    JPanel_PersonSecurityAreasRelations.handle_relation_changes();
                    JPanel_AlarmLocksTree.update_view();
                } catch (SECCORityException e) {
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    e.printStackTrace();
                    catchSECCORityException(e);
                    return true;
                }
                update_relations_view();
                update_security_areas_relations_view();
                update_locks_tree();
                update_lockgroups_tree();
                update_security_areas_tree_view();
                activate_save_widgets(true);
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            } else {
                if (ret == JOptionPane.CANCEL_OPTION || ret == JOptionPane.CLOSED_OPTION) {
                    //let all as it is
                    return true;
                }
                //drop the done relation changes
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                JPanel_PersonRelations.drop_relations_changes();
                try {
                    JPanel_PersonSecurityAreasRelations.drop_relation_changes();
                } catch (SECCORityException e) {
                    e.printStackTrace();
                }
                update_relations_view();
                update_locks_tree();
                update_lockgroups_tree();
                update_security_areas_tree_view();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
        return false;
    }

    /**
     * whether changes of the person relations have been done
     */
    @Override
    public boolean relations_changes_done() {
        return JPanel_PersonRelations.relations_changes_done();
    }

    /**
     * activate or deactivate the selected persons media
     * @param activate activate/deactivate persons media
     */
    private void de_activate_persons_medien(boolean activate) {
        if (handle_relation_changes())
            return;
        ArrayList<I_Person> list = JPanel_Persons.get_selected_persons();
        // handle one or more selected persons
        if ((list != null) && (list.size() > 0)) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            Mediable m = null;
            for (int i=0;i<list.size();i++) {
                I_Person p = list.get(i);
                try {
                    m = my_controll.get_persons_medium(p.get_ID());
                    if (m != null) {
                        if(m.get_type().get() == 2 || m.get_type().get() == 3) {
                            if (activate && p.medium_is_deactivated())
                                this.my_controll.key_set_deactivated(m.get_id(), null);
                            else if(!activate && !p.medium_is_deactivated())
                                this.my_controll.key_set_deactivated(m.get_id(), Calendar.getInstance().getTime());
                        } else if (m.get_type().get() == 4) {
                            if (activate && p.medium_is_deactivated())
                                this.my_controll.code_set_deactivated(m.get_id(), null);
                            else if(!activate && !p.medium_is_deactivated())
                                this.my_controll.code_set_deactivated(m.get_id(), Calendar.getInstance().getTime());
                        } else if (m.get_type().get() == 5 || m.get_type().get() == 6) {
                            if (activate && p.medium_is_deactivated())
                                this.my_controll.combicode_set_deactivated(m.get_id(), null);
                            else if (!activate && !p.medium_is_deactivated())
                                this.my_controll.combicode_set_deactivated(m.get_id(), Calendar.getInstance().getTime());
                        }
                    }
                } catch (ModelException ex) {
                    ex.printStackTrace();
                }
            }
            update_persons_tree();
            activate_save_widgets(true);            
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return;
        }
                
    }

    /**
     * open a preview for print current selected locks
     * with the persons which have permissions to this locks
     */
    private void print_persons_for_locks() {
        int[] selected_rows=JPanel_Locks.getSelectionRows();
        if (handle_relation_changes())
            return;
        else
            JPanel_Locks.setSelectionRows(selected_rows);
        ArrayList<I_Lock> locks_list = JPanel_Locks.get_selected_locks();
        // no selected locks
        if (locks_list.size() < 1) {
            JOptionPane.showMessageDialog(this, rbt.getString("message.no_datas_to_print_becose_no_locks_selected.text"), rbt.getString("message.no_datas_to_print.title"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        Collections.sort(locks_list, Lock.get_lockName_comparator());
        // only the selected locks will be printed
        JOptionPane.showMessageDialog(this, rbt.getString("message.only_selected_locks_will_be_printed.text"), rbt.getString("message.only_selected_items_will_be_printed.title"), JOptionPane.INFORMATION_MESSAGE);

        try {
            if (_DEBUG_) System.out.println("1");
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            ArrayList<I_Person> persons_list = my_controll.get_list_of_persons();
            ArrayList<WeekProfile> week_profiles=my_controll.get_list_of_weekprofiles();
            week_profiles.add(0, new WeekProfile(0, "<"+rbt.getString("always_permission.text")+">"));
            ArrayList<LockDaysProfile> lockday_profiles=my_controll.get_list_of_lockdayprofiles();
            lockday_profiles.add(0, new LockDaysProfile(0, "<"+rbt.getString("always_permission.text")+">"));
            Hashtable<Integer, ArrayList<Lock_Persons_Permission>> locks_w_permissions = new Hashtable<Integer, ArrayList<Lock_Persons_Permission>>();
            if (_DEBUG_) System.out.println("2");
            if (_DEBUG_) System.out.println("locks_list.size()="+locks_list.size());
            for (int i=0;i<locks_list.size(); i++) {
                System.out.println("i="+i);
                I_Lock lock = locks_list.get(i);
                locks_w_permissions.put(lock.get_ID(), my_controll.get_lock_persons_permissions(lock.get_ID()));
            }
            if (_DEBUG_) System.out.println("3");
            // changes the cursor in the default cursor
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            JFreeReportBoot.getInstance().start();
            // create the reportdefinition as URL
            URL in;
            if (getLocale().getLanguage().equals(new Locale("es").getLanguage()))
                in = this.getClass().getResource("LocksWithPersons_2_ES.xml");
            else if (getLocale().getLanguage().equals(new Locale("nl").getLanguage()))
                in = this.getClass().getResource("LocksWithPersons_2_NL.xml");
            else if (getLocale().getLanguage().equals(new Locale("fr").getLanguage()))
                in = this.getClass().getResource("LocksWithPersons_2_FR.xml");
            else if (getLocale().getLanguage().equals(new Locale("en").getLanguage()))
                in = this.getClass().getResource("LocksWithPersons_2_EN.xml");
            else
                in = this.getClass().getResource("LocksWithPersons_2_DE.xml");

            JFreeReport report = null;
            // create the parser
            ReportGenerator generator = ReportGenerator.getInstance();
            // parse report and generates report tree
            report = generator.parseReport(in);
            if (_DEBUG_) System.out.println("4");
            report.setData(new PersonsForLocks_TableModel2(locks_list, persons_list, locks_w_permissions, week_profiles, lockday_profiles, rbt.getLocale()));
            report.setProperty("printingApplication.version", my_controll.get_application_version_full());
            report.setPropertyMarked("printingApplication.version", true);
            report.setProperty("mandant.name", my_controll.getMandantName());
            report.setPropertyMarked("mandant.name", true);
            report.setProperty("user.name", System.getProperty("user.name"));
            report.setPropertyMarked("user.name", true);
            if (_DEBUG_) System.out.println("5");
            preview = new PreviewDialog(report, this, true);
            preview.getJMenuBar().getComponent(3).setVisible(false); //Menu->Create PdfDocument
            ((JButton)((JToolBar)((JPanel)((JPanel)preview.getContentPane().getComponent(0)).getComponent(0)).getComponent(1)).getComponent(13)).setVisible(false); //Button->Pdf
            preview.pack();
            RefineryUtilities.centerDialogInParent(preview);
            preview.setVisible(true);
            preview = null;
            if (_DEBUG_) System.out.println("6");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * open a preview for print current selected lockgroups
     * with the persons which have permissions to this lockgroups
     */
    private void print_persons_for_lockgroups() {
        ArrayList<I_LockGroup> lockgroups = JPanel_LockGroups.get_selected_lockgroups();
        if (handle_relation_changes())
            return;
        // no selected lockgroups
        if (lockgroups.size() < 1) {
            JOptionPane.showMessageDialog(this, rbt.getString("message.no_datas_to_print_becose_no_lockgroups_selected.text"), rbt.getString("message.no_datas_to_print.title"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        Collections.sort(lockgroups, LockGroup.get_groupName_comparator());
        // only the selected lockgroups will be printed
        JOptionPane.showMessageDialog(this, rbt.getString("message.only_selected_lockgroups_will_be_printed.text"), rbt.getString("message.only_selected_items_will_be_printed.title"), JOptionPane.INFORMATION_MESSAGE);
        try {
            if (_DEBUG_) System.out.println("1");
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            ArrayList<I_Person> persons_list = my_controll.get_list_of_persons();
            ArrayList<WeekProfile> week_profiles=my_controll.get_list_of_weekprofiles();
            week_profiles.add(0, new WeekProfile(0, "<"+rbt.getString("always_permission.text")+">"));
            ArrayList<LockDaysProfile> lockday_profiles=my_controll.get_list_of_lockdayprofiles();
            lockday_profiles.add(0, new LockDaysProfile(0, "<"+rbt.getString("always_permission.text")+">"));
            Hashtable<Integer, ArrayList<Lock_Persons_Permission>> lockgroups_w_permissions = new Hashtable<Integer, ArrayList<Lock_Persons_Permission>>();

            if (_DEBUG_) System.out.println("2");
            if (_DEBUG_) System.out.println("lockgroups.size()="+lockgroups.size());
            for (int i=0;i<lockgroups.size(); i++) {
                System.out.println("i="+i);
                I_LockGroup lockgroup = lockgroups.get(i);
                lockgroups_w_permissions.put(lockgroup.get_ID(), my_controll.get_lockgroup_persons_permissions(lockgroup.get_ID()));
            }
            if (_DEBUG_) System.out.println("3");

            // changes the cursor in the default cursor
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            JFreeReportBoot.getInstance().start();

            // create the reportdefinition as URL
            URL in;
            if (getLocale().getLanguage().equals(new Locale("es").getLanguage()))
                in = this.getClass().getResource("LockgroupsWithPersons_ES.xml");
            else if (getLocale().getLanguage().equals(new Locale("nl").getLanguage()))
                in = this.getClass().getResource("LockgroupsWithPersons_NL.xml");
            else if (getLocale().getLanguage().equals(new Locale("fr").getLanguage()))
                in = this.getClass().getResource("LockgroupsWithPersons_FR.xml");
            else if (getLocale().getLanguage().equals(new Locale("en").getLanguage()))
                in = this.getClass().getResource("LockgroupsWithPersons_EN.xml");
            else
                in = this.getClass().getResource("LockgroupsWithPersons_DE.xml");
            JFreeReport report = null;
            // create the parser
            ReportGenerator generator = ReportGenerator.getInstance();
            report = generator.parseReport(in);
            if (_DEBUG_) System.out.println("4");
            report.setData(new PersonsForLockgroups_TableModel(lockgroups, persons_list, lockgroups_w_permissions, week_profiles, lockday_profiles, rbt.getLocale()));
            report.setProperty("printingApplication.version", my_controll.get_application_version_full());
            report.setPropertyMarked("printingApplication.version", true);
            report.setProperty("mandant.name", my_controll.getMandantName());
            report.setPropertyMarked("mandant.name", true);
            report.setProperty("user.name", System.getProperty("user.name"));
            report.setPropertyMarked("user.name", true);
            if (_DEBUG_) System.out.println("5");
            preview = new PreviewDialog(report, this, true);
            preview.getJMenuBar().getComponent(3).setVisible(false); //Menu->Create PdfDocument
            ((JButton)((JToolBar)((JPanel)((JPanel)preview.getContentPane().getComponent(0)).getComponent(0)).getComponent(1)).getComponent(13)).setVisible(false); //Button->Pdf
            preview.pack();
            RefineryUtilities.centerDialogInParent(preview);
            preview.setVisible(true);
            preview = null;
            if (_DEBUG_) System.out.println("6");
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * open a preview for print current selected persons
     * with the locks to which they have permissions
     */
    private void print_locks_for_persons() {
        if (handle_relation_changes())
            return;
        ArrayList persons_list = JPanel_Persons.get_selected_persons();
        // no selected persons
        if (persons_list.size() < 1) {
            JOptionPane.showMessageDialog(this, rbt.getString("message.no_datas_to_print_becose_no_persons_selected.text"), rbt.getString("message.no_datas_to_print.title"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        Collections.sort(persons_list, Person.get_personName_comparator());
        // only the selected persons will be printed
        JOptionPane.showMessageDialog(this, rbt.getString("message.only_selected_persons_will_be_printed.text"), rbt.getString("message.only_selected_items_will_be_printed.title"), JOptionPane.INFORMATION_MESSAGE);
        try {
            if (_DEBUG_) System.out.println("1");
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            ArrayList week_profiles = my_controll.get_list_of_weekprofiles();
            week_profiles.add(0, new WeekProfile(0, "<"+rbt.getString("always_permission.text")+">"));
            ArrayList lockday_profiles = my_controll.get_list_of_lockdayprofiles();
            lockday_profiles.add(0, new LockDaysProfile(0, "<"+rbt.getString("always_permission.text")+">"));
            Hashtable persons_w_permissions = new Hashtable();

            if (_DEBUG_) System.out.println("2");
            for (int i=0;i<persons_list.size(); i++) {
                System.out.println("i="+i);
                Person p = (Person)persons_list.get(i);
                PersonableIndex pi = new PersonableIndex(p.get_ID(), PersonableType.getInstance((byte) 1));
                ArrayList permissions = my_controll.get_personable_lockables_permissions(pi);
                persons_w_permissions.put(new Integer(p.get_ID()), permissions);
            }
            if (_DEBUG_) System.out.println("3");

            // changes the cursor in the default cursor
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            JFreeReportBoot.getInstance().start();

            // create the reportdefinition as URL
            URL in;
            if (getLocale().getLanguage().equals(new Locale("es").getLanguage()))
                in = this.getClass().getResource("PersonsWithLocks_2_ES.xml");
            else if (getLocale().getLanguage().equals(new Locale("nl").getLanguage()))
                in = this.getClass().getResource("PersonsWithLocks_2_NL.xml");
            else if (getLocale().getLanguage().equals(new Locale("fr").getLanguage()))
                in = this.getClass().getResource("PersonsWithLocks_2_FR.xml");
            else if (getLocale().getLanguage().equals(new Locale("en").getLanguage()))
                in = this.getClass().getResource("PersonsWithLocks_2_EN.xml");
            else
                in = this.getClass().getResource("PersonsWithLocks_2_DE.xml");

            JFreeReport report = null;
            // create the parser
            ReportGenerator generator = ReportGenerator.getInstance();
            // parse report and generates report tree
            report = generator.parseReport(in);
            report.setData(new LocksForPersons_TableModel2(persons_list, persons_w_permissions, week_profiles, lockday_profiles, rbt.getLocale()));
            report.setProperty("printingApplication.version", my_controll.get_application_version_full());
            report.setPropertyMarked("printingApplication.version", true);
            report.setProperty("mandant.name", my_controll.getMandantName());
            report.setPropertyMarked("mandant.name", true);
            report.setProperty("user.name", System.getProperty("user.name"));
            report.setPropertyMarked("user.name", true);
            preview = new PreviewDialog(report, this, true);
            preview.getJMenuBar().getComponent(3).setVisible(false); //Menu->Create PdfDocument
            ((JButton)((JToolBar)((JPanel)((JPanel)preview.getContentPane().getComponent(0)).getComponent(0)).getComponent(1)).getComponent(13)).setVisible(false); //Button->Pdf
            preview.pack();
            RefineryUtilities.centerDialogInParent(preview);
            preview.setVisible(true);
            preview = null;
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
    }
}
