/*
 * Builds a three-column table that lists, for each lock, the persons assigned to it: one row per
 * person, or a single placeholder row for a lock with none. The constructor flattens the
 * lock-to-person-ID map into parallel lists of lock IDs and per-lock indexes, then sorts the lock
 * and person lists by ID. getValueAt maps a cell back through those lists and finds the lock or
 * person by binary search.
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

/**
 * Table Model that models the relation between persons and Locks in
 * Organization_Tab
 * 
 *  @version $Rev: 255 $ 
 */
public class PersonsForLocks_TableModel extends AbstractTableModel
{
    public static final String ID = "$Id: PersonsForLocks_TableModel.java 255 2009-11-10 18:22:30Z root $";
    public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/fileserver2.example/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/example/SKM/SKM/view/SwingView/MainWindow/PersonsForLocks_TableModel.java $";
    public static final String REVISION = "$Rev: 255 $";

    private ArrayList my_locks_list;
    private ArrayList my_persons_list;
    
    /**
     * Keyed by Integer lock ID; each value is an ArrayList of Integer person IDs, as the casts in
     * getValueAt require.
     */
    private Hashtable my_locks_w_persons;
    
    private ArrayList lock_IDs; // one Lock-Id per table row
    /**
     * Holds, for the same row, the zero-based index into that lock's person list.
     */
    private ArrayList row_nrs; 

    /**
     * These are static, so each new model overwrites the placeholder text and language for all
     * instances.
     */
    private static String NONE;
    private static String LANGUAGE;
    /**
     * Creates Table Model for Lock-Person-Relation
     * @param locks_list list of Locks, gets sorted by ID
     * @param persons_list list of Persons, gets sorted by ID
     * @param locks_w_persons
     */
    public PersonsForLocks_TableModel(ArrayList locks_list, ArrayList persons_list, Hashtable locks_w_persons, Locale locale)
    {
        assert locks_list!=null;
        assert persons_list!=null;
        assert locks_w_persons!=null;
        
        my_locks_list = locks_list;
        my_persons_list = persons_list;
        my_locks_w_persons = locks_w_persons;
        
        lock_IDs = new ArrayList();
        row_nrs = new ArrayList();
        
        // Rows follow the caller's lock order because sorting comes only afterwards; e.g. lock 4
        // with persons [9, 2] and lock 6 with none give the rows (4,0), (4,1), (6,0).
        for (int i=0;i<locks_list.size();i++)
        {
            Lock lock = (Lock) locks_list.get(i);
            Integer lock_id = new Integer(lock.get_ID());
            ArrayList persons = (ArrayList)my_locks_w_persons.get(lock_id);
            if (persons !=null && persons.size() >0)
            {
                for (int j=0;j<persons.size();j++)
                { //create Person rows for that Lock
                    lock_IDs.add(lock_id);
                    row_nrs.add(new Integer(j));
                }
            }
            else
            {
                lock_IDs.add(lock_id);
                row_nrs.add(new Integer(0));
            }
        }
        // Sorts in place, so the caller's lists are reordered; the binary searches in getValueAt
        // depend on these same comparators.
        Collections.sort(my_persons_list, Person.get_personID_comparator());
        Collections.sort(my_locks_list, Lock.get_lockID_comparator());
        
        ResourceBundle rbt = ResourceBundle.getBundle("view/SwingView/MainWindow/PersonsForLocks_TableModel", locale);
        NONE = "<"+rbt.getString("none")+">";
        LANGUAGE = locale.getLanguage();
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        if (columnIndex==0)
        { //lock_name
            int index = Collections.binarySearch(my_locks_list, (Integer)lock_IDs.get(rowIndex), Lock.get_lockID_comparator());
            return ((Lock)my_locks_list.get(index)).get_name();
        }
        else
        if (columnIndex==1)
        { // row-nr (so many persons can be made grantments for each lock)
            return Integer.toString(((Integer)row_nrs.get(rowIndex)).intValue()+1);
        }
        else
        if (columnIndex==2)
        { //person_name+medium
            // A lock without persons shows the NONE placeholder in its single row.
            ArrayList persons = (ArrayList)my_locks_w_persons.get((Integer) lock_IDs.get(rowIndex));
            if (persons!=null && persons.size() >0)
            {
            
                int index = ((Integer)row_nrs.get(rowIndex)).intValue();
                Integer person_id = (Integer)persons.get(index);
                // Resolves the stored person ID to the full Person through the ID-sorted list.
                Person person = (Person) my_persons_list.get(Collections.binarySearch(my_persons_list,person_id,Person.get_personID_comparator()));
                MediumTypable medium_type = person.get_medium_type();
                String medium_name = "";
                if (medium_type.get()!=1)     // default medium type carries no own medium name
                    medium_name = ": "+person.get_medium().get_name(); //lockmedium
                // The result reads surname, first name, a semicolon and the localized medium type,
                // with the medium name added for non-default types.
                return (person.get_name()+", "+person.get_vorname()+" ; "+medium_type.toLocalizedString(LANGUAGE)+medium_name);
            }
            else
            {
                return NONE;
            }
        }
        else
            return null;
    }

    public int getRowCount()
    {
        return lock_IDs.size();
    }

    public int getColumnCount()
    {
        return 3; //LockName,Row#,Personen-Name+Medium
    }

    @Override
    public String getColumnName(int column)
    {
        // Returns fixed internal keys; any other column gets null.
        if (column==0)
            return "lock_name";
        else
        if (column==1)
            return "row_nr";
        else
        if (column==2)
            return "person_name_and_medium";
        else
            return null;
    }
}
