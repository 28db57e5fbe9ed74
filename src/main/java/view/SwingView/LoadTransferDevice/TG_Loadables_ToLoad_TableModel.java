/*
 * Backs a two-column Swing table of TG_Loadable items: column 0 shows a row number and column 1
 * the item's name, with "AE:" in front when the item is a SecurityArea. Items are added in batches
 * through insert_loadables, which notifies the table. get_loadable, remove_loadable and clear work
 * on the list itself, while get_loadables returns a copy.
 */
package view.SwingView.LoadTransferDevice;

import interfaces.TG_Loadable;
import interfaces.container.SecurityArea;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TG_Loadables_ToLoad_TableModel extends AbstractTableModel
{
	public static final String ID = "$Id: TG_Loadables_ToLoad_TableModel.java 245 2008-04-01 18:20:46Z otheruser $";
	public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/hauptserver/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/LoadTransferDevice/TG_Loadables_ToLoad_TableModel.java $";
	public static final String REVISION = "$Rev: 245 $";
		
	/**
	 * Protected so the print model can take over this same list instance.
	 */
	protected ArrayList loadables = new ArrayList();
	
	public Object getValueAt(int row, int col)
	{
		if (col == 0)
			return Integer.toString(row + 1);
		if (col == 1)
		{
			TG_Loadable tl = (TG_Loadable)loadables.get(row);
			if (tl instanceof SecurityArea)
				return "AE:" + tl.get_name();
			return tl.get_name();
		}
		
				
		return ""; // we dont have other columns
	}
	
	public int getRowCount()
	{
		return loadables.size();
	}
	
	public int getColumnCount()
	{
		return 2;
	}
    
    
    public void insert_loadables(TG_Loadable[] loadables)
    {
		for (int i = 0; i < loadables.length; i++)
			this.loadables.add(loadables[i]);

		// Listeners get one full data-changed event after the whole batch has been added.
		fireTableDataChanged();
    }
    
    // returns clone!!!
    public ArrayList get_loadables()
    {
    	// ArrayList.clone copies the list but not the items, so callers can change the copy
    	// without touching the table, but they share the TG_Loadable objects.
    	return (ArrayList)loadables.clone();
    }
    
    public TG_Loadable get_loadable(int index)
    {
    	assert index < this.loadables.size() && index > -1;
    	
    	return (TG_Loadable) this.loadables.get(index);
    }

    public void remove_loadable(int index)
    {
    	assert index < this.loadables.size() && index > -1;
    	
    	this.loadables.remove(index);    	
    }
    
    public void clear()
    {
		loadables.clear();    	
    }

}
