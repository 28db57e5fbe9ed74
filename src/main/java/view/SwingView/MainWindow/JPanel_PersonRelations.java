package view.SwingView.MainWindow;

import exceptions.ModelException;
import exceptions.SECCORityException;

import interfaces.Controllable_1_8;
import interfaces.I_Lock;
import interfaces.I_LockGroup;
import interfaces.I_Person;
import interfaces.I_PersonGroup;
import interfaces.I_Personable_Lockable_Permission;
import interfaces.Lockable;
import interfaces.MediumTypable;
import interfaces.Personable;
import interfaces.container.Lock;
import interfaces.container.LockDaysProfile;
import interfaces.container.LockGroup;
import interfaces.container.LockableIndex;
import interfaces.container.LockableType;
import interfaces.container.PersonableIndex;
import interfaces.container.PersonableType;
import interfaces.container.Personable_Lockable_Permission;
import interfaces.container.WeekProfile;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;

import view.SwingView.DialogHelper;
import view.SwingView.JPanel_SomethingAlreadySomewhat;
import view.SwingView.ProgressViewer.ProgressViewer;

public class JPanel_PersonRelations extends javax.swing.JPanel implements java.awt.event.ActionListener, java.awt.event.MouseListener, javax.swing.event.ListSelectionListener
{

	/*-******************* */
	/*-**public ****** */
	/*-******************* */
	/* Version identification in version control */
	public static final String	ID = "$Id: JPanel_PersonRelations.java 264 2010-07-20 12:41:32Z root $";
	public static final String	HEAD_URL = "$HeadURL: file:///mnt/samba/T4-2/jdoe/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/examplecorp/SKM/SKM/view/SwingView/MainWindow/JPanel_PersonRelations.java $";
	public static final String	REVISION = "$Rev: 264 $";
	/* debug mode en-/disabeling */
	public static boolean _DEBUG_ = false;
	
	
	
	/*-******************* */
	/*-**private ****** */
	/*-******************* */
	/*
	 * the person, whose relations are viewed
	 */
	private I_Person relations_person;
	/*
	 * group of the actual relations_person
	 */
	private I_PersonGroup relations_persongroup;
	/*
	 * the relations which are new - ArrayList<Personable_Lockable_Permission>
	 */
	private ArrayList<I_Personable_Lockable_Permission> new_relations;
	/*
	 * the relations which have to be deleted - ArrayList<Personable_Lockable_Permission>
	 */
	private ArrayList<I_Personable_Lockable_Permission> relations_to_delete;
	/*
	 * the relations which data have been modified - ArrayList<Personable_Lockable_Permission> 
	 */
	private ArrayList<I_Personable_Lockable_Permission> relations_data_modified;
	/*
	 * regarded relations, from this person, which had to be copied 
	 */
	private Hashtable<LockableIndex,Personable_Lockable_Permission> relations_to_copy;
	/*
	 * receives the action events of the buttons and menu items of this panel
	 */
	private ActionListener action_listener;
	
	private Controllable_1_8 my_control;
	
	private I_PersonPermissionsHandler pp_handler;
	
	/**
	 * ResourceBundle for localization 
	 */
	private static ResourceBundle rbt;
	
	private static final int ROW_HIGH = 22;
	
	private Locale my_locale;
	
	/** 
	* Creates new form JPanel_PersonRelations 
	*/
	public JPanel_PersonRelations(ActionListener listener, Controllable_1_8 control, I_PersonPermissionsHandler handler) {

		if (listener == null) {
			throw new java.lang.NullPointerException("ac_listener must be != null");
		}
		if (handler == null) {
			throw new java.lang.NullPointerException("handler must be != null");
		}
		if (control == null) {
			throw new java.lang.NullPointerException("control must be != null");
		}
		this.action_listener = listener;
		this.my_control = control;
		this.pp_handler = handler;	

		my_locale = new Locale(my_control.getSKMProperty("language",
				System.getProperty("user.language", "de")));
		new_relations = new ArrayList<I_Personable_Lockable_Permission>();
		relations_to_delete = new ArrayList<I_Personable_Lockable_Permission>();
		relations_data_modified = new ArrayList<I_Personable_Lockable_Permission>();
		relations_to_copy = new Hashtable<LockableIndex,Personable_Lockable_Permission>();
				
		rbt = ResourceBundle.getBundle("view/SwingView/MainWindow/JPanel_PersonRelations", my_locale);
		
		initComponents();
		/* set component's listeners */
		JTable_PersonRelations.addMouseListener(this);
		JScrollPane_PersonRelations.addMouseListener(this);
		MenuItem_CopyRelations.addActionListener(this);
		MenuItem_PasteRelations.addActionListener(this);
		MenuItem_DeleteRelations.addActionListener(this);
		/* by insert there are no selected person_relations */
		JButton_Copy.setEnabled(false);
		JButton_Paste.setEnabled(false);
		JButton_Delete.setEnabled(false);
		JButton_Copy.addActionListener(this);
		JButton_Paste.addActionListener(this);
		JButton_Delete.addActionListener(this);
		/* to be able for drag&drop */
		JScrollPane_PersonRelations.setTransferHandler(new PersonRelations_TransferHandler(pp_handler));
		/* notified if the list selection changed */ 
		JTable_PersonRelations.getSelectionModel().addListSelectionListener(this);
	}


	
	/**
	 * add a permission for a medium (I_Person) 
	 * to use all its components from all selected I_LockGroups and I_Locks  
	 * 
	 * @param	c				the target component; only the relations table
	 * 							or its scroll pane is handled <br>  
	 * @param lockgroups_arr	list of I_LockGroups - all his components can use, 
	 * 							may be null
	 * @param locks_arr			list of I_Locks - from that the medium can use, may be null 
	 * @throws ModelException 
	 */
	public void make_permissions(JComponent c, LockGroup[] lockgroups_arr,
			Lock[] locks_arr) throws ModelException {
		Hashtable<LockableIndex, Lockable> lockables;
		ArrayList<LockableIndex> keys, not_assignable_lockables,
				lockables_to_assign;
		Object[] assigned_lockables;
		Object[] to_assign;
		JPanel_SomethingAlreadySomewhat rae_panel;
		ArrayList<I_Personable_Lockable_Permission> current_permissions;
		PersonRelations_TableModel tm;
		LockableType type;
		boolean make_relations = true;
		boolean permanentable;
		boolean group_already_related = false;
		int i, start_select_index, group_id, group_index;
		JOptionPane jop;
		JDialog dialog;
		Comparator comparator;

		if (c != JTable_PersonRelations
				&& c != JScrollPane_PersonRelations) {
			return;
		}

		/* check: is a person selected for that the permissions must be set */
		if (this.relations_person == null) {
			/* show a message: choice first a person for that the permissions must be set */
			JOptionPane.showMessageDialog(this,
					rbt.getString("message.choice_first_one_person.text"),
					rbt.getString("message.choice_first_one_person.title"),
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		lockables = new Hashtable<LockableIndex, Lockable>();
		type = LockableType.getInstance((byte) 1);

		/* add the selected locks */
		if (locks_arr != null && locks_arr.length > 0) {
			for (i = 0; i < locks_arr.length; i++) {
				lockables.put(new LockableIndex(locks_arr[i].get_ID(), type),
						locks_arr[i]);
			}
		}

		/* add the selected lockgroup */
		if (lockgroups_arr != null && lockgroups_arr.length > 0) {
			type = LockableType.getInstance((byte) 2);
			for (i = 0; i < lockgroups_arr.length; i++) {
				((Hashtable) lockables).put(new LockableIndex(lockgroups_arr[i].get_ID(),
						type), lockgroups_arr[i]);
			}
		}

		/* the selected lockables in the sorted order of lockable names */
		keys = new ArrayList<LockableIndex>();
		keys.addAll(lockables.keySet());
		comparator = Personable_Lockable_Permission
				.get_lockableNames_comparator(lockables);
		Collections.sort(keys, comparator);
		if (_DEBUG_) {
			for (i = 0; i < keys.size(); i++) {
				System.out.println(keys.get(i) + " " + lockables.get(keys.get(i)));
			}
			System.out.println("*************");
		}

		tm = (PersonRelations_TableModel) this.JTable_PersonRelations
		.getModel();
		/* get an actual content of the table 
		 * => permissions are sorted by lockableIndex 
		 */
		current_permissions = tm.get_permissions();
		not_assignable_lockables = new ArrayList<LockableIndex>();
		lockables_to_assign = new ArrayList<LockableIndex>();

		comparator = Personable_Lockable_Permission
				.get_lockableIndex_Comparator();
		Collections.sort(current_permissions, comparator);
		/* only one lockgroup can be related to a person;
		 * check at first if a lockgroup for the person exists
		 */
		if (person_have_permission_w_lockgroup(current_permissions) >= 0) {
			group_already_related = true;
		}
		for (i = 0; i < keys.size(); i++) {
			LockableIndex index = keys.get(i);
			if ((index.get_type().get_type() == 2 && group_already_related)
					|| (Collections.binarySearch(current_permissions, index,
							comparator)) > -1
					/* a maximum amount of the permission
					 * for the actually lockable (Lock | LockGroup) is reached
					 * -> a new permission of these lockables type cannot be added   
					 */
					|| lockables.get(index).get_amount_free_memory() == 0) {
				not_assignable_lockables.add(index);
			} else {
				lockables_to_assign.add(index);
				if (index.get_type().get_type() == 2) {
					group_already_related = true;
				}
			}
		}

		/* show a message, the LockableIndex of lockables, which have already 
		 * permissions for the person 
		 */
		if (not_assignable_lockables.size() > 0) {
			assigned_lockables = new Object[not_assignable_lockables.size()];
			if (assigned_lockables.length > 0) {
				for (i = 0; i < assigned_lockables.length; i++) {
					assigned_lockables[i] = lockables.get(
							not_assignable_lockables.get(i)).get_name();
				}
			}
			to_assign = new Object[lockables_to_assign.size()];
			if (to_assign.length > 0) {
				for (i = 0; i < to_assign.length; i++) {
					to_assign[i] = lockables.get(lockables_to_assign.get(i))
					.get_name();
				}
			}

			/* show a message with info, 
			 * what lockables cannot be assigned to the person (don't added)
			 * and
			 * what lockables will being added 
			 */
			rae_panel = new JPanel_RelationAlreadyExists(assigned_lockables,
					to_assign, my_locale);
			jop = new JOptionPane(
					rae_panel,
					JOptionPane.PLAIN_MESSAGE,
					JOptionPane.OK_CANCEL_OPTION,
					null,
					new String[] { rbt.getString("OK_Button.text"),
							rbt.getString("Cancel_Button.text") });
			dialog = jop.createDialog(this, rbt.getString("Info.title"));
			dialog.setVisible(true);
			/* if cancel is pressed do nothing */
			if (jop.getValue() != rbt.getString("OK_Button.text")) {
				make_relations = false;
			}
		}

		/* add the new relations between the person and a selected lockables if some exist */
		if (make_relations && lockables_to_assign.size() > 0) {

			/* warn if a lock is related to the person beside a lockgroup containing it */
			boolean get_warning = false;
			/* id of a lockgroup, which is already related or will be related */
			group_id = -1;
			ArrayList<Integer> group_locks;
			/* check if a lock of a group will be added */
			group_index = person_have_permission_w_lockgroup(current_permissions);
			if (group_index > -1) {
				group_id = current_permissions.get(group_index).get_lockable_id();
			}
			if (group_id <= 0) {
				/* check if lockables for assignation contain a lockgroup */
				for (i = 0; i < lockables_to_assign.size(); i++) {
					Lockable lockable = lockables.get(lockables_to_assign.get(i));
					if (lockable instanceof I_LockGroup) {
						group_id = lockable.get_ID();
						break;
					}
				}
				/* check if relations for assignation contain a lockgroup */
				if (group_id < 0 && !new_relations.isEmpty()) {
					for (i = 0; i < new_relations.size(); i++) {
						if ((new_relations.get(i)).get_lockable_type().get_type() == 2) {
							group_id = (new_relations.get(i)).get_lockable_id();
							break;
						}
					}
				}
				if (group_id > 0) {
					group_locks = my_control.get_list_of_locks_for_group(group_id);
					if (!group_locks.isEmpty()) {
						for (i = 0; i < lockables_to_assign.size(); i++) {
							if (lockables_to_assign.get(i).get_type().get_type()== 1
									&& group_locks.contains(lockables_to_assign.get(i).get_ID())) {
								get_warning = true;
								break;
							}
						}
						if (!get_warning) {
							for (i = 0; i < current_permissions.size(); i++) {
								if (current_permissions.get(i).get_lockable_type().get_type()== 1
										&& group_locks.contains(current_permissions.get(i).get_lockable_id())) {
									get_warning = true;
									break;
								}
							}
						}
					}
				}
			} else {
				group_locks = my_control.get_list_of_locks_for_group(group_id);
				if (!group_locks.isEmpty()) {
					for (i = 0; i < lockables_to_assign.size(); i++) {
						if ((lockables_to_assign.get(i)).get_type()
								.get_type() == 1
								&& group_locks.contains((lockables_to_assign
										.get(i)).get_ID())) {
							get_warning = true;
							break;
						}
					}
				}
			}
			if (get_warning) {
				JOptionPane.showMessageDialog(this,
						rbt.getString("message.lock_rights_for_lockgroup_rights.text"),
						rbt.getString("Info.title"),
						JOptionPane.INFORMATION_MESSAGE);
			}
			MediumTypable mt = relations_person
			.get_medium_type();
			/* medium types 4, 1 and 0 are not permanentable */
			permanentable = (mt.get() != 4
					&& mt.get() != 1 && mt.get() != 0);
			/* the added rows start at the current end of the table */
			tm = (PersonRelations_TableModel) this.JTable_PersonRelations
			.getModel();
			start_select_index = tm.getRowCount();

			for (i = 0; i < lockables_to_assign.size(); i++) {
				Lockable lockable = lockables.get(lockables_to_assign.get(i));
				type = lockable instanceof I_Lock ? LockableType
						.getInstance((byte) 1) : LockableType
						.getInstance((byte) 2);
				Personable_Lockable_Permission permission = new Personable_Lockable_Permission(
						-1,
						new LockableIndex(lockable.get_ID(), type),
						lockable.get_name(),
						lockable.has_timefunktions(),
						0,
						0,
						lockable.isEMAcompatible(),
						permanentable,
						false,
						(my_control.get_locks_addinfo(lockable
								.get_ID())).getVds());
				new_relations.add(permission);
				tm.add_permission(permission);
			}
			tm.fireTableDataChanged();
			/* select the added relations */
			this.JTable_PersonRelations.getSelectionModel().addSelectionInterval(
					start_select_index, tm.getRowCount() - 1);
		} else {
			/* nothing added: clear the selection */
			JTable_PersonRelations.getSelectionModel().clearSelection();
		}
	}



	public boolean relations_changes_done() {
		if (this.relation_changes_worker == null) {
			return true;
		}
		return this.relation_changes_worker.isDone();
	}



	/**
	 * search the given permissions for a permission with a lockgroup
	 * 
	 * @return index from a permission with permitted lockgroup or -1
	 */
	private int person_have_permission_w_lockgroup(ArrayList<I_Personable_Lockable_Permission> permissions) {
		if (permissions == null || permissions.size() <= 0) {
			return -1;
		}
		for (int i = 0; i < permissions.size(); i++) {
			if ((permissions.get(i)).get_lockable_type().get_type() == 2) {
				return i;
			}
		}
		return -1;
	}



	/**
	 * the specified permission data has been changed
	 * 
	 * @param permission			the changed permission     
	 */
	public void permission_data_changed(
			I_Personable_Lockable_Permission permission) {
		boolean already_added;

		if (permission.get_id() <= 0) {
			return;
		}
		/* check if the permission already has been added */
		already_added = false;
		for (I_Personable_Lockable_Permission permission_to_edit : relations_data_modified) {
			if (((Personable_Lockable_Permission) permission_to_edit).get_id() == permission.get_id()) {
				already_added = true;
				break;
			}
		}
		
		if (!already_added) {
			relations_data_modified.add(permission);
		}

	}



	/**
	 * ask for a confirmation if at a person made relations should really be deleted and if the 
	 * relations become confirmed then it will be separate into new_relation and permanent/old_relations <br>
	 * the new relations becomes deleted from the new_relations <br>
	 * the permanent relations will be added to the list of relations_to_delete and
	 * if they had been modified, they will be removed from the list of relations_data_to_modify <br>     
	 */
	public void delete_permissions() {
		int answ, j;
		Personable_Lockable_Permission permission;
		
		answ = DialogHelper.ShowConfirmDialog(this,
						rbt.getString("confirm.do_you_wont_delete_selected_permissions.text"),
						rbt.getString("confirm.do_you_wont_delete_selected_permissions.title"),
										JOptionPane.YES_NO_OPTION);
		if (answ == JOptionPane.YES_OPTION) {
			PersonRelations_TableModel tm = (PersonRelations_TableModel) JTable_PersonRelations
					.getModel();
			/* remove the selected rows from the last one to the first */
			int[] indexes = JTable_PersonRelations.getSelectedRows();
			if (indexes != null && indexes.length > 0) {
				for (int i = indexes.length - 1 ; i > -1; i--) {
					permission = tm.get_permission(indexes[i]);
					if (permission.get_id() > 0) {
						/* permanent relation - add to delete */
						this.relations_to_delete.add(permission);
						/* if this relation has a edited values than remove it from the edit list */
						for (j = 0; j < this.relations_data_modified.size(); j++) {
							if (relations_data_modified.get(j).get_lockable_id() == permission.get_lockable_id()) {
								relations_data_modified.remove(j);
								break;
							}
						}
					} else {
						/* remove the new relation from the list */
						for (j = 0; j < this.new_relations.size(); j++) {
							if (new_relations.get(j).get_lockable_name().compareTo(
									permission.get_lockable_name()) == 0) {
								this.new_relations.remove(j);
								break;
							}
						}
					}
					tm.remove_permission(indexes[i]);
				}
			}

			tm.fireTableDataChanged();
		}

	}



	/**
	 * make a copy of the person lockables permission <br>
	 * a given selected lockables permissions will be copied separately <br>
	 * the source (Personable_Lockable_Permission) is needed for the lockable-ID from
	 * the group, when it's paste-operation will be started
	 */
	public void copy_person_lock_permissions() {

		JOptionPane.showMessageDialog(this,
						rbt.getString("message.selected_lockables_will_be_copy.text"),
						rbt.getString("Info.title"),
						JOptionPane.INFORMATION_MESSAGE);
		
		PersonRelations_TableModel tm = (PersonRelations_TableModel) JTable_PersonRelations
				.getModel();
		int[] indexes = JTable_PersonRelations.getSelectedRows();
		Personable_Lockable_Permission permission;
		
		this.relations_to_copy.clear();
				
		if (indexes != null && indexes.length > 0) {
			for (int i = indexes.length - 1 ; i > -1; i--) {
				permission = tm.get_permission(indexes[i]);
				this.relations_to_copy.put(permission.get_index(), permission);
			}
		}

	}



	/**
	 * paste the copied person lockable permissions 
	 * @throws SECCORityException 
	 */
	public void paste_person_lock_permissions() throws SECCORityException {
		ProgressViewer viewer;
		SwingWorker worker;
		Hashtable<LockableIndex, Lockable> lockables; /* the locks/lockgroups, that becomes additionnally permissions */
		String lockable_memory_full;
		LockableIndex[] keys;
		LockableIndex tmp;
		int i, top_index, m, answ;
		MessageFormat formatter;
		
		ArrayList<Personable> personables = pp_handler.get_selected_personables();
		if (personables == null || personables.size() == 0) {
			return;
		}

		answ = DialogHelper.ShowConfirmDialog(this,
						rbt.getString("confirm.paste_person_lockables_permisions.text"),
						rbt.getString("confirm.paste_person_lockables_permisions.title"),
										JOptionPane.YES_NO_OPTION);
		if (answ == JOptionPane.NO_OPTION) {
			return;
		}

		/*
		 * the keys of the copied permissions are pasted in reverse order
		 */
		keys = relations_to_copy.keySet().toArray(
				new LockableIndex[this.relations_to_copy.size()]);
		top_index = keys.length - 1;
		/* reverse */
		m = (int)(keys.length / 2);
		for (i = 0; i < m; i++) {
			tmp = keys[i];
			keys[i] = keys[top_index - i];
			keys[top_index - i] = tmp;
		}
				
		/* get the lockables with the regarded indices */
		worker = new SwingWorkerForLockables(keys, my_control);
        viewer = new ProgressViewer();
        lockables = (Hashtable<LockableIndex, Lockable>) viewer.get(pp_handler.get_parent(), 
        		rbt.getString("datas_are_still_prepairing"),
        		worker,
        		false,
        		false);
        if (_DEBUG_) {
			for (i = 0; i < keys.length; i++) {
				System.out.println(keys[i] + " " + lockables.get(keys[i]));
			}
			System.out.println("*************");
		}
		
		if (personables.size() == 1) {
			worker = new SwingWorkerForPastePermissions(keys, 
					lockables, 
					this.relations_person,
					this.JTable_PersonRelations,
					this.new_relations,
					this.relations_to_delete,
					this.relations_data_modified,
					this.relations_to_copy);
		
			Object[] messageArguments = new Object[2];
			messageArguments[0] = 1;
			messageArguments[1] = 1;
			formatter = new MessageFormat("");
			formatter.setLocale(my_locale);
			formatter.applyPattern(rbt.getString("permissions_are_still_creating"));
			/* open ProgressViewer */
	        lockable_memory_full = (String)viewer.get(pp_handler.get_parent(), 
	        		formatter.format(messageArguments),
	        		worker,
	        		false,
	        		false);
			
			if (lockable_memory_full != null) {
				/* the lockable's memory for person permissions is full */
				messageArguments = new Object[1];
				messageArguments[0] = lockable_memory_full;
				formatter.applyPattern(rbt.getString("message.lock_have_already_max_bounds.text"));
				JOptionPane.showMessageDialog(this,
								formatter.format(messageArguments),
								rbt.getString("message.lock_have_already_max_bounds.title"),
								JOptionPane.INFORMATION_MESSAGE);
				
				return;
			} 
		} else {
			/* paste the relations between the regarded locks/lockgroups for all selected persons */
			paste_person_lock_permissions_for_persons(keys, lockables);
		}
	}

	


	private void paste_person_lock_permissions_for_persons(LockableIndex[] keys, 
			Hashtable<LockableIndex, Lockable> lockables) {
		Object[] messageArguments = new Object[1];
		MessageFormat formatter;
		ArrayList week_profiles = null;
		ArrayList lockday_profiles = null;
		
		ArrayList<Personable> personables = pp_handler.get_selected_personables();
		if (personables == null || personables.size() == 0) {
			return;
		}

		/* check, whether some lockable has not enough free memory for the permissions of all persons
		 * - if yes then person-relations for the lockable cannot be pasted 
		 */
		for (int i = 0; i < keys.length; i++) {
			if (lockables.get(keys[i]).get_amount_free_memory() < personables.size()) {
				/* maximale Anzahl von Schloss-Berechtigungen ist erreicht */
				messageArguments[0] = lockables.get(keys[i]).get_name();
				formatter = new MessageFormat("");
				formatter.setLocale(my_locale);
				formatter.applyPattern(rbt.getString("message.lock_have_already_max_bounds.text"));
				JOptionPane.showMessageDialog(this,
						formatter.format(messageArguments),
						rbt.getString("message.lock_have_already_max_bounds.title"),
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}

		JTable_PersonRelations.clearSelection();
		/* stop the edition in progress */
		JTable_PersonRelations.editingCanceled(new ChangeEvent(this));
		
		/* some pasted relations maybe have the timefunction,
		 * which must be initialiseted in the model's init-method
		 */
		try {
			week_profiles = my_control.get_list_of_weekprofiles();	
			/* add a common profile for always permission */
			week_profiles
			.add(
					0,
					new WeekProfile(
							0,
							"<" + rbt.getString("always_permission.text")
							+ ">"));

			lockday_profiles = my_control
			.get_list_of_lockdayprofiles();
			/* add a common lockday profile */
			lockday_profiles
			.add(
					0,
					new LockDaysProfile(
							0,
							"<" + rbt.getString("always_permission.text")
							+ ">"));
		
		} catch (SECCORityException e) {
			pp_handler.an_exception_is_occured(e);
		}
		
		try {

			ProgressViewer viewer = new ProgressViewer();
			
			formatter = new MessageFormat("");
			formatter.setLocale(my_locale);
			
			Personable p;
			for (int i = 0; i < personables.size(); i++) {
				p = personables.get(i);
				if (p instanceof I_Person) {
					this.relations_person = (I_Person)p;
				} else {
					throw new IllegalArgumentException("paste_person_lock_permissions_for_persons() is now only for I_Person implemented.");
				}

				((PersonRelations_TableModel) JTable_PersonRelations.getModel()).init(
						my_control.get_personable_lockables_permissions(p.get_index()), 
						week_profiles, 
						lockday_profiles);
				
				MediumTypable mt = relations_person.get_medium_type();
				/* medium types 4, 1 and 0 are not permanentable */
				boolean permanentable = (mt.get() != 4
						&& mt.get() != 1 && mt.get() != 0);
				((PersonRelations_ColumnModel) JTable_PersonRelations.getColumnModel()).init(
						permanentable,
						week_profiles, 
						lockday_profiles);

				SwingWorker worker = new SwingWorkerForPastePermissions(keys, 
						lockables, 
						relations_person,
						JTable_PersonRelations,
						this.new_relations,
						this.relations_to_delete,
						this.relations_data_modified,
						this.relations_to_copy);
				
				/* open ProgressViewer */
				messageArguments = new Object[2];
				messageArguments[0] = i + 1;
				messageArguments[1] = personables.size();
				formatter.applyPattern(rbt.getString("permissions_are_still_creating"));		
				viewer.get(pp_handler.get_parent(), 
						formatter.format(messageArguments),
						worker,
						false,
						false);
				
				this.handle_relation_changes();
				
			}
			
			relations_person = null;
			clear_person_relations_view();
			
		} catch (SECCORityException e1) {
			pp_handler.an_exception_is_occured(e1);
			return;
		}
        
	}
	
	
	
	

	public void clear_person_relations_view() {
		/* set the person-relations-view to the default state */
		this.JLabel_PersonName.setText("");
		this.JLabel_PersonName.setIcon(null);
		this.JLabel_PersonName.setDisabledIcon(null);

		((PersonRelations_TableModel) this.JTable_PersonRelations.getModel()).init(null, null,
				null);
		this.JTable_PersonRelations.clearSelection();
		((javax.swing.table.AbstractTableModel) this.JTable_PersonRelations
				.getModel()).fireTableDataChanged();

	}



	public void deaktivateComponents() {
		JLabel_PersonName.setIcon(null);
		JLabel_PersonName.setText(null);
		JTable_PersonRelations.setVisible(false);
		JScrollPane_PersonRelations.setEnabled(false);
		JScrollPane_PersonRelations.getViewport().setBackground(
				UIManager.getColor("Panel.background"));
	}


	public void clear_relations_to_copy() {
		this.relations_to_copy.clear();
		this.JButton_Paste.setEnabled(false);
	}



	public void view_on() {
		JScrollPane_PersonRelations.getViewport().setBackground(Color.WHITE);
		JScrollPane_PersonRelations.setEnabled(true);
		JTable_PersonRelations.setVisible(true);
	}



	/**
	 * pass the ActionEvents to the action listener given at construction
	 * 
	 * @param evt ActionEvent 
	 */
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		this.action_listener.actionPerformed(evt);
	}



	public void mouseClicked(java.awt.event.MouseEvent e) {
	}



	/**
	 * between the from user clicked relations more than one can selected to edit or delete it 
	 * 
	 * @param e java.awt.event.MouseEvent
	 */
	public void mousePressed(java.awt.event.MouseEvent e) {

		Object source = e.getSource();
		if (source == this.JTable_PersonRelations) {
			/* select the row, where the event was caught,
			 * but only if previously no more than one row was selected,
			 * so that a multiple selection stays for the popup menu
			 */
			if (JTable_PersonRelations.getSelectedRowCount() < 2) {
				int row = e.getY() / JTable_PersonRelations.getRowHeight();
				if (_DEBUG_) {
					System.out.println(JTable_PersonRelations.getHeight() + " " + e.getY() + " " + JTable_PersonRelations.getRowHeight()
							+ " " + JTable_PersonRelations.getRowMargin() );
				}
				JTable_PersonRelations.getSelectionModel().setSelectionInterval(row, row);
			}
		} else if (source == this.JScrollPane_PersonRelations) {
			/* clicked outside the rows: unselect all rows */
			JTable_PersonRelations.clearSelection();
			
		}
		
		if (e.isPopupTrigger()) {
			handle_popup_trigger(e);
		}
		
	}
    


	public void mouseReleased(java.awt.event.MouseEvent e) {
		if (e.isPopupTrigger()) {
			handle_popup_trigger(e);
		}
	}



	public void mouseEntered(java.awt.event.MouseEvent e) {
	}



	public void mouseExited(java.awt.event.MouseEvent e) {
	}
	
	
	
	private void handle_popup_trigger(java.awt.event.MouseEvent e) {
		Object source = e.getSource();
		
		if (source == this.JTable_PersonRelations 
				|| source == this.JScrollPane_PersonRelations) {
			ArrayList<Personable> persons;
			
			persons = pp_handler.get_selected_personables();
			if (!JScrollPane_PersonRelations.isEnabled()
					|| persons == null || persons.size() <= 0) {
				return;
			}
			
			if (JTable_PersonRelations.getSelectedRowCount() > 0) {
				this.MenuItem_DeleteRelations.setEnabled(true);
				this.MenuItem_CopyRelations.setEnabled(true);
			} else {
				this.MenuItem_DeleteRelations.setEnabled(false);
				this.MenuItem_CopyRelations.setEnabled(false);
			}

			if (this.relations_to_copy.size() > 0) {
				this.MenuItem_PasteRelations.setEnabled(true);
			} else {
				this.MenuItem_PasteRelations.setEnabled(false);
			}

			PopupMenu_PersonRelations.show(e.getComponent(), e.getX(), e.getY());
		}
	}
	
	public void setTableEnabled(boolean b) {
		this.JTable_PersonRelations.setEnabled(b);
	}

	public void setScrollPaneEnabled(boolean b) {
		this.JScrollPane_PersonRelations.setEnabled(b);
	}


	public void tableRequestFocus() {
		this.JTable_PersonRelations.requestFocus();
	}
	
	public ArrayList get_permissions() {
		return ((PersonRelations_TableModel) this.JTable_PersonRelations.getModel()).get_permissions();
	}
	
	
	
	/**
	 * get the actually designated person whose relations are viewed
	 *
	 * @return	I_Person
	 */
	public I_Person get_relations_person() {
		return relations_person;
	}

	

	/**
	 * set an actual designated person whose lockables permissions are viewed
	 * 
	 * @param	p		I_Person the relations person  
	 */
	public void set_relations_person(I_Person p) {
		this.relations_person = p;
	}



	/**
	 * set an actual designated group whose lockables permissions for a person are viewed
	 * 
	 * @param	g		I_PersonGroup,
	 * 					the designated group, from which the regarded relations person  
	 * 					has been selected   
	 */
	public void set_relations_persongroup(I_PersonGroup g) {
		this.relations_persongroup = g;
	}



	/**
	 * have the relations been modified
	 */
	public boolean have_changes() {
		if (new_relations.size() > 0
				|| relations_to_delete.size() > 0
				|| relations_data_modified.size() > 0) {
			return true;
		}
		return false;
	}



	/**
	 * start a swingworker for the changes <br>
	 * make permanent the new, deleted or modified relations between the designated relations_person and
	 * the lockables <br>
	 * 
	 * @throws SECCORityException 
	 */
	public void handle_relation_changes() throws SECCORityException {
	
		this.relation_changes_worker = new SwingWorkerForHandleRelationChanges(
							this.new_relations,
							this.relations_to_delete,
							this.relations_data_modified,
							my_control,
							new PersonableIndex(relations_person.get_ID(), PersonableType.getInstance((byte) 1)));
        ProgressViewer viewer = new ProgressViewer();
        viewer.get(pp_handler.get_parent(), 
        		rbt.getString("changes_will_be_make_permanent"),
        		relation_changes_worker,
        		false,
        		false);
		
	}



	/**
	 * drop all changes of person's relations 
	 */
	public void drop_relations_changes() {
		/* forget the previous listed changed or added permissions */
		this.new_relations.clear();
		this.relations_to_delete.clear();
		this.relations_data_modified.clear();
	
	}



	/**
	 * display all relations from specified person
	 * @throws SECCORityException 
	 */
	public void view_person_relations() throws SECCORityException {
		this.JTable_PersonRelations.clearSelection();
		/* stop the edition in progress */
		this.JTable_PersonRelations.editingCanceled(new ChangeEvent(this));
		
		/* initialise the relations_table_model */
		ArrayList week_profiles, lockday_profiles;
		
		week_profiles = my_control.get_list_of_weekprofiles();
		
		/* add a common weekprofile */
		week_profiles
				.add(0,
						new WeekProfile(
								0,
								"<"
										+ rbt
												.getString("always_permission.text")
										+ ">"));
		
		lockday_profiles = my_control
				.get_list_of_lockdayprofiles();
		/* add a common lockday profile */
		lockday_profiles
		.add(
				0,
				new LockDaysProfile(
						0,
						"<" + rbt.getString("always_permission.text")
								+ ">"));
	
		((PersonRelations_TableModel) this.JTable_PersonRelations.getModel()).init(
				my_control.get_personable_lockables_permissions(new PersonableIndex(
						this.relations_person.get_ID(),
						PersonableType.getInstance((byte) 1))),
				week_profiles,
				lockday_profiles);
		
		MediumTypable mt = relations_person
		.get_medium_type();
		/* medium types 4, 5, 6, 1 and 0 are not permanentable */
		boolean permanentable = (mt.get() != 4
				&& mt.get() != 5
				&& mt.get() != 6
				&& mt.get() != 1
				&& mt.get() != 0);
			
		((PersonRelations_ColumnModel)this.JTable_PersonRelations
				.getColumnModel()).init(
						permanentable, 
						week_profiles, 
						lockday_profiles);
	
		((javax.swing.table.AbstractTableModel)this.JTable_PersonRelations.getModel()).fireTableDataChanged();
	
		JLabel_PersonName.setText(relations_person.get_name() + ", " + 
				relations_person.get_vorname());
		if (relations_person.medium_is_deactivated()) {
			JLabel_PersonName.setIcon(Persons_TreeCellRenderer
					.get_personDisabledIcon());
		} else if (relations_person.get_medium_type().get() != 1) {
			JLabel_PersonName.setIcon(Persons_TreeCellRenderer
					.get_person_have_medium_Icon());
		} else {
			JLabel_PersonName.setIcon(Persons_TreeCellRenderer.get_personIcon());
		}
		
		relations_persongroup = my_control.get_group(relations_person.get_ID());
	
	}



	/**
	 * remove the permissions with the given LockableIndex from the new, modified
	 * and to delete relations and from the relations to copy
	 */
	public void lockable_deleted(LockableIndex li) {
		
		/* delete lockable relations, which are new, modified or to delete, 
		 * but not yet stored
		 */
		_delete_lockable(li, this.new_relations);
		
		_delete_lockable(li, this.relations_data_modified);
		
		_delete_lockable(li, relations_to_delete);

		
		/* delete from relations_to_copy */
		LockableIndex ind = null;
		Enumeration<LockableIndex>keys = this.relations_to_copy.keys();
		while (keys.hasMoreElements()) {
			ind = keys.nextElement();
			if (ind.equals(li)) {
				relations_to_copy.remove(ind);
				break;
			}
		}	
	
	}



	private void _delete_lockable(LockableIndex li, ArrayList<I_Personable_Lockable_Permission> permissions) {
		Iterator<I_Personable_Lockable_Permission> it = permissions.iterator();
		I_Personable_Lockable_Permission p = null;
		
		/* remove the first permission with the given lockable index */
		while (it.hasNext()) {
			p = it.next();
			if (p.get_index().equals(li)){
				permissions.remove(p);
				break;
			}
		}
		
	}



	public void set_copy_icon(ImageIcon ii) {
		this.JButton_Copy.setIcon(ii);
	}



	public void set_paste_icon(ImageIcon ii) {
		this.JButton_Paste.setIcon(ii);
	}



	public void set_delete_icon(ImageIcon ii) { 
		this.JButton_Delete.setIcon(ii);
	}

	public void valueChanged(ListSelectionEvent e) {
		if (!this.relations_to_copy.isEmpty()) {
			this.JButton_Paste.setEnabled(true);
		} else {
			this.JButton_Paste.setEnabled(false);
		}
		if (this.JTable_PersonRelations.getRowCount() > 0
				&& !this.JTable_PersonRelations.getSelectionModel().isSelectionEmpty()) {
			this.JButton_Copy.setEnabled(true);
			this.JButton_Delete.setEnabled(true);
		} else {
			this.JButton_Copy.setEnabled(false);
			this.JButton_Delete.setEnabled(false);
		}
	}

	
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is
	 * always regenerated by the Form Editor.
	 */
private void initComponents()//GEN-BEGIN:initComponents
{
    PopupMenu_PersonRelations = new javax.swing.JPopupMenu();
    MenuItem_CopyRelations = new javax.swing.JMenuItem();
    MenuItem_PasteRelations = new javax.swing.JMenuItem();
    jSeparator11 = new javax.swing.JSeparator();
    MenuItem_DeleteRelations = new javax.swing.JMenuItem();
    JPanel_SelectedPerson = new javax.swing.JPanel();
    JLabel_Person = new javax.swing.JLabel();
    JLabel_PersonName = new javax.swing.JLabel();
    
    Font f = JLabel_PersonName.getFont();
    JLabel_PersonName.setFont(f.deriveFont(f.PLAIN));
    Dimension d = JLabel_PersonName.getMinimumSize();
    JLabel_PersonName.setMinimumSize(new Dimension(d.width, 27));
    d = JLabel_PersonName.getPreferredSize();
    JLabel_PersonName.setPreferredSize(new Dimension(d.width, 27));
    
    JButton_Copy = new javax.swing.JButton();
    JButton_Paste = new javax.swing.JButton();
    JButton_Delete = new javax.swing.JButton();
    JScrollPane_PersonRelations = new javax.swing.JScrollPane();
    JTable_PersonRelations = new JTable_Relations(this, pp_handler, my_locale);
    
    MenuItem_CopyRelations.setText(rbt.getString("MenuItem_CopyRelations.text"));
    
    MenuItem_CopyRelations.setActionCommand(mwc.getString("copy_PersonLock_Permissions"));
    
    PopupMenu_PersonRelations.add(MenuItem_CopyRelations);
    
    MenuItem_PasteRelations.setText(rbt.getString("MenuItem_PasteRelations.text"));
    
    MenuItem_PasteRelations.setActionCommand(mwc.getString("paste_PersonLock_Permissions"));
    
    PopupMenu_PersonRelations.add(MenuItem_PasteRelations);
    
    PopupMenu_PersonRelations.add(jSeparator11);
    
    MenuItem_DeleteRelations.setText(rbt.getString("MenuItem_DeleteRelations.text"));
    
    MenuItem_DeleteRelations.setActionCommand(mwc.getString("delete_PersonLock_Permissions"));
    
    PopupMenu_PersonRelations.add(MenuItem_DeleteRelations);
    
    setLayout(new java.awt.GridBagLayout());
    
    JPanel_SelectedPerson.setLayout(new java.awt.GridBagLayout());
    
    JPanel_SelectedPerson.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)));
    JLabel_Person.setFont(new java.awt.Font("MS Sans Serif", 1, 14));
    JLabel_Person.setForeground(new java.awt.Color(102, 102, 102));
    JLabel_Person.setText(rbt.getString("JLabel_Person.text") + ":");
    
    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 2);
    JPanel_SelectedPerson.add(JLabel_Person, gridBagConstraints);
    
    JLabel_PersonName.setBackground(new java.awt.Color(255, 255, 255));
    JLabel_PersonName.setFont(new java.awt.Font("MS Sans Serif", 1, 11));
    JLabel_PersonName.setText(" ");
    JLabel_PersonName.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createLineBorder(javax.swing.UIManager.getDefaults().getColor("Panel.background"), 3), javax.swing.BorderFactory.createLineBorder(javax.swing.UIManager.getDefaults().getColor("TextField.shadow"))));
    JLabel_PersonName.setOpaque(true);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 100.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 1);
    JPanel_SelectedPerson.add(JLabel_PersonName, gridBagConstraints);
    
    JButton_Copy.setToolTipText(rbt.getString("JButton_Copy.tool_tip_text"));
    
    JButton_Copy.setActionCommand(mwc.getString("copy_PersonLock_Permissions"));
    
    JPanel_SelectedPerson.add(JButton_Copy, new java.awt.GridBagConstraints());
    
    JButton_Paste.setToolTipText(rbt.getString("JButton_Paste.tool_tip_text"));

    JButton_Paste.setActionCommand(mwc.getString("paste_PersonLock_Permissions"));
    
    JPanel_SelectedPerson.add(JButton_Paste, new java.awt.GridBagConstraints());
    
    JButton_Delete.setToolTipText(rbt.getString("JButton_Delete.tool_tip_text"));
    
    JButton_Delete.setActionCommand(mwc.getString("delete_PersonLock_Permissions"));
    
    JPanel_SelectedPerson.add(JButton_Delete, new java.awt.GridBagConstraints());
    
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 4);
    add(JPanel_SelectedPerson, gridBagConstraints);
    
    JScrollPane_PersonRelations.setAutoscrolls(true);
    JScrollPane_PersonRelations.setPreferredSize(new java.awt.Dimension(454, 300));
    JTable_PersonRelations.setModel(new javax.swing.table.DefaultTableModel(
        new Object [][] {
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String [] {
            "Title 1", "Title 2", "Title 3", "Title 4"
        }
    ));
    JTable_PersonRelations.setModel(new PersonRelations_TableModel(pp_handler));
    JTable_PersonRelations.setColumnModel(new PersonRelations_ColumnModel(rbt.getLocale()));
    JTable_PersonRelations.setRowHeight(ROW_HIGH);
    JTable_PersonRelations.getTableHeader().setReorderingAllowed(false);
    JScrollPane_PersonRelations.setViewportView(JTable_PersonRelations);
    
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 300.0;
    gridBagConstraints.weighty = 100.0;
    gridBagConstraints.insets = new java.awt.Insets(2, 4, 2, 4);
    add(JScrollPane_PersonRelations, gridBagConstraints);
    
}//GEN-END:initComponents


   
	private static final MainWindow_Commands mwc = new MainWindow_Commands();
	


     private javax.swing.JButton JButton_Copy;
     private javax.swing.JButton JButton_Delete;
     private javax.swing.JButton JButton_Paste;
     private javax.swing.JLabel JLabel_Person;
     private javax.swing.JLabel JLabel_PersonName;
     private javax.swing.JPanel JPanel_SelectedPerson;
     private javax.swing.JScrollPane JScrollPane_PersonRelations;
     private javax.swing.JTable JTable_PersonRelations;
     private javax.swing.JMenuItem MenuItem_CopyRelations;
     private javax.swing.JMenuItem MenuItem_DeleteRelations;
     private javax.swing.JMenuItem MenuItem_PasteRelations;
     private javax.swing.JPopupMenu PopupMenu_PersonRelations;
     private JSeparator jSeparator11;
     // End of variables declaration//GEN-END:variables
	private SwingWorker relation_changes_worker;
	
	
	   	
}
