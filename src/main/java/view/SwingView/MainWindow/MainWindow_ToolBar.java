/*
 * Builds the main window's toolbar from buttons held in static fields, so the static enable
 * methods can switch them without a toolbar instance. The constructor calls init, which wires the
 * plain buttons to the caller's ActionListener with action commands from MainWindow_Commands, sets
 * tooltips from a locale bundle, loads icons from the classpath and adds the buttons in groups.
 * The two toggle buttons report to this toolbar as its ItemListener instead, and itemStateChanged
 * opens the matching popup just below the toggle. The popups are built after init and are handed
 * this toolbar; when a popup hides, popupMenuWillBecomeInvisible inverts its toggle's selection.
 */
package view.SwingView.MainWindow;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class MainWindow_ToolBar extends JToolBar implements
    ItemListener, PopupMenuListener {

  static public final String ID = "$Id: MainWindow_ToolBar.java 237 2007-12-17 13:45:02Z msmith $";

  static public final String HEAD_URL = "$HeadURL: file:///mnt/samba/fileserver.example/jdoe/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/acme/SKM/SKM/view/SwingView/MainWindow/MainWindow_ToolBar.java $";

  static public final String REVISION = "$Rev: 237 $";

  /**
   * listener receives the action events of every plain button, locale selects the tooltip bundle
   * and is also passed to both popups, and icons_path is the classpath folder the icon files are
   * looked up in.
   */
  public MainWindow_ToolBar(
      ActionListener listener,
      Locale locale,
      String icons_path) {
    // Tooltips come from a bundle chosen by locale, while the action commands come from
    // MainWindow_Commands, which is built without a locale, so the command strings are the same in
    // every language.
    ResourceBundle rbt = ResourceBundle.getBundle(
        "view/SwingView/MainWindow/MainWindow_ToolBar",
        locale);
    ResourceBundle rbc = new MainWindow_Commands();
    // Because the buttons are static, every constructor call adds its listeners to the same
    // buttons again and replaces both static popups; init runs before the popups are created.
    init(listener, rbt, rbc, icons_path);
    MainWindow_ToolBar.PopupMenu_AdmissionMedia = new PopupMenu_AdmissionMedia(
        listener,
        locale,
        this,
        false);
    MainWindow_ToolBar.PopupMenu_Print = new PopupMenu_Print(
        listener,
        locale,
        this);

    // Not floatable, so the toolbar cannot be dragged out of its window; the right alignment takes
    // effect only where the container honours alignmentX.
    setBorder(BorderFactory.createEtchedBorder());
    setFloatable(false);
    setAlignmentX(Component.RIGHT_ALIGNMENT);
  }

  /**
   * activates/deactivates the buttons on this toolbar allows (de)activation of these buttons only if required
   * 
   * @param state
   *          boolean true - activate, false - deactivate
   */
  public static void set_activated(boolean state) {
    // Enabling leaves the save button untouched, while disabling also turns it off, so after
    // set_activated(true) the save button is enabled only through activate_save_widgets.
    // JButton_Mandant_new and JButton_Mandant_open are changed in neither branch and stay usable.
    if (state) {
      JButton_New_Person.setEnabled(true);
      JButton_New_Lock.setEnabled(true);
      JButton_New_LocksGroup.setEnabled(true);
      JButton_Alarm.setEnabled(true);
      JToggleButton_AdmissionMedia.setEnabled(true);
      JButton_WeekProfiles.setEnabled(true);
      JButton_YearProfiles.setEnabled(true);
      JButton_Protocols.setEnabled(true);
      JButton_TransferDevice.setEnabled(true);
      JToggleButton_Print.setEnabled(true);
    }
    else {
      JButton_Mandant_save.setEnabled(false);
      JButton_New_Person.setEnabled(false);
      JButton_New_Lock.setEnabled(false);
      JButton_New_LocksGroup.setEnabled(false);
      JButton_Alarm.setEnabled(false);
      JToggleButton_AdmissionMedia.setEnabled(false);
      JButton_WeekProfiles.setEnabled(false);
      JButton_YearProfiles.setEnabled(false);
      JButton_Protocols.setEnabled(false);
      JButton_TransferDevice.setEnabled(false);
      JToggleButton_Print.setEnabled(false);
    }
  }

  /**
   * activates/deactivates the save buttons
   * 
   * @param activate
   *          boolean, <br>
   *          true - activate
   */
  public static void activate_save_widgets(boolean activate) {
    // Only the save button changes here; it is the one button that set_activated(true) does not
    // enable.
    JButton_Mandant_save.setEnabled(activate);
  }

  /**
   * does nothing
   * 
   * @param activate boolean
   */
  public static void activate_save_as_widgets(boolean activate) {
  }

  /**
   * Listeners, tooltips, commands and icons are set before the buttons are added, and the five
   * separators split the thirteen buttons into six groups of 3, 4, 1, 2, 2 and 1 buttons.
   */
  private void init(ActionListener listener, ResourceBundle rb_text,
      ResourceBundle rb_commands, String icons_path) {
    // add action listeners
    set_listener(listener);
    // set tool tip text
    set_tool_tip_text(rb_text);
    // action commands
    set_action_commands(rb_commands);
    // set icons
    set_icons(icons_path);
    // adding buttons
    add(JButton_Mandant_new);
    add(JButton_Mandant_open);
    add(JButton_Mandant_save);
    addSeparator();
    add(JButton_New_Person);
    add(JButton_New_Lock);
    add(JButton_New_LocksGroup);
    add(JButton_Alarm);
    addSeparator();
    add(JToggleButton_AdmissionMedia);
    addSeparator();
    add(JButton_WeekProfiles);
    add(JButton_YearProfiles);
    addSeparator();
    add(JButton_Protocols);
    add(JButton_TransferDevice);
    addSeparator();
    add(JToggleButton_Print);
  }

  /**
   * Eleven plain buttons send their events to the caller's listener; the two toggles report to
   * this toolbar, which shows their popups in itemStateChanged.
   */
  private void set_listener(ActionListener listener) {
    JButton_Mandant_new.addActionListener(listener);
    JButton_Mandant_open.addActionListener(listener);
    JButton_Mandant_save.addActionListener(listener);
    JButton_New_Person.addActionListener(listener);
    JButton_New_Lock.addActionListener(listener);
    JButton_New_LocksGroup.addActionListener(listener);
    JButton_Alarm.addActionListener(listener);
    JToggleButton_AdmissionMedia.addItemListener(this);
    JButton_WeekProfiles.addActionListener(listener);
    JButton_YearProfiles.addActionListener(listener);
    JButton_Protocols.addActionListener(listener);
    JButton_TransferDevice.addActionListener(listener);
    JToggleButton_Print.addItemListener(this);
  }

  /**
   * Each key is the field name plus ".tooltip"; ResourceBundle.getString throws
   * MissingResourceException when a key is absent from the bundle chain, and the constructor then
   * fails.
   */
  private void set_tool_tip_text(ResourceBundle rb_text) {
    JButton_Mandant_new.setToolTipText(rb_text
        .getString("JButton_Mandant_new.tooltip"));
    JButton_Mandant_open.setToolTipText(rb_text
        .getString("JButton_Mandant_open.tooltip"));
    JButton_Mandant_save.setToolTipText(rb_text
        .getString("JButton_Mandant_save.tooltip"));
    JButton_New_Person.setToolTipText(rb_text
        .getString("JButton_New_Person.tooltip"));
    JButton_New_Lock.setToolTipText(rb_text
        .getString("JButton_New_Lock.tooltip"));
    JButton_New_LocksGroup.setToolTipText(rb_text
        .getString("JButton_New_LocksGroup.tooltip"));
    JButton_Alarm.setToolTipText(rb_text.getString("JButton_Alarm.tooltip"));
    JToggleButton_AdmissionMedia.setToolTipText(rb_text
        .getString("JToggleButton_AdmissionMedia.tooltip"));
    JButton_WeekProfiles.setToolTipText(rb_text
        .getString("JButton_WeekProfiles.tooltip"));
    JButton_YearProfiles.setToolTipText(rb_text
        .getString("JButton_YearProfiles.tooltip"));
    JButton_Protocols.setToolTipText(rb_text
        .getString("JButton_Protocols.tooltip"));
    JButton_TransferDevice.setToolTipText(rb_text
        .getString("JButton_TransferDevice.tooltip"));
    JToggleButton_Print.setToolTipText(rb_text
        .getString("JToggleButton_Print.tooltip"));
  }

  /**
   * The toggle buttons get no action command because their clicks are handled here through
   * itemStateChanged, not by the caller's listener, which reads these strings via
   * ActionEvent.getActionCommand.
   */
  private void set_action_commands(ResourceBundle rb_commands) {
    JButton_Mandant_new.setActionCommand(rb_commands
        .getString("Mandant_new"));
    JButton_Mandant_open.setActionCommand(rb_commands
        .getString("Mandant_open"));
    JButton_Mandant_save.setActionCommand(rb_commands
        .getString("Mandant_save"));
    JButton_New_Person.setActionCommand(rb_commands
        .getString("new_Person"));
    JButton_New_Lock.setActionCommand(rb_commands
        .getString("new_Lock"));
    JButton_New_LocksGroup.setActionCommand(rb_commands
        .getString("new_LockGroup"));
    JButton_Alarm.setActionCommand(rb_commands
        .getString("Alarm"));
    JButton_WeekProfiles.setActionCommand(rb_commands
        .getString("TP_WeekProfiles"));
    JButton_YearProfiles.setActionCommand(rb_commands
        .getString("TP_YearProfiles"));
    JButton_Protocols.setActionCommand(rb_commands
        .getString("FetchProtocols"));
    JButton_TransferDevice.setActionCommand(rb_commands
        .getString("LoadDataInToTG"));
  }

  /**
   * set proper icons
   */
  private void set_icons(String icons_path) {
    // Each path is icons_path plus "/" plus a file name, e.g. "icons" gives "icons/Save_32.gif",
    // resolved by getImage. When getImage returns null the button gets no icon and keeps its empty
    // default text.
    ImageIcon ii = getImage(icons_path + sep + "Neue-Datei_32.gif");
    if (ii != null) {
      JButton_Mandant_new.setText(null);
      JButton_Mandant_new.setIcon(ii);
    }
    ii = getImage(icons_path + sep + "Open_32.gif");
    if (ii != null) {
      JButton_Mandant_open.setText(null);
      JButton_Mandant_open.setIcon(ii);
    }
    ii = getImage(icons_path + sep + "Save_32.gif");
    if (ii != null) {
      JButton_Mandant_save.setText(null);
      JButton_Mandant_save.setIcon(ii);
    }
    ii = getImage(icons_path + sep + "User-New_32.gif");
    if (ii != null) {
      JButton_New_Person.setIcon(ii);
      JButton_New_Person.setText(null);
    }
    ii = getImage(icons_path + sep + "Door-New_32.gif");
    if (ii != null) {
      JButton_New_Lock.setIcon(ii);
      JButton_New_Lock.setText(null);
    }
    ii = getImage(icons_path + sep + "DoorGroup-New_32.gif");
    if (ii != null) {
      JButton_New_LocksGroup.setIcon(ii);
      JButton_New_LocksGroup.setText(null);
    }
    ii = getImage(icons_path + sep + "EMA_32.gif");
    if (ii != null) {
      JButton_Alarm.setIcon(ii);
      JButton_Alarm.setText(null);
    }
    ii = getImage(icons_path + sep + "Key_32-2.gif");
    if (ii != null) {
      JToggleButton_AdmissionMedia.setIcon(ii);
      JToggleButton_AdmissionMedia.setText(null);
    }
    ii = getImage(icons_path + sep + "Wochenzeit_32.gif");
    if (ii != null) {
      JButton_WeekProfiles.setIcon(ii);
      JButton_WeekProfiles.setText(null);
    }
    ii = getImage(icons_path + sep + "Sperrtage_32.gif");
    if (ii != null) {
      JButton_YearProfiles.setIcon(ii);
      JButton_YearProfiles.setText(null);
    }
    ii = getImage(icons_path + sep + "Protokolle_32.gif");
    if (ii != null) {
      JButton_Protocols.setIcon(ii);
      JButton_Protocols.setText(null);
    }
    ii = getImage(icons_path + sep + "Transferdevice_32.gif");
    if (ii != null) {
      JButton_TransferDevice.setIcon(ii);
      JButton_TransferDevice.setText(null);
    }
    ii = getImage(icons_path + sep + "Print_32.gif");
    if (ii != null) {
      JToggleButton_Print.setIcon(ii);
      JToggleButton_Print.setText(null);
    }
  }

  private ImageIcon getImage(String location) {
    // Class.getResource resolves a path without a leading slash relative to this class's package
    // and one with a leading slash from the classpath root; null means the file was not found.
    URL imgurl = MainWindow_ToolBar.class.getResource(location);
    if (imgurl != null) {
      Image image = this.getToolkit().getImage(imgurl);
      // Toolkit.getImage loads lazily, so the MediaTracker blocks until the image is fully loaded
      // and the icon has its real size when the toolbar is laid out.
      MediaTracker mt = new MediaTracker(this);
      mt.addImage(image, 0);
      try {
        mt.waitForAll();
      }
      catch (InterruptedException ie) {
        // On interruption no icon is returned, so that button stays without an icon.
        ie.printStackTrace();
        return null;
      }
      // The icon wraps the image that is already fully loaded.
      return new ImageIcon(image);
    }
    else
      return null;
  }

  /**
   * shows the popup menu belonging to the toggled button; calculates its position so that the menu is placed
   * below the button
   * 
   * {@inheritDoc}
   */
  public void itemStateChanged(ItemEvent e) {
    // The event fires both when a toggle becomes selected and when it becomes deselected, and
    // either way the popup is shown. The position is in toolbar coordinates at the toggle's left
    // and bottom edges, e.g. a toggle at y 2 with height 36 puts the menu at y 38.
    Object source = e.getItemSelectable();
    if (source == JToggleButton_AdmissionMedia) {
      PopupMenu_AdmissionMedia
          .show(
              this,
              JToggleButton_AdmissionMedia.getX(),
              JToggleButton_AdmissionMedia.getY()
                  + JToggleButton_AdmissionMedia
                      .getSize().height);
      }
    else
    if (source == JToggleButton_Print) {
      PopupMenu_Print
          .show(
              this,
              JToggleButton_Print.getX(),
              JToggleButton_Print.getY()
                  + JToggleButton_Print
                      .getSize().height);
    }
  }

  /**
   * {@inheritDoc}
   */
  public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
  }

  /**
   * {@inheritDoc}
   */
  public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    // Hiding a popup inverts its toggle's selection, so a toggle that was selected to open the
    // menu ends up deselected once the menu closes.
    if (e.getSource() == PopupMenu_AdmissionMedia)
      JToggleButton_AdmissionMedia
          .setSelected(!JToggleButton_AdmissionMedia
              .isSelected());
    else
    if (e.getSource() == PopupMenu_Print)
      JToggleButton_Print
          .setSelected(!JToggleButton_Print
              .isSelected());
  }

  /**
   * {@inheritDoc}
   */
  public void popupMenuCanceled(PopupMenuEvent e) {
  }

  // private static field
  private final static JButton JButton_Mandant_new = new JButton();

  private final static JButton JButton_Mandant_open = new JButton();

  private final static JButton JButton_Mandant_save = new JButton();

  private final static JButton JButton_New_Person = new JButton();

  private final static JButton JButton_New_Lock = new JButton();

  private final static JButton JButton_New_LocksGroup = new JButton();

  private final static JButton JButton_Alarm = new JButton();

  private final static JToggleButton JToggleButton_AdmissionMedia = new JToggleButton();

  private final static JButton JButton_WeekProfiles = new JButton();

  private final static JButton JButton_YearProfiles = new JButton();

  private final static JButton JButton_Protocols = new JButton();

  private final static JButton JButton_TransferDevice = new JButton();

  private final static JToggleButton JToggleButton_Print = new JToggleButton();

  /**
   * Like the buttons, the popups are static; they are null until a toolbar has been constructed
   * and are replaced by each constructor call.
   */
  private static PopupMenu_AdmissionMedia PopupMenu_AdmissionMedia;

  private static PopupMenu_Print PopupMenu_Print;

  /**
   * Class resource paths use a forward slash on every operating system, so the separator is fixed
   * rather than taken from the file system.
   */
  private final static String sep = "/";
}
