package view.SwingView.LoadTransferDevice;

import AbstractControl.AbstractControl_2;

import exceptions.NullException;

import interfaces.Controllable_1_5;
import interfaces.TG_Loadable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.Timer;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.JFreeReportBoot;
import org.jfree.report.modules.gui.base.PreviewDialog;
import org.jfree.report.modules.parser.base.ReportGenerator;
import org.jfree.ui.RefineryUtilities;

import rs232.TDNotResponsableException;

import view.SwingView.CloseableWindow;
import view.SwingView.DialogHelper;
import view.SwingView.JPanel_LocksAlreadyAppended;
import view.SwingView.JPanel_SomethingAlreadySomewhat;
import view.SwingView.MainWindow.MainWindow_2;
import view.SwingView.WindowClosingAdapter;

/**
 * The dialog is its own ActionListener, MouseListener and ItemListener, so every handler first
 * works out which widget or timer raised the event before acting. State that must survive between
 * dialogs (port, TD version, capacity) lives in static AbstractControl_2 fields, while the rows
 * used so far live only in JProgressBar_AmountDatasToLoad.
 */
public class LoadTransferDeviceWindow 
    extends JDialog 
    implements CloseableWindow, ActionListener, MouseListener, ItemListener
{
    /**
     * Keyword constants; nothing in this class reads them.
     */
    public static final String ID = "$Id: LoadTransferDeviceWindow.java 277 2012-03-12 15:10:34Z devuser $";
    public static final String HEAD_URL = "$HeadURL: file:///home/devuser/shared/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/LoadTransferDevice/LoadTransferDeviceWindow.java $";
    public static final String REVISION = "$Rev: 277 $";
        
    /**
     * Public and mutable; when true, the mouse handlers and both transfer methods print trace
     * lines to standard output.
     */
    public static boolean _DEBUG_ = true;
        
    /**
     * Shared calendar that turns millisecond counts into hh:mm:ss text for the online wait dialog
     * and its timer4 ticks. get_feedback_from_onlinetd sets its time zone to GMT before timer4
     * starts, so 65400 ms reads as 00:01:05 and not as a local clock time.
     */
    private static Calendar calendar = GregorianCalendar.getInstance();
    /**
     * Reassigned by every constructor call, so all instances share the bundle of the most recently
     * opened dialog; it must be loaded before initComponents, which reads every label from it.
     */
    private static ResourceBundle rbt;
    /**
     * One formatter shared by every message; each use calls applyPattern first because the
     * previous pattern is still set. Its locale, set in the constructor, is also handed to the
     * source table and the info panels.
     */
    private static MessageFormat formatter = new MessageFormat("");
    /**
     * The three version labels are combo box items and also the keys the handlers compare with
     * equals to detect the mode, so a label and its comparisons must come from the same string.
     * They are rebuilt per constructor from localised words.
     */
    private static String TD_Version_3_3_to_3_9;
    private static String TD_Version_from_4_0;
    private static String TD_Version_online;
    private static Object last_selected_port;
    /**
     * Return codes of get_feedback_from_locks_and_security_areas; the online retry loop tries
     * again only on GET_FEEDBACK_FAILED.
     */
    private static int GET_FEEDBACK_OK = 1;
    private static int GET_FEEDBACK_FAILED = 2;

    /**
     * Parent window, used for centering the dialog and for refreshing its trees and save widgets
     * after a transfer.
     */
    private MainWindow_2 main_window;
    /**
     * Controller behind every device transfer, the list of loadables and the port list.
     */
    private Controllable_1_5 my_controll;   
    
    /**
     * Recreated by each transfer or feedback method; the timer branches of actionPerformed work on
     * whichever bar and dialog these fields hold at that moment, so they must be assigned before
     * the matching timer is started.
     */
    private JProgressBar progressBar;
    private JDialog progress_dialog;
    
    /**
     * timer polls a send, timer2 polls a receive, timer3 ends the online wait after its timeout
     * and timer4 advances the elapsed time shown during that wait; actionPerformed tells them
     * apart by identity.
     */
    private Timer timer;
    private Timer timer2;
    private Timer timer3;
    private Timer timer4;

    /**
     * Set to true before the online wait dialog is shown; only the timer3 branch sets it false.
     * After the dialog closes, true means the user dismissed it and false means the timeout ran
     * out.
     */
    private boolean canceled;
    
    /** Creates new form LoadTransferDeviceWindow */
    public LoadTransferDeviceWindow(MainWindow_2 par_main_window,
                                    Controllable_1_5 controll)
                             throws Exception
    {
        // Modal to the main window, so showing this dialog blocks the caller until it is disposed.
        super(par_main_window, true);

        // These checks run only when assertions are enabled; otherwise a null argument fails later
        // on first use.
        assert par_main_window != null;
        assert controll != null;

        // initComponents sets DO_NOTHING_ON_CLOSE, so closing from the title bar relies on this
        // adapter.
        this.addWindowListener(new WindowClosingAdapter(this));
        this.main_window = par_main_window;
        this.my_controll = controll;
        
        // Language comes from the "language" property, falling back to the JVM user.language and
        // then to "de".
        Locale locale = new Locale(controll.getSKMProperty("language", System.getProperty("user.language", "de")));
        // The bundle must be loaded before the labels below and before initComponents, since both
        // read rbt.
        rbt = ResourceBundle.getBundle("view/SwingView/LoadTransferDevice/LoadTransferDeviceWindow", locale);
        formatter.setLocale(locale);
        
        // Built before initComponents because the version combo box model is filled from these
        // strings; for example the first becomes "  3.3 " plus the localised "to" plus " 3.9".
        TD_Version_3_3_to_3_9 = new StringBuilder("  3.3 ").append(rbt.getString("to")).append(" 3.9").toString();
        TD_Version_from_4_0 = new StringBuilder("  ").append(rbt.getString("from")).append(" 4.0").toString();
        TD_Version_online = new StringBuilder("  ").append(rbt.getString("online")).toString();
        
        // Creates the widgets with placeholder DefaultTableModels, which the following steps
        // replace.
        initComponents();
        
        // setup JTable_TG_Loadables:
        this.JScrollPane_TG_Loadables.getViewport().setBackground(Color.WHITE);
        // White viewports mark an active list; disabled lists later switch to the look-and-feel
        // "background" colour.
        this.JScrollPane_TG_LoadablesToInit.getViewport().setBackground(Color.WHITE);
        this.JScrollPane_LoadDataIntoTG_Loadables.getViewport().setBackground(Color.WHITE);
        // Column reordering is switched off so the column models keep their fixed column order.
        this.JTable_TG_Loadables.getTableHeader().setReorderingAllowed(false);
        this.JTable_TG_LoadablesToInit.getTableHeader().setReorderingAllowed(false);
        this.JTable_LoadDataIntoTG_Loadables.getTableHeader().setReorderingAllowed(false);
        // create and set up a new TableModel:
        this.JTable_TG_Loadables.setModel(
                new TG_Loadables_TableModel(
                    my_controll.get_list_of_locks_and_sas_to_load(),
                    my_controll.get_list_of_YP_with_dates()
                    )
        );
        // With no loadables to start from there is nothing to confirm, so Feedback starts
        // disabled; the version handler can enable it again.
        if (JTable_TG_Loadables.getModel().getRowCount() == 0)
            this.JButton_Feedback.setEnabled(false);
        // create and set up a new TableColumnModel:
        this.JTable_TG_Loadables.setColumnModel(new TG_Loadables_ColumnModel(locale));
        
        // setup JTable_TG_LoadablesToInit:
        this.JTable_TG_LoadablesToInit.setModel(new TG_Loadables_ToLoad_TableModel());
        // Both target tables use the same model and column model classes, each with its own
        // instance.
        this.JTable_TG_LoadablesToInit.setColumnModel(new TG_Loadables_ToLoad_ColumnModel(locale));
        
        // setup JTable_LoadDataIntoTG_Loadables:
        this.JTable_LoadDataIntoTG_Loadables.setModel(new TG_Loadables_ToLoad_TableModel());
        this.JTable_LoadDataIntoTG_Loadables.setColumnModel(new TG_Loadables_ToLoad_ColumnModel(locale));
        
        // Drag is enabled only on the source table; installing its handler on both target tables
        // and on their scroll panes lets a drop on the empty area below the rows also be accepted.
        TransferHandler th = this.JTable_TG_Loadables.getTransferHandler();
        this.JTable_TG_LoadablesToInit.setTransferHandler(th);
        this.JScrollPane_TG_LoadablesToInit.setTransferHandler(th);
        this.JTable_LoadDataIntoTG_Loadables.setTransferHandler(th);
        this.JScrollPane_LoadDataIntoTG_Loadables.setTransferHandler(th);
        
        // Press selects the row under the pointer and release opens the delete popup; listening on
        // the scroll panes as well makes the popup open over empty space.
        this.JTable_TG_LoadablesToInit.addMouseListener(this);
        this.JScrollPane_TG_LoadablesToInit.addMouseListener(this);
        
        this.JTable_LoadDataIntoTG_Loadables.addMouseListener(this);
        this.JScrollPane_LoadDataIntoTG_Loadables.addMouseListener(this);
        
        // Both delete items are routed through actionPerformed by their action commands.
        this.MenuItem_DeleteTG_Loadables_from_LoadDataIntoTG_Loadables.addActionListener(this);
        this.MenuItem_DeleteTG_Loadables_from_TG_LoadablesToInit.addActionListener(this);

        // The address check box decides whether the init list may be used outside online mode.
        this.JCheckBox_Adresses.addItemListener(this);
                
        // The port list is read from the controller when the dialog is built and is not refreshed
        // afterwards.
        this.JComboBox_COMPorts.setModel(new DefaultComboBoxModel(controll.get_port_list()));

        // The last used port survives between dialogs in static state; with no stored name the
        // combo box keeps its first entry.
        if (AbstractControl_2.get_last_used_port_name() != null)
            this.JComboBox_COMPorts.setSelectedItem(AbstractControl_2.get_last_used_port_name());
        
        // The bar's maximum is the device capacity in rows and its value is the rows used so far.
        this.JProgressBar_AmountDatasToLoad.setMaximum(AbstractControl_2.get_last_used_TD_capacity());
        // Version codes: 1 is the 3.3 to 3.9 label, 2 the from 4.0 label, 3 online; any other code
        // leaves the first combo entry selected.
        int last_utdv = AbstractControl_2.get_last_used_TD_version();
        if (last_utdv == 2)
            this.JComboBox_TDCapacity.setSelectedItem(TD_Version_from_4_0);
        else if (last_utdv == 3)
            this.JComboBox_TDCapacity.setSelectedItem(TD_Version_online);
        // Added only after the stored version is selected, so that programmatic selection does not
        // run itemStateChanged.
        this.JComboBox_TDCapacity.addItemListener(this);
                
        // Load and both print buttons stay off until a list receives entries.
        this.JButton_Load.setEnabled(false);
        this.JButton_PrintList_to_Init.setEnabled(false);
        this.JButton_PrintList_to_LoadData.setEnabled(false);
        
        // Online mode uses the init list without the address check box; in other modes the init
        // list stays disabled until the check box is ticked.
        if (last_utdv == 3) {
            this.JCheckBox_Adresses.setEnabled(false);
        } else {
            this.JTable_TG_LoadablesToInit.setEnabled(false);
            this.JScrollPane_TG_LoadablesToInit.setEnabled(false);
            this.JScrollPane_TG_LoadablesToInit.getViewport().setBackground(UIManager.getColor("background"));
        }
        
        // pack must come first so getSize returns the real size used for centering.
        pack();

        Dimension dim_Screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dim_Frame = this.getSize();
        
        // place frame at the middle of the <code>MainWindow</code>:
        int x = this.main_window.getX()+this.main_window.getWidth()/2-dim_Frame.width/2;
        // Clamps the dialog onto the screen; for example a main window at x=100 with width 800 and
        // a dialog 1015 wide gives 100+400-507 = -7, which becomes 0.
        if (x<0)
            x = 0;
        else if (x+dim_Frame.width>dim_Screen.width)
            x = dim_Screen.width-dim_Frame.width;
        // Same centering and clamping vertically.
        int y = this.main_window.getY()+this.main_window.getHeight()/2-dim_Frame.height/2;
        if (y<0)
            y = 0;
        else if (y+dim_Frame.height>dim_Screen.height)
            y = dim_Screen.height-dim_Frame.height;

        this.setLocation(x, y);
    }
 
    /**
     * This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        // The three tables and the two target scroll panes are custom subclasses; the tables
        // receive this dialog as a constructor argument.
        PopupMenu_for_TG_LoadablesToInit = new JPopupMenu();
        MenuItem_DeleteTG_Loadables_from_TG_LoadablesToInit = new JMenuItem();
        PopupMenu_for_LoadDataIntoTG_Loadables = new JPopupMenu();
        MenuItem_DeleteTG_Loadables_from_LoadDataIntoTG_Loadables = new JMenuItem();
        JPanel_Main = new JPanel();
        JPanel_TG_LoadablesTable = new JPanel();
        JScrollPane_TG_Loadables = new JScrollPane();
        // Takes the formatter's locale, which is why the constructor sets that locale before
        // calling initComponents.
        JTable_TG_Loadables = new JTable_TG_Loadables(this, formatter.getLocale());
        JPanel_AmountDatasToLoad = new JPanel();
        JProgressBar_AmountDatasToLoad = new JProgressBar();
        COMPorts = new JPanel();
        JComboBox_COMPorts = new JComboBox();
        JPanel_TDCapacity = new JPanel();
        JComboBox_TDCapacity = new JComboBox();
        jSplitPane1 = new JSplitPane();
        JPanel_TG_LoadablesToInit = new JPanel();
        JScrollPane_TG_LoadablesToInit = new JScrollPane_TG_LoadablesToInit();
        JTable_TG_LoadablesToInit = new JTable_TG_LoadablesToInit(this);
        JPanel_TG_LoadablesToInit_Buttons = new JPanel();
        JButton_PrintList_to_Init = new JButton();
        // Each button gets this dialog as listener right after creation; actionPerformed
        // identifies it by action command.
        JButton_PrintList_to_Init.addActionListener(this);
        JCheckBox_Adresses = new JCheckBox();
        JPanel_LoadDataIntoTG_Loadables = new JPanel();
        JScrollPane_LoadDataIntoTG_Loadables = new JScrollPane_LoadDataIntoTG_Loadables();
        JTable_LoadDataIntoTG_Loadables = new JTable_LoadDataIntoTG_Loadables(this);
        JCheckBox_WithReplay = new JCheckBox();
        JButton_PrintList_to_LoadData = new JButton();
        JButton_PrintList_to_LoadData.addActionListener(this);
        JPanel_Buttons = new JPanel();
        JButton_Load = new JButton();
        JButton_Load.addActionListener(this);
        JButton_Feedback = new JButton();
        JButton_Feedback.addActionListener(this);
        JButton_Close = new JButton();
        JButton_Close.addActionListener(this);
        JPanel_Info = new JPanel();
        JButton_Info = new JButton();
        JButton_Info.addActionListener(this);

        MenuItem_DeleteTG_Loadables_from_TG_LoadablesToInit.setText(rbt.getString("MenuItem_DeleteTG_Loadables_from_TG_LoadablesToInit.text"));
        // The action command strings are the keys actionPerformed compares against; changing one
        // means changing the matching branch there too.
        MenuItem_DeleteTG_Loadables_from_TG_LoadablesToInit.setActionCommand("Tueren von der Liste der Tueren zum Adressieren entfernen");
        PopupMenu_for_TG_LoadablesToInit.add(MenuItem_DeleteTG_Loadables_from_TG_LoadablesToInit);

        // Same wiring for the data list's delete item.
        MenuItem_DeleteTG_Loadables_from_LoadDataIntoTG_Loadables.setText(rbt.getString("MenuItem_DeleteTG_Loadables_from_LoadDataIntoTG_Loadables.text"));
        MenuItem_DeleteTG_Loadables_from_LoadDataIntoTG_Loadables.setActionCommand("Tueren von der Liste der Tueren zum Beladen mit Daten entfernen");
        PopupMenu_for_LoadDataIntoTG_Loadables.add(MenuItem_DeleteTG_Loadables_from_LoadDataIntoTG_Loadables);

        // The window does nothing on close by itself; the listener added in the constructor
        // handles closing.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle(rbt.getString("window.title"));
        // Preferred sizes fix the start layout; pack then sizes the dialog from them.
        setPreferredSize(new Dimension(1015, 620));
        getContentPane().setLayout(new GridBagLayout());

        JPanel_Main.setPreferredSize(new Dimension(1008, 735));
        JPanel_Main.setLayout(new GridBagLayout());

        JPanel_TG_LoadablesTable.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPanel_TG_LoadablesTable.title")+":"));
        JPanel_TG_LoadablesTable.setLayout(new GridBagLayout());

        // Placeholder model with four empty rows; the constructor replaces it with
        // TG_Loadables_TableModel, so the column types and non-editable flags here apply only
        // until then.
        JTable_TG_Loadables.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null},
                {null, null, null, null, null, null},
                {null, null, null, null, null, null},
                {null, null, null, null, null, null}
            },
            new String []{"Nr.", "Tür", "Adressiert", "Berechtigungen", "Daten geändert", "Bestätigung Erw."}
        ) {
            Class[] types = new Class [] {
                Integer.class, String.class, Boolean.class, Integer.class, Boolean.class, Boolean.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Only the source table starts drags; the target tables only receive drops.
        JTable_TG_Loadables.setDragEnabled(true);
        JScrollPane_TG_Loadables.setViewportView(JTable_TG_Loadables);

        // Inside its titled panel the source table fills all space, while the weights below let
        // that panel take most of the dialog's width and height.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 1, 2, 2);
        JPanel_TG_LoadablesTable.add(JScrollPane_TG_Loadables, gridBagConstraints);

        // The source panel sits in column 0 and spans three rows, leaving the right side for
        // lists, port, version and the row counter.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        JPanel_Main.add(JPanel_TG_LoadablesTable, gridBagConstraints);

        JPanel_AmountDatasToLoad.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPanel_AmountDatasToLoad.title")+":"));
        JPanel_AmountDatasToLoad.setLayout(new GridBagLayout());

        // The bar shows the row count as text, starting at "0", and not a percentage.
        JProgressBar_AmountDatasToLoad.setFocusable(false);
        JProgressBar_AmountDatasToLoad.setString("0");
        JProgressBar_AmountDatasToLoad.setStringPainted(true);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(0, 2, 2, 2);
        JPanel_AmountDatasToLoad.add(JProgressBar_AmountDatasToLoad, gridBagConstraints);

        // The row counter sits in column 1 of row 2 and spans both right-hand columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        JPanel_Main.add(JPanel_AmountDatasToLoad, gridBagConstraints);

        // The port and version panels share row 1, port in column 1 and version in column 2, the
        // weights 1.0 and 0.2 giving the port most of the width.
        COMPorts.setBorder(BorderFactory.createTitledBorder(rbt.getString("COMPorts.title")+":"));
        COMPorts.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(0, 3, 1, 3);
        COMPorts.add(JComboBox_COMPorts, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        JPanel_Main.add(COMPorts, gridBagConstraints);

        JPanel_TDCapacity.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPanel_TDCapacity.title")+":"));
        JPanel_TDCapacity.setLayout(new GridBagLayout());

        // The order of this model puts the 3.3 to 3.9 label first, so it is selected when no other
        // version is restored.
        JComboBox_TDCapacity.setModel(new DefaultComboBoxModel(new String[]{TD_Version_3_3_to_3_9, TD_Version_from_4_0, TD_Version_online}));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(0, 2, 1, 2);
        JPanel_TDCapacity.add(JComboBox_TDCapacity, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.2;
        JPanel_Main.add(JPanel_TDCapacity, gridBagConstraints);

        // Vertical split whose resize weight of 0.5 shares extra height equally between the init
        // list and the data list.
        jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
        jSplitPane1.setResizeWeight(0.5);
        jSplitPane1.setPreferredSize(new Dimension(360, 319));

        // Upper half: the init list, its print button and the address check box.
        JPanel_TG_LoadablesToInit.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPanel_TG_LoadablesToInit.title")));
        JPanel_TG_LoadablesToInit.setLayout(new GridBagLayout());

        // Placeholder model; the constructor replaces it.
        JTable_TG_LoadablesToInit.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null},
                {null, null},
                {null, null},
                {null, null}
            },
            new String [] {
                "Nr.", "Tür"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // The custom scroll pane holds the init table, so deletes may name either component.
        JScrollPane_TG_LoadablesToInit.setViewportView(JTable_TG_LoadablesToInit);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 1, 2, 2);
        JPanel_TG_LoadablesToInit.add(JScrollPane_TG_LoadablesToInit, gridBagConstraints);

        JPanel_TG_LoadablesToInit_Buttons.setLayout(new GridBagLayout());

        JButton_PrintList_to_Init.setText(rbt.getString("JButton_PrintList_to_Init.text"));
        JButton_PrintList_to_Init.setActionCommand("Drucken:Tuerliste Adresse_setzen");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        JPanel_TG_LoadablesToInit_Buttons.add(JButton_PrintList_to_Init, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        JPanel_TG_LoadablesToInit.add(JPanel_TG_LoadablesToInit_Buttons, gridBagConstraints);

        JCheckBox_Adresses.setText(rbt.getString("JCheckBox_Adresses.text"));
        // The empty border removes the check box's padding so it lines up with the panel edge.
        JCheckBox_Adresses.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 4, 0);
        JPanel_TG_LoadablesToInit.add(JCheckBox_Adresses, gridBagConstraints);

        // In a vertical split the "left" component is the upper one.
        jSplitPane1.setLeftComponent(JPanel_TG_LoadablesToInit);

        JPanel_LoadDataIntoTG_Loadables.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPanel_LoadDataIntoTG_Loadables.title")));
        JPanel_LoadDataIntoTG_Loadables.setLayout(new GridBagLayout());

        // Placeholder model; the constructor replaces it.
        JTable_LoadDataIntoTG_Loadables.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null},
                {null, null},
                {null, null},
                {null, null}
            },
            new String [] {
                "Nr.", "Tür"
            }
        ));
        // The custom scroll pane holds the data table, matching the instanceof checks in
        // delete_loadables_from_table.
        JScrollPane_LoadDataIntoTG_Loadables.setViewportView(JTable_LoadDataIntoTG_Loadables);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 1, 2, 2);
        JPanel_LoadDataIntoTG_Loadables.add(JScrollPane_LoadDataIntoTG_Loadables, gridBagConstraints);

        // Its state is passed to the controller on load and decides how loaded entries are marked
        // afterwards.
        JCheckBox_WithReplay.setText(rbt.getString("JCheckBox_WithReplay.title"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        JPanel_LoadDataIntoTG_Loadables.add(JCheckBox_WithReplay, gridBagConstraints);

        JButton_PrintList_to_LoadData.setText(rbt.getString("JButton_PrintList_to_LoadData.text"));
        JButton_PrintList_to_LoadData.setActionCommand("Drucken:Tuerliste mit_Daten_beladen");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        JPanel_LoadDataIntoTG_Loadables.add(JButton_PrintList_to_LoadData, gridBagConstraints);

        // In a vertical split the "right" component is the lower one.
        jSplitPane1.setRightComponent(JPanel_LoadDataIntoTG_Loadables);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 100.0;
        JPanel_Main.add(jSplitPane1, gridBagConstraints);

        // Load, Feedback and Close share a flow panel in the right-hand columns of row 3.
        JButton_Load.setText(rbt.getString("JButton_Load.text"));
        JButton_Load.setActionCommand("Beladen");
        JPanel_Buttons.add(JButton_Load);

        JButton_Feedback.setText(rbt.getString("JButton_Feedback.text"));
        JButton_Feedback.setActionCommand("Rueckbestaetigung");
        JPanel_Buttons.add(JButton_Feedback);

        JButton_Close.setText(rbt.getString("JButton_Close.text"));
        JButton_Close.setActionCommand("Schliessen");
        JPanel_Buttons.add(JButton_Close);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(6, 0, 6, 0);
        JPanel_Main.add(JPanel_Buttons, gridBagConstraints);

        JPanel_Info.setLayout(new GridBagLayout());

        // The tips button shares row 3 with the action buttons, in column 0 and pushed to the
        // east.
        JButton_Info.setText(rbt.getString("JButton_Info.text"));
        JButton_Info.setActionCommand("Hinweise");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 6);
        JPanel_Info.add(JButton_Info, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        JPanel_Main.add(JPanel_Info, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(3, 4, 2, 3);
        // The main panel fills the content pane with small insets.
        getContentPane().add(JPanel_Main, gridBagConstraints);

        pack();
    }
    // </editor-fold>

    public void insert_loadables_into_initTable(TG_Loadable[] loadables)
    {
        // Entries already in the init list are dropped first, possibly after asking the user; what
        // remains is then added while each entry takes exactly one row of capacity.
        TG_Loadable[] prk_chkd_loadables =
            this.check_insert_precondition(loadables, this.JTable_TG_LoadablesToInit);
        // Empty when nothing new was offered or the user cancelled the duplicate notice.
        if (prk_chkd_loadables.length == 0)
            // ok, not to loose time
            return;
        
        // The bar value is the running row total shared by both target lists.
        int amount = this.JProgressBar_AmountDatasToLoad.getValue();
        ArrayList loadables_to_load = new ArrayList();
        ArrayList loadables_to_skip = new ArrayList();
        TG_Loadables_TableModel model = 
                (TG_Loadables_TableModel)this.JTable_TG_Loadables.getModel();
        // Each init entry costs one row; for example with capacity 2047 and 2045 used, four new
        // entries give two to load and two to skip.
        for (int i=0; i<prk_chkd_loadables.length; i++){
            if (amount < AbstractControl_2.get_last_used_TD_capacity()) {
                loadables_to_load.add(prk_chkd_loadables[i]);
                amount++;
            } else
                loadables_to_skip.add(prk_chkd_loadables[i]);
        }

        boolean add_loadables_to_list = true;
        
        // When some entries do not fit, a panel lists skipped and accepted names; anything but OK,
        // including closing the dialog, discards the whole batch, even the entries that fit.
        if (loadables_to_skip.size() > 0) {

            Object[] loadablesToSkip = new Object[loadables_to_skip.size()];
            if (loadablesToSkip.length > 0)
                for (int i=0; i<loadablesToSkip.length; i++)
                    loadablesToSkip[i] = ((TG_Loadable)loadables_to_skip.get(i)).get_name();
            Object[] loadablesToLoad = new Object[loadables_to_load.size()];
            if (loadablesToLoad.length > 0)
                for (int i=0; i<loadablesToLoad.length; i++)
                    loadablesToLoad[i] = ((TG_Loadable)loadables_to_load.get(i)).get_name();
                        
            JPanel_SomethingAlreadySomewhat maf_panel =
                new JPanel_MemoryAlreadyFull(loadablesToSkip, loadablesToLoad, formatter.getLocale());
            JOptionPane jop = new JOptionPane(maf_panel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null,
                    new String[] {rbt.getString("OK_Button.text"), rbt.getString("Cancel_Button.text")});
            JDialog dialog = jop.createDialog(this, rbt.getString("info.title"));
            dialog.setVisible(true);
            if (jop.getValue() != rbt.getString("OK_Button.text"))
                add_loadables_to_list = false;
            
        }

        if (add_loadables_to_list) {
            
            TG_Loadables_ToLoad_TableModel tm =
                (TG_Loadables_ToLoad_TableModel)this.JTable_TG_LoadablesToInit.getModel();

            // Rows are appended at the end, so the index taken before inserting is the first new
            // row, which lets the new block be selected.
            int start_select_index = tm.getRowCount();
            TG_Loadable[] loadables_to_load_array = new TG_Loadable[loadables_to_load.size()];
            tm.insert_loadables((TG_Loadable[])loadables_to_load.toArray(loadables_to_load_array));
            this.JTable_TG_LoadablesToInit.getSelectionModel().addSelectionInterval(start_select_index, tm.getRowCount()-1);
            // The total is stored only when the batch is accepted; a cancelled batch leaves the
            // count unchanged.
            this.JProgressBar_AmountDatasToLoad.setValue(amount);
            this.JProgressBar_AmountDatasToLoad.setString(Integer.toString(amount));

            // Once any rows are counted, printing this list and loading become possible.
            if (amount > 0) {
                this.JButton_PrintList_to_Init.setEnabled(true);
                this.JButton_Load.setEnabled(true);
            }
            this.JTable_TG_LoadablesToInit.requestFocus();
            
            // In online mode the two lists exclude each other: entries in the init list disable
            // the data list and enable replay and Feedback; the data insert below mirrors this.
            if(((String)this.JComboBox_TDCapacity.getSelectedItem()).equals(TD_Version_online)) {
                this.JTable_LoadDataIntoTG_Loadables.setEnabled(false);
                this.JScrollPane_LoadDataIntoTG_Loadables.setEnabled(false);
                this.JScrollPane_LoadDataIntoTG_Loadables.getViewport().setBackground(UIManager.getColor("background"));
                this.JCheckBox_WithReplay.setEnabled(true);
                this.JButton_Feedback.setEnabled(true);
            }

        } else {

            // A cancelled batch leaves no selection in the init list.
            this.JTable_TG_LoadablesToInit.getSelectionModel().clearSelection();
            
        }

    }
    
    public void insert_loadables_into_dataLoadTable(TG_Loadable[] loadables)
    {
        // Same flow as the init insert, except each entry costs as many rows as the source model
        // reports for it.
        TG_Loadable[] prk_chkd_loadables =
            this.check_insert_precondition(loadables, this.JTable_LoadDataIntoTG_Loadables);
        if (prk_chkd_loadables.length == 0)
            // ok, not to loose time
            return;
        
        int amount = this.JProgressBar_AmountDatasToLoad.getValue();
        ArrayList loadables_to_load = new ArrayList();
        ArrayList loadables_to_skip = new ArrayList();
        TG_Loadables_TableModel model = 
                (TG_Loadables_TableModel)this.JTable_TG_Loadables.getModel();
        for (int i=0; i<prk_chkd_loadables.length; i++){
            // Entries are taken in order while they fit; for example with capacity 8190 and 8000
            // used, entries needing 150 and 100 rows load the first (8150) and skip the second
            // (8250), while a later smaller one may still fit.
            if (amount+model.loadable_need_datarows(prk_chkd_loadables[i])
                    <= AbstractControl_2.get_last_used_TD_capacity()) {
                loadables_to_load.add(prk_chkd_loadables[i]);
                amount += model.loadable_need_datarows(prk_chkd_loadables[i]);
            } else
                loadables_to_skip.add(prk_chkd_loadables[i]);
        }

        boolean add_loadables_to_list = true;
        
        // Same all-or-nothing notice as for the init list.
        if (loadables_to_skip.size() > 0) {

            Object[] loadablesToSkip = new Object[loadables_to_skip.size()];
            if (loadablesToSkip.length > 0)
                for (int i=0; i<loadablesToSkip.length; i++)
                    loadablesToSkip[i] = ((TG_Loadable)loadables_to_skip.get(i)).get_name();
            Object[] loadablesToLoad = new Object[loadables_to_load.size()];
            if (loadablesToLoad.length > 0)
                for (int i=0; i<loadablesToLoad.length; i++)
                    loadablesToLoad[i] = ((TG_Loadable)loadables_to_load.get(i)).get_name();
            
            JPanel_SomethingAlreadySomewhat maf_panel =
                new JPanel_MemoryAlreadyFull(loadablesToSkip, loadablesToLoad, formatter.getLocale());
            JOptionPane jop = new JOptionPane(maf_panel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null,
                    new String[] {rbt.getString("OK_Button.text"), rbt.getString("Cancel_Button.text")});
            JDialog dialog = jop.createDialog(this, rbt.getString("info.title"));
            dialog.setVisible(true);
            if (jop.getValue() != rbt.getString("OK_Button.text"))
                add_loadables_to_list = false;
                
            
        }

        if (add_loadables_to_list) {
            
            TG_Loadables_ToLoad_TableModel tm =
                (TG_Loadables_ToLoad_TableModel)this.JTable_LoadDataIntoTG_Loadables.getModel();

            // Index taken before inserting so the appended rows can be selected.
            int start_select_index = tm.getRowCount();
            TG_Loadable[] loadables_to_load_array = new TG_Loadable[loadables_to_load.size()];
            tm.insert_loadables((TG_Loadable[])loadables_to_load.toArray(loadables_to_load_array));
            this.JTable_LoadDataIntoTG_Loadables.getSelectionModel().addSelectionInterval(start_select_index, tm.getRowCount()-1);
            // The total is stored only when the batch is accepted.
            this.JProgressBar_AmountDatasToLoad.setValue(amount);
            this.JProgressBar_AmountDatasToLoad.setString(Integer.toString(amount));

            if (amount > 0) {
                this.JButton_PrintList_to_LoadData.setEnabled(true);
                this.JButton_Load.setEnabled(true);
            }
            this.JTable_LoadDataIntoTG_Loadables.requestFocus();
            
            // Online mode with data entries: replay is forced on and locked, while the init list
            // and Feedback are disabled; removing all data entries undoes this.
            if(((String)this.JComboBox_TDCapacity.getSelectedItem()).equals(TD_Version_online)) {
                this.JTable_TG_LoadablesToInit.setEnabled(false);
                this.JScrollPane_TG_LoadablesToInit.setEnabled(false);
                this.JScrollPane_TG_LoadablesToInit.getViewport().setBackground(UIManager.getColor("background"));
                this.JCheckBox_WithReplay.setSelected(true);
                this.JCheckBox_WithReplay.setEnabled(false);
                this.JButton_Feedback.setEnabled(false);
            }
            
        } else {

            this.JTable_LoadDataIntoTG_Loadables.getSelectionModel().clearSelection();
            
        }

    }
    
    public void delete_loadables_from_table(Component component)
    {
        // a special case:
        // this method can just as well be called from containers as
        // from directly from incapsulated components!
        
        if (      !(component instanceof JTable_TG_LoadablesToInit)
               && !(component instanceof JScrollPane_TG_LoadablesToInit)
               && !(component instanceof JTable_LoadDataIntoTG_Loadables)
               && !(component instanceof JScrollPane_LoadDataIntoTG_Loadables) )
        {
            // Calls naming any other component are ignored without asking the user.
            return;
        }
        
        // Nothing is removed unless the user answers Yes.
        int answ = DialogHelper.ShowConfirmDialog(this,
                        rbt.getString("confirm.do_you_want_delete_selected_locks.text"),
                        rbt.getString("confirm.do_you_want_delete_selected_locks.title"),
                        JOptionPane.YES_NO_OPTION);
        if (answ == JOptionPane.YES_OPTION) {
            TG_Loadables_ToLoad_TableModel tm;
            int[] indexes;
            // The source model supplies each data entry's row cost so the total can be reduced by
            // the same amount that insert added.
            TG_Loadables_TableModel model = (TG_Loadables_TableModel)this.JTable_TG_Loadables.getModel();
            // Menu actions pass the table itself, so a scroll pane and its table lead to the same
            // list.
            if (   component instanceof JTable_TG_LoadablesToInit
                || component instanceof JScrollPane_TG_LoadablesToInit ) {
                tm = (TG_Loadables_ToLoad_TableModel)this.JTable_TG_LoadablesToInit.getModel();
                indexes = this.JTable_TG_LoadablesToInit.getSelectedRows();
            } else {
                tm = (TG_Loadables_ToLoad_TableModel)this.JTable_LoadDataIntoTG_Loadables.getModel();
                indexes = this.JTable_LoadDataIntoTG_Loadables.getSelectedRows();
            }
            
            int amount = this.JProgressBar_AmountDatasToLoad.getValue();
            
            // Without selected rows the confirmation has no effect.
            if (indexes != null && indexes.length > 0) {
                
                // Indexes are walked from last to first so each removal leaves the remaining lower
                // indexes valid; with rows 1 and 3 selected, row 3 goes first.
                for (int i=indexes.length-1; i>-1; i--) {
                    // Data entries give back their row cost, init entries give back one row each,
                    // mirroring the two insert methods.
                    if (   !(component instanceof JTable_TG_LoadablesToInit)
                        && !(component instanceof JScrollPane_TG_LoadablesToInit) )
                    
                        amount -= model.loadable_need_datarows(tm.get_loadable(indexes[i]));
                    else
                        amount--;
                    tm.remove_loadable(indexes[i]);
                }
                // One change event after the whole batch refreshes the table once.
                tm.fireTableDataChanged();
                
                // When a list becomes empty the other list is re-enabled and whitened, and
                // emptying the data list also re-enables replay and Feedback, reversing the
                // online-mode exclusion.
                if (tm.equals(this.JTable_TG_LoadablesToInit.getModel()) && tm.getRowCount() == 0) {
                    this.JButton_PrintList_to_Init.setEnabled(false);
                    this.JTable_LoadDataIntoTG_Loadables.setEnabled(true);
                    this.JScrollPane_LoadDataIntoTG_Loadables.setEnabled(true);
                    this.JScrollPane_LoadDataIntoTG_Loadables.getViewport().setBackground(Color.WHITE);
                } else if (tm.equals(this.JTable_LoadDataIntoTG_Loadables.getModel()) && tm.getRowCount() == 0) {
                    this.JButton_PrintList_to_LoadData.setEnabled(false);
                    this.JTable_TG_LoadablesToInit.setEnabled(true);
                    this.JScrollPane_TG_LoadablesToInit.setEnabled(true);
                    this.JScrollPane_TG_LoadablesToInit.getViewport().setBackground(Color.WHITE);
                    this.JCheckBox_WithReplay.setEnabled(true);
                    this.JButton_Feedback.setEnabled(true);
                }
                
                // The bar is updated only when rows were removed.
                this.JProgressBar_AmountDatasToLoad.setValue(amount);
                this.JProgressBar_AmountDatasToLoad.setString(Integer.toString(amount));

                // With no rows left there is nothing to load.
                if (amount == 0)
                    this.JButton_Load.setEnabled(false);

            }
            
        }
        
    }
    
//  ---------------------------------------------
//   interface CloseableWindow
//  ---------------------------------------------
    
    public void atClose()
    {
        // Hides and then releases the dialog; the Close button comes here.
        this.setVisible(false);
        this.dispose();
    }

//  ---------------------------------------------
//   interface ActionListener
//  ---------------------------------------------

    public void actionPerformed(ActionEvent event)
    {
        // Timer events are recognised by source identity and return at once; only other events
        // reach the action command dispatch.
        String cmd = "";
        
        // Every 100 ms during a send: while the controller is neither done nor holding an exit
        // status other than NullException, the bar shows progress; otherwise the dialog is closed.
        if (event.getSource() == timer) {
                        
            Integer min = new Integer(0);
            Integer max = new Integer(0);
            
            if (!my_controll.data_is_sended() && (my_controll.get_TD_Handler_Threade_exit_status() instanceof NullException)) {
                
                // Needs both a non-zero row total and some progress, which also avoids dividing by
                // zero.
                if (JProgressBar_AmountDatasToLoad.getValue() > 0 && my_controll.get_progress_status() > 0) {
                    
                    progressBar.setIndeterminate(false);
                    // Percentage is progress times 5 divided by the row total; for 40 rows and a
                    // progress of 200 this gives 200*5/40 = 25%.
                    progressBar.setValue(my_controll.get_progress_status()*5/JProgressBar_AmountDatasToLoad.getValue());
                    progressBar.setString(Integer.toString(progressBar.getValue())+"%");
                    
                }

            } else {
                
                // Disposing the modal dialog releases load_data_into_transferdevice, which is
                // blocked in setVisible.
                progress_dialog.dispose();

            }
            
            return;
            
        }
        
        if (event.getSource() == timer2) {
                        
            // The receive dialog closes once data has arrived or the controller holds an exit
            // status other than NullException.
            if (my_controll.data_is_recived() || !(my_controll.get_TD_Handler_Threade_exit_status() instanceof NullException))
                progress_dialog.dispose();
            
            return;
            
        }
        
        if (event.getSource() == timer3) {
                        
            // Marks that the timeout ended the wait rather than the user.
            canceled = false;
            progress_dialog.dispose();
            
            return;
            
        }
        
        if (event.getSource() == timer4) {
                        
            // Adds 100 ms per tick to match the timer delay and shows the total as hh:mm:ss
            // through the GMT calendar; 65400 ms reads 00:01:05.
            progressBar.setValue(progressBar.getValue() + 100);
            calendar.setTimeInMillis((long)progressBar.getValue());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int secunde = calendar.get(Calendar.SECOND);
            progressBar.setString((hour<10?"0":"") + hour
                                  + ":" +
                                  (minute<10?"0":"") + minute
                                  + ":" +
                                  (secunde<10?"0":"") + secunde);

            return;
            
        }

        // Every non-timer event source here sets an action command in initComponents, and the
        // strings compared below must match those.
        cmd = event.getActionCommand();

        if (cmd.equals("Schliessen")) {
            
            atClose();
            
        } else if (cmd.equals("Hinweise")) {
            
            JOptionPane.showMessageDialog(
                this,
                rbt.getString("tips.text"),
                rbt.getString("tips.title"),
                JOptionPane.INFORMATION_MESSAGE
            );

        } else if (cmd.equals("Beladen")) {
            
            // Anything but Yes aborts before the port is stored or any data is sent.
            if (DialogHelper.ShowConfirmDialog(
                this,
                rbt.getString("confirm.all_data_will_be_deleted.text"),
                rbt.getString("warning.title"),
                JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            {
                return;
            }

            // Stores the chosen port in static state so the next dialog preselects it.
            AbstractControl_2.set_last_used_port_name(this.JComboBox_COMPorts.getSelectedItem().toString());

            this.load_data_into_transferdevice();
            
        } else if (cmd.equals("Rueckbestaetigung")) {
            
            AbstractControl_2.set_last_used_port_name(this.JComboBox_COMPorts.getSelectedItem().toString());
            
            // true lets a not-responding error be shown to the user.
            this.get_feedback_from_locks_and_security_areas(true);
            
        } else if (cmd.equals("Drucken:Tuerliste Adresse_setzen")) {

            // Each print button renders its own target list.
            this.print_list_of_loadables_to_adressdata_load();

        } else if (cmd.equals("Drucken:Tuerliste mit_Daten_beladen")) {

            this.print_list_of_loadables_to_permissionsdata_load();

        } else if (cmd.equals("Tueren von der Liste der Tueren zum Adressieren entfernen")) {

            // The menu items pass the table, which picks the list to delete from.
            this.delete_loadables_from_table(this.JTable_TG_LoadablesToInit);

        } else if (cmd.equals("Tueren von der Liste der Tueren zum Beladen mit Daten entfernen")) {

            this.delete_loadables_from_table(this.JTable_LoadDataIntoTG_Loadables);

        }
            
    }

//  ---------------------------------------------
//   interface MouseListener
//  ---------------------------------------------

    public void mouseClicked(MouseEvent e) {
        // Only traces clicks; selection and popups are handled on press and release.
        if (_DEBUG_)
            System.out.println("clicked");
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
        
        // With fewer than two rows selected, a press selects the row under the pointer so a right
        // click acts on it; a larger selection is kept for multi-row deletes.
        Object source = e.getSource();
        
        if (   source == this.JTable_TG_LoadablesToInit
            && this.JTable_TG_LoadablesToInit.getSelectedRowCount() < 2 ) {
            
            // Row index is the y offset divided by the row height; at y=50 with 16-pixel rows the
            // result is row 3.
            int row = e.getY()/(this.JTable_TG_LoadablesToInit.getRowHeight());
            this.JTable_TG_LoadablesToInit.getSelectionModel().setSelectionInterval(row, row);

        } else if (
             source == this.JTable_LoadDataIntoTG_Loadables
             && this.JTable_LoadDataIntoTG_Loadables.getSelectedRowCount() < 2 ) {
            
             int row = e.getY()/(this.JTable_LoadDataIntoTG_Loadables.getRowHeight());
             this.JTable_LoadDataIntoTG_Loadables.getSelectionModel().setSelectionInterval(row, row);
                
        }
        
    }

    /**
     * The popup trigger is checked only on release here.
     */
    public void mouseReleased(MouseEvent event) {
        
        if (_DEBUG_)
            System.out.println("released");
        // Each popup's delete item is enabled only when its table has a selection, and the popup
        // is shown at the pointer over whichever component was clicked.
        if (event.isPopupTrigger()) {
            
            Object source = event.getSource();
            if (source == this.JTable_TG_LoadablesToInit || source == this.JScrollPane_TG_LoadablesToInit) {
                if(this.JTable_TG_LoadablesToInit.getSelectedRowCount() > 0)
                    this.MenuItem_DeleteTG_Loadables_from_TG_LoadablesToInit.setEnabled(true);
                else
                    this.MenuItem_DeleteTG_Loadables_from_TG_LoadablesToInit.setEnabled(false);
                this.PopupMenu_for_TG_LoadablesToInit.show(event.getComponent(), event.getX(), event.getY());
            } else if (source == this.JTable_LoadDataIntoTG_Loadables || source == this.JScrollPane_LoadDataIntoTG_Loadables) {
                if(this.JTable_LoadDataIntoTG_Loadables.getSelectedRowCount() > 0)
                    this.MenuItem_DeleteTG_Loadables_from_LoadDataIntoTG_Loadables.setEnabled(true);
                else
                    this.MenuItem_DeleteTG_Loadables_from_LoadDataIntoTG_Loadables.setEnabled(false);
                this.PopupMenu_for_LoadDataIntoTG_Loadables.show(event.getComponent(), event.getX(), event.getY());
            } else
                return;
            
        }
        
    }
    
//  ---------------------------------------------
//   interface ItemListener
//  ---------------------------------------------

    public void itemStateChanged(ItemEvent event) {
        
        // The address check box and the version combo box both report here; the source tells which
        // one fired.
        Object source = event.getItemSelectable();

        // Ticked outside online mode the init list becomes usable; otherwise its entries are
        // removed and their rows subtracted before it is disabled. With 120 rows counted and 20
        // init rows, the total drops to 100.
        if (source == this.JCheckBox_Adresses) {
            
            if (   this.JCheckBox_Adresses.isSelected() &&
                 !(((String)this.JComboBox_TDCapacity.getSelectedItem()).equals(TD_Version_online)) ) {
                
                this.JTable_TG_LoadablesToInit.setEnabled(true);
                this.JScrollPane_TG_LoadablesToInit.setEnabled(true);
                this.JScrollPane_TG_LoadablesToInit.getViewport().setBackground(Color.WHITE);

            } else {
            
                if (this.JTable_TG_LoadablesToInit.getRowCount() > 0) {
                    
                    int pbv = this.JProgressBar_AmountDatasToLoad.getValue();
                    pbv -= this.JTable_TG_LoadablesToInit.getRowCount();
                    this.JProgressBar_AmountDatasToLoad.setValue(pbv);
                    this.JProgressBar_AmountDatasToLoad.setString(Integer.toString(pbv));
                    
                    ((TG_Loadables_ToLoad_TableModel)this.JTable_TG_LoadablesToInit.getModel()).clear();
                    ((TG_Loadables_ToLoad_TableModel)this.JTable_TG_LoadablesToInit.getModel()).fireTableDataChanged();
                    
                }
                this.JTable_TG_LoadablesToInit.setEnabled(false);
                this.JScrollPane_TG_LoadablesToInit.setEnabled(false);
                this.JScrollPane_TG_LoadablesToInit.getViewport().setBackground(UIManager.getColor("background"));
                
            }
            
            // Check box events are handled for both ticking and unticking and never reach the
            // version logic below.
            return;
            
        }
        
        // A combo box change fires a deselect for the old item and a select for the new; only the
        // select is processed.
        if (event.getStateChange() != ItemEvent.SELECTED)
            return;
        
        // ItemSelectable source is JComboBox_TDCapacity:
        
        if (((String)event.getItem()).equals(TD_Version_online)) {

            // Online mode ignores the address check box and always opens the init list.
            this.JCheckBox_Adresses.setEnabled(false);
            
            this.JTable_TG_LoadablesToInit.setEnabled(true);
            this.JScrollPane_TG_LoadablesToInit.setEnabled(true);
            this.JScrollPane_TG_LoadablesToInit.getViewport().setBackground(Color.WHITE);
            
            if (this.JTable_TG_LoadablesToInit.getRowCount() > 0) {
                
                // Online mode cannot run with both lists filled: the user is warned and the combo
                // box returns to the stored version with this listener detached, so the revert
                // does not re-enter; the method returns before capacity or version is stored.
                if (this.JTable_LoadDataIntoTG_Loadables.getRowCount() > 0) {
                    
                    JLabel text = new JLabel(rbt.getString("message.switching_to_online_is_imposible.text"));
                    text.setPreferredSize(new Dimension(600, 100));
                    JOptionPane.showMessageDialog(
                        this,
                        text,
                        rbt.getString("message.switching_is_imposible.title"),
                        JOptionPane.WARNING_MESSAGE
                    );
                    this.JComboBox_TDCapacity.removeItemListener(this);
                    int last_utdv = AbstractControl_2.get_last_used_TD_version();
                    if (last_utdv == 2)
                        this.JComboBox_TDCapacity.setSelectedItem(TD_Version_from_4_0);
                    else if (last_utdv == 1)
                        this.JComboBox_TDCapacity.setSelectedItem(TD_Version_3_3_to_3_9);
                    this.JComboBox_TDCapacity.addItemListener(this);
                    this.JCheckBox_Adresses.setEnabled(true);
                    
                    return;

                } else {
                
                    // Only the init list is filled, so the data list is shut and replay and
                    // Feedback are allowed.
                    this.JTable_LoadDataIntoTG_Loadables.setEnabled(false);
                    this.JScrollPane_LoadDataIntoTG_Loadables.setEnabled(false);
                    this.JScrollPane_LoadDataIntoTG_Loadables.getViewport().setBackground(UIManager.getColor("background"));
                    this.JCheckBox_WithReplay.setEnabled(true);
                    this.JButton_Feedback.setEnabled(true);
                    
                }
                
            }
            
            // The data list is filled, so the init list is shut and replay is forced on and
            // locked, as the data insert does.
            if (this.JTable_LoadDataIntoTG_Loadables.getRowCount() > 0) {
                
                this.JTable_TG_LoadablesToInit.setEnabled(false);
                this.JScrollPane_TG_LoadablesToInit.setEnabled(false);
                this.JScrollPane_TG_LoadablesToInit.getViewport().setBackground(UIManager.getColor("background"));
                this.JCheckBox_WithReplay.setSelected(true);
                this.JCheckBox_WithReplay.setEnabled(false);
                this.JButton_Feedback.setEnabled(false);
                
            }

        } else {
            
            // Leaving online mode reopens the data list, replay, Feedback and the address check
            // box, while the init list follows the check box.
            this.JTable_LoadDataIntoTG_Loadables.setEnabled(true);
            this.JScrollPane_LoadDataIntoTG_Loadables.setEnabled(true);

            if (this.JCheckBox_Adresses.isSelected()) {
                this.JTable_TG_LoadablesToInit.setEnabled(true);
                this.JScrollPane_TG_LoadablesToInit.setEnabled(true);
                this.JScrollPane_TG_LoadablesToInit.getViewport().setBackground(Color.WHITE);
            } else {
                this.JScrollPane_TG_LoadablesToInit.setEnabled(false);
                this.JScrollPane_TG_LoadablesToInit.getViewport().setBackground(UIManager.getColor("background"));
            }
            this.JScrollPane_LoadDataIntoTG_Loadables.getViewport().setBackground(Color.WHITE);
            this.JCheckBox_WithReplay.setEnabled(true);
            this.JButton_Feedback.setEnabled(true);
            this.JCheckBox_Adresses.setEnabled(true);
            
            // Ticking the box here fires its own item event; since the combo box already holds the
            // new non-online item, that event enables the init list.
            if (this.JTable_TG_LoadablesToInit.getRowCount() > 0)
                this.JCheckBox_Adresses.setSelected(true);
            
        }
        
        if (((String)event.getItem()).equals(TD_Version_3_3_to_3_9)) {
            
            // The 3.3 to 3.9 devices hold 2047 rows; with more counted, the switch is refused and
            // from 4.0 is selected with this listener detached, so its capacity and version are
            // not stored again.
            if (this.JProgressBar_AmountDatasToLoad.getValue() > 2047) {

                JOptionPane.showMessageDialog(
                    this,
                    rbt.getString("message.switching_is_imposible.text"),
                    rbt.getString("message.switching_is_imposible.title"),
                    JOptionPane.WARNING_MESSAGE
                );
                this.JComboBox_TDCapacity.removeItemListener(this);
                this.JComboBox_TDCapacity.setSelectedItem(TD_Version_from_4_0);
                this.JComboBox_TDCapacity.addItemListener(this);
                return;

            }
            // Capacity and version code are stored statically, so the next dialog reopens with
            // this version and limit.
            AbstractControl_2.set_last_used_TD_capacity(2047);
            this.JProgressBar_AmountDatasToLoad.setMaximum(2047);
            AbstractControl_2.set_last_used_TD_version(1);

        } else {

            // The from 4.0 and online labels both allow 8190 rows and store codes 2 and 3; any
            // other label throws IllegalArgumentException.
            AbstractControl_2.set_last_used_TD_capacity(8190);
            this.JProgressBar_AmountDatasToLoad.setMaximum(8190);
            String item_str = (String)event.getItem();
            if (item_str.equals(TD_Version_from_4_0))
                AbstractControl_2.set_last_used_TD_version(2);
            else if (item_str.equals(TD_Version_online))
                AbstractControl_2.set_last_used_TD_version(3);
            else
                throw new IllegalArgumentException("unknown TD version: \""+item_str+"\"");

        }
        
    }
    
//  ---------------------------------------------
//   other methods
//  ---------------------------------------------
    
    /*
     * This method doesn't take responsebility for the appending itself.
     *
     */
    private TG_Loadable[] check_insert_precondition(
            TG_Loadable[] loadables, JTable table)
    {
        // Splits the offered entries into those already in the target list and new ones, matched
        // by the ID comparator; the current list is sorted first because binarySearch needs sorted
        // input.
        TG_Loadables_ToLoad_TableModel tm =
            (TG_Loadables_ToLoad_TableModel)table.getModel();

        ArrayList current_loadableslist = tm.get_loadables();
        ArrayList not_appendable_loadables = new ArrayList();
        ArrayList loadables_to_append = new ArrayList();
        
        Comparator comparator = Abstract_TG_Loadable.getTG_LoadablesIDComparator();
        Collections.sort(current_loadableslist, comparator);
        int i;
        for (i=0; i<loadables.length; i++) {
            // binarySearch returns an index of 0 or more when a match is found, so such entries
            // count as already listed.
            if (Collections.binarySearch(current_loadableslist, loadables[i], comparator) > -1)
                not_appendable_loadables.add(loadables[i]);
            else
                loadables_to_append.add(loadables[i]);
        }
        
        boolean add_loadables_to_list = true;
        
        // If any are already listed, a panel names them and the new ones; anything but OK yields
        // an empty result, so nothing is added at all.
        if (not_appendable_loadables.size() > 0) {
            Object[] appended_loadables = new Object[not_appendable_loadables.size()];
            if (appended_loadables.length > 0)
                for (i=0; i<appended_loadables.length; i++)
                    appended_loadables[i] = ((TG_Loadable)not_appendable_loadables.get(i)).get_name();
            Object[] to_append = new Object[loadables_to_append.size()];
            if (to_append.length > 0)
                for (i=0; i<to_append.length; i++)
                    to_append[i] = ((TG_Loadable)loadables_to_append.get(i)).get_name();
            
            JPanel_SomethingAlreadySomewhat rae_panel =
                new JPanel_LocksAlreadyAppended(appended_loadables, to_append, formatter.getLocale());
            JOptionPane jop = new JOptionPane(rae_panel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null,
                    new String[] {rbt.getString("OK_Button.text"), rbt.getString("Cancel_Button.text")});
            JDialog dialog = jop.createDialog(this, rbt.getString("info.title"));
            dialog.setVisible(true);
            if (jop.getValue() != rbt.getString("OK_Button.text"))
                add_loadables_to_list = false;
                
        } 
        
        // Never null: callers test the length, and an empty array covers cancel, all duplicates
        // and empty input.
        TG_Loadable[] loadables_to_append_array = new TG_Loadable[0];
        
        if (add_loadables_to_list && loadables_to_append.size() > 0)
            loadables_to_append_array = (TG_Loadable[])loadables_to_append.toArray(new TG_Loadable[loadables_to_append.size()]);
            
        return loadables_to_append_array;
        
    }
    
    private void load_data_into_transferdevice()
    {
        
        // Reads both target lists, which are sent together in one transfer.
        TG_Loadables_ToLoad_TableModel tm =
            (TG_Loadables_ToLoad_TableModel)this.JTable_TG_LoadablesToInit.getModel();
        ArrayList loadables_to_init = tm.get_loadables();
        
        tm = (TG_Loadables_ToLoad_TableModel)this.JTable_LoadDataIntoTG_Loadables.getModel();
        ArrayList loadables_to_load_data = tm.get_loadables();
        
        // A pane whose only option is Cancel; its second child is taken as the button area,
        // removed and re-added after the bar so the bar sits between message and button.
        JOptionPane progress_pane = new JOptionPane(
            rbt.getString("write_data.title"),
            JOptionPane.PLAIN_MESSAGE,
            JOptionPane.OK_CANCEL_OPTION,
            null,
            new String[] {rbt.getString("Cancel_Button.text")}
        );
        progressBar = new JProgressBar(0, 100);
        progressBar.setValue(0);
        progressBar.setStringPainted(true);
        // Indeterminate until the timer sees the first progress value.
        progressBar.setIndeterminate(true);
        progressBar.setString("");
        Component cancel_button = progress_pane.getComponent(1);
        progress_pane.remove(cancel_button);
        progress_pane.add(progressBar);
        progress_pane.add(cancel_button);
        progress_dialog =
            progress_pane.createDialog(this, rbt.getString("transfer_device_status.title"));
        progress_dialog.setSize(300, progress_dialog.getHeight());
        // Polls every 100 ms through the timer branch of actionPerformed.
        timer = new Timer(100, this);
        
        try {
         
            // The wait cursor covers only the send call, which picks converter or device from the
            // selected version and passes port and replay flag.
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            
            if (((String)this.JComboBox_TDCapacity.getSelectedItem()).equals(TD_Version_online))
                my_controll.send_data_to_online_converter(loadables_to_init,
                                                          loadables_to_load_data,
                                                          this.JComboBox_COMPorts.getSelectedItem().toString(),
                                                          this.JCheckBox_WithReplay.isSelected());
            else
                my_controll.send_data_to_transferdevice(loadables_to_init,
                                                        loadables_to_load_data,
                                                        this.JComboBox_COMPorts.getSelectedItem().toString(),
                                                        this.JCheckBox_WithReplay.isSelected());
            
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            // Must start before setVisible, because the modal dialog blocks here until the timer
            // or Cancel closes it.
            timer.start();
            progress_dialog.setVisible(true);
            // Stops polling once the dialog is gone, whichever way it closed.
            if (timer.isRunning()) timer.stop();
            
            if (_DEBUG_)
                System.out.println("nach show()");
            
            // Success path: with replay only the data entries are marked loaded; without replay
            // the init entries are marked initialised and the data entries marked as having
            // received data.
            if (my_controll.data_is_sended()) {
                
                if (_DEBUG_)
                    System.out.println("daten geladen.");

                if (this.JCheckBox_WithReplay.isSelected()) {
                    my_controll.set_locks_and_sas_data_is_loaded(loadables_to_load_data);
                } else {
                    my_controll.set_locks_and_sas_are_initialized(loadables_to_init);
                    my_controll.set_locks_and_sas_have_data_recived(loadables_to_load_data);
                }

                if (_DEBUG_)
                    System.out.println("schloesser im DB markiert.");

                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                TG_Loadables_TableModel model =
                    (TG_Loadables_TableModel)JTable_TG_Loadables.getModel();
                // Reloads the source table from the controller so the new states show, then
                // refreshes the main window's trees and enables saving.
                model.set_loadables_list(my_controll.get_list_of_locks_and_sas_to_load());
                model.fireTableDataChanged();
                
                if (_DEBUG_)
                    System.out.println("JTable_TG_Loadables aktualisiert.");

                this.main_window.update_locks_tree();
                this.main_window.update_lockgroups_tree();
                this.main_window.update_security_areas_tree_view();
                this.main_window.activate_save_widgets(true);
                
                if (_DEBUG_)
                    System.out.println("MainWindow aktualisiert.");

                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

                // Online with replay and data entries waits for the converter's answer, timing out
                // after 45 seconds per entry; 2 init plus 3 data entries give 1000*5*45 = 225000
                // ms, shown as 00:03:45.
                if(   ((String)this.JComboBox_TDCapacity.getSelectedItem()).equals(TD_Version_online)
                   && this.JCheckBox_WithReplay.isSelected()
                   && loadables_to_load_data.size() > 0 ) {
                    // timeout in milliseconds: 45 seconds per loadable
                    this.get_feedback_from_onlinetd(
                        1000*(loadables_to_init.size()+loadables_to_load_data.size())*45);
                } else {
                    // Otherwise a confirmation with a timestamp is shown; month, hour and minute
                    // are zero-padded, so 9 hours 7 minutes become "09:07", while the day is not
                    // padded.
                    Calendar cc = GregorianCalendar.getInstance();
                    int month = cc.get(Calendar.MONTH)+1;
                    int hour = cc.get(Calendar.HOUR_OF_DAY);
                    int minute = cc.get(Calendar.MINUTE);
                    Object[] messageArguments = {
                        cc.get(Calendar.DATE) + "." + (month<10?"0":"") + month + "." + cc.get(Calendar.YEAR)
                        + " " +
                        (hour<10?"0":"") + hour + ":"+ (minute<10?"0":"") + minute
                    };
                    formatter.applyPattern(rbt.getString("message.data_is_loaded.text"));
                    JOptionPane.showMessageDialog(
                        this.main_window,
                        formatter.format(messageArguments),
                        rbt.getString("info.title"),
                        JOptionPane.INFORMATION_MESSAGE
                    );
                }

            } else {
                
                // Cancel or failure: communication is stopped, and an error is shown only when the
                // exit status is not NullException, so a plain user cancel stays silent.
                my_controll.cancel_communication_with_TD();
                Exception e = my_controll.get_TD_Handler_Threade_exit_status();
                if (!(e instanceof NullException))      
                    JOptionPane.showMessageDialog(
                        this.main_window,
                        e.getMessage(),
                        rbt.getString("error.title"),
                        JOptionPane.ERROR_MESSAGE
                    );
                
            }
           
            return;
            
        } catch (Exception e) {
            // Exceptions from the controller are printed and the cursor restored; no dialog is
            // shown.
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            e.printStackTrace();
        }
        
        return;
        
    }

    private void get_feedback_from_onlinetd(int initial_timeout)
    {
        // GMT makes the millisecond count format as a duration; the shared calendar keeps this
        // zone for later timer4 ticks.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        calendar.setTimeInMillis((long)initial_timeout);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int secunde = calendar.get(Calendar.SECOND);
        
        // Timeout shown as hh:mm:ss; 225000 ms becomes 00:03:45, and hours wrap after 24.
        Object[] messageArguments = {
            (hour<10?"0":"") + hour + ":"+ (minute<10?"0":"") + minute + ":"+ (secunde<10?"0":"") + secunde
        };
        formatter.applyPattern(rbt.getString("message.data_transfer_from_converter_to_locks.text"));
        JOptionPane progress_pane = new JOptionPane(
            formatter.format(messageArguments),
            JOptionPane.PLAIN_MESSAGE,
            JOptionPane.OK_CANCEL_OPTION,
            null,
            new String[] {rbt.getString("Cancel_Button.text")}
        );
        // Bar maximum equals the timeout and timer4 adds 100 per tick, so it fills in real time.
        progressBar = new JProgressBar(0, initial_timeout);
        progressBar.setValue(0);
        progressBar.setStringPainted(true);
        progressBar.setString("");
        Component cancel_button = progress_pane.getComponent(1);
        progress_pane.remove(cancel_button);
        progress_pane.add(progressBar);
        progress_pane.add(cancel_button);
        progress_dialog =
            progress_pane.createDialog(this, rbt.getString("message.data_transfer_from_converter_to_locks.title"));
        progress_dialog.setSize(400, progress_dialog.getHeight());
        // timer3 fires after the full timeout and ends the wait; timer4 updates the elapsed time
        // every 100 ms.
        timer3 = new Timer(initial_timeout, this);
        timer4 = new Timer(100, this);
        
        try {
         
            do {
                
                // Reset before each wait so only the timer3 branch can clear it.
                canceled = true;
                
                timer3.start();
                timer4.start();
                progress_dialog.setVisible(true);
                // Both timers are stopped whichever way the dialog closed.
                if (timer4.isRunning())
                    timer4.stop();
                if (timer3.isRunning())
                    timer3.stop();

                // A user cancel ends the loop; after a timeout the converter is asked for feedback
                // quietly, and only GET_FEEDBACK_FAILED leads to another round.
                if (!canceled)
                    if (get_feedback_from_locks_and_security_areas(false) == GET_FEEDBACK_FAILED)
                        ;
                    else
                        break;
                else
                    break;

                // Later rounds wait a fixed 30 seconds with a fresh pane.
                messageArguments = new Object[] {"30 Sec."};
                formatter.applyPattern(rbt.getString("message.data_transfer_from_converter_to_locks.text"));
                progress_pane = new JOptionPane(
                    formatter.format(messageArguments),
                    JOptionPane.PLAIN_MESSAGE,
                    JOptionPane.OK_CANCEL_OPTION,
                    null,
                    new String[] {rbt.getString("Cancel_Button.text")}
                );
                // progressBar now holds the bar created by the feedback call, so it is reset to 0
                // of 30000 and made determinate before being placed in the new pane.
                progressBar.setValue(0);
                progressBar.setMaximum(30000);
                progressBar.setString("");
                progressBar.setIndeterminate(false);
                cancel_button = progress_pane.getComponent(1);
                progress_pane.remove(cancel_button);
                progress_pane.add(progressBar);
                progress_pane.add(cancel_button);
                progress_dialog =
                    progress_pane.createDialog(this, rbt.getString("message.data_transfer_from_converter_to_locks.title"));
                progress_dialog.setSize(400, progress_dialog.getHeight());
                // A new 30-second timeout; timer4 is reused and restarted at the top of the loop.
                timer3 = new Timer(30000, this);
                
            } while(true);
            
            return;
            
        } catch (Exception e) {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            e.printStackTrace();
        }
        
        return;
        
    }

    private int get_feedback_from_locks_and_security_areas(boolean view_td_isnt_responsable)
    {
        
        // Same pane and bar layout as the load dialog, with timer2 closing it once data has
        // arrived or an error is held.
        JOptionPane progress_pane = new JOptionPane(
            rbt.getString("read_data.title"),
            JOptionPane.PLAIN_MESSAGE,
            JOptionPane.OK_CANCEL_OPTION,
            null,
            new String[] {rbt.getString("Cancel_Button.text")}
        );
        progressBar = new JProgressBar(0, 100);
        progressBar.setValue(0);
        progressBar.setStringPainted(true);
        progressBar.setIndeterminate(true);
        progressBar.setString("");
        Component cancel_button = progress_pane.getComponent(1);
        progress_pane.remove(cancel_button);
        progress_pane.add(progressBar);
        progress_pane.add(cancel_button);
        progress_dialog =
            progress_pane.createDialog(this, rbt.getString("transfer_device_status_2.title"));
        timer2 = new Timer(100, this);
        
        try {
         
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            
            // Asks the online converter or the device, depending on the selected version, on the
            // chosen port.
            if (((String)this.JComboBox_TDCapacity.getSelectedItem()).equals(TD_Version_online))
                my_controll.get_feedback_from_online_converter(this.JComboBox_COMPorts.getSelectedItem().toString());
            else
                my_controll.get_feedback_from_locks_and_security_areas(this.JComboBox_COMPorts.getSelectedItem().toString());
            
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            // Started before the blocking modal show, stopped after it returns.
            timer2.start();
            progress_dialog.setVisible(true);
            if (timer2.isRunning()) timer2.stop();

            if (_DEBUG_)
                System.out.println("nach show()");

            // Data arrived: a progress value of 0 means the device had nothing to report;
            // otherwise the controller applies the feedback and returns how many entries it
            // updated.
            if (my_controll.data_is_recived()) {
                
                if (_DEBUG_)
                    System.out.println("daten geladen: "+my_controll.get_progress_status()+" Byte.");

                if (my_controll.get_progress_status() > 0) {
                    
                    int amount = my_controll.set_feedback_from_locks_and_security_areas();
                    
                    if (_DEBUG_)
                        System.out.println(amount+" Schloesser und/oder Sicherungsbereiche aktualisiert");
            
                    // Updated entries trigger the same refresh of source table and main window as
                    // a load.
                    if (amount > 0) {

                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        TG_Loadables_TableModel model =
                            (TG_Loadables_TableModel)JTable_TG_Loadables.getModel();
                        model.set_loadables_list(my_controll.get_list_of_locks_and_sas_to_load());
                        model.fireTableDataChanged();
                        this.main_window.update_locks_tree();
                        this.main_window.update_lockgroups_tree();
                        this.main_window.update_security_areas_tree_view();
                        this.main_window.activate_save_widgets(true);
                        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

                        // The message text is chosen by count: the formatted plural text for two
                        // or more, a fixed text for one.
                        if (amount > 1) {
                            
                            Object[] messageArguments = {amount};
                            formatter.applyPattern(rbt.getString("message.locks_are_actualised.text"));
                            JLabel text = new JLabel(formatter.format(messageArguments));
                            text.setPreferredSize(new Dimension(350, 80));
                            JOptionPane.showMessageDialog(
                                this.main_window,
                                text,
                                rbt.getString("info.title"),
                                JOptionPane.INFORMATION_MESSAGE
                            );
                            
                        }
                        else {
                            
                            JLabel text = new JLabel(rbt.getString("message.one_lock_is_actualised.text"));
                            text.setPreferredSize(new Dimension(350, 80));
                            JOptionPane.showMessageDialog(
                                this.main_window,
                                text,
                                rbt.getString("info.title"),
                                JOptionPane.INFORMATION_MESSAGE
                            );
                            
                        }

                    } else {
                        
                        // Data arrived but no entry was updated.
                        JOptionPane.showMessageDialog(
                            this.main_window,
                            rbt.getString("message.no_locks_are_actualised.text"),
                            rbt.getString("info.title"),
                            JOptionPane.INFORMATION_MESSAGE
                        );
                        
                    }
                    
                } else {
                    
                    JOptionPane.showMessageDialog(
                        this.main_window,
                        rbt.getString("message.transfer_device_have_no_data.text"),
                        rbt.getString("info.title"),
                        JOptionPane.INFORMATION_MESSAGE
                    );

                }
                
            } else {
                
                // Not received: communication is stopped; GET_FEEDBACK_FAILED is returned only
                // when the exit status is a real exception, otherwise the method ends with
                // GET_FEEDBACK_OK.
                my_controll.cancel_communication_with_TD();
                Exception e = my_controll.get_TD_Handler_Threade_exit_status();
                if (!(e instanceof NullException)) {
                    
                    // A not-responding error is shown only when the caller asked for it, which
                    // keeps the online retry loop quiet.
                    if (   !(e instanceof TDNotResponsableException)
                        || view_td_isnt_responsable )
                        JOptionPane.showMessageDialog(
                            this.main_window,
                            e.getMessage(),
                            rbt.getString("error.title"),
                            JOptionPane.ERROR_MESSAGE
                        );

                    return GET_FEEDBACK_FAILED;
                    
                }
                
            }
           
        } catch (Exception e) {
            // A caught exception is printed and the method still returns GET_FEEDBACK_OK.
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            e.printStackTrace();
        }

        return GET_FEEDBACK_OK;
        
    }

    private void print_list_of_loadables_to_adressdata_load()
    {
        
        // The report engine is booted before any report definition is parsed.
        JFreeReportBoot boot = JFreeReportBoot.getInstance();
        boot.start();

        URL in;
        // The report definition is chosen by the dialog's own locale language, es, nl, fr or en,
        // with the DE file for every other language.
        if (this.getLocale().getLanguage().equals(new Locale("es").getLanguage()))
            in = this.getClass().getResource("LoadablesToAdressDataLoad_ES.xml");
        else if (this.getLocale().getLanguage().equals(new Locale("nl").getLanguage()))
            in = this.getClass().getResource("LoadablesToAdressDataLoad_NL.xml");
        else if (this.getLocale().getLanguage().equals(new Locale("fr").getLanguage()))
            in = this.getClass().getResource("LoadablesToAdressDataLoad_FR.xml");
        else if (this.getLocale().getLanguage().equals(new Locale("en").getLanguage()))
            in = this.getClass().getResource("LoadablesToAdressDataLoad_EN.xml");
        else
            in = this.getClass().getResource("LoadablesToAdressDataLoad_DE.xml");

        JFreeReport report = null;
        ReportGenerator generator = ReportGenerator.getInstance();
        try {

            // The report's data is the init list wrapped in a print model.
            report = generator.parseReport(in);
            report.setData(
                    new TG_Loadables_ToPrint_TableModel(
                    (TG_Loadables_ToLoad_TableModel)this.JTable_TG_LoadablesToInit.getModel())
            );
            // Version, mandant name and user name are set as report properties and marked, so the
            // report can use them.
            report.setProperty("printingApplication.version", my_controll.get_application_version_full());
            report.setPropertyMarked("printingApplication.version", true);
            report.setProperty("mandant.name",  my_controll.getMandantName());
            report.setPropertyMarked("mandant.name", true);
            report.setProperty("user.name", System.getProperty("user.name"));
            report.setPropertyMarked("user.name", true);

            // Modal preview owned by this dialog.
            final PreviewDialog preview = new PreviewDialog(report, this, true);
            // Hides one menu and one toolbar button by their position in the library's preview
            // layout; if that layout differs, the casts or indexes throw and the catch below
            // prints the error, so no preview appears.
            preview.getJMenuBar().getComponent(3).setVisible(false);
            ((JButton)((JToolBar)((JPanel)((JPanel)preview.getContentPane().getComponent(0)).getComponent(0)).getComponent(1)).getComponent(13)).setVisible(false);

            preview.pack();
            // Centered over this dialog, then shown modally.
            RefineryUtilities.centerDialogInParent(preview);
            preview.setVisible(true);
            
        } catch (Exception e) {
            // Any error while parsing or building the preview is only printed.
            e.printStackTrace();
        }
        
    }

    private void print_list_of_loadables_to_permissionsdata_load()
    {
        
        // Same report flow as the init print, using the data list and the permissions report
        // files.
        JFreeReportBoot boot = JFreeReportBoot.getInstance();
        boot.start();

        URL in;
        // Report file chosen by the dialog's locale language, with the DE file for every other
        // language.
        if (this.getLocale().getLanguage().equals(new Locale("es").getLanguage()))
            in = this.getClass().getResource("LoadablesToPermissionsDataLoad_ES.xml");
        else if (this.getLocale().getLanguage().equals(new Locale("nl").getLanguage()))
            in = this.getClass().getResource("LoadablesToPermissionsDataLoad_NL.xml");
        else if (this.getLocale().getLanguage().equals(new Locale("fr").getLanguage()))
            in = this.getClass().getResource("LoadablesToPermissionsDataLoad_FR.xml");
        else if (this.getLocale().getLanguage().equals(new Locale("en").getLanguage()))
            in = this.getClass().getResource("LoadablesToPermissionsDataLoad_EN.xml");
        else
            in = this.getClass().getResource("LoadablesToPermissionsDataLoad_DE.xml");

        JFreeReport report = null;
        ReportGenerator generator = ReportGenerator.getInstance();
        try {

            // The report's data is the data list wrapped in a print model.
            report = generator.parseReport(in);
            report.setData(
                    new TG_Loadables_ToPrint_TableModel(
                    (TG_Loadables_ToLoad_TableModel)this.JTable_LoadDataIntoTG_Loadables.getModel())
            );
            // Same marked report properties as the init print.
            report.setProperty("printingApplication.version", my_controll.get_application_version_full());
            report.setPropertyMarked("printingApplication.version", true);
            report.setProperty("mandant.name",  my_controll.getMandantName());
            report.setPropertyMarked("mandant.name", true);
            report.setProperty("user.name", System.getProperty("user.name"));
            report.setPropertyMarked("user.name", true);

            final PreviewDialog preview = new PreviewDialog(report, this, true);
            // Same position-based hiding of preview controls, with the same exposure to layout
            // differences.
            preview.getJMenuBar().getComponent(3).setVisible(false);
            ((JButton)((JToolBar)((JPanel)((JPanel)preview.getContentPane().getComponent(0)).getComponent(0)).getComponent(1)).getComponent(13)).setVisible(false);

            preview.pack();
            RefineryUtilities.centerDialogInParent(preview);
            preview.setVisible(true);
            
        } catch (Exception e) {
            // Errors are only printed; nothing is shown to the user.
            e.printStackTrace();
        }
    }

    
    // Variables declaration - do not modify
    private JPopupMenu PopupMenu_for_LoadDataIntoTG_Loadables;
    /**
     * Each target list has its own popup with a single delete item.
     */
    private JPopupMenu PopupMenu_for_TG_LoadablesToInit;
    private JMenuItem MenuItem_DeleteTG_Loadables_from_LoadDataIntoTG_Loadables;
    private JMenuItem MenuItem_DeleteTG_Loadables_from_TG_LoadablesToInit;
    private JPanel JPanel_Main;
    private JPanel COMPorts;
    private JButton JButton_Close;
    private JButton JButton_Feedback;
    private JButton JButton_Info;
    private JButton JButton_Load;
    private JButton JButton_PrintList_to_Init;
    private JButton JButton_PrintList_to_LoadData;
    /**
     * Ticking this enables the init list outside online mode; unticking clears it.
     */
    private JCheckBox JCheckBox_Adresses;
    /**
     * Passed to the controller on load and decides how loaded entries are marked.
     */
    private JCheckBox JCheckBox_WithReplay;
    private JComboBox JComboBox_COMPorts;
    /**
     * Holds one of the three version labels; its selection sets the capacity and the mode checks
     * throughout.
     */
    private JComboBox JComboBox_TDCapacity;
    private JPanel JPanel_AmountDatasToLoad;
    private JPanel JPanel_Buttons;
    private JPanel JPanel_Info;
    private JPanel JPanel_LoadDataIntoTG_Loadables;
    private JPanel JPanel_TDCapacity;
    private JPanel JPanel_TG_LoadablesTable;
    private JPanel JPanel_TG_LoadablesToInit;
    private JPanel JPanel_TG_LoadablesToInit_Buttons;
    /**
     * The running row total of both target lists, read and written by inserts, deletes, the
     * version handler and the send progress timer.
     */
    private JProgressBar JProgressBar_AmountDatasToLoad;
    private JScrollPane JScrollPane_LoadDataIntoTG_Loadables;
    private JScrollPane JScrollPane_TG_Loadables;
    private JScrollPane JScrollPane_TG_LoadablesToInit;
    /**
     * Data target list, the source table and the init target list; the constructor gives each its
     * final model.
     */
    private JTable JTable_LoadDataIntoTG_Loadables;
    private JTable JTable_TG_Loadables;
    private JTable JTable_TG_LoadablesToInit;
    private JSplitPane jSplitPane1;
    // End of variables declaration
    
}
