/*
 * Defines six columns for a table of codes: number, code name, code, owner, a deactivated flag and
 * a deactivation date. Every column except the name column has its minimum, preferred and maximum
 * widths set to the same value, so the name column is the only one whose width can change. The
 * last two columns use inline renderers that reuse one static check box and one static label,
 * reconfiguring them for each cell. Both renderers apply the same coloring: selection colors for
 * selected rows, and for other rows a light gray or white background depending on whether the row
 * index is odd or even. The static components and calendar are shared by every instance of this
 * model.
 */
package view.SwingView;

import java.awt.Color;
import java.awt.Component;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Implementation of <code>TableColumnModel</code> interface for use with 
 * the code table.
 */

public class Code_ColumnModel extends DefaultTableColumnModel
{

	public Code_ColumnModel(Locale locale)
	{
		// The bundle must supply the keys nr, codename, code, owner, deactivated and
		// deactivated_on, or getString throws a MissingResourceException.
		ResourceBundle rbt = ResourceBundle.getBundle("view/SwingView/Code_ColumnModel",locale);
	
		TableColumn tc = new TableColumn(0);
		tc.setHeaderValue(rbt.getString("nr"));		
		tc.setPreferredWidth(45);
		tc.setMinWidth(45);
		tc.setMaxWidth(45);				
		DefaultTableCellRenderer renderer = new WhiteGrayTableCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.RIGHT); 
		tc.setCellRenderer(renderer);						
		addColumn(tc);
		
	    // No width limits are set on this column, so it takes whatever width the fixed-width
	    // columns leave free.
	    tc = new TableColumn(1);
		tc.setHeaderValue(rbt.getString("codename"));						
		tc.setCellRenderer(new WhiteGrayTableCellRenderer());
	//disable special characters and set max name length
		JTextField tf = new JTextField();
		// The name editor accepts at most 64 characters; the second argument lists the only
		// punctuation it allows.
		tf.setDocument(new TextFieldFilter(64," ().:/-",true,true));
		tc.setCellEditor(new DefaultCellEditor(tf));
		addColumn(tc);  
		
		tc = new TableColumn(2);
		tc.setHeaderValue(rbt.getString("code"));			
		tc.setPreferredWidth(110);
		tc.setMaxWidth(110);
		tc.setMinWidth(110);
		
		renderer = new WhiteGrayTableCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.RIGHT); 
		tc.setCellRenderer(renderer);
		addColumn(tc);
		
		tc = new TableColumn(3);
		tc.setHeaderValue(rbt.getString("owner"));
		tc.setPreferredWidth(140);
		tc.setMaxWidth(140);
		tc.setMinWidth(140);
		// This centers the shared check box that the renderer of column 4 returns.
		deactivated_box.setHorizontalAlignment(SwingConstants.CENTER);		
		tc.setCellRenderer(new WhiteGrayTableCellRenderer());		
		addColumn(tc);
	// deactivated check box column
		tc = new TableColumn(4);
		tc.setHeaderValue(rbt.getString("deactivated"));
		tc.setPreferredWidth(70);
		tc.setMaxWidth(70);
		tc.setMinWidth(70);
		tc.setCellRenderer(new TableCellRenderer() {
			public Component getTableCellRendererComponent(JTable table,
        		   Object value, boolean isSelected, boolean hasFocus,
			   	   int row, int column)
			{
				// A null value shows a disabled, unchecked box. Any other value is cast to
				// Boolean, so a non-Boolean value throws a ClassCastException.
				if(value == null)
				{  deactivated_box.setEnabled(false); deactivated_box.setSelected(false); }
				else
				{	deactivated_box.setEnabled(true); deactivated_box.setSelected(((Boolean)value).booleanValue()); }
				
				if (isSelected)
				{
					deactivated_box.setBackground(JTableColumnModelConstants.color_getter.getSelectionBackground());
					deactivated_box.setForeground(JTableColumnModelConstants.color_getter.getSelectionForeground());
				}
				else
				{
					// For example, row 3 gets the light gray background and row 4 gets white.
					if (row%2 != 0) deactivated_box.setBackground(JTableColumnModelConstants.very_light_gray);
					else deactivated_box.setBackground(Color.WHITE);
					deactivated_box.setForeground(Color.BLACK);
				}
				
				// The same box is returned for every cell, which works because the table paints
				// one cell at a time using the state set just above.
				return deactivated_box;	
			}
		});
				
		addColumn(tc);	
	// deactivation date column
		tc = new TableColumn(5);
		tc.setHeaderValue(rbt.getString("deactivated_on"));
		tc.setPreferredWidth(80);
		tc.setMaxWidth(80);
		tc.setMinWidth(80);
		date_label.setHorizontalAlignment(JLabel.CENTER);
		date_label.setOpaque(true);
		// deriveFont(0) keeps the size but sets the style to plain.
		date_label.setFont(date_label.getFont().deriveFont(0));
		
		tc.setCellRenderer(new TableCellRenderer()
		{
			public Component getTableCellRendererComponent(JTable table,
					                    Object value,
														  boolean isSelected,
														  boolean hasFocus,
														  int row, int column)
			{
				if(value == null)
				{
					date_label.setText(null);
				}
				else
				{
					// The static calendar is reused for each cell's conversion instead of creating
					// a new one.
					calendar.setTime((Date)value);
					// Calendar.MONTH counts from 0, hence the +1, and no field is zero-padded. For
					// example, DATE 5 and MONTH 2 give "5.3." followed by the full year.
					date_label.setText(calendar.get(Calendar.DATE) + "." +
                        			   (calendar.get(Calendar.MONTH)+1) + "." + calendar.get(Calendar.YEAR));          
        }

        if (isSelected)
        {
        	date_label.setBackground(JTableColumnModelConstants.color_getter.getSelectionBackground());
      		date_label.setForeground(JTableColumnModelConstants.color_getter.getSelectionForeground());
        }
        else
        {
        	// The odd/even shading matches the check box column so that rows look uniform.
        	if (row%2 != 0) date_label.setBackground(JTableColumnModelConstants.very_light_gray);
          else date_label.setBackground(Color.WHITE);
          date_label.setForeground(Color.BLACK);
        }
        
        return date_label;	  
      }
    });
		
    addColumn(tc);
    
	}
	/**
	 * The fields are static, so every Code_ColumnModel paints through these same three objects.
	 */
	private static JCheckBox deactivated_box = new JCheckBox();				
	private static JLabel date_label = new JLabel();
	private static Calendar calendar = Calendar.getInstance();
	public static final String ID = "$Id: Code_ColumnModel.java 237 2007-12-17 13:45:02Z devuser2 $";
	public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/fileserver.example/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/Code_ColumnModel.java $";
	public static final String REVISION = "$Rev: 237 $";
		
}
