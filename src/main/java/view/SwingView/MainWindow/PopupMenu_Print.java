package view.SwingView.MainWindow;

import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuListener;

public class PopupMenu_Print extends JPopupMenu
{
	/**
	 * Constructor: initializes this class. This class inherits from
	 * <code>javax.swing.JPopupMenu</code>.
	 * 
	 * 
	 * @param listener
	 *            The listener, which handles the commands selected from this
	 *            popup menu.
	 * @param locale
	 *            This is the locale, which determines the language for the
	 *            popup menu items.
	 * @param pop_listener
	 *            The listener, which is notified about the popup menu events.
	 */
	public PopupMenu_Print(ActionListener listener, Locale locale, PopupMenuListener pop_listener)
	{
		super();

		ResourceBundle rbt = ResourceBundle.getBundle("view/SwingView/MainWindow/PopupMenu_Print", locale);
		ResourceBundle rbc = new MainWindow_Commands();

		init(listener, rbt, rbc);

		addPopupMenuListener(pop_listener);
	}

	/**
	 * This initializes the popup menu.
	 * 
	 * @param listener
	 *            the action listener
	 * @param rbt
	 *            the translations to describe the items in the menu
	 * @param rbc
	 *            the <code>String</code>s to deliver the commands, which will be
	 *            executed after they are selected
	 */
	private void init(ActionListener listener, ResourceBundle rbt, ResourceBundle rbc)
	{
		// Define mnemonics and ctrl accelerators
		setMnemonicsAndCtrlAccelerators();

		// Print
		MenuItem_Print_PersonsForLocks.setText(rbt.getString("MenuItem_Print_Persons_ForLocks.text"));
		MenuItem_Print_PersonsForLocks.setActionCommand(rbc.getString("Print_PersonsForLocks"));
		MenuItem_Print_PersonsForLocks.addActionListener(listener);
		add(MenuItem_Print_PersonsForLocks);

		MenuItem_Print_PersonsForLockGroups.setText(rbt.getString("MenuItem_Print_PersonsForLockGroups.text"));
		MenuItem_Print_PersonsForLockGroups.setActionCommand(rbc.getString("Print_PersonsForLockGroups"));
		MenuItem_Print_PersonsForLockGroups.addActionListener(listener);
		add(MenuItem_Print_PersonsForLockGroups);

		MenuItem_Print_LocksForPersons.setText(rbt.getString("MenuItem_Print_LocksForPersons.text"));
		MenuItem_Print_LocksForPersons.setActionCommand(rbc.getString("Print_LocksForPersons"));
		MenuItem_Print_LocksForPersons.addActionListener(listener);
		add(MenuItem_Print_LocksForPersons);

		MenuItem_Print_LocksForLockGroups.setText(rbt.getString("MenuItem_Print_LocksForLockGroups.text"));
		MenuItem_Print_LocksForLockGroups.setActionCommand(rbc.getString("Print_LocksForLockGroups"));
		MenuItem_Print_LocksForLockGroups.addActionListener(listener);
		add(MenuItem_Print_LocksForLockGroups);

		MenuItem_Print_PersonsForSAs.setText(rbt.getString("MenuItem_Print_PersonsForSAs.text"));
		MenuItem_Print_PersonsForSAs.setActionCommand(rbc.getString("Print_PersonsForSAs"));
		MenuItem_Print_PersonsForSAs.addActionListener(listener);
		add(MenuItem_Print_PersonsForSAs);

		MenuItem_Print_MediumsHandOutList.setText(rbt.getString("MenuItem_Print_MediumsHandOutList.text"));
		MenuItem_Print_MediumsHandOutList.setActionCommand(rbc.getString("Print_MediumsHandOutList"));
		MenuItem_Print_MediumsHandOutList.addActionListener(listener);
		add(MenuItem_Print_MediumsHandOutList);

	}

	/**
	 * Place for mnemonics and ctrl accelerators; none are defined yet.
	 */
	private void setMnemonicsAndCtrlAccelerators()
	{
	}

	public final static String ID = "$Id: PopupMenu_Print.java 215 2007-07-25 13:27:41Z devuser $";
	public final static String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ProjectRepo/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/MainWindow/PopupMenu_Print.java $";
	public final static String REVISION = "$Rev: 215 $";

	// Menu items
	private final static JMenuItem MenuItem_Print_PersonsForLocks = new JMenuItem();
	private final static JMenuItem MenuItem_Print_PersonsForLockGroups = new JMenuItem();
	private final static JMenuItem MenuItem_Print_LocksForPersons = new JMenuItem();
	private final static JMenuItem MenuItem_Print_LocksForLockGroups = new JMenuItem();
	private final static JMenuItem MenuItem_Print_PersonsForSAs = new JMenuItem();
	private final static JMenuItem MenuItem_Print_MediumsHandOutList = new JMenuItem();

}
