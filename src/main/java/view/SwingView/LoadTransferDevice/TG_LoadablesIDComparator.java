/*
 * Comparator for TG_Loadable objects. A Lock_toLoad paired with a SecurityArea is decided by type
 * alone, with the lock first. Every other pair is ordered by ascending get_ID.
 */
package view.SwingView.LoadTransferDevice;

import interfaces.TG_Loadable;
import interfaces.container.Lock_toLoad;
import interfaces.container.SecurityArea;

import java.util.Comparator;

/**
 * TG_LoadablesIDComparator
 */
class TG_LoadablesIDComparator implements Comparator
  // for sorting first locks than security areas
{ //~ Constructors //////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor.
   */
  public TG_LoadablesIDComparator(  )
  { super();
  }

  //~ Methods ///////////////////////////////////////////////////////////////////////////////////

  /* (non-Javadoc)
   * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
   */
  public
  int compare( Object o1, Object o2 )
  { if ( o1 instanceof TG_Loadable
         && o2 instanceof TG_Loadable
       )
    { if ( o1 instanceof Lock_toLoad
           && o2 instanceof SecurityArea
         )
      { return -1;
      }
      else if ( o1 instanceof SecurityArea
                && o2 instanceof Lock_toLoad
              )
      { return 1;
      }
    }
    // Reached for same-kind pairs and any pair the type check left undecided; an argument that is
    // not a TG_Loadable throws ClassCastException here.
    final int id1 = ( ( TG_Loadable )o1 ).get_ID();
    final int id2 = ( ( TG_Loadable )o2 ).get_ID();

    // Comparing with < and > instead of subtracting cannot overflow on IDs of opposite sign; IDs 7
    // and 3 give 1, and equal IDs give 0.
    if ( id1 < id2 )
    { return -1;
    }
    else if ( id1 > id2 )
    { return 1;
    }
    else
    { return 0;
    }
  }
}
