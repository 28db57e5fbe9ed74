/*
 * Builds a panel from two lists of lock objects, each with a localized heading: locks that cannot
 * be assigned to a lock group, and locks that will be processed. The constructor passes
 * heading-then-array pairs to the superclass, with the rejected locks first.
 */
package view.SwingView.MainWindow;

import java.util.Locale;
import java.util.ResourceBundle;

import view.SwingView.JPanel_SomethingAlreadySomewhat;

public class JPanel_LocksCanNotBeAssignedToLockgroup extends JPanel_SomethingAlreadySomewhat {
  
  public static final String ID         = "$Id: JPanel_LocksCanNotBeAssignedToLockgroup.java 214 2007-07-16 15:54:43Z jdoe $";
  public static final String HEAD_URL   = "$HeadURL: file:///J:/SVN_Repository/Product/trunk/NBP/SKM/src/de/acme/SKM/SKM/view/SwingView/MainWindow/JPanel_LocksCanNotBeAssignedToLockgroup.java $";
  public static final String REVISION   = "$Rev: 214 $";

  public JPanel_LocksCanNotBeAssignedToLockgroup(final Object[] not_assignerable_locks, final Object[] locks_to_assign, final Locale locale) {

    // Both headings are read from the same bundle for the given locale. A missing bundle or key
    // throws MissingResourceException, so the panel is never built.
    super(ResourceBundle.getBundle("view/SwingView/MainWindow/JPanel_LocksCanNotBeAssignedToLockgroup", locale).getString("will_be_NOT_processed.text"),
          not_assignerable_locks,
          ResourceBundle.getBundle("view/SwingView/MainWindow/JPanel_LocksCanNotBeAssignedToLockgroup", locale).getString("will_be_processed.text"),
          locks_to_assign);
  }
}
