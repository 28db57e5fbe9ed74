/*
 * Runs a modal dialog in which the user builds a list of locks whose protocols are to be
 * requested, then sends those requests over a chosen port and reads the protocols back. The
 * constructor fills the left table with a controller-filtered lock list and restores the port,
 * device type and events-per-lock settings. The insert and delete methods keep the fetch table,
 * the capacity bar (2 + events per lock for each lock) and the maximum-events label in step.
 * Button commands reach actionPerformed, which calls fetch_protocols or
 * get_protocols_from_transferdevice; each shows a modal progress dialog that a Swing timer closes
 * once the controller reports completion or an error. The shared progress_dialog, progressBar,
 * timers and canceled flag are rebuilt for each dialog, and the static bundle and combo labels
 * must be set before initComponents runs.
 */
package view.SwingView.ProtocolHandling;

import AbstractControl.AbstractControl_2;

import exceptions.NullException;

import interfaces.Controllable_1_6;
import interfaces.container.Lock;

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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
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
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.Timer;
import javax.swing.TransferHandler;
import javax.swing.table.DefaultTableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.JFreeReportBoot;
import org.jfree.report.modules.gui.base.PreviewDialog;
import org.jfree.report.modules.parser.base.ReportGenerator;
import org.jfree.ui.RefineryUtilities;

import rs232.TDNotResponsableException;

import view.SwingView.CloseableWindow;
import view.SwingView.DialogHelper;
import view.SwingView.JPanel_SomethingAlreadySomewhat;
import view.SwingView.TextFieldFilter;
import view.SwingView.WindowClosingAdapter;

/**
 * Ein Dialog, um die anzufordernden Protokolle zu konfigurieren.
 *
 */
public class FetchProtocolsWindow  extends javax.swing.JDialog implements CloseableWindow, ActionListener, KeyListener,
                                                                          FocusListener, ItemListener
{

//----- static constants ------------------------------------------------------

    public final static String  ID        = "$Id: FetchProtocolsWindow.java 277 2012-03-12 15:10:34Z devuser $";
    public final static String  HEAD_URL  = "$HeadURL: file:///home/devuser/shared/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/example/SKM/SKM/view/SwingView/ProtocolHandling/FetchProtocolsWindow.java $";
    public final static String  REVISION  = "$Rev: 277 $";

    /**
     * Public, mutable switch; when true, keyTyped and both protocol methods print trace lines to
     * standard output.
     */
    public static boolean _DEBUG_ = false;

//----- static fields ---------------------------------------------------------

    private static Calendar c = GregorianCalendar.getInstance();

    /**
     * Static, so it is shared by every instance and reassigned by each constructor; the last
     * dialog built decides the language of all texts read later.
     */
    private static ResourceBundle rbt;

    /**
     * Combo-box label for the first device variant, built in the constructor with two leading
     * spaces; the selected item is later compared with equals against these three labels, so the
     * combo model must hold these exact strings.
     */
    private static String FROM_3_3_TO_3_9;
    /**
     * Label for the second device variant, also prefixed with two spaces; it maps to TD version 2
     * and capacity 8190.
     */
    private static String FROM_4_0;
    /**
     * Label for the online converter variant; it maps to TD version 3, capacity 8190 and a
     * disabled read button.
     */
    private static String ONLINE;

    // Rückgabewerte von get_protocols_from_transferdevice(boolean)
    private static int GET_FEEDBACK_OK      = 1;
    /**
     * Result of the boolean read method when the controller reports an exit status other than
     * NullException; the timed retry loop repeats only on this value.
     */
    private static int GET_FEEDBACK_FAILED  = 2;

//----- non static fields -----------------------------------------------------

    private JDialog progress_dialog;

    /**
     * Progress bar of whichever progress dialog is currently open; each dialog-building method
     * replaces it, and the timer branches of actionPerformed write to the current one.
     */
    private JProgressBar progressBar;

    /**
     * Owner frame, used to centre this dialog and as owner of the message boxes and of the
     * ViewProtocolsWindow shown after reading.
     */
    private JFrame parent;

    /**
     * Controller that filters locks, stores properties, sends and reads protocols, and reports
     * progress and exit status for the timers to poll.
     */
    private Controllable_1_6 my_controll;

    /**
     * Polls every 100 ms while requests are being sent and closes the send dialog when sending
     * stops or an error appears.
     */
    private Timer timer;
    /**
     * Polls every 100 ms while protocols are being read and closes the read dialog once data
     * arrived or an error appears.
     */
    private Timer timer2;
    /**
     * Fires once the waiting time has elapsed; it marks the wait as not cancelled and closes the
     * waiting dialog.
     */
    private Timer timer3;
    /**
     * Ticks every 100 ms during the waiting phase, adding 100 to the bar value and showing it as
     * an hh:mm:ss clock.
     */
    private Timer timer4;

    /**
     * Set to true before each waiting dialog is shown and reset to false only by the deadline
     * timer, so a true value after the dialog closes means the user closed it first.
     */
    private boolean canceled;

//==== constructor and initialisation =========================================

    /**
     * Creates new form FetchProtocolsWindow
     */
    public FetchProtocolsWindow(JFrame parent, Controllable_1_6 controllable) throws Exception
    {
        // Modal, so each setVisible(true) on this dialog blocks its caller until the dialog is
        // hidden.
        super(parent, true);

        // The asserts act only when assertions are enabled; otherwise a null parent fails later at
        // the centring code and a null controller at the first property read.
        assert parent      != null;
        assert controllable != null;

        // initComponents sets DO_NOTHING_ON_CLOSE, so the window-close button has effect only
        // through this adapter.
        this.addWindowListener(new WindowClosingAdapter(this));

        this.parent      = parent;
        this.my_controll = controllable;

        // Locale...
        Locale locale = new Locale(controllable.getSKMProperty("language",
                System.getProperty("user.language", "de")));

        // Ressource-Bundle...
        rbt = ResourceBundle.getBundle("view/SwingView/ProtocolHandling/FetchProtocolsWindow", locale);

        // Protokoll_Versions name...
        MessageFormat formatter = new MessageFormat("");
        // The formatter uses the chosen UI language so that numbers and patterns in the version
        // labels follow it.
        formatter.setLocale(locale);

        // The "to" pattern receives two arguments, the lower and upper version, and the two
        // leading spaces are part of the resulting label.
        formatter.applyPattern(rbt.getString("to"));
        FROM_3_3_TO_3_9 = "  " + formatter.format(new Object[]{"3.3", "3.9"});

        // The "from" pattern receives only the starting version.
        formatter.applyPattern(rbt.getString("from"));
        FROM_4_0        = "  " + formatter.format(new Object[]{"4.0"});

        // Online label is read straight from the bundle, with the same two-space prefix as the
        // other labels.
        ONLINE = "  " + rbt.getString("online");

        // Must come after the bundle and the three labels are set, because initComponents reads
        // bundle keys and fills the capacity combo with these labels.
        initComponents();

        // "Protokolle Anfordern"
        setTitle(rbt.getString("window.title"));

        // A white viewport makes the empty area below the last row match the table background in
        // both lists.
        JScrollPane_Locks.getViewport().setBackground(Color.WHITE);
        JScrollPane_LocksToFetch.getViewport().setBackground(Color.WHITE);

        // Header
        JTable_Locks.getTableHeader().setReorderingAllowed(false);
        // Column dragging is switched off in both headers so the columns stay in the order given
        // by Locks_ColumnModel.
        JTable_LocksToFetch.getTableHeader().setReorderingAllowed(false);

        // mit TD verbundene Schlösser anzeigen
        final Boolean TRUE=new Boolean(true);
        // The filter is narrowed only long enough to read the list for the left table; the call
        // after the read sets it back.
        my_controll.set_lock_filter(true, null, null, null, TRUE, null, TRUE, null, TRUE, null, null, null);

        // gefilterte Sperren anzeigen
        JTable_Locks.setModel(new Locks_TableModel( my_controll.get_list_of_locks(false) ));

        // Resets all criteria except the first argument to null, so later list queries through the
        // controller are not narrowed by the filter above.
        my_controll.set_lock_filter(true, null, null, null, null, null, null, null, null, null, null, null);

        // The column model is set after the real table model, replacing the placeholder columns
        // from initComponents.
        JTable_Locks.setColumnModel(new Locks_ColumnModel(locale));

        // The fetch table starts empty; all rows reach it through insert_locks_into_fetchTable.
        JTable_LocksToFetch.setModel(new Locks_TableModel(new ArrayList<Lock>()));
        JTable_LocksToFetch.setColumnModel(new Locks_ColumnModel(locale));

        // Drag and Drop Support
        TransferHandler th = JTable_Locks.getTransferHandler();
        // Both the fetch table and its scroll pane get the source table's transfer handler, so a
        // drop onto the rows or onto the empty area below them is handled alike.
        JTable_LocksToFetch.setTransferHandler(th);
        JScrollPane_LocksToFetch.setTransferHandler(th);

        // Port choices come from the controller; the previously used port is selected next if one
        // is stored.
        JComboBox_COMPorts.setModel(new DefaultComboBoxModel(my_controll.get_port_list()));

        //set last used port in JComboBox_COMPorts
        if(AbstractControl_2.get_last_used_port_name()!=null)
                        JComboBox_COMPorts.setSelectedItem(AbstractControl_2.get_last_used_port_name());

        // TD-Kapazität als Maximum der Anzeige setzen
        JProgressBar_AmountDatasToLoad.setMaximum(AbstractControl_2.get_last_used_TD_capacity());

        // Only versions 2 and 3 change the selection; any other stored value keeps the first
        // variant that initComponents selected.
        final int last_utdv = AbstractControl_2.get_last_used_TD_version();

        if(last_utdv == 2)
        {
            // Selected before the item listener is attached, so this programmatic choice does not
            // reset the stored capacity or version.
            JComboBox_TDCapacity.setSelectedItem(FROM_4_0);
        }
        else
        if(last_utdv == 3)
        {
            JComboBox_TDCapacity.setSelectedItem(ONLINE);
        }
        // Attached only now, so the selections made during construction do not reach
        // itemStateChanged.
        JComboBox_TDCapacity.addItemListener(this);

        // add KeyListener and FocusListener for the Textfield
        JTextField_AmountEventsPerLock.addKeyListener(this);
        JTextField_AmountEventsPerLock.addFocusListener(this);
        // The field's document is replaced by a TextFieldFilter, so the text set below and all
        // later typing pass through that filter.
        JTextField_AmountEventsPerLock.setDocument(new TextFieldFilter(4, "", false, true));


        // Übernahme der gespeicherten max. Anzahl protokollierter Ereignisse
        int epl = 100;
        // The stored count is read as text; if it does not parse, a warning is logged and the
        // default of 100 is used.
        try
        {
            String s = controllable.getSKMProperty("protocolls.events_per_lock", "100");
            epl = Integer.parseInt(s);
        }
        catch(Exception e)
        {
            Logger.getLogger(FetchProtocolsWindow.class.getName()).log(Level.WARNING, null, e);
        }
        // The value shown is not normalised here; calculate_memory_usage rounds and clamps it on
        // Enter, on focus loss or on the next insert.
        JTextField_AmountEventsPerLock.setText( Integer.toString(epl) );

        // Disable Fetch Button, bevor no Datas are in  JTable_LocksToFetch
        JButton_Fetch.setEnabled(false);
        // Fetch and print stay disabled until an insert leaves a positive amount; a delete that
        // brings the amount to zero disables them again.
        JButton_PrintList_to_Fetch.setEnabled(false);

        // Reading needs at least one lock in the filtered list, and online mode also disables it;
        // itemStateChanged switches it afterwards by device type.
        if(JTable_Locks.getRowCount()<1) JButton_Feedback.setEnabled(false);

        if(last_utdv == 3)   JButton_Feedback.setEnabled(false);

        // Fensterposition ermitteln
        Dimension dim_Screen = Toolkit.getDefaultToolkit().getScreenSize();
        // getSize is valid here because initComponents ends with pack.
        Dimension dim_Frame = getSize();

        // X-Position
        int x = (parent.getX() + parent.getWidth() / 2)  -  (dim_Frame.width / 2);
        // The dialog is centred on the parent and then pushed onto the screen; a parent at x=100,
        // 400 wide, centres at 300, and a 700-wide dialog gives x=-50, clamped to 0.
        if(x < 0)
        {
            x = 0;
        }
        else
        {
            // If the right edge would pass the screen width, the dialog is moved left so it ends
            // exactly at the screen edge.
            if((x + dim_Frame.width) > dim_Screen.width)
            {
                x = dim_Screen.width - dim_Frame.width;
            }
        }

        // Y-Position
        int y = (parent.getY() + parent.getHeight() / 2)  -  (dim_Frame.height / 2);
        // The vertical position is computed and clamped the same way as the horizontal one.
        if(y < 0)
        {
            y = 0;
        }
        else
        {
            if((y + dim_Frame.height) > dim_Screen.height)
            {
                y = dim_Screen.height - dim_Frame.height;
            }
        }

        // Fenster positionieren
        setLocation(x, y);
    }

//==== public interface =======================================================

    /**
     * Führt dann Operation durch, wenn das Fenster geschlossen wird,
     * Speichert die Anzahl der Ereignisse pro Sperre in die DB
     */
    public void atClose()
    {
        // Same key the constructor reads, so the value saved here is shown the next time the
        // dialog opens.
        final String prop_key = "protocolls.events_per_lock";

        // The default keeps s non-null when the key is missing; the null test below covers a
        // controller that still returns null.
        String s = my_controll.getSKMProperty(prop_key, "100");

        // The property is written only when the stored text differs from the field text, compared
        // as strings.
        if
        (
            // Der Eintrag in der DB existiert nicht ...
            s == null
            ||
            // ... bzw. der gespeicherte Wert ist ungleich dem derzeitigen Wert
            s.equals(JTextField_AmountEventsPerLock.getText()) == false
        )
        {
            // ...dann neuen Wert in der DB speichern
            my_controll.setSKMProperty(prop_key, JTextField_AmountEventsPerLock.getText());
        }

        // Fenster verbergen
        setVisible(false);

        // GUI freigeben
        dispose();
    }

//==== implemented interfaces: ActionListener =================================

    /**
     * Führt entsprechende Operationen zu gemäß Event durch
     *
     * @param event
     */
    public void actionPerformed(final ActionEvent event)
    {
        // Stays empty for timer events, so none of the command branches further down match them.
        String cmd = "";
        // Sending phase: the bar is updated only while sending is unfinished and the exit status
        // is still a NullException, which the code treats as "no error".
        if(event.getSource() == timer)
        {
            int milliseconds , seconds ;
            milliseconds = seconds = 0;

            // solange noch gesendet wird und kein Fehler auftrat
            if(my_controll.data_is_sended() == false && (Object) my_controll.get_TD_Handler_Threade_exit_status() instanceof NullException)
            {
                // Fortschritt anzeigen
                if ( ( JProgressBar_AmountDatasToLoad.getValue()>0 )  &&  ( my_controll.get_progress_status()>0 ) )
                {
                    // The bar stays indeterminate until both the capacity bar and the controller's
                    // progress are above zero.
                    progressBar.setIndeterminate(false);
                    // Progress is scaled by 5 and divided by the number of rows; for example, a
                    // status of 8 with 4 locks in the list gives 10, shown as "10%".
                    progressBar.setValue(my_controll.get_progress_status()*5/JTable_LocksToFetch.getRowCount());
                    // The percentage text replaces the empty string set when the dialog was built.
                    progressBar.setString(Integer.toString(progressBar.getValue())+"%");

                }
            }
            else
            {
                // Dialog und Timer beenden
                progress_dialog.dispose();
            }
        }
        else
        if(event.getSource() == timer2)
        {
            // wenn die Daten empfangen wurden oder ein Fehler auftrat
            if(my_controll.data_is_recived() || !((Object) my_controll.get_TD_Handler_Threade_exit_status() instanceof NullException))
            {
                // Dialog und Timer beenden
                progress_dialog.dispose();
            }
        }
        else
        if(event.getSource() == timer3)
        {
            // Wartezeit abgelaufen, der Dialog wurde nicht abgebrochen
            canceled = false;

            // Dialog und Timer beenden
            progress_dialog.dispose();
        }
        else
        if(event.getSource() == timer4)
        {
            // Each 100 ms tick adds 100, so the bar value is the elapsed waiting time in
            // milliseconds.
            progressBar.setValue(progressBar.getValue() + 100);

            // Uses the shared calendar that the timed read method set to GMT, so milliseconds map
            // straight to a clock; 61500 gives 00:01:01.
            c.setTimeInMillis(progressBar.getValue());

            // Hours, minutes and seconds are zero-padded to two digits below.
            final int hour = c.get(Calendar.HOUR_OF_DAY);
            final int minute = c.get(Calendar.MINUTE);
            final int secunde = c.get(Calendar.SECOND);

            progressBar.setString
            (
                // hours
                (hour < 10 ? "0" : "") + hour    + ":" +

                // minutes
                (minute < 10 ? "0" : "") + minute  + ":" +

                // secundes
                (secunde < 10 ? "0" : "") + secunde
            );
        }
        else
        {
            // Button commands are the literal strings set in initComponents and must match the
            // comparisons below.
            cmd = event.getActionCommand();
        }


        // Matches the close button's command.
        if (cmd.equals("Schliessen"))
        {
            atClose();
        }
        else
        if (cmd.equals("Protokolle Anfordern"))
        {
            // Asks for confirmation first, since the bundle text warns that all data will be
            // deleted; only YES continues.
            final int answ = DialogHelper.ShowConfirmDialog
            (
                this,
                rbt.getString("confirm.all_data_will_be_deleted.text"),
                rbt.getString("warning.title"),
                JOptionPane.YES_NO_OPTION
            );

            if (answ == JOptionPane.YES_OPTION)
            {
                //set new used port name
                AbstractControl_2.set_last_used_port_name(JComboBox_COMPorts.getSelectedItem().toString());

                //set flag for get Data
                final String last_utdv = JComboBox_TDCapacity.getSelectedItem().toString();

                // Maps the combo label to a version number (1, 2 or 3), the same mapping
                // itemStateChanged uses; any other text throws IllegalArgumentException out of the
                // event handler.
                if (last_utdv.equals(FROM_3_3_TO_3_9))
                    AbstractControl_2.set_last_used_TD_version(1);
                else
                if (last_utdv.equals(              FROM_4_0))
                    AbstractControl_2.set_last_used_TD_version(2);
                else
                if (last_utdv.equals(                 ONLINE))
                    AbstractControl_2.set_last_used_TD_version(3);
                else
                    throw new IllegalArgumentException("unknown TD version: \"" + last_utdv + "\"");

                // Runs synchronously on the event thread; the modal progress dialog inside keeps
                // the UI responsive until it closes.
                fetch_protocols();
            }
        }
        else
        if (cmd.equals("Protokolle Einlesen"))
        {
            //set new used port name
            AbstractControl_2.set_last_used_port_name(JComboBox_COMPorts.getSelectedItem().toString());

            //set flag for get Data
            final String last_utdv = JComboBox_TDCapacity.getSelectedItem().toString();

            // Same label-to-version mapping as for fetching.
            if (last_utdv.equals(FROM_3_3_TO_3_9))
                AbstractControl_2.set_last_used_TD_version(1);
            else
            if (last_utdv.equals(              FROM_4_0))
                AbstractControl_2.set_last_used_TD_version(2);
            else
            if (last_utdv.equals(                 ONLINE))
                AbstractControl_2.set_last_used_TD_version(3);
            else
                throw new IllegalArgumentException("unknown TD version: \"" + last_utdv + "\"");

            // true makes a not-responding error from the device visible to the user; the timed
            // retry loop passes false instead.
            get_protocols_from_transferdevice(true);
        }
        else
        if (cmd.equals("Drucken"))
        {
            // Matches the print button's command.
            print_list_of_locks_to_fetch_protocols();
        }
    }

//==== public methods =========================================================

    /**
     * Löscht die selektierten Sperren aus der Liste der anzufordernden Sperren,
     * verringert den Wert der JProgressBar_AmountDatasToLoad und
     * passt jene Komponenten an, die davon abhängen
     *
     * @param c  die GUI-Komponente, auf der das Löschen ausgelöst wurde
     */
    public void delete_locks_from_table(Component c)
    {
        // Acts only when the delete was triggered on the fetch table or its scroll pane; calls
        // from any other component do nothing.
        if
        (
            c instanceof JTable_LocksToFetch ||
            c instanceof           JScrollPane_LocksToFetch
        )
        {
            // Deletion happens only after the user confirms with YES.
            final int answ = DialogHelper.ShowConfirmDialog
            (
                this,
                rbt.getString("confirm.do_you_want_delete_selected_locks.text"),
                rbt.getString("confirm.do_you_want_delete_selected_locks.title"),
                JOptionPane.YES_NO_OPTION
            );

            if (answ == JOptionPane.YES_OPTION)
            {
                // The selected view rows are used directly as model indexes for remove_lock.
                Locks_TableModel fetch_tm = (Locks_TableModel)JTable_LocksToFetch.getModel();
                final int[]              indexes = JTable_LocksToFetch.getSelectedRows();

                Locks_TableModel model = (Locks_TableModel)JTable_Locks.getModel();

                // The current bar value is treated as the total record count, rows times (2 +
                // events per lock), which calculate_memory_usage keeps true.
                int amount           = JProgressBar_AmountDatasToLoad.getValue();
                int events_per_lock = get_events_per_lock();

                // Guards both a null and an empty selection.
                if (indexes != null) if (indexes.length > 0)
                {
                    // Rows are removed from the highest index down so the lower indexes stay
                    // valid; with rows {1, 3}, row 3 goes first, whereas removing row 1 first
                    // would shift row 3 to 2.
                    for (int i = indexes.length - 1;  i > -1;  i--)
                    {
                        // Each removed lock frees 2 records plus its events; two rows at 100
                        // events subtract 204.
                        amount -= (2 + events_per_lock);
                        fetch_tm.remove_lock(indexes[i]);
                    }

                    // The model is told once after all removals, so the table repaints a single
                    // time.
                    fetch_tm.fireTableDataChanged();

                    JProgressBar_AmountDatasToLoad.setValue(amount);
                    JProgressBar_AmountDatasToLoad.setString(Integer.toString(amount));

                    // Buttons freigeben
                    if (amount == 0)    // Datastring empty?
                    {
                        // Fetchbutton is disable
                        JButton_Fetch.setEnabled(false);
                        JButton_PrintList_to_Fetch.setEnabled(false);
                    }

                    // Fewer rows allow more events per lock, so the maximum shown in the label is
                    // recomputed.
                    JLabel_AmountEventsPerLock_amount.setText(Integer.toString(calculate_max_events()));
                }
            }
        }
    }

    /**
     * Fügt der Liste der anzufordernden Sperren die übergebenen Sperren hinzu,
     * erhöht den Wert der jeweiligen JProgressBar_AmountDatasToLoad und
     * aktiviert jene Komponenten die diese in ihrem Verhalten entsprechen
     *
     * @param locks die hinzufügenden Locks
     */
    public void insert_locks_into_fetchTable(Lock[] locks)
    {
        // Duplikate der locks in der JTable LocksToFetch aussortieren
        locks = check_insert_precondition(locks, JTable_LocksToFetch);

        // Nothing is inserted and no state changes when no lock is left.
        if (locks.length==0)  return;


        // calculate the amount of data
        int amount           = JProgressBar_AmountDatasToLoad.getValue();
        final ArrayList  locks_to_fetch = new ArrayList();
        final ArrayList  locks_to_skip  = new ArrayList();

        Locks_TableModel model = (Locks_TableModel)JTable_Locks.getModel();

        // Normalises the events-per-lock field first, so get_events_per_lock returns the rounded
        // and clamped value.
        calculate_memory_usage();
        int events_per_lock = get_events_per_lock();

        // Ereignisse der markierten Sperren sichern, sofern diese noch Platz in der TD finden
        for (int i = 0;  i < locks.length;  i++)
        {
            // wenn für diese Lock noch Platz ist in der TD
            if (amount + 2 + events_per_lock < AbstractControl_2.get_last_used_TD_capacity())
            {
                // merek dir in eine Liste, dass diese hinzugefügt werden soll
                locks_to_fetch.add(locks[i]);

                // Each accepted lock reserves 2 records plus its events, and a lock fits only
                // while the total stays strictly below capacity; with capacity 2047 and 100
                // events, 1836 becomes 1938 and then 2040, and the next lock (2142) is skipped.
                amount += 2 + events_per_lock;
            }
            else
            {
                // merk dir in einer anderen Liste zum Anzeigen, dass dieses wegen TD capacity nicht hinzugefügt wird
                locks_to_skip.add(locks[i]);
            }
        }

        // Stays true when every lock fits, so no dialog is shown.
        boolean add_locks_to_list = true;

        // The user sees which locks are left out only when at least one lock did not fit.
        if (locks_to_skip.size() > 0)
        {
            // Meldung über die wegen fehlenden Speicherplatzes im TD nicht hinzugefügten Sperren

            // Liste der entfallenen Sperren erstellen
            final Object[] locksToSkip = new Object[locks_to_skip.size()];

            if (locksToSkip.length > 0)
            {
                // The dialog shows lock names, not Lock objects.
                for (int i = 0;  i < locksToSkip.length;  i++)
                    locksToSkip[i] = ((Lock)locks_to_skip.get(i)).get_name();
            }


            // The names of the locks that still fit are listed next to the skipped ones.
            final Object[] locksToFetch = new Object[locks_to_fetch.size()];
            // Liste der noch hinzugefügten Sperren erstellen

            if (locksToFetch.length > 0)
            {
                for (int i = 0; i < locksToFetch.length; i++)
                    locksToFetch[i] = ((Lock)locks_to_fetch.get(i)).get_name();
            }


            // The panel shows both lists in the bundle's locale.
            final JPanel_SomethingAlreadySomewhat maf_panel = new JPanel_MemoryAlreadyFull(locksToSkip, locksToFetch, rbt.getLocale());

            // The custom option labels mean the pane's value after closing is the chosen label
            // string.
            final JOptionPane jop = new JOptionPane(maf_panel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null,
                    new String[]{rbt.getString("OK_Button.text"), rbt.getString("Cancel_Button.text")});

            // Dialog mit dem JPanel erzeugen ...
            final JDialog dialog = jop.createDialog(this, rbt.getString("info.title"));

            // ...und anzeigen.
            dialog.setVisible(true);

            // Any answer other than the OK label, including closing the window, drops the whole
            // insert, even the locks that would fit.
            if (jop.getValue() != rbt.getString("OK_Button.text"))
                add_locks_to_list = false;
        }




        // Only the locks that fit are added, and the bar takes the accumulated amount.
        if (add_locks_to_list)
        {
            // Nachricht an Model um die Sperren einzufügen
            Locks_TableModel tm = (Locks_TableModel)JTable_LocksToFetch.getModel();

            // Auswahlintervall an vorheriger Stelle erweitern
            final int start_select_index = tm.getRowCount();

              Lock[] locks_to_fetch_array = new Lock[locks_to_fetch.size()];
            // The list is copied into a typed array because the model takes Lock[].
            tm.insert_locks( (Lock[])locks_to_fetch.toArray(locks_to_fetch_array) );

            // Auswahlintervall an vorheriger Stelle erweitern
            JTable_LocksToFetch.getSelectionModel().addSelectionInterval(start_select_index, tm.getRowCount() - 1);

            // zum angezeigten Speicherplatzwert addieren
            JProgressBar_AmountDatasToLoad.setValue(amount);
            // The bar text shows the raw record count rather than a percentage.
            JProgressBar_AmountDatasToLoad.setString(Integer.toString(amount));

            // Buttons freigeben
            if (amount > 0)
            {
                // Button Protokolle Anfordern freigeben
                JButton_Fetch.setEnabled(true);
                JButton_PrintList_to_Fetch.setEnabled(true);
            }

            // update maximum possible amount of events per Lock
            JLabel_AmountEventsPerLock_amount.setText(Integer.toString(calculate_max_events()));

            // JTable_LocksToFetch selektieren
            JTable_LocksToFetch.requestFocus();
        }
        else
        {
            // deselect table
            JTable_LocksToFetch.getSelectionModel().clearSelection();
        }
    }

//==== implemented interfaces: KeyListener ====================================

    public void keyPressed(final KeyEvent event)
    {
        // hier keine Implementierung notwendig
    }

    public void keyReleased(final KeyEvent event)
    {
        // hier keine Implementierung notwendig
    }

    /**
     * Only Enter typed in the events field triggers a recalculation; other keys and sources are
     * ignored.
     */
    public void keyTyped(final KeyEvent event)
    {
        final char key = event.getKeyChar();

        if (_DEBUG_) System.out.println("key typed: " + key);

        // '\n' is the key character Swing reports for Enter in keyTyped.
        if ( (event.getSource() == JTextField_AmountEventsPerLock) && (key == '\n') )
        {
            // check value
            calculate_memory_usage();
        }
    }

//==== implemented interfaces: FocusListener ==================================

    public void focusGained(FocusEvent e) {}

    /**
     * Leaving the events field normalises its value the same way Enter does.
     */
    public void focusLost(FocusEvent e)
    {
        // Event and source objects
              Object  source = e.getSource();

        // Other components that send focus events to this listener do nothing here.
        if (source == JTextField_AmountEventsPerLock)
            // calculate the memory usage
            calculate_memory_usage();
    }

//==== implemented interfaces: ItemListener ===================================

    public void itemStateChanged(ItemEvent event)
    {
        // Wenn dieses Event auf JComboBox_TDCapacity erfasst wurde ...
        if(event.getStateChange() == ItemEvent.SELECTED)
        {
            // ... Hole das ausgewählten Item und stelle die TD-Kapazitäts-Grenze entsprechend ein.
            if (((String)event.getItem()).equals(FROM_3_3_TO_3_9))
            {
                // passen die Daten nicht in die kleinere TD-Kapazität?
                if (JProgressBar_AmountDatasToLoad.getValue()>2047)
                {
                    // Warns that the switch is impossible and keeps the larger capacity.
                    JOptionPane.showMessageDialog
                    (
                        this,
                        rbt.getString("message.speed_switching_impossible.text"),
                        rbt.getString("message.speed_switching_impossible.title"),
                        JOptionPane.WARNING_MESSAGE
                    );


                    // The listener is detached while the selection is set back, so the revert does
                    // not re-enter this method; the combo always returns to the second variant,
                    // whichever item was selected before.
                    JComboBox_TDCapacity.removeItemListener(FetchProtocolsWindow.this);
                        JComboBox_TDCapacity.setSelectedItem(       FROM_4_0);
                    JComboBox_TDCapacity.addItemListener(FetchProtocolsWindow.this);

                    // Returns early, leaving stored capacity, version and bar maximum unchanged.
                    return;
                }

                // Capacity, bar maximum and version are switched together so the insert checks and
                // the fetch use the same limit.
                AbstractControl_2.set_last_used_TD_capacity(2047);

                JProgressBar_AmountDatasToLoad.setMaximum(2047);

                AbstractControl_2.set_last_used_TD_version(1);

                // update maximum possible amount of events per Lock
                JLabel_AmountEventsPerLock_amount.setText(Integer.toString(calculate_max_events()));

                // Button about current feedback data if enable
                JButton_Feedback.setEnabled(true);
            }
            else
            {
                // Both remaining variants share a capacity of 8190 records.
                AbstractControl_2.set_last_used_TD_capacity(8190);

                JProgressBar_AmountDatasToLoad.setMaximum(8190);

                final String item_str = (String)event.getItem();

                // The second variant maps to version 2 and keeps reading enabled.
                if (item_str.equals(FROM_4_0))
                {
                    AbstractControl_2.set_last_used_TD_version(2);

                    // Button about current feedback data if enable
                    JButton_Feedback.setEnabled(true);
                }
                else
                if (item_str.equals(ONLINE))
                {
                    // Online mode maps to version 3 and disables the read button.
                    AbstractControl_2.set_last_used_TD_version(3);

                    // Button about current feedback data if disable
                    JButton_Feedback.setEnabled(false);
                }
                else
                {
                    // Any item other than the three labels is rejected with an exception.
                    throw new IllegalArgumentException("unknown TD version: \"" + item_str + "\"");
                }

                // update maximum possible amount of events per Lock
                JLabel_AmountEventsPerLock_amount.setText(Integer.toString(calculate_max_events()));
            }
        }

    } // public void itemStateChanged(ItemEvent event)

//==== helper methods ---------------------------------------------------------

    private void calculate_memory_usage()
    {
        // Reads the field, falling back to 4 if the text does not parse.
        int events_per_lock = get_events_per_lock();
        // Rounds up to the next multiple of 4: 101 becomes 100 + 4 = 104, while 100 stays 100.
        events_per_lock = events_per_lock/4*4 + ((events_per_lock%4)>0 ? 4 : 0);
        // The rounded value is written back at once so the user sees it.
        JTextField_AmountEventsPerLock.setText(Integer.toString(events_per_lock));


        // The maximum depends on the current row count and capacity.
        final int max_events = calculate_max_events();

        // Values above the maximum are cut down to it; the maximum is itself a multiple of 4 or
        // 1000.
        if(events_per_lock > max_events)
        {
            events_per_lock = max_events;
            JTextField_AmountEventsPerLock.setText(Integer.toString(events_per_lock));
        }
        else
        if (events_per_lock < 4)
        {
            // should be min. of 4 Events
            events_per_lock = 4;
            JTextField_AmountEventsPerLock.setText(Integer.toString(events_per_lock));
        }

        // set memory capacity of ProgressBar
        // (ProgressBar.getValue() == (2 + events_per_lock) * JTable_LocksToFetch.getRowCount())
        final int amount = (2 + events_per_lock) * JTable_LocksToFetch.getRowCount();
        JProgressBar_AmountDatasToLoad.setValue(amount);
        JProgressBar_AmountDatasToLoad.setString(Integer.toString(amount));
    }

    private int calculate_max_events()
    {
        // The maximum is shared equally by all rows in the fetch table.
        final int amount_locks = JTable_LocksToFetch.getRowCount();

        if(amount_locks == 0)
        {
            // With no rows, the upper limit of 1000 applies.
            return 1000;
        }
        else
        {
            // Max. 1000 Events per lock
            // minus 2 Datensätze pro Sperre, Ergebnis auf ein Vielfaches von vier abgerundet
            final int max_amount_events =
                ( ((AbstractControl_2.get_last_used_TD_capacity() / amount_locks) - 2) / 4) * 4;

            // Capped at 1000; 8190 over 2 locks would give 4092 and returns 1000.
            return max_amount_events < 1001 ? max_amount_events : 1000;
        }
    }

    private int get_events_per_lock()
    {
        // 4 is both the fallback and the minimum calculate_memory_usage allows.
        int events_per_lock = 4;

        // An empty or non-numeric text resets the field to "4" and returns 4.
        try
        {
            // num of events per lock
            events_per_lock = Integer.parseInt(JTextField_AmountEventsPerLock.getText());
        }
        catch (Exception e)
        {
            // set Event number of 4
            JTextField_AmountEventsPerLock.setText("4");
        }

        return events_per_lock;
    }


    private Lock[] check_insert_precondition(final Lock[] locks, final JTable table)
    {
        // Works on whichever table is passed; callers pass the fetch table.
        final Locks_TableModel tm = (Locks_TableModel)table.getModel();

        // The current rows are sorted with the lock-ID comparator because binarySearch needs a
        // list ordered by the same comparator.
        final ArrayList        current_lockslist     = tm.get_locks      (   );
            final ArrayList        not_appendable_locks  = new ArrayList(   );
            final ArrayList        locks_to_append       = new ArrayList(   );

        // Locks count as duplicates when the lock-ID comparator calls them equal, not by object
        // identity.
        final Comparator       comparator            = Lock.get_lockID_comparator();

        Collections.sort(current_lockslist, comparator);

        int i;

        for (i = 0;  i < locks.length;  i++)
        {
            // binarySearch returns a negative insertion point when the lock is absent, so any
            // index from 0 up means the lock is already listed.
            if (Collections.binarySearch(current_lockslist, locks[i], comparator) > -1)
            {
                // diese Lock is bereits enthalten
                not_appendable_locks.add(locks[i]);
            }
            else
            {
                // diese Lock kann hinzugefügt werden
                locks_to_append.add(locks[i]);
            }
        }



        // Stays true when nothing is a duplicate, so no dialog appears.
        boolean add_locks_to_list = true;

        // The dialog lists the locks already present next to those that would still be added.
        if (not_appendable_locks.size() > 0)
        {
            // Liste der Sperren, die schon eingefügt wurden
            final Object[] appended_locks = new Object[not_appendable_locks.size()];

            if (appended_locks.length > 0)
            {
                for (i = 0;  i < appended_locks.length;  i++)
                    appended_locks[i] = ((Lock)not_appendable_locks.get(i)).get_name();
            }

            // Liste der noch hinzuzufügenden Sperren
            final Object[] to_append = new Object[locks_to_append.size()];

            if(to_append.length > 0)
            {
                for (i = 0;  i < to_append.length;  i++)
                    to_append[i] = ((Lock)locks_to_append.get(i)).get_name();
            }

            // The panel shows both name lists in the bundle's locale.
            final JPanel_SomethingAlreadySomewhat rae_panel = new JPanel_LocksAlreadyAppended(appended_locks, to_append, rbt.getLocale());

            // The OK/Cancel labels come from the bundle, so the pane's value after closing is one
            // of those strings or something else if the window was closed.
            final JOptionPane jop = new JOptionPane(rae_panel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null,
                    new String[]{rbt.getString("OK_Button.text"), rbt.getString("Cancel_Button.text")});

            // Dialog mit dem JOptionPane erzeugen ...
            final JDialog dialog = jop.createDialog(this, rbt.getString("info.title"));

            // ...und anzeigen.
            dialog.setVisible(true);

            // Anything other than OK cancels the whole insert, returning an empty array.
            if (jop.getValue() != rbt.getString("OK_Button.text"))
                add_locks_to_list = false;
        }

        // An empty array is returned when the user cancels or nothing is left to add;
        // insert_locks_into_fetchTable stops on length 0.
        Lock[] locks_to_append_array = new Lock[0];

        if (add_locks_to_list)
        {
            if (locks_to_append.size() > 0)
                locks_to_append_array = (Lock[])locks_to_append.toArray(new Lock[locks_to_append.size()]);
        }

        return locks_to_append_array;
    }

//==== private and protected methods ==========================================

    /**
     * Schickt die Protokollanforderungen der ausgewählten Sperren an das Transfergerät bzw. den Online-Konverter
     */
    private void fetch_protocols()
    {
        // The pane's only option is Cancel, so the user can abort while the timer is polling.
        final JOptionPane progress_pane = new JOptionPane
            (rbt.getString("send_journals_request.title"), JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null,
             new String[]{rbt.getString("Cancel_Button.text")});
        // Range 0 to 100 for a percentage; it stays indeterminate until the timer sees real
        // progress.
        progressBar = new JProgressBar(0,100);

        progressBar.setValue(0);
        progressBar.setStringPainted(true);
        progressBar.setIndeterminate(true);
        progressBar.setString("");

        // The pane's second child is taken as the button area and moved behind the progress bar,
        // so the bar sits between the message and Cancel.
        final Component cancel_button = progress_pane.getComponent(1);
        progress_pane.remove(cancel_button);
        progress_pane.add(progressBar);
        progress_pane.add(cancel_button);

        // Dialog und Timer zum Auswerten erzeugen
        progress_dialog =
            progress_pane.createDialog(this, rbt.getString("send_journals_request_status.title"));
        // Repeats every 100 ms until stopped; each tick reaches actionPerformed, where the source
        // check picks the sending branch.
        timer = new Timer(100, this);


        // Any exception from sending or from the dialogs is only printed; the user sees no message
        // for it.
        try
        {
            // Cursor anzeigen, dass gearbeitet wird

            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // The online converter and the transfer device have separate send calls; both take the
            // locks in the fetch table, the events per lock and the port name.
            if(((String)JComboBox_TDCapacity.getSelectedItem()).equals(ONLINE))
            {
                my_controll.send_protocol_fetches_to_online_converter
                (
                    ((Locks_TableModel)JTable_LocksToFetch.getModel()).get_locks(),
                    get_events_per_lock(),
                    JComboBox_COMPorts.getSelectedItem().toString()
                );
            }
            else
            {
                my_controll.send_protocol_fetches_to_transferdevice
                (
                    ((Locks_TableModel)JTable_LocksToFetch.getModel()).get_locks(),
                    get_events_per_lock(),
                    JComboBox_COMPorts.getSelectedItem().toString()
                );
            }

            // Cursor anzeigen, dass nicht mehr gearbeitet wird

            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            // Starte Timer
            timer.start();

            // Zeige Dialog und warte
            progress_dialog.setVisible(true);

            // Timer stoppen
            if(timer.isRunning()) timer.stop();

            // Reached once the modal dialog is closed, after the timer has been stopped.
            if(_DEBUG_) System.out.println("nach show()");

            // wenn ein Versenden von Protokollanforderungen stattfand
            if(my_controll.data_is_sended())
            {
                if(_DEBUG_) System.out.println("Protokollanforderungen geladen.");


                // In online mode, reading follows directly, after a wait scaled to the amount of
                // data.
                if(((String)JComboBox_TDCapacity.getSelectedItem()).equals(ONLINE))
                {
                    // calculate waiting timeout

                    // wait additional sec for processing
                    final        int additional_waiting_time = 30000;    // 30 sec.
                            // number of locks to account waiting time
                            final    int number_of_locks = JTable_LocksToFetch.getModel().getRowCount();
                            // number of max events per lock to account waiting time
                            final    int max_events_per_lock = get_events_per_lock();
                        // 200 ms Wartezeit pro Ereignis aller Sperren
                        final    int default_waiting_time_per_events = 200 * (number_of_locks * max_events_per_lock);

                    // Wait is 200 ms for every requested event plus 30 s; 5 locks with 100 events
                    // give 100000 + 30000 = 130000 ms, shown as 00:02:10.
                    get_protocols_from_transferdevice(default_waiting_time_per_events + additional_waiting_time);
                }
                else
                {
                    // Messagemeldung, dass alle Protokollanforderungen erfolgreich zur Rückmelde-Einheit geschickt wurden.
                    Calendar c = GregorianCalendar.getInstance();
                    // Calendar months start at 0, so 1 is added before the month is shown.
                    final int month = c.get(Calendar.MONTH) + 1;
                    final int hour = c.get(Calendar.HOUR_OF_DAY);
                    final int minute = c.get(Calendar.MINUTE);
                    // The message pattern gets a single timestamp argument, formatted in the
                    // bundle's locale.
                    final MessageFormat formatter = new MessageFormat("");
                    formatter.setLocale(rbt.getLocale());
                    formatter.applyPattern(rbt.getString("message.journals_request_transmitted.text"));
                    // The timestamp is built by hand as day.month.year hour:minute, with month,
                    // hour and minute padded to two digits and the day left unpadded.
                    final Object[] arguments =
                    {
                        c.get(Calendar.DAY_OF_MONTH)    + "." +
                        (month < 10 ? "0" : "") + (month)    + "." +
                        c.get(Calendar.YEAR)            + " " +
                        (hour < 10 ? "0" : "") + (hour)     + ":" +
                        (minute < 10 ? "0" : "") + (minute)
                    };
                    // The confirmation is owned by the parent frame, not by this dialog.
                    JOptionPane.showMessageDialog
                    (
                            parent,
                            formatter.format(arguments),
                            rbt.getString("info.title"),
                            JOptionPane.INFORMATION_MESSAGE
                    );
                }
            }
            else
            {
                // Not sent, either cancelled or failed, so the communication is stopped first.
                my_controll.cancel_communication_with_TD();

                // Wenn dabei eine Exception auftrat
                Exception e = my_controll.get_TD_Handler_Threade_exit_status();
                // A NullException exit status means no error; anything else has its message shown.
                if(!((Object) e instanceof NullException))
                {
                    JOptionPane.showMessageDialog
                    (
                        parent,
                        e.getMessage(),
                        rbt.getString("error.title"),
                        JOptionPane.ERROR_MESSAGE
                    );
                }
            }
        }
        catch(Exception e)
        {
            // Errors thrown here are printed only, and the cursor is not reset on this path.
            e.printStackTrace();
        }

    }

    private void get_protocols_from_transferdevice(int initial_timeout)
    {
        // The shared calendar is set to GMT so that a millisecond count converts to hh:mm:ss
        // without a zone offset; timer4 relies on this setting afterwards.
        c.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        // The timeout in milliseconds is treated as a time since the epoch only so the calendar
        // can split it into hours, minutes and seconds.
        c.setTimeInMillis(initial_timeout);

        int hour    = c.get(Calendar.HOUR_OF_DAY);
        int minute  = c.get(Calendar.MINUTE);
        int secunde = c.get(Calendar.SECOND);

        // One argument, the waiting time as hh:mm:ss; 130000 ms gives "00:02:10".
        Object[] messageArguments =
        {

            // hours
            (hour < 10 ? "0" : "") + hour    + ":" +

            // minutes
            (minute < 10 ? "0" : "") + minute  + ":" +

            // secundes
            (secunde < 10 ? "0" : "") + secunde
        };

        // Zeigt einen Hinweis, dass die Konverter die Daten von ihren Schlössern holen
        // und das anschließende Lesen mehr Zeit in Anspruch nimmt
        MessageFormat formatter = new MessageFormat("");
        // Unlike the other formatters here, this one has no locale set, so it uses the default.
        formatter.applyPattern(rbt.getString("message.journals_transfer_from_locks_to_converter.text"));

        JOptionPane progress_pane = new JOptionPane
        (
            formatter.format(messageArguments),
            JOptionPane.PLAIN_MESSAGE,
            JOptionPane.OK_CANCEL_OPTION,
            null,
            new String[]{rbt.getString("Cancel_Button.text")}
        );

        // The bar maximum equals the timeout, and timer4 adds 100 per 100 ms tick, so the bar
        // fills as the deadline approaches.
        progressBar = new JProgressBar(0, initial_timeout);

        progressBar.setValue(0);
        progressBar.setStringPainted(true);
        progressBar.setString("");

        // Cancel is moved behind the bar, as in the other progress dialogs.
        Component cancel_button = progress_pane.getComponent(1);

        progress_pane.remove(cancel_button);
        progress_pane.add(progressBar);
        progress_pane.add(cancel_button);

        // Dialog und Timer zum Auswerten erzeugen
        progress_dialog =
            progress_pane.createDialog
            (
                this,
                rbt.getString("message.journals_transfer_from_locks_to_converter.title")
            );

        // Fixed width of 400 with the packed height.
        progress_dialog.setSize(400, progress_dialog.getHeight());
        // Fires once after the timeout to close the dialog; timer4 only updates the clock.
        timer3 = new Timer(initial_timeout, this);
        timer4 = new Timer(100, this);

        try
        {
            // Each pass waits, then tries to read; it repeats only when the user did not cancel
            // and the read reported failure.
            while (true)
            {
                // !done, dialog hasn't been cancelled
                canceled = true;

                // start timer
                timer3.start();
                // Both timers start just before the blocking setVisible; timer4 is reused on every
                // pass.
                timer4.start();

                // show dialog
                // And wait for Dialog closing
                progress_dialog.setVisible(true);

                // stop timer
                if(timer4.isRunning()) timer4.stop();
                // Both timers are stopped so a late tick cannot close the next dialog or change
                // the flag for the next pass.
                if(timer3.isRunning()) timer3.stop();

                // if progress_dialog has been cancelled
                // or if the reading TD journals was finished succesfully
                // then this process is finished
                if
                (
                    canceled
                    ||
                    get_protocols_from_transferdevice(false)
                    !=
                    GET_FEEDBACK_FAILED
                )
                break;

                // try to get journals after 30 sec.
                messageArguments = new Object[]{"30 Sec."};

                // Later passes reuse the same text pattern with a fixed "30 Sec." instead of the
                // computed time.
                formatter.applyPattern(rbt.getString("message.journals_transfer_from_locks_to_converter.text"));

                // A fresh pane and dialog are built for each retry, because the previous dialog
                // was disposed.
                progress_pane = new JOptionPane
                (
                    formatter.format(messageArguments),
                    JOptionPane.PLAIN_MESSAGE,
                    JOptionPane.OK_CANCEL_OPTION,
                    null,
                    new String[]{rbt.getString("Cancel_Button.text")}
                );

                // The bar is reused and reset to a 30000 ms range to match the new deadline.
                progressBar.setValue(0);
                progressBar.setMaximum(30000);
                progressBar.setString("");
                // turn off indeterminate mode
                progressBar.setIndeterminate(false);


                // Cancel is moved behind the reused bar in the new pane.
                cancel_button = progress_pane.getComponent(1);

                progress_pane.remove(cancel_button);
                progress_pane.add(progressBar);
                progress_pane.add(cancel_button);

                // Dialog und Timer zum Auswerten erzeugen
                progress_dialog =
                    progress_pane.createDialog
                    (
                        this,
                        rbt.getString("message.journals_transfer_from_locks_to_converter.title")
                    );

                // Same fixed width as the first waiting dialog.
                progress_dialog.setSize(400, progress_dialog.getHeight());
                // New 30-second deadline timer; the previous one was stopped above.
                timer3 = new Timer(30000, this);
            }

        }
        catch(final Exception e)
        {
            // The cursor is reset only on failure here; the normal path sets it in the boolean
            // read method.
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            e.printStackTrace();
        }
    }

   /**
     *  Liest der Protokolle von der TD und zeigt sie das Meldungsfenster an
     */
    private int get_protocols_from_transferdevice(final boolean view_td_isnt_responsable)
    {
        // Same dialog layout as the send dialog, with its own title and only a Cancel option.
        final JOptionPane progress_pane = new JOptionPane
            (rbt.getString("read_journals.title"), JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null,
             new String[]{rbt.getString("Cancel_Button.text")});
        // Range 0 to 100, left indeterminate for the whole reading phase.
        progressBar = new JProgressBar(0,100);

        // Grafischen Protokolladownload-Status entsprechend setzen

        progressBar.setValue(0);
        progressBar.setStringPainted(true);
        // timer2 never sets a value, so the bar only shows activity.
        progressBar.setIndeterminate(true);
        progressBar.setString("");


        // Cancel-Button auf das ProgressBar-Fenster setzen
        final Component cancel_button = progress_pane.getComponent(1);
        progress_pane.remove(cancel_button);
        progress_pane.add(progressBar);
        progress_pane.add(cancel_button);

        // Dialog und Timer zum Auswerten erzeugen
        progress_dialog =
            progress_pane.createDialog(this, rbt.getString("read_journals_status.title"));
        // Polls every 100 ms; the timer2 branch of actionPerformed closes the dialog on receipt or
        // error.
        timer2 = new Timer(100, this);


        // Exceptions in this block are printed and the method still returns GET_FEEDBACK_OK.
        try
        {
            // Cursor anzeigen, dass gearbeitet wird
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // Einlesen der Protokolle starten
            if(((String)JComboBox_TDCapacity.getSelectedItem()).equals(ONLINE))
            {
                // Online mode reads through the converter on the chosen port, and device mode
                // reads from the transfer device.
                my_controll.get_protocols_from_online_converter(JComboBox_COMPorts.getSelectedItem().toString());
            }
            else
            {
                my_controll.get_protocols_from_transferdevice(JComboBox_COMPorts.getSelectedItem().toString());
            }

            // Cursor anzeigen, dass nicht mehr gearbeitet wird
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            // Starte Timer
            timer2.start();

            // Zeige Dialog und warte
            progress_dialog.setVisible(true);

            // Timer stoppen
            if(timer2.isRunning()) timer2.stop();

            // Reached after the dialog closes, by timer or by Cancel.
            if(_DEBUG_) System.out.println("nach show()");

            // wenn der Empfang von Protokollen erfolgreich war
            if(my_controll.data_is_recived())
            {
                // The debug line reports the progress status as a byte count.
                if(_DEBUG_) System.out.println("daten gelesen: "  + my_controll.get_progress_status() +  " Byte.");

                // A status of zero means the read finished but delivered nothing, which gets its
                // own message.
                if(my_controll.get_progress_status() > 0)
                {
                     // gelesene Protokolle in die DB schreiben
                     final ArrayList protocols = my_controll.write_readed_protocols_in_DB();
                     // Protocols are shown only when the database write returned a non-empty list;
                     // otherwise the user is told no usable data was read.
                     if (protocols != null && protocols.size() > 0)
                     {
                         // erhaltene Protokolle anzeigen
                         ViewProtocolsWindow vpw = new ViewProtocolsWindow(parent, my_controll, protocols);
                         // The protocol viewer is owned by the parent frame, not by this dialog.
                         vpw.setVisible(true);
                     }
                     // else: Meldung, daß keinen brauchbare Daten gelesen wurden
                     else
                     {
                         JOptionPane.showMessageDialog
                         (
                             parent,
                             rbt.getString("message.no_usable_data_readed.text"),
                             rbt.getString(                             "info.title"),
                             JOptionPane.INFORMATION_MESSAGE
                         );
                     }
                }
                else
                {
                    // Received, but with zero bytes.
                    JOptionPane.showMessageDialog
                    (
                        parent,
                        rbt.getString("message.no_data_readed.text"),
                        rbt.getString(             "info.title"),
                        JOptionPane.INFORMATION_MESSAGE
                    );
                }
            }
            else
            {
                // Not received, so the communication is stopped before the exit status is checked.
                my_controll.cancel_communication_with_TD();

                // Wenn dabei eine Exception auftrat
                Exception e = my_controll.get_TD_Handler_Threade_exit_status();
                // The failure code is returned only when a real error status is present; a plain
                // cancel falls through to OK.
                if(!((Object) e instanceof NullException))
                {
                    // Not-responding errors are shown only when the caller asks for them, so the
                    // timed retries wait again without a message box.
                    if
                    (
                        // rs232 communication exception?
                        ((Object) e instanceof TDNotResponsableException == false)
                        ||
                        // show rs232 communication exceptions?
                        (view_td_isnt_responsable == true           )
                    )
                    {

                        JOptionPane.showMessageDialog
                        (
                            parent,
                            e.getMessage(),
                            rbt.getString("error.title"),
                            JOptionPane.ERROR_MESSAGE
                        );
                    }

                    // Fehlschlag melden
                    return GET_FEEDBACK_FAILED;
                }
            }
        }
        catch(Exception e)
        {
            // Printed only; the method still reports OK below.
            e.printStackTrace();
        }

        // everything was ok
        return GET_FEEDBACK_OK;
    }

    /**
     * Druckt die Liste der zum Protokollebrauch ausgewählten Sperren.
     */
    private void print_list_of_locks_to_fetch_protocols()
    {
        // Bootworker starten
        JFreeReportBoot.getInstance().start();

        // The template is chosen by this component's locale, not by the bundle's; German is used
        // for any language other than es, nl, fr or en.
        URL in;

        if (getLocale().getLanguage().equals((new Locale("es")).getLanguage()))
            in = getClass().getResource("LocksToFetch_ES.xml");
        else
        if (getLocale().getLanguage().equals((new Locale("nl")).getLanguage()))
            in = getClass().getResource("LocksToFetch_NL.xml");
        else
        if (getLocale().getLanguage().equals((new Locale("fr")).getLanguage()))
            in = getClass().getResource("LocksToFetch_FR.xml");
        else
        if (getLocale().getLanguage().equals((new Locale("en")).getLanguage()))
            in = getClass().getResource("LocksToFetch_EN.xml");
        else
            in = getClass().getResource("LocksToFetch_DE.xml");

        // Parsing and preview run inside the try, so a missing template or a parse error is
        // printed and no preview appears.
        JFreeReport report = null;
        // The report generator is a shared singleton, so the template is parsed fresh for each
        // print.
        ReportGenerator generator = ReportGenerator.getInstance();

        try
        {
            // Parses the XML template chosen above.
            report = generator.parseReport(in);
            // The data is a print-oriented wrapper around the fetch table's model, so it holds
            // exactly the listed locks.
            report.setData(new LocksToPrint_TableModel( (Locks_TableModel)JTable_LocksToFetch.getModel() ));

            // Properties for the print operation
            report.setProperty("printingApplication.version", my_controll.get_application_version_full());
            // Each property is marked so the report can read it; version, client name and OS user
            // name are added this way.
            report.setPropertyMarked("printingApplication.version", true);

            // Client name comes from the controller.
            report.setProperty("mandant.name", my_controll.getMandantName());
            report.setPropertyMarked("mandant.name", true);

            // The OS user name is read from the system property.
            report.setProperty("user.name", System.getProperty("user.name"));
            report.setPropertyMarked("user.name", true);

            // Modal preview owned by this dialog.
            PreviewDialog preview = new PreviewDialog(report,this,true);
            // The menu bar entry at index 3 is hidden.
            preview.getJMenuBar().getComponent(3).setVisible(false);
            // einen Button der Werkzeugleiste ausblenden
                ((JButton)(((JToolBar)(((JPanel)(((JPanel)(preview.getContentPane().getComponent(0))).getComponent(0))).getComponent(1))).getComponent(13))).setVisible(false);
            // Packed and centred over this dialog before it is shown.
            preview.pack();
            RefineryUtilities.centerDialogInParent(preview);
            // Blocks until the preview is closed.
            preview.setVisible(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

//==============================================================================
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        // Builds all components and wires the buttons to this window as their ActionListener; the
        // constructor then replaces the placeholder table models.
        JPanel_Main = new JPanel();
        JPanel_Locks = new JPanel();
        JScrollPane_Locks = new JScrollPane();
        // Both tables are custom subclasses that receive this window.
        JTable_Locks = new JTable_Locks(this);
        JPanel_Info = new JPanel();
        JPanel_LocksToFetch = new JPanel();
        // The scroll pane's class is the one that delete_locks_from_table checks for.
        JScrollPane_LocksToFetch = new JScrollPane_LocksToFetch();
        JTable_LocksToFetch = new JTable_LocksToFetch(this);
        JButton_PrintList_to_Fetch = new JButton();
        // Every button, like the timers, reports to actionPerformed, which tells them apart by
        // action command.
        JButton_PrintList_to_Fetch.addActionListener(this);
        JPanel_AmountDatasToLoad = new JPanel();
        JProgressBar_AmountDatasToLoad = new JProgressBar();
        COMPorts = new JPanel();
        JComboBox_COMPorts = new JComboBox();
        JPanel_TDCapacity = new JPanel();
        JComboBox_TDCapacity = new JComboBox();
        JPanel_Buttons = new JPanel();
        JButton_Fetch = new JButton();
        JButton_Fetch.addActionListener(this);
        JButton_Feedback = new JButton();
        JButton_Feedback.addActionListener(this);
        JButton_Close = new JButton();
        JButton_Close.addActionListener(this);
        JPanel_AmountEventsPerLock = new JPanel();
        JLabel_AmountEventsPerLock_begin = new JLabel();
        JLabel_AmountEventsPerLock_amount = new JLabel();
        JLabel_AmountEventsPerLock_end = new JLabel();
        JTextField_AmountEventsPerLock = new JTextField();

        // Closing by window decoration does nothing by default; only the adapter and the close
        // button close the dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        // A fixed preferred size of 650×500 sets the dialog size after pack.
        JPanel_Main.setPreferredSize(new Dimension(650, 500));
        JPanel_Main.setLayout(new GridBagLayout());

        JPanel_Locks.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPanel_Locks.title") + ":"));
        JPanel_Locks.setLayout(new GridBagLayout());

        // Placeholder two-column model with four empty rows, replaced in the constructor.
        JTable_Locks.setModel(new DefaultTableModel(new Object [][] {{null, null}, {null, null}, {null, null}, {null, null}}, new String [] {"Title 1", "Title 2"}));
        // Drag is enabled only on the source table; the fetch table only receives drops.
        JTable_Locks.setDragEnabled(true);
        JScrollPane_Locks.setViewportView(JTable_Locks);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        JPanel_Locks.add(JScrollPane_Locks, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The lock list spans rows 0 to 3 of column 0, beside the fetch list, events field,
        // port/capacity and amount bar in the right columns.
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        JPanel_Main.add(JPanel_Locks, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // The info panel takes row 4 of column 0, next to the button row.
        JPanel_Main.add(JPanel_Info, gridBagConstraints);

        JPanel_LocksToFetch.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPanel_LocksToFetch.title") + ":"));
        // Fixed width for the fetch list so the left list takes the extra horizontal space.
        JPanel_LocksToFetch.setPreferredSize(new Dimension(260, 428));
        JPanel_LocksToFetch.setLayout(new GridBagLayout());

        JTable_LocksToFetch.setModel(new DefaultTableModel(new Object [][] {{null, null}, {null, null}, {null, null}, {null, null}}, new String [] {"Title 1", "Title 2"}));
        JScrollPane_LocksToFetch.setViewportView(JTable_LocksToFetch);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        JPanel_LocksToFetch.add(JScrollPane_LocksToFetch, gridBagConstraints);

        JButton_PrintList_to_Fetch.setText(rbt.getString("JButton_PrintList_to_Fetch.text"));
        // Action command must equal the "Drucken" string tested in actionPerformed.
        JButton_PrintList_to_Fetch.setActionCommand("Drucken");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        JPanel_LocksToFetch.add(JButton_PrintList_to_Fetch, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(2, 0, 0, 2);
        JPanel_Main.add(JPanel_LocksToFetch, gridBagConstraints);

        JPanel_AmountDatasToLoad.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPanel_AmountDatasToLoad.title") + ":"));
        JPanel_AmountDatasToLoad.setLayout(new GridBagLayout());

        JProgressBar_AmountDatasToLoad.setFocusable(false);
        // Initial text "0" matches an empty fetch list; later updates also show the raw count.
        JProgressBar_AmountDatasToLoad.setString("0");
        JProgressBar_AmountDatasToLoad.setStringPainted(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(0, 2, 2, 2);
        JPanel_AmountDatasToLoad.add(JProgressBar_AmountDatasToLoad, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        // The amount panel spans both right columns in row 3.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        JPanel_Main.add(JPanel_AmountDatasToLoad, gridBagConstraints);

        COMPorts.setBorder(BorderFactory.createTitledBorder(rbt.getString("COMPorts.title") + ":"));
        COMPorts.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(0, 3, 1, 3);
        COMPorts.add(JComboBox_COMPorts, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        // Port selection and device type share row 2, side by side.
        JPanel_Main.add(COMPorts, gridBagConstraints);

        JPanel_TDCapacity.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPanel_TDCapacity.title") + ":"));
        JPanel_TDCapacity.setLayout(new GridBagLayout());

        // The items are the static labels, which is why the constructor must set them before this
        // runs.
        JComboBox_TDCapacity.setModel(new javax.swing.DefaultComboBoxModel(new String[] { FROM_3_3_TO_3_9, FROM_4_0, ONLINE }));
        // Default is the smaller first variant, unless the constructor selects another stored one.
        JComboBox_TDCapacity.setSelectedItem(FROM_3_3_TO_3_9);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(0, 2, 1, 2);
        JPanel_TDCapacity.add(JComboBox_TDCapacity, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        JPanel_Main.add(JPanel_TDCapacity, gridBagConstraints);

        JButton_Fetch.setText(rbt.getString("JButton_Fetch.text"));
        JButton_Fetch.setToolTipText(rbt.getString("JButton_Fetch.tooltip"));
        // Action command must equal "Protokolle Anfordern" in actionPerformed.
        JButton_Fetch.setActionCommand("Protokolle Anfordern");
        JPanel_Buttons.add(JButton_Fetch);

        JButton_Feedback.setText(rbt.getString("JButton_Feedback.text"));
        JButton_Feedback.setToolTipText(rbt.getString("JButton_Feedback.tooltip"));
        // Action command must equal "Protokolle Einlesen" in actionPerformed.
        JButton_Feedback.setActionCommand("Protokolle Einlesen");
        JPanel_Buttons.add(JButton_Feedback);

        JButton_Close.setText(rbt.getString("JButton_Close.text"));
        // Action command must equal "Schliessen" in actionPerformed.
        JButton_Close.setActionCommand("Schliessen");
        JPanel_Buttons.add(JButton_Close);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(6, 0, 6, 0);
        JPanel_Main.add(JPanel_Buttons, gridBagConstraints);

        JPanel_AmountEventsPerLock.setLayout(new GridBagLayout());

        JLabel_AmountEventsPerLock_begin.setText(rbt.getString("JLabel_AmountEventsPerLock_begin.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 2);
        JPanel_AmountEventsPerLock.add(JLabel_AmountEventsPerLock_begin, gridBagConstraints);

        // Starts at 1000, the value calculate_max_events returns for an empty list.
        JLabel_AmountEventsPerLock_amount.setText("1000");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        JPanel_AmountEventsPerLock.add(JLabel_AmountEventsPerLock_amount, gridBagConstraints);

        // Closing text after the number; the bundle's begin label supplies the opening part.
        JLabel_AmountEventsPerLock_end.setText(") : ");
        gridBagConstraints = new GridBagConstraints();
        JPanel_AmountEventsPerLock.add(JLabel_AmountEventsPerLock_end, gridBagConstraints);

        JTextField_AmountEventsPerLock.setHorizontalAlignment(JTextField.CENTER);
        // Minimum and preferred size are fixed so the field keeps its width in the layout.
        JTextField_AmountEventsPerLock.setMinimumSize(new Dimension(55, 20));
        JTextField_AmountEventsPerLock.setPreferredSize(new Dimension(55, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        JPanel_AmountEventsPerLock.add(JTextField_AmountEventsPerLock, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 2, 1, 5);
        JPanel_Main.add(JPanel_AmountEventsPerLock, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        getContentPane().add(JPanel_Main, gridBagConstraints);

        // pack sets the size that the constructor uses for centring.
        pack();
    }//GEN-END:initComponents

//==========[ AUTO GENERATED VARIABLES ] ======================================

    // Anfang
    private JPanel COMPorts;
    private JButton JButton_Close;
    private JButton JButton_Feedback;
    private JButton JButton_Fetch;
    private JButton JButton_PrintList_to_Fetch;
    private JComboBox JComboBox_COMPorts;
    private JComboBox JComboBox_TDCapacity;
    /**
     * Shows the current maximum events per lock, refreshed after inserts, deletes and device
     * changes.
     */
    private JLabel JLabel_AmountEventsPerLock_amount;
    private JLabel JLabel_AmountEventsPerLock_begin;
    private JLabel JLabel_AmountEventsPerLock_end;
    private JPanel JPanel_AmountDatasToLoad;
    private JPanel JPanel_AmountEventsPerLock;
    private JPanel JPanel_Buttons;
    private JPanel JPanel_Info;
    private JPanel JPanel_Locks;
    private JPanel JPanel_LocksToFetch;
    private JPanel JPanel_Main;
    private JPanel JPanel_TDCapacity;
    /**
     * Value is the number of records requested (rows × (2 + events per lock)) and maximum is the
     * device capacity in records.
     */
    private JProgressBar JProgressBar_AmountDatasToLoad;
    private JScrollPane JScrollPane_Locks;
    private JScrollPane JScrollPane_LocksToFetch;
    private JTable JTable_Locks;
    /**
     * Holds the locks to fetch; its model is read for sending, printing and duplicate checks.
     */
    private JTable JTable_LocksToFetch;
    /**
     * Events per lock as text; normalised to a multiple of 4 between 4 and the maximum.
     */
    private JTextField JTextField_AmountEventsPerLock;
    // Ende
}
