/*
 * Tree renderer for the persons tree that paints every node with one static JLabel shared by all
 * instances. Each call sets the label's text from the node, its border from focus and its colors
 * from selection, then picks an icon and tooltip by node class. Icons are static and are installed
 * through the static setters. The constructor clears person_icon and medium_icon, so those two
 * setters must be called after a renderer is created. The constructor also loads the localized
 * tooltip text shown on person nodes.
 */
package view.SwingView.MainWindow;

import interfaces.I_Person;

import java.awt.Color;
import java.awt.Component;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import view.SwingView.JTableColumnModelConstants;

public class Persons_TreeCellRenderer extends DefaultTreeCellRenderer {
	
	public static final String ID = "$Id: Persons_TreeCellRenderer.java 283 2013-01-16 16:35:33Z jdoe $"; /* $NON-NLS$ */ 
        public static final String HEAD_URL = "$HeadURL: file:///home/jdoe/shared/T4-2/jdoe/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/example/SKM/SKM/view/SwingView/MainWindow/Persons_TreeCellRenderer.java $"; /* $NON-NLS$ */
	public static final String REVISION = "$Rev: 283 $"; /* $NON-NLS$ */
	
	/**
	 * Reused for every cell, so the returned component is valid only until the next render call.
	 */
	private static JLabel label = new JLabel();
	private static ImageIcon person_icon = null;
        private static ImageIcon person_have_medium_icon;
	private static ImageIcon person_disabled_icon;
	private static ImageIcon personGr_icon;
	private static ImageIcon personMrGr_icon;
	private static ImageIcon medium_icon = null;
	private static ImageIcon topnode_closed_icon;
	private static ImageIcon topnode_opened_icon;
	private static JList list = new JList();
	
	
	/** Creates a new instance of Persons_TreeCellRenderer */
	public Persons_TreeCellRenderer(Locale locale) {
		person_icon = null;
		medium_icon = null;
		
		final ResourceBundle rbt = ResourceBundle.getBundle("view/SwingView/MainWindow/Persons_TreeCellRenderer", locale);
		// The tooltip is the localized text wrapped in double quotes, stored statically and shared
		// by all instances.
		RIGHT_MOUSE_BUTTON = '"' + rbt.getString("right_mouse_button") + '"';
	}
	
	
	/*    this method needs to provide a Component that will be displayed
	 *   at the location specified by its arguments.
	 */
	public Component getTreeCellRendererComponent(JTree tree,
						      Object value,
						      boolean sel,
						      boolean expanded,
						      boolean leaf,int row,
						      boolean hasFocus) {
		
		
		
		// Every value is cast to DefaultMutableTreeNode, so a value of any other type throws
		// ClassCastException here, before the class checks below.
		label.setText(((DefaultMutableTreeNode) value).toString());
		label.setOpaque(true);
		if(hasFocus)
			label.setBorder(BorderFactory.createLineBorder(Color.ORANGE));
		else
			label.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
		
		if(sel){
			label.setBackground(JTableColumnModelConstants.color_getter.getSelectionBackground());
			label.setForeground(JTableColumnModelConstants.color_getter.getSelectionForeground());
		}
		else{
			label.setBackground(Color.WHITE);
			label.setForeground(JTableColumnModelConstants.color_getter.getForeground());
		}
		
		
		// Person icon priority: a deactivated medium comes first, then a medium type value other
		// than 1, and otherwise the plain person icon.
		if (value instanceof TreeNode_Person) {

                    I_Person p = ((TreeNode_Person) value).getPerson();

                    if (p.medium_is_deactivated()) {
                        label.setIcon(person_disabled_icon);
                    } else if (p.get_medium_type().get() != 1) {
                        label.setIcon(person_have_medium_icon);
                    } else {
                        label.setIcon(person_icon);
                    }

                    ((TreeNode_Person) value).getPerson().get_person_nr();
                    // Only person nodes get this tooltip. Every other branch clears it, because
                    // the shared label would otherwise keep the last one.
                    label.setToolTipText(RIGHT_MOUSE_BUTTON);
                } else if (value instanceof TreeNode_PersonGroup) {
			
			label.setIcon(personGr_icon);
			label.setToolTipText(null);
			// Returns early with the same label that the method returns at the end.
			return label;
		} else if (value instanceof TreeNode_PersonMajorGroup) {
			
			label.setIcon(personMrGr_icon);
			label.setToolTipText(null);
			
		} else if (value instanceof TreeNode_Medium) {
			
			label.setIcon(medium_icon);
			label.setToolTipText(null);
			
		} else if (value instanceof DefaultMutableTreeNode) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			
			// Generic nodes: leaves take the look-and-feel leaf icon, and inner nodes take the
			// opened or closed top-node icon according to expansion state.
			if (leaf)
				label.setIcon(UIManager.getIcon("Tree.leafIcon"));
			else
				if (expanded)
					label.setIcon(topnode_opened_icon);
				else
					label.setIcon(topnode_closed_icon);
			
			label.setToolTipText(null);
		} else
			label.setToolTipText(null);
		
		
		return label;
	}
	
	/**
	 * The static setters affect every renderer instance from the next repaint on.
	 */
	static public void set_personIcon(ImageIcon person_icon) {
        Persons_TreeCellRenderer.person_icon = person_icon;
	}

	static public ImageIcon get_personIcon()
	{
		return Persons_TreeCellRenderer.person_icon;
	}

    static public void set_person_have_medium_Icon(ImageIcon person_have_medium_icon) {
        Persons_TreeCellRenderer.person_have_medium_icon = person_have_medium_icon;
    }

    static public ImageIcon get_person_have_medium_Icon() {
        return Persons_TreeCellRenderer.person_have_medium_icon;
    }
	
	static public void set_personDisabledIcon(ImageIcon person_icon) {
		Persons_TreeCellRenderer.person_disabled_icon = person_icon;
	}

	static public ImageIcon get_personDisabledIcon()
	{
		return Persons_TreeCellRenderer.person_disabled_icon;
	}
	
	static public void set_personGrIcon(ImageIcon personGr_icon) {
		Persons_TreeCellRenderer.personGr_icon = personGr_icon;
	}
	
	static public ImageIcon get_personGrIcon()
	{
		return Persons_TreeCellRenderer.personGr_icon;
	}
	
	static public void set_personMrGrIcon(ImageIcon personMrGr_icon) {
		Persons_TreeCellRenderer.personMrGr_icon = personMrGr_icon;
	}
	
	static public void set_mediumIcon(ImageIcon medium_icon) {
		Persons_TreeCellRenderer.medium_icon = medium_icon;
	}
	
	static public void set_topnode_closedIcon(ImageIcon closedIcon) {
		Persons_TreeCellRenderer.topnode_closed_icon = closedIcon;
	}
	
	static public void set_topnode_openedIcon(ImageIcon openedIcon) {
		Persons_TreeCellRenderer.topnode_opened_icon = openedIcon;
	}
	
	private static String RIGHT_MOUSE_BUTTON;
} /* End of class Persons_TreeCellRenderer */
