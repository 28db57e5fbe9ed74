/*
 * Popup menu offering admission-medium choices, with an optional master-key entry and a separator
 * above them. The constructor loads display text from a locale bundle and action commands from
 * MainWindow_Commands. init wires each item to the given ActionListener, so the listener tells the
 * items apart by action command. The menu items are static, so all instances share the same four
 * JMenuItem objects.
 */
package view.SwingView.MainWindow;

import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.event.PopupMenuListener;

/**
 * popup-menu for choosing an admission medium
 *
 */
public class PopupMenu_AdmissionMedia extends JPopupMenu {
	public static final String ID = "$Id: PopupMenu_AdmissionMedia.java 225 2007-09-12 11:16:41Z jdoe $"; /* $NON-NLS$ */ 
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ExampleRepo/trunk/NBP/SKM/src/de/example/SKM/SKM/view/SwingView/MainWindow/PopupMenu_AdmissionMedia.java $"; /* $NON-NLS$ */
	public static final String REVISION = "$Rev: 225 $"; /* $NON-NLS$ */
	
	/**
	 * popup-menu for choosing an admission medium
	 * @param listener ---	ActionListener for the menu items
	 * @param locale ---	locale language
	 */
	public PopupMenu_AdmissionMedia(ActionListener listener, Locale locale, PopupMenuListener pop_listener, boolean with_masterkeys) {
		
		final ResourceBundle rbt = ResourceBundle.getBundle("view/SwingView/MainWindow/PopupMenu_AdmissionMedia", locale);
		final ResourceBundle rbc = new MainWindow_Commands();
		
		// Each construction runs init again on the shared items. This adds the listener once more
		// and moves the items into this menu, since a Swing component has only one parent.
		init(listener, rbt, rbc, with_masterkeys);
		// The popup listener is registered on this menu instance, not on the shared items.
		addPopupMenuListener(pop_listener);
	}
	
	/**
	 * create and instruct the menu
	 * @param listener ---
	 * @param rbt   ---
	 */
	private void init(ActionListener listener, ResourceBundle rbt, ResourceBundle rbc, boolean with_masterkeys) {
		
		// Only the key and code items get mnemonics; the combi and master-key items have none.
		setMnemonicsAndCtrlAccelerators();

                // When with_masterkeys is false, neither the master-key item nor its separator is
                // added.
                if (with_masterkeys) {
                    MenuItem_MasterKey.setText(rbt.getString("MenuItem_MasterKey.text")); /* $NON-NLS$ */
                    MenuItem_MasterKey.setActionCommand(rbc.getString("MasterKey"));
                    MenuItem_MasterKey.addActionListener(listener);
                    this.add(MenuItem_MasterKey);
                    this.add(new JSeparator());
                }

                MenuItem_AdmissionMedia_Key.setText(rbt.getString("MenuItem_AdmissionMedia_Key.text")); /* $NON-NLS$ */
		MenuItem_AdmissionMedia_Key.setActionCommand(rbc.getString("AdmissionMedia_Key"));
		MenuItem_AdmissionMedia_Key.addActionListener(listener);
		this.add(MenuItem_AdmissionMedia_Key);
		
		MenuItem_AdmissionMedia_Code.setText(rbt.getString("MenuItem_AdmissionMedia_Code.text")); /* $NON-NLS$ */
		MenuItem_AdmissionMedia_Code.setActionCommand(rbc.getString("AdmissionMedia_Code"));
		MenuItem_AdmissionMedia_Code.addActionListener(listener);
		this.add(MenuItem_AdmissionMedia_Code);
		
		MenuItem_AdmissionMedia_Combi.setText(rbt.getString("MenuItem_AdmissionMedia_Combi.text")); /* $NON-NLS$ */
		MenuItem_AdmissionMedia_Combi.setActionCommand(rbc.getString("AdmissionMedia_Combi"));
		MenuItem_AdmissionMedia_Combi.addActionListener(listener);
		this.add(MenuItem_AdmissionMedia_Combi);
		
	}
	
	/**
	 * set Mnemonics and CtrlAccelerators for menu-items
	 */
	private void setMnemonicsAndCtrlAccelerators() {
		MenuItem_AdmissionMedia_Key.setMnemonic('S');
		MenuItem_AdmissionMedia_Code.setMnemonic('C');
	}
	
	
	// Variablendeklaration
	private static final JMenuItem MenuItem_MasterKey = new JMenuItem();
	private static final JMenuItem MenuItem_AdmissionMedia_Key = new JMenuItem();
	private static final JMenuItem MenuItem_AdmissionMedia_Code = new JMenuItem();
	private static final JMenuItem MenuItem_AdmissionMedia_Combi = new JMenuItem();
	
}
