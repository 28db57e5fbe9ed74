/*
 * Runs a modal dialog for managing security areas and which locks belong to each area. The
 * upper-left table lists areas from the controller; selecting exactly one loads that area's locks
 * into the upper-right table. The lower-right table is the pool of locks from get_locks_with_EMA.
 * Locks move between the area and the pool with buttons or drag and drop. These moves are only
 * staged in locks_to_add and locks_to_sub until accept_changes sends them to the controller and
 * refreshes the main window, or drop_changes restores the last loaded list. Every path that leaves
 * the current area with staged changes (selecting another area, creating one, closing) first asks
 * whether to commit them.
 */
package view.SwingView.Alarm;

import exceptions.ModelException;

import interfaces.Controllable_1_1;
import interfaces.container.AnswerToCheckPrecondition_1_1;
import interfaces.container.Lock;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import view.SwingView.CloseableWindow;
import view.SwingView.DialogHelper;
import view.SwingView.MainWindow.MainWindow_2;
import view.SwingView.SimplePanelNew;
import view.SwingView.WindowClosingAdapter;

/**
 * The dialog is its own listener for buttons, table selection and focus. As SecurityAreasHandler
 * it receives renames, EL/ELT flag changes and drag-and-drop checks from the table models and the
 * transfer handler created in the constructor.
 */
public class SecurityAreasWindow extends JDialog 
         implements CloseableWindow, ActionListener, ListSelectionListener, FocusListener, SecurityAreasHandler {

	/** ID der aktuellen class-Version.
	 * Quelle der aktuellen class-Datei.
	 * Aktuelle Revision. */
	public static final String ID = "$Id: SecurityAreasWindow.java 277 2012-03-12 15:10:34Z devuser $";
	public static final String HEAD_URL = "$HeadURL: file:///home/devuser/shared/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/example/SKM/SKM/view/SwingView/Alarm/SecurityAreasWindow.java $";
	public static final String REVISION = "$Rev: 277 $";
	
	/**
	 * This field used for enable debug messages now.
	 * If 'true' debug message outs on commandline.
	 */
	public static boolean _DEBUG_ = false;
	
	/**
	 * Owner window; after each committed change its tree, list, relations views and save widgets
	 * are refreshed.
	 */
	private MainWindow_2 main_window;
	/**
	 * Controller that every read and write of areas and locks goes through.
	 */
	private Controllable_1_1 my_controll;
	/**
	 * Model of the pool table, kept so the constructor can fill it before attaching it to the
	 * table.
	 */
	private Locks_TableModel locks_wEMA_table_model;
	/**
	 * True while the area lock table differs from the last loaded list, i.e. while locks_to_add or
	 * locks_to_sub is non-empty; it drives the commit prompts.
	 */
	private boolean security_area_have_changes;
	/**
	 * Id of the area whose locks are shown, or 0 when none or several are selected; check_transfer
	 * and drop_changes test it for > 0.
	 */
	private int current_security_areas_id;
	/**
	 * Controller's lock list for the current area as last loaded; null whenever
	 * current_security_areas_id is 0. The table only ever gets clones of it, so it stays the
	 * reference that staged moves are compared with.
	 */
	private ArrayList current_security_areas_initial_lockslist;
	/**
	 * Locks placed in the area table that were not in the initial list; they are added to the area
	 * on accept.
	 */
	private ArrayList locks_to_add; 
	/**
	 * Locks from the initial list that were moved out of the area table; they are removed from
	 * their area on accept.
	 */
	private ArrayList locks_to_sub; 
	/**
	 * Shared by all instances and set through set_addIcon/set_subIcon; they only take effect for
	 * dialogs built after both are set.
	 */
	private static ImageIcon addIcon;
	private static ImageIcon subIcon;
	/**
	 * Static, so each new dialog overwrites the bundle for all instances; initComponents reads
	 * labels from it.
	 */
	private static ResourceBundle rbt;

    /**
     * Throws whatever the controller throws while the initial area and lock lists are fetched.
     */
    public SecurityAreasWindow(MainWindow_2 main_window, Controllable_1_1 c)
    throws Exception {
    	// Modal on the owner window, so the caller blocks until the dialog is hidden.
    	super(main_window, true);
    	
    	/* window manager close */
    	addWindowListener(new WindowClosingAdapter(this));
    	
    	// Held so later refreshes can reach the main window.
    	this.main_window = main_window;
    	this.my_controll = c;
    	
    	/* Bundle mit den Texten holen */
    	String lang = c.getSKMProperty("language", System.getProperty("user.language", "de"));
		// The language comes from the controller's "language" property and falls back to the JVM
		// user language, then to "de".
		Locale locale = new Locale(lang);
    	// Must be loaded before initComponents, which takes all titles and button texts from this
    	// bundle.
    	rbt = ResourceBundle.getBundle("view/SwingView/Alarm/SecurityAreasWindow", locale);
		// formatter is static too, so its locale follows the most recently opened dialog.
		formatter.setLocale(locale);
    	setTitle(rbt.getString("window.title"));
    	
    	// Start with nothing staged; every button that depends on a selection starts disabled, and
    	// the selection listeners below enable them.
    	security_area_have_changes = false;
    	locks_to_add = new ArrayList();
    	locks_to_sub = new ArrayList();
    	
    	// Builds the layout with placeholder models, which are replaced further down.
    	initComponents();

    	// Icons replace the arrow texts only when both icons are set.
    	if (addIcon != null && subIcon != null) {
    		JButton_AddLocks.setIcon(addIcon);
        	JButton_AddLocks.setText(null);
    		JButton_SubLocks.setIcon(subIcon);
        	JButton_SubLocks.setText(null);
    	}
    	
    	// Only Close and New start enabled; the rest wait for valueChanged to see a usable
    	// selection.
    	JButton_DeleteSecurityArea.setEnabled(false);
    	JButton_DeleteSecurityArea.addActionListener(this);
    	JButton_AddLocks.setEnabled(false);
    	JButton_AddLocks.addActionListener(this);
    	JButton_SubLocks.setEnabled(false);
    	JButton_SubLocks.addActionListener(this);
    	JButton_AcceptChanges.setEnabled(false);
    	JButton_AcceptChanges.addActionListener(this);
    	JButton_DropChanges.setEnabled(false);
    	JButton_DropChanges.addActionListener(this);
    	
    	// All buttons share actionPerformed, which dispatches on the action command strings set in
    	// initComponents.
    	JButton_CloseWindow.addActionListener(this);
    	JButton_NewSecurityArea.addActionListener(this);
    	
    	// Paints the empty area below the rows white in all three scroll panes.
    	JScrollPane_LocksWithEMA.getViewport().setBackground(Color.WHITE);
    	JScrollPane_SecurityAreaLocks.getViewport().setBackground(Color.WHITE);
    	JScrollPane_SecurityAreas.getViewport().setBackground(Color.WHITE);
    	
    	// Replaces the placeholder model with the controller's area list; the model gets this
    	// dialog as its handler.
    	JTable_SecurityAreas.setModel(new SecurityAreas_TableModel(my_controll.get_list_of_security_areas(),this));
    	JTable_SecurityAreas.setColumnModel(new SecurityAreas_ColumnModel( locale ));
    	JTable_SecurityAreas.getTableHeader().setReorderingAllowed(false);
    	JTable_SecurityAreas.getSelectionModel().addListSelectionListener(this);
    	
    	// The pool shows the locks returned by get_locks_with_EMA(true).
    	locks_wEMA_table_model = new Locks_TableModel();
    	locks_wEMA_table_model.init(my_controll.get_locks_with_EMA(true));
    	JTable_LocksWithEMA.setModel(locks_wEMA_table_model);
    	JTable_LocksWithEMA.setColumnModel(new Locks_ColumnModel( locale ));
    	JTable_LocksWithEMA.getTableHeader().setReorderingAllowed(false);
    	JTable_LocksWithEMA.getSelectionModel().addListSelectionListener(this);
    	
    	// The area lock table starts empty; it is filled only when exactly one area is selected.
    	JTable_SecurityAreaLocks.setModel(new Locks_TableModel());
    	JTable_SecurityAreaLocks.setColumnModel(new Locks_ColumnModel( locale ));
    	JTable_SecurityAreaLocks.getTableHeader().setReorderingAllowed(false);
    	JTable_SecurityAreaLocks.getSelectionModel().addListSelectionListener(this);
    	
    	/* Wenn die Tabellen nicht leer sind, dann jeweils erste Zeile selektieren */
    	if (JTable_SecurityAreas.getModel().getRowCount() > 0) JTable_SecurityAreas.getSelectionModel().setSelectionInterval(0, 0);
    	// These selections run after the listeners are attached, so they fire valueChanged.
    	// Selecting area row 0 loads its locks while the pool has no selection, so Add stays off.
    	// Selecting pool row 0 then enables Add, because exactly one area is selected.
    	if (JTable_LocksWithEMA.getModel().getRowCount() > 0) JTable_LocksWithEMA.getSelectionModel().setSelectionInterval(0, 0);
    	if (JTable_SecurityAreaLocks.getModel().getRowCount() > 0) JTable_SecurityAreaLocks.getSelectionModel().setSelectionInterval(0, 0);
    	
    	/* TransferHandler für Drag&Drop */
    	LocksTable_TransferHandler ltth = new LocksTable_TransferHandler(this);
    	// One handler serves both tables and their scroll panes, so drops on the empty viewport
    	// area below the rows also count; it asks back through check_transfer and transfer_locks.
    	JTable_SecurityAreaLocks.setTransferHandler(ltth);
        JScrollPane_SecurityAreaLocks.setTransferHandler(ltth);
        JTable_LocksWithEMA.setTransferHandler(ltth);
        JScrollPane_LocksWithEMA.setTransferHandler(ltth);
        
        // pack runs before the size is read so the position uses the real dialog size.
        pack();
        
        /* Begrenzungsgeometrie */
        Dimension dim_Screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the dialog on the owner, then clamps it to the screen. Example: owner at x=100,
        // width 800, dialog width 600 gives x = 100 + 400 - 300 = 200; if x+600 exceeded the
        // screen width, x would become screen width minus 600.
        Dimension dim_Frame = this.getSize();
        int x,y;
        /* Von Besitzerfenster mittig aufkappen, dann auf den Bildschirm begrenzen */
        x = main_window.getX() + (main_window.getWidth() / 2) - (dim_Frame.width / 2);
        // If the dialog is wider than the screen, the right-edge clamp makes x negative; only the
        // left check stops below 0, and it comes first.
        if (x < 0) x = 0;
        else if ((x + dim_Frame.width) > dim_Screen.width) x = dim_Screen.width - dim_Frame.width;
        // Same centring and clamping vertically.
        y = main_window.getY() + (main_window.getHeight() / 2) - (dim_Frame.height / 2);
        if (y < 0) y = 0;
        else if ((y + dim_Frame.height) > dim_Screen.height) y = dim_Screen.height - dim_Frame.height;
        setLocation(x,y);
    }
    
    // implementation of interface CloseableWindow
    public void atClose () {
    	// Only pending area lock edits trigger a question. Yes commits and closes, No closes
    	// without committing, Cancel or closing the prompt keeps the dialog open.
    	int ret;
    	if (security_area_have_changes) {
    		ret = DialogHelper.ShowConfirmDialog(this, 
    						rbt.getString("confirm.do_you_want_commit_the_changes.text"), 
    						rbt.getString("confirm.do_you_want_commit_the_changes.title"), 
    						JOptionPane.YES_NO_CANCEL_OPTION);
    		// The Yes branch hides and disposes itself, so the statements after the if block run
    		// only for No or when nothing is pending.
    		if (ret == JOptionPane.YES_OPTION) {
    			accept_changes();
    			// accept_changes resets the flag only after every controller call succeeds; if it
    			// is still set, committing failed, and the dialog stays open with the edits kept.
    			if (security_area_have_changes) return;
    			setVisible(false);
    			dispose();
    		} else if (ret == JOptionPane.NO_OPTION) {
    			
    		} else return;
    	}
    	setVisible(false);
    	dispose();
    }
    
    
	// implementation of interface ActionListener
	public void actionPerformed (ActionEvent event) {
		
		/* Editing stop in JTable_SecurityAreas */
		JTable_SecurityAreas.editingStopped(new ChangeEvent(this));
		
		// Stopping any cell edit in the area table first writes a half-typed name or checkbox into
		// the model before a button acts on the table contents. Commands not listed here are
		// ignored.
		String cmd = event.getActionCommand();
		if ( cmd.equals("CloseWindow") ) {
			atClose();
		} else if (cmd.equals("new security area")) {
			new_security_area();
		} else if (cmd.equals("delete security areas")) {
			delete_security_areas();
		} else if (cmd.equals("add locks")) {
			add_locks();
		} else if (cmd.equals("sub locks")) {
			sub_locks();
		} else if (cmd.equals("accept changes")) {
			accept_changes();
		} else if (cmd.equals("drop changes")) {
			drop_changes();
		}
	}
	
	// implementation of interface ListSelectionListener
	public void valueChanged(ListSelectionEvent e) {
		
		// Three selection models report here; each branch recalculates the buttons that depend on
		// its table.
		if ( e.getSource() == JTable_SecurityAreas.getSelectionModel() ) {
			
			int ret;
			/* Special local select locks TableModel variable ltm for locks with value for security area exist */
			Locks_TableModel ltm = (Locks_TableModel)JTable_SecurityAreaLocks.getModel();
			
			/* catch changes in security areas locks and ask for dropping or saving changes */
			if (security_area_have_changes) {
				// Leaving an area with staged changes: Yes commits them, Cancel or closing the
				// prompt puts the selection back, and any other answer (No) discards them before
				// the new area loads.
				ret = DialogHelper.ShowConfirmDialog(this, 
								rbt.getString("confirm.do_you_want_commit_the_changes.text"), 
								rbt.getString("confirm.do_you_want_commit_the_changes.title"), 
						        JOptionPane.YES_NO_CANCEL_OPTION);
				if (ret == JOptionPane.YES_OPTION) {
					accept_changes();
				} else if (ret == JOptionPane.CANCEL_OPTION || ret == JOptionPane.CLOSED_OPTION) {
					// The old area is found again by id, not by row, because the model may have
					// been reordered or refreshed since.
					SecurityAreas_TableModel tm = (SecurityAreas_TableModel)JTable_SecurityAreas.getModel();
					int selected_row = tm.getRowNrFor(current_security_areas_id);
					// The listener is detached so restoring the old selection does not call this
					// method again and ask a second time.
					JTable_SecurityAreas.getSelectionModel().removeListSelectionListener(this);
					JTable_SecurityAreas.getSelectionModel().setSelectionInterval(selected_row, selected_row);
					JTable_SecurityAreas.getSelectionModel().addListSelectionListener(this);
					JTable_SecurityAreas.scrollRectToVisible(JTable_SecurityAreas.getCellRect(selected_row, 1, true));
					return;
				} else {
					drop_changes();
				}
			} 
			// No area selected: the lock table is emptied and disabled and the current-area state
			// is reset, which blocks drops into it and makes drop_changes skip the table reload.
			if (JTable_SecurityAreas.getSelectionModel().isSelectionEmpty() || JTable_SecurityAreas.getRowCount() == 0) {
				JButton_DeleteSecurityArea.setEnabled(false);
				JButton_AddLocks.setEnabled(false);
				JButton_SubLocks.setEnabled(false);
				JButton_AcceptChanges.setEnabled(false);
				JButton_DropChanges.setEnabled(false);
				ltm.init(new ArrayList());
				ltm.fireTableDataChanged();
				JTable_SecurityAreaLocks.setEnabled(false);
				current_security_areas_id = 0;
				current_security_areas_initial_lockslist = null;
			} else {
				JButton_DeleteSecurityArea.setEnabled(true);
				// Add and Sub start enabled only if the pool also has a selection; Sub is
				// corrected below once the area's locks are loaded.
				if (!JTable_LocksWithEMA.getSelectionModel().isSelectionEmpty() && JTable_LocksWithEMA.getRowCount() != 0) {
					JButton_AddLocks.setEnabled(true);
					JButton_SubLocks.setEnabled(true);
				} else {
					JButton_AddLocks.setEnabled(false);
					JButton_SubLocks.setEnabled(false);
				}
				
				// Equal min and max indices mean a single row; selecting several areas clears the
				// lock table, because staged moves apply to one area id.
				if (JTable_SecurityAreas.getSelectionModel().getMaxSelectionIndex()== JTable_SecurityAreas.getSelectionModel().getMinSelectionIndex()) {
					try {
						int security_areas_index = JTable_SecurityAreas.getSelectionModel().getMaxSelectionIndex();
						current_security_areas_id = ((SecurityAreas_TableModel)JTable_SecurityAreas.getModel()).get_security_areas_id(security_areas_index);
						current_security_areas_initial_lockslist = my_controll.get_locks_for_security_area(current_security_areas_id);
						// The table gets clones, so moving rows in it never changes
						// current_security_areas_initial_lockslist, which drop_changes and the
						// staging checks rely on.
						ArrayList locksListCopy = new ArrayList();
						/* fill locks table of GUI form locks in security area */
						for (int i = 0; i < current_security_areas_initial_lockslist.size(); i++) {
							locksListCopy.add(((Lock)current_security_areas_initial_lockslist.get(i)).clone());
						}
						ltm.init(locksListCopy);
						ltm.fireTableDataChanged();
						// The freshly loaded lock table has no selection yet, so there is nothing
						// to remove.
						JButton_SubLocks.setEnabled(false);
						JTable_SecurityAreaLocks.setEnabled(true);
					} catch (Exception ex) {
						// On a load failure the view falls back to the same empty, disabled state
						// as with no selection.
						ex.printStackTrace();
						JButton_AddLocks.setEnabled(false);
						JButton_SubLocks.setEnabled(false);
						ltm.init(new ArrayList());
						ltm.fireTableDataChanged();
						JTable_SecurityAreaLocks.setEnabled(false);
						current_security_areas_id = 0;
						current_security_areas_initial_lockslist = null;
					}
				} else {
					// Several areas selected: lock editing is disabled, but Delete stays enabled
					// for bulk deletion.
					JButton_SubLocks.setEnabled(false);
					JButton_AddLocks.setEnabled(false);
					ltm.init(new ArrayList());
					ltm.fireTableDataChanged();
					JTable_SecurityAreaLocks.setEnabled(false);
					current_security_areas_id = 0;
					current_security_areas_initial_lockslist = null;
				}
				
			} 
		} else if ( e.getSource() == JTable_LocksWithEMA.getSelectionModel() ) {
			
			// Add needs exactly one selected area and at least one selected pool lock.
			if (JTable_SecurityAreas.getSelectionModel().isSelectionEmpty() || JTable_SecurityAreas.getRowCount() == 0 ) {
				JButton_AddLocks.setEnabled(false);
			} else {
				// Row count 0 in the areas table is handled above; here two or more selected rows
				// also disable Add.
				if (JTable_SecurityAreas.getSelectedRowCount() != 1) {
					JButton_AddLocks.setEnabled(false);
				} else if (JTable_LocksWithEMA.getSelectionModel().isSelectionEmpty() || JTable_LocksWithEMA.getRowCount() == 0) {
					JButton_AddLocks.setEnabled(false);
				} else {
					JButton_AddLocks.setEnabled(true);
				}
			}
			
		} else if ( e.getSource() == JTable_SecurityAreaLocks.getSelectionModel() ) {
			
			// Sub depends only on the area lock table having a selected row; a row there implies
			// one area is loaded.
			if (JTable_SecurityAreaLocks.getSelectionModel().isSelectionEmpty() || JTable_SecurityAreaLocks.getRowCount() == 0 ) {
				JButton_SubLocks.setEnabled(false);
			} else {
				JButton_SubLocks.setEnabled(true);
			}
			
		}
	}
	
	
	/**
	 * Registered through FocusListener but nothing is done on focus changes.
	 */
	public void focusGained(FocusEvent e) {}
	
	public void focusLost(FocusEvent e) {}
	
	/**
	 * Static setter; call it before constructing the dialog, because the constructor reads the
	 * icon only once.
	 */
	public static void set_addIcon(ImageIcon i) {
		addIcon = i;
	}
	
	public static void set_subIcon(ImageIcon i) {
		subIcon = i;
	}
	
	
	
	/* implementation of interface SecurityAreasHandler */
	
	public boolean rename_security_area(int id, String new_name) {
		// Returns true only when the rename reached the controller and the views were refreshed;
		// every rejection shows a message and returns false so the caller can keep the old name.
		try {
			// check precondition
			AnswerToCheckPrecondition_1_1 answer = my_controll.check_new_security_area_name_precondition(new_name);
			// An empty or null name is refused before the controller's answer is looked at.
			if (new_name == null || new_name.length() == 0) {
				JOptionPane.showMessageDialog(this, rbt.getString("message.you_havent_get_a_name.text"),
												rbt.getString("warning.title"), JOptionPane.WARNING_MESSAGE);
				return false;
			} else if (answer.get_answer() == 7000) {
				Object[] messageArguments = {new_name};
				formatter.applyPattern(rbt.getString("message.security_area_with_same_name_already_exist.text"));
				JOptionPane.showMessageDialog(this, formatter.format(messageArguments),
												rbt.getString("warning.title"), JOptionPane.WARNING_MESSAGE);
				return false;
			} else if (answer.get_answer() != 0 ) {
				JOptionPane.showMessageDialog(this, rbt.getString("message.unknown_error_occured.text"), 
												rbt.getString("error.title"), JOptionPane.ERROR_MESSAGE);
				return false;
			} else {
				// rename security area
				my_controll.rename_security_area(id, new_name);
				// The main window's views are refreshed, and save is enabled because the model now
				// differs from what is stored.
				main_window.update_security_areas_tree_view();
				main_window.update_security_areas_list();
				main_window.activate_save_widgets(true);
				// The area list is reloaded from the controller and the renamed area is selected
				// again by id, since its row may have moved.
				SecurityAreas_TableModel satm = (SecurityAreas_TableModel)JTable_SecurityAreas.getModel();
				satm.init(my_controll.get_list_of_security_areas());
				satm.fireTableDataChanged();
				// Setting the selection fires valueChanged, which reloads the area's locks.
				int selected_row = satm.getRowNrFor(id);
				JTable_SecurityAreas.getSelectionModel().setSelectionInterval(selected_row, selected_row);
				JTable_SecurityAreas.scrollRectToVisible(JTable_SecurityAreas.getCellRect(selected_row, 1, true));
				JTable_SecurityAreas.requestFocus();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Passes the EL/ELT flag to the controller and refreshes the main window views that show it.
	 */
	public boolean set_have_el_elt(int id, boolean value) {
		try {
			my_controll.set_security_area_have_EL_ELT(id,value);
			main_window.update_security_areas_list();
			main_window.update_security_areas_relations_usability_view();
			main_window.activate_save_widgets(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The result is true even when the controller call threw; the exception is only printed.
		return true; // because we have already made it
	}
	
	/**
	 * Only the two lock tables may start a drag; the area table and scroll panes cannot.
	 */
	public boolean check_transfer_source(JComponent c) {
		if ( c != JTable_LocksWithEMA && c != JTable_SecurityAreaLocks) 
			return false;
		return true;
	}
	
	/**
	 * Allowed drops: area locks onto the pool (table or its pane), or pool locks onto the area
	 * (table or its pane) while a single area is loaded (id > 0).
	 */
	public boolean check_transfer(JComponent source, JComponent destination) {
		if ( ( (destination == JTable_LocksWithEMA) 
				|| (destination == JScrollPane_LocksWithEMA) )
				&& source == JTable_SecurityAreaLocks) 
			return true;
		else if ( ( (destination == JTable_SecurityAreaLocks)
				|| (destination == JScrollPane_SecurityAreaLocks) )
				&& source == JTable_LocksWithEMA
				&& current_security_areas_id > 0 ) 
			return true;
		else return false;
	}
	
	/**
	 * Drag and drop reuses the button logic, so it moves the currently selected rows of the source
	 * table and follows the same limit and staging rules.
	 */
	public void transfer_locks(JComponent destination) {
		if ( (destination == JTable_SecurityAreaLocks)
				|| (destination == JScrollPane_SecurityAreaLocks) ) 
			add_locks();
		else if ( (destination == JTable_LocksWithEMA) 
				|| (destination == JScrollPane_LocksWithEMA) ) 
			sub_locks();
	}
	
	
	/* Internal methods */
	
	private void new_security_area() {
		// The check against the controller's maximum counts locks and areas together: with 10
		// locks, 5 areas and a maximum of 15 the new area is refused.
		int ret;

		/* refuse creation if the maximum of locks and security areas is reached */
		try {
			// A ModelException from these counts stops creation with an error message instead of
			// going on without the check.
			if ((my_controll.mandant_have_locks() + my_controll.mandant_have_security_areas()) >=  my_controll.get_max_amount_locks_and_security_areas()) {
				Object[] messageArguments = {my_controll.get_max_amount_locks_and_security_areas()};
				formatter.applyPattern(rbt.getString("message.security_area_with_same_name_already_exist.text"));
            	JOptionPane.showMessageDialog(this,
            			formatter.format(messageArguments),
    					rbt.getString("message.maximum_already_reached.title"),
    					JOptionPane.INFORMATION_MESSAGE);
            	return;
			} 
		} catch (ModelException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, rbt.getString("message.unknown_error_occured_2.text"), 
											rbt.getString("error.title"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		
		
		// Staged lock edits are settled before the new area's row is selected, because that
		// selection would otherwise trigger the prompt in valueChanged. Cancel aborts creation.
		if(security_area_have_changes) {
			ret = DialogHelper.ShowConfirmDialog(this, 
					rbt.getString("confirm.do_you_want_commit_the_changes.text"), 
					rbt.getString("confirm.do_you_want_commit_the_changes.title"), 
					JOptionPane.YES_NO_CANCEL_OPTION);
			if (ret == JOptionPane.YES_OPTION) {
				accept_changes();
				main_window.update_security_areas_tree_view();
				main_window.update_security_areas_list();
			}else if (ret == JOptionPane.NO_OPTION) {
				drop_changes();
			}else return;
		}
		
		// The panel and option pane are built once and reused on every pass of the loop, so a
		// rejected name stays in the field for correcting.
		SimplePanelNew name_panel = new SimplePanelNew(formatter.getLocale());
		JOptionPane jop = new JOptionPane(name_panel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null,
										new String[]{rbt.getString("OK_Button.text"),rbt.getString("Cancel_Button.text")});
		
		// Repeats until a name is accepted and inserted, or until the user leaves the dialog
		// without OK.
		while (true) {
			Dialog dialog = jop.createDialog(this, rbt.getString("new_security_area.title"));
			dialog.setVisible(true);
			
			// OK is detected by comparing the chosen value with the OK label string given as the
			// first option.
			if (jop.getValue() == rbt.getString("OK_Button.text")) {
				String new_name = name_panel.get_name();
				
				// An empty name shows a warning and shows the dialog again.
				if (new_name == null || new_name.length() == 0) {
					JOptionPane.showMessageDialog(this, rbt.getString("message.you_havent_get_a_name.text"),
													rbt.getString("warning.title"), JOptionPane.WARNING_MESSAGE);
					continue;
				} else {
					try {
						// Answer 7000 and every other non-zero answer show a message and let the
						// user try again; only 0 goes on to insert.
						AnswerToCheckPrecondition_1_1 answer = my_controll.check_new_security_area_name_precondition(new_name);
						if (answer.get_answer() == 7000) {
							Object[] messageArguments = {new_name};
							formatter.applyPattern(rbt.getString("message.security_area_with_same_name_already_exist.text"));
							JOptionPane.showMessageDialog(this, formatter.format(messageArguments),
															rbt.getString("warning.title"), JOptionPane.WARNING_MESSAGE);
							continue;
						} else if (answer.get_answer() != 0) {
							JOptionPane.showMessageDialog(this, rbt.getString("message.unknown_error_occured_2.text"), 
									rbt.getString("error.title"), 
									JOptionPane.ERROR_MESSAGE);
							continue;
						}
						// The new area is created with false as its second argument; after that,
						// the list, the main window views and the save state are refreshed.
						my_controll.insert_security_area(new_name, false); 
						SecurityAreas_TableModel satm = (SecurityAreas_TableModel)JTable_SecurityAreas.getModel();
						satm.init(my_controll.get_list_of_security_areas());
						satm.fireTableDataChanged();
						main_window.update_security_areas_tree_view();
						main_window.update_security_areas_list();
						main_window.activate_save_widgets(true);
						// The new area is looked up by name; if it is not found (-1), no row is
						// selected.
						int new_row = satm.getRowNrFor(new_name);
						if (new_row > -1) {
							JTable_SecurityAreas.getSelectionModel().setSelectionInterval(new_row, new_row);
							JTable_SecurityAreas.scrollRectToVisible(JTable_SecurityAreas.getCellRect(new_row, 1, true));
						}
						JTable_SecurityAreas.requestFocus();
						return;
					} catch (Exception e) {
						// A failure during insert or refresh is printed and the dialog is shown
						// again.
						e.printStackTrace();
						continue;
					}
				}
			}
			// Cancel, closing the dialog or any non-OK value ends creation without changes.
			return;
		}
	}
	
	/**
	 * Deletes every selected area after one confirmation, then reloads the area list and the lock
	 * pool.
	 */
	private void delete_security_areas() {
		
		int answ = DialogHelper.ShowConfirmDialog(this, 
    						rbt.getString("confirm.do_you_want_delete_selected_areas.text"),
    						rbt.getString("confirm.do_you_want_delete_selected_areas.title"), 
    						JOptionPane.YES_NO_OPTION);
		if (answ == JOptionPane.YES_OPTION) {
			
			// Pending lock edits are discarded instead of prompting, since the selected areas are
			// being deleted.
			drop_changes();
			ListSelectionModel lm = JTable_SecurityAreas.getSelectionModel();
			SecurityAreas_TableModel tm = (SecurityAreas_TableModel)JTable_SecurityAreas.getModel();
			
			// Rows are scanned from the lowest to the highest selected index and gaps are skipped,
			// so non-contiguous selections work. The model is reloaded only after the loop, so the
			// indices still match the ids being read.
			for ( int i=lm.getMinSelectionIndex(), max=lm.getMaxSelectionIndex(); i <= max; i++ )  {
				if (lm.isSelectedIndex(i)) {
					if (_DEBUG_) System.out.println("Index " + i + " is selected."); // debug message
					try {
						// A failure on one area is printed and the loop goes on with the remaining
						// areas.
						my_controll.delete_security_area(tm.get_security_areas_id(i));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// The pool is reloaded too, since get_locks_with_EMA may return other locks once areas
			// are gone.
			try {
				tm.init(my_controll.get_list_of_security_areas());
				tm.fireTableDataChanged();
				Locks_TableModel ltm = (Locks_TableModel)JTable_LocksWithEMA.getModel();
		    	ltm.init(my_controll.get_locks_with_EMA(true));
		    	ltm.fireTableDataChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
			main_window.update_security_areas_tree_view();
			main_window.update_security_areas_relations_view();
			main_window.update_security_areas_list();
			main_window.activate_save_widgets(true);
			main_window.activate_save_widgets(true);
		}
	}
	
	/**
	 * Commits staged moves for the current area. The state is cleared only after all calls
	 * succeed; atClose relies on this to tell a failure apart.
	 */
	private void accept_changes() {
		Lock l = null;
		Locks_TableModel ltm = (Locks_TableModel)JTable_SecurityAreaLocks.getModel();
		try {
			/* remove locks from security area */
			for (int i = 0; i < locks_to_sub.size(); i++) {
				// Removals go first and are made by lock id alone, without the area id.
				l = (Lock)locks_to_sub.get(i);
				my_controll.sub_lock_from_security_area(l.get_ID());
			}
			// Each list is cleared only after its loop has finished; if a call throws, both lists
			// keep their entries and the flag stays set.
			locks_to_sub.clear();
			/* add locks to security area */
			for (int i = 0; i < locks_to_add.size(); i++) {
				// Additions go to the current area id.
				l = (Lock)locks_to_add.get(i);
				my_controll.add_lock_to_security_area(current_security_areas_id, l.get_ID());
			}
			locks_to_add.clear();
			// With nothing staged, Accept and Drop have nothing to act on.
			security_area_have_changes = false;
			JButton_AcceptChanges.setEnabled(false);
			JButton_DropChanges.setEnabled(false);
			// The committed state becomes the new reference list, reloaded from the controller and
			// cloned into the table like in valueChanged.
			current_security_areas_initial_lockslist = my_controll.get_locks_for_security_area(current_security_areas_id);
			ArrayList locksListCopy = new ArrayList();
			/* fill locks table of GUI form locks in security area */
			for (int i = 0; i < current_security_areas_initial_lockslist.size(); i++) {
				locksListCopy.add(((Lock)current_security_areas_initial_lockslist.get(i)).clone());
			}
			ltm.init(locksListCopy);
			ltm.fireTableDataChanged();
			
			/* update Locks with EMA Tabel and tree and relations JComboBox */
			ltm = (Locks_TableModel)JTable_LocksWithEMA.getModel();
	    	// The pool and the main window are refreshed after the commit.
	    	ltm.init(my_controll.get_locks_with_EMA(true));
	    	ltm.fireTableDataChanged();
			main_window.update_security_areas_tree_view();
			main_window.update_security_areas_relations_view();
			main_window.update_security_areas_list();
			main_window.activate_save_widgets(true);
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, rbt.getString("message.unknown_error_occured.text"), 
											rbt.getString("error.title"), JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Discards staged moves and rebuilds both lock tables from saved or controller data.
	 */
	private void drop_changes() {
		locks_to_sub.clear();
		locks_to_add.clear();
		security_area_have_changes = false;
		JButton_AcceptChanges.setEnabled(false);
		JButton_DropChanges.setEnabled(false);
		
		/* redraw GUI Lock table for security area with initial values from DB */
		ArrayList locksListCopy = new ArrayList();
		// With no single area loaded the reference list is null, so the area table reload is
		// skipped; the pool below is still reloaded.
		if ( current_security_areas_id > 0 ) { // Needed because of refrash on change (lfet Edit) if no security area exist. 
			for (int i = 0; i < current_security_areas_initial_lockslist.size(); i++) {
				locksListCopy.add(((Lock)current_security_areas_initial_lockslist.get(i)).clone());
			}
			Locks_TableModel ltm = (Locks_TableModel)JTable_SecurityAreaLocks.getModel();
			ltm.init(locksListCopy);
			ltm.fireTableDataChanged();
		}
		
		/* redraw table of Locks with EMA to get reset from 'delete security area' */
		try {
			// The pool is reloaded from the controller because staged moves have already changed
			// its rows in memory.
			ListSelectionModel lsm = JTable_LocksWithEMA.getSelectionModel();
			Locks_TableModel ltm = (Locks_TableModel)JTable_LocksWithEMA.getModel();
	    	ltm.init(my_controll.get_locks_with_EMA(true));
	    	ltm.fireTableDataChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Moves the selected pool rows into the area table, up to 8 locks per area, and updates the
	 * staging lists.
	 */
	private void add_locks() {
		int[] selected_locks = JTable_LocksWithEMA.getSelectedRows();
		Locks_TableModel src_ltm = (Locks_TableModel)JTable_LocksWithEMA.getModel();
		Locks_TableModel dst_ltm = (Locks_TableModel)JTable_SecurityAreaLocks.getModel();
		
		/* check about GUI security areas Lock limit */
		if (dst_ltm.getRowCount() == 8) {
			// A full area (8 rows) refuses the move entirely.
			JOptionPane.showMessageDialog(this, rbt.getString("message.you_can_not_assign_more_than.text"),
					rbt.getString("info.title"), JOptionPane.INFORMATION_MESSAGE);
			return;
		} else if ((dst_ltm.getRowCount() + selected_locks.length) > 8 ) {
			// Too many selected: the message gets the free slots and the selection size, and the
			// move goes on for the rows that fit. Example: 6 rows present and 3 selected gives the
			// arguments (2, 3) and moves 2 rows.
			Object[] messageArguments = {(8 - dst_ltm.getRowCount()), selected_locks.length};
			formatter.applyPattern(rbt.getString("message.you_can_not_assign_more_than_2.text"));
			JOptionPane.showMessageDialog(this, formatter.format(messageArguments),
					rbt.getString("info.title"), JOptionPane.INFORMATION_MESSAGE);
		}
		
		/* Move selected locks from locks table to security areas lock table */
		boolean already = false;
		// length is the number of rows that will actually move, so added_locks has one slot per
		// moved lock; it is null when nothing is selected.
		int length = ((dst_ltm.getRowCount() + selected_locks.length) > 8 ? 8 - dst_ltm.getRowCount() : selected_locks.length);
		int[] added_locks = ( length > 0 ? new int[length] : null);
		// The row-count condition stops the loop when the area reaches 8, so i never goes past
		// length.
		for (int i = 0; i < selected_locks.length && dst_ltm.getRowCount() < 8; i++) {
			already = false;
			// - i because wenn some of the rows was removed all index selections below decrease
			Lock l = src_ltm.get_lock(selected_locks[i]-i);
			// getSelectedRows lists rows in ascending order, and each earlier removal shifts later
			// rows up by one; subtracting i undoes the shift. For selected rows {2, 5}, the second
			// move reads row 4.
			dst_ltm.add_lock(l, false);
			src_ltm.remove_lock(selected_locks[i]-i);
			added_locks[i] = l.get_ID();
			
			// update locks_to_add and locks_to_sub list
			for (int j = 0; j < current_security_areas_initial_lockslist.size(); j++) {
				// A lock that was in the area when it was loaded and is now back only cancels its
				// staged removal; any other lock is staged for addition.
				if (l.get_ID() == ((Lock)current_security_areas_initial_lockslist.get(j)).get_ID()) {
					already = true;
					break;
				}
			}
			if (already) {
				for (int j = 0; j < locks_to_sub.size(); j++) {
					if (l.get_ID() == ((Lock)locks_to_sub.get(j)).get_ID()) {
						locks_to_sub.remove(j);
						break;
					}
				}
			} else {	
				// Locks that are not in the reference list are appended to locks_to_add.
				locks_to_add.add(l);
			}
		}
		// Both models are told once after all moves, not per row.
		src_ltm.fireTableDataChanged();
		dst_ltm.fireTableDataChanged();
		
		// select added rows in destination table
		ListSelectionModel lsm = JTable_SecurityAreaLocks.getSelectionModel();
		int index;
		// Moved rows are found by id in the area table and added to its selection, so they can be
		// moved back right away.
		for (int i=0; i < length; i++) {
			index = dst_ltm.get_row_nr(added_locks[i]);
			lsm.addSelectionInterval(index, index);
		}
		added_locks = null;
		
		// The staging lists decide the flag, so moving a lock out and back in leaves the dialog
		// with no pending changes.
		if (locks_to_add.size() > 0 || locks_to_sub.size() > 0) {
			JButton_AcceptChanges.setEnabled(true);
			JButton_DropChanges.setEnabled(true);
			security_area_have_changes = true;
		} else {
			JButton_AcceptChanges.setEnabled(false);
			JButton_DropChanges.setEnabled(false);
			security_area_have_changes = false;
		}
	}
	
	/**
	 * Mirror of add_locks from the area table into the pool, with no limit on the pool side.
	 */
	private void sub_locks() {
		int[] selected_locks = JTable_SecurityAreaLocks.getSelectedRows();
		Locks_TableModel dst_ltm = (Locks_TableModel)JTable_LocksWithEMA.getModel();
		Locks_TableModel src_ltm = (Locks_TableModel)JTable_SecurityAreaLocks.getModel();
		
		/* Move selected locks from security areas lock table to locks table */
		boolean already = false;
		// One slot per selected row, since every selected row moves.
		int[] removed_locks = new int[selected_locks.length];
		// The same ascending-order index shift as in add_locks applies to the rows removed here.
		for (int i = 0; i < selected_locks.length; i++) {
			already = false;
			// - i because wenn some of the rows was removed all index selections below decrease
			Lock l = src_ltm.get_lock(selected_locks[i]-i);
			// The pool's add_lock gets true where the area table's gets false.
			dst_ltm.add_lock(l, true);
			src_ltm.remove_lock(selected_locks[i]-i);
			removed_locks[i] = l.get_ID();
			
			// update locks_to_add and locks_to_sub list
			for (int j = 0; j < current_security_areas_initial_lockslist.size(); j++) {
				// A lock from the reference list is staged for removal.
				if (l.get_ID() == ((Lock)current_security_areas_initial_lockslist.get(j)).get_ID()) {
					locks_to_sub.add(l);
					already = true;
					break;
				}
			}
			// A lock added in this session is just taken off locks_to_add, so nothing is sent to
			// the controller for it.
			if (!already) {
				for (int j = 0; j < locks_to_add.size(); j++) {
					if (l.get_ID() == ((Lock)locks_to_add.get(j)).get_ID()) {
						locks_to_add.remove(j);
						break;
					}
				}
			}
		}
		src_ltm.fireTableDataChanged();
		dst_ltm.fireTableDataChanged();
		
		// select removed rows in destination table
		ListSelectionModel lsm = JTable_LocksWithEMA.getSelectionModel();
		int index;
		// Moved locks are selected in the pool by id, ready to be moved back.
		for (int i=0; i < removed_locks.length; i++) {
			index = dst_ltm.get_row_nr(removed_locks[i]);
			lsm.addSelectionInterval(index, index);
		}
		removed_locks = null;
		
		// The flag follows the staging lists, as in add_locks.
		if (locks_to_add.size() > 0 || locks_to_sub.size() > 0) {
			JButton_AcceptChanges.setEnabled(true);
			JButton_DropChanges.setEnabled(true);
			security_area_have_changes = true;
		} else {
			JButton_AcceptChanges.setEnabled(false);
			JButton_DropChanges.setEnabled(false);
			security_area_have_changes = false;
		}
	}

    /**
     * Builds the widget tree and GridBag layout: areas on the left, and on the right the area's
     * locks, the transfer buttons and the pool with Accept/Drop. All texts come from rbt, which
     * must already be loaded.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        JPanel_Main = new JPanel();
        JPanel_SecurityAreas = new JPanel();
        JScrollPane_SecurityAreas = new JScrollPane();
        JTable_SecurityAreas = new JTable();
        JPanel_SecurityAreasButtons = new JPanel();
        JButton_NewSecurityArea = new JButton();
        JButton_DeleteSecurityArea = new JButton();
        JPanel_Locks = new JPanel();
        JPanel_SecurityAreaLocks = new JPanel();
        JScrollPane_SecurityAreaLocks = new JScrollPane();
        JTable_SecurityAreaLocks = new JTable_Locks();
        JPanel_LocksTransferButtons = new JPanel();
        JButton_AddLocks = new JButton();
        JButton_SubLocks = new JButton();
        JPanel_LocksWithEMA = new JPanel();
        JScrollPane_LocksWithEMA = new JScrollPane();
        JTable_LocksWithEMA = new JTable_Locks();
        JPanel_ChangesButtons = new JPanel();
        JButton_AcceptChanges = new JButton();
        JButton_DropChanges = new JButton();
        JPanel_Buttons = new JPanel();
        JButton_CloseWindow = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        // Preferred size of the main panel; the constructor's pack() sizes the dialog from it.
        JPanel_Main.setPreferredSize(new Dimension(850, 600));
        JPanel_Main.setLayout(new GridBagLayout());

        JPanel_SecurityAreas.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPanel_SecurityAreas.title") + ":"));
        JPanel_SecurityAreas.setLayout(new GridBagLayout());

        // Placeholder rows and columns only; the constructor replaces this model and its column
        // model.
        JTable_SecurityAreas.setModel(new DefaultTableModel(
            new Object[][] {
                {new Integer(1), "AE", "Bereich 1", null},
                {new Integer(2), "AE", "Bereich 2", new Boolean(true)},
                {new Integer(3), "AE", "Bereich 3", null},
                {new Integer(4), "AE", "Bereich 4", null}
            },
            new String[] {
                "Nr.", "Typ", "Benennung", "EL/ELT"
            }
        ) {
            // Fixes column classes so the placeholder's fourth column shows as a checkbox and only
            // name and flag are editable.
            Class[] types = new Class [] {
                Integer.class, String.class, String.class, Boolean.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, true, true
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        JScrollPane_SecurityAreas.setViewportView(JTable_SecurityAreas);

        GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        JPanel_SecurityAreas.add(JScrollPane_SecurityAreas, gridBagConstraints1);

        JPanel_SecurityAreasButtons.setLayout(new GridBagLayout());

        JButton_NewSecurityArea.setText(rbt.getString("JButton_NewSecurityArea.text"));
        JButton_NewSecurityArea.setActionCommand("new security area");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 2);
        JPanel_SecurityAreasButtons.add(JButton_NewSecurityArea, gridBagConstraints1);

        JButton_DeleteSecurityArea.setText(rbt.getString("JButton_DeleteSecurityArea.text"));
        JButton_DeleteSecurityArea.setActionCommand("delete security areas");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(0, 2, 0, 0);
        JPanel_SecurityAreasButtons.add(JButton_DeleteSecurityArea, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 0);
        JPanel_SecurityAreas.add(JPanel_SecurityAreasButtons, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 175.0;
        gridBagConstraints1.weighty = 100.0;
        gridBagConstraints1.insets = new Insets(0, 2, 0, 0);
        JPanel_Main.add(JPanel_SecurityAreas, gridBagConstraints1);

        JPanel_Locks.setLayout(new GridBagLayout());

        JPanel_SecurityAreaLocks.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPanel_SecurityAreaLocks.title") + ":"));
        JPanel_SecurityAreaLocks.setLayout(new BorderLayout());

        JTable_SecurityAreaLocks.setModel(new DefaultTableModel(
            new Object[][] {
                {new Integer(1), "Tür 1"},
                {new Integer(2), "Tür 2"},
                {new Integer(3), "Tür 3"},
                {new Integer(4), "Tür 4"}
            },
            new String[] {
                "Nr.", "Türname"
            }
        ) {
            Class[] types = new Class [] {
                Integer.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Drag is enabled on both lock tables; the constructor adds the transfer handler that
        // controls what is accepted.
        JTable_SecurityAreaLocks.setDragEnabled(true);
        JScrollPane_SecurityAreaLocks.setViewportView(JTable_SecurityAreaLocks);

        JPanel_SecurityAreaLocks.add(JScrollPane_SecurityAreaLocks, BorderLayout.CENTER);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        JPanel_Locks.add(JPanel_SecurityAreaLocks, gridBagConstraints1);

        // Text arrows used when the icons are not set; Add moves locks up into the area, Sub moves
        // them down into the pool.
        JButton_AddLocks.setText("/\\");
        JButton_AddLocks.setToolTipText(rbt.getString("JButton_AddLocks.tooltip"));
        JButton_AddLocks.setActionCommand("add locks");
        JPanel_LocksTransferButtons.add(JButton_AddLocks);

        JButton_SubLocks.setText("\\/");
        JButton_SubLocks.setToolTipText(rbt.getString("JButton_SubLocks.tooltip"));
        JButton_SubLocks.setActionCommand("sub locks");
        JPanel_LocksTransferButtons.add(JButton_SubLocks);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        JPanel_Locks.add(JPanel_LocksTransferButtons, gridBagConstraints1);

        JPanel_LocksWithEMA.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPanel_LocksWithEMA.title") + ":"));
        JPanel_LocksWithEMA.setLayout(new GridBagLayout());

        JTable_LocksWithEMA.setModel(new DefaultTableModel(
            new Object[][] {
                {new Integer(1), "Tür 5"},
                {new Integer(2), "Tür 6"},
                {new Integer(3), "Tür 7"},
                {new Integer(4), "Tür 8"}
            },
            new String[] {
                "Nr.", "Türname"
            }
        ) {
            Class[] types = new Class [] {
                Integer.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        JTable_LocksWithEMA.setDragEnabled(true);
        JScrollPane_LocksWithEMA.setViewportView(JTable_LocksWithEMA);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        JPanel_LocksWithEMA.add(JScrollPane_LocksWithEMA, gridBagConstraints1);

        JPanel_ChangesButtons.setLayout(new GridBagLayout());

        JButton_AcceptChanges.setText(rbt.getString("JButton_AcceptChanges.text"));
        JButton_AcceptChanges.setActionCommand("accept changes");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(0, 0, 0, 2);
        JPanel_ChangesButtons.add(JButton_AcceptChanges, gridBagConstraints1);

        JButton_DropChanges.setText(rbt.getString("JButton_DropChanges.text"));
        JButton_DropChanges.setActionCommand("drop changes");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(0, 2, 0, 0);
        JPanel_ChangesButtons.add(JButton_DropChanges, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 0);
        JPanel_LocksWithEMA.add(JPanel_ChangesButtons, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        JPanel_Locks.add(JPanel_LocksWithEMA, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        JPanel_Main.add(JPanel_Locks, gridBagConstraints1);

        JPanel_Buttons.setLayout(new GridBagLayout());

        JButton_CloseWindow.setText(rbt.getString("JButton_CloseWindow.text"));
        JButton_CloseWindow.setActionCommand("CloseWindow");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.weightx = 100.0;
        JPanel_Buttons.add(JButton_CloseWindow, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.insets = new Insets(0, 0, 4, 2);
        JPanel_Main.add(JPanel_Buttons, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        gridBagConstraints1.insets = new Insets(4, 2, 2, 2);
        getContentPane().add(JPanel_Main, gridBagConstraints1);

        // Packs once here; the constructor packs again after setting the real models.
        pack();
    }//GEN-END:initComponents

	// Variables declaration - do not modify//GEN-BEGIN:variables
    private static MessageFormat formatter = new MessageFormat("");
    /**
     * Assigned in initComponents; the constructor enables them and adds the listeners afterwards.
     */
    private JButton JButton_AcceptChanges;
    private JButton JButton_AddLocks;
    private JButton JButton_CloseWindow;
    private JButton JButton_DeleteSecurityArea;
    private JButton JButton_DropChanges;
    private JButton JButton_NewSecurityArea;
    private JButton JButton_SubLocks;
    private JPanel JPanel_Buttons;
    private JPanel JPanel_ChangesButtons;
    private JPanel JPanel_Locks;
    private JPanel JPanel_LocksTransferButtons;
    private JPanel JPanel_LocksWithEMA;
    private JPanel JPanel_Main;
    private JPanel JPanel_SecurityAreaLocks;
    private JPanel JPanel_SecurityAreas;
    private JPanel JPanel_SecurityAreasButtons;
    private JScrollPane JScrollPane_LocksWithEMA;
    private JScrollPane JScrollPane_SecurityAreaLocks;
    private JScrollPane JScrollPane_SecurityAreas;
    private JTable JTable_LocksWithEMA;
    private JTable JTable_SecurityAreaLocks;
    private JTable JTable_SecurityAreas;
    // End of variables declaration//GEN-END:variables
	
}
