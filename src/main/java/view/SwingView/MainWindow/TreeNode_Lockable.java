package view.SwingView.MainWindow;

/**
 * This interface bundels all tree-nodes that can be locked.
 * That's all around LockGroup and Lock for now.<br><br>
 * The usage is for example, if there are several objects in
 * a tree and you're interested only in locks and lockgroups.
 */
public interface TreeNode_Lockable {
	public static final String ID = "$Id: TreeNode_Lockable.java 178 2006-10-31 17:27:36Z jdoe $";
	public static final String HEAD_URL =
		"$HeadURL: file:///J:/SVN_Repository/Acmecorp/trunk/NBP/SKM/src/de/acmecorp/SKM/SKM/view/SwingView/MainWindow/TreeNode_Lockable.java $";
	public static final String REVISION = "$Rev: 178 $";
}
