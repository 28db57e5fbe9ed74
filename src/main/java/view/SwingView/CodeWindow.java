/*
 * Shows a modal dialog that lists access codes in a table and runs in one of two modes. Manage
 * mode lets the user create, rename and delete codes and lock or unlock them; assign mode lists
 * only free codes and hands one chosen code to an AccessMediumAssignerable. The Controllable
 * supplies every code list and carries out every change, and each change is followed by reloading
 * the table and refreshing the main window. Code_TableModel reports pending lock edits through
 * table_datas_changed into changed_data, which commit_changes writes back when the user accepts or
 * confirms on closing. Each constructor must load the static resource bundle before init runs,
 * because init and initComponents read every label from it.
 */
package view.SwingView;

import exceptions.ModelException;

import interfaces.AccessCodeable;
import interfaces.AccessCombiable;
import interfaces.Controllable;
import interfaces.container.AccessCode;
import interfaces.container.AnswerToCheckPrecondition;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;

import view.SwingView.MainWindow.MainWindow_2;

/**
 * The dialog is its own listener for the check boxes, the buttons and the table selection, so
 * every handler branches on the event source or on the action command. atClose serves the window
 * close and the Close and Cancel buttons.
 */
public class CodeWindow extends JDialog implements CloseableWindow,
		ItemListener, ActionListener, ListSelectionListener {
	public static final String ID = "$Id: CodeWindow.java 226 2007-09-13 13:15:54Z devuser $";

	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Vendorix/trunk/NBP/SKM/src/de/vendorix/SKM/SKM/view/SwingView/CodeWindow.java $";

	public static final String REVISION = "$Rev: 226 $";

	/**
	 * Zum ein-bzw. iaussschalten der Debugausgaben.
	 */
	public static boolean _DEBUG_ = false;

	/**
	 * current_mode holds one of these two flags, and the code tests !current_mode to detect assign
	 * mode, so the two values must stay opposite booleans.
	 */
	private static final boolean MANAGE_MODE = true;

	private static final boolean ASSIGN_MODE = false;

	private boolean current_mode;

	/**
	 * Receives tree refreshes and activate_save_widgets(true) after each change is written to the
	 * controller.
	 */
	private MainWindow_2 main_window;

	/**
	 * Only the assign constructor sets this; in manage mode it stays null. Each use sits either
	 * behind the assign-mode test or behind the Assign button, which manage mode hides.
	 */
	private AccessMediumAssignerable medium_assigner;

	/**
	 * Supplies the code lists and performs inserts, renames, revivals, deletions and lock changes.
	 */
	private Controllable my_controll;

	/**
	 * Von Code_TableModel gemeldete Aenderungen der Sperrdaten
	 * (Code-Id -> Datum).
	 */
	private HashMap changed_data;

	/**
	 * Static, so all instances share one bundle; each constructor reloads it for its locale, and a
	 * newer dialog replaces it for any older one still open.
	 */
	private static ResourceBundle rbt;

	/**
	 * Anlegen eines neuen Dialogs, welcher der Verwaltungtable zu dient.
	 * 
	 * @param main_window
	 * @param c
	 * @throws Exception
	 */
	public CodeWindow(MainWindow_2 main_window, Controllable c)
			throws Exception {
		super(main_window, true); // modaler Dialog
		current_mode = MANAGE_MODE;

		// The locale comes from the "language" property, falling back to the JVM's user.language
		// and then to "de"; for example, with no property set and user.language "en" the English
		// bundle is chosen.
		Locale locale = new Locale(c.getSKMProperty("language", System
				.getProperty("user.language", "de")));
		// Must happen before init, because setTitle there and initComponents read their texts from
		// rbt.
		rbt = ResourceBundle.getBundle(
				"view/SwingView/CodeWindow", locale);
		// formatter is static as well; its locale shapes numbers inserted into messages, such as
		// the maximum code count.
		formatter.setLocale(locale);

		init(main_window, c);
		// Initial selections are set before the listeners are attached, so setting them triggers
		// no reload while the table still holds the DefaultTableModel from initComponents, which
		// update_codetable_view would cast to Code_TableModel.
		JCheckBox_View_Assigned_Codes.setSelected(true);
		JCheckBox_View_Assigned_Codes.addItemListener(this);

		JCheckBox_View_Deactivated_Codes.setSelected(true);
		JCheckBox_View_Deactivated_Codes.addItemListener(this);

		JCheckBox_View_FreeCodes.addItemListener(this);

		// Manage mode hides Assign and Cancel, leaving New, Accept, Delete and Close.
		JButton_Assign.setVisible(false);
		JButton_Cancel.setVisible(false);

		// Packs again after hiding buttons; GridBagLayout reserves no space for invisible
		// components.
		pack();
		Code_TableModel tmodel = new Code_TableModel(this);
		// Loads free, assigned and deactivated codes, matching the three filter boxes just
		// selected.
		tmodel.init(my_controll.get_list_of_access_codes(true, true, true,
				(byte) 1));
		JTable_CodeTable.setModel(tmodel);
		Code_ColumnModel cmodel = new Code_ColumnModel(locale);
		JTable_CodeTable.setColumnModel(cmodel);
	}

	/**
	 * Anlegen eines neuen Dialogs, welcher der Zuweisungstable zu dient.
	 * 
	 * @throws Exception
	 */
	public CodeWindow(AccessMediumAssignerable medium_assigner,
			MainWindow_2 main_window, Controllable c) throws Exception {
		super(main_window, true); // modaler Dialog
		// In assign mode, the rename and delete paths also notify medium_assigner.
		current_mode = ASSIGN_MODE;
		this.medium_assigner = medium_assigner;

		Locale locale = new Locale(c.getSKMProperty("language", System
				.getProperty("user.language", "de")));
		rbt = ResourceBundle.getBundle(
				"view/SwingView/CodeWindow", locale);
		formatter.setLocale(locale);

		init(main_window, c);

		// The filter boxes are cleared and locked so only free codes stay listed; FreeCodes was
		// already selected in init and is only disabled here.
		JCheckBox_View_Assigned_Codes.setSelected(false);
		JCheckBox_View_Assigned_Codes.setEnabled(false);

		JCheckBox_View_Deactivated_Codes.setSelected(false);
		JCheckBox_View_Deactivated_Codes.setEnabled(false);

		JCheckBox_View_FreeCodes.setEnabled(false);

		// Assign mode hides Accept and Close, leaving Assign and Cancel.
		JButton_Accept.setVisible(false);
		JButton_Close.setVisible(false);

		// Assign stays disabled until valueChanged sees exactly one selected row.
		JButton_Assign.setEnabled(false);

		pack();
		Code_TableModel tmodel = new Code_TableModel(this);
		// Only free codes are loaded, which is also what update_codetable_view requests later from
		// the locked boxes.
		tmodel.init(my_controll.get_list_of_access_codes(true, false, false,
				(byte) 1));
		JTable_CodeTable.setModel(tmodel);
		Code_ColumnModel cmodel = new Code_ColumnModel(locale);
		JTable_CodeTable.setColumnModel(cmodel);
	}

	/**
	 * Wird von Code_TableModel aufgerufen um sicherzustellen, ob der Benutzer
	 * etwas geändert hat, und wenn ja um was geändert hat.
	 * 
	 * @param changed_data
	 *            HashMap mit PairId <-> Date
	 */
	public void table_datas_changed(HashMap changed_data) {
		// Stores the model's map itself, which commit_changes and atClose read later. Accept is
		// enabled exactly when the map holds at least one pending change.
		this.changed_data = changed_data;

		if (changed_data.isEmpty()) {
			JButton_Accept.setEnabled(false);
		} else {
			JButton_Accept.setEnabled(true);
		}
	}

	/**
	 * Diese Methode ist für Uebergabe der Informationen über die Umbenennung
	 * eines Namens
	 * 
	 * @param index
	 * 		gibt an, an welcher position der umbenannte Code nun steht
	 * @param code_id
	 * 		gibt den Primaerschluessel des Codes
	 * @param new_name
	 * 		gibt den neuen Namen des Codes
	 * @return 0 Code konnte erfolfreich umbenannt werden
	 * 			-1 einige Fehler sind aufgetreten
	 */
	public int change_code_name(int index, int code_id, String new_name) {

		// Any exception from the controller or the model ends in -1 after its stack trace is
		// printed.
		try {
			AnswerToCheckPrecondition atcp = my_controll
					.check_rename_code_precondition(new_name);
			// An empty name is rejected with a warning whatever the precondition answer was.
			if (new_name.compareTo("") == 0) {
				JOptionPane.showMessageDialog(this, rbt
						.getString("message.name_must_be_not_empty.text"), rbt
						.getString("warning.title"),
						JOptionPane.WARNING_MESSAGE);
				return -1;
			}
			// Any nonzero answer blocks the rename: 1004 is shown with the same-name message and
			// every other nonzero value with the generic error message.
			if (atcp.get_answer() != 0) {

				if (atcp.get_answer() == 1004) {
					JOptionPane
							.showMessageDialog(
									this,
									rbt
											.getString("message.code_with_same_name_already_exist.text"),
									rbt.getString("warning.title"),
									JOptionPane.WARNING_MESSAGE);
					return -1;
				}
				
				else {
					JOptionPane.showMessageDialog(this, rbt
							.getString("message.unknown_error_occured.text"),
							rbt.getString("warning.title"),
							JOptionPane.WARNING_MESSAGE);
					return -1;
				}
			}

			
			// Writes the rename, marks data as unsaved and refreshes the persons tree.
			my_controll.rename_code(code_id, new_name);
			main_window.activate_save_widgets(true);
			main_window.update_persons_tree();
			// In assign mode, the code object of that table row gets the new name in place and is
			// passed to medium_assigner, so index must be the row's current model index.
			if (!current_mode) {
				AccessCode c = ((Code_TableModel) JTable_CodeTable
						.getModel()).get_code(index);
				c.set_name(new_name);
				medium_assigner.access_medium_renamed(c);
			}
			return 0;

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Handling, welcher von getroffener Auswahl der Wahlbox von benutzer oder
	 * vom Programm selber initiiert wird.
	 * 
	 * @param e
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		// Wenn ein CellEditor gerade am arbeiten ist, sollte dieser zuerst mit
		// seiner Arbeit fertig machen
		JTable_CodeTable.editingStopped(new ChangeEvent(this));
		Object source = e.getItemSelectable();
		// The code-values box only changes how column two is shown; the three filter boxes reload
		// the list.
		if (source == JCheckBox_View_CodeValues) {
			// Die Werte in Spalte zwei sind nun maskiert oder sichtbar
			// gemacht
			int[] selected_rows = JTable_CodeTable.getSelectedRows();
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// Das Modell wird sofort informiert, dass Werte in
				// Spalte zwei
				// sichtbar sein sollen und die Tabelle wird neu
				// gezeichnet
				((Code_TableModel) JTable_CodeTable.getModel())
						.set_code_visible(true);

			} else {
				// Das Modell wird sofort informiert, dass Werte in
				// Spalte zwei
				// unsichtbar sein sollen und die Tabelle wird neu
				// gezeichnet
				((Code_TableModel) JTable_CodeTable.getModel())
						.set_code_visible(false);
			}
			((AbstractTableModel) JTable_CodeTable.getModel())
					.fireTableDataChanged();
			ListSelectionModel sm = JTable_CodeTable.getSelectionModel();
			for (int i = 0; i < selected_rows.length; i++) {
				sm.addSelectionInterval(selected_rows[i], selected_rows[i]);
			}
		} else if (source == JCheckBox_View_FreeCodes
				|| source == JCheckBox_View_Assigned_Codes
				|| source == JCheckBox_View_Deactivated_Codes) {
			update_codetable_view();
		}
	}

	/**
	 * Basis Event Handling für die Selektionsänderung in der Tabelle.
	 * 
	 * @param e
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Delete needs at least one selected row, and Assign needs exactly one, detected by equal
		// minimum and maximum selection index. For example, rows 3 and 5 selected give 3 != 5, so
		// Assign is disabled.
		if (JTable_CodeTable.getRowCount() > 0
				&& !JTable_CodeTable.getSelectionModel().isSelectionEmpty()) {
			JButton_Delete.setEnabled(true);
			// falls nur ein Element selektiert ist
			if ((JTable_CodeTable.getSelectionModel().getMaxSelectionIndex() == JTable_CodeTable
					.getSelectionModel().getMinSelectionIndex())) {
				JButton_Assign.setEnabled(true);
			} else { // Mehrfach Auswahl
				JButton_Assign.setEnabled(false);
			}
		} else { // nichts ist ausgewaehlt worden
			JButton_Delete.setEnabled(false);
			JButton_Assign.setEnabled(false);
		}
	}

	/**
	 * Handling der Aktionen der Buttons.
	 * 
	 * @param event
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		/*
		 * Wenn ein CellEditor gerade am arbeiten ist, sollte dieser zuerst mit
		 * seiner Arbeit fertig machen
		 */
		JTable_CodeTable.editingStopped(new ChangeEvent(this));
		// The commands are the fixed German strings set in initComponents, not the localized
		// button texts, so changing a label does not affect this dispatch.
		String cmd = event.getActionCommand();
		// Close and Cancel both go through atClose, so pending lock changes are offered for commit
		// first.
		if (cmd.equals("Schliessen")) {
			atClose();
		} else if (cmd.equals("Abbrechen")) {
			atClose();
		} else if (cmd.equals("Neu")) {

			// Compares the rows in the table with the controller's maximum. With a maximum of 100
			// and 100 rows, the message shows 100 and no input dialog opens.
			if (JTable_CodeTable.getModel().getRowCount() >= my_controll
					.get_max_amount_codes()) {
				Object[] messageArguments = { new Integer(my_controll
						.get_max_amount_codes()) };
				formatter.applyPattern(rbt
						.getString("message.maximum_already_reached.text"));
				JOptionPane.showMessageDialog(this, formatter
						.format(messageArguments), rbt
						.getString("message.maximum_already_reached.title"),
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			NewCodePanel code_panel = new NewCodePanel(formatter.getLocale());
			// The OK and Cancel labels come from the bundle. The dialog is created once and shown
			// again on each pass, so the panel keeps its entries after a warning.
			JOptionPane jop = new JOptionPane(code_panel,
					JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION,
					null, new String[] { rbt.getString("OK_Button.text"),
							rbt.getString("Cancel_Button.text") });
			JDialog dialog = jop.createDialog(this, rbt
					.getString("new_code.title"));
			// Each rejected input continues this labelled loop to show the dialog again; a
			// successful write or any choice other than OK breaks out of it.
			eingabe: while (true) {
				dialog.setVisible(true);
				// Only the OK label counts as confirmation; Cancel or closing the dialog leaves
				// the loop.
				if (jop.getValue() == rbt.getString("OK_Button.text")) {

					// Checks run in order: both code entries equal, name not empty, code at least
					// 4 characters long. For example, "123" typed twice with a name passes the
					// first two and fails the third. A mismatch also clears the code fields.
					if (code_panel.get_code1().compareTo(
							code_panel.get_code2()) != 0) {
						code_panel.reset_codefields();
						JOptionPane
								.showMessageDialog(
										this,
										rbt
												.getString("message.inputs_for_new_code_are_different.text"),
										rbt.getString("warning.title"),
										JOptionPane.WARNING_MESSAGE);
						continue eingabe;
					} else if (code_panel.get_name().length() == 0) {
						JOptionPane.showMessageDialog(this, rbt
								.getString("message.you_havent_get_a_name.text"),
								rbt.getString("warning.title"),
								JOptionPane.WARNING_MESSAGE);
						continue eingabe;
					} else if (code_panel.get_code1().length() < 4) {
						JOptionPane.showMessageDialog(this, rbt
								.getString("message.the_code_is_to_shot.text"),
								rbt.getString("warning.title"),
								JOptionPane.WARNING_MESSAGE);
						continue eingabe;
					} else {
						try {
							// The answer selects the branch below, and get_addOnInfo carries the
							// conflicting entry, whose type depends on the answer: AccessCode,
							// AccessCodeable or AccessCombiable.
							AnswerToCheckPrecondition precondition = my_controll
									.check_new_code_precondition(
											code_panel.get_name(),
											code_panel.get_code1());
							// Debug output prints the answer and the add-on info, using a type
							// chosen by instanceof.
							if (_DEBUG_) {
								System.out.print(precondition
										.get_answer()
										+ " ");
								if (precondition.get_addOnInfo() != null) {
									if (precondition.get_addOnInfo() instanceof AccessCodeable) {
										System.out
												.println(((AccessCodeable) precondition
														.get_addOnInfo())
														.toString());
									} else if (precondition.get_addOnInfo() instanceof AccessCombiable) {
										System.out
												.println(((AccessCombiable) precondition
														.get_addOnInfo())
														.toString());
									} else {
										System.out
												.println(((Integer) precondition
														.get_addOnInfo())
														.toString());
									}
								} else {
									System.out.println("<null>");
								}
							}
							// Answers 1000, 1005, 1001 and 1006 each put the conflicting entry's
							// name into the matching message pattern, warn, and ask again.
							if (precondition.get_answer() == 1000) {
								Object[] messageArguments = { ((AccessCode) precondition
										.get_addOnInfo()).get_name() };

								formatter
										.applyPattern(rbt
												.getString("message.the_same_code_already_exist.text"));
								JOptionPane.showMessageDialog(this,
										formatter.format(messageArguments),
										rbt.getString("warning.title"),
										JOptionPane.WARNING_MESSAGE);
								continue eingabe;
							} else if (precondition.get_answer() == 1005) {
								Object[] messageArguments = { ((AccessCombiable) precondition
										.get_addOnInfo()).get_name() };
								formatter
										.applyPattern(rbt
												.getString("message.combicode_with_same_code_already_exist.text"));
								JOptionPane.showMessageDialog(this,
										formatter.format(messageArguments),
										rbt.getString("warning.title"),
										JOptionPane.WARNING_MESSAGE);
								continue eingabe;
							} else if (precondition.get_answer() == 1001) {
								Object[] messageArguments = { ((AccessCodeable) precondition
										.get_addOnInfo()).get_name() };
								formatter
										.applyPattern(rbt
												.getString("message.code_with_same_begin_already_exist.text"));
								JOptionPane.showMessageDialog(this,
										formatter.format(messageArguments),
										rbt.getString("warning.title"),
										JOptionPane.WARNING_MESSAGE);
								continue eingabe;
							} else if (precondition.get_answer() == 1006) {
								Object[] messageArguments = { ((AccessCombiable) precondition
										.get_addOnInfo()).get_name() };
								formatter
										.applyPattern(rbt
												.getString("message.combicode_with_same_begin_already_exist.text"));
								JOptionPane.showMessageDialog(this,
										formatter.format(messageArguments),
										rbt.getString("warning.title"),
										JOptionPane.WARNING_MESSAGE);
								continue eingabe;
							} else if (precondition.get_answer() == 1002) {

								// Builds the deletion date and time of the conflicting code as
								// text. Month, minute and second are padded to two digits, day and
								// hour are not. For example, day 5, MONTH index 2, hour 14, minute
								// 7 and second 9 give "5.03." plus the year, and "14:07:09".
								Calendar c = Calendar.getInstance();
								c.setTime(((AccessCode) precondition
										.get_addOnInfo())
										.get_deleted_date());

								int month = c.get(Calendar.MONTH) + 1;
								int minute = c.get(Calendar.MINUTE);
								int second = c.get(Calendar.SECOND);
								Object[] messageArguments = {
										((AccessCode) precondition
												.get_addOnInfo()).get_name(),
										c.get(Calendar.DATE)
												+ "."
												+ ((month < 10) ? "0" : "")
												+ month + "."
												+ c.get(Calendar.YEAR),
										c.get(Calendar.HOUR_OF_DAY)
												+ ":"
												+ ((minute < 10) ? "0" : "")
												+ minute
												+ ":"
												+ ((second < 10) ? "0" : "")
												+ second };

								formatter
										.applyPattern(rbt
												.getString("confirm.code_was_already_in_use.text"));
								// Yes revives the existing code under the entered name and
								// visibility instead of inserting a new one; No falls through, so
								// the input dialog reappears.
								int answer = DialogHelper
										.ShowConfirmDialog(this,
												formatter
														.format(messageArguments),
												rbt
														.getString("question.title"),
												JOptionPane.YES_NO_OPTION);
								if (answer == JOptionPane.YES_OPTION) { // /////  Code Wiederbeleben

									my_controll
											.reincarnate_code(((AccessCode) precondition
											.get_addOnInfo()).get_id(),
											code_panel.get_name(),
											code_panel.codeIsVisible());
									
									// After a successful write, the list is reloaded, the row is
									// found by the entered name, then selected and scrolled into
									// view.
									update_codetable_view();
									int new_code_index = ((Code_TableModel) JTable_CodeTable
											.getModel())
											.get_code_index(code_panel
													.get_name());
									JTable_CodeTable
											.getSelectionModel()
											.setSelectionInterval(
													new_code_index,
													new_code_index);
									SimpleTableScroller.scrollToVisible(
											JTable_CodeTable,
											new_code_index, 0);
									// The unlabelled break still ends the while loop, because it
									// is the innermost loop.
									main_window
									.activate_save_widgets(true); // Save Widgets
									// Aktivieren						
									break;
								}
							} else if (precondition.get_answer() == 1003) {

								// Uses the same date and time formatting as answer 1002, but with
								// a message about a longer code that shares the same beginning.
								Calendar c = Calendar.getInstance();
								c.setTime(((AccessCode) precondition
										.get_addOnInfo())
										.get_deleted_date());

								int month = c.get(Calendar.MONTH) + 1;
								int minute = c.get(Calendar.MINUTE);
								int second = c.get(Calendar.SECOND);
								Object[] messageArguments = {
										((AccessCode) precondition
												.get_addOnInfo()).get_name(),
										c.get(Calendar.DATE)
												+ "."
												+ ((month < 10) ? "0" : "")
												+ month + "."
												+ c.get(Calendar.YEAR),
										c.get(Calendar.HOUR_OF_DAY)
												+ ":"
												+ ((minute < 10) ? "0" : "")
												+ minute
												+ ":"
												+ ((second < 10) ? "0" : "")
												+ second };

								formatter
										.applyPattern(rbt
												.getString("confirm.a_longer_code_with_same_begin_was_already_in_use.text"));
								int answer = DialogHelper
										.ShowConfirmDialog(this,
												formatter
														.format(messageArguments),
												rbt
														.getString("question.title"),
												JOptionPane.YES_NO_OPTION);
								// Yes inserts the new code despite the earlier code that shares
								// its beginning; No shows the input dialog again.
								if (answer == JOptionPane.YES_OPTION) { // neuen Code anlegen
									my_controll.insert_code(
													code_panel.get_name(),
													code_panel.get_code1(),
													code_panel
															.codeIsVisible());

									update_codetable_view();
									int new_code_index = ((Code_TableModel) JTable_CodeTable
											.getModel())
											.get_code_index(code_panel
													.get_name());
									JTable_CodeTable
											.getSelectionModel()
											.setSelectionInterval(
													new_code_index,
													new_code_index);
									SimpleTableScroller.scrollToVisible(
											JTable_CodeTable,
											new_code_index, 0);
									main_window
									.activate_save_widgets(true); // Save Widgets
									// Aktivieren
									
									break eingabe;
								}
							} else if (precondition.get_answer() == 1004) {
								JOptionPane
										.showMessageDialog(
												this,
												rbt
														.getString("message.code_with_same_name_already_exist.text"),
												rbt.getString("warning.title"),
												JOptionPane.WARNING_MESSAGE);
								continue eingabe;
							} else if (precondition.get_answer() == 0) {

								// Answer 0 means no conflict, so the code is inserted directly.
								my_controll.insert_code(
										code_panel.get_name(), code_panel
												.get_code1(), code_panel
												.codeIsVisible());

								update_codetable_view();
								int new_code_index = ((Code_TableModel) JTable_CodeTable
										.getModel())
										.get_code_index(code_panel
												.get_name());
								JTable_CodeTable
										.getSelectionModel()
										.setSelectionInterval(
												new_code_index,
												new_code_index);
								SimpleTableScroller.scrollToVisible(
										JTable_CodeTable, new_code_index, 0);
								main_window
								.activate_save_widgets(true); // Save Widgets
								// Aktivieren
								if (my_controll.mandant_have_codes() >= 65000) {
									JButton_New.setEnabled(false);
								}
								break eingabe;
							}

							else {
								// An unknown answer shows an error without leaving the loop, so
								// the input dialog reappears.
								JOptionPane
										.showMessageDialog(
												this,
												rbt
														.getString("message.unknown_error_occured_2.text"),
												rbt.getString("error.title"),
												JOptionPane.ERROR_MESSAGE);
							}

						} catch (Exception e) {
							// An exception is only printed and the loop repeats.
							e.printStackTrace();
						}

					}
				} else {
					break eingabe;
				}
			}
		} else if (cmd.equals("Uebernehmen")) {
			// Writes the pending lock changes, then reloads so the table shows the stored state.
			commit_changes();
			update_codetable_view();

		} else if (cmd.equals("Loeschen")) {

			int answ = DialogHelper
					.ShowConfirmDialog(
							this,
							rbt .getString("confirm.do_you_want_delete_selected_codes.text"),
							rbt.getString("confirm.do_you_want_delete_selected_codes.title"),
							JOptionPane.YES_NO_OPTION);
			if (answ == JOptionPane.YES_OPTION) {
				ListSelectionModel lm = JTable_CodeTable.getSelectionModel();
				Code_TableModel tm = (Code_TableModel) JTable_CodeTable
						.getModel();
				// Visits every index from the lowest to the highest selected and acts only on
				// selected ones; a selection {1, 4} visits 1 to 4 and deletes rows 1 and 4. The
				// model is reloaded only after the loop, so each index keeps pointing at the same
				// code throughout.
				int i = lm.getMinSelectionIndex();
				int max = lm.getMaxSelectionIndex();
				for (; i <= max; i++) {
					if (lm.isSelectedIndex(i)) {
						if (_DEBUG_) {
							System.out.println("Index " + i
									+ " is selected.");
						}
						tm.drop_changes_for(i);
						try {
							// A failed deletion is printed and the loop goes on with the remaining
							// rows.
							my_controll.delete_code(tm.get_code_id(i));
							if (!current_mode) {
								medium_assigner
										.access_medium_deleted(tm
												.get_code(i));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				// Enables New again when the table has fewer rows than the controller's maximum.
				if (JTable_CodeTable.getModel().getRowCount() < my_controll
						.get_max_amount_codes()) {

					JButton_New.setEnabled(true);
				}
				// Reloads the list, refreshes all four trees of the main window and marks data as
				// unsaved.
				update_codetable_view();
				main_window.update_persons_tree();
				main_window.update_locks_tree();
				main_window.update_lockgroups_tree();
				main_window.update_security_areas_tree_view();
				main_window.activate_save_widgets(true); // Save Widgets
				// Aktivieren
			}

		} else if (cmd.equals("Zuweisen")) {

			// The maximum selection index is the one selected row, because Assign is only enabled
			// for a single selection. The dialog closes even when set_accessmedium throws.
			ListSelectionModel lm = JTable_CodeTable.getSelectionModel();
			Code_TableModel tm = (Code_TableModel) JTable_CodeTable.getModel();
			try {
				medium_assigner.set_accessmedium(tm.get_code(lm
						.getMaxSelectionIndex()));
			} catch (ModelException e) {
				e.printStackTrace(); 
			}
			atClose();
		}
	}

	/**
	 * Initialisierung der Widgets und der verwendeten Controllers
	 * 
	 * @param main_window
	 * @param c
	 */
	private void init(MainWindow_2 main_window, Controllable c) {
		// Window closing is handled by this adapter, since initComponents sets
		// DO_NOTHING_ON_CLOSE.
		addWindowListener(new WindowClosingAdapter(this));
		this.main_window = main_window;
		my_controll = c;
		// Needs rbt, which the constructors load beforehand.
		setTitle(rbt.getString("overview.title"));
		// initComponents ends with pack, so getSize below returns the real dialog size used for
		// centring.
		initComponents();
		// tabelle besitzt nun alle ihrer Elemente
		// Die Spalten duerfen ihre Positionen nicht wechseln
		JTable_CodeTable.getTableHeader().setReorderingAllowed(false);
		// Hintergrund bekommt seine Originalfarbe
		JScrollPane_CodeTable.getViewport().setBackground(Color.WHITE);
		// Neu-Button bekommt die Groesse des Loeschen-Buttons
		JButton_New.setMinimumSize(JButton_Delete.getMinimumSize());
		JButton_New.setPreferredSize(JButton_Delete.getPreferredSize());

		// code to view centered frame on MainFrame
		Dimension dim_Screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dim_Frame = this.getSize();
		int x, y;
		// Centres the dialog on the main window and clamps it to the screen. For example, a main
		// window at x 100 with width 800 and a dialog width of 640 gives 100 + 400 - 320 = 180. A
		// result below 0 becomes 0, and one that would run past the right edge becomes screen
		// width minus dialog width. y is computed the same way.
		x = (int) (main_window.getX() + main_window.getWidth() / 2 - dim_Frame.width / 2);
		if (x < 0) {
			x = 0;
		} else if (x + dim_Frame.width > dim_Screen.width) {
			x = dim_Screen.width - dim_Frame.width;
		}
		y = (int) (main_window.getY() + main_window.getHeight() / 2 - dim_Frame.height / 2);
		if (y < 0) {
			y = 0;
		} else if (y + dim_Frame.height > dim_Screen.height) {
			y = dim_Screen.height - dim_Frame.height;
		}
		this.setLocation(x, y);
		//Eingabevorgänge
		JCheckBox_View_CodeValues.addItemListener(this);
		// Selected in both modes before any listener exists; only the manage constructor attaches
		// the FreeCodes listener.
		JCheckBox_View_FreeCodes.setSelected(true);
		// Both start disabled; valueChanged enables Delete, and table_datas_changed enables
		// Accept.
		JButton_Delete.setEnabled(false);
		JButton_Accept.setEnabled(false);

		//Knopen
		JButton_Accept.addActionListener(this);
		JButton_Assign.addActionListener(this);
		JButton_Cancel.addActionListener(this);
		JButton_Close.addActionListener(this);
		JButton_Delete.addActionListener(this);
		JButton_New.addActionListener(this);
		// Selektionsmodell der Tabelle
		JTable_CodeTable.getSelectionModel().addListSelectionListener(this);
	}

	/**
	 * Die Methode wird verwendet zum Aktualisierung der Anzeige der Codes.
	 */
	private void update_codetable_view() {
		// Reloads using the current filter boxes, then fires a full data change, which also clears
		// the selection. If the reload throws, the exception is only printed and the table keeps
		// its old rows.
		try {
			((Code_TableModel) JTable_CodeTable.getModel())
					.init(my_controll
							.get_list_of_access_codes(JCheckBox_View_FreeCodes
									.isSelected(),
									JCheckBox_View_Assigned_Codes.isSelected(),
									JCheckBox_View_Deactivated_Codes
											.isSelected(),
									(byte) 1));
			((AbstractTableModel) JTable_CodeTable.getModel())
					.fireTableDataChanged();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Überträgt die Aenderungen in die Hauptmodel
	 */
	private void commit_changes() {
		// Accept is disabled up front; a later change report from the model enables it again.
		JButton_Accept.setEnabled(false);

		try {
			// Each entry maps an Integer code id to a Date, and each is written through
			// code_set_deactivated.
			if (changed_data != null && !changed_data.isEmpty()) {
				Iterator it = changed_data.entrySet().iterator();
				Map.Entry entry;
				for (; it.hasNext();) {
					entry = (Map.Entry) it.next();

					my_controll.code_set_deactivated((Integer) entry.getKey(),
							(Date) entry.getValue());
				}
				((Code_TableModel) JTable_CodeTable.getModel()).reset_changes();
				// Setting changed_data to null marks success, which atClose relies on. If any
				// write throws, the remaining entries are skipped, changed_data keeps every entry
				// and an error message is shown.
				changed_data = null;
				main_window.update_persons_tree();
				main_window.update_locks_tree();
				main_window.update_lockgroups_tree();
				main_window.update_security_areas_tree_view();
				main_window.activate_save_widgets(true); // Save Widgets
				// Aktivieren
			}

		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, rbt.getString("message.unknown_error_occured.text"), rbt.getString("error.title"), JOptionPane.ERROR_MESSAGE);

		}
	}

	@Override
	public void atClose() {
		if (_DEBUG_) {
			System.out.println(changed_data);
		}
		// Asks only when changes are pending. No closes without committing. Yes commits and
		// closes, unless commit_changes failed and left changed_data set, in which case the dialog
		// stays open.
		if (changed_data != null
				&& !changed_data.isEmpty()
				&& DialogHelper
						.ShowConfirmDialog(
								this,
								rbt
										.getString("confirm.do_you_want_commit_the_changes.text"),
								rbt
										.getString("confirm.do_you_want_commit_the_changes.title"),
								JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			commit_changes();
			if (changed_data != null) return;
		}
		setVisible(false);
		dispose();
	}

	/**
	 * Builds the widgets and the layout and ends with pack. The table gets a DefaultTableModel
	 * with fixed rows, which each constructor replaces with a Code_TableModel.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		JPanel_Main = new JPanel();
		JScrollPane_CodeTable = new JScrollPane();
		// Returns the full cell text as a tooltip only for model columns 1 and 3, and only when
		// the renderer's minimum width reaches or exceeds the column width, that is, when the text
		// does not fit. The renderer component is cast to JLabel.
		JTable_CodeTable = new JTable() { public String getToolTipText(MouseEvent e) { Point p = e.getPoint(); int rowIndex = rowAtPoint(p); int colIndex = columnAtPoint(p);if ((rowIndex >= 0) && (colIndex >= 0)) {int realColumnIndex = convertColumnIndexToModel(colIndex); if ((realColumnIndex == 1) || (realColumnIndex == 3)) { Object o = getValueAt(rowIndex, colIndex); if (o != null){ JLabel l = (JLabel)getColumnModel().getColumn(colIndex).getCellRenderer(). getTableCellRendererComponent(this, o, false, false, rowIndex, colIndex); if (l.getMinimumSize().width >= getColumnModel().getColumn(colIndex).getWidth()) {return o.toString();} else { return null; }} else {return null; }} else { return null; }} else { return null; }}};
		JPanel_CheckBoxis = new JPanel();
		JCheckBox_View_Assigned_Codes = new JCheckBox();
		JCheckBox_View_Deactivated_Codes = new JCheckBox();
		JCheckBox_View_CodeValues = new JCheckBox();
		JCheckBox_View_FreeCodes = new JCheckBox();
		JPanel_Buttons = new JPanel();
		JButton_New = new JButton();
		JButton_Delete = new JButton();
		JButton_Close = new JButton();
		JButton_Cancel = new JButton();
		JButton_Assign = new JButton();
		JButton_Accept = new JButton();

		//======== this ========
		getContentPane().setLayout(new GridBagLayout());
		// Closing is left to the WindowClosingAdapter that init registers with this dialog.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		//======== JPanel_Main ========
		{
			JPanel_Main.setLayout(new GridBagLayout());
			// Fixed minimum and preferred sizes for the main panel give the dialog its initial
			// size on pack.
			JPanel_Main.setMinimumSize(new Dimension(600, 100));
			JPanel_Main.setPreferredSize(new Dimension(640, 480));

			//======== JScrollPane_CodeTable ========
			{
				JScrollPane_CodeTable.setPreferredSize(new Dimension(130, 130));

				//---- JTable_CodeTable ----
				JTable_CodeTable.setModel(new DefaultTableModel(
					new Object[][] {
						{new Integer(1), "Code 1", "12345", null, null, ""},
						{new Integer(2), "Code 2", "*****", null, null, null},
						{new Integer(3), "Code 3", "6789", null, false, ""},
						{null, "Code 4", "086431", "Jemand, Einer", new Boolean(true), "03.03.2005"},
					},
					new String[] {
						"Nr.", "Tastaturcodename", "Tastaturcode", "Vergeben an", "Gesperrt", "Gesperrt am"
					}
				) {
					// Only column 4 is editable; its Boolean class gives it a check box editor.
					Class[] types = new Class[] {
						Integer.class, Object.class, Object.class, String.class, Boolean.class, String.class
					};
					boolean[] canEdit = new boolean[] {
						false, false, false, false, true, false
					};
					public Class getColumnClass(int columnIndex) {
						return types[columnIndex];
					}
					public boolean isCellEditable(int rowIndex, int columnIndex) {
						return canEdit[columnIndex];
					}
				});
				JScrollPane_CodeTable.setViewportView(JTable_CodeTable);
			}
			// The table spans both grid columns and takes all extra space.
			JPanel_Main.add(JScrollPane_CodeTable, new GridBagConstraints(0, 0, 2, 1, 100.0, 100.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 5, 0), 0, 0));

			//======== JPanel_CheckBoxis ========
			{
				JPanel_CheckBoxis.setLayout(new GridBagLayout());
				// Box grid positions: FreeCodes (0,0), Deactivated (1,0), Assigned (0,1),
				// CodeValues (1,1).
				JPanel_CheckBoxis.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPanel_CheckBoxis.title")+":"));

				//---- JCheckBox_View_Assigned_Codes ----
				JCheckBox_View_Assigned_Codes.setText(rbt.getString("JCheckBox_View_Assigned_Codes.text"));
				JCheckBox_View_Assigned_Codes.setHorizontalAlignment(SwingConstants.TRAILING);
				JCheckBox_View_Assigned_Codes.setHorizontalTextPosition(SwingConstants.LEFT);
				JCheckBox_View_Assigned_Codes.setMargin(new Insets(0, 0, 0, 0));
				JPanel_CheckBoxis.add(JCheckBox_View_Assigned_Codes, new GridBagConstraints(0, 1, 1, 1, 100.0, 100.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0), 0, 0));

				//---- JCheckBox_View_Deactivated_Codes ----
				JCheckBox_View_Deactivated_Codes.setText(rbt.getString("JCheckBox_View_Deactivated_Codes.text"));
				JCheckBox_View_Deactivated_Codes.setHorizontalAlignment(SwingConstants.TRAILING);
				JCheckBox_View_Deactivated_Codes.setHorizontalTextPosition(SwingConstants.LEFT);
				JCheckBox_View_Deactivated_Codes.setMargin(new Insets(0, 0, 0, 0));
				JPanel_CheckBoxis.add(JCheckBox_View_Deactivated_Codes, new GridBagConstraints(1, 0, 1, 1, 100.0, 100.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 6), 0, 0));

				//---- JCheckBox_View_CodeValues ----
				JCheckBox_View_CodeValues.setText(rbt.getString("JCheckBox_View_CodeValues.text"));
				JCheckBox_View_CodeValues.setHorizontalAlignment(SwingConstants.TRAILING);
				JCheckBox_View_CodeValues.setHorizontalTextPosition(SwingConstants.LEFT);
				JCheckBox_View_CodeValues.setMargin(new Insets(0, 0, 0, 0));
				JPanel_CheckBoxis.add(JCheckBox_View_CodeValues, new GridBagConstraints(1, 1, 1, 1, 100.0, 100.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 6), 0, 0));

				//---- JCheckBox_View_FreeCodes ----
				JCheckBox_View_FreeCodes.setText(rbt.getString("JCheckBox_View_FreeCodes.text"));
				JCheckBox_View_FreeCodes.setHorizontalAlignment(SwingConstants.TRAILING);
				JCheckBox_View_FreeCodes.setHorizontalTextPosition(SwingConstants.LEADING);
				JCheckBox_View_FreeCodes.setMargin(new Insets(0, 0, 0, 0));
				JPanel_CheckBoxis.add(JCheckBox_View_FreeCodes, new GridBagConstraints(0, 0, 1, 1, 100.0, 100.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0), 0, 0));
			}
			JPanel_Main.add(JPanel_CheckBoxis, new GridBagConstraints(0, 1, 1, 1, 100.0, 0.0,
				GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 5), 0, 0));

			//======== JPanel_Buttons ========
			{
				// Button grid: the top row holds New, Accept and Assign, the bottom row Delete,
				// Close and Cancel. Manage mode hides column 2, and assign mode hides Accept and
				// Close in column 1.
				JPanel_Buttons.setLayout(new GridBagLayout());

				//---- JButton_New ----
				JButton_New.setText(rbt.getString("JButton_New.text"));
				// Each action command string must match a branch in actionPerformed.
				JButton_New.setActionCommand("Neu");
				JPanel_Buttons.add(JButton_New, new GridBagConstraints(0, 0, 1, 1, 100.0, 100.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(5, 0, 0, 0), 0, 0));

				//---- JButton_Delete ----
				JButton_Delete.setText(rbt.getString("JButton_Delete.text"));
				JButton_Delete.setText(rbt.getString("JButton_Delete.text"));
				JButton_Delete.setActionCommand("Loeschen");
				JPanel_Buttons.add(JButton_Delete, new GridBagConstraints(0, 1, 1, 1, 100.0, 100.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0), 0, 0));

				//---- JButton_Close ----
				JButton_Close.setText(rbt.getString("JButton_Close.text"));
				JButton_Close.setText(rbt.getString("JButton_Close.text"));
				JButton_Close.setActionCommand("Schliessen");
				JPanel_Buttons.add(JButton_Close, new GridBagConstraints(1, 1, 1, 1, 100.0, 100.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0), 0, 0));

				//---- JButton_Cancel ----
				JButton_Cancel.setText(rbt.getString("JButton_Cancel.text"));
				JButton_Cancel.setActionCommand("Abbrechen");
				JPanel_Buttons.add(JButton_Cancel, new GridBagConstraints(2, 1, 1, 1, 100.0, 100.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0), 0, 0));

				//---- JButton_Assign ----
				JButton_Assign.setText(rbt.getString("JButton_Assign.text"));
				JButton_Assign.setActionCommand("Zuweisen");
				JPanel_Buttons.add(JButton_Assign, new GridBagConstraints(2, 0, 1, 1, 100.0, 100.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(5, 0, 0, 0), 0, 0));

				//---- JButton_Accept ----
				JButton_Accept.setText(rbt.getString("JButton_Accept.text"));
				JButton_Accept.setText(rbt.getString("JButton_Accept.text"));
				JButton_Accept.setActionCommand("Uebernehmen");
				JPanel_Buttons.add(JButton_Accept, new GridBagConstraints(1, 0, 1, 1, 100.0, 100.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(5, 0, 0, 0), 0, 0));
			}
			// Zero weights keep the button panel at its preferred width, anchored bottom right.
			JPanel_Main.add(JPanel_Buttons, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.SOUTHEAST, GridBagConstraints.VERTICAL,
				new Insets(2, 5, 2, 0), 0, 0));
		}
		getContentPane().add(JPanel_Main, new GridBagConstraints(0, 0, 1, 1, 100.0, 100.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(6, 6, 6, 6), 0, 0));
		pack();
	}//GEN-END:initComponents

	private JPanel JPanel_Main;

	private JScrollPane JScrollPane_CodeTable;

	private JTable JTable_CodeTable;

	private JPanel JPanel_CheckBoxis;

	private JCheckBox JCheckBox_View_Assigned_Codes;

	private JCheckBox JCheckBox_View_Deactivated_Codes;

	private JCheckBox JCheckBox_View_CodeValues;

	private JCheckBox JCheckBox_View_FreeCodes;

	private JPanel JPanel_Buttons;

	private JButton JButton_New;

	private JButton JButton_Delete;

	private JButton JButton_Close;

	private JButton JButton_Cancel;

	private JButton JButton_Assign;

	private JButton JButton_Accept;

	/**
	 * Shared by all instances. Each use applies its own pattern right before formatting, because
	 * patterns differ per message.
	 */
	private static MessageFormat formatter = new MessageFormat("");
}
