/*
 * Fills the two-list panel of its superclass with localized texts for locks. The bundle's "text_2"
 * entry, wrapped in HTML and ending in a colon, heads the list of locks already added, and "text"
 * plus a colon heads the list of locks to add.
 */
package view.SwingView;

import java.util.Locale;
import java.util.ResourceBundle;

public class JPanel_LocksAlreadyAppended extends JPanel_SomethingAlreadySomewhat {
	public final static String ID       = "$Id: JPanel_LocksAlreadyAppended.java 195 2007-03-06 19:31:39Z devuser $";
	public final static String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ProjectRepo/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/JPanel_LocksAlreadyAppended.java $";
	public final static String REVISION = "$Rev: 195 $";

	public JPanel_LocksAlreadyAppended(Object[] already_added_locks,
			                               Object[] locks_to_add,
			                               Locale   locale) {
		// The bundle is looked up twice with the same name and locale, once for each heading;
		// getBundle normally returns its cached instance for the second call.
		super("<html>" + ResourceBundle.getBundle(
			                               ("view/SwingView/"+JPanel_LocksAlreadyAppended.class.getSimpleName())
			                               .replaceAll(":","_"),
			                               locale)
			                               											     .getString("text_2")
			                               											     + ":" + "</html>",
			                               already_added_locks,
			                               ResourceBundle.getBundle(
			                               ("view/SwingView/"+JPanel_LocksAlreadyAppended.class.getSimpleName())
			                               .replaceAll(":","_"),
				                             locale)
			                               											     .getString("text")
			                               + ":",
				                             locks_to_add);
	}

}
