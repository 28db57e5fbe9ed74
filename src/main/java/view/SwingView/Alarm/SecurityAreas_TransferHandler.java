/*
 * Moves security areas by drag and drop from the alarm lock tree panel to the person security area
 * relations panel. A drag starts only if the source panel accepts the dragged component and has
 * areas to send. A drop is accepted only if the destination accepts the component and every
 * offered data flavor is the JVM local SecurityArea array flavor built in the constructor. On
 * import, the array is passed to the destination, which creates the relations.
 */
package view.SwingView.Alarm;

import interfaces.container.SecurityArea;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Diese Transfer-Handler-Unterklasse beschreibt, welche Module mittels Drag & Drop Vorgang
 * miteinander kommunizieren koennen
 */
public class SecurityAreas_TransferHandler extends TransferHandler
   {
        public static final String ID = "$Id: SecurityAreas_TransferHandler.java 178 2006-10-31 17:27:36Z devuser $";
        public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ExampleCorp/trunk/NBP/SKM/src/de/examplecorp/SKM/SKM/view/SwingView/Alarm/SecurityAreas_TransferHandler.java $";
        public static final String REVISION = "$Rev: 178 $";

        /** Quelle */
        private JPanel_AlarmLocksTree my_source;

        /** Ziel */
        private JPanel_PersonSecurityAreasRelations my_destination;

        /** Dieses Feld enthaelt das Datenformat fuer die Uebergabe eines SecurityArea-Arrays innerhalb der JVM
         * zwischen den TransferHandler-Objekten (dem Quell- und Zieltransferhandler)
         */
        private DataFlavor my_flavor;

        /**
         * Konstruktor: SecurityAreas_TransferHandler
         * --------------------------------------------------------------
         * Diese Methode ist der Konstruktor fuer die Klasse
         * SecurityAreas_TransferHandler.
         *
         * @param source JPanel_AlarmLocksTree Quelle
         * @param destination JPanel_PersonSecurityAreasRelations Ziel
	 * @exception ClassNotFoundException Fehler
         */
        public SecurityAreas_TransferHandler(JPanel_AlarmLocksTree source /** Quelle */,
                                             JPanel_PersonSecurityAreasRelations destination /** Ziel */)
                                            throws ClassNotFoundException
           {
            super ();

            if (source == null) throw new NullPointerException("source == null");
            if (destination == null) throw new NullPointerException("destination == null");

            my_source = source;
            my_destination = destination;
	    // A JVM local object reference flavor passes the array reference within the same JVM
	    // without serialising it. Building the DataFlavor can throw a ClassNotFoundException,
	    // which the constructor passes on to its caller.
	    my_flavor = new DataFlavor("application/x-java-jvm-local-objectref;class=\"" + SecurityArea[].class.getName() + "\"");
           }

        protected Transferable createTransferable(JComponent c)
           {
            // Returning null here means no drag starts: the source panel rejects the component,
            // the source has no data, or the transferable cannot be created.
            if (my_source.check_transfer_source(c))
               {
                SecurityArea[] areas = my_source.get_data_to_transfer();

                if (areas != null && areas.length > 0)
                   {
                    try
                       {
                        return new SecurityArea_Transferable(areas);
                       }
                    catch (ClassNotFoundException e)
                       {
                        e.printStackTrace();
                       }
                   }
               }
            return null;
           }

        public int getSourceActions(JComponent c)
           {
            // Only copying is offered, so the dragged areas stay in the source tree.
            return TransferHandler.COPY;
           }

        public boolean canImport(JComponent c, DataFlavor[] flavors)
           {
            if (flavors != null && flavors.length > 0 && my_destination.check_transfer_destination(c))
               {
                // All offered flavors must equal the handler's flavor. A single additional flavor,
                // for example a plain text flavor next to it, rejects the whole drop.
                for (int i = 0; i < flavors.length; i++)
                   {
                    if (!flavors[i].equals(my_flavor))
                       {
                        return (false);
                       }
                   }
                return (true);
               }
            return false;
           }

        public boolean importData(JComponent c, Transferable t)
           {
            if (c == null) throw new NullPointerException("c must be != null");
            if (t == null) throw new NullPointerException("t must be != null");

            // The check is repeated here because importData can also be reached without a
            // preceding canImport call, for example when pasting.
            if (this.canImport(c, t.getTransferDataFlavors()))
               {
                try
                   {
                    // The cast relies on the flavor check above, which has already made sure the
                    // data is a SecurityArea array.
                    my_destination.make_relations_to_security_areas((SecurityArea[]) t.getTransferData(my_flavor));
                    return true;
                   }

                catch (UnsupportedFlavorException e)
                   {
                    e.printStackTrace();
                   }
                // Ein-/Ausgabefehler
                catch (IOException ee)
                   {
                    ee.printStackTrace();
                   }
                // Allgemeine Fehler
                catch (Exception eee)
                   {
                    eee.printStackTrace();
                   }
               }
            return false;
           }
    }
