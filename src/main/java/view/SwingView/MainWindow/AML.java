/*
 * Menu listener that rebuilds the menu each time it is selected: it removes every existing item
 * before adding the fixed entries, so repeated openings don't pile up duplicates.
 */
package view.SwingView.MainWindow;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class AML implements MenuListener
{
	private JMenu my_menu;
	
	public AML(JMenu menu)
	{
		this.my_menu = menu;
	}

	public void menuSelected(MenuEvent e)
	{
		my_menu.removeAll();
		
		my_menu.add(new JMenuItem("bla"));
		my_menu.add(new MyAction("abc"));
	}

	public void menuDeselected(MenuEvent e)
	{
	}

	public void menuCanceled(MenuEvent e)
	{
	}
	
}
