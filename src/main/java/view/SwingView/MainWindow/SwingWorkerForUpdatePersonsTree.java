/*
 * Rebuilds the persons tree in the background from the controller's person list, optionally
 * narrowed by a search text. The normalized text is set as a person filter just for the fetch and
 * cleared afterwards. When no mandant is open, the tree shows only a placeholder node. The
 * finished model is given to the JTree on the event thread, so the visible tree changes only once
 * the model is complete.
 */
package view.SwingView.MainWindow;

import exceptions.ModelException;

import interfaces.Controllable;
import interfaces.container.Person;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

class SwingWorkerForUpdatePersonsTree extends SwingWorker<Object, Object> {

    private String str_to_searsh;
    private boolean searsh;
    private Controllable my_control;
    private String tree_root_name;
    private JTree JTree_Persons;
    private String empty_node;
    private Locale locale;

    public SwingWorkerForUpdatePersonsTree(String str_to_searsh, boolean searsh, Controllable control, String tree_root_name, String empty_node, JTree JTree_Persons, Locale locale) {
        this.str_to_searsh = str_to_searsh;
        this.searsh = searsh;
        my_control = control;
        this.tree_root_name = tree_root_name;
        this.empty_node = empty_node;
        this.JTree_Persons = JTree_Persons;
        this.locale = locale;
    }

    @Override
    protected Object doInBackground() throws Exception {
        List personsList = null;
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
            // The same pattern goes into eleven of the thirteen text slots; the two slots after
            // the first four stay null.
            my_control.set_person_filter(
                    false,
                    str_to_searsh,
                    str_to_searsh,
                    str_to_searsh,
                    str_to_searsh,
                    null,
                    null,
                    str_to_searsh,
                    str_to_searsh,
                    str_to_searsh,
                    str_to_searsh,
                    str_to_searsh,
                    str_to_searsh,
                    str_to_searsh);
        }
        // Without an opened mandant no query is made, and the empty list leads to the placeholder
        // node.
        if (my_control.mandant_is_opened()) {
            try {
                personsList = my_control.get_list_of_persons();
            } catch (ModelException ex) {
                Logger.getLogger(SwingWorkerForUpdatePersonsTree.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            personsList = new ArrayList<Person>();
        }
        // The wrapped text is at least two characters long, so the filter is cleared exactly when
        // it was set above.
        if (searsh && str_to_searsh.length() > 1) {
            my_control.set_person_filter(
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
        }
        if (personsList != null) {
            DefaultMutableTreeNode AllPersonsTreeRoot = new DefaultMutableTreeNode(tree_root_name);
            DefaultTreeModel AllPersonsTreeModel = new DefaultTreeModel(AllPersonsTreeRoot);
            if (!personsList.isEmpty()) {
                DefaultMutableTreeNode person;
                for (Iterator iterator = personsList.iterator(); iterator.hasNext();) {
                    // Each person node is built with the locale passed to the constructor.
                    person = new TreeNode_Person((Person) iterator.next(), locale);
                    AllPersonsTreeModel.insertNodeInto(person, AllPersonsTreeRoot, AllPersonsTreeRoot.getChildCount());
                }
            } else {
                AllPersonsTreeModel.insertNodeInto(new EmptyNode(empty_node), AllPersonsTreeRoot, AllPersonsTreeRoot.getChildCount());
            }
            // the filled model is shown on the event thread
            SwingUtilities.invokeAndWait(() -> JTree_Persons.setModel(AllPersonsTreeModel));
        }
        return null;
    }
}
