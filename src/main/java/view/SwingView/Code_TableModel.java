package view.SwingView;

import interfaces.container.AccessCode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.table.AbstractTableModel;

/**
 * This class implements the <code>TableModel</code> for the 
 * code table.<br>
 * Furthermore it implements the <code>setValueAt()</code> method to
 * set the new codename. It also offers a few methods, that are not
 * implemented by ordinary models; 'get_code_id(..)', 
 * 'get_code(..)' and 'get_code_index(..)'.<br>
 * Its parent is notified after every single change.
 * 
 * @see view.SwingView.CodeWindow
 */
public class Code_TableModel extends AbstractTableModel
{
	/**
	 * Constructs new <code>Code_TableModel</code>
	 * 
	 * @param parent   the window that uses the table model
	 */
	public Code_TableModel(CodeWindow parent)
	{
		this.parent = parent;
	}
	

	public void init(ArrayList cl)
	{ code_list = cl; }

	private static final String[] INVISIBLE_CODES = {"****", "*****", "******"};
	private boolean all_codes_visible = false;

	private HashMap changes = new HashMap();
	
	private CodeWindow parent;		

/***************************************************************************
 * Table Model Interface
*/
	public int getColumnCount()
	{ return 6; }
	
	public int getRowCount()
	{ return code_list.size(); }
   
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		AccessCode c = (AccessCode)code_list.get(rowIndex);
		Integer key = new Integer(c.get_id());
		
		if(columnIndex == 0) return Integer.toString(rowIndex+1);
		if(columnIndex == 1) return c.get_name();
		
    	if(columnIndex == 2)
    	{
    	// code visible?	
    		if(all_codes_visible && c.isVisible()) return c.get_code();				    	  
   	  else return INVISIBLE_CODES[((c.get_code()).length())-4];
		}
    
	//space before owners name is for better viewing
		if(columnIndex == 3)
		return (" " + (c.get_owner() == null ? "" : c.get_owner()));
      
  //if the deactivation status has a pending change, show it,
  //otherwise show the codes own deactivation status
    if(columnIndex == 4)
    {
      // A pending change is a Date for deactivation or null for reactivation, so containsKey, not
      // get, tells whether a change exists.
      if(changes.containsKey(key))
         return new Boolean((changes.get(key)) == null ? false : true); 
      // Codes without an owner show no checkbox value, which also makes the cell read-only in
      // isCellEditable().
      if(c.get_owner() != null) return new Boolean(c.is_deactivated());
      return null;
    }

  //if the deactivation status has a pending change, show its date,
  //otherwise show the codes own deactivation date
    if(columnIndex == 5)
    {
      if(changes.containsKey(key)) return (Date)changes.get(key);
      return c.get_deactivated_date();
    }
     
   	return null;           
  }  
  
  public void setValueAt(Object value, int row, int col)
  {
    if(_DEBUG_) System.out.println(value);
  //set codename
    if(col == 1)		
    {
      // Splitting on spaces trims the name and collapses inner runs, so "  a   b " becomes "a b".
      StringTokenizer st = new StringTokenizer((String)value," ");
      String ret_str = "";
      if (st.hasMoreElements())
      {
      	ret_str += st.nextToken();
      	while (st.hasMoreElements()) ret_str += " " + st.nextToken();
      }     
                              	  	        	  
			AccessCode c = (AccessCode)code_list.get(row);			
				
			if(c.get_name().compareTo(ret_str) != 0)//codename changed
			{	
				// The local name is updated only when the parent returns 0.
				if(parent.change_code_name(row, c.get_id(), ret_str) == 0)
				c.set_name(ret_str);
			}
    }
  //set deactivation status
  	else if(col == 4)
		{
			AccessCode c = (AccessCode)code_list.get(row);
			boolean deactivate = ((Boolean)value).booleanValue();
			
		// are there any changes?
			Integer key = new Integer(c.get_id());
			// Acts when the new state differs from the pending change or the stored state; setting
			// it back to the stored state drops the change and adds none, so two clicks cancel
			// out.
			if((changes.containsKey(key) && ((Date)changes.get(key) != null) != deactivate) ||
				 (c.is_deactivated() != deactivate))
			{
			//remove change in user list if it exists
				if(changes.containsKey(key)) changes.remove(key);
		
			// now we know, that deactivate-value has changed lately
			// so we decide, whether we activate or deactivate

			// if deactivation has been set, save deactivation date for the one who owns this code
				if(deactivate && !c.is_deactivated()) changes.put(key,Calendar.getInstance().getTime());
			// if deactivation should be removed and there is a date
			// set it to 'null'
				else if(!deactivate && c.is_deactivated()) changes.put(key,null);
	
			// tell the parent window, that changes have been made
				fireTableDataChanged();
				// The parent gets this same map, so later edits and reset_changes() also alter
				// what it holds.
				parent.table_datas_changed(changes);
				if(_DEBUG_)
				{
					Iterator it = changes.entrySet().iterator();
					while(it.hasNext())
					{							
						Map.Entry entry = (Map.Entry)it.next();								
						System.out.println( (Integer)entry.getKey() + " --> " +
							 								(Date)entry.getValue() );
					}
				}
			}
		}
  } 
	
	public boolean isCellEditable(int row, int col)
	{ return (col != 1) && ( (col != 4) || (getValueAt(row, col) == null) ) ? false : true; }
	
	public Class getColumnClass(int c)
	{ return (c == 4 ? Boolean.class : (c == 5 ? Date.class : getValueAt(0, c).getClass())); }


/***************************************************************************
 * Code Table Model Interface
*/	
	public void set_code_visible(boolean flag)
	{ all_codes_visible = flag; }	
	
	public void reset_changes()
	{ changes.clear(); }
	
	/**
	 * Drops one pending change without firing a table event or telling the parent.
	 */
	public void drop_changes_for(int row_index)
	{
		AccessCode c = (AccessCode)code_list.get(row_index);
		Integer key = new Integer(c.get_id());
		if(changes.containsKey(key))
		changes.remove(key);
	}

	public int get_code_id(int row_index)
	{ return ((AccessCode)code_list.get(row_index)).get_id(); }

	public AccessCode get_code(int row_index)
	{ return (AccessCode)code_list.get(row_index); }

	public int get_code_index(String name)
	{
		for(int i = 0; i < code_list.size(); i++)
		if((((AccessCode) code_list.get(i)).get_name()).compareTo(name) == 0) return i;
		// Only an exact name match counts; the first one wins.
		return -1;
	}
		
	
	public static boolean _DEBUG_ = false;	
	
	private ArrayList code_list;
	
	public static final String ID = "$Id: Code_TableModel.java 178 2006-10-31 17:27:36Z devuser $";
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ProjectRepo/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/Code_TableModel.java $";
	public static final String REVISION = "$Rev: 178 $";
		
}
