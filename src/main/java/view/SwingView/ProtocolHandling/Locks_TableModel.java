package view.SwingView.ProtocolHandling;

import interfaces.container.Lock;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * A Locks_TableModel to handle with a list of locks.
 * First column is the lock nr., second the lockname.
 *
 */
public class Locks_TableModel extends AbstractTableModel
{
  /** The $ID$ tag */
  public static final String ID = "$Id: Locks_TableModel.java 159 2006-08-11 15:59:39Z jdoe $";

  /** The $HeadURL$ tag */
  public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Project/trunk/src/view/SwingView/ProtocolHandling/Locks_TableModel.java $";

  /** The $Rev: 159 $ tag */
  public static final String REVISION = "$Rev: 159 $";

  // to display
  protected ArrayList locks;

  /**
   * The locks Objects to dispaly in this model is stored in an {@link ArrayList}. You can always get
   * a copy of the {@link ArrayList} by {@link #get_locks()}
   *
   * @param locks_ all locks to display
   */
  public Locks_TableModel( ArrayList locks_ )
  {
    assert locks_ != null;
    locks = locks_;
  }

  // ******************* unterschiedliche View Modelle *******************

  /**
   * Get the nr. of row for column 0, the name of the lock for column 1, else an empty string
   *
   * @return nr. of row for first column if column = 0, name of lock if column = 1, else ""
   * @param rowIndex the row whose value is to be queried
   * @param columnIndex the column whose value is to be queried
   */
  public Object getValueAt( int rowIndex, int columnIndex )
  {
    if( columnIndex == 0 )
    {
      return Integer.toString( rowIndex + 1 );
    }
    else if( columnIndex == 1 )
    {
      return ( ( Lock )( locks.get( rowIndex ) ) ).get_name();
    }
    else
    {
      return "";
    }
  }

  /**
   * Returns {@link ArrayList#size()}
   * @return the number of locks
   */
  public int getRowCount()
  {
    return locks.size();
  }

  /**
   * Returns 2
   * @return 2
   */
  public int getColumnCount()
  {
    return 2;
  }


  // ******************* Daten handling *******************

  /**
   * Use the parameter locks, to get all lock objects to insert.
   *
   * @param locks Lock[]
   */
  public void insert_locks( Lock[] locks )
  {
    for( int i = 0; i < locks.length; i++ )
    {
      this.locks.add( locks[ i ] );
    }

    fireTableDataChanged();
  }

  /**
   * Return a copy of {@link #locks}
   * @return a copy of {@link #locks}
   */
  public ArrayList get_locks()
  {
    return ( ArrayList )( locks.clone() );
  }


  /**
   * Return {@link #locks} at index
   *
   * @param index Return locks.get( index )
   *
   * @return {@link #locks} at index
   */
  public Lock get_lock( int index )
  {
    assert index > -1 && index < locks.size();

    return ( Lock )( locks.get( index ) );
  }

  /**
   * Remove the element at index
   *
   * @param index remove the lock at index from {@link #locks}
   */
  public void remove_lock( int index )
  {
    assert index > -1 && index < locks.size();
    locks.remove( index );
  }
}
