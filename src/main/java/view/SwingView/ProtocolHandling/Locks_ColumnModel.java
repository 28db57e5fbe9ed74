package view.SwingView.ProtocolHandling;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import view.SwingView.WhiteGrayTableCellRenderer;

/**
 * Maps the renderer to {@link Locks_TableModel}
 *
 */
public class Locks_ColumnModel extends DefaultTableColumnModel
{
  /** The $ID$ tag */
  public static final String ID = "$Id: Locks_ColumnModel.java 192 2007-02-16 17:13:21Z jdoe $";

  /** The $HeadURL$ tag */
  public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Project/trunk/src/view/SwingView/ProtocolHandling/Locks_ColumnModel.java $";

  /** The $Rev: 192 $ tag */
  public static final String REVISION = "$Rev: 192 $";

  /**
   * Creates a new instance of {@link Locks_ColumnModel}
   *
   * @param locale Locale to get the i18n messages
   */
  public Locks_ColumnModel( Locale locale )
  {
    ResourceBundle rbt = ResourceBundle.getBundle( "view/SwingView/ProtocolHandling/Locks_ColumnModel", locale );

    TableColumn tc = null;

    // table column "Nr."
    tc = new TableColumn( 0 );
    tc.setHeaderValue( rbt.getString( "nr" ) );
    tc.setPreferredWidth( 45 );
    tc.setMinWidth( 45 );
    tc.setMaxWidth( 45 );
    DefaultTableCellRenderer renderer = new WhiteGrayTableCellRenderer();
    renderer.setHorizontalAlignment( SwingConstants.RIGHT );
    tc.setCellRenderer( renderer );
    addColumn( tc );

    // table column "Sperre"
    tc = new TableColumn( 1 );
    tc.setHeaderValue( rbt.getString( "lock" ) );
    tc.setCellRenderer( new WhiteGrayTableCellRenderer() );
    addColumn( tc );
  }
}
