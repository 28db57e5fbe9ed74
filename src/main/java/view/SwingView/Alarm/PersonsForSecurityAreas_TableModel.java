package view.SwingView.Alarm;

import interfaces.MediumTypable;
import interfaces.container.Person;
import interfaces.container.SecurityArea;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

/**
 * Klasse: PersonsForSecurityAreas_TableModel
 * ----------------------------------------
 * Thw class PersonsForSecurityAreas_TableModel is a table model
 * built for the purpose to use this table to show all persons
 * and their relations to the security areas.
 *
 */
public class PersonsForSecurityAreas_TableModel extends AbstractTableModel
   {
        public static final String ID = "$Id: PersonsForSecurityAreas_TableModel.java 277 2012-03-12 15:10:34Z devuser $";
        public static final String HEAD_URL = "$HeadURL: file:///home/devuser/shared/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/examplecorp/SKM/SKM/view/SwingView/Alarm/PersonsForSecurityAreas_TableModel.java $";
        public static final String REVISION = "$Rev: 277 $";

	/** Liste aller vorhandenen Amtsbereiche in dem AlarmLocksTree */
        private ArrayList my_sas_list;
	
        /** Liste aller vorhandenen Personen in dem AlarmLocksTree */
        private ArrayList my_persons_list;
	
        /** Hashtabelle der Amtsbereiche mit ihren Personen:<p>
        * ( &lt;Integer sa_id, ArrayList(Integer person_id)&gt;, &lt;Integer sa_id, ArrayList(Integer person_id)&gt;, ... ) */
        private Hashtable my_sas_w_persons;
	
        /**
         * Liste der sa_ids, eine pro Tabellenzeile<p>
         * Wenn ein 1 zu n - Beziedung zwischen sa_id und person_id besteht, wird die sa_id so oft dupliziert,
         * bis jede person_id eine neue Zeile bekommt
         */
        private ArrayList sa_IDs;
	
        /**
         * Liste der row_nrs, eine pro Tabellenzeile<p>
         * Wenn ein 1 zu n - Beziedung zwischen sa_id und person_id besteht, werden die Werte
         * 0 bis n-1 erzeugt
         */
        private ArrayList row_nrs;
	
	private static ResourceBundle rbt;
	
	/**
         * Konstruktor: PersonsForSecurityAreas_TableModel
         * --------------------------------------------------------------
         * Diese Methode ist der Konstruktor fuer die Klasse 
         * PersonsForSecurityAreas_TableModel.
         * 
         * @param sas_list ArrayList Liste aller vorhandenen Amtsbereiche in dem AlarmLocksTree
         * @param persons_list ArrayList Liste aller vorhandenen Personen in dem AlarmLocksTree
         * @param sas_w_persons Hashtable Hashtabelle der Amtsbereiche mit ihren Personen
         * @param locale Locale Gebietsschema aus dem Programm
         */
	public PersonsForSecurityAreas_TableModel(ArrayList sas_list,
                                                  ArrayList persons_list,
                                                  Hashtable sas_w_persons,
                                                  Locale locale)
	   {
	    super ();
            
            // Zuteilung der ankommenden Werte an die privaten Felder
	    assert sas_list != null;
	    my_sas_list = sas_list;
            
	    assert persons_list != null;
	    my_persons_list = persons_list;
            
	    assert sas_w_persons != null;
	    my_sas_w_persons = sas_w_persons;
            
	    rbt = ResourceBundle.getBundle("view/SwingView/Alarm/PersonsForSecurityAreas_TableModel", locale);
            
	    sa_IDs = new ArrayList();
            row_nrs = new ArrayList();
            
            /*
             * Durch diese "for each SecurityArea"-Schleife werden die privaten Felder sa_IDs und 
             * row_nrs vorbereitet, d.h. damit alles vorbereitet ist fuer eine 1 zu n - Beziehung
             * zwischen den Objekten aus sa_IDs und row_nrs.
             * 
             * Die Hashtabelle (Amtsbereich zu n Personen-Beziehung) wird in
             * Zeilen dargestellt (Amtsbereich zu 1 Person).
             * 
             * Dafuer sorgen die beiden ArrayLists sa_IDs und row_nrs. Wenn eine 1 zu n-Beziehung
             * aufgetaucht, werden die Ids der Amtsbereiche zwar dupliziert, aber die Zeilennummer
             * ist die Nummer der Person in der n-Beziehung.
             */
            for (int i = 0; i < sas_list.size(); i++)
	       {
                SecurityArea area = (SecurityArea) sas_list.get(i);
                Integer sa_id = new Integer(area.get_ID());
		ArrayList persons = (ArrayList) my_sas_w_persons.get(sa_id);
                
		if (persons != null && persons.size() > 0)
                    for (int j = 0; j < persons.size(); j++)
                       {
			sa_IDs.add(sa_id);
			row_nrs.add(new Integer(j));
                       }
		else
		   {
                    // very important: otherwise nr of entries dont fit
		    sa_IDs.add(sa_id);
                    row_nrs.add(new Integer(0));
		   }
	       }
            
            // Datenfelder fuer die binaere Suche vorbereiten
            Collections.sort(my_persons_list, Person.get_personID_comparator());
            Collections.sort(my_sas_list, SecurityArea.getSecurityAreaIDsComparator());
           }

	public Object getValueAt(int rowIndex, int columnIndex)
	   {
	    /**
	     * Die Spalte Mit dem Namen des Amtsbereiches
	     */
	    if (columnIndex == 0)
	       {
		int index = Collections.binarySearch(my_sas_list, (Integer) sa_IDs.get(rowIndex), SecurityArea.getSecurityAreaIDsComparator());
                
		return ((SecurityArea) my_sas_list.get(index)).get_name();
	       }
	    else
	       /**
		*     Zahlenspalte
		*/
		if (columnIndex == 1)
		   {
		    return Integer.toString(((Integer) row_nrs.get(rowIndex)).intValue()+1);
		   }
		else
		   /**
		    *   Spalte mit dem Namen der Person und ihrem Medium
		    */
		   if (columnIndex == 2)
		      {
                       ArrayList persons = (ArrayList) my_sas_w_persons.get((Integer) sa_IDs.get(rowIndex));
                       
                       if (persons != null && persons.size() > 0)
			  {
			   int index = ((Integer) row_nrs.get(rowIndex)).intValue();
                           Integer person_id = (Integer) persons.get(index);
			   Person person = (Person) my_persons_list.get(Collections.binarySearch(my_persons_list, person_id, Person.get_personID_comparator()));
			   MediumTypable medium_type = person.get_medium_type();

			   String medium_name = "";
                           
                           if (medium_type.get() != 1)
			      {
			       medium_name = ": " + person.get_medium().get_name();
			      }

			   return person.get_name() + ", " + person.get_vorname() + " ; " + medium_type.toLocalizedString(rbt.getLocale().getLanguage()) + medium_name;
                          }
                        else
			  {
			   return "<" + rbt.getString("none") + ">";
			  }
		       }
                    else
			if (columnIndex == 3)
			   {
			    ArrayList persons = (ArrayList) my_sas_w_persons.get((Integer) sa_IDs.get(rowIndex));

                            if (persons != null && persons.size() > 0)
			       {
			        int index = ((Integer) row_nrs.get(rowIndex)).intValue();
			        Integer person_id = (Integer) persons.get(index);
			        Person person = (Person) my_persons_list.get(Collections.binarySearch(my_persons_list, person_id, Person.get_personID_comparator()));
                                
				return ((person.medium_is_deactivated()) ? "<" + rbt.getString("deactivated") + ">" : "");
                               }
			     else
			        {
			         return "";
			        }
			   }
	    /**
	     * Kein gueltiger Spaltenindex angegeben
	     */
	    return null;
	   }

	public int getRowCount()
	   {
	    return sa_IDs.size();
	   }

	public int getColumnCount()
	   {
       	    return 4;
	   }

	public String getColumnName(int column)
	   {
            if (column == 0)
		{
    		 return "sa_name";
		}
	    else if (column == 1)
		{
		 return "row_nr";
		}
	    else if (column == 2)
		{
		 return "person_name_and_medium";
		}
            else if (column == 3)
		{
		 return "blocked";
		}
	    return null;
	   }
   }
