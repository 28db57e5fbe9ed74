package view.SwingView;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class describes the column model for <code>LockDayProfiles_TableModel</code>.
 */

public class LockDayProfiles_ColumnModel
    extends TimeProfiles_ColumnModel
{

    /**
    * The CVS/SVN identification string of this version of this module.
    */
    public final static String ID = "$Id: LockDayProfiles_ColumnModel.java 187 2007-01-12 17:17:00Z devuser $";

	/**
    * The CVS/SVN HeadURL of this version of this module.
    */
    public final static String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ExampleSuite/trunk/NBP/SKM/src/de/example/SKM/SKM/view/SwingView/LockDayProfiles_ColumnModel.java $";

    /**
    * The CVS/SVN revision number of this version of this module.
    */
    public final static String REVISION = "$Rev: 187 $";

	
	public LockDayProfiles_ColumnModel(Locale locale)
	{
		super(ResourceBundle.getBundle("view/SwingView/LockDayProfiles_ColumnModel", locale).getString("second_column_name"), locale);
	}
}
