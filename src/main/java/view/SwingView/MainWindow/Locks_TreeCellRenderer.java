/*
 * Draws each node of the locks tree with one static JLabel shared by all instances, not the label
 * the superclass would build. Icons come in through the static setters and live in static fields,
 * so every renderer shows the same set and they must be set before the tree paints. For each cell,
 * getTreeCellRendererComponent sets text, border and colors from the focus and selection state,
 * then picks an icon and tooltip by node type. Invisible nodes get a blank label and return early.
 */
package view.SwingView.MainWindow;

import interfaces.container.Lock;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import view.SwingView.JTableColumnModelConstants;

public class Locks_TreeCellRenderer extends DefaultTreeCellRenderer 
{
    public final static String ID       = "$Id: Locks_TreeCellRenderer.java 211 2007-07-09 18:05:33Z devuser $";
    public final static String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/SECCORity/trunk/NBP/SKM/src/de/seccor/SKM/SKM/view/SwingView/MainWindow/Locks_TreeCellRenderer.java $";
    public final static String REVISION = "$Rev: 211 $";
    
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) 
    {
	// Blank label for placeholder nodes. It returns before setOpaque, so opacity stays as an
	// earlier call left it.
	if (value instanceof Invisible_TreeNode)
	{
	    label.setText(null);
	    label.setIcon(null);
	    label.setBorder(null);
	    label.setBackground(Color.WHITE);
	    label.setForeground(JTableColumnModelConstants.color_getter.getForeground());
	    label.setToolTipText(null);
	    
	    return label;
	}
    
	// Any value reaching this point must be a DefaultMutableTreeNode or a subclass of it, or this
	// cast throws.
	label.setText(((DefaultMutableTreeNode)value).toString());
	// A JLabel is not opaque by default, so without this the selection background would not be
	// painted.
	label.setOpaque(true);
	if (hasFocus)
	{
	    label.setBorder(BorderFactory.createLineBorder(Color.ORANGE));
	}
	else
	{
	    // The empty border is one pixel wide, like the default line border used on focus, so
	    // focusing a row does not shift its text.
	    label.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
	}
	if (sel)
	{
	    label.setBackground(JTableColumnModelConstants.color_getter.getSelectionBackground());
	    label.setForeground(JTableColumnModelConstants.color_getter.getSelectionForeground());
	}
	else
	{
	    label.setBackground(Color.WHITE);
	    label.setForeground(JTableColumnModelConstants.color_getter.getForeground());
	}
	
	// The icon comes from two flags. For example, an EMA-compatible lock with time functions gets
	// lock_with_EMA_and_TF, and a lock with neither gets lock_icon.
	if (value instanceof TreeNode_Lock)
	{
	    Lock lock = ((TreeNode_Lock)value).getLock();
	    
	    if (lock.isEMAcompatible())
	    {
		if (lock.has_timefunktions())
		{
		    label.setIcon(lock_with_EMA_and_TF);
		}
		else
		{
		    label.setIcon(lock_with_EMA);
		}
	    }
	    else
	    {
		if (lock.has_timefunktions())
		{
		    label.setIcon(lock_with_TF);
		}
		else
		{
		    label.setIcon(lock_icon);
		}
	    }
	    label.setToolTipText("\"Drag & Drop\"");
	}
	else if (value instanceof TreeNode_LockGroup)
	{
	    label.setIcon(lockGr_icon);
	    label.setToolTipText("\"Drag & Drop\"");
	}
	else if (value instanceof TreeNode_LockMajorGroup)
	{
	    if (expanded)
	    {
		label.setIcon(topnode_opened_icon);
	    }
	    else
	    {
		label.setIcon(topnode_closed_icon);
	    }
	    label.setToolTipText(null);
	}
	else if (value instanceof DefaultMutableTreeNode)
	{
	    DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
	    
	    // Other nodes use the look-and-feel leaf icon for leaves and the open or closed top-node
	    // icon for parents, following the expanded state.
	    if (leaf)
	    {
		label.setIcon(UIManager.getIcon("Tree.leafIcon"));
	    }
	    else
	    {
		if (expanded)
		{
		    label.setIcon(topnode_opened_icon);
		}
		else
		{
		    label.setIcon(topnode_closed_icon);
		}
	    }
	    label.setToolTipText(null);
	}
	else
	{
	    // The icon is not reset here, so it keeps whatever the previous rendered cell set on the
	    // shared label.
	    label.setToolTipText(null);
	}
        return(label); 
    }
    
    
    /**
     * Passing null, or never calling a setter, leaves setIcon(null) in the branch above, so that
     * node type is drawn without an icon.
     */
    public static void set_lockIcon(ImageIcon lock_icon)
    {
	Locks_TreeCellRenderer.lock_icon = lock_icon;
    }
    
    
    public static void set_lock_with_EMA_Icon(ImageIcon icon)
    {
	lock_with_EMA = icon;
    }
    
    
    public static void set_lock_with_TF_Icon(ImageIcon icon)
    {
	lock_with_TF = icon;
    }
    
    
    public static void set_lock_with_EMA_and_TF_Icon(ImageIcon icon)
    {
	lock_with_EMA_and_TF = icon;
    }
    
    
    public static void set_locksDataModifiedIcon(ImageIcon ldm_icon)
    {
	locksdata_modified_icon = ldm_icon;
    }
    
    
    public static void set_needFeedbackFromLockIcon(ImageIcon nfb_icon)
    {
	need_feedback_flock_icon = nfb_icon;
    }
    
    
    public static void set_lockGrIcon(ImageIcon lockGr_icon)
    {
	Locks_TreeCellRenderer.lockGr_icon = lockGr_icon;
    }
    
    
    public static void set_lockMrGrIcon(ImageIcon lockMrGr_icon)
    {
	Locks_TreeCellRenderer.lockMrGr_icon = lockMrGr_icon;
    }
    
    
    public static void set_topnode_closedIcon(ImageIcon closedIcon)
    {
	topnode_closed_icon = closedIcon;
    }
    
    
    public static void set_topnode_openedIcon(ImageIcon openedIcon)
    {
	topnode_opened_icon = openedIcon;
    }

    
    
    /**
     * Every cell of every tree reuses this label, so each render must set every property it relies
     * on. Values not set carry over from the last cell drawn.
     */
    private static JLabel          label     = new JLabel();
    private static ImageIcon       lock_icon;
    private static ImageIcon       lock_with_EMA;
    private static ImageIcon       lock_with_TF;
    private static ImageIcon       lock_with_EMA_and_TF;
    private static ImageIcon       locksdata_modified_icon;
    private static ImageIcon       need_feedback_flock_icon;
    private static ImageIcon       lockGr_icon;
    private static ImageIcon       lockMrGr_icon;
    private static ImageIcon       topnode_closed_icon;
    private static ImageIcon       topnode_opened_icon;
    private static JList           list      = new JList();
}
