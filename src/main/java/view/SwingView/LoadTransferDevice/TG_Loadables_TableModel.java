package view.SwingView.LoadTransferDevice;

import interfaces.TG_Loadable;
import interfaces.container.LockDaysProfile_withDates;
import interfaces.container.Lock_toLoad;
import interfaces.container.SecurityArea;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;

/**
 * TG_Loadables_TableModel
 */
public class TG_Loadables_TableModel extends AbstractTableModel
{ //~ Static fields/initializers ////////////////////////////////////////////////////////////////
  public static final String ID         = "$Id: TG_Loadables_TableModel.java 262 2010-07-07 16:15:21Z root $";
  public static final String HEAD_URL   = "$HeadURL: file:///mnt/samba/server2/jdoe/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/LoadTransferDevice/TG_Loadables_TableModel.java $";
  public static final String REVISION   = "$Rev: 262 $";

  //~ Instance fields ///////////////////////////////////////////////////////////////////////////

  private ArrayList TG_Loadables_list;
  private Hashtable locks_needs_datarows, security_areas_needs_datarows;

  //~ Constructors //////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor.
   * @param TG_Loadables_list
   * @param year_profiles_with_dates
   */
  public TG_Loadables_TableModel( final ArrayList       TG_Loadables_list
                                , final ArrayList year_profiles_with_dates
                                )
  { super();
    assert TG_Loadables_list != null;
    this.TG_Loadables_list = TG_Loadables_list;

    locks_needs_datarows          = new Hashtable();
    security_areas_needs_datarows = new Hashtable();

    for ( int k = 0; k < TG_Loadables_list.size(); k++ )
    { final TG_Loadable tgl = ( TG_Loadable )TG_Loadables_list.get( k );
      int amount = 1;  // one base datarow
      amount += tgl.get_amount_bonds();  // each Bond datarow

      Lock_toLoad lock;
      if ( tgl instanceof Lock_toLoad ) lock = ( Lock_toLoad )tgl;
      else                              lock = null;

      if ( lock != null
           && lock.has_timefunktions()
         )
      { amount += 2;  // two fixed datarows for time functions
        amount += ( ( lock.get_amount_weekprofiles() + ( ( lock.get_auto_week_profile_id() > 0 )? 1 : 0 ) ) * 2 );  // two datarows per week profile, auto week profile included

        final ArrayList lock_yp_ids = lock.get_yearprofiles();                   // each year profile: one datarow per 7 dates
        if ( lock_yp_ids != null && lock_yp_ids.size() > 0 )
        { for ( int i = 0; i < lock_yp_ids.size(); i++ )
          { for ( int j = 0; j < year_profiles_with_dates.size(); j++ )
            { final LockDaysProfile_withDates profile = ( LockDaysProfile_withDates )year_profiles_with_dates.get( j );
              profile.cut_dates_list_for_load();
              if ( profile.get_id() == ( ( Integer )lock_yp_ids.get( i ) ).intValue() )
              { amount += ( profile.have_dates() / 7 );
                if( ( profile.have_dates() % 7 ) > 0 ) amount += 1;
              }
            }
          }
        }
        if ( lock.get_auto_lockdays_profile_id() > 0 )
        { for ( int j = 0; j < year_profiles_with_dates.size(); j++ )
          { final LockDaysProfile_withDates profile = ( LockDaysProfile_withDates )year_profiles_with_dates.get( j );
            profile.cut_dates_list_for_load();
            if ( profile.get_id() == lock.get_auto_lockdays_profile_id() )
            { amount += ( profile.have_dates() / 7 );
              if( ( profile.have_dates() % 7 ) > 0 ) amount += 1;
            }
          }
        }
      }
      if ( lock != null )
      { locks_needs_datarows         .put( new Integer( tgl.get_ID() ), new Integer( amount ) );
      }
      else
      { security_areas_needs_datarows.put( new Integer( tgl.get_ID() ), new Integer( amount ) );
      }
    }
  }

  //~ Methods ///////////////////////////////////////////////////////////////////////////////////

  /**
   * Returns the value for the cell at <code>columnIndex</code> and
   * <code>rowIndex</code>.
   *
   * @param   rowIndex    the row whose value is to be queried
   * @param   columnIndex the column whose value is to be queried
   * @return  the value Object at the specified cell
   */
  public
  Object getValueAt( final int rowIndex, final int columnIndex )
  { final TG_Loadable loadable = ( TG_Loadable )TG_Loadables_list.get( rowIndex );
    if ( columnIndex == 0 )
    { return Integer.toString( rowIndex + 1 );
    }
    else if ( columnIndex == 1 )
    { if ( loadable instanceof SecurityArea ) return "AE:" + loadable.get_name();
      else                                    return loadable.get_name();
    }
    else if ( columnIndex == 2 )
    { return new Boolean( !loadable.is_initialized() );
    }
    else if ( columnIndex == 3 )
    { if ( loadable instanceof Lock_toLoad ) return locks_needs_datarows         .get( new Integer( loadable.get_ID() ) ).toString();
      else                                   return security_areas_needs_datarows.get( new Integer( loadable.get_ID() ) ).toString();
    }
    else if ( columnIndex == 4 )
    { return new Boolean( loadable.datas_are_modified() );
    }
    else if ( columnIndex == 5 )
    { return new Boolean( loadable.datas_are_loaded() );
    }
    else
    { return null;
    }
  }

  /**
   * Returns the number of rows in the model. A
   * <code>JTable</code> uses this method to determine how many rows it
   * should display.  This method should be quick, as it
   * is call by <code>JTable</code> quite frequently.
   *
   * @return the number of rows in the model
   * @see #getColumnCount
   */
  public
  int getRowCount()
  { return TG_Loadables_list.size();
  }

  /**
   * Returns the number of columns in the model. A
   * <code>JTable</code> uses this method to determine how many columns it
   * should create and display by default.
   *
   * @return the number of columns in the model
   * @see #getRowCount
   */
  public
  int getColumnCount()
  { return 6;
  }

  /**
   * Returns true if the cell at <code>row</code> and
   * <code>col</code>
   * is editable.  Otherwise, <code>setValueAt</code> on the cell will not
   * change the value of that cell.
   *
   * @param   row the row whose value to be queried
   * @param   col the column whose value to be queried
   * @return  true if the cell is editable
   * @see #setValueAt
   */
  public
  boolean isCellEditable( final int row, final int col )
  { return false;
  }

  /**
   * returns the TG_Loadable corresponding to a table row index
   * @param rowIndex int - row in the table
   * @return TG_Loadable - the loadable of that row, or null if the index is out of range
   */
  public
  TG_Loadable get_loadable( final int rowIndex )
  { if ( rowIndex > -1 && rowIndex < TG_Loadables_list.size() )
    { return ( TG_Loadable )TG_Loadables_list.get( rowIndex );
    }
    else
    { return null;
    }
  }

  /**
   * returns int of needed datarows for a TG_Loadable
   * @param loadable TG_Loadable - a lock or a security area
   * @return int - datarows needs to load
   */
  public
  int loadable_need_datarows( final TG_Loadable loadable )
  { if ( loadable instanceof Lock_toLoad )
    { return ( ( Integer )locks_needs_datarows         .get( new Integer( loadable.get_ID() ) ) ).intValue();
    }
    else
    { return ( ( Integer )security_areas_needs_datarows.get( new Integer( loadable.get_ID() ) ) ).intValue();
    }
  }

  /**
   * replaces the list "TG_Loadables_list" with a new one
   * @param loadables new list of TG_Loadables
   */
  public
  void set_loadables_list( final ArrayList loadables )
  { assert loadables != null;
    TG_Loadables_list = loadables;
  }
}
