/*
 * Turns a protocol's entries into a six-column Swing table that can be sorted by entry index or by
 * person name. The constructor loads localized placeholder labels, plus persons, keys, codes and
 * combicodes from the controller, into lookup tables keyed by ID. init then swaps in a protocol's
 * entries, and getValueAt resolves each entry's IDs through those tables into display text. Header
 * clicks from a JTableHeaderWithMouseListener reach actionPerformed, which resorts the rows and
 * records the choice so that a later init reapplies a person-name sort.
 */
package view.SwingView.ProtocolHandling;

import exceptions.ModelException;

import interfaces.Controllable_1_6;
import interfaces.I_Date;
import interfaces.I_Time;
import interfaces.container.Medium;
import interfaces.container.Person;
import interfaces.container.Protocol;
import interfaces.container.Protocol_Entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

import view.SwingView.JTableHeaderWithMouseListener;

public class Protocol_TableModel extends AbstractTableModel implements
		ActionListener {

	public static final String ID = "$Id: Protocol_TableModel.java 225 2007-09-12 11:16:41Z developer $";

	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ExampleProject/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/ProtocolHandling/Protocol_TableModel.java $";

	public static final String REVISION = "$Rev: 225 $";

	private static final int SORT_BY_INDEX = 1;

	private static final int SORT_BY_PERSON_NAME = 2;

	/**
	 * Holds SORT_BY_INDEX or SORT_BY_PERSON_NAME; it starts as SORT_BY_INDEX and only
	 * actionPerformed changes it.
	 */
	private int sort_by;

	private ArrayList my_protocol;

	private Controllable_1_6 my_controll;

	private Hashtable persons_list;

	/**
	 * Access keys and master keys share this one map keyed by medium ID, so a later put with the
	 * same ID replaces the earlier medium.
	 */
	private Hashtable keys_list;

	private Hashtable code_list;

	private Hashtable combicode_list;

	/**
	 * These labels are static, so each constructor call overwrites them for every instance with
	 * text for its own locale.
	 */
	private static String LANGUAGE;

	private static String UNDIFINED;

	private static String MASTERKEY;

	private static String UNKNOWN;

	private static String KEY_TRANSPONDER;

	private static String CODE;

	private static String COMBICODE;

	public Protocol_TableModel(Controllable_1_6 c) throws ModelException {
		super();
		assert (c != null);
		my_controll = c;
		// The language comes from the controller's "language" property, falling back to the JVM's
		// user.language and then to "de".
		Locale locale = new Locale(c.getSKMProperty("language", System
				.getProperty("user.language", "de")));
		ResourceBundle rbt = ResourceBundle.getBundle(
				"view/SwingView/ProtocolHandling/Protocol_TableModel", locale);
		LANGUAGE = locale.getLanguage();
		// Each bundle text is wrapped in angle brackets, so a text such as undefined displays as
		// <undefined>.
		UNDIFINED = "<" + rbt.getString("undefined") + ">";
		MASTERKEY = "<" + rbt.getString("masterkey") + ">";
		UNKNOWN = "<" + rbt.getString("unknown") + ">";
		KEY_TRANSPONDER = "<" + rbt.getString("key_transponder") + ">";
		CODE = "<" + rbt.getString("code") + ">";
		COMBICODE = "<" + rbt.getString("combicode") + ">";

		ArrayList temp = c.get_list_of_persons();
		persons_list = new Hashtable();
		int i;
		for (i = 0; i < temp.size(); i++) {
			Person p = (Person) temp.get(i);
			persons_list.put(new Integer(p.get_ID()), p);
		}

		temp = c.get_list_of_access_keys(true, true, true, (byte) 1);
		keys_list = new Hashtable();
		for (i = 0; i < temp.size(); i++) {
			Medium m = (Medium) temp.get(i);
			keys_list.put(new Integer(m.get_id()), m);
		}

		// Master keys are added to keys_list, so column 3 finds both kinds through one lookup for
		// medium types 2 and 3.
		temp = c.get_list_of_master_keys((byte) 1);
		for (i = 0; i < temp.size(); i++) {
			Medium m = (Medium) temp.get(i);
			keys_list.put(new Integer(m.get_id()), m);
		}

		temp = c.get_list_of_access_codes(true, true, true, (byte) 1);
		code_list = new Hashtable();
		for (i = 0; i < temp.size(); i++) {
			Medium m = (Medium) temp.get(i);
			code_list.put(new Integer(m.get_id()), m);
		}

		temp = c.get_list_of_access_combicodes(true, true, true, (byte) 1);
		combicode_list = new Hashtable();
		for (i = 0; i < temp.size(); i++) {
			Medium m = (Medium) temp.get(i);
			combicode_list.put(new Integer(m.get_id()), m);
		}

		my_protocol = new ArrayList();
		sort_by = SORT_BY_INDEX;
	}

	/**
	 * Replaces the rows with the protocol's entries, or an empty list for null, and then notifies
	 * the table. Only a person-name order is reapplied here; under SORT_BY_INDEX the rows keep the
	 * protocol's own order.
	 */
	public void init(Protocol protocol) {
		if (protocol != null)
			my_protocol = protocol.get_entrys();
		else
			my_protocol = new ArrayList();

		if (sort_by == SORT_BY_PERSON_NAME)
			Collections.sort(my_protocol, Protocol_Entry
					.get_personName_comparator(persons_list));

		fireTableDataChanged();
	}

	/**
	 * Returns null instead of throwing when the list is empty or the index lies outside 0 to
	 * size-1.
	 */
	public Protocol_Entry get_protocol_entry(int index) {
		if (my_protocol != null && my_protocol.size() > 0 && index > -1
				&& index < my_protocol.size()) {
			return (Protocol_Entry) my_protocol.get(index);
		} else
			return null;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		Protocol_Entry entry = (Protocol_Entry) my_protocol.get(rowIndex);
		if (entry != null) {
			// The displayed row number is the entry's index plus one, so index 0 shows as 1.
			if (columnIndex == 0) // Index / Reihenfolge
				return Integer.toString(entry.get_index() + 1);
			else if (columnIndex == 1) { // Datum-Zeit
				I_Date date = entry.getDate();
				I_Time time = entry.getTime();
				return (date == null) ? UNDIFINED : date.toString() + " / "
						+ time.toString();
			} else if (columnIndex == 2) { // Person
				// Person ID 0 shows the master-key label. A positive ID not found in persons_list,
				// or any negative ID, ends at UNKNOWN; for example, ID 7 with no loaded person
				// shows <unknown>.
				if (entry.get_person_id() > 0) {
					Object o = persons_list
							.get(new Integer(entry.get_person_id()));
					if (o != null) {
						Person p = (Person) o;
						return p.get_name() + ", " + p.get_vorname();
					}
				} else if (entry.get_person_id() == 0)
					return MASTERKEY;
				return UNKNOWN;
			} else if (columnIndex == 3) { // Medium
				// medium types: 2, 3 = keys; 4 = code; 5, 6 = combicode
				if (entry.getMediumID() > 0 && entry.getMediumType() != null) {
					// The medium type decides which lookup table is searched. A medium that is not
					// found there, any other type, or an ID of zero or less falls through to
					// UNKNOWN.
					if ((entry.getMediumType().get() == 2)
							|| entry.getMediumType().get() == 3) {
						Object o = keys_list
								.get(new Integer(entry.getMediumID()));
						if (o != null)
							return ((Medium) o).get_name();
					} else if (entry.getMediumType().get() == 4) {
						Object o = code_list.get(new Integer(entry
								.getMediumID()));
						if (o != null)
							return ((Medium) o).get_name();
					} else if (entry.getMediumType().get() == 5
							|| entry.getMediumType().get() == 6) {
						Object o = combicode_list.get(new Integer(entry
								.getMediumID()));
						if (o != null)
							return ((Medium) o).get_name();
					}
				}
				return UNKNOWN;
			} else if (columnIndex == 4) { // Medien-Art
				// This column needs only the type, not the ID, so it can still name the kind of
				// medium while column 3 shows UNKNOWN.
				if (entry.getMediumType() != null) {

					if (entry.getMediumType().get() == 2
							|| entry.getMediumType().get() == 3) {
						return KEY_TRANSPONDER;
					} else if (entry.getMediumType().get() == 4) {
						return CODE;
					} else if (entry.getMediumType().get() == 5
							|| entry.getMediumType().get() == 6) {
						return COMBICODE;
					}
				}
				return UNKNOWN;
			} else if (columnIndex == 5) { // Aktion
				// The event text is localized with the language code saved from the constructor's
				// locale.
				return entry.get_event().toLocalizedString(LANGUAGE);
			}
		}
		return null;
	}

	public int getRowCount() {
		return my_protocol.size();
	}

	public int getColumnCount() {
		// Six columns, matching indexes 0 to 5 as handled by getValueAt and getColumnName.
		return 6;
	}

	public void actionPerformed(ActionEvent event) {
		if (event.getSource() instanceof JTableHeaderWithMouseListener) {
			// Action command "0" or "1" sorts by index and "2" sorts by person name. Any other
			// command leaves both the row order and sort_by unchanged.
			if (event.getActionCommand().compareTo("0") == 0
					|| event.getActionCommand().compareTo("1") == 0) {
				Collections.sort(my_protocol, Protocol_Entry
						.get_index_comparator());

				sort_by = SORT_BY_INDEX;
				fireTableDataChanged();
			} else if (event.getActionCommand().compareTo("2") == 0) {
				Collections.sort(my_protocol, Protocol_Entry
						.get_personName_comparator(persons_list));

				sort_by = SORT_BY_PERSON_NAME;
				fireTableDataChanged();
			}
		}
	}

	public String getColumnName(int column) {
		// These names are fixed identifiers, not resource-bundle texts; any column outside 0 to 5
		// gets null.
		if (column == 0)
			return "row_nr";
		else if (column == 1)
			return "data_time";
		else if (column == 2)
			return "person_name";
		else if (column == 3)
			return "medium_name";
		else if (column == 4)
			return "medium_art";
		else if (column == 5)
			return "action_description";

		return null;
	}
}
