/*
 * Builds a Swing tree node for one security area. It stores a SecurityArea made from the argument
 * and adds a single placeholder child whose text comes from the locale's resource bundle. The tree
 * shows the node through toString, as an HTML label with the area name followed by a gray number
 * in angle brackets.
 */
package view.SwingView.Alarm;

import interfaces.container.SecurityArea;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.tree.DefaultMutableTreeNode;

import view.SwingView.MainWindow.EmptyNode;

/**
 * TreeNode_SecurityArea
 */
public class TreeNode_SecurityArea extends DefaultMutableTreeNode
{ //~ Static fields/initializers ////////////////////////////////////////////////////////////////
  public static final String ID         = "$Id: TreeNode_SecurityArea.java 187 2007-01-12 17:17:00Z jdoe $";
  public static final String HEAD_URL   = "$HeadURL: file:///J:/SVN_Repository/ExampleCorp/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/Alarm/TreeNode_SecurityArea.java $";
  public static final String REVISION   = "$Rev: 187 $";

  //~ Instance fields ///////////////////////////////////////////////////////////////////////////

  private SecurityArea my_area;

  //~ Constructors //////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor.
   */
  public TreeNode_SecurityArea( SecurityArea a, final Locale locale )
  { super();
    // A null area fails here, before the SecurityArea constructor runs, with a message naming the
    // parameter.
    if ( a == null ) throw new NullPointerException( "a == null" );
    // The node keeps a SecurityArea built from the argument, not the argument itself, and
    // getSecurityArea builds another one from it on each call.
    my_area = new SecurityArea( a );
    // The placeholder text is the bundle's "none" entry wrapped in angle brackets; a missing
    // bundle or key throws MissingResourceException while the node is being built.
    add( new EmptyNode( "<" + ResourceBundle.getBundle( "view/SwingView/Alarm/TreeNode_SecurityArea", locale ).getString( "none" ) + ">" ) );
  }

  //~ Methods ///////////////////////////////////////////////////////////////////////////////////

  public
  SecurityArea getSecurityArea()
  { return new SecurityArea( my_area );
  }

  /**
   * The default tree renderer displays this string. The brackets are written as &lt; and &gt; so
   * they show as text, and the number is 0xFF minus get_amount_bonds, so an area returning 5 shows
   * <250>.
   */
  public
  String toString()
  { final String ret_str = "<html>" +
                           "&nbsp;" + my_area.get_name() + "&nbsp; " +
                           "<font color=\"#A0A0A0\">" +
                           "&lt;" + ( 0xFF - my_area.get_amount_bonds() ) + "&gt;" +
                           "</font>";
    return ret_str;
  }
}
