package view.SwingView.ProtocolHandling;

import interfaces.container.Lock;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Lets drag'n'drop locks from a {@link JTable_Locks} into a {@link JTable_LocksToFetch} or {@link JScrollPane_LocksToFetch}
 *
 */
public class LocksTable_TransferHandler extends TransferHandler
{
  /** The $ID$ tag */
  public static final String ID = "$Id: LocksTable_TransferHandler.java 185 2006-11-20 19:48:02Z jdoe $";

  /** The $HeadURL$ tag */
  public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Project/trunk/src/view/SwingView/ProtocolHandling/LocksTable_TransferHandler.java $";

  /** The $Rev: 185 $ tag */
  public static final String REVISION = "$Rev: 185 $";

  /** Global debug switch */
  public static boolean _DEBUG_  = false;

  private FetchProtocolsWindow my_parent;

  /**
   * Create a new instance of {@link LocksTable_TransferHandler}
   *
   * @param parent the window which receives the imported locks
   */
  public LocksTable_TransferHandler( FetchProtocolsWindow parent )
  {
    assert parent != null;
    my_parent = parent;
  }

  /**
   * Creates a {@link Transferable} instance. In this case this is an instance of {@link Locks_Transferable}
   *
   * @param c JComponent
   * @return Transferable
   */
  protected Transferable createTransferable( JComponent c )
  {
    if( c instanceof JTable_Locks )
    {
      JTable_Locks jtl = ( JTable_Locks ) c;
      int[] selected_rows = jtl.getSelectedRows();

      if( selected_rows.length == 0 )
      {
        return null;
      }

      Locks_TableModel ltm = ( Locks_TableModel ) jtl.getModel();
      Lock[] locks = new Lock[ selected_rows.length ];

      for( int i = 0; i < selected_rows.length; i++ )
      {
        locks[ i ] = ltm.get_lock( selected_rows[ i ] );
      }

      return new Locks_Transferable( locks );
    }
    else
    {
      return null;
    }
  }

  /**
   * Returns {@link TransferHandler#COPY}
   *
   * @return TransferHandler#COPY
   * @param c JComponent
   */
  public int getSourceActions( JComponent c )
  {
    return COPY;
  }

  /**
   * Returns true, if c is a {@link JTable_LocksToFetch} or {@link JScrollPane_LocksToFetch} and flavors
   * contain the flavor for {@link Lock} arrays.
   *
   * @param c JComponent
   * @param flavors DataFlavor[]
   * @return true, if flavors is supported by c
   */
  public boolean canImport( JComponent c, DataFlavor[] flavors )
  {
    if( _DEBUG_ )
    {
      System.out.println( "in canImport " + flavors  );
    }


    // wenn leer, dann raus
    if( flavors == null )
    {
      return false;
    }
    // nicht in die Quelle zurückschreiben
    else if( c instanceof JTable_Locks )
    {
      return false;
    }
    // okay, die JTable_LockToFetch darf drag n drop
    else if( c instanceof JTable_LocksToFetch || c instanceof JScrollPane_LocksToFetch )
    {
      DataFlavor df_lock = new DataFlavor();
      try
      {
        df_lock = new java.awt.datatransfer.DataFlavor( "application/x-java-jvm-local-objectref;class=\"" + Lock[].class.getName() + "\"" );
      }
      catch( ClassNotFoundException e )
      {
        e.printStackTrace();
      }

      for( int i =0; i < flavors.length; i++ )
      {
        if( df_lock.equals( flavors[ i ] ) )
        {
          return true;
        }
      }

      return false;
    }
    else
    {
      return false;
    }
  }

  /**
   * Imports the locks stored in {@link Locks_Transferable} t into c.
   * This is possible only if c is an instance of {@link JTable_LocksToFetch} or {@link JScrollPane_LocksToFetch}
   *
   * @param c JComponent
   * @param t Transferable
   * @return always true
   */
  public boolean importData( JComponent c, Transferable t )
  {
    Lock[] locks = null;
    try
    {
      locks = ( Lock[] ) t.getTransferData( new java.awt.datatransfer.DataFlavor( "application/x-java-jvm-local-objectref;class=\"" + Lock[].class.getName() + "\"" ) );
    }
    catch( ClassNotFoundException cnfe )
    {
      cnfe.printStackTrace();
    }
    catch( UnsupportedFlavorException ufe )
    {
      ufe.printStackTrace();
    }
    catch( IOException ioe )
    {
      ioe.printStackTrace();
    }

    try
    {
      if( locks != null )
      {
        if( _DEBUG_ )
        {
          for( int i=0; i < locks.length; i++ )
          {
            System.out.println( locks[ i ] );
          }
        }

        if( c instanceof JTable_LocksToFetch || c instanceof JScrollPane_LocksToFetch )
        {
          my_parent.insert_locks_into_fetchTable( locks );
        }
      }
    }
    catch( Exception e )
    {
      e.printStackTrace();
    }

    return true;
  }
}
