/*
 * Defines the two header columns of the lock table with localized titles. The first is a fixed,
 * right-aligned row-number column bound to model column 0; the second is a lock-name column bound
 * to model column 1 that takes the remaining width. Both columns paint with
 * WhiteGrayTableCellRenderer.
 */
package view.SwingView.Alarm;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import view.SwingView.WhiteGrayTableCellRenderer;

public class Locks_ColumnModel extends DefaultTableColumnModel {
	
	public final static String ID = "$Id: Locks_ColumnModel.java 237 2007-12-17 13:45:02Z devuser2 $";
	public final static String HEAD_URL = "$HeadURL: file:///mnt/samba/fileserver/devuser1/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/Alarm/Locks_ColumnModel.java $";
	public final static String REVISION = "$Rev: 237 $";
	
	//--- Konstruktor --------------------------------------------------
	public Locks_ColumnModel(Locale locale) {

		ResourceBundle rbt =
			ResourceBundle.getBundle("view/SwingView/Alarm/Locks_ColumnModel", locale);

		/*********************************/
		/* Defining the table header ... */
		/*********************************/
		// Number
		TableColumn tc = new TableColumn(0);
		tc.setHeaderValue(rbt.getString("nr"));
		// Preferred, minimum and maximum width are all 45, so the user cannot resize the number
		// column.
		tc.setPreferredWidth(45);
		tc.setMinWidth(45);
		tc.setMaxWidth(45);
		DefaultTableCellRenderer renderer = new WhiteGrayTableCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		tc.setCellRenderer(renderer);
		this.addColumn(tc);
		// locks
		tc = new TableColumn(1);
		tc.setHeaderValue(rbt.getString("lockname"));
		tc.setCellRenderer(new WhiteGrayTableCellRenderer());
		this.addColumn(tc);
		
	}
}
