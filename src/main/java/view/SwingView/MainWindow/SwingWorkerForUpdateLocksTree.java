/*
 * Rebuilds the locks tree in the background from the controller's lock list, optionally narrowed
 * by a search text. The text is set as a lock filter only for the fetch and is cleared afterwards,
 * and the finished tree model is handed to the JTree on the event thread.
 */
package view.SwingView.MainWindow;

import interfaces.Controllable_1_8;
import interfaces.container.Lock;

import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

class SwingWorkerForUpdateLocksTree extends SwingWorker<Void, Object> {

    private String str_to_searsh;
    private boolean searsh;
    private Controllable_1_8 my_control;
    private String tree_root_name;
    private JTree JTree_Locks;
    private String empty_node;

    public SwingWorkerForUpdateLocksTree(String str_to_searsh, boolean searsh, Controllable_1_8 control, String tree_root_name, String empty_node, JTree JTree_Locks) {
        this.str_to_searsh = str_to_searsh;
        this.searsh = searsh;
        this.my_control = control;
        this.tree_root_name = tree_root_name;
        this.empty_node = empty_node;
        this.JTree_Locks = JTree_Locks;


    }

    @Override
    protected Void doInBackground() throws Exception {
        List locksList = null;
        //search
        if (searsh && str_to_searsh.length() > 0) {
            StringTokenizer st = new StringTokenizer(str_to_searsh);
            str_to_searsh = "";
            if (st.hasMoreElements()) {
                str_to_searsh += st.nextToken();
            }
            while (st.hasMoreElements()) {
                str_to_searsh += " " + st.nextToken();
            }
            str_to_searsh = "%" + str_to_searsh + "%";
            my_control.set_lock_filter(false, null, str_to_searsh, null, null, null, null, null, null, null, null, null);
        }
        locksList = my_control.get_list_of_locks(false);
        // After wrapping, the text is at least two characters long, so this reset runs exactly
        // when the filter was set above and never for an empty search.
        if (searsh && str_to_searsh.length() > 1) {
            my_control.set_lock_filter(false, null, null, null, null, null, null, null, null, null, null, null);
        }

        // A null list leaves the tree's current model in place.
        if (locksList != null) {
            DefaultMutableTreeNode AllLocksTreeRoot = new DefaultMutableTreeNode(tree_root_name);
            DefaultTreeModel AllLocksTreeModel = new DefaultTreeModel(AllLocksTreeRoot);
            if (!locksList.isEmpty()) {
                DefaultMutableTreeNode lock;
                for (int i = 0; i < locksList.size(); i++) {
                    Lock myLock = (Lock) locksList.get(i);
                    // Each lock node also carries the vds value from a separate addinfo lookup per
                    // lock.
                    lock = new TreeNode_Lock(myLock, my_control.get_locks_addinfo(myLock.get_ID()).getVds());
                    AllLocksTreeModel.insertNodeInto(lock, AllLocksTreeRoot, AllLocksTreeRoot.getChildCount());
                }
            } else {
                // An empty result still shows the root with one placeholder node labelled
                // empty_node.
                AllLocksTreeModel.insertNodeInto(new EmptyNode(empty_node), AllLocksTreeRoot, AllLocksTreeRoot.getChildCount());
            }
            // the filled model is shown on the event thread
            SwingUtilities.invokeAndWait(() -> JTree_Locks.setModel(AllLocksTreeModel));
        }
        return null;
    }
}
