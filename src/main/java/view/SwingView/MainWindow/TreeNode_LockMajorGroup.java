/*
 * Wraps a lock major group as a Swing tree node whose label is replaced by the localized
 * "overview" text, and gives it one placeholder child. The constructor renames its own stored
 * group, not the caller's object. The getter hands out a new group built from the stored one, and
 * toString shows the stored name.
 */
package view.SwingView.MainWindow;

import interfaces.container.LockMajorGroup;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Class which bundels several Treenodes, especially used 
 * as main-treenode for the SKM-overview tree.
 * 
 *
 */
public class TreeNode_LockMajorGroup extends DefaultMutableTreeNode {
	
	public static final String ID = "$Id: TreeNode_LockMajorGroup.java 208 2007-06-08 19:45:36Z jdoe $";
	public static final String HEAD_URL =
		"$HeadURL: file:///J:/SVN_Repository/Acmecorp/trunk/NBP/SKM/src/de/acmecorp/SKM/SKM/view/SwingView/MainWindow/TreeNode_LockMajorGroup.java $";
	public static final String REVISION = "$Rev: 208 $";

	private LockMajorGroup my_lmg;
	
	public TreeNode_LockMajorGroup(LockMajorGroup lmg, Locale locale)
	throws Exception {
		super();
		// A new group is built from lmg first, so the set_name call below renames the node's own
		// instance and not the object passed in.
		this.my_lmg = new LockMajorGroup(lmg);
		
		this.my_lmg.set_name
			(ResourceBundle.getBundle
				("view/SwingView/MainWindow/TreeNode_LockMajorGroup", locale)
				.getString("overview")
			 );
		// The placeholder text is the bundle's "empty" entry inside angle brackets, so an entry x
		// gives "<x>". A missing bundle or key throws out of the constructor.
		EmptyNode empty_node = new EmptyNode("<" +
			ResourceBundle.getBundle(
				"view/SwingView/MainWindow/TreeNode_LockMajorGroup", locale)
				.getString("empty") + ">"
				);
		this.add(empty_node);
	}
	
	public LockMajorGroup getLockMajorGroup() {
		try {
			// If building the new group fails, the trace is printed and null is returned, so
			// callers must check for null.
			return new LockMajorGroup(this.my_lmg);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	@Override
	public String toString() {
		// This is always the "overview" text set in the constructor, since the stored group is
		// never handed out or renamed later.
		return this.my_lmg.get_name();
	}
	
}
