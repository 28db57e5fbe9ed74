/*
 * Tree node for a person group. It stores a PersonGroup built from the argument and shows that
 * group's name as its label. It starts with one placeholder child showing the localized "empty"
 * text in angle brackets.
 */
package view.SwingView.MainWindow;

import interfaces.container.PersonGroup;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.tree.DefaultMutableTreeNode;

public class TreeNode_PersonGroup extends DefaultMutableTreeNode {

	public static final String ID = "$Id: TreeNode_PersonGroup.java 208 2007-06-08 19:45:36Z jdoe $";
	public static final String HEAD_URL =
		"$HeadURL: file:///J:/SVN_Repository/Acmecorp/trunk/NBP/SKM/src/de/acmecorp/SKM/SKM/view/SwingView/MainWindow/TreeNode_PersonGroup.java $";
	public static final String REVISION = "$Rev: 208 $";
		
	private PersonGroup my_pg;
	
	public TreeNode_PersonGroup(PersonGroup pg, Locale locale)
	throws Exception {
		// Unlike the lock major group node, the name is kept, so the label is the group's own
		// name.
		this.my_pg = new PersonGroup(pg);
		EmptyNode empty_node = new EmptyNode
			("<" + ResourceBundle.getBundle
				("view/SwingView/MainWindow/TreeNode_PersonGroup", locale)
				.getString("empty") + ">");
		this.add(empty_node);
	}
	
	public PersonGroup getPersonGroup() {
		try {
			// A failed copy prints its trace and yields null instead of throwing, so callers must
			// check for null.
			return new PersonGroup(this.my_pg);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	@Override
	public String toString() {
		return this.my_pg.get_name();
	}
}
