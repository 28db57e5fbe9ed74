package view.SwingView.Alarm;

import javax.swing.JTable;

/**
 * Tabelle der Schloesser im SecurityAreasWindow.
 */
public class JTable_Locks extends JTable
{
	/**
	 * Keyword strings that version control expands; the dollar markers must stay.
	 */
	public static final String ID = "$Id$";
	public static final String REVISION = "$Rev$";
}
