package view.SwingView.MainWindow;

import exceptions.SECCORityException;

import interfaces.Controllable;
import interfaces.I_Person;
import interfaces.container.Person;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import view.SwingView.ProgressViewer.ProgressViewer;
import view.SwingView.TextFieldFilter;

/**
 * Left-hand panel of the main window with a person tree, a search row and a popup menu. The panel
 * handles the search and the popup itself and forwards menu actions and selection changes to the
 * listeners passed in.
 */
public class JPanel_Persons extends javax.swing.JPanel implements ActionListener, MouseListener, ItemListener, TreeSelectionListener, KeyListener
{
	public static boolean _DEBUG_ = false;
	
    public static final String ID = "$Id: JPanel_Persons.java 277 2012-03-12 15:10:34Z devuser $";
    public static final String HEAD_URL = "$HeadURL: file:///home/devuser/shared/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/MainWindow/JPanel_Persons.java $";
    public static final String REVISION = "$Rev: 277 $";
    
    private JFrame my_parent;
    private static ActionListener ac_listener;
	private static TreeSelectionListener ts_listener;
	private static Controllable my_control;
	protected static I_SECCORityCatcher  seccority_catcher;

	private static ResourceBundle rbt;
	
	/**
	 * Constructor for JPanel_Persons
	 *
	 * @param parent parent
	 * @param ac_listener ActionListener, an den die Menü-Aktionen weitergereicht werden
	 * @param ts_listener TreeSelectionListener, an den Selektionsänderungen weitergereicht werden
	 * @param pph I_PersonPermissionsHandler
	 * @param sc I_SECCORityCatcher
	 * @param control Controllable
	 */
	public JPanel_Persons( JFrame parent, ActionListener ac_listener, TreeSelectionListener ts_listener, I_PersonPermissionsHandler pph, I_SECCORityCatcher sc, Controllable control )
	{
			if( ac_listener == null )
		    {
		        throw new NullPointerException( "ac_listener must be != null" );
		    }
			if( ts_listener == null )
		    {
		        throw new NullPointerException( "ts_listener must be != null" );
		    }
			if( sc == null )
		    {
		        throw new NullPointerException( "sc must be != null" );
		    }
			if( control == null )
			{
				throw new NullPointerException( "control must be != null" );
			}
			// These fields are static, so all instances share them and the latest constructor call
			// sets them for every instance.
			this.ac_listener = ac_listener;
			this.ts_listener = ts_listener;
			this.my_control  = control;
			this.seccority_catcher = sc;
			this.my_parent = parent;
			this.my_persperm_handler = pph;
			
			// The locale is built from a language code only: the "language" property if set, else
			// the JVM user language, else "de".
			Locale locale = new Locale( control.getSKMProperty("language", System.getProperty("user.language", "de")) );
			rbt = ResourceBundle.getBundle( "view/SwingView/MainWindow/JPanel_Persons", locale );
			
	        initComponents();
	        
	        // Listener für JTree_Persons
	        JTree_Persons.addMouseListener( this );
	        
			//  Listener für JCheckBox_Searsh_Persons
			JCheckBox_Searsh_Persons.addItemListener( this );

			// ActionListener für JButton_Searsh_Persons
			JButton_Searsh_Persons.addActionListener( this );
			
			// KeyListener für JTextField_Searsh_Persons
			JTextField_Searsh_Persons.addKeyListener( this );
	        
			// ActionListener für die Menueinträge von PopupMenu_PersonsTree
	        JMenuItem_ActivatePersonsMedien.addActionListener( this );
	        JMenuItem_AssignCode.addActionListener( this );
	        JMenuItem_AssignKey.addActionListener( this );
	        JMenuItem_AssignCombicode.addActionListener( this );
	        JMenuItem_RevokeMedium.addActionListener( this );
	        JMenuItem_DeactivatePersonsMedien.addActionListener( this );
			
	        JMenuItem_Person_Copy.addActionListener( this );
	        JMenuItem_Person_Delete.addActionListener( this );
	        JMenuItem_Person_Properties.addActionListener( this );
	        
	        // Selektions Modell für JTree_Persons erstellen
	        PersonsTree_SelectionModel ptsm =  new PersonsTree_SelectionModel();
	        
	        // Selektions Listener setzen
	        ptsm.addTreeSelectionListener( this );
	        
	        // Selektions Modell setzen
	        JTree_Persons.setSelectionModel( ptsm );
	        
	        // Hintergrund für JTree setzen
	        JTree_Persons.setBackground( Color.WHITE );
	}

	//*************************
    //*  = P u b l i c   =
    //*************************

	/**
	 * deaktiviert  JTree_Persons
	 */
	public void deactivateComponents()
	{
		JMenuItem_Person_Copy.setVisible( false );
		JTree_Persons.setVisible( false );
		// Dropping the model discards all nodes. view_on installs a fresh model before the tree is
		// shown again.
		JTree_Persons.setModel( null );
		
		JCheckBox_Searsh_Persons.setEnabled( false );
		JTextField_Searsh_Persons.setEnabled( false );
		JButton_Searsh_Persons.setEnabled( false );
	}

	/**
	 * view_on
	 *
	 * @throws exceptions.SECCORityException
	 */
	public void view_on() throws SECCORityException
	{
		// A null list leaves the tree and search controls as they were. An empty list shows a
		// single placeholder node under the root.
		List personsList = my_control.get_list_of_persons();

        if( personsList != null )
        {
			// Der rootNode von JTree_Persons
			DefaultMutableTreeNode AllPersonsTreeRoot = new DefaultMutableTreeNode( rbt.getString("AllPersonsTreeRoot.text") );
			
			// JTree_Persons soll dieses TreeModel benutzen
			DefaultTreeModel AllPersonsTreeModel = new DefaultTreeModel( AllPersonsTreeRoot );

			// TreeModel dem JTree_Persons setzen
			JTree_Persons.setModel( AllPersonsTreeModel );

			// Wenn es Personen im System gibt...
			if( ! personsList.isEmpty() )
			{
				// Alle Personen durchgehen
				Iterator iterator = personsList.iterator();
				while( iterator.hasNext() )
				{
					DefaultMutableTreeNode person = new TreeNode_Person( (Person) iterator.next(), rbt.getLocale() );

					// Persons are appended in list order, each at the current end of the root's
					// children.
					AllPersonsTreeModel.insertNodeInto( person, AllPersonsTreeRoot, AllPersonsTreeRoot.getChildCount() );
				}
			}
			// Wenn die Liste der Personen leer ist...
			else
			{
				// einen leeren Knoten einfügen
				AllPersonsTreeModel.insertNodeInto( new EmptyNode( "<" + rbt.getString("EmptyNode.text") + ">" ), AllPersonsTreeRoot, AllPersonsTreeRoot.getChildCount() );
			}

			// den Pfad zu Root erzeugen
			TreeNode[] tree_path = AllPersonsTreeModel.getPathToRoot( AllPersonsTreeRoot );

			// den Pfad expandieren so das die Kinder von Root gesehen werden
			JTree_Persons.expandPath( new TreePath( tree_path ) );
			
			// den Baum sichtbar machen
		    JTree_Persons.setVisible( true );

			// Checkbox aktivieren 
			JCheckBox_Searsh_Persons.setEnabled( true );

			// Checkbox abwählen
			JCheckBox_Searsh_Persons.setSelected( false );
			
			// das Suchfeld leeren 
			JTextField_Searsh_Persons.setText( "" );
        }
	}

	/**
	 * view_off
	 */
	public void view_off()
	{
		// den Personen-Baum unsichtbar machen
		JTree_Persons.setVisible( false );
                    
		// CheckBox_Searsh_Persons deaktivieren
		JCheckBox_Searsh_Persons.setEnabled( false );

		// CheckBox_Searsh_Persons abwählen
		JCheckBox_Searsh_Persons.setSelected( false );

		// Das Such-Textfeld deaktivieren
		JTextField_Searsh_Persons.setEnabled( false );

		// Das Such-Textfeld leeren
		JTextField_Searsh_Persons.setText( "" );
	}

	/**
	 * Hier werden die Personen-Knoten des JTree neu geladen und zwar mit Hilfe des SwingWorkers|ProgressViewer-Prinzips.
	 *
	 * @throws exceptions.SECCORityException
	 */
	public void update_persons_tree() throws SECCORityException
	{
		// The tree is rebuilt only after the handler reports that its relation changes are done.
		// This polls every 10 ms on the calling thread. An interrupt is logged and the wait goes
		// on.
		my_persperm_handler.handle_relation_changes();
		while( ! my_persperm_handler.relations_changes_done() )
		{
			try{ Thread.sleep(10); } catch(InterruptedException ex){ Logger.getLogger(JPanel_Persons.class.getName()).log(Level.SEVERE, null, ex); }
		}
		
		// Der Worker der unten das Baum-Model füllen soll
		SwingWorker worker = new SwingWorkerForUpdatePersonsTree( JTextField_Searsh_Persons.getText(), JCheckBox_Searsh_Persons.isSelected(), my_control, rbt.getString("AllPersonsTreeRoot.text"), "<" + rbt.getString("EmptyNode.text") + ">", JTree_Persons, rbt.getLocale() );
		
		// Der ProgressViewer
		ProgressViewer viewer = new ProgressViewer();
		
		// Den derzeit sichtbaren Bereich merken
		Rectangle vr = JTree_Persons.getVisibleRect();
		
		// Die expandierten Personen-Pfade ermitteln
		Enumeration<TreePath> expanded_paths = JTree_Persons.getExpandedDescendants( JTree_Persons.getPathForRow(0) );
		
		// The worker builds new node objects, so expanded and selected state is saved by person
		// and medium ID rather than by TreePath and matched again after the rebuild.
		ArrayList<Integer> expanded_persons_list = new ArrayList<Integer>();
		// getExpandedDescendants returns null when the root row is not expanded, so that case
		// keeps the list empty.
		while( expanded_paths != null &&  expanded_paths.hasMoreElements() )
		{
			TreePath tp = expanded_paths.nextElement();
			if( tp.getLastPathComponent() instanceof TreeNode_Person )
			{
				expanded_persons_list.add( ((TreeNode_Person)tp.getLastPathComponent()).getPerson().get_ID()  );
			}
		}
		// Sorted for the binarySearch lookups during restore.
		if( expanded_persons_list.size() > 0 )
		{
			Collections.sort( expanded_persons_list );
		}
		
		// Selektierte Personen und Medien (je Person-ID) merken
		TreePath[] selected_paths = JTree_Persons.getSelectionPaths();
		ArrayList<Integer> selected_persons = new ArrayList<Integer>();
		Hashtable<Integer,ArrayList<Integer>> selected_medias = new  Hashtable<Integer,ArrayList<Integer>>();
		if( selected_paths != null && selected_paths.length > 0 )
		{
			for( int i=0; i < selected_paths.length; i++ )
			{
				// wenn eine Person selektiert ist
				if( selected_paths[i].getLastPathComponent() instanceof TreeNode_Person )
				{
					selected_persons.add( ( (TreeNode_Person) selected_paths[i].getLastPathComponent() ).getPerson().get_ID() );
				}
				// wenn ein Medium selektiert ist
				else if( selected_paths[i].getLastPathComponent() instanceof TreeNode_Medium )
				{
					TreeNode_Medium tnm = ((TreeNode_Medium)selected_paths[i].getLastPathComponent());
					// A medium node's parent is taken to be a person node. A medium hung anywhere
					// else would throw ClassCastException here.
					int person_id = ((TreeNode_Person)tnm.getParent()).getPerson().get_ID();
					
					ArrayList<Integer> selected_persons_medias = selected_medias.get(person_id);
					
					if( selected_persons_medias == null )
					{
						selected_persons_medias = new ArrayList<Integer>();
						selected_persons_medias.add( tnm.getMedium().get_id() );
						selected_medias.put(person_id, selected_persons_medias);
					}
					else
					{
						selected_persons_medias.add( tnm.getMedium().get_id() );
					}
				}
			}
		}
		// Selected person IDs and each person's medium IDs are sorted here for the binarySearch
		// lookups below. Without the sort, restored selections would be missed at random.
		Collections.sort(selected_persons);
		Enumeration ps_ids = selected_medias.keys();
		while( ps_ids.hasMoreElements() )
		{
			Collections.sort(selected_medias.get(ps_ids.nextElement()));
		}
		
		
		// Jetzt das Swing Worker Prinzip anwenden, mit dem Model fuellen		
		viewer.get( my_parent, rbt.getString("update_tree_view"), worker, false, true );
		
		// Den Pfad zu Root ermitteln
		DefaultTreeModel AllPersonsTreeModel = (DefaultTreeModel)JTree_Persons.getModel();
		// The model is read again from the tree after the worker has run, instead of reusing a
		// reference taken before it.
		TreeNode[] tree_path = AllPersonsTreeModel.getPathToRoot( (DefaultMutableTreeNode) AllPersonsTreeModel.getRoot() );

		// den Pfad expandieren so das die Kinder von Root gesehen werden
		JTree_Persons.expandPath( new TreePath( tree_path ) );
		
		// Row 0 is the root, which was just expanded. Restore only walks its direct children, the
		// person nodes.
		TreePath p = JTree_Persons.getPathForRow( 0 );
		
		TreeNode n = (TreeNode) p.getLastPathComponent();
		
		// Vorher expandierte und selektierte Knoten wiederherstellen
		Enumeration children = n.children();
		while( children.hasMoreElements() )
		{
			Object child = children.nextElement();
			
			if( child instanceof TreeNode_Person )
			{
				TreeNode_Person person = (TreeNode_Person)child;
				
				int id = person.getPerson().get_ID();
				// binarySearch is only valid on a sorted list, which is why the lists are sorted
				// before the worker runs. A result of 0 or more means the ID was found.
				if( Collections.binarySearch( expanded_persons_list, id )  > -1 )
				{
					tree_path = AllPersonsTreeModel.getPathToRoot( person );
					JTree_Persons.expandPath( new TreePath( tree_path ) );
				}
				
				// Selektionen wiederherstellen
				JTree_Persons.getSelectionModel();
					
				if( Collections.binarySearch( selected_persons, id ) > -1 )
				{
					tree_path = AllPersonsTreeModel.getPathToRoot( person );
					
					JTree_Persons.addSelectionPath( new TreePath( tree_path ) );
				}
				
				if( selected_medias.containsKey(id) )
				{
					Enumeration children2 = person.children();
					TreeNode_Medium tnm;
					ArrayList <Integer> selected_persons_medias  = selected_medias.get(id);
					while(children2.hasMoreElements())
					{
						// Every child of a person is cast to a medium node. Any other child type
						// under a person would throw here.
						tnm = (TreeNode_Medium)children2.nextElement();
						if( Collections.binarySearch(selected_persons_medias,tnm.getMedium().get_id()) > -1 )
						{
							tree_path = AllPersonsTreeModel.getPathToRoot( tnm );
							JTree_Persons.addSelectionPath( new TreePath( tree_path ) );
						}
					}
				}
			}
		}
		// Scrolls back to the area that was visible before the rebuild, so the user keeps their
		// place.
		JTree_Persons.scrollRectToVisible(vr);
	}
	
	/**
	 * get_selected_persons
	 *
	 * @return ArrayList<I_Person>
	 */
	public ArrayList<I_Person> get_selected_persons()
	{
		// Only person rows are collected, and medium rows are skipped. The result is empty, never
		// null, when nothing is selected.
		ArrayList list = new ArrayList<I_Person>();
		
		TreePath[] tree_paths = JTree_Persons.getSelectionPaths();
		if( tree_paths != null && tree_paths.length > 0 )
		{
			for( int i=0; i<tree_paths.length; i++ )
			{
				if( tree_paths[i].getLastPathComponent() instanceof TreeNode_Person )
				{
					list.add( ( (TreeNode_Person) tree_paths[i].getLastPathComponent() ).getPerson() );
				}
			}
		}
		else
		{
			return list;
		}
		
		return list;
	}
	
	
	/**
	 * setExpandedIcon
	 *
	 * @param ii ImageIcon
	 */
	public void setExpandedIcon( ImageIcon ii )
	{
		((BasicTreeUI) JTree_Persons.getUI()).setExpandedIcon(ii);
	}

	/**
	 * setCollapsedIcon
	 *
	 * @param ii ImageIcon
	 */
	public void setCollapsedIcon( ImageIcon ii )
	{
		((BasicTreeUI) JTree_Persons.getUI()).setCollapsedIcon(ii);
	}


	// =============================
	// Implementierung des Interface
	// MouseListener
	// =============================
	/**
	 * mouseClicked
	 * 
	 * @param e MouseEvent
	 */
	public void mouseClicked( MouseEvent e )
	{
		;
	}

	/**
	 * mousePressed
	 * 
	 * @param e MouseEvent
	 */
	public void mousePressed( MouseEvent e )
	{
		// Die Quelle des Events
		Object source = e.getSource();

		// Wenn die Source JTree_Persons war
		if( source instanceof JTree_Persons )
		{
			// Wurde nicht die linke Maustaste gedrückt?
			if( e.getButton() != MouseEvent.BUTTON1 )
			{
				// Ist höchstens ein Knoten markiert
				if( JTree_Persons.getSelectionCount() < 2 )
				{
					// Diejenige Zeile unterhalb des Mauszeigers selektieren 
					JTree_Persons.setSelectionPath( JTree_Persons.getPathForLocation( e.getX(), e.getY() ) );
				}
			}
		}
		// The popup trigger is checked on both press and release because platforms differ in which
		// of the two events reports it.
		if( e.isPopupTrigger() )
		{
			handle_popup_trigger(e);
		}
	}

	/**
	 * mouseReleased
	 * 
	 * @param e MouseEvent
	 */
	public void mouseReleased( MouseEvent e )
	{
		if( e.isPopupTrigger() )
		{
			// Hier das Pop-Up auf den Bildschirm bringen
			handle_popup_trigger(e);
		}
	}

	/**
	 * mouseEntered
	 * 
	 * @param e MouseEvent
	 */
	public void mouseEntered( MouseEvent e )
	{
		;
	}

	/**
	 * mouseExited
	 * 
	 * @param e MouseEvent
	 */
	public void mouseExited( MouseEvent e )
	{
		;
	}
	
	
	/**
	 * Stellt das eigentliche Pop-Up auf dem Bildschirm an die entsprechende Stelle
	 *
	 * @param e MouseEvent
	 */
	private void handle_popup_trigger( MouseEvent e )
	{
		// Die Quelle des Events
		Object source = e.getSource();

		// Wenn die Source JTree_Persons war
		if( source instanceof JTree_Persons )
		{
			TreePath[] tree_paths = JTree_Persons.getSelectionPaths();

			// Das ist der Zähler für die Anzahl der derzeit selektierten Personenknoten 
			int amount_selected_persons = 0;
			int amount_persons_with_activated_medium = 0;
			int amount_persons_with_deactivated_medium = 0;
			// Dann gucken ob unter den Selektierten auch Personen waren und zwar mit ACTIVATED|DEACTIVATED Medien
			if( tree_paths != null )
			{
				for( int i=0; i < tree_paths.length; i++ )
				{
					// A path count of 2 means root plus person. Only direct person rows are
					// counted, never medium rows below them.
					if( tree_paths[i].getPathCount() == 2 && tree_paths[i].getLastPathComponent() instanceof TreeNode_Person )
					{
						amount_selected_persons++;

						I_Person p = ((TreeNode_Person) tree_paths[i].getLastPathComponent()).getPerson();
						
						// Persons whose medium type reports 1 still count as selected. They do not
						// add to the activated or deactivated counts, so on their own they leave
						// activate, deactivate and revoke disabled.
						if( p.get_medium_type().get() != 1 )
						{
							// Ist das Medium der Person deaktiviert?
							if( p.medium_is_deactivated() )
							{
								amount_persons_with_deactivated_medium++;
							}
							else
							{
								amount_persons_with_activated_medium++;
							}
						}
					}
				}
			}
			
			// Wenn nichts selektiert war 
			if( amount_selected_persons == 0 )
			{
				// Das wars
				return;
			}
			
			// Wenn nur eine Person ausgewählt war
			if( amount_selected_persons == 1 && tree_paths.length == 1 )
			{
				// Single-person actions need exactly one selected path, and it must be a person.
				// One person plus a medium counts as a multi-selection.
				JMenuItem_Person_Properties.setEnabled( true );
				JMenuItem_Person_Copy.setEnabled( true );
				JMenuItem_Person_Delete.setEnabled( true );
				JMenuItem_AssignKey.setEnabled( true );
				JMenuItem_AssignCode.setEnabled( true );
				JMenuItem_AssignCombicode.setEnabled( true );
			}
			else
			{
				JMenuItem_Person_Properties.setEnabled( false );
				JMenuItem_Person_Copy.setEnabled( false );
				// With several paths selected, delete is the only person action that stays
				// enabled.
				JMenuItem_Person_Delete.setEnabled( true );
				JMenuItem_AssignKey.setEnabled( false );
				JMenuItem_AssignCode.setEnabled( false );
				JMenuItem_AssignCombicode.setEnabled( false );
			}
			
			if( amount_persons_with_activated_medium > 0 )
			{
				JMenuItem_DeactivatePersonsMedien.setEnabled( true );
			}
			else
			{
				JMenuItem_DeactivatePersonsMedien.setEnabled( false );
			}

			if( amount_persons_with_deactivated_medium > 0 )
			{
				JMenuItem_ActivatePersonsMedien.setEnabled( true );
			}
			else
			{
				JMenuItem_ActivatePersonsMedien.setEnabled( false );
			}

			// Revoke is offered as soon as any counted person has a medium, whether it is active
			// or not.
			if( amount_persons_with_activated_medium + amount_persons_with_deactivated_medium > 0 )
			{
				JMenuItem_RevokeMedium.setEnabled( true );
			}
			else
			{
				JMenuItem_RevokeMedium.setEnabled( false );
			}
			
			if( _DEBUG_ )
			{
				System.out.println( "amount_selected_persons: " + amount_selected_persons );
				System.out.println( "amount_persons_with_activated_medium: " + amount_persons_with_activated_medium );
				System.out.println( "amount_persons_with_deactivated_medium: " + amount_persons_with_deactivated_medium );
			}

			// Das Popup anzeigen
            PopupMenu_PersonsTree.show( e.getComponent(), e.getX(), e.getY() );
		}
	}

	
	// ================================
	// Implementierung des Interface
	// ActionListener
	// ================================
	/**
	 * actionPerformed
	 * 
	 * @param e ActionEvent
	 */
	public void actionPerformed( ActionEvent e )
	{
		// Den String aus dem Event holen
		String cmd = e.getActionCommand();
		
		// Ist cmd in der HashTable enthalten
		if( mwc.containsValue( cmd ) )
		{
			// Wenn als ActionCommand "seek_Persons" gesetzt ist...
			if( cmd.equals( mwc.getString("seek_Persons") ) )
			{
				// The search button is the one command handled here. It rebuilds the tree. All
				// other known commands go to ac_listener, and strings not among mwc's values are
				// ignored.
				try
				{
					// Dann die Personenliste updaten
					update_persons_tree();
				}
				catch( SECCORityException ex )
				{
					// Listener methods cannot throw checked exceptions, so SECCORityException is
					// handed to the catcher.
					seccority_catcher.catchSECCORityException( ex );
				}
			}
			else
			{
				// Sonst dem internen Attribut weitermelden, bzw. dessen actionPerformed() aufrufen und den String weiterreichen
				this.ac_listener.actionPerformed( e );
			}
		}
	}

	
	// ================================
	// Implementierung des Interface
	// ItemListener
	// ================================
	/**
	 * itemStateChanged
	 * 
	 * @param e ItemEvent
	 */
	public void itemStateChanged( ItemEvent e )
	{
		Object source = e.getItemSelectable();

		// Wenn die Source JCheckBox_Searsh_Persons war
		if( source == JCheckBox_Searsh_Persons )
		{
			// The checkbox handling is queued with invokeLater, so it runs after the current item
			// event has finished.
			Runnable r = new CheckBoxSearshPersonsRunnable( this );
			
			SwingUtilities.invokeLater( r );
		}
	}
	
	// ======================================
	// Implementierung des Interface
	// TreeSelectionListener
	// Attribute ist das Interface Objekt ts_listener
	// ======================================
	/**
	 * valueChanged
	 * 
	 * @param e TreeSelectionEvent
	 */
	public void valueChanged( TreeSelectionEvent e )
	{
		// The listener is removed while forwarding so that selection changes made by ts_listener,
		// such as undo_selection, are not forwarded again.
		JTree_Persons.getSelectionModel().removeTreeSelectionListener( this );
		this.ts_listener.valueChanged( e );
		JTree_Persons.getSelectionModel().removeTreeSelectionListener( this );
		// Re-registered afterwards, so exactly one registration remains for the next event.
		JTree_Persons.getSelectionModel().addTreeSelectionListener( this );
	}
	
	
	// ======================================
	// Implementierung des Interface
	// KeyListener
	// ======================================
	/**
	 * keyTyped
	 * 
	 * @param e KeyEvent
	 */
	public void keyTyped( KeyEvent e )
	{
		char key = e.getKeyChar();

		if( _DEBUG_ )
		{
			System.out.println("key typed: " + key );
		}
		
		if( e.getSource() == JTextField_Searsh_Persons )
		{
			// Wenn die Enter-Taste gedrückt worden ist...
			if( key == KeyEvent.VK_ENTER )
			{
				// Enter in the search field does the same as the search button.
				try
				{
					// Dann die Personenliste updaten
					update_persons_tree();
				}
				catch( SECCORityException se )
				{
					seccority_catcher.catchSECCORityException( se );
				}
			}
		}
	}

	/**
	 * keyPressed
	 * 
	 * @param e KeyEvent
	 */
	public void keyPressed( KeyEvent e )
	{
		;
	}

	/**
	 * keyReleased
	 * 
	 * @param e KeyEvent
	 */
	public void keyReleased( KeyEvent e )
	{
		;
	}
	
	
	
    /** This method is called from within the constructor to
     * initialize the form.
     */
    //<editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        PopupMenu_PersonsTree = new JPopupMenu();
        JMenuItem_Person_Properties = new JMenuItem();
        JSeparator jSeparator9 = new JSeparator();
        JMenuItem_AssignKey = new JMenuItem();
        JMenuItem_AssignCode = new JMenuItem();
        JMenuItem_AssignCombicode = new JMenuItem();
        JMenuItem_RevokeMedium = new JMenuItem();
        JMenuItem_DeactivatePersonsMedien = new JMenuItem();
        JMenuItem_ActivatePersonsMedien = new JMenuItem();
        JSeparator jSeparator10 = new JSeparator();
        JMenuItem_Person_Copy = new JMenuItem();
        JMenuItem_Person_Delete = new JMenuItem();
        JPanel_forPersonsLabel = new JPanel();
        JLabel_Persons = new JLabel();
        JPanel_Searsh_Persons = new JPanel();
        JCheckBox_Searsh_Persons = new JCheckBox();
        JTextField_Searsh_Persons = new JTextField();
        JTextField_Searsh_Persons.setDocument(new TextFieldFilter(64, "%_\\ ().:/-@", true, true));
        JButton_Searsh_Persons = new JButton();
        JScrollPane_Persons = new JScrollPane();
        JTree_Persons = new JTree_Persons( this, this.rbt.getLocale() );
        // A JTree shows per-node tooltips only after it is registered with the ToolTipManager.
        ToolTipManager.sharedInstance().registerComponent(JTree_Persons);

        JMenuItem_Person_Properties.setText(rbt.getString("Person_Properties.text"));
        JMenuItem_Person_Properties.setActionCommand(mwc.getString("properties_Person"));
        PopupMenu_PersonsTree.add(JMenuItem_Person_Properties);

        PopupMenu_PersonsTree.add(jSeparator9);

        JMenuItem_AssignKey.setText(rbt.getString("JMenuItem_AssignKey.text"));
        JMenuItem_AssignKey.setActionCommand(mwc.getString("assign_Key"));
        PopupMenu_PersonsTree.add(JMenuItem_AssignKey);

        JMenuItem_AssignCode.setText(rbt.getString("JMenuItem_AssignCode.text"));
        JMenuItem_AssignCode.setActionCommand(mwc.getString("assign_Code"));
        PopupMenu_PersonsTree.add(JMenuItem_AssignCode);

        JMenuItem_AssignCombicode.setText(rbt.getString("JMenuItem_AssignCombicode.text"));
        JMenuItem_AssignCombicode.setActionCommand(mwc.getString("assign_Combicode"));
        PopupMenu_PersonsTree.add(JMenuItem_AssignCombicode);

        JMenuItem_RevokeMedium.setText(rbt.getString("JMenuItem_RevokeMedium.text"));
        JMenuItem_RevokeMedium.setActionCommand(mwc.getString("revoke_medium"));
        PopupMenu_PersonsTree.add(JMenuItem_RevokeMedium);

        JMenuItem_DeactivatePersonsMedien.setText(rbt.getString("JMenuItem_DeactivatePersonsMedien.text"));
        JMenuItem_DeactivatePersonsMedien.setActionCommand(mwc.getString("PersonsAdmissionMedia_deactivate"));
        PopupMenu_PersonsTree.add(JMenuItem_DeactivatePersonsMedien);

        JMenuItem_ActivatePersonsMedien.setText(rbt.getString("JMenuItem_ActivatePersonsMedien.text"));
        JMenuItem_ActivatePersonsMedien.setActionCommand(mwc.getString("PersonsAdmissionMedia_activate"));
        PopupMenu_PersonsTree.add(JMenuItem_ActivatePersonsMedien);

        PopupMenu_PersonsTree.add(jSeparator10);

        JMenuItem_Person_Copy.setText(rbt.getString("JMenuItem_Person_Copy.text"));
        JMenuItem_Person_Copy.setActionCommand(mwc.getString("copy_Person"));
        PopupMenu_PersonsTree.add(JMenuItem_Person_Copy);

        JMenuItem_Person_Delete.setText(rbt.getString("JMenuItem_Person_Delete.text"));
        JMenuItem_Person_Delete.setActionCommand(mwc.getString("delete_Person"));
        PopupMenu_PersonsTree.add(JMenuItem_Person_Delete);

        setLayout(new GridBagLayout());

        JPanel_forPersonsLabel.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        JPanel_forPersonsLabel.setLayout(new GridBagLayout());

        JLabel_Persons.setBackground(new Color(255, 255, 255));
        JLabel_Persons.setFont(new Font("MS Sans Serif", 1, 14));
        JLabel_Persons.setForeground(new Color(102, 102, 102));
        JLabel_Persons.setHorizontalAlignment(SwingConstants.CENTER);
        JLabel_Persons.setText(rbt.getString("JLabel_Persons.text")+":");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(4, 0, 4, 2);
        JPanel_forPersonsLabel.add(JLabel_Persons, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 0, 2);
        add(JPanel_forPersonsLabel, gridBagConstraints);

        JPanel_Searsh_Persons.setBorder(BorderFactory.createTitledBorder(rbt.getString("JLabel_Searsh_Persons.text")+":"));
        JPanel_Searsh_Persons.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        JPanel_Searsh_Persons.add(JCheckBox_Searsh_Persons, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        JPanel_Searsh_Persons.add(JTextField_Searsh_Persons, gridBagConstraints);

        JButton_Searsh_Persons.setText(rbt.getString("JButton_Searsh_Persons.text"));
        JButton_Searsh_Persons.setActionCommand(mwc.getString("seek_Persons"));
        // The fixed button height is applied only under the Metal look and feel. Other looks keep
        // their own size.
        if (UIManager.getLookAndFeel().getClass().getName().equals("javax.swing.plaf.metal.MetalLookAndFeel"))
        {
            JButton_Searsh_Persons.setPreferredSize(new Dimension(75, 19));
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 1, 1, 0);
        JPanel_Searsh_Persons.add(JButton_Searsh_Persons, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 4, 2, 2);
        add(JPanel_Searsh_Persons, gridBagConstraints);

        JScrollPane_Persons.setPreferredSize(new Dimension(100, 324));
        JTree_Persons.setAutoscrolls(true);
        JScrollPane_Persons.setViewportView(JTree_Persons);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(2, 4, 2, 2);
        add(JScrollPane_Persons, gridBagConstraints);

    }//</editor-fold>//GEN-END:initComponents
    
    
    /**
     * Gibt die Anzahl an Knoten zurück die derzeit selektiert worden sind.
     * 
     * @return Anzahl der selektierten Knoten
     */
    int getSelectionCount()
    {
        return JTree_Persons.getSelectionCount();
    }
    
    /**
     * Gibt die zuletzt selektierte Knoten-Komponente zurück.
     * 
     * @return zuletzt selektierte Knoten-Komponente
     */
    Object getLastSelectedPathComponent()
    {
        return JTree_Persons.getLastSelectedPathComponent();
    }
    
    /**
     * Setzt die Selektion zurück.
     */
    void clearSelection()
    {
        JTree_Persons.clearSelection();
    }
    
    /**
     * Gibt die derzeit selektierten Pfade zurück
     * 
     * @return selektierte Pfade
     */
    TreePath[] getSelectionPaths()
    {
        return JTree_Persons.getSelectionPaths();
    }
    
    /**
     * Setzt die aktuelle Selektion zurück auf den Zustand vor dem aktuellen TreeSelectionEvent
     * 
     * @param e
     */
    void undo_selection( TreeSelectionEvent e )
    {
        // Listener temporär entfernen um eine Rekursion zu verhindern
        JTree_Persons.getSelectionModel().removeTreeSelectionListener( this );
        
        // Alle Pfade durchlaufen die von der Selektion betroffen waren
        TreePath[] paths = e.getPaths();
        // Paths the event added are deselected, and paths it removed are set as the selection
        // again.
        for( int i = 0; i < paths.length; i++ )
        {
            // Wenn der aktuelle Pfad gerade erst hinzugefügt wurde
            if( e.isAddedPath( paths[i] ) )
            {
                // dann dessen Selektion löschen
                JTree_Persons.removeSelectionPath( paths[i] );
            }
            else
            {
                // dann ist er vorher selektiert worden und deshalb halt wieder neu setzen
                JTree_Persons.setSelectionPath( paths[i] );
            }
        }
        
        // Re-added only after all paths are restored, so none of the restore events reach
        // ts_listener.
        JTree_Persons.getSelectionModel().addTreeSelectionListener( this );
    }
    
    /**
     * mwc maps command names to action command strings. The menu items and the search button take
     * their commands from it, and actionPerformed compares against these same values.
     */
    private static final MainWindow_Commands mwc = new MainWindow_Commands();
	
    protected static I_PersonPermissionsHandler my_persperm_handler;
    protected static JButton JButton_Searsh_Persons;
    protected static JCheckBox JCheckBox_Searsh_Persons;
    private static JLabel JLabel_Persons;
    private static JMenuItem JMenuItem_ActivatePersonsMedien;
    private static JMenuItem JMenuItem_AssignCode;
    private static JMenuItem JMenuItem_AssignCombicode;
    private static JMenuItem JMenuItem_AssignKey;
    private static JMenuItem JMenuItem_DeactivatePersonsMedien;
    private static JMenuItem JMenuItem_Person_Copy;
    private static JMenuItem JMenuItem_Person_Delete;
    private static JMenuItem JMenuItem_Person_Properties;
    private static JMenuItem JMenuItem_RevokeMedium;
    private static JPanel JPanel_Searsh_Persons;
    private static JPanel JPanel_forPersonsLabel;
    private static JScrollPane JScrollPane_Persons;
    protected static JTextField JTextField_Searsh_Persons;
    private static JTree JTree_Persons;
    private static JPopupMenu PopupMenu_PersonsTree;
}
