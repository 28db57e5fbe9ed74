/*
 * Shows a modal dialog for managing master keys. The constructor loads localized texts, builds the
 * widgets and, in manage mode, fills the table from the controller and centers the dialog over its
 * parent. Button clicks and timer ticks both arrive in actionPerformed. Deleting asks three times
 * for confirmation, then removes the selected keys. Adding a key loops over a name dialog, starts
 * a read on the chosen port and shows a progress dialog that a Swing timer closes once the
 * controller reports a result. After each change the table reloads from the controller and the
 * parent, which must be a MainWindow_2, has its save controls enabled.
 */
package view.SwingView;

import exceptions.NullException;

import interfaces.Controllable;
import interfaces.container.AccessCode;
import interfaces.container.AccessKey;
import interfaces.container.AnswerToCheckPrecondition;
import interfaces.container.Medium;
import interfaces.container.MediumType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;

import view.SwingView.MainWindow.MainWindow_2;

//<editor-fold defaultstate="collapsed" desc="Kompaktansicht">
/**
 * Diese Klasse ist fuer die Anzeige des Dialoges "Verwaltung der Schlüssel" im
 * GUI verantwortlich
 * 
 */
public class MasterKeysWindow extends JDialog implements ActionListener, ListSelectionListener {
//<editor-fold defaultstate="collapsed" desc="Versions Info">
    public static final String ID = "$Id: MasterKeysWindow.java 237 2007-12-17 13:45:02Z devuser $";

    public static final String HEAD_URL =
    "$HeadURL: file:///mnt/samba/fileserver.example/svnuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/org/example/SKM/SKM/view/SwingView/MasterKeysWindow.java $";

    public static final String REVISION = "$Rev: 237 $";
//</editor-fold>
    public static boolean _DEBUG_ = false;

    /** Im diesem Modus ermoeglicht (true) das Fenster nur das Verwalten von
     * Schluesseln, ohne irgendwelche Zuordnung.
     */
    public static final boolean MANAGE_MODE = true;

    /** Im diesem Modus (false) wird das Fenster zb beim zuweisen von Medien zu Oeffner
     * verwendet.
     */
    public static final boolean ASSIGN_MODE = false;

//<editor-fold defaultstate="collapsed" desc="Konstruktor">
    /**
     * Erzeugt ein neues Dialog-Objekt
     * @param mode Anzeigemodus
     * @param parent Eltern-Frame, das dieses Frame anzeigt
     * @throws java.lang.Exception bei einem Fehler beim Erstellen des Fensters
     */
    public MasterKeysWindow(boolean mode, JFrame parent, Controllable controll) throws Exception {
        // The dialog is modal, so the parent window is blocked until atClose disposes it.
        super(parent, true);
        addWindowListener(new WindowClosingAdapter(this));
        my_parent = parent;
        my_controll = controll;

        // Lokalisierung
        Locale locale = new Locale(controll.getSKMProperty("language", System.getProperty("user.language", "de")));
        // The bundle goes into a static field that initComponents reads for button texts, so it
        // must be loaded before initComponents runs.
        rbt = ResourceBundle.getBundle("view/SwingView/MasterKeysWindow", locale);
        // The formatter is static and shared by every instance, so its locale ends up as the one
        // set by the most recent constructor.
        formatter.setLocale(locale);
        setTitle(rbt.getString("window.title"));

        // Initialisierung der Komponente
        initComponents();
        // damit die Spalten nicht verschoben werden koennen
        JTable_KeysTable.getTableHeader().setReorderingAllowed(false);
        // einstellen der Farbe des Rahmens fuer die scrollpane
        JScrollPane_KeyTable.getViewport().setBackground(Color.WHITE);
        // Button Loeschen ist anfangs deaktiviert
        JButton_Delete.setEnabled(false);

        // Listener hinzufuegen
        JButton_Assign.addActionListener(this);
        // Every button registers this dialog as listener; actionPerformed tells them apart by the
        // action command strings set in initComponents.
        JButton_Cancel.addActionListener(this);
        JButton_Close.addActionListener(this);
        JButton_Delete.addActionListener(this);
        JButton_New.addActionListener(this);

        // Selection changes only drive whether the Delete button is enabled.
        JTable_KeysTable.getSelectionModel().addListSelectionListener(this);

        // Anzeigemodus
        if (MANAGE_MODE == mode) {
            // Manage mode hides the assign and cancel buttons; in assign mode the whole block is
            // skipped, so the table keeps the model from initComponents.
            JButton_Assign.setVisible(false);
            JButton_Cancel.setVisible(false);

            // damit die Laenge des Frames an inhalt angepasst wird
            pack();

            // Positionierung des Fensters
            Dimension dim_Screen = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension dim_Frame = getSize();
            int x, y;
            // The dialog is centered over the parent and then clamped to the screen; for a parent
            // at x=100 with width 800 and a dialog 440 wide, x = 100 + 400 - 220 = 280, and a
            // negative result becomes 0.
            x = parent.getX() + parent.getWidth() / 2 - dim_Frame.width / 2;
            if (x < 0) {
                // Fenster passt nicht nach links
                x = 0;
            } else if (x + dim_Frame.width > dim_Screen.width) {
                // Fenster passt nicht nach rechts
                x = dim_Screen.width - dim_Frame.width;
            }
            y = parent.getY() + parent.getHeight() / 2 - dim_Frame.height / 2;
            if (y < 0) {
                // Fenster passt nicht nach oben
                y = 0;
            } else if (y + dim_Frame.height > dim_Screen.height) {
                // Fenster passt nicht nach unten
                y = dim_Screen.height - dim_Frame.height;
            }
            setLocation(x, y);

            // The table model is filled from the controller before it is attached, so the first
            // paint already shows the stored keys.
            MasterKeys_TableModel tmodel = new MasterKeys_TableModel(this, locale);
            // an Tabelle muss mitgeteilt werden daß Daten vorhanden sind
            tmodel.init(my_controll.get_list_of_master_keys((byte) 1));
            JTable_KeysTable.setModel(tmodel);

            MasterKeys_ColumnModel cmodel;
            // The custom column model replaces the one built in initComponents and supplies
            // headers, widths, renderers and the name editor.
            cmodel = new MasterKeys_ColumnModel(locale);
            JTable_KeysTable.setColumnModel(cmodel);
        }

    }// Konstruktor
//</editor-fold>

    public int change_key_name(int key_id, String new_name) {
        // Returns 0 after renaming, or -1 after showing a warning, for an empty name or a rejected
        // precondition, and also when any exception occurs.
        try {
            AnswerToCheckPrecondition atcp =
                    my_controll.check_new_keyname_precondition(new_name);

            // The precondition is fetched before this check, so an empty name still makes one call
            // to the controller before it is turned down.
            if (0 == new_name.compareTo("")) {
                JOptionPane.showMessageDialog(
                    this, rbt.getString("message.name_must_be_not_empty.text"),
                    rbt.getString("warning.title"), JOptionPane.WARNING_MESSAGE);
                return -1;
            }

            // Answer 0 means the name may be used; 1004 gets its own message, and any other
            // nonzero code gets the generic one.
            if (0 != atcp.get_answer()) {
                // 1004: Schluessel mit gleichem Namen existiert bereits
                if (1004 == atcp.get_answer()) {
                    JOptionPane.showMessageDialog(
                        this, rbt.getString("message.key_with_same_name_already_exist.text"),
                        rbt.getString("warning.title"), JOptionPane.WARNING_MESSAGE);
                    return -1;
                }
                JOptionPane.showMessageDialog(
                        this, rbt.getString("message.unknown_error_occured.text"),
                        rbt.getString("warning.title"), JOptionPane.WARNING_MESSAGE);
                return -1;
            }

            // in allen anderen faellen ist der Name der neue Name erlaubt
            my_controll.rename_key(key_id, new_name);

            // nach der Aenderung der Daten muessen sie gespeichert werden
            ((MainWindow_2) my_parent).activate_save_widgets(true);

            // The parent cast above throws ClassCastException unless the parent is a MainWindow_2,
            // and that ends in the catch and returns -1.
            return 0;
        } catch (Exception _e) {
            _e.printStackTrace();
        }
        // Reached only when an exception was caught; its stack trace has already been printed.
        return -1;
    }

    // Implementierung ListSelectionlistener
//<editor-fold defaultstate="collapsed" desc="Kompaktansicht">
    /** 
     * Ereignisbehandlung beim veraendern der Selektion der LockTable
     */
    public void valueChanged(ListSelectionEvent _e) {
        // Only events from the key table's own selection model count, and intermediate events
        // during a drag are skipped.
        if (_e.getSource() == JTable_KeysTable.getSelectionModel()) {
            if (! _e.getValueIsAdjusting()) {
                // Delete is enabled only when the table has rows and at least one of them is
                // selected.
                if (JTable_KeysTable.getRowCount() > 0 && ! JTable_KeysTable.getSelectionModel().isSelectionEmpty()) {
                    // Button Loeschen wird aktiviert
                    JButton_Delete.setEnabled(true);
                } else {
                    // Button Loeschen wird deaktiviert
                    JButton_Delete.setEnabled(false);
                }
            }
        }
    }//valueChanged
//</editor-fold>
    // Implementierung ActionListener
//<editor-fold defaultstate="collapsed" desc="Kompaktansicht">
    /**  
     * Ereignisbehandlung der Buttons dieses Fensters
     */
    public void actionPerformed(ActionEvent _e) {
        // Timer ticks leave cmd empty, so none of the command branches below match and the method
        // ends after the timer branch.
        String cmd = "";

        NewKeyPanel key_panel;
        JOptionPane jop;
        JDialog dialog;

        // On each tick, the progress dialog is closed once the key has been read or the
        // controller's handler thread reports an exit status that is not a NullException; closing
        // it makes the blocked setVisible call in the "Neu" branch return.
        if (_e.getSource() == timer) {
            if (my_controll.key_is_readed() ||
                    ! (((Exception) my_controll.get_TD_Handler_Threade_exit_status()) instanceof NullException)) {
                progress_dialog.dispose();
            } else {
                // The bar value steps by one per 100 ms tick and wraps from 127 back to 0, staying
                // within the bar's 0 to 127 range.
                progressBar.setValue((progressBar.getValue() == 127) ? 0 : progressBar.getValue() + 1);
            }
        } else {
            cmd = _e.getActionCommand();
        }

        // Both this button and the window closing adapter lead to atClose.
        if (cmd.equals("Schliessen")) {
            atClose();


        } else if (cmd.equals("Loeschen")) {
            int answ;

            // Three confirmations in a row: each later dialog appears only if the one before
            // returned OK_OPTION, which has the same value as YES_OPTION, and deletion needs all
            // three.
            answ = DialogHelper.ShowConfirmDialog(this,
                    rbt.getString("confirm.do_you_want_delete_selected_medias.text"),
                    rbt.getString("confirm.do_you_want_delete_selected_medias.title"),
                    JOptionPane.YES_NO_OPTION);
            if (JOptionPane.OK_OPTION == answ) {
                answ = DialogHelper.ShowConfirmDialog(this,
                        rbt.getString("confirm.do_you_want_delete_selected_medias_2.text"),
                        rbt.getString("confirm.do_you_want_delete_selected_medias.title"),
                        JOptionPane.YES_NO_OPTION);
            }
            if (JOptionPane.OK_OPTION == answ) {
                answ = DialogHelper.ShowConfirmDialog(this,
                        rbt.getString("confirm.do_you_want_delete_selected_medias_3.text"),
                        rbt.getString("confirm.do_you_want_delete_selected_medias.title"),
                        JOptionPane.YES_NO_OPTION);
            }
            if (JOptionPane.OK_OPTION == answ) {
                // The loop scans from the lowest to the highest selected index and tests each row,
                // because the selection may have gaps; for rows 1 and 3 selected, row 2 is visited
                // but skipped.
                ListSelectionModel lm = JTable_KeysTable.getSelectionModel();
                MasterKeys_TableModel tm = (MasterKeys_TableModel) JTable_KeysTable.getModel();
                // alle selektierten Schluessel werden geloescht
                for (int i = lm.getMinSelectionIndex(), max = lm.getMaxSelectionIndex(); i <= max; i++) {
                    // Key ids are taken from the model while it still has its old rows; the table
                    // is reloaded only after the loop, so indices stay valid during deletion.
                    if (lm.isSelectedIndex(i)) {
                        if (_DEBUG_) {
                            System.out.println("Index " + i + " is selected.");
                        }
                        try {
                            // Schluessel wird geloescht
                            my_controll.delete_key(tm.get_key_id(i));
                        } catch (Exception _e1) {
                            _e1.printStackTrace();
                        }
                    }
                }// for

                // One failed delete only prints its stack trace; the loop goes on, and the view is
                // still refreshed and the parent updated.
                update_keystable_view();

                // nach der Aenderung der Daten muessen sie gespeichert werden
                ((MainWindow_2) my_parent).activate_save_widgets(true);

                // und das ganze muss im Lockstree sichtbar sein
                ((MainWindow_2) my_parent).update_locks_tree();
                ((MainWindow_2) my_parent).update_lockgroups_tree();
                ((MainWindow_2) my_parent).update_security_areas_tree_view();
            }


        } else if (cmd.equals("Neu")) {
            // feststellen ob neuer Schluessel hinzugefuegt werden kann
            if (JTable_KeysTable.getModel().getRowCount() >= my_controll.get_max_amount_masterkeys()) {
                // The count is compared against the rows shown, and the limit fills the first
                // placeholder of the localized pattern while the second argument is a German
                // phrase chosen by whether the limit is 1.
                Object[] messageArguments = { my_controll.get_max_amount_masterkeys(),
                    my_controll.get_max_amount_masterkeys() == 1 ? "den" : "mindestens einen der"
                };
                formatter.applyPattern(rbt.getString("message.maximum_already_reached.text"));
                JOptionPane.showMessageDialog(this,
                        formatter.format(messageArguments), rbt.getString("message.maximum_already_reached.title"),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            // es kann noch ein Schluessel dazugefuegt werden

            key_panel = new NewKeyPanel(my_controll.get_port_list(), formatter.getLocale());
            // The custom option texts replace the standard OK and Cancel buttons, and jop.getValue
            // later returns the text of whichever one was pressed.
            jop = new JOptionPane(key_panel,
                    JOptionPane.PLAIN_MESSAGE,
                    JOptionPane.OK_CANCEL_OPTION,
                    null,
                    // anstatt dem Standardtext werden eigene, passende Texte eingesetzt
                    new String[] {rbt.getString("read"), rbt.getString("close")});
            dialog = jop.createDialog(this, rbt.getString("new_media.title"));

            // so oft zeigen, bis eine fehlerfreie Eingabe gemacht wurde
            do {
                // The same dialog is shown again each time the loop repeats; "continue" in this
                // do-while(true) jumps straight back here, and only the two breaks end the loop.
                dialog.setVisible(true);

                // Any value other than the read text, including the close button or closing the
                // window, ends the loop without changes.
                if (! rbt.getString("read").equals(jop.getValue())) {
                    break;
                }

                // uebernehmen des Key Namens
                try {
                    AnswerToCheckPrecondition precondition;

                    // es muss ein Name eingegeben wurden sein
                    if (0 == key_panel.get_name().length()) {
                        // A name that is empty after reading from the panel is rejected before the
                        // controller is asked.
                        JOptionPane.showMessageDialog(this, rbt.getString("message.you_havent_get_a_name.text"),
                                rbt.getString("warning.title"), JOptionPane.WARNING_MESSAGE);
                        continue;
                    }

                    // The precondition answer decides the path: 1004 means the name is taken, 0
                    // lets the key be read, and any other value shows the generic error.
                    precondition = my_controll.check_new_keyname_precondition(key_panel.get_name());
                    if (_DEBUG_) {
                        System.out.print(precondition.get_answer() + " ");
                        if (precondition.get_addOnInfo() != null) {
                            if (precondition.get_addOnInfo() instanceof AccessKey) {
                                System.out.println(((AccessCode) precondition.get_addOnInfo()).toString());
                            } else {
                                System.out.println(((Integer) precondition.get_addOnInfo()).toString());
                            }
                        } else {
                            System.out.println("<null>");
                        }
                    }

                    // 1004: Schluessel mit gleichem Namen existiert bereits
                    if (1004 == precondition.get_answer()) {
                        // The rejected name fills the message pattern, so the warning says which
                        // name already exists.
                        Object[] messageArguments = { key_panel.get_name() };
                        formatter.applyPattern(rbt.getString("message.key_with_same_name_already_exist_2.text"));
                        JOptionPane.showMessageDialog(this,
                                formatter.format(messageArguments), rbt.getString("warning.title"),
                                JOptionPane.WARNING_MESSAGE);
                        continue;
                    }

                    // Only answer 0 starts the hardware read; everything else falls through to the
                    // generic error and the name dialog appears again.
                    if (0 == precondition.get_answer()) {
                        byte[] readed_key;

                        // Schluessel kann eingelesen werden
                        JOptionPane progress_pane = new JOptionPane(rbt.getString("insert_the_key"),
                                JOptionPane.PLAIN_MESSAGE,
                                JOptionPane.OK_CANCEL_OPTION,
                                null,
                                new String[] { rbt.getString("cancel") });

                        // The bar covers 0 to 127 to match the wrap in the timer branch.
                        progressBar = new JProgressBar(0, 127);
                        progressBar.setValue(0);
                        progressBar.setStringPainted(true);
                        progressBar.setIndeterminate(true);
                        progressBar.setString("");

                        // The pane's second child is removed and added again after the progress
                        // bar, so the bar ends up between the message and that child.
                        Component cancel_button = progress_pane.getComponent(1);
                        progress_pane.remove(cancel_button);
                        progress_pane.add(progressBar);
                        progress_pane.add(cancel_button);
                        progress_dialog = progress_pane.createDialog(this, rbt.getString("read_key.title"));

                        // Timer erzeugen
                        timer = new Timer(100, this);

                        // nun wird beim controller der Prozess zum Einlesen des Schluessels gestartet
                        my_controll.read_key(key_panel.get_port());

                        // The timer starts after the read has been requested, so its first check
                        // runs 100 ms later against a read already in progress.
                        timer.start();

                        // This call blocks on the modal progress dialog until the timer disposes
                        // it or the user closes it.
                        progress_dialog.setVisible(true);

                        // Stopping the timer here keeps later ticks from disposing a dialog that
                        // is already closed or touching a stale progress bar.
                        if (timer.isRunning()) {
                            timer.stop();
                        }

                        if (_DEBUG_) {
                            System.out.println("nach show()");
                        }

                        // If the read did not succeed, the else branch below cancels the
                        // communication and shows the thread's exception, if any, before the name
                        // dialog appears again.
                        if (my_controll.key_is_readed()) {
                            if (_DEBUG_) {
                                System.out.print("Schl\\u00dcssel gelesen: ");
                            }
                            readed_key = my_controll.get_readed_key();
                            if (_DEBUG_) {
                                // Ausgaben des Schluessels
                                for (int i = 0; i < 13; i++) {
                                    // muss bei grossen Zahlen auf positiv basiert werden damit
                                    // die richtige Darstellung herauskommt
                                    // ==> Anpassung der Zahlen an den Bereich 0x80 bis 0xFF
                                    String to_stdout = Integer.toHexString(
                                            (readed_key[i] & 0x7f) + (readed_key[i] < 0 ? 0x80 : 0)) + " ";
                                    // Each byte is printed as two hex digits as an unsigned value:
                                    // -1 gives 0x7f + 0x80 = ff, and 5 gives "5 ", which is padded
                                    // to "05 ".
                                    if (to_stdout.length() < 3) {
                                        to_stdout = "0" + to_stdout;
                                    }
                                    System.out.print(to_stdout);
                                }
                                System.out.print("\n");
                            }

                            // The read key is split by position: bytes 0 to 2 form the inner
                            // number checked here, bytes 3 to 7 and 8 to 12 are copied below, so
                            // at least 13 bytes are expected.
                            byte[] inner_nr = new byte[3];
                            inner_nr[0] = readed_key[0];
                            inner_nr[1] = readed_key[1];
                            inner_nr[2] = readed_key[2];

                            // Answer 1000 carries the existing Medium in the add-on info; its name
                            // is shown, and the loop goes back to the name dialog.
                            precondition = my_controll.check_new_key_precondition(inner_nr);
                            // 1000: Medium mit dieser inneren Nummer existiert bereits
                            if (1000 == precondition.get_answer()) {
                                Object[] messageArguments = { ((Medium) precondition.get_addOnInfo()).get_name() };
                                formatter.applyPattern(rbt.getString("message.this_medium_already_exists.text"));
                                JOptionPane.showMessageDialog(this, formatter.format(messageArguments),
                                        rbt.getString("warning.title"), JOptionPane.WARNING_MESSAGE);
                                continue;
                            }

                            // Only answer 0 stores the key; any other answer shows the generic
                            // error, and the name dialog appears again.
                            if (0 == precondition.get_answer()) {
                                byte[] random_nr;
                                byte[] replay_to_rn;
                                MediumType mt;

                                random_nr = new byte[5];
                                replay_to_rn = new byte[5];

                                // da im Master Key keine Angaben der Art des Mediums vorhanden sind,
                                // wird die Medienart fest gesetzt
                                mt = new MediumType((byte) 2);

                                // Indices 3 + i and 8 + i for i from 0 to 4 cover bytes 3 to 7 and
                                // 8 to 12 of the read key.
                                for (int i = 0; i < 5; i++) {
                                    random_nr[i] = readed_key[3 + i];
                                    replay_to_rn[i] = readed_key[8 + i];
                                }
                                // After the insert, the table is reloaded from the controller, so
                                // the new key shows up without a restart.
                                my_controll.insert_master_key(key_panel.get_name(), inner_nr, random_nr,
                                        replay_to_rn, mt);

                                update_keystable_view();

                                // nach der Aenderung der Daten muessen sie gespeichert werden
                                ((MainWindow_2) my_parent).activate_save_widgets(true);

                                // Hinweis zur Zuweisung des Masterkeys an Schloesser und Sicherheitsbereiche
                                JOptionPane.showMessageDialog(this,
                                        rbt.getString("message.this_masterkey_will_be_assigned_to_locks_and_sas.text"));

                                // Leaves the name dialog loop after one successful insert.
                                break;
                            } else {
                                JOptionPane.showMessageDialog(this,
                                        rbt.getString("message.unknown_error_occured_2.text"),
                                        rbt.getString("error.title"), JOptionPane.ERROR_MESSAGE);
                            }
                        } else {
                            // The read is cancelled whether it failed on its own or the user
                            // closed the progress dialog.
                            my_controll.cancel_communication_with_TD();

                            // Fehler-Ausgabe, wenn der Thread mit einer Exception abgebrochen wurde
                            Exception e = (Exception) my_controll.get_TD_Handler_Threade_exit_status();
                            // A NullException exit status counts as no error, so only real
                            // failures are reported, with the parent window as owner.
                            if (!(e instanceof NullException)) {
                                JOptionPane.showMessageDialog(my_parent, e.getMessage(),
                                        rbt.getString("error.title"),
                                        JOptionPane.ERROR_MESSAGE);
                            }
                        }
                    } else {
                        // Fehlermeldung alsUnbekannten Fehler i der Vorbedingung
                        JOptionPane.showMessageDialog(this, rbt.getString("message.unknown_error_occured_2.text"),
                                rbt.getString("error.title"), JOptionPane.ERROR_MESSAGE);
                    }
                } catch (Exception _e1) {
                    _e1.printStackTrace();
                }

            } while (true);
        }
    }
//</editor-fold>

    class WindowClosingAdapter extends WindowAdapter {
        private MasterKeysWindow mkw;

        /**
         * Lets closing the window by its frame button go through the same atClose path as the
         * close button.
         */
        WindowClosingAdapter(MasterKeysWindow mkw) {
            this.mkw = mkw;
        }
        
        public void windowClosing(WindowEvent e) {
          mkw.atClose();
        }
        
    }//class WindowClosingAdapter extends WindowAdapter


// my private section
//<editor-fold defaultstate="collapsed" desc="Kompaktansicht">
    private void update_keystable_view() {
        // The model is filled again from the controller and then told its data changed, so the
        // table repaints rows and row count; any failure is only printed.
        try {
            ((MasterKeys_TableModel) JTable_KeysTable.getModel()).init(
                    my_controll.get_list_of_master_keys((byte) 1));

            ((AbstractTableModel) JTable_KeysTable.getModel()).fireTableDataChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Hides and then disposes the dialog, which frees its native resources and ends the modal
     * block in whoever showed it.
     */
    private void atClose() {
        // der Dialog wird ganz geschlossen
        setVisible(false);
        dispose();
    }
//</editor-fold>

// Ab hier wird spezifisch fuer die Swing-Ansicht notwendiger Quellcode erzeugt
//<editor-fold defaultstate="collapsed" desc="Generierter Quelltext">
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds the widgets and layout; it reads button texts from the static bundle, so rbt must
        // be set before this runs.
        JPanel_Main = new javax.swing.JPanel();
        JScrollPane_KeyTable = new javax.swing.JScrollPane();
        JTable_KeysTable = new javax.swing.JTable();
        JPanel_Buttons = new javax.swing.JPanel();
        JButton_New = new javax.swing.JButton();
        JButton_Delete = new javax.swing.JButton();
        JButton_Close = new javax.swing.JButton();
        JButton_Cancel = new javax.swing.JButton();
        JButton_Assign = new javax.swing.JButton();
        
        getContentPane().setLayout(new java.awt.GridBagLayout());
        
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        JPanel_Main.setLayout(new java.awt.GridBagLayout());
        
        JPanel_Main.setMinimumSize(new java.awt.Dimension(420, 62));
        JPanel_Main.setPreferredSize(new java.awt.Dimension(420, 362));
        JScrollPane_KeyTable.setPreferredSize(new java.awt.Dimension(130, 130));
        // This initial model has four fixed rows and four columns; manage mode replaces it with
        // the controller-backed model and a three-column column model.
        JTable_KeysTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {new Integer(1), "1234567", "<html>Schl&uuml;ssel</html>", new Integer(20)},
                {new Integer(2), "7654321", "Karte", new Integer(2)},
                {new Integer(3), "9638527", "Karte", new Integer(0)},
                {new Integer(4), "1478523", "<html>Schl&uuml;ssel</html>", new Integer(0)}
            },
            new String [] {
                "Nr.", "<html>Schl&uuml;sselname</html>", "<html>Schl&uuml;sselart</html>", "<html>T&uuml;ren zugewiesen</html>"
            }
        ) {
            // Column classes and editability are looked up per column index; only column 1 is
            // editable here.
            Class[] types = new Class [] {
                java.lang.Integer.class, java.lang.Object.class, java.lang.String.class, java.lang.Integer.class
            };
            boolean[] canEdit = new boolean [] {
                false, true, false, false
            };
            
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
            
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        JScrollPane_KeyTable.setViewportView(JTable_KeysTable);
        
        // The scroll pane fills cell 0,0 and takes all extra space, with 5 pixels below it before
        // the button row.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 5, 0);
        JPanel_Main.add(JScrollPane_KeyTable, gridBagConstraints1);
        
        JPanel_Buttons.setLayout(new java.awt.GridBagLayout());
        
        // New and Delete have no gridx, so GridBagLayout puts them in the next free columns, 0 and
        // 1, before Close at 2, Assign at 3 and Cancel at 4.
        JButton_New.setText(rbt.getString("JButton_New.text"));
        JButton_New.setActionCommand("Neu");
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        JPanel_Buttons.add(JButton_New, gridBagConstraints1);
        
        JButton_Delete.setText(rbt.getString("JButton_Delete.text"));
        JButton_Delete.setActionCommand("Loeschen");
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        JPanel_Buttons.add(JButton_Delete, gridBagConstraints1);
        
        JButton_Close.setText(rbt.getString("JButton_Close.text"));
        JButton_Close.setActionCommand("Schliessen");
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        JPanel_Buttons.add(JButton_Close, gridBagConstraints1);
        
        JButton_Cancel.setText(rbt.getString("JButton_Cancel.text"));
        JButton_Cancel.setActionCommand("Abbrechen");
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 0;
        JPanel_Buttons.add(JButton_Cancel, gridBagConstraints1);
        
        JButton_Assign.setText(rbt.getString("JButton_Assign.text"));
        JButton_Assign.setActionCommand("Zuweisen");
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        JPanel_Buttons.add(JButton_Assign, gridBagConstraints1);
        
        // The button row sits below the table in row 1 and stretches only vertically, so it stays
        // at its preferred width.
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 2, 0);
        JPanel_Main.add(JPanel_Buttons, gridBagConstraints1);
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        gridBagConstraints1.insets = new java.awt.Insets(6, 6, 6, 6);
        // The main panel fills the content pane with a 6-pixel margin on each side.
        getContentPane().add(JPanel_Main, gridBagConstraints1);
        
        pack();
    }//GEN-END:initComponents



    // Variablen Deklarationen - nicht aendern//GEN-BEGIN:variables
    private static MessageFormat formatter =
            new MessageFormat("");
    private javax.swing.JButton JButton_Assign;
    private javax.swing.JButton JButton_Cancel;
    private javax.swing.JButton JButton_Close;
    private javax.swing.JButton JButton_Delete;
    private javax.swing.JButton JButton_New;
    private javax.swing.JPanel JPanel_Buttons;
    private javax.swing.JPanel JPanel_Main;
    private javax.swing.JScrollPane JScrollPane_KeyTable;
    private javax.swing.JTable JTable_KeysTable;
    // Ende der Variablen Deklaration//GEN-END:variables
//</editor-fold>
// my private section
    private JFrame my_parent;
    /**
     * The controller behind every data operation in this dialog, from reading the key list to
     * renaming, deleting and reading keys.
     */
    private Controllable my_controll;
    /**
     * A new timer is created for each key read and is stopped after the progress dialog returns.
     */
    private Timer timer;
    /**
     * Set only while a key is read; the timer branch disposes it.
     */
    private JDialog progress_dialog;
    /**
     * Rebuilt for each read and advanced by the timer branch.
     */
    private JProgressBar progressBar;
    private Thread handler_thread;
    /**
     * Static, so every instance shares the bundle last loaded by a constructor.
     */
    private static ResourceBundle rbt;
//</editor-fold>

}// class
