package view.SwingView;

import interfaces.Controllable;
import interfaces.container.AnswerToCheckPrecondition;
import interfaces.container.LockDaysDate;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import view.SwingView.MainWindow.MainWindow_2;

public class LockDaysWindow extends JDialog
    implements CloseableWindow,
    ActionListener,
    ListSelectionListener,
    FocusListener {

    public static final String ID =
        "$Id: LockDaysWindow.java 288 2013-07-30 13:03:07Z devuser $";
    public static final String HEAD_URL =
        "$HeadURL: file:///mnt/datadisk/home2/devuser/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/example/SKM/SKM/view/SwingView/LockDaysWindow.java $";
    public static final String REVISION =
        "$Rev: 288 $";
    /**
     * When true, the indices of selected rows are printed during deletes.
     */
    public static boolean _DEBUG_ = false;

    /**
     * True if Precondition is full and correct<br>
     * alias true
     */
    public static final boolean PRECONDITION_OK = true;
    /**
     * False if Precondition is not full or incorrect<br>
     * alias false
     */
    public static final boolean PRECONDITION_FAILED = false;

    /**
     * alias set date
     */
    public static final boolean SET_DATE = true;
    /**
     * alias reject date
     */
    public static final boolean REJECT_DATE = false;

    /**
     * max amount of lockday profiles
     */
    private static final int MAX_AMOUNT_LOCKDAYPROFILES = 6;
    /**
     * max amount of dates in one lockday profile
     */
    private static final int MAX_AMOUNT_DATES_PER_LOCKDAYSPROFILE = 364;

    private MainWindow_2 main_window;
    private Controllable my_controll;

    /**
     * This is true while there are unwritten edits. It enables Accept and Reject and makes profile
     * switching, new profile and close ask first.
     */
    private boolean lockdaysprofile_have_changes;
    /**
     * This is the profile whose dates are shown. accept_changes inserts new dates into it.
     */
    private int current_lockday_profile_id;
    /**
     * This is the date list as loaded from the controller. It is never given to the table, which
     * only receives clones.
     */
    private ArrayList current_lockdayprofile_initial_dateslist;

    /**
     * Stored dates (ID above -1) are tracked in changes or to_delete, never in both. New dates (ID
     * -1) live only in new_dates.
     */
    private ArrayList changes; //only changed dates which must be updated in database
    private ArrayList to_delete; //to delete dates which are in database marked
    private ArrayList new_dates; //inserts only dates which are really are new

    /**
     * resource bundle with the localized texts of this window
     */
    private static ResourceBundle rbt;
    /**
     * Creates new form LockDaysWindow
     * @param main_window the owning main window
     * @param c the controller
     * @throws java.lang.Exception on error
     */
    public LockDaysWindow(MainWindow_2 main_window, Controllable c) throws Exception {
        // The dialog is modal to the main window, so making it visible blocks the caller until it
        // is closed.
        super(main_window, true);
        addWindowListener(new WindowClosingAdapter(this));

        this.main_window = main_window;
        my_controll = c;

        lockdaysprofile_have_changes = false;

        //create an resource bundle for the class
        Locale locale = new Locale(c.getSKMProperty("language", System.getProperty("user.language", "de")));
        // rbt is static, so each new window replaces the bundle for all instances. It must be set
        // before initComponents, which reads every label from it.
        rbt = ResourceBundle.getBundle("view/SwingView/LockDaysWindow", locale);
        // formatter is static and shared. applyPattern is called before every format, so patterns
        // are parsed with this locale.
        formatter.setLocale(locale);
        setTitle(rbt.getString("window.title"));

        to_delete = new ArrayList();
        changes = new ArrayList();
        new_dates = new ArrayList();

        initComponents();

        JScrollPane_Profiles.getViewport().setBackground(java.awt.Color.WHITE);
        JTable_LockDayProfiles.getTableHeader().setReorderingAllowed(false);
        JScrollPane_ProfileDays.getViewport().setBackground(java.awt.Color.WHITE);
        JTable_ProfileDays.getTableHeader().setReorderingAllowed(false);

        JButton_Accept.addActionListener(this);
        JButton_Close.addActionListener(this);
        JButton_Delete.addActionListener(this);
        JButton_DeleteLockDayProfile.addActionListener(this);
        JButton_FillArea.addActionListener(this);
        JButton_New.addActionListener(this);
        JButton_NewLockDayProfile.addActionListener(this);
        JButton_Reject.addActionListener(this);
        JButton_Holidays.addActionListener(this);


        // All date and profile actions start disabled. valueChanged enables them once a profile
        // row is selected.
        JButton_Accept.setEnabled(false);
        JButton_Delete.setEnabled(false);
        JButton_New.setEnabled(false);
        JButton_DeleteLockDayProfile.setEnabled(false);
        JButton_FillArea.setEnabled(false);
        JButton_Reject.setEnabled(false);
        JButton_Holidays.setEnabled(false);
        //Assign the TableModel and ColumnModel
        ArrayList lockday_profiles = my_controll.get_list_of_lockdayprofiles();
        JTable_LockDayProfiles.setModel(new LockDayProfiles_TableModel(this,lockday_profiles));
        JTable_LockDayProfiles.setColumnModel(new LockDayProfiles_ColumnModel(locale));
        // The listener is added before the first row is selected at the end of the constructor.
        // That selection is what loads the first profile's dates.
        JTable_LockDayProfiles.getSelectionModel().addListSelectionListener(this);
        JTable_LockDayProfiles.addFocusListener(this);

        JTable_ProfileDays.setModel(new LockDayProfileDates_TableModel(this));
        JTable_ProfileDays.setColumnModel(new LockDayProfileDates_ColumnModel(locale));
        JTable_ProfileDays.getSelectionModel().addListSelectionListener(this);
        JTable_ProfileDays.addFocusListener(this);
        JTable_ProfileDays.setEnabled(false);

        // pack comes first so that getSize below holds the real dialog size.
        this.pack();

        // Setting Frame Location
        Dimension dim_Screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dim_Frame = this.getSize();

        // The dialog is centered over the main window, then moved back inside the screen. For
        // example, a main window at x 100 and width 800 with a dialog width of 720 gives 100 + 400
        // - 360 = 140.
        int x = this.main_window.getX() + this.main_window.getWidth() / 2 - dim_Frame.width / 2;
        if (x < 0) {
            x = 0;
        } else {
            if (x + dim_Frame.width > dim_Screen.width) {
                x = dim_Screen.width - dim_Frame.width;
            }
        }
        int y = this.main_window.getY() + this.main_window.getHeight() / 2 - dim_Frame.height / 2;
        if (y < 0) {
            y = 0;
        } else {
            if (y + dim_Frame.height > dim_Screen.height) {
                y = dim_Screen.height - dim_Frame.height;
            }
        }
        this.setLocation(x,y);
        // Setting Frame Location END

        if (lockday_profiles.size() > 0)
            JTable_LockDayProfiles.setRowSelectionInterval(0, 0);
    }

    /**
     * Close window, asks first whether pending changes shall be committed
     */
    public void atClose() {
        if (lockdaysprofile_have_changes) {
            int ret = DialogHelper.ShowConfirmDialog(this,
                rbt.getString("confirm.do_you_want_commit_the_changes.text"),
                rbt.getString("confirm.do_you_want_commit_the_changes.title"),
                javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
            if (ret == javax.swing.JOptionPane.YES_OPTION) {
                accept_changes();
                // accept_changes leaves the flag set when it failed. The window then stays open,
                // so pending dates are not lost.
                if (lockdaysprofile_have_changes) {
                    return;
                }
                this.setVisible(false);
                this.dispose();
            } else if (ret != javax.swing.JOptionPane.NO_OPTION) {
                return;
            }
        }
        this.setVisible(false);
        this.dispose();
    }

    public void actionPerformed(java.awt.event.ActionEvent event) {
        // Stopping the editors first commits a cell edit that is still open. Without this, an edit
        // typed just before pressing a button would be missed by accept, reset or close.
        JTable_LockDayProfiles.editingStopped(new ChangeEvent(this));
        JTable_ProfileDays.editingStopped(new ChangeEvent(this));

        String cmd = event.getActionCommand();
        // The commands are the fixed action commands set in initComponents, not the localized
        // button texts. Both must be changed together.
        if (cmd.equals("Schliessen")) {
            atClose();
        } else if (cmd.equals("Neues Sperrtageprofil")) {
            new_lockdaysprofile();
        } else if (cmd.equals("Sperrtageprofil Loeschen")) {
            delete_lockdayprofiles();
        } else if (cmd.equals("Uebernehmen")) {
            accept_changes();
        } else if (cmd.equals("Zuruecksetzen")) {
            drop_changes();
        } else if (cmd.equals("Neues Sperrtageprofildatum")) {
            new_lockdayprofiles_data();
        } else if (cmd.equals("Sperrtageprofildaten Loeschen")) {
            delete_lockdayprofiles_data();
        } else if (cmd.equals("Sperrtageprofil-Datenbereich")) {
            area_of_new_dates();
        } else if (cmd.equals("Feiertage")) {
            insert_public_holidays();
        }
    }

    /**
     * Rename an LockDaysProfileName and Update View
     * @param lockdays_profile_id timeprofile witch be updated
     * @param new_name New name for timeprofile
     * @return if update ok, then return true else false
     */
    public boolean rename_lockdays_profile(int lockdays_profile_id, String new_name) {
        //make the request to database
        boolean result = true;
        try {
            //check if LockDaysProfileName already exist in database
            AnswerToCheckPrecondition answer = my_controll.check_new_lockdays_profilename_precondition(new_name);

            //check answer if they all write ok
            if ((new_name == null) || (new_name.length() == 0)) {
                JOptionPane.showMessageDialog(this,rbt.getString("message.you_havent_get_a_name.text"),rbt.getString("warning.title"),JOptionPane.WARNING_MESSAGE);
                result &= false;
            } else if (answer.get_answer() == 6000) {
                Object[] messageArguments = {new_name};
                formatter.applyPattern(rbt.getString("message.profile_with_same_name_already_exist.text"));
                JOptionPane.showMessageDialog(this,formatter.format(messageArguments),rbt.getString("warning.title"),JOptionPane.WARNING_MESSAGE);
                result &= false;
            } else if (answer.get_answer() != 0) {
                JOptionPane.showMessageDialog(this,rbt.getString("message.unknown_error_occured.text"),rbt.getString("error.title"),JOptionPane.ERROR_MESSAGE);
                result &= false;
            } else {
                my_controll.rename_lockdaysprofile(lockdays_profile_id, new_name);
                //update relations_table
                main_window.update_relations_view();

                main_window.activate_save_widgets(true);
                //refresh JTABLE and select the renamed profile again
                LockDayProfiles_TableModel ldptm =
                ((LockDayProfiles_TableModel) JTable_LockDayProfiles.getModel());

                //erkenn die ausgewaehlte LockDayProfile
                int selected_id = ldptm.get_timeprofile_id(
                JTable_LockDayProfiles.getSelectionModel().getMaxSelectionIndex());

                //Rufe die modell-daten neu ab
                ldptm.init(my_controll.get_list_of_lockdayprofiles());
                // fireTableDataChanged makes the JTable clear its selection. The selection is
                // therefore taken before the reload and set again below.
                ldptm.fireTableDataChanged();

                //Setzte die selection korrekt / damit sich die JTable neu Initialisiert
                int selected_row = ldptm.getRowNrFor(selected_id);
                // Setting the selection fires valueChanged, which reloads the dates of the renamed
                // profile.
                JTable_LockDayProfiles.getSelectionModel().setSelectionInterval(
                    selected_row, selected_row);

                JTable_LockDayProfiles.scrollRectToVisible(
                    JTable_LockDayProfiles.getCellRect(selected_row, 1, true));

                //Setzte das JTable in den Focus
                JTable_LockDayProfiles.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Focus gained
     * @param e the FocusEvent of the gained focus
     */
    public void focusGained(FocusEvent e) {
        Object source = e.getSource();

        // When one table gains focus, an edit still open in the other table is committed.
        if (source == JTable_LockDayProfiles) {
            JTable_ProfileDays.editingStopped(new ChangeEvent(this));
        } else if (source == JTable_ProfileDays) {
            JTable_LockDayProfiles.editingStopped(new ChangeEvent(this));
        }
    }//end focusGained

    /**
     * Focus lost
     * @param e the FocusEvent of the Lost focus
     */
    public void focusLost(FocusEvent e) {
    }//end focusLost

    /**
     * Value changed
     */
    public void valueChanged(ListSelectionEvent e) {
        // Events with getValueIsAdjusting set are skipped, so a mouse drag across rows loads the
        // dates only once, at the end.
        if (e.getSource() == JTable_LockDayProfiles.getSelectionModel()
            && !e.getValueIsAdjusting()) {

            LockDayProfileDates_TableModel ldpdtm =
            ((LockDayProfileDates_TableModel) JTable_ProfileDays.getModel());

            if (lockdaysprofile_have_changes) {
                //ShowConfirmDialog if have changes
                int ret = DialogHelper.ShowConfirmDialog(this,
                    rbt.getString("confirm.do_you_want_commit_the_changes.text"),
                    rbt.getString("confirm.do_you_want_commit_the_changes.title"),
                    javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
                if (ret == javax.swing.JOptionPane.YES_OPTION) {
                    // This writes to current_lockday_profile_id, which still holds the previously
                    // shown profile. It must therefore run before the id is switched below.
                    accept_changes();
                } else if ((ret == javax.swing.JOptionPane.CANCEL_OPTION)
                    || (ret == javax.swing.JOptionPane.DEFAULT_OPTION)) {

                    //set selected Item to prev item
                    LockDayProfiles_TableModel tm =
                    ((LockDayProfiles_TableModel) JTable_LockDayProfiles.getModel());
                    int selected_row = tm.getRowNrFor(current_lockday_profile_id);
                    // The listener is detached while the old row is selected again. Otherwise this
                    // change would re-enter valueChanged and ask the same question a second time.
                    JTable_LockDayProfiles.getSelectionModel().removeListSelectionListener(this);
                    JTable_LockDayProfiles.getSelectionModel().setSelectionInterval(selected_row, selected_row);
                    JTable_LockDayProfiles.getSelectionModel().addListSelectionListener(this);
                    JTable_LockDayProfiles.scrollRectToVisible(JTable_LockDayProfiles.getCellRect(selected_row, 1, true));

                    return;
                } else {
                    // This discards the pending lists before the next profile's dates are loaded.
                    // Otherwise they would be written to the new profile on the next accept.
                    drop_changes();
                }
            }

            //if you dont have any selection
            if (JTable_LockDayProfiles.getSelectionModel().isSelectionEmpty()
                || JTable_LockDayProfiles.getRowCount() == 0) {
                JButton_DeleteLockDayProfile.setEnabled(false);
                JButton_New.setEnabled(false);
                JButton_FillArea.setEnabled(false);
                JButton_Holidays.setEnabled(false);

                ldpdtm.init(new ArrayList());
                ldpdtm.fireTableDataChanged();
                JTable_ProfileDays.setEnabled(false);
                //no change selected profile id
            }
            //if at least one profile is selected it can be deleted
            else {
                JButton_DeleteLockDayProfile.setEnabled(true);

                //Datum kann nur veraendert werden, wenn genau ein Profil ausgewaehlt wurde!!
                if (JTable_LockDayProfiles.getSelectionModel().getMaxSelectionIndex()
                    == JTable_LockDayProfiles.getSelectionModel().getMinSelectionIndex()) {
                    JButton_New.setEnabled(true);
                    JButton_FillArea.setEnabled(true);
                    JButton_Holidays.setEnabled(true);

                    //set new profiles days to table
                    int lockday_profile_index = JTable_LockDayProfiles.getSelectionModel().getMaxSelectionIndex();
                    try {
                        // From here on, accept_changes inserts new dates into this profile.
                        current_lockday_profile_id = ((LockDayProfiles_TableModel)
                            JTable_LockDayProfiles.getModel()).get_timeprofile_id(lockday_profile_index);
                        current_lockdayprofile_initial_dateslist =
                        my_controll.get_dateslist_for_lockdaysprofile(current_lockday_profile_id);
                        //the table works on copies, so the initial list stays unchanged
                        //for drop_changes()
                        ArrayList datesListCopy = new ArrayList();
                        for (int i = 0;
                            i < current_lockdayprofile_initial_dateslist.size();
                            i++) {
                            datesListCopy.add(
                                ((LockDaysDate) current_lockdayprofile_initial_dateslist.get(i)).clone());
                        }
                        ldpdtm.init(datesListCopy);
                        ldpdtm.fireTableDataChanged();

                        // The date table was just reloaded with no row selected, so Delete starts
                        // disabled.
                        JButton_Delete.setEnabled(false);
                        JTable_ProfileDays.setEnabled(true);
                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }
                } else {
                    JButton_New.setEnabled(false);
                    JButton_FillArea.setEnabled(false);
                    JButton_Holidays.setEnabled(false);

                    ldpdtm.init(new ArrayList());
                    ldpdtm.fireTableDataChanged();
                    JTable_ProfileDays.setEnabled(false);
                    //no change selected profile id
                }
            }
        } //if (e.getSource() == JTable_LockDayProfiles.getSelectionModel())
        else if (e.getSource() == JTable_ProfileDays.getSelectionModel() && !e.getValueIsAdjusting()) {

            // The Delete button follows whether any date row is selected.
            if (JTable_ProfileDays.getSelectionModel().isSelectionEmpty()) {
                JButton_Delete.setEnabled(false);
            } else {
                JButton_Delete.setEnabled(true);
            } //If Selection Is Empty
        }
    }

    /**
     * @return calculat and return the max date that can be inserted.<br>
     * value is Today + MAX_AMOUNT_DATES_PER_LOCKDAYSPROFILE - 1
     */
    public LockDaysDate get_max_date() {
        //calculat max date
        Calendar calendar = GregorianCalendar.getInstance();
        // The maximum is today plus 363 days, so a profile covers at most 364 days counting today,
        // which matches MAX_AMOUNT_DATES_PER_LOCKDAYSPROFILE.
        calendar.add(Calendar.DAY_OF_MONTH, MAX_AMOUNT_DATES_PER_LOCKDAYSPROFILE - 1);
        // Calendar.MONTH counts from 0, so 1 is added. The string is built as day.month.year for
        // toLockDaysDate.
        LockDaysDate max_date = LockDaysDate.toLockDaysDate(
            calendar.get(Calendar.DAY_OF_MONTH) + "." +
            (calendar.get(Calendar.MONTH) + 1) + "." +
            calendar.get(Calendar.YEAR));

        return max_date;
    }

    /**
     * check_new_date
     * Checks a typed date string:
     *      if it does not look like a date, a warning is shown and false returned;
     *      if it looks like a date but is no valid date, the user is asked to accept the correction;
     *      if it is in the past, the user is asked to accept the correction;
     *      if it is after the max date, the user is asked to accept the correction.
     * @param datestring the typed date
     * @return true if the date is ok or the user accepted, else false
     */
    public boolean check_new_date(String datestring) {
        LockDaysDate max_date = get_max_date();

        //Check if non sense entered
        if (!LockDaysDate.isLikeDate(datestring)) {
            JOptionPane.showMessageDialog(this,
                rbt.getString("message.date_you_are_typed_is_invalid.text"),
                rbt.getString("warning.title"),
                JOptionPane.WARNING_MESSAGE);
            return false;
        }

        //if date looks like a date but is none, check if user ok with correction
        if (LockDaysDate.isLikeDate(datestring)
            && !LockDaysDate.isDate(datestring)) {
            Object[] messageArguments = {datestring,
                                        LockDaysDate.toLockDaysDate(datestring).dateToString()};
            formatter.applyPattern(rbt.getString("confirm.date_you_are_typed_is_invalid_2.text"));
            int answer = DialogHelper.ShowConfirmDialog(this,
                formatter.format(messageArguments),
                rbt.getString("accept_autocorrection.title"),
                javax.swing.JOptionPane.YES_NO_OPTION);
            //if the answer is NO then return (method end)
            if (answer != javax.swing.JOptionPane.YES_OPTION) {
                return false; //answer is NO
            }
        } //LockDaysDate.isDate(datestring)
        //if date is in the past, check if user ok
        else if (LockDaysDate.isDate(datestring)
            && !LockDaysDate.isDate_and_dateIsNowOrInFuture(datestring)) {
            Object[] messageArguments = {datestring,
                                        LockDaysDate.toLockDaysDate(datestring).dateToString()};
            formatter.applyPattern(rbt.getString("confirm.date_you_are_typed_is_in_the_past.text"));
            int answer = DialogHelper.ShowConfirmDialog(this,
                formatter.format(messageArguments),
                rbt.getString("accept_autocorrection.title"),
                javax.swing.JOptionPane.YES_NO_OPTION);
            //if the answer is not YES then return (method end)
            if (answer != javax.swing.JOptionPane.YES_OPTION) {
                return false; //answer is NO
            }
        }

        else if (LockDaysDate.toLockDaysDate(datestring).compareTo(max_date) > 0) {
            Object[] messageArguments = {datestring,
                                        MAX_AMOUNT_DATES_PER_LOCKDAYSPROFILE - 1,
                                        max_date.dateToString()};
            formatter.applyPattern(rbt.getString("confirm.data_you_are_typed_is_in_the_future.text"));
            int answer = DialogHelper.ShowConfirmDialog(this,
                formatter.format(messageArguments),
                rbt.getString("accept_autocorrection.title"),
                javax.swing.JOptionPane.YES_NO_OPTION);
            //if answer is not YES then return (method end)
            if (answer != javax.swing.JOptionPane.YES_OPTION) {
                return false; //answer is NO
            }
        } //compareTo(max_date)>0
        // This is also reached when the user accepted a correction. The caller gets true, but the
        // typed string itself is unchanged.
        return true;
    } //check_new_date

    /**
     * check_and_meet_precondition_for_new_date()
     * check if choose date is correct.
     * A date can only be once in this table.<br><br>
     * If Date has in Table already exist then ask for replace the date<br>
     * If answer is ok, replace it, else return false for abort.<br><br>
     * @param date the checked and answered for update dataset date to the model
     * @param auto_accept if true automatic accept dialog
     * @return true if the date was not in the table or was removed ok<br>false if any problems
     */
    public boolean check_and_meet_precondition_for_new_date(LockDaysDate date, boolean auto_accept) {
        LockDayProfileDates_TableModel tm = (LockDayProfileDates_TableModel) JTable_ProfileDays.getModel();

        LockDaysDate d; // date in table if exist
        d = tm.have_date(date);
        if (d != null) {
            // 0 equals JOptionPane.YES_OPTION. With auto_accept the dialog is skipped and the date
            // is replaced as if the user had answered yes.
            int answer = 0;
            if (!auto_accept) {
                Object[] messageArguments = {d.dateToString(), d.get_description()};
                formatter.applyPattern(rbt.getString("confirm.replace_date.text"));
                answer = DialogHelper.ShowConfirmDialog(this,
                    formatter.format(messageArguments),
                    rbt.getString("confirm.replace_date.title"),
                    javax.swing.JOptionPane.YES_NO_OPTION);
            }

            if (answer == javax.swing.JOptionPane.YES_OPTION) {
                try {
                    // An ID above -1 marks a date that is already stored. It is taken out of
                    // changes, so no update is sent for a deleted row, and it is queued for
                    // deletion. A new date (ID -1) only has to leave new_dates.
                    if (d.get_ID() > -1) {
                        if (changes.contains(d)) {
                            changes.remove(d);
                        }
                        to_delete.add(d);
                    } else {
                        new_dates.remove(d);
                    }
                    tm.delete(d);
                    tm.fireTableDataChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
            return false;//answer != YES_OPTION
        }
        return true;
    } //check_and_meet_precondition_for_new_date(LockDaysDate date, boolean auto_accept)

    public void lockday_profile_datedata_changed(LockDaysDate date) {
        // Only stored dates (ID above -1) are recorded as changed. New dates are written whole
        // from new_dates at accept time.
        if (date.get_ID() > -1) {
            if (!changes.contains(date)) {
                changes.add(date);
            }
        }
        ((LockDayProfileDates_TableModel) JTable_ProfileDays.getModel()).fireTableDataChanged();
        JButton_Accept.setEnabled(true);
        JButton_Reject.setEnabled(true);
        lockdaysprofile_have_changes = true;
    }

    /**
     * accept_changes
     * writes the deleted, changed and new dates of the current profile
     * to the database and reloads the dates of the profile
     */
    private void accept_changes() {
        if (lockdaysprofile_have_changes) {
            int i; // run i
            try {
                //delete
                for (i = 0; i < to_delete.size(); i++) {
                    my_controll.delete_lockdaysprofiles_date(((LockDaysDate) to_delete.get(i)).get_ID());
                }
                // Each list is cleared only after its own loop finished. If a call throws, the
                // lists already written are empty, the remaining ones are kept, and
                // lockdaysprofile_have_changes stays true.
                to_delete.clear();

                //set
                for (i = 0; i < changes.size(); i++) {
                    my_controll.update_lockdaysprofiles_date(((LockDaysDate) changes.get(i)));
                }
                changes.clear();

                //insert data to profile
                for (i = 0; i < new_dates.size(); i++) {
                    my_controll.insert_lockdaysprofiles_date(current_lockday_profile_id, ((LockDaysDate) new_dates.get(i)));
                } //for all dates to insert
                new_dates.clear();

                //get from database all that was done
                LockDayProfileDates_TableModel tm = ((LockDayProfileDates_TableModel) JTable_ProfileDays.getModel());
                //Set the stored dates as new initial list
                current_lockdayprofile_initial_dateslist =
                my_controll.get_dateslist_for_lockdaysprofile(current_lockday_profile_id);
                // The freshly stored dates become the new initial list. As in valueChanged, the
                // table gets clones only.
                ArrayList datesListCopy = new ArrayList();
                for (i = 0; i < current_lockdayprofile_initial_dateslist.size(); i++) {
                    datesListCopy.add(((LockDaysDate) current_lockdayprofile_initial_dateslist.get(i)).clone());
                }
                tm.init(datesListCopy);
                tm.fireTableDataChanged();

                JButton_Accept.setEnabled(false);
                JButton_Reject.setEnabled(false);
                // The flag is reset only after every write and the reload succeeded. On an
                // exception it stays true, which keeps atClose from closing the window.
                lockdaysprofile_have_changes = false;

                //update callocks tree
                main_window.update_locks_tree();

                //update callgroups tree
                main_window.update_lockgroups_tree();

                //update security areas tree view
                main_window.update_security_areas_tree_view();

                main_window.activate_save_widgets(true);
            } catch (Exception e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(this,rbt.getString("message.unknown_error_occured.text"),rbt.getString("error.title"),JOptionPane.ERROR_MESSAGE);
            }
        } //if anything to do
    } //accept_changes

    /**
     * drop_changes
     * clears the pending deleted, changed and new dates
     * and shows the initial dates of the profile again
     */
    private void drop_changes() {
        JButton_Accept.setEnabled(false);
        JButton_Reject.setEnabled(false);

        changes.clear();
        to_delete.clear();
        new_dates.clear();

        lockdaysprofile_have_changes = false;
        //Set the old input date as new
        LockDayProfileDates_TableModel tm = ((LockDayProfileDates_TableModel)
            JTable_ProfileDays.getModel());
        ArrayList datesListCopy = new ArrayList();
        // This needs current_lockdayprofile_initial_dateslist, which is loaded only when exactly
        // one profile is selected.
        for (int i = 0; i < current_lockdayprofile_initial_dateslist.size(); i++) {
            datesListCopy.add(((LockDaysDate) current_lockdayprofile_initial_dateslist.get(i)).clone());
        }
        tm.init(datesListCopy);
        tm.fireTableDataChanged();
    } //drop_changes

    /**
     * new_lockdaysprofile
     * if max amount reached, then give a message;
     * if existe some to commit, then ask user if wants to commit;
     * fire a dialog box, commit set data over window
     */
    private void new_lockdaysprofile() {
        // At most six profiles are allowed. The count is the rows of the profile table.
        if (((LockDayProfiles_TableModel) JTable_LockDayProfiles.getModel()).getRowCount() >=
            MAX_AMOUNT_LOCKDAYPROFILES) {
            Object[] messageArguments = {MAX_AMOUNT_LOCKDAYPROFILES};
            formatter.applyPattern(rbt.getString("message.maximum_already_reached.text"));
            JOptionPane.showMessageDialog(this,
                formatter.format(messageArguments),
                rbt.getString("message.maximum_already_reached.title"),
                JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        if (lockdaysprofile_have_changes) {
            int answer = DialogHelper.ShowConfirmDialog(this,
                rbt.getString("confirm.do_you_want_commit_the_changes.text"),
                rbt.getString("confirm.do_you_want_commit_the_changes.title"),
                javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
            if (answer == javax.swing.JOptionPane.YES_OPTION) {
                accept_changes();
            } else if (answer == javax.swing.JOptionPane.NO_OPTION) {
                drop_changes();
            } else {
                return;
            }
        }
        SimplePanelNew name_panel = new SimplePanelNew(this.formatter.getLocale());

        JOptionPane jop = new JOptionPane(name_panel,
            JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null,
            new String[] {rbt.getString("OK_Button.text"), rbt.getString("Cancel_Button.text")});

        // The same option pane and name panel are shown again on every pass, so the typed name is
        // kept. The loop ends only on cancel or after a successful insert.
        while (true) {
            Dialog dialog = jop.createDialog(this, rbt.getString("new_lockday_profile.title"));
            dialog.setVisible(true);

            //abort if canceled dialog
            Object objet = jop.getValue();
            // getValue holds the chosen element of the options array. Any other value, including a
            // closed dialog, aborts.
            if (objet != rbt.getString("OK_Button.text")) {
                return;
            }

            String new_name = name_panel.get_name();

            if ((new_name == null) || (new_name.length() == 0)) {
                JOptionPane.showMessageDialog(this,
                    rbt.getString("message.you_havent_get_a_name.text"),
                    rbt.getString("warning.title"),
                    JOptionPane.WARNING_MESSAGE);
                continue;
            }

            //make the request to database
            try {
                //check if LockDaysProfileName already exist in database
                AnswerToCheckPrecondition answer =
                my_controll.check_new_lockdays_profilename_precondition(new_name);

                //check answer if they all write ok
                if (answer.get_answer() == 6000) {
                    Object[] messageArguments = {new_name};
                    formatter.applyPattern(rbt.getString("message.profile_with_same_name_already_exist.text"));
                    JOptionPane.showMessageDialog(this,
                        formatter.format(messageArguments),
                        rbt.getString("warning.title"),
                        JOptionPane.WARNING_MESSAGE);
                } else if (answer.get_answer() != 0) {
                    JOptionPane.showMessageDialog(this,
                        rbt.getString("message.unknown_error_occured_2.text"),
                        rbt.getString("error.title"),
                        JOptionPane.ERROR_MESSAGE);
                } else {

                    my_controll.insert_lockdaysprofile(new_name);
                    //update relations_table
                    main_window.update_relations_view();

                    main_window.activate_save_widgets(true);

                    //refresh JTABLE and select new lockday profile
                    LockDayProfiles_TableModel ldptm =
                    ((LockDayProfiles_TableModel) JTable_LockDayProfiles.getModel());
                    ldptm.init(my_controll.get_list_of_lockdayprofiles());
                    ldptm.fireTableDataChanged();
                    //set selection on new filled data
                    int new_row = ldptm.getRowNrFor(new_name);
                    // getRowNrFor gives -1 when no row is found. The selection is then left
                    // unchanged.
                    if (new_row > -1) {
                        JTable_LockDayProfiles.getSelectionModel().setSelectionInterval(new_row, new_row);
                        JTable_LockDayProfiles.scrollRectToVisible(JTable_LockDayProfiles.getCellRect(new_row, 1, true));
                    }
                    JTable_LockDayProfiles.requestFocus();

                    return;

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * delete_lockdayprofiles()
     * <p>
     * Erfragt ob wirklich geloescht werden soll (Sollte zusaetz ein Undo liefern!?).
     * Entfernt die ausgewaehlten Eintraege aus der Datenbank.
     * Stellt TableModell neu.
     * </p>
     */
    private void delete_lockdayprofiles() {
        int answ = DialogHelper.ShowConfirmDialog(this,
            rbt.getString("confirm.do_you_want_delete_selected_profiles.text"),
            rbt.getString("confirm.do_you_want_delete_selected_profiles.title"),
            javax.swing.JOptionPane.YES_NO_OPTION);

        if (answ == javax.swing.JOptionPane.YES_OPTION) {
            // Pending date edits of the shown profile are discarded before any profile is deleted.
            // accept_changes can then no longer write them to a deleted profile.
            drop_changes();

            ListSelectionModel lm = JTable_LockDayProfiles.getSelectionModel();
            LockDayProfiles_TableModel tm = ((LockDayProfiles_TableModel) JTable_LockDayProfiles.getModel());

            // Profiles are deleted through the controller only, while tm keeps its old rows until
            // the reload below. That is why ascending indices still map to the right profile ids
            // here.
            for (int i = lm.getMinSelectionIndex(), max = lm.getMaxSelectionIndex(); i <= max; i++) {
                if (lm.isSelectedIndex(i)) {
                    if (_DEBUG_) {
                        System.out.println("Index " + i + " is selected.");
                    }
                    try {
                        // A failure on one profile is printed and the remaining selected profiles
                        // are still deleted.
                        my_controll.delete_lockdaysprofile(tm.get_timeprofile_id(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } // end for
            //reload the profiles
            try {

                tm.init(my_controll.get_list_of_lockdayprofiles());

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The full data change clears the profile selection. valueChanged then sees an empty
            // selection and disables the date buttons. drop_changes above has already reset the
            // flag, so no commit question appears there.
            tm.fireTableDataChanged();

            //update relations_table
            main_window.update_relations_view();

            //update callocks tree
            main_window.update_locks_tree();

            //update callgroups tree
            main_window.update_lockgroups_tree();

            //update security areas tree view
            main_window.update_security_areas_tree_view();

            main_window.activate_save_widgets(true);

        } //end if yes (confirm to delete)
    } //delete_lockdayprofiles

    /**
     * new_lockdayprofiles_data()
     * asks the user for a new date and its description
     * and adds it to the pending new dates.
     * -1 is ID, that says its a new date.
     */
    private void new_lockdayprofiles_data() {
        LockDayProfileDates_TableModel tm = (LockDayProfileDates_TableModel) JTable_ProfileDays.getModel();
        // The limit counts table rows, so pending new dates are included.
        if (tm.getRowCount() >= MAX_AMOUNT_DATES_PER_LOCKDAYSPROFILE) {
            Object[] messageArguments = {MAX_AMOUNT_DATES_PER_LOCKDAYSPROFILE};
            formatter.applyPattern(
                rbt.getString("message.maximum_already_reached_2.text"));

            JOptionPane.showMessageDialog(this,
                formatter.format(messageArguments),
                rbt.getString("message.maximum_already_reached.title"),
                JOptionPane.INFORMATION_MESSAGE);

            return;
        }
        New_LockDayProfilesDate_Panel date_panel =
        new New_LockDayProfilesDate_Panel(
            this.formatter.getLocale());

        //construct a dialog frame, and ask user for information
        JOptionPane jop = new JOptionPane(date_panel,
            JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION,
            null, new String[] {rbt.getString("OK_Button.text"), rbt.getString("Cancel_Button.text")});
        //wait for answer
        while (true) {
            Dialog dialog = jop.createDialog(this,
                rbt.getString("new_date.title"));

            dialog.setVisible(true);
            //end of wait for answer

            //abort if canceled dialog
            Object objet = jop.getValue();
            if (!rbt.getString("OK_Button.text").equals(objet)) {
                return;
            }

            //get the typed input date
            String datestring = date_panel.get_date();
            LockDaysDate max_date = get_max_date();
            //Has user fill a incomplete input string?
            // mean eg.: has user fills only 02. instead of 02.11.2003
            if (!LockDaysDate.isLikeDate(datestring)) {
                JOptionPane.showMessageDialog(this,
                    rbt.getString("message.date_you_are_typed_is_invalid_3.text"),
                    rbt.getString("warning.title"),
                    JOptionPane.WARNING_MESSAGE);

                //if is NOT like date then ask user if this date can be correct to neighborhood
            } else if (LockDaysDate.isLikeDate(datestring)
                && !LockDaysDate.isDate(datestring)) {
                Object[] messageArguments = {datestring,
                                            LockDaysDate.toLockDaysDate(datestring).dateToString()};
                formatter.applyPattern(rbt.getString("confirm.date_you_are_typed_is_invalid_2.text"));

                int answer = DialogHelper.ShowConfirmDialog(this,
                    formatter.format(messageArguments),
                    rbt.getString("accept_autocorrection.title"),
                    javax.swing.JOptionPane.YES_NO_OPTION);

                if (answer == javax.swing.JOptionPane.YES_OPTION) {
                    date_panel.set_date(LockDaysDate.toLockDaysDate(datestring).dateToString());
                }

                //if date is in the past, offer the correction
            } else if (LockDaysDate.isDate(datestring)
                && !LockDaysDate.isDate_and_dateIsNowOrInFuture(datestring)) {
                Object[] messageArguments = {datestring,
                                            LockDaysDate.toLockDaysDate(datestring).dateToString()};
                formatter.applyPattern(rbt.getString("confirm.date_you_are_typed_is_in_the_past.text"));

                int answer = DialogHelper.ShowConfirmDialog(this,
                    formatter.format(messageArguments),
                    rbt.getString("accept_autocorrection.title"),
                    javax.swing.JOptionPane.YES_NO_OPTION);

                if (answer == javax.swing.JOptionPane.YES_OPTION) {
                    date_panel.set_date(LockDaysDate.toLockDaysDate(datestring).dateToString());
                }

                //If Date is after the max date
            } else if (LockDaysDate.toLockDaysDate(datestring).compareTo(max_date) > 0) {
                Object[] messageArguments = {datestring,
                                            (MAX_AMOUNT_DATES_PER_LOCKDAYSPROFILE - 1),
                                            max_date.dateToString()};
                formatter.applyPattern(
                    rbt.getString("confirm.data_you_are_typed_is_in_the_future.text"));
                int answer = DialogHelper.ShowConfirmDialog(this,
                    formatter.format(messageArguments),
                    rbt.getString("accept_autocorrection.title"),
                    javax.swing.JOptionPane.YES_NO_OPTION);

                if (answer == javax.swing.JOptionPane.YES_OPTION) {
                    date_panel.set_date(max_date.dateToString());
                }

                //if date not in the table, then seems that date is new
            } else if (tm.have_date(LockDaysDate.toLockDaysDate(datestring)) == null) {
                LockDaysDate added_date = LockDaysDate.toLockDaysDate(datestring);
                added_date.set_description(date_panel.get_description());

                new_dates.add(added_date);
                // The same object goes into new_dates and the table.
                tm.insert(added_date);
                tm.fireTableDataChanged();
                //View Open changes
                JButton_Accept.setEnabled(true);
                JButton_Reject.setEnabled(true);
                lockdaysprofile_have_changes = true;
                return;

            } //construct the new date
            else {
                LockDaysDate new_date = LockDaysDate.toLockDaysDate(datestring);

                //Wenn das Datum vorhanden ist,
                //dann eine messaqe nachricht zeigen
                //Wenn JA, dann erst loeschen
                if (!this.check_and_meet_precondition_for_new_date(new_date, false)) {
                    continue;
                }

                new_date.set_description(date_panel.get_description());

                new_dates.add(new_date);
                tm.insert(new_date);
                tm.fireTableDataChanged();
                // break leads to the flag updates after the loop. The branch above sets them
                // itself before its return.
                break;
            }
        } //break here
        JButton_Accept.setEnabled(true);
        JButton_Reject.setEnabled(true);
        lockdaysprofile_have_changes = true;
    } //new_lockdayprofiles_data

    /**
     * delete_lockdayprofiles_data()
     * Erfragt ob wirklich geloescht werden soll (Sollte zusaetzlich ein Undo liefern!?).
     * Merkt die ausgewaehlten Eintraege zum Loeschen vor.
     * Stellt TableModell neu.
     */
    private void delete_lockdayprofiles_data() {
        int answ = DialogHelper.ShowConfirmDialog(this,
            rbt.getString("confirm.do_you_want_delete_selected_datas.text"),
            rbt.getString("confirm.do_you_want_delete_selected_datas.title"),
            javax.swing.JOptionPane.YES_NO_OPTION);

        if (answ == javax.swing.JOptionPane.YES_OPTION) {
            ListSelectionModel lm = JTable_ProfileDays.getSelectionModel();
            LockDayProfileDates_TableModel tm = ((LockDayProfileDates_TableModel) JTable_ProfileDays.getModel());

            // Selected rows are walked from the highest index down. tm.delete shifts every later
            // row up by one, so rows still to be visited keep their index.
            for (int i = lm.getMaxSelectionIndex(), // speichere MaxValue
                min = lm.getMinSelectionIndex(); i >= min; i--) {
                if (lm.isSelectedIndex(i)) {
                    if (_DEBUG_) {
                        System.out.println("Index " + i + " is selected.");
                    }
                    try {
                        LockDaysDate d = tm.get_date(i);

                        if (d.get_ID() > -1) {
                            if (changes.contains(d)) {
                                changes.remove(d);
                            }
                            to_delete.add(d);
                        } else {
                            new_dates.remove(d);
                        }
                        tm.delete(d);
                        // removeIndexInterval shifts the selection of later rows down together
                        // with the deleted row. Because the walk goes downwards, the selection
                        // state of the rows still to be visited is not affected.
                        lm.removeIndexInterval(i, i); // update selection!!
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } // end for
            //aktualisiere Table
            tm.fireTableDataChanged();
            JButton_Accept.setEnabled(true);
            JButton_Reject.setEnabled(true);
            lockdaysprofile_have_changes = true;
        }
    }

    /**
     * area_of_new_dates()
     * get the area from, to and the description of the new dates
     * area_of_new_dates() is equivalent to new_lockdayprofiles_data(),
     * but possibly gets more dates at a time.
     */
    private void area_of_new_dates() {
        //Wenn die MAX_AMOUNT_DATES_PER_LOCKDAYSPROFILE erreicht ist, dann den user informieren
        LockDayProfileDates_TableModel tm = (LockDayProfileDates_TableModel) JTable_ProfileDays.getModel();
        // The limit is checked only once, before the dialog. The range fill below adds dates
        // without checking it again.
        if (tm.getRowCount() >= MAX_AMOUNT_DATES_PER_LOCKDAYSPROFILE) {
            Object[] messageArguments = {MAX_AMOUNT_DATES_PER_LOCKDAYSPROFILE};
            formatter.applyPattern(
                rbt.getString("message.maximum_already_reached_2.text"));

            JOptionPane.showMessageDialog(this,
                formatter.format(messageArguments),
                rbt.getString("message.maximum_already_reached.title"),
                JOptionPane.INFORMATION_MESSAGE);

            return;
        }
        NewDatesAreaPanel area_panel =
        new NewDatesAreaPanel(
            this.formatter.getLocale());

        //construct a dialog frame, and ask user for information
        JOptionPane jop = new JOptionPane(area_panel,
            JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null,
            new String[] {rbt.getString("OK_Button.text"), rbt.getString("Cancel_Button.text")});
        //wait for answer
        while (true) {
            Dialog dialog = jop.createDialog(this, rbt.getString("new_data_area.title"));

            dialog.setVisible(true);
            //end of wait for answer

            //abort if canceled dialog
            Object objet = jop.getValue();
            // The OK label is compared with the value the option pane returns. Anything else,
            // including a closed dialog, aborts.
            if (objet != rbt.getString("OK_Button.text")) {
                return;
            }

            //get the typed input from date
            String datestring_from = area_panel.get_from();

            //get the typed input to date
            String datestring_to = area_panel.get_to();

            //Has user a incomplete input string?
            // mean eg.: He has writes only 23. instead of 23.02.2003
            if (!LockDaysDate.isLikeDate(datestring_from)) {
                JOptionPane.showMessageDialog(
                    this,
                    rbt.getString("message.from_date_is_invalid.text"),
                    rbt.getString("warning.title"),
                    JOptionPane.WARNING_MESSAGE);
                continue;

                //if is NOT like date then ask user if this date can be correct to neighborhood
            } else if (LockDaysDate.isLikeDate(datestring_from)
                && !LockDaysDate.isDate(datestring_from)) {
                Object[] messageArguments = {datestring_from,
                                            LockDaysDate.toLockDaysDate(datestring_from).dateToString()};
                formatter.applyPattern(rbt.getString("message.from_date_is_invalid_2.text"));

                int answer = DialogHelper.ShowConfirmDialog(this,
                    formatter.format(messageArguments),
                    rbt.getString("accept_autocorrection.title"),
                    javax.swing.JOptionPane.YES_NO_OPTION);

                if (answer == javax.swing.JOptionPane.YES_OPTION) {
                    area_panel.set_from(LockDaysDate.toLockDaysDate(datestring_from).dateToString());
                    // After a correction the value is read back from the panel. The later checks
                    // then use the corrected text.
                    datestring_from = area_panel.get_from();
                } else {
                    continue;
                }

                //if date is in the past, offer the correction
            } else if (LockDaysDate.isDate(datestring_from)
                && !LockDaysDate.isDate_and_dateIsNowOrInFuture(datestring_from)) {
                Object[] messageArguments = {datestring_from,
                                            LockDaysDate.toLockDaysDate(datestring_from).dateToString()};
                formatter.applyPattern(rbt.getString("message.from_date_is_in_the_past.text"));

                int answer = DialogHelper.ShowConfirmDialog(this,
                    formatter.format(messageArguments),
                    rbt.getString("accept_autocorrection.title"),
                    javax.swing.JOptionPane.YES_NO_OPTION);

                if (answer == javax.swing.JOptionPane.YES_OPTION) {
                    area_panel.set_from(LockDaysDate.toLockDaysDate(datestring_from).dateToString());
                    datestring_from = area_panel.get_from();
                } else {
                    continue;
                }
            }

            //Has user a incomplete input string?
            // mean eg.: He has writes only 23. instead of 23.02.2003
            if (!LockDaysDate.isLikeDate(datestring_to)) {
                JOptionPane.showMessageDialog(this,
                    rbt.getString("message.to_date_is_invalid.text"),
                    rbt.getString("warning.title"),
                    JOptionPane.WARNING_MESSAGE);
                continue;

                //if is NOT like date then ask user if this date can be correct to neighborhood
            } else if (LockDaysDate.isLikeDate(datestring_to)
                && !LockDaysDate.isDate(datestring_to)) {
                Object[] messageArguments = {datestring_to,
                                            LockDaysDate.toLockDaysDate(datestring_to).dateToString()};
                formatter.applyPattern(rbt.getString("message.to_date_is_invalid_2.text"));

                int answer = DialogHelper.ShowConfirmDialog(this,
                    formatter.format(messageArguments),
                    rbt.getString("accept_autocorrection.title"),
                    javax.swing.JOptionPane.YES_NO_OPTION);

                if (answer == javax.swing.JOptionPane.YES_OPTION) {
                    area_panel.set_to(LockDaysDate.toLockDaysDate(datestring_to).dateToString());
                    datestring_to = area_panel.get_to();
                } else {
                    continue;
                }

                //if date is in the past, offer the correction
            } else if (LockDaysDate.isDate(datestring_to)
                && !LockDaysDate.isDate_and_dateIsNowOrInFuture(datestring_to)) {
                Object[] messageArguments = {datestring_to,
                                            LockDaysDate.toLockDaysDate(datestring_to).dateToString()};
                formatter.applyPattern(rbt.getString("message.to_date_is_in_the_past.text"));

                int answer = DialogHelper.ShowConfirmDialog(this,
                    formatter.format(messageArguments),
                    rbt.getString("accept_autocorrection.title"),
                    javax.swing.JOptionPane.YES_NO_OPTION);

                if (answer == javax.swing.JOptionPane.YES_OPTION) {
                    area_panel.set_to(LockDaysDate.toLockDaysDate(datestring_to).dateToString());
                    datestring_to = area_panel.get_to();
                } else {
                    continue;
                }
            }

            //Abfragen ob von Datum nach Bis Datum geht
            //wenn nicht, dann betauschen.
            if (LockDaysDate.toLockDaysDate(datestring_from).compareTo(
                LockDaysDate.toLockDaysDate(datestring_to)) > 0) {
                Object[] messageArguments = {datestring_to, datestring_from};
                formatter.applyPattern(rbt.getString("message.to_is_before_from.text"));

                int answer = DialogHelper.ShowConfirmDialog(this,
                    formatter.format(messageArguments),
                    rbt.getString("accept_autocorrection.title"),
                    javax.swing.JOptionPane.YES_NO_OPTION);

                if (answer == javax.swing.JOptionPane.YES_OPTION) {
                    // The panel fields are swapped, and both strings are re-read so they match
                    // what the user sees.
                    String tmp = area_panel.get_from();
                    area_panel.set_from(area_panel.get_to());
                    area_panel.set_to(tmp);
                    datestring_from = area_panel.get_from();
                    datestring_to = area_panel.get_to();
                } else {
                    continue;
                }
            }
            //calculat max date
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.add(
                Calendar.DAY_OF_MONTH, MAX_AMOUNT_DATES_PER_LOCKDAYSPROFILE - 1);
            LockDaysDate max_date = LockDaysDate.toLockDaysDate(calendar.get(Calendar.DAY_OF_MONTH) + "." +
                (calendar.get(Calendar.MONTH) + 1) + "." +
                calendar.get(Calendar.YEAR));

            //Abfragen ob Von-Datum nach dem Maximaldatum liegt
            //wenn ja, dann auf das Maximaldatum setzen
            if (LockDaysDate.toLockDaysDate(datestring_from).compareTo(max_date) > 0) {
                Object[] messageArguments = {datestring_from,
                                            (MAX_AMOUNT_DATES_PER_LOCKDAYSPROFILE - 1),
                                            max_date.dateToString()};
                formatter.applyPattern(rbt.getString("message.from_date_is_in_the_future.text"));

                int answer = DialogHelper.ShowConfirmDialog(this,
                    formatter.format(messageArguments),
                    rbt.getString("accept_autocorrection.title"),
                    javax.swing.JOptionPane.YES_NO_OPTION);

                if (answer == javax.swing.JOptionPane.YES_OPTION) {
                    area_panel.set_from(max_date.dateToString());
                    datestring_from = area_panel.get_from();
                } else {
                    continue;
                }
            }

            //Abfragen ob Bis-Datum nach dem Maximaldatum liegt
            //wenn ja, dann auf das Maximaldatum setzen
            if (LockDaysDate.toLockDaysDate(datestring_to).compareTo(max_date) > 0) {
                Object[] messageArguments = {datestring_to,
                                            (MAX_AMOUNT_DATES_PER_LOCKDAYSPROFILE - 1),
                                            max_date.dateToString()};
                formatter.applyPattern(rbt.getString("message.to_date_is_in_the_future.text"));

                int answer = DialogHelper.ShowConfirmDialog(this,
                    formatter.format(messageArguments),
                    rbt.getString("accept_autocorrection.title"),
                    javax.swing.JOptionPane.YES_NO_OPTION);

                if (answer == javax.swing.JOptionPane.YES_OPTION) {
                    area_panel.set_to(max_date.dateToString());
                    datestring_to = area_panel.get_to();
                } else {
                    continue;
                }
            }


            //Fuelle das Feld von dem einen Datum bis zu dem anderen Datum
            LockDaysDate travers_date = LockDaysDate.toLockDaysDate(datestring_from);
            LockDaysDate end_date = LockDaysDate.toLockDaysDate(datestring_to);
            // The test "< 1" means "not after end_date", so both ends of the range are filled. For
            // example, a range from the 1st to the 3rd of a month yields three dates.
            while (travers_date.compareTo(end_date) < 1) {
                //Quellstring zur umwandlung einlegen
                String s_date = travers_date.dateToString();

                //analog zu new_lockdayprofiles_data
                //Wenn dieses Datum schon vorhanden, dann erst loeschen

                if (tm.have_date(LockDaysDate.toLockDaysDate(s_date)) != null) {
                    LockDaysDate new_date = LockDaysDate.toLockDaysDate(s_date);
                    //Wenn das Datum vorhanden ist, dann wird es ohne Nachfrage ersetzt
                    if (this.check_and_meet_precondition_for_new_date(new_date, true)) {
                        new_date.set_description(area_panel.get_description());

                        new_dates.add(new_date);
                        tm.insert(new_date);
                        tm.fireTableDataChanged();
                        //View Open changes
                        JButton_Accept.setEnabled(true);
                        JButton_Reject.setEnabled(true);
                        lockdaysprofile_have_changes = true;
                    }

                } else {
                    LockDaysDate new_date = LockDaysDate.toLockDaysDate(s_date);
                    new_date.set_description(area_panel.get_description());

                    new_dates.add(new_date);
                    tm.insert(new_date);
                    tm.fireTableDataChanged();
                    //View Open changes
                    JButton_Accept.setEnabled(true);
                    JButton_Reject.setEnabled(true);
                    lockdaysprofile_have_changes = true;
                }

                // The loop ends only once travers_date passes end_date, so this call must move
                // travers_date forward on every pass.
                travers_date.inc();
            } //while
            // A single fill pass ends the dialog loop.
            break;
        }
    } //area_of_new_dates

    /**
     * insert_public_holidays - fills new dates from the resource bundle public_holidays
     */
    private void insert_public_holidays() {
        // holiday dates and descriptions for the current locale
        ResourceBundle reb = ResourceBundle.getBundle("public_holidays", rbt.getLocale());
        // getKeys gives no particular order. When the limit is reached part way, which holidays
        // were added does not follow the calendar.
        Enumeration<String> keys = reb.getKeys();

        LockDayProfileDates_TableModel tm = (LockDayProfileDates_TableModel) JTable_ProfileDays.getModel();

        //calculat max date
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, MAX_AMOUNT_DATES_PER_LOCKDAYSPROFILE - 1);
        LockDaysDate max_date = LockDaysDate.toLockDaysDate(calendar.get(Calendar.DAY_OF_MONTH) + "." +
            (calendar.get(Calendar.MONTH) + 1) + "." +
            calendar.get(Calendar.YEAR));

        String datestring;
        while (keys.hasMoreElements()) {
            //Wenn die MAX_AMOUNT_DATES_PER_LOCKDAYSPROFILE erreicht ist, dann den user informieren
            if (tm.getRowCount() >= MAX_AMOUNT_DATES_PER_LOCKDAYSPROFILE) {
                Object[] messageArguments = {MAX_AMOUNT_DATES_PER_LOCKDAYSPROFILE};
                formatter.applyPattern(rbt.getString("message.maximum_already_reached_2.text"));

                JOptionPane.showMessageDialog(this,
                    formatter.format(messageArguments),
                    rbt.getString("message.maximum_already_reached.title"),
                    JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            //the key is the date
            datestring = keys.nextElement();

            //only valid dates from today on are used
            if (LockDaysDate.isLikeDate(datestring) && LockDaysDate.isDate(datestring)
                && LockDaysDate.isDate_and_dateIsNowOrInFuture(datestring)) {

                LockDaysDate date = LockDaysDate.toLockDaysDate(datestring);
                //is date to high?
                if (date.compareTo(max_date) > 0) {
                    continue;
                }
                //is this date in the table?
                if (tm.have_date(LockDaysDate.toLockDaysDate(datestring)) != null) {
                    continue;
                }


                String description = reb.getString(datestring);
                if (description == null) {
                    description = "";
                } else if (description.length() > 64) {
                    description = description.substring(0, 64);
                }
                date.set_description(description);

                new_dates.add(date);
                tm.insert(date);
                tm.fireTableDataChanged();
                JButton_Accept.setEnabled(true);
                JButton_Reject.setEnabled(true);
                lockdaysprofile_have_changes = true;
            }
        }
    }// insert_public_holidays


    /** This method is called from within the constructor to
         * initialize the form.
         */

    private void initComponents() {
        JSplitPane JSplitPane1 = new JSplitPane();
        JPanel_Profiles = new JPanel();
        JScrollPane_Profiles = new JScrollPane();
        JTable_LockDayProfiles = new JTable();
        JPanel_ProfilesButtons = new JPanel();
        JButton_NewLockDayProfile = new JButton();
        JButton_DeleteLockDayProfile = new JButton();
        JPanel_ProfileDates = new JPanel();
        JButton_New = new JButton();
        JButton_Delete = new JButton();
        JButton_Accept = new JButton();
        JButton_Reject = new JButton();
        JButton_FillArea = new JButton();
        JButton_Holidays = new JButton();
        JButton_Close = new JButton();
        JScrollPane_ProfileDays = new JScrollPane();
        JTable_ProfileDays = new JTable();

        // The frame's close button does not close the dialog by itself. Closing is left to the
        // listener registered in the constructor.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        JSplitPane1.setContinuousLayout(true);
        JPanel_Profiles.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPanel_Profiles.title") + ":"));
        JPanel_Profiles.setMinimumSize(new Dimension(220, 73));
        JPanel_Profiles.setPreferredSize(new Dimension(270, 400));
        JPanel_Profiles.setLayout(new GridBagLayout());

        // This model is replaced in the constructor by LockDayProfiles_TableModel.
        JTable_LockDayProfiles.setModel(new DefaultTableModel(new Object[][] {
            {
                null, null
            },{
                null, null
            },{
                null, null
            },{
                null, null
            }}, new String[] {
                "Title 1", "Title 2"
            }));
        JScrollPane_Profiles.setViewportView(JTable_LockDayProfiles);

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        JPanel_Profiles.add(JScrollPane_Profiles, gridBagConstraints1);

        JPanel_ProfilesButtons.setLayout(new GridLayout(1, 0));

        JButton_NewLockDayProfile.setText(rbt.getString("JButton_NewLockDayProfile.text"));
        JButton_NewLockDayProfile.setActionCommand("Neues Sperrtageprofil");
        JPanel_ProfilesButtons.add(JButton_NewLockDayProfile);

        JButton_DeleteLockDayProfile.setText(rbt.getString("JButton_DeleteLockDayProfile.text"));
        JButton_DeleteLockDayProfile.setActionCommand("Sperrtageprofil Loeschen");
        JPanel_ProfilesButtons.add(JButton_DeleteLockDayProfile);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.insets = new Insets(2, 0, 0, 0);
        JPanel_Profiles.add(JPanel_ProfilesButtons, gridBagConstraints1);

        JSplitPane1.setLeftComponent(JPanel_Profiles);

        JPanel_ProfileDates.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPanel_ProfileDates.title") + ":"));
        JPanel_ProfileDates.setPreferredSize(new Dimension(450, 450));
        JPanel_ProfileDates.setLayout(new GridBagLayout());

        JButton_New.setText(rbt.getString("JButton_New.text"));
        JButton_New.setActionCommand("Neues Sperrtageprofildatum");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.insets = new Insets(2, 0, 2, 0);
        JPanel_ProfileDates.add(JButton_New, gridBagConstraints1);

        JButton_Delete.setText(rbt.getString("JButton_Delete.text"));
        JButton_Delete.setActionCommand("Sperrtageprofildaten Loeschen");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        JPanel_ProfileDates.add(JButton_Delete, gridBagConstraints1);

        JButton_Accept.setText(rbt.getString("JButton_Accept.text"));
        JButton_Accept.setActionCommand("Uebernehmen");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.weightx = 100.0;
        JPanel_ProfileDates.add(JButton_Accept, gridBagConstraints1);

        JButton_Reject.setText(rbt.getString("JButton_Reject.text"));
        JButton_Reject.setActionCommand("Zuruecksetzen");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.insets = new Insets(0, 2, 0, 2);
        JPanel_ProfileDates.add(JButton_Reject, gridBagConstraints1);

        JButton_FillArea.setText(rbt.getString("JButton_FillArea.text"));
        JButton_FillArea.setActionCommand("Sperrtageprofil-Datenbereich");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.insets = new Insets(2, 0, 2, 0);
        JPanel_ProfileDates.add(JButton_FillArea, gridBagConstraints1);

        JButton_Holidays.setText(rbt.getString("JButton_Holidays.text"));
        JButton_Holidays.setActionCommand("Feiertage");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 100.0;
        JPanel_ProfileDates.add(JButton_Holidays, gridBagConstraints1);

        JButton_Close.setText(rbt.getString("JButton_Close.text"));
        JButton_Close.setActionCommand("Schliessen");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.insets = new Insets(0, 2, 0, 0);
        JPanel_ProfileDates.add(JButton_Close, gridBagConstraints1);

        // This model is replaced in the constructor by LockDayProfileDates_TableModel.
        JTable_ProfileDays.setModel(new DefaultTableModel(new Object[][] {
            {
                null, null
            },{
                null, null
            },{
                null, null
            },{
                null, null
            }}, new String[] {
                "Title 1", "Title 2"
            }));
        JScrollPane_ProfileDays.setViewportView(JTable_ProfileDays);

        gridBagConstraints1 = new GridBagConstraints();
        // The date table spans the four button columns, gridx 0 to 3.
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        JPanel_ProfileDates.add(JScrollPane_ProfileDays, gridBagConstraints1);

        JSplitPane1.setRightComponent(JPanel_ProfileDates);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        getContentPane().add(JSplitPane1, gridBagConstraints1);

        pack();
    }
    // end initComponents

    private static MessageFormat formatter = new MessageFormat("");

    // Variables declaration
    private JButton JButton_Accept;
    private JButton JButton_Close;
    private JButton JButton_Delete;
    private JButton JButton_DeleteLockDayProfile;
    private JButton JButton_FillArea;
    private JButton JButton_Holidays;
    private JButton JButton_New;
    private JButton JButton_NewLockDayProfile;
    private JButton JButton_Reject;
    private JPanel JPanel_ProfileDates;
    private JPanel JPanel_Profiles;
    private JPanel JPanel_ProfilesButtons;
    private JScrollPane JScrollPane_ProfileDays;
    private JScrollPane JScrollPane_Profiles;
    private JTable JTable_LockDayProfiles;
    private JTable JTable_ProfileDays;
    // End of variables declaration
}
