package view.SwingView.LoadTransferDevice;

import interfaces.TG_Loadable;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * TG_LoadablesTable_TransferHandler<br>
 * this TransferHandler transfers TG_Loadable objects from a JTable_TG_Loadables
 * into the init table or the data load table.<br>
 * Between objects which are not implementing TG_Loadable there is no Transfer.
 * @see TG_Loadable
 */
public class TG_LoadablesTable_TransferHandler extends TransferHandler
{ //~ Static fields/initializers ////////////////////////////////////////////////////////////////
  public static final String ID         = "$Id: TG_LoadablesTable_TransferHandler.java 231 2007-11-13 14:15:38Z jdoe $";
  public static final String HEAD_URL   = "$HeadURL: file:///mnt/samba/server1/jdoe/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/LoadTransferDevice/TG_LoadablesTable_TransferHandler.java $";
  public static final String REVISION   = "$Rev: 231 $";
  public static boolean _DEBUG_ = false;

  //~ Instance fields ///////////////////////////////////////////////////////////////////////////

  /**
   * the {@link LoadTransferDeviceWindow} that is using this Handler.
   * Used to acess public methods of a LoadTransferDeviceWindow.<br>
   */
  private LoadTransferDeviceWindow my_parent;

  //~ Constructors //////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor.
   *  @param parent parent window that is using this Handler
   */
  public TG_LoadablesTable_TransferHandler( LoadTransferDeviceWindow parent )
  { super();
    assert parent != null;
    my_parent = parent;
  }

  //~ Methods ///////////////////////////////////////////////////////////////////////////////////

  /**
   * Create a Transferable to use as the source for a data
   * transfer.  Returns the representation of the data to
   * be transferred, or null if the component's
   * property is null
   *
   * @param  c  The component holding the data to be transferred.  This
   *   argument is provided to enable sharing of TransferHandlers by
   *   multiple components.
   * @return  The representation of the data to be transferred.
   */
  protected
  Transferable createTransferable( JComponent c )
  { if ( c instanceof JTable_TG_Loadables )
    { final JTable_TG_Loadables jtl = ( JTable_TG_Loadables )c;
      final int[] selected_rows = jtl.getSelectedRows();
      if ( selected_rows.length == 0 )
      { return null;
      }
      final TG_Loadables_TableModel ltm = ( TG_Loadables_TableModel )jtl.getModel();
      final TG_Loadable[] loadables = new TG_Loadable[ selected_rows.length ];
      for ( int i = 0; i < selected_rows.length; i++ )
      { loadables[ i ] = ltm.get_loadable( selected_rows[ i ] );
      }
      return new TG_Loadables_Transferable( loadables );
    }
    else
    { return null;
    }
  }

  /**
   * Return the type of transfer actions supported by the
   * source; any bitwise-OR combination of COPY, MOVE and LINK
   * COPY indicates that data is only copied out of the component.  The data
   * can be removed automatically (with deleteData) if a MOVE is done.
   * LINK indicates that a link to the data is created.
   *
   * @param c the component holding the data to be transferred.  This
   *   argument is provided to enable sharing of TransferHandlers by
   *   multiple components.
   * @return  The type of transfer actions supported by the source.
   */
  public
  int getSourceActions( JComponent c )
  { return COPY;
  }

  /**
   * This method indicates if a component would accept an import of the given
   * set of data flavors prior to actually attempting to import it.
   * Returns true if the data can be inserted into the component, false otherwise.
   *
   * @param c the component to receive the transfer. This
   *   argument is provided to enable sharing of TransferHandlers by
   *   multiple components.
   * @param flavors the data formats available
   * @return true if the data can be inserted into the component, false otherwise.
   */
  public
  boolean canImport( JComponent c, DataFlavor[] flavors )
  { if ( ( _DEBUG_ ) ) System.out.println( "in canImport " + flavors );
    if ( ( flavors != null )
         && !( c instanceof JTable_TG_Loadables )  // no replacement inside the whole table allowed
       )
    { if ( c instanceof JTable_TG_LoadablesToInit
           || c instanceof JScrollPane_TG_LoadablesToInit
           || c instanceof JTable_LoadDataIntoTG_Loadables
           || c instanceof JScrollPane_LoadDataIntoTG_Loadables
         )
      { if ( !c.isEnabled() )
        { return false;
        }

        DataFlavor df_TG_Loadable = new DataFlavor();
        try
        { df_TG_Loadable = new DataFlavor( DataFlavor.javaJVMLocalObjectMimeType + ";class=\"" + TG_Loadable[].class.getName() + "\"" );
        }
        catch ( final ClassNotFoundException e )
        { e.printStackTrace();
        }

        for ( int i = 0; i < flavors.length; i++ )
        { final DataFlavor flavor = flavors[ i ];
          if ( df_TG_Loadable.equals( flavor ) )
          { return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Causes a transfer to a component from a clipboard or a
   * DND drop operation.  The Transferable represents the data to be
   * imported into the component.
   *
   * @param c the component to receive the transfer. This
   *   argument is provided to enable sharing of TransferHandlers by
   *   multiple components.
   * @param t the data to import
   * @return true if the data was inserted into the component, false otherwise.
   */
  public
  boolean importData( JComponent c, Transferable t )
  { TG_Loadable[] loadables = null;
    try
    { loadables = ( TG_Loadable[] )t.getTransferData( new DataFlavor( DataFlavor.javaJVMLocalObjectMimeType + ";class=\"" + TG_Loadable[].class.getName() + "\"" ) );
    }
    catch ( final ClassNotFoundException cnfe )
    { cnfe.printStackTrace();
    }
    catch ( final UnsupportedFlavorException ufe )
    { ufe.printStackTrace();
    }
    catch ( final IOException ioe )
    { ioe.printStackTrace();
    }

      // insert data
    try
    { if ( loadables != null )
      { if ( ( _DEBUG_ ) )
        { for ( int i = 0; i < loadables.length; i++ )
          { System.out.println( loadables[ i ] );
          }
        }
        if ( c instanceof JTable_TG_LoadablesToInit
             || c instanceof JScrollPane_TG_LoadablesToInit
           )
        { my_parent.insert_loadables_into_initTable( loadables );
        }
        else if ( c instanceof JTable_LoadDataIntoTG_Loadables
                  || c instanceof JScrollPane_LoadDataIntoTG_Loadables
                )
        { my_parent.insert_loadables_into_dataLoadTable( loadables );
        }
      }
    }
    catch ( final Exception e )
    { e.printStackTrace();
    }
    return true;
  }
}
