/*
 * Moves locks between the tables of a SecurityAreasWindow by drag and drop, using a JVM-local
 * Lock[] flavor only as a marker, so no lock data travels in the Transferable. createTransferable
 * asks the window whether the component may act as a source and remembers it. canImport then asks
 * the window whether that source may drop on the target, and importData lets the window perform
 * the move.
 */
package view.SwingView.Alarm;

import interfaces.container.Lock;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

public class LocksTable_TransferHandler extends TransferHandler {
	
	public final static String ID = "$Id: LocksTable_TransferHandler.java 178 2006-10-31 17:27:36Z devuser1 $";
	public final static String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ExampleCorp/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/Alarm/LocksTable_TransferHandler.java $";
	public final static String REVISION = "$Rev: 178 $";
	
	//--- Variables, Konstanten, ... --------------------------------------------------------
	private SecurityAreasWindow my_parent;
	private DataFlavor my_flavor;

	private JComponent transfer_source;

	//über den Konstruktor bekommen wir das SecurityAreasWindow, um die Tables anzusprechen
	public LocksTable_TransferHandler(SecurityAreasWindow parent) throws ClassNotFoundException {
		super();

		if (parent == null) {
			throw new NullPointerException("parent == null");
		}
		my_parent = parent;

		// The flavor string must match the one built in Locks_Transferable, since canImport
		// compares the two with equals.
		my_flavor = new DataFlavor(
			DataFlavor.javaJVMLocalObjectMimeType + ";class=\"" + Lock[].class.getName() + "\"");
	}

	//--- createTransferable -----------------------------
	protected Transferable createTransferable(JComponent c) {
		try {
			if (!my_parent.check_transfer_source(c)) {
				return null;
			}
			// The source is kept for canImport and importData; it is null until the first drag
			// starts.
			transfer_source = c;
			return new Locks_Transferable();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	//--- getSourceActions -------------------------------
	public int getSourceActions(JComponent c) {
		//Verschiebeaktion
		return MOVE;
	}

	//--- canImport -------------------------------------------------
	public boolean canImport(JComponent c, DataFlavor flavors[]) {

		if (flavors == null || flavors.length <= 0) {
			return false;
		}

		if (!my_parent.check_transfer(transfer_source, c)) {
			return false;
		}

		for (int i = 0; i < flavors.length; i++) {
			// Every offered flavor must equal this one, so a single foreign flavor rejects the
			// drop.
			if (!flavors[i].equals(my_flavor)) {
				return false;
			}
		}

		return true;
	}

	//--- importData ----------------------------------------------------
	public boolean importData(JComponent c, Transferable t) {
		if (c == null) {
			throw new NullPointerException("c must be != null");
		}
		if (t == null) {
			throw new NullPointerException("t must be != null");
		}
		//Compatibility abfragen...

		if (canImport(c, t.getTransferDataFlavors())) {

			// Nothing is read from t; the window moves the locks itself, given only the target
			// component.
			my_parent.transfer_locks(c);
			return true;
		} else {
			return false;
		}
	}

}
