package view.SwingView.LoadTransferDevice;

import javax.swing.JTable;

/**
 * Tabelle der Tueren und Sicherheitsbereiche, die mit Daten beladen werden.
 */
public class JTable_LoadDataIntoTG_Loadables extends JTable
{
	public static final String ID = "$Id$";
	public static final String REVISION = "$Rev$";

	/**
	 * Starts with JTable's default empty model; parent is not kept.
	 */
	public JTable_LoadDataIntoTG_Loadables(LoadTransferDeviceWindow parent)
	{
	}
}
