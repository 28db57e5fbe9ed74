/*
 * Builds a panel for locks whose relation already exists, passing a localized message with the
 * already assigned locks and a localized title with the locks to assign.
 */
package view.SwingView.MainWindow;

import java.util.Locale;
import java.util.ResourceBundle;

import view.SwingView.JPanel_SomethingAlreadySomewhat;

public class JPanel_RelationAlreadyExists extends JPanel_SomethingAlreadySomewhat {
  
  public static final String ID         = "$Id: JPanel_RelationAlreadyExists.java 192 2007-02-16 17:13:21Z jdoe $";
  public static final String HEAD_URL   = "$HeadURL: file:///J:/SVN_Repository/Product/trunk/NBP/SKM/src/de/acme/SKM/SKM/view/SwingView/MainWindow/JPanel_RelationAlreadyExists.java $";
  public static final String REVISION   = "$Rev: 192 $";

  public JPanel_RelationAlreadyExists(final Object[] already_assigned_locks, final Object[] locks_to_assign, final Locale locale) {
    // As a heading-then-array pair, the title text sits with locks_to_assign. A missing bundle or
    // key throws MissingResourceException during construction.
    super(ResourceBundle.getBundle("view/SwingView/MainWindow/JPanel_RelationAlreadyExists", locale).getString("message.text"),
        already_assigned_locks, 
        ResourceBundle.getBundle("view/SwingView/MainWindow/JPanel_RelationAlreadyExists", locale).getString("title"),
        locks_to_assign);
  }
}
