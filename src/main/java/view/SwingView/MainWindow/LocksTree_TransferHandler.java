/*
 * Drag source for the locks tree: when a drag starts on a JTree_Locks, it collects the selected
 * lock nodes directly below the root and wraps them in a TreeNodeLocks_Transferable. Only copying
 * is offered.
 */
package view.SwingView.MainWindow;

import java.awt.datatransfer.Transferable;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

public class LocksTree_TransferHandler extends TransferHandler{
  public static final String ID = "$Id: LocksTree_TransferHandler.java 269 2011-08-04 09:31:18Z jdoe $";
  public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/T4-2/jdoe/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/examplecorp/SKM/SKM/view/SwingView/MainWindow/LocksTree_TransferHandler.java $";
  public static final String REVISION = "$Rev: 269 $";

  public LocksTree_TransferHandler(){
  }

  protected Transferable createTransferable(JComponent c){
    // Other component types produce no transferable.
    if (c instanceof JTree_Locks)
    {
      JTree_Locks jtl = (JTree_Locks) c;

      TreePath[] tree_paths = jtl.getSelectionPaths();
      ArrayList locks = new ArrayList();
      if (tree_paths != null)
      {
        for (int i = 0; i < tree_paths.length; i++)
        {
          // nur Schloss-Knoten direkt unterhalb der Wurzel uebernehmen
          if (tree_paths[i].getPathCount() == 2 && tree_paths[i].getLastPathComponent() instanceof TreeNode_Lock)
          {
            try
            {
              locks.add(tree_paths[i].getLastPathComponent());
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
          }
        }
      }

      // Returning null tells Swing there is nothing to transfer, so no drag starts when no
      // qualifying lock is selected.
      if (locks.isEmpty()) return null;

      // The transferable takes a typed array, so the raw list's entries are cast back to
      // TreeNode_Lock.
      TreeNode_Lock[] locks_array = new TreeNode_Lock[locks.size()];
      for (int i = 0; i < locks_array.length; i++)
      {
        locks_array[i] = (TreeNode_Lock) locks.get(i);
      }

      try
      {
        return new TreeNodeLocks_Transferable(locks_array);
      }
      catch (ClassNotFoundException e)
      {
        e.printStackTrace();
        return null;
      }
    }

    return null;
  }
  public int getSourceActions(JComponent c){
    // Only COPY is offered, so a drop cannot ask for the nodes to be moved out of the tree.
    return TransferHandler.COPY;
  }


}
