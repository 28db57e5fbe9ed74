package view.SwingView.ProtocolHandling;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import view.SwingView.SelectableTableHeaderCellRenderer;
import view.SwingView.WhiteGrayTableCellRenderer;

/**
 * Maps the renderer to {@link ExtendedProtocol_TableModel}
 *
 */
public class Protocol_ColumnModel extends DefaultTableColumnModel
{
  /** The $ID$ tag */
  public static final String ID = "$Id: Protocol_ColumnModel.java 192 2007-02-16 17:13:21Z jdoe $";

  /** The $HeadURL$ tag */
  public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Project/trunk/src/view/SwingView/ProtocolHandling/Protocol_ColumnModel.java $";

  /** The $Rev: 192 $ tag */
  public static final String REVISION = "$Rev: 192 $";

  /** Create a new instance of {@link Protocol_ColumnModel}.
   * Maps the renderer from {@link WhiteGrayTableCellRenderer} and {@link SelectableTableHeaderCellRenderer} to
   * the {@link ExtendedProtocol_TableModel}
   *
   * @param locale to get the i18n messages
   */
  public Protocol_ColumnModel( Locale locale )
  {
    ResourceBundle rbt = ResourceBundle.getBundle( "view/SwingView/ProtocolHandling/Protocol_ColumnModel", locale );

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
    tc.setHeaderRenderer( new SelectableTableHeaderCellRenderer() );
    addColumn( tc );

    // table column "Datum, Zeit"
    tc = new TableColumn( 1 );
    tc.setHeaderValue( rbt.getString( "data_time" ) );
    tc.setPreferredWidth( 120 );
    tc.setMinWidth( 120 );
    tc.setMaxWidth( 120 );
    tc.setCellRenderer( new WhiteGrayTableCellRenderer() );
    tc.setHeaderRenderer( new SelectableTableHeaderCellRenderer() );
    addColumn( tc );

    // table column "Name Bediener"
    tc = new TableColumn( 2 );
    tc.setHeaderValue( rbt.getString( "person_name" ) );
    tc.setCellRenderer( new WhiteGrayTableCellRenderer() );
    tc.setHeaderRenderer( new SelectableTableHeaderCellRenderer() );
    addColumn( tc );

    // table column medium name
    tc = new TableColumn( 3 );
    tc.setHeaderValue( rbt.getString( "medium_name" ) );
    tc.setCellRenderer( new WhiteGrayTableCellRenderer() );
    tc.setHeaderRenderer( new SelectableTableHeaderCellRenderer() );
    addColumn( tc );

    // table column "Sonstige Medien"
    tc = new TableColumn( 4 );
    tc.setHeaderValue( rbt.getString( "kind_of_medium" ) );
    tc.setPreferredWidth( 140 );
    tc.setMinWidth( 140 );
    tc.setMaxWidth( 140 );
    tc.setCellRenderer( new WhiteGrayTableCellRenderer() );
    tc.setHeaderRenderer( new SelectableTableHeaderCellRenderer() );
    addColumn( tc );

    // table column "Aktion"
    tc = new TableColumn( 5 );
    tc.setHeaderValue( rbt.getString( "action" ) );
    tc.setPreferredWidth( 190 );
    tc.setMinWidth( 180 );
    tc.setMaxWidth( 180 );
    tc.setCellRenderer( new WhiteGrayTableCellRenderer() );
    tc.setHeaderRenderer( new SelectableTableHeaderCellRenderer() );
    addColumn( tc );
  }
}
