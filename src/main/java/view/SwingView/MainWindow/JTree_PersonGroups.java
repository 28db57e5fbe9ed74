/*
 * Builds a tree of person major groups, person groups and persons, loading children on each node's
 * first expansion from the controller given to set_controll. Errors are shown in a dialog over the
 * parent frame. Model errors also veto the expansion, while any other exception lets the expansion
 * go ahead with the children the node already has.
 */
package view.SwingView.MainWindow;

import exceptions.ModelException;

import interfaces.Controllable;
import interfaces.container.Person;
import interfaces.container.PersonGroup;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;

/**
 * JTree for person groups, loading groups and persons on expansion.
 */
public class JTree_PersonGroups
	extends JTree
	implements TreeWillExpandListener
{

	/** ID String
	 *
	 */
	public static final String ID = "$Id: JTree_PersonGroups.java 256 2009-11-20 14:31:12Z root $";

	/** SVN headURL
	 * 
	 */
	public final static String HEAD_URL = "$HeadURL: file:///mnt/samba/fileserver/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/org/example/SKM/SKM/view/SwingView/MainWindow/JTree_PersonGroups.java $";

	/** SVN revision String
	 *
	 */
	public final static String REVISION = "$Rev: 256 $";

	/**
	 * Controls the diagnostic output of the class.
	 * Can be set true in the interactive debugger.
	 */
	public static boolean _DEBUG_ = false;


/**
 * my_locale is static and is also passed to the cell renderer, so the last tree built sets the
 * locale used by every instance's new nodes.
 */
public JTree_PersonGroups(
	javax.swing.JFrame parent, Locale locale)
{
	super();
	this.addTreeWillExpandListener(this);
	my_parent = parent;
	my_locale = locale;
	this.setCellRenderer(new Persons_TreeCellRenderer(my_locale));
	setRowHeight(20);
}
/**
 * This must be called before the first expansion, because treeWillExpand uses the controller
 * without a null check.
 */
public void set_controll(Controllable c) {
	my_controll = c;
}
public void treeWillExpand(TreeExpansionEvent e)
	throws ExpandVetoException
{
	if (_DEBUG_) System.out.println("Tree will expand.");
	if (e.getPath().getLastPathComponent() instanceof TreeNode_PersonMajorGroup) {
		// Loading happens only once per path, so data changed later is not shown until the nodes
		// are rebuilt.
		if (!hasBeenExpanded(e.getPath())) {
			TreeNode_PersonMajorGroup tnpmg =
				(TreeNode_PersonMajorGroup)e.getPath().getLastPathComponent();
			try {
				List PersonGroupsList = my_controll.get_list_of_persongroups(
					tnpmg.getPersonMajorGroup().get_ID());
				// A null or empty list leaves the existing children, such as any placeholder, in
				// place.
				if (PersonGroupsList != null && (!PersonGroupsList.isEmpty())) {
					// This relies on at least one child being present. The placeholder at index 0
					// is dropped only when real groups follow.
					if (tnpmg.getChildAt(0) instanceof EmptyNode) tnpmg.remove(0);
					for (java.util.Iterator iterator = PersonGroupsList.iterator(); iterator.hasNext(); ) {
						DefaultMutableTreeNode personGroup =
							new TreeNode_PersonGroup((PersonGroup)iterator.next(), my_locale);
						((DefaultTreeModel)this.getModel()).insertNodeInto(
							personGroup, tnpmg, tnpmg.getChildCount());
					} // end for
				}
			} catch (ModelException me) {
				// The message text uses the German description, whatever locale the tree was built
				// with.
				JOptionPane.showMessageDialog(my_parent,
					me.get_description(Locale.GERMAN) +
					"\n" + me.toString(),
					"Exception", JOptionPane.ERROR_MESSAGE );
				throw new ExpandVetoException(e);
			} catch ( Exception e1 ) {
				// There is no veto here, so the node opens and hasBeenExpanded becomes true, which
				// means it is not loaded again.
				JOptionPane.showMessageDialog(my_parent,
					e1.toString(),
					"Exception", JOptionPane.ERROR_MESSAGE );
			}
		}
	} else
		if (e.getPath().getLastPathComponent() instanceof TreeNode_PersonGroup) {
			if (!hasBeenExpanded(e.getPath())) {
				TreeNode_PersonGroup tnpg =
					(TreeNode_PersonGroup)e.getPath().getLastPathComponent();
				try {
					// The group ID goes into the seventh filter argument only for the fetch below.
					// The second call resets all filter arguments to null.
					my_controll.set_person_filter(
						true, null, null,
						null, null, null, Integer.toString(tnpg.getPersonGroup().get_ID()),
						null, null,
						null, null, null, null, null);
					List PersonsList = my_controll.get_list_of_persons( );
					my_controll.set_person_filter(
						true, null, null,
						null, null, null, null,
						null, null,
						null, null, null, null, null);
					if (PersonsList != null && (!PersonsList.isEmpty())) {
						if (tnpg.getChildAt(0) instanceof EmptyNode) tnpg.remove(0);
						for (java.util.Iterator iterator = PersonsList.iterator(); iterator.hasNext(); ) {
							// Each person is appended in list order, and insertNodeInto notifies
							// the model's listeners.
							DefaultMutableTreeNode person =
								new TreeNode_Person((Person)iterator.next(), my_locale);
							((DefaultTreeModel)this.getModel()).insertNodeInto(
								person, tnpg, tnpg.getChildCount());
						}
					}
				} catch (ModelException me) {
					JOptionPane.showMessageDialog(my_parent,
					me.get_description(Locale.GERMAN) +
					"\n" + me.toString(),
					"Exception", JOptionPane.ERROR_MESSAGE );
					throw new ExpandVetoException(e);
				} catch ( Exception e1 ) {
					// As in the major-group branch, this shows the error without vetoing, so the
					// group opens without being loaded again.
					JOptionPane.showMessageDialog(my_parent,
						e1.toString(),
						"Exception", JOptionPane.ERROR_MESSAGE );
				}
			}
		}
}
public void treeWillCollapse(TreeExpansionEvent e) {
	if (_DEBUG_) System.out.println("Tree will collapse. Path = "+e.getPath());
}
/**
 * This is set through set_controll and stays null until then.
 */
private Controllable my_controll;
private javax.swing.JFrame my_parent;
private static Locale my_locale;
}
