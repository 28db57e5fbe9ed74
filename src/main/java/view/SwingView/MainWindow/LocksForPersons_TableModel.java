/*
 * Swing table model listing each person with their locks, one row per lock. The constructor turns
 * the person-to-lock-ID map into parallel person_IDs and row_nrs lists, then sorts the caller's
 * person and lock lists in place by ID, so getValueAt can binary-search them. The first column
 * combines the person's name, first name, localized medium type and, for most types, the medium
 * name. A person without locks gets one row showing a localized "none" placeholder.
 */
package view.SwingView.MainWindow;

import interfaces.MediumTypable;
import interfaces.container.Lock;
import interfaces.container.Person;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

public class LocksForPersons_TableModel extends AbstractTableModel{
  public static final String ID = "$Id: LocksForPersons_TableModel.java 277 2012-03-12 15:10:34Z jdoe $";
  public static final String HEAD_URL = "$HeadURL: file:///home/jdoe/shared/T4-2/jdoe/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/examplecorp/SKM/SKM/view/SwingView/MainWindow/LocksForPersons_TableModel.java $";
  public static final String REVISION = "$Rev: 277 $";

  /**
   * Raw collections: the locks and persons lists are expected to hold Lock and Person objects, and
   * the map to go from Integer person IDs to lists of Integer lock IDs.
   */
  private ArrayList my_locks_list;
  private ArrayList my_persons_list;
  private Hashtable my_persons_w_locks;
  /**
   * person_IDs and row_nrs are parallel, entry k of each describing table row k.
   */
  private ArrayList person_IDs;
  private ArrayList row_nrs;

  /**
   * Static and replaced by every constructor call, so all instances share the locale of the most
   * recently built one.
   */
  private static ResourceBundle rbt;

  public LocksForPersons_TableModel(ArrayList locks_list, ArrayList persons_list, Hashtable persons_w_locks, Locale locale){
    assert(locks_list != null);
    assert(persons_list != null);
    assert(persons_w_locks != null);

    my_locks_list = locks_list;
    my_persons_list = persons_list;
    my_persons_w_locks = persons_w_locks;

    rbt = java.util.ResourceBundle.getBundle("view/SwingView/MainWindow/LocksForPersons_TableModel",locale);

    Person person;
    ArrayList locks;

    // zu jeder Person alle dazugehoerigen Locks heraussuchen und zu spaltenweisen Tabelle
    // moeglichst kompakt  in Form von parallelen ArrayLists speichern
    person_IDs = new ArrayList();
    row_nrs = new ArrayList();

    // Rows keep the caller's original person order, since they are built before sorting. For
    // example, person 4 with locks [12, 15, 20] gives rows (4, 0), (4, 1), (4, 2).
    for (int i = 0; i < persons_list.size(); i++)
    {
      person = (Person) persons_list.get(i);
      // The boxed ID is used as the map key, so the map's keys must be Integers for the lookup to
      // match.
      Integer person_id = new Integer(person.get_ID());
      locks = (ArrayList) my_persons_w_locks.get(person_id);
      if (locks != null && locks.size() > 0)
      {
        for (int j = 0; j < locks.size(); j++)
        {
          person_IDs.add(person_id);
          row_nrs.add(new Integer(j));
        }
      }
      else
      {
        person_IDs.add(person_id);
        row_nrs.add(new Integer(0));
      }
    }

    // Listen sortieren, damit die binaere Suche in getValueAt funktioniert
    Collections.sort(my_persons_list, interfaces.container.Person.get_personID_comparator());
    // These sorts must use the same comparators as the binary searches below, or lookups give
    // wrong or negative indexes.
    Collections.sort(my_locks_list, interfaces.container.Lock.get_lockID_comparator());
  }


  public int getRowCount()
  {
    return person_IDs.size();
  }

  public int getColumnCount()
  {
    // person_name, medium type and medium name + row_nr + lock_name
    return 3;
  }

  public Object getValueAt(int rowIndex, int columnIndex)
  {
    if (columnIndex == 0)
    {
      int index = Collections.binarySearch(my_persons_list
          , (Integer) person_IDs.get(rowIndex), Person.get_personID_comparator());
      Person person = (Person) my_persons_list.get(index);
      MediumTypable medium_type = person.get_medium_type();
      String medium_name = "";
      // When the medium type's code is anything other than 1, ": " and the medium's name are
      // appended; for code 1 only the type text is shown.
      if (medium_type.get() != 1)
      {
        medium_name = ": " + person.get_medium().get_name();
      }
      // Produces text of the form "<name>, <first name> ; <localized type>: <medium name>", with
      // the type localized by the bundle's language code.
      return person.get_name() + ", " + person.get_vorname() + " ; " + medium_type.toLocalizedString(rbt.getLocale().getLanguage()) + medium_name;
    }
    else if (columnIndex == 1)
    {
      // The stored zero-based position is shown one-based.
      return Integer.toString(((Integer)row_nrs.get(rowIndex)).intValue() + 1);
    }
    else if (columnIndex == 2)
    {
      // The row number indexes the person's lock ID list, and that ID is binary-searched in the
      // sorted lock list to find the lock name.
      ArrayList locks = (ArrayList) my_persons_w_locks.get((Integer) person_IDs.get(rowIndex));
      if (locks != null && locks.size() > 0)
      {
        int index = ((Integer)row_nrs.get(rowIndex)).intValue();
        Integer lock_id = (Integer) locks.get(index);
        Lock lock = (Lock) my_locks_list.get(Collections.binarySearch(my_locks_list
          , lock_id, Lock.get_lockID_comparator()));
        return lock.get_name();
      }
      else
      {
        // Shown on the single placeholder row of a person without locks.
        return "<" + rbt.getString("none") + ">";
      }
    }
    return null;
  }

  /**
   * Headers are fixed keys and are not localized.
   */
  public String getColumnName(int column)
  {
    if (column == 0)
    {
      return "person_name_and_medium";
    }
    else if (column == 1)
    {
      return "row_nr";
    }
    else if (column == 2)
    {
      return "lock_name";
    }
    return null;
  }

}
