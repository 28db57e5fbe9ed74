/*
 * Swing table model listing each person's permissions, one row per permission, with columns for
 * the lock name, the week and lock-day profile names, and a permanent flag. The constructor
 * flattens the person-to-permission map into parallel person_IDs and row_nrs lists. It then sorts
 * the caller's person, week-profile and lock-day-profile lists in place by ID, so getValueAt can
 * binary-search them. Unlike the lock-ID variant, lock names come straight from each permission
 * object. A person without permissions gets one row with a "none" placeholder and empty profile
 * and permanent cells.
 */
package view.SwingView.MainWindow;

import interfaces.MediumTypable;
import interfaces.container.LockDaysProfile;
import interfaces.container.Person;
import interfaces.container.Personable_Lockable_Permission;
import interfaces.container.WeekProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

public class LocksForPersons_TableModel2 extends AbstractTableModel{
  public static final String ID = "$Id: LocksForPersons_TableModel2.java 277 2012-03-12 15:10:34Z jdoe $";
  public static final String HEAD_URL = "$HeadURL: file:///home/jdoe/shared/T4-2/jdoe/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/examplecorp/SKM/SKM/view/SwingView/MainWindow/LocksForPersons_TableModel2.java $";
  public static final String REVISION = "$Rev: 277 $";

  private ArrayList my_persons_list;
  /**
   * Maps an Integer person ID to a list of Personable_Lockable_Permission objects; a row number
   * indexes into that list.
   */
  private Hashtable my_persons_w_permissions;
  /**
   * Both profile lists are sorted in the constructor and searched by ID in columns 3 and 4, so
   * they must use the comparators applied there.
   */
  private ArrayList my_week_profiles;
  private ArrayList my_lockday_profiles;
  /**
   * person_IDs and row_nrs are parallel, entry k of each describing table row k.
   */
  private ArrayList person_IDs;
  private ArrayList row_nrs;

  /**
   * Static and reloaded by each constructor, so every instance uses the locale passed last.
   */
  private static ResourceBundle rbt;

  public LocksForPersons_TableModel2(ArrayList persons_list, Hashtable persons_w_permissions, ArrayList week_profiles, ArrayList lockday_profiles, Locale locale){
    assert(persons_list != null);
    assert(persons_w_permissions != null);

    my_persons_list = persons_list;
    my_persons_w_permissions = persons_w_permissions;
    my_week_profiles = week_profiles;
    my_lockday_profiles = lockday_profiles;

    rbt = java.util.ResourceBundle.getBundle("view/SwingView/MainWindow/LocksForPersons_TableModel2",locale);

    Person person;
    ArrayList permissions;

    // zu jeder Person alle dazugehoerigen Berechtigungen heraussuchen und zu spaltenweisen Tabelle
    // moeglichst kompakt  in Form von parallelen ArrayLists speichern
    person_IDs = new ArrayList();
    row_nrs = new ArrayList();

    // Rows follow the caller's original person order. For example, person 2 with two permissions
    // and person 5 with none give person_IDs [2, 2, 5] and row_nrs [0, 1, 0].
    for (int i = 0; i < persons_list.size(); i++)
    {
      person = (Person) persons_list.get(i);
      Integer person_id = new Integer(person.get_ID());
      permissions = (ArrayList) my_persons_w_permissions.get(person_id);
      if (permissions != null && permissions.size() > 0)
      {
        for (int j = 0; j < permissions.size(); j++)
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
    Collections.sort(my_week_profiles, WeekProfile.get_ID_comparator());
    // The persons list is searched in column 0, and the two profile lists in columns 3 and 4; all
    // three must be sorted before any cell is read.
    Collections.sort(my_lockday_profiles, LockDaysProfile.get_ID_comparator());
  }


  public int getRowCount()
  {
    return person_IDs.size();
  }

  public int getColumnCount()
  {
    // person_name, medium type and medium name + row_nr + lock_name
    // + 2 TF-IDs + permanent
    return 6;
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
      // A medium type code other than 1 adds ": " and the medium name; code 1 shows the type
      // alone.
      if (medium_type.get() != 1)
      {
        medium_name = ": " + person.get_medium().get_name();
      }
      // A deactivated medium appends the localized "deactivated" marker in angle brackets after
      // the rest of the text.
      return person.get_name() + ", " + person.get_vorname() + " ; " + medium_type.toLocalizedString(rbt.getLocale().getLanguage()) + medium_name + (person.medium_is_deactivated() ? " <" + rbt.getString("deactivated") + ">" : "");
    }
    else if (columnIndex == 1)
    {
      return Integer.toString(((Integer)row_nrs.get(rowIndex)).intValue() + 1);
    }
    else if (columnIndex == 2)
    {
      ArrayList permissions = (ArrayList) my_persons_w_permissions.get((Integer) person_IDs.get(rowIndex));
      if (permissions != null && permissions.size() > 0)
      {
        int index = ((Integer)row_nrs.get(rowIndex)).intValue();
        // The permission is taken by position from the person's own list, so no lock list lookup
        // is needed for the name.
        Personable_Lockable_Permission permission = (Personable_Lockable_Permission) permissions.get(index);
        return permission.get_lockable_name();
      }
      else
      {
        return "<" + rbt.getString("none") + ">";
      }
    }
    else if (columnIndex == 3)
    {
      ArrayList permissions = (ArrayList) my_persons_w_permissions.get((Integer) person_IDs.get(rowIndex));
      if (permissions != null && permissions.size() > 0)
      {
        int index = ((Integer)row_nrs.get(rowIndex)).intValue();
        Personable_Lockable_Permission permission = (Personable_Lockable_Permission) permissions.get(index);
        // Profiles are shown only for permissions with time functions; otherwise, or when the
        // profile ID is not found (negative search result), the cell is empty.
        if (permission.have_timeFunctions())
        {

            index = Collections.binarySearch(my_week_profiles, new Integer(permission.get_week_profile_id()), WeekProfile.get_ID_comparator());
            if (index > -1)
            {
              return ((WeekProfile) my_week_profiles.get(index)).get_name();
            }
        }
        return "";
      }
      else
      {
        return "";
      }
    }
    else if (columnIndex == 4)
    {
      ArrayList permissions = (ArrayList) my_persons_w_permissions.get((Integer) person_IDs.get(rowIndex));
      if (permissions != null && permissions.size() > 0)
      {
        int index = ((Integer)row_nrs.get(rowIndex)).intValue();
        Personable_Lockable_Permission permission = (Personable_Lockable_Permission) permissions.get(index);
        if (permission.have_timeFunctions())
        {

            // Same lookup as column 3, but against the lock-day profiles using the permission's
            // lock-day profile ID.
            index = Collections.binarySearch(my_lockday_profiles, new Integer(permission.get_lockdays_profile_id()), LockDaysProfile.get_ID_comparator());
            if (index > -1)
            {
              return ((LockDaysProfile) my_lockday_profiles.get(index)).get_name();
            }
        }
        return "";
      }
      else
      {
        return "";
      }
    }
    else if (columnIndex == 5)
    {
      ArrayList permissions = (ArrayList) my_persons_w_permissions.get((Integer) person_IDs.get(rowIndex));
      if (permissions != null && permissions.size() > 0)
      {
        int index = ((Integer)row_nrs.get(rowIndex)).intValue();
        Personable_Lockable_Permission permission = (Personable_Lockable_Permission) permissions.get(index);
        // The yes or no text appears only for permissions where permanence applies; for the others
        // the cell stays empty.
        if (permission.is_permanentable())
        {
          if (permission.is_permanennt())
          {
            return rbt.getString("yes");
          }
          else
          {
            return rbt.getString("no");
          }
        }
        return "";
      }
      else
      {
        return "";
      }
    }


    // Column indexes outside 0 to 5 yield null.
    return null;
  }

  /**
   * Headers are fixed keys and are not translated.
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
    else if (column == 3)
    {
      return "week_profile";
    }
    else if (column == 4)
    {
      return "lockday_profile";
    }
    else if (column == 5)
    {
      return "permanent";
    }
    return null;
  }

}
