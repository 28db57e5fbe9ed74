/*
 * Builds a fixed seven-column layout for a table, binding each column by model index 0 to 6 and
 * taking every header from a resource bundle chosen by the given locale. Columns 0, 3, 5 and 6 get
 * a fixed width by setting preferred, minimum and maximum to one value. Columns 5 and 6 use
 * anonymous renderers that reconfigure one shared static component per call and return it,
 * striping odd rows light gray and even rows white. Selected rows take their colors from the
 * shared list in JTableColumnModelConstants, so every table built on these constants highlights
 * alike.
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
 * Spaltenmodell der Kombicode-Tabelle: Nr, Name, Schluesselname, Code,
 * Besitzer, deaktiviert und Deaktivierungsdatum.
 */
public class Combicode_ColumnModel extends DefaultTableColumnModel {
	public final static String ID
	= "$Id: Combicode_ColumnModel.java 225 2007-09-12 11:16:41Z devuser $";
	public final static String HEAD_URL
	= "$HeadURL: file:///J:/SVN_Repository/ProjectRepo/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/Combicode_ColumnModel.java $";
	public final static String REVISION
	= "$Rev: 225 $";	

	public Combicode_ColumnModel(Locale locale) {
		super();
		// getBundle and each getString below throw MissingResourceException if the bundle or a key
		// is absent, so the constructor fails rather than showing a blank header.
		ResourceBundle rbt = ResourceBundle.getBundle("view/SwingView/Combicode_ColumnModel", locale);

		TableColumn tc;
		
		// The argument is the model column index; the view order is the order of the addColumn
		// calls.
		tc = new TableColumn(0);
		tc.setHeaderValue(rbt.getString("nr"));
		// With minimum, maximum and preferred all 45, neither the user nor auto-resize can change
		// this column's width.
		tc.setPreferredWidth(45);
		tc.setMinWidth(45);
		tc.setMaxWidth(45);
		DefaultTableCellRenderer renderer = new WhiteGrayTableCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		tc.setCellRenderer(renderer);
		addColumn(tc);

		tc = new TableColumn(1);
		tc.setHeaderValue(rbt.getString("combiname"));
		tc.setCellRenderer(new WhiteGrayTableCellRenderer());
		JTextField tf = new JTextField();
		// The editor's text field keeps its content in this document, so every edit in column 1
		// passes through it.
		tf.setDocument(new TextFieldFilter(64, " ().:/-",true,true));
		tc.setCellEditor(new DefaultCellEditor(tf));		
		addColumn(tc);

		tc = new TableColumn(2);
		tc.setHeaderValue(rbt.getString("keyname"));
		tc.setCellRenderer(new WhiteGrayTableCellRenderer());
		renderer = new WhiteGrayTableCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		tc.setCellRenderer(renderer);
		addColumn(tc);

		tc = new TableColumn(3);
		tc.setHeaderValue(rbt.getString("code"));
		tc.setPreferredWidth(110);
		tc.setMaxWidth(110);
		tc.setMinWidth(110);
		renderer = new WhiteGrayTableCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		tc.setCellRenderer(renderer);
		addColumn(tc);

		tc = new TableColumn(4);
		tc.setHeaderValue(rbt.getString("owner"));
		// This sets up the static checkbox that column 5's renderer returns; it sits here but
		// affects only column 5.
		deactivatedCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
		tc.setCellRenderer(new WhiteGrayTableCellRenderer());
		addColumn(tc);

		tc = new TableColumn(5);
		tc.setHeaderValue(rbt.getString("deactivated"));
		tc.setPreferredWidth(70);
		tc.setMaxWidth(70);
		tc.setMinWidth(70);
		tc.setCellRenderer(new TableCellRenderer(){
			public Component getTableCellRendererComponent(
					                                         JTable table,
					                                         Object value,
					                                         boolean isSelected,
					                                         boolean hasFocus,
					                                         int row,
					                                         int column) {
				// A null cell shows a disabled, unchecked box; any other value must be a Boolean,
				// or the cast throws ClassCastException.
				if ( value == null ) {
					deactivatedCheckBox.setEnabled(false);
					deactivatedCheckBox.setSelected(false);
				} else {
					deactivatedCheckBox.setEnabled(true);
					deactivatedCheckBox.setSelected( ((Boolean) value).booleanValue());
				}

				if ( isSelected ) {
					deactivatedCheckBox.setBackground(JTableColumnModelConstants.color_getter.getSelectionBackground());
					deactivatedCheckBox.setForeground(JTableColumnModelConstants.color_getter.getSelectionForeground());
				} else {
					// Rows 1, 3, 5 and so on get the light gray and rows 0, 2, 4 get white; for
					// example, row 3 gives 3 % 2 = 1, which is gray.
					if ( row % 2 != 0 )
						deactivatedCheckBox.setBackground(JTableColumnModelConstants.very_light_gray);
					else
						deactivatedCheckBox.setBackground(Color.WHITE);
					deactivatedCheckBox.setForeground(Color.BLACK);
				}
				// Every cell of this column gets the same checkbox; JTable paints it right away,
				// so the next call can safely reconfigure it.
				return deactivatedCheckBox;
			}
		});
		addColumn(tc);

		tc = new TableColumn(6);
		tc.setHeaderValue(rbt.getString("deactivated_on"));
		tc.setPreferredWidth(80);
		tc.setMaxWidth(80);
		tc.setMinWidth(80);
		dateLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// A JLabel is not opaque by default, and without this the stripe and selection backgrounds
		// set below would not be painted.
		dateLabel.setOpaque(true);
		dateLabel.setFont(dateLabel.getFont().deriveFont(Font.PLAIN));
		tc.setCellRenderer(new TableCellRenderer(){
			public Component getTableCellRendererComponent(
					                                         JTable table,
					                                         Object value,
					                                         boolean isSelected,
					                                         boolean hasFocus,
					                                         int row,
					                                         int column) {
				if ( value == null ) {
					dateLabel.setText(null);
				} else {
					// The value must be a Date; the shared calendar converts it in its default
					// time zone. MONTH is zero-based, hence the + 1, and nothing is zero-padded,
					// so 5 March 2007 shows as "5.3.2007".
					calendar.setTime((Date) value);
					dateLabel.setText(new StringBuilder().append(calendar.get(Calendar.DAY_OF_MONTH))
							                                 .append(".").append(calendar.get(Calendar.MONTH) + 1)
							                                 .append(".").append(calendar.get(Calendar.YEAR)).toString());
				}

				if ( isSelected ) {
					dateLabel.setBackground(JTableColumnModelConstants.color_getter.getSelectionBackground());
					dateLabel.setForeground(JTableColumnModelConstants.color_getter.getSelectionForeground());
				} else {
					if ( row % 2 != 0 )
						dateLabel.setBackground(JTableColumnModelConstants.very_light_gray);
					else
						dateLabel.setBackground(Color.WHITE);
					dateLabel.setForeground(Color.BLACK);
				}
				return dateLabel;
			}
		});
		addColumn(tc);
	}

	// ..........................................................................
	// Diese Informationen sind CellRenderer spezifisch und haben nix mit
	// den einzelnen Zellen der Tabelle zu tuen; alle Zellen teilen sich
	// dieselben Renderkomponenten.
	private static JCheckBox deactivatedCheckBox
	= new JCheckBox();
	/**
	 * Static, so every instance of this model and both of its renderers share one label and one
	 * calendar.
	 */
	private static JLabel    dateLabel
	= new JLabel();
	/**
	 * Created once at class load with the default locale and time zone, not with the locale passed
	 * to the constructor.
	 */
	private static Calendar  calendar
	= Calendar.getInstance();
}
