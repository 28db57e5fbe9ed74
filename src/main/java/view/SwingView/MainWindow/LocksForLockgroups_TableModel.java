/*
 * Swing table model listing each lock group with its locks, one row per lock. The constructor
 * flattens the group-to-lock-ID map into two parallel lists, lockgroup_IDs and row_nrs, holding
 * the group ID and the position within that group's lock list. It then sorts the caller's group
 * and lock lists in place by ID, so getValueAt can binary-search them to turn IDs back into names.
 * A group with no locks still gets one row, shown with a localized "none" placeholder.
 */
package view.SwingView.MainWindow;

import interfaces.I_Lock;
import interfaces.I_LockGroup;
import interfaces.container.Lock;
import interfaces.container.LockGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

public class LocksForLockgroups_TableModel extends AbstractTableModel{
  public static final String ID = "$Id: LocksForLockgroups_TableModel.java 215 2007-07-25 13:27:41Z jdoe $";
  public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ExampleCorp/trunk/NBP/SKM/src/de/examplecorp/SKM/SKM/view/SwingView/MainWindow/LocksForLockgroups_TableModel.java $";
  public static final String REVISION = "$Rev: 215 $";

  /**
   * The lists and the map are kept by reference, not copied, and the two lists are reordered by
   * the constructor's sort.
   */
  private ArrayList<I_Lock> my_locks_list;
  private ArrayList<I_LockGroup> my_lockgroups_list;
  /**
   * Maps a lock group ID to the IDs of its locks, in the order their row numbers follow.
   */
  private Hashtable<Integer, ArrayList<Integer>> my_lockgroups_w_locks;
  /**
   * lockgroup_IDs and row_nrs are parallel: entry k of each describes table row k, so both always
   * have the same length.
   */
  private ArrayList<Integer> lockgroup_IDs;
  private ArrayList<Integer> row_nrs;

  /**
   * Static, so each new instance reloads it with its own locale and every existing instance then
   * uses that last-loaded bundle.
   */
  private static ResourceBundle rbt;

  public LocksForLockgroups_TableModel(ArrayList<I_Lock> locks_list, ArrayList<I_LockGroup> lockgroups_list, Hashtable<Integer, ArrayList<Integer>> lockgroups_w_locks, Locale locale){
    assert(locks_list != null);
    assert(lockgroups_list != null);
    assert(lockgroups_w_locks != null);

    my_locks_list = locks_list;
    my_lockgroups_list = lockgroups_list;
    my_lockgroups_w_locks = lockgroups_w_locks;

    rbt = ResourceBundle.getBundle("view/SwingView/MainWindow/LocksForLockgroups_TableModel",locale);

    I_LockGroup lockgroup;
    ArrayList<Integer> locks;

    // zu jedem Lockgroup alle dazugehoerigen locks heraussuchen und zu spaltenweisen Tabelle
    // moeglichst kompakt  in Form von parallelen ArrayLists speichern
    lockgroup_IDs = new ArrayList<Integer>();
    row_nrs = new ArrayList<Integer>();

    // Rows follow the caller's original group order, because this loop runs before the sort below.
    // For example, group 7 with locks [3, 9] followed by group 8 with none gives lockgroup_IDs [7,
    // 7, 8] and row_nrs [0, 1, 0].
    for (int i = 0; i < lockgroups_list.size(); i++)
    {
      lockgroup = lockgroups_list.get(i);
      int lockgroup_id = lockgroup.get_ID();
      locks = my_lockgroups_w_locks.get(lockgroup_id);
      if (locks != null && locks.size() > 0)
      {
        for (int j = 0; j < locks.size(); j++)
        {
          lockgroup_IDs.add(lockgroup_id);
          row_nrs.add(j);
        }
      }
      else
      {
        lockgroup_IDs.add(lockgroup_id);
        row_nrs.add(0);
      }
    }

    // Listen sortieren, damit die binaere Suche in getValueAt funktioniert
    Collections.sort(my_lockgroups_list, interfaces.container.LockGroup.get_groupID_comparator());
    // Both sorts must use the same comparators as the binary searches in getValueAt, or the
    // lookups return wrong or negative indexes.
    Collections.sort(my_locks_list, interfaces.container.Lock.get_lockID_comparator());
  }


  public int getRowCount()
  {
    return lockgroup_IDs.size();
  }

  public int getColumnCount()
  {
    // lockgroup_name + row_nr + lock_name
    return 3;
  }

  public Object getValueAt(int rowIndex, int columnIndex)
  {
    if (columnIndex == 0)
    {
      // Looks up the row's group by ID in the sorted group list; the ID is expected to be present,
      // since every row ID was taken from this list.
      int index = Collections.binarySearch(my_lockgroups_list
          , lockgroup_IDs.get(rowIndex), LockGroup.get_groupID_comparator());
      I_LockGroup lockgroup = my_lockgroups_list.get(index);
      return lockgroup.get_name();
    }
    else if (columnIndex == 1)
    {
      // Shows the position within the group as one-based, so the stored 0 displays as "1".
      return Integer.toString(row_nrs.get(rowIndex) + 1);
    }
    else if (columnIndex == 2)
    {
      // The stored row number indexes this group's lock ID list; the lock ID is then
      // binary-searched in the sorted lock list to get the lock's name.
      ArrayList<Integer> locks = my_lockgroups_w_locks.get(lockgroup_IDs.get(rowIndex));
      if (locks != null && locks.size() > 0)
      {
        int index = row_nrs.get(rowIndex);
        Integer lock_id = locks.get(index);
        I_Lock lock = my_locks_list.get(Collections.binarySearch(my_locks_list
          , lock_id, Lock.get_lockID_comparator()));
        return lock.get_name();
      }
      else
      {
        // Reached for the single placeholder row of a group without locks.
        return "<" + rbt.getString("none") + ">";
      }
    }
    // Any column index other than 0 to 2 yields null.
    return null;
  }

  /**
   * Column headers are fixed keys, not localized through the bundle.
   */
  public String getColumnName(int column)
  {
    if (column == 0)
    {
      return "lockgroup_name";
    }
    else if (column == 1)
    {
      return "row_nr";
    }
    else if (column == 2)
    {
      return "lock_name";
    }
    return null;
  }

}
