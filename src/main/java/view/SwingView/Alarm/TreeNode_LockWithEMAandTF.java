package view.SwingView.Alarm;

import interfaces.container.Lock;

import view.SwingView.MainWindow.TreeNode_Lock;

/**
 * TreeNode_LockWithEMAandTF<br>
 * tree node that represents a Lock
 */
public class TreeNode_LockWithEMAandTF extends TreeNode_Lock
{ //~ Static fields/initializers ////////////////////////////////////////////////////////////////
  public static final String ID         = "$Id: TreeNode_LockWithEMAandTF.java 211 2007-07-09 18:05:33Z jdoe $";
  public static final String HEAD_URL   = "$HeadURL: file:///J:/SVN_Repository/ExampleCorp/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/Alarm/TreeNode_LockWithEMAandTF.java $";
  public static final String REVISION   = "$Rev: 211 $";

  //~ Constructors //////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor.
   * @param a the lock to represent
   */
  public TreeNode_LockWithEMAandTF( Lock a )
  { super( a );
  }
}
