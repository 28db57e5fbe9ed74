package view.SwingView;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Implementation of a column model, which adjusts the columns of
 * the weekprofile table
 */
public class WeekProfiles_ColumnModel extends TimeProfiles_ColumnModel {
    // version control keywords
    public static final String ID = "$Id: WeekProfiles_ColumnModel.java 187 2007-01-12 17:17:00Z jdoe $";
    public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Product/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/WeekProfiles_ColumnModel.java $";
    public static final String REVISION = "$Rev: 187 $";

    public WeekProfiles_ColumnModel(final Locale locale) {
        // call super constructor with a name for the second column
        super( ResourceBundle.getBundle("view/SwingView/WeekProfiles_ColumnModel", locale).getString("second_column_name"), locale);
    }

}
