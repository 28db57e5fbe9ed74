package view.SwingView;

import interfaces.container.LockDaysProfile;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * This class describes the table model for the lock day profiles of <code>LockDaysWindow</code>.
 */
public class LockDayProfiles_TableModel
    extends TimeProfiles_TableModel
{
	/**
    * The CVS/SVN identification string of this version of this module.
    */
    public final static String ID = "$Id: LockDayProfiles_TableModel.java 178 2006-10-31 17:27:36Z devuser $";

    /**
    * The CVS/SVN HeadURL of this version of this module.
    */
    public final static String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ExampleSuite/trunk/NBP/SKM/src/de/example/SKM/SKM/view/SwingView/LockDayProfiles_TableModel.java $";

	/**
    * The CVS/SVN revision number of this version of this module.
    */
    public final static String REVISION = "$Rev: 178 $";


	private LockDaysWindow parent; 
	
	
	public LockDayProfiles_TableModel(LockDaysWindow	parent, ArrayList lockday_profiles_list)
	{
		super(lockday_profiles_list);

		assert parent != null;

		this.parent = parent;
	}	

	
	/**
	 * Setzen eines neuen Namens fuer das Profil in der Zeile <i>row</i>.
	 * @param value  - der neue Wert. Muss <code>String</code>-Objekt sein.
	 * @param row    - Zeilenindex. Darf nicht negativ sein.
	 * @param col    - Spaltenindex.
	 */
	public void setValueAt(Object value, int row, int col)
	{
		// Mehrfache Leerzeichen durch eines ersetzen
		
		StringTokenizer st = new StringTokenizer((String)value, " ");
		String ret_str = "";

		if (st.hasMoreElements())
		{
			ret_str += st.nextToken();
		}

		while (st.hasMoreElements())
		{
			ret_str += (" " + st.nextToken());
		}

		LockDaysProfile ldp = (LockDaysProfile)timeprofiles_list.get(row);

		if (ldp.get_name().compareTo(ret_str) != 0)
		{
			if (parent.rename_lockdays_profile(ldp.get_id(), ret_str))
			{
				ldp.set_name(ret_str);
			}
		}
	}
}
