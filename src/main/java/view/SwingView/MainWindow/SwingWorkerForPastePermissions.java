/*
 * Pastes copied lock permissions onto the person shown in the relations table, working off the
 * event thread. The background method first rejects the paste if a lockable with no free memory
 * would need a new entry. It then splits the keys into lockables the person already has and ones
 * to add, and replaces an existing lock group when a new group arrives. Existing entries take the
 * copied week profile, lockdays profile and permanent flag, new entries are built from the copies,
 * and each table change and row selection is pushed to the event thread with invokeAndWait.
 */
package view.SwingView.MainWindow;

import interfaces.I_Lock;
import interfaces.I_Person;
import interfaces.I_Personable_Lockable_Permission;
import interfaces.Lockable;
import interfaces.MediumTypable;
import interfaces.container.LockableIndex;
import interfaces.container.LockableType;
import interfaces.container.Personable_Lockable_Permission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

class SwingWorkerForPastePermissions extends SwingWorker<Object, Object> {

    /**
     * Indexes of the lockables being pasted; each one is looked up in lockables and, for new
     * entries, matched against a key of relations_to_copy.
     */
    private LockableIndex[] keys;
    private Hashtable<LockableIndex, Lockable> lockables;
    private I_Person relations_person;
    private JTable JTable_PersonRelations;
    /**
     * The three change lists are the caller's own lists held by reference, so the additions and
     * removals made here are visible to the caller after the worker runs.
     */
    private ArrayList<I_Personable_Lockable_Permission> new_relations;
    private ArrayList<I_Personable_Lockable_Permission> relations_to_delete;
    private ArrayList<I_Personable_Lockable_Permission> relations_data_modified;
    /**
     * Copied permissions keyed by lockable index; they supply the profile ids, permanent flag and
     * vds that are pasted.
     */
    private Hashtable<LockableIndex, Personable_Lockable_Permission> relations_to_copy;

    public SwingWorkerForPastePermissions(LockableIndex[] keys, Hashtable<LockableIndex, Lockable> lockables, I_Person relations_person, JTable JTable_PersonRelations, ArrayList<I_Personable_Lockable_Permission> new_relations, ArrayList<I_Personable_Lockable_Permission> relations_to_delete, ArrayList<I_Personable_Lockable_Permission> relations_data_modified, Hashtable<LockableIndex, Personable_Lockable_Permission> relations_to_copy) {
        this.keys = keys;
        this.lockables = lockables;
        this.relations_person = relations_person;
        this.JTable_PersonRelations = JTable_PersonRelations;
        this.new_relations = new_relations;
        this.relations_to_delete = relations_to_delete;
        this.relations_data_modified = relations_data_modified;
        this.relations_to_copy = relations_to_copy;
    }

    @Override
    protected Object doInBackground() throws Exception {
        // The cast requires the table to use a PersonRelations_TableModel; any other model fails
        // with a ClassCastException before anything is changed.
        PersonRelations_TableModel tm = (PersonRelations_TableModel) JTable_PersonRelations.getModel();
        ArrayList<I_Personable_Lockable_Permission> current_permissions = tm.get_permissions();
        ArrayList<LockableIndex> already_assigned_lockables = new ArrayList<LockableIndex>();
        ArrayList<LockableIndex> lockables_to_assign = new ArrayList<LockableIndex>();
        // The binarySearch calls below pass a LockableIndex key against lists of permissions with
        // this comparator, and a binary search is only valid on a list sorted by the same
        // comparator, hence this sort and the later ones.
        Comparator comparator = Personable_Lockable_Permission.get_lockableIndex_Comparator();
        Collections.sort(current_permissions, comparator);
        // Row of the first type-2 permission or -1; it is computed once, before any row is
        // removed.
        int already_related_group_row_nr = person_have_permission_w_lockgroup(tm.get_permissions());
        // All keys are checked before any change list or row is touched: the name of the first
        // lockable with zero free memory that the person does not already have is returned, so a
        // non-null result means the paste was rejected.
        for (int i = 0; i < keys.length; i++) {
            Lockable lockable = (Lockable) lockables.get(keys[i]);
            if (lockable.get_amount_free_memory() == 0 && Collections.binarySearch(current_permissions, keys[i], comparator) < 0) {
                return lockable.get_name();
            }
        }
        //search assigned lockables
        for (int i = 0; i < keys.length; i++) {
            // A non-negative search result means the person already has this lockable; such
            // entries are updated in place later instead of being added.
            if (Collections.binarySearch(current_permissions, keys[i], comparator) > -1) {
                already_assigned_lockables.add(keys[i]);
            } else {
                // A type-2 key arriving while the person already has a type-2 entry replaces that
                // entry rather than adding a second one.
                if (keys[i].get_type().get_type() == 2 && already_related_group_row_nr >= 0) {
                    //remove already related lockgroup and replace it with new lockgroup
                    I_Personable_Lockable_Permission p = tm.get_permission(already_related_group_row_nr);
                    // A positive id marks a stored permission: it is queued for deletion and any
                    // pending modification of it, matched by lockable id, is dropped.
                    if (p.get_id() > 0) {
                        relations_to_delete.add(p);
                        for (int j = 0; j < relations_data_modified.size(); j++) {
                            if (relations_data_modified.get(j).get_lockable_id() == p.get_lockable_id()) {
                                relations_data_modified.remove(j);
                                break;
                            }
                        }
                    } else {
                        // Otherwise the entry was only added in this session, so it is taken out
                        // of new_relations, matched by lockable name, and nothing needs deleting.
                        for (int j = 0; j < new_relations.size(); j++) {
                            if (new_relations.get(j).get_lockable_name().compareTo(p.get_lockable_name()) == 0) {
                                new_relations.remove(j);
                                break;
                            }
                        }
                    }
                    // invokeAndWait blocks until the row is removed on the event thread, so later
                    // row numbers already reflect the removal.
                    SwingUtilities.invokeAndWait(() -> tm.remove_permission(already_related_group_row_nr));
                    lockables_to_assign.add(keys[i]);
                } else {
                    lockables_to_assign.add(keys[i]);
                }
            }
        }
        ArrayList<Integer> rows_to_select = new ArrayList<Integer>();
        if (already_assigned_lockables.size() > 0) {
            // Sorted for the binary searches below; new_relations is searched first, then
            // relations_data_modified, then the table's own list.
            Collections.sort(new_relations, comparator);
            Collections.sort(relations_data_modified, comparator);
            for (int i = 0; i < already_assigned_lockables.size(); i++) {
                // The copied permission whose week profile, lockdays profile and permanent flag
                // overwrite the existing entry.
                I_Personable_Lockable_Permission permission = relations_to_copy.get(already_assigned_lockables.get(i));
                int index = Collections.binarySearch(new_relations, already_assigned_lockables.get(i), comparator);
                if (index >= 0) {
                    I_Personable_Lockable_Permission permission_to_set = new_relations.get(index);
                    permission_to_set.set_weekprofile_id(permission.get_week_profile_id());
                    permission_to_set.set_lockdays_profile_id(permission.get_lockdays_profile_id());
                    permission_to_set.set_permanent(permission.is_permanennt());
                    rows_to_select.add(new Integer(tm.get_row_nr(permission_to_set.get_index())));
                } else {
                    index = Collections.binarySearch(relations_data_modified, already_assigned_lockables.get(i), comparator);
                    if (index >= 0) {
                        I_Personable_Lockable_Permission permission_to_set = relations_data_modified.get(index);
                        permission_to_set.set_weekprofile_id(permission.get_week_profile_id());
                        permission_to_set.set_lockdays_profile_id(permission.get_lockdays_profile_id());
                        permission_to_set.set_permanent(permission.is_permanennt());
                        rows_to_select.add(new Integer(tm.get_row_nr(permission_to_set.get_index())));
                    } else {
                        // Found only in the table's list: after the update it is appended to
                        // relations_data_modified so the change is recorded as a modification.
                        index = Collections.binarySearch(current_permissions, already_assigned_lockables.get(i), comparator);
                        if (index >= 0) {
                            I_Personable_Lockable_Permission permission_to_set = current_permissions.get(index);
                            permission_to_set.set_weekprofile_id(permission.get_week_profile_id());
                            permission_to_set.set_lockdays_profile_id(permission.get_lockdays_profile_id());
                            permission_to_set.set_permanent(permission.is_permanennt());
                            relations_data_modified.add(permission_to_set);
                            rows_to_select.add(Integer.valueOf(tm.get_row_nr(permission_to_set.get_index())));
                        }
                    }
                }

            }
            // One data-changed event repaints all updated rows at once.
            SwingUtilities.invokeAndWait(tm::fireTableDataChanged);
        }
        int start_select_index;
        if (lockables_to_assign.size() > 0) {
            MediumTypable mt = relations_person.get_medium_type();
            // Medium types 0, 1 and 4 make new entries non-permanentable; any other type allows
            // it.
            boolean permanentable = mt.get() != 4 && mt.get() != 1 && mt.get() != 0;
            Collections.sort(lockables_to_assign, Personable_Lockable_Permission.get_lockableNames_comparator(lockables));
            // New rows start at the current row count; this index later selects exactly the added
            // rows.
            start_select_index = tm.getRowCount();
            for (int i = 0; i < lockables_to_assign.size(); i++) {
                Lockable lockable = (Lockable) (lockables.get(lockables_to_assign.get(i)));
                // An I_Lock gets lockable type 1, any other lockable type 2.
                LockableType type = (lockable instanceof I_Lock) ? LockableType.getInstance((byte) 1) : LockableType.getInstance((byte) 2);
                @SuppressWarnings(value = "unchecked")
                LockableIndex li = new LockableIndex(lockable.get_ID(), type);
                // Scans the copy table for a key equal to the rebuilt index and stops at the
                // match, so a copied entry must exist for every pasted lockable.
                Enumeration en = relations_to_copy.keys();
                Object _key = null;
                while (en.hasMoreElements()) {
                    _key = en.nextElement();
                    if (li.equals(_key)) {
                        break;
                    }
                }
                I_Personable_Lockable_Permission permission = relations_to_copy.get(_key);
                // Id -1 marks the entry as not yet stored, which the id > 0 test above relies on;
                // name, time functions and EMA compatibility come from the lockable, profiles,
                // permanent flag and vds from the copy.
                Personable_Lockable_Permission permission_to_set = new Personable_Lockable_Permission(-1, new LockableIndex(lockable.get_ID(), type), lockable.get_name(), lockable.has_timefunktions(), permission.get_week_profile_id(), permission.get_lockdays_profile_id(), lockable.isEMAcompatible(), permanentable, permission.is_permanennt(), permission.get_lockable_vds());
                new_relations.add(permission_to_set);
                SwingUtilities.invokeAndWait(() -> tm.add_permission(permission_to_set));
                // Progress stays below 100 inside the loop: with 4 lockables it reports 0, 25, 50
                // and 75.
                setProgress(i * 100 / lockables_to_assign.size());
            }
            SwingUtilities.invokeAndWait(tm::fireTableDataChanged);
            // Every row from start_select_index to the end is new, so all of them are queued for
            // selection.
            for (int i = start_select_index; i < tm.getRowCount(); i++) {
                rows_to_select.add(Integer.valueOf(i));
            }
        }
        // With nothing updated or added the selection is cleared; otherwise each collected row is
        // added to the selection on the event thread.
        if (already_assigned_lockables.size() == 0 && lockables_to_assign.size() == 0) {
            SwingUtilities.invokeAndWait(JTable_PersonRelations.getSelectionModel()::clearSelection);
        } else {
            ListSelectionModel sm = JTable_PersonRelations.getSelectionModel();
            if (rows_to_select.size() > 0) {
                for (int i = 0; i < rows_to_select.size(); i++) {
                    int row_nr = rows_to_select.get(i).intValue();
                    SwingUtilities.invokeAndWait(() -> sm.addSelectionInterval(row_nr, row_nr));
                }
            }
        }
        return null;
    }

    /**
     * Returns the index of the first permission with lockable type 2, or -1 when the list is null,
     * empty or has none; the caller uses it as a table row.
     */
    private int person_have_permission_w_lockgroup(ArrayList<I_Personable_Lockable_Permission> permissions) {
        if (permissions != null && permissions.size() > 0) {
            for (int i = 0; i < permissions.size(); i++) {
                if (permissions.get(i).get_lockable_type().get_type() == 2) {
                    return i;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }
}
