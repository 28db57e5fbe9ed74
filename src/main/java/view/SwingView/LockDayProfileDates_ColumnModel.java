/*
 * Builds the five-column layout of the lock-day dates table, with localized headers and fixed
 * widths for every column but the last. The date column is edited through a masked formatted
 * field, and its editor reports to this model as a CellEditorListener, although both callbacks do
 * nothing. The inner JFTF field moves its caret to the start whenever its text is set.
 */
package view.SwingView;

import java.awt.Font;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.DefaultCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.text.MaskFormatter;

/**
 * columns-model for the LockDayProfileDates-Table
 */
public class LockDayProfileDates_ColumnModel
	extends DefaultTableColumnModel
	implements CellEditorListener
{
	public static final String ID = "$Id: LockDayProfileDates_ColumnModel.java 288 2013-07-30 13:03:07Z devuser1 $";
	public static final String HEAD_URL = "$HeadURL: file:///mnt/datadisk/home2/devuser1/T4-2/devuser1/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/LockDayProfileDates_ColumnModel.java $";
	public static final String REVISION = "$Rev: 288 $";
	/**
	 * Stays null if building the masked editor fails, in which case the date column gets no custom
	 * editor.
	 */
	private DefaultCellEditor date_editor;
	
	/**
	 * Creates an Instances for this Class.
	 */
	public LockDayProfileDates_ColumnModel(Locale locale)
	{
		//load ResourceBundle with special locale
		ResourceBundle rbt =
			ResourceBundle.getBundle("view/SwingView/LockDayProfileDates_ColumnModel", locale);

		// 1. column
		TableColumn tc = new TableColumn(0);
		tc.setHeaderValue(rbt.getString("nr"));
		tc.setPreferredWidth(40);
		tc.setMinWidth(40);
		tc.setMaxWidth(40);
		DefaultTableCellRenderer renderer = new WhiteGrayTableCellRenderer();
		renderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
		tc.setCellRenderer(renderer);
		addColumn(tc);

		// 2. column
		tc = new TableColumn(1);
		tc.setHeaderValue(rbt.getString("date"));
		tc.setPreferredWidth(80);
		tc.setMinWidth(80);
		tc.setMaxWidth(80);
		renderer = new WhiteGrayTableCellRenderer();
   		renderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
		try{
			// The mask accepts only digits, in a two, two, four pattern separated by dots; the
			// constructor can throw ParseException, which the catch below only prints.
			MaskFormatter mf = new MaskFormatter("##.##.####");
			JFTF ftf = new JFTF(mf);
			ftf.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
			Font font = ftf.getFont();
			// Makes the editor font one point smaller than the field's default, for example 12
			// becomes 11.
			font = font.deriveFont(font.getSize2D()-1);
			ftf.setFont(font);
			date_editor = new DefaultCellEditor(ftf);
			tc.setCellEditor(date_editor);		
			date_editor.addCellEditorListener(this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// This is set outside the try, so the date column still gets its centered renderer when
		// the editor setup fails.
		tc.setCellRenderer(renderer);
		addColumn(tc);

		// 3. column
		tc = new TableColumn(2);
		tc.setHeaderValue(rbt.getString("day"));
		tc.setPreferredWidth(40);
		tc.setMinWidth(40);
		tc.setMaxWidth(40);
		renderer = new WhiteGrayTableCellRenderer();
		renderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
		tc.setCellRenderer(renderer);
		addColumn(tc);

		// 4. column
		tc = new TableColumn(3);
		tc.setHeaderValue(rbt.getString("week"));
		tc.setPreferredWidth(40);
		tc.setMinWidth(40);
		tc.setMaxWidth(40);
		renderer = new WhiteGrayTableCellRenderer();
		renderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
		tc.setCellRenderer(renderer);
		addColumn(tc);
		
		// 5. column
		tc = new TableColumn(4);
		tc.setHeaderValue(rbt.getString("name"));
		// No maximum width is set, so this is the only column that can widen, and it takes up any
		// extra table width.
		tc.setMinWidth(150);
		tc.setPreferredWidth(150);
		tc.setCellRenderer(new WhiteGrayTableCellRenderer());
		JTextField tf = new JTextField();
		tf.setDocument(new TextFieldFilter(64, " ,+&().:/-", true, true));
		tc.setCellEditor(new DefaultCellEditor(tf));
		addColumn(tc);
	}

	/**
	 * Both listener methods are empty, so the editor events registered for above change nothing in
	 * this model.
	 */
	public void editingCanceled(ChangeEvent e)
	{

	}
	
	public void editingStopped(ChangeEvent e)
	{

	}

	class JFTF extends JFormattedTextField
	{

		public JFTF(MaskFormatter mf)
		{
			super(mf);
		}

		/**
		 * Moving the caret to position 0 after each text change places the cursor at the first
		 * mask position when a cell's value is loaded, instead of at the end.
		 */
		public void setText(String text)
		{
			super.setText(text);
			setCaretPosition(0);
		}
	}
}
