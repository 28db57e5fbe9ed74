package view.SwingView.Alarm;

import interfaces.container.Lock;

import view.SwingView.MainWindow.TreeNode_Lock;

/**
 * TreeNode_LockWithEMA<br>
 * tree node that represents a Lock
 */
public class TreeNode_LockWithEMA extends TreeNode_Lock
{ //~ Static fields/initializers ////////////////////////////////////////////////////////////////
  public static final String ID         = "$Id: TreeNode_LockWithEMA.java 178 2006-10-31 17:27:36Z jdoe $";
  public static final String HEAD_URL   = "$HeadURL: file:///J:/SVN_Repository/ExampleCorp/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/Alarm/TreeNode_LockWithEMA.java $";
  public static final String REVISION   = "$Rev: 178 $";

  //~ Constructors //////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor.
   * @param a the lock to represent
   */
  public TreeNode_LockWithEMA( Lock a )
  { super( a );
  }
}
