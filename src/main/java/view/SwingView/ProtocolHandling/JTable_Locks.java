package view.SwingView.ProtocolHandling;

import javax.swing.JTable;

/**
 * Tabelle der Schloesser, aus der Schloesser in die {@link JTable_LocksToFetch} gezogen werden.
 */
public class JTable_Locks extends JTable
{
	/**
	 * Keyword strings that version control expands; the dollar markers must stay for expansion to
	 * fill them.
	 */
	public static final String ID = "$Id$";
	public static final String REVISION = "$Rev$";

	/**
	 * @param parent das Fenster, das die gezogenen Schloesser aufnimmt
	 */
	public JTable_Locks(FetchProtocolsWindow parent)
	{
		// der TransferHandler wird vom FetchProtocolsWindow auch fuer die Zieltabelle verwendet
		setTransferHandler(new LocksTable_TransferHandler(parent));
	}
}
