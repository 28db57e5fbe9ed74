/*
 * Shows a warning panel saying a relation already exists. It passes two messages, localized for
 * the given locale, and the already-assigned and to-be-assigned lock arrays to the shared
 * JPanel_SomethingAlreadySomewhat layout.
 */
package view.SwingView.Alarm;

import java.util.Locale;
import java.util.ResourceBundle;

import view.SwingView.JPanel_SomethingAlreadySomewhat;

public class JPanel_RelationAlreadyExists extends JPanel_SomethingAlreadySomewhat
{
	public static final String ID= "$Id: JPanel_RelationAlreadyExists.java 187 2007-01-12 17:17:00Z devuser $";
	public static final String HEAD_URL= "$HeadURL: file:///J:/SVN_Repository/Vendor/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/Alarm/JPanel_RelationAlreadyExists.java $";
	public static final String REVISION= "$Rev: 187 $";

	public JPanel_RelationAlreadyExists(Object[] already_assigned_locks, Object[] locks_to_assign, Locale locale)
	{
		// The bundle is looked up once per message because the super call must come first, so it
		// can't be stored in a local beforehand; a missing key throws MissingResourceException.
		super(ResourceBundle.getBundle("view/SwingView/Alarm/JPanel_RelationAlreadyExists", locale).getString("message"),
			already_assigned_locks, 
			ResourceBundle.getBundle("view/SwingView/Alarm/JPanel_RelationAlreadyExists", locale).getString("message_2"), 
			locks_to_assign);
	}
}
