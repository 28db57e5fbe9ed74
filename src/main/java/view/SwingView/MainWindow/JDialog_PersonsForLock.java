/*
 * Shows, in a modal dialog, the persons who hold a permission for one lock, and lets the user
 * delete those persons' permissions for that lock. The constructor checks its arguments and loads
 * the resource bundle for the configured language. It then builds the widgets, fills the table
 * with only the persons whose IDs the controller reports for the lock, and centres the dialog on
 * its parent. A selection listener turns the delete button on only while rows are selected. Button
 * clicks go through actionPerformed, which either closes the dialog or deletes permissions.
 * Deleting refills the table with the same filter and then refreshes the parent's trees and views.
 */
package view.SwingView.MainWindow;

import exceptions.ModelException;

import interfaces.Controllable;
import interfaces.Controllable_1_7;
import interfaces.I_Personable_Lockable_Permission;
import interfaces.container.Lock;
import interfaces.container.Person;
import interfaces.container.PersonableIndex;
import interfaces.container.PersonableType;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import view.SwingView.CloseableWindow;
import view.SwingView.DialogHelper;
import view.SwingView.WindowClosingAdapter;

/**
 * Dialog, der die Personen mit Berechtigung fuer ein Schloss anzeigt und
 * deren Berechtigungen fuer dieses Schloss loeschen kann.
 */
public class JDialog_PersonsForLock
  extends JDialog
  implements CloseableWindow, ActionListener, ListSelectionListener {
  /**
   * ID, Head-URL und Revision fuer die Versionsverwaltung.
   */
  public static final String
      ID = "$Id: JDialog_PersonsForLock.java 283 2013-01-16 16:35:33Z jdoe $",
      HEAD_URL =
      "$HeadURL: file:///home/jdoe/shared/T4-2/jdoe/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/acme/SKM/SKM/view/SwingView/MainWindow/JDialog_PersonsForLock.java $",
      REVISION = "$Rev: 283 $";


    /**
     * Mein zugehoeriges Parent.
     */
    private MainWindow_2 my_parent;



    /**
     * Das Schloss, dessen Personen angezeigt werden.
     */
    private Lock my_lock;


    
    /**
     * My Controllable object.
     */
    private Controllable_1_7 my_control;

    
    /**
     * ResourceBundle mit gezielter Sprachauswahl.
     */
    private static ResourceBundle rbt;

    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
	// Every widget field is created here, so the constructor must call this before it registers
	// any listener or changes a widget.
	JPanel_Persons = new JPanel();
	JScrollPane_Persons = new JScrollPane();
	JTable_Persons = new JTable();
	JPanel_Buttons = new JPanel();
	JButton_Delete = new JButton();
	JButton_Close = new JButton();

	getContentPane().setLayout(new GridBagLayout());

	setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	JPanel_Persons.setLayout(new GridBagLayout());

	// Placeholder rows only; the constructor replaces this model with a Persons_TableModel, and
	// delete_persons relies on that replacement when it casts the model.
	JTable_Persons.setModel(new DefaultTableModel(new Object[][]
						      {
							  {"1", "Name, Vorname 1"},
							  {"2", "Name, Vorname 2"},
							  {"3", "Name, Vorname 3"},
							  {"4", "Name, Vorname 4"}
						      },
						      new String[]
						      {
							  "Nr.", "Person"}
						  ));
	JScrollPane_Persons.setViewportView(JTable_Persons);

	GridBagConstraints gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.weightx = 100.0;
	gridBagConstraints.weighty = 100.0;
	JPanel_Persons.add(JScrollPane_Persons, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.weightx = 100.0;
	gridBagConstraints.weighty = 100.0;
	gridBagConstraints.insets = new Insets(2, 2, 2, 2);
	getContentPane().add(JPanel_Persons, gridBagConstraints);

	JPanel_Buttons.setLayout(new GridBagLayout());

	// rbt must already be loaded, which is why the constructor sets it before calling
	// initComponents.
	JButton_Delete.setText(rbt.getString("JButton_Delete.text"));
	JButton_Delete.setActionCommand("Loeschen");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.anchor = GridBagConstraints.EAST;
	gridBagConstraints.weightx = 100.0;
	JPanel_Buttons.add(JButton_Delete, gridBagConstraints);

	JButton_Close.setText(rbt.getString("JButton_Close.text"));
	JButton_Close.setActionCommand("Schliessen");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.anchor = GridBagConstraints.EAST;
	JPanel_Buttons.add(JButton_Close, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.weightx = 100.0;
	gridBagConstraints.insets = new Insets(2, 2, 4, 2);
	getContentPane().add(JPanel_Buttons, gridBagConstraints);

	pack();
    }


    public void atClose() {
	setVisible(false);
	dispose();
    }


    public void actionPerformed(ActionEvent e) {
	String cmd = e.getActionCommand();
	// The strings compared here must match the action commands set in initComponents; any other
	// command is ignored.
	if (cmd.equals("Schliessen")) {
	    atClose();
	} else if (cmd.equals("Loeschen")) {
	    delete_persons();
	}
    }


    public void valueChanged(ListSelectionEvent e) {
	// Adjusting events are skipped, so the button state changes once a drag selection has finished
	// rather than on every intermediate step.
	if ((e.getSource().equals(JTable_Persons.getSelectionModel()))
	    && (!e.getValueIsAdjusting())) {
	    if (JTable_Persons.getSelectionModel().isSelectionEmpty()) {
		JButton_Delete.setEnabled(false);
	    } else {
		JButton_Delete.setEnabled(true);
	    }
	}

    }


    /**
     * Deletes, for each selected row, every permission of that person whose lockable ID equals
     * this lock's ID; permissions for other locks stay untouched.
     */
    private void delete_persons() {
	try {
	    int[] rows = JTable_Persons.getSelectedRows();
	    // No selection means nothing to delete and no confirmation prompt.
	    if ((rows == null) || (rows.length == 0)) return;
	    // Anything other than YES, including closing the prompt, aborts before any permission is
	    // removed.
	    if (DialogHelper.ShowConfirmDialog(
		    this,
		    rbt.getString(
			    "confirm.do_you_want_delete_selected_permissions.text"),
		    rbt.getString(
			    "confirm.do_you_want_delete_selected_permissions.title"),
		    JOptionPane.YES_NO_OPTION)
		!= JOptionPane.YES_OPTION)
	    {
		return;
	    }

	    // Berechtigungen der gewaehlten Personen fuer dieses Schloss loeschen:
	    Persons_TableModel model =
                (Persons_TableModel) JTable_Persons.getModel();
	    for (int i = 0; i < rows.length; i++) {
		//Personen-ID holen:
		int person_id =
                        model.get_person_id(rows[i]);
		ArrayList<I_Personable_Lockable_Permission> permissions =
                    my_control.get_personable_lockables_permissions(new PersonableIndex(person_id, PersonableType.getInstance((byte) 1)));
		for(I_Personable_Lockable_Permission p : permissions) {
		    //Falls auch die Lock-IDs uebereinstimmen, Permission loeschen:
		    if(p.get_lockable_id() == my_lock.get_ID()) {
			// Uses the same personable type as the lookup in the line above.
			my_control.delete_personable_lockable_permission(PersonableType.getInstance((byte) 1), p);
		    }
		}
	    }
	    // Rebuilds the list exactly as the constructor does. Persons who no longer hold a
	    // permission for this lock drop out of the table.
	    ArrayList persons = my_control.get_list_of_persons();
	    ArrayList locks_persons_ids =
		    my_control.get_persons_ids_for_lock(my_lock.get_ID());
            // binarySearch only gives correct results on a list sorted with the same comparator,
            // so this sort must stay before the loop.
            Collections.sort(locks_persons_ids, Person.get_personID_comparator());
            // Walking backwards keeps the indices still to be visited valid after a removal. For
            // example, with 3 persons, removing index 2 leaves indices 0 and 1 unchanged.
            for (int i = persons.size() - 1; i >= 0; i--) {
                if (Collections.binarySearch(locks_persons_ids, (Person)persons.get(i), Person.get_personID_comparator()) < 0) {
                    persons.remove(i);
		}
	    }
	    // The parent's views are refreshed only after the table model has been updated.
	    model.set_persons(persons);
	    model.fireTableDataChanged();
	    my_parent.update_locks_tree();
	    my_parent.update_lockgroups_tree();
	    my_parent.update_security_areas_tree_view();
	    my_parent.update_relations_view();
	} catch (ModelException ex) {
	    Logger.getLogger(JDialog_PersonsForLock.class.getName()).log(Level.SEVERE,
		null, ex);
	}
    }


    /**
     * Konstruktor.
     * @param lock Schloss, dessen Personen angezeigt werden
     * @param parent Hauptfenster
     * @param control Controllable-Objekt
     */
    public JDialog_PersonsForLock(Lock lock,
				  MainWindow_2 parent,
				  Controllable control) throws ModelException {
	// The dialog is modal, so its parent window is blocked until this dialog is disposed.
	super(parent, true);
	if (lock == null) {
	    throw new IllegalArgumentException("lock must be != null");
	}
	if (parent == null) {
	    throw new IllegalArgumentException("parent must be != null");
	}
	if (control == null) {
	    throw new IllegalArgumentException("control must be != null");
	}
	my_parent = parent;
	my_lock = lock;
	// The cast assumes the passed Controllable also implements Controllable_1_7; otherwise a
	// ClassCastException is thrown here.
	my_control = (Controllable_1_7) control;

        // Eventlistener fuer Schliessen-Knopf der Titelleiste setzen:
	addWindowListener(new WindowClosingAdapter(this));

	//Ressourcen laden:
	Locale locale =
            new Locale(control.getSKMProperty("language", System.getProperty(
		"user.language", "de")));
	// rbt is static, so every new dialog overwrites the bundle that all instances share.
	rbt = ResourceBundle.getBundle(
                "view/SwingView/MainWindow/JDialog_PersonsForLock",
		locale);
	MessageFormat formatter = new MessageFormat("");
	formatter.setLocale(locale);
	Object[] messageArguments = {
	    lock.get_name()};
	formatter.applyPattern(rbt.getString("window.title"));
	// The lock name fills the first placeholder of the localized title pattern.
	setTitle(formatter.format(messageArguments));
	initComponents();

	// Starts disabled because nothing is selected yet; valueChanged enables it later.
	JButton_Delete.setEnabled(false);
	JScrollPane_Persons.getViewport().setBackground(Color.WHITE);

        // Als ActionListener registrieren:
	JButton_Close.addActionListener(this);
	JButton_Delete.addActionListener(this);

	JTable_Persons.getSelectionModel().addListSelectionListener(this);

	//Table vorbereiten:
	ArrayList persons = my_control.get_list_of_persons();
	ArrayList locks_persons_ids =
		my_control.get_persons_ids_for_lock(lock.get_ID());
        Collections.sort(locks_persons_ids, Person.get_personID_comparator());
        for (int i = persons.size() - 1; i >= 0; i--) {
            if (Collections.binarySearch(locks_persons_ids, (Person)persons.get(i), Person.get_personID_comparator()) < 0) {
                persons.remove(i);
	    }
	}
	// The same filter as in delete_persons: only persons whose ID occurs in the lock's list remain
	// in the table.
	JTable_Persons.setModel(new Persons_TableModel(persons));
        JTable_Persons.setColumnModel(new Persons_ColumnModel(locale));
	// Keeps the column order fixed in the view.
	JTable_Persons.getTableHeader().setReorderingAllowed(false);

        // Fensterposition so setzen, dass es zentriert auf sein Parent zu liegen kommt:
	Dimension
            dim_Screen =
	    Toolkit.getDefaultToolkit().getScreenSize();
	// Read after initComponents has called pack, so this is the packed dialog size.
	Dimension
            dim_Frame = getSize();   // Groesse des Fensters in dim_Frame speichern
	int x, y;   // x- und y-Koordinate fuer das Fenster erzeugen
	// mittig auf Parent
	x = parent.getX() + parent.getWidth()
	  / 2 - dim_Frame.width / 2;
	if (x < 0) {  // links rausgekommen
	    x = 0;   // dann Fenster links anbuendigen
	} else if (x + dim_Frame.width > dim_Screen.width) // rechts rausgekommen
        {
	    x = dim_Screen.width - dim_Frame.width; // Fenster rechts anbuendigen
	}
	y = parent.getY() + parent.getHeight()
	  / 2 - dim_Frame.height / 2; // Fenster mittig setzen
	if (y < 0) {  // oben rausgekommen
	    y = 0;   // Rahmen an oberer Bildschirmkante ausrichten
	} else if (y + dim_Frame.height > dim_Screen.height) // unten rausgekommen
        {
	    y = dim_Screen.height - dim_Frame.height; // Rahmen an unterer Bildschirmkante ausrichten
	}

	setLocation(x, y);
    }


    private JButton JButton_Close;
    private JButton JButton_Delete;
    private JPanel JPanel_Buttons;
    private JPanel JPanel_Persons;
    private JScrollPane JScrollPane_Persons;
    private JTable JTable_Persons;

}
