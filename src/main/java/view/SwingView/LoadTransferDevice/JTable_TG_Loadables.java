package view.SwingView.LoadTransferDevice;

import java.util.Locale;

import javax.swing.JTable;

/**
 * Tabelle der Tueren und Sicherheitsbereiche, aus der in die Init- und Beladetabelle gezogen wird.
 */
public class JTable_TG_Loadables extends JTable
{
	public static final String ID = "$Id$";
	public static final String REVISION = "$Rev$";

	/**
	 * Dragging out of this table goes through a handler bound to the parent window. The locale is
	 * not stored.
	 */
	public JTable_TG_Loadables(LoadTransferDeviceWindow parent, Locale locale)
	{
		// der TransferHandler wird vom LoadTransferDeviceWindow auch fuer die Zieltabellen verwendet
		setTransferHandler(new TG_LoadablesTable_TransferHandler(parent));
	}
}
