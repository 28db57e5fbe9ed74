package view.SwingView;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Cell renderer class for table headers.
 */

public class SelectableTableHeaderCellRenderer implements TableCellRenderer 
{
	public static final String ID = "$Id: SelectableTableHeaderCellRenderer.java 178 2006-10-31 17:27:36Z developer $";
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ExampleRepo/trunk/NBP/SKM/src/de/example/SKM/SKM/view/SwingView/SelectableTableHeaderCellRenderer.java $";
	public static final String REVISION = "$Rev: 178 $";
	
	/** Returns component 
	 * @param table table
	 * @param value value
	 * @param isSelected boolean is selected
	 * @param hasFocus boolean has focus
	 * @param row row
	 * @param column column
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column) 
	{
	    JLabel b = new JLabel(value == null ? "" : value.toString());

	    if( column == pressedColumn ) 
	    {
	        b.setBorder( lowered_bevel_border );
	    }
	    else 
	    {
	        b.setBorder( reised_bevel_border );
	    }
	    return b;
	}

	/** Sets column 
	 * @param col column
	 */
	public void setPressedColumn( int col ) 
	{
	    pressedColumn = col;
	}

	private int pressedColumn = -1;
	private static BevelBorder reised_bevel_border = new BevelBorder( BevelBorder.RAISED );
	private static BevelBorder lowered_bevel_border = new BevelBorder( BevelBorder.LOWERED );

}
