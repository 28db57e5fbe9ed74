/*
 * Builds the five-column layout of the keys table. Each header is loaded from a locale-specific
 * resource bundle, and each column gets its width, renderer and, for the key column, an editor.
 * The constructor adds columns with model indexes 0 to 4 in order, so at first the view order
 * matches the model order. The boolean and date columns are drawn by inline renderers. These reuse
 * one static checkbox, label and calendar shared by every instance, and recolor them on each call
 * so selected rows use the selection colors from JTableColumnModelConstants and unselected rows
 * alternate white and light gray.
 */
package view.SwingView;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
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
 * columns-model for the Keys-Table
 */
public class Keys_ColumnModel extends DefaultTableColumnModel
{
	public static final String ID = "$Id: Keys_ColumnModel.java 237 2007-12-17 13:45:02Z devuser2 $";
	public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/fileserver/devuser1/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/Keys_ColumnModel.java $";
	public static final String REVISION = "$Rev: 237 $";

	/**
	 * Creates an Instances for this Class.
	 */
	public Keys_ColumnModel(Locale locale)
	{
		//load ResourceBundle with special locale
		ResourceBundle rbt =
			ResourceBundle.getBundle("view/SwingView/Keys_ColumnModel", locale);

		// 1. column
		TableColumn tc = new TableColumn(0);
		tc.setHeaderValue(rbt.getString("nr"));
		// Setting the preferred, minimum and maximum widths to the same value pins the column at
		// 45 pixels, so resizing the table never changes it; the fixed-width columns below use the
		// same pattern.
		tc.setPreferredWidth(45);
		tc.setMinWidth(45);
		tc.setMaxWidth(45);
		DefaultTableCellRenderer renderer = new WhiteGrayTableCellRenderer();
		renderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
		tc.setCellRenderer(renderer);
		addColumn(tc);

		// 2. column
		tc = new TableColumn(1);
		tc.setHeaderValue(rbt.getString("key_nr"));
		tc.setCellRenderer(new WhiteGrayTableCellRenderer());
		JTextField tf = new JTextField();
		
		// The editor's field gets a TextFieldFilter document built from 64, the listed punctuation
		// string and two true flags, and that document governs what text the editor accepts.
		tf.setDocument(new TextFieldFilter(64,
										   " ().:/-",
										   true, 
										   true));
		tc.setCellEditor(new DefaultCellEditor(tf));
		addColumn(tc);

		// 3. column
		tc = new TableColumn(2);
		tc.setHeaderValue(rbt.getString("owner"));
		tc.setPreferredWidth(140);
		tc.setMaxWidth(140);
		tc.setMinWidth(140);
		tc.setCellRenderer(new WhiteGrayTableCellRenderer());
		addColumn(tc);

		// 4. column
		tc = new TableColumn(3);
		tc.setHeaderValue(rbt.getString("deactivated"));
		tc.setPreferredWidth(70);
		tc.setMaxWidth(70);
		tc.setMinWidth(70);
		deactivatedBox.setHorizontalAlignment(SwingConstants.CENTER);
		tc.setCellRenderer(new TableCellRenderer()
		{
			public Component
			getTableCellRendererComponent(
					JTable table,
					Object value,
					boolean isSelected,
					boolean hasFocus,
					int row,
					int column)
			{
				// A null cell shows an unchecked, disabled box instead of reaching the Boolean
				// cast below; any non-null value must be a Boolean or the cast throws.
				if (value == null)
				{
					deactivatedBox.setEnabled(false);
					deactivatedBox.setSelected(false);
				}
				else
				{
					deactivatedBox.setEnabled(true);
					deactivatedBox.setSelected(((Boolean) value).booleanValue());
				}
				if (isSelected)
				{
					
					deactivatedBox.setBackground(JTableColumnModelConstants.color_getter.getSelectionBackground());
					deactivatedBox.setForeground(JTableColumnModelConstants.color_getter.getSelectionForeground());
				}
				else
				{
					// Unselected rows alternate by index: row 3 gives 3 % 2 = 1 and is painted
					// very light gray, while row 4 gives 0 and is white.
					if (row % 2 != 0)
						deactivatedBox.setBackground(JTableColumnModelConstants.very_light_gray);
					else
						deactivatedBox.setBackground(Color.white);
					deactivatedBox.setForeground(Color.black);
				}
				// The same static checkbox is returned for every cell, so each property must be
				// set on every call, or a cell would keep the state of the last cell drawn.
				return deactivatedBox;
			}
		});
		addColumn(tc);

		// 5. column
		tc = new TableColumn(4);
		tc.setHeaderValue(rbt.getString("deactivated_on"));
		tc.setPreferredWidth(80);
		tc.setMaxWidth(80);
		tc.setMinWidth(80);
		deactivatedOnLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// A label that is not opaque does not paint its background, so the row colors set below
		// would not show.
		deactivatedOnLabel.setOpaque(true);
		deactivatedOnLabel.setFont(
				deactivatedOnLabel.getFont().deriveFont(Font.PLAIN));
				
		tc.setCellRenderer(new TableCellRenderer()
		{
			public Component
			getTableCellRendererComponent(
					JTable table,
					Object value,
					boolean isSelected,
					boolean hasFocus,
					int row,
					int column)
			{
				if (value == null)
					deactivatedOnLabel.setText(null);
				else
				{
					// Calendar.MONTH is zero-based, hence the +1, and no field is zero-padded: day
					// 5 with MONTH 2 and year Y is shown as "5.3.Y".
					calendar.setTime(((Date) value));
					deactivatedOnLabel.setText(
							calendar.get(Calendar.DAY_OF_MONTH)
							+ "."
							+ (calendar.get(Calendar.MONTH) + 1)
							+ "."
							+ calendar.get(Calendar.YEAR));
				}
				if (isSelected)
				{
					deactivatedOnLabel.setBackground(JTableColumnModelConstants.color_getter.getSelectionBackground());
					deactivatedOnLabel.setForeground(JTableColumnModelConstants.color_getter.getSelectionForeground());
				}
				else
				{
					if (row % 2 != 0)
						deactivatedOnLabel.setBackground(JTableColumnModelConstants.very_light_gray);
					else
						deactivatedOnLabel.setBackground(Color.white);
					deactivatedOnLabel.setForeground(Color.black);
				}
				return deactivatedOnLabel;
			}
		});
		addColumn(tc);
	}

	/**
	 * Static fields are initialized when the class loads, before any constructor runs, so the
	 * renderers above can use them even though they are declared here; every instance and every
	 * table using this model shares these three objects.
	 */
	private static JCheckBox deactivatedBox = new JCheckBox();
	private static JLabel deactivatedOnLabel = new JLabel();
	private static Calendar calendar = Calendar.getInstance();
}
