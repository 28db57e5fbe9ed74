/*
 * Handles drag and drop on the lock-group tree. Dropping an array of lock nodes onto a selected
 * group passes the locks' I_Lock objects to the I_LockGroupsHandler, which adds them to that
 * group. Dragging out of the tree packs the selected groups and locks into a
 * TreeNodeLocks_Transferable. canImport guards importData by looking for the JVM-local flavor for
 * TreeNode_Lock[]. exportDone asks the same handler to remove the dragged locks from their parent
 * groups when the action was a MOVE.
 */
package view.SwingView;

import interfaces.I_Lock;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import view.SwingView.MainWindow.I_LockGroupsHandler;
import view.SwingView.MainWindow.JTree_LockGroups;
import view.SwingView.MainWindow.TreeNodeLocks_Transferable;
import view.SwingView.MainWindow.TreeNode_Lock;
import view.SwingView.MainWindow.TreeNode_LockGroup;
import view.SwingView.MainWindow.TreeNode_Lockable;

/**
 * TransferHandler that manages the Lock assignment for JTree_Lockgroups s.
 * One or more Elements from JTree_Locks can be used to assign those Locks to a certain
 * LockGroup.
 *
 */
public class LockGroups_TransferHandler extends TransferHandler {

    public static final String ID = "$Id: LockGroups_TransferHandler.java 269 2011-08-04 09:31:18Z devuser $";
    public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/examplecorp/SKM/SKM/view/SwingView/LockGroups_TransferHandler.java $";
    public static final String REVISION = "$Rev: 269 $";
    /**
     * Debugging flag
     */
    public static boolean _DEBUG_ = false;
    /**
     * handler that manages Changes of LockGroupAssignments
     */
    private I_LockGroupsHandler handler;

    /**
     * Constructor
     * @param handler I_LockGroupsHandler that manages the Changes of LockGroupAssignments
     */
    public LockGroups_TransferHandler(I_LockGroupsHandler handler) {
        // Both importData and exportDone call the handler without a null check, so a null handler
        // would fail only at drop time.
        assert (handler != null);

        this.handler = handler;
    }

    /**
     * Import data from source.
     * </P>
     * 
     * Sourcetype is TreeNode_Lock.
     * 
     * 
     * @param c the drop target
     * @param t the transferable to import
     * @return <tt>true</tt> if the source data was successfully imported
     * @see void exportDone(JComponent c, Transferable data, int action)
     * @throws NullPointerException if t is null
     */
    @Override
    public boolean importData(JComponent c, Transferable t) {
        assert (c instanceof JTree_LockGroups);
        // Rechecks the flavor so that a drop whose transferable lacks the TreeNode_Lock[] flavor
        // returns false instead of failing the cast below.
        if (canImport(c, t.getTransferDataFlavors())) {
            try {

                // The flavor string has to match the one built in canImport exactly, or
                // getTransferData throws UnsupportedFlavorException.
                TreeNode_Lock[] locks = (TreeNode_Lock[]) t.getTransferData(new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=\"" +
                        TreeNode_Lock[].class.getName() +
                        "\""));
                // Unwraps each tree node to its I_Lock, because the handler works with model locks
                // rather than Swing nodes.
                I_Lock[] locks_arr = new I_Lock[locks.length];
                for (int i = 0; i < locks.length; i++) {
                    locks_arr[i] = locks[i].getLock();
                }

                JTree_LockGroups tlc = (JTree_LockGroups) c;
                // The target group is the tree's last selected node, not the drop point. If that
                // node is a lock, a security area or nothing, the drop is rejected.
                if (!(tlc.getLastSelectedPathComponent() instanceof TreeNode_LockGroup)) {
                    return false;
                }
                TreeNode_LockGroup nlg = (TreeNode_LockGroup) tlc.getLastSelectedPathComponent();

                if (_DEBUG_) {
                    System.out.println(nlg.getLockGroup().get_ID());
                    System.out.println("****************************************");
                }

                // Every dropped lock goes into this single group in one call. For example,
                // dropping three locks on a group with ID 7 passes 7 and a three-element array.
                handler.add_members_to_lockgroup(nlg.getLockGroup().get_ID(), locks_arr);


                // Returning true lets Swing treat the transfer as successful.
                return true;
            } catch (UnsupportedFlavorException ufe) {
                // Each failure is only printed, and control falls through to return false, so the
                // drop is reported as not imported.
                ufe.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Check imports.
     * @param c JComponent
     * @param flavors DataFlavor[]
     * @return boolean
     */
    @Override
    public boolean canImport(JComponent c, DataFlavor[] flavors) {

        if (flavors == null) {
            // A null flavor list from Swing means there is nothing to import.
            return false;
        }

        // Starts as a plain DataFlavor so the loop still has a value to compare if building the
        // lock flavor throws ClassNotFoundException.
        DataFlavor df_lock = new DataFlavor();
        final String mimeType =
                DataFlavor.javaJVMLocalObjectMimeType + ";class=\"" +
                TreeNode_Lock[].class.getName() +
                "\"";
        if (_DEBUG_) {
            System.out.println("In LockGroups_TransferHandler.canImport()");
        }


        // Only the lock-group tree accepts drops. Any other component gets false.
        if (c instanceof JTree_LockGroups) {

            try {
                df_lock = new DataFlavor(mimeType);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // Accepts as soon as any offered flavor equals the lock-array flavor. Flavors in any
            // other order or of any other kind are ignored.
            for (int i = 0; i < flavors.length; i++) {
                if (df_lock.equals(flavors[i])) {
                    return true;
                }
            }
            return false;

        }
        return false;
    }

    /**
     * Indicate that the only move/copy operation is COPY.
     * @param c JComponent
     * @return int
     */
    @Override
    public int getSourceActions(JComponent c) {
        // Drags from this tree offer only COPY to drop targets.
        return COPY;
    }

    /**
     * Move/Copy selected TreeNode_Lockgroup
     * @param c The Component holding the data
     * @return Transferable
     */
    @Override
    protected Transferable createTransferable(JComponent c) {
        if (c instanceof JTree_LockGroups) {
            JTree_LockGroups jtlg = (JTree_LockGroups) c;
            // getSelectionPaths returns null when nothing is selected, which the check below
            // covers.
            TreePath[] tree_paths = jtlg.getSelectionPaths();
            ArrayList locks_and_groups = new ArrayList();
            if (tree_paths != null) {
                // getPathCount includes the root. A lock is taken only at count 4 and a group only
                // at count 3, so nodes at any other depth are left out.
                for (int i = 0; i < tree_paths.length; i++) {

                    //do not move or copy  SecurityAreas
                    if (tree_paths[i].getPathCount() == 4 && tree_paths[i].getLastPathComponent() instanceof TreeNode_Lock) {
                        try {
                            //locks
                            locks_and_groups.add(tree_paths[i].getLastPathComponent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (tree_paths[i].getPathCount() == 3 && tree_paths[i].getLastPathComponent() instanceof TreeNode_LockGroup) {
                        try {
                            //lockgroups
                            locks_and_groups.add(tree_paths[i].getLastPathComponent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Returning null from createTransferable cancels the drag, so an empty or unusable
            // selection starts no transfer.
            if (locks_and_groups.isEmpty()) {
                return null;
            } else {
                // Copies into a TreeNode_Lockable array, which the transferable's constructor
                // takes. The cast relies on the lock and group node types both being
                // TreeNode_Lockable.
                TreeNode_Lockable[] locks_and_groups_array = new TreeNode_Lockable[locks_and_groups.size()];
                for (int i = 0; i < locks_and_groups_array.length; i++) {
                    locks_and_groups_array[i] = (TreeNode_Lockable) locks_and_groups.get(i);
                }

                try {
                    // The constructor may throw ClassNotFoundException, presumably while building
                    // its flavors. In that case the drag is cancelled with null.
                    return new TreeNodeLocks_Transferable(locks_and_groups_array);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Remove dragged data if successfully dropped.
     * @param c JComponent
     * @param data Transferable
     * @param action int
     * @see Transferable importData(JComponent c, Transferable t)
     */
    @Override
    protected void exportDone(JComponent c, Transferable data, int action) {
        // Removal happens only when the drop was a MOVE. A COPY leaves the source groups
        // unchanged.
        if (action == MOVE) {
            try {
                TreeNode_Lock[] locks = (TreeNode_Lock[]) data.getTransferData(new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=\"" +
                        TreeNode_Lock[].class.getName() +
                        "\""));
                JTree_LockGroups tlc = (JTree_LockGroups) c;

                // These two arrays run in parallel: index i holds a lock ID and the ID of the
                // group it is removed from.
                int[] locks_arr = new int[locks.length];
                int[] lockGr_IDs = new int[locks.length];
                for (int i = 0; i < locks.length; i++) {
                    locks_arr[i] = locks[i].getLock().get_ID();
                    // Each lock's parent node is cast to TreeNode_LockGroup, so every dragged lock
                    // must sit directly under a group node.
                    lockGr_IDs[i] = ((TreeNode_LockGroup) locks[i].getParent()).getLockGroup().get_ID();
                }

                // One call removes every pair. For example, lock IDs {4, 9} with group IDs {2, 2}
                // remove both locks from group 2.
                handler.delete_members_from_lockgroup(lockGr_IDs, locks_arr);

            } catch (UnsupportedFlavorException ufe) {
                // Errors are printed and swallowed, so a failed removal leaves the tree as it was
                // without telling the user.
                ufe.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
