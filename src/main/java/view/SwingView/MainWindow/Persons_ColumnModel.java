/*
 * Column model for a three-column persons table: a fixed-width, right-aligned number column, a
 * person column and a fixed-width checkbox column. Headers are read from a locale bundle. The
 * first two columns use WhiteGrayTableCellRenderer, and the third uses an inline renderer that
 * draws Boolean cell values as checkboxes.
 */
package view.SwingView.MainWindow;

import java.awt.Color;
import java.awt.Component;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import view.SwingView.JTableColumnModelConstants;
import view.SwingView.WhiteGrayTableCellRenderer;

public class Persons_ColumnModel extends DefaultTableColumnModel {
	
	public Persons_ColumnModel(Locale locale) {
		final ResourceBundle rbt = ResourceBundle.getBundle("view/SwingView/MainWindow/Persons_ColumnModel", locale);
		
		// Min, max and preferred width are all 45, so the user cannot resize this column.
		TableColumn tc = new TableColumn(0);
		tc.setHeaderValue(rbt.getString("nr"));
		tc.setPreferredWidth(45);
		tc.setMinWidth(45);
		tc.setMaxWidth(45);
		DefaultTableCellRenderer renderer = new WhiteGrayTableCellRenderer();
		renderer.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		tc.setCellRenderer(renderer);
		this.addColumn(tc);
		
		
		tc = new TableColumn(1);
		tc.setHeaderValue(rbt.getString("person"));
		tc.setCellRenderer(new WhiteGrayTableCellRenderer());
		this.addColumn(tc);
		
		
		// Creates a new JCheckBox on each call. A null value leaves it unchecked, and any non-null
		// value must be a Boolean or the cast fails.
		TableCellRenderer r = new TableCellRenderer(){
			public Component getTableCellRendererComponent(
							JTable table, 
							Object value,
							boolean isSelected,
							boolean hasFocus,
							int row,
							int column){
				JCheckBox c = new JCheckBox();
				if(value != null)
					c.setSelected(((Boolean) value).booleanValue());
				c.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
				if(hasFocus)
					c.setBorder(BorderFactory.createLineBorder(Color.ORANGE));
				else
					c.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
				if(isSelected){
					c.setBackground(JTableColumnModelConstants.color_getter.getSelectionBackground());
					c.setForeground(JTableColumnModelConstants.color_getter.getSelectionForeground());
				}
				else{
					// Unselected rows alternate colors: odd rows are very light gray and even rows
					// white, so row 3 is gray and row 4 white.
					if(row % 2 != 0)
						c.setBackground(JTableColumnModelConstants.very_light_gray);
					else
						c.setBackground(Color.WHITE);
					
					c.setForeground(JTableColumnModelConstants.color_getter.getForeground());
				}
				return c;
			}
		};
		
		// Model column 2 is fixed at 70 pixels like column 0, and its header uses the bundle key
		// "dissabled".
		tc = new TableColumn(2);
		tc.setHeaderValue(rbt.getString("dissabled"));
		tc.setCellRenderer(r);
		tc.setPreferredWidth(70);
		tc.setMinWidth(70);
		tc.setMaxWidth(70);
		this.addColumn(tc);
	}
	
}
