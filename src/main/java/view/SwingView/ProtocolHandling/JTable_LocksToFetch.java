package view.SwingView.ProtocolHandling;

import javax.swing.JTable;

/**
 * Tabelle der Schloesser, deren Protokolle angefordert werden.
 */
public class JTable_LocksToFetch extends JTable
{
	public static final String ID = "$Id$";
	public static final String REVISION = "$Rev$";

	/**
	 * Starts with JTable's default empty model; parent is not kept.
	 */
	public JTable_LocksToFetch(FetchProtocolsWindow parent)
	{
	}
}
