package view.SwingView.Alarm;

import interfaces.container.SecurityArea;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Klasse: SecurityArea_Transferable
 * ----------------------------------------
 * Transferable fuer ein Array von SecurityArea-Objekten
 */
public class SecurityArea_Transferable implements Transferable
   {
    public static final String ID = "$Id: SecurityArea_Transferable.java 178 2006-10-31 17:27:36Z devuser $";
    public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ExampleCorp/trunk/NBP/SKM/src/de/examplecorp/SKM/SKM/view/SwingView/Alarm/SecurityArea_Transferable.java $";
    public static final String REVISION = "$Rev: 178 $";

    /** Diese Konstante enthaelt das Datenformat fuer die Uebergabe eines SecurityArea-Arrays innerhalb der JVM
     * zwischen den TransferHandler-Objekten (dem Quell- und Zieltransferhandler)*/
    private final DataFlavor[] supported_data_flavors = new DataFlavor[]{new DataFlavor("application/x-java-jvm-local-objectref;class=\"" + SecurityArea[].class.getName() + "\"")};

    /** 
     * Dies ist der Datencontainer fuer den "Transport": ein Array von SecurityArea-Objekten
     **/
    private SecurityArea[] my_data;

    public SecurityArea_Transferable(SecurityArea[] data) throws ClassNotFoundException
       {
        // Zuteilung der Datenkomponenente
        my_data = data;
       }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
       {
        // Sicherstellung, ob die angegebene Datenspezifizierung unterstuetzt ist
        if (!(this.isDataFlavorSupported(flavor))) throw new UnsupportedFlavorException(flavor);

        return this.my_data;
       }

    public boolean isDataFlavorSupported(DataFlavor flavor)
       {
     if (supported_data_flavors[0].equals(flavor)) return true;
    return false;
       }

    public DataFlavor[] getTransferDataFlavors()
       {
        return this.supported_data_flavors;
       }
   }
