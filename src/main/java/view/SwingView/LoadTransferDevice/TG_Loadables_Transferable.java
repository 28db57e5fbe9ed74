/*
 * Wraps an array of TG_Loadable items for data transfer within the same JVM, offering one local
 * object-reference flavor whose class is TG_Loadable[]. The flavor array is static and is built by
 * the first constructor call, so isDataFlavorSupported and getTransferDataFlavors depend on an
 * instance having been created. getTransferData returns the wrapped array itself, whatever flavor
 * is asked for.
 */
package view.SwingView.LoadTransferDevice;

import interfaces.TG_Loadable;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

public class TG_Loadables_Transferable implements Transferable
{
	public static final String ID = "$Id: TG_Loadables_Transferable.java 169 2006-09-05 15:03:03Z devuser $";
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Product/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/LoadTransferDevice/TG_Loadables_Transferable.java $";
	public static final String REVISION = "$Rev: 169 $";
		
	private TG_Loadable[] loadables;
	
	private static DataFlavor[] supported_data_flavors;
	
	
	public TG_Loadables_Transferable(TG_Loadable[] loadables)
	{
		assert loadables != null;
		
		this.loadables = loadables;

		if (supported_data_flavors == null)
		{
			try
			{
				// If the flavor can't be built, the exception is printed, the static array stays
				// null, and the next constructor call tries again.
				supported_data_flavors = new DataFlavor[] { new DataFlavor("application/x-java-jvm-local-objectref;" + "class=\"" + TG_Loadable[].class.getName() + "\"") };
			}
			catch (ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
	}
	

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
	{
		return loadables;
	}

	public boolean isDataFlavorSupported(DataFlavor flavor)
	{
		for (int i = 0; i < supported_data_flavors.length; i++)
			if (flavor != null && supported_data_flavors[i].equals(flavor))
				return true;
		
		return false;
	}

	public DataFlavor[] getTransferDataFlavors()
	{
		return supported_data_flavors;
	}
}
