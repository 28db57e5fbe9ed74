/*
 * Builds and runs the application's main Swing frame for one mandant at a time: a persons tree, a
 * person-groups tree, lock and lockgroup trees, a person-to-lock permissions table and two
 * security-area panels, all fed by one Controllable_1_8 controller. Menu and toolbar commands
 * arrive in actionPerformed as command strings and go to private handlers that open dialogs, call
 * the controller and then refresh the affected views. Most handlers first call
 * handle_relation_changes, which commits or drops pending permission edits; a true result means
 * the handler must stop. Opening, creating, saving and closing a mandant run through open_mandant,
 * close_for_open, save_mandant and save_mandant_as, which also keep the status row, title and save
 * widgets current. Reports are built with JFreeReport from locale-specific XML definitions and
 * shown in a modal preview.
 */
package view.SwingView.MainWindow;

import controll.data_import.AbstractParserMessage;
import controll.data_import.Importer;
import controll.data_import.LocksParser;
import controll.data_import.Parseable;
import controll.data_import.ParsersAnswer;
import controll.data_import.PersonsParser;

import exceptions.ModelException;
import exceptions.SECCORityException;

import interfaces.Controllable;
import interfaces.Controllable_1_1;
import interfaces.Controllable_1_8;
import interfaces.I_Lock;
import interfaces.I_LockGroup;
import interfaces.I_Person;
import interfaces.I_Personable_Lockable_Permission;
import interfaces.Mediable;
import interfaces.MediumTypable;
import interfaces.Personable;
import interfaces.container.Lock;
import interfaces.container.LockDaysProfile;
import interfaces.container.LockGroup;
import interfaces.container.Lock_Persons_Permission;
import interfaces.container.LockableIndex;
import interfaces.container.LockableType;
import interfaces.container.Person;
import interfaces.container.PersonGroup;
import interfaces.container.PersonMajorGroup;
import interfaces.container.PersonableIndex;
import interfaces.container.PersonableType;
import interfaces.container.SecurityArea;
import interfaces.container.WeekProfile;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.jfree.report.JFreeReport;
import org.jfree.report.JFreeReportBoot;
import org.jfree.report.modules.gui.base.PreviewDialog;
import org.jfree.report.modules.parser.base.ReportGenerator;
import org.jfree.ui.RefineryUtilities;

import view.SwingView.Alarm.JPanel_AlarmLocksTree;
import view.SwingView.Alarm.JPanel_PersonSecurityAreasRelations;
import view.SwingView.Alarm.LocksWithEMA_TreeCellRenderer;
import view.SwingView.Alarm.PersonsForSecurityAreas_TableModel;
import view.SwingView.Alarm.SecurityAreasWindow;
import view.SwingView.Alarm.SecurityAreas_TransferHandler;
import view.SwingView.CloseableWindow;
import view.SwingView.CodeWindow;
import view.SwingView.CombicodeWindow;
import view.SwingView.DialogHelper;
import view.SwingView.InputTextPanel;
import view.SwingView.JPanel_SomethingAlreadySomewhat;
import view.SwingView.KeysWindow;
import view.SwingView.LoadTransferDevice.LoadTransferDeviceWindow;
import view.SwingView.LockDaysWindow;
import view.SwingView.LockGroupWindow;
import view.SwingView.LocksWindow;
import view.SwingView.MainWindowAccessMediumAssigner;
import view.SwingView.MasterKeysWindow;
import view.SwingView.ProtocolHandling.FetchProtocolsWindow;
import view.SwingView.ProtocolHandling.ViewProtocolsWindow;
import view.SwingView.TextFieldFilter;
import view.SwingView.WeekProfilesWindow;
import view.SwingView.WindowClosingAdapter;

/**
 * Die Klasse MainWindow_2 ist das Hauptfenster der Applikation.
 */
/** MainWindow_2 uses the JPanels JPanel_Persons, JPanel_Locks and JPanel_PersonRelations
  * for the trees and the persons/locks relations table.
  */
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
    /**
     * Top part of jSplitPane4; it is created in the constructor after initComponents, so it is
     * still null while initComponents runs.
     */
    private JPanel_Persons JPanel_Persons;
    /**
     * Top part of JSplitPane_Locks, created in the constructor; lock_propertys,
     * print_persons_for_locks and the CSV export read its selection.
     */
    private JPanel_Locks JPanel_Locks;
    /**
     * Top part of JSplitPane_LockGroups_LocksWithEMA; its tree uses a LockGrsTree_SelectionModel,
     * so valueChanged clears the locks tree when this selection changes.
     */
    private JPanel_LockGroups JPanel_LockGroups;
    /**
     * Top part of JSplitPane_Relations; it holds the permissions table and the person or group
     * being shown, and many methods pass its get_permissions() to the security-areas panel to
     * refresh usability.
     */
    private JPanel_PersonRelations JPanel_PersonRelations;

    /**
     * Supplies every command string compared in actionPerformed and assign_medium; an action
     * reaches a handler only if its command equals one of these strings.
     */
    private static final MainWindow_Commands mwc = new MainWindow_Commands();
    /**
     * Static, so it is shared by all instances and replaced each time a window is built;
     * initComponents reads its locale, so it must be loaded before that call.
     */
    private static ResourceBundle rbt;
    private static MessageFormat formatter = new MessageFormat("");
    /**
     * Left pane of the main split; the constructor gives it the same minimum and preferred size as
     * JPanel_Right.
     */
    private JPanel JPanel_Left;
    /**
     * Wraps the person-groups tree scroll pane; the constructor hides it and initComponents pushes
     * it below the divider of jSplitPane4.
     */
    private JPanel JPanel_PersonGroups;
    /**
     * Right column holding JSplitPane_Locks; the constructor widens its preferred size to at least
     * 250 pixels.
     */
    private JPanel JPanel_Right;
    /**
     * Vertical split: lockgroups panel on top, alarm-locks tree below;
     * update_security_areas_tree_view sets its divider only when security areas exist.
     */
    private JSplitPane JSplitPane_LockGroups_LocksWithEMA;
    /**
     * Vertical split of the right column: locks panel on top, jPanel1 with the lockgroup and
     * alarm-locks split below.
     */
    private JSplitPane JSplitPane_Locks;
    /**
     * Vertical split of the center: person permissions table on top, security-area relations
     * below.
     */
    private JSplitPane JSplitPane_Relations;
    /**
     * Declared as JTree but built as JTree_PersonGroups, which mandantView_on casts back to in
     * order to hand over the controller.
     */
    private JTree JTree_PersonGroups;
    /**
     * Vertical split of the left pane: persons panel on top, person-groups panel below; its
     * divider is pushed far down and locked in initComponents.
     */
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

        // The frame's locale selects the resource bundle and is handed to the menu bar and
        // toolbar, so all labels follow it.
        Locale locale = this.getLocale();

        System.out.println("in MainWindow_2.java: " + this.getLocale());
        // Putting null removes any application-level override of the yes-button text, so option
        // panes fall back to the look-and-feel text.
        UIManager.put("OptionPane.yesButtonText", null);

        // The base title with the full version is kept in my_title; mandant_new, open_mandant and
        // save_mandant_as append " - " and the mandant name to it.
        my_title = "Abus Seccor Key Manager " + c.get_application_version_full();
        this.setTitle(my_title);
        // The cast throws ClassCastException if the controller does not implement
        // Controllable_1_8; it must run before initComponents, which hands my_controll to the
        // security-area panels.
        my_controll = (Controllable_1_8) c;
        // Together with DO_NOTHING_ON_CLOSE, set in initComponents, closing the window is left to
        // this adapter instead of the frame closing itself.
        this.addWindowListener(new WindowClosingAdapter(this));

        // Loaded before initComponents because that method reads rbt.getLocale() to build the
        // person-groups tree.
        rbt = ResourceBundle.getBundle(
                  "view/SwingView/MainWindow/MainWindow_2", locale);

        // Builds the empty split-pane skeleton; the persons, locks, lockgroups and relations
        // panels are inserted into it below.
        initComponents();
        MenuBar = new MainWindow_MenuBar(this, locale);
        // Fills the recent-files menu from the up to four non-empty last_opened_mandant slots in
        // the properties.
        MenuBar.init_recent_mandant_files_menu(this.get_recent_mandant_files());
        this.setJMenuBar(MenuBar);
        // "/resources" is the classpath folder the toolbar loads its icons from.
        ToolBar = new MainWindow_ToolBar(this, locale, "/resources");
        // The toolbar takes the next free grid cell of the content pane, stretches across the
        // width, sits at the left and has 6 and 4 pixel side insets.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(0, 6, 0, 4);
        this.getContentPane().add(ToolBar, gridBagConstraints);
        // Packing again after adding the toolbar makes the frame size include it.
        this.pack();

        // The frame is passed in five roles because it implements several handler interfaces; as
        // the left part of a vertical split, the panel sits on top.
        JPanel_Persons = new JPanel_Persons(this, this, this, this, this, my_controll);
        this.jSplitPane4.setLeftComponent(JPanel_Persons);

        // The locks panel gets the frame in four handler roles and sits on top of the right column
        // split.
        JPanel_Locks = new JPanel_Locks(this, this, this, this, my_controll);
        this.JSplitPane_Locks.setLeftComponent(JPanel_Locks);

        // The lockgroups panel sits above the alarm-locks tree, which initComponents already
        // placed in the bottom slot.
        JPanel_LockGroups = new JPanel_LockGroups(this, this, this, this, my_controll);
        this.JSplitPane_LockGroups_LocksWithEMA.setTopComponent(JPanel_LockGroups);

        // The permissions panel takes the frame as parent and as handler, and sits above the
        // security-area relations panel.
        JPanel_PersonRelations = new JPanel_PersonRelations(this, my_controll, this);
        this.JSplitPane_Relations.setTopComponent(JPanel_PersonRelations);

        // Fires every 100 ms into actionPerformed, which ignores its ticks; it is created but not
        // started here.
        timer = new Timer(100, this);
        // The groups panel starts hidden; the trees and menus stay disabled until a mandant is
        // loaded.
        JPanel_PersonGroups.setVisible(false);

        // Sicherstellen, dass der Rechte Bereich breit genug ist
        Dimension dim = JPanel_Right.getPreferredSize();
        // Example: a preferred width of 180 is raised to 250, while 300 stays as it is; the height
        // is not touched.
        if (dim.width < 250) {
            dim.width = 250;
        }
        JPanel_Right.setPreferredSize(dim);
        // The left pane copies the right pane's sizes so both sides of the middle split start
        // equally wide.
        JPanel_Left.setMinimumSize(JPanel_Right.getMinimumSize());
        JPanel_Left.setPreferredSize(JPanel_Right.getPreferredSize());

        // Icons are assigned only now because assignIcons sets them on panels created just above.
        this.assignIcons(this);
        // The window starts with no mandant: trees are emptied and menus and toolbar are disabled
        // until mandant_new or open_mandant switches them on.
        this.deaktivateComponents();

        // Hier wird dem SelectionModell der Personengruppen der Listener zugewiesen.
        PersonGrsTree_SelectionModel pgtsm = new PersonGrsTree_SelectionModel();
        pgtsm.addTreeSelectionListener(this);
        JTree_PersonGroups.setSelectionModel(pgtsm);

        try {
            // One transfer handler is given to both panels so items can be dragged between the
            // alarm-locks tree and the security-area relations; if it cannot be built, the panels
            // work without it.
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
        // Both arrays must be non-null. Example: {1,2,3} against {1,2,4} passes the length check,
        // walks to index 2 and returns false; two empty arrays return true.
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
        // The loop reads the keys last_opened_mandant.01 to .04 (the digit i from 1 to 4 is
        // appended after ".0"); empty or missing slots are skipped, so the list holds 0 to 4 paths
        // in slot order.
        ArrayList<String> files = new ArrayList<String>();
        for (int i = 1; i < 5; i++) {
            String s = my_controll.getSKMProperty("last_opened_mandant.0" + i, "");
            if (s != null && s.length() > 0) {
                files.add(s);
            }
        }
        return files;
    }

    /**
     * On show the locks divider is placed at a third of its maximum plus 70 pixels, for example
     * 600 gives 270, before the frame appears; hiding only delegates to the superclass.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            this.JSplitPane_Locks.setDividerLocation(this.JSplitPane_Locks.getMaximumDividerLocation() / 3 + 70);
            super.setVisible(true);
            try {
                // The printing library is loaded by a background worker after the frame is shown,
                // so the window does not wait for it; a failure to start the worker is reported as
                // a SECCORityException.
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

    /**
     * Timer ticks are dropped first; every other event is matched by its command string in a fixed
     * chain where the first equal string wins and unknown commands do nothing.
     */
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
            // Pending permission edits must be committed or dropped before another mandant
            // replaces them; true means the user cancelled, so nothing is opened.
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
            // The number selects the properties slot last_opened_mandant.0N, matching the order
            // shown by the recent-files menu.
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
            // A mandant that was never saved has no file yet, so Save falls back to Save As.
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
            // atClose checks again, but after this check no edits remain pending, so its own
            // prompt does not appear twice.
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
            // The three assign commands share one handler, which compares cmd again to pick key,
            // code or combicode.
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
            // false deactivates the media of all selected persons; the next branch passes true to
            // reactivate them.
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
            // The About dialog gets the full version string and the bundle's locale.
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
        // The window is disposed and the field cleared, so view_help creates a new help window the
        // next time.
        help.setVisible(false);
        help.dispose();
        help = null;
    }

    /**
     * Behandelt das Beenden des Hauptfensters
     */
    @Override
    public void atClose() {
        // In read-only mode neither pending permission edits nor mandant changes are asked about;
        // answ stays NO_OPTION and the window closes without saving.
        if (!this.my_controll.is_readonly_mode()) {
            if (this.handle_relation_changes()) {
                return;
            }
        }
        // NO_OPTION as the default means close without saving when the mandant has no changes to
        // ask about.
        int answ = JOptionPane.NO_OPTION;
        if (!this.my_controll.is_readonly_mode()) {
            if (my_controll.mandant_have_changes()) {
                Object[] messageArguments = {my_controll.getMandantName()};
                formatter.applyPattern(rbt.getString("confirm.save_changes.text"));  // dargestellter Text
                // YES saves first, NO closes without saving, and CANCEL or closing the dialog
                // reaches the default branch and keeps the window open.
                answ = DialogHelper.ShowConfirmDialog(this, formatter.format(messageArguments), "", JOptionPane.YES_NO_CANCEL_OPTION);
            }
        }
        switch (answ) {
            case JOptionPane.YES_OPTION:
                // A save that the user cancels or that fails returns false, which stops closing so
                // no data is lost.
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
            // The mandant is closed before the frame is disposed, and the VM then exits with
            // status 0.
            my_controll.close_mandant();
            setVisible(false);
            // A NullPointerException from dispose is ignored so that System.exit still runs.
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
        // Only events from DefaultTreeSelectionModel subclasses are handled; the concrete subclass
        // tells which tree changed.
        if (e.getSource() instanceof DefaultTreeSelectionModel) {
            DefaultTreeSelectionModel source = (DefaultTreeSelectionModel) e.getSource();
            int count = 0;
            if (source instanceof PersonsTree_SelectionModel) {
                // If the user cancels the pending-changes dialog, the new selection is undone so
                // the table keeps the person whose edits are pending.
                if (handle_relation_changes()) {
                    JPanel_Persons.undo_selection(e);
                    return;
                }
                // The persons tree and the person-groups tree are exclusive: a selection in one
                // clears the other.
                JTree_PersonGroups.clearSelection();
                count = JPanel_Persons.getSelectionCount();
                // Only exactly one selected person node fills the table; several nodes or a
                // non-person node clear the relations and the security-area view.
                if (count == 1 && JPanel_Persons.getLastSelectedPathComponent() instanceof TreeNode_Person) {
                    // ermittelt die ausgewählte Person
                    this.JPanel_PersonRelations.set_relations_person(
                        ((TreeNode_Person) JPanel_Persons.getLastSelectedPathComponent()).getPerson());
                    this.view_person_relations();
                    JPanel_PersonRelations.setTableEnabled(true);
                    try {
                        // The index is built from the shown person's ID with personable type code
                        // 1, the same code update_security_areas_relations_view and
                        // print_locks_for_persons use with person IDs.
                        PersonableIndex pi = new PersonableIndex(JPanel_PersonRelations.get_relations_person().get_ID(), PersonableType.getInstance((byte) 1));
                        JPanel_PersonSecurityAreasRelations.view_relations(pi, JPanel_PersonRelations.get_permissions());
                    } catch (SECCORityException ex) {
                        ex.printStackTrace();
                        catchSECCORityException(ex);
                    }
                } else {
                    // Person and persongroup are both cleared so the table has no subject left.
                    clear_person_relations_view();
                    JPanel_PersonRelations.set_relations_person(null);
                    JPanel_PersonRelations.set_relations_persongroup(null);
                    JPanel_PersonSecurityAreasRelations.clear_relations_view();
                }
            } else if (source instanceof PersonGrsTree_SelectionModel) {
                // The same exclusion the other way round: a selection in the groups tree clears
                // the persons tree.
                JPanel_Persons.clearSelection();
                count = JTree_PersonGroups.getSelectionCount();
                // A person node inside a group gets an editable table; a group node shows the
                // group with the table disabled; several nodes clear the view.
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
                // The locks tree and the lockgroups tree are exclusive in the same way; no
                // relations view depends on them here.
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
        // The setters are static on the toolbar and menu-bar classes, so the state is global;
        // read-only mode forces them off whatever activate says.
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
        // A rebuild failure is shown with catchSECCORityException instead of being thrown, so
        // callers can continue refreshing other views.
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


  /**
   * Recomputes the table from the current selections without clearing the other tree and without
   * touching the security-area panel; callers use it after edits that may change what the table
   * shows.
   */
  public void update_relations_view()
  {
    int count = JPanel_Persons.getSelectionCount();
    if (count == 1 && JPanel_Persons.getLastSelectedPathComponent() instanceof TreeNode_Person)
    {
      JPanel_PersonRelations.set_relations_person(((TreeNode_Person)JPanel_Persons.getLastSelectedPathComponent()).getPerson());
      view_person_relations();
      JPanel_PersonRelations.setTableEnabled(true);
    }
    else
    {
      // The groups tree is consulted only when the persons tree has no single person selected.
      count = JTree_PersonGroups.getSelectionCount();
      if (count == 1)
      {
        if (JTree_PersonGroups.getLastSelectedPathComponent() instanceof TreeNode_Person)
        { 
          JPanel_PersonRelations.set_relations_person(((TreeNode_Person)JTree_PersonGroups.getLastSelectedPathComponent()).getPerson());
          view_person_relations();
          JPanel_PersonRelations.setTableEnabled(true);
        }
        else if (JTree_PersonGroups.getLastSelectedPathComponent() instanceof TreeNode_PersonGroup)
        {
          try
          {
            clear_person_relations_view();
            TreeNode_PersonGroup pg = (TreeNode_PersonGroup)JTree_PersonGroups.getLastSelectedPathComponent();
            JPanel_PersonRelations.set_relations_persongroup(new PersonGroup(pg.getPersonGroup().get_ID(), ((TreeNode_PersonMajorGroup)pg.getParent()).toString() + ": " + pg.getPersonGroup().get_name()));
            JPanel_PersonRelations.setTableEnabled(false);
          }
          catch (SECCORityException sx) { catchSECCORityException(sx);}
          catch (Exception x)
          {
            x.printStackTrace();
            JOptionPane.showMessageDialog(this, x.toString(), "Exception", JOptionPane.ERROR_MESSAGE);
          }
        }
      }
      else
        clear_person_relations_view();
    }
  }

  /**
   * Import needs the mandant on disk: a new mandant is refused, an existing one is saved first and
   * the import stops if that save fails.
   */
  private void import_locks()
  {
    if (my_controll.mandant_is_new())
    {
      JOptionPane.showMessageDialog(this, rbt.getString("message.save_mandant_first.text"), rbt.getString("message.save_mandant_first.title"), JOptionPane.INFORMATION_MESSAGE);
    }
    else
    {
      if (!save_mandant())
        JOptionPane.showMessageDialog(this, rbt.getString("message.mandant_couldnt_be_saved.text"), rbt.getString("message.mandant_couldnt_be_saved.title"), JOptionPane.ERROR_MESSAGE);
      else
      {
        URL url;
        // The UI language picks the hint page: fr, en, es or nl get their own page, any other
        // language such as de gets the default page.
        if (getLocale().getLanguage().equals((new Locale("fr", "FR")).getLanguage()))
        {
          url = getClass().getResource("/resources/HinweisTuerimport_fr.html");
        }
        else if (getLocale().getLanguage().equals((new Locale("en").getLanguage())))
        {
          url = getClass().getResource("/resources/HinweisTuerimport_en.html");
        }
        else if (getLocale().getLanguage().equals((new Locale("es", "ES").getLanguage())))
        {
          url = getClass().getResource("/resources/HinweisTuerimport_es.html");
        }
        else if (getLocale().getLanguage().equals((new Locale("nl", "NL").getLanguage())))
        {
          url = getClass().getResource("/resources/HinweisTuerimport_nl.html");
        }
        else
        {
          url = getClass().getResource("/resources/HinweisTuerimport.html");
        }
        
        // If loading the page throws IOException, the hint is not shown, the error is logged and
        // the import continues.
        JDialog_ImportMessages ims = new JDialog_ImportMessages(this, "");
        try 
        {
          ims.setURL(url);
          ims.setVisible(true);
        }
        catch (IOException ex) { Logger.getLogger(MainWindow_2.class.getName()).log(Level.SEVERE, null, ex); }
        
        LookAndFeel lf = UIManager.getLookAndFeel();
        
        // the file chooser is created with the system look and feel, then the previous one is restored
        try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); }
        catch (InstantiationException ex) { ex.printStackTrace(); }
        catch (UnsupportedLookAndFeelException ex) { ex.printStackTrace(); }
        catch (ClassNotFoundException ex) { ex.printStackTrace(); }
        catch (IllegalAccessException ex) { ex.printStackTrace(); }
        JFileChooser jfc_wnd = new JFileChooser(System.getProperty("user.home"));     
        jfc_wnd.setDialogTitle(rbt.getString("JFileChooser.import_locks.title"));
        try { UIManager.setLookAndFeel(lf); }
        catch (UnsupportedLookAndFeelException ex) { ex.printStackTrace(); }
        // Only an approved dialog continues; cancelling ends the import without a message.
        if (jfc_wnd.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) 
        {
          File selected_file = jfc_wnd.getSelectedFile();
          
          // A null selection does nothing; a file that does not exist is reported by name in the
          // branch below.
          if (selected_file != null && selected_file.exists())
          {            
            // checks read access
            try { new FileInputStream(selected_file).close(); }
            catch(Exception x)
            {
              Object[] messageArguments = {selected_file.getAbsolutePath()};
              formatter.applyPattern(rbt.getString("message.you_havent_read_permissions.text"));
              JOptionPane.showMessageDialog(this, formatter.format(messageArguments), rbt.getString("message.you_havent_read_permissions.title"), JOptionPane.ERROR_MESSAGE);
              return;
            }
            
            // Directories are refused after the read test with their absolute path in the message.
            if (selected_file.isDirectory())
            {
              Object[] messageArguments = {selected_file.getAbsolutePath()};
              formatter.applyPattern(rbt.getString("message.selected_file_is_diectory.text"));
              JOptionPane.showMessageDialog(this, formatter.format(messageArguments), rbt.getString("Error.title"), JOptionPane.ERROR_MESSAGE);
              return;
            }
            
            
            // The whole file is parsed and checked first; the importer runs only when have_errors
            // reports no errors.
            Parseable parser = new LocksParser(rbt.getLocale());
            try
            {
              ParsersAnswer parsers_answer = parser.parse_input_file(selected_file);
              if (parsers_answer.have_errors() > 0)
              {
                String message = rbt.getString("message.import_is_imposible.text");
                // The localized header is followed by one parser message per line in the dialog.
                ArrayList messages = parsers_answer.get_messages();
                for(int i=0; i < messages.size(); i++)
                {
                  message += (AbstractParserMessage)messages.get(i) + "\n";
                }
                JDialog_ImportMessages im = new JDialog_ImportMessages(this, message);
                im.setVisible(true);
              }
              else
              {
                Importer imp = new Importer(my_controll);
                // The importer returns 0 on success, which refreshes the locks tree and enables
                // saving because the mandant changed; any other result shows the importer's error
                // message.
                if (imp.import_locks(selected_file) == 0)
                {
                  update_locks_tree();
                  activate_save_widgets(true);
                  JOptionPane.showMessageDialog(this, rbt.getString("message.locks_import_successful.text"), rbt.getString("Info.title"), JOptionPane.INFORMATION_MESSAGE);
                }
                else
                {
                  JDialog_ImportMessages im = new JDialog_ImportMessages(this, imp.get_error_message());
                  im.setVisible(true);
                }
              }                                             
            }
            catch (Exception x) { Logger.getLogger(MainWindow_2.class.getName()).log(Level.SEVERE, null, x); }
          }
          else if (selected_file != null)
          {
            Object[] messageArguments = {selected_file.getName()};
            formatter.applyPattern(rbt.getString("message.file_not_found.text"));
            JOptionPane.showMessageDialog(this, formatter.format(messageArguments), rbt.getString("Error.title"), JOptionPane.ERROR_MESSAGE);
          }
          
        }
      }
    }
  }
  
    
  /**
   * Same flow as import_locks, with the persons parser, Importer.import_persons and the person
   * hint pages; nl is checked before es here, which picks the same pages.
   */
  private void import_persons()
  {
    if (my_controll.mandant_is_new())
    {
      JOptionPane.showMessageDialog(this, rbt.getString("message.save_mandant_first.text"), rbt.getString("message.save_mandant_first.title"), JOptionPane.INFORMATION_MESSAGE);
    }
    else
    { 
      if (!save_mandant())
        JOptionPane.showMessageDialog(this, rbt.getString("message.mandant_couldnt_be_saved.text"), rbt.getString("message.mandant_couldnt_be_saved.title"), JOptionPane.ERROR_MESSAGE);
      else
      {
        URL url;
        if (getLocale().getLanguage().equals((new Locale("fr", "FR")).getLanguage()))
        {
          url = getClass().getResource("/resources/HinweisBenutzerimport_fr.html");
        }
        else if (getLocale().getLanguage().equals((new Locale("en").getLanguage())))
        {
          url = getClass().getResource("/resources/HinweisBenutzerimport_en.html");
        }
        else if (getLocale().getLanguage().equals((new Locale("nl", "NL").getLanguage())))
        {
          url = getClass().getResource("/resources/HinweisBenutzerimport_nl.html");
        }
        else if (getLocale().getLanguage().equals((new Locale("es", "ES").getLanguage())))
        {
          url = getClass().getResource("/resources/HinweisBenutzerimport_es.html");
        }
        else
        {
          url = getClass().getResource("/resources/HinweisBenutzerimport.html");
        }
        JDialog_ImportMessages ims = new JDialog_ImportMessages(this, "");
        try 
        {
          ims.setURL(url);
          ims.setVisible(true);
        }
        catch (IOException ex) { Logger.getLogger(MainWindow_2.class.getName()).log(Level.SEVERE, null, ex); }
        
        LookAndFeel lf = UIManager.getLookAndFeel();
        
        // the file chooser is created with the system look and feel, then the previous one is restored
        try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); }
        catch (InstantiationException ex) { ex.printStackTrace(); }
        catch (UnsupportedLookAndFeelException ex) { ex.printStackTrace(); }
        catch (ClassNotFoundException ex) { ex.printStackTrace(); }
        catch (IllegalAccessException ex) { ex.printStackTrace(); }
        
        JFileChooser jfc_wnd = new JFileChooser(System.getProperty("user.home"));     
        jfc_wnd.setDialogTitle(rbt.getString("JFileChooser.import_persons.title"));
        try { UIManager.setLookAndFeel(lf); }
        catch (UnsupportedLookAndFeelException ex) { ex.printStackTrace(); }
        if (jfc_wnd.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) 
        {
          File selected_file = jfc_wnd.getSelectedFile();

          if (selected_file != null && selected_file.exists())
          {
            // checks read access
            try { new FileInputStream(selected_file).close(); }
            catch(Exception x)
            {
              Object[] messageArguments = {selected_file.getAbsolutePath()};
              formatter.applyPattern(rbt.getString("message.you_havent_read_permissions.text"));
              JOptionPane.showMessageDialog(this, formatter.format(messageArguments), rbt.getString("message.you_havent_read_permissions.title"), JOptionPane.ERROR_MESSAGE);
              return;
            }
            
            if (selected_file.isDirectory())
            {
              Object[] messageArguments = {selected_file.getAbsolutePath()};
              formatter.applyPattern(rbt.getString("message.selected_file_is_diectory.text"));
              JOptionPane.showMessageDialog(this, formatter.format(messageArguments), rbt.getString("Error.title"), JOptionPane.ERROR_MESSAGE);
              return;
            }
            
            // The persons parser checks the file before the importer touches the mandant.
            Parseable parser = new PersonsParser(rbt.getLocale());
            try
            {
              ParsersAnswer parsers_answer = parser.parse_input_file(selected_file);
              if (parsers_answer.have_errors() > 0)
              {
                String message = rbt.getString("message.import_is_imposible.text");
                ArrayList messages = parsers_answer.get_messages();
                for(int i=0; i < messages.size(); i++)
                {
                  message += (AbstractParserMessage)messages.get(i) + "\n";
                }
                JDialog_ImportMessages im = new JDialog_ImportMessages(this, message);
                im.setVisible(true);
              }
              else
              {
                Importer imp = new Importer(my_controll);
                // Success refreshes the persons tree and enables saving; a nonzero result shows
                // the importer's error text.
                if (imp.import_persons(selected_file) == 0)
                {
                  update_persons_tree();
                  activate_save_widgets(true);
                  JOptionPane.showMessageDialog(this, rbt.getString("message.persons_import_successful.text"), rbt.getString("Info.title"), JOptionPane.INFORMATION_MESSAGE);
                }
                else
                {
                  JDialog_ImportMessages im = new JDialog_ImportMessages(this, imp.get_error_message());
                  im.setVisible(true);
                }
              }                                             
            }
            catch (Exception x) { Logger.getLogger(MainWindow_2.class.getName()).log(Level.SEVERE, null, x); }
          }
          else if (selected_file != null)
          {
            Object[] messageArguments = {selected_file.getName()};
            formatter.applyPattern(rbt.getString("message.file_not_found.text"));
            JOptionPane.showMessageDialog(this, formatter.format(messageArguments), rbt.getString("Error.title"), JOptionPane.ERROR_MESSAGE);
          }
          
        }
      }
    }
  }
  
  

  private void mandant_new()
  {
    // Pending permission edits are settled first; cancelling that dialog ends the command.
    if (handle_relation_changes())
      return;
    
    String new_mname = null;
    
    // The prompt repeats until a name without / or \ is typed or the dialog is cancelled; the
    // previous input is prefilled, so "A/B" is warned about and offered again.
    while (true)
    {
      new_mname = JOptionPane.showInputDialog(this, rbt.getString("input.get_name_for_new_mandant.text"), new_mname);
      if (new_mname != null && new_mname.matches(".*[/\\\\]+.*"))
        JOptionPane.showMessageDialog(this, rbt.getString("message.illegal_charakters_in_mandant_name.text"), rbt.getString("Warning.title"), JOptionPane.WARNING_MESSAGE);
      else
        break;
    }
    if (new_mname != null)
    {
      // strip trailing file extensions
      String end = ".sec";
      // Repeated ".sec" suffixes are removed one by one: "Plant.sec.sec" becomes "Plant"; the
      // check is case-sensitive, so "Plant.SEC" stays, and ".sec" becomes empty and nothing is
      // created.
      while (new_mname.endsWith(end)) { new_mname = new_mname.substring(0, new_mname.length() - end.length()); }
    }
    if (new_mname != null && !(new_mname.length() == 0))
    {   
      try
      {
        // The current mandant is closed first; a nonzero result (cancel or failed save) stops
        // creation, and the read-only flag keeps a read-only mandant from being offered for
        // saving.
        if (close_for_open(my_controll.is_readonly_mode()) == 0)
        {        
          my_controll.open_new_mandant(new_mname);

          // Save As is enabled because the new mandant has no file yet.
          MainWindow_MenuBar.activate_save_as_widgets(true);

          Object[] messageArguments = {new_mname};
          formatter.applyPattern(rbt.getString("status_row.mandant_is_created.text"));
          MainWindow_StatusRow.setText(formatter.format(messageArguments));

          setTitle(my_title + " - " + my_controll.getMandantName());

          // The views are switched on before read-only mode is cleared for the new mandant.
          mandantView_on();
          my_controll.set_readonly_mode(false);
        }
      }
      catch (SECCORityException ex) 
      { 
        // On failure the status row names the mandant, the views are switched off and the
        // exception is shown.
        Object[] messageArguments = {new_mname};
        formatter.applyPattern(rbt.getString("status_row.mandant_creation_fails.text"));
        MainWindow_StatusRow.setText(formatter.format(messageArguments));
        deaktivateComponents();
        catchSECCORityException(ex);
      }
      catch (Exception ex) 
      { 
        Object[] messageArguments = {new_mname};
        formatter.applyPattern(rbt.getString("status_row.mandant_creation_fails.text"));
        MainWindow_StatusRow.setText(formatter.format(messageArguments));
        deaktivateComponents();
        JOptionPane.showMessageDialog(this, ex.toString(), "Exception", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * Errors while building or showing the code window are only printed to the console.
   */
  private void manage_cods()
  {
    try
    {
      CodeWindow cwd = new CodeWindow(this, my_controll);
      cwd.setVisible(true);
    }
    catch (Exception e) { e.printStackTrace(); }    
  }

  /**
   * Same pattern for the keys window: errors are only printed.
   */
  private void manage_keys()
  {
    try
    {
      KeysWindow kwd = new KeysWindow(this, my_controll);
      kwd.setVisible(true);
    }
    catch (Exception e) { e.printStackTrace(); }
  } 
  /**
   * Same pattern for the combicode window.
   */
  private void manage_combis()
  {
    try
    {
      CombicodeWindow cmbwd = new CombicodeWindow(this, my_controll);
      cmbwd.setVisible(true);
    }
    catch (Exception e) { e.printStackTrace(); }
  }  
  /**
   * The window is built with true as first argument, as load_transferdevice also does.
   */
  private void manage_masterkeys()
  {
    try
    {
      MasterKeysWindow mkw = new MasterKeysWindow(true, this, my_controll);
      mkw.setVisible(true);
    }
    catch (Exception e) { e.printStackTrace(); }
  }
  
  private void assign_medium(String cmd)
  {
    
    // Pending permission edits are settled before any medium dialog opens.
    if (handle_relation_changes())
      return;
    
    ArrayList<I_Person> list = JPanel_Persons.get_selected_persons();
    
    // Only exactly one selected person is handled; none or several do nothing.
    if (list != null && list.size() == 1)
    {    
      I_Person p = list.get(0);
      try
      {
        Mediable m = null;
        // For medium type 1 no medium is looked up, so m stays null and the assigner receives
        // null.
        if (p.get_medium_type().get() != 1)
          m = my_controll.get_persons_medium(p.get_ID());

        // A person whose medium is deactivated needs a confirmation before another medium is
        // assigned; an active medium needs none.
        if (!p.medium_is_deactivated() ||
            DialogHelper.ShowConfirmDialog(this, rbt.getString("confirm.do_you_want_assign_other_medium.text"), rbt.getString("confirm.do_you_want_assign_other_medium.title"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
        {
          // cmd is compared again to pick the matching assigner; the three calls get the same
          // person, old medium, frame and controller.
          if (cmd.equals(mwc.getString("assign_Key")))
            MainWindowAccessMediumAssigner.assign_key(p, m, this, my_controll);
          else if (cmd.equals(mwc.getString("assign_Code")))
            MainWindowAccessMediumAssigner.assign_code(p, m, this, my_controll);
          else if (cmd.equals(mwc.getString("assign_Combicode")))
            MainWindowAccessMediumAssigner.assign_combicode(p, m, this, my_controll);
        }      
      }
      catch (ModelException x) { x.printStackTrace(); }
    }
  }
  
  private void revoke_medium()
  {
    if (handle_relation_changes())
      return;
        
    ArrayList<I_Person> list = JPanel_Persons.get_selected_persons();
    
    // At least one selected person is needed; an empty selection does nothing.
    if ( list != null && list.size() > 0)
    {           
      boolean have_changes = false;
      boolean revoke = true;

      // The first pass only asks: each person with a deactivated medium raises a dialog, and any
      // No cancels revoking for everyone, though the remaining persons are still asked. Example:
      // two deactivated media and No on the first means nothing is revoked.
      for (I_Person p : list)
      {
        Mediable m = null;              
        if (p.get_medium_type().get() != 1 && p.medium_is_deactivated() &&
            DialogHelper.ShowConfirmDialog(this, rbt.getString("confirm.do_you_want_revoke_medium.text"), rbt.getString("confirm.do_you_want_revoke_medium.title"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
        {
          revoke = false;
        }
      }

      if (revoke)
      {
        for (I_Person p : list)
        {
          try
          {
            Mediable m = null;          
            // Persons with medium type 1 are skipped; each revoked medium marks that the views
            // need refreshing.
            if (p.get_medium_type().get() != 1)
            {
              m = my_controll.get_persons_medium(p.get_ID());
              my_controll.revoke_persons_medium(p.get_ID());
              have_changes = true;
            }
          }
          catch (ModelException x) { x.printStackTrace(); }
        }
      }
      // Views and save widgets are refreshed once, and only if at least one medium was revoked.
      if (have_changes)
      {
        update_persons_tree();
        update_locks_tree();
        update_lockgroups_tree();
        update_security_areas_tree_view();
        activate_save_widgets(true);
      }
    }
  }
  
  private void new_person()
  {
    try
    {
      // The limit is checked before the window opens. Example: with a maximum of 500, 499 persons
      // allow a new one and 500 show the warning with the maximum.
      if (my_controll.mandant_have_persons() < my_controll.get_max_amount_persons())
      {
        PersonWindow pw = new PersonWindow(this, my_controll);
        pw.setVisible(true);

        // The status row is refreshed after the person window returns so the counts include a
        // newly created person.
        Object[] messageArguments = {my_controll.mandant_have_persons(), my_controll.mandant_have_locks()};
        formatter.applyPattern(rbt.getString("status_row.mandant_have_persons_and_locks.text"));
        MainWindow_StatusRow.setText(" " + formatter.format(messageArguments));
      }
      else
      {
        Object[] messageArguments = {my_controll.get_max_amount_persons()};
        formatter.applyPattern(rbt.getString("message.max_amount_persons_already_reached.text"));        
        JOptionPane.showMessageDialog(this, formatter.format(messageArguments), rbt.getString("message.max_amount_persons_already_reached.title"), JOptionPane.WARNING_MESSAGE);
      }        
    } 
    catch (Exception e) { e.printStackTrace(); }
  }
  

    /**
     * the 'person copy' function.
     */
    private void person_copy()
    {
        // Pending permission edits are settled before copying; cancelling ends the command.
        if(handle_relation_changes()) return;
        
        TreePath[] tree_paths = this.JPanel_Persons.getSelectionPaths();
        // Copying needs exactly one selected path whose node is a person; anything else does
        // nothing.
        if(tree_paths != null && tree_paths.length == 1 && tree_paths[0].getLastPathComponent() instanceof TreeNode_Person)
        {
            try
            {
                I_Person p = ((TreeNode_Person)tree_paths[0].getLastPathComponent()).getPerson();
                // CopyPersonWindow receives the source person; the status row is refreshed after
                // it returns.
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
        
        // Properties open only for exactly one selected person.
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
            
                // The window gets the person and its medium, which is null for medium type 1.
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
            // Locks and security areas share one limit. Example: with a maximum of 100, 70 locks
            // plus 30 areas show the warning, while 70 plus 29 allow a new lock.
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
        // Exactly one selected row is needed.
        int[] selected_rows = this.JPanel_Locks.getSelectionRows();
        if(selected_rows.length != 1) return;
        
        TreePath tree_path = this.JPanel_Locks.getSelectionPath();
        // The relation-change check runs only once the selection is known to be a lock, so no
        // dialog appears for other nodes.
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
            // The lockgroup count is compared with the controller's maximum before the window
            // opens; at the limit a warning shows the maximum.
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
        // Exactly one selected row is needed before the node type is examined.
        int[] selected_rows = this.JPanel_LockGroups.getSelectionRows();
        if(selected_rows.length != 1) return;

        TreePath[] tree_paths = this.JPanel_LockGroups.getSelectionPaths();
        if(tree_paths != null && tree_paths.length == 1)
        {
            // A lock node opens the lock window, a lockgroup node opens the lockgroup window, and
            // other node types are ignored.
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
        // With nothing selected no confirmation appears.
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

                // The two lists stay index-aligned: entry i holds a lock and the group it sits
                // under, for example lock 7 under group 3 gives lockgroups[i]=3 and locks[i]=7;
                // selected group nodes themselves are ignored.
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
                // The check runs after the IDs are collected, so they come from the selection as
                // it was before any tree rebuild the commit triggers.
                if(this.handle_relation_changes())
                {
                    this.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
                    return;
                }
                for(int i = 0; i < locks.size(); i++)
                {
                    this.my_controll.delete_member_from_lockgroup(lockgroups.get(i), locks.get(i) );
                }
                // Trees, relations and the security-area usability are refreshed from the current
                // permissions, then focus returns to the lockgroups tree.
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
        // Security areas are offered only when the controller implements Controllable_1_1;
        // otherwise an error message explains they are not supported.
        if(this.my_controll instanceof Controllable_1_1)
        {
            try
            {
                // The window opens only if pending permission edits were committed or dropped.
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
        // Pending permission edits are settled first; the week-profiles window then works on the
        // controller directly.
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
        // Same guard before the lock-days window opens.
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
        // Pending permission edits are settled before the transfer device is prepared.
        if(this.handle_relation_changes())return;
        try
        {
            int need_keys;
            String quastion;
            // The controller is asked again after each master-key window, so the loop runs until
            // no more keys are needed; answering No ends the whole load. Example: 2 needed gives
            // the plural message, after creating one key the singular message follows.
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
            // With enough master keys they are assigned automatically; this can change the
            // mandant, so saving is enabled when it did.
            this.my_controll.auto_assign_masterkeys_to_locks_and_security_areas();
            if(this.my_controll.mandant_have_changes()) this.activate_save_widgets(true);
            LoadTransferDeviceWindow ltdw = new LoadTransferDeviceWindow(this, this.my_controll);
            // The wait cursor is reset before the transfer window is shown.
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
     * the 'view help' function: opens the help window.
     */
    private void view_help()
    {
        // die Hilfe zeigt JFrame_Help (I_HelpViewer.close_help schliesst sie)
        if (help == null)
            help = new JFrame_Help(this, this, my_controll.get_application_version_full(), rbt.getLocale());
        // One help window is reused while it exists; close_help clears it.
        help.setVisible(true);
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
        // Pending permission edits are settled before any membership changes; cancelling ends the
        // drop.
        if(this.handle_relation_changes()) return;
        System.out.println("*** 2");
        try
        {
            // Remembered for delete_members_from_lockgroup, which skips entries for this group;
            // the value stays set after this method returns and is 0 before the first call.
            this.destination_group_id = group_id;

            ArrayList<I_Lock> locksToAdd = new ArrayList<I_Lock>();
            ArrayList<I_Lock> locksToSkip = new ArrayList<I_Lock>();
            // The controller's precondition splits the given locks into those that may join the
            // group and those that are skipped.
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
            // When any lock is skipped, a dialog lists both groups of names; any answer but OK
            // cancels all additions, though the views below are still refreshed.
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
            
            // Membership is checked again before each add, so a lock already in the group or given
            // twice is not added twice.
            if(make_relations && locksToAdd.size() > 0)for(int i = 0; i < locksToAdd.size(); i++)
            {
                if(!this.my_controll.lock_is_member_of_lockgroup(group_id, locksToAdd.get(i).get_ID()))
                {
                    this.my_controll.add_member_to_lockgroup(group_id, locksToAdd.get(i).get_ID());
                }
            }
            System.out.println("*** 5");
            // Trees, relations and the security-area usability are refreshed even when nothing was
            // added.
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
        // The two arrays are index-aligned: lockgroups_IDs[i] is the group lock locks_arr[i] is
        // removed from.
        if(this.handle_relation_changes()) return;
        this.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
        try
        {
            for(int i = 0; i < locks_arr.length; i++)
            {
                // Entries for the group most recently passed to add_members_to_lockgroup are kept.
                // Example: destination 5, groups [5,8], locks [1,2] removes only lock 2 from group
                // 8.
                if(this.destination_group_id != lockgroups_IDs[i])
                {
                    this.my_controll.delete_member_from_lockgroup(lockgroups_IDs[i], locks_arr[i]);
                }
            }
            // Views are refreshed once after all removals, then focus returns to the lockgroups
            // tree.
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
        // Pending permission edits are settled before the confirmation is asked.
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
            // Each person is deleted on its own; a failure is printed and the loop goes on with
            // the next one.
            for(int i = 0; i < list.size(); i++)
            {
                try
                {
                    I_Person p = list.get(i);
                    this.my_controll.delete_person(p.get_ID());
                    // If the person shown in the table is deleted, the table is cleared so it does
                    // not show a removed person.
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
            // All trees and the security-area view are refreshed once after the loop, not per
            // person.
            this.update_persons_tree();
            this.update_locks_tree();
            this.update_lockgroups_tree();
            this.update_security_areas_tree_view();
            this.activate_save_widgets(true);
            this.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
            // The status row shows the new person and lock counts.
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
        
        // With nothing selected no confirmation appears.
        if(tree_paths != null && DialogHelper.ShowConfirmDialog(
            this,
            this.rbt.getString("confirm.do_you_want_delete_selected_locks.text"),
            this.rbt.getString("confirm.do_you_want_delete_selected_locks.title"),
            JOptionPane.YES_NO_OPTION
        ) == JOptionPane.YES_OPTION)
        {
            this.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
            ArrayList<Integer> lock_ids = new ArrayList<Integer>();
            // Only locks directly below the root count, so lock nodes shown further down the tree
            // are not deleted.
            for(int i = 0; i < tree_paths.length; i++)
            {
                // only locks directly below the tree root are taken
                if(tree_paths[i].getPathCount() == 2 && tree_paths[i].getLastPathComponent() instanceof TreeNode_Lock)
                {
                    Lock l = ((TreeNode_Lock)tree_paths[i].getLastPathComponent()).getLock();
                    lock_ids.add(l.get_ID());
                }
            }
            // Pending edits are settled after the IDs are collected, so a tree rebuild during the
            // commit cannot change what gets deleted.
            if(this.handle_relation_changes())
            {
                this.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
                return;
            }
            // Each deleted lock is reported to the permissions panel as a LockableIndex with type
            // code 1; a failed deletion is printed and the loop continues.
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
            // The relations view is refreshed first, then the trees and the security-area view.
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

/** menue-item delete locks/lockgroups pressed
  * only the selected lockgroups are collected and deleted, locks are not collected from the selection.
  */
public void delete_locks_and_lockgroups()
{
	TreePath[] tree_paths;
	ArrayList<Integer> lock_ids, lockgroup_ids;
	int i;
	
	// Only the lockgroups tree's selection is read; nothing selected means no confirmation.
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

				// Only lockgroup nodes add an ID; selected lock nodes add nothing.
				for (i = 0; i < tree_paths.length; i++)
				{
					if (tree_paths[i].getLastPathComponent() instanceof TreeNode_LockGroup)
						lockgroup_ids.add(((TreeNode_LockGroup)tree_paths[i].getLastPathComponent()).getLockGroup().get_ID());
				}

				// abort when handle_relation_changes() returns true
				if (handle_relation_changes())
					return;

				// Lock IDs are reported with type code 1 and lockgroup IDs with type code 2.
				LockableType type = LockableType.getInstance((byte)1);

				for (i = 0; i < lock_ids.size(); i++)
				{
					my_controll.delete_lock(lock_ids.get(i).intValue());
					JPanel_PersonRelations.lockable_deleted(new LockableIndex(lock_ids.get(i).intValue(), type));
				}

				type = LockableType.getInstance((byte)2);

				// All deletions share one try block, so an exception stops the remaining deletions
				// and the refresh below.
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

				// The status row shows the new person and lock counts after the refresh.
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
	// The permissions panel keeps the copied relations; mandantView_on clears them with
	// clear_relations_to_copy.
	JPanel_PersonRelations.copy_person_lock_permissions();
}

private void paste_person_lock_permissions()
{
	try
	{
		// After a paste the security-area usability is recomputed from the table's permissions.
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

/**
 * Forwards a changed permission to the permissions panel without refreshing other views.
 */
@Override public void permission_data_changed(I_Personable_Lockable_Permission permission) { JPanel_PersonRelations.permission_data_changed(permission); }

/** Deletes the permissions in JPanel_PersonRelations and updates the security areas usability view.
  */
@Override public void delete_permissions()
	{ JPanel_PersonRelations.delete_permissions();
	  // The security-area usability is recomputed after the permissions panel deletes its selected
	  // permissions.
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
		// With at least one security area both panels are shown and three dividers set; with none
		// both panels are hidden and only the locks divider moves.
		if (my_controll.mandant_have_security_areas() > 0)
		{
			// view security area panels
			JPanel_PersonSecurityAreasRelations.setVisible(true);
			JPanel_AlarmLocksTree.setVisible(true);

			// set dividers
			JSplitPane_Locks.setDividerLocation(JSplitPane_Locks.getMaximumDividerLocation() / 3 + 70);
			// Example with a maximum of 600 for each split: locks 600/3+70=270, relations
			// (int)(600/1.5)+55=455, lockgroups 600/2+20=320.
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
	// Errors are printed and then shown with catchSECCORityException.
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
		// Only a shown person is viewed; with a group selected or nothing shown the security-area
		// panel is left as it is, and errors are only printed.
		if (JPanel_PersonRelations.get_relations_person() != null)
			JPanel_PersonSecurityAreasRelations.view_relations(new PersonableIndex(JPanel_PersonRelations.get_relations_person().get_ID(), PersonableType.getInstance((byte)1) ), JPanel_PersonRelations.get_permissions());
	}
	catch (SECCORityException e) { e.printStackTrace(); }
}

/** Updates the usability view of JPanel_PersonSecurityAreasRelations.
  */
public void update_security_areas_relations_usability_view()
{
	// Errors are printed and shown with catchSECCORityException.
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
	// A SECCORityException is shown in the error dialog; any other exception is printed and shown
	// as plain text.
	try { JPanel_PersonRelations.view_person_relations(); }
	catch (SECCORityException ex1) { catchSECCORityException(ex1); }
	catch (Exception ex2)
	{
		ex2.printStackTrace();
		JOptionPane.showMessageDialog(this, ex2.toString(), "Exception", JOptionPane.ERROR_MESSAGE);
	}
}

/**
 * Clears the table only; the person or group stored in the panel is reset separately by callers.
 */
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

	// The dialog starts in the last used directory, or the default mandants folder if that is
	// unusable.
	path = get_last_opened_path();
	jfc_wnd = new JFileChooserUNC(path, rbt.getLocale());
	jfc_wnd.setDialogTitle(rbt.getString("JFileChooser.save_as.title"));
	jfc_wnd.setFileFilter(my_controll.get_SEC_FileFilter());

	// The proposed file name is "<mandant name>.sec".
	jfc_wnd.setSelectedFile(new File(new StringBuilder(String.valueOf(my_controll.getMandantName())).append(".sec").toString()) );

	try { UIManager.setLookAndFeel(lf); }
	catch (UnsupportedLookAndFeelException ex) { ex.printStackTrace(); }

	// Each rejected choice reopens the dialog; only cancel returns false and only a successful
	// save returns true.
	while (true)
	{
		option = jfc_wnd.showSaveDialog(this);

		if (option != JFileChooser.APPROVE_OPTION)
			return false;

		// The directory is remembered as soon as a file is approved, even if saving later fails.
		my_controll.setSKMProperty("last_opened.path.01", jfc_wnd.getCurrentDirectory().getPath());

		selected_file = jfc_wnd.getSelectedFile();

		// \ and / are the illegal filename characters under windows so disallow it
		if (selected_file.getName().matches(".*[/\\\\]+.*"))
		{ JOptionPane.showMessageDialog(this, rbt.getString("message.illegal_charakters_in_mandant_name.text"), rbt.getString("Warning.title"), JOptionPane.WARNING_MESSAGE); continue; }

		newFilePath = selected_file.getParent();
		newFileName = selected_file.getName();

		// Extension examples: "Plant" becomes "Plant.sec", "Plant." becomes "Plant.sec", and
		// "Plant.SEC" is kept because the check is case-insensitive.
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

		// An existing target needs a confirmation; No reopens the dialog.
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
				// Opening in append mode tests writing without touching existing content; it
				// creates the file if absent, and a failure or a non-writable file reopens the
				// dialog.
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
				// After a successful save the save widgets are switched off, and the status row
				// and title show the saved mandant.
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
		// Returns true only when the controller saved; errors are shown and false is returned,
		// which atClose, close_for_open and the imports treat as abort.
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
	// Each image is optional: a missing resource or an interrupted load leaves that icon unset.
	// The setters are static, so the icons apply to every renderer and column model.
	ImageIcon ii;
	
	// window icon
	ii = getImage("/resources/SECCOR.gif"); if (ii != null) jf.setIconImage(ii.getImage());	
	
	// Image for deactivated check boxes in the relations columns.
	ii = getImage("/resources/deact_cb.JPG");
	if (ii != null) Relations_ColumnModel.set_image_deactivated_cb(ii);

	// top node icons
	ii = getImage("/resources/Folder-closed_16.gif");
	// The same closed-folder image is used for the top nodes of the persons, locks and alarm-locks
	// trees.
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
		// The person-groups tree has no panel setter, so its UI is cast to BasicTreeUI, which
		// works only when the look-and-feel's tree UI extends it.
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
	// Persons without a medium, with a medium, disabled persons, groups and major groups each get
	// their own image.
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
	// The door image serves both the locks tree and the permission column header.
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
	// The plain door image is reused for deactivated, modified and feedback-needed locks.
	if (ii != null) PersonRelations_ColumnModel.set_deactivated_lock_icon(ii);
		
	// lock data modified
	ii = getImage("/resources/Door_16.gif");
	if (ii != null) Locks_TreeCellRenderer.set_locksDataModifiedIcon(ii);

	// lock needs feedback
	ii = getImage("/resources/Door_16.gif");
	if (ii != null) Locks_TreeCellRenderer.set_needFeedbackFromLockIcon(ii);
	
	// lockgroup
	ii = getImage("/resources/DoorGroup_16.gif");
	// Lockgroups share one image in the tree and in the permission columns, also for the
	// deactivated state.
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
	// Arrow images for the add and remove buttons of the security-areas window.
	if (ii != null) SecurityAreasWindow.set_addIcon(ii);
	
	// security areas window sub icon
	ii = getImage("/resources/Arrow_12_16.gif");
	if (ii != null) SecurityAreasWindow.set_subIcon(ii);
		
	// security area
	ii = getImage("/resources/EMA_16.gif");
	if (ii != null) LocksWithEMA_TreeCellRenderer.set_security_area_icon(ii);
	
	// copy, paste and delete permissions icons of JPanel_PersonRelations
	ii = getImage("/resources/Copy_16.gif");
	// Copy, paste and delete images for the permissions panel buttons.
	if (ii != null) JPanel_PersonRelations.set_copy_icon(ii);

	ii = getImage("/resources/Paste_16.gif");
	if (ii != null) JPanel_PersonRelations.set_paste_icon(ii);

	ii = getImage("/resources/Delete_16.gif");
	if (ii != null) JPanel_PersonRelations.set_delete_icon(ii);
}

    /**
     * liefert ein Icon zurueck, entweder ein ImageIcon oder null, wenn
     * zur angebenen stelle kein Bild gefunden wird
     */
    private ImageIcon getImage(String location) {
        // A leading slash makes the path relative to the classpath root, not to this package.
        URL imgurl = MainWindow_2.class.getResource(location);
        if(imgurl != null) {
            Image image = getToolkit().getImage(imgurl);
            // The tracker waits until the image is fully loaded, so the ImageIcon has its final
            // size; an interrupt returns null and the caller skips that icon.
            MediaTracker mt = new MediaTracker(this);
            mt.addImage(image, 0);

            try {
                mt.waitForAll();
            } catch (InterruptedException ie) {
                ie.printStackTrace();
                return null;
            }

            return new ImageIcon(image);
        } else
            return null;
    }

    // <editor-fold defaultstate="collapsed" desc=" --- deaktivateComponents(): --- ">
    /**
     * Deaktiviert die Komponenten der MainWindow (wenn ein anderes Mandant 
     * geladen wird)
     */
    private void deaktivateComponents() {
        // Every panel is switched off and the shown relations cleared, so no data of the previous
        // mandant stays visible.
        JPanel_Persons.deactivateComponents();

        JPanel_Locks.deactivateComponents();


        JPanel_LockGroups.deaktivateComponents();

        // A null model empties the groups tree until mandantView_on builds a new one.
        JTree_PersonGroups.setVisible(false);
        JTree_PersonGroups.setModel(null);

        JPanel_PersonRelations.deaktivateComponents();

        clear_person_relations_view();
        
        JPanel_AlarmLocksTree.view_off();
        
        JPanel_PersonSecurityAreasRelations.view_off();

        //PersonsTable
        JPanel_Persons.view_off();

        // Both security-area panels are hidden until update_security_areas_tree_view shows them
        // again.
        JPanel_PersonSecurityAreasRelations.setVisible(false);
        JPanel_AlarmLocksTree.setVisible(false);

        //MenuItems deaktivieren
        MainWindow_MenuBar.set_activated(false);
        MainWindow_ToolBar.set_activated(false);
    }
// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" *** open_mandant() ***">
    private String get_last_opened_path() {
        // Falls back to "<base path>/mandants" when the stored path is empty, missing, not a
        // directory or unreadable.
        String path = my_controll.getSKMProperty("last_opened.path.01", "");
        if ((path == null)
            || (path.length() == 0)
            || !(new File(path).exists())
            || !(new File(path).isDirectory())
            || !(new File(path).canRead())) {
            path = my_controll.getStammpfad() +
                    System.getProperty("file.separator") +
                    "mandants";
        }

        return path;
    }
    
    /**
     * Oeffnet ein Mandanten, wobei vorher das aktuelle Mandant geschlossen wird
     */
    private void open_mandant() {
        //System-LookAndFeel fuer den JFileChooser setzen
        LookAndFeel lf = UIManager.getLookAndFeel();

        // The chooser is built under the system look-and-feel, and the previous one is restored
        // right after.
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (InstantiationException ex) {
            ex.printStackTrace();
        } catch (UnsupportedLookAndFeelException ex) {
            ex.printStackTrace();
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        }

        String path = this.get_last_opened_path();
        JFileChooser jfc_wnd = new JFileChooser(path);
        jfc_wnd.setDialogTitle(MainWindow_2.rbt.getString("JFileChooser.open.title"));
        jfc_wnd.setFileFilter(this.my_controll.get_SEC_FileFilter());

        //Mit dem vorherigen LookAndFeel weiterarbeiten
        try {
            UIManager.setLookAndFeel(lf);
        } catch (UnsupportedLookAndFeelException ex) {
            ex.printStackTrace();
        }

        // The directory is remembered when a file is approved, before the file itself is checked.
        if (jfc_wnd.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            this.my_controll.setSKMProperty("last_opened.path.01",
                    jfc_wnd.getCurrentDirectory().getPath());
            File selected_file = jfc_wnd.getSelectedFile();

            this.open_mandant(selected_file);
        }
    }

    /**
     * An empty slot gives new File(""), which does not exist, so open_mandant shows its
     * file-not-found message.
     */
    private void open_recent_mandant(int nr) {
        File f = new File(this.my_controll.
                getSKMProperty("last_opened_mandant.0" + nr, ""));
        this.open_mandant(f);
    }

    private void open_mandant(File selected_file) {
        // The read-only state of the mandant open so far is kept before the checks below change
        // it, so close_for_open judges the old mandant.
        boolean was_opened_as_readonly = my_controll.is_readonly_mode();

        if ((selected_file != null) && (selected_file.exists())) {
            // The second dot-separated token decides: "site.lck" and "site.lck.old" are refused,
            // "site.sec" passes, and a name without dots passes.
            StringTokenizer st = new StringTokenizer(selected_file.getName(), ".");
            st.nextToken();
            if (st.hasMoreTokens() &&
                    st.nextToken().compareTo("lck") == 0) {
                //Sperrdateien (.lck) werden nicht geoeffnet
                Object[] messageArguments = {selected_file.getAbsolutePath()};
                MainWindow_2.formatter.applyPattern(MainWindow_2.rbt.getString("message.try_to_open_mandant_with_lck_extension.text"));
                javax.swing.JOptionPane.showMessageDialog(this,
                        MainWindow_2.formatter.format(messageArguments),
                        MainWindow_2.rbt.getString("message.try_to_open_mandant_with_lck_extension.title"),
                        javax.swing.JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            //ueberpruefen ob Rechte so vergeben sind, das mindestens read moeglich ist!
            int answ = 2;
            try {
                // Opening a stream is the read test; a failure shows the path and aborts.
                new FileInputStream(selected_file);
            } catch (Exception e) {
                //kein read moeglich!
                Object[] messageArguments = {selected_file.getAbsolutePath()};
                MainWindow_2.formatter.applyPattern(MainWindow_2.rbt.getString("message.you_havent_read_permissions.text"));
                javax.swing.JOptionPane.showMessageDialog(this,
                        MainWindow_2.formatter.format(messageArguments),
                        MainWindow_2.rbt.getString("message.you_havent_read_permissions.title"),
                        javax.swing.JOptionPane.ERROR_MESSAGE);
                return;
            }

            //hat read, ueberprufen ob noch write moeglich ist...
            try {
                // Read-write mode needs a writable file and a directory where a temporary "skm"
                // file can be created and deleted; otherwise the user may accept read-only mode or
                // abort.
                new FileOutputStream(selected_file, true);
                if(!selected_file.canWrite())
                    throw new Exception();
                //hat write, ueberpruefen ob im Verzeichnis geschrieben werden darf
                try {
                    //versuchen eine temporaere Datei anzulegen
                    File f = File.createTempFile("skm", null, new File(selected_file.getParent()));
                    if (f != null) {
                        f.delete();
                    }
                    my_controll.set_readonly_mode(false);
                } catch (Exception e) {
                    Object[] messageArguments = {selected_file.getParent()};
                    MainWindow_2.formatter.applyPattern(MainWindow_2.rbt.getString("confirm.mandantpath_is_readonly.text"));
                    answ = DialogHelper.ShowConfirmDialog(this,
                            MainWindow_2.formatter.format(messageArguments),
                            MainWindow_2.rbt.getString("confirm.mandantpath_is_readonly.title"),
                            JOptionPane.YES_NO_OPTION);
                    if (answ != JOptionPane.YES_OPTION) {
                        return;
                    } else {
                        my_controll.set_readonly_mode(true);
                    }
                }
            } catch (Exception e) {
                Object[] messageArguments = {selected_file.getAbsolutePath()};
                MainWindow_2.formatter.applyPattern(MainWindow_2.rbt.getString("confirm.mandantfile_is_readonly.text"));
                answ = DialogHelper.ShowConfirmDialog(this,
                        MainWindow_2.formatter.format(messageArguments),
                        MainWindow_2.rbt.getString("confirm.mandantfile_is_readonly.title"),
                        JOptionPane.YES_NO_OPTION);
                if (answ != JOptionPane.YES_OPTION) {
                    return;
                } else {
                    my_controll.set_readonly_mode(true);
                }
            }

            // The lock check runs only in read-write mode; if another lock file exists the user
            // opens read-only or aborts.
            if (!my_controll.is_readonly_mode()) {
                //ob Mandant schon gesperrt ist checken!
                File lockfile = my_controll.mandantfile_is_locked(selected_file);
                if (lockfile != null) {
                    Object[] messageArguments = {selected_file.getAbsolutePath(),
                        lockfile.getAbsolutePath()};
                    MainWindow_2.formatter.applyPattern(MainWindow_2.rbt.getString("confirm.mandantfile_is_locked.text"));
                    answ = DialogHelper.ShowConfirmDialog(this,
                            MainWindow_2.formatter.format(messageArguments),
                            MainWindow_2.rbt.getString("confirm.mandantfile_is_locked.title"),
                            JOptionPane.YES_NO_OPTION);
                    if (answ != JOptionPane.YES_OPTION) {
                        return;
                    } else {
                        my_controll.set_readonly_mode(true);
                    }
                }
            }
            

            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            try {
                //Mandant schliessen wenn eines geladen ist!
                if (close_for_open(was_opened_as_readonly) == 0) {
                    // The lock file is taken only after the previous mandant is closed; every
                    // later abort path calls remove_mandantfiles_lock to release it.
                    my_controll.lock_mandantfile(selected_file);

                    // Views, status row and title are reset before the new data is loaded.
                    this.deaktivateComponents();
                    //Statusbar:
                    MainWindow_StatusRow.setText("");

                    //Title setzen
                    this.setTitle(my_title);

                    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                    //2: Passwort wird benoetigt
                    if (my_controll.open_mandant(
                            selected_file, "sa", "", null) == 2) {
                        //Passwort erfragen...
                        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        // A result of 2 asks for a password: Cancel or an empty password releases
                        // the lock and aborts, then the open is repeated with the password and a
                        // result of 3 reports it wrong.
                        String passwd = "";

                        PasswordPanel pswd_panel = new PasswordPanel(MainWindow_2.rbt.getLocale());

                        JOptionPane jop = new JOptionPane(pswd_panel,
                                javax.swing.JOptionPane.PLAIN_MESSAGE,
                                javax.swing.JOptionPane.OK_CANCEL_OPTION, null,
                                new String[]{MainWindow_2.rbt.getString("OK_Button.text"),
                                    MainWindow_2.rbt.getString("Cancel_Button.text")});

                        JDialog dialog = jop.createDialog(this, MainWindow_2.rbt.getString("JDialog.password_input.title"));

                        dialog.setVisible(true);

                        // equals on the OK text is null-safe, so closing the dialog without a
                        // button also counts as cancel.
                        if (!MainWindow_2.rbt.getString("OK_Button.text").equals(jop.getValue())) {
                            my_controll.remove_mandantfiles_lock();
                            return;
                        }
                        passwd = pswd_panel.get_password();

                        if (passwd == null ||
                                passwd.length() == 0) {
                            javax.swing.JOptionPane.showMessageDialog(this,
                                    MainWindow_2.rbt.getString("message.you_havent_get_a_password.text"),
                                    MainWindow_2.rbt.getString("message.you_havent_get_a_password.title"),
                                    javax.swing.JOptionPane.INFORMATION_MESSAGE);
                            my_controll.remove_mandantfiles_lock();
                            return;
                        }
                        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                        //3: Passwort ist falsch
                        if (my_controll.open_mandant(
                                selected_file, "sa", "", passwd) == 3) {
                            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                            javax.swing.JOptionPane.showMessageDialog(this,
                                    MainWindow_2.rbt.getString("message.password_is_wrong.text"),
                                    MainWindow_2.rbt.getString("message.password_is_wrong.title"),
                                    javax.swing.JOptionPane.ERROR_MESSAGE);
                            my_controll.remove_mandantfiles_lock();
                            return;
                        }

                    }


                    //Statusbar
                    Object[] messageArguments = {my_controll.getMandantName(),
                        my_controll.mandant_have_persons(),
                        my_controll.mandant_have_locks()};
                    // The status row shows the mandant name with its person and lock counts.
                    MainWindow_2.formatter.applyPattern(MainWindow_2.rbt.getString("status_row.mandant_loaded.text"));
                    MainWindow_StatusRow.setText(MainWindow_2.formatter.format(messageArguments));

                    //Title setzen
                    this.setTitle(this.my_title + " - " + my_controll.getMandantName() +
                            (this.my_controll.is_readonly_mode() ? (" (" +
                            MainWindow_2.rbt.getString("readonly.text") + ")") : ""));

                    //Recent Menu setzen
                    this.update_recent_files_menu(selected_file);

                    // A non-null creator version means the mandant was converted: the user is
                    // told, saving is enabled and locks that need new addresses are listed with
                    // mode 0.
                    String creator_version = this.my_controll.mandant_was_imported();
                    if (creator_version != null) {
                        //Hinweis, dass der Mandant in die neuere Version konvertiert wurde

                        messageArguments = new Object[]{creator_version};
                        MainWindow_2.formatter.applyPattern(MainWindow_2.rbt.getString("message.mandant_converted_to_newer_version.text"));
                        javax.swing.JOptionPane.showMessageDialog(this,
                                MainWindow_2.formatter.format(messageArguments),
                                MainWindow_2.rbt.getString("message.mandant_converted_to_newer_version.title"),
                                javax.swing.JOptionPane.INFORMATION_MESSAGE);

                        activate_save_widgets(true);
                        //Locks anzeigen, die neu adressiert werden sollten...
                        ArrayList locks_to_readress = my_controll.mandant_have_locks_to_readress();
                        if ((locks_to_readress != null) &&
                                (locks_to_readress.size() > 0)) {
                            JDialog_LocksToHandle ltr = new JDialog_LocksToHandle(this, locks_to_readress,
                                    MainWindow_2.rbt.getLocale(), 0);
                            ltr.setVisible(true);
                        }
                    }
                    // Locks that must be reloaded with data are listed with mode 1, whether or not
                    // the mandant was converted.
                    ArrayList locks_to_reload_with_data = this.my_controll.get_locks_to_reload_with_data();
                    if ((locks_to_reload_with_data != null) &&
                            (locks_to_reload_with_data.size() > 0)) {
                        JDialog_LocksToHandle ltr = new JDialog_LocksToHandle(this, locks_to_reload_with_data,
                                MainWindow_2.rbt.getLocale(), 1);
                        ltr.setVisible(true);
                    }

                    //Bei Revision kleiner als 252 etwaige Mehrfachcodenamen
                    //zusammenfuehren:
                    if (Integer.parseInt(my_controll.get_application_revision()) < 252) {
                        // Duplicate code names are merged only when the application revision
                        // parses below 252; a non-numeric revision throws and reaches the generic
                        // handler.
                        my_controll.handle_multiple_codenames();
                    }

                    //einschalten aller Views
                    this.mandantView_on();

                    // A mandant that already has unsaved changes after loading gets its save
                    // widgets enabled.
                    if (my_controll.mandant_have_changes()) {
                        //Mandant hat Aenderungen, Speichern ermoeglichen
                        activate_save_widgets(true);
                    }
                }//else: Abbrechen gedrueckt
            } catch (SECCORityException ex) {
                // If the mandant did not get opened, the views are switched off and the lock file
                // released; an opened mandant stays as it is.
                this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                if (!my_controll.mandant_is_opened()) {
                    this.deaktivateComponents();
                    my_controll.remove_mandantfiles_lock();
                }

                // Two known message keys get their own dialogs; every other SECCORityException
                // goes to the generic error dialog.
                if (ex.getMessage().equals("mandants_version_is_newer_as_model")) {
                    //Mandantversion > ModelVersion

                    String message = ex.get_description(this.getLocale());
                    message += MainWindow_2.rbt.getString("message.use_newer_programm_version.text");

                    int message_type = JOptionPane.INFORMATION_MESSAGE;
                    String title = MainWindow_2.rbt.getString("Info.title");

                    JOptionPane.showMessageDialog(this, message, title, message_type);

                } else if (ex.getMessage().equals("security_area_have_to_match_relations")) {
                    String message = MainWindow_2.rbt.getString("message.ae_have_to_mach_relations.text");
                    int message_type = JOptionPane.ERROR_MESSAGE;
                    String title = MainWindow_2.rbt.getString("Error.title");

                    JOptionPane.showMessageDialog(this, message, title, message_type);
                }
                else {
                    this.catchSECCORityException(ex);
                    ex.printStackTrace();
                }
            } catch (Exception ex) {
                this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                if (!my_controll.mandant_is_opened()) {
                    this.deaktivateComponents();
                    my_controll.remove_mandantfiles_lock();
                }
                ex.printStackTrace();
                javax.swing.JOptionPane.showMessageDialog(this,
                        ex.toString(),
                        MainWindow_2.rbt.getString("Error.title"),
                        javax.swing.JOptionPane.ERROR_MESSAGE);
            }
            // Every path through the existing-file branch resets the cursor and returns here.
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return;
        }
        //Die ausgewaehlte Datei konnte nicht gefunden werden...
        if (selected_file != null) {
            // For a missing file the views are switched off only if no mandant is open, then the
            // name is reported.
            if (!my_controll.mandant_is_opened()) {
                this.deaktivateComponents();
            }
            Object[] messageArguments = {selected_file.getName()};
            MainWindow_2.formatter.applyPattern(MainWindow_2.rbt.getString("message.file_not_found.text"));
            javax.swing.JOptionPane.showMessageDialog(this,
                            MainWindow_2.formatter.format(messageArguments),
                            MainWindow_2.rbt.getString("Error.title"),
                            javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }

    private void update_recent_files_menu(File file) throws IOException {
        // Example: slots [A,B,C,D] and opening C gives [C,A,B,D]; opening E gives [E,A,B,C,D],
        // trimmed to [E,A,B,C].
        ArrayList<String> rf = new ArrayList<String>();
        String s;

        int i;
        for (i = 1; i < 5; i++) {
            s = this.my_controll.getSKMProperty(
                    "last_opened_mandant.0" + i, "");
            if (s != null && s.length() > 0) {
                rf.add(s);
            }
        }
        for (i = rf.size() - 1; i >= 0; i--) {
            // Canonical paths let different spellings of one file count as the same entry; an
            // IOException reaches open_mandant's catch block.
            if (((String) rf.get(i)).equals(file.getCanonicalPath())) {
                rf.remove(i);
            }
        }
        rf.add(0, file.getCanonicalPath());
        if (rf.size() > 4) {
            rf.remove(4);
        }
        // Only slots up to the list size are written; the menu is rebuilt from the same list.
        this.my_controll.setSKMProperty("last_opened_mandant.01", (String) rf.get(0));
        if (rf.size() > 1) {
            this.my_controll.setSKMProperty("last_opened_mandant.02", (String) rf.get(1));
        }
        if (rf.size() > 2) {
            this.my_controll.setSKMProperty("last_opened_mandant.03", (String) rf.get(2));
        }
        if (rf.size() > 3) {
            this.my_controll.setSKMProperty("last_opened_mandant.04", (String) rf.get(3));
        }
        //das RecentMandant Menu wird neu erstellt
        MenuBar.init_recent_mandant_files_menu(rf);
    }
// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" --- close_for_open(): --- ">
    /**
     * Schliesst das Mandant und setzt den View auf Anfang zurueck
     */
    private int close_for_open(boolean was_opened_as_readonly) {
        //Mandant schliessen
        int answ = 1;

        // answ starts at 1, the NO value, so a read-only or unchanged mandant closes without a
        // prompt; YES is 0, and cancel or closing the dialog fall to the default branch and return
        // 1.
        if (!was_opened_as_readonly && my_controll.mandant_have_changes()) {
            Object[] messageArguments = {my_controll.getMandantName()};
            MainWindow_2.formatter.applyPattern(MainWindow_2.rbt.getString("confirm.save_changes.text"));
            answ = DialogHelper.ShowConfirmDialog(this, MainWindow_2.formatter.format(messageArguments),
                    "", JOptionPane.YES_NO_CANCEL_OPTION);
        }

        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            switch (answ) {
                case 0:////Yes
                    //Mandant soll gespeichert werden...
                    if ((my_controll.mandant_is_new())) {
                        // A cancelled or failed save returns 1 and keeps the current mandant open.
                        if (this.save_mandant_as() == false) {
                            return 1;
                        } else {
                            this.my_controll.close_mandant();
                        }
                    } else {
                        if (this.save_mandant() == false) {
                            return 1;
                        } else {
                            this.my_controll.close_mandant();
                        }
                    }
                        // After closing, finalization and garbage collection are requested before
                        // 0 is returned.
                        Runtime.getRuntime().runFinalization();
                        System.gc();
                    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    return 0;
                

                case 1: ////NO
                    // The NO path closes only if a mandant is open, switching off save widgets and
                    // the relation views.
                    if (my_controll.mandant_is_opened()) {
                        this.activate_save_widgets(false);
                        this.my_controll.close_mandant();
                        this.mandantView_off();
                    }
                        Runtime.getRuntime().runFinalization();
                        System.gc();
                    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    return 0;
                default:
                //case cancel..
                    break;
            }
        } catch (SECCORityException e1) {
            // An error while closing is shown and 1 is returned, so the caller does not open
            // another mandant.
            this.catchSECCORityException(e1);
        } catch (Exception e2) {
            e2.printStackTrace();
            javax.swing.JOptionPane.showMessageDialog(this, e2.toString(), "Exception", javax.swing.JOptionPane.ERROR_MESSAGE);
        }
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        return 1;
    }
// </editor-fold>

    /* Laedt den Mandant bzw. aktualisiert dessen Auflistung */
    private void mandantView_on() {
        List personMajorGroupsList = null;

        // Copied relations are cleared before the new mandant's data is shown.
        JPanel_PersonRelations.clear_relations_to_copy();

        try {
            this.JPanel_Persons.view_on();
        } catch (SECCORityException e1) {
            catchSECCORityException(e1);

        } catch (Exception e2) {

            e2.printStackTrace();
            javax.swing.JOptionPane.showMessageDialog(this, e2.toString(), "Exception", javax.swing.JOptionPane.ERROR_MESSAGE);
        }

        try {
            // If the major groups cannot be read the list stays null, and the groups tree and the
            // locks panel are skipped below.
            personMajorGroupsList = this.my_controll.get_list_of_personMajorGroups();
        } catch (SECCORityException e1) {
            catchSECCORityException(e1);

        } catch (Exception e2) {

            e2.printStackTrace();
            javax.swing.JOptionPane.showMessageDialog(this, e2.toString(), "Exception", javax.swing.JOptionPane.ERROR_MESSAGE);
        }


        //Personen
        if (personMajorGroupsList != null) {
            //Baumwurzel setzen
            DefaultMutableTreeNode PersonGroupsTreeRoot = new DefaultMutableTreeNode(
                    MainWindow_2.rbt.getString("PersonGroups.TreeRoot.text"));
            //Einsetzen in Model des Baumes
            DefaultTreeModel PersonGroupsTreeModel = new DefaultTreeModel(PersonGroupsTreeRoot);
            // The groups tree gets a new model with a root node labelled from the bundle.
            JTree_PersonGroups.setModel(PersonGroupsTreeModel);

            ((JTree_PersonGroups) JTree_PersonGroups).set_controll(my_controll);

            // An empty list gives one placeholder node written as "<text>" so the tree is not
            // blank.
            if (!personMajorGroupsList.isEmpty()) {
                for (Iterator iterator = personMajorGroupsList.iterator(); iterator.hasNext();) {
                    try {
                        // Each major group becomes a node appended at the end of the root; a
                        // failure is shown and the loop goes on with the next group.
                        DefaultMutableTreeNode personMajorGroup =
                                new TreeNode_PersonMajorGroup(
                                (PersonMajorGroup) iterator.next(), MainWindow_2.rbt.getLocale());
                        //Einsetzen in Model des Baumes
                        PersonGroupsTreeModel.insertNodeInto(
                                personMajorGroup,
                                PersonGroupsTreeRoot,
                                PersonGroupsTreeRoot.getChildCount());
                    } catch (Exception e) {
                        e.printStackTrace();
                        javax.swing.JOptionPane.showMessageDialog(this, e.toString(),
                                "Exception", javax.swing.JOptionPane.ERROR_MESSAGE);
                    }
                }

            } else {
                //Knoten wenn leer...
                PersonGroupsTreeModel.insertNodeInto(new DefaultMutableTreeNode(
                        "<" + MainWindow_2.rbt.getString("PersonGroups.empty_node.text") + ">"),
                        PersonGroupsTreeRoot,
                        PersonGroupsTreeRoot.getChildCount());
            }
            //fuer Expand des Baumes Path zu Root bekommen
            TreeNode[] tree_path = PersonGroupsTreeModel.getPathToRoot(PersonGroupsTreeRoot);
            //Baum zusammenbauen..
            JTree_PersonGroups.expandPath(new TreePath(tree_path));
            // The root path is expanded before the tree is made visible again.
            JTree_PersonGroups.setVisible(true);
            try {
                // The locks panel is switched on only when the major groups could be read.
                JPanel_Locks.view_on();
            } catch (SECCORityException e1) {
                catchSECCORityException(e1);
            } catch (Exception e2) {
                e2.printStackTrace();
                javax.swing.JOptionPane.showMessageDialog(this, e2.toString(), "Exception", javax.swing.JOptionPane.ERROR_MESSAGE);
            }
        }
        try {
            // The lockgroups panel and the alarm-locks tree are switched on independently, each
            // reporting its own errors.
            JPanel_LockGroups.view_on();
        } catch (SECCORityException e1) {
            catchSECCORityException(e1);
        } catch (Exception e2) {
            e2.printStackTrace();
            javax.swing.JOptionPane.showMessageDialog(this, e2.toString(), "Exception", javax.swing.JOptionPane.ERROR_MESSAGE);
        }

        /* -- view_on for JPanel_PersonSecurityAreasRelations :
         * -- kommt danach! */
        try {
            this.JPanel_AlarmLocksTree.view_on();
        } catch (Exception e) {
            e.printStackTrace();
            javax.swing.JOptionPane.showMessageDialog(this, e.toString(), "Exception", javax.swing.JOptionPane.ERROR_MESSAGE);
        }

        //MenuItems aktivieren
        MainWindow_MenuBar.set_activated(true);
        // Menu bar and toolbar are enabled through static setters once the views are on.
        MainWindow_ToolBar.set_activated(true);

        this.JTree_PersonGroups.setBackground(Color.WHITE);
        // The permissions panel and the persons panel are switched on after the menus.
        this.JPanel_PersonRelations.view_on();
        try {
            this.JPanel_Persons.view_on();
        } catch (SECCORityException ex) {
            this.catchSECCORityException(ex);
        }

        try {
            // The security-area list is updated before that panel is switched on; errors are only
            // printed.
            this.JPanel_PersonSecurityAreasRelations.update_security_areas_list();
            this.JPanel_PersonSecurityAreasRelations.view_on();
        } catch (ModelException e) {
            e.printStackTrace();
        }

        // Last step: decides whether the security-area panels are visible and sets the dividers.
        this.update_security_areas_tree_view();

    }


    // preview dialog
    private PreviewDialog preview;

    /**
     * Disable the widgets to edit the persons permissions
     */
    private void mandantView_off() {
        // Only the relations table and the security-area view are cleared and the table's scroll
        // pane disabled; the trees stay as they are.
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
        // Returns false when the caller may go on and true when it must stop; with no pending
        // edits no dialog appears. Example: answering No drops the edits, refreshes the views and
        // returns false.
        if (JPanel_PersonRelations.have_changes() || JPanel_PersonSecurityAreasRelations.have_changes()) {
            int ret=DialogHelper.ShowConfirmDialog(this, rbt.getString("confirm.commit_permissions_changes.text"), rbt.getString("confirm.commit_permissions_changes.title"), JOptionPane.YES_NO_CANCEL_OPTION);
            if (ret == JOptionPane.YES_OPTION) {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                try {
                    // Commit order: person relations, security-area relations, then the
                    // alarm-locks tree; a failure resets the cursor, is shown and returns true.
                    JPanel_PersonRelations.handle_relation_changes();
                    JPanel_PersonSecurityAreasRelations.handle_relation_changes();
                    JPanel_AlarmLocksTree.update_view();
                } catch (SECCORityException e) {
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    e.printStackTrace();
                    catchSECCORityException(e);
                    return true;
                }
                // After a commit all views depending on permissions are refreshed and saving is
                // enabled.
                update_relations_view();
                update_security_areas_relations_view();
                update_locks_tree();
                update_lockgroups_tree();
                update_security_areas_tree_view();
                activate_save_widgets(true);
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            } else {
                // Cancel or closing the dialog keeps the edits and tells the caller to stop.
                if (ret == JOptionPane.CANCEL_OPTION || ret == JOptionPane.CLOSED_OPTION) {
                    //let all as it is
                    return true;
                }
                //drop the done relation changes
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // The edits are discarded; a failure to drop the security-area edits is only
                // printed before the views are refreshed.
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
        // Answered by the permissions panel alone.
        return JPanel_PersonRelations.relations_changes_done();
    }

    /**
     * activate or deactivate the selected persons media
     * @param activate activate/deactivate persons media
     */
    private void de_activate_persons_medien(boolean activate) {
        // Pending permission edits are settled before media change state.
        if (handle_relation_changes())
            return;
        ArrayList<I_Person> list = JPanel_Persons.get_selected_persons();
        // handle one or more selected persons
        if ((list != null) && (list.size() > 0)) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            Mediable m = null;
            // Each person is handled on its own: types 2 and 3 use key_set_deactivated, 4
            // code_set_deactivated, 5 and 6 combicode_set_deactivated; null reactivates and the
            // current time deactivates, and persons already in the requested state are left alone.
            for (int i=0;i<list.size();i++) {
                I_Person p = list.get(i);
                try {
                    m = my_controll.get_persons_medium(p.get_ID());
                    // A person without a medium is skipped; a ModelException is printed and the
                    // loop continues.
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
            // The persons tree is refreshed and saving enabled even when no medium changed.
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
        // The rows are kept before handle_relation_changes, which can rebuild the locks tree, and
        // set again afterwards so the selection survives.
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
        // Locks are sorted by name so the report lists them in that order.
        Collections.sort(locks_list, Lock.get_lockName_comparator());
        // only the selected locks will be printed
        JOptionPane.showMessageDialog(this, rbt.getString("message.only_selected_locks_will_be_printed.text"), rbt.getString("message.only_selected_items_will_be_printed.title"), JOptionPane.INFORMATION_MESSAGE);

        try {
            if (_DEBUG_) System.out.println("1");
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Each profile list gets an entry with ID 0 in front, labelled with the
            // always-permission text.
            ArrayList<I_Person> persons_list = my_controll.get_list_of_persons();
            ArrayList<WeekProfile> week_profiles=my_controll.get_list_of_weekprofiles();
            week_profiles.add(0, new WeekProfile(0, "<"+rbt.getString("always_permission.text")+">"));
            ArrayList<LockDaysProfile> lockday_profiles=my_controll.get_list_of_lockdayprofiles();
            lockday_profiles.add(0, new LockDaysProfile(0, "<"+rbt.getString("always_permission.text")+">"));
            // Maps each selected lock's ID to its person permissions for the report model.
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
            // The report engine is booted before a definition is parsed.
            JFreeReportBoot.getInstance().start();
            // create the reportdefinition as URL
            URL in;
            // The UI language picks the definition: es, nl, fr or en get their own file and any
            // other language the German one; paths without a slash are relative to this class's
            // package.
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
            // Version, mandant name and OS user name are set as marked properties so the report
            // definition can print them.
            report.setProperty("printingApplication.version", my_controll.get_application_version_full());
            report.setPropertyMarked("printingApplication.version", true);
            report.setProperty("mandant.name", my_controll.getMandantName());
            report.setPropertyMarked("mandant.name", true);
            report.setProperty("user.name", System.getProperty("user.name"));
            report.setPropertyMarked("user.name", true);
            if (_DEBUG_) System.out.println("5");
            // The modal preview hides the PDF menu and button by their component positions, then
            // is centered over the frame.
            preview = new PreviewDialog(report, this, true);
            preview.getJMenuBar().getComponent(3).setVisible(false); //Menu->Create PdfDocument
            ((JButton)((JToolBar)((JPanel)((JPanel)preview.getContentPane().getComponent(0)).getComponent(0)).getComponent(1)).getComponent(13)).setVisible(false); //Button->Pdf
            preview.pack();
            RefineryUtilities.centerDialogInParent(preview);
            preview.setVisible(true);
            // The field is cleared after the preview closes so it keeps no report.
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
        // The selected lockgroups are read before handle_relation_changes and are not set again
        // afterwards.
        ArrayList<I_LockGroup> lockgroups = JPanel_LockGroups.get_selected_lockgroups();
        if (handle_relation_changes())
            return;
        // no selected lockgroups
        if (lockgroups.size() < 1) {
            JOptionPane.showMessageDialog(this, rbt.getString("message.no_datas_to_print_becose_no_lockgroups_selected.text"), rbt.getString("message.no_datas_to_print.title"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // Groups are sorted by name for the report order.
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
            // Maps each selected group's ID to its person permissions.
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
            // Language picks the definition as in print_persons_for_locks, with the German file as
            // fallback.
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
            // The model gets the sorted groups, all persons, the permission map and both profile
            // lists.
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
        // Here the check runs before the selection is read.
        if (handle_relation_changes())
            return;
        ArrayList persons_list = JPanel_Persons.get_selected_persons();
        // no selected persons
        if (persons_list.size() < 1) {
            JOptionPane.showMessageDialog(this, rbt.getString("message.no_datas_to_print_becose_no_persons_selected.text"), rbt.getString("message.no_datas_to_print.title"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // The persons are sorted by name; the list elements are cast to Person in the loop below.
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
                // Each person's permissions are fetched with personable type code 1 and stored
                // under the person's ID.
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
            // Language picks the definition, with the German file as fallback.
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
            // The model gets the sorted persons, their permissions and both profile lists with the
            // ID 0 entry in front.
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

    private void print_locks_for_lockgroups(){
        // The selected lockgroups are read before the relation check.
        ArrayList<I_LockGroup> lockgroups=JPanel_LockGroups.get_selected_lockgroups();
        // changes contented?
        if (this.handle_relation_changes()) return;
        if (lockgroups.size()<1){
            JOptionPane.showMessageDialog(this, this.rbt.getString("message.no_datas_to_print_becose_no_lockgroups_selected.text"),
                                          this.rbt.getString("message.no_datas_to_print.title"),
                                          JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // sort list
        Collections.sort(lockgroups,LockGroup.get_groupName_comparator());
        JOptionPane.showMessageDialog(this, this.rbt.getString("message.only_selected_lockgroups_will_be_printed.text"),
                                      this.rbt.getString("message.only_selected_items_will_be_printed.title"),
                                      JOptionPane.INFORMATION_MESSAGE);
        try {
            if (_DEBUG_) System.out.println("1");
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // All locks are read with the argument false, plus one list of lock IDs per selected
            // group.
            ArrayList<I_Lock> locks_list=((Controllable_1_8)this.my_controll).get_list_of_locks(false);
            Hashtable<Integer,ArrayList<Integer>> lockgroups_w_locks=new Hashtable<Integer,ArrayList<Integer>>();
            if (_DEBUG_) {
                System.out.println("2");
                System.out.println("lockgroups.size()="+lockgroups.size());
            }
            for (int i=0;i<lockgroups.size();i++){
                System.out.println("i="+i);
                I_LockGroup lockgroup=lockgroups.get(i);
                // Maps each group's ID to the IDs of its locks, which the model matches against
                // the full lock list.
                lockgroups_w_locks.put(lockgroup.get_ID(),((Controllable_1_8)this.my_controll).get_list_of_locks_for_group(((I_LockGroup)lockgroup).get_ID()));
            }
            if (_DEBUG_) System.out.println("3");
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            JFreeReportBoot.getInstance().start();
            URL in;
            // Language picks the definition, with the German file as fallback.
            if (this.getLocale().getLanguage().equals((new Locale("es")).getLanguage())){
                in = this.getClass().getResource("LockgroupsWithLocks_ES.xml");
            }
            else if (this.getLocale().getLanguage().equals((new Locale("nl")).getLanguage())){
                in = this.getClass().getResource("LockgroupsWithLocks_NL.xml");
            }
            else if (this.getLocale().getLanguage().equals((new Locale("fr")).getLanguage())){
                in = this.getClass().getResource("LockgroupsWithLocks_FR.xml");
            }
            else if (this.getLocale().getLanguage().equals((new Locale("en")).getLanguage())){
                in = this.getClass().getResource("LockgroupsWithLocks_EN.xml");
            }
            else in = this.getClass().getResource("LockgroupsWithLocks_DE.xml");
            JFreeReport report = null;
            ReportGenerator generator = ReportGenerator.getInstance();
            report = generator.parseReport(in);
            if (_DEBUG_) System.out.println("4");
            // The model gets all locks, the sorted groups and the map of their lock IDs.
            report.setData(new LocksForLockgroups_TableModel(locks_list,lockgroups,lockgroups_w_locks,this.rbt.getLocale()));
            // Optionale Daten für den Printer erzeugen
            report.setProperty("printingApplication.version", ((Controllable_1_8)this.my_controll).get_application_version_full());
            report.setPropertyMarked("printingApplication.version", true);
            report.setProperty("mandant.name", ((Controllable_1_8)this.my_controll).getMandantName());
            report.setPropertyMarked("mandant.name", true);
            report.setProperty("user.name", System.getProperty("user.name"));
            report.setPropertyMarked("user.name", true);
            if (_DEBUG_) System.out.println("5");
            this.preview = new PreviewDialog(report, this, true);
            this.preview.getJMenuBar().getComponent(3).setVisible(false);
            ((JButton)((JToolBar)((JPanel)((JPanel)this.preview.getContentPane().getComponent(0)).getComponent(0)).getComponent(1)).getComponent(13)).setVisible(false);
            this.preview.pack();
            RefineryUtilities.centerDialogInParent(this.preview);
            this.preview.setVisible(true);
            this.preview = null;
            if (_DEBUG_) System.out.println("6");
            return;
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    private void print_persons_for_sas(){
        // The rows are kept before the relation check and set again afterwards, as in
        // print_persons_for_locks.
        int[] selected_rows=this.JPanel_AlarmLocksTree.getSelectionRows();
        // changes contented?
        if (this.handle_relation_changes()) return;
        else {
            JPanel_AlarmLocksTree.setSelectionRows(selected_rows);
        }
        // The selected items are cast to SecurityArea and sorted by the security-area name
        // comparator.
        ArrayList sas_list=this.JPanel_AlarmLocksTree.get_selected_locks();
        if (sas_list.size()<1){
            JOptionPane.showMessageDialog(this, this.rbt.getString("message.no_datas_to_print_becose_no_sas_selected.text"), this.rbt.getString("message.no_datas_to_print.title"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // sort list
        Collections.sort(sas_list, SecurityArea.getSecurityAreaNameComparator());
        JOptionPane.showMessageDialog(this, this.rbt.getString("message.only_selected_sas_will_be_printed.text"), this.rbt.getString("message.only_selected_items_will_be_printed.title"), JOptionPane.INFORMATION_MESSAGE);
        try {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            ArrayList persons_list=this.my_controll.get_list_of_persons();
            Hashtable sas_w_persons=new Hashtable();
            for (int i=0;i<sas_list.size();i++){
                SecurityArea area=(SecurityArea)sas_list.get(i);
                // Maps each area's ID to the IDs of persons assigned to it.
                sas_w_persons.put(new Integer(area.get_ID()),this.my_controll.get_persons_ids_for_security_area(area.get_ID()));
            }
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            JFreeReportBoot.getInstance().start();
            URL in;
            // Language picks the definition, with the German file as fallback.
            if (this.getLocale().getLanguage().equals((new Locale("es")).getLanguage())){
                in = this.getClass().getResource("SecurityAreasWithPersons_ES.xml");
            }
            else if (this.getLocale().getLanguage().equals((new Locale("nl")).getLanguage())){
                in = this.getClass().getResource("SecurityAreasWithPersons_NL.xml");
            }
            else if (this.getLocale().getLanguage().equals((new Locale("fr")).getLanguage())){
                in = this.getClass().getResource("SecurityAreasWithPersons_FR.xml");
            }
            else if (this.getLocale().getLanguage().equals((new Locale("en")).getLanguage())){
                in = this.getClass().getResource("SecurityAreasWithPersons_EN.xml");
            }
            else in = this.getClass().getResource("SecurityAreasWithPersons_DE.xml");
            JFreeReport report = null;
            ReportGenerator generator = ReportGenerator.getInstance();
            report = generator.parseReport(in);
            // The model gets the areas, all persons and the map, with the formatter's locale.
            report.setData(new PersonsForSecurityAreas_TableModel(sas_list, persons_list, sas_w_persons, this.formatter.getLocale()));
            // Optionale Daten für den Printer erzeugen
            report.setProperty("printingApplication.version", this.my_controll.get_application_version_full());
            report.setPropertyMarked("printingApplication.version", true);
            report.setProperty("mandant.name", this.my_controll.getMandantName());
            report.setPropertyMarked("mandant.name", true);
            report.setProperty("user.name", System.getProperty("user.name"));
            report.setPropertyMarked("user.name", true);
            this.preview = new PreviewDialog(report, this, true);
            this.preview.getJMenuBar().getComponent(3).setVisible(false);
            ((JButton)((JToolBar)((JPanel)((JPanel)this.preview.getContentPane().getComponent(0)).getComponent(0)).getComponent(1)).getComponent(13)).setVisible(false);
            this.preview.pack();
            RefineryUtilities.centerDialogInParent(this.preview);
            this.preview.setVisible(true);
            this.preview = null;
            return;
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    private void print_mediums_handout_list(){
        // changes contented?
        if (this.handle_relation_changes()) return;
        // The selected persons are sorted by name before the note dialog appears.
        ArrayList persons_list=this.JPanel_Persons.get_selected_persons();
        if (persons_list.size()<1){
            JOptionPane.showMessageDialog(this, this.rbt.getString("message.no_datas_to_print_becose_no_persons_selected.text"), this.rbt.getString("message.no_datas_to_print.title"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // sort list
        Collections.sort(persons_list, Person.get_personName_comparator());
        TextFieldFilter tf_filter=new TextFieldFilter(1000,null,true,true);
        // The note text is prefilled from the mandant property print.handoutlist.text.
        InputTextPanel itp=new InputTextPanel(tf_filter, this.rbt.getString("message.only_selected_persons_will_be_printed2.text"), ((Controllable_1_8)this.my_controll).get_mandant_property("print.handoutlist.text", ""));
        JOptionPane jop=new JOptionPane(itp, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null, new String[]{this.rbt.getString("OK_Button.text"),this.rbt.getString("Cancel_Button.text")});
        Dialog dialog=jop.createDialog(this, this.rbt.getString("message.only_selected_items_will_be_printed.title"));
        dialog.setVisible(true);
        // Any answer but OK ends the command without printing.
        if (!(jop.getValue()==this.rbt.getString("OK_Button.text"))) return;
        // A changed note is written back to the mandant and enables saving; an unchanged one is
        // left alone.
        if (!(((Controllable_1_8)this.my_controll).get_mandant_property("print.handoutlist.text", "")).equals(itp.get_text())){
            ((Controllable_1_8)this.my_controll).set_mandant_property("print.handoutlist.text", itp.get_text());
            this.activate_save_widgets(true);
        }
        try {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Walking backwards keeps indices valid while persons of medium type 1 are removed; if
            // none remain a message ends the command.
            for (int i=persons_list.size()-1;i>=0;i--){
                // persons of medium type 1 are left out of the list
                if ((((Person)persons_list.get(i)).get_medium_type()).get()==1) persons_list.remove(i);
            }
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            if (persons_list.size()<1){
                JOptionPane.showMessageDialog(this, this.rbt.getString("message.no_datas_to_print_becose_no_mediums_assigned.text"), this.rbt.getString("message.no_datas_to_print.title"), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            JFreeReportBoot.getInstance().start();
            URL in;
            // Language picks the definition, with the German file as fallback.
            if (this.getLocale().getLanguage().equals((new Locale("es")).getLanguage())){
                in = this.getClass().getResource("MediumsHandOutList_ES.xml");
            }
            else if (this.getLocale().getLanguage().equals((new Locale("nl")).getLanguage())){
                in = this.getClass().getResource("MediumsHandOutList_NL.xml");
            }
            else if (this.getLocale().getLanguage().equals((new Locale("fr")).getLanguage())){
                in = this.getClass().getResource("MediumsHandOutList_FR.xml");
            }
            else if (this.getLocale().getLanguage().equals((new Locale("en")).getLanguage())){
                in = this.getClass().getResource("MediumsHandOutList_EN.xml");
            }
            else in = this.getClass().getResource("MediumsHandOutList_DE.xml");
            JFreeReport report = null;
            ReportGenerator generator = ReportGenerator.getInstance();
            report = generator.parseReport(in);
            report.setData(new MediumsHandOutList_TableModel(persons_list,this.rbt.getLocale()));
            // Optionale Daten für den Printer erzeugen
            report.setProperty("printingApplication.version", ((Controllable_1_8)this.my_controll).get_application_version_full());
            report.setPropertyMarked("printingApplication.version", true);
            report.setProperty("mandant.name", ((Controllable_1_8)this.my_controll).getMandantName());
            report.setPropertyMarked("mandant.name", true);
            report.setProperty("user.name", System.getProperty("user.name"));
            report.setPropertyMarked("user.name", true);
            // The note entered in the dialog is passed to the report as the marked property
            // note.text.
            report.setProperty("note.text", itp.get_text());
            report.setPropertyMarked("note.text", true);
            this.preview = new PreviewDialog(report, this, true);
            this.preview.getJMenuBar().getComponent(3).setVisible(false);
            ((JButton)((JToolBar)((JPanel)((JPanel)this.preview.getContentPane().getComponent(0)).getComponent(0)).getComponent(1)).getComponent(13)).setVisible(false);
            this.preview.pack();
            RefineryUtilities.centerDialogInParent(this.preview);
            this.preview.setVisible(true);
            this.preview = null;
            return;
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }



    private void change_filepassword(){
        // A null password means none is set; the panel is built with false when one exists and
        // with true when none does.
        String current_password=this.my_controll.get_mandants_password();
        ChangePasswordPanel pswd_panel;
        if (current_password!=null) {
            pswd_panel=new ChangePasswordPanel(false, this.rbt.getLocale());
        }
        else {
            pswd_panel=new ChangePasswordPanel(true, this.rbt.getLocale());
        }
        JOptionPane jop=new JOptionPane(pswd_panel,
                                        JOptionPane.PLAIN_MESSAGE,
                                        JOptionPane.OK_CANCEL_OPTION,
                                        null, new String[]{this.rbt.getString("OK_Button.text"),this.rbt.getString("Cancel_Button.text")});
        JDialog dialog=jop.createDialog(this,this.rbt.getString("password_change.title"));
        while (true) {
            dialog.setVisible(true);
            // On OK a wrong old password ends without change, while differing new inputs reset the
            // panel and show the same dialog again.
            if (jop.getValue()==this.rbt.getString("OK_Button.text")){
                // passwords correct?
                if (current_password!=null) {
                    if (pswd_panel.get_old_password().compareTo(current_password)!=0) {
                        JOptionPane.showMessageDialog(this,
                                                      this.rbt.getString("message.wrong_password__password_isnt_changed.text"),
                                                      this.rbt.getString("message.wrong_password__password_isnt_changed.title"),
                                                      JOptionPane.INFORMATION_MESSAGE);
                        break;
                    }
                }
                String new_password1=pswd_panel.get_new_password1();
                String new_password2=pswd_panel.get_new_password2();
                // Empty inputs count as null: "" and "" set no password (null), "a" and "" differ
                // and repeat the dialog, "a" and "a" set "a".
                if ((new_password1==null)||(new_password1.length()==0)) new_password1=null;
                if ((new_password2==null)||(new_password2.length()==0)) new_password2=null;
                if (((new_password1==null)&&(new_password2!=null))||
                    ((new_password1!=null)&&(new_password2==null))||
                    ((new_password1!=null)&&(new_password2!=null)&&(new_password1.compareTo(new_password2)!=0))){
                    pswd_panel.reset();
                    JOptionPane.showMessageDialog(this,
                                                  this.rbt.getString("message.inputs_for_new_password_arent_identical.text"),
                                                  this.rbt.getString("message.inputs_for_new_password_arent_identical.title"),
                                                  JOptionPane.WARNING_MESSAGE);
                    continue;
                }
                // The password changes only the mandant in memory, so saving is enabled to persist
                // it.
                this.my_controll.set_mandants_password(new_password1);
                this.activate_save_widgets(true);
            }
            break;
        }
    }



    private void change_protocolspassword(){
        try {
            // Same flow as change_filepassword, but the old password is checked by the controller
            // instead of compared here.
            boolean have_protocolls_pswd=this.my_controll.protocols_are_password_protected();
            ChangePasswordPanel pswd_panel;
            if (have_protocolls_pswd) {
                pswd_panel=new ChangePasswordPanel(false, this.rbt.getLocale());
            }
            else {
                pswd_panel=new ChangePasswordPanel(true, this.rbt.getLocale());
            }
            JOptionPane jop=new JOptionPane(pswd_panel,
                                            JOptionPane.PLAIN_MESSAGE,
                                            JOptionPane.OK_CANCEL_OPTION,
                                            null, new String[]{this.rbt.getString("OK_Button.text"),this.rbt.getString("Cancel_Button.text")});
            JDialog dialog=jop.createDialog(this,this.rbt.getString("password_for_journal_change.title"));
            while (true) {
                dialog.setVisible(true);
                if (jop.getValue()==this.rbt.getString("OK_Button.text")){
                    // passwords correct?
                    if (have_protocolls_pswd) if (!this.my_controll.check_protocols_password(pswd_panel.get_old_password())) {
                        JOptionPane.showMessageDialog(this,
                                                      this.rbt.getString("message.wrong_password__password_isnt_changed.text"),
                                                      this.rbt.getString("message.wrong_password__password_isnt_changed.title"),
                                                      JOptionPane.INFORMATION_MESSAGE);
                        break;
                    }
                    String new_password1=pswd_panel.get_new_password1();
                    String new_password2=pswd_panel.get_new_password2();
                    // Empty inputs count as null, so two empty fields set no journal password.
                    if ((new_password1==null)||(new_password1.length()==0)) new_password1=null;
                    if ((new_password2==null)||(new_password2.length()==0)) new_password2=null;
                    if (((new_password1==null)&&(new_password2!=null))||
                        ((new_password1!=null)&&(new_password2==null))||
                        ((new_password1!=null)&&(new_password2!=null)&&(new_password1.compareTo(new_password2)!=0))){
                        pswd_panel.reset();
                        JOptionPane.showMessageDialog(this,
                                                      this.rbt.getString("message.inputs_for_new_password_arent_identical.text"),
                                                      this.rbt.getString("message.inputs_for_new_password_arent_identical.title"),
                                                      JOptionPane.WARNING_MESSAGE);
                        continue;
                    }
                    this.my_controll.set_protocols_password(new_password1);
                    this.activate_save_widgets(true);
                }
                break;
            }
        }
        catch (SECCORityException e){
            this.catchSECCORityException(e);
        }
    }



    private void request_protocols(){
        try {
            // Without a journal password the fetch window opens at once; with one, OK, a non-empty
            // input and a positive controller check are all needed.
            if (this.my_controll.protocols_are_password_protected()){
                PasswordPanel pswd_panel=new PasswordPanel(this.rbt.getString("input_journal_password.text"), this.rbt.getLocale());
                JOptionPane jop=new JOptionPane(pswd_panel,
                                                JOptionPane.PLAIN_MESSAGE,
                                                JOptionPane.OK_CANCEL_OPTION,
                                                null, new String[]{this.rbt.getString("OK_Button.text"),this.rbt.getString("Cancel_Button.text")});
                JDialog dialog=jop.createDialog(this,this.rbt.getString("input_journal_password.title"));
                dialog.setVisible(true);
                // the value is null when the dialog was closed without a button
                if (this.rbt.getString("OK_Button.text").equals(jop.getValue())){
                    String passwd=pswd_panel.get_password();
                    if ((passwd==null)||(passwd.length()==0)){
                        JOptionPane.showMessageDialog(this,
                                                      this.rbt.getString("message.you_havent_get_a_password_for_journal.text"),
                                                      this.rbt.getString("message.you_havent_get_a_password_for_journal.title"), JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
                    if (this.my_controll.check_protocols_password(passwd)){
                        FetchProtocolsWindow fpw=new FetchProtocolsWindow(this,this.my_controll);
                        fpw.setVisible(true);
                    }
                    else JOptionPane.showMessageDialog(this,
                                                       this.rbt.getString("message.password_is_wrong.text"),
                                                       this.rbt.getString("message.password_is_wrong.title"),JOptionPane.ERROR_MESSAGE);
                }
            }
            else {
                FetchProtocolsWindow fpw=new FetchProtocolsWindow(this,this.my_controll);
                fpw.setVisible(true);
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }





    /**
     * The char widens to the int key-code overload, so an uppercase letter such as 'S' yields
     * Ctrl+S.
     */
    private void setCtrlAccelerator(JMenuItem mi, char acc){
        KeyStroke ks = KeyStroke.getKeyStroke(acc,KeyEvent.CTRL_MASK);
        mi.setAccelerator(ks);
    }



    @Override
    public void catchSECCORityException(SECCORityException e){
        // Two known database-locking messages are replaced by one localized text; any other
        // description is shown as it is.
        String msg_text=e.get_description(this.getLocale());
        // Fehler bei "The database is already in use by another process"
        if ((msg_text.indexOf("The database is already in use by another process")>-1)||
            (msg_text.indexOf("The process cannot access the file because another process has locked a portion of the file")>-1)){
            msg_text=this.rbt.getString("db_is_already_from_other_instanz_opened.text");
        }
        JOptionPane jop=new JOptionPane(msg_text,
                                        JOptionPane.ERROR_MESSAGE,
                                        JOptionPane.YES_NO_OPTION,
                                        null, new String[]{this.rbt.getString("OK_Button.text"),this.rbt.getString("Technical_details_Button.text")});
        JDialog dialog=jop.createDialog(this,this.rbt.getString("SECCOR_Exception.title"));
        dialog.setVisible(true);
        // Zerreise die Exception in ihre Einzelteile in case you wanni have more datas
        StringBuffer trace=new StringBuffer();
        // The trace lists each throwable with its stack frames and joins the cause chain with
        // "caused by", for example an exception wrapping an IOException gives two sections.
        Throwable tmp_ex=e;
        while (tmp_ex!=null){
            trace.append(tmp_ex.toString());
            for (int i=0;i<tmp_ex.getStackTrace().length;i++){
                trace.append("\n");
                trace.append("        ");
                trace.append(tmp_ex.getStackTrace()[i]);
            }
            tmp_ex=tmp_ex.getCause();
            if (tmp_ex!=null) trace.append("\ncaused by ");
        }
        JTextArea jta=new JTextArea(trace.toString(),25,110);
        jta.setEditable(false);
        JScrollPane jsp=new JScrollPane(jta);
        // While the technical-details button is chosen, the trace is shown and the error dialog
        // opened again; OK or closing ends the loop.
        while (jop.getValue()==this.rbt.getString("Technical_details_Button.text")){
            JOptionPane.showMessageDialog(jop, jsp, this.rbt.getString("SECCOR_Exception.title"), JOptionPane.PLAIN_MESSAGE);
            dialog.setVisible(true);
        }
    }




	private void view_persons_for_selected_lock() {
		// The rows are kept before the relation check, set again afterwards, and exactly one is
		// needed.
		int[] selected_rows = JPanel_Locks.getSelectionRows();
		if (handle_relation_changes()) return;
		
		JPanel_Locks.setSelectionRows(selected_rows);
		
		if (selected_rows.length != 1) return;
		
		TreePath tree_path = JPanel_Locks.getSelectionPath();
		
		// Only a lock node opens the persons dialog; the wait cursor covers building the dialog
		// and is reset before it is shown.
		if (tree_path != null &&
			tree_path.getLastPathComponent() instanceof TreeNode_Lock) {
			Lock l = ((TreeNode_Lock)tree_path.getLastPathComponent()).getLock();
			try {
				this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				
				JDialog_PersonsForLock pfl = new JDialog_PersonsForLock(l, this, my_controll);
				
				this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				pfl.setVisible(true);
			} catch (ModelException ex) {
				this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				ex.printStackTrace();
			}
		}
	}

	private void view_persons_for_selected_lock_lockgroup() {
		// Same flow on the lockgroups tree: only a selected lock node opens the dialog, lockgroup
		// nodes are ignored.
		int[] selected_rows = JPanel_LockGroups.getSelectionRows();
		
		if (handle_relation_changes()) return;
		
		JPanel_LockGroups.setSelectionRows(selected_rows);
		
		if (selected_rows.length != 1) return;
		
		TreePath tree_path = JPanel_LockGroups.getSelectionPath();
		
		if (tree_path != null &&
			tree_path.getLastPathComponent() instanceof TreeNode_Lock) {
			Lock l = ((TreeNode_Lock)tree_path.getLastPathComponent()).getLock();
			try {
				this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				
				JDialog_PersonsForLock pfl = new JDialog_PersonsForLock(l, this, my_controll);
				
				this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				pfl.setVisible(true);
			} catch (ModelException ex) {
				this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				ex.printStackTrace();
			}
		}
	}
	
	// Writes a persons-by-locks permission matrix ("X" = permitted) as a CSV file.
	private void save_permissions_for_locks_as_matrix_csv() {
		// Both selections are read before the relation check; the locks tree selection is set
		// again, and its locks win over those selected in the lockgroups tree.
		int[] selected_rows = JPanel_Locks.getSelectionRows();
	    ArrayList<I_Lock> locks_list2 = JPanel_LockGroups.get_selected_locks();
			
		if (handle_relation_changes()) return;
		
		JPanel_Locks.setSelectionRows(selected_rows);
		
		ArrayList<I_Lock> locks_list = JPanel_Locks.get_selected_locks();
		if(locks_list==null || locks_list.size()==0) locks_list = locks_list2;
	    
	    // Example: 251 selected locks show a message with 251 and 250 and nothing is written; 250
	    // are accepted.
	    final int MAX_SELECTABLE = 250;
		if (locks_list.size() < 1) {
			JOptionPane.showMessageDialog(this,
					rbt.getString("message.no_locks_selected.text"),
					rbt.getString("message.no_locks_selected.title"),
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		
	    if (locks_list.size() > MAX_SELECTABLE) {
	    	Object[] messageArguments = {locks_list.size(), MAX_SELECTABLE};
	    	formatter.applyPattern(rbt.getString("message.to_much_locks_selected.text"));
			JLabel text = new JLabel(formatter.format(messageArguments));
			text.setPreferredSize(new Dimension(350,150));
			JOptionPane.showMessageDialog(this, text,
					rbt.getString("message.to_much_locks_selected.title"),
					JOptionPane.INFORMATION_MESSAGE);
			return;
	    }
		
	    // Locks are sorted by name, which fixes the column order of the file.
	    Collections.sort(locks_list, Lock.get_lockName_comparator());		
		
		JOptionPane.showMessageDialog(this,
				rbt.getString("message.only_selected_locks_will_be_handled.text"),
				rbt.getString("message.only_selected_items_will_be_handled.title"),
				JOptionPane.INFORMATION_MESSAGE);
		
    // The file chooser is created with the system look and feel; the previous one is restored afterwards.
	LookAndFeel lf = UIManager.getLookAndFeel();
	try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	} catch (InstantiationException ex) { ex.printStackTrace();
	} catch (UnsupportedLookAndFeelException ex) { ex.printStackTrace(); 
	} catch (ClassNotFoundException ex) { ex.printStackTrace();
	} catch (IllegalAccessException ex) { ex.printStackTrace(); }

	// The chooser is built under the system look-and-feel and proposes "<mandant name>.txt".
	final JFileChooser jfc_wnd = new JFileChooserUNC(rbt.getLocale());
	jfc_wnd.setDialogTitle(rbt.getString("JFileChooser.save_as.title"));
	jfc_wnd.setSelectedFile(new File(my_controll.getMandantName() + ".txt"));
	
	try { UIManager.setLookAndFeel(lf);
	} catch (UnsupportedLookAndFeelException ex) { ex.printStackTrace(); }
					
	// Each rejected choice or failed write reopens the dialog; cancel ends the command.
	while (true) {
		int option = jfc_wnd.showSaveDialog(this);
						
		if (option == JFileChooser.APPROVE_OPTION) {
			File selected_file = jfc_wnd.getSelectedFile();
			
			if (selected_file.getName().matches(".*[/\\\\]+.*")) {
				JOptionPane.showMessageDialog(this,
						rbt.getString("message.illegal_charakters_in_file_name.text"),
						rbt.getString("Warning.title"),
						JOptionPane.WARNING_MESSAGE);
				continue;
			}
			
			// Names whose second dot-separated token is "lck" are refused, as in open_mandant.
			StringTokenizer st = new StringTokenizer(selected_file.getName(), ".");
			st.nextToken();
			if (st.hasMoreTokens() && st.nextToken().compareTo("lck") == 0) {
				Object[] messageArguments = {selected_file.getAbsolutePath()};
		    	formatter.applyPattern(rbt.getString("message.try_to_save_file_with_lck_extension.text"));
				JOptionPane.showMessageDialog(this, 
						formatter.format(messageArguments),
						rbt.getString("message.try_to_save_file_with_lck_extension.title"),
						JOptionPane.INFORMATION_MESSAGE);
				continue;
			}
			
			// An existing file needs a confirmation; No reopens the dialog.
			Object[] messageArguments = {selected_file.getName()};
			formatter.applyPattern(rbt.getString("confirm.overwrite_already_exist_file.text"));
			if (selected_file != null && selected_file.exists() && 
				DialogHelper.ShowConfirmDialog(this, 
					formatter.format(messageArguments),
					rbt.getString("Warning.title"),
					JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) continue;
			
			if (selected_file != null) {
				try {
					// Opening in append mode tests writing; a failure shows the file or, if it
					// does not exist, its folder.
					new FileOutputStream(selected_file, true);
					if (!selected_file.canWrite()) {
						throw new Exception();
					}
				} catch (Exception e) {
					messageArguments =
						new Object[] {selected_file.exists()?
						selected_file.getAbsolutePath() : 
						selected_file.getParent()};
					formatter.applyPattern(rbt.getString("message.you_havent_write_permissions.text"));
					JOptionPane.showMessageDialog(this, 
							formatter.format(messageArguments),
							rbt.getString("message.you_havent_write_permissions.title"),
							JOptionPane.ERROR_MESSAGE);
					continue;
				}
				
				try {
					// A successful write returns; a SECCORityException or other error is shown and
					// the dialog opens again.
					_save_permissions_for_locks_as_matrix_csv(selected_file, locks_list);
					return;
				} catch (SECCORityException ex) {
					catchSECCORityException(ex);
					continue;
				} catch (Exception ex) {
					ex.printStackTrace();
					JOptionPane.showMessageDialog(this, ex.toString(), "Exception", JOptionPane.ERROR_MESSAGE);
					continue;
				}
			} else {
				JOptionPane.showMessageDialog(this,
						rbt.getString("message.file_couldnt_be_saved.text"),
						rbt.getString("message.file_couldnt_be_saved.title"),
						JOptionPane.ERROR_MESSAGE);
				continue;
			}
							
		} else break;
		}
	}
	
	private void _save_permissions_for_locks_as_matrix_csv(File f,
				ArrayList<I_Lock> locks_list) throws Exception {
		System.out.println("1");

		// The writer truncates the file at once, so with no relations an empty file remains after
		// the message.
		FileWriter fw = new FileWriter(f, false);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		ArrayList<I_Person> persons_list = my_controll.get_list_of_persons();
		Hashtable<Integer, ArrayList<Lock_Persons_Permission>> locks_w_permissions
			= new Hashtable<Integer, ArrayList<Lock_Persons_Permission>>();
		ArrayList<Integer> needed_persons = new ArrayList<Integer>();

		System.out.println("2");
		System.out.println("locks_list.size()=" + locks_list.size());
		// Each lock's permissions are sorted by person ID and the needed IDs merged: [3,5] then
		// [5,7] gives [3,5,5,7], and the backward pass removes adjacent duplicates to [3,5,7].
		for(int i=0;i<locks_list.size();i++){
			System.out.println("i=" + i);
			I_Lock lock = locks_list.get(i);
			ArrayList<Lock_Persons_Permission> permissions = my_controll.get_lock_persons_permissions(lock.get_ID());
			Collections.sort(permissions, Lock_Persons_Permission.get_personableIDs_comparator());
			locks_w_permissions.put(lock.get_ID(), permissions);
			
			int j;
			for(j=0;j<permissions.size();j++)
				needed_persons.add(permissions.get(j).get_personable_id());
			Collections.sort(needed_persons, Lock_Persons_Permission.get_personableIDs_comparator());
			
			//Duplicate verhindern.
			for(j=needed_persons.size()-1;j>0;j--){
				if (needed_persons.get(j).equals(needed_persons.get(j-1))) {
					needed_persons.remove(j);
				}
			}
		}
				
		if (needed_persons.isEmpty()) {
			// Es ist keine Beziehungen zwischen ausgewählten Locks
			// und Personen vorhanden.
			fw.close();
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			JOptionPane.showMessageDialog(this,
					rbt.getString("message.file_not_created_becose_no_relations.text"),
					rbt.getString("message.file_not_created_becose_no_relations.title"),
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		int i;
		// Walking backwards keeps indices valid while persons without any permission to the chosen
		// locks are removed.
		for(i=persons_list.size()-1;i>-1;i--)
			if (!needed_persons.contains(persons_list.get(i).get_ID()))
				persons_list.remove(i);
		
		final String SEP = ";";
		// Example with locks Front and Back: the first line is ";;; Front ; Back ", three empty
		// cells above the name, medium type and medium columns, then one cell per lock.
		fw.write(SEP + SEP);
		for(i=0;i<locks_list.size();i++){
			fw.write(SEP + " " + locks_list.get(i).get_name() + " ");
		}
		fw.write("\n");
		
		// The second line holds the three column labels and one empty cell per lock.
		fw.write(
			" " + rbt.getString("username.text") + ": " + SEP + " " + 
			rbt.getString("mediumtype.text") + ": " + SEP + " " +
			rbt.getString("mediumname.text") + ": ");
		for(i=0;i<locks_list.size();i++)
			fw.write(SEP);
		fw.write("\n");
		
		for(i=0;i<persons_list.size();i++){
			I_Person p = persons_list.get(i);
			MediumTypable medium_type = p.get_medium_type();
			String medium_name = "";
			// Medium type 1 leaves the medium name empty; other types read the medium's name.
			if (medium_type.get() != 1)
				medium_name = p.get_medium().get_name();
			
			fw.write(
					" " + p.get_name() + ", " + p.get_vorname() + " " + SEP + " " +
					medium_type.toLocalizedString(rbt.getLocale().getLanguage()) + " "
					+ SEP + " " + medium_name + " ");

			for(int j=0;j<locks_list.size();j++){
				I_Lock l = locks_list.get(j);
				ArrayList<Lock_Persons_Permission> permissions =
					locks_w_permissions.get(l.get_ID());
				// The binary search needs the sort by the same comparator done above; a result of
				// 0 or more marks the cell with "X", otherwise the cell stays empty.
				if (Collections.binarySearch(permissions, Integer.valueOf(p.get_ID()),
						Lock_Persons_Permission.get_personableIDs_comparator()) > -1) {
					fw.write(SEP + "X");
				} else {
					fw.write(SEP + "");
				}
			}
			fw.write("\n");
		}
		fw.close();
System.out.println("3");
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		// The separator is passed to the success message.
		Object[] messageArguments = {SEP};
		formatter.applyPattern(rbt.getString("message.file_created_successful.text"));
		JLabel text = new JLabel(formatter.format(messageArguments));
		text.setPreferredSize(new Dimension(350,100));
		JOptionPane.showMessageDialog(this, text,
				rbt.getString("message.file_created_successful.title"),
				JOptionPane.INFORMATION_MESSAGE);
	}

	@Override
	public ArrayList<Personable> get_selected_personables() {
		// The list is cast through a wildcard, so the caller gets the persons panel's list itself,
		// not a copy.
		return (ArrayList<Personable>)(ArrayList<?>)this.JPanel_Persons.get_selected_persons(); 
	}	
	@Override
	public void an_exception_is_occured(SECCORityException e) {
		// Printed, then shown with the standard error dialog.
		e.printStackTrace();
		this.catchSECCORityException(e);
	}
	@Override
	public JFrame get_parent() {
		// Child panels use this frame as their dialog parent.
		return this;
	}

	/**
	 * Builds the skeleton: status row and middle split in the content pane; the middle split holds
	 * the left pane and a split of the center relations and the right lock column.
	 */
	private void initComponents() {
		this.MainWindow_StatusRow = new JTextField();
		this.Pane_MainWindow_Middle = new JSplitPane();
		this.JPanel_MiddlePane_CenterAndRight = new JPanel();
		this.jSplitPane2 = new JSplitPane();
		this.JPanel_Center = new JPanel();
		this.JSplitPane_Relations = new JSplitPane();
		this.JPanel_Right = new JPanel();
		this.JSplitPane_Locks = new JSplitPane();
		this.jPanel1 = new JPanel();
		this.JSplitPane_LockGroups_LocksWithEMA = new JSplitPane();
		this.JPanel_Left = new JPanel();
		this.jSplitPane4 = new JSplitPane();
		this.JPanel_PersonGroups = new JPanel();
		this.JScrollPane_PersonGroups = new JScrollPane();
		// The groups tree needs the bundle's locale, so rbt must be loaded before this method
		// runs.
		this.JTree_PersonGroups = new JTree_PersonGroups(this, rbt.getLocale());

		this.getContentPane().setLayout(new GridBagLayout());

		// The frame never closes by itself; closing goes through the window listener added in the
		// constructor.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setBackground(new Color(255, 255, 255));
		this.MainWindow_StatusRow.setEditable(false);
		this.MainWindow_StatusRow.setText(" OK");
		this.MainWindow_StatusRow.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(1, 1, 1, 1),
				BorderFactory.createBevelBorder(BevelBorder.LOWERED)));
		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		// The status row sits in grid row 2 and the middle split in row 1.
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 100.0;
		this.getContentPane().add(MainWindow_StatusRow, gridBagConstraints);

		this.Pane_MainWindow_Middle.setDividerSize(6);
		this.Pane_MainWindow_Middle.setContinuousLayout(true);
		this.Pane_MainWindow_Middle.setOneTouchExpandable(true);
		this.JPanel_MiddlePane_CenterAndRight.setLayout(new BorderLayout());

		this.JPanel_MiddlePane_CenterAndRight.setBackground(new Color(255, 255, 255));
		this.jSplitPane2.setDividerSize(6);
		// Weight 1.0 gives all extra width to the center, so the right lock column keeps its
		// width.
		this.jSplitPane2.setResizeWeight(1.0);
		this.jSplitPane2.setContinuousLayout(true);
		this.jSplitPane2.setOneTouchExpandable(true);
		this.JPanel_Center.setLayout(new BorderLayout());

		this.JPanel_Center.setBackground(new Color(255, 255, 255));
		this.JSplitPane_Relations.setOrientation(JSplitPane.VERTICAL_SPLIT);
		// The top of the relations split gets two thirds of any extra height.
		this.JSplitPane_Relations.setResizeWeight(0.666666667);
		this.JSplitPane_Relations.setAutoscrolls(true);
		this.JSplitPane_Relations.setContinuousLayout(true);
		// Created here, so my_controll must already be set.
		this.JPanel_PersonSecurityAreasRelations = new JPanel_PersonSecurityAreasRelations(my_controll, this);
		this.JSplitPane_Relations.setBottomComponent(JPanel_PersonSecurityAreasRelations);

		this.JPanel_Center.add(this.JSplitPane_Relations, BorderLayout.CENTER);

		this.jSplitPane2.setLeftComponent(JPanel_Center);
		this.JPanel_Center.getAccessibleContext().setAccessibleParent(
				this.Pane_MainWindow_Middle);

		this.JPanel_Right.setLayout(new BorderLayout());

		this.JSplitPane_Locks.setOrientation(JSplitPane.VERTICAL_SPLIT);
		// The locks panel gets 30 percent of extra height, the lockgroup split below the rest.
		this.JSplitPane_Locks.setResizeWeight(0.3);
		this.JSplitPane_Locks.setContinuousLayout(true);
		this.jPanel1.setLayout(new GridBagLayout());

		this.JSplitPane_LockGroups_LocksWithEMA.setOrientation(JSplitPane.VERTICAL_SPLIT);
		this.JSplitPane_LockGroups_LocksWithEMA.setResizeWeight(0.5);
		this.JSplitPane_LockGroups_LocksWithEMA.setContinuousLayout(true);
		
		// The alarm-locks tree is built here and placed below the lockgroups slot.
		this.JPanel_AlarmLocksTree = new JPanel_AlarmLocksTree(my_controll);
		
		this.JSplitPane_LockGroups_LocksWithEMA.setBottomComponent(JPanel_AlarmLocksTree);

		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.weighty = 100.0;
		this.jPanel1.add(this.JSplitPane_LockGroups_LocksWithEMA,
				gridBagConstraints);

		this.JSplitPane_Locks.setBottomComponent(jPanel1);
		

		this.JPanel_Right.add(this.JSplitPane_Locks, BorderLayout.CENTER);

		this.jSplitPane2.setRightComponent(this.JPanel_Right);

		this.JPanel_MiddlePane_CenterAndRight.add(this.jSplitPane2, BorderLayout.CENTER);

		this.Pane_MainWindow_Middle.setRightComponent(this.JPanel_MiddlePane_CenterAndRight);

		this.JPanel_Left.setLayout(new BorderLayout());

		// A location far beyond any height is clamped to the bottom, and disabling the split stops
		// dragging, so the groups panel stays collapsed.
		this.jSplitPane4.setDividerLocation(30000);
		this.jSplitPane4.setOrientation(JSplitPane.VERTICAL_SPLIT);
		this.jSplitPane4.setResizeWeight(0.2);
		this.jSplitPane4.setContinuousLayout(true);
		this.jSplitPane4.setEnabled(false);
		this.JPanel_PersonGroups.setLayout(new GridBagLayout());

		// Root handles let the user open the major-group nodes under the root.
		this.JTree_PersonGroups.setShowsRootHandles(true);
		this.JScrollPane_PersonGroups.setViewportView(this.JTree_PersonGroups);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.weighty = 100.0;
		gridBagConstraints.insets = new Insets(2, 4, 2, 2);
		this.JPanel_PersonGroups.add(this.JScrollPane_PersonGroups, gridBagConstraints);

		this.jSplitPane4.setRightComponent(this.JPanel_PersonGroups);

		this.JPanel_Left.add(this.jSplitPane4, BorderLayout.CENTER);

		this.Pane_MainWindow_Middle.setLeftComponent(JPanel_Left);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.weighty = 100.0;
		this.getContentPane().add(this.Pane_MainWindow_Middle, gridBagConstraints);

		// Packing sizes the frame before the constructor adds the toolbar and packs again.
		pack();
	}

	/**
	 * Center panel holding JSplitPane_Relations; left part of jSplitPane2.
	 */
	private JPanel JPanel_Center;
	/**
	 * Right part of the middle split; holds jSplitPane2.
	 */
	private JPanel JPanel_MiddlePane_CenterAndRight;
	private JScrollPane JScrollPane_PersonGroups; // Personengruppen im TreeView
	/**
	 * Read-only status line; mandant_new, open_mandant, the saves and the delete methods write
	 * counts and messages to it.
	 */
	private JTextField MainWindow_StatusRow;
	
	/**
	 * Outermost horizontal split: left pane with persons, right pane with relations and locks.
	 */
	private JSplitPane Pane_MainWindow_Middle;

	/**
	 * Holds JSplitPane_LockGroups_LocksWithEMA in a GridBag cell that fills all space.
	 */
	private JPanel jPanel1;
	/**
	 * Splits the center relations from the right lock column; all extra width goes to the center.
	 */
	private JSplitPane jSplitPane2;
}
