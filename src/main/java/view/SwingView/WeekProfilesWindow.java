/*
 * Modal dialog for editing week profiles: a table on the left lists the profiles, and a grid of
 * seven weekday rows with two from/to time slots each shows the admission times of the one
 * selected profile. Selection changes on the profile table load that profile's time map into the
 * admission table model. Edits there mark the dialog dirty through week_profile_times_changed and
 * enable Accept and Reset. Before a map is written back through the Controllable, verify_timemap
 * runs five consistency passes and offers repairs. Creating, renaming and deleting profiles also
 * go through the Controllable, after which the profile table model is reloaded and the main window
 * refreshes its views.
 */
package view.SwingView;

import interfaces.Controllable;
import interfaces.container.AnswerToCheckPrecondition;
import interfaces.container.Time_;
import interfaces.container.WeekProfileTimeMap;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import view.SwingView.MainWindow.MainWindow_2;

/**
 * Acts as its own listener for button actions, profile-row selection and table focus, so all event
 * handling is in the methods below.
 */
public class WeekProfilesWindow extends javax.swing.JDialog implements CloseableWindow, ActionListener, ListSelectionListener, FocusListener
{
    public static final String ID = "$Id: WeekProfilesWindow.java 277 2012-03-12 15:10:34Z devuser $";
    public static final String HEAD_URL = "$HeadURL: file:///home/devuser/shared/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/WeekProfilesWindow.java $";
    public static final String REVISION = "$Rev: 277 $";

    /**
     * Public switch for console traces in delete_weekprofiles and invalidate; off by default.
     */
    public static boolean _DEBUG_ = false;

    /**
     * Upper bound on rows in the profile table; new_weekprofile refuses to add a profile once the
     * row count reaches it.
     */
    private static final int MAX_AMOUNT_WEEKPROFILES = 30;

    /**
     * Owner of the dialog; used for centering and for the refresh calls made after profiles or
     * times change.
     */
    private MainWindow_2 main_window;
    /**
     * Source of all profile data and target of every change; the table models are filled from it
     * and reloaded from it after each change.
     */
    private Controllable my_controll;

    /**
     * Set only when Cancel is pressed; while it is null, atClose asks about unsaved changes before
     * closing, and once it is set the dialog closes without asking or saving.
     */
    private JComponent close_component;

    /**
     * True from an edit in the admission table until a save, reset or discard; switching profile,
     * creating a profile and closing all check it first.
     */
    private boolean weekprofile_have_changes;
    /**
     * Id of the profile whose times are shown; set only when exactly one profile row is selected,
     * and used as the target of every save.
     */
    private int current_weekprofile_id;
    /**
     * Time map as last loaded from the Controllable for the shown profile; drop_changes restores
     * the table from a copy of it, so it must be set before any reset runs.
     */
    private WeekProfileTimeMap current_weekprofile_initial_tm;

    /**
     * Static, so all instances share it and the most recently constructed dialog decides the
     * language; it must be loaded before initComponents, which reads every label from it.
     */
    private static ResourceBundle rbt;

    /** Creates new form WeekProfilesWindow */
    public WeekProfilesWindow(MainWindow_2 main_window, Controllable c) throws java.lang.Exception
    {
        // Modal on the main window, so the main window takes no input while this dialog is open.
        super(main_window, true);
        // Title-bar closing is handled by this adapter, since initComponents sets
        // DO_NOTHING_ON_CLOSE.
        this.addWindowListener(new WindowClosingAdapter(this));
        this.main_window = main_window;
        this.my_controll = c;
        weekprofile_have_changes = false;
        // The language comes from the "language" property, then the JVM's user.language, then
        // "de"; ResourceBundle falls back to the base bundle when no variant for that language
        // exists.
        Locale locale = new Locale(c.getSKMProperty("language",System.getProperty("user.language","de")));
        rbt = ResourceBundle.getBundle("view/SwingView/WeekProfilesWindow",locale);
        // The shared formatter gets the same locale so values inside messages are formatted to
        // match the texts.
        formatter.setLocale(locale);
        this.setTitle(rbt.getString("window.title"));
        // Must follow the bundle load, because every button and label text in initComponents is
        // read from rbt.
        initComponents();

        // Replaces the fixed German day names from initComponents with localized ones, with a
        // leading space as a small left margin. The rows run Monday to Sunday, the same order
        // verify_timemap uses for day index 0 to 6.
        DefaultTableModel model =
                new DefaultTableModel
                (
                    new Object[][]
                    {
                        {" " + rbt.getString("monday")},
                        {" " + rbt.getString("tuesday")},
                        {" " + rbt.getString("wednesday")},
                        {" " + rbt.getString("thursday")},
                        {" " + rbt.getString("friday")},
                        {" " + rbt.getString("saturday")},
                        {" " + rbt.getString("sunday")},
                    },
                    new String [] {rbt.getString("day")}
                );
        JTable_WeekDays.setModel(model);
        // White viewport backgrounds keep the area below the rows from showing gray, and column
        // reordering is switched off because the tables' columns have fixed meanings.
        JScrollPane_WeekProfiles.getViewport().setBackground(Color.WHITE);
        JTable_WeekProfiles.getTableHeader().setReorderingAllowed(false);
        JScrollPane_WeekDays.getViewport().setBackground(Color.WHITE);
        JTable_WeekDays.getTableHeader().setReorderingAllowed(false);
        JTable_WeekDays.setDefaultRenderer(Object.class, new WhiteGrayTableCellRenderer());
        JScrollPane_AdmissionTimes.getViewport().setBackground(Color.WHITE);
        JTable_AdmissionTimes.getTableHeader().setReorderingAllowed(false);
        // The day column is pinned at 80 pixels by setting max, min and preferred width alike, so
        // resizing the dialog never changes it.
        JTable_WeekDays.getColumnModel().getColumn(0).setMaxWidth(80);
        JTable_WeekDays.getColumnModel().getColumn(0).setMinWidth(80);
        JTable_WeekDays.getColumnModel().getColumn(0).setPreferredWidth(80);

        // All six buttons route to actionPerformed, which tells them apart by action command.
        JButton_Accept.addActionListener(this);
        JButton_Cancel.addActionListener(this);
        JButton_Close.addActionListener(this);
        JButton_Delete.addActionListener(this);
        JButton_New.addActionListener(this);
        JButton_Reject.addActionListener(this);

        // Accept and Reset stay off until week_profile_times_changed runs; Delete stays off until
        // valueChanged sees a selection.
        JButton_Accept.setEnabled(false);
        JButton_Reject.setEnabled(false);
        JButton_Delete.setEnabled(false);

        // The list is loaded once here; later changes reload it with init on this same model
        // instead of installing a new one.
        ArrayList week_profiles = my_controll.get_list_of_weekprofiles();
        JTable_WeekProfiles.setModel(new WeekProfiles_TableModel(this,week_profiles));
        JTable_WeekProfiles.setColumnModel(new WeekProfiles_ColumnModel(locale));
        // The listener must be added before the first row is selected at the end of the
        // constructor, since that selection is what loads the first profile.
        JTable_WeekProfiles.getSelectionModel().addListSelectionListener(this);
        JTable_WeekProfiles.addFocusListener(this);

        // Starts with an empty map so the grid shows blank cells until a profile is chosen; both
        // grid tables are disabled until then.
        AdmissionTimes_TableModel attm = new AdmissionTimes_TableModel(this);
        attm.init(new WeekProfileTimeMap());
        JTable_AdmissionTimes.setModel(attm);
        // The column model receives the table width as laid out by the pack at the end of
        // initComponents.
        JTable_AdmissionTimes.setColumnModel(new AdmissionTimes_ColumnModel(locale, JTable_AdmissionTimes.getWidth()));
        JTable_AdmissionTimes.addFocusListener(this);

        JTable_AdmissionTimes.setEnabled(false);
        JTable_WeekDays.setEnabled(false);

        // The day table shares the admission table's selection model, so selecting a row in either
        // table highlights the same weekday row in the other.
        JTable_WeekDays.setSelectionModel(JTable_AdmissionTimes.getSelectionModel());

        // Packing before getSize gives the real dialog size for centering.
        this.pack();

        Dimension dim_Screen = java.awt.Toolkit.getDefaultToolkit().getScreenSize();

        Dimension dim_Frame = this.getSize();

        // Centers the dialog over the main window, then clamps it to the screen. Example: a main
        // window at x 100 and 800 wide has its center at 500, so a 700-wide dialog gets x 150.
        // With the main window at x -50 and 200 wide, x would be -300 and is clamped to 0; a right
        // edge beyond the screen width moves the dialog left to end at the screen edge.
        int x = (main_window.getX() + main_window.getWidth() / 2) - dim_Frame.width / 2;
        if(x < 0)
        {
            x = 0;
        }
        else if((x + dim_Frame.width) > dim_Screen.width)
        {
            x = dim_Screen.width - dim_Frame.width;
        }

        // Same rule vertically: centered on the middle of the main window, then clamped between
        // the top and bottom of the screen.
        int y = (main_window.getY() + main_window.getHeight() / 2) - dim_Frame.height / 2;
        if(y < 0)
        {
            y = 0;
        }
        else if((y + dim_Frame.height) > dim_Screen.height)
        {
            y = dim_Screen.height - dim_Frame.height;
        }

        this.setLocation(x, y);
        // Selecting the first row fires valueChanged, which loads that profile's times and enables
        // the grid; with no profiles the grid stays empty and disabled.
        if(week_profiles.size() > 0)
        {
            JTable_WeekProfiles.setRowSelectionInterval(0,0);
        }
    }

    /**
     * zu einzelnen Aktionen
     */
    public void actionPerformed(java.awt.event.ActionEvent event)
    {
        // Stops any open cell editor first so a value still being typed reaches the table models
        // before the button acts, for example a time typed and then Accept clicked directly.
        JTable_AdmissionTimes.editingStopped(new ChangeEvent(this));
        JTable_WeekProfiles.editingStopped(new ChangeEvent(this));

        // Commands are the German strings set with setActionCommand in initComponents and stay the
        // same whatever the localized button texts are; changing one side needs the other changed
        // too.
        String cmd = event.getActionCommand();
        if(cmd.equals("Abbrechen"))
        {
            // Marks the close as a cancel, so atClose closes without asking about or saving
            // pending edits.
            close_component = JButton_Cancel;
            atClose();
        }
        else if(cmd.equals("Schliessen"))
        {
            atClose();
        }
        else if(cmd.equals("Neues Wochenprofil"))
        {
            new_weekprofile();
        }
        else if(cmd.equals("Wochenprofil Loeschen"))
        {
            delete_weekprofiles();
        }
        else if(cmd.equals("Uebernehmen"))
        {
            accept_changes();
        }
        else if(cmd.equals("Zuruecksetzen"))
        {
            drop_changes();
        }
    }

    /**
     * Wochenprofilname aendern
     */
    public boolean rename_weekprofile(int weekprofile_id, String new_name)
    {
        try
        {
            // Renames one profile; returns true only when the rename went through, and false after
            // any warning, error dialog or exception.
            AnswerToCheckPrecondition answer = my_controll.check_new_weekprofilename_precondition(new_name);

            // A null or empty name is refused with a warning before anything changes.
            if(new_name == null || new_name.length() == 0)
            {
                javax.swing.JOptionPane.showMessageDialog(this, rbt.getString("message.you_havent_get_a_name.text"),
                                                                rbt.getString("warning.title"),
                                                                javax.swing.JOptionPane.WARNING_MESSAGE);
                return false;
            }

            // Answer code 5000 is handled as a name clash and reported with the same-name warning
            // showing the entered text; any other nonzero code is reported as an unknown error,
            // and only 0 lets the rename go ahead.
            if(answer.get_answer() == 5000)
            {
                Object[] messageArguments = {new_name};
                formatter.applyPattern(rbt.getString("message.profile_with_same_name_already_exist.text"));
                JOptionPane.showMessageDialog(this, formatter.format(messageArguments),
                                                    rbt.getString("warning.title"),
                                                    JOptionPane.WARNING_MESSAGE);
                return false;
            }
            if(answer.get_answer() != 0)
            {
                JOptionPane.showMessageDialog(this, rbt.getString("message.unknown_error_occured.text"),
                                                    rbt.getString("error.title"),
                                                    JOptionPane.ERROR_MESSAGE);
                return false;
            }
            // After the rename the main window refreshes its relations view and switches its save
            // controls on.
            my_controll.rename_weekprofile(weekprofile_id, new_name);
            main_window.update_relations_view();
            main_window.activate_save_widgets(true);

            // The selected profile is remembered by id rather than by row, because reloading the
            // list can move the renamed profile to another row; getRowNrFor then finds its new row
            // for reselection and scrolling.
            WeekProfiles_TableModel wptm = (WeekProfiles_TableModel)JTable_WeekProfiles.getModel();
            int selected_id = wptm.get_timeprofile_id(JTable_WeekProfiles.getSelectionModel().getMaxSelectionIndex());
            wptm.init(my_controll.get_list_of_weekprofiles());
            wptm.fireTableDataChanged();
            int selected_row = wptm.getRowNrFor(selected_id);
            JTable_WeekProfiles.getSelectionModel().setSelectionInterval(selected_row, selected_row);
            JTable_WeekProfiles.scrollRectToVisible(JTable_WeekProfiles.getCellRect(selected_row, 1, true));
            JTable_WeekProfiles.requestFocus();
        }
        catch(java.lang.Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Wochenprofile loeschen
     */
    public void delete_weekprofiles()
    {
		// Asks once for all selected rows; any answer other than Yes leaves every profile
		// untouched.
		int answ =
		DialogHelper.ShowConfirmDialog(
                this,
                rbt.getString("confirm.do_you_want_delete_selected_profiles.text"),
                rbt.getString("confirm.do_you_want_delete_selected_profiles.title"),
				JOptionPane.YES_NO_OPTION);

		if(answ == JOptionPane.YES_OPTION)
		{
			// Pending time edits are discarded first, before any deletion.
			drop_changes();
            ListSelectionModel lm = JTable_WeekProfiles.getSelectionModel();
            WeekProfiles_TableModel tm = (WeekProfiles_TableModel)JTable_WeekProfiles.getModel();
            // Walks from the lowest to the highest selected index and tests each one, because a
            // selection can have gaps: with rows 1 and 3 selected, min is 1, max is 3 and row 2 is
            // skipped. The model is reloaded only after the loop, so each row index still maps to
            // the right id.
            int max = lm.getMaxSelectionIndex();
            for(int i=lm.getMinSelectionIndex();i<=max;i++)
            {
                if(lm.isSelectedIndex(i))
                {
                    if(_DEBUG_) System.out.println("Index " + i + " is selected.");
                    try
                    {
                        my_controll.delete_weekprofile(tm.get_timeprofile_id(i));
                    }
                    catch (Exception e)
                    {
                        // A failed delete is only logged, and the loop goes on with the next
                        // selected row.
                        e.printStackTrace();
                    }
                }
            }
            try
            {
                // Reloading from the Controllable makes the table show exactly the profiles that
                // remain, including any whose delete failed.
                tm.init(my_controll.get_list_of_weekprofiles());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            tm.fireTableDataChanged();

            // The main window's relations view and its lock, lock-group and security-area trees
            // are rebuilt, and its save controls are switched on.
            main_window.update_relations_view();
            main_window.update_locks_tree();
            main_window.update_lockgroups_tree();
            main_window.update_security_areas_tree_view();
            main_window.activate_save_widgets(true);
        }
    }

    /**
     * FocusListener (MAIN_TABLES)
     */
    public void focusGained(FocusEvent e)
    {
        // Moving focus into one main table ends an open editor in the other, so an unfinished edit
        // is committed when the user moves between them.
        Object source = e.getSource();
        if(source == JTable_WeekProfiles)
        {
            JTable_AdmissionTimes.editingStopped(new ChangeEvent(this));
        }
        else if(source == JTable_AdmissionTimes)
        {
            JTable_WeekProfiles.editingStopped(new ChangeEvent(this));
        }
    }

    /**
     * FocusListener (MAIN_TABLES)
     */
    public void focusLost(FocusEvent e)
    {
    }

    /**
     * ListSelectionListener (JTable_WeekProfiles)
     */
    public void valueChanged(ListSelectionEvent e)
    {
        // Only events from the profile table's selection model are handled, and of those only the
        // final, non-adjusting one.
        if (e.getSource() == JTable_WeekProfiles.getSelectionModel())
        {
            if(e.getValueIsAdjusting() == false)
            {
                AdmissionTimes_TableModel attm = (AdmissionTimes_TableModel)JTable_AdmissionTimes.getModel();
                // Before switching, pending edits of the profile still shown are saved, dropped or
                // kept, depending on the user's answer.
                if(weekprofile_have_changes)
                {
                    int ret =
                    DialogHelper.ShowConfirmDialog(
                        this,
                        rbt.getString("confirm.do_you_want_commit_the_changes.text"),
                        rbt.getString("confirm.do_you_want_commit_the_changes.title"),
                        JOptionPane.YES_NO_CANCEL_OPTION);
                    if(ret == JOptionPane.YES_OPTION)
                    {
                        // If verification fails because the user chose to edit rather than repair,
                        // the selection goes back to the profile that was shown.
                        if(verify_timemap(attm.get_timemap()) == false)
                        {
                            WeekProfiles_TableModel wptm = (WeekProfiles_TableModel)JTable_WeekProfiles.getModel();
                            int selected_row = wptm.getRowNrFor(current_weekprofile_id);
                            // The listener is removed while the selection is restored, so the
                            // restore does not run this handler again and ask a second time.
                            JTable_WeekProfiles.getSelectionModel().removeListSelectionListener(this);
                            JTable_WeekProfiles.getSelectionModel().setSelectionInterval(selected_row, selected_row);
                            JTable_WeekProfiles.getSelectionModel().addListSelectionListener(this);
                            JTable_WeekProfiles.scrollRectToVisible(JTable_WeekProfiles.getCellRect(selected_row, 1, true));
                            return;
                        }
                        try
                        {
                            // Saves under current_weekprofile_id, which still names the previous
                            // profile here because it is only updated further down.
                            my_controll.set_timemap_for_weekprofile(current_weekprofile_id, attm.get_timemap());
                            main_window.activate_save_widgets(true);
                            JButton_Accept.setEnabled(false);
                            JButton_Reject.setEnabled(false);
                            weekprofile_have_changes = false;
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                    else if((ret == JOptionPane.CANCEL_OPTION) || (ret == JOptionPane.CLOSED_OPTION))
                    {
                        // Cancel, or closing the question, keeps the user on the unsaved profile
                        // by restoring its row, with the same listener removal as above.
                        WeekProfiles_TableModel wptm = (WeekProfiles_TableModel)JTable_WeekProfiles.getModel();
                        int selected_row = wptm.getRowNrFor(current_weekprofile_id);
                        JTable_WeekProfiles.getSelectionModel().removeListSelectionListener(this);
                        JTable_WeekProfiles.getSelectionModel().setSelectionInterval(selected_row, selected_row);
                        JTable_WeekProfiles.getSelectionModel().addListSelectionListener(this);
                        JTable_WeekProfiles.scrollRectToVisible(JTable_WeekProfiles.getCellRect(selected_row, 1, true));
                        return;
                    }
                    else
                    {
                        // No drops the edits by clearing the flag; the grid is then reloaded from
                        // the newly selected profile below.
                        weekprofile_have_changes = false;
                        JButton_Accept.setEnabled(false);
                        JButton_Reject.setEnabled(false);
                    }
                }

                // Delete is enabled for any non-empty selection, several rows included, but times
                // are shown only when the minimum and maximum selected indexes are equal, which
                // means exactly one row.
                if((JTable_WeekProfiles.getSelectionModel().isSelectionEmpty() == false) && (JTable_WeekProfiles.getRowCount() != 0))
                {
                    JButton_Delete.setEnabled(true);
                    if(JTable_WeekProfiles.getSelectionModel().getMaxSelectionIndex() == JTable_WeekProfiles.getSelectionModel().getMinSelectionIndex())
                    {
                        try
                        {
                            int week_profile_index = JTable_WeekProfiles.getSelectionModel().getMaxSelectionIndex();
                            // The row index is mapped to a profile id through the table model, and
                            // the time map is fetched by that id.
                            current_weekprofile_id = ((WeekProfiles_TableModel)JTable_WeekProfiles.getModel()).get_timeprofile_id(week_profile_index);
                            current_weekprofile_initial_tm = my_controll.get_timemap_for_weekprofile(current_weekprofile_id);
                            // The table model receives copy() of the loaded map, while the loaded
                            // map stays in current_weekprofile_initial_tm for drop_changes.
                            attm.init(current_weekprofile_initial_tm.copy());
                            attm.fireTableDataChanged();
                            JTable_AdmissionTimes.setEnabled(true);
                            // Selects the first weekday row in both tables, which share one
                            // selection model, so a row is active right away.
                            JTable_AdmissionTimes.getSelectionModel().setSelectionInterval(0,0);
                            JTable_WeekDays.setEnabled(true);
                            JTable_WeekDays.getSelectionModel().setSelectionInterval(0,0);
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                    else
                    {
                        // With several rows selected the grid shows an empty map and is disabled,
                        // so no edit can be made without a single target profile.
                        attm.init(new WeekProfileTimeMap());
                        attm.fireTableDataChanged();
                        JTable_AdmissionTimes.setEnabled(false);
                        JTable_WeekDays.setEnabled(false);
                    }
                }
                else
                {
                    // With no selection or an empty table there is nothing to delete and nothing
                    // to show.
                    JButton_Delete.setEnabled(false);
                    attm.init(new WeekProfileTimeMap());
                    attm.fireTableDataChanged();
                    JTable_AdmissionTimes.setEnabled(false);
                    JTable_WeekDays.setEnabled(false);
                }
            }
        }
    }

    /**
     * change of week_profile.times
     */
    public void week_profile_times_changed()
    {
        // Marks the shown map as edited; from here on, switching profile, creating a profile or
        // closing asks about saving, and Accept and Reset become usable.
        weekprofile_have_changes = true;
        JButton_Accept.setEnabled(true);
        JButton_Reject.setEnabled(true);
    }

    private void accept_changes()
    {
        // Does nothing when no edit is pending. If the map passes verification it is saved under
        // the current id, the main window's trees are rebuilt and its save controls are switched
        // on; if verification fails, the edits and the flag stay so the user can correct the
        // times. An exception from the save is only logged and leaves the flag set.
        if(weekprofile_have_changes)
        {
            AdmissionTimes_TableModel attm = (AdmissionTimes_TableModel)JTable_AdmissionTimes.getModel();
            if(verify_timemap(attm.get_timemap()) == true)
            {
                try
                {
                    my_controll.set_timemap_for_weekprofile(current_weekprofile_id, attm.get_timemap());
                    main_window.update_locks_tree();
                    main_window.update_lockgroups_tree();
                    main_window.update_security_areas_tree_view();
                    main_window.activate_save_widgets(true);
                    JButton_Accept.setEnabled(false);
                    JButton_Reject.setEnabled(false);
                    weekprofile_have_changes = false;
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }

    private void drop_changes()
    {
        // Resets the grid to a copy of the map last loaded for the current profile and clears the
        // pending flag; current_weekprofile_initial_tm must already be set by a single-row
        // selection in valueChanged.
        AdmissionTimes_TableModel attm = (AdmissionTimes_TableModel)JTable_AdmissionTimes.getModel();
        weekprofile_have_changes = false;
        JButton_Accept.setEnabled(false);
        JButton_Reject.setEnabled(false);
        attm.init(current_weekprofile_initial_tm.copy());
        attm.fireTableDataChanged();
    }

    /**
     * Checks the map in five passes over days 0 to 6 (Monday first, as in weekdaynames) and slots
     * 0 and 1; in get_time and set_time the boolean picks the from end (true) or the to end
     * (false). For each problem the user picks the repair (first button, YES_OPTION) or edit. A
     * repair is written into tm, the table redrawn and the pass continued; edit or closing the
     * dialog returns false at once and keeps earlier repairs.
     */
    private boolean verify_timemap(WeekProfileTimeMap tm)
	{
		int answ;
        AdmissionTimes_TableModel attm = (AdmissionTimes_TableModel)JTable_AdmissionTimes.getModel();
        String[] weekdaynames =  {   rbt.getString("monday"),
                                     rbt.getString("tuesday"),
                                     rbt.getString("wednesday"),
                                     rbt.getString("thursday"),
                                     rbt.getString("friday"),
                                     rbt.getString("saturday"),
                                     rbt.getString("sunday")};

// Pruefung ob ein Wert gesetzt wird, aber der andere nicht (von, bis)
        for(int i = 0; i < 7; i++)
        {
            // Pass one: a slot with only one end set. The repair deletes the end that is set, so
            // after this pass every slot has both ends or neither, which later passes rely on when
            // they compare to ends without a null check.
            for(int j = 0; j < 2; j++)
            {
                Time_ from = tm.get_time(i,j,true);
                Time_ to = tm.get_time(i,j,false);
                if(((from == null) && (to != null)) || ((from != null) && (to == null)))
                {
	                // Message arguments are the day name, the slot number shown 1-based (j+1), and
	                // texts naming which end is present.
	                Object[] messageArguments =
	                {
		                weekdaynames[i],
		                j+1,
                        from != null ? rbt.getString("only_from"):rbt.getString("only_to"),
                        from != null ? rbt.getString("begintime"):rbt.getString("endtime")
	                };
                    formatter.applyPattern(rbt.getString("option.you_get_only_from_or_only_to.text"));

	                answ =
		                JOptionPane.showOptionDialog(
                            this,
                            formatter.format(messageArguments),
                            rbt.getString("timearea_problem"),
		                    JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE,
		                    null,
                            new String[] {rbt.getString("delete"), rbt.getString("edit")},
                            null);
	                if(answ == JOptionPane.YES_OPTION)
	                {
                        if(from != null)
                        {
                            tm.set_time(null,i,j,true);
                        }
                        else
                        {
                            tm.set_time(null,i,j,false);
                        }
                        attm.fireTableDataChanged();
	                }
	               else
	               {
	                   return false;
	               }
                }
            }
        }

// Pruefung ob "von" nach "bis"
        for(int i = 0; i < 7; i++)
        {
            for(int j = 0; j < 2; j++)
            {
                Time_ from = tm.get_time(i,j,true);
                Time_ to = tm.get_time(i,j,false);
                // Pass two: from later than to, where a compareTo result of exactly 1 counts as
                // later. The repair swaps the two ends, so 17:00-09:00 becomes 09:00-17:00.
                if((from != null) && (from.compareTo(to) == 1))
                {
	                Object[] messageArguments =
	                {
		                weekdaynames[i],
		                j+1,
	                };
                    formatter.applyPattern(rbt.getString("option.from_is_after_to.text"));

	                answ =
		                JOptionPane.showOptionDialog(
                            this,
                            formatter.format(messageArguments),
		                    rbt.getString("timearea_problem"),
		                    JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE,
		                    null,
                            new String[] {
                                rbt.getString("swap"),
                                rbt.getString("edit")
                            },
                            null);
	                if(answ == JOptionPane.YES_OPTION)
	                {
	                    // temp_t holds the old from value, because tm gets its from end
	                    // overwritten with to first.
	                    Time_ temp_t = from;
                        tm.set_time(to,i,j,true);
                        tm.set_time(temp_t,i,j,false);
                        attm.fireTableDataChanged();
	                }
	               else
	               {
	                   return false;
	               }
                }
            }
        }

// Pruefung ob "von" gleich "bis"
        for(int i = 0; i < 7; i++)
        {
            for(int j = 0; j < 2; j++)
            {
                Time_ from = tm.get_time(i,j,true);
                Time_ to = tm.get_time(i,j,false);
                // Pass three: from equal to to, an interval of no length. The repair clears both
                // ends, so 10:00-10:00 becomes an unused slot.
                if((from != null) && (from.equals(to)))
                {
	                Object[] messageArguments =
	                {
		                weekdaynames[i],
		                j+1,
	                };
                    formatter.applyPattern(rbt.getString("option.from_is_equal_to.text"));

	                answ =
		                JOptionPane.showOptionDialog(
                            this,
                            formatter.format(messageArguments),
		                    rbt.getString("timearea_problem"),
		                    JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE,
		                    null,
                            new String[] {
                                rbt.getString("delete"),
                                rbt.getString("edit")
                            },
                            null);
	                if(answ == JOptionPane.YES_OPTION)
	                {
                        tm.set_time(null,i,j,true);
                        tm.set_time(null,i,j,false);
                        attm.fireTableDataChanged();
	                }
	               else
	               {
	                   return false;
	               }
                }
            }
        }

// Pruefung ob der erste Zeitraum eines Tages nach dem zweiten beginnt
        for(int i = 0; i < 7; i++)
        {
            // Pass four, per day: the first slot starts after the second. The repair swaps whole
            // slots, so slot one 14:00-16:00 and slot two 08:00-10:00 become 08:00-10:00 and
            // 14:00-16:00; the next pass can then assume the first slot starts no later than the
            // second.
            Time_ from1 = tm.get_time(i,0,true);
            Time_ to1 = tm.get_time(i,0,false);
            Time_ from2 = tm.get_time(i,1,true);
            Time_ to2 = tm.get_time(i,1,false);
            if((from1 != null) && (from2 != null) && (from1.compareTo(from2) == 1))
            {
	            Object[] messageArguments =
	            {
		            weekdaynames[i]
	            };
                formatter.applyPattern(rbt.getString("option.1st_timearea_is_after_2nd.text"));

	            answ =
		            JOptionPane.showOptionDialog(
                        this,
                        formatter.format(messageArguments),
		                rbt.getString("timearea_problem"),
	                    JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
	                    null,
                        new String[] {
                            rbt.getString("swap"),
                            rbt.getString("edit")
                        },
                        null);
	            if(answ == JOptionPane.YES_OPTION)
	            {
	                // Swaps through the locals first and only then writes all four values, so no
	                // value is read after it has been overwritten.
	                Time_ temp_t = from1;
	                from1 = from2;
	                from2 = temp_t;
	                temp_t = to1;
	                to1 = to2;
	                to2 = temp_t;

                    tm.set_time(from1,i,0,true);
                    tm.set_time(to1,i,0,false);
                    tm.set_time(from2,i,1,true);
                    tm.set_time(to2,i,1,false);
                    attm.fireTableDataChanged();
	            }
	           else
	           {
	               return false;
	           }
            }
        }

// Pruefung ob sich die zwei Zeitraeume eines Tages ueberlappen oder der zweite im ersten liegt
        for(int i = 0; i < 7; i++)
        {
            // Pass five, per day: the first slot ends at or after the second begins. The to ends
            // are not null here because pass one left only complete slots.
            Time_ from1 = tm.get_time(i,0,true);
            Time_ to1 = tm.get_time(i,0,false);
            Time_ from2 = tm.get_time(i,1,true);
            Time_ to2 = tm.get_time(i,1,false);
            if((from1 != null) && (from2 != null)
            && ((to1.compareTo(from2) == 1) || (to1.compareTo(from2) == 0)))
            {
				// If the second slot ends later than the first, the slots overlap, and joining
				// stretches the first to the second's end and clears the second: 08:00-12:00 and
				// 11:00-14:00 become 08:00-14:00. Slots that touch, such as 08:00-12:00 and
				// 12:00-14:00, are also joined. Otherwise the second lies inside the first, like
				// 08:00-12:00 and 09:00-11:00, and the repair deletes the second slot.
				if((to2.compareTo(to1) != -1) && (to2.compareTo(to1) != 0))
                {
		            Object[] messageArguments =
		            {
			            weekdaynames[i]
		            };
                    formatter.applyPattern(rbt.getString("option.timeareas_overlap_each_other.text"));

		            answ =
			            JOptionPane.showOptionDialog(
                            this,
                            formatter.format(messageArguments),
			                rbt.getString("timearea_problem"),
		                    JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE,
		                    null,
                            new String[] {
                                rbt.getString("join_together"),
                                rbt.getString("edit")
                            },
                            null);
		            if(answ == JOptionPane.YES_OPTION)
		            {
                        tm.set_time(to2,i,0,false);
                        tm.set_time(null,i,1,true);
                        tm.set_time(null,i,1,false);
                        attm.fireTableDataChanged();
		            }
		           else
		           {
		               return false;
		           }
                }
                else
                {
		            Object[] messageArguments =
		            {
			            weekdaynames[i]
	            	};
                    formatter.applyPattern(rbt.getString("option.2nd_timearea_is_part_of_1st.text"));

		            answ =
			            JOptionPane.showOptionDialog(
                            this,
                            formatter.format(messageArguments),
			                rbt.getString("timearea_problem"),
		                    JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE,
		                    null,
                            new String[] {
                                rbt.getString("delete"),
                                rbt.getString("edit")
                            },
                            null);
		            if(answ == JOptionPane.YES_OPTION)
		            {
                        tm.set_time(null,i,1,true);
                        tm.set_time(null,i,1,false);
                        attm.fireTableDataChanged();
		            }
		           else
		           {
		               return false;
		           }

                }
            }
        }
        // Reached only when every problem found has been repaired.
        return true;
    }

    public void invalidate()
    {
        // Runs on every invalidation: the height is forced to the preferred height and the width
        // is kept between the preferred width and 900. Example: with a preferred width of 720, a
        // current width of 650 becomes 720, 1000 becomes 900, and 800 stays. Because the preferred
        // width is checked first, a preferred width above 900 is kept.
        Dimension d = getSize();
        d.height = getPreferredSize().height;
        if(d.width < getPreferredSize().width)
        {
            d.width = getPreferredSize().width;
        }
        else if(d.width > 900)
        {
            d.width = 900;
        }
        this.setSize(d);
        if(_DEBUG_) System.out.println("invalidate()");
        super.invalidate();
    }

    public void atClose()
    {
        // Asks only when the close is not a cancel and edits are pending; in every other case the
        // dialog closes right away, and a close through Cancel drops pending edits.
        if((close_component == null) && weekprofile_have_changes)
        {
            int ret =
            DialogHelper.ShowConfirmDialog(
                this,
                rbt.getString("confirm.do_you_want_commit_the_changes.text"),
                rbt.getString("confirm.do_you_want_commit_the_changes.title"),
                JOptionPane.YES_NO_CANCEL_OPTION);
            // Yes verifies and saves; a failed check or a failed save returns without closing so
            // the user can correct the times. Cancel or closing the question also keeps the dialog
            // open, while No falls through and closes without saving.
            if(ret == JOptionPane.YES_OPTION)
            {
                AdmissionTimes_TableModel attm = (AdmissionTimes_TableModel)JTable_AdmissionTimes.getModel();
                if(verify_timemap(attm.get_timemap()) == false)
                {
                    return;
                }
                try
                {
                    my_controll.set_timemap_for_weekprofile(current_weekprofile_id, attm.get_timemap());
                    main_window.activate_save_widgets(true);
                    JButton_Accept.setEnabled(false);
                    JButton_Reject.setEnabled(false);
                    weekprofile_have_changes = false;
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(this, rbt.getString("message.unknown_error_occured.text"), rbt.getString("error.title"), JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            else if((ret == JOptionPane.CANCEL_OPTION) || (ret == JOptionPane.CLOSED_OPTION))
            {
                return;
            }
        }
        // The dialog is hidden and then disposed, which releases its window resources.
        this.setVisible(false);
        this.dispose();
    }

    private void new_weekprofile()
    {
        // Refuses once the table holds MAX_AMOUNT_WEEKPROFILES rows: with 30 rows it shows the
        // maximum in a message and returns.
        if(((WeekProfiles_TableModel)JTable_WeekProfiles.getModel()).getRowCount() >= MAX_AMOUNT_WEEKPROFILES)
        {
            Object[] messageArguments =
	        {
		        MAX_AMOUNT_WEEKPROFILES
	        };
            formatter.applyPattern(rbt.getString("message.maximum_already_reached.text"));

            JOptionPane.showMessageDialog(
                this,
                formatter.format(messageArguments),
                rbt.getString("message.maximum_already_reached.title"),
                JOptionPane.INFORMATION_MESSAGE);

            return;
        }
        // Pending edits are settled first. Yes goes through accept_changes, which keeps the edits
        // pending if verification fails; No drops them; Cancel or closing the question stops the
        // creation.
        if(weekprofile_have_changes)
        {
            int answer =
            DialogHelper.ShowConfirmDialog(
                this,
                rbt.getString("confirm.do_you_want_commit_the_changes.text"),
                rbt.getString("confirm.do_you_want_commit_the_changes.title"),
                JOptionPane.YES_NO_CANCEL_OPTION);
            if(answer == JOptionPane.YES_OPTION)
            {
                accept_changes();
            }
            else if(answer == JOptionPane.NO_OPTION)
            {
                drop_changes();
            }
            else
            {
                return;
            }
        }

        // One name panel and one option pane are reused for all attempts, and each round creates a
        // fresh dialog from the pane.
        SimplePanelNew name_panel = new SimplePanelNew(rbt.getLocale());
        JOptionPane jop =
            new JOptionPane
            (
                name_panel, // component
                JOptionPane.PLAIN_MESSAGE, //messageType
                JOptionPane.OK_CANCEL_OPTION, //optionType
                null,
                new String[] {
                    rbt.getString("OK_Button.text"),
                    rbt.getString("Cancel_Button.text")
                }
            );

        // Loops until a profile is created or the user leaves with something other than OK. An
        // empty name, a name clash, another error code or an exception shows a message or logs,
        // then the name dialog opens again.
        for(;;)
        {
            Dialog dialog = jop.createDialog(this, rbt.getString("new_weekprofile.title"));
            dialog.setVisible(true);
            // Anything other than the OK option, closing the window included, ends without
            // creating a profile.
            if(jop.getValue() != rbt.getString("OK_Button.text"))
            {
                return;
            }

            String new_name = name_panel.get_name();

            if(new_name == null || new_name.length() == 0)
            {
                javax.swing.JOptionPane.showMessageDialog(this, rbt.getString("message.you_havent_get_a_name.text"),
                                                                rbt.getString("warning.title"),
                                                                javax.swing.JOptionPane.WARNING_MESSAGE);
            }
            else
            {
                try
                {
                    AnswerToCheckPrecondition answer = my_controll.check_new_weekprofilename_precondition(new_name);

                    // Same answer handling as in rename_weekprofile: 5000 is shown as a name
                    // clash, any other nonzero code as an unknown error, and only 0 inserts.
                    if(answer.get_answer() == 5000)
                    {
                        Object[] messageArguments = {new_name};
                        formatter.applyPattern(rbt.getString("message.profile_with_same_name_already_exist.text"));
                        JOptionPane.showMessageDialog(  this, formatter.format(messageArguments),
                                                        rbt.getString("warning.title"),
                                                        JOptionPane.WARNING_MESSAGE);
                    }
                    else if(answer.get_answer() != 0)
                    {
                        JOptionPane.showMessageDialog(  this, rbt.getString("message.unknown_error_occured.text"),
                                                        rbt.getString("error.title"),
                                                        JOptionPane.ERROR_MESSAGE);
                    }
                    else
                    {
                        // After inserting, the list is reloaded and the new row is found by name;
                        // a result of -1 leaves the selection as it is. Selecting the row fires
                        // valueChanged, which loads the new profile's times.
                        my_controll.insert_weekprofile(new_name);
                        main_window.update_relations_view();
                        main_window.activate_save_widgets(true);
                        WeekProfiles_TableModel wptm = (WeekProfiles_TableModel)JTable_WeekProfiles.getModel();
                        wptm.init(my_controll.get_list_of_weekprofiles());
                        wptm.fireTableDataChanged();
                        int new_row = wptm.getRowNrFor(new_name);
                        if(new_row > -1)
                        {
                            JTable_WeekProfiles.getSelectionModel().setSelectionInterval(new_row,new_row);
                            JTable_WeekProfiles.scrollRectToVisible(JTable_WeekProfiles.getCellRect(new_row,1,true));
                        }
                        JTable_WeekProfiles.requestFocus();
                        return;
                    }
                }
                catch (Exception e)
                {
                    // The exception is only logged, and the loop shows the name dialog again.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     Erzeugt die GUI-Oberflaeche
     */
    private void initComponents()
    {//GEN-BEGIN:initComponents
       // Builds the layout; the table models created here are placeholders that the constructor
       // replaces. Cancel is created hidden.
       JPanel_Main = new javax.swing.JPanel();
       JPanel_Buttons = new javax.swing.JPanel();
       JButton_Accept = new javax.swing.JButton();
       JButton_Reject = new javax.swing.JButton();
       JButton_Close = new javax.swing.JButton();
       JButton_Cancel = new javax.swing.JButton();
       JButton_Cancel.setVisible(false);
       JPanel_WeekProfiles = new javax.swing.JPanel();
       JScrollPane_WeekProfiles = new javax.swing.JScrollPane();
       JTable_WeekProfiles = new javax.swing.JTable();
       JTable_WeekProfiles.setPreferredScrollableViewportSize(JTable_WeekProfiles.getPreferredSize());
       JPanel_ProfileButtons = new javax.swing.JPanel();
       JButton_New = new javax.swing.JButton();
       JButton_Delete = new javax.swing.JButton();
       JPanel_AdmissionTimes = new javax.swing.JPanel();
       JScrollPane_AdmissionTimes = new javax.swing.JScrollPane();
       JTable_AdmissionTimes = new javax.swing.JTable();
       javax.swing.JLabel JLabel_Placeholder = new javax.swing.JLabel();
       JLabel_TimeInterval_1 = new javax.swing.JLabel();
       JLabel_TimeInterval_2 = new javax.swing.JLabel();
       JScrollPane_WeekDays = new javax.swing.JScrollPane();
       JTable_WeekDays = new javax.swing.JTable();

       // Closing from the title bar does nothing by itself; it is left to the WindowClosingAdapter
       // registered in the constructor.
       setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
       getContentPane().setLayout(new java.awt.GridBagLayout());

       // The main panel is at least 560 and preferably 700 pixels wide, and 270 pixels high in
       // both cases.
       JPanel_Main.setMinimumSize(new java.awt.Dimension(560, 270));
       JPanel_Main.setPreferredSize(new java.awt.Dimension(700, 270));
       JPanel_Main.setLayout(new java.awt.GridBagLayout());

       JPanel_Buttons.setLayout(new java.awt.GridBagLayout());

       // Accept, Reset and Close sit side by side in row 1 of the button panel with equal weight;
       // Cancel sits above Close in row 0.
       JButton_Accept.setText(rbt.getString("JButton_Accept.text"));
       // These command strings must match the ones tested in actionPerformed.
       JButton_Accept.setActionCommand("Uebernehmen");
       java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.gridx = 0;
       gridBagConstraints.gridy = 1;
       gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
       gridBagConstraints.weightx = 100.0;
       JPanel_Buttons.add(JButton_Accept, gridBagConstraints);

       JButton_Reject.setText(rbt.getString("JButton_Reject.text"));
       JButton_Reject.setActionCommand("Zuruecksetzen");
       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.gridx = 1;
       gridBagConstraints.gridy = 1;
       gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
       gridBagConstraints.weightx = 100.0;
       gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
       JPanel_Buttons.add(JButton_Reject, gridBagConstraints);

       JButton_Close.setText(rbt.getString("JButton_Close.text"));
       JButton_Close.setActionCommand("Schliessen");
       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.gridx = 2;
       gridBagConstraints.gridy = 1;
       gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
       gridBagConstraints.weightx = 100.0;
       JPanel_Buttons.add(JButton_Close, gridBagConstraints);

       JButton_Cancel.setText(rbt.getString("JButton_Cancel.text"));
       JButton_Cancel.setActionCommand("Abbrechen");
       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.gridx = 2;
       gridBagConstraints.gridy = 0;
       gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
       gridBagConstraints.weightx = 100.0;
       gridBagConstraints.insets = new java.awt.Insets(0, 0, 2, 0);
       JPanel_Buttons.add(JButton_Cancel, gridBagConstraints);

       // The button panel goes into column 1, row 1 of the main panel, under the admission times
       // panel.
       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.gridx = 1;
       gridBagConstraints.gridy = 1;
       gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
       gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
       gridBagConstraints.insets = new java.awt.Insets(4, 2, 7, 2);
       JPanel_Main.add(JPanel_Buttons, gridBagConstraints);

       JPanel_WeekProfiles.setBorder(javax.swing.BorderFactory.createTitledBorder(rbt.getString("JPanel_WeekProfiles.title")));
       JPanel_WeekProfiles.setLayout(new java.awt.GridBagLayout());

       // The profile list's scroll pane is held at 220 by 170 pixels.
       JScrollPane_WeekProfiles.setMinimumSize(new java.awt.Dimension(220, 170));
       JScrollPane_WeekProfiles.setPreferredSize(new java.awt.Dimension(220, 170));
       // Placeholder with two string columns, the number read-only and the name editable; the
       // constructor installs WeekProfiles_TableModel instead, so these types and flags apply only
       // until then.
       JTable_WeekProfiles.setModel(new javax.swing.table.DefaultTableModel(
           new Object [][]
           {
               {null, null},
               {null, null},
               {null, null},
               {null, null},
               {null, null}
           },
           new String [] {
               "Nr.",
               "Wochenprofilname"
           }
       )
       {
           Class[] types = new Class []
           {
               java.lang.String.class,
               java.lang.String.class
           };
           boolean[] canEdit = new boolean []
           {
               false,
               true
           };

           public Class getColumnClass(int columnIndex)
           {
               return types [columnIndex];
           }

           public boolean isCellEditable(int rowIndex, int columnIndex)
           {
               return canEdit [columnIndex];
           }
       });
       // Extra width goes to the last column, the profile name.
       JTable_WeekProfiles.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_LAST_COLUMN);
       JScrollPane_WeekProfiles.setViewportView(JTable_WeekProfiles);

       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.gridx = 0;
       gridBagConstraints.gridy = 0;
       gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
       gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
       gridBagConstraints.weightx = 100.0;
       gridBagConstraints.weighty = 100.0;
       JPanel_WeekProfiles.add(JScrollPane_WeekProfiles, gridBagConstraints);

       JPanel_ProfileButtons.setLayout(new java.awt.GridLayout(1, 0));

       JButton_New.setText(rbt.getString("JButton_New.text"));
       JButton_New.setActionCommand("Neues Wochenprofil");
       JPanel_ProfileButtons.add(JButton_New);

       JButton_Delete.setText(rbt.getString("JButton_Delete.text"));
       JButton_Delete.setActionCommand("Wochenprofil Loeschen");
       JPanel_ProfileButtons.add(JButton_Delete);

       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.gridx = 0;
       gridBagConstraints.gridy = 1;
       gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
       JPanel_WeekProfiles.add(JPanel_ProfileButtons, gridBagConstraints);

       // The profile panel spans two rows in column 0, beside both the times panel and the button
       // row.
       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.gridx = 0;
       gridBagConstraints.gridy = 0;
       gridBagConstraints.gridheight = 2;
       gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
       gridBagConstraints.weightx = 100.0;
       gridBagConstraints.weighty = 100.0;
       gridBagConstraints.insets = new java.awt.Insets(0, 0, 2, 0);
       JPanel_Main.add(JPanel_WeekProfiles, gridBagConstraints);

       JPanel_AdmissionTimes.setBorder(javax.swing.BorderFactory.createTitledBorder(rbt.getString("JPanel_AdmissionTimes.title")));
       JPanel_AdmissionTimes.setMinimumSize(new java.awt.Dimension(350, 205));
       JPanel_AdmissionTimes.setOpaque(false);
       JPanel_AdmissionTimes.setLayout(new java.awt.GridBagLayout());

       // The time and day tables have no scroll bars, so all seven rows show only if the panel is
       // tall enough; its minimum height is 205 pixels.
       JScrollPane_AdmissionTimes.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
       JScrollPane_AdmissionTimes.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
       // Placeholder with two from/to column pairs, one pair per time slot; the constructor
       // installs AdmissionTimes_TableModel instead.
       JTable_AdmissionTimes.setModel(new javax.swing.table.DefaultTableModel(
           new Object [][]
           {
               {null, null, null, null},
               {null, null, null, null},
               {null, null, null, null},
               {null, null, null, null},
               {null, null, null, null},
               {null, null, null, null},
               {null, null, null, null}
           },
           new String [] {
               "von", "bis", "von", "bis"
           }
       ));
       JScrollPane_AdmissionTimes.setViewportView(JTable_AdmissionTimes);

       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.gridx = 1;
       gridBagConstraints.gridy = 1;
       gridBagConstraints.gridwidth = 2;
       gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
       gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
       gridBagConstraints.weightx = 100.0;
       gridBagConstraints.weighty = 100.0;
       gridBagConstraints.insets = new java.awt.Insets(0, 0, 4, 2);
       // The time table sits at column 1, row 1 and spans two columns, under both slot labels.
       JPanel_AdmissionTimes.add(JScrollPane_AdmissionTimes, gridBagConstraints);

       JLabel_Placeholder.setText(" ");
       JPanel_AdmissionTimes.add(JLabel_Placeholder, new java.awt.GridBagConstraints());

       JLabel_TimeInterval_1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
       JLabel_TimeInterval_1.setText(rbt.getString("JLabel_TimeInterval_1.text"));
       JLabel_TimeInterval_1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
       gridBagConstraints.weightx = 100.0;
       JPanel_AdmissionTimes.add(JLabel_TimeInterval_1, gridBagConstraints);

       JLabel_TimeInterval_2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
       JLabel_TimeInterval_2.setText(rbt.getString("JLabel_TimeInterval_2.text"));
       JLabel_TimeInterval_2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
       gridBagConstraints = new java.awt.GridBagConstraints();
       // The label for the second slot sits at column 2, row 0, above the last two time columns.
       gridBagConstraints.gridx = 2;
       gridBagConstraints.gridy = 0;
       gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
       gridBagConstraints.weightx = 100.0;
       gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
       JPanel_AdmissionTimes.add(JLabel_TimeInterval_2, gridBagConstraints);

       JScrollPane_WeekDays.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
       JScrollPane_WeekDays.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
       JScrollPane_WeekDays.setMinimumSize(new java.awt.Dimension(38, 155));
       // Placeholder day names with a read-only column; the constructor replaces them with
       // localized names.
       JTable_WeekDays.setModel(new javax.swing.table.DefaultTableModel(
           new Object [][]
           {
               {" Montag"},
               {" Dienstag"},
               {" Mittwoch"},
               {" Donnerstag"},
               {" Freitag"},
               {" Samstag"},
               {" Sonntag"}
           },
           new String [] { "Tag" }
       )
       {
           Class[] types = new Class[] { java.lang.String.class };
           boolean[] canEdit = new boolean[] { false };
           public Class getColumnClass(int columnIndex) { return types [columnIndex]; }
           public boolean isCellEditable(int rowIndex, int columnIndex) { return canEdit [columnIndex]; }
       });
       // Not focusable, so keyboard focus stays in the time table, whose selection model the day
       // table shares from the constructor on.
       JTable_WeekDays.setFocusable(false);
       JScrollPane_WeekDays.setViewportView(JTable_WeekDays);
       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.gridx = 0;
       gridBagConstraints.gridy = 1;
       gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
       gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
       gridBagConstraints.weightx = 100.0;
       gridBagConstraints.weighty = 100.0;
       gridBagConstraints.insets = new java.awt.Insets(0, 0, 4, 0);
       JPanel_AdmissionTimes.add(JScrollPane_WeekDays, gridBagConstraints);

       // The admission panel sits at column 1, row 0 of the main panel, with vertical weight only.
       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.gridx = 1;
       gridBagConstraints.gridy = 0;
       gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
       gridBagConstraints.weighty = 100.0;
       JPanel_Main.add(JPanel_AdmissionTimes, gridBagConstraints);

       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
       gridBagConstraints.weightx = 100.0;
       gridBagConstraints.weighty = 100.0;
       getContentPane().add(JPanel_Main, gridBagConstraints);

       // This pack gives the tables the sizes that the constructor reads before its own pack.
       pack();
    }//GEN-END:initComponents

    /**
     * Static and shared by every instance; each use calls applyPattern right before format,
     * because the pattern changes from one message to the next.
     */
    private static MessageFormat formatter =
	    new MessageFormat("");
    private javax.swing.JButton JButton_Accept;
    private javax.swing.JButton JButton_Cancel;
    private javax.swing.JButton JButton_Close;
    private javax.swing.JButton JButton_Delete;
    private javax.swing.JButton JButton_New;
    private javax.swing.JButton JButton_Reject;
    private javax.swing.JLabel JLabel_TimeInterval_1;
    private javax.swing.JLabel JLabel_TimeInterval_2;
    private javax.swing.JPanel JPanel_AdmissionTimes;
    private javax.swing.JPanel JPanel_Buttons;
    private javax.swing.JPanel JPanel_Main;
    private javax.swing.JPanel JPanel_ProfileButtons;
    private javax.swing.JPanel JPanel_WeekProfiles;
    private javax.swing.JScrollPane JScrollPane_AdmissionTimes;
    private javax.swing.JScrollPane JScrollPane_WeekDays;
    private javax.swing.JScrollPane JScrollPane_WeekProfiles;
    private javax.swing.JTable JTable_AdmissionTimes;
    private javax.swing.JTable JTable_WeekDays;
    private javax.swing.JTable JTable_WeekProfiles;
    // End of variables declaration//GEN-END:variables
}
