package main;

import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.Test;

import view.SwingView.MainWindow.JDialog_About;
import view.SwingView.MainWindow.JFrame_Help;
import view.SwingView.MainWindow.MainWindow_2;

/**
 * skm starts and opens the main window with its labelled menus (under Xvfb in CI);
 * the menu commands Help and About open their windows.
 */
public class StartTest
{
	@Test
	public void main_window_opens_with_its_menus() throws Exception
	{
		// main returns before the window shows, so the loop polls up to 100 times at 100 ms, about
		// 10 s.
		skm.main(new String[0]);
		MainWindow_2 main_window = null;
		for (int i = 0; i < 100 && main_window == null; i++)
		{
			for (Frame f : Frame.getFrames())
				if (f instanceof MainWindow_2 && f.isVisible())
					main_window = (MainWindow_2) f;
			Thread.sleep(100);
		}
		assertTrue("main window opened", main_window != null);
		JMenuBar menus = ((JFrame) main_window).getJMenuBar();
		assertTrue(menus.getMenuCount() > 5);
		for (int i = 0; i < menus.getMenuCount(); i++)
			assertTrue(menus.getMenu(i).getText().length() > 0);
		assertTrue("help", opens(main_window, "Help", JFrame_Help.class));
		assertTrue("about", opens(main_window, "About", JDialog_About.class));
		for (Frame f : Frame.getFrames())
			f.dispose();
	}

	/** sends the menu command as the menu bar does and waits for the window */
	private static boolean opens(final MainWindow_2 main_window, String command, Class window_class) throws Exception
	{
		// The command strings come from this bundle under the keys "Help" and "About", the same
		// strings actionPerformed receives from the menu bar.
		final String cmd = ResourceBundle.getBundle("view.SwingView.MainWindow.MainWindow_Commands").getString(command);
		// It runs on the event dispatch thread, as a menu event would.
		SwingUtilities.invokeLater(() -> main_window.actionPerformed(new ActionEvent(main_window, 0, cmd)));
		for (int i = 0; i < 100; i++)
		{
			for (Window w : Window.getWindows())
				if (window_class.isInstance(w) && w.isVisible())
					return true;
			Thread.sleep(100);
		}
		return false;
	}
}
