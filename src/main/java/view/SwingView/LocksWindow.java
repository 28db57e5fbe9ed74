/*
 * Dialog for creating a new lock or editing an existing one; which constructor runs decides the
 * mode. The first constructor sets new-lock mode with empty fields and the two OK buttons. The
 * second fills the fields from a Lock and shows only the accept button. Both constructors load the
 * shared resource bundle before initComponents builds the widgets, fill the two profile combo
 * boxes from the controller, register this dialog as action, item and key listener, and center it
 * over the main window. The OK commands and Enter in new mode lead to insert_lock; the accept
 * command and Enter in manage mode lead to accept_changes. Both validate the name through the
 * controller, write through it and refresh the main window, while confirmations for switching
 * features off run later on the event thread through small Runnable inner classes.
 */
package view.SwingView;

import exceptions.ModelException;

import interfaces.Controllable_1_1;
import interfaces.Controllable_1_2;
import interfaces.Controllable_1_8;
import interfaces.I_LockAdditionalInfo;
import interfaces.container.AnswerToCheckPrecondition;
import interfaces.container.Lock;
import interfaces.container.LockAdditionalInfo;
import interfaces.container.LockDaysProfile;
import interfaces.container.Medium;
import interfaces.container.TimeProfile;
import interfaces.container.WeekProfile;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import view.SwingView.MainWindow.MainWindow_2;

/**
 * Dialog zum Erzeugen oder Bearbeiten eines Schlossobjektes
 */
public class LocksWindow extends JDialog
        implements CloseableWindow, ActionListener,
        ItemListener,
        KeyListener {

  public static final String ID = "$Id: LocksWindow.java 286 2013-02-13 15:45:55Z devuser $";

  public static final String HEAD_URL = "$HeadURL: file:///home/devuser/shared/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/LocksWindow.java $";

  public static final String REVISION = "$Rev: 286 $";

  /**
   * falls true wird die Klasse mit Ausgaben in der Konsole
   * instrumentiert
   */
  public static boolean _DEBUG_ = false;

  /**
   * Value stored in current_mode while an existing lock is edited; the two mode constants are the
   * two boolean values, so current_mode is always one of them.
   */
  private static final boolean MANAGE_MODE = true;

  /**
   * Value stored in current_mode while a new lock is entered.
   */
  private static final boolean NEW_LOCK_MODE = false;

  /**
   * Set once by the constructor and read by the listeners to choose between inserting a new lock
   * and updating my_lock.
   */
  private boolean current_mode;

  /**
   * Owner of the modal dialog; it is used for centering and, after a successful change, to refresh
   * its trees and views and enable saving.
   */
  private MainWindow_2 main_window;

  /**
   * Controller through which every read and write goes; accept_changes and insert_lock also cast
   * it to Controllable_1_2 and Controllable_1_1 for calls this type does not declare.
   */
  private Controllable_1_8 my_controll;

  /**
   * Lock being edited; only the manage constructor sets it, and the paths that read it are guarded
   * by the mode or reached only from manage-mode controls.
   */
  private Lock my_lock;

  private Medium assigned_progKey;

  private Medium progKey_to_assign;

  /**
   * Static, so all instances share it; each constructor reloads it for the configured language,
   * and the inner Runnables read it when they run later.
   */
  private static ResourceBundle rbt;

  /**
   * Erzeugt LocksWindow im Betriebsmodus 'NEW_LOCK_MODE' zum Erzeugen eines
   * neuen Schlosses
   */
  public LocksWindow(MainWindow_2 main_window, Controllable_1_8 c) {
    // Modal dialog owned by the main window, so the main window takes no input while it is shown.
    super(main_window, true);

    // Checked only when assertions are enabled; without them a null controller fails at the
    // property lookup below.
    assert c != null;

    this.current_mode = NEW_LOCK_MODE;

    this.main_window = main_window;
    my_controll = c;

    // Closing goes through a WindowClosingAdapter on this CloseableWindow, since initComponents
    // sets the window's own close operation to do nothing.
    addWindowListener(new WindowClosingAdapter(this));

    // The language comes from the controller's stored property, falling back to the JVM's
    // user.language and then to "de"; it selects the bundle used for every label.
    String lang = c.getSKMProperty("language", System.getProperty(
            "user.language", "de")); // Hole die Einstellung der aktuellen Spracheinstellung
    Locale locale = new Locale(lang);

    // The bundle must be loaded before initComponents, which reads all texts from it.
    rbt = ResourceBundle.getBundle("view/SwingView/LocksWindow", locale);
    formatter.setLocale(locale);
    initComponents();

    // Errors while loading profiles are only printed; the dialog still opens, with just the
    // no-profile entries that initComponents put into both combo boxes.
    try {
      {
        ArrayList profiles = c.get_list_of_weekprofiles();
        int i;

        for (i = 0; i < profiles.size(); i++) {
          // Profiles are appended after the no-profile string entry, so that entry stays first and
          // insert_lock reads it as id 0.
          JComboBox_WeekProfiles.addItem(profiles.get(i));
        }

        profiles = c.get_list_of_lockdayprofiles();

        for (i = 0; i < profiles.size(); i++) {
          JComboBox_LockDayProfiles.addItem(profiles.get(i));
        }
      }
    } catch (Exception e) {
      // The stack trace goes to standard error and construction continues.
      e.printStackTrace();
    }

    // Only the new-lock buttons and the shared ones are wired here; JButton_Accept stays hidden
    // and unregistered, and JCheckBox_EMA gets no item listener in this mode.
    JButton_OK.addActionListener(this);
    JButton_OK_and_Continue.addActionListener(this);
    JButton_Cancel.addActionListener(this);
    JButton_Revoke.addActionListener(this);
    JButton_Assign.addActionListener(this);

    JCheckBox_TimeFunktions.addItemListener(this);
    JCheckBox_MultipleTimeProfiles.addItemListener(this);
    JCheckBox_AutomaticPermanentTimeProfiles.addItemListener(this);

    // The master key panel and the multiple time profiles checkbox are hidden in both modes.
    JPanel_MasterKey.setVisible(false);
    JCheckBox_MultipleTimeProfiles.setVisible(false);

    JButton_Accept.setVisible(false); // nur im Manage-Mode sichtbar
    // One memory button is selected from the start, which the assertion in insert_lock expects.
    JRadioButton_511.setSelected(true); // Default = 511

    // Enter and Esc are handled only while one of these widgets has the focus, because keyTyped is
    // registered on them alone.
    JTextField_Name.addKeyListener(this);
    JRadioButton_255.addKeyListener(this);
    JRadioButton_511.addKeyListener(this);
    JRadioButton_2000.addKeyListener(this);
    JCheckBox_EMA.addKeyListener(this);
    JCheckBox_TimeFunktions.addKeyListener(this);
    JCheckBox_MultipleTimeProfiles.addKeyListener(this);
    JCheckBox_AutomaticPermanentTimeProfiles.addKeyListener(this);

    setTitle(rbt.getString("window_new_lock.title"));

    // disable some Labels
    JLabel_Permissions.setEnabled(false);
    // In new mode there are no bonds or profiles yet, so the counters keep their "0" text and are
    // shown greyed out.
    JLabel_PermissionsLabel.setEnabled(false);
    JLabel_WeekProfiles.setEnabled(false);
    JLabel_WeekProfilesLabel.setEnabled(false);
    JLabel_LockDayProfiles.setEnabled(false);
    JLabel_LockDayProfilesLabel.setEnabled(false);
    JLabel_AutoWeekProfile.setEnabled(false);
    JLabel_AutoLockDayProfile.setEnabled(false);

    // Time functions start unchecked, so everything that depends on them starts disabled; checking
    // JCheckBox_TimeFunktions re-enables the auto checkbox through itemStateChanged.
    JComboBox_WeekProfiles.setEnabled(false);
    JComboBox_LockDayProfiles.setEnabled(false);

    JLabel_Tip.setEnabled(false);

    JCheckBox_AutomaticPermanentTimeProfiles.setEnabled(false); // by default
    // it is not
    // active

    pack();
    // The size is fixed after pack, and the centering below uses getSize, so it works with the
    // packed size.
    setResizable(false);

    { // Dialog verschiebt sich in die Mitte des Hauptfensters
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      Dimension dim_Screen = toolkit.getScreenSize();
      Dimension dim_Frame = getSize();

      // Centers the dialog horizontally over the main window; for example, a main window at x 100
      // with width 800 and a dialog width of 400 gives x = 100 + 400 - 200 = 300.
      int x = main_window.getX() + main_window.getWidth() / 2 - dim_Frame.width
              / 2;

      // Keeps the dialog on screen: a negative x becomes 0, and a right edge beyond the screen
      // width is pulled back to screen width minus dialog width.
      if (x < 0) {
        x = 0;
      } else if (x + dim_Frame.width > dim_Screen.width) {
        x = dim_Screen.width - dim_Frame.width;
      }

      // Same centering and clamping for the vertical position.
      int y = main_window.getY() + main_window.getHeight() / 2
              - dim_Frame.height / 2;
      if (y < 0) {
        y = 0;
      } else if (y + dim_Frame.height > dim_Screen.height) {
        y = dim_Screen.height - dim_Frame.height;
      }

      setLocation(x, y);
    }
  }

  /**
   * Erzeugt LocksWindow im Betriebsmodus 'MANAGE_MODE' zum Bearbeiten eines
   * existierenden Schlosses
   * 
   * @param lock
   *            Schlossobjekt
   * @param main_window
   *            Hauptfenster
   * @param c
   *            Controller
   */
  public LocksWindow(Lock lock, MainWindow_2 main_window, Controllable_1_8 c)
          throws ModelException {
    // Modal like the new-lock dialog; the fields are filled from the lock before any listener is
    // registered, so setting the initial check box states triggers no handler, confirmation or
    // info message.
    super(main_window, true);

    assert lock != null;
    assert c != null;

    this.current_mode = MANAGE_MODE;

    this.main_window = main_window;
    my_controll = c;
    // accept_changes compares the widget values against this object to decide what changed.
    my_lock = lock;

    addWindowListener(new WindowClosingAdapter(this));

    String lang = c.getSKMProperty("language", System.getProperty(
            "user.language", "de")); // Hole die Einstellung der aktuellen Spracheinstellung
    Locale locale = new Locale(lang);

    rbt = ResourceBundle.getBundle("view/SwingView/LocksWindow", locale);
    formatter.setLocale(locale);
    initComponents();

    // Only JButton_Accept and JButton_Cancel remain visible in this mode.
    JPanel_MasterKey.setVisible(false);
    JCheckBox_MultipleTimeProfiles.setVisible(false);
    JButton_OK_and_Continue.setVisible(false);
    JButton_OK.setVisible(false);

    // The title combines the bundle text with the lock name in quotes.
    setTitle(rbt.getString("window_lock_properties") + " \""
            + lock.get_name() + "\"");

    { // Setzen des ursprünglichen Wertes des aktuellen Schlosses
      JTextField_Name.setText(lock.get_name());
      // Current counts of bonds, week profiles and lock day profiles are shown as read-only
      // labels.
      JLabel_Permissions.setText(Integer.toString(lock.get_amount_bonds()));
      JLabel_WeekProfiles.setText(Integer.toString(lock.get_amount_weekprofiles()));
      JLabel_LockDayProfiles.setText(Integer.toString(lock.get_amount_lockdayprofiles()));
      // The note and the flag come from the lock's additional info, fetched from the controller by
      // the lock id.
      JTextArea_Notiz.setText(my_controll.get_locks_addinfo(lock.get_ID()).getNotiz());
      JCheckBox_Vds.setSelected(my_controll.get_locks_addinfo(lock.get_ID()).getVds());

      { // setze PanelMemory.RadioButton(255 / 511 / 2000) passend zum
        // Komponentenspeicher (255/511/2000)
        switch (lock.get_amount_memory()) {
          // Selects the button matching the lock's memory size; a size other than 255, 511 or 2000
          // leaves all three unselected.
          case 255:
            JRadioButton_255.setSelected(true);
            break;

          case 511:
            JRadioButton_511.setSelected(true);
            break;

          case 2000:
            JRadioButton_2000.setSelected(true);
            break;

          default:
            { // nix zu machen = unbekannte Menge an Komponentenspeicher
              // RadioButton
            }
            break;
        }

        // Memory cannot be chosen below the number of existing bonds: 300 bonds disables 255, and
        // 600 bonds disables both 255 and 511, leaving only 2000.
        if (lock.get_amount_bonds() > 255) {
          JRadioButton_255.setEnabled(false);
        }

        if (lock.get_amount_bonds() > 511) {
          JRadioButton_511.setEnabled(false);
        }
      }

      JCheckBox_EMA.setSelected(lock.isEMAcompatible());
      JCheckBox_MultipleTimeProfiles.setSelected(lock.is_multirow());
      JCheckBox_TimeFunktions.setSelected(lock.has_timefunktions());

      // Without time functions the auto profile controls start disabled, the same state new-lock
      // mode reaches when time functions are cleared.
      if (!lock.has_timefunktions()) {
        JCheckBox_AutomaticPermanentTimeProfiles.setEnabled(false);
        JLabel_AutoWeekProfile.setEnabled(false);
        JLabel_AutoLockDayProfile.setEnabled(false);

        JComboBox_WeekProfiles.setEnabled(false);
        JComboBox_LockDayProfiles.setEnabled(false);

        JLabel_Tip.setEnabled(false);
      }

      // A stored auto profile id above 0 for either profile type checks the box; the profile
      // controls stay enabled only when both this test and the time functions test pass.
      if (lock.get_auto_week_profile_id() > 0
              || lock.get_auto_lockdays_profile_id() > 0) { // Checkbox nur
        // setzen, wenn es
        // ein Profil
        // gibt
        JCheckBox_AutomaticPermanentTimeProfiles.setSelected(true);
      } else {
        // With no auto profile stored, the profile choice is disabled even when time functions are
        // on, until the user checks the box.
        JLabel_AutoWeekProfile.setEnabled(false);
        JLabel_AutoLockDayProfile.setEnabled(false);

        JComboBox_WeekProfiles.setEnabled(false);
        JComboBox_LockDayProfiles.setEnabled(false);

        JLabel_Tip.setEnabled(false);
      }
    }

    { // Profile in die Auswahllisten eintragen und das automatische Profil
      // des Schlosses vorwählen
      ArrayList profiles = c.get_list_of_weekprofiles();

      // The same comparator sorts the list and drives the binary search, which needs the list
      // ordered by that comparator; the search key is the lock's profile id wrapped as an Integer.
      Comparator comparator = TimeProfile.get_ID_comparator();

      int i, index;

      for (i = 0; i < profiles.size(); i++) {
        // Profiles are added to the combo box before the list is sorted, so the combo box keeps
        // the controller's order and only the local list is reordered.
        JComboBox_WeekProfiles.addItem(profiles.get(i));
      }

      // Id 0 means no automatic profile, so the no-profile entry stays selected.
      if (my_lock.get_auto_week_profile_id() > 0) {
        Collections.sort(profiles, comparator);
        index = Collections.binarySearch(profiles, new Integer(
                my_lock.get_auto_week_profile_id()), comparator);

        // The found element is the same profile object that was added above, so setSelectedItem
        // finds it among the combo items.
        JComboBox_WeekProfiles.setSelectedItem(profiles.get(index));
      }

      // Lock day profiles reuse the variables and the comparator taken from TimeProfile.
      profiles = c.get_list_of_lockdayprofiles();

      for (i = 0; i < profiles.size(); i++) {
        JComboBox_LockDayProfiles.addItem(profiles.get(i));
      }

      if (my_lock.get_auto_lockdays_profile_id() > 0) {
        Collections.sort(profiles, comparator);
        index = Collections.binarySearch(profiles, new Integer(
                my_lock.get_auto_lockdays_profile_id()), comparator);

        // Selects the lock's automatic lock day profile the same way as the week profile.
        JComboBox_LockDayProfiles.setSelectedItem(profiles.get(index));
      }
    }

    // JButton_OK and JButton_OK_and_Continue are hidden and not registered here, so JButton_Accept
    // is the only button path to accept_changes.
    JButton_Cancel.addActionListener(this);
    JButton_Revoke.addActionListener(this);
    JButton_Assign.addActionListener(this);
    JButton_Accept.addActionListener(this);

    // Unlike new-lock mode, JCheckBox_EMA gets the item listener here, so clearing it can ask for
    // confirmation.
    JCheckBox_EMA.addItemListener(this);
    JCheckBox_TimeFunktions.addItemListener(this);
    JCheckBox_MultipleTimeProfiles.addItemListener(this);
    JCheckBox_AutomaticPermanentTimeProfiles.addItemListener(this);

    JTextField_Name.addKeyListener(this);
    JRadioButton_255.addKeyListener(this);
    JRadioButton_511.addKeyListener(this);
    JRadioButton_2000.addKeyListener(this);
    JCheckBox_EMA.addKeyListener(this);
    JCheckBox_TimeFunktions.addKeyListener(this);
    JCheckBox_MultipleTimeProfiles.addKeyListener(this);
    JCheckBox_AutomaticPermanentTimeProfiles.addKeyListener(this);

    // Packs again because the visibility changes above alter the layout before the dialog is sized
    // and centered.
    pack();
    setResizable(false);

    { // Dialog verschiebt sich in die Mitte des Hauptfensters
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      Dimension dim_Screen = toolkit.getScreenSize();
      Dimension dim_Frame = getSize();

      int x = main_window.getX() + main_window.getWidth() / 2 - dim_Frame.width
              / 2;

      if (x < 0) {
        x = 0;
      } else if (x + dim_Frame.width > dim_Screen.width) {
        x = dim_Screen.width - dim_Frame.width;
      }

      int y = main_window.getY() + main_window.getHeight() / 2
              - dim_Frame.height / 2;
      if (y < 0) {
        y = 0;
      } else if (y + dim_Frame.height > dim_Screen.height) {
        y = dim_Screen.height - dim_Frame.height;
      }

      setLocation(x, y);
    }
  }

  // =================================================================
  // -------- ActionListener --------
  // =================================================================
  /**
   * ActionListener für
   * <ul>
   * <li>JButton_OK, JButton_OK_and_Continue, JButton_Cancel</li>
   * <li>JButton_Accept</li>
   * </ul>
   * 
   * @param event
   *            ActionCommand, nach dem sich gerichtet wird
   */
  public void actionPerformed(ActionEvent event) {
    // Routing uses the fixed action command strings set in initComponents, not the translated
    // button texts, so a different language does not change it; an unknown command does nothing.
    String cmd = event.getActionCommand();

    if (cmd.equals("Abbrechen")) {
      atClose();
    } else if (cmd.equals("OK")) {
      // With false, insert_lock closes the dialog after a successful insert; with true it keeps
      // the dialog open and clears the name for the next lock.
      insert_lock(false); // one lock will not be entered continuously
    } else if (cmd.equals("OK & Weiter")) {
      insert_lock(true); // many locks will be entered continuously
    } else if (cmd.equals("Uebernehmen")) {
      // Reached only from JButton_Accept, which is registered only in manage mode.
      accept_changes();
    }

  }

  // =================================================================
  // -------- ItemListener --------
  // =================================================================
  /**
   * ItemListener für JCheckBox_TimeFunktions,
   * JCheckBox_AutomaticPermanentTimeProfiles, JCheckBox_EMA
   * 
   * @param e
   *            ItemEvent, nach dem sich gerichtet wird
   */
  public void itemStateChanged(ItemEvent e) {
    // Debug output goes to standard output only when the static _DEBUG_ flag is set.
    if (_DEBUG_) {
      System.out.println("in LocksWindow.itemStateChanged() " + e);
    }

    Object o = e.getSource();

    // Clearing EMA asks for confirmation only when the lock was EMA-compatible as loaded;
    // re-checking the box, or clearing it on a lock that never had EMA, needs no prompt.
    if (o == JCheckBox_EMA) {
      int change = e.getStateChange();

      if (change == ItemEvent.DESELECTED) {
        if (current_mode == MANAGE_MODE) {
          if (my_lock.isEMAcompatible()) {
            // invokeLater lets the current state change finish before the modal prompt opens; if
            // the answer is No, the Runnable checks the box again, and the resulting SELECTED
            // event is ignored here.
            Runnable r = new CheckBoxEMARunnable(this, JCheckBox_EMA);
            SwingUtilities.invokeLater(r);
          }
        }
      }
    } else if (o == JCheckBox_TimeFunktions) {
      JCheckBox cb = (JCheckBox) e.getSource();
      int change = e.getStateChange();

      // In manage mode, clearing time functions on a lock that has them is confirmed first, and
      // the Runnable disables the dependent controls after Yes; in new mode they are disabled at
      // once. Checking the box, including the re-check after No, only enables the auto checkbox,
      // and its own state governs the profile controls.
      if (change == ItemEvent.DESELECTED) {
        if (MANAGE_MODE == current_mode) {
          if (my_lock.has_timefunktions()) {
            Runnable r = new CheckBoxTimeFunktionsRunnable(this,
                    JCheckBox_TimeFunktions);
            SwingUtilities.invokeLater(r);
          }
        } else {
          // Clearing the auto checkbox fires its own DESELECTED event at once, which disables the
          // same labels and combo boxes; the calls below also disable the checkbox itself.
          JCheckBox_AutomaticPermanentTimeProfiles.setSelected(false);

          JCheckBox_AutomaticPermanentTimeProfiles.setEnabled(false);
          JLabel_AutoWeekProfile.setEnabled(false);
          JLabel_AutoLockDayProfile.setEnabled(false);

          JLabel_Tip.setEnabled(false);

          JComboBox_WeekProfiles.setEnabled(false);
          JComboBox_LockDayProfiles.setEnabled(false);
        }
      } else
        JCheckBox_AutomaticPermanentTimeProfiles.setEnabled(true);
    } else if (o == JCheckBox_AutomaticPermanentTimeProfiles) {
      JCheckBox cb = (JCheckBox) e.getSource();
      int change = e.getStateChange();

      // With the auto box cleared, accept_changes and insert_lock ignore the combo boxes, because
      // they read them only when the box is enabled and checked.
      if (change == ItemEvent.DESELECTED) {

        JLabel_AutoWeekProfile.setEnabled(false);
        JLabel_AutoLockDayProfile.setEnabled(false);

        JLabel_Tip.setEnabled(false);

        JComboBox_WeekProfiles.setEnabled(false);
        JComboBox_LockDayProfiles.setEnabled(false);

      } else {

        // Checking enables the profile choice and then shows an information message, deferred so
        // it opens after this event; the manage constructor's pre-selection does not trigger it,
        // because the listener is added later.
        JLabel_AutoWeekProfile.setEnabled(true);
        JLabel_AutoLockDayProfile.setEnabled(true);

        JLabel_Tip.setEnabled(true);

        JComboBox_WeekProfiles.setEnabled(true);
        JComboBox_LockDayProfiles.setEnabled(true);

        Runnable r = new CheckBoxAutomaticPermanentTimeProfilesRunnable(this);
        SwingUtilities.invokeLater(r);

      }
    }
  }

  // =================================================================
  // -------- KeyListener --------
  // =================================================================
  /**
   * KeyListener für JTextField_Name, JRadioButton_255, JRadioButton_511,
   * JRadioButton_2000, JCheckBox_EMA, JCheckBox_TimeFunktions,
   * JCheckBox_MultipleTimeProfiles, JCheckBox_AutomaticPermanentTimeProfiles<br>
   * Nicht beachtet werden keyPressed und keyReleased
   * 
   * @param event
   *            KeyEvent, nach dem sich gerichtet wird
   */
  public void keyPressed(KeyEvent event) {
    // nichts machen kein Code rein
  }

  /**
   * KeyListener für JTextField_Name, JRadioButton_255, JRadioButton_511,
   * JRadioButton_2000, JCheckBox_EMA, JCheckBox_TimeFunktions,
   * JCheckBox_MultipleTimeProfiles, JCheckBox_AutomaticPermanentTimeProfiles<br>
   * Nicht beachtet werden keyPressed und keyReleased
   * 
   * @param event
   *            KeyEvent, nach dem sich gerichtet wird
   */
  public void keyReleased(KeyEvent event) {
    // nichts machen kein Code rein
  }

  /**
   * KeyListener für JTextField_Name, JRadioButton_255, JRadioButton_511,
   * JRadioButton_2000, JCheckBox_EMA, JCheckBox_TimeFunktions,
   * JCheckBox_MultipleTimeProfiles, JCheckBox_AutomaticPermanentTimeProfiles<br>
   * Es wird die gedrückte Taste in <b>char key</b> abgespeichert und auf
   * 'VK_ENTER' und 'VK_ESCAPE' geprüft
   * 
   * @param event
   *            KeyEvent, nach dem sich gerichtet wird
   */
  public void keyTyped(KeyEvent event) {
    // The key char is compared with the VK constants, which works because VK_ENTER equals the
    // newline character and VK_ESCAPE the escape character code.
    char key = event.getKeyChar();

    if (_DEBUG_) {
      System.out.println("key typed: " + key);
    }

    if (key == KeyEvent.VK_ENTER) { // Abfrage ob Taste 'Enter' gedrückt wurde
      // Enter in new mode acts like the continue button, so the dialog stays open for the next
      // lock; in manage mode it acts like the accept button.
      if (current_mode == NEW_LOCK_MODE) {
        insert_lock(true);
      } else if (current_mode == MANAGE_MODE) {
        accept_changes();
      }
    } else if (key == KeyEvent.VK_ESCAPE) { // Abfrage ob Taste 'Esc' gedrückt
      // wurde
      atClose();
    }

  }

  // =================================================================
  // -------- private methods --------
  // =================================================================
  /**
   * Prüft alle Felder auf Veränderungen, danach Übernahme der Änderungen
   */
  private void accept_changes() {
    // The name is normalized by get_name, so extra, leading or trailing spaces never count as a
    // rename: "Door  A" typed for a lock named "Door A" compares equal.
    String new_lockname = get_name();
    // Stays 0 when no memory button is selected, which can happen for a lock whose memory size is
    // not one of the three offered values.
    int new_amount_memory = 0;
    boolean new_EMA_kompatible;
    boolean new_have_timefunktions;
    boolean new_multirow;
    boolean new_vds;
    boolean have_changes = false;

    {
      if (JRadioButton_255.isSelected()) {
        new_amount_memory = 255;
      } else if (JRadioButton_511.isSelected()) {
        new_amount_memory = 511;
      } else if (JRadioButton_2000.isSelected()) {
        new_amount_memory = 2000;
      }
    }

    new_EMA_kompatible = JCheckBox_EMA.isSelected();
    new_have_timefunktions = JCheckBox_TimeFunktions.isSelected();

    new_multirow = JCheckBox_MultipleTimeProfiles.isSelected();
    new_vds = JCheckBox_Vds.isSelected();

    // An empty name, or one made only of spaces, keeps the dialog open with focus on the field and
    // writes nothing.
    if (new_lockname.length() == 0) { // Schlossnamen ist noch leer
      JOptionPane.showMessageDialog(this, rbt.getString("message.name_must_be_not_empty.text"), rbt.getString("warning.title"), JOptionPane.WARNING_MESSAGE);
      JTextField_Name.requestFocus();
    } else {

      // Only a changed name is checked. Answer 3000 leaves the method before anything else is
      // written, answer 0 renames, and any other answer skips the rename but still saves the
      // remaining fields.
      if (new_lockname.compareTo(my_lock.get_name()) != 0) {
        try {
          AnswerToCheckPrecondition answer = my_controll.check_new_lockname_precondition(new_lockname);
          int answ = answer.get_answer();

          if (answ == 3000) { // Schlossname existiert bereits
            JOptionPane.showMessageDialog(this, rbt.getString("message.lock_with_same_name_already_exist.text"), rbt.getString("warning.title"), JOptionPane.WARNING_MESSAGE);

            return; // kann diesen Lockname nicht ändern
          }

          if (answ == 0) { // alles in Ordnung, Schloss umbenennen
            my_controll.rename_lock(my_lock.get_ID(), new_lockname);
            have_changes = true;
          }
        } catch (Exception e) {
          // A failing check or rename is only printed; the other fields are still saved.
          e.printStackTrace();
        }
      }

      // Each property is passed as null when unchanged and as the new value otherwise, so
      // update_lock_properties receives only the differences; changing memory from 511 to 2000 and
      // nothing else gives amountMemory 2000 and null for all other arguments.
      Integer amountMemory = (new_amount_memory != my_lock.get_amount_memory() ? new Integer(new_amount_memory) : null);
      Boolean EMAkompatible = (new_EMA_kompatible != my_lock.isEMAcompatible() ? Boolean.valueOf(
              new_EMA_kompatible)
              : null);
      Boolean haveTimeFunktions = (new_have_timefunktions != my_lock.has_timefunktions() ? Boolean.valueOf(
              new_have_timefunktions)
              : null);

      Boolean multiRow = (new_multirow != my_lock.is_multirow() ? Boolean.valueOf(
              new_multirow) : null);

      // The auto profile ids follow the same rule that null means unchanged.
      Integer auto_wp = null;
      Integer auto_lp = null;

      // The profile choice counts only when the box is both enabled and checked; clearing time
      // functions disables the box and so leads to the clearing branch below.
      if (JCheckBox_AutomaticPermanentTimeProfiles.isEnabled()
              && JCheckBox_AutomaticPermanentTimeProfiles.isSelected()) {
        Object o = JComboBox_WeekProfiles.getSelectedItem();
        // The no-profile string entry is not a WeekProfile, so it yields id 0; for a lock with
        // week profile 5 and that entry selected, auto_wp becomes 0 and the profile is removed.
        int id = ((o instanceof WeekProfile) ? ((WeekProfile) o).get_id() : 0);

        auto_wp = (id != my_lock.get_auto_week_profile_id() ? new Integer(id)
                : null);

        o = JComboBox_LockDayProfiles.getSelectedItem();
        id = ((o instanceof LockDaysProfile) ? ((LockDaysProfile) o).get_id()
                : 0);

        auto_lp = (id != my_lock.get_auto_lockdays_profile_id() ? new Integer(
                id) : null);

      } else {
        // With the box off, stored profiles are cleared by sending 0, while a lock whose id is
        // already 0 gets null and nothing is sent for it.
        auto_wp = (my_lock.get_auto_week_profile_id() != 0 ? new Integer(0)
                : null);
        auto_lp = (my_lock.get_auto_lockdays_profile_id() != 0 ? new Integer(0)
                : null);
      }

      // update_lock_properties is called only when at least one argument is non-null; the cast
      // requires the controller to also implement Controllable_1_2.
      if (amountMemory != null || EMAkompatible != null
              || haveTimeFunktions != null || auto_wp != null
              || auto_lp != null || multiRow != null) {
        try {
          ((Controllable_1_2) my_controll).update_lock_properties(my_lock.get_ID(),
                  amountMemory, EMAkompatible, haveTimeFunktions, auto_wp,
                  auto_lp, multiRow);
          have_changes = true;
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      // The additional info object is changed in place and written back with set_locks_addinfo
      // only when the flag or the note differs.
      try {
        boolean bAddInfo = false;
        I_LockAdditionalInfo ai = my_controll.get_locks_addinfo(my_lock.get_ID());
        if (ai.getVds() != new_vds) {
          ai.setVds(new_vds);
          bAddInfo = true;
          have_changes = true;
        }
        // compareTo is exact, so any edit to the note, including added whitespace, counts as a
        // change.
        if (ai.getNotiz().compareTo(JTextArea_Notiz.getText()) != 0) {
          ai.setNotiz(JTextArea_Notiz.getText());
          bAddInfo = true;
          have_changes = true;
        }
        if (bAddInfo) {
          my_controll.set_locks_addinfo(ai);
        }
      } catch (ModelException ex) {
        // A ModelException here is logged, and the dialog still closes below.
        Logger.getLogger(LocksWindow.class.getName()).log(Level.SEVERE, null, ex);
      }

      // The main window refreshes its views only when something was written, and it enables its
      // save controls so the change can be stored.
      if (have_changes) { // Änderungen in der Oberfläche nachführen

        main_window.update_locks_tree();
        main_window.update_lockgroups_tree();
        main_window.update_relations_view();
        main_window.update_security_areas_tree_view();
        main_window.activate_save_widgets(true);
      }

      // The dialog closes even when a controller call failed and was only printed; only an empty
      // or duplicate name keeps it open.
      atClose();
    }
  }

  /**
   * Erzeugt ein neues Schloss falls möglich
   * 
   * @param continuos
   *            true = fortlaufend, false = nicht fortlaufend
   */
  private void insert_lock(boolean continuos) {
    // Relies on the constructor's default selection of 511 in new mode, so one memory button is
    // always selected; the check runs only with assertions enabled.
    assert (JRadioButton_255.isSelected() || JRadioButton_511.isSelected() || JRadioButton_2000.isSelected());

    String name = get_name();

    // Same empty-name handling as accept_changes.
    if (name.length() == 0) { // Schlossnamen ist noch leer
      JOptionPane.showMessageDialog(this, rbt.getString("message.name_must_be_not_empty.text"), rbt.getString("warning.title"), JOptionPane.WARNING_MESSAGE);
      JTextField_Name.requestFocus();
    } else {
      try {
        // Every new name is checked: 3000 shows the duplicate warning and leaves the dialog open
        // for correction, 0 inserts, and any other answer shows a generic error.
        AnswerToCheckPrecondition answer = my_controll.check_new_lockname_precondition(name);
        int answ = answer.get_answer();

        if (answ == 3000) { // Schlossname existiert bereits
          JOptionPane.showMessageDialog(this, rbt.getString("message.lock_with_same_name_already_exist.text"), rbt.getString("warning.title"), JOptionPane.WARNING_MESSAGE);
        } else
        {
          if (answ == 0) {

            // Starts at 255 and is overridden only by the 511 or 2000 button.
            int amount_memory = 255;

            if (JRadioButton_511.isSelected()) {
              amount_memory = 511;
            } else if (JRadioButton_2000.isSelected()) {
              amount_memory = 2000;
            }

            int auto_wp = 0;
            int auto_lp = 0;

            {
              // Auto profile ids stay 0 unless the box is enabled and checked, and the no-profile
              // entry also yields 0.
              if (JCheckBox_AutomaticPermanentTimeProfiles.isEnabled()
                      && JCheckBox_AutomaticPermanentTimeProfiles.isSelected()) { // Tag
                // &&
                // Wochenprofil
                // setzen
                Object o = JComboBox_WeekProfiles.getSelectedItem();
                auto_wp = ((o instanceof WeekProfile) ? ((WeekProfile) o).get_id()
                        : 0);

                o = JComboBox_LockDayProfiles.getSelectedItem();
                auto_lp = ((o instanceof LockDaysProfile) ? ((LockDaysProfile) o).get_id()
                        : 0);
              }
            }
            // get_name is called again here and below, each time reading the current field text in
            // normalized form.
            my_controll.insert_lock(get_name(), amount_memory,
                    JCheckBox_TimeFunktions.isSelected(), auto_wp, auto_lp,
                    JCheckBox_EMA.isSelected(),
                    JCheckBox_MultipleTimeProfiles.isSelected());

            // Additional info is stored only when there is a note or the flag is set; the id of
            // the new lock is looked up by the name the check above accepted.
            if ((JTextArea_Notiz.getText() != null && JTextArea_Notiz.getText().length() > 0) || JCheckBox_Vds.isSelected()) {
              I_LockAdditionalInfo ai = new LockAdditionalInfo(my_controll.get_lock_id(get_name()), JTextArea_Notiz.getText(), JCheckBox_Vds.isSelected());
              my_controll.set_locks_addinfo(ai);
            }

            // Only the locks tree is refreshed on insert, while accept_changes refreshes several
            // views.
            main_window.update_locks_tree();
            main_window.activate_save_widgets(true);

            {
              // The dialog closes once locks plus security areas reach the controller's maximum;
              // for example, a maximum of 100 with 60 locks and 40 areas closes it.
              if ((my_controll.mandant_have_locks() + ((Controllable_1_1) my_controll).mandant_have_security_areas())
                      >= ((Controllable_1_1) my_controll).get_max_amount_locks_and_security_areas()) {
                atClose();
              }
            }

            // In continuous mode the name, note and flag are reset for the next lock, while memory
            // size, feature boxes and profile choices are kept.
            if (continuos) { // Eingabe des Schließungsnamens wird nach
              // jeder neuen Eintragung gelöscht
              JTextArea_Notiz.setText("");
              JTextField_Name.setText("");

              JTextField_Name.requestFocus();

              JCheckBox_Vds.setSelected(false);

            } else
              atClose();

          } else {
            // Any answer other than 0 or 3000 ends here, and nothing is inserted.
            JOptionPane.showMessageDialog(this, rbt.getString("message.unknown_error_occured.text"), rbt.getString("error.title"), JOptionPane.ERROR_MESSAGE);
          }
        }
      } catch (Exception e) {
        // Controller errors are printed, and the dialog stays open.
        e.printStackTrace();
      }
    }

  }

  // =================================================================
  // -------- public methods --------
  // =================================================================
  /** Dialog wird geschlossen */
  public void atClose() {
    // Hides and then disposes the dialog; called by the cancel command, the Esc key and after
    // saving.
    setVisible(false);
    dispose();
  }

  // =================================================================
  // -------- private methods --------
  // =================================================================
  /**
   * Getter für Schlossname
   * 
   * @return Name des Schlosses
   */
  private String get_name() {
    // Splits on the space character only and joins the tokens with single spaces, which trims the
    // text and collapses runs of spaces: "  North   Gate " becomes "North Gate", and text made
    // only of spaces becomes "", which the callers reject.
    StringTokenizer st = new StringTokenizer(JTextField_Name.getText(), " ");
    String ret_str = "";

    if (st.hasMoreElements()) {
      ret_str += st.nextToken();
    }

    while (st.hasMoreElements()) {
      ret_str += " " + st.nextToken();
    }

    return ret_str;
  }

  // =================================================================
  // -------- generierter Code --------
  // =================================================================
  /**
   * füllt das Fenster mit allen relevanten Eingabefeld
   */
  private void initComponents() { //GEN-BEGIN:initComponents
    // Creates and lays out every widget. It reads all texts from rbt, so the bundle must already
    // be loaded, and it must run before the constructors touch any widget field.
    ButtonGroup_Memory = new ButtonGroup();
    JLabel_Name = new JLabel();
    JTextField_Name = new JTextField();
    // Both editable text widgets get a TextFieldFilter document; the character list of the note's
    // filter also contains the newline.
    JTextField_Name.setDocument(new TextFieldFilter(64, " ,().:/-", true, true));
    JPanel_Bounds = new JPanel();
    JLabel_PermissionsLabel = new JLabel();
    JLabel_Permissions = new JLabel();
    JLabel_WeekProfilesLabel = new JLabel();
    JLabel_WeekProfiles = new JLabel();
    JLabel_LockDayProfilesLabel = new JLabel();
    JLabel_LockDayProfiles = new JLabel();
    JPanel_Memory = new JPanel();
    JRadioButton_255 = new JRadioButton();
    JRadioButton_511 = new JRadioButton();
    JRadioButton_2000 = new JRadioButton();
    JPanel_MasterKey = new JPanel();
    JButton_Revoke = new JButton();
    JButton_Assign = new JButton();
    JPannel_AssignedMasterKey = new JPanel();
    JLabel_KeyArtLabel = new JLabel();
    JLabel_KeyNameLabel = new JLabel();
    JLabel_KeyName = new JLabel();
    JLabel_KeyArt = new JLabel();
    JPanel_AddOnFunktions = new JPanel();
    JCheckBox_TimeFunktions = new JCheckBox();
    JCheckBox_EMA = new JCheckBox();
    JCheckBox_MultipleTimeProfiles = new JCheckBox();
    JCheckBox_AutomaticPermanentTimeProfiles = new JCheckBox();
    JPanel_AutomaticPermanentTimeProfiles = new JPanel();
    JComboBox_WeekProfiles = new JComboBox<String>();
    JComboBox_LockDayProfiles = new JComboBox<String>();
    JLabel_AutoWeekProfile = new JLabel();
    JLabel_AutoLockDayProfile = new JLabel();
    JLabel_Tip = new JLabel();
    JPanel_Buttons = new JPanel();
    JButton_OK = new JButton();
    JButton_OK_and_Continue = new JButton();
    JButton_Accept = new JButton();
    JButton_Cancel = new JButton();
    JScrollPane_Notiz = new JScrollPane();
    JTextArea_Notiz = new JTextArea();
    JTextArea_Notiz.setDocument(new TextFieldFilter(512, " ,().:/-\n", true, true)); // auch Zeilenumbrüche erlaubt
    JLabel_Notiz = new JLabel();
    JLabel_Vds = new JLabel();
    JCheckBox_Vds = new JCheckBox();

    // The window's close button does nothing on its own, so closing is left to the window listener
    // added in the constructors.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    // The content pane has two columns: name in row 0, flag checkbox in row 1, note in row 2, and
    // the bounds, memory, master key, add-on and button panels in rows 3 to 7.
    getContentPane().setLayout(new GridBagLayout());

    JLabel_Name.setText(rbt.getString("JLabel_Name.text") + ":");
    GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
    gridBagConstraints39.gridx = 0;
    gridBagConstraints39.gridy = 0;
    gridBagConstraints39.fill = GridBagConstraints.BOTH;
    gridBagConstraints39.insets = new Insets(10, 5, 0, 4);
    getContentPane().add(JLabel_Name, gridBagConstraints39);

    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 100.0;
    gridBagConstraints1.insets = new Insets(10, 0, 0, 6);
    getContentPane().add(JTextField_Name, gridBagConstraints1);

    JPanel_Bounds.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPanel_Bounds.title") + ":"));
    JPanel_Bounds.setLayout(new GridBagLayout());

    JLabel_PermissionsLabel.setText(rbt.getString("JLabel_PermissionsLabel.text") + ":");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(0, 3, 0, 3);
    JPanel_Bounds.add(JLabel_PermissionsLabel, gridBagConstraints1);

    // The counters start at "0"; the manage constructor overwrites them with the lock's values.
    JLabel_Permissions.setText("0");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 100.0;
    JPanel_Bounds.add(JLabel_Permissions, gridBagConstraints1);

    JLabel_WeekProfilesLabel.setText(rbt.getString("JLabel_WeekProfilesLabel.text") + ":");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(0, 15, 0, 3);
    JPanel_Bounds.add(JLabel_WeekProfilesLabel, gridBagConstraints1);

    JLabel_WeekProfiles.setText("0");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 100.0;
    JPanel_Bounds.add(JLabel_WeekProfiles, gridBagConstraints1);

    JLabel_LockDayProfilesLabel.setText(rbt.getString("JLabel_LockDayProfilesLabel.text") + ":");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(0, 15, 0, 3);
    JPanel_Bounds.add(JLabel_LockDayProfilesLabel, gridBagConstraints1);

    JLabel_LockDayProfiles.setText("0");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 100.0;
    gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
    JPanel_Bounds.add(JLabel_LockDayProfiles, gridBagConstraints1);

    gridBagConstraints39 = new GridBagConstraints();
    gridBagConstraints39.gridx = 0;
    gridBagConstraints39.gridy = 3;
    gridBagConstraints39.gridwidth = 2;
    gridBagConstraints39.fill = GridBagConstraints.BOTH;
    gridBagConstraints39.insets = new Insets(4, 2, 0, 3);
    getContentPane().add(JPanel_Bounds, gridBagConstraints39);

    JPanel_Memory.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPanel_Memory.title") + ":"));
    JPanel_Memory.setLayout(new GridBagLayout());

    // All three memory buttons share ButtonGroup_Memory, so selecting one clears the others.
    ButtonGroup_Memory.add(JRadioButton_255);
    JRadioButton_255.setText("255");
    JRadioButton_255.setHorizontalAlignment(SwingConstants.CENTER);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.weightx = 100.0;
    JPanel_Memory.add(JRadioButton_255, gridBagConstraints1);

    ButtonGroup_Memory.add(JRadioButton_511);
    JRadioButton_511.setText("511");
    JRadioButton_511.setHorizontalAlignment(SwingConstants.CENTER);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 100.0;
    JPanel_Memory.add(JRadioButton_511, gridBagConstraints1);

    ButtonGroup_Memory.add(JRadioButton_2000);
    JRadioButton_2000.setText("2000");
    JRadioButton_2000.setHorizontalAlignment(SwingConstants.CENTER);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 100.0;
    JPanel_Memory.add(JRadioButton_2000, gridBagConstraints1);

    gridBagConstraints39 = new GridBagConstraints();
    gridBagConstraints39.gridx = 0;
    gridBagConstraints39.gridy = 4;
    gridBagConstraints39.gridwidth = 2;
    gridBagConstraints39.fill = GridBagConstraints.BOTH;
    gridBagConstraints39.insets = new Insets(4, 2, 0, 3);
    getContentPane().add(JPanel_Memory, gridBagConstraints39);

    JPanel_MasterKey.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPanel_MasterKey.title") + ":"));
    JPanel_MasterKey.setLayout(new GridBagLayout());

    JButton_Revoke.setText(rbt.getString("JButton_Revoke.text"));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(7, 0, 0, 0);
    JPanel_MasterKey.add(JButton_Revoke, gridBagConstraints1);

    JButton_Assign.setText(rbt.getString("JButton_Assign.text"));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    JPanel_MasterKey.add(JButton_Assign, gridBagConstraints1);

    JPannel_AssignedMasterKey.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPannel_AssignedMasterKey.title") + ":"));
    JPannel_AssignedMasterKey.setMinimumSize(new Dimension(140, 57));
    JPannel_AssignedMasterKey.setPreferredSize(new Dimension(140, 57));

    JPannel_AssignedMasterKey.setLayout(new GridBagLayout());

    JLabel_KeyArtLabel.setText(rbt.getString("JLabel_KeyArtLabel.text") + ":");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(0, 4, 6, 3);
    JPannel_AssignedMasterKey.add(JLabel_KeyArtLabel, gridBagConstraints1);

    JLabel_KeyNameLabel.setText(rbt.getString("JLabel_KeyNameLabel.text") + ":");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(0, 4, 2, 3);
    JPannel_AssignedMasterKey.add(JLabel_KeyNameLabel, gridBagConstraints1);

    // The key labels show the bundle's "none" text; the panel holding them is hidden in both
    // modes.
    JLabel_KeyName.setText("<" + rbt.getString("none") + ">");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 100.0;
    gridBagConstraints1.insets = new Insets(0, 0, 2, 0);
    JPannel_AssignedMasterKey.add(JLabel_KeyName, gridBagConstraints1);

    JLabel_KeyArt.setText("<" + rbt.getString("none") + ">");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 100.0;
    gridBagConstraints1.insets = new Insets(0, 0, 6, 0);
    JPannel_AssignedMasterKey.add(JLabel_KeyArt, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.gridheight = 2;

    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 100.0;
    gridBagConstraints1.weighty = 100.0;
    JPanel_MasterKey.add(JPannel_AssignedMasterKey, gridBagConstraints1);

    gridBagConstraints39 = new GridBagConstraints();
    gridBagConstraints39.gridx = 0;
    gridBagConstraints39.gridy = 5;
    gridBagConstraints39.gridwidth = 2;
    gridBagConstraints39.fill = GridBagConstraints.BOTH;
    gridBagConstraints39.weightx = 100.0;
    gridBagConstraints39.insets = new Insets(4, 2, 0, 3);
    getContentPane().add(JPanel_MasterKey, gridBagConstraints39);

    JPanel_AddOnFunktions.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPanel_AddOnFunktions.title") + ":"));
    JPanel_AddOnFunktions.setLayout(new GridBagLayout());

    JCheckBox_TimeFunktions.setText(rbt.getString("JCheckBox_TimeFunktions.text"));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    JPanel_AddOnFunktions.add(JCheckBox_TimeFunktions, gridBagConstraints1);

    JCheckBox_EMA.setText(rbt.getString("JCheckBox_EMA.text"));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    JPanel_AddOnFunktions.add(JCheckBox_EMA, gridBagConstraints1);

    JCheckBox_MultipleTimeProfiles.setText(rbt.getString("JCheckBox_MultipleTimeProfiles.text"));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    JPanel_AddOnFunktions.add(JCheckBox_MultipleTimeProfiles, gridBagConstraints1);

    JCheckBox_AutomaticPermanentTimeProfiles.setText(rbt.getString("JCheckBox_AutomaticPermanentTimeProfiles.text"));
    JCheckBox_AutomaticPermanentTimeProfiles.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    JCheckBox_AutomaticPermanentTimeProfiles.setMaximumSize(new Dimension(91, 23));
    JCheckBox_AutomaticPermanentTimeProfiles.setMinimumSize(new Dimension(91, 23));
    JCheckBox_AutomaticPermanentTimeProfiles.setPreferredSize(new Dimension(91, 23));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;

    gridBagConstraints1.insets = new Insets(0, 4, 0, 0);
    JPanel_AddOnFunktions.add(JCheckBox_AutomaticPermanentTimeProfiles, gridBagConstraints1);

    JPanel_AutomaticPermanentTimeProfiles.setLayout(new GridBagLayout());

    // Both combo boxes start with a single string entry for no profile; profiles are appended
    // later, and code that reads the selection tells the two kinds apart with instanceof.
    JComboBox_WeekProfiles.setModel(new DefaultComboBoxModel<String>(new String[]{" <" + rbt.getString("none") + ">"}));
    JComboBox_WeekProfiles.setSelectedItem(" <" + rbt.getString("none") + ">");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 100.0;
    gridBagConstraints1.insets = new Insets(0, 0, 4, 4);
    JPanel_AutomaticPermanentTimeProfiles.add(JComboBox_WeekProfiles, gridBagConstraints1);

    JComboBox_LockDayProfiles.setModel(new DefaultComboBoxModel<String>(new String[]{" <" + rbt.getString("none") + ">"}));
    JComboBox_LockDayProfiles.setSelectedItem(" <" + rbt.getString("none") + ">");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 100.0;
    gridBagConstraints1.insets = new Insets(0, 0, 4, 4);
    JPanel_AutomaticPermanentTimeProfiles.add(JComboBox_LockDayProfiles, gridBagConstraints1);

    JLabel_AutoWeekProfile.setText(rbt.getString("JLabel_AutoWeekProfile.text") + ":");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.anchor = GridBagConstraints.EAST;
    gridBagConstraints1.insets = new Insets(0, 0, 0, 2);
    JPanel_AutomaticPermanentTimeProfiles.add(JLabel_AutoWeekProfile, gridBagConstraints1);

    JLabel_AutoLockDayProfile.setText(rbt.getString("JLabel_AutoLockDayProfile.text") + ":");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.anchor = GridBagConstraints.EAST;
    gridBagConstraints1.insets = new Insets(0, 4, 0, 2);
    JPanel_AutomaticPermanentTimeProfiles.add(JLabel_AutoLockDayProfile, gridBagConstraints1);

    JLabel_Tip.setText(rbt.getString("JLabel_Tip.text"));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(0, 0, 14, 10);
    JPanel_AutomaticPermanentTimeProfiles.add(JLabel_Tip, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 4;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 100.0;
    gridBagConstraints1.insets = new Insets(8, 0, 0, 0);
    JPanel_AddOnFunktions.add(JPanel_AutomaticPermanentTimeProfiles, gridBagConstraints1);

    gridBagConstraints39 = new GridBagConstraints();
    gridBagConstraints39.gridx = 0;
    gridBagConstraints39.gridy = 6;
    gridBagConstraints39.gridwidth = 2;
    gridBagConstraints39.fill = GridBagConstraints.BOTH;
    gridBagConstraints39.weightx = 100.0;
    gridBagConstraints39.insets = new Insets(4, 2, 0, 3);
    getContentPane().add(JPanel_AddOnFunktions, gridBagConstraints39);

    JPanel_Buttons.setLayout(new GridBagLayout());

    JButton_OK.setText(rbt.getString("JButton_OK.text"));

    // actionPerformed matches these command strings, so changing one here requires the same change
    // there.
    JButton_OK.setActionCommand("OK");
    JPanel_Buttons.add(JButton_OK, new GridBagConstraints());

    JButton_OK_and_Continue.setText(rbt.getString("JButton_OK_and_Continue.text"));
    JButton_OK_and_Continue.setActionCommand("OK & Weiter");
    JPanel_Buttons.add(JButton_OK_and_Continue, new GridBagConstraints());

    JButton_Accept.setText(rbt.getString("JButton_Accept.text"));
    // The accept command leads to accept_changes in actionPerformed.
    JButton_Accept.setActionCommand("Uebernehmen");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 0;
    JPanel_Buttons.add(JButton_Accept, gridBagConstraints1);

    JButton_Cancel.setText(rbt.getString("JButton_Cancel.text"));
    // The cancel command leads to atClose in both modes.
    JButton_Cancel.setActionCommand("Abbrechen");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 0;
    JPanel_Buttons.add(JButton_Cancel, gridBagConstraints1);

    gridBagConstraints39 = new GridBagConstraints();
    gridBagConstraints39.gridx = 0;
    gridBagConstraints39.gridy = 7;
    gridBagConstraints39.gridwidth = 2;
    gridBagConstraints39.fill = GridBagConstraints.BOTH;
    gridBagConstraints39.weightx = 100.0;
    gridBagConstraints39.insets = new Insets(14, 4, 17, 3);
    getContentPane().add(JPanel_Buttons, gridBagConstraints39);

    JScrollPane_Notiz.setPreferredSize(new Dimension(142, 88));
    JTextArea_Notiz.setColumns(20);
    JTextArea_Notiz.setRows(5);
    JTextArea_Notiz.setPreferredSize(new Dimension(140, 86));
    JScrollPane_Notiz.setViewportView(JTextArea_Notiz);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 100.0;
    gridBagConstraints1.weighty = 100.0;
    gridBagConstraints1.insets = new Insets(4, 0, 0, 6);
    getContentPane().add(JScrollPane_Notiz, gridBagConstraints1);

    JLabel_Notiz.setHorizontalAlignment(SwingConstants.RIGHT);
    JLabel_Notiz.setText(rbt.getString("JLabel_Notiz.text") + ":");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = GridBagConstraints.NORTH;
    gridBagConstraints1.insets = new Insets(4, 0, 0, 4);
    getContentPane().add(JLabel_Notiz, gridBagConstraints1);

    JLabel_Vds.setHorizontalAlignment(SwingConstants.RIGHT);
    JLabel_Vds.setText(rbt.getString("JLabel_Vds.text") + ":");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = GridBagConstraints.NORTH;
    gridBagConstraints1.insets = new Insets(5, 2, 2, 4);
    getContentPane().add(JLabel_Vds, gridBagConstraints1);

    JCheckBox_Vds.setMargin(new Insets(2, 0, 2, 2));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.insets = new Insets(3, -2, 0, 2);
    getContentPane().add(JCheckBox_Vds, gridBagConstraints1);

    // Sizes the dialog once here; the constructors pack again after changing visibility.
    pack();
  }//GEN-END:initComponents

  /**
   * Static formatter whose locale each constructor sets.
   */
  private static MessageFormat formatter = new MessageFormat("");

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private ButtonGroup ButtonGroup_Memory;

  private JButton JButton_Accept;

  private JButton JButton_Assign;

  private JButton JButton_Cancel;

  private JButton JButton_OK;

  private JButton JButton_OK_and_Continue;

  private JButton JButton_Revoke;

  private JCheckBox JCheckBox_AutomaticPermanentTimeProfiles;

  private JCheckBox JCheckBox_EMA;

  private JCheckBox JCheckBox_MultipleTimeProfiles;

  private JCheckBox JCheckBox_TimeFunktions;

  private JCheckBox JCheckBox_Vds;

  /**
   * Raw type, because the model mixes the no-profile string with profile objects.
   */
  private JComboBox JComboBox_LockDayProfiles;

  private JComboBox JComboBox_WeekProfiles;

  private JLabel JLabel_AutoLockDayProfile;

  private JLabel JLabel_AutoWeekProfile;

  private JLabel JLabel_KeyArt;

  private JLabel JLabel_KeyArtLabel;

  private JLabel JLabel_KeyName;

  private JLabel JLabel_KeyNameLabel;

  private JLabel JLabel_LockDayProfiles;

  private JLabel JLabel_LockDayProfilesLabel;

  private JLabel JLabel_Name;

  private JLabel JLabel_Notiz;

  private JLabel JLabel_Permissions;

  private JLabel JLabel_PermissionsLabel;

  private JLabel JLabel_Tip;

  private JLabel JLabel_Vds;

  private JLabel JLabel_WeekProfiles;

  private JLabel JLabel_WeekProfilesLabel;

  private JPanel JPanel_AddOnFunktions;

  private JPanel JPanel_AutomaticPermanentTimeProfiles;

  private JPanel JPanel_Bounds;

  private JPanel JPanel_Buttons;

  private JPanel JPanel_MasterKey;

  private JPanel JPanel_Memory;

  private JPanel JPannel_AssignedMasterKey;

  private JRadioButton JRadioButton_2000;

  private JRadioButton JRadioButton_255;

  private JRadioButton JRadioButton_511;

  private JScrollPane JScrollPane_Notiz;

  private JTextArea JTextArea_Notiz;

  private JTextField JTextField_Name;

  // End of variables declaration//GEN-END:variables
  class CheckBoxEMARunnable implements Runnable {
    /**
     * Confirmation shown after EMA is cleared on a lock that had it: answering No checks the box
     * again, and any other answer leaves it cleared. parent only positions the prompt.
     */
    Component parent;
    JCheckBox cb;

    public CheckBoxEMARunnable(Component parent, JCheckBox cb) {
      this.parent = parent;
      this.cb = cb;
    }

    public void run() {
      int answ = DialogHelper.ShowConfirmDialog(parent,
              rbt.getString("confirm.EMA_deactivation.text"),
              rbt.getString("confirm.EMA_deactivation.title"),
              JOptionPane.YES_NO_OPTION);

      // welches Button wurde geklickt
      if (answ == JOptionPane.NO_OPTION) {
        cb.setSelected(true);
      }
    }
  }

  /**
   * Deferred confirmation for clearing time functions. On No it checks the box again, which
   * re-enables the auto checkbox through itemStateChanged; otherwise it clears and disables the
   * auto profile controls through the dialog's fields.
   */
  class CheckBoxTimeFunktionsRunnable implements Runnable {
    LocksWindow parent;
    JCheckBox cb;

    public CheckBoxTimeFunktionsRunnable(LocksWindow parent, JCheckBox cb) {
      this.parent = parent;
      this.cb = cb;
    }

    public void run() {
      int answ = DialogHelper.ShowConfirmDialog(parent,
              rbt.getString("confirm.time_functions_deaktivation.text"),
              rbt.getString("confirm.time_functions_deaktivation.title"),
              JOptionPane.YES_NO_OPTION);

      // welches Button wurde geklickt
      if (answ == JOptionPane.NO_OPTION) {
        cb.setSelected(true);
      } else { // ab jetzt werden die Uhrzeitfunktionen deaktiviert

        // The inner class can reach the dialog's private fields, and clearing the auto box here
        // also fires its DESELECTED handler.
        parent.JCheckBox_AutomaticPermanentTimeProfiles.setSelected(false);

        parent.JCheckBox_AutomaticPermanentTimeProfiles.setEnabled(false);

        parent.JLabel_AutoWeekProfile.setEnabled(false);
        parent.JLabel_AutoLockDayProfile.setEnabled(false);

        parent.JLabel_Tip.setEnabled(false);

        parent.JComboBox_WeekProfiles.setEnabled(false);
        parent.JComboBox_LockDayProfiles.setEnabled(false);
      }
    }
  }

  /**
   * Shows an information message after the auto profile box is checked; it changes no state.
   */
  class CheckBoxAutomaticPermanentTimeProfilesRunnable implements Runnable {
    Component parent;

    public CheckBoxAutomaticPermanentTimeProfilesRunnable(Component parent) {
      this.parent = parent;
    }

    public void run() {

      JOptionPane.showMessageDialog(parent, rbt.getString("message.auto_time_profils_info.text"), rbt.getString("info.title"), JOptionPane.INFORMATION_MESSAGE);

    }
  }

}
