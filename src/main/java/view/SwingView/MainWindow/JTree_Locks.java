/*
 * Shows locks in a tree whose lock nodes can be dragged out as a copy through a
 * LocksTree_TransferHandler. The mouse handlers share firstMouseEvent: a press on a lock node
 * stores it, a drag more than 5 pixels away exports it, and a release clears it. The Delete key
 * sends a command to the listener.
 */
package view.SwingView.MainWindow;

import java.awt.dnd.DnDConstants;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

/**
 * JTree for Locks - with DnD-capabilities
 * 
 */
public class JTree_Locks
	extends JTree
	implements MouseMotionListener, MouseListener, KeyListener
{

	/** ID String
	 *
	 */
	public static final String ID = "$Id: JTree_Locks.java 183 2006-11-08 15:43:36Z devuser $";

	/** SVN headURL
	 * 
	 */
	public final static String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Project/trunk/NBP/SKM/src/org/example/SKM/SKM/view/SwingView/MainWindow/JTree_Locks.java $";

	/** SVN revision String
	 *
	 */
	public final static String REVISION = "$Rev: 183 $";

	/**
	 * Controls the diagnostic output of the class.
	 * Can be set true in the interactive debugger.
	 */
	public static boolean _DEBUG_ = false;

/**
 * The assert on the listener only runs when assertions are enabled.
 */
public JTree_Locks(
	java.awt.event.ActionListener listener)
{
	super();
	assert listener != null;
	
	this.setCellRenderer(new Locks_TreeCellRenderer());
    this.setTransferHandler(new LocksTree_TransferHandler());
    this.addMouseMotionListener(this);
    this.addMouseListener(this);
	setRowHeight(20);
	this.listener = listener;
	this.addKeyListener(this);
}
/**
 * A press counts as a drag start only on a TreeNode_Lock. Presses on group or empty rows are
 * ignored.
 */
public void mousePressed(MouseEvent e) {
	TreePath tp = this.getPathForLocation(e.getX(), e.getY());
	if (tp != null && tp.getLastPathComponent() instanceof TreeNode_Lock)
	{
		firstMouseEvent = e;
		e.consume();
	} else return;
}
/**
 * The current drag position must also lie over a lock node. Dragging across other rows pauses the
 * check without clearing the stored press.
 */
public void mouseDragged(MouseEvent e) {
	TreePath tp = this.getPathForLocation(e.getX(), e.getY());
	if (tp != null && tp.getLastPathComponent() instanceof TreeNode_Lock )
	{
		if (firstMouseEvent != null) {
			e.consume();
			int action = DnDConstants.ACTION_COPY;
			// For example, a press at (20,20) dragged to (26,21) gives dx 6, which is over 5, so
			// the export starts.
			int dx = Math.abs(e.getX() - firstMouseEvent.getX());
			int dy = Math.abs(e.getY() - firstMouseEvent.getY());
			//Arbitrarily define a 5-pixel shift as the
			//official beginning of a drag.
			if (dx > 5 || dy > 5) {
				//This is a drag, not a click.
				JComponent c = (JComponent)e.getSource();
				TransferHandler handler = c.getTransferHandler();

				//Tell the transfer handler to initiate the drag.
				handler.exportAsDrag(c, firstMouseEvent, action);
				// Clearing the start event limits each press to a single export.
				firstMouseEvent = null;
			}
		}
	} else return;
}
/**
 * Releasing ends the possible drag, whatever the distance moved.
 */
public void mouseReleased(MouseEvent e) {
	firstMouseEvent = null;
}
public void mouseMoved(MouseEvent e) {}
public void mouseClicked(MouseEvent e) {}
public void mouseEntered(MouseEvent e) {}
public void mouseExited(MouseEvent e) {}
public void keyPressed(KeyEvent event) {
}
public void keyReleased(KeyEvent event) {
}
public void keyTyped(KeyEvent event) {
	char key = event.getKeyChar();

	if (_DEBUG_) System.out.println("key typed: "+key);

	// The delete command is sent without checking the selection, so the listener must handle the
	// case where nothing is selected.
	if (key == KeyEvent.VK_DELETE) {
		listener.actionPerformed(new ActionEvent(this, 0, mwc.getString("delete_Lock")));
	}
}
private MouseEvent firstMouseEvent = null;
private ActionListener listener;

/*
 * instantiate ONLY ONCE!!
 */
private static final MainWindow_Commands mwc = new MainWindow_Commands();
}
