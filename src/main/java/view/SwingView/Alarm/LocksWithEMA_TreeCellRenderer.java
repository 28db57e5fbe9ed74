package view.SwingView.Alarm;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import view.SwingView.JTableColumnModelConstants;

/**
 * The JTree is responsible for displaying the content, it calls the TreeCellRenderer.
 */

public class LocksWithEMA_TreeCellRenderer extends DefaultTreeCellRenderer {
	
	public static final String ID = "$Id: LocksWithEMA_TreeCellRenderer.java 211 2007-07-09 18:05:33Z devuser1 $";
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ExampleCorp/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/Alarm/LocksWithEMA_TreeCellRenderer.java $";
	public static final String REVISION = "$Rev: 211 $";
	
	private static JLabel label = new JLabel();

	// Standard DefaultIcons
	private static ImageIcon topnode_closed_icon, topnode_opened_icon, security_area_icon, lock_with_EMA_icon, lock_with_EMA_and_TF_icon;

	/*
	 *  (non-Javadoc)
	 * @see javax.swing.tree.DefaultTreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

		// Eigenen Labelobjekt damit bearbeiten:
		label.setText(((DefaultMutableTreeNode) value).toString());
		label.setOpaque(true);

		if (hasFocus) {
			label.setBorder(BorderFactory.createLineBorder(Color.ORANGE));
		} else {
			label.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		}

		if (sel) {
			label.setBackground(JTableColumnModelConstants.color_getter.getSelectionBackground());
			label.setForeground(JTableColumnModelConstants.color_getter.getSelectionForeground());
		} else {
			label.setBackground(Color.WHITE);
			label.setForeground(JTableColumnModelConstants.color_getter.getForeground());
		}
		
		if (value instanceof TreeNode_SecurityArea) {
			
			label.setIcon(security_area_icon);
			label.setToolTipText("\"Drag & Drop\"");
			
		} else if (value instanceof TreeNode_LockWithEMA) {
			
			label.setIcon(lock_with_EMA_icon);
			label.setToolTipText("\"Drag & Drop\"");
			
		} else if (value instanceof TreeNode_LockWithEMAandTF) {
			
			label.setIcon(lock_with_EMA_and_TF_icon);
			label.setToolTipText("\"Drag & Drop\"");
			
		} else if (value instanceof DefaultMutableTreeNode) {
			
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			if (leaf) {
				// Blatt: Standard-Leaf-Icon
				label.setIcon(UIManager.getIcon("Tree.leafIcon"));
			} else if (expanded) {
				// expandierter Toplevel  
				label.setIcon(topnode_opened_icon);
			} else {
				// collapsierter Toplevel
				label.setIcon(topnode_closed_icon);
			}
			
			label.setToolTipText(null);
			
		} else {
			label.setToolTipText(null);
		}
		
		return label;
	}

	// Topnode - Icon Properties
	/**
	 * Sets a new ImageIcon which is shown on opened topnode.
	 * 
	 * @param openedIcon
	 */
	public static void set_topnode_openedIcon(ImageIcon openedIcon) {
		topnode_opened_icon = openedIcon;
	}

	/**
	 * Sets a new ImageIcon which is shown on closed topnode.
	 * 
	 * @param closedIcon
	 */
	public static void set_topnode_closedIcon(ImageIcon closedIcon) {
		topnode_closed_icon = closedIcon;
	}

	// Icon SecurityArea
	public static void set_security_area_icon(ImageIcon securityAreaIcon) {
		security_area_icon = securityAreaIcon;
	}

	// Icon Lock with EMA
	public static void set_lock_with_EMA_icon(ImageIcon lockWithEMAIcon) {
		lock_with_EMA_icon = lockWithEMAIcon;
	}

	// Icon Lock with EMA and TF
	public static void set_lock_with_EMA_and_TF_icon(ImageIcon lockWithEMAAndTFIcon) {
		lock_with_EMA_and_TF_icon = lockWithEMAAndTFIcon;
	}
}
