/*
 * Presents a list of permission objects as a four-column table: the lockable, its week profile,
 * its lockday profile and its permanent flag. init swaps in the permission list and the two
 * profile lists, and the profile columns resolve each permission's stored profile id against those
 * lists by linear search. isCellEditable lets a cell be edited only where the row's permission
 * supports that feature. setValueAt writes an edit straight into the permission object and tells
 * the handler only when a value really changed.
 */
package view.SwingView.MainWindow;

import interfaces.I_Personable_Lockable_Permission;
import interfaces.container.LockableIndex;
import interfaces.container.Personable_Lockable_Permission;
import interfaces.container.TimeProfile;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

/**
 * <code>Relations_TableModel</code>: table model for the permissions of a
 * person on lockables, with their weekprofiles, lockdayprofiles and the
 * permanent flag.
 */
public class Relations_TableModel extends AbstractTableModel
{

	/*
	 * Constructor
	 */

	public Relations_TableModel(I_PersonPermissionsHandler ppHandler)
	{
		super();

		assert ppHandler != null;
		pp_handler = ppHandler;

		permissions = new ArrayList();
		week_profiles = new ArrayList();
		lockday_profiles = new ArrayList();
	}

	/**
	 * The lists are kept by reference, not copied, so later changes the caller makes to them show
	 * up in the table; a null permissions list yields zero rows.
	 */
	public void init(ArrayList permissions, ArrayList week_profiles, ArrayList lockday_profiles)
	{

		this.permissions = permissions;
		this.week_profiles = week_profiles;
		this.lockday_profiles = lockday_profiles;
	}

	/*
	 * implement the AbstractTableModel
	 */

	public int getColumnCount()
	{
		return 4;
	}

	public int getRowCount()
	{
		if (permissions != null)
		{
			return permissions.size();
		}
		else
		{
			return 0;
		}
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// A row outside 0..rowCount-1 returns null rather than throwing; getColumnClass relies on
		// this when the table is empty.
		if (rowIndex >= 0 && rowIndex <= getRowCount() - 1)
		{
			Personable_Lockable_Permission p = (Personable_Lockable_Permission) permissions.get(rowIndex);
			if (columnIndex == 0) { return new LockableSimpleView(p.get_lockable_type(), p.get_lockable_name(), p
					.have_timeFunctions(), p.is_EMA_compatible(), p.get_lockable_vds()); }

			else if (columnIndex == 1)
			{
				// A permission without time functions has no profiles, so both profile columns
				// show null for it.
				if (p.have_timeFunctions())
				{
					int id = p.get_week_profile_id();
					int i = 0;
					while (i < week_profiles.size())
					{
						if (((TimeProfile) week_profiles.get(i)).get_id() == id) { return week_profiles.get(i); }
						i++;
					}
					// An id with no matching entry throws instead of showing an empty cell, so the
					// profile lists must hold every id the permissions refer to.
					throw new IllegalArgumentException("requested weekprofile (id=" + id + ") was in weekprofile list not found.");
				}
				else
				{
					return null;
				}
			}

			else if (columnIndex == 2)
			{
				if (p.have_timeFunctions())
				{
					int id = p.get_lockdays_profile_id();
					int i = 0;
					while (i < lockday_profiles.size())
					{
						if (((TimeProfile) lockday_profiles.get(i)).get_id() == id) { return lockday_profiles.get(i); }
						i++;
					}
					throw new IllegalArgumentException("requested lockdayprofile (id=" + id + ") was in lockdayprofile list not found.");
				}
				else
				{
					return null;
				}

			}

			else if (columnIndex == 3) { return new Boolean(p.is_permanennt()); }

			else
				throw new IllegalArgumentException("columnIndex(" + columnIndex + ") < 0 or >" + getColumnCount());
		}
		else
		{
			return null;
		}
	}

	public void setValueAt(Object value, int row, int col)
	{
		if (_DEBUG_)
			System.out.println("setValueAt(" + value + "," + row + "," + col + ")");
		// The value must be a TimeProfile for columns 1 and 2 and a Boolean for column 3, or the
		// cast throws; any other column changes nothing.
		I_Personable_Lockable_Permission p = (I_Personable_Lockable_Permission) permissions.get(row);
		I_Personable_Lockable_Permission roll_back_copy = (I_Personable_Lockable_Permission) p.clone();
		boolean data_changed = false;
		if (col == 1)
		{
			int id = ((TimeProfile) value).get_id();
			if (p.get_week_profile_id() != id)
			{
				p.set_weekprofile_id(id);
				permissions.set(row, p);
				data_changed = true;
			}
		}
		else if (col == 2)
		{
			int id = ((TimeProfile) value).get_id();
			if (p.get_lockdays_profile_id() != id)
			{
				p.set_lockdays_profile_id(id);
				permissions.set(row, p);
				data_changed = true;
			}
		}
		else if (col == 3)
		{
			boolean permanent = ((Boolean) value).booleanValue();
			if (p.is_permanennt() != permanent)
			{
				p.set_permanent(permanent);
				permissions.set(row, p);
				data_changed = true;
			}
		}
		// Re-selecting the same value, for example week profile id 5 when the id is already 5,
		// leaves data_changed false and sends no notification.
		if (data_changed)
			pp_handler.permission_data_changed(p);
	}

	/**
	 * Copies the permanent flag and both profile ids from permission into to_modify_permission,
	 * each only where both permissions support that feature, and returns true if any field was
	 * overwritten.
	 */
	private boolean modify_permission(I_Personable_Lockable_Permission permission, I_Personable_Lockable_Permission to_modify_permission)
	{
		boolean mod = false;
		if (permission.is_permanentable() && to_modify_permission.is_permanentable() && to_modify_permission.is_permanennt() != permission.is_permanennt())
		{
			to_modify_permission.set_permanent(permission.is_permanennt());
			mod = true;
		}
		if (permission.have_timeFunctions() && to_modify_permission.have_timeFunctions())
		{
			if (permission.get_week_profile_id() != to_modify_permission.get_week_profile_id())
			{
				to_modify_permission.set_weekprofile_id(permission.get_week_profile_id());
				mod = true;
			}
			if (permission.get_lockdays_profile_id() != to_modify_permission.get_lockdays_profile_id())
			{
				to_modify_permission.set_lockdays_profile_id(permission.get_lockdays_profile_id());
				mod = true;
			}
		}
		return mod;
	}

	public boolean isCellEditable(int row, int col)
	{
		// Editability matches what getValueAt shows: column 0 is never editable, and the profile
		// columns are editable only for rows with time functions.
		if (col == 1 || col == 2)
		{
			Personable_Lockable_Permission p = (Personable_Lockable_Permission) permissions.get(row);
			if (p.have_timeFunctions())
				return true;
		}
		else if (col == 3)
		{
			Personable_Lockable_Permission p = (Personable_Lockable_Permission) permissions.get(row);
			if (p.is_permanentable())
				return true;
		}
		return false;
	}

	public Class getColumnClass(int c)
	{
		// The class is taken from row 0, so an empty table, or a first row whose cell is null,
		// falls back to the superclass default.
		Object value = getValueAt(0, c);
		return value != null ? value.getClass() : super.getColumnClass(c);
	}

	public ArrayList get_permissions()
	{
		Iterator it;
		// The copy holds the same permission objects: adding to or removing from it leaves the
		// table alone, but changing an element changes the table's row.
		ArrayList copy = new ArrayList();
		if (permissions != null && permissions.size() > 0)
		{
			it = permissions.iterator();
			while (it.hasNext())
			{
				copy.add(it.next());
			}
			return copy;
		}
		else
			return copy;
	}

	public Personable_Lockable_Permission get_permission(int index)
	{
		return ((Personable_Lockable_Permission) permissions.get(index));
	}

	public int get_row_nr(LockableIndex index)
	{
		for (int i = 0; i < permissions.size(); i++)
		{
			Personable_Lockable_Permission p = (Personable_Lockable_Permission) permissions.get(i);
			// A row matches only when both the lockable id and the type string agree; -1 means no
			// row matches.
			if (p.get_lockable_id() == index.get_ID() && p.get_lockable_type().compareTo(index.get_type()) == 0)
				return i;
		}
		return -1;
	}

	public void add_permission(Personable_Lockable_Permission permission)
	{
		permissions.add(permission);
	}

	public void remove_permission(int index)
	{
		permissions.remove(index);
	}

	/* private vars */
	private ArrayList permissions;
	private ArrayList week_profiles;
	private ArrayList lockday_profiles;
	/**
	 * Receives each permission that setValueAt has changed.
	 */
	private I_PersonPermissionsHandler pp_handler;

	/*
	 * final static vars
	 */
	public final static String ID = "$Id: Relations_TableModel.java 283 2013-01-16 16:35:33Z devuser $";
	public final static String HEAD_URL = "$HeadURL: file:///home/devuser/shared/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/MainWindow/Relations_TableModel.java $";
	public final static String REVISION = "$Rev: 283 $";

	/*
	 * debug vars
	 */
	public static boolean _DEBUG_ = false;
}
