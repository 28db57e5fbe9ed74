package view.SwingView;

import javax.swing.JTable;

/**
 * Scrollt eine Tabelle, so dass eine Zelle sichtbar wird.
 */
public class SimpleTableScroller
{
	public static final String ID = "$Id$";
	public static final String REVISION = "$Rev$";

	/**
	 * Scrollt die Tabelle, bis die Zelle (row, column) sichtbar ist.
	 */
	public static void scrollToVisible(JTable table, int row, int column)
	{
		table.scrollRectToVisible(table.getCellRect(row, column, true));
	}
}
