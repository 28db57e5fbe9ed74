/*
 * Shows security areas as a tree whose children, the alarmed locks, are loaded only when an area
 * is first expanded. update_view rebuilds the whole model from the control's list of areas, and
 * treeWillExpand then fills each TreeNode_SecurityArea on demand, choosing the node type by
 * whether the lock has time functions. The mouse handlers hand a drag that starts on a
 * security-area node to the component's TransferHandler once the pointer has moved more than 5
 * pixels. The resource bundle is loaded in the constructor and read by both update_view and the
 * expand handler.
 */
package view.SwingView.Alarm;

import exceptions.SECCORityException;

import interfaces.Controllable_1_1;
import interfaces.container.Lock;
import interfaces.container.SecurityArea;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.TransferHandler;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import view.SwingView.MainWindow.EmptyNode;

/**
* This is our JTree - Class that inherits JTree. 
*/
public class JTree_LocksWithEMA extends JTree implements TreeWillExpandListener, MouseMotionListener, MouseListener {

	public static final String ID = "$Id: JTree_LocksWithEMA.java 216 2007-07-27 10:45:20Z devuser1 $";
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ExampleCorp/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/Alarm/JTree_LocksWithEMA.java $";
	public static final String REVISION = "$Rev: 216 $";
	
	/**
	 * DEBUG-Flag.
	 */
	public static boolean _DEBUG_ = false;

	/**
	 * Control object.
	 */
	private Controllable_1_1 my_control;

	/**
	 * Constructor of JTree_LocksWithEMA.
	 * 
	 * @param c control.
	 */
	public JTree_LocksWithEMA(Controllable_1_1 c) {

		super();

		// The control is required because update_view and treeWillExpand call it on every load, so
		// a null is rejected before any setup is done.
		if (c == null) {
			throw new NullPointerException("c == null");
		}
		my_control = c;
		
		// The language comes from the control's "language" property, falling back to the JVM's
		// user.language and then to "de"; the bundle is stored in the static rbt, so every
		// instance reads the bundle of the most recently constructed one.
		Locale locale = new Locale(c.getSKMProperty("language", System.getProperty("user.language", "de")));
		rbt = ResourceBundle.getBundle("view/SwingView/Alarm/JTree_LocksWithEMA", locale);
		
		setCellRenderer(new LocksWithEMA_TreeCellRenderer());

		setRowHeight(20);
		// Tooltips set by the cell renderer only appear once the tree is registered with the
		// ToolTipManager.
		ToolTipManager.sharedInstance().registerComponent(this);
		// The tree listens to its own expansion and mouse events; see treeWillExpand and the drag
		// handlers below.
		addTreeWillExpandListener(this);
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	/**
	 * This method updates the view.
	 * 
	 * @throws SECCORityException
	 */
	public void update_view() throws SECCORityException {

		// erzeuge eine neue Root Node
		DefaultMutableTreeNode AllSecurityAreasTreeRoot = new DefaultMutableTreeNode(rbt.getString("root.text"));

		// A fresh model replaces the old one on every call. Because the area nodes are new
		// objects, hasBeenExpanded is false for them, and their locks are fetched again on the
		// next expansion.
		DefaultTreeModel AllSecurityAreasTreeModel = new DefaultTreeModel(AllSecurityAreasTreeRoot);
		setModel(AllSecurityAreasTreeModel);

		// hole alle SecurityAreas
		ArrayList security_areas = my_control.get_list_of_security_areas();

		if (!security_areas.isEmpty()) {
			Iterator iterator = security_areas.iterator();
			while (iterator.hasNext()) {
				try {
					// A failure while building one area node is reported in a dialog, and the loop
					// goes on with the remaining areas, so the tree may show only part of the
					// list.
					DefaultMutableTreeNode securityArea = new TreeNode_SecurityArea((SecurityArea) iterator.next(), rbt.getLocale());
					AllSecurityAreasTreeModel.insertNodeInto(securityArea, AllSecurityAreasTreeRoot, AllSecurityAreasTreeRoot.getChildCount());
				} catch (Exception e) {
					JOptionPane.showMessageDialog(this, e.toString(), "Exception", JOptionPane.ERROR_MESSAGE);
				}
			}
		} else {
			// 	ein leerer Baum ist unschön
			AllSecurityAreasTreeModel.insertNodeInto(new EmptyNode("<" + rbt.getString("none") + ">"), AllSecurityAreasTreeRoot, AllSecurityAreasTreeRoot.getChildCount());
			// With no areas, the root gets a single placeholder child, and the root is expanded so
			// that the placeholder is visible.
			TreeNode[] tree_path = AllSecurityAreasTreeModel.getPathToRoot(AllSecurityAreasTreeRoot);
			expandPath(new TreePath(tree_path));
		}
		// Modell neu laden
		((DefaultTreeModel) getModel()).reload();
	}
	//////////////////////////////////// Implementation of
	// interface "TreeWillExpandListener"------------------------
	/**
	 * This method will be called by the TreeWillExpand Event. The alarmed locks
	 * were inserted for the SecurityArea Nodes.
	 * @throws ExpandVetoException
	 *  
	 */
	public void treeWillExpand(TreeExpansionEvent e) throws ExpandVetoException {
		//wird aufgerufen, bevor knoten entfaltet wird

		if (_DEBUG_) {
			System.out.println("Tree will expand.");
		}

		// Only security-area nodes are filled, and only on their first expansion; hasBeenExpanded
		// keeps a re-expanded area from receiving its locks a second time.
		if (e.getPath().getLastPathComponent() instanceof TreeNode_SecurityArea) {
			if (!hasBeenExpanded(e.getPath())) {
				
				TreeNode_SecurityArea tnsa = (TreeNode_SecurityArea) e.getPath().getLastPathComponent();

				try {
					// hole alle Schließungen abhängig von SecurityArea_ID
					List LocksList = my_control.get_locks_for_security_area(tnsa.getSecurityArea().get_ID());

					// A null or empty list leaves the area's children untouched, so any
					// placeholder stays.
					if (LocksList != null && !LocksList.isEmpty()) {
						// bei leerer SA muss leerer Eintrag gelöscht werden...
						if (tnsa.getChildAt(0) instanceof EmptyNode) {
							tnsa.remove(0);
						}
						Iterator iterator = LocksList.iterator();
						while (iterator.hasNext()) {	
							Lock l = (Lock) iterator.next();
							DefaultMutableTreeNode lock;
							// Locks with time functions become TreeNode_LockWithEMAandTF and the
							// others TreeNode_LockWithEMA; each is appended through the model so
							// that the tree is told of the insert.
							if (l.has_timefunktions()) {
								lock = new TreeNode_LockWithEMAandTF(l);
							} else {
								lock = new TreeNode_LockWithEMA(l);
							}
							( (DefaultTreeModel) getModel()).insertNodeInto(
								lock,
								tnsa,
								tnsa.getChildCount());
						}
					}
				} catch (Exception e1) {
					// Any failure while fetching or inserting turns into a veto, so the area stays
					// collapsed.
					throw new ExpandVetoException(e);
				}
			}
		}
	}

	public void treeWillCollapse(TreeExpansionEvent e) {
		// wird aufgerufen, bevor knoten collappsed wird
		if (_DEBUG_) {
			System.out.println("Tree will collapse. Path = " + e.getPath());
		}
	}
	/////////////////////// Implementation of Methods for Drag'n Drop
	// interface----------------------------------
	private MouseEvent firstMouseEvent = null;

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	//--- mousePressed --------------------------------

	public void mousePressed(MouseEvent e) {
		// A press is remembered as the drag origin only when it lands on a security-area node;
		// presses elsewhere are not consumed and keep their default handling.
		TreePath tp = getPathForLocation(e.getX(), e.getY());
		if (tp == null || !(tp.getLastPathComponent() instanceof TreeNode_SecurityArea)) {
			return;
		}
		firstMouseEvent = e;
		e.consume();
	}

	//	--- mouseDragged --------------------------------
	public void mouseDragged(MouseEvent e) {
		TreePath tp = getPathForLocation(e.getX(), e.getY());
		if (tp == null || !(tp.getLastPathComponent() instanceof TreeNode_SecurityArea)) {
			return;
		}

		// Without a recorded press, for example after a release or after an export, dragging does
		// nothing.
		if (firstMouseEvent != null) {
			e.consume();

			int action = TransferHandler.COPY;

			// Example: a press at (10,10) and a drag to (14,17) give dx 4 and dy 7. Since dy
			// exceeds 5, the drag is exported as COPY from the original press event, and the
			// origin is cleared so that only one export happens per press.
			int dx = Math.abs(e.getX() - firstMouseEvent.getX());
			int dy = Math.abs(e.getY() - firstMouseEvent.getY());
			//Drag gesture recognition
			if (dx > 5 || dy > 5) {

				JComponent c = (JComponent) e.getSource();
				TransferHandler handler = c.getTransferHandler();

				handler.exportAsDrag(c, firstMouseEvent, action);
				firstMouseEvent = null;
			}
		}
	}
	//  --- mouseReleased --------------------------------
	public void mouseReleased(MouseEvent e) {
		//drop operation
		firstMouseEvent = null;
	}
	//  --- mouseMoved --------------------------------
	public void mouseMoved(MouseEvent e) {
		//nothing...
	}
	public void mouseClicked(MouseEvent e) {
		//nothing...
	}
	public void mouseEntered(MouseEvent e) {
		//nothing...
	}
	public void mouseExited(MouseEvent e) {
		//nothing...
	}
	
	// Resource Bundle
	private static ResourceBundle rbt;
	
}
