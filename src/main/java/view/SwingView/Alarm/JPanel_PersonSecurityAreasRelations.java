/*
 * Shows and edits, in a Swing table, which security areas the selected person is assigned to, and
 * keeps pending changes until they are written through the control object. view_relations loads a
 * person's relations and sets up the column and table models from the person's medium.
 * make_relations_to_security_areas, delete_relations and relations_data_changed then fill three
 * pending lists (new, modified, to delete). handle_relation_changes writes these lists in order,
 * and drop_relation_changes discards them by reloading. The table's mouse listener drives row
 * selection and a popup menu whose only handled action is Delete.
 */
package view.SwingView.Alarm;

import exceptions.ModelException;
import exceptions.SECCORityException;

import interfaces.Controllable_1_5;
import interfaces.container.AccessCode;
import interfaces.container.AccessMedium;
import interfaces.container.Code;
import interfaces.container.Medium;
import interfaces.container.MediumType;
import interfaces.container.PersonSecurityArea_Relation;
import interfaces.container.PersonableIndex;
import interfaces.container.Personable_Lockable_Permission;
import interfaces.container.SecurityArea;
import interfaces.container.SecurityAreasKindOfRights;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;

import view.SwingView.DialogHelper;
import view.SwingView.JPanel_SomethingAlreadySomewhat;
import view.SwingView.MainWindow.MainWindow_2;

public class JPanel_PersonSecurityAreasRelations extends JPanel implements MouseListener, ActionListener
{
    /**
     * Keyword strings filled in by the version control system; nothing in this class reads them.
     */
    public static final String ID = "$Id: JPanel_PersonSecurityAreasRelations.java 231 2007-11-13 14:15:38Z devuser $";
	public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/fileserver/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/Alarm/JPanel_PersonSecurityAreasRelations.java $";
	public static final String REVISION = "$Rev: 231 $";
	/**
	 * When true, mousePressed prints the table's height, the click position, the row height and
	 * the row margin to standard output.
	 */
	public static boolean _DEBUG_ = false;
    /** Creates new form JPanel_PersonSecurityAreasRelations */
    public JPanel_PersonSecurityAreasRelations(Controllable_1_5 c, MainWindow_2 parent)
    {
    	// Both arguments are required: the control supplies all data and the parent owns the
    	// dialogs shown later.
    	if(c == null)
    	{
    		throw new NullPointerException("c == 0");
    	}
    	if(parent == null)
    	{
    		throw new NullPointerException("parent == 0");
    	}
        // The pending lists start empty and are only ever cleared, never replaced, so other
        // methods may keep using these same list objects.
        my_control= c;
        my_parent= parent;
        personable_permissions= new ArrayList<Personable_Lockable_Permission>();
        new_relations= new ArrayList();
        relations_data_modified= new ArrayList();
        relations_to_delete= new ArrayList();
        relations_to_copy= new Hashtable();
        /* Setzen der Lokalisierung. */
		Locale locale= new Locale(c.getSKMProperty("language",
				System.getProperty("user.language", "de")));
		// rbt and formatter are static, so every new instance resets the bundle and locale for all
		// instances. rbt must be loaded before initComponents, which reads menu texts from it.
		rbt= ResourceBundle.getBundle(
				"view/SwingView/Alarm/JPanel_PersonSecurityAreasRelations",
				locale);
		formatter.setLocale(locale);
		/* Erzeugung der GUI Objecte durch den Formular Editor */
		initComponents();
		
		// Replaces the placeholder model that initComponents installed with the real table and
		// column models.
		table_model= new PersonSecurityAreasRelations_TableModel(this);
        JTable_PersonSecurityAreasRelations.setModel(table_model);
        column_model= new PersonSecurityAreasRelations_ColumnModel(locale);
        JTable_PersonSecurityAreasRelations.setColumnModel(column_model);
        JTable_PersonSecurityAreasRelations.getTableHeader().setReorderingAllowed(false);
        JTable_PersonSecurityAreasRelations.addMouseListener(this);
        // The scroll pane gets the listener too, so clicks on the empty area below the rows clear
        // the selection and can still open the popup.
        JScrollPane_PersonAlarmRelations.addMouseListener(this);
        JMenuItem_Copy.addActionListener(this);
        JMenuItem_Delete.addActionListener(this);
        JMenuItem_Paste.addActionListener(this);
        // Copy, Paste and the separator are hidden, so Delete is the only menu item the user sees.
        JMenuItem_Copy.setVisible(false);
        JMenuItem_Paste.setVisible(false);
        MenuSeparator.setVisible(false);
    } /* End of Constructor */
    /*************************************************************************************/
    /* load the list of security_areas from the control.
     * */
    public void update_security_areas_list() 
    throws ModelException
    {
		// Replaces the model's list of selectable security areas with a fresh list from the
		// control, then redraws the table.
		table_model.set_security_areas_list(my_control
				.get_list_of_security_areas());
		table_model.fireTableDataChanged();
    }
    
    public void view_on()
    {
    	// The enabled state of the scroll pane also gates check_transfer_destination, so drops are
    	// only accepted while the view is on.
    	this.JScrollPane_PersonAlarmRelations.setEnabled(true);
    	this.JTable_PersonSecurityAreasRelations.setVisible(true);
    	this.JScrollPane_PersonAlarmRelations.getViewport().setBackground(java.awt.Color.WHITE);
    }
    
    public void view_off()
    {
    	this.JScrollPane_PersonAlarmRelations.setEnabled(false);
    	this.JTable_PersonSecurityAreasRelations.setVisible(false);
    	// Takes the panel's default background so the disabled view matches the surrounding panel
    	// and no longer shows a white table area.
    	this.JScrollPane_PersonAlarmRelations.getViewport().setBackground(UIManager.getColor("Panel.background"));
    }
    
    public void view_relations(PersonableIndex index, ArrayList<Personable_Lockable_Permission> personable_permissions)
    throws SECCORityException
	{
		// Both arguments are stored in fields and reused by update_usability_view,
		// make_relations_to_security_areas and drop_relation_changes.
		if(index == null)
		{
			throw new IllegalArgumentException("index must be != null");
		}
		if(personable_permissions == null)
		{
			throw new IllegalArgumentException("person_permissions must be != null");
		}
		this.personable_index= index;
		this.personable_permissions= personable_permissions;
		// The relations are fetched before the pending lists are cleared, so any edits not yet
		// saved are dropped and the freshly loaded rows take their place.
		ArrayList relations= my_control.get_personable_security_areas_relations(index, personable_permissions);
		// avoid error during model changing
		JTable_PersonSecurityAreasRelations.editingCanceled(
				new ChangeEvent(this));
		// Clearing the pending lists here is what lets drop_relation_changes discard unsaved edits
		// by simply calling this method again.
		new_relations.clear();
		relations_data_modified.clear();
		relations_to_delete.clear();
		
		try
		{
			Medium m= my_control.get_persons_medium(index.get_ID());
			AccessMedium am= toAccessMedium(m);
			boolean is_AE_medium= false;
			// Medium types 2, 3, 5 and 6 always count as AE media. Type 4 counts only when its
			// code, read through the AccessCode that toAccessMedium builds for that type, is
			// exactly six characters long.
			if(am.get_type().get() == 2
					|| am.get_type().get() == 3
					|| am.get_type().get() == 5
					|| am.get_type().get() == 6)
			{
				is_AE_medium= true;
			}
			// wenn es sich um ein Zugangscode Medium handelt,
			// wird nachgesehen, ob es ein AE-Zugangscode ist.
			else if(am.get_type().get() == 4 
					&& ((AccessCode)am).get_code().length() == 6)
			{
				is_AE_medium= true;
			}
			// The column model is set up from the medium, and the table model receives the AE flag
			// along with the relations.
			column_model.init(am, (JTable_PersonSecurityAreasRelations) JTable_PersonSecurityAreasRelations);
			table_model.init(relations, is_AE_medium);
			table_model.fireTableDataChanged();
			}
		catch(ModelException e)
		{
			/* init the column model with an empty AccessMedium, then rethrow */
			column_model.init(
					new AccessMedium(
							0, "",
							new MediumType((byte) 1),
							"", null, null),
					(JTable_PersonSecurityAreasRelations) JTable_PersonSecurityAreasRelations);
			// The table still shows the loaded relations, without the AE flag, before the
			// exception is passed on to the caller.
			table_model.init(relations, false);
			table_model.fireTableDataChanged();
			throw e;
		}
	}

    public void clear_relations_view()
    {
		personable_index= null;
		// This clears the same list object that was handed to view_relations or
		// update_usability_view, so the caller's list is emptied as well.
		personable_permissions.clear();
		new_relations.clear();
		relations_data_modified.clear();
		relations_to_delete.clear();
		// A null relation list leaves the table with no rows.
		table_model.init(null, false);
		table_model.fireTableDataChanged();
    }

    public void update_usability_view()
    throws SECCORityException
	{
		// Reuses the permissions from the last view_relations or update_usability_view call.
		update_usability_view(personable_permissions);
	}
    
    public void update_usability_view(ArrayList<Personable_Lockable_Permission> personable_permissions)
	throws SECCORityException
	{
		if(personable_permissions == null)
		{
			throw new IllegalArgumentException("personable_permissions must be != null");
		}
		this.personable_permissions= personable_permissions;
		// Each row already shown gets its usable flag recomputed from the new permissions. The
		// relation objects are changed in place, so this step adds nothing to the pending lists.
		ArrayList relations= table_model.get_relations();
		for(int i= 0; i < relations.size(); i++)
		{
			PersonSecurityArea_Relation r= (PersonSecurityArea_Relation)relations.get(i);
			// set the usability
			r.set_as_usable(my_control.relation_is_usable(
			        personable_index, personable_permissions, 
			        r.get_security_areas_id()));
		}
		table_model.fireTableDataChanged();
	}
	
    public void set_transfer_handler(TransferHandler th)
    {
        // Both components share the handler, so drops land whether the pointer is over the rows or
        // over the empty area of the scroll pane.
        JScrollPane_PersonAlarmRelations.setTransferHandler(th);
        JTable_PersonSecurityAreasRelations.setTransferHandler(th);
    }

    public boolean check_transfer_destination(JComponent c)
    {
        // Returns true only while the view is on and c is the table or its scroll pane. Any other
        // component, or any component while the view is off, gives false.
        if (this.JScrollPane_PersonAlarmRelations.isEnabled())
        {
            if (c.equals(JScrollPane_PersonAlarmRelations) || c.equals(JTable_PersonSecurityAreasRelations))
            {
                return true;
            }
        }
        return false;
    }
    /*************************************************************************************/
    /** Eintragen einer neuen Person zu Sicherungsbereich Zuordnung.
     * @param areas
     */
    public boolean make_relations_to_security_areas(SecurityArea[] areas)
    {
    	// With no person loaded, the user is told to pick one first and false is returned. In
    	// every other case the method returns true, even when nothing is added.
    	if(personable_index == null)
		{
			JOptionPane.showMessageDialog(my_parent,
					rbt.getString("message.choice_first_one_person.text"),
					rbt.getString("advice.title"),
					JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
    	// Keying the table by area ID removes duplicate areas from the input. A null or empty
    	// array leaves it empty, and then no rows are added.
    	Hashtable security_areas= new Hashtable();
    	if(areas != null && areas.length > 0)
    	{
    		for(int i= 0; i < areas.length; i++)
    		{
    			security_areas.put(new Integer(areas[i].get_ID()), areas[i]);
    		}
    	}
    	/* get ids from the hash table */
		Object keys[]= security_areas.keySet().toArray();
		/* flip array */
		int top_index= keys.length-1;
		// Reverses the key order taken from the Hashtable. For keys [a,b,c,d,e], half is 2, so
		// positions 0↔4 and 1↔3 are swapped and the middle key stays in place.
		Object tmp;
		int half= keys.length/2;
		for(int i= 0; i < half; i++)
		{
			tmp= keys[i];
			keys[i]= keys[top_index-i];
			keys[top_index-i]= tmp;
		}
		/* get security areas already assigned to this person */
		ArrayList current_relations= table_model.get_relations();
		ArrayList not_assignable_areas= new ArrayList();
    	ArrayList areas_to_assign= new ArrayList();
	    Comparator comparator= PersonSecurityArea_Relation.getSecurityAreasIDsComparator();
	    Collections.sort(current_relations, comparator);
		// An area is sorted out when it is already assigned or when its get_amount_bonds() returns
		// 255. For example, an area with 255 bonds gives 255-255 == 0 and is not assigned.
		for(int i= 0; i < keys.length; i++)
		{
			/* check if security area is already assigned to this person 
			 * set relation as already exists, else as to assign
			 */
			if(Collections.binarySearch(current_relations, keys[i], comparator) > -1 ||
					255-((SecurityArea)security_areas.get(keys[i])).get_amount_bonds() == 0)
			{
				not_assignable_areas.add(keys[i]);
			}
			else
			{
				areas_to_assign.add(keys[i]);
			}
		}
    	PersonSecurityArea_Relation relation;
    	boolean is_usable;
    	// Stays true when every area can be assigned, because the confirmation dialog is shown
    	// only when at least one area is sorted out.
    	boolean make_relations= true;
    	/* inform the user if the relation already exists */
    	if(not_assignable_areas.size() > 0)
    	{
    		/* it may be possible, that only one relation has to assign,
    		 * so only previous assigned relations have to displayed. 
    		 */
			Object[] assigned_areas= new Object[not_assignable_areas.size()];
        	/* get name object from security areas hash table. 
        	 * store it into an array */
        	if(assigned_areas.length > 0)
        	{
            	for(int i= 0; i < assigned_areas.length; i++)
            	{
            		assigned_areas[i]= ((SecurityArea) security_areas.get(not_assignable_areas.get(i)))
							.get_name();
            	}
        	}
			Object[] to_assign= new Object[areas_to_assign.size()];
        	/* get name object from security areas hash table. 
        	 * store it into an array */
        	if(to_assign.length > 0)
        	{
            	for(int i= 0; i < to_assign.length; i++)
            	{
            		to_assign[i]= ((SecurityArea) security_areas.get(areas_to_assign.get(i)))
							.get_name();
            	}
        	}
			/* make a panel ... */
        	JPanel_SomethingAlreadySomewhat rae_panel= new JPanel_RelationAlreadyExists(
					assigned_areas, to_assign, formatter.getLocale());
			/* put it into an option pane, with choice options (OK, Cancel) */
			JOptionPane jop= new JOptionPane(rae_panel, 
								JOptionPane.PLAIN_MESSAGE,
								JOptionPane.OK_CANCEL_OPTION,
								null,
								new String[]{rbt.getString("OK_Button.text"),
												rbt.getString("Cancel_Button.text")});
			// The dialog is modal, so setVisible blocks until the user answers, and getValue can
			// be read right after it returns.
			JDialog dialog = jop.createDialog(my_parent, 
					rbt.getString("info.title")
					);
			/* show dialog */
			dialog.setVisible(true);
			/* update relation table if OK button was hit */
			if(jop.getValue() != rbt.getString("OK_Button.text"))
			{
				make_relations= false;
			}
    	}
    	// When nothing is added, the selection is cleared so no old rows stay highlighted.
    	if(!make_relations || areas_to_assign.size() < 1)
    	{
    		JTable_PersonSecurityAreasRelations.getSelectionModel().clearSelection();
    	}
    	else
    	{
        	/* sort security areas array to assign by name */
        	Collections.sort(areas_to_assign,
        			PersonSecurityArea_Relation.getAreasNames_comparator(security_areas));
			// Taken before adding rows so that exactly the new rows get selected. With 3 existing
			// rows and 2 new ones, rows 3 to 4 are selected.
			int start_select_index= table_model.getRowCount();
			Integer key;
			for(int i= 0; i < areas_to_assign.size(); i++)
			{
				key= (Integer)areas_to_assign.get(i);
				SecurityArea area= (SecurityArea) security_areas.get(key);
				try
				{
					is_usable= my_control.relation_is_usable(
		            		personable_index, personable_permissions, 
		            		area.get_ID());
				}
				catch(SECCORityException e)
				{
					// If the usability check fails, the relation is still added but marked as not
					// usable.
					is_usable= false;
					e.printStackTrace();
				}
				// ID 0 marks the relation as not yet stored, which is the case that
				// delete_relations and relations_data_changed check for with get_id() > 0.
				relation= new PersonSecurityArea_Relation(
		            		0 /*id*/, 
		            		area.get_ID(),
							area.get_name(),
		            		new SecurityAreasKindOfRights(0),
		            		is_usable);
				table_model.add_relation(relation);
				// The same object goes into both the model and new_relations, so edits made in the
				// table also reach the pending insert.
				new_relations.add(relation);
			}

			table_model.fireTableDataChanged();
			JTable_PersonSecurityAreasRelations.getSelectionModel()
					.addSelectionInterval(start_select_index, table_model.getRowCount()-1);
    	}
		JTable_PersonSecurityAreasRelations.requestFocus();
		
		return true;
    } /* end of make_relations_to_security_areas */
    /*************************************************************************************/
    /* handle changes made on relations.
     * */
    public void relations_data_changed(PersonSecurityArea_Relation relation)
    {
    	boolean already_added= false;
    	// update relations from database 
    	if(relation.get_id() > 0)
    	{
    		/* add relation to modified */
    		for(Iterator it= relations_data_modified.iterator(); it.hasNext();)
    		{
    			if(((PersonSecurityArea_Relation)it.next()).get_id() == relation.get_id())
    			{
    				already_added= true;
    				break;
    			}
    		}
    		if(!already_added)
    		{
    			relations_data_modified.add(relation);
    		}
    	}
    	// nothing to do if relation is not saved into data base,
    	// because the relation data is already stored into an ArrayList object!
    	
    } /* end of relations_data_changed */
    /*************************************************************************************/
    public void delete_relations()
    {
        /* Frage ob die ausgewählten Zuordnungen gelöscht werden sollen */
    	int answ= DialogHelper.ShowConfirmDialog(this,
				rbt.getString("confirm.do_you_want_delete_selected_relations.text"),
    			rbt.getString("confirm.do_you_want_delete_selected_relations.title"),
				JOptionPane.YES_NO_OPTION);
        // Nothing changes unless the user confirms. With no selected rows, the table is simply
        // redrawn.
        if (answ == JOptionPane.YES_OPTION)
        {
    		/* read in all selected relation indexes and put them into an
			 * array. */
            int indies[]= JTable_PersonSecurityAreasRelations.getSelectedRows();
    		/* work on data model until array of indies is assigned */
    		if(indies != null && indies.length > 0)
    		{
    			PersonSecurityArea_Relation relation;
    			/* because elements of the model will be removed in the following loop, 
    			 * the element of the model with highest index will be removed first. */
    			for(int i= (indies.length-1); i > -1; i--)
    			{
    				relation= table_model.get_relation(indies[i]);
                    /* prüfe ob es schon in der Datenbank vorhanden ist */
    				/* stored relations are marked for deletion from the database */
    				if(relation.get_id() > 0)
    				{
    					// A stored relation is queued for deletion, and its pending update,
    					// matched by security area ID, is dropped so it is not written before
    					// being deleted.
    					relations_to_delete.add(relation);
    					/* remove relation from modified */
    					for(int j= 0; j < relations_data_modified.size(); j++)
    					{
    						if(((PersonSecurityArea_Relation)relations_data_modified.get(j)).get_security_areas_id()
    								== relation.get_security_areas_id())
    						{
    							relations_data_modified.remove(j);
    							break;
    						}
    					}
    				}
    				else
    				{
    					/* remove relation from new relations */
    					for(int j= 0; j < new_relations.size(); j++)
    					{
    						if(((PersonSecurityArea_Relation)new_relations.get(j)).get_security_areas_name().compareTo(relation.get_security_areas_name()) == 0)
    						{
    								new_relations.remove(j);
    								break;
    						}
    					}
    				}
    				/* only remove relation from data model */
    				table_model.remove_relation(indies[i]);
    			}
    		}
			table_model.fireTableDataChanged();
        }
    } /* end of delete_relations */
    
    public boolean have_changes()
    {
		// Returns true if any of the three pending lists has an entry.
		if(new_relations.size() > 0 ||
			relations_data_modified.size() > 0 ||
			relations_to_delete.size() > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
    public void handle_relation_changes() throws SECCORityException
	{
    	// Deletes run first, then updates, then inserts. Each entry is removed from its list right
    	// after it succeeds, so on an exception the failed entry and all later ones stay pending
    	// for a later call.
    	if(relations_to_delete.size() > 0)
		{
			for(Iterator it= relations_to_delete.iterator(); it.hasNext();)
			{
				PersonSecurityArea_Relation relation= (PersonSecurityArea_Relation)it.next();
				try
				{
					my_control.delete_person_security_area_relation(relation);
					it.remove();
				}
				catch(Exception exc)
				{
					exc.printStackTrace();
					throw exc;
				}
			}
		}
		if(relations_data_modified.size() > 0)
		{
			for(Iterator it= relations_data_modified.iterator(); it.hasNext();)
			{
				PersonSecurityArea_Relation relation= (PersonSecurityArea_Relation)it.next();
				try
				{
					my_control.update_person_security_area_relation(relation);
					it.remove();
				}
				catch(Exception exc)
				{
					exc.printStackTrace();
					throw exc;
				}
			}
		}
		if(new_relations.size() > 0)
		{
			for(Iterator it= new_relations.iterator(); it.hasNext();)
			{
				PersonSecurityArea_Relation relation= (PersonSecurityArea_Relation)it.next();
				try
				{
					// Needs a loaded person, because the new relation is stored under the current
					// person's ID.
					my_control.insert_person_security_area_relation(
							personable_index.get_ID(),
							relation);
					/* data is stored to database, remove data from array */
					it.remove();
				}
				catch(Exception exc)
				{
					exc.printStackTrace();
					throw exc;
				}
			}
		}
	}
	
    public void drop_relation_changes()
    throws SECCORityException
	{
		// Reloads the current person through view_relations, which clears every pending list and
		// reloads the table.
		view_relations(personable_index, this.personable_permissions);
	}
    
 /*****************************************************************************************/
    /* ************************************************************************************/
	public void mouseClicked(MouseEvent e)
	{
		/* Nothing todo */
	}

	public void mouseEntered(MouseEvent e)
	{
		/* Nothing todo */
	}
	public void mouseExited(MouseEvent e)
	{
		/* Nothing todo */
	}
	
	public void mousePressed(MouseEvent e)
	{
		Object source= e.getSource();
		if(source == JTable_PersonSecurityAreasRelations)
		{
			/*
			 * unless several records are selected, the record under 
			 * the mouse becomes the new selection.
			 * */
			if(JTable_PersonSecurityAreasRelations.getSelectedRowCount() < 2)
			{
				// The row is found from the y position within the table and a fixed row height.
				// For example, y = 45 with a row height of 16 gives row 2.
				int row= e.getY()/JTable_PersonSecurityAreasRelations.getRowHeight();
				if(_DEBUG_)
				{
					System.out.println(
							JTable_PersonSecurityAreasRelations.getHeight()+
							" "+e.getY()+
							" "+JTable_PersonSecurityAreasRelations.getRowHeight()+
							" "+JTable_PersonSecurityAreasRelations.getRowMargin());
				}
				JTable_PersonSecurityAreasRelations.getSelectionModel().setSelectionInterval(row,row);
			}
		}
		else if(source == JScrollPane_PersonAlarmRelations)
		{
			/*
			 * clear all rows selected before
			 */
			JTable_PersonSecurityAreasRelations.clearSelection();
		}
        // The popup is checked on both press and release because platforms differ in which of the
        // two is the popup trigger. It only opens when a person is loaded.
        if (e.isPopupTrigger() && personable_index != null)
        {
        	handle_popup_trigger(e);
        }
	} /* end of mouse pressed */

	public void mouseReleased(MouseEvent e)
	{
        if (e.isPopupTrigger() && personable_index != null)
        {
        	handle_popup_trigger(e);
        }
	} /* end of mouseReleased */

	private void handle_popup_trigger(MouseEvent e)
	{
		Object source= e.getSource();
		if(source == JTable_PersonSecurityAreasRelations
				|| source == JScrollPane_PersonAlarmRelations
				)
		{
			/* if at least one relation is selected, enable menu items for relations */
	        if (JTable_PersonSecurityAreasRelations.getSelectedRowCount() > 0)
	        {
	            JMenuItem_Copy.setEnabled(true);
	            JMenuItem_Delete.setEnabled(true);
	        }
	        /* otherwise disable them */
	        else
	        {
				JMenuItem_Copy.setEnabled(false);
	            JMenuItem_Delete.setEnabled(false);
	        }
	        // because the copy and paste function is deactivated , set paste item to false
	        JMenuItem_Paste.setEnabled(false);
	        /* show pop up */
	        PopupMenu.show(e.getComponent(), e.getX(), e.getY());
		}
	} /* end of handle_popup_trigger */
	
	/* ************************************************************************************/
	/* ************************************************************************************/
	public void actionPerformed(java.awt.event.ActionEvent event)
	{
		String cmd= event.getActionCommand();
		// Only the Delete command is handled. Copy and Paste events, if any arrive, are ignored.
		if(cmd.equals("Delete"))
		{
			this.delete_relations();
		}
	}

	/* ************************************************************************************/
	/* ************************************************************************************
	 *  private methods
	 * ************************************************************************************
	 * ************************************************************************************/
    private static MessageFormat formatter= new MessageFormat("");
    /**
     * Set in the constructor and shared by all instances, since it is static.
     */
    private static ResourceBundle rbt;
	private Controllable_1_5 my_control;
	/**
	 * Null until view_relations runs and again after clear_relations_view. While it is null, the
	 * popup menu and make_relations_to_security_areas do nothing.
	 */
	private PersonableIndex personable_index;
	private MainWindow_2 my_parent;
	/**
	 * The permissions used in every usability check. The field holds the caller's list, not a copy
	 * of it.
	 */
	private ArrayList<Personable_Lockable_Permission> personable_permissions;
	private PersonSecurityAreasRelations_TableModel table_model;
	private PersonSecurityAreasRelations_ColumnModel column_model;
	/**
	 * Relations added in the view but not yet inserted. Each entry has ID 0.
	 */
	private ArrayList new_relations;
	/**
	 * Stored relations whose data was edited in the table and still have to be updated.
	 */
	private ArrayList relations_data_modified;
	/**
	 * Stored relations removed from the table and still to be deleted through the control.
	 */
	private ArrayList relations_to_delete;
	private Hashtable relations_to_copy;

	/**
	 * Builds the AccessMedium that view_relations uses for the column model and the AE check. A
	 * null medium gives an empty medium of type 1. Type 4 gives an AccessCode filled from the
	 * control's code lookup. Any other type keeps its ID, name and type.
	 */
	private AccessMedium toAccessMedium(Medium m)
	throws ModelException
	{
		AccessMedium am;
		Code code;
		if(m == null)
		{
			am= new AccessMedium(
					0, "",
					new MediumType((byte) 1),
					"", null, null);
		}
		else if(m.get_type().get() == 4)
		{
			code= (Code) my_control.get_code(m.get_id());
			am= new AccessCode(m.get_id(), m.get_name(),
					code.get_code(),
					code.isVisible(), "", null, null);
		}
		else
		{
			am= new AccessMedium(
					m.get_id(), m.get_name(), 
					m.get_type(), "", null, null);
		}
		return am;
	}	

	/**
	 * Builds the popup menu and the table inside its scroll pane, and reads menu texts from rbt,
	 * so rbt has to be loaded first.
	 */
	private void initComponents() {

        PopupMenu = new JPopupMenu();
        JMenuItem_Copy = new JMenuItem();
        JMenuItem_Paste = new JMenuItem();
        MenuSeparator = new JSeparator();
        JMenuItem_Delete = new JMenuItem();
        JScrollPane_PersonAlarmRelations = new JScrollPane();
        JTable_PersonSecurityAreasRelations = new JTable_PersonSecurityAreasRelations(this);

        JMenuItem_Copy.setText(rbt.getString("JMenuItem_Copy.text"));
        JMenuItem_Copy.setActionCommand("Copy");
        PopupMenu.add(JMenuItem_Copy);

        JMenuItem_Paste.setText(rbt.getString("JMenuItem_Paste.text"));
        JMenuItem_Paste.setActionCommand("Paste");
        PopupMenu.add(JMenuItem_Paste);

        PopupMenu.add(MenuSeparator);

        JMenuItem_Delete.setText(rbt.getString("JMenuItem_Delete.text"));
        JMenuItem_Delete.setActionCommand("Delete");
        PopupMenu.add(JMenuItem_Delete);

        setLayout(new java.awt.GridBagLayout());

        // A placeholder model with three columns, where only the third column can be edited. The
        // constructor replaces it as soon as this method returns.
        JTable_PersonSecurityAreasRelations.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {"1", "AE: Sicherungsbereich 1", "SCHARF/UNSCHARF"},
                {"2", null, null},
                {"3", null, null},
                {"4", null, null}
            },
            new String [] {
                "Nr.", "Zugeordnete Sicherungsbereiche:", "Scharfschalt-Recht:"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class, java.lang.Object.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, true
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        JScrollPane_PersonAlarmRelations.setViewportView(JTable_PersonSecurityAreasRelations);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 2, 4);
        // The scroll pane takes every bit of free space, with a small inset on each side.
        add(JScrollPane_PersonAlarmRelations, gridBagConstraints);

    }

    // Variables declaration - do not modify
    private JMenuItem JMenuItem_Copy;
    private JMenuItem JMenuItem_Delete;
    private JMenuItem JMenuItem_Paste;
    private JScrollPane JScrollPane_PersonAlarmRelations;
    /**
     * Declared as JTable but created as JTable_PersonSecurityAreasRelations, which is why
     * column_model.init can cast it back.
     */
    private JTable JTable_PersonSecurityAreasRelations;
    private JSeparator MenuSeparator;
    private JPopupMenu PopupMenu;
    // End of variables declaration

}
