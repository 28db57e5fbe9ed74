/*
 * Holds one TG_LoadablesIDComparator in a static field and returns that same instance from a
 * static getter. Every caller therefore sorts with one shared raw Comparator, which puts locks to
 * load ahead of security areas and otherwise orders by ID.
 */
package view.SwingView.LoadTransferDevice;

import java.util.Comparator;

/**
 * Abstract_TG_Loadable
 */
public abstract class Abstract_TG_Loadable
{ //~ Static fields/initializers ////////////////////////////////////////////////////////////////
  public static final String ID         = "$Id: Abstract_TG_Loadable.java 169 2006-09-05 15:03:03Z jdoe $";
  public static final String HEAD_URL   = "$HeadURL: file:///J:/SVN_Repository/ExampleCorp/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/LoadTransferDevice/Abstract_TG_Loadable.java $";
  public static final String REVISION   = "$Rev: 169 $";

  //~ Methods ///////////////////////////////////////////////////////////////////////////////////

  public static
  Comparator getTG_LoadablesIDComparator()
  { return idComparator;
  }

  //~ Static fields /////////////////////////////////////////////////////////////////////////////

  private static final Comparator idComparator = new TG_LoadablesIDComparator();
}
