/*
 * A person tree whose rows are drawn by a renderer built with the given locale, and which turns a
 * typed Delete key into an action event for the listener supplied at construction. The event's
 * command text comes from one commands object shared by every instance.
 */
package view.SwingView.MainWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Locale;

import javax.swing.JTree;

/**
 * JTree for Persons
 * 
 */
public class JTree_Persons
	extends JTree
	implements KeyListener
{

	/** ID String
	 *
	 */
	public static final String ID = "$Id: JTree_Persons.java 192 2007-02-16 17:13:21Z devuser $";

	/** SVN headURL
	 * 
	 */
	public final static String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Project/trunk/NBP/SKM/src/org/example/SKM/SKM/view/SwingView/MainWindow/JTree_Persons.java $";

	/** SVN revision String
	 *
	 */
	public final static String REVISION = "$Rev: 192 $";

	/**
	 * Controls the diagnostic output of the class.
	 * Can be set true in the interactive debugger.
	 */
	public static boolean _DEBUG_ = false;

public JTree_Persons(
	ActionListener listener, Locale locale )
{
	super();
	// The listener must not be null, but this check runs only when assertions are enabled.
	assert listener != null;
	
	this.setCellRenderer(new Persons_TreeCellRenderer(locale));
	setRowHeight(20);
	setRequestFocusEnabled(true);
	
	
	this.listener = listener;
	// The tree listens to its own keys, so keyTyped below receives each typed character while the
	// tree has focus.
	this.addKeyListener(this);
}
// KeyListener implementation
public void keyPressed(KeyEvent event) {
}
public void keyReleased(KeyEvent event) {
}
public void keyTyped(KeyEvent event) {
	char key = event.getKeyChar();

	if (_DEBUG_) System.out.println("key typed: "+key);
	
	// The typed character is compared with the Delete key code, and any other key is ignored.
	if (key == KeyEvent.VK_DELETE) {
		// The listener receives this tree as the source, id 0 and the command text looked up under
		// "delete_Person".
		listener.actionPerformed(new ActionEvent(this, 0, mwc.getString("delete_Person")));
	}
}
/**
 * Set once in the constructor and used by every Delete key event.
 */
private ActionListener listener;

/*
 * instantiate ONLY ONCE!!
 */
private static final MainWindow_Commands mwc = new MainWindow_Commands();
}
