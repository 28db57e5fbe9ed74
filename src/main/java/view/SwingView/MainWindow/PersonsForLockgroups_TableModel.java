/*
 * Builds a seven-column table of lock-group permissions, with one row per permission of each lock
 * group, or a single placeholder row for a group with none. The constructor lays out the rows as
 * parallel lists of group IDs and per-group indexes. It also sorts the group, person and profile
 * lists by ID and loads localized strings into static fields. getValueAt maps each cell back to a
 * Lock_Persons_Permission through those lists and resolves names by binary search, so the lists
 * must stay sorted by the same comparators.
 */
package view.SwingView.MainWindow;

import interfaces.I_LockGroup;
import interfaces.I_Person;
import interfaces.MediumTypable;
import interfaces.container.LockDaysProfile;
import interfaces.container.LockGroup;
import interfaces.container.Lock_Persons_Permission;
import interfaces.container.Person;
import interfaces.container.WeekProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

/**
 * Table Model that models the relation between persons and LockGroups in
 * LockPermissions_Tab
 *
 * @version $Rev: 255 $
 */
public class PersonsForLockgroups_TableModel extends AbstractTableModel
{
    public static final String ID = "$Id: PersonsForLockgroups_TableModel.java 255 2009-11-10 18:22:30Z root $";
    public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/fileserver2.example/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/example/SKM/SKM/view/SwingView/MainWindow/PersonsForLockgroups_TableModel.java $";
    public static final String REVISION = "$Rev: 255 $";

    /**
     * list of all LockGroups, dependent of rights
     */
    private ArrayList<I_LockGroup> my_lockgroups_list;
    /**
     * list of all Persons, dependent of rights
     */
    private ArrayList<I_Person> my_persons_list;
    /**
     * all LockGroups with Lock_Persons_Permission, including Media
     */
    private Hashtable<Integer, ArrayList<Lock_Persons_Permission>> my_lockgroups_w_permissions;
    /**
     * WeekProfiles, dependent of rights
     */
    private ArrayList<WeekProfile> my_week_profiles;
    /**
     * DayOfWeek-Profiles, dependent of rights
     */
    private ArrayList<LockDaysProfile> my_lockday_profiles;
    /**
     * list of LockGroup-Ids, one per table row
     */
    private ArrayList<Integer> lockgroup_IDs;
    /**
     * row-numbers within each LockGroup, one per table row
     */
    private ArrayList<Integer> row_nrs;

    /**
     * <b>none</b> combined text
     */
    private static String NONE;
    /**
     * Language of Locale, used in MediumType.toLocalizedString(LANGUAGE)...
     */
    private static String LANGUAGE;
    /**
     * yes combined word
     */
    private static String YES;
    /**
     * no combined word
     */
    private static String NO;
    /**
     * my own resource bundle
     */
    private static ResourceBundle rbt;

    /**
     * Creates Table Model for Lockgroup-Person-Relation
     *
     * @param lockgroups_list
     *            list of LockGroups, gets sorted by ID
     * @param persons_list
     *            list of Persons, gets sorted by ID
     * @param lockgroups_w_permissions
     */
    public PersonsForLockgroups_TableModel(
            ArrayList<I_LockGroup> lockgroups_list,
            ArrayList<I_Person> persons_list,
            Hashtable<Integer, ArrayList<Lock_Persons_Permission>> lockgroups_w_permissions,
            ArrayList<WeekProfile> week_profiles, ArrayList<LockDaysProfile> lockday_profiles,
            Locale locale)
    {
        // These checks run only with assertions enabled; the two profile lists are not checked but
        // are sorted below, so they must be non-null as well.
        assert lockgroups_list != null;
        assert persons_list != null;
        assert lockgroups_w_permissions != null;

        // The lists are kept by reference, so the sorting below also reorders the caller's own
        // lists.
        this.my_lockgroups_list = lockgroups_list;
        this.my_persons_list = persons_list;
        this.my_lockgroups_w_permissions = lockgroups_w_permissions;
        this.my_week_profiles = week_profiles;
        this.my_lockday_profiles = lockday_profiles;

        lockgroup_IDs = new ArrayList<Integer>();
        row_nrs = new ArrayList<Integer>();

        // Rows follow the caller's original group order because sorting happens only afterwards;
        // e.g. group 5 with two permissions, then group 7 with none, gives the rows (5,0), (5,1),
        // (7,0).
        for (int i = 0; i < lockgroups_list.size(); i++)
        {
            I_LockGroup lockgroup = lockgroups_list.get(i);
            Integer lockgroup_id = new Integer(lockgroup.get_ID());
            ArrayList permissions = (ArrayList) my_lockgroups_w_permissions.get(lockgroup_id);
            if (permissions != null && permissions.size() > 0)
            {
                for (int j = 0; j < permissions.size(); j++)
                { // create Person rows for that lockgroup
                    lockgroup_IDs.add(lockgroup_id);
                    row_nrs.add(new Integer(j));
                }
            }
            else
            {
                lockgroup_IDs.add(lockgroup_id);
                row_nrs.add(new Integer(0));
            }
        }
        // The binary searches in getValueAt pass these same comparators with an Integer ID key,
        // which is only valid on lists sorted this way.
        Collections.sort(my_lockgroups_list, LockGroup.get_groupID_comparator());
        Collections.sort(my_persons_list, Person.get_personID_comparator());
        Collections.sort(my_week_profiles, WeekProfile.get_ID_comparator());
        Collections.sort(my_lockday_profiles, LockDaysProfile.get_ID_comparator());

        // NONE, LANGUAGE, YES and NO are static, so each construction resets them for every
        // instance of this model.
        ResourceBundle local_rbt = ResourceBundle.getBundle(
                "view/SwingView/MainWindow/PersonsForLocks_TableModel2", locale);
        NONE = "<" + local_rbt.getString("none") + ">";
        LANGUAGE = locale.getLanguage();
        YES = local_rbt.getString("yes");
        NO = local_rbt.getString("no");

        rbt = ResourceBundle.getBundle(
                "view/SwingView/MainWindow/PersonsForLockgroups_TableModel", locale);
    }

    public int getRowCount()
    {
        // This is the sum over all groups of the larger of 1 and the group's permission count, as
        // laid out in the constructor.
        return lockgroup_IDs.size();
    }

    public int getColumnCount()
    {
        return 7; // LockGroupName,Row#,Personen-Name+Medium,WeekProfil,LockDaysProfil,permanent,deaktiviert
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        if (columnIndex == 0)
        { // lockgroup_name
            // Looks up the group by its Integer ID in the list sorted in the constructor.
            int index = Collections.binarySearch(my_lockgroups_list,
                    (Integer) lockgroup_IDs.get(rowIndex), LockGroup.get_groupID_comparator());
            return ((I_LockGroup) my_lockgroups_list.get(index)).get_name();
        }
        else if (columnIndex == 1)
        { // row-nr (so many persons can be made grantments for each lockgroup)
            // Shows the stored zero-based index plus one, so a group's rows read 1, 2, and so on,
            // and an empty group's placeholder row reads 1.
            return Integer.toString(((Integer) row_nrs.get(rowIndex)).intValue() + 1);
        }
        else if (columnIndex == 2)
        { // person_name+medium
            ArrayList<Lock_Persons_Permission> permissions = my_lockgroups_w_permissions
                    .get((Integer) lockgroup_IDs.get(rowIndex));
            // A group without permissions has a single row, which shows the NONE text here and
            // empty strings in columns 3 to 5.
            if (permissions != null && permissions.size() > 0)
            {
                int index = row_nrs.get(rowIndex);
                Lock_Persons_Permission permission = permissions.get(index);
                // Only entries of type 1 are rendered; any other type makes getValueAt throw an
                // UnsupportedOperationException.
                if (permission.get_personable_type() == 1)
                { // Personen
                    I_Person person = my_persons_list.get(Collections.binarySearch(my_persons_list,
                            new Integer(permission.get_personable_id()), Person
                                    .get_personID_comparator()));
                    MediumTypable medium_type = person.get_medium_type();
                    String medium_name = "";
                    // the default medium type carries no own medium name
                    if (medium_type.get() != 1)
                        medium_name = ": " + person.get_medium().get_name();
                    // The result reads surname, first name, a semicolon and the localized medium
                    // type, with ": " and the medium name added for non-default types.
                    return person.get_name() + ", " + person.get_vorname() + " ; "
                            + medium_type.toLocalizedString(LANGUAGE) + medium_name;
                }
                else
                { // Personnengruppe
                    throw new UnsupportedOperationException(
                            "PersonsForLocks_TableModel_2: Personnengruppen werden in dieser Version nicht unterstuetzt.");
                }
            }
            else
            {
                return NONE;
            }
        }
        else if (columnIndex == 3)
        { // week_profile_name
            ArrayList<Lock_Persons_Permission> permissions = my_lockgroups_w_permissions
                    .get((Integer) lockgroup_IDs.get(rowIndex));
            if (permissions != null && permissions.size() > 0)
            {
                int index = row_nrs.get(rowIndex);
                Lock_Persons_Permission permission = permissions.get(index);
                // A profile name shows only for permissions with time functions; an ID missing
                // from the sorted profile list gives an empty string rather than an error.
                if (permission.have_timeFunctions())
                {
                    index = Collections.binarySearch(my_week_profiles, new Integer(permission
                            .get_week_profile_id()), WeekProfile.get_ID_comparator());
                    if (index > -1)
                        return (my_week_profiles.get(index)).get_name();
                    else
                        return "";
                }
                else
                    return "";
            }
            else
            {
                return "";
            }
        }
        else if (columnIndex == 4)
        { // lockday_profile_name
            ArrayList<Lock_Persons_Permission> permissions = my_lockgroups_w_permissions
                    .get((Integer) lockgroup_IDs.get(rowIndex));
            if (permissions != null && permissions.size() > 0)
            {
                int index = row_nrs.get(rowIndex);
                Lock_Persons_Permission permission = permissions.get(index);
                // Follows the same rules as the week profile column, looked up in the lock-day
                // profile list.
                if (permission.have_timeFunctions())
                {
                    index = Collections.binarySearch(my_lockday_profiles, new Integer(permission
                            .get_lockdays_profile_id()), LockDaysProfile.get_ID_comparator());
                    if (index > -1)
                        return (my_lockday_profiles.get(index)).get_name();
                    else
                        return "";
                }
                else
                    return "";
            }
            else
            {
                return "";
            }
        }
        else if (columnIndex == 5)
        { // permanent
            ArrayList<Lock_Persons_Permission> permissions = my_lockgroups_w_permissions
                    .get((Integer) lockgroup_IDs.get(rowIndex));
            if (permissions != null && permissions.size() > 0)
            {
                int index = row_nrs.get(rowIndex);
                Lock_Persons_Permission permission = permissions.get(index);
                // Empty unless the permission can be permanent; in that case YES or NO follows its
                // permanent flag.
                if (permission.is_permanentable())
                {
                    if (permission.is_permanennt())
                        return YES;
                    else
                        return NO;
                }
                else
                    return "";
            }
            else
            {
                return "";
            }
        }
        else if (columnIndex == 6)
        {
            // Shows whether the person's medium is deactivated, using the same person lookup and
            // the same type restriction as column 2.
            ArrayList<Lock_Persons_Permission> permissions = my_lockgroups_w_permissions
                    .get((Integer) lockgroup_IDs.get(rowIndex));
            if (permissions != null && permissions.size() > 0)
            {
                int index = row_nrs.get(rowIndex);
                Lock_Persons_Permission permission = permissions.get(index);
                if (permission.get_personable_type() == 1)
                { // Person
                    I_Person person = my_persons_list.get(Collections.binarySearch(my_persons_list,
                            new Integer(permission.get_personable_id()), Person
                                    .get_personID_comparator()));
                    return (person.medium_is_deactivated()) ? YES : NO;
                }
                else
                { // Personnengruppe
                    throw new UnsupportedOperationException(
                            "PersonsForLocks_TableModel: Personnengruppen werden in dieser Version nicht unterstuetzt.");
                }
            }
            else
            {
                return "";
            }
        }
        else
            return null;
    }

    @Override
    public String getColumnName(int column)
    {
        // Returns fixed internal keys rather than localized headings; any column outside 0 to 6
        // gets null.
        if (column == 0)
            return "lockgroup_name";
        else if (column == 1)
            return "row_nr";
        else if (column == 2)
            return "person_name_and_medium";
        else if (column == 3)
            return "week_profile";
        else if (column == 4)
            return "lockday_profile";
        else if (column == 5)
            return "permanent";
        else if (column == 6)
            return "blocked";
        else
            return null;

    }

}
