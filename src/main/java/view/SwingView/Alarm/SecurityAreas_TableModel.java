/*
 * Shows a list of security areas as a four column table: a 1-based row number, a constant kind
 * label, the name and a check box flag. The handler given to the constructor is asked before every
 * name or flag change. The stored object is only updated when the handler reports success. The
 * model keeps the list it was given rather than a copy, and it looks up rows by id or by name with
 * linear searches.
 */
package view.SwingView.Alarm;

import interfaces.container.SecurityArea;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.table.AbstractTableModel;

/**
 * Dieses TableModel dient der Amtsbereichsliste der Alarmanlagen
 */
public class SecurityAreas_TableModel extends AbstractTableModel
   {
    public static final String ID = "$Id: SecurityAreas_TableModel.java 237 2007-12-17 13:45:02Z otheruser $";
    public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/fileserver.example/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/examplecorp/SKM/SKM/view/SwingView/Alarm/SecurityAreas_TableModel.java $";
    public static final String REVISION = "$Rev: 237 $";
	
    /**
     * Debuggingfeature
     */
    public static boolean _DEBUG_ = false;

    /**
     * Verwaltet die Liste der Amtsbereiche in dem Alarmanlagenbaum
     */
    private ArrayList security_areas;

    /**
     * Handler fuer dieses Tabellenmodell
     */
    private SecurityAreasHandler sa_handler;

    public SecurityAreas_TableModel(ArrayList security_areas, SecurityAreasHandler handler)
       {
        super ();

        // Both arguments are checked before init runs, so a model never exists without a list or a
        // handler.
        if (security_areas == null) throw new IllegalArgumentException("");
        if (handler == null) throw new IllegalArgumentException("");

        sa_handler = handler;
        this.init(security_areas);
       }


    /**
     * Every element is checked before the list is stored, and an empty list is accepted. If a
     * check fails, the previously stored list stays in place. Passing null throws a
     * NullPointerException from the iterator call.
     */
    public void init(ArrayList security_areas)
       {
    	Iterator i = security_areas.iterator();
    	
        // make sure only SecurityArea Objects are in security_areas
        while (i.hasNext())
           {
            if (!(i.next() instanceof SecurityArea)) throw new IllegalArgumentException("security_areas must contain only SecurityArea-Objects");
           }
        this.security_areas = security_areas;
       }

    /**
     * Returns the index of the first area with this id, or -1 when none matches.
     */
    public int getRowNrFor(int security_areas_id /** id_eines Amtsbereiches*/)
       {
        for (int i = 0; i < security_areas.size(); i++)
           {
            if (((SecurityArea) security_areas.get(i)).get_ID() == security_areas_id) return i;
           }
        return -1;
       }

    /**
     * The name is compared with equals, so the match is case sensitive. The first matching row is
     * returned, or -1 when none matches.
     */
    public int getRowNrFor(String name)
       {
        for (int i = 0; i < security_areas.size(); i++)
           {
            if (((SecurityArea) security_areas.get(i)).get_name().equals(name)) return i;
           }
        return -1;
       }

    public int get_security_areas_id(int security_areas_index /** Index des Amtsbereichs in der Amtsbereiche-Liste */)
       {
        // An index at or beyond the list size gives -1. For example, with three areas, index 3
        // returns -1 and index 2 returns the last area's id.
        if (security_areas.size() > 0 && security_areas.size() > security_areas_index)
           {
            return ((SecurityArea) security_areas.get(security_areas_index)).get_ID();
           }
        else
           {
            return -1;
           }
       }

    public Object getValueAt(int rowIndex, int columnIndex)
       {
	if (columnIndex == 0)
	   {
	    // Row numbers start at 1 for display, so row 0 shows "1".
	    return Integer.toString(rowIndex + 1);
	   }
        else
            {
	     if (columnIndex == 1)
		{
		 return "AE";
		}
	     else
                 {
		  if (columnIndex == 2)
		     {
		      return ((SecurityArea) security_areas.get(rowIndex)).get_name();
		     }
                  else
                      {
		       if (columnIndex == 3)
		          {
		           // Any other column index falls through to null.
		           return new Boolean(((SecurityArea) security_areas.get(rowIndex)).have_el_elt());
		          }
		      }
		  }
	     }
        return null;
       }

    public void setValueAt(Object value, int row, int col)
       {
        if (_DEBUG_) System.out.println("setValueAt(" + value + "," + row + "," + col + ")");
        SecurityArea security_area = (SecurityArea) security_areas.get(row);
        boolean data_changed = false;
        if (col == 2)
           {
            // Mehrfache Leerzeichen im neuen Namen zu einem zusammenfassen
            StringTokenizer st = new StringTokenizer ((String) value, " ");
            String new_name = "";
            if (st.hasMoreElements()) new_name = new_name + st.nextToken();
            while (st.hasMoreElements())
               {
                new_name = new_name + " " + st.nextToken();
               }

            // Nothing is sent to the handler when the cleaned name equals the current name.
            if (security_area.get_name().compareTo(new_name) != 0)
               {
                if (sa_handler.rename_security_area(security_area.get_ID(), new_name))
                   {
                    security_area.set_name(new_name);
                   }
               }
           }
        else
            if (col == 3)
               {                    
                boolean have_el_elt = ((Boolean) value).booleanValue();
                
                // The handler is asked only when the flag actually changes, and the local object
                // is updated only if the handler returns true.
                if (security_area.have_el_elt() != have_el_elt)
                   {
                    if (sa_handler.set_have_el_elt(security_area.get_ID(), have_el_elt))
                       {
                        security_area.set_have_el_elt(have_el_elt);
                       }
                   }
               }
       }

    public int getRowCount()
       {
        return security_areas.size();
       }

    public int getColumnCount()
       {
        return 4;
       }


    public Class getColumnClass(int c) {
        // The class is taken from the values in row 0: String for columns 0 to 2 and Boolean for
        // column 3. JTable uses this class to choose the default renderer and editor for a column.
        return getValueAt(0, c).getClass();
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
       {
        // Only the name and the flag column can be edited.
        if (columnIndex != 2 && columnIndex != 3) return false;
        return true;
       }
   }
