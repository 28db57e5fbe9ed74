/*
 * Holds an ordered list of Lock objects as table rows, with column 0 showing the 1-based row
 * number and column 1 the lock name. Rows can be looked up by lock ID, fetched, removed, or added
 * with optional re-sorting by name. None of these methods fire table events, so callers must
 * notify the table after a change.
 */
package view.SwingView.Alarm;

import interfaces.container.Lock;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for the JTable_Locks.
 *
 */

public class Locks_TableModel extends AbstractTableModel {
	
	public final static String ID = "$Id: Locks_TableModel.java 237 2007-12-17 13:45:02Z devuser2 $";
	public final static String HEAD_URL = "$HeadURL: file:///mnt/samba/fileserver/devuser1/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/Alarm/Locks_TableModel.java $";
	public final static String REVISION = "$Rev: 237 $";
	
	//--- Variables, Konstanten, ... ------------------------

	protected ArrayList locks;

	//--- Konstruktor ----------------------------------------------------------------

	public Locks_TableModel() {
		locks = new ArrayList();
	}

	//--- getValueAt -----------------------------------------------------------------

	public Object getValueAt(int rowIndex, int columnIndex) {
		if (columnIndex == 0) {
			// The number comes from the index, so row 0 shows "1"; after a sort or a removal the
			// numbers follow the new order.
			return Integer.toString(rowIndex + 1);
		} else if (columnIndex == 1) {
			return ((Lock) locks.get(rowIndex)).get_name();
		}
		return null;
	}

	//--- getRowCount ----------------------------------------------------------------

	public int getRowCount() {
		return locks.size();
	}

	//--- getColumnCount -------------------------------------------------------------

	public int getColumnCount() {
		return 2;
	}

	//--- init -----------------------------------------------------------------------

	public void init(ArrayList locks) {
		// The given list is used directly rather than copied, so later changes the caller makes to
		// it show up in the table.
		this.locks = locks;
	}

	//--- get_locks ----------------------------------------------------------------
	public ArrayList get_locks() {
		// Returns a shallow copy: reordering the copy leaves the model alone, but the Lock objects
		// themselves are shared.
		return (ArrayList) locks.clone();
	}

	//--- get_row_nr -----------------------------------------------------------------------	
	/**
	 * This method delivers the row number for the asked lock ID. 
	 * If the lock ID is unknown -1 is delivert.
	 * 
	 * @param lock_id 
	 * @return row number
	 */
	public int get_row_nr(int lock_id) {
		// A linear search that returns the first row whose lock has the ID, or -1 after scanning
		// all rows.
		for (int i = 0; i < locks.size(); i++) {
			if (((Lock) locks.get(i)).get_ID() == lock_id) {
				return i;
			}
		}
		return -1;
	}

	//--- get_lock -----------------------------------------------------------------

	public Lock get_lock(int index) {
		// This check only runs with assertions enabled; otherwise an out-of-range index fails
		// inside ArrayList.get.
		assert (index > -1) && (index < locks.size());
		return (Lock) locks.get(index);
	}

	//--- remove_lock -------------------------------------------------------------------
	public void remove_lock(int index) {
		assert (index > -1) && (index < locks.size());
		locks.remove(index);
	}

	//--- add_lock ---------------------------------------------------------------------

	public void add_lock(Lock lock, boolean sort) {
		assert lock != null;
		locks.add(lock);
		if (sort) {
			// Re-sorts the whole list by name; with sort false, the new lock stays at the end.
			Collections.sort(locks, Lock.get_lockName_comparator());
		}
	}

}
