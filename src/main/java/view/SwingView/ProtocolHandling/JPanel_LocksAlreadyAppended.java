package view.SwingView.ProtocolHandling;

import java.util.Locale;
import java.util.ResourceBundle;

import view.SwingView.JPanel_SomethingAlreadySomewhat;

/**
 * A panel displayed after the user added locks, which were already added. It lists the locks to include and excluded locks.
 *
 */
public class JPanel_LocksAlreadyAppended extends JPanel_SomethingAlreadySomewhat
{
	/** The $ID$ tag */
	public static final String ID = "$Id: JPanel_LocksAlreadyAppended.java 192 2007-02-16 17:13:21Z jdoe $";

	/** The $HeadURL$ tag */
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Project/trunk/src/view/SwingView/ProtocolHandling/JPanel_LocksAlreadyAppended.java $";

	/** The $Rev: 192 $ tag */
	public static final String REVISION = "$Rev: 192 $";

  /**
   * Creates a new JPanel_LocksAlreadyAppended
   * @param already_added_locks Object[] of locks, which will be skiped, because they are already added.
   * @param locks_to_add Object[] of locks, which will be appended
   * @param locale Locale to get the i18n messages
   */
  public JPanel_LocksAlreadyAppended( Object[] already_added_locks, Object[] locks_to_add, Locale locale )
  {
    super( ResourceBundle.getBundle( "view/SwingView/ProtocolHandling/JPanel_LocksAlreadyAppended", locale ).getString( "locks_that_will_be_excluded.text" ),
           already_added_locks,
           ResourceBundle.getBundle( "view/SwingView/ProtocolHandling/JPanel_LocksAlreadyAppended", locale ).getString( "locks_that_will_be_included.text" ),
           locks_to_add );
  }
}
