/*
 * Builds a fixed four-column layout for a table of time ranges. Model columns 0–3 are headed
 * "from", "to", "from", "to", with header text taken from a locale-specific resource bundle. All
 * four columns share one centered renderer and one cell editor, so every cell is edited in the
 * same "##:##" masked text field. The model registers itself as that editor's listener and clears
 * the field whenever an edit ends. The nested field class puts the caret back at the start each
 * time its text is set.
 */
package view.SwingView;

import java.awt.Font;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.DefaultCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.SwingConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.text.MaskFormatter;

public class AdmissionTimes_ColumnModel extends DefaultTableColumnModel implements CellEditorListener
{
	/** 
	 * Constructs new <code>AdmissionTimes_ColumnModel</code>.
	 *
	 * @param table_width the width of the table.
	 */
	public AdmissionTimes_ColumnModel(Locale locale,int table_width)
	{
	// use this renderer for all cells
		DefaultTableCellRenderer renderer = new WhiteGrayTableCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.CENTER); 
		
		try {
		// time input in the form "hh:mm"
			MaskFormatter mf = new MaskFormatter("##:##");
			JFormattedTextField ftf = (JFormattedTextField)(new JFTF(mf));
			ftf.setHorizontalAlignment(SwingConstants.CENTER);
			Font font = ftf.getFont();
			// The edit font is one point smaller than the field's default size.
			font = font.deriveFont(font.getSize2D() - 1.0f);
			ftf.setFont(font);
			
			// This single editor instance is handed to all four columns below.
			editor = new DefaultCellEditor(ftf);
 			// Registering here routes this editor's stop and cancel events to the two handlers of
 			// this class.
 			editor.addCellEditorListener(this);
 		}
		catch (Exception e) { e.printStackTrace(); }
	
		// The bundle must supply the keys "from" and "to" for the given locale, or getString
		// throws a MissingResourceException.
		ResourceBundle rbt = ResourceBundle.getBundle("view/SwingView/AdmissionTimes_ColumnModel",locale);
		String FROM = rbt.getString("from");
		String TO = rbt.getString("to");

	// set width of all columns the same...
		int COLUMN_WIDTH = (table_width+2)/4;
		
	//... and add all columns you want to see
		TableColumn tc = new TableColumn(0);
		// The column width is (table_width+2)/4 and is used as preferred, minimum and maximum
		// width, so the user cannot resize the column. For example, a width of 398 gives 400/4 =
		// 100 per column.
		tc.setHeaderValue(FROM);
		tc.setPreferredWidth(COLUMN_WIDTH);
		tc.setMinWidth(COLUMN_WIDTH);
		tc.setMaxWidth(COLUMN_WIDTH);
		tc.setCellRenderer(renderer);
		tc.setCellEditor(editor);
		addColumn(tc);
		
		tc = new TableColumn(1);
		tc.setHeaderValue(TO);
		tc.setPreferredWidth(COLUMN_WIDTH);
		tc.setMinWidth(COLUMN_WIDTH);
		tc.setMaxWidth(COLUMN_WIDTH);
		tc.setCellRenderer(renderer);
		tc.setCellEditor(editor);
		addColumn(tc);
		
		// Columns 2 and 3 repeat the from/to pair, so each row holds two time ranges.
		tc = new TableColumn(2);
		tc.setHeaderValue(FROM);
		tc.setPreferredWidth(COLUMN_WIDTH);
		tc.setMinWidth(COLUMN_WIDTH);
		tc.setMaxWidth(COLUMN_WIDTH);
		tc.setCellEditor(editor);
		tc.setCellRenderer(renderer);
		addColumn(tc);
		
		tc = new TableColumn(3);
		tc.setHeaderValue(TO);
		tc.setPreferredWidth(COLUMN_WIDTH);
		tc.setMinWidth(COLUMN_WIDTH);
		tc.setMaxWidth(COLUMN_WIDTH);
		tc.setCellEditor(editor);
		tc.setCellRenderer(renderer);
		addColumn(tc);		
	}

	/**
	 * Clears the shared field's value when an edit is cancelled.
	 */
	public void editingCanceled(ChangeEvent e)
	{ ((JFormattedTextField)editor.getComponent()).setValue(null); }
	
	/**
	 * Clears the value after a committed edit as well, so the shared field carries no old time
	 * into the next cell.
	 */
	public void editingStopped(ChangeEvent e)
	{ ((JFormattedTextField)editor.getComponent()).setValue(null); }
	
	
/**************************************************************************
 * JFormattedTextField that moves the caret to the start after every
 * call of 'setText()'.
 *
 *	@see javax.swing.JFormattedTextField#setText(java.lang.String)
*/
	class JFTF extends JFormattedTextField
	{
		public JFTF(MaskFormatter mf) { super(mf); }
		
		/**
		 * Resetting the caret to 0 makes typing start at the first mask digit instead of after the
		 * text that was just set.
		 */
		public void setText(String text)
		{ super.setText(text); setCaretPosition(0); }
		
	}

	/**
	 * Assigned only in the constructor and shared by every column of this model.
	 */
	private DefaultCellEditor editor;	
		
	public static final String ID = "$Id: AdmissionTimes_ColumnModel.java 283 2013-01-16 16:35:33Z devuser $";
	public static final String HEAD_URL = "$HeadURL: file:///home/devuser/shared/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/AdmissionTimes_ColumnModel.java $";
	public static final String REVISION = "$Rev: 283 $";

}
