/*
 * Defines the two columns of the time profiles table, both drawn with WhiteGrayTableCellRenderer.
 * Column 0 has a localized header and a fixed width of 40 pixels, and its contents are
 * right-aligned. Column 1 takes its header from the caller, is at least 150 pixels wide, and is
 * edited through a text field filtered by TextFieldFilter.
 */
package view.SwingView;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * Column model for time profiles table.
 */

public class TimeProfiles_ColumnModel extends DefaultTableColumnModel 
{
	public static final String ID = "$Id: TimeProfiles_ColumnModel.java 197 2007-03-22 14:14:48Z developer $";
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ExampleRepo/trunk/NBP/SKM/src/de/example/SKM/SKM/view/SwingView/TimeProfiles_ColumnModel.java $";
	public static final String REVISION = "$Rev: 197 $";
	
	/**
	 * Creates new TimeProfiles_ColumnModel
	 * @param secondColumnName name of second column
	 * @param locale Locale
	 */
	public TimeProfiles_ColumnModel(String secondColumnName, Locale locale)
	{
		ResourceBundle rbt = ResourceBundle.getBundle( "view/SwingView/TimeProfiles_ColumnModel", locale );
		
		TableColumn tc = new TableColumn(0);
		tc.setHeaderValue( rbt.getString("nr"));
		tc.setPreferredWidth(40);
		tc.setMinWidth(40);
		// Equal minimum, preferred and maximum widths keep the number column from being resized.
		tc.setMaxWidth(40);

		DefaultTableCellRenderer renderer = new WhiteGrayTableCellRenderer();
		renderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
		tc.setCellRenderer(renderer);
		addColumn(tc);
		// The index 1 binds this view column to model column 1 of the table model.
		tc = new TableColumn(1);
		tc.setHeaderValue(secondColumnName);
		tc.setMinWidth(150);
		tc.setPreferredWidth(150);
		tc.setCellRenderer(new WhiteGrayTableCellRenderer());
		JTextField tf = new JTextField();
		tf.setDocument(new TextFieldFilter(64, " ,+&().:/-", true, true));
		// Only column 1 gets an explicit editor; column 0 uses the table's default editor, if its
		// model allows editing.
		tc.setCellEditor(new DefaultCellEditor(tf));
		addColumn(tc);
	}
}
