package view.SwingView;

import interfaces.container.AccessKey;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.table.AbstractTableModel;

/**
 * model for the keys-list
 */
public class Keys_TableModel extends AbstractTableModel
{
	public static final String ID = "$Id: Keys_TableModel.java 237 2007-12-17 13:45:02Z devuser2 $";
	public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/fileserver/devuser1/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/Keys_TableModel.java $";
	public static final String REVISION = "$Rev: 237 $";
	public static boolean _DEBUG_ = false;
  /**
   * an ArrayList with access key objects
   */
  private ArrayList keys_list;
  /**
   * contains all modified rows (deactivated_date)
   * since the last update
   */
  private HashMap changes;
  
  /**
   * Reference to the parent who creates this model
   */
  private KeysWindow parent;
  
  /**
   * Creates an Instances for this Class.
   * 
   * @param parent, reference to the parent, e.g. KeysWindow
   * @param keys_list	an ArrayList with access key objects
   * 
   */
  public Keys_TableModel(KeysWindow parent, ArrayList keys_list)
  {
	assert parent != null;
	assert keys_list != null;
	
    // Key id to pending deactivation date; a null value means pending reactivation, no entry means
    // no pending change.
    changes = new HashMap();
    this.parent = parent;
    this.keys_list = keys_list;
  }
  /**
   * init the data model
   * 
   * @param keys_list	an ArrayList with access key objects
   */
  public void init(ArrayList keys_list) 
  {
	assert keys_list != null;
    // Neither clears changes nor fires a table event; the caller does both.
    this.keys_list = keys_list;
  }
  
  /**
   * liefert die Anzahl der Spalten
   * @return	Anzahl der Spalten
   */
  public int getColumnCount()
  {
    return 5;
  }
  /**
   * liefert die Anzahl der Zeilen
   * @return	Anzahl der Zeilen
   */
  public int getRowCount()
  {
    return keys_list.size();
  }
  /**
   * liefert das Objekt
   * in gewuenschten Spalt und Zeile
   * @return	das gesuchte Objekt
   */
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    AccessKey k = (AccessKey)keys_list.get(rowIndex);
    Integer index = new Integer(k.get_id());
    if (columnIndex == 0)
    {
      // Row position counted from 1, not the key id.
      return Integer.toString(rowIndex+1);
    }
    else if (columnIndex == 1)
    {
      return k.get_name();
    }
    else if (columnIndex == 2)
    {
      // A key without owner shows a single space.
      return " "+((k.get_owner()==null)?"":k.get_owner());
    }
    else if (columnIndex == 3)
    {
      // A pending change overrides the stored state.
      if (changes.containsKey(index))
      {
        return new Boolean(changes.get(index) != null);
      }
      else if(k.get_owner()!=null)
      {
        return new Boolean(k.is_deactivated());
      }
      // Null here also makes the cell not editable.
      return null;
    }
    else if (columnIndex == 4)
    {
      if (changes.containsKey(index))
      {
        return (Date)changes.get(index);
      }
      return k.get_deactivated_date();
    }
    return null;
  }
  /**
   * schreibt eingegebene Daten
   * 
   */
  public void setValueAt(Object value, int row, int col)
  {
  if(_DEBUG_) System.out.println(value);
    if (col == 1)
    {
      // Collapses runs of spaces and trims the ends: "  a   b " becomes "a b". Only spaces are
      // separators.
      StringTokenizer st = new StringTokenizer((String)value, " ");
      String ret_str = "";
      if (st.hasMoreElements())
      {
        ret_str += st.nextToken();
      }
      while (st.hasMoreElements())
      {
        ret_str += " "+st.nextToken();
      }
      AccessKey k = (AccessKey)keys_list.get(row);
      if (k.get_name().compareTo(ret_str) != 0)
      {
        // The local name changes only when the parent returns 0.
        if (parent.change_key_name(row, k.get_id(), ret_str) == 0)
        {
          k.set_name(ret_str);
        }
      }
      return;
    }
    if (col == 3)
    {
      AccessKey k = (AccessKey)keys_list.get(row);
      boolean deactivate = ((Boolean)value).booleanValue();
      Integer index = new Integer(k.get_id());      
      // Goes on only if the value differs from the pending change or from the stored state;
      // otherwise nothing is fired.
      if (!(changes.containsKey(index) && ((Date)changes.get(index) != null) != deactivate
          || k.is_deactivated() != deactivate)) return;
      // Removing first means that switching back to the stored state cancels the change.
      if (changes.containsKey(index))
          changes.remove(index);
      if (deactivate && !k.is_deactivated())
      {
        // The current time becomes the pending deactivation date.
        changes.put(index, Calendar.getInstance().getTime());
      }
      else if (!deactivate && k.is_deactivated())
      {
        changes.put(index, null);
      }
      fireTableDataChanged();
      // The parent gets this same map object, not a copy.
      parent.table_datas_changed(changes);
    if(_DEBUG_){
      Iterator it = changes.entrySet().iterator();
      while (it.hasNext())
      {
        Map.Entry entry = (Map.Entry)it.next();
        System.out.println(((Integer)entry.getKey())+" --> "+((Date)entry.getValue()));
      }
      }
    }
  }
  /**
   * liefert true wenn die Zelle editierbar war
   * @return	true wenn die Spalte editierbar war
   */
  public boolean isCellEditable(int row, int col)
  {
    // The name is always editable; the checkbox only where column 3 has a value, that is for an
    // owner or a pending change.
    if (col == 1 || (col == 3 && getValueAt(row, col) != null)) return true;
    return false;
  }
  /**
   * liefert die Spaltenklasse
   * @return	Spaltenklasse
   */
  public Class getColumnClass(int c) {
    if (c == 3) return Boolean.class;
    if (c == 4) return Date.class;
    // An empty list gives Object.class; otherwise the class of the row 0 value.
    Object v = keys_list.isEmpty() ? null : getValueAt(0, c);
    return (v == null) ? Object.class : v.getClass();
  }
  /**
   * is call after a data update.
   * The Cache of changes must be resetet.
   */
  public void reset_changes()
  {
    changes.clear();
  }
  /**
   * drop the changes for a row
   * @param row_index row
   */
  public void drop_changes_for(int row_index)
  {
    AccessKey k = (AccessKey)keys_list.get(row_index);
    Integer index = new Integer(k.get_id());      
    if (changes.containsKey(index))
        changes.remove(index);
  }
  /**
   * liefert die ID des Schlussels
   * 
   * @param row_index	Reihenindex
   * @return	die ID
   */
  public int get_key_id(int row_index)
  {
    return ((AccessKey)keys_list.get(row_index)).get_id();
  }
  /**
   * liefert den Schlussel
   * 
   * @param row_index	Reihenindex
   * @return	den Schlussel
   */
  public AccessKey get_key(int row_index)
  {
    return (AccessKey)keys_list.get(row_index);
  }
  /**
   * liefert den Reihenindex des Schlussels
   * 
   * @param name	der Schlussel
   * @return	 der Reihenindex
   */
  public int get_key_index(String name)
  {
    // The first exact match wins; -1 if none.
    for (int i = 0;  i < keys_list.size(); i++)
    {
      if (((AccessKey)keys_list.get(i)).get_name().compareTo(name) == 0)
        return i;
    }
    return -1;
  }

}
