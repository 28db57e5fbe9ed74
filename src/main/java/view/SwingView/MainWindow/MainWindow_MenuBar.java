/*
 * Builds the main window's menu bar, switches its entries on and off, and refills its list of
 * recent mandant files. The constructor reads display texts from a locale-specific resource bundle
 * and action command strings from a MainWindow_Commands bundle. It then has init set mnemonics and
 * fill each menu in a fixed order, wiring every item to the single ActionListener passed in. All
 * menus and items are static fields, so the static switches set_activated, activate_save_widgets
 * and activate_save_as_widgets act on the same components the constructor filled. The listener
 * tells items apart only by the action command string each one carries.
 */
package view.SwingView.MainWindow;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * A menu bar whose components are shared class-wide: they are created once when the class loads
 * and configured when a bar is constructed, so the static methods act on whatever that
 * construction set up.
 */
public class MainWindow_MenuBar extends JMenuBar {

	/* ------------------------------------------------------------------------
	 * Constants
	 */
	/**
	 * ID
	 */
	public static final String ID = "$Id: MainWindow_MenuBar.java 283 2013-01-16 16:35:33Z devuser $";
	/**
	 * HEAD_URL
	 */
	public static final String HEAD_URL = "$HeadURL: file:///home/devuser/shared/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/MainWindow/MainWindow_MenuBar.java $";
	/**
	 * REVISION
	 */
	public static final String REVISION = "$Rev: 283 $";

	/**
	 * Ruft die grafische Oberfläche der Menueleiste auf.
	 * Einzige Schnittstelle für die Übergabe von Paramtern.
	 * @param listener
	 * ActionListener.
	 * @param locale
	 * locale.
	 */
	public MainWindow_MenuBar (ActionListener listener,
			Locale locale) {
		// After the plain JMenuBar setup, the text bundle is looked up on the classpath for the
		// given locale, falling back to less specific locales and the base bundle in the usual
		// ResourceBundle way. If no bundle is found, getBundle throws MissingResourceException and
		// the bar is never filled.
		super();

		// the resource bundle for the text
		ResourceBundle rbt = ResourceBundle.getBundle (
				"view/SwingView/MainWindow/MainWindow_MenuBar", locale);

		// the resource bundle for the ActionCommands
		ResourceBundle rbc = new MainWindow_Commands ();

		// init
		init (listener, rbt, rbc);
		// no_files is stored only after init has run, which is why init_menu_mandant reads the
		// placeholder text from the bundle directly instead of using this field. Until a
		// constructor has finished, no_files is null.
		no_files = rbt.getString("no_files.text");
	}

	/* ------------------------------------------------------------------------
	 * activate and deactiveate grafical elements of the menubar
	 */
	/**
	 * Activates and deactivates the properties of mandant for
	 * its completion.
	 * @param state
	 * true or false
	 */
	public static void set_activated(boolean state) {
		// With true, each listed menu and item becomes usable; the save item is absent from this
		// branch, so enabling it is left to activate_save_widgets. The new, open and exit items,
		// the recent-files submenu and the help menu are not touched in either branch.
		if (state==true) {
			Menu_Admission_Media.setEnabled(true);
			Menu_Person.setEnabled(true);
			Menu_Lock.setEnabled(true);
			Menu_Alarm.setEnabled(true);
			Menu_TimeProfiles.setEnabled(true);
			Menu_Datas.setEnabled(true);
			Menu_Journal.setEnabled(true);
			Menu_Mandant_print.setEnabled(true);
			MenuItem_Mandant_save_as.setEnabled(true);
			MenuItem_ChangePassword.setEnabled(true);
			MenuItem_SaveMatrixAsFile_CSV.setEnabled(true);
			Menu_Mandant_import.setEnabled(true);
		} else {
			Menu_Admission_Media.setEnabled(false);
			Menu_Person.setEnabled(false);
			Menu_Lock.setEnabled(false);
			Menu_Alarm.setEnabled(false);
			Menu_TimeProfiles.setEnabled(false);
			Menu_Datas.setEnabled(false);
			Menu_Journal.setEnabled(false);
			Menu_Mandant_print.setEnabled(false);
			// Only this branch touches the save item. After set_activated(false) it stays disabled
			// until activate_save_widgets(true) is called, even if set_activated(true) comes in
			// between.
			MenuItem_Mandant_save.setEnabled(false);
			MenuItem_Mandant_save_as.setEnabled(false);
			MenuItem_ChangePassword.setEnabled(false);
			MenuItem_SaveMatrixAsFile_CSV.setEnabled(false);
			Menu_Mandant_import.setEnabled(false);
		}
	}

	/**
	 * Changes only the save item; every other entry keeps its state. Being static, it can be
	 * called without a reference to the bar, but the item appears on screen only once a
	 * constructor has added it to the mandant menu.
	 */
	public static void activate_save_widgets(boolean activate) {
		MenuItem_Mandant_save.setEnabled(activate);
	}

	/**
	 * set_activated also sets this item, so whichever call comes last wins: set_activated(true)
	 * followed by activate_save_as_widgets(false) leaves save-as disabled.
	 */
	public static void activate_save_as_widgets(boolean activate) {
		MenuItem_Mandant_save_as.setEnabled(activate);
	}

	/**
	 * Initialize the list for recent mandant files.
	 */
	public void init_recent_mandant_files_menu(ArrayList<String> files) {

		// remove all items
		Menu_Mandant_recent_files.removeAll();

		// fill the menu with file names
		if ((files==null) || (files.isEmpty())) {
			// With a null or empty list, slot 1 is reused as a disabled placeholder showing the
			// no_files text, so the submenu never opens empty after removeAll.
			MenuItem_Mandant_recent_file_1.setText(no_files);
			MenuItem_Mandant_recent_file_1.setEnabled(false);
			Menu_Mandant_recent_files.add(MenuItem_Mandant_recent_file_1);
		} else {
			// Slots are filled in list order and at most four are shown: a list of six paths fills
			// slots 1 to 4 and ignores the last two. Because removeAll ran first, only the slots
			// reached here are in the submenu, so two paths give exactly two items. Each entry
			// must be non-null, since the tokenizer is built from it.
			init_recent_mandant_files_item(files.get(0),MenuItem_Mandant_recent_file_1);
			if (files.size()>1) {
				init_recent_mandant_files_item(files.get(1),MenuItem_Mandant_recent_file_2);
			}
			if (files.size()>2) {
				init_recent_mandant_files_item(files.get(2),MenuItem_Mandant_recent_file_3);
			}
			if (files.size()>3) {
				init_recent_mandant_files_item(files.get(3),MenuItem_Mandant_recent_file_4);
			}
		}
	}

	// shows the last path element of the file as text and the full path as tooltip
	private void init_recent_mandant_files_item(String file, JMenuItem item) {
		// Walks all tokens and keeps the last one, so name ends as the final path element. With
		// separator "/", the path "/data/site/a.xml" yields the tokens data, site and a.xml, and
		// name becomes a.xml.
		String            name = null;
		// The separator comes from the running platform's file.separator property. StringTokenizer
		// treats each of its characters as a delimiter and skips empty tokens, so leading or
		// doubled separators do not produce an empty name.
		StringTokenizer   st = new StringTokenizer(file, java.lang.System.getProperty("file.separator"));
		while (st.hasMoreElements())
			name = st.nextToken();
		// name stays null only when the string has no token, that is, when it is empty or made
		// solely of separators. Such an entry is still added, as a disabled placeholder with no
		// tooltip, so it keeps its place in the submenu.
		if (name==null) {
			item.setText(no_files);
			item.setToolTipText(null);
			item.setEnabled(false);
			Menu_Mandant_recent_files.add(item);
		} else {
			// The visible text is only the file name while the tooltip carries the full path. Two
			// files of the same name in different folders therefore look alike in the menu and
			// differ only in their tooltips.
			item.setText(name);
			item.setToolTipText(file);
			item.setEnabled(true);
			Menu_Mandant_recent_files.add(item);
		}
	}

	/* ------------------------------------------------------------------------
	 * Build the menubar
	 */
	/**
	 * init
	 */
	private void init (ActionListener listener,
			ResourceBundle rb_text,
			ResourceBundle rb_commands) {

		// Mnemonics come first. The calls after it run in the left-to-right order of the menus in
		// the bar, because each init_menu_ method adds its menu to the bar as its last step.
		setMnemonicsAndCtrlAccelerators();
		init_menu_mandant (listener, rb_text, rb_commands);
		init_menu_admission_media (listener, rb_text, rb_commands);
		init_menu_person (listener, rb_text, rb_commands);
		init_menu_lock (listener, rb_text, rb_commands);
		init_menu_alarm (listener, rb_text, rb_commands);
		init_menu_time_profiles (listener, rb_text, rb_commands);
		init_menu_datas (listener, rb_text, rb_commands);
		init_menu_journal (listener, rb_text, rb_commands);
		init_menu_help (listener, rb_text, rb_commands);
	}

	/**
	 * Fills the mandant menu top to bottom in add order: new, open, the recent-files submenu,
	 * save, save-as, password change, the import submenu, CSV export, the print submenu and exit,
	 * with JSeparators between groups. Any getString call throws MissingResourceException if its
	 * key is absent from the bundle, which aborts the construction of the whole bar.
	 */
	private void init_menu_mandant (ActionListener listener,
			ResourceBundle rb_text,
			ResourceBundle rb_commands){

		// Menu Mandant
		Menu_Mandant.setText(rb_text.getString("Menu_Mandant.text"));

		MenuItem_Mandant_neu.setText(rb_text.getString(
				"MenuItem_Mandant_neu.text"));
		MenuItem_Mandant_neu.setActionCommand(
				rb_commands.getString("Mandant_new"));
		MenuItem_Mandant_neu.addActionListener(listener);
		Menu_Mandant.add(MenuItem_Mandant_neu);

		MenuItem_Mandant_open.setText(rb_text.getString(
		"MenuItem_Mandant_open.text"));
		MenuItem_Mandant_open.setActionCommand(
		rb_commands.getString("Mandant_open"));
		MenuItem_Mandant_open.addActionListener(listener);
		Menu_Mandant.add(MenuItem_Mandant_open);

		// Slot 1 is the only recent-file item placed in the submenu at build time. It starts
		// disabled, with the placeholder text read straight from the bundle, because no_files is
		// not yet set while init runs.
		MenuItem_Mandant_recent_file_1.setText(rb_text.getString("no_files.text"));
		MenuItem_Mandant_recent_file_1.setEnabled(false);
		MenuItem_Mandant_recent_file_1.setActionCommand(
		rb_commands.getString("Mandant_open_recent_file_1"));
		MenuItem_Mandant_recent_file_1.addActionListener(listener);
		Menu_Mandant_recent_files.add(MenuItem_Mandant_recent_file_1);

		Menu_Mandant_recent_files.setText(rb_text.getString(
		"Menu_Mandant_recent_files.text"));
		Menu_Mandant.add(Menu_Mandant_recent_files);

		// Slots 2 to 4 only get their command and listener here. They receive text and are placed
		// in the submenu later, by init_recent_mandant_files_item, and each keeps its own command
		// whichever path it shows.
		MenuItem_Mandant_recent_file_2.setActionCommand(
		rb_commands.getString("Mandant_open_recent_file_2"));
		MenuItem_Mandant_recent_file_2.addActionListener(listener);

		MenuItem_Mandant_recent_file_3.setActionCommand(
		rb_commands.getString("Mandant_open_recent_file_3"));
		MenuItem_Mandant_recent_file_3.addActionListener(listener);

		MenuItem_Mandant_recent_file_4.setActionCommand(
		rb_commands.getString("Mandant_open_recent_file_4"));
		MenuItem_Mandant_recent_file_4.addActionListener(listener);

		MenuItem_Mandant_save.setText(rb_text.getString("MenuItem_Mandant_save.text"));
		MenuItem_Mandant_save.setActionCommand(rb_commands.getString("Mandant_save"));
		MenuItem_Mandant_save.addActionListener(listener);
		Menu_Mandant.add(MenuItem_Mandant_save);

		MenuItem_Mandant_save_as.setText(rb_text.getString("MenuItem_Mandant_save_as.text"));
		MenuItem_Mandant_save_as.setActionCommand(rb_commands.getString("Mandant_save_as"));
		MenuItem_Mandant_save_as.addActionListener(listener);
		Menu_Mandant.add(MenuItem_Mandant_save_as);

		// A new JSeparator is created for each gap because a Swing component can have only one
		// parent; adding the same instance again would move it rather than draw a second line.
		Menu_Mandant.add(new JSeparator ());

		MenuItem_ChangePassword.setText(rb_text.getString("MenuItem_ChangePassword.text"));
		MenuItem_ChangePassword.setActionCommand(rb_commands.getString("ChangePassword"));
		MenuItem_ChangePassword.addActionListener(listener);
		MenuItem_ChangePassword.setToolTipText(rb_text.getString("MenuItem_ChangePassword.tooltip"));
		Menu_Mandant.add(MenuItem_ChangePassword);

		Menu_Mandant.add(new JSeparator ());

		Menu_Mandant_import.setText(rb_text.getString("Menu_Mandant_import.text"));

			// The import entries go into their own submenu, which is added to the mandant menu
			// afterwards. set_activated enables or disables that submenu as a whole rather than
			// each entry.
			MenuItem_Import_persons.setText(rb_text.getString(
			"MenuItem_Imprt_persons.text"));
			MenuItem_Import_persons.setActionCommand(
			rb_commands.getString("import_persons"));
			MenuItem_Import_persons.addActionListener(listener);
			MenuItem_Import_persons.setToolTipText(rb_text.getString("MenuItem_Import_persons.tooltip"));
			Menu_Mandant_import.add(MenuItem_Import_persons);

			MenuItem_Import_locks.setText(rb_text.getString(
			"MenuItem_Import_locks.text"));
			MenuItem_Import_locks.setActionCommand(
			rb_commands.getString("import_locks"));
			MenuItem_Import_locks.addActionListener(listener);
			MenuItem_Import_locks.setToolTipText(rb_text.getString("MenuItem_Import_locks.tooltip"));
			Menu_Mandant_import.add(MenuItem_Import_locks);

		Menu_Mandant.add(Menu_Mandant_import);

		MenuItem_SaveMatrixAsFile_CSV.setText(rb_text.getString(
		"MenuItem_SaveMatrixAsFile_CSV.text"));
		MenuItem_SaveMatrixAsFile_CSV.setActionCommand(
		rb_commands.getString("save_permissions_for_locks_as_matrix_csv"));
		MenuItem_SaveMatrixAsFile_CSV.addActionListener(listener);
		MenuItem_SaveMatrixAsFile_CSV.setToolTipText(rb_text.getString("MenuItem_SaveMatrixAsFile_CSV.tooltip"));
		Menu_Mandant.add(MenuItem_SaveMatrixAsFile_CSV);

		Menu_Mandant.add(new JSeparator ());

		// The six print entries likewise form a submenu that set_activated switches as one unit;
		// the print items themselves are never toggled one by one in this class.
		Menu_Mandant_print.setText(rb_text.getString("Menu_Mandant_print.text"));

			MenuItem_Print_PersonsForLocks.setText(rb_text.getString(
			"MenuItem_Print_Persons_ForLocks.text"));
			MenuItem_Print_PersonsForLocks.setActionCommand(
			rb_commands.getString("Print_PersonsForLocks"));
			MenuItem_Print_PersonsForLocks.addActionListener(listener);
			Menu_Mandant_print.add(MenuItem_Print_PersonsForLocks);

			MenuItem_Print_PersonsForLockGroups.setText(rb_text.getString(
			"MenuItem_Print_PersonsForLockGroups.text"));
			MenuItem_Print_PersonsForLockGroups.setActionCommand(
			rb_commands.getString("Print_PersonsForLockGroups"));
			MenuItem_Print_PersonsForLockGroups.addActionListener(listener);
			Menu_Mandant_print.add(MenuItem_Print_PersonsForLockGroups);

			MenuItem_Print_LocksForPersons.setText(rb_text.getString("MenuItem_Print_LocksForPersons.text"));
			MenuItem_Print_LocksForPersons.setActionCommand(rb_commands.getString("Print_LocksForPersons"));
			MenuItem_Print_LocksForPersons.addActionListener(listener);
			Menu_Mandant_print.add(MenuItem_Print_LocksForPersons);

			MenuItem_Print_LocksForLockGroups.setText(rb_text.getString("MenuItem_Print_LocksForLockGroups.text"));
			MenuItem_Print_LocksForLockGroups.setActionCommand(rb_commands.getString("Print_LocksForLockGroups"));
			MenuItem_Print_LocksForLockGroups.addActionListener(listener);
			Menu_Mandant_print.add(MenuItem_Print_LocksForLockGroups);

			MenuItem_Print_PersonsForSAs.setText(rb_text.getString("MenuItem_Print_PersonsForSAs.text"));
			MenuItem_Print_PersonsForSAs.setActionCommand(rb_commands.getString("Print_PersonsForSAs"));
			MenuItem_Print_PersonsForSAs.addActionListener(listener);
			Menu_Mandant_print.add(MenuItem_Print_PersonsForSAs);

			MenuItem_Print_MediumsHandOutList.setText(rb_text.getString("MenuItem_Print_MediumsHandOutList.text"));
			MenuItem_Print_MediumsHandOutList.setActionCommand(rb_commands.getString("Print_MediumsHandOutList"));
			MenuItem_Print_MediumsHandOutList.addActionListener(listener);
			Menu_Mandant_print.add(MenuItem_Print_MediumsHandOutList);

		Menu_Mandant.add(Menu_Mandant_print);

		Menu_Mandant.add(new JSeparator ());

		// The exit item comes last and is not switched by set_activated, so no-mandant states do
		// not change it.
		MenuItem_Mandant_end.setText(rb_text.getString("MenuItem_Mandant_end.text"));
		MenuItem_Mandant_end.setActionCommand(rb_commands.getString("Mandant_end"));
		MenuItem_Mandant_end.addActionListener(listener);
		Menu_Mandant.add(MenuItem_Mandant_end);

		// move to MenuBar
		add(Menu_Mandant);
	}

	/**
	 * Builds the media menu: the master-key item above a separator, then the key, code and combi
	 * items, each wired to the shared listener. set_activated switches the whole menu at once.
	 */
	private void init_menu_admission_media (ActionListener listener,
			ResourceBundle rb_text,
			ResourceBundle rb_commands){

		// Menu Admission Media
		Menu_Admission_Media.setText(rb_text.getString("Menu_Admission_Media.text"));

		MenuItem_MasterKey.setText(rb_text.getString("MenuItem_MasterKey.text"));
		MenuItem_MasterKey.setActionCommand(rb_commands.getString("MasterKey"));
		MenuItem_MasterKey.addActionListener(listener);
		Menu_Admission_Media.add(MenuItem_MasterKey);

		Menu_Admission_Media.add(new JSeparator ());

		MenuItem_AdmissionMedia_Key.setText(rb_text.getString("MenuItem_AdmissionMedia_Key.text"));
		MenuItem_AdmissionMedia_Key.setActionCommand(rb_commands.getString("AdmissionMedia_Key"));
		MenuItem_AdmissionMedia_Key.addActionListener(listener);
		Menu_Admission_Media.add(MenuItem_AdmissionMedia_Key);

		MenuItem_AdmissionMedia_Code.setText(rb_text.getString("MenuItem_AdmissionMedia_Code.text"));
		MenuItem_AdmissionMedia_Code.setActionCommand(rb_commands.getString("AdmissionMedia_Code"));
		MenuItem_AdmissionMedia_Code.addActionListener(listener);
		Menu_Admission_Media.add(MenuItem_AdmissionMedia_Code);

		MenuItem_AdmissionMedia_Combi.setText(rb_text.getString("MenuItem_AdmissionMedia_Combi.text"));
		MenuItem_AdmissionMedia_Combi.setActionCommand(rb_commands.getString("AdmissionMedia_Combi"));
		MenuItem_AdmissionMedia_Combi.addActionListener(listener);
		Menu_Admission_Media.add(MenuItem_AdmissionMedia_Combi);

		// move to MenuBar
		add(Menu_Admission_Media);
	}

	/**
	 * Single-item menu for creating a person, switched as a whole by set_activated.
	 */
	private void init_menu_person (ActionListener listener,
			ResourceBundle rb_text,
			ResourceBundle rb_commands){

		// Menu Person
		Menu_Person.setText(rb_text.getString("Menu_Person.text"));

		MenuItem_new_Person.setText(rb_text.getString("MenuItem_new_Person.text"));
		MenuItem_new_Person.setActionCommand(rb_commands.getString("new_Person"));
		MenuItem_new_Person.addActionListener(listener);
		Menu_Person.add(MenuItem_new_Person);

		// move to MenuBar
		add(Menu_Person);
	}

	/**
	 * The order of the two add calls fixes the order in the menu: new lock first, then new lock
	 * group.
	 */
	private void init_menu_lock (ActionListener listener,
			ResourceBundle rb_text,
			ResourceBundle rb_commands){

		// Menu Lock
		Menu_Lock.setText(rb_text.getString("Menu_Lock.text"));

		MenuItem_new_Lock.setText(rb_text.getString("MenuItem_new_Lock.text"));
		MenuItem_new_Lock.setActionCommand(rb_commands.getString("new_Lock"));
		MenuItem_new_Lock.addActionListener(listener);
		Menu_Lock.add(MenuItem_new_Lock);

		MenuItem_new_LockGroup.setText(rb_text.getString("MenuItem_new_LockGroup.text"));
		MenuItem_new_LockGroup.setActionCommand(rb_commands.getString("new_LockGroup"));
		MenuItem_new_LockGroup.addActionListener(listener);
		Menu_Lock.add(MenuItem_new_LockGroup);

		// move to MenuBar
		add(Menu_Lock);
	}

	/**
	 * Single-item alarm menu; neither the menu nor its item gets a mnemonic.
	 */
	private void init_menu_alarm (ActionListener listener,
			ResourceBundle rb_text,
			ResourceBundle rb_commands){

		// Menu Alarm
		Menu_Alarm.setText(rb_text.getString("Menu_Alarm.text"));

		MenuItem_Alarm.setText(rb_text.getString("MenuItem_Alarm.text"));
		MenuItem_Alarm.setActionCommand(rb_commands.getString("Alarm"));
		MenuItem_Alarm.addActionListener(listener);
		Menu_Alarm.add(MenuItem_Alarm);

		// move to MenuBar
		add(Menu_Alarm);
	}

	/**
	 * Week and year profile items, in that order; set_activated switches the whole menu.
	 */
	private void init_menu_time_profiles (ActionListener listener,
			ResourceBundle rb_text,
			ResourceBundle rb_commands){

		// Menu TimeProfiles
		Menu_TimeProfiles.setText(rb_text.getString("Menu_TimeProfiles.text"));

		MenuItem_TP_WeekProfiles.setText(rb_text.getString("MenuItem_TP_WeekProfiles.text"));
		MenuItem_TP_WeekProfiles.setActionCommand(rb_commands.getString("TP_WeekProfiles"));
		MenuItem_TP_WeekProfiles.addActionListener(listener);
		Menu_TimeProfiles.add(MenuItem_TP_WeekProfiles);

		MenuItem_TP_YearProfiles.setText(rb_text.getString("MenuItem_TP_YearProfiles.text"));
		MenuItem_TP_YearProfiles.setActionCommand(rb_commands.getString("TP_YearProfiles"));
		MenuItem_TP_YearProfiles.addActionListener(listener);
		Menu_TimeProfiles.add(MenuItem_TP_YearProfiles);

		// move to MenuBar
		add(Menu_TimeProfiles);
	}

	/**
	 * One item for loading data, under a menu that set_activated switches as a whole.
	 */
	private void init_menu_datas (ActionListener listener,
			ResourceBundle rb_text,
			ResourceBundle rb_commands){

		// Menu Datas
		Menu_Datas.setText(rb_text.getString("Menu_Datas.text"));

		MenuItem_LoadDataInToTG.setText(rb_text.getString("MenuItem_LoadDataInToTG.text"));
		MenuItem_LoadDataInToTG.setActionCommand(rb_commands.getString("LoadDataInToTG"));
		MenuItem_LoadDataInToTG.addActionListener(listener);
		Menu_Datas.add(MenuItem_LoadDataInToTG);

		// move to MenuBar
		add(Menu_Datas);
	}

	/**
	 * Fetching protocols and changing the protocols password; only the fetch item has a mnemonic.
	 */
	private void init_menu_journal (ActionListener listener,
			ResourceBundle rb_text,
			ResourceBundle rb_commands){

		// Menu Journal
		Menu_Journal.setText(rb_text.getString("Menu_Journal.text"));

		MenuItem_FetchProtocols.setText(rb_text.getString("MenuItem_FetchProtocols.text"));
		MenuItem_FetchProtocols.setActionCommand(rb_commands.getString("FetchProtocols"));
		MenuItem_FetchProtocols.addActionListener(listener);
		Menu_Journal.add(MenuItem_FetchProtocols);

		MenuItem_ChangeProtocolsPassword.setText(rb_text.getString("MenuItem_ChangeProtocolsPassword.text"));
		MenuItem_ChangeProtocolsPassword.setActionCommand(rb_commands.getString("ChangeProtocolsPassword"));
		MenuItem_ChangeProtocolsPassword.addActionListener(listener);
		Menu_Journal.add(MenuItem_ChangeProtocolsPassword);

		// move to MenuBar
		add(Menu_Journal);
	}

	/**
	 * The help menu is the only top-level menu not handled by set_activated, so the help and about
	 * items stay as built whatever the mandant state.
	 */
	private void init_menu_help (ActionListener listener,
			ResourceBundle rb_text,
			ResourceBundle rb_commands){

		// Menu Help
		Menu_Help.setText(rb_text.getString("Menu_Help.text"));

		MenuItem_Help.setText(rb_text.getString("MenuItem_Help.text"));
		MenuItem_Help.setActionCommand(rb_commands.getString("Help"));
		MenuItem_Help.addActionListener(listener);
		Menu_Help.add(MenuItem_Help);

		Menu_Help.add(new JSeparator ());

		MenuItem_About.setText(rb_text.getString("MenuItem_About.text"));
		MenuItem_About.setActionCommand(rb_commands.getString("About"));
		MenuItem_About.addActionListener(listener);
		Menu_Help.add(MenuItem_About);

		// move to MenuBar
		add(Menu_Help);
	}

	/**
	 * Only mnemonics are set here, and no key accelerators. The letters are fixed in code rather
	 * than read from the text bundle, so they stay the same in every locale even when the menu
	 * texts change. Entries not named here, such as the alarm menu, the import submenu, the print
	 * items and the recent-file slots, get no mnemonic.
	 */
	private void setMnemonicsAndCtrlAccelerators() {

		// == Mandant ==
		Menu_Mandant.setMnemonic('M');
		MenuItem_Mandant_neu.setMnemonic('N');
		MenuItem_Mandant_open.setMnemonic('F');
		MenuItem_Mandant_save.setMnemonic('S');
		MenuItem_Mandant_save_as.setMnemonic('A');
		Menu_Mandant_print.setMnemonic('D');
		MenuItem_Mandant_end.setMnemonic('E');

		// == Authorization Media ==
		Menu_Admission_Media.setMnemonic('Z');
		MenuItem_AdmissionMedia_Key.setMnemonic('S');
		MenuItem_AdmissionMedia_Code.setMnemonic('C');

		// == Person ==
		Menu_Person.setMnemonic('B');
		MenuItem_new_Person.setMnemonic('B');

		// == Lock ==
		Menu_Lock.setMnemonic('T');
		MenuItem_new_LockGroup.setMnemonic('R');
		MenuItem_new_Lock.setMnemonic('T');

		// == Time-Profiles ==
		Menu_TimeProfiles.setMnemonic('T');
		MenuItem_TP_WeekProfiles.setMnemonic('W');
		MenuItem_TP_YearProfiles.setMnemonic('J');

		// == Journal ==
		Menu_Journal.setMnemonic('P');
		MenuItem_FetchProtocols.setMnemonic('H');

		// == Data ==
		Menu_Datas.setMnemonic('D');
		MenuItem_LoadDataInToTG.setMnemonic('T');

		// == Help ==
		Menu_Help.setMnemonic('H');
		MenuItem_Help.setMnemonic('K');
		MenuItem_About.setMnemonic('B');
	}

	/* ------------------------------------------------------------------------
	 * Declaration of menus and menuitems
	 */
	// == Mandant ==
	private static final JMenu Menu_Mandant = new JMenu();
	/**
	 * Like every component below, this one is static and final: it is created once at class load,
	 * shared by all instances, and gets its text, command and listener only when a bar is
	 * constructed.
	 */
	private static final JMenuItem MenuItem_Mandant_neu = new JMenuItem();
	private static final JMenuItem MenuItem_Mandant_open = new JMenuItem();
	/**
	 * Its contents are replaced wholesale by init_recent_mandant_files_menu; after construction it
	 * holds between one and four of the slot items below.
	 */
	private static final JMenu Menu_Mandant_recent_files = new JMenu();
	/**
	 * Placeholder text for an empty recent-files list. It is static like the components, so the
	 * locale of the most recently constructed bar decides it.
	 */
	private static String no_files;
	/**
	 * The four slots are reused on every refill; only their text, tooltip and enabled state
	 * change, while their action commands stay as set during construction.
	 */
	private static final JMenuItem MenuItem_Mandant_recent_file_1    = new JMenuItem();
	private static final JMenuItem MenuItem_Mandant_recent_file_2    = new JMenuItem();
	private static final JMenuItem MenuItem_Mandant_recent_file_3    = new JMenuItem();
	private static final JMenuItem MenuItem_Mandant_recent_file_4    = new JMenuItem();
	/**
	 * Enabled or disabled on its own by activate_save_widgets; set_activated only ever disables
	 * it.
	 */
	private static final JMenuItem MenuItem_Mandant_save = new JMenuItem();
	/**
	 * Switched both by activate_save_as_widgets and by set_activated, so the later call decides
	 * its state.
	 */
	private static final JMenuItem MenuItem_Mandant_save_as = new JMenuItem();
	private static final JMenuItem MenuItem_ChangePassword = new JMenuItem();
	/**
	 * Submenu switched as one unit by set_activated, covering both import items.
	 */
	private static final JMenu Menu_Mandant_import = new JMenu();
	private static final JMenuItem MenuItem_Import_persons = new JMenuItem();
	private static final JMenuItem MenuItem_Import_locks = new JMenuItem();
	private static final JMenuItem MenuItem_SaveMatrixAsFile_CSV = new JMenuItem();
	/**
	 * Submenu switched as one unit by set_activated, covering all six print items.
	 */
	private static final JMenu Menu_Mandant_print = new JMenu();
	private static final JMenuItem MenuItem_Print_PersonsForLocks = new JMenuItem();
	private static final JMenuItem MenuItem_Print_PersonsForLockGroups = new JMenuItem();
	private static final JMenuItem MenuItem_Print_LocksForPersons = new JMenuItem();
	private static final JMenuItem MenuItem_Print_LocksForLockGroups = new JMenuItem();
	private static final JMenuItem MenuItem_Print_PersonsForSAs = new JMenuItem();
	private static final JMenuItem MenuItem_Print_MediumsHandOutList = new JMenuItem();
	private static final JMenuItem MenuItem_Mandant_end = new JMenuItem();

	// == Authorization Media ==
	private static final JMenu Menu_Admission_Media = new JMenu();
	private static final JMenuItem MenuItem_MasterKey = new JMenuItem();
	private static final JMenuItem MenuItem_AdmissionMedia_Key = new JMenuItem();
	private static final JMenuItem MenuItem_AdmissionMedia_Code = new JMenuItem();
	private static final JMenuItem MenuItem_AdmissionMedia_Combi = new JMenuItem();

	// == Person ==
	private static final JMenu Menu_Person = new JMenu();
	private static final JMenuItem MenuItem_new_Person = new JMenuItem();

	// == Lock ==
	private static final JMenu Menu_Lock = new JMenu();
	private static final JMenuItem MenuItem_new_Lock = new JMenuItem();
	private static final JMenuItem MenuItem_new_LockGroup = new JMenuItem();

	// == Alarm ==
	private static final JMenu Menu_Alarm = new JMenu();
	private static final JMenuItem MenuItem_Alarm = new JMenuItem();

	// == Time-Profiles ==
	private static final JMenu Menu_TimeProfiles = new JMenu();
	private static final JMenuItem MenuItem_TP_WeekProfiles = new JMenuItem();
	private static final JMenuItem MenuItem_TP_YearProfiles = new JMenuItem();

	// == Data ==
	private static final JMenu Menu_Datas = new JMenu();
	private static final JMenuItem MenuItem_LoadDataInToTG = new JMenuItem();

	// == Journal ==
	private static final JMenu Menu_Journal = new JMenu();
	private static final JMenuItem MenuItem_FetchProtocols = new JMenuItem();
	private static final JMenuItem MenuItem_ChangeProtocolsPassword = new JMenuItem();

	// == Help ==
	private static final JMenu Menu_Help = new JMenu();
	private static final JMenuItem MenuItem_Help = new JMenuItem();
	private static final JMenuItem MenuItem_About = new JMenuItem();
}
