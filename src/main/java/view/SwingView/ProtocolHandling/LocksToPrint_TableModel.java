package view.SwingView.ProtocolHandling;

/**
 * A table model for printing locks.
 *
 */
public class LocksToPrint_TableModel extends Locks_TableModel
{
  /** The $ID$ tag */
  public static final String ID = "$Id: LocksToPrint_TableModel.java 178 2006-10-31 17:27:36Z jdoe $";

  /** The $HeadURL$ tag */
  public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Project/trunk/src/view/SwingView/ProtocolHandling/LocksToPrint_TableModel.java $";

  /** The $Rev: 178 $ tag */
  public static final String REVISION = "$Rev: 178 $";

  /**
   * Creates a little optimized printer model for table
   * @param tm the basis model, whose locks are used
   */
  public LocksToPrint_TableModel( Locks_TableModel tm )
  {
    super( tm.locks );
  }

  /**
   *
   * @return name for row number, lock name and address set, else null
   * @param column column to proceed
   */
  public String getColumnName( int column )
  {
    if( column == 0 )
    {
      return "row_nr";
    }
    else if( column == 1 )
    {
      return "lock_name";
    }
    else if( column == 2 )
    {
      return "adress_set";
    }
    else
    {
      return null;
    }
  }

  /**
   * Row number, lock name and address set
   *
   * @return 3
   */
  public int getColumnCount()
  {
    return 3;
  }
}
