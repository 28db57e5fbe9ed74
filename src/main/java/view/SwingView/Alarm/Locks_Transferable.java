/*
 * Acts as a marker Transferable for dragging locks. It advertises a single JVM-local Lock[] flavor
 * and accepts requests for it, but carries no data; the receiving handler works from its window's
 * state instead.
 */
package view.SwingView.Alarm;

import interfaces.container.Lock;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

public class Locks_Transferable implements Transferable {
	
	public final static String ID = "$Id: Locks_Transferable.java 178 2006-10-31 17:27:36Z devuser1 $";
	public final static String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ExampleCorp/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/Alarm/Locks_Transferable.java $";
	public final static String REVISION = "$Rev: 178 $";
	
	//--- Variables, Konstanten, ... --------------------------------------------------------
	//Flavor zum Transferieren
	private final DataFlavor[] supported_data_flavors = {
		new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=\"" + Lock[].class.getName() + "\"")};

	//--- Konstruktor ------------------------------------------------------------------	
	public Locks_Transferable() throws ClassNotFoundException {

	}

	//--- getTransferData ----------------------------------------------------------------	
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {

		// An unsupported flavor raises UnsupportedFlavorException, while the supported one yields
		// null.
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		return null;
	}

	//--- isDataFlavorSupported ----------------------------------------------------------
	public boolean isDataFlavorSupported(DataFlavor flavor) {

		// Only the single array entry is compared, so only the Lock[] flavor is accepted.
		if (supported_data_flavors[0].equals(flavor)) {
			return true;
		} else {
			return false;
		}
	}

	//--- getTransferDataFlavors ---------------------------------------------------------
	public DataFlavor[] getTransferDataFlavors() {
		// der Array  enthält alle nötigen DataFlavors
		return supported_data_flavors;
	}
}
