/*
 * Lists access combicodes in a modal dialog table and runs in one of two modes chosen by the
 * constructor. In management mode the list is filtered by free, assigned and deactivated codes,
 * and codes can be renamed, deactivated, deleted and created. In assignment mode only free codes
 * are listed, and one picked code is handed to an AccessMediumAssignerable. Both constructors call
 * init, which loads the resource bundle, builds the form and registers the dialog as listener for
 * its buttons, checkboxes and table selection; each then installs a Combicode_TableModel filled
 * from Controllable_1_8. Deactivation dates collected in changed_data are written back through
 * commit_changes on Accept or on close. Creating a code reads a physical key on a port, while a
 * Swing Timer polls the controller and closes a modal progress dialog.
 */
package view.SwingView;

import exceptions.ModelException;
import exceptions.NullException;

import interfaces.AccessCodeable;
import interfaces.AccessCombiable;
import interfaces.Controllable_1_8;
import interfaces.Mediable;
import interfaces.container.AccessCombicode;
import interfaces.container.AnswerToCheckPrecondition;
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
import javax.swing.table.DefaultTableModel;

import view.SwingView.MainWindow.MainWindow_2;
import view.SwingView.MainWindow.PersonWindow;

/**
 * Modal dialog that acts as its own listener for every button, the checkboxes and the table
 * selection. All events meet in actionPerformed, itemStateChanged and valueChanged, which tell
 * their sources apart by object identity or by action command.
 */
public class CombicodeWindow extends JDialog
                             implements CloseableWindow, ItemListener, ActionListener, ListSelectionListener {

    //<editor-fold defaultstate="collapsed" desc="CLASS PROPERTIES">
    public static final String ID              = "$Id: CombicodeWindow.java 237 2007-12-17 13:45:02Z devuser $";
    public static final String HEAD_URL        = "$HeadURL: file:///mnt/samba/fileserver.example/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/CombicodeWindow.java $";
    public static final String REVISION        = "$Rev: 237 $";
    
    /**
     * When true, the close path, the key-reading flow and the delete loop print diagnostic output
     * to standard out. It is static, so it is shared by every instance.
     */
    public static boolean _DEBUG_ = false;
    
    /**
     * The two mode flags are plain booleans, so current_mode can only ever hold one of them; the
     * management and assignment checks compare against these constants.
     */
    private static final boolean MANAGE_MODE = true;
    private static final boolean ASSIGN_MODE = false;
    
    /**
     * Set once in a constructor, before init runs. It decides whether delete and rename also
     * notify medium_assigner.
     */
    private boolean current_mode;
    
    /**
     * Owner of the dialog. After deletes, renames and commits its person, lock, lock group and
     * security area trees are redrawn, and its save widgets are enabled.
     */
    private MainWindow_2 main_window;
    /**
     * Only set by the assignment-mode constructor and stays null in management mode, so every use
     * of it is guarded by an ASSIGN_MODE check or reached only through the Assign button.
     */
    private AccessMediumAssignerable medium_assigner;
    /**
     * Controller for every data access: listing, inserting, renaming, deleting and deactivating
     * codes, and reading the key.
     */
    private Controllable_1_8 my_controll;
    
    /**
     * Pending deactivation dates keyed by combicode id, supplied by table_datas_changed.
     * commit_changes writes them through and resets the field to null, and atClose treats null or
     * empty as "nothing to commit".
     */
    private HashMap<Integer, Date> changed_data;
    //</editor-fold>
    
    /**
     * localized StringTable of this ResourceBundle
     */
    private static ResourceBundle rbt;

    
    //<editor-fold defaultstate="collapsed" desc="CONSTRUCTOR CombicodeWindow()">
    /**
     * Creates new form CombicodeWindow in management mode
     * (viewing of all available combicodes, name changing)
     */
    public CombicodeWindow(MainWindow_2 main_window, Controllable_1_8 controllable) throws Exception {
        // Passing true makes the dialog modal, so the caller's setVisible(true) blocks until
        // atClose disposes it.
        super(main_window, true);
        // The mode must be set before init and before the checkbox setup below, because later
        // handlers branch on it.
        current_mode = MANAGE_MODE;
        // init must run before any component is touched, because it creates the components through
        // initComponents.
        init(main_window, controllable);
        
        // select these checkBoxes and listen to them
        JCheckBox_View_Assigned_Combis.setSelected(true);
        // Listeners are attached only after the initial selection, so setting the boxes here fires
        // no reload. A reload casts to Combicode_TableModel, which is installed only further down.
        JCheckBox_View_Assigned_Combis.addItemListener(this);
        JCheckBox_View_Deactivated_Combis.setSelected(true);
        JCheckBox_View_Deactivated_Combis.addItemListener(this);
        JCheckBox_View_Free_Combis.addItemListener(this);
        
        // hide these buttons
        JButton_Assign.setVisible(false);
        // Assign and Cancel are hidden in management mode. valueChanged may still enable Assign,
        // but the button stays invisible.
        JButton_Cancel.setVisible(false);
        
        // Packs again after the buttons are hidden, so the layout no longer reserves space for
        // them.
        pack();

        // initialize the combicode table model
        // with all available combicodes
        Combicode_TableModel tmodel = new Combicode_TableModel(this);
        // The three true flags match the three checkboxes, which are all selected at this point.
        // update_combitable_view later passes the checkbox states in the same argument order, so a
        // reload reproduces this first query.
        tmodel.init(my_controll.get_list_of_access_combicodes(true, true, true, (byte)1));
        // Replaces the placeholder DefaultTableModel built in initComponents. Every later cast to
        // Combicode_TableModel relies on this assignment.
        JTable_CombicodeTable.setModel(tmodel);
        
        // init the table column model, localized column names
        Combicode_ColumnModel cmodel = new Combicode_ColumnModel(formatter.getLocale());
        // The column model is built from the formatter's locale, which init set from the language
        // property, so column titles match the rest of the localized texts.
        JTable_CombicodeTable.setColumnModel(cmodel);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="CONSTRUCTOR CombicodeWindow(AccessMediumAssignerable medium_assigner, MainWindow_2 main_window, Controllable_1_8 controllable)">
    /**
     * Creates new form CombicodeWindow in assign mode
     * (a) for person
     * (b) or system
     * 
     * @param medium_assigner object implemented AccessMedumAssignerable interface.
     */
    public CombicodeWindow(AccessMediumAssignerable medium_assigner, MainWindow_2 main_window, Controllable_1_8 controllable) throws Exception {
        // Modal like the management constructor, so the assigner that opens this dialog waits
        // until a code is assigned or the dialog is closed.
        super(main_window, true);
        
        // The mode and assigner must be stored before init, because handlers reached through
        // init's listeners read both.
        current_mode = ASSIGN_MODE;
        // Held for the Assign button and for the delete and rename notifications. It is used
        // through PersonWindow or MainWindowAccessMediumAssigner casts in actionPerformed.
        this.medium_assigner = medium_assigner;
        // Same setup as the management constructor. init also preselects the free-codes checkbox,
        // which matches the free-only query below.
        init(main_window, controllable);

        // deselect these checkBoxes, its disables too
        JCheckBox_View_Assigned_Combis.setSelected(false);
        // The filter boxes are disabled and get no item listener in this mode, so the list cannot
        // be switched away from free codes.
        JCheckBox_View_Assigned_Combis.setEnabled(false);
        JCheckBox_View_Deactivated_Combis.setSelected(false);
        JCheckBox_View_Deactivated_Combis.setEnabled(false);
        JCheckBox_View_Free_Combis.setEnabled(false);
        
        // hide accept/close Button
        JButton_Accept.setVisible(false);
        // Accept and Close are hidden here; the dialog is left through Assign, Cancel or the
        // window close, all of which end in atClose.
        JButton_Close.setVisible(false);
        
        // assign Button only at selection
        JButton_Assign.setEnabled(false);
        
        // Packs after the button visibility changes so the hidden buttons take no space.
        pack();
        
        // initialize the combicode table model
        // with the free combicodes
        Combicode_TableModel tmodel = new Combicode_TableModel(this);
        // Only the first flag is true, which loads free codes only. It agrees with the checkbox
        // states left above, so update_combitable_view keeps the same filter after deletes or
        // inserts.
        tmodel.init(my_controll.get_list_of_access_combicodes(true, false, false, (byte)1));
        JTable_CombicodeTable.setModel(tmodel);
        
        // init the table column model, localized column names
        Combicode_ColumnModel cmodel = new Combicode_ColumnModel(formatter.getLocale());
        // The column model is localized the same way as in management mode.
        JTable_CombicodeTable.setColumnModel(cmodel);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="PUBLIC METHODS (atClose itemStateChanged valueChanged actionPerformed)">
    /* ****************************************************************
     * public methods for both GUI
     * atClose, itemStateChanged, ValueChanged, actionPerformed
     * ***************************************************************/

    public void atClose() {

        // Debug output of the pending changes before the decision to commit.
        if (_DEBUG_) System.out.println(changed_data);
        
    	// if changed datas in the table
    	// ask, do we need to commit it?
        if ((changed_data != null) && !changed_data.isEmpty()) {
            // The user is asked only when at least one deactivation change is pending. Answering
            // No discards them by simply closing.
            if (DialogHelper.ShowConfirmDialog(this,
            		rbt.getString("confirm.do_you_want_commit_the_changes.text"),
            		rbt.getString("confirm.do_you_want_commit_the_changes.title"),
            		JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                
            	// On success commit_changes sets changed_data to null.
            	commit_changes();
            	// If changed_data is still non-null, the commit failed and the error message has
            	// already been shown. The dialog then stays open instead of silently dropping the
            	// changes.
            	if (changed_data != null) return;
            }
        }
        
        // Hiding before dispose ends the modal wait of the constructor's caller.
        setVisible(false);
        dispose();
    }

    /**
     * Reacts to the code-visibility checkbox and to the three filter checkboxes. Any other item
     * source is ignored.
     */
    public void itemStateChanged(ItemEvent e) {
        
        // stops any edditing process and makes a changes, obtained from the changeEvent
    	// to know which componenet makes fire
    	JTable_CombicodeTable.editingStopped(new ChangeEvent(this));
        
        // Sources are compared by reference against the form's own checkbox fields.
        Object source = e.getItemSelectable();

        // Showing or hiding code values only changes how the model renders rows, so the data is
        // not reloaded; only the table is redrawn.
        if (source == JCheckBox_View_CodeValues) {
            
            // The selection is saved first, because fireTableDataChanged clears it. For example,
            // rows 2 and 5 selected are re-added one interval at a time after the redraw.
            int[] selected_rows = JTable_CombicodeTable.getSelectedRows();
            // show/hide code_values
            if (e.getStateChange() == ItemEvent.SELECTED) {
                ((Combicode_TableModel)JTable_CombicodeTable.getModel()).set_code_visible(true);
            } else {
                ((Combicode_TableModel)JTable_CombicodeTable.getModel()).set_code_visible(false);
            }
            // redraw the table
            ((AbstractTableModel)JTable_CombicodeTable.getModel()).fireTableDataChanged();
            // restore a selection
            ListSelectionModel sm = JTable_CombicodeTable.getSelectionModel();
            // The intervals are re-added one row each, so non-contiguous selections survive the
            // redraw.
            for (int i=0; i < selected_rows.length; i++) {
                sm.addSelectionInterval(selected_rows[i],selected_rows[i]);
            }
            // Returns so the filter branch below is not evaluated for this source.
            return;
        }
        
        // Each filter change reloads from the controller with the current states of all three
        // boxes, not just the one that changed.
        if ((source == JCheckBox_View_Free_Combis) ||
           (source == JCheckBox_View_Assigned_Combis) ||
           (source == JCheckBox_View_Deactivated_Combis)) {

            //reload table
            update_combitable_view();
            // The reload replaces all rows, so the old selection is not restored here.
            return;
        }
    }
    
    /**
     * Keeps Delete and Assign consistent with the table selection. Delete accepts any number of
     * rows, while Assign needs exactly one.
     */
    public void valueChanged(ListSelectionEvent e) {

    	// is the table not empty and something was selected?
    	if ((JTable_CombicodeTable.getRowCount() > 0) &&
            !JTable_CombicodeTable.getSelectionModel().isSelectionEmpty()) {

            // allowed to delete combicodes
    		JButton_Delete.setEnabled(true);
            
            // allowed to assign only a singe code to
            if (JTable_CombicodeTable.getSelectionModel().getMaxSelectionIndex() ==
                JTable_CombicodeTable.getSelectionModel().getMinSelectionIndex()) {
                
            	// Equal minimum and maximum selection indices mean exactly one row, for example
            	// rows 3 to 3. Rows 3 to 4 leave Assign disabled.
            	JButton_Assign.setEnabled(true);
            } else {
            	// A range or a multi-row selection cannot be assigned, because the Assign handler
            	// uses a single row.
            	JButton_Assign.setEnabled(false);
            }
            
        } else {
        	// An empty table or an empty selection disables both row actions.
        	JButton_Delete.setEnabled(false);
        	JButton_Assign.setEnabled(false);
        }
    }

    /**
     * Central handler for all buttons and for the key-reading timer. Buttons are identified by the
     * German action commands set in initComponents, so those strings must stay identical in both
     * places.
     */
    public void actionPerformed(ActionEvent e) {
        // makes a changes, obtained from the changeEvent
    	// to know which componenet makes fire
    	JTable_CombicodeTable.editingStopped(new ChangeEvent(this));

    	// Starts empty so timer events, which set no command, match none of the button branches
    	// below.
    	String cmd = "";
    	
        // Timer ticks arrive on the Swing event thread every 100 ms while the modal progress
        // dialog is showing.
        if (e.getSource() == timer) {
                                    
            // Keeps waiting while no key has been read and the reader's exit status is still a
            // NullException, which is the only status this code treats as "no failure".
            if (!my_controll.key_is_readed() &&
            	((Object) my_controll.get_TD_Handler_Threade_exit_status() instanceof NullException)) {
            	// Steps the bar from 0 to 127 and wraps back to 0, for example 126, 127, 0, 1,
            	// staying within the bar's range.
            	progressBar.setValue(progressBar.getValue() == 127 ? 0 : progressBar.getValue()+1);
            } else {
                // key is inserted or an error occured?
            	progress_dialog.dispose();
            }
            
        } else {
            // Button events carry the action command; the timer's events never reach this line.
            cmd = e.getActionCommand();
        }
        
        // Close Button
        if (cmd.equals("Schliessen")) {
        	
            // Close goes through atClose, so pending changes are offered for commit.
            atClose();

        // Cancel Button
        } else if (cmd.equals("Abbrechen")) {
        	
            // Cancel, shown only in assignment mode, shares the close path.
            atClose();
            
	    // ADD Button:
	    // 1. open input dialog
        // 2. waiting key
        } else if (cmd.equals("Neu")) {
        	
        	// maximum of combicode reached?
			if (JTable_CombicodeTable.getModel().getRowCount() >= my_controll.get_max_amount_combicodes()) {

			    // The limit is passed as a MessageFormat argument, so the localized pattern
			    // decides where the number appears.
			    Object[] messageArguments = { my_controll.get_max_amount_combicodes() };
			    formatter.applyPattern(rbt.getString("message.maximum_already_reached.text"));
			    JOptionPane.showMessageDialog(this,
			    		formatter.format(messageArguments),
			    		rbt.getString("message.maximum_already_reached.title"),
			    		JOptionPane.INFORMATION_MESSAGE);
            return;

			}

			 // The input panel is filled with the controller's port list and the current locale.
			 // The same panel instance is reused on every retry, so the user's entries survive a
			 // validation warning.
			 NewCombicodePanel combi_panel = new NewCombicodePanel(my_controll.get_port_list(), formatter.getLocale());
            // Custom option labels are used, so jop.getValue() returns one of these two strings,
            // or something else if the window is closed.
            JOptionPane jop = new JOptionPane(combi_panel,
                                              JOptionPane.PLAIN_MESSAGE,
                                              JOptionPane.OK_CANCEL_OPTION,
                                              null,
                                              new String[]{rbt.getString("ReadKey_Button.text"),
                                                           rbt.getString("Cancel_Button.text")});

            // The dialog is created once and shown again on every retry of the loop.
            JDialog dialog = jop.createDialog(this, rbt.getString("new_combicode.title"));

            // Repeats until the user cancels or a code is inserted. Each failed check or failed
            // key read loops back to the input dialog.
            while (true) {
                // Blocks, because the created dialog is modal, until an option is chosen or the
                // window is closed.
                dialog.setVisible(true);

                // if answer are 'Cancel' or 'Close'
                if (jop.getValue() != rbt.getString("ReadKey_Button.text")) {
                    // Leaving here abandons creation without touching the model.
                    return;
                }

                // Both code fields must match exactly. On a mismatch they are cleared, so the user
                // has to type the code twice again.
                if (combi_panel.get_code1().compareTo(combi_panel.get_code2()) != 0) {
                    // Only the code fields are reset; the name and key name are kept.
                    combi_panel.reset_codefields();
                    JOptionPane.showMessageDialog(this,
                    		rbt.getString("message.inputs_for_new_code_are_different.text"),
                    		rbt.getString("warning.title"),
                    		JOptionPane.WARNING_MESSAGE);
                    // The checks run in this order: code match, name, key name, code length. The
                    // user sees only the first failing one.
                    continue;

                }

                // is the name not entered ?
                if (combi_panel.get_name().length() == 0 ) {
                    // An empty name is rejected before any key is read.
                    JOptionPane.showMessageDialog(this,
                    		rbt.getString("message.you_havent_get_a_name.text"),
                    		rbt.getString("warning.title"),
                    		JOptionPane.WARNING_MESSAGE);
                    continue;
                }

                // is the keyname not entered ?
                if (combi_panel.get_key_name().length() == 0 ) {
                    // An empty key name is rejected before any key is read.
                    JOptionPane.showMessageDialog(this,
                    		rbt.getString("message.you_havent_get_a_keyname.text"),
                    		rbt.getString("warning.title"),
                    		JOptionPane.WARNING_MESSAGE);
                    continue;
                }

                
                //combicode have to be longer or equal 4 symbols
                if (combi_panel.get_code1().length() < 4 ) {
                    // Codes shorter than 4 characters are rejected. Exactly 4 passes, so "1234" is
                    // accepted and "123" is not.
                    JOptionPane.showMessageDialog(this,
                    		rbt.getString("message.the_code_is_to_shot.text"),
                    		rbt.getString("warning.title"),
                    		JOptionPane.WARNING_MESSAGE);
                    continue;
                }

                // Any exception in the key-reading step is printed and the loop continues with the
                // input dialog.
                try {
                    
                    // The progress pane only offers a cancel option; pressing it closes the modal
                    // dialog and leaves the key unread.
                    JOptionPane progress_pane = new JOptionPane(rbt.getString("insert_the_key"),
                                                                JOptionPane.PLAIN_MESSAGE,
                                                                JOptionPane.OK_CANCEL_OPTION,
                                                                null,
                                                                new String[] {rbt.getString("cancel")});
                    // The bar range 0 to 127 is the range the timer's wrap-around in
                    // actionPerformed counts within.
                    progressBar = new JProgressBar(0, 127);
                    progressBar.setValue(0); progressBar.setStringPainted(true);
                    progressBar.setIndeterminate(true);
                    progressBar.setString(""); 
                    // The component at index 1 is taken out and re-added after the progress bar,
                    // so the bar is placed before it in the pane.
                    Component cancel_button = progress_pane.getComponent(1);
                    progress_pane.remove(cancel_button);
		    		progress_pane.add(progressBar);
                    progress_pane.add(cancel_button);

                    // The progress dialog is stored in a field so that the timer branch of
                    // actionPerformed can dispose it.
                    progress_dialog = progress_pane.createDialog(this,
                                                                 rbt.getString("read_key.title"));
                    
                    // A new timer is created for each attempt, with this dialog as listener, so
                    // its ticks enter actionPerformed with no action command.
                    timer = new Timer(100, this);
                    // Starts the read on the chosen port before the timer runs, so the first tick
                    // already sees the reader's state.
                    my_controll.read_key(combi_panel.get_port());
                    // The timer must be started before the modal dialog is shown, because
                    // setVisible blocks this method and only timer ticks can close the dialog.
                    timer.start();
                    // Returns when the timer disposes the dialog or the user presses cancel.
                    progress_dialog.setVisible(true);
                    // Stopping here keeps ticks from this attempt out of later attempts.
                    if (timer.isRunning()) timer.stop();

                    if (_DEBUG_) System.out.println("nach show()");
                    
                    // Reaching this with no key read means the user cancelled or the reader ended
                    // with an error.
                    if (my_controll.key_is_readed()) {
                        
                        // 3 bytes of inner nr from readed_key
                        byte[] readed_key = my_controll.get_readed_key();
                        // The first 3 bytes of the read key form the inner number.
                        // _insert_combicode later takes bytes 3 to 12 of the same array.
                        byte[] inner_nr = new byte[] {readed_key[0], readed_key[1], readed_key[2]};
                        
                        // The controller checks name, code, key name and inner number against
                        // existing data. Its answer code selects the branch below.
                        AnswerToCheckPrecondition answer =
                        		my_controll.check_new_combicode_precondition(combi_panel.get_name(),        // name
                                                                             combi_panel.get_code1(),       // code
                                                                             combi_panel.get_key_name(),    // key_name
                                                                             inner_nr);                     // inner_nr
                        // Prints the answer code, then the additional info as a code, a combicode
                        // or an Integer, depending on its type.
                        if (_DEBUG_) {
                            System.out.print(answer.get_answer() + " ");
                            if (answer.get_addOnInfo() != null) {
                                if (answer.get_addOnInfo() instanceof AccessCodeable) { System.out.println(((AccessCodeable)answer.get_addOnInfo()).toString()); }
                                else if (answer.get_addOnInfo() instanceof AccessCombiable) { System.out.println(((AccessCombiable)answer.get_addOnInfo()).toString()); }
                                else { System.out.println(((Integer)(answer.get_addOnInfo())).toString()); }
                            } else { System.out.println("<null>"); }
                        }
                        
                        // check for errors
                        if (answer.get_answer() == 1000) {
                            // Answer 1000 carries an AccessCombiable whose name is shown in the
                            // warning; the loop then lets the user edit the inputs.
                            Object[] messageArguments =
                                    { ((AccessCombiable)answer.get_addOnInfo()).get_name() };
                            formatter.applyPattern(rbt.getString("message.the_same_combicode_already_exist.text"));
                            JOptionPane.showMessageDialog(this,
                            		formatter.format(messageArguments),
                            		rbt.getString("warning.title"),
                            		JOptionPane.WARNING_MESSAGE);

                            // Retrying starts again from the input dialog and reads the key again.
                            continue;
                        }

                        // a code with the same begin already exists
                        else if (answer.get_answer() == 1001) {
                            // Answer 1001 carries an AccessCodeable whose name fills the message
                            // pattern.
                            Object[] messageArguments = { ((AccessCodeable)answer.get_addOnInfo()).get_name() };
                            formatter.applyPattern(rbt.getString("message.code_with_same_begin_already_exist.text"));
							JOptionPane.showMessageDialog(this,
									                      formatter.format(messageArguments),
									                      rbt.getString("warning.title"),
									                      JOptionPane.WARNING_MESSAGE);

                            continue;
                        }

                        // a combicode with the same name already exists
                        else if (answer.get_answer() == 1004) {
                            // Answer 1004 carries no additional info that is used; only the fixed
                            // warning is shown.
                            JOptionPane.showMessageDialog(this,
                            		rbt.getString("message.combicode_with_same_name_already_exist.text"),
                            		rbt.getString("warning.title"),
                            		JOptionPane.WARNING_MESSAGE);

                            continue;
                        }

                        // Wird ein alter Schluesselname verwendet diesen Schluessel und einen neuen Namen
                        // so ist ein neuer Eintrag fuer diesen Schluessel notwendig und die beiden alten
                        // Datensaetze sind bis auf die Zugehoerigkeitsdaten gleich.
                        // Der Benutzer muss informiert werden und kann immer noch selbst enscheiden,
                        // welchen der beiden Datensatze, er geloescht haben will
                        else if (answer.get_answer() == 1007) {
                            // Answer 1007 fills the message with the stored key name and the newly
                            // entered key name.
                            Object[] messageArguments = {
                                    ((AccessCombicode)answer.get_addOnInfo()).get_key_name(),
                                    combi_panel.get_key_name()
                            };
                            formatter.applyPattern(rbt.getString("message.same_key_with_other_name_already_exist.text"));
                            JOptionPane.showMessageDialog(this,
		                            					  formatter.format(messageArguments),
									                      rbt.getString("warning.title"),
									                      JOptionPane.WARNING_MESSAGE);

                            // Unlike the other warnings, 1007 still inserts the code after
                            // informing the user, and then ends the handler.
                            _insert_combicode(readed_key, inner_nr, combi_panel);
                            return;
                        }

                        // no errors, all clear ...
                        else if (answer.get_answer() == 0) {
                            // Answer 0 inserts the new code and ends the handler. Any other answer
                            // falls through to the error message and then loops.
                            _insert_combicode(readed_key, inner_nr, combi_panel);
                            return;
                        }
                        
                        // runtime error
                        JOptionPane.showMessageDialog(this,
                        							  rbt.getString("message.unknown_error_occured_2.text"),
									                  rbt.getString("error.title"),
									                  JOptionPane.ERROR_MESSAGE);
                        
                        
                    } else {
                        // Stops talking to the reader when the key was not read.
                        my_controll.cancel_communication_with_TD();
                        
                        // The exit status is read only after cancelling, so it reflects how the
                        // read ended.
                        Exception ee = my_controll.get_TD_Handler_Threade_exit_status();
                        // Only an exit status other than NullException is reported; a plain user
                        // cancel shows no message and returns to the input dialog.
                        if (!((Object) ee instanceof NullException)) {
                            JOptionPane.showMessageDialog(main_window,
            	                    ee.getMessage(),
            	                    rbt.getString("error.title"),
            	                    JOptionPane.ERROR_MESSAGE);
                        }
                    }
                } catch (Exception ee) {
                    // Exceptions are printed, and the loop shows the input dialog again.
                    ee.printStackTrace();
                }
            }
            
        // ACCEPT Button
        } else if (cmd.equals("Uebernehmen")) {
        	
            // Writes the pending deactivations, then reloads so the table shows stored state.
            commit_changes();
            update_combitable_view();

        // DELETE Button
        } else if (cmd.equals("Loeschen")) {
        	
            // Deletion needs explicit confirmation; any answer other than Yes leaves the data
            // untouched.
            int answ = DialogHelper.ShowConfirmDialog(this,
            		rbt.getString("confirm.do_you_want_delete_selected_combicodes.text"),
            		rbt.getString("confirm.do_you_want_delete_selected_combicodes.title"),
            		JOptionPane.YES_NO_OPTION);
            
            // All deletions, tree refreshes and save activation happen only after a Yes.
            if (answ == JOptionPane.YES_OPTION) {

            	// deleting of all selected combicodes
                ListSelectionModel lm = JTable_CombicodeTable.getSelectionModel();
                // Row indices are resolved against this model, and the table is reloaded only
                // after the loop.
                Combicode_TableModel tm = (Combicode_TableModel)JTable_CombicodeTable.getModel();
                // Walks from the lowest to the highest selected index and skips unselected rows.
                // For example, a selection of rows 1 and 4 visits 1 to 4 but deletes only 1 and 4.
                for (int i = lm.getMinSelectionIndex(), max = lm.getMaxSelectionIndex(); i <= max; i++) {
                    // Unselected rows inside the range are left alone.
                    if (lm.isSelectedIndex(i)) {
                        if (_DEBUG_) System.out.println("Index "+i+" is selected.");
                        // cancel all changing for this code
                        tm.drop_changes_for(i);
                        // delete
                        try {
                            // Pending changes for the row are dropped first, so a later commit
                            // does not write to a deleted code. A failure for one row is printed
                            // and the loop continues with the next.
                            my_controll.delete_combicode(tm.get_combicode_id(i));
                            
                            // In assignment mode the assigner is told about each deleted code, so
                            // it can drop a reference to it.
                            if (current_mode == ASSIGN_MODE) {
                            	// The combicode object is fetched from the model before the
                            	// reload, while index i still points at the same row.
                            	medium_assigner.access_medium_deleted(tm.get_combicode(i));                                
                            }
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }
                }
                
                // enable ADD button
                if (JTable_CombicodeTable.getModel().getRowCount() < my_controll.get_max_amount_combicodes()) {
                    // Deletion can bring the count below the controller's maximum, so the Add
                    // button is enabled again.
                    JButton_New.setEnabled(true);
                }
                
                // reload the table
                update_combitable_view();
                
                // redraw the trees
            	main_window.update_persons_tree();
            	// Other views may show the deleted codes, so every tree is redrawn.
            	main_window.update_locks_tree();
            	main_window.update_lockgroups_tree();
            	main_window.update_security_areas_tree_view();
            	
            	// speichern aktivieren
                main_window.activate_save_widgets(true);
            }

        // ASSIGN Button
        } else if (cmd.equals("Zuweisen")) {
        	
            // assignment in medium_assigner object
            ListSelectionModel lm = JTable_CombicodeTable.getSelectionModel();
            // Assign is enabled only for a single-row selection, so the maximum selection index is
            // that row.
            Combicode_TableModel tm = (Combicode_TableModel)JTable_CombicodeTable.getModel();
            
            // Only ModelException is caught here; in every case the dialog closes afterwards
            // through atClose.
            try {
            	// get the selected combicode
            	AccessCombicode cbc = tm.get_combicode(lm.getMaxSelectionIndex());
            	// gibt es schon ein Medium ?
            	Mediable medAssigned = null;
            	
            	// The current medium is fetched through whichever of the two assigner types is in
            	// use.
            	if (medium_assigner instanceof PersonWindow) {
                	medAssigned = ((PersonWindow)medium_assigner).get_assigned_medium();	
            	} else {
            		// Every assigner that is not a PersonWindow is cast to
            		// MainWindowAccessMediumAssigner.
            		medAssigned = ((MainWindowAccessMediumAssigner)medium_assigner).getAssignedMedium();
            	}
            	
                // Without a current medium the chosen code is assigned straight away.
                if (medAssigned != null) {
            		// Schluesselbytes des neuen Mediums 
	            	byte[] byInnerNewKey      = cbc.get_inner_number();
	
	            	// Schluesselbytes des alten Mediums suchen
	            	byte[] byInnerAssignedKey = my_controll.get_internal_number_for_key_name(medAssigned.get_name());
	            	
	            	// ist unter dem Namen uberhaupt schon ein Schluessel zugewiesen ?
	            	if (byInnerAssignedKey != null) {
		            	// sind die Schluesselbytes das gleiche ?
	            		if (MainWindow_2.areBytesEqual(byInnerAssignedKey, byInnerNewKey)) {
		            		
		            		// gleiches Medium bestehend fuer Person
				        	int answ = DialogHelper.ShowConfirmDialog(this, 
				        			rbt.getString("confirm.assign_cbc_for_key_already_in_use.text"),
				        			rbt.getString("confirm.assign_cbc_for_key_already_in_use.title"),
				        			JOptionPane.YES_NO_OPTION);
			                // Matching inner-number bytes mean the chosen code belongs to the key
			                // already in use, so the user must confirm.
			                if (answ == JOptionPane.YES_OPTION) {
			                	// On No nothing is assigned, but the dialog still closes below.
			                	medium_assigner.set_accessmedium(cbc);
			                }
		            	} else {
		            		// Different key bytes need no confirmation.
		            		medium_assigner.set_accessmedium(cbc);
		            	}
	            	} else {
	            		// No key is recorded under the medium's name, so the code is assigned
	            		// directly.
	            		medium_assigner.set_accessmedium(cbc);
	            	}
                } else {
	    			// Branch for the case where no medium has been assigned yet.
	    			medium_assigner.set_accessmedium(cbc);
                } 
            } catch (ModelException ee) {
                ee.printStackTrace();
            }
            // Closing also offers to commit any pending deactivations.
            atClose();
        }
    }
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="METHODS (_insert_combicode change_combicode_name table_datas_changed)">
    /* ****************************************************************
     * methods for internal use and model callbacks
     * ***************************************************************/

    /**
     * insert a new combicode in data model
     * 
     * @param readed_key
     * @param inner_nr
     * @param combi_panel
     * @throws ModelException
     */
    private void _insert_combicode(byte[] readed_key, byte[] inner_nr, NewCombicodePanel combi_panel) throws ModelException {
        // Bytes 3 to 7 of the read key form the random number, and bytes 8 to 12 the reply to it,
        // so readed_key must hold at least 13 bytes.
        byte[] random_nr = new byte[5];
        byte[] replay_to_rn = new byte[5];
        new MediumType((byte) 2);

        // For index i the loop copies key byte 3+i into random_nr and byte 8+i into replay_to_rn.
        // For example, i=0 takes bytes 3 and 8, and i=4 takes bytes 7 and 12.
        for (int i = 0; i < 5; i++) {
	        random_nr[i] = readed_key[3 + i]; 
	        replay_to_rn[i] = readed_key[8 + i]; 
        }

        // Stores the new code with the panel's inputs, the visibility flag and the three byte
        // arrays taken from the key.
        my_controll.insert_combicode(combi_panel.get_name(),          // cbc name
		                             combi_panel.get_code1(),         // cbc value
		                             combi_panel.codeIsVisible(),     // visibility
		                             combi_panel.get_key_name(),      // key name
		                             inner_nr,                        // key number
		                             random_nr,                       // random nr.
		                             replay_to_rn,                    // rplToRNr
		                             new MediumType((byte) 2));       // key type
                
        // update combicodetable
        update_combitable_view();
        
        // select the new combicode and scroll to it
        int new_combi_index = ((Combicode_TableModel)JTable_CombicodeTable.getModel()).get_combicode_index(combi_panel.get_name());
        // After the reload the new row is found by name and selected, so valueChanged enables the
        // row buttons for it.
        JTable_CombicodeTable.getSelectionModel().setSelectionInterval(new_combi_index, new_combi_index);
        // Scrolls the table so the newly selected row is visible, keyed to column 0.
        SimpleTableScroller.scrollToVisible(JTable_CombicodeTable, new_combi_index, 0);
        
        // enable LockList to save
        main_window. activate_save_widgets(true);
        
        // no more combicodes accepted?
        if (my_controll.mandant_have_codes() >= 65000) {
            // When the controller reports 65000 or more codes, Add is disabled. A later delete
            // re-enables it if the row count falls below the controller's maximum.
            JButton_New.setEnabled(false);
        }
    }

    /**
     * is called, if combicode-name must be changed
     * 
     * @param index index of changed row in combicode table
     * @param code_id code id
     * @param new_name new name
     * @return 0 if successful, -1 else
     */
    public int change_combicode_name(int index, int code_id, String new_name) {
        // Returns 0 after a successful rename and -1 after any rejection or exception, so a caller
        // can tell whether the new name was accepted.
        try {
        	// check the precondition, name must be new
        	AnswerToCheckPrecondition atcp = my_controll.check_rename_combicode_precondition(new_name);
        	
            // The empty-name check comes after the precondition call but before its answer is
            // used, so an empty name always gets this message.
            if (new_name.compareTo("") == 0) {
                JOptionPane.showMessageDialog(this,
                		rbt.getString("message.name_must_be_not_empty.text"),
                		rbt.getString("warning.title"),
                		JOptionPane.WARNING_MESSAGE);
                return -1;
            }

            // Any answer other than 0 rejects the rename.
            if (atcp.get_answer() !=  0) {
                // Answer 1004 means the name is taken and gets a specific message; every other
                // non-zero answer gets a generic one.
                if (atcp.get_answer() ==  1004) {
                    JOptionPane.showMessageDialog(this,
                    		rbt.getString("message.combicode_with_same_name_already_exist.text"),
                    		rbt.getString("warning.title"),
                    		JOptionPane.WARNING_MESSAGE);
                    return -1;
                }
                // This generic message covers every non-zero answer except 1004.
                JOptionPane.showMessageDialog(this,
                		rbt.getString("message.unknown_error_occured.text"),
                		rbt.getString("warning.title"),
                		JOptionPane.WARNING_MESSAGE);
                return -1;
            }
            
            // Renames in the controller first, and only then updates the views and the assigner.
            my_controll.rename_combicode(code_id, new_name);
            
            // enable SAVE
            main_window.activate_save_widgets(true);
            // Personenbaum neu zeichnen
        	main_window.update_persons_tree();
        	
        	
            // im Zuweisungsmodus muss der Master ueber den neuen Namen informiert werden
            if (current_mode == ASSIGN_MODE) {
                // In assignment mode the row's combicode object is renamed in place, then handed
                // to the assigner so it can show the new name.
                AccessCombicode combicode = ((Combicode_TableModel)JTable_CombicodeTable.getModel()).get_combicode(index);
                combicode.set_name(new_name);
                medium_assigner.access_medium_renamed(combicode);
            }
            
            // everything ok, return success
            return 0;
        } catch (Exception e) {
            // Exceptions are printed and end in the -1 return below.
            e.printStackTrace();
        }
        // any error occured, return error
        return -1;
    }

    /**
     * is called by model as event if table data has changed
     * 
     * @param changed_data changed data with combicode_id as key
     */
    public void table_datas_changed(HashMap<Integer, Date> changed_data) {
        // Keeps the caller's map itself, not a copy, so later changes the caller makes to it are
        // seen at commit time.
        this.changed_data = changed_data;
        // Accept is enabled exactly while the map holds at least one entry.
        if (!changed_data.isEmpty()) {
            JButton_Accept.setEnabled(true);
        } else {
            // An empty map disables Accept again.
            JButton_Accept.setEnabled(false);
        }
    }
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="PRIVATE METHODS (init update_combitable_view commit_changes initComponents)">
    /**
     * setup resources and init components
     * @param main_window
     * @param controllable
     */
    private void init(MainWindow_2 main_window,
                      Controllable_1_8 controllable) {

        // connect window(ALT-F4) with atClose() method
        addWindowListener(new WindowClosingAdapter(this));
        
        // reference to the master window
        this.main_window = main_window;        
        // get ref of the Controll object
        this.my_controll = controllable;

        // prepare language support
        Locale locale = new Locale(controllable.getSKMProperty("language", System.getProperty("user.language", "de")));
        // The bundle is stored in the static rbt, so each new dialog replaces it for all
        // instances. It must be loaded before initComponents, which reads every label from it.
        rbt = ResourceBundle.getBundle("view/SwingView/CombicodeWindow", locale);
        // The shared MessageFormat gets the same locale, so formatted numbers follow the chosen
        // language.
        formatter.setLocale(locale);
        
        //dialogTitle
        setTitle(rbt.getString("overview.title"));
        
        // swingComponents init
        initComponents();
        
        // no reordering of the columns
        JTable_CombicodeTable.getTableHeader().setReorderingAllowed(false);
        
        // default-backgroundcolor of viewport
        JScrollPane_CombicodeTable.getViewport().setBackground(Color.WHITE);
       
        // dasselbe Format, wie der Loeschen-button
        JButton_New.setMinimumSize(JButton_Delete.getMinimumSize());
        // Gives New the same minimum and preferred size as Delete, so both buttons in the button
        // grid line up.
        JButton_New.setPreferredSize(JButton_Delete.getPreferredSize());
        
        // window centered to main window
        Dimension dim_Screen = Toolkit.getDefaultToolkit().getScreenSize();
        // The size comes from the pack at the end of initComponents, so centering uses the
        // laid-out dialog size.
        Dimension dim_Frame = this.getSize();
        
        // Centers the dialog on the owner. For example, an owner at x=100 that is 1000 wide and a
        // dialog 800 wide give 100 + (500 - 400) = 200.
        int x = main_window.getX() + (main_window.getWidth()  / 2 - (dim_Frame.width) / 2);
        // Clamps to the left screen edge, or shifts the dialog left so its right edge stays on
        // screen.
        if (x < 0) x = 0;
        else if (x + dim_Frame.width > dim_Screen.width) x = dim_Screen.width - dim_Frame.width;
        
        // Vertical centering on the owner, using the same formula as for x.
        int y = main_window.getY() + (main_window.getHeight() / 2 - (dim_Frame.height)/ 2);
        // Clamps to the top edge, or shifts the dialog up so its bottom stays on screen.
        if (y < 0) y = 0;
        else if (y + dim_Frame.height > dim_Screen.height) y = dim_Screen.height - dim_Frame.height;
        
        // init the location of frame
        this.setLocation(x, y);
        
        // code values can be shown/hidden on demand
        JCheckBox_View_CodeValues.addItemListener(this);
        
        // free combicodes are shown by default
        JCheckBox_View_Free_Combis.setSelected(true);       
        
        // disable DELETE and ACCEPT at start time
        JButton_Delete.setEnabled(false);
        // Delete waits for a selection and Accept waits for pending changes; valueChanged and
        // table_datas_changed enable them later.
        JButton_Accept.setEnabled(false);
        
        // register actionListeners
        JButton_Accept.addActionListener(this);
        // All six buttons are wired in both modes, including those hidden by the constructors.
        JButton_Assign.addActionListener(this);
        JButton_Cancel.addActionListener(this);
        JButton_Close.addActionListener(this);
        JButton_Delete.addActionListener(this);
        JButton_New.addActionListener(this);
        
        // register valueChangeListener
        JTable_CombicodeTable.getSelectionModel().addListSelectionListener(this);
    }

    /**
     *  encapsulate the update of the combilist
     */
    private void update_combitable_view() {
        // Reloads the rows from the controller with the current checkbox states, then redraws. Any
        // exception, including a failed cast to Combicode_TableModel, is only printed.
        try {
            ((Combicode_TableModel)JTable_CombicodeTable.getModel()).
                        init(my_controll.get_list_of_access_combicodes(JCheckBox_View_Free_Combis.isSelected(),
                                                                       JCheckBox_View_Assigned_Combis.isSelected(),
                                                                       JCheckBox_View_Deactivated_Combis.isSelected(),
                                                                       (byte)1
                        )
            );
                                
            ((AbstractTableModel)JTable_CombicodeTable.getModel()).fireTableDataChanged();
        } catch (Exception ex) {
            // On failure the old rows stay in the table.
            ex.printStackTrace();
        }
    }

    /**
     * changes commit
     */
    private void commit_changes() {
        // disable the ACCEPT buttons
    	JButton_Accept.setEnabled(false);
    	
        // commit the current changes:
        // if changes are given
        // take it over to the model, then update the view
        try {
            // Nothing is written when there are no pending changes, but Accept has already been
            // disabled above.
            if ((changed_data != null) && !changed_data.isEmpty()) {
        
                // Each entry maps a combicode id to its deactivation date.
                Iterator it = changed_data.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry)it.next();
                    // Each entry is written with its own controller call. An exception stops at
                    // that entry, and the remaining entries stay pending because the reset below
                    // is skipped.
                    my_controll.combicode_set_deactivated((Integer)entry.getKey(), ((Date)entry.getValue()));
                }
                
                // reset the table data model of combicode table
                ((Combicode_TableModel)JTable_CombicodeTable.getModel()).reset_changes();
                
                // und alle Aenderungen im View visualisieren
                changed_data = null;
                
                // Deactivation can affect what the other views show, so every tree in the main
                // window is redrawn.
                main_window.update_persons_tree();
                main_window.update_locks_tree();
                main_window.update_lockgroups_tree();
                main_window.update_security_areas_tree_view();
                
                // enable LockList to save
                main_window. activate_save_widgets(true);
            }
            
        } catch (Exception e) {
            // Besides printing the error, the user sees a message. changed_data stays non-null,
            // which keeps atClose from closing the dialog.
            e.printStackTrace();
            // The generic unknown-error text from the bundle is used for every failure here.
            JOptionPane.showMessageDialog(this, rbt.getString("message.unknown_error_occured.text"), rbt.getString("error.title"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // All fields are created before any layout code, which adds them to the panels below.
        JPanel_Main = new JPanel();
        JScrollPane_CombicodeTable = new JScrollPane();
        JTable_CombicodeTable = new JTable();
        JPanel_CheckBoxis = new JPanel();
        JCheckBox_View_Free_Combis = new JCheckBox();
        JCheckBox_View_Deactivated_Combis = new JCheckBox();
        JCheckBox_View_Assigned_Combis = new JCheckBox();
        JCheckBox_View_CodeValues = new JCheckBox();
        JPanel_Buttons = new JPanel();
        JButton_New = new JButton();
        JButton_Accept = new JButton();
        JButton_Assign = new JButton();
        JButton_Delete = new JButton();
        JButton_Close = new JButton();
        JButton_Cancel = new JButton();

        // The content pane holds one panel, JPanel_Main, laid out by a GridBagLayout.
        getContentPane().setLayout(new GridBagLayout());

        // Closing the window does nothing by itself; the WindowClosingAdapter registered in init
        // routes it to atClose, so pending changes are checked.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        JPanel_Main.setLayout(new GridBagLayout());

        // Requests 800 by 600 for the main panel, which pack uses to size the dialog.
        JPanel_Main.setPreferredSize(new Dimension(800, 600));
        // Placeholder model with 4 empty rows and 7 columns, replaced by Combicode_TableModel in
        // both constructors. Only column 1 (a String) and column 5 (a Boolean) are editable in it.
        JTable_CombicodeTable.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null, null, null, null}, {null, null, null, null, null, null, null}, {null, null, null, null, null, null, null}, {null, null, null, null, null, null, null}},new String [] {"Nr.","Name","<html>Schl&uuml;sselname</html>","Code","Vergeben an","Gesperrt","Gesperrt am"}) {Class[] types = new Class [] {java.lang.Object.class,java.lang.String.class,java.lang.String.class,java.lang.String.class,java.lang.String.class,java.lang.Boolean.class,java.lang.String.class};boolean[] canEdit = new boolean [] {false,true,false,false,false,true,false};
            // Column classes come from the types array indexed by column, so the Boolean column
            // renders as a checkbox.
            public Class getColumnClass(int columnIndex) {return types[columnIndex];}
            // Editability is per column only; the row index is ignored.
            public boolean isCellEditable(int rowIndex, int columnIndex) {return canEdit[columnIndex];}});
        // The table sits in the scroll pane so its header and scrolling work.
        JScrollPane_CombicodeTable.setViewportView(JTable_CombicodeTable);

        // The scroll pane spans two grid columns and takes all extra space, so the table grows
        // with the dialog.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        // The 5-pixel bottom inset separates the table from the panels below.
        JPanel_Main.add(JScrollPane_CombicodeTable, gridBagConstraints);

        JPanel_CheckBoxis.setLayout(new GridBagLayout());

        // The checkbox panel gets a localized title, with ":" appended after the bundle text.
        JPanel_CheckBoxis.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPanel_CheckBoxis.title") + ":"));        JCheckBox_View_Free_Combis.setText(rbt.getString("JCheckBox_View_Free_Combis.text"));        JCheckBox_View_Free_Combis.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        JCheckBox_View_Free_Combis.setHorizontalAlignment(SwingConstants.RIGHT);
        JCheckBox_View_Free_Combis.setHorizontalTextPosition(SwingConstants.LEFT);
        JCheckBox_View_Free_Combis.setMargin(new Insets(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        JPanel_CheckBoxis.add(JCheckBox_View_Free_Combis, gridBagConstraints);

        JCheckBox_View_Deactivated_Combis.setText(rbt.getString("JCheckBox_View_Deactivated_Combis.text"));        JCheckBox_View_Deactivated_Combis.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        JCheckBox_View_Deactivated_Combis.setHorizontalAlignment(SwingConstants.RIGHT);
        JCheckBox_View_Deactivated_Combis.setHorizontalTextPosition(SwingConstants.LEFT);
        JCheckBox_View_Deactivated_Combis.setMargin(new Insets(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 6);
        JPanel_CheckBoxis.add(JCheckBox_View_Deactivated_Combis, gridBagConstraints);

        JCheckBox_View_Assigned_Combis.setText(rbt.getString("JCheckBox_View_Assigned_Combis.text"));        JCheckBox_View_Assigned_Combis.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        JCheckBox_View_Assigned_Combis.setHorizontalAlignment(SwingConstants.RIGHT);
        JCheckBox_View_Assigned_Combis.setHorizontalTextPosition(SwingConstants.LEFT);
        JCheckBox_View_Assigned_Combis.setMargin(new Insets(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        JPanel_CheckBoxis.add(JCheckBox_View_Assigned_Combis, gridBagConstraints);

        JCheckBox_View_CodeValues.setText(rbt.getString("JCheckBox_View_CodeValues.text"));        JCheckBox_View_CodeValues.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        JCheckBox_View_CodeValues.setHorizontalAlignment(SwingConstants.RIGHT);
        JCheckBox_View_CodeValues.setHorizontalTextPosition(SwingConstants.LEFT);
        JCheckBox_View_CodeValues.setMargin(new Insets(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 6);
        JPanel_CheckBoxis.add(JCheckBox_View_CodeValues, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        // The checkbox panel sits below the table on the left and is anchored to the bottom left.
        JPanel_Main.add(JPanel_CheckBoxis, gridBagConstraints);

        JPanel_Buttons.setLayout(new GridBagLayout());

        // "Neu" is the action command matched in actionPerformed to start creating a code.
        JButton_New.setText(rbt.getString("JButton_New.text"));        JButton_New.setActionCommand("Neu");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        JPanel_Buttons.add(JButton_New, gridBagConstraints);

        // "Uebernehmen" triggers commit_changes followed by a reload.
        JButton_Accept.setText(rbt.getString("JButton_Accept.text"));        JButton_Accept.setActionCommand("Uebernehmen");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        JPanel_Buttons.add(JButton_Accept, gridBagConstraints);

        // "Zuweisen" triggers assigning the selected code.
        JButton_Assign.setText(rbt.getString("JButton_Assign.text"));        JButton_Assign.setActionCommand("Zuweisen");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        JPanel_Buttons.add(JButton_Assign, gridBagConstraints);

        // "Loeschen" triggers confirming and deleting the selected codes.
        JButton_Delete.setText(rbt.getString("JButton_Delete.text"));        JButton_Delete.setActionCommand("Loeschen");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        JPanel_Buttons.add(JButton_Delete, gridBagConstraints);

        // "Schliessen" and "Abbrechen" both lead to atClose.
        JButton_Close.setText(rbt.getString("JButton_Close.text"));        JButton_Close.setActionCommand("Schliessen");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        JPanel_Buttons.add(JButton_Close, gridBagConstraints);

        // Cancel shares grid row 1 with Delete and Close.
        JButton_Cancel.setText(rbt.getString("JButton_Cancel.text"));        JButton_Cancel.setActionCommand("Abbrechen");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        JPanel_Buttons.add(JButton_Cancel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 0);
        // The button panel sits to the right of the checkbox panel and only fills vertically.
        JPanel_Main.add(JPanel_Buttons, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 6, 6);
        // A 6-pixel margin surrounds the main panel on all sides.
        getContentPane().add(JPanel_Main, gridBagConstraints);

        // This pack fixes the size that init then uses to center the dialog.
        pack();
    }//GEN-END:initComponents

    //</editor-fold>

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private static MessageFormat formatter =
            new MessageFormat("");
    /**
     * One timer is created per key-read attempt and stopped after the progress dialog closes.
     */
    private Timer timer;
    /**
     * Shared between the key-read setup in actionPerformed and the timer ticks that advance it.
     */
    private JProgressBar progressBar;
    /**
     * Disposed by a timer tick once the key is read or the reader reports an error, which ends the
     * modal wait in actionPerformed.
     */
    private JDialog progress_dialog;
    private JButton JButton_Accept;
    private JButton JButton_Assign;
    private JButton JButton_Cancel;
    private JButton JButton_Close;
    private JButton JButton_Delete;
    private JButton JButton_New;
    private JCheckBox JCheckBox_View_Assigned_Combis;
    private JCheckBox JCheckBox_View_CodeValues;
    private JCheckBox JCheckBox_View_Deactivated_Combis;
    private JCheckBox JCheckBox_View_Free_Combis;
    private JPanel JPanel_Buttons;
    private JPanel JPanel_CheckBoxis;
    private JPanel JPanel_Main;
    private JScrollPane JScrollPane_CombicodeTable;
    private JTable JTable_CombicodeTable;
    // End of variables declaration//GEN-END:variables

}
