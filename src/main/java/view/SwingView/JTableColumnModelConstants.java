/*
 * Shared constants for the table renderers in this package. A list instance serves only as a
 * source of the look and feel's selection colors, and a light gray fills the odd rows.
 */
package view.SwingView;

import java.awt.Color;

import javax.swing.JList;

/**
 * Konstanten fuer alle TableColumnModelJTables. Da alle selben Colors verwenden.
 */
public interface JTableColumnModelConstants {
	public final static String ID = "$Id: JTableColumnModelConstants.java 178 2006-10-31 17:27:36Z devuser $";
	public final static String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ProjectRepo/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/JTableColumnModelConstants.java $";
	public final static String REVISION = "$Rev: 178 $";

	/**
	 * Created once when the interface is initialized, so its selection colors reflect the look and
	 * feel active at that time.
	 */
	public final static JList   color_getter
	= new JList();

	public final static Color   very_light_gray
	= new Color(225,225,225);
}
