/*
 * JUnit tests that run the main window's Swing workers against plans built by PlanFixture and
 * check, through listeners that record SwingUtilities.isEventDispatchThread(), that every model
 * change they make lands on the event thread. The first two tests fill the shared on_event_thread
 * list and then check its entries; JUnit creates a fresh instance per test, so the list starts
 * empty each time. The third test drives a ProgressViewer with a long-running worker and uses a
 * timer to send a window-closing event to its progress dialog.
 */
package view.SwingView.MainWindow;

import static org.junit.Assert.*;

import interfaces.I_Person;
import interfaces.container.*;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.Timer;

import org.junit.Test;

import controll.Controll_1_8;
import controll.PlanFixture;
import view.SwingView.ProgressViewer.JDialog_WorkInProgress;
import view.SwingView.ProgressViewer.ProgressViewer;

/**
 * The workers that the ProgressViewer runs while its dialog shows change the trees and the relations table
 * on the event thread; closing a cancelable progress dialog cancels its worker.
 */
public class WorkersTest
{
	/**
	 * Each listener appends whether it ran on the event dispatch thread, so a single false entry
	 * exposes a model change made off that thread.
	 */
	private final List<Boolean> on_event_thread = new ArrayList<Boolean>();

	private static void run(SwingWorker worker) throws Exception
	{
		worker.execute();
		// Blocks the test thread until the background computation finishes; a failure inside it is
		// rethrown wrapped in an ExecutionException and fails the test.
		worker.get();
	}

	@Test
	public void the_trees_get_their_filled_models_on_the_event_thread() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Werk");
		c.insert_lock("Tor", 511, false, 0, 0, false, false, new LockAdditionalInfo(0, "", false));
		JTree persons = new JTree(), locks = new JTree();
		persons.addPropertyChangeListener(JTree.TREE_MODEL_PROPERTY, e -> on_event_thread.add(SwingUtilities.isEventDispatchThread()));
		locks.addPropertyChangeListener(JTree.TREE_MODEL_PROPERTY, e -> on_event_thread.add(SwingUtilities.isEventDispatchThread()));
		run(new SwingWorkerForUpdatePersonsTree("", false, c, "Personen", "<keine>", persons, Locale.GERMAN));
		run(new SwingWorkerForUpdateLocksTree("", false, c, "Türen", "<keine>", locks));
		// Exactly two entries, both true: each tree's model was replaced once, and on the event
		// thread.
		assertEquals(List.of(true, true), on_event_thread);
		// No person was inserted, so the first child under the root is the placeholder text handed
		// to the worker.
		assertEquals("<keine>", persons.getModel().getChild(persons.getModel().getRoot(), 0).toString());
		assertEquals(1, locks.getModel().getChildCount(locks.getModel().getRoot()));
	}

	@Test
	public void pasted_permissions_change_the_relations_table_on_the_event_thread() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Werk");
		c.insert_person("Muster", "Max", "1", new Medium(0, " ", new MediumType((byte) 1), null), new PersonAdditionalInfo(0, "", "", "", "", "", "", ""));
		c.insert_lock("Tor", 511, false, 0, 0, false, false, new LockAdditionalInfo(0, "", false));
		Lock tor = c.get_lock(c.get_lock_id("Tor"));
		LockableIndex key = new LockableIndex(tor.get_ID(), LockableType.getInstance((byte) 1));
		Hashtable lockables = new Hashtable(), to_copy = new Hashtable();
		lockables.put(key, tor);
		to_copy.put(key, new Personable_Lockable_Permission(-1, key, "Tor", false, 0, 0, false, false, false, false));
		// The proxy answers every handler call with null, so the table model can be built without
		// a real permissions handler.
		I_PersonPermissionsHandler handler = (I_PersonPermissionsHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { I_PersonPermissionsHandler.class }, (proxy, method, args) -> null);
		JTable table = new JTable(new PersonRelations_TableModel(handler));
		table.getModel().addTableModelListener(e -> on_event_thread.add(SwingUtilities.isEventDispatchThread()));
		table.getSelectionModel().addListSelectionListener(e -> on_event_thread.add(SwingUtilities.isEventDispatchThread()));
		run(new SwingWorkerForPastePermissions(new LockableIndex[] { key }, lockables, (I_Person) c.get_list_of_persons().get(0), table,
				new ArrayList(), new ArrayList(), new ArrayList(), to_copy));
		assertEquals(1, table.getRowCount());
		assertTrue(table.isRowSelected(0));
		// Checked first so that the next assertion cannot pass just because no listener fired.
		assertFalse(on_event_thread.isEmpty());
		assertFalse(on_event_thread.contains(false));
	}

	@Test
	public void closing_a_cancelable_progress_window_cancels_its_work() throws Exception
	{
		final SwingWorker<Object, Object> work = new SwingWorker<Object, Object>()
		{
			protected Object doInBackground() throws Exception
			{
				// Runs far longer than the timer's 200 ms delay, so the work is still in progress
				// when the dialog is closed.
				Thread.sleep(10000);
				return null;
			}
		};
		// the user closes the progress window with its close button
		final Timer close = new Timer(200, e -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog_WorkInProgress && w.isVisible())
					w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
		});
		SwingUtilities.invokeAndWait(() -> {
			close.start();
			try
			{
				new ProgressViewer().get(new JFrame(), "Arbeit", work, true, true);
			}
			catch (Exception e)
			{
				// a cancelled work is reported as the cancel button reports it
			}
			// Stopped once get returns, so the timer no longer fires and sends close events to
			// later windows.
			close.stop();
		});
		// Checked after invokeAndWait has returned, so the viewer and its dialog have finished
		// handling the close.
		assertTrue(work.isCancelled());
	}
}
