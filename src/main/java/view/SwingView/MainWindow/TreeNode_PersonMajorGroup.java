/*
 * Tree node for a person major group, built the same way as the person group node. A
 * PersonMajorGroup built from the argument supplies the label, and a single placeholder child
 * shows the localized "empty" text.
 */
package view.SwingView.MainWindow;

import interfaces.container.PersonMajorGroup;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.tree.DefaultMutableTreeNode;

public class TreeNode_PersonMajorGroup extends DefaultMutableTreeNode {

	public static final String ID = "$Id: TreeNode_PersonMajorGroup.java 208 2007-06-08 19:45:36Z jdoe $";
	public static final String HEAD_URL =
		"$HeadURL: file:///J:/SVN_Repository/Acmecorp/trunk/NBP/SKM/src/de/acmecorp/SKM/SKM/view/SwingView/MainWindow/TreeNode_PersonMajorGroup.java $";
	public static final String REVISION = "$Rev: 208 $";
	
	private PersonMajorGroup my_pmg;
	
	public TreeNode_PersonMajorGroup(PersonMajorGroup pmg, Locale locale)
	throws Exception {
		this.my_pmg = new PersonMajorGroup(pmg);
		// If the bundle or its "empty" key is missing, getBundle or getString throws and no node
		// is made.
		EmptyNode empty_node = new EmptyNode
			("<" + ResourceBundle.getBundle
					("view/SwingView/MainWindow/TreeNode_PersonMajorGroup", locale)
					.getString("empty") + ">");
		this.add(empty_node);
	}
	
	public PersonMajorGroup getPersonMajorGroup() {
		try {
			// Callers get null, not an exception, when building the copy fails, after the trace is
			// printed.
			return new PersonMajorGroup(this.my_pmg);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	@Override
	public String toString() {
		return this.my_pmg.get_name();
	}
}
