package view.SwingView;

import interfaces.container.WeekProfile;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Implementation of a TableModel for WeekTimeProfiles
 */
public class WeekProfiles_TableModel extends TimeProfiles_TableModel {
    // version control keywords
    public static final String ID = "$Id: WeekProfiles_TableModel.java 178 2006-10-31 17:27:36Z jdoe $";
    public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Product/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/WeekProfiles_TableModel.java $";
    public static final String REVISION = "$Rev: 178 $";

    /**
     * Reference to the parent window, which confirms the renaming of a weekprofile.
     */
    private WeekProfilesWindow parent;

    /**
     * Initializes the TableModel with the list of weekprofiles
     * @param   parent              a reference to the parent window
     * @param   weekprofiles_list   the list of WeekProfiles, kept in this TableModel
     */
    public WeekProfiles_TableModel(final WeekProfilesWindow parent, final ArrayList weekprofiles_list) {
        super(weekprofiles_list);

        // asserts
        assert parent != null;

        // store the parameters
        this.parent = parent;
    }

    /**
     * Renames the edited weekprofile, if the new name differs and the renaming was confirmed.
     * Runs of spaces in the new name are collapsed to single spaces.
     * @param cont the new name
     * @param row  the row of the weekprofile
     * @param col  the column
     */
    public void setValueAt(Object cont, int row, int col) {
        // tokenize the new name
        StringTokenizer st = new StringTokenizer((String)cont, " ");
        String ret_str = "";

        // retrieve the next token, if there is one
        if (st.hasMoreElements()) {
            ret_str += st.nextToken();
        }

        // go on with all other tokens ( concat them to ret_str with one " " before each token)
        while (st.hasMoreElements()) {
            ret_str += " " + st.nextToken();
        }

        // get the old WeekProfile
        WeekProfile wp = (WeekProfile)(timeprofiles_list.get(row));

        if (wp.get_name().compareTo(ret_str) != 0) {
            // rename this WeekProfile, if the new name was confirmed
            // name will not be set, if the rename was not confirmed
            if (parent.rename_weekprofile(wp.get_id(), ret_str)) {
                wp.set_name(ret_str);
            }
        }
    }
}
