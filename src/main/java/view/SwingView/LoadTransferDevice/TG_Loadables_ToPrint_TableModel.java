/*
 * Print version of the load table model that adds a third column and names all three columns. It
 * takes over the given model's list instance, so items added or removed through either model show
 * up in both.
 */
package view.SwingView.LoadTransferDevice;

public class TG_Loadables_ToPrint_TableModel extends TG_Loadables_ToLoad_TableModel
{
	public static final String ID = "$Id: TG_Loadables_ToPrint_TableModel.java 178 2006-10-31 17:27:36Z devuser $";
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Product/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/LoadTransferDevice/TG_Loadables_ToPrint_TableModel.java $";
	public static final String REVISION = "$Rev: 178 $";
    
    public TG_Loadables_ToPrint_TableModel(TG_Loadables_ToLoad_TableModel tm)
    {
		loadables = tm.loadables;
    }
    
    
    public String getColumnName(int column)
	{
    	if (column == 0)
    		return "row_nr";
		if (column == 1)
    		return "lock_name";
    	// Column 2 has a header here, but the inherited getValueAt returns an empty string for it.
    	if (column == 2)
    		return "adress_set";
		return null;
	}

    public int getColumnCount()
    {
    	return 3;
    }
}
