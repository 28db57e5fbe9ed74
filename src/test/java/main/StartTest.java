package main;

import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

import org.junit.Test;

import view.SwingView.MainWindow.MainWindow_2;

/**
 * Job 1: skm starts and opens the main window with its labelled menus (under Xvfb in CI).
 */
public class StartTest
{
	@Test
	public void main_window_opens_with_its_menus() throws Exception
	{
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
		for (Frame f : Frame.getFrames())
			f.dispose();
	}
}
