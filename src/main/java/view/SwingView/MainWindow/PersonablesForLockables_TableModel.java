package view.SwingView.MainWindow;

import javax.swing.table.AbstractTableModel;

/**
 * Table Model that models the relation between persons and Lockables in
 * Organization_Tab (Personnengruppen)
 * 
 *  @version $Rev: 214 $ 
 */
public class PersonablesForLockables_TableModel extends AbstractTableModel
{
    public static final String ID = "$Id: PersonablesForLockables_TableModel.java 214 2007-07-16 15:54:43Z devuser $";
    public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ExampleProduct/trunk/NBP/SKM/src/de/example/SKM/SKM/view/SwingView/MainWindow/PersonablesForLockables_TableModel.java $";
    public static final String REVISION = "$Rev: 214 $";
    
    public int getRowCount()
    {
        // not implemented
        return 0;
    }

    public int getColumnCount()
    {
        // not implemented
        return 0;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // not implemented
        return null;
    }

    
}
