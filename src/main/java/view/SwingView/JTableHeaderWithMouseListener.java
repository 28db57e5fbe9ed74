/*
 * Turns a table header into a click source: the header listens to its own mouse events, converts a
 * clicked view column to its model index and sends that index as the command string of an
 * ActionEvent to each registered ActionListener. Press, release and exit events tell a
 * SelectableTableHeaderCellRenderer on the column under the mouse which column is pressed (-1 for
 * none) and then repaint. Tooltips come from a locale-specific resource bundle keyed by model
 * index 0, 1 or 2.
 */
package view.SwingView;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class JTableHeaderWithMouseListener extends JTableHeader implements MouseListener
{
	public static final String ID = "$Id: JTableHeaderWithMouseListener.java 187 2007-01-12 17:17:00Z devuser1 $";
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ExampleProject/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/JTableHeaderWithMouseListener.java $";
	public static final String REVISION = "$Rev: 187 $";

	// ***********************************************************************
	// public

	/**
	 * Creates an Instance of this Class.
	 * 
	 */
	public JTableHeaderWithMouseListener(	Locale locale)
	{
		// A null model makes the JTableHeader superclass create its default column model.
		this(null, locale);
	}

	/**
	 * Creates an Instance of this Class.
	 * 
	 */
	public JTableHeaderWithMouseListener(TableColumnModel model, Locale locale)
	{
		super(model);
		// Registering on itself routes this header's own mouse events into the handlers below,
		// which is why they can cast the event source back to JTableHeader.
		addMouseListener(this);
		setLocale(locale);
	}

	/**
	 * fuegt einen Listener zur Tabelle der Listener hinzu
	 * 
	 * @param listener
	 *           der neue Listener
	 */
	public void addActionListener(ActionListener listener)
	{
		this.listener.add(listener);
	}

	/**
	 * entfernt einen Listener aus der Tabelle der Listener
	 * 
	 * @param listener
	 *           der zu entfernende Listener
	 */
	public void removeActionListener(ActionListener listener)
	{
		this.listener.remove(listener);
	}

	// ***********************************************************************
	// protected

	protected void fireActionEvent(int column, long when, int mod)
	{
		// The command is the model index, not the view index: if model column 2 was dragged to
		// view position 0, a click there sends "2". getTable() must already be set, so the header
		// has to be installed on a table before clicks arrive.
		ActionEvent e = new ActionEvent(
			this,
			ActionEvent.ACTION_PERFORMED,
			getTable().getColumnModel().getColumn(column).getModelIndex() + "",
			when,
			mod);
		fireActionEvent(e);
	}

	protected void fireActionEvent(ActionEvent e)
	{
		ActionListener l = null;
		// Listeners run synchronously in registration order; an exception from one stops the rest.
		for (int i = 0; i < listener.size(); i++)
		{
			l = (ActionListener) listener.get(i);
			l.actionPerformed(e);
		}
	}
	
	// ***********************************************************************
	// public MouseListener interface

	public void mouseClicked(MouseEvent e)
	{
		// columnAtPoint gives -1 for a click right of the last column, so no event fires there.
		int column = columnAtPoint(e.getPoint());
		if (column > -1)
		{
			fireActionEvent(column, e.getWhen(), e.getModifiers());
		}
	}

	public void mousePressed(MouseEvent e)
	{
		JTableHeader header = (JTableHeader) e.getSource();
		
		int column = header.columnAtPoint(e.getPoint());
		
		
		if (column < 0)
		{
			return;
		}
		// Only a renderer set on the column itself is checked; columns using the header's default
		// renderer get no pressed state.
		TableCellRenderer cr =  header.getTable().getColumnModel().getColumn(column).getHeaderRenderer();
		
		if (cr instanceof SelectableTableHeaderCellRenderer){
			// this column now becomes flat column
			((SelectableTableHeaderCellRenderer) cr).setPressedColumn(column);
			
			header.repaint();
		}
	}

	public void mouseReleased(MouseEvent e)
	{
		JTableHeader header = (JTableHeader) e.getSource();
		TableColumnModel tcm = header.getTable().getColumnModel();
	
		int column = header.columnAtPoint(e.getPoint());
	
		if (column >-1 && column < tcm.getColumnCount())
		{
			TableCellRenderer cr =  tcm.getColumn(column).getHeaderRenderer();
			
			if (cr instanceof SelectableTableHeaderCellRenderer){	
				// this column now becomes not flat column
				((SelectableTableHeaderCellRenderer) cr).setPressedColumn(-1);
				
				header.repaint();
			}
		}		
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
		JTableHeader header = (JTableHeader) e.getSource();
		TableColumnModel tcm = header.getTable().getColumnModel();
		
		int column = header.columnAtPoint(e.getPoint());
		
		// The pressed state is cleared only when the exit point still maps to a column of this
		// header.
		if (column > -1 && column < tcm.getColumnCount())
		{
			TableCellRenderer cr = tcm.getColumn(column).getHeaderRenderer();
			
			if (cr instanceof SelectableTableHeaderCellRenderer)
			{	
				// this column now becomes not flat column
				((SelectableTableHeaderCellRenderer) cr).setPressedColumn(-1);
				
				header.repaint();
			}
		}		
	}

	/**
	 * liefert den tooltiptext
	 * 
	 * @param e
	 *        MouseEvent
	 */
	public String getToolTipText(MouseEvent e)
	{
		String tip = null;
		Point p = e.getPoint();
		// Only the x position counts; past the last column the index is -1 and no tooltip is
		// shown.
		int index = columnModel.getColumnIndexAtX(p.x);
		if (index < 0)
		{
			return null;
		}
		int realIndex = columnModel.getColumn(index).getModelIndex();

		// The bundle is looked up on every call with the locale from the constructor; a missing
		// key makes getString throw MissingResourceException.
		ResourceBundle rbt =
			ResourceBundle.getBundle("view/SwingView/JTableHeaderWithMouseListener", this.getLocale());
		if (realIndex == 0)
		{
			return rbt.getString("sort_by_number");
		}
		else if (realIndex == 1)
		{
			return rbt.getString("sort_by_datatime");
		}
		else if (realIndex == 2)
		{
			return rbt.getString("sort_by_username");
		}
		else
			return null;
	}

	/**
	 * Raw list of ActionListeners; adding one twice makes it run twice per click, and remove drops
	 * one occurrence.
	 */
	private ArrayList listener = new ArrayList();
}
