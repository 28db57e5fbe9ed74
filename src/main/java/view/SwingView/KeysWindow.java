/*
 * Modal dialog that lists the controller's access keys in a table and runs in one of two modes,
 * chosen by the constructor that creates it: manage mode (view, rename, lock, read in and delete
 * keys) or assign mode (pick one free key for an assigner). The checkboxes drive
 * update_keystable_view, which reloads the Keys_TableModel from get_list_of_access_keys. The model
 * reports edits back through table_datas_changed and change_key_name. Pending lock-date edits wait
 * in changed_data until commit_changes hands them to the controller, either through the accept
 * button or when confirmed on close. Reading a new key runs read_new_key, while a Swing timer
 * polls the controller and ends the modal progress dialog, and then insert_key stores the key.
 */
package view.SwingView;

import exceptions.ModelException;
import exceptions.NullException;

import interfaces.Controllable_1_8;
import interfaces.container.AccessKey;
import interfaces.container.AnswerToCheckPrecondition;
import interfaces.container.Medium;
import interfaces.container.MediumType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import view.SwingView.MainWindow.MainWindow_2;

/**
 * Dialog "Verwaltung der Schluessel": im Verwaltungsmodus Anzeige, Umbenennen,
 * Sperren, Einlesen und Loeschen der Schluessel, im Zuweisungsmodus Auswahl
 * (oder Einlesen) eines freien Schluessels fuer eine Person.
 */
public class KeysWindow extends JDialog implements CloseableWindow,
		ItemListener, ActionListener, ListSelectionListener {
	public static final String ID = "$Id$";

	public static final String REVISION = "$Rev$";

	public static boolean _DEBUG_ = false;

	/**
	 * Value of current_mode for the management dialog; current_mode is set only in the two
	 * constructors and never changes afterwards.
	 */
	private static final boolean MANAGE_MODE = true;

	private static final boolean ASSIGN_MODE = false;

	private boolean current_mode;

	private MainWindow_2 main_window;

	/**
	 * Set only by the assign-mode constructor and null in manage mode. The rename and delete paths
	 * use it only behind an ASSIGN_MODE check, while the Zuweisen command uses it unguarded and
	 * relies on its button being hidden in manage mode.
	 */
	private AccessMediumAssignerable medium_assigner;

	private Controllable_1_8 my_controll;

	/**
	 * Von Keys_TableModel gemeldete Aenderungen der Sperrdaten
	 * (Schluessel-Id -> Datum).
	 */
	private HashMap changed_data;

	/**
	 * Static, so every call to init overwrites it and all open instances share the bundle of the
	 * dialog initialized last.
	 */
	private static ResourceBundle rbt;

	/**
	 * Anlegen eines neuen Dialogs zur Verwaltung der Schluessel.
	 */
	public KeysWindow(MainWindow_2 main_window, Controllable_1_8 c)
			throws Exception {
		super(main_window, true); // modaler Dialog
		current_mode = MANAGE_MODE;
		// Must run before the widget setup below, because initComponents inside init creates the
		// checkboxes and buttons, and the labels need rbt.
		init(main_window, c);

		// Selected before the listener is attached, so these startup settings do not call
		// update_keystable_view before a Keys_TableModel is installed.
		JCheckBox_View_Assigned_Keys.setSelected(true);
		JCheckBox_View_Assigned_Keys.addItemListener(this);

		JCheckBox_View_Deactivated_Keys.setSelected(true);
		JCheckBox_View_Deactivated_Keys.addItemListener(this);

		JCheckBox_View_Free_Keys.addItemListener(this);

		JButton_Assign.setVisible(false);
		JButton_Cancel.setVisible(false);

		pack();
		// The three flags are passed in the order free, assigned, deactivated (as in
		// update_keystable_view), so all true matches the checkbox states set here and in init.
		JTable_KeysTable.setModel(new Keys_TableModel(this, my_controll
				.get_list_of_access_keys(true, true, true, (byte) 1)));
		JTable_KeysTable.setColumnModel(new Keys_ColumnModel(formatter
				.getLocale()));
	}

	/**
	 * Anlegen eines neuen Dialogs zur Zuweisung eines Schluessels.
	 */
	public KeysWindow(AccessMediumAssignerable medium_assigner,
			MainWindow_2 main_window, Controllable_1_8 c) throws Exception {
		super(main_window, true); // modaler Dialog
		current_mode = ASSIGN_MODE;
		this.medium_assigner = medium_assigner;
		init(main_window, c);

		// In assign mode the view is locked to free keys: the checkboxes are switched off and
		// disabled, and no listener is attached.
		JCheckBox_View_Assigned_Keys.setSelected(false);
		JCheckBox_View_Assigned_Keys.setEnabled(false);

		JCheckBox_View_Deactivated_Keys.setSelected(false);
		JCheckBox_View_Deactivated_Keys.setEnabled(false);

		JCheckBox_View_Free_Keys.setEnabled(false);

		JButton_Accept.setVisible(false);
		JButton_Close.setVisible(false);

		JButton_Assign.setEnabled(false);

		pack();
		// Loads only free keys, which matches the locked checkboxes (free selected in init, the
		// other two cleared above).
		JTable_KeysTable.setModel(new Keys_TableModel(this, my_controll
				.get_list_of_access_keys(true, false, false, (byte) 1)));
		JTable_KeysTable.setColumnModel(new Keys_ColumnModel(formatter
				.getLocale()));
	}

	/**
	 * Wird von Keys_TableModel aufgerufen, wenn der Benutzer Sperrdaten
	 * geaendert hat.
	 * 
	 * @param changed_data
	 *            HashMap mit Schluessel-Id <-> Date
	 */
	public void table_datas_changed(HashMap changed_data) {
		// Keeps a reference to the map itself. The accept button is enabled only while at least
		// one change is pending.
		this.changed_data = changed_data;
		JButton_Accept.setEnabled(!changed_data.isEmpty());
	}

	/**
	 * Wird von Keys_TableModel beim Umbenennen eines Schluessels aufgerufen.
	 * 
	 * @param index
	 *            Zeile des umbenannten Schluessels
	 * @param key_id
	 *            Primaerschluessel des Schluessels
	 * @param new_name
	 *            neuer Name
	 * @return 0 Schluessel wurde umbenannt, -1 sonst
	 */
	public int change_key_name(int index, int key_id, String new_name) {
		try {
			// An empty name is rejected locally before the controller is asked, and -1 tells the
			// caller the rename did not happen.
			if (new_name.compareTo("") == 0) {
				JOptionPane.showMessageDialog(this, rbt
						.getString("message.name_must_be_not_empty.text"), rbt
						.getString("warning.title"),
						JOptionPane.WARNING_MESSAGE);
				return -1;
			}
			AnswerToCheckPrecondition atcp = my_controll
					.check_new_keyname_precondition(new_name);
			if (atcp.get_answer() != 0) {
				// 1004: Schluessel mit gleichem Namen existiert bereits
				if (atcp.get_answer() == 1004) {
					JOptionPane.showMessageDialog(this, rbt
							.getString("message.key_with_same_name_already_exist.text"),
							rbt.getString("warning.title"),
							JOptionPane.WARNING_MESSAGE);
				} else {
					JOptionPane.showMessageDialog(this, rbt
							.getString("message.unknown_error_occured.text"),
							rbt.getString("warning.title"),
							JOptionPane.WARNING_MESSAGE);
				}
				return -1;
			}

			// In assign mode the AccessKey object cached in the table model is renamed too, and
			// then passed to the assigner through access_medium_renamed.
			my_controll.rename_key(key_id, new_name);
			main_window.activate_save_widgets(true);
			main_window.update_persons_tree();
			if (current_mode == ASSIGN_MODE) {
				AccessKey k = ((Keys_TableModel) JTable_KeysTable.getModel())
						.get_key(index);
				k.set_name(new_name);
				medium_assigner.access_medium_renamed(k);
			}
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Auswahl der Wahlboxen: die Tabelle wird neu geladen.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		// Stops any open cell edit so it is handed to the current model before its rows are
		// replaced by the reload.
		JTable_KeysTable.editingStopped(new ChangeEvent(this));
		update_keystable_view();
	}

	/**
	 * Selektionsaenderung in der Tabelle.
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Assign needs a single row. For example, rows 2 and 4 selected gives min 2 and max 4, so
		// Assign is disabled, while only row 3 gives min = max = 3, so it is enabled. Delete
		// accepts any non-empty selection.
		if (JTable_KeysTable.getRowCount() > 0
				&& !JTable_KeysTable.getSelectionModel().isSelectionEmpty()) {
			JButton_Delete.setEnabled(true);
			// zuweisen nur bei genau einem selektierten Schluessel
			JButton_Assign.setEnabled(JTable_KeysTable.getSelectionModel()
					.getMaxSelectionIndex() == JTable_KeysTable
					.getSelectionModel().getMinSelectionIndex());
		} else {
			JButton_Delete.setEnabled(false);
			JButton_Assign.setEnabled(false);
		}
	}

	/**
	 * Handling der Aktionen der Buttons und des Timers beim Einlesen.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		// Timer ticks arrive every 100 ms while the modal progress dialog blocks read_new_key. The
		// bar counts 0..127 and then wraps to 0. The timer keeps going while no key is read and
		// the exit status is still a NullException; otherwise disposing the dialog returns control
		// to read_new_key.
		if (event.getSource() == timer) {
			if (!my_controll.key_is_readed()
					&& ((Object) my_controll.get_TD_Handler_Threade_exit_status() instanceof NullException)) {
				progressBar.setValue(progressBar.getValue() == 127 ? 0
						: progressBar.getValue() + 1);
			} else {
				// Schluessel gelesen oder Fehler
				progress_dialog.dispose();
			}
			return;
		}
		// Commits an open cell edit first, so every button acts on the values the user typed.
		JTable_KeysTable.editingStopped(new ChangeEvent(this));
		String cmd = event.getActionCommand();
		// These are the action commands set in add_button, independent of the localized button
		// labels.
		if (cmd.equals("Schliessen") || cmd.equals("Abbrechen")) {
			atClose();
		} else if (cmd.equals("Neu")) {
			read_new_key();
		} else if (cmd.equals("Uebernehmen")) {
			commit_changes();
			update_keystable_view();
		} else if (cmd.equals("Loeschen")) {
			int answ = DialogHelper.ShowConfirmDialog(this,
					rbt.getString("confirm.do_you_want_delete_selected_keys.text"),
					rbt.getString("confirm.do_you_want_delete_selected_keys.title"),
					JOptionPane.YES_NO_OPTION);
			if (answ == JOptionPane.YES_OPTION) {
				ListSelectionModel lm = JTable_KeysTable.getSelectionModel();
				Keys_TableModel tm = (Keys_TableModel) JTable_KeysTable.getModel();
				// Walks from min to max and tests isSelectedIndex to skip unselected gaps. Row
				// indices stay valid because the table is reloaded only after the loop. Pending
				// lock edits for a row are dropped before its key is deleted.
				for (int i = lm.getMinSelectionIndex(), max = lm
						.getMaxSelectionIndex(); i <= max; i++) {
					if (lm.isSelectedIndex(i)) {
						tm.drop_changes_for(i);
						try {
							my_controll.delete_key(tm.get_key_id(i));
							if (current_mode == ASSIGN_MODE) {
								medium_assigner.access_medium_deleted(tm.get_key(i));
							}
						} catch (Exception e) {
							// A failed delete is only printed, and the loop goes on with the
							// remaining selected rows.
							e.printStackTrace();
						}
					}
				}
				// A deletion can affect persons, locks, lock groups and security areas, so every
				// tree in the main window is refreshed.
				update_keystable_view();
				main_window.update_persons_tree();
				main_window.update_locks_tree();
				main_window.update_lockgroups_tree();
				main_window.update_security_areas_tree_view();
				main_window.activate_save_widgets(true);
			}
		} else if (cmd.equals("Zuweisen")) {
			ListSelectionModel lm = JTable_KeysTable.getSelectionModel();
			Keys_TableModel tm = (Keys_TableModel) JTable_KeysTable.getModel();
			try {
				// Assign is enabled only when min equals max, so the max index is the single
				// selected row.
				medium_assigner.set_accessmedium(tm.get_key(lm
						.getMaxSelectionIndex()));
			} catch (ModelException e) {
				e.printStackTrace();
			}
			atClose();
		}
	}

	/**
	 * Fragt den Namen und die Schnittstelle ab, liest einen Schluessel ueber
	 * das Transfergeraet ein und legt ihn an.
	 */
	private void read_new_key() {
		NewKeyPanel key_panel = new NewKeyPanel(my_controll.get_port_list(),
				formatter.getLocale());
		// With custom option strings, getValue returns the chosen label. Any other result,
		// including closing the dialog, ends the method at the check below.
		JOptionPane jop = new JOptionPane(key_panel,
				JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null,
				new String[] { rbt.getString("ReadKey_Button.text"),
						rbt.getString("Cancel_Button.text") });
		JDialog dialog = jop.createDialog(this, rbt.getString("new_key.title"));
		// The same dialog is shown again after every warning, failure or exception, so the entered
		// name and port are kept. The loop ends only on cancel or after a successful insert.
		while (true) {
			dialog.setVisible(true);
			if (!rbt.getString("ReadKey_Button.text").equals(jop.getValue())) {
				return;
			}
			if (key_panel.get_name().length() == 0) {
				JOptionPane.showMessageDialog(this, rbt
						.getString("message.you_havent_get_a_name.text"), rbt
						.getString("warning.title"),
						JOptionPane.WARNING_MESSAGE);
				continue;
			}
			try {
				AnswerToCheckPrecondition precondition = my_controll
						.check_new_keyname_precondition(key_panel.get_name());
				// 1004: Schluessel mit gleichem Namen existiert bereits
				if (precondition.get_answer() == 1004) {
					JOptionPane.showMessageDialog(this, rbt
							.getString("message.key_with_same_name_already_exist.text"),
							rbt.getString("warning.title"),
							JOptionPane.WARNING_MESSAGE);
					continue;
				}
				if (precondition.get_answer() != 0) {
					JOptionPane.showMessageDialog(this, rbt
							.getString("message.unknown_error_occured_2.text"),
							rbt.getString("error.title"),
							JOptionPane.ERROR_MESSAGE);
					continue;
				}

				// Fortschrittsanzeige, bis der Schluessel gelesen ist
				JOptionPane progress_pane = new JOptionPane(rbt
						.getString("insert_the_key"), JOptionPane.PLAIN_MESSAGE,
						JOptionPane.OK_CANCEL_OPTION, null,
						new String[] { rbt.getString("cancel") });
				// A new bar and dialog are built for every attempt, and the timer handler reads
				// and disposes them through these fields.
				progressBar = new JProgressBar(0, 127);
				progressBar.setStringPainted(true);
				progressBar.setIndeterminate(true);
				progressBar.setString("");
				// Takes the pane's second child, which holds the cancel option, and adds it back
				// after the progress bar so the bar sits between the message and the button.
				Component cancel_button = progress_pane.getComponent(1);
				progress_pane.remove(cancel_button);
				progress_pane.add(progressBar);
				progress_pane.add(cancel_button);
				progress_dialog = progress_pane.createDialog(this, rbt
						.getString("read_key.title"));

				// The timer is created before reading starts and started before the modal dialog
				// blocks. setVisible returns when the timer disposes the dialog or the user
				// cancels.
				timer = new Timer(100, this);
				my_controll.read_key(key_panel.get_port());
				timer.start();
				progress_dialog.setVisible(true);
				// The dialog can also close through its own cancel button, in which case the timer
				// is still running and must be stopped here.
				if (timer.isRunning()) {
					timer.stop();
				}

				if (my_controll.key_is_readed()) {
					byte[] readed_key = my_controll.get_readed_key();
					// The first three bytes of the read data form the inner number. insert_key
					// also reads bytes 3 to 12, so the data must be at least 13 bytes long.
					byte[] inner_nr = new byte[] { readed_key[0],
							readed_key[1], readed_key[2] };
					precondition = my_controll.check_new_key_precondition(inner_nr);
					// 1000: Medium mit dieser inneren Nummer existiert bereits
					if (precondition.get_answer() == 1000) {
						// The precondition's add-on info is the existing Medium, whose name is
						// formatted into the warning before the loop starts again.
						Object[] messageArguments = { ((Medium) precondition
								.get_addOnInfo()).get_name() };
						formatter.applyPattern(rbt
								.getString("message.this_medium_already_exists.text"));
						JOptionPane.showMessageDialog(this, formatter
								.format(messageArguments), rbt
								.getString("warning.title"),
								JOptionPane.WARNING_MESSAGE);
						continue;
					}
					if (precondition.get_answer() == 0) {
						insert_key(readed_key, inner_nr, key_panel.get_name());
						return;
					}
					JOptionPane.showMessageDialog(this, rbt
							.getString("message.unknown_error_occured_2.text"),
							rbt.getString("error.title"),
							JOptionPane.ERROR_MESSAGE);
				} else {
					// Reached on cancel or on a thread error, so the transfer is cancelled
					// explicitly.
					my_controll.cancel_communication_with_TD();
					// Fehler-Ausgabe, wenn der Thread mit einer Exception abgebrochen wurde
					Exception e = my_controll.get_TD_Handler_Threade_exit_status();
					// A NullException as exit status is treated as no error. Only any other
					// exception is shown, with the main window as parent.
					if (!((Object) e instanceof NullException)) {
						JOptionPane.showMessageDialog(main_window, e.getMessage(),
								rbt.getString("error.title"),
								JOptionPane.ERROR_MESSAGE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Legt den gelesenen Schluessel an, selektiert ihn und zeigt ihn an.
	 */
	private void insert_key(byte[] readed_key, byte[] inner_nr, String name)
			throws ModelException {
		// Splits the read data. For 13 bytes b0..b12: inner_nr = b0..b2, random_nr = b3..b7,
		// replay_to_rn = b8..b12.
		byte[] random_nr = new byte[5];
		byte[] replay_to_rn = new byte[5];
		for (int i = 0; i < 5; i++) {
			random_nr[i] = readed_key[3 + i];
			replay_to_rn[i] = readed_key[8 + i];
		}
		my_controll.insert_key(name, inner_nr, random_nr, replay_to_rn,
				new MediumType((byte) 2));

		update_keystable_view();
		// The row is looked up by name, which depends on the name precondition having rejected
		// duplicates. The row is then selected and scrolled into view.
		int new_key_index = ((Keys_TableModel) JTable_KeysTable.getModel())
				.get_key_index(name);
		JTable_KeysTable.getSelectionModel().setSelectionInterval(
				new_key_index, new_key_index);
		SimpleTableScroller.scrollToVisible(JTable_KeysTable, new_key_index, 0);
		main_window.activate_save_widgets(true);
	}

	/**
	 * Initialisierung der Widgets und des Controllers.
	 */
	private void init(MainWindow_2 main_window, Controllable_1_8 c) {
		addWindowListener(new WindowClosingAdapter(this));
		this.main_window = main_window;
		my_controll = c;

		// The language comes from the SKM property "language", falling back to the JVM's
		// user.language and then to "de".
		Locale locale = new Locale(c.getSKMProperty("language", System
				.getProperty("user.language", "de")));
		rbt = ResourceBundle.getBundle("view/SwingView/KeysWindow", locale);
		// formatter is static, so this locale applies to every instance and is later passed to
		// Keys_ColumnModel and NewKeyPanel.
		formatter.setLocale(locale);

		setTitle(rbt.getString("overview.title"));
		initComponents();
		// Die Spalten duerfen ihre Positionen nicht wechseln
		JTable_KeysTable.getTableHeader().setReorderingAllowed(false);
		JScrollPane_KeysTable.getViewport().setBackground(Color.WHITE);
		JButton_New.setMinimumSize(JButton_Delete.getMinimumSize());
		JButton_New.setPreferredSize(JButton_Delete.getPreferredSize());

		// Fenster mittig ueber dem Hauptfenster
		Dimension dim_Screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Read after initComponents has packed the dialog, so the size is already valid. For
		// example, main at x=0 with width 400 and dialog width 600 gives x = 0 + 200 - 300 = -100,
		// which is clamped to 0.
		Dimension dim_Frame = this.getSize();
		int x = main_window.getX() + main_window.getWidth() / 2 - dim_Frame.width / 2;
		if (x < 0) {
			x = 0;
		} else if (x + dim_Frame.width > dim_Screen.width) {
			x = dim_Screen.width - dim_Frame.width;
		}
		int y = main_window.getY() + main_window.getHeight() / 2 - dim_Frame.height / 2;
		if (y < 0) {
			y = 0;
		} else if (y + dim_Frame.height > dim_Screen.height) {
			y = dim_Screen.height - dim_Frame.height;
		}
		this.setLocation(x, y);

		// Set in both modes before any item listener exists, so it triggers no reload.
		JCheckBox_View_Free_Keys.setSelected(true);
		JButton_Delete.setEnabled(false);
		JButton_Accept.setEnabled(false);

		// All buttons share this listener, and actionPerformed tells them apart by action command.
		JButton_Accept.addActionListener(this);
		JButton_Assign.addActionListener(this);
		JButton_Cancel.addActionListener(this);
		JButton_Close.addActionListener(this);
		JButton_Delete.addActionListener(this);
		JButton_New.addActionListener(this);
		JTable_KeysTable.getSelectionModel().addListSelectionListener(this);
	}

	/**
	 * Aktualisiert die Anzeige der Schluessel.
	 */
	private void update_keystable_view() {
		// Reloads the rows from the controller using the current checkbox flags and notifies the
		// table. Failures are only printed, and the old rows stay visible.
		try {
			((Keys_TableModel) JTable_KeysTable.getModel()).init(my_controll
					.get_list_of_access_keys(JCheckBox_View_Free_Keys.isSelected(),
							JCheckBox_View_Assigned_Keys.isSelected(),
							JCheckBox_View_Deactivated_Keys.isSelected(),
							(byte) 1));
			((AbstractTableModel) JTable_KeysTable.getModel())
					.fireTableDataChanged();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Uebertraegt die Sperr-Aenderungen in das Model.
	 */
	private void commit_changes() {
		// Accept is disabled up front. On an exception changed_data is not cleared, which atClose
		// uses to keep the dialog open.
		JButton_Accept.setEnabled(false);
		try {
			if (changed_data != null && !changed_data.isEmpty()) {
				Iterator it = changed_data.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					my_controll.key_set_deactivated((Integer) entry.getKey(),
							(Date) entry.getValue());
				}
				((Keys_TableModel) JTable_KeysTable.getModel()).reset_changes();
				changed_data = null;
				main_window.update_persons_tree();
				main_window.update_locks_tree();
				main_window.update_lockgroups_tree();
				main_window.update_security_areas_tree_view();
				main_window.activate_save_widgets(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, rbt.getString("message.unknown_error_occured.text"), rbt.getString("error.title"), JOptionPane.ERROR_MESSAGE);
		}
	}

	@Override
	public void atClose() {
		if (changed_data != null
				&& !changed_data.isEmpty()
				&& DialogHelper.ShowConfirmDialog(this,
						rbt.getString("confirm.do_you_want_commit_the_changes.text"),
						rbt.getString("confirm.do_you_want_commit_the_changes.title"),
						JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			commit_changes();
			// changed_data is still non-null only if commit_changes failed, so the dialog stays
			// open and keeps the edits. Answering No closes it and drops them.
			if (changed_data != null) return;
		}
		setVisible(false);
		dispose();
	}

	private void initComponents() {
		JPanel_Main = new JPanel();
		JScrollPane_KeysTable = new JScrollPane();
		JTable_KeysTable = new JTable();
		JPanel_CheckBoxis = new JPanel();
		JCheckBox_View_Free_Keys = new JCheckBox();
		JCheckBox_View_Assigned_Keys = new JCheckBox();
		JCheckBox_View_Deactivated_Keys = new JCheckBox();
		JPanel_Buttons = new JPanel();
		JButton_New = new JButton();
		JButton_Accept = new JButton();
		JButton_Assign = new JButton();
		JButton_Delete = new JButton();
		JButton_Close = new JButton();
		JButton_Cancel = new JButton();

		getContentPane().setLayout(new GridBagLayout());
		// Closing the window does nothing by itself; the WindowClosingAdapter added in init
		// handles the close instead.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		JPanel_Main.setLayout(new GridBagLayout());
		JPanel_Main.setPreferredSize(new Dimension(640, 480));
		JScrollPane_KeysTable.setViewportView(JTable_KeysTable);
		JPanel_Main.add(JScrollPane_KeysTable, new GridBagConstraints(0, 0, 2, 1, 100.0, 100.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 0), 0, 0));

		JPanel_CheckBoxis.setLayout(new GridBagLayout());
		JPanel_CheckBoxis.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPanel_CheckBoxis.title") + ":"));
		add_checkbox(JCheckBox_View_Free_Keys, "JCheckBox_View_Free_Keys.text", 0);
		add_checkbox(JCheckBox_View_Assigned_Keys, "JCheckBox_View_Assigned_Keys.text", 1);
		add_checkbox(JCheckBox_View_Deactivated_Keys, "JCheckBox_View_Deactivated_Keys.text", 2);
		JPanel_Main.add(JPanel_CheckBoxis, new GridBagConstraints(0, 1, 1, 1, 100.0, 0.0,
			GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 5), 0, 0));

		JPanel_Buttons.setLayout(new GridBagLayout());
		// Buttons sit in a grid of three columns by two rows. Assign and Cancel (column 2) are
		// hidden in manage mode, and Accept and Close are hidden in assign mode.
		add_button(JButton_New, "JButton_New.text", "Neu", 0, 0);
		add_button(JButton_Accept, "JButton_Accept.text", "Uebernehmen", 1, 0);
		add_button(JButton_Assign, "JButton_Assign.text", "Zuweisen", 2, 0);
		add_button(JButton_Delete, "JButton_Delete.text", "Loeschen", 0, 1);
		add_button(JButton_Close, "JButton_Close.text", "Schliessen", 1, 1);
		add_button(JButton_Cancel, "JButton_Cancel.text", "Abbrechen", 2, 1);
		JPanel_Main.add(JPanel_Buttons, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.SOUTHEAST, GridBagConstraints.VERTICAL,
			new Insets(2, 5, 2, 0), 0, 0));

		getContentPane().add(JPanel_Main, new GridBagConstraints(0, 0, 1, 1, 100.0, 100.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(6, 6, 6, 6), 0, 0));
		pack();
	}

	private void add_checkbox(JCheckBox cb, String text_key, int row) {
		cb.setText(rbt.getString(text_key));
		cb.setHorizontalAlignment(SwingConstants.TRAILING);
		cb.setHorizontalTextPosition(SwingConstants.LEFT);
		cb.setMargin(new Insets(0, 0, 0, 0));
		JPanel_CheckBoxis.add(cb, new GridBagConstraints(0, row, 1, 1, 100.0, 100.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 6), 0, 0));
	}

	/**
	 * Only the top row (y == 0) gets a 5-pixel top inset, which separates the button block from
	 * the table above.
	 */
	private void add_button(JButton b, String text_key, String cmd, int x, int y) {
		b.setText(rbt.getString(text_key));
		b.setActionCommand(cmd);
		JPanel_Buttons.add(b, new GridBagConstraints(x, y, 1, 1, 100.0, 100.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(y == 0 ? 5 : 0, 0, 0, 0), 0, 0));
	}

	private JPanel JPanel_Main;

	private JScrollPane JScrollPane_KeysTable;

	private JTable JTable_KeysTable;

	private JPanel JPanel_CheckBoxis;

	private JCheckBox JCheckBox_View_Free_Keys;

	private JCheckBox JCheckBox_View_Assigned_Keys;

	private JCheckBox JCheckBox_View_Deactivated_Keys;

	private JPanel JPanel_Buttons;

	private JButton JButton_New;

	private JButton JButton_Accept;

	private JButton JButton_Assign;

	private JButton JButton_Delete;

	private JButton JButton_Close;

	private JButton JButton_Cancel;

	/**
	 * The timer, progress bar and progress dialog are recreated by read_new_key for each read
	 * attempt and read by actionPerformed on every tick.
	 */
	private Timer timer;

	private JProgressBar progressBar;

	private JDialog progress_dialog;

	/**
	 * Shared by all instances. Its locale is set in init and its pattern is replaced before each
	 * duplicate-medium message.
	 */
	private static MessageFormat formatter = new MessageFormat("");
}
