/*
 * Table model that lists, for each lock, the persons permitted on it, one row per permission. The
 * constructor flattens the lock-to-permissions table into two parallel lists, lock_IDs and
 * row_nrs, so table row r shows permission row_nrs[r] of lock lock_IDs[r]. It also sorts the lock,
 * person and profile lists by ID. getValueAt then finds each cell's permission and binary-searches
 * the sorted lists for the lock, person, week profile or lockday profile it names. Localized
 * labels are loaded once in the constructor into static fields.
 */
package view.SwingView.MainWindow;

import interfaces.I_Lock;
import interfaces.I_Person;
import interfaces.MediumTypable;
import interfaces.container.Lock;
import interfaces.container.LockDaysProfile;
import interfaces.container.Lock_Persons_Permission;
import interfaces.container.Person;
import interfaces.container.WeekProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

public class PersonsForLocks_TableModel2 extends AbstractTableModel {
    
    public static final String ID = "$Id: PersonsForLocks_TableModel2.java 255 2009-11-10 18:22:30Z root $"; /* $NON-NLS$ */
    public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/T4-2/jdoe/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/example/SKM/SKM/view/SwingView/MainWindow/PersonsForLocks_TableModel2.java $"; /* $NON-NLS$ */
    public static final String REVISION = "$Rev: 255 $"; /* $NON-NLS$ */
    
    /**
     * These lists are held by reference and sorted in place by the constructor. getValueAt
     * binary-searches them, so they must stay sorted by ID with the same comparators for as long
     * as the model is used.
     */
    private ArrayList< I_Lock > my_locks_list;
    private ArrayList< I_Person > my_persons_list;
    private Hashtable< Integer, ArrayList< Lock_Persons_Permission >> my_locks_w_permissions; // < lock_ID, ArrayList(Lock_Persons_Permission)>
    private ArrayList< WeekProfile > my_week_profiles;
    private ArrayList< LockDaysProfile > my_lockday_profiles;
    
    /**
     * Parallel to row_nrs. Entry r holds the lock ID, and row_nrs entry r holds the index into
     * that lock's permission list, for table row r. Their shared size is the row count.
     */
    private ArrayList< Integer > lock_IDs;
    private ArrayList< Integer > row_nrs;
    
    /**
     * Static, so each constructor call overwrites NONE, LANGUAGE, YES and NO for every instance of
     * this model.
     */
    private static String NONE;
    
    private static String LANGUAGE;
    private static String YES;
    private static String NO;
    
    
    /** Creates a new instance of PersonsForLocks_TableModel2 */
    public PersonsForLocks_TableModel2(ArrayList< I_Lock > locks_list,
                                       ArrayList< I_Person > persons_list,
                                       Hashtable< Integer, ArrayList< Lock_Persons_Permission >> locks_w_permissions,
                                       ArrayList< WeekProfile > week_profiles,
                                       ArrayList< LockDaysProfile > lockday_profiles,
                                       Locale locale) {
        
        // Checked only when assertions are enabled. The two profile lists are not asserted, but
        // they are sorted below, so they must be non-null too.
        assert(locks_list != null);
        assert(persons_list != null);
        assert(locks_w_permissions != null);
        
        this.my_locks_list = locks_list;
        this.my_persons_list = persons_list;
        this.my_locks_w_permissions = locks_w_permissions;
        
        
        my_week_profiles = week_profiles;
        my_lockday_profiles = lockday_profiles;
        
        lock_IDs = new ArrayList< Integer >();
        row_nrs = new ArrayList< Integer >();
        
        // one row per permission of a lock, or a single row for a lock without permissions
        for (int i = 0; i < locks_list.size(); ++i) {
            I_Lock lock = locks_list.get(i);
            Integer lock_id = new Integer(lock.get_ID());
            // A missing entry and an empty list are treated alike and give one row. Example: lock
            // 5 with two permissions and lock 7 with none give lock_IDs [5, 5, 7] and row_nrs [0,
            // 1, 0], which is three rows.
            ArrayList permissions = (ArrayList) my_locks_w_permissions.get(lock_id);
            if (permissions == null || permissions.size() <= 0) {
                lock_IDs.add(lock_id);
                row_nrs.add(0);
            } else {
                for (int j = 0; j < permissions.size(); ++j) {
                    lock_IDs.add(lock_id);
                    row_nrs.add(j);
                }
            }
        }
        
        
        // Sorting after the rows are built does not disturb them, because rows store lock IDs, not
        // list positions. The sort is what lets getValueAt use binarySearch with these same
        // comparators. It also reorders the caller's lists, since they are the same objects.
        Collections.sort(my_locks_list, Lock.get_lockID_comparator());
        Collections.sort(my_persons_list, Person.get_personID_comparator());
        Collections.sort(my_week_profiles, WeekProfile.get_ID_comparator());
        Collections.sort(my_lockday_profiles, LockDaysProfile.get_ID_comparator());
        
        
        // NONE wraps the localized text in angle brackets. LANGUAGE is later passed to
        // toLocalizedString for the medium type in column 2.
        final ResourceBundle rbt = ResourceBundle.getBundle("view/SwingView/MainWindow/PersonsForLocks_TableModel2", locale);
        NONE = '<' + rbt.getString("none") + '>';
        
        LANGUAGE = locale.getLanguage();
        
        YES = rbt.getString("yes");
        NO = rbt.getString("no");
    }
    
    
    /**
     * Each column first maps the row through lock_IDs and row_nrs. Columns 2 to 6 then take the
     * permission at index row_nrs[r] in the lock's list. A lock without permissions yields NONE in
     * column 2 and empty strings in columns 3 to 6. Column indices outside 0 to 6 return null.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        
        if (columnIndex == 0) {
            // Finds the lock by ID in the sorted lock list to show its name.
            int index = Collections.binarySearch(my_locks_list, lock_IDs.get(rowIndex), Lock.get_lockID_comparator());
            I_Lock lock = my_locks_list.get(index);
            return lock.get_name();
            
        } else if (columnIndex == 1) {
            // Shown one-based, so permission index 0 appears as "1". A lock with no permissions
            // also shows "1".
            return Integer.toString(row_nrs.get(rowIndex).intValue() + 1);
            
        } else if (columnIndex == 2) {
            
            ArrayList< Lock_Persons_Permission > permissions = my_locks_w_permissions.get(lock_IDs.get(rowIndex));
            String person_name_and_medium = "";
            
            
            if (permissions != null && permissions.size() > 0) {
                int index = ((Integer) row_nrs.get(rowIndex)).intValue();
                
                Lock_Persons_Permission permission = (Lock_Persons_Permission) permissions.get(index);

                // Only personable type 1 is resolved, by binary-searching the person list for the
                // person ID. Any other type throws UnsupportedOperationException from this cell.
                if (permission.get_personable_type() == 1) {
                    I_Person person = my_persons_list.get(Collections.binarySearch(my_persons_list,
                                                                          permission.get_personable_id(),
                                                                          Person.get_personID_comparator()));

                    MediumTypable medium_type = person.get_medium_type();
                    String medium_name = "";
                    // The medium's own name is appended after a colon only when the medium type
                    // value is not 1. The cell reads get_name, a comma, get_vorname, " ; " and the
                    // localized medium type.
                    if (medium_type.get() != 1) {
                        medium_name = ": " + person.get_medium().get_name();
                    }

                    person_name_and_medium = person.get_name() + ", " + person.get_vorname() + " ; " + medium_type.toLocalizedString(LANGUAGE) + medium_name;
                } else {
                    throw new UnsupportedOperationException("PersonsForLocks_TableModel_2: Personengruppen werden im " +
                                                            "dieser Version nicht unterstuetzt.");
                }
            } else {
                person_name_and_medium = NONE;
            }
            
            return person_name_and_medium;
            
        } else if (columnIndex == 3) {
            String week_profile_name = "";
            
            ArrayList< Lock_Persons_Permission > permissions = my_locks_w_permissions.get(lock_IDs.get(rowIndex));
            if (permissions != null && permissions.size() > 0) {
                int index = ((Integer) row_nrs.get(rowIndex)).intValue();
                
                Lock_Persons_Permission permission = (Lock_Persons_Permission) permissions.get(index);
                
                // The week profile name is shown only when the permission has time functions and
                // its ID is found. A negative binarySearch result leaves the cell empty.
                if(permission.have_timeFunctions())
                {
                    index = Collections.binarySearch(my_week_profiles, permission.get_week_profile_id(),
                                                     WeekProfile.get_ID_comparator());
                    
                    if (index > -1) {
                        WeekProfile week_profile = (WeekProfile) my_week_profiles.get(index);
                        week_profile_name = week_profile.get_name();
                    }
                }
            }
            
            return week_profile_name;
            
        } else if (columnIndex == 4) {
            String lockday_profile_name = "";
            
            ArrayList< Lock_Persons_Permission > permissions = my_locks_w_permissions.get(lock_IDs.get(rowIndex));
            if (permissions != null && permissions.size() > 0) {
                int index = ((Integer) row_nrs.get(rowIndex)).intValue();
                
                Lock_Persons_Permission permission = (Lock_Persons_Permission) permissions.get(index);
                
                // Same rule as column 3, using the lockday profile ID and list.
                if(permission.have_timeFunctions())
                {
                    index = Collections.binarySearch(my_lockday_profiles, permission.get_lockdays_profile_id(),
                                                     LockDaysProfile.get_ID_comparator());
                    
                    if (index > -1) {
                        LockDaysProfile lockday_profile = (LockDaysProfile) my_lockday_profiles.get(index);
                        lockday_profile_name = lockday_profile.get_name();
                    }
                }
            }
            
            return lockday_profile_name;
            
        } else if (columnIndex == 5) {
            String permanent = "";
            
            ArrayList< Lock_Persons_Permission > permissions = my_locks_w_permissions.get(lock_IDs.get(rowIndex));
            if (permissions != null && permissions.size() > 0) {
                int index = ((Integer) row_nrs.get(rowIndex)).intValue();
                
                Lock_Persons_Permission permission = (Lock_Persons_Permission) permissions.get(index);
                
                // Three outcomes: empty when the permission is not permanentable, otherwise the
                // localized yes or no according to is_permanennt.
                if( permission.is_permanentable() )
                {
                    if( permission.is_permanennt() )
                    {
                        permanent = YES;
                    }
                    else
                    {
                        permanent = NO;
                    }
                }
            }
            
            return permanent;
            
        } else if (columnIndex == 6) {

            String blocked = "";

            ArrayList< Lock_Persons_Permission > permissions = my_locks_w_permissions.get(lock_IDs.get(rowIndex));

            if (permissions != null && permissions.size() > 0) {
                int index = ((Integer) row_nrs.get(rowIndex)).intValue();
                Lock_Persons_Permission permission = (Lock_Persons_Permission) permissions.get(index);

                // Shows the person's medium_is_deactivated flag as localized yes or no. It has the
                // same type-1 restriction and exception as column 2.
                if (permission.get_personable_type() == 1) {
                    I_Person person = my_persons_list.get(Collections.binarySearch(my_persons_list,
                                                                          permission.get_personable_id(),
                                                                          Person.get_personID_comparator()));

                    blocked = person.medium_is_deactivated() ? YES : NO;
                } else {
                    throw new UnsupportedOperationException("PersonsForLocks_TableModel_2: Personengruppen werden im " +
                                                            "dieser Version nicht unterstuetzt.");
                }
            }

            return blocked;
            
        } else {
            return null;
        }
    }
    
    /**
     * One row per entry built by the constructor; the count does not change after construction.
     */
    public int getRowCount() {
        return lock_IDs.size();
    }
    
    public int getColumnCount() {
        return 7;
    }
    
    /**
     * Returns fixed, unlocalized identifiers for columns 0 to 6 and null for any other index.
     */
    public String getColumnName(int column)     // value of the headline
    {
        if (column == 0) {
            return "lock_name";
        } else if (column == 1) {
            return "row_nr";
        } else if (column == 2) {
            return "person_name_and_medium";
        } else if (column == 3) {
            return "week_profile";
        } else if (column == 4) {
            return "lockday_profile";
        } else if (column == 5) {
            return "permanent";
        } else if (column == 6) {
            return "blocked";
        } else {
            return null;
        }
    }
}
