/*
 * Shows person relations in a table whose drag and drop goes through a
 * PersonRelations_TransferHandler built from the permissions handler. The Delete key becomes an
 * action command sent to the listener. Cell tooltips show the full text only where the renderer's
 * label does not fit its column, and otherwise show a localized hint from the resource bundle. The
 * header shows a tooltip only over model column 3.
 */
package view.SwingView.MainWindow;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * JTable showing person relations, with drag and drop and
 * deletion via the delete key.
 */
public class JTable_Relations
	extends JTable
	implements KeyListener
{

	/** ID String
	 *
	 */
	public static final String ID = "$Id: JTable_Relations.java 192 2007-02-16 17:13:21Z devuser $";

	/** SVN headURL
	 * 
	 */
	public final static String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Project/trunk/NBP/SKM/src/org/example/SKM/SKM/view/SwingView/MainWindow/JTable_Relations.java $";

	/** SVN revision String
	 *
	 */
	public final static String REVISION = "$Rev: 192 $";

	/**
	 * Controls the diagnostic output of the class.
	 * Can be set true in the interactive debugger.
	 */
	public static boolean _DEBUG_ = false;


/**
 * The asserts only run when assertions are enabled, so a null listener otherwise shows up later,
 * on the first Delete key.
 */
public JTable_Relations(
	ActionListener listener,
	I_PersonPermissionsHandler handler,
	Locale locale)
{
	super();
	assert listener != null;
	assert handler != null;

	this.listener = listener;
	this.setTransferHandler(
		new PersonRelations_TransferHandler(handler));
	addKeyListener(this);
	// rbt is static, so each new table replaces the bundle for every instance, and the locale of
	// the last table built wins.
	rbt = ResourceBundle.getBundle(
		"view/SwingView/MainWindow/JTable_Relations",
		locale);
}
/**
 * Returns null outside any cell, so Swing shows no tooltip there.
 */
public String getToolTipText(MouseEvent e) {
	java.awt.Point p = e.getPoint();
	int rowIndex = rowAtPoint(p);
	int colIndex = columnAtPoint(p);

	if (rowIndex >= 0 && colIndex >= 0) {
		// The switch works on the model index so that a user who reorders columns still gets
		// full-text tips for the same three data columns.
		int realColumnIndex = convertColumnIndexToModel(colIndex);
		switch (realColumnIndex) {
			case 0:
			case 1:
			case 2:
				Object o = this.getValueAt(rowIndex, colIndex);
				if (o != null) {
					/*
					 * grab the renderer's label size
					 */
					JLabel l =
						(JLabel)this.getColumnModel().getColumn(colIndex).getCellRenderer()
						.getTableCellRendererComponent(this, o, false, false, rowIndex, colIndex );
					// If the rendered label needs at least the column width, the text is likely
					// cut off, so the full value is shown. For example, a label with minimum width
					// 120 in a 100-pixel column returns o.toString(), while a 150-pixel column
					// returns the hint.
					if (l.getMinimumSize().width >= this.getColumnModel().getColumn(colIndex).getWidth() ) 
					  return(o.toString());
					else return("\"" + rbt.getString("right_mouse_button") + "\"");
				} else
					return("\"" + rbt.getString("right_mouse_button") + "\"");
			default: return("\"" + rbt.getString("right_mouse_button") + "\"");
		} // end switch
	} else {
		return null;
	}
}
/**
 * Replaces the default header so that header tooltips can depend on the model column under the
 * mouse.
 */
protected JTableHeader createDefaultTableHeader() {
	return new JTableHeader(columnModel) {
		public String getToolTipText(MouseEvent e) {
			String tip = null;
			java.awt.Point p = e.getPoint();
			int index = columnModel.getColumnIndexAtX(p.x);
			if (index < 0) return null;
			int realIndex = columnModel.getColumn(index).getModelIndex();

			switch (realIndex) {
				case 3:
					return rbt.getString("permanent_admitance");
				default:
					return null;
			} // end switch
		}
	};
}
public void keyPressed(KeyEvent event) {}
public void keyReleased(KeyEvent event) {}
public void keyTyped(KeyEvent event) {
	char key = event.getKeyChar();

	if (_DEBUG_) System.out.println("key typed: "+key);

	// KeyEvent.VK_DELETE is 127, the same value as the DEL character delivered to keyTyped. The
	// command is only sent when the table has rows and a selection.
	if (key == KeyEvent.VK_DELETE) {
		if (getRowCount() > 0 && !getSelectionModel().isSelectionEmpty())
			listener.actionPerformed(
				new ActionEvent(this, 0, mwc.getString("delete_PersonLock_Permissions")));
	}
}
/**
 * This listener receives every command this table raises.
 */
private ActionListener listener;

/*
 * instantiate ONLY ONCE!!
 */
private static final MainWindow_Commands mwc = new MainWindow_Commands();

private static ResourceBundle rbt;
}
