/*
 * Presents a list of combinable entries as a seven-column Swing table: row number, name, key name,
 * masked or plain code, owner, a deactivation checkbox and its date. Edits to the name are passed
 * to the parent window, and are applied to the entry only if it accepts them. Checkbox edits are
 * not written to the entries. They are kept as pending changes keyed by entry id, which overlay
 * the stored values when the table is read, and the whole map is handed to the parent after each
 * edit. init must run before the table is queried.
 */
package view.SwingView;

import interfaces.AccessCombiable;
import interfaces.container.AccessCombicode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.table.AbstractTableModel;

/**
 * Ueber Variable _DEBUG_ kann man das Verhalten der changes und seine
 * Synchronisation mit der Celle verfolgen.
 */
public class Combicode_TableModel extends AbstractTableModel {
	public final static String ID
	= "$Id: Combicode_TableModel.java 225 2007-09-12 11:16:41Z devuser $";
	public final static String HEAD_URL
	= "$HeadURL: file:///J:/SVN_Repository/ProjectRepo/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/Combicode_TableModel.java $";
	public final static String REVISION
	= "$Rev: 225 $";

	// ..........................................................................

	public static boolean _DEBUG_ = false;

	/**
	 * Indexed by code length minus four, so a four-character code shows as four stars and a
	 * five-character code as five.
	 */
	private final static String[] INVISIBLE_CODES = { "****", "*****" };

	// ..........................................................................

	public Combicode_TableModel(CombicodeWindow parent) {
		super();
		this.parent = parent;
	}
	
	/**
	 * The list is stored as given, not copied, so later changes to it show up in the table.
	 */
	public void init(ArrayList<AccessCombiable> combicods_list) {
		this.combis_list = combicods_list;
	}

	// ..........................................................................

	public int getRowCount() {
		return combis_list.size();
	}

	public int getColumnCount() {
		return 7;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		AccessCombiable
		c = (AccessCombiable) combis_list.get(rowIndex);

		Integer key = Integer.valueOf(c.get_id());

		if (columnIndex == 0) {
			return Integer.toString(rowIndex + 1);

		} else if (columnIndex == 1) {
			return c.get_name();

		} else if (columnIndex == 2) {
			return c.get_key_name();

		} else if (columnIndex == 3) {
			// A code shows in clear only when the global flag and the entry's own visibility are
			// both set.
			if ((all_codes_visible == true)
					&& (c.isVisible() == true))
				return c.get_code();
			else
				return INVISIBLE_CODES[c.get_code().length() - 4];

		} else if (columnIndex == 4) {
			return new StringBuilder().append(" ")
			                          .append((c.get_owner() == null) ? ""
					                            : c.get_owner())
			                          .toString();

		} else if (columnIndex == 5) {
			// A pending entry wins over the stored state: a Date means deactivate (true), a null
			// value means activate (false). With no pending entry and no owner the cell is null,
			// which also makes it read-only.
			if (changes.containsKey(key))
				return Boolean.valueOf((changes.get(key) != null) ? true
						                                              : false);
			else if (c.get_owner() != null)
				return Boolean.valueOf(c.is_deactivated());
			else
				// Zuweisung null. Geht, da Boolean Object ist.
				return null;

		} else if (columnIndex == 6) {
			if (changes.containsKey(key)) return (Date) changes.get(key);
			else					               return c.get_deactivated_date();

		} else
			return null;
	}

	public void setValueAt(Object value, int row, int col) {
		if (_DEBUG_)
			System.out.println(value);

		if ( col == 1 ) {
			final String SEPARATOR = " ";
			
			// Splitting on single spaces and rejoining drops leading, trailing and repeated
			// spaces, e.g. "  a   b " becomes "a b".
			StringTokenizer
			st = new StringTokenizer((String) value, SEPARATOR);
			
			String
			ret_str = "";
			
			if ( st.hasMoreElements() )
					 ret_str += st.nextToken(); 
			while ( st.hasMoreElements() ) 
					 ret_str += SEPARATOR + st.nextToken();
			
			AccessCombiable
			c = (AccessCombiable)combis_list.get(row);
	
	    if ( c.get_name().compareTo(ret_str) != 0 ) {
		    // The parent returns 0 on success; only then is the entry's own name changed.
		    if ( parent.change_combicode_name(row,c.get_id(),ret_str) == 0 )
		    	 c.set_name(ret_str);
	    }
		} else if ( col == 5 ) {
			AccessCombiable
			lock    = (AccessCombiable) combis_list.get(row);
			boolean deactivate
			                = ((Boolean) value).booleanValue();

			Integer key     = Integer.valueOf(lock.get_id());

			// Acts only if the request differs from the pending entry or from the stored state, so
			// repeating an unchanged value does nothing.
			if ((changes.containsKey(key)
					&& (changes.get(key) != null != deactivate))
					|| (lock.is_deactivated() != deactivate)) {
				if (changes.containsKey(key))
					changes.remove(key);

				// After the old pending entry is removed, a new one is added only if the request
				// differs from the stored state. For example, checking an active entry stores the
				// current time, and unchecking it again leaves no entry.
				if (deactivate && (!lock.is_deactivated()))
					changes.put(key, Calendar.getInstance().getTime());
				else if (!deactivate && lock.is_deactivated())
					changes.put(key, null);

				fireTableDataChanged();
				// The parent receives the live map, not a copy.
				parent.table_datas_changed(changes);

				if (_DEBUG_) {
					Iterator
					it = changes.entrySet().iterator();

					while (it.hasNext()) {
						Map.Entry
						entry = (Map.Entry) it.next();

						System.out.println((Integer) entry.getKey()
								+ " --> "
								+ (Date) entry.getValue());
					}
				}
			}
		}
	}

	public boolean isCellEditable(int row, int col) {
		// The checkbox is editable exactly when getValueAt gives it a non-null value.
		if (col == 1) {
			return true;
		} else if ((col == 5)
				&& (getValueAt(row, col) != null))
			return true;
		else
			return false;
	}

	public Class getColumnClass(int columnIndex) {
		if (columnIndex == 5)
			return Boolean.class;
		else if (columnIndex == 6)
			return Date.class;
		else if (combis_list.isEmpty() || (getValueAt(0, columnIndex) == null))
			return Object.class;
		else
			return getValueAt(0, columnIndex).getClass();
	}

	// ..........................................................................

	public void set_code_visible(boolean flag) {
		all_codes_visible = flag;
	}

	public void reset_changes() {
		changes.clear();
	}

	public void drop_changes_for(int row_index) {
		AccessCombicode
		c   = (AccessCombicode) combis_list.get(row_index);
		Integer key = Integer.valueOf(c.get_id());
		if (changes.containsKey(key))
			changes.remove(key);
	}

	public int get_combicode_id(int row_index) {
		return ((AccessCombicode) combis_list.get(row_index)).get_id();
	}

	public AccessCombicode get_combicode(int row_index) {
		return (AccessCombicode) combis_list.get(row_index);
	}

	public int get_combicode_index(String name) {
		for ( int i = 0; i < combis_list.size(); i++ )
			if ( ((AccessCombicode) combis_list.get(i)).get_name().compareTo(name)== 0 )
				return i;
			
		// Returns the first exact name match, or -1 if none matches.
		return -1;
	}

	// ..........................................................................

	/**
	 * Enthaelt AccessCombicode Objekte.
	 */
	private ArrayList<AccessCombiable>
	combis_list;

	private boolean    all_codes_visible = false;

	/**
	 * <Integer>  --> Identifiziert Zeile mit id
	 * <Date>     --> new Date(), wenn deactivate
	 * <null>     --> wenn aktivieren
	 */
	private HashMap<Integer,Date>
	changes            = new HashMap<Integer,Date>();

	private CombicodeWindow
	parent;
}
