package view.SwingView;

import interfaces.container.TimeProfile;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Implementation of a TableModel for TimeObjects (TimeIntervals and WeekTimeProfiles)
 */
public class TimeProfiles_TableModel extends AbstractTableModel {
    // version control keywords
    public static final String ID = "$Id: TimeProfiles_TableModel.java 178 2006-10-31 17:27:36Z jdoe $";
    public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Product/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/TimeProfiles_TableModel.java $";
    public static final String REVISION = "$Rev: 178 $";

    /**
     * Stores the timeprofile-data
     */
    protected ArrayList timeprofiles_list;

    /**
     * Initializes the TableModel with the list of data.
     * Normaly, the data will be kept until an {@link TimeProfiles_TableModel#init(ArrayList)} is performed.
     * @param   timeprofiles_list   the list of data. Contents: {@link TimeProfile}
     */
    public TimeProfiles_TableModel(final ArrayList timeprofiles_list) {
        // assert the data
        assert timeprofiles_list != null;

        // store the data
        this.timeprofiles_list = timeprofiles_list;
    }

    /**
     * Updates the TableModel with the new list of data
     * @param   timeprofiles_list   the list of data. Contents: {@link TimeProfile}
     */
    public void init(final ArrayList timeprofiles_list) {
        // assert the data
        assert timeprofiles_list != null;

        // store the data
        this.timeprofiles_list = timeprofiles_list;
    }

    /**
     * Returns the id of the {@link TimeProfile} at the given index.
     * @param   time_profile_index  the index of the time profile
     * @return  the id of the time profile or -1, if the index doesn't belong to the table
     */
    public int get_timeprofile_id(final int time_profile_index) {
        int ret_int = -1;

        if ((time_profile_index >= 0) && (timeprofiles_list.size() > 0) && (timeprofiles_list.size() > time_profile_index)) {
            ret_int = ((TimeProfile)timeprofiles_list.get(time_profile_index)).get_id();
        }

        return ret_int;
    }

    /**
     * Returns the number of the row (index of timeprofiles_list), which has the {@link TimeProfile} with the given id.
     * @param   timeprofile_id  the id of the timeprofile
     * @return  the row number or -1, if no such timeprofile exists
     */
    public int getRowNrFor(final int timeprofile_id) {
        for (int i = 0; i < timeprofiles_list.size(); i++) {
            if (((TimeProfile)timeprofiles_list.get(i)).get_id() == timeprofile_id) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the number of the row (index of timeprofiles_list), which has the {@link TimeProfile} with the given name.
     * @param   timeprofile_name  the name of the timeprofile
     * @return  the row number or -1, if no such timeprofile exists
     */
    public int getRowNrFor(final String timeprofile_name) {
        for (int i = 0; i < timeprofiles_list.size(); i++) {
            if ((((TimeProfile)timeprofiles_list.get(i)).get_name()).equals(timeprofile_name)) {
                return i;
            }
        }

        return -1;
    }

    public int getRowCount() {
        return timeprofiles_list.size();
    }

    public int getColumnCount() {
        return 2;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            // the first column, which contains the 1-based index of the row
            rowIndex++;
            return Integer.toString(rowIndex);
        } else {
            // all other columns, which contain the toStrings of the rows
            return timeprofiles_list.get(rowIndex).toString();
        }
    }

    /**
     * Returns true, if the second column (names column) is requested.
     *<br>Only the second column is editable.
     */
    public boolean isCellEditable(int row, int col) {
        // only the names column is editable
        if (col == 1) {
            return true;
        } else {
            return false;
        }
    }
}
