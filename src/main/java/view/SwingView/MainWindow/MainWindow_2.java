package view.SwingView.MainWindow;
import exceptions.SECCORityException;

import interfaces.Controllable;
import interfaces.Controllable_1_8;
import interfaces.container.PersonGroup;
import interfaces.container.PersonableIndex;
import interfaces.container.PersonableType;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeSelectionModel;

import view.SwingView.Alarm.JPanel_AlarmLocksTree;
import view.SwingView.Alarm.JPanel_PersonSecurityAreasRelations;
import view.SwingView.Alarm.SecurityAreas_TransferHandler;
import view.SwingView.CloseableWindow;
import view.SwingView.DialogHelper;
import view.SwingView.WindowClosingAdapter;

public class MainWindow_2 extends JFrame implements CloseableWindow, ActionListener, TreeSelectionListener,
        I_SECCORityCatcher, I_LockGroupsHandler, I_PersonPermissionsHandler, I_HelpViewer {

    /** Title of the Window */
    private String my_title;
    /** reference to application Controller */
    private Controllable_1_8 my_controll;
    /** Timer */
    private Timer timer;
    /** object for displaying the Appication Help */
    private JFrame_Help help;

    /** panel for showing the ema-locks section. */
    private JPanel_AlarmLocksTree JPanel_AlarmLocksTree;
    /** panel for showing the ema-locks security areas relation section. */
    private JPanel_PersonSecurityAreasRelations JPanel_PersonSecurityAreasRelations;
    /** menu bar for alle menus. */
    private MainWindow_MenuBar MenuBar;
    /** tool bar for alle menus. */
    private MainWindow_ToolBar ToolBar;
    private JPanel_Persons JPanel_Persons;
    private JPanel_Locks JPanel_Locks;
    private JPanel_LockGroups JPanel_LockGroups;
    private JPanel_PersonRelations JPanel_PersonRelations;

    private static final MainWindow_Commands mwc = new MainWindow_Commands();
    private static ResourceBundle rbt;
    private static MessageFormat formatter = new MessageFormat("");
    private JPanel JPanel_Left;
    private JPanel JPanel_PersonGroups;
    private JPanel JPanel_Right;
    private JSplitPane JSplitPane_LockGroups_LocksWithEMA;
    private JSplitPane JSplitPane_Locks;
    private JSplitPane JSplitPane_Relations;
    private JTree JTree_PersonGroups;
    private JSplitPane jSplitPane4;
    /** **************************** Import of versions information from SVN *****************************************. */
    public static final String ID = "$Id: MainWindow_2.java 284 2013-02-05 19:52:50Z devuser $";
    public static final String HEAD_URL = "$HeadURL: file:///home/devuser/shared/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/seccor/SKM/SKM/view/SwingView/MainWindow/MainWindow_2.java $";
    public static final String REVISION = "$Rev: 284 $";
    /** **************************************************************************************************************. */
    public static boolean _DEBUG_ = false;

    /**
     * Stellt ein neues Fenster bereit
     */
    public MainWindow_2(Controllable c) {

        Locale locale = this.getLocale();

        System.out.println("in MainWindow_2.java: " + this.getLocale());
        UIManager.put("OptionPane.yesButtonText", "Hallo Ihr R\u00fcbennasen !");  //NO_I18N

        my_title = "Abus Seccor Key Manager " + c.get_application_version_full();
        this.setTitle(my_title);
        my_controll = (Controllable_1_8) c;
        this.addWindowListener(new WindowClosingAdapter(this));

        rbt = ResourceBundle.getBundle(
                  "view/SwingView/MainWindow/MainWindow_2", locale);

        initComponents();
        MenuBar = new MainWindow_MenuBar(this, locale);
        MenuBar.init_recent_mandant_files_menu(this.get_recent_mandant_files());
        this.setJMenuBar(MenuBar);
        ToolBar = new MainWindow_ToolBar(this, locale, "/resources");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(0, 6, 0, 4);
        this.getContentPane().add(ToolBar, gridBagConstraints);
        this.pack();

        JPanel_Persons = new JPanel_Persons(this, this, this, this, this, my_controll);
        this.jSplitPane4.setLeftComponent(JPanel_Persons);

        JPanel_Locks = new JPanel_Locks(this, this, this, this, my_controll);
        this.JSplitPane_Locks.setLeftComponent(JPanel_Locks);

        JPanel_LockGroups = new JPanel_LockGroups(this, this, this, this, my_controll);
        this.JSplitPane_LockGroups_LocksWithEMA.setTopComponent(JPanel_LockGroups);

        JPanel_PersonRelations = new JPanel_PersonRelations(this, my_controll, this);
        this.JSplitPane_Relations.setTopComponent(JPanel_PersonRelations);

        timer = new Timer(100, this);
        JPanel_PersonGroups.setVisible(false);

        // Sicherstellen, dass der Rechte Bereich breit genug ist
        Dimension dim = JPanel_Right.getPreferredSize();
        if (dim.width < 250) {
            dim.width = 250;
        }
        JPanel_Right.setPreferredSize(dim);
        JPanel_Left.setMinimumSize(JPanel_Right.getMinimumSize());
        JPanel_Left.setPreferredSize(JPanel_Right.getPreferredSize());

        this.assignIcons(this);
        this.deaktivateComponents();

        // Hier wird dem SelectionModell der Personengruppen der Listener zugewiesen.
        PersonGrsTree_SelectionModel pgtsm = new PersonGrsTree_SelectionModel();
        pgtsm.addTreeSelectionListener(this);
        JTree_PersonGroups.setSelectionModel(pgtsm);

        try {
            SecurityAreas_TransferHandler sath = new SecurityAreas_TransferHandler(JPanel_AlarmLocksTree, JPanel_PersonSecurityAreasRelations);
            JPanel_AlarmLocksTree.set_transfer_handler(sath);
            JPanel_PersonSecurityAreasRelations.set_transfer_handler(sath);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param first First byte-array to compare with second.
     * @param second Second byte-array to compare with first.
     * @return True if arrays have same length and each element equals with each at
     *         corresponding position, otherwise - false.
     */
    public static boolean areBytesEqual(byte[] first, byte[] second) {
        if (first.length != second.length) {
            return false;
        }
        for (int i = 0; i < first.length; i++) {
            if (first[i] != second[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the paths of the recently opened mandant files from the properties.
     *
     * @return the non-empty file paths
     */
    private ArrayList<String> get_recent_mandant_files() {
        ArrayList<String> files = new ArrayList<String>();
        for (int i = 1; i < 5; i++) {
            String s = my_controll.getSKMProperty("last_opened_mandant.0" + i, "");
            if (s != null && s.length() > 0) {
                files.add(s);
            }
        }
        return files;
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            this.JSplitPane_Locks.setDividerLocation(this.JSplitPane_Locks.getMaximumDividerLocation() / 3 + 70);
            super.setVisible(true);
            try {
                SwingWorkerForLoadPrintingLibrary worker = new SwingWorkerForLoadPrintingLibrary();
                worker.execute();
            } catch (Exception ex) {
                ex.printStackTrace();
                catchSECCORityException(new SECCORityException(rbt.getString("message.problems_by_load_printing_library"), ex));
            }
        } else {
            super.setVisible(false);
        }
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == timer) {
            // TimerTick: wird momentan nicht benötigt.
            return;
        }
        String cmd = event.getActionCommand();
        if (cmd.equals(mwc.getString("Mandant_new"))) {
            mandant_new();
        } else if (cmd.equals(mwc.getString("Mandant_open"))) {
            if (handle_relation_changes()) {
                return;
            }
            open_mandant();
            // Tell that now would be a good time to clean up
            System.gc();
        } else if (cmd.equals(mwc.getString("Mandant_open_recent_file_1"))) {
            if (handle_relation_changes()) {
                return;
            }
            open_recent_mandant(1);
            // Tell that now would be a good time to clean up
            System.gc();
        } else if (cmd.equals(mwc.getString("Mandant_open_recent_file_2"))) {
            if (handle_relation_changes()) {
                return;
            }
            open_recent_mandant(2);
            // Tell that now would be a good time to clean up
            System.gc();
        } else if (cmd.equals(mwc.getString("Mandant_open_recent_file_3"))) {
            if (handle_relation_changes()) {
                return;
            }
            open_recent_mandant(3);
            // Tell that now would be a good time to clean up
            System.gc();
        } else if (cmd.equals(mwc.getString("Mandant_open_recent_file_4"))) {
            if (handle_relation_changes()) {
                return;
            }
            open_recent_mandant(4);
            // Tell that now would be a good time to clean up
            System.gc();
        } else if (cmd.equals(mwc.getString("Mandant_save"))) {
            if (handle_relation_changes()) {
                return;
            }
            if (my_controll.mandant_is_new()) {
                save_mandant_as();
            } else {
                save_mandant();
            }
        } else if (cmd.equals(mwc.getString("Mandant_save_as"))) {
            if (handle_relation_changes()) {
                return;
            }
            save_mandant_as();
        } else if (cmd.equals(mwc.getString("Mandant_end"))) {
            if (handle_relation_changes()) {
                return;
            }
            this.atClose();
        } else if (cmd.equals(mwc.getString("AdmissionMedia_Code"))) {
            manage_cods();
        } else if (cmd.equals(mwc.getString("AdmissionMedia_Key"))) {
            manage_keys();
        } else if (cmd.equals(mwc.getString("AdmissionMedia_Combi"))) {
            manage_combis();
        } else if (cmd.equals(mwc.getString("MasterKey"))) {
            manage_masterkeys();
        } else if (cmd.equals(mwc.getString("assign_Key"))
                || cmd.equals(mwc.getString("assign_Code"))
                || cmd.equals(mwc.getString("assign_Combicode"))) {
            assign_medium(cmd);
        } else if (cmd.equals(mwc.getString("revoke_medium"))) {
            revoke_medium();
        } else if (cmd.equals(mwc.getString("new_Person"))) {
            new_person();
        } else if (cmd.equals(mwc.getString("copy_Person"))) {
            person_copy();
        } else if (cmd.equals(mwc.getString("delete_Person"))) {
            delete_persons();
        } else if (cmd.equals(mwc.getString("properties_Person"))) {
            person_propertys();
        } else if (cmd.equals(mwc.getString("PersonsAdmissionMedia_deactivate"))) {
            de_activate_persons_medien(false);
        } else if (cmd.equals(mwc.getString("PersonsAdmissionMedia_activate"))) {
            de_activate_persons_medien(true);
        } else if (cmd.equals(mwc.getString("new_Lock"))) {
            lock_new();
        } else if (cmd.equals(mwc.getString("delete_Lock"))) {
            delete_locks();
        } else if (cmd.equals(mwc.getString("properties_Lock"))) {
            lock_propertys();
        } else if (cmd.equals(mwc.getString("view_Persons_for_Lock"))) {
            view_persons_for_selected_lock();
        } else if (cmd.equals(mwc.getString("view_Persons_for_Locks_and_Lockgroups"))) {
            view_persons_for_selected_lock_lockgroup();
        } else if (cmd.equals(mwc.getString("save_permissions_for_locks_as_matrix_csv"))) {
            save_permissions_for_locks_as_matrix_csv();
        } else if (cmd.equals(mwc.getString("new_LockGroup"))) {
            lockgroup_new();
        } else if (cmd.equals(mwc.getString("properties_LockGroup"))) {
            lockgroup_propertys();
        } else if (cmd.equals(mwc.getString("delete_Locks_and_LockGroups"))) {
            delete_locks_and_lockgroups();
        } else if (cmd.equals(mwc.getString("delete_Locks_from_Lockgroup"))) {
            remove_locks_from_lockgroup();
        } else if (cmd.equals(mwc.getString("Alarm"))) {
            manage_security_areas();
        } else if (cmd.equals(mwc.getString("TP_WeekProfiles"))) {
            manage_weekprofiles();
        } else if (cmd.equals(mwc.getString("TP_YearProfiles"))) {
            manage_year_profiles();
        } else if (cmd.equals(mwc.getString("delete_PersonLock_Permissions"))) {
            delete_permissions();
        } else if (cmd.equals(mwc.getString("seek_Persons"))) {
            update_persons_tree();
        } else if (cmd.equals(mwc.getString("seek_Locks"))) {
            update_locks_tree();
        } else if (cmd.equals(mwc.getString("LoadDataInToTG"))) {
            load_transferdevice();
        } else if (cmd.equals(mwc.getString("copy_PersonLock_Permissions"))) {
            copy_person_lock_permissions();
        } else if (cmd.equals(mwc.getString("paste_PersonLock_Permissions"))) {
            paste_person_lock_permissions();
        } else if (cmd.equals(mwc.getString("FetchProtocols"))) {
            request_protocols();
        } else if (cmd.equals(mwc.getString("ViewProtocols"))) {
            view_protocols();
        } else if (cmd.equals(mwc.getString("Print_PersonsForLocks"))) {
            print_persons_for_locks();
        } else if (cmd.equals(mwc.getString("Print_PersonsForLockGroups"))) {
            print_persons_for_lockgroups();
        } else if (cmd.equals(mwc.getString("Print_LocksForPersons"))) {
            print_locks_for_persons();
        } else if (cmd.equals(mwc.getString("Print_LocksForLockGroups"))) {
            print_locks_for_lockgroups();
        } else if (cmd.equals(mwc.getString("Print_PersonsForSAs"))) {
            print_persons_for_sas();
        } else if (cmd.equals(mwc.getString("Print_MediumsHandOutList"))) {
            print_mediums_handout_list();
        } else if (cmd.equals(mwc.getString("Help"))) {
            view_help();
        } else if (cmd.equals(mwc.getString("About"))) {
            JDialog_About about = new JDialog_About(this, my_controll.get_application_version_full(), rbt.getLocale());
            about.setVisible(true);
        } else if (cmd.equals(mwc.getString("ChangePassword"))) {
            change_filepassword();
        } else if (cmd.equals(mwc.getString("ChangeProtocolsPassword"))) {
            change_protocolspassword();
        } else if (cmd.equals(mwc.getString("import_persons"))) {
            import_persons();
        } else if (cmd.equals(mwc.getString("import_locks"))) {
            import_locks();
        }
    }

    /**
     * close the Help Window.
     */
    @Override
    public void close_help() {
        help.setVisible(false);
        help.dispose();
        help = null;
    }

    /**
     * Behandelt das Beenden des Hauptfensters
     */
    @Override
    public void atClose() {
        if (!this.my_controll.is_readonly_mode()) {
            if (this.handle_relation_changes()) {
                return;
            }
        }
        int answ = JOptionPane.NO_OPTION;
        if (!this.my_controll.is_readonly_mode()) {
            if (my_controll.mandant_have_changes()) {
                Object[] messageArguments = {my_controll.getMandantName()};
                formatter.applyPattern(rbt.getString("confirm.save_changes.text"));  // dargestellter Text
                answ = DialogHelper.ShowConfirmDialog(this, formatter.format(messageArguments), "", JOptionPane.YES_NO_CANCEL_OPTION);
            }
        }
        switch (answ) {
            case JOptionPane.YES_OPTION:
                if (my_controll.mandant_is_new()) {
                    if (!save_mandant_as()) {
                        return;
                    }
                } else if (!save_mandant()) {
                    return;
                }
                break;

            case JOptionPane.NO_OPTION:
                break;

            default:
                return;
        }
        try {
            my_controll.close_mandant();
            setVisible(false);
            try {
                dispose();
            } catch (NullPointerException ne) {
            }
            System.exit(0);
        } catch (SECCORityException e) {
            catchSECCORityException(e);
            Object[] messageArguments = {e.toString()};
            formatter.applyPattern(rbt.getString("confirm.unknown_error_at_close.text"));   // dargestellter Text
            if (DialogHelper.ShowConfirmDialog(this, formatter.format(messageArguments), "SECCORityException", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                setVisible(false);
                dispose();
                System.exit(1);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Object[] messageArguments = {e.toString()};
            formatter.applyPattern(rbt.getString("confirm.unknown_error_at_close.text"));  // dargestellter Text
            if (DialogHelper.ShowConfirmDialog(this, formatter.format(messageArguments), "Exception", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                setVisible(false);
                dispose();
                System.exit(1);
            }
        }
    }

    /**
     * <br> Implementation von javax.swing.event.TreeSelectionListener
     *
     * @param    e a  TreeSelectionEvent
     */
    @Override
    public void valueChanged(TreeSelectionEvent e) {
        if (e.getSource() instanceof DefaultTreeSelectionModel) {
            DefaultTreeSelectionModel source = (DefaultTreeSelectionModel) e.getSource();
            int count = 0;
            if (source instanceof PersonsTree_SelectionModel) {
                if (handle_relation_changes()) {
                    JPanel_Persons.undo_selection(e);
                    return;
                }
                JTree_PersonGroups.clearSelection();
                count = JPanel_Persons.getSelectionCount();
                if (count == 1 && JPanel_Persons.getLastSelectedPathComponent() instanceof TreeNode_Person) {
                    // ermittelt die ausgewählte Person
                    this.JPanel_PersonRelations.set_relations_person(
                        ((TreeNode_Person) JPanel_Persons.getLastSelectedPathComponent()).getPerson());
                    this.view_person_relations();
                    JPanel_PersonRelations.setTableEnabled(true);
                    try {
                        PersonableIndex pi = new PersonableIndex(JPanel_PersonRelations.get_relations_person().get_ID(), PersonableType.getInstance((byte) 1));
                        JPanel_PersonSecurityAreasRelations.view_relations(pi, JPanel_PersonRelations.get_permissions());
                    } catch (SECCORityException ex) {
                        ex.printStackTrace();
                        catchSECCORityException(ex);
                    }
                } else {
                    clear_person_relations_view();
                    JPanel_PersonRelations.set_relations_person(null);
                    JPanel_PersonRelations.set_relations_persongroup(null);
                    JPanel_PersonSecurityAreasRelations.clear_relations_view();
                }
            } else if (source instanceof PersonGrsTree_SelectionModel) {
                JPanel_Persons.clearSelection();
                count = JTree_PersonGroups.getSelectionCount();
                if (count == 1) {
                    if (JTree_PersonGroups.getLastSelectedPathComponent() instanceof TreeNode_Person) {
                        JPanel_PersonRelations.set_relations_person(
                            ((TreeNode_Person) JTree_PersonGroups.getLastSelectedPathComponent()).getPerson());
                        this.view_person_relations();
                        JPanel_PersonRelations.setTableEnabled(true);
                    } else if (JTree_PersonGroups.getLastSelectedPathComponent() instanceof TreeNode_PersonGroup) {
                        try {
                            clear_person_relations_view();
                            TreeNode_PersonGroup pg = (TreeNode_PersonGroup) JTree_PersonGroups.getLastSelectedPathComponent();
                            JPanel_PersonRelations.set_relations_persongroup(
                                    new PersonGroup(pg.getPersonGroup().get_ID(), ((TreeNode_PersonMajorGroup) pg.getParent()).toString() + ": " + pg.getPersonGroup().get_name()));
                            JPanel_PersonRelations.setTableEnabled(false);
                        } catch (SECCORityException ex1) {
                            catchSECCORityException(ex1);
                        } catch (Exception ex2) {
                            ex2.printStackTrace();
                            JOptionPane.showMessageDialog(this, ex2.toString(), "Exception", JOptionPane.ERROR_MESSAGE);
                        }
                    }
                } else {
                    clear_person_relations_view();
                    JPanel_PersonRelations.set_relations_person(null);
                    JPanel_PersonRelations.set_relations_persongroup(null);
                }
            } else if (source instanceof LocksTree_SelectionModel) {
                JPanel_LockGroups.clearSelection();
            } else if (source instanceof LockGrsTree_SelectionModel) {
                JPanel_Locks.clearSelection();
            }
        }
    }

    /**
     * enable save Widgets.
     * 
     * @param activate
     */
    public void activate_save_widgets(boolean activate) {
        if (activate && !my_controll.is_readonly_mode()) {
            MainWindow_ToolBar.activate_save_widgets(true);
            MainWindow_MenuBar.activate_save_widgets(true);
        } else {
            MainWindow_ToolBar.activate_save_widgets(false);
            MainWindow_MenuBar.activate_save_widgets(false);
        }
    }

    /**
     * JPanel_Persons Update.
     */
    public void update_persons_tree() {
        try {
            this.JPanel_Persons.update_persons_tree();
        } catch (SECCORityException ex) {
            catchSECCORityException(ex);
        }
    }

    /**
     * JPanel_Locks Update.
     */
    public void update_locks_tree() {
        try {
            this.JPanel_Locks.update_locks_tree();
        } catch (SECCORityException ex) {
            catchSECCORityException(ex);
        }
    }

    /**
     * JPanel_LockGroups Update.
     */
    public void update_lockgroups_tree() {
        try {
            this.JPanel_LockGroups.update_lockgroups_tree();
        } catch (SECCORityException ex) {
            catchSECCORityException(ex);
        }
    }

}
