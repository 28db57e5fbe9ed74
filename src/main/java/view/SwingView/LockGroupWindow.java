package view.SwingView;

import interfaces.Controllable;
import interfaces.container.AnswerToCheckPrecondition;
import interfaces.container.LockGroup;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import view.SwingView.MainWindow.MainWindow_2;

/**
 * LockGroupWindow ist dazu da, neue LockGroup von Typ <i>name</i> anzulegen
 * oder lediglich bestehende LockGroup umzubenennen.
 * Je nach beim Konstruktor mitgelieferten Parameter unterscheiden
 * sich Dialoge: bestehende oder neue LockGroup.
 */
public class LockGroupWindow
    extends JDialog
	implements CloseableWindow, ActionListener, KeyListener
{
	/**
    * The CVS/SVN identification string of this version of this module.
    */
    public final static String ID = "$Id: LockGroupWindow.java 208 2007-06-08 19:45:36Z devuser $";

	/**
    * The CVS/SVN HeadURL of this version of this module.
    */
    public final static String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ExampleSuite/trunk/NBP/SKM/src/de/example/SKM/SKM/view/SwingView/LockGroupWindow.java $";

    /**
    * The CVS/SVN revision number of this version of this module.
    */
    public final static String REVISION = "$Rev: 208 $";

	
	public static boolean _DEBUG_ = false;


	private static final boolean MANAGE_MODE = true;
	private static final boolean NEW_LOCKGROUP_MODE = false;
	
	
	private boolean	current_mode;	
	private MainWindow_2 	main_window;
	private Controllable    my_controll;
	private LockGroup my_lockgroup;
	
	
	private static ResourceBundle rbt; // resource bundle

	
    /**
     * Konstruktor fuer Erzeugen von neuen LockGroups
     * @param main_window - Vater-Fenster. Darf nicht null sein.
	 * @param c - Steuerungsklasse des Systems. Darf nicht null sein.
     */
    public LockGroupWindow(MainWindow_2 main_window, Controllable c)
	{
        super(main_window, true);

		assert c != null;

		current_mode = NEW_LOCKGROUP_MODE;
		this.main_window = main_window;
		my_controll = c;

		addWindowListener(new WindowClosingAdapter(this));
		
		/* Locale */
		String lang = c.getSKMProperty("language", System.getProperty("user.language", "de"));
		Locale locale = new Locale(lang);

		rbt = ResourceBundle.getBundle("view/SwingView/LockGroupWindow", locale);

		formatter.setLocale(locale);
		
        initComponents();

		// Buttons in der Dialog
		JButton_OK.addActionListener(this);
		JButton_OK_and_Continue.addActionListener(this);
		JButton_Cancel.addActionListener(this);

		// JButton_Accept sieht bei neuerzeugung von LockGroups unnoetig
		JButton_Accept.setVisible(false);

		// Key-listener
		JTextField_LockGroupName.addKeyListener(this);
		
		setTitle(rbt.getString("window_new_lockgroup.title"));
		
        pack();
		setSize(300, getHeight());

		setResizable(false);

		
		/*
		 * Pos ist Mitte von main_window
		 */
		Dimension dim_Screen = Toolkit.getDefaultToolkit().getScreenSize(); // screendimension
		Dimension dim_Frame = getSize(); // framedimension

		// ((main_x + main_width/2) - dim_x/2)
		
		int x = (this.main_window.getX() +
			this.main_window.getWidth() /2) - dim_Frame.width / 2;
			
		if (x < 0)
		{
			x = 0;
		}
		else if ((x + dim_Frame.width) > dim_Screen.width )
		{
			x = dim_Screen.width - dim_Frame.width;
		}

		// ((main_y + main_height/2) - dim_y/2)
		
		int y = (this.main_window.getY() +
			this.main_window .getHeight() /2) - dim_Frame.height / 2;
			
		if (y < 0)
		{
			y = 0;
		}
		else if ((y + dim_Frame.height) > dim_Screen.height )
		{
			y = dim_Screen.height - dim_Frame.height;
		}

		setLocation(x, y);
    }

	
	/**
     * Konstruktor fuer das Controll-Dialog einer bestehenden LockGroups.
     * @param lock_group - LockGroup-Objekt welcher bearbeitet wird. Darf nicht null sein.
     * @param main_window - Vater-Fenster. Darf nicht null sein.
	 * @param c - Steuerungsklasse des Systems. Darf nicht null sein.
     */
    public LockGroupWindow(LockGroup lock_group, MainWindow_2 main_window, Controllable c)
	{
        super(main_window, true);

		assert c != null;
		
		current_mode = MANAGE_MODE;
		this.main_window = main_window;
		my_controll = c;
        my_lockgroup = lock_group;

		addWindowListener(new WindowClosingAdapter(this));
		
		/* Locale */
		String lang =	c.getSKMProperty("language", System.getProperty("user.language", "de"));
		Locale locale = new Locale(lang);

		rbt = ResourceBundle.getBundle("view/SwingView/LockGroupWindow", locale);
		
		formatter.setLocale(locale);

		initComponents();

		// OK buttons
		JButton_OK.setVisible(false);
		JButton_OK_and_Continue.setVisible(false);

		// Cancel button
		JButton_Cancel.addActionListener(this);

		// Accept button
		JButton_Accept.addActionListener(this);

		// Key-listener
		JTextField_LockGroupName.addKeyListener(this);
		
        setTitle(rbt.getString("window_lckgroup_properties") + "\"" + lock_group.get_name() + "\"");
		
		pack();
		setSize(300, getHeight());
		setResizable(false);

		// Wert fuer name initialisieren
		JTextField_LockGroupName.setText(lock_group.get_name());

		
		/*
		 * Pos ist Mitte von main_window
		 */
		Dimension dim_Screen = Toolkit.getDefaultToolkit().getScreenSize(); // screendimension
		Dimension dim_Frame = getSize(); // framedimension

		// ((main_x + main_width/2) - dim_x/2)
		
		int x = (this.main_window.getX() +
			this.main_window.getWidth() /2) - dim_Frame.width / 2;
			
		if (x < 0)
		{
			x = 0;
		}
		else if ((x + dim_Frame.width) > dim_Screen.width )
		{
			x = dim_Screen.width - dim_Frame.width;
		}

		// ((main_y + main_height/2) - dim_y/2)
		
		int y = (this.main_window.getY() +
			this.main_window.getHeight() /2) - dim_Frame.height / 2;
			
		if (y < 0)
		{
			y = 0;
		}
		else if ((y + dim_Frame.height) > dim_Screen.height )
		{
			y = dim_Screen.height - dim_Frame.height;
		}

		setLocation(x, y);
	}

	
	/**
	 * Behandeln von ActionEvents auf den Buttons.
     * @param event - <code>ActionEvent</code>-Objekt welcher Information
     *                enthaelt wie Action-Command etc. Darf nicht null sein.
     */
	public void actionPerformed(ActionEvent event)
	{
		String cmd = event.getActionCommand();

		if (cmd.equals("Abbrechen"))
		{
			atClose();
		}
		else if (cmd.equals("OK"))
		{
			insert_lockgroup(false);
		}
		else if (cmd.equals("OK & Weiter"))
		{
			insert_lockgroup(true);
		}
		else if (cmd.equals("Uebernehmen"))
		{
			accept_changes();
		}
	}


	public void keyPressed(KeyEvent event)
	{
	}


	public void keyReleased(KeyEvent event)
	{
	}


	/**
	 * Funktion fuer Pruefung auf "Enter" und "Esc" Tasten.
     * @param event - <code>KeyEvent</code>-Objekt welcher Information enthaelt.
     *                Darf nicht null sein.
     */
	public void keyTyped(KeyEvent event)
	{
		char key = event.getKeyChar();

		if (_DEBUG_)
		{
			System.out.println("key typed: " + key);
		}
		
		if (key == KeyEvent.VK_ENTER)
		{
			if (! current_mode)
			{
				insert_lockgroup(true);
			}
			else if (current_mode)
			{
				accept_changes();
			}
		}
		else if (key == KeyEvent.VK_ESCAPE)
		{
			atClose();
		}
	}


	/**
	 * Einfuegen von LockGroups in DB anstossen
	 * und im main_window eine neue Kategorie <i>name</i>.
	 * continuos enstscheidet ob neue LockGoup-Einfuegen
	 * fortgesetzt wird oder nicht.
	 * 
	 * @param continuos - true -  Dialog bleibt fuer weiteres LockGroup-Einfuegen offen (OK&Continue).
	 					  false -  Dialog wird nach dem Einfuegen geschlossen (OK)
	 */
	private void insert_lockgroup(boolean continuos)
	{
		// Ersetzen von mehrfach Leerzeichen durch ein
		String name = get_name();

		if (name.length() == 0)
		{
			// Warnung, Feld darf nicht leer sein
			
			JOptionPane.showMessageDialog(this,
				rbt.getString("message.name_must_be_not_empty.text"),
				rbt.getString("warning.title"),
				JOptionPane.WARNING_MESSAGE);
			
			JTextField_LockGroupName.requestFocus();
		}
		else
		{
			// Pruefe auf precondition fuer einfuegen von neuer LockGroup
			try
			{
				AnswerToCheckPrecondition answer =  my_controll.check_new_lockgroupname_precondition(name);

				if (answer.get_answer() == 4000)
				{
					// Warnung, bereits existierendes LockGroup
					
					JOptionPane.showMessageDialog(this,
						rbt.getString("message.lockgroup_with_same_name_already_exist.text"),
						rbt.getString("warning.title"),
						JOptionPane.WARNING_MESSAGE);
				}
				else if (answer.get_answer() == 0)
				{
					// Lockgroup einfuegen

					// Typ 1
					my_controll.insert_lockgroup(get_name(), (int)1);
					main_window.update_lockgroups_tree();
					main_window.activate_save_widgets(true);

					// Wenn kein weitere Lockgroup hinzugefuegt werden darf, wird diese Dialog geschlossen;

					if (my_controll.mandant_have_lockgroups() >= my_controll.get_max_amount_lockgroups())
					{
						atClose();
					}

					if (continuos)
					{
						JTextField_LockGroupName.setText(("")); // loeschen
						JTextField_LockGroupName.requestFocus();
					}
					else
					{
						atClose();
					}
				}
				else
				{
					// Unbekanntes Fehler; Warnmeldung
					
					JOptionPane.showMessageDialog(this,
						rbt.getString("message.unknown_error_occured.text"),
						rbt.getString("error.title"),
						JOptionPane.ERROR_MESSAGE);	
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}		
	}

	
	/**
	 * In die DB werden die neuen LockGroups-Parameter eingetragen.
	 */
	private void accept_changes()
	{
		// Gewinne neue Name
		String new_lockgroupname = get_name();

		if (new_lockgroupname.length() == 0)
		{
			// Feld darf nicht leer sein, Warnmeldung anzeigen

			JOptionPane.showMessageDialog(this,
				rbt.getString("message.name_must_be_not_empty.text"),
				rbt.getString("warning.title"),
				JOptionPane.WARNING_MESSAGE);
			
			JTextField_LockGroupName.requestFocus();
		}
		else
		{
			if (new_lockgroupname.compareTo(my_lockgroup.get_name()) != 0)
			{
				// Wenn LockGroup-name geaendert wurde

				// Pruefe nach existenz von so LockGroup-name
				try
				{
					AnswerToCheckPrecondition answer =  my_controll.check_new_lockgroupname_precondition(new_lockgroupname);

					if (answer.get_answer() == 4000)
					{
						// Warnung, bereits existierendes LockGroup
						
						JOptionPane.showMessageDialog(this,
							rbt.getString("message.lockgroup_with_same_name_already_exist.text"),
							rbt.getString("warning.title"),
							JOptionPane.WARNING_MESSAGE);
							
						return;
					}
					else if (answer.get_answer() == 0)
					{
						// ok  --> rename
						my_controll.rename_lockgroup(my_lockgroup.get_ID(), new_lockgroupname);
						main_window.update_lockgroups_tree();
						main_window.activate_save_widgets(true);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}		

			}

			atClose();
		}
	}

	
	private String get_name()
	{
		// Ersetzen von mehrfach Leerzeichen durch ein

		StringTokenizer st = new StringTokenizer(JTextField_LockGroupName.getText(), " ");
		String name = "";

		if (st.hasMoreElements())
		{
			name += st.nextToken();
		}

		while (st.hasMoreElements())
		{
			name += (" " + st.nextToken());
		}
		
		return name;
	}
	
	
	/**
	 * Schliessen der Dialogfenster.
	 * Standard-Methode welches von außen anzurufend.
	 */
	public void atClose()
	{
		setVisible(false);
		dispose();
	}

	
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        java.awt.GridBagConstraints gridBagConstraints;

        JLabel_LockGroupName = new javax.swing.JLabel();
        JTextField_LockGroupName = new javax.swing.JTextField();
		JTextField_LockGroupName.setDocument(new TextFieldFilter(64, " +&().:/-", true, true));
        JPanel_Buttos = new javax.swing.JPanel();
        JButton_OK = new javax.swing.JButton();
        JButton_OK_and_Continue = new javax.swing.JButton();
        JButton_Accept = new javax.swing.JButton();
        JButton_Cancel = new javax.swing.JButton();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        JLabel_LockGroupName.setText(rbt.getString("JLabel_LockGroupName.text") + ":");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(6, 5, 4, 2);
        getContentPane().add(JLabel_LockGroupName, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(6, 2, 4, 5);
        getContentPane().add(JTextField_LockGroupName, gridBagConstraints);

        JPanel_Buttos.setLayout(new java.awt.GridBagLayout());

        JPanel_Buttos.setMinimumSize(new java.awt.Dimension(318, 23));
        JButton_OK.setText(rbt.getString("JButton_OK.text"));
        JButton_OK.setActionCommand("OK");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        JPanel_Buttos.add(JButton_OK, gridBagConstraints);

        JButton_OK_and_Continue.setText(rbt.getString("JButton_OK_and_Continue.text"));
        JButton_OK_and_Continue.setActionCommand("OK & Weiter");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        JPanel_Buttos.add(JButton_OK_and_Continue, gridBagConstraints);

        JButton_Accept.setText(rbt.getString("JButton_Accept.text"));
        JButton_Accept.setActionCommand("Uebernehmen");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        JPanel_Buttos.add(JButton_Accept, gridBagConstraints);

        JButton_Cancel.setText(rbt.getString("JButton_Cancel.text"));
        JButton_Cancel.setActionCommand("Abbrechen");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        JPanel_Buttos.add(JButton_Cancel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 2, 4, 2);
        getContentPane().add(JPanel_Buttos, gridBagConstraints);

        pack();
    }//GEN-END:initComponents

	
	private static MessageFormat formatter = new MessageFormat("");

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton JButton_Accept;
    private javax.swing.JButton JButton_Cancel;
    private javax.swing.JButton JButton_OK;
    private javax.swing.JButton JButton_OK_and_Continue;
    private javax.swing.JLabel JLabel_LockGroupName;
    private javax.swing.JPanel JPanel_Buttos;
    private javax.swing.JTextField JTextField_LockGroupName;
    // End of variables declaration//GEN-END:variables
}
