/*
 * Panel for a password prompt: a message label above a password field whose input is restricted by
 * a TextFieldFilter, meant to be shown as the message of a JOptionPane dialog. Typing Enter sets
 * the option pane's value to the localized OK text and closes the dialog; Escape closes it without
 * setting a value. The caller reads the entry afterwards through get_password.
 */
package view.SwingView.MainWindow;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import view.SwingView.TextFieldFilter;

public class PasswordPanel extends JPanel implements KeyListener {

  static public final String ID = "$Id: PasswordPanel.java 197 2007-03-22 14:14:48Z jdoe $";

  static public final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ACMEsuite/trunk/NBP/SKM/src/de/acme/SKM/SKM/view/SwingView/MainWindow/PasswordPanel.java $";

  static public final String REVISION = "$Rev: 197 $";

  /**
   * Public and mutable; when true, keyTyped prints a line for every typed key.
   */
  public static boolean _DEBUG_ = false;

  public PasswordPanel(Locale locale) {
    // rbt is static, so every panel uses the bundle for the locale passed most recently.
    rbt = ResourceBundle
        .getBundle(
            "view/SwingView/MainWindow/PasswordPanel",
            locale);
    initComponents();
    JPasswordField_Password.addKeyListener(this);
  }

  public PasswordPanel(String message, Locale locale) {
    rbt = ResourceBundle
        .getBundle(
            "view/SwingView/MainWindow/PasswordPanel",
            locale);
    initComponents();
    // The message replaces the default label text set in initComponents, so this call has to come
    // after it.
    JLabel_MandantIsProtected.setText(message);
    JPasswordField_Password.addKeyListener(this);
  }

  public String get_password() {
    char[] pswd = JPasswordField_Password.getPassword();
    // Copies the field's characters into a String; an empty field gives an empty string.
    return pswd != null ? new String(pswd) : null;
  }

  /**
   * {@inheritDoc}
   */
  public void keyPressed(KeyEvent event) {
  }

  /**
   * {@inheritDoc}
   */
  public void keyReleased(KeyEvent event) {
  }

  /**
   * {@inheritDoc}
   */
  public void keyTyped(KeyEvent event) {
    char key = event.getKeyChar();
    if (_DEBUG_)
      System.out.println("key typed");
    // The parent chains assume the exact nesting that JOptionPane builds: four levels up is the
    // option pane, eight levels up is the dialog, and any other nesting throws ClassCastException
    // or NullPointerException. Setting the value before dispose lets the code that showed the
    // dialog see the OK text as the chosen value.
    if (key == '\n') {
      ((JOptionPane) this.getParent().getParent().getParent()
          .getParent())
          .setValue(rbt.getString("OK_Button.text"));
      ((JDialog) this.getParent().getParent().getParent().getParent()
          .getParent().getParent().getParent().getParent()).dispose();
    }
    else
    if (key == (char) 0x1B) { // Escape key
      ((JDialog) this.getParent().getParent().getParent().getParent()
          .getParent().getParent().getParent().getParent()).dispose();
    }
  }

  /**
   * initializes components
   */
  private void initComponents() {
    JLabel_MandantIsProtected = new JLabel();
    JPasswordField_Password = new JPasswordField();

    // restricts the input of the password field
    JPasswordField_Password.setDocument(
        new TextFieldFilter(32, null, true, true));

    // Label in row 0, password field in row 1, stretched across the width of its cell.
    setLayout(new GridBagLayout());
    JLabel_MandantIsProtected.setText(
        rbt.getString("JLabel_MandantIsProtected.text"));
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(4, 4, 0, 4);
    add(JLabel_MandantIsProtected, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(4, 4, 4, 4);
    add(JPasswordField_Password, gridBagConstraints);
  }

  private JLabel JLabel_MandantIsProtected;

  private JPasswordField JPasswordField_Password;

  private static ResourceBundle rbt;
}
