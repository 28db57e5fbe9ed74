/*
 * Builds the six columns of the loadables table: a row number, a lock name, a data-set count and
 * three status columns. Header texts come from the locale's resource bundle. Columns 2, 4 and 5
 * share one anonymous renderer, and that renderer paints every one of their cells with a single
 * static JLabel. The renderer turns a Boolean cell value into a status word, shows red text in
 * column 5, and alternates white and light-gray row backgrounds.
 */
package view.SwingView.LoadTransferDevice;

import java.awt.Color;
import java.awt.Component;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import view.SwingView.JTableColumnModelConstants;
import view.SwingView.WhiteGrayTableCellRenderer;

/**
 * TG_Loadables_ColumnModel
 */
public class TG_Loadables_ColumnModel extends DefaultTableColumnModel
{ //~ Static fields/initializers ////////////////////////////////////////////////////////////////
  public static final String ID         = "$Id: TG_Loadables_ColumnModel.java 245 2008-04-01 18:20:46Z asmith $";
  public static final String HEAD_URL   = "$HeadURL: file:///mnt/samba/server1/jdoe/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/LoadTransferDevice/TG_Loadables_ColumnModel.java $";
  public static final String REVISION   = "$Rev: 245 $";

  //~ Constructors //////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor.
   */
  public TG_Loadables_ColumnModel( final Locale locale )
  { super();

    // A JLabel is transparent by default, so without this the backgrounds the shared renderer sets
    // would not be painted.
    l.setOpaque( true );

    // A missing bundle or any missing key below throws MissingResourceException while the model is
    // being built.
    final ResourceBundle rbt = ResourceBundle.getBundle( "view/SwingView/LoadTransferDevice/TG_Loadables_ColumnModel", locale );
    TableColumn tc;

      // row counter
    tc = new TableColumn( 0 );
    // Minimum, preferred and maximum widths are all 45, so the row-number column cannot be
    // resized; the later status and count columns are pinned the same way.
    tc.setHeaderValue( rbt.getString( "nr" ) );
    tc.setPreferredWidth( 45 );
    tc.setMinWidth( 45 );
    tc.setMaxWidth( 45 );
    DefaultTableCellRenderer renderer = new WhiteGrayTableCellRenderer();
    renderer.setHorizontalAlignment( SwingConstants.RIGHT );
    tc.setCellRenderer( renderer );
    addColumn( tc );


      // lock name cell
    tc = new TableColumn( 1 );
    tc.setHeaderValue( rbt.getString( "lock" ) );
    tc.setCellRenderer( new WhiteGrayTableCellRenderer() );
    tc.setMinWidth( 150 );
    tc.setPreferredWidth( 150 );
    addColumn( tc );


      // status cell
    tc = new TableColumn( 2 );
    // The key "adress" must appear with exactly this spelling in the bundle.
    tc.setHeaderValue( rbt.getString( "adress" ) );
    tc.setPreferredWidth( 90 );
    tc.setMaxWidth( 90 );
    tc.setMinWidth( 90 );
    // Alignment is set once on the shared label, so it also applies to columns 4 and 5, which use
    // the same renderer.
    l.setHorizontalAlignment( SwingConstants.CENTER );
    // Value mapping: null or false gives an empty cell, and true gives "waiting_for" in red for
    // column 5 or "changed" for any other column. A non-Boolean value throws ClassCastException.
    final TableCellRenderer cell_renderer = new TableCellRenderer()
    { public
      Component getTableCellRendererComponent( final JTable table, Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column )
      {
        // The foreground is reset on each call because the shared label still carries the red set
        // for a previous column-5 cell.
        l.setForeground( JTableColumnModelConstants.color_getter.getForeground() );

        if ( value == null )
        { l.setText( "" );
        }
        else if ( ( ( Boolean )value ).booleanValue() )
        { if ( column == 5 )
          { l.setText( rbt.getString( "waiting_for" ) );
            // JTable passes the view column index, so this text follows whichever column currently
            // sits at position 5.
            l.setForeground( Color.RED );
          }
          else
          { l.setText( rbt.getString( "changed" ) );
          }
        }
        else
        { l.setText( "" );
        }

        if ( isSelected )
        { l.setBackground( JTableColumnModelConstants.color_getter.getSelectionBackground() );
          // A selected row keeps its red warning text and switches to the selection foreground
          // only otherwise.
          if ( !l.getForeground().equals( Color.RED ) )
          { l.setForeground( JTableColumnModelConstants.color_getter.getSelectionForeground() );
          }
        }
        else
        { if ( row % 2 != 0 ) l.setBackground( JTableColumnModelConstants.very_light_gray );
          else                l.setBackground( Color.WHITE );
        }

        // The same label is returned for every cell. This works because JTable paints each
        // renderer component before it asks for the next cell.
        return l;
      }
    };
    tc.setCellRenderer( cell_renderer );
    addColumn( tc );


      // cell for datarows count
    tc = new TableColumn( 3 );
    // The data-set count is right-aligned and pinned at 100 pixels, using its own
    // WhiteGrayTableCellRenderer.
    tc.setHeaderValue( rbt.getString( "datasets" ) );
    tc.setPreferredWidth( 100 );
    tc.setMinWidth( 100 );
    tc.setMaxWidth( 100 );
    renderer = new WhiteGrayTableCellRenderer();
    renderer.setHorizontalAlignment( SwingConstants.RIGHT );
    tc.setCellRenderer( renderer );

    addColumn( tc );


      // status cell
    tc = new TableColumn( 4 );
    // This column shares cell_renderer with column 2, so a true value shows "changed" here.
    tc.setHeaderValue( rbt.getString( "datas" ) );
    tc.setPreferredWidth( 90 );
    tc.setMaxWidth( 90 );
    tc.setMinWidth( 90 );
    tc.setCellRenderer( cell_renderer );
    addColumn( tc );


      // feedback cell
    tc = new TableColumn( 5 );
    // This is the only column where a true value shows "waiting_for" in red, because the renderer
    // checks column == 5.
    tc.setHeaderValue( rbt.getString( "feedback" ) );
    tc.setPreferredWidth( 110 );
    tc.setMaxWidth( 110 );
    tc.setMinWidth( 110 );
    tc.setCellRenderer( cell_renderer );
    addColumn( tc );
  }

  //~ Static fields /////////////////////////////////////////////////////////////////////////////

  private static JLabel l = new JLabel();  // shared label for the status cells
}
