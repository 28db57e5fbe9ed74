/*
 * Builds a three-level tree of lock major groups, lock groups and locks, loading children on the
 * first expansion of each node through the controller given to set_controll. Load errors go to the
 * catcher and veto the expansion, so the node stays closed and can be retried. Lock and lock-group
 * nodes can be dragged once the mouse moves more than 5 pixels, and the drag is exported as a copy
 * by LockGroups_TransferHandler. Drops are only accepted over lock-group nodes. The Delete key
 * sends a command to the listener.
 */
package view.SwingView.MainWindow;

import exceptions.ModelException;
import exceptions.SECCORityException;

import interfaces.Controllable_1_8;
import interfaces.container.Lock;
import interfaces.container.LockGroup;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TooManyListenersException;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

import view.SwingView.LockGroups_TransferHandler;

/**
 * JTree for Locks - with DnD/DD-capabilities
 * 
 */
public class JTree_LockGroups
	extends JTree
	implements TreeWillExpandListener, DropTargetListener,
	MouseMotionListener, MouseListener, KeyListener
{

	/** ID String
	 *
	 */
	public static final String ID = "$Id: JTree_LockGroups.java 269 2011-08-04 09:31:18Z devuser $";

	/** SVN headURL
	 * 
	 */
	public final static String HEAD_URL = "$HeadURL: file:///mnt/samba/fileserver/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/org/example/SKM/SKM/view/SwingView/MainWindow/JTree_LockGroups.java $";

	/** SVN revision String
	 *
	 */
	public final static String REVISION = "$Rev: 269 $";

	/**
	 * Controls the diagnostic output of the class.
	 * Can be set true in the interactive debugger.
	 */
	public static boolean _DEBUG_ = false;


/**
 * setTransferHandler installs a drop target, which is why getDropTarget() can be used afterwards
 * to add this tree as a listener.
 */
public JTree_LockGroups(
	java.awt.event.ActionListener listener,
	I_LockGroupsHandler lockgroupsHandler,
	I_SECCORityCatcher catcher,
	Locale locale)
{
	super();
	assert listener != null;
	assert lockgroupsHandler != null;
	assert catcher != null;
	
	this.catcher = catcher;
	this.addTreeWillExpandListener(this);
	this.listener = listener;
	this.setCellRenderer(new Locks_TreeCellRenderer());
    this.setTransferHandler(
    	new LockGroups_TransferHandler(lockgroupsHandler));
    this.addMouseMotionListener(this);
    this.addMouseListener(this);
    this.addKeyListener(this);
    try {
    	getDropTarget().addDropTargetListener(this);
    } catch (java.util.TooManyListenersException e) {
    	// If registration fails, construction still finishes, but dragOver no longer filters the
    	// drop positions.
    	e.printStackTrace();
    }
	setRowHeight(20);
	// my_locale is static, so the last tree built sets the locale for the lock-group nodes of
	// every instance.
	my_locale = locale;
}
/**
 * This must be called before any node expands. Without it, the NullPointerException is caught by
 * the general handler and the expansion is vetoed.
 */
public void set_controll(Controllable_1_8 c) {
	my_controll = c;
}
public void treeWillExpand(TreeExpansionEvent e)
	throws ExpandVetoException
{
	if (_DEBUG_) System.out.println("Tree will expand.");
	if (e.getPath().getLastPathComponent() instanceof TreeNode_LockMajorGroup) {
		// hasBeenExpanded makes loading happen once per path, so later expansions reuse the nodes
		// already inserted.
		if (!hasBeenExpanded(e.getPath())) {
			TreeNode_LockMajorGroup tnpmg =
				(TreeNode_LockMajorGroup)e.getPath().getLastPathComponent();
			try {
				// Any null or empty list leaves the node's existing children, such as the
				// placeholder, untouched.
				List LockGroupsList = my_controll.get_list_of_lockgroups(
					tnpmg.getLockMajorGroup().get_ID());
				if (LockGroupsList != null && (!LockGroupsList.isEmpty())) {
					// This relies on the node holding at least one child. The placeholder at index
					// 0 is removed only when real children are about to be added.
					if (tnpmg.getChildAt(0) instanceof EmptyNode) tnpmg.remove(0);
					for (java.util.Iterator iterator = LockGroupsList.iterator(); iterator.hasNext(); ) {
						// insertNodeInto appends in list order and notifies the model's listeners
						// so that the view updates.
						DefaultMutableTreeNode lockGroup =
							new TreeNode_LockGroup((LockGroup)iterator.next(), my_locale);
						((DefaultTreeModel)this.getModel()).insertNodeInto(
							lockGroup, tnpmg, tnpmg.getChildCount());
					} // end for
				}
			} catch (ModelException me) {
				// The veto keeps the node collapsed and not expanded, so the next attempt loads
				// again.
				catcher.catchSECCORityException(me);
				throw new ExpandVetoException(e);
			} catch (Exception e1) {
				// Any other failure is wrapped under the key "not_specified" before being
				// reported.
				catcher.catchSECCORityException(
					new SECCORityException("not_specified", e1));
				throw new ExpandVetoException(e);
			}
		}
	} else
		if (e.getPath().getLastPathComponent() instanceof TreeNode_LockGroup) {
			if (!hasBeenExpanded(e.getPath())) {
				TreeNode_LockGroup tnlg =
					(TreeNode_LockGroup)e.getPath().getLastPathComponent();
				try {
					// The controller's lock filter is shared state. It is narrowed to this group's
					// ID only for the fetch below and then reset to the unfiltered form.
					my_controll.set_lock_filter(
						true, null, null,
						null, null, null, null,
						null, null, null, null,
						Integer.toString(tnlg.getLockGroup().get_ID()));
					List LocksList = my_controll.get_list_of_locks(false);
					my_controll.set_lock_filter(
						true, null, null,
						null, null, null, null,
						null, null, null, null, null);
					if (LocksList != null && (!LocksList.isEmpty())) {
						if (tnlg.getChildAt(0) instanceof EmptyNode) tnlg.remove(0);
						for (java.util.Iterator iterator = LocksList.iterator(); iterator.hasNext(); ) {
							Lock myLock = (Lock)iterator.next();
							// Each lock needs its own get_locks_addinfo call for the value passed
							// to its node, so a group of n locks costs n extra controller calls.
							DefaultMutableTreeNode lock =
								new TreeNode_Lock(myLock,
									my_controll.get_locks_addinfo(myLock.get_ID()).getVds());
							((DefaultTreeModel)this.getModel()).insertNodeInto(
								lock, tnlg, tnlg.getChildCount());
						} // end for
					}
				} catch (ModelException me) {
					catcher.catchSECCORityException(me);
					throw new ExpandVetoException(e);
				} catch (Exception e1) {
					catcher.catchSECCORityException(
						new SECCORityException("not_specified", e1));
					throw new ExpandVetoException(e);
				}
			}
		}
}
public void treeWillCollapse(TreeExpansionEvent e) {
	if (_DEBUG_) System.out.println("Tree will collapse. Path = "+e.getPath());
}
public void dragEnter(DropTargetDragEvent dtde) {}
public void dragExit(DropTargetEvent dte) {
	// Clears the selection when the drag leaves a tree that does not hold focus.
	if (!this.hasFocus())
		this.getSelectionModel().clearSelection();
}
/**
 * Rejects the drag over empty space and over any node that is not a lock group, so only lock
 * groups can receive drops.
 */
public void dragOver(DropTargetDragEvent dtde) {
	TreePath tp = getPathForLocation(dtde.getLocation().x, dtde.getLocation().y);
	if (tp == null || (!(tp.getLastPathComponent() instanceof TreeNode_LockGroup)))
		dtde.rejectDrag();
}
/**
 * The data import itself is done by the transfer handler, so this method has nothing to do.
 */
public void drop(DropTargetDropEvent dtde) {}
public void dropActionChanged(DropTargetDragEvent dtde) {}
/**
 * Only presses on lock or lock-group nodes are remembered as a possible drag start. Consuming the
 * press keeps other listeners from acting on it.
 */
public void mousePressed(MouseEvent e) {
	TreePath tp = this.getPathForLocation(e.getX(), e.getY());
	if (tp != null &&
		(tp.getLastPathComponent() instanceof TreeNode_Lock ||
			tp.getLastPathComponent() instanceof TreeNode_LockGroup) )
	{
		firstMouseEvent = e;
		e.consume();
	} else return;
}
public void mouseDragged(MouseEvent e) {
	TreePath tp = this.getPathForLocation(e.getX(), e.getY());
	if (tp != null &&
		(tp.getLastPathComponent() instanceof TreeNode_Lock ||
			tp.getLastPathComponent() instanceof TreeNode_LockGroup) )
	{
		if (firstMouseEvent != null) {
			e.consume();
			int ctrlMask = InputEvent.CTRL_DOWN_MASK;
			int action = DnDConstants.ACTION_COPY;
			// For example, a press at (10,10) and a drag to (14,16) give dx 4 and dy 6, so the
			// drag starts.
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
				// Clearing the start event makes each press export at most one drag.
				firstMouseEvent = null;
			}
		}
	} else return;
}
public void mouseReleased(MouseEvent e) {
	// A release without enough movement ends the possible drag, so a later drag needs a new press.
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

	// Unlike the relations table, this sends the command whether or not anything is selected.
	if (key == KeyEvent.VK_DELETE) {
		listener.actionPerformed(
			new ActionEvent(this, 0, mwc.getString("delete_Locks_from_Lockgroup")));
	}
}
/**
 * This field is set by mousePressed and cleared on release or once the drag has been exported.
 */
private MouseEvent firstMouseEvent = null;
private Controllable_1_8 my_controll;
private ActionListener listener;

private I_SECCORityCatcher catcher;

/*
 * instantiate ONLY ONCE!!
 */
private static final MainWindow_Commands mwc = new MainWindow_Commands();

private static Locale my_locale;
}
