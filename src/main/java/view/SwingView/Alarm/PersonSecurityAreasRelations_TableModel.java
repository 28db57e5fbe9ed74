package view.SwingView.Alarm;

import interfaces.container.PersonSecurityArea_Relation;
import interfaces.container.SecurityArea;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

/**
 * Tabellenmodell fuer die Zusammenfassung der Rechte einer selektierten Person
 * an den einzelne Amtsbereichen
 */

public class PersonSecurityAreasRelations_TableModel extends AbstractTableModel
   {
    public static final String ID = "$Id: PersonSecurityAreasRelations_TableModel.java 178 2006-10-31 17:27:36Z devuser $";
    public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ExampleCorp/trunk/NBP/SKM/src/de/examplecorp/SKM/SKM/view/SwingView/Alarm/PersonSecurityAreasRelations_TableModel.java $";
    public static final String REVISION = "$Rev: 178 $";
    public static boolean _DEBUG_ = false;

    /**
     * Referenz auf das JPanel_PersonSecurityAreasRelations, das dieses Tabellenmodell beherbergt
     */
    private JPanel_PersonSecurityAreasRelations parent;

    // Datenliste mit den Zugriffsrechten der aktuell ausgewaehlten Person
    private ArrayList my_relations;

    /**
     * Liste mit den bekannten Amtsbereichen, sortiert nach ihren IDs.
     * Sie dient zum Nachschlagen der Amtsbereichsnamen
     */
    private ArrayList security_areas;

    // Flag, ob ein Amtsbereich-Medium vorhanden ist; nur dann ist die Rechte-Spalte editierbar.
    private boolean AE_medium;

    public PersonSecurityAreasRelations_TableModel(JPanel_PersonSecurityAreasRelations p)
       {
        super ();
        if (p == null) throw new IllegalArgumentException("parent == null");
        parent = p;
        my_relations = new ArrayList();
        security_areas = new ArrayList();
        AE_medium = false;
       }

    public void set_security_areas_list(ArrayList security_areas_list /** Liste der Amtsbereiche */)
       {
        if (security_areas_list == null)
           {
            security_areas = new ArrayList();
           }
        else
           {
            // Pruefung der Objekttypen in security_areas_list
            for (int i = 0; i < security_areas_list.size(); i++)
               {
                if (!(security_areas_list.get(i) instanceof SecurityArea))
                   {
                    security_areas = new ArrayList();
                    throw new IllegalArgumentException("security_areas_list must contain only instances of SecurityArea");
                   }
               }
            security_areas = (ArrayList) security_areas_list.clone();
            Collections.sort(security_areas,
                             SecurityArea.getSecurityAreaIDsComparator());
           }
       }

    /**
     *                                      Diese Methode laed die uebergebene Relations-Liste in dieses Tabellenmodell.
     *                                      rel: ArrayList
     *                                      AE_medium: boolean
     */
    public void init(ArrayList rel, boolean AE_medium)
       {
        // Pruefeb, ob Amtsbereich-Medium vorhanden ist.
        this.AE_medium = AE_medium;

        // Pruefen ob rel != null
        if(rel == null)
           {
            this.my_relations = new ArrayList();
           }


        else
           {
            // Pruefen der Datenart in rel
            for (int i = 0; i < rel.size(); i++)
               {
                if (!(rel.get(i) instanceof PersonSecurityArea_Relation))
                    throw new IllegalArgumentException("relations must contain instances of PersonSecurityArea_Relation only");
               }
            this.my_relations = rel;
           }

       }

    public Object getValueAt(int rowIndex, int columnIndex)
       {
      if (rowIndex >= 0 && rowIndex < my_relations.size() && columnIndex >= 0 && columnIndex <= 2)
          {
	      if (columnIndex == 0)
		  {
                   return Integer.toString(rowIndex + 1);
		  }
	      else
		  {
                   PersonSecurityArea_Relation relation = (PersonSecurityArea_Relation) my_relations.get(rowIndex);
                   if (columnIndex == 1)
		      {
                       // binaere Suche nach dem Amtsbereich der Relation, statt die komplette
                       // ArrayList durchzuhecheln
                       int index = Collections.binarySearch(security_areas,
                                                            new Integer(relation.get_security_areas_id()),
                                                            SecurityArea.getSecurityAreaIDsComparator());

		       if (index > -1) return ("AE: " + ((SecurityArea) security_areas.get(index)).get_name());
		       else return (null);
		      }
                   else
		       if (columnIndex == 2)
			  {
                           return (relation.get_kind_of_rights().get("DE"));
		          }
                   return (null);
		  }
          }
      return null;
       }

    public void setValueAt(Object value, int row, int col)
       {
        if (_DEBUG_) System.out.println("setValueAt(" + value + "," + row + "," + col + ")");
        PersonSecurityArea_Relation relation = (PersonSecurityArea_Relation) my_relations.get(row);
        if (col == 2)
           {
            String new_kind_of_rights = (String) value;
            if (relation.get_kind_of_rights().get("DE").compareTo(new_kind_of_rights) != 0)
               {
                relation.get_kind_of_rights().set(new_kind_of_rights, "DE");
                parent.relations_data_changed(relation);
               }
           }
       }

    public int getRowCount()
       {
        return my_relations.size();
       }

    public int getColumnCount()
       {
        return 3;
       }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
      if (columnIndex == 2 && AE_medium)
         {
          return true;
         }
      return false;
    }

    public int get_row_nr(int security_areas_id /** ID des Amtsbereiches */)
       {
       for (int i = 0; i < my_relations.size(); i++)
          {
           if (((PersonSecurityArea_Relation) my_relations.get(i)).get_security_areas_id() == security_areas_id) return i;
          }
       return -1;
       }

/** Diese Methode fuegt ein relation-Element in die Liste mit den Mitarbeiterrechten an ihrem AE ein */
    public void add_relation(PersonSecurityArea_Relation relation)
       {
        if (relation != null)
           {
            my_relations.add(relation);
           }
       }

    public void remove_relation(int index)
       {
        if (index > -1 && index < my_relations.size())
           {
            my_relations.remove(index);
           }
       }

/** Diese Methode liefert eine Kopie der Liste my_relations zurueck */
    public ArrayList get_relations()
       {
        ArrayList r = new ArrayList();
        if (my_relations.size() > 0)
           {
            Iterator i = my_relations.iterator();
            while (i.hasNext()) r.add(i.next());
            return r;
           }
        else
           {
            return r;
           }
       }

    public PersonSecurityArea_Relation get_relation(int index)
    {
        return (PersonSecurityArea_Relation) my_relations.get(index);
    }

/** Diese Methode liefert Auskunft, ob das PersonSecurityArea_Relation-Objekt, das in der i.ten Zeile steht, nutzbar ist */
    public boolean relation_is_usable(int row /** Zeilennummer*/)
       {
        return ((PersonSecurityArea_Relation) my_relations.get(row)).is_usable();
       }

   }
