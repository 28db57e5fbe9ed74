/*
 * Builds the two-column model for the to-load table: a fixed-width, right-aligned row number and a
 * lock name column. It reuses the header texts of TG_Loadables_ColumnModel by loading that class's
 * resource bundle.
 */
package view.SwingView.LoadTransferDevice;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import view.SwingView.WhiteGrayTableCellRenderer;

/**
 * TG_Loadables_ToLoad_ColumnModel
 */
public class TG_Loadables_ToLoad_ColumnModel extends DefaultTableColumnModel
{ //~ Static fields/initializers ////////////////////////////////////////////////////////////////
  public static final String ID         = "$Id: TG_Loadables_ToLoad_ColumnModel.java 192 2007-02-16 17:13:21Z jdoe $";
  public static final String HEAD_URL   = "$HeadURL: file:///J:/SVN_Repository/ExampleCorp/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/LoadTransferDevice/TG_Loadables_ToLoad_ColumnModel.java $";
  public static final String REVISION   = "$Rev: 192 $";

  //~ Constructors //////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor.
   */
  public TG_Loadables_ToLoad_ColumnModel( final Locale locale )
  { super();
    // The bundle name is TG_Loadables_ColumnModel's, not this class's own, so its "nr" and "lock"
    // keys must stay in that bundle.
    final ResourceBundle rbt = ResourceBundle.getBundle( "view/SwingView/LoadTransferDevice/TG_Loadables_ColumnModel", locale );
    TableColumn tc;

      // row counter
    tc = new TableColumn( 0 );
    // Minimum, preferred and maximum widths of 45 fix the counter column so that resizing cannot
    // change it.
    tc.setHeaderValue( rbt.getString( "nr" ) );
    tc.setPreferredWidth( 45 );
    tc.setMinWidth( 45 );
    tc.setMaxWidth( 45 );
    // Right alignment lines up row numbers of different lengths.
    DefaultTableCellRenderer renderer = new WhiteGrayTableCellRenderer();
    renderer.setHorizontalAlignment( SwingConstants.RIGHT );
    tc.setCellRenderer( renderer );

    addColumn( tc );


      // lock name cell
    tc = new TableColumn( 1 );
    // Unlike the six-column model, the lock column gets no width settings here, so it keeps
    // TableColumn's default widths and takes up the remaining space under the table's resize mode.
    tc.setHeaderValue( rbt.getString( "lock" ) );
    tc.setCellRenderer( new WhiteGrayTableCellRenderer() );
    addColumn( tc );
  }
}
