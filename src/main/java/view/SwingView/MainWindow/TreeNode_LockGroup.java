package view.SwingView.MainWindow;

import interfaces.container.LockGroup;

import java.io.Serializable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.tree.DefaultMutableTreeNode;

public class TreeNode_LockGroup extends DefaultMutableTreeNode
implements Serializable,  TreeNode_Lockable {

	public static final String ID = "$Id: TreeNode_LockGroup.java 235 2007-12-07 14:18:04Z asmith $";
	public static final String HEAD_URL =
		"$HeadURL: file:///mnt/samba/fileserver.example/jdoe/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/acmecorp/SKM/SKM/view/SwingView/MainWindow/TreeNode_LockGroup.java $";
	public static final String REVISION = "$Rev: 235 $";

	private LockGroup my_lg;
	
	public TreeNode_LockGroup(interfaces.container.LockGroup lg, Locale locale)
	throws Exception {
		this.my_lg = new interfaces.container.LockGroup(lg);
		
		ResourceBundle rb = ResourceBundle.getBundle(
				"view/SwingView/MainWindow/TreeNode_LockGroup", locale);
		
		String empty_string = 
			"<" + rb.getString("empty") + ">";
		
		EmptyNode empty = new EmptyNode(empty_string);
		this.add(empty);
	}
	
	public LockGroup getLockGroup() {
		try {
			return new LockGroup(my_lg);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Formated toString(). Method returns the name and the amount
	 * of free memories of this group, so the user sees at a first
	 * glance how many free places there are in the group.
	 */
	@Override
	public String toString() {
		String ret_str = "<html>";
		ret_str += "&nbsp;" + this.my_lg.get_name() + "&nbsp; ";
		ret_str += "<font color=\"#A0A0A0\">&lt;" + 
			this.my_lg.get_amount_free_memory() + "&gt;</font>";
		ret_str += "</html>";
		return ret_str;
	}
	
}
