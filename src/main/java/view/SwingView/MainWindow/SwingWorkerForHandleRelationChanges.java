/*
 * Runs in the background and sends the caller's pending permission changes to the controller in a
 * fixed order: deletions, then data updates, then insertions. Each item is removed from its list
 * once its controller call returns, and progress is reported as a share of all items counted at
 * construction. The first failure is printed and rethrown, which ends the run. The failed item,
 * the rest of its list and any later groups stay pending in the caller's lists.
 */
package view.SwingView.MainWindow;

import interfaces.Controllable_1_8;
import interfaces.I_Personable_Lockable_Permission;
import interfaces.container.PersonableIndex;
import interfaces.container.PersonableType;
import interfaces.container.Personable_Lockable_Permission;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingWorker;

class SwingWorkerForHandleRelationChanges extends SwingWorker<Object, Object> {

    /**
     * These are the caller's own list instances, not copies, so removing entries here changes what
     * the caller sees after the worker has run.
     */
    private ArrayList<I_Personable_Lockable_Permission> new_relations;
    private ArrayList<I_Personable_Lockable_Permission> relations_to_delete;
    private ArrayList<I_Personable_Lockable_Permission> relations_data_modified;
    private Controllable_1_8 my_control;
    private PersonableIndex pi;
    /**
     * The total is fixed when the worker is built, so later changes to the lists do not affect it;
     * for example, 2 deletes, 1 update and 1 insert give 4, and progress after the first delete is
     * 1 * 100 / 4 = 25.
     */
    private int max_value;
    private int counter;

    public SwingWorkerForHandleRelationChanges(ArrayList<I_Personable_Lockable_Permission> new_relations, ArrayList<I_Personable_Lockable_Permission> relations_to_delete, ArrayList<I_Personable_Lockable_Permission> relations_data_modified, Controllable_1_8 control, PersonableIndex index) {
        this.new_relations = new_relations;
        this.relations_to_delete = relations_to_delete;
        this.relations_data_modified = relations_data_modified;
        this.my_control = control;
        this.pi = index;
        max_value = new_relations.size() + relations_to_delete.size() + relations_data_modified.size();
        counter = 0;
    }

    @Override
    protected Object doInBackground() throws Exception {
        // Deletes and updates are sent with type code 1, while inserts are sent with the index
        // passed to the constructor instead.
        PersonableType pt = PersonableType.getInstance((byte) 1);
        if (relations_to_delete.size() > 0) {
            for (Iterator it = relations_to_delete.iterator(); it.hasNext();) {
                Personable_Lockable_Permission permission = (Personable_Lockable_Permission) it.next();
                try {
                    my_control.delete_personable_lockable_permission(pt, permission);
                    // The item is removed only after the controller call succeeds, so an exception
                    // leaves it and every later item in the list.
                    it.remove();
                    counter++;
                    setProgress(counter * 100 / max_value);
                } catch (Exception exc) {
                    exc.printStackTrace();
                    // Rethrowing makes the worker fail, so the update and insert groups are not
                    // processed after a failed delete.
                    throw exc;
                }
            }
            relations_to_delete.clear();
        }
        if (relations_data_modified.size() > 0) {
            for (Iterator it = relations_data_modified.iterator(); it.hasNext();) {
                Personable_Lockable_Permission permission = (Personable_Lockable_Permission) it.next();
                try {
                    my_control.update_personable_lockable_permission(pt, permission);
                    it.remove();
                    counter++;
                    setProgress(counter * 100 / max_value);
                } catch (Exception exc) {
                    exc.printStackTrace();
                    throw exc;
                }
            }
            relations_data_modified.clear();
        }
        // Insertions run last, after every deletion and update has gone through.
        if (new_relations.size() > 0) {
            for (Iterator it = new_relations.iterator(); it.hasNext();) {
                Personable_Lockable_Permission permission = (Personable_Lockable_Permission) it.next();
                try {
                    my_control.insert_personable_lockable_permission(pi, permission);
                    it.remove();
                    counter++;
                    setProgress(counter * 100 / max_value);
                } catch (Exception exc) {
                    exc.printStackTrace();
                    throw exc;
                }
            }
            new_relations.clear();
        }
        return null;
    }
}
