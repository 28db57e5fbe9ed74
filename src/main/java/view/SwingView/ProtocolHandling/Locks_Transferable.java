package view.SwingView.ProtocolHandling;

import interfaces.Lockable;
import interfaces.container.Lock;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * An implementation of {@link Transferable} for drag 'n' drop handler for locks
 *
 */
public class Locks_Transferable implements Transferable
{
  /** The $ID$ tag */
  public static final String ID = "$Id: Locks_Transferable.java 185 2006-11-20 19:48:02Z jdoe $";

  /** The $HeadURL$ tag */
  public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Project/trunk/src/view/SwingView/ProtocolHandling/Locks_Transferable.java $";

  /** The $Rev: 185 $ tag */
  public static final String REVISION = "$Rev: 185 $";

  private Lockable[] locks;
  private static DataFlavor[] supported_data_flavors;

  /**
   * Creates a Transferable for {@link Lockable}.
   *
   * @param locks_ Lockable[] locks to drag n drop
   */
  public Locks_Transferable( Lockable[] locks_ )
  {
    assert locks_ != null;
    locks = locks_;

    if( supported_data_flavors == null )
    {
      try
      {
        supported_data_flavors = new DataFlavor[]
                                   {
                                     new DataFlavor( "application/x-java-jvm-local-objectref;class=\"" + Lock[].class.getName() + "\"" )
                                   };
      }
      catch( ClassNotFoundException e )
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * Returns the {@link #locks}
   *
   * @param flavor Ignored
   * @return the {@link #locks}
   */
  public Object getTransferData( DataFlavor flavor ) throws UnsupportedFlavorException
  {
    return locks;
  }

  /**
   * Supported are those flavors, stored in {@link #supported_data_flavors}
   * @param flavor The data flavor to check
   * @return Supported, if flavor.equals( supported flavors )
   */
  public boolean isDataFlavorSupported( DataFlavor flavor )
  {
    for( int i=0; i < supported_data_flavors.length; i++ )
    {
      if( flavor != null )
      {
        if( supported_data_flavors[ i ].equals( flavor ) )
        {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * See {@link #supported_data_flavors}
   *
   * @return {@link #supported_data_flavors}
   */
  public DataFlavor[] getTransferDataFlavors()
  {
    return supported_data_flavors;
  }
}
