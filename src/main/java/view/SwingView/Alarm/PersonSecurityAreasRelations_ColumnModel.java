/*
 * Builds the three-column header for a person's security-area relations: a fixed 40-pixel row
 * number, the assigned area name, and a fixed 200-pixel authorisation column. init must be called
 * afterwards with the access medium to give the third column its renderer and combo-box editor;
 * until then the column uses the table's default rendering. The renderer colours each cell from
 * the medium type, the table's enabled state and the model's relation_is_usable result for the
 * row, marking unusable or non-alarm cases red with a localized tooltip.
 */
package view.SwingView.Alarm;

import interfaces.container.AccessCode;
import interfaces.container.AccessMedium;
import interfaces.container.SecurityAreasKindOfRights;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import view.SwingView.JTableColumnModelConstants;
import view.SwingView.WhiteGrayTableCellRenderer;

/**
 * the columnmodel for the table model.
 *
 */
public class PersonSecurityAreasRelations_ColumnModel extends DefaultTableColumnModel {
	
	public final static String ID = "$Id: PersonSecurityAreasRelations_ColumnModel.java 225 2007-09-12 11:16:41Z devuser1 $";
	public final static String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ExampleCorp/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/Alarm/PersonSecurityAreasRelations_ColumnModel.java $";
	public final static String REVISION = "$Rev: 225 $";
	
	/**
	 * This field is static, so each construction replaces the bundle that every instance's
	 * renderer reads when it paints.
	 */
	private static ResourceBundle rbt;

    public PersonSecurityAreasRelations_ColumnModel(Locale locale){

		WhiteGrayTableCellRenderer wg_renderer = new  WhiteGrayTableCellRenderer();

		//initialize configuration 
		rbt = ResourceBundle.getBundle("view/SwingView/Alarm/PersonSecurityAreasRelations_ColumnModel", locale);
	
		/*********************************/
		/* Defining the table header ... */
		/*********************************/
		
        // Number
        TableColumn tc = new TableColumn(0);
        tc.setHeaderValue(rbt.getString("nr"));
        tc.setPreferredWidth(40);
	    tc.setMinWidth(40);
	    tc.setMaxWidth(40);
	    wg_renderer.setHorizontalAlignment(SwingConstants.RIGHT);
	    tc.setCellRenderer(wg_renderer);
        addColumn(tc);
                
        //SecurityAreas
        tc = new TableColumn(1);
        tc.setHeaderValue(rbt.getString("assigned_security_areas") + ":");
        // Column 1 gets a new renderer instance because the first one was right-aligned for the
        // number column, so the name column keeps the default alignment.
        wg_renderer = new  WhiteGrayTableCellRenderer();
        tc.setCellRenderer(wg_renderer);
        addColumn(tc);
        
		//Autorisation
		tc = new TableColumn(2);
		tc.setHeaderValue(rbt.getString("alert_autorisation") + ":");
		tc.setPreferredWidth(200);
		tc.setMinWidth(200);
        tc.setMaxWidth(200);
		addColumn(tc);
	}
	
	public void init(final AccessMedium medium, JTable_PersonSecurityAreasRelations table) {
	
		// getColumn works by current view position, so this is the authorisation column only while
		// the columns have not been moved.
		TableColumn tc = this.getColumn(2);
	    TableCellRenderer renderer = new TableCellRenderer(){
	    	
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
					
				// A new label is built for every painted cell, and it must be opaque for its
				// background colour to show.
				JLabel label = new JLabel();
				label.setOpaque(true);
				
				// medium types 2, 3, 5, 6 and 6-digit codes (type 4) are alarm media
				boolean AE_medium = false;
				if ((medium.get_type().get() == 2) || 
						(medium.get_type().get() == 3) || 
						(medium.get_type().get() == 5) || 
						(medium.get_type().get() == 6)) {
					AE_medium = true;
				} else if ((medium.get_type().get() == 4) && (((AccessCode) medium).get_code().length() == 6)) {
					AE_medium = true;
				}
				
				// Alarm media on an enabled table are coloured by the row's relation, while a
				// disabled table or a non-alarm medium makes every row red with the warning_2
				// tooltip.
				if (table.isEnabled() && (AE_medium)) {
					
					PersonSecurityAreasRelations_TableModel table_model = (PersonSecurityAreasRelations_TableModel) table.getModel();

					boolean is_usable = ( table_model.relation_is_usable(row) );
					final String  warning = rbt.getString("warning");
					
					if (hasFocus) {
						label.setBorder(BorderFactory.createLineBorder(Color.ORANGE));
					} else {
						// The 1-pixel empty border keeps the cell the same size as the 1-pixel
						// orange line border used when the cell has focus.
						label.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
					}

					if (isSelected) {
						// A selected unusable row turns red instead of taking the selection
						// colour, so the warning stays visible.
						if (is_usable) {
							label.setBackground(JTableColumnModelConstants.color_getter.getSelectionBackground());
						} else {
							label.setBackground(Color.RED);
							label.setToolTipText(warning);							
						}
						label.setForeground(JTableColumnModelConstants.color_getter.getSelectionForeground());
					} else {

						//alternating row colors
						if (row % 2 !=0){
							// When usable, odd rows such as row 1 get very light gray and even
							// rows get white; unusable rows are red either way.
							if (!is_usable) {
								label.setBackground(Color.RED);
								label.setToolTipText(warning);	
							} else {
								label.setBackground(JTableColumnModelConstants.very_light_gray);
							}
							label.setForeground(JTableColumnModelConstants.color_getter.getForeground());
						} else {
							if (!is_usable) {
								label.setBackground(Color.RED);
								label.setToolTipText(warning);	
							} else {
								label.setBackground(Color.WHITE);
							}
							label.setForeground(JTableColumnModelConstants.color_getter.getForeground());
						}

					}
				} else {
					
					if (hasFocus) {
						label.setBorder(BorderFactory.createLineBorder(Color.ORANGE));
					} else {
						label.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
					}	
					if (isSelected) {
						label.setBackground(Color.RED);
						label.setForeground(JTableColumnModelConstants.color_getter.getSelectionForeground());
					} else {
						label.setBackground(Color.RED);
						label.setForeground(JTableColumnModelConstants.color_getter.getForeground());						
					}
					label.setToolTipText(rbt.getString("warning_2"));	
				}
				
				// The value is cast to String, and a null value leaves the label empty but still
				// coloured.
				if (value != null) {
					label.setText((String) value);
					label.setFont(label.getFont().deriveFont(Font.PLAIN));
					label.setHorizontalAlignment(SwingConstants.CENTER);
				}
				
				return label;
			}
	    	
	    };
	    tc.setCellRenderer(renderer);
	    
		// The editor offers the rights that SecurityAreasKindOfRights returns for this medium,
		// with the language argument fixed to "de"; DefaultCellEditor hands the chosen item to the
		// table as the new cell value.
		JComboBox jcb_w = new JComboBox(SecurityAreasKindOfRights.get_rights_for(medium, "de"));
		
		jcb_w.setBackground(Color.WHITE);
		tc.setCellEditor(new DefaultCellEditor(jcb_w));
	}
}
