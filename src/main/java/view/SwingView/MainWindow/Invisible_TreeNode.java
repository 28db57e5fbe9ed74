/*
 * Tree node whose toString returns null. JTree's default text conversion then shows an empty label
 * for it; in every other way it behaves as a DefaultMutableTreeNode.
 */
package view.SwingView.MainWindow;

import javax.swing.tree.DefaultMutableTreeNode;

public class Invisible_TreeNode extends DefaultMutableTreeNode
{
	public static final String ID = "$Id: Invisible_TreeNode.java 178 2006-10-31 17:27:36Z devuser $";
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Product/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/MainWindow/Invisible_TreeNode.java $";
	public static final String REVISION = "$Rev: 178 $";
	
    /**
     * overrides DefaultMutableTreeNode.toString()
     */ 
	public String toString()
	{
		return null;
	}
}
