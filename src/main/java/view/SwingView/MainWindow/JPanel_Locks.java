package view.SwingView.MainWindow;

import exceptions.SECCORityException;

import interfaces.Controllable_1_8;
import interfaces.I_Lock;
import interfaces.container.Lock;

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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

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
 * This JPanel shows the tree of locks with a search filter and a popup menu
 * for the main window of the management client.
 */
public class JPanel_Locks extends JPanel 
implements ActionListener,   // reacts to buttons and menu items
           MouseListener,     // reacts to mouse events in the locks tree
           ItemListener,      // reacts to the search checkbox
           TreeSelectionListener, // forwards selections in the locks tree
           KeyListener  {     // reacts to key events in the search field

  /**
   * For debugging
   */
  public static boolean _DEBUG_ = false;

    
  public static final String ID         = "$Id: JPanel_Locks.java 237 2007-12-17 13:45:02Z msmith $";
  public static final String HEAD_URL   = "$HeadURL: file:///mnt/samba/hauptserver/jdoe/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/acme/SKM/SKM/view/SwingView/MainWindow/JPanel_Locks.java $";
  public static final String REVISION   = "$Rev: 237 $";
  
  /**
   * my container frame
   */
  private JFrame my_parent;

  /**
   * the controller that supplies the locks
   */
  private static Controllable_1_8 my_control;

  /**
   * an object that is able to show error messages
   */
  private static I_SECCORityCatcher seccority_catcher;

  
  private static ResourceBundle rbt;

  /**
   * Creates the locks panel for the main window
   * 
   * @param control - an instance of an object that must implement the 
   *                  Controllable interface
   * @throws NullPointerException - if ac_listener == null OR ts_listener == null OR sc == null OR control == null 
   */
  public JPanel_Locks(final JFrame parent, final ActionListener ac_listener, final TreeSelectionListener ts_listener, final I_SECCORityCatcher sc, final Controllable_1_8 control) {
      
    if(ac_listener == null) {
      throw new NullPointerException("ac_listener must be != null");
    }

    if(ts_listener == null) {
      throw new NullPointerException("ts_listener must be != null");
    }

    if(sc == null) {
      throw new NullPointerException("sc must be != null");
    }

    if(control == null) {
      throw new NullPointerException("control must be != null");
    }

    JPanel_Locks.ac_listener = ac_listener;

    JPanel_Locks.ts_listener = ts_listener;
    
    my_control = control;
    
    seccority_catcher = sc;

    my_parent = parent;

    
    /** get resource bundle */
    final Locale locale = new Locale(control.getSKMProperty("language", System.getProperty("user.language", "de")));
    JPanel_Locks.rbt    = ResourceBundle.getBundle("view/SwingView/MainWindow/JPanel_Locks", locale);

    initComponents();

    JTree_Locks.addMouseListener(this);                        /** add this to the JTree */
    
    final LocksTree_SelectionModel ltsm  = new LocksTree_SelectionModel();

    ltsm.addTreeSelectionListener(this);

    JTree_Locks.setSelectionModel(ltsm);

    /** add this to the components */
    JCheckBox_Searsh_Locks.addItemListener(this);              /** because this listens to item selections            */
    JButton_Searsh_Locks.addActionListener(this);              /** because this listens to button events              */
    JTextField_Searsh_Locks.addKeyListener(this);              /** because this listens to key events                 */

	/** add this to the menu items */
    MenuItem_AccessPersons.addActionListener(this);
    MenuItem_Lock_Delete.addActionListener(this);
    MenuItem_Lock_Properties.addActionListener(this);
    MenuItem_SaveMatrixAsFile_CSV.addActionListener(this);
  }

  /**
   * This method deactivates the swing components
   */
  public void deactivateComponents() {
    JTree_Locks.setVisible(false);
    JTree_Locks.setModel(null);
    JCheckBox_Searsh_Locks.setEnabled(false);
    JTextField_Searsh_Locks.setEnabled(false);
    JButton_Searsh_Locks.setEnabled(false);
  }

  public void setExpandedIcon(final ImageIcon ii){
    ((BasicTreeUI)JTree_Locks.getUI()).setExpandedIcon(ii);
  }
  
  public void setCollapsedIcon(final ImageIcon ii){
      ((BasicTreeUI)JTree_Locks.getUI()).setCollapsedIcon(ii);
  }
      
  /**
   * This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {
    PopupMenu_LocksTree = new JPopupMenu();
    MenuItem_Lock_Properties = new JMenuItem();
    MenuItem_AccessPersons = new JMenuItem();
    MenuItem_SaveMatrixAsFile_CSV = new JMenuItem();
    jSeparator3 = new JSeparator();
    MenuItem_Lock_Delete = new JMenuItem();
    JPanel_forLocksLabel = new JPanel();
    JLabel_Locks = new JLabel();
    JPanel_Searsh_Locks = new JPanel();
    JCheckBox_Searsh_Locks = new JCheckBox();
    JTextField_Searsh_Locks = new JTextField();
    JTextField_Searsh_Locks.setDocument(new TextFieldFilter(64, "%_\\ ,().:/-", true, true));
    JButton_Searsh_Locks = new JButton();
    JScrollPane_Locks = new JScrollPane();
    JTree_Locks = new JTree_Locks(this);
    ToolTipManager.sharedInstance().registerComponent(JTree_Locks);

    MenuItem_Lock_Properties.setText(JPanel_Locks.rbt.getString("MenuItem_Lock_Properties.text"));
    MenuItem_Lock_Properties.setActionCommand(mwc.getString("properties_Lock"));
    PopupMenu_LocksTree.add(MenuItem_Lock_Properties);
    MenuItem_AccessPersons.setText(JPanel_Locks.rbt.getString("MenuItem_AccessPersons.text"));
    MenuItem_AccessPersons.setActionCommand(mwc.getString("view_Persons_for_Lock"));
    PopupMenu_LocksTree.add(MenuItem_AccessPersons);

    MenuItem_SaveMatrixAsFile_CSV.setText( new StringBuilder("Item")
      .toString());
    MenuItem_SaveMatrixAsFile_CSV.setText(JPanel_Locks.rbt.getString("MenuItem_SaveMatrixAsFile_CSV.text"));
    MenuItem_SaveMatrixAsFile_CSV.setActionCommand(mwc.getString("save_permissions_for_locks_as_matrix_csv"));
    PopupMenu_LocksTree.add(MenuItem_SaveMatrixAsFile_CSV);
    PopupMenu_LocksTree.add(jSeparator3);
    MenuItem_Lock_Delete.setText(JPanel_Locks.rbt.getString("MenuItem_Lock_Delete.text"));
    MenuItem_Lock_Delete.setActionCommand(mwc.getString("delete_Lock"));
    PopupMenu_LocksTree.add(MenuItem_Lock_Delete);
    setLayout(new GridBagLayout());
      

    JPanel_forLocksLabel.setLayout(new GridBagLayout());
      

    JPanel_forLocksLabel.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
    JLabel_Locks.setBackground(new Color(255, 255, 255));
    JLabel_Locks.setFont(new Font("MS Sans Serif", 1, 14)); 
    JLabel_Locks.setForeground(new Color(102, 102, 102));
    JLabel_Locks.setHorizontalAlignment(SwingConstants.CENTER);
    JLabel_Locks.setText(JPanel_Locks.rbt.getString("JLabel_Locks.text"));
    GridBagConstraints gridBagConstraints;
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 100.0;
    gridBagConstraints.insets = new Insets(4, 0, 4, 2);
    JPanel_forLocksLabel.add(JLabel_Locks, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(3, 5, 0, 3);
    add(JPanel_forLocksLabel, gridBagConstraints);

    JPanel_Searsh_Locks.setLayout(new GridBagLayout());

    JPanel_Searsh_Locks.setBorder(BorderFactory.createTitledBorder(new StringBuilder( 
      JPanel_Locks.rbt.getString("JLabel_Searsh_Locks.text")).append(":").toString()));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(1, 0, 0, 0);
    JPanel_Searsh_Locks.add(JCheckBox_Searsh_Locks, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 100.0;
    JPanel_Searsh_Locks.add(JTextField_Searsh_Locks, gridBagConstraints);

    JButton_Searsh_Locks.setText(JPanel_Locks.rbt.getString("JButton_Searsh_Locks.text"));
    JButton_Searsh_Locks.setActionCommand(mwc.getString("seek_Locks"));
    if(UIManager.getLookAndFeel().getClass().getName().equals("javax.swing.plaf.metal.MetalLookAndFeel")) {
        JButton_Searsh_Locks.setPreferredSize(new Dimension(75, 19));
    }
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(0, 1, 1, 0);
    JPanel_Searsh_Locks.add(JButton_Searsh_Locks, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(0, 3, 2, 0);
    add(JPanel_Searsh_Locks, gridBagConstraints);

    JScrollPane_Locks.setPreferredSize(new Dimension(100, 324));
    JTree_Locks.setDragEnabled(true);
    JTree_Locks.setShowsRootHandles(true);
    JScrollPane_Locks.setViewportView(JTree_Locks);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 100.0;
    gridBagConstraints.weighty = 100.0;
    gridBagConstraints.insets = new Insets(2, 4, 2, 2);
    add(JScrollPane_Locks, gridBagConstraints);
  }
    
 
  /**
   * the action listener for this class
   */
  private static ActionListener ac_listener;

  /**
   * the treeselction listener for this class
   */
  private static TreeSelectionListener ts_listener;
  
  /**
   * This method is automatically called when an action has been executed
   * 
   *  @param e - the ActionEvent that is generated
   */
  public void actionPerformed(final ActionEvent e) {

    final String cmd = e.getActionCommand();
    
    if(mwc.containsValue(cmd)) {      // only known main window commands are handled
      
      if(cmd.equals(mwc.getString("seek_Locks"))) { // if apply filter
      
        try {
          update_locks_tree();
        } catch (final SECCORityException ex) {
          seccority_catcher.catchSECCORityException(ex);
        }
      } else {    // forward to the action listener
        ac_listener.actionPerformed(e);
      }
    }
  }   

  /**
   * This method is automatically called when the mouse has been clicked
   * 
   * @parame e - the MouseEvent that is generated
   */
  public void mouseClicked(final MouseEvent e) {
   //no action 
  }


  /**
   * This method is automatically called when the mouse has been pressed
   * 
   * @parame e - the MouseEvent that is generated
   */
  public void mousePressed(final MouseEvent e) {

    final Object source = e.getSource();

    if(source instanceof JTree_Locks) {

      if(e.getButton() != MouseEvent.BUTTON1) {

        if(JTree_Locks.getSelectionCount() < 2) {

          JTree_Locks.setSelectionPath(JTree_Locks.getPathForLocation(e.getX(), 
                                                                      e.getY()));
        }
      }

      if(e.isPopupTrigger()) {
        handle_popup_trigger(e);
      }
    }
  }

  /**
   * This method is automatically called when the mouse has been released
   * 
   * @parame e - the MouseEvent that is generated
   */
  public void mouseReleased(final MouseEvent e) {

    if(e.isPopupTrigger()) {
      handle_popup_trigger(e);
    }
  }

  /**
   * This method is automatically called when the mouse has been entered
   * 
   * @parame e - the MouseEvent that is generated
   */
  public void mouseEntered(final MouseEvent e){
    //ignore
  }


  /**
   * This method is automatically called when the mouse has been exited
   * 
   * @parame e - the MouseEvent that is generated
   */
  public void mouseExited(MouseEvent e){
    //ignore
  }


  /**
   * This method handles the popup trigger in the locks tree
   * 
   * @param e - the Popup trigger event
   */
  private void handle_popup_trigger(final MouseEvent e) {
    
    final Object source = e.getSource();
    
    if(source instanceof JTree_Locks) {

      final TreePath[] tree_paths       = JTree_Locks.getSelectionPaths();
      int amount_selected_locks         = 0;

      if(tree_paths != null) {

        for(int i=0; i < tree_paths.length; i++) {
          
          if((tree_paths[i].getPathCount() == 2) &&
             (tree_paths[i].getLastPathComponent() instanceof TreeNode_Lock)){

            amount_selected_locks++;
          }
        }
      }
      
      if(amount_selected_locks == 0) {
        return;
      }
      
      if(amount_selected_locks == 1) {

        MenuItem_Lock_Properties.setEnabled(true);
        MenuItem_Lock_Delete.setEnabled(true);
        MenuItem_AccessPersons.setEnabled(true);
      } else {

        MenuItem_Lock_Properties.setEnabled(false);
        MenuItem_Lock_Delete.setEnabled(true);
        MenuItem_AccessPersons.setEnabled(false);
      }

      PopupMenu_LocksTree.show(e.getComponent(), e.getX(), e.getY());
    }

  }


  /**
   * This method is automatically called when an item has been selected
   * 
   * @param e - the ItemEvent that is generated
   */
  public void itemStateChanged(final ItemEvent e) {
    
    final Object source = e.getItemSelectable();
    
    if(source == JCheckBox_Searsh_Locks) {

      if(JCheckBox_Searsh_Locks.isSelected()) {

        JTextField_Searsh_Locks.setEnabled(true);
        JButton_Searsh_Locks.setEnabled(true);

        final String str_to_searsh = JTextField_Searsh_Locks.getText();

        if(str_to_searsh.length() > 0) {  // if str_to_search is not empty

          try {
            update_locks_tree();
          } catch (final SECCORityException ex) {
            seccority_catcher.catchSECCORityException(ex);
          }
        }
      } else {

        JTextField_Searsh_Locks.setEnabled(false);
        JButton_Searsh_Locks.setEnabled(false);

        try {
          update_locks_tree();
        } catch (final SECCORityException ex) {
          seccority_catcher.catchSECCORityException(ex);
        }
      }
    }
  }

  public void valueChanged(final TreeSelectionEvent e) {
      ts_listener.valueChanged(e);
  }
  
  
  /**
   * This method is automatically called when a key is typed
   * 
   * @param event the KeyEvent that is generated
   */
  public void keyTyped(final KeyEvent event) {
    
    final char key = event.getKeyChar();
    
    if(JPanel_Locks._DEBUG_) {
      System.out.println("key typed: " + key);
    }
    if(event.getSource() == JTextField_Searsh_Locks) {
      
      if(key == '\n') {
        try {
          update_locks_tree();
        } catch (final SECCORityException se) {
          seccority_catcher.catchSECCORityException(se);
		  }
      }
    }
  }


  /**
   * This method is automatically is called when a key is pressed
   * 
   * @param event the KeyEvent that is generated
   */
  public void keyPressed(final KeyEvent event) {
    
    // do nothing here
  }


  /**
   * This method is automatically is called when a key is released
   * 
   * @param event the KeyEvent that is generated
   */
  public void keyReleased(final KeyEvent e) {
    
    // do nothing here
  }
   
  /**
   * This method updates the locks tree
   */

  public void update_locks_tree() throws SECCORityException {
    
    JCheckBox_Searsh_Locks.setEnabled(false); /** till treelock will be released */

   final SwingWorker worker = 
      new SwingWorkerForUpdateLocksTree(JTextField_Searsh_Locks.getText(),
                                        JCheckBox_Searsh_Locks.isSelected(),
                                        my_control,
                                        rbt.getString("AllLocksTreeRoot.text"),
                                        new StringBuilder().append("<").append(rbt.getString("EmptyNode.text")).append(">").toString(),
                                        JTree_Locks);
   
   final ProgressViewer viewer = new ProgressViewer();

   final Rectangle vr = JTree_Locks.getVisibleRect();

    ArrayList<Integer> selected_locks_list = get_selected_locks_ids();

    if((selected_locks_list != null) && (selected_locks_list.size() > 0)) {
      Collections.sort(selected_locks_list); /** is needed for binarysearch! */
    }




    final DefaultMutableTreeNode AllLocksTreeRoot = new DefaultMutableTreeNode(rbt.getString("AllLocksTreeRoot.text"));
    DefaultTreeModel AllLocksTreeModel = new DefaultTreeModel(AllLocksTreeRoot);

    
    JTree_Locks.setModel(AllLocksTreeModel);

   viewer.get(my_parent, rbt.getString("update_tree_view"), worker, false, true);

   AllLocksTreeModel = (DefaultTreeModel)JTree_Locks.getModel();

   /** now expand the root of the model */
   TreeNode[] tree_path = AllLocksTreeModel.getPathToRoot((DefaultMutableTreeNode)AllLocksTreeModel.getRoot());
   JTree_Locks.expandPath(new TreePath(tree_path));

      /** select the locs that were selected before in the tree */

      /** get the root */
      final TreePath p              = JTree_Locks.getPathForRow(0);
      final TreeNode n              = (TreeNode)p.getLastPathComponent();
      final Enumeration children = n.children();
      final DefaultTreeModel model  = (DefaultTreeModel)JTree_Locks.getModel();

      while(children.hasMoreElements()) {

          final Object o1 = children.nextElement();
          
          if(!(o1 instanceof TreeNode_Lock)) {
              continue;
          }

          final TreeNode_Lock l = (TreeNode_Lock)o1;
          
          final int id = l.getLock().get_ID();

          if(Collections.binarySearch(selected_locks_list, Integer.valueOf(id)) > -1) {
              tree_path = model.getPathToRoot(l);
              JTree_Locks.addSelectionPath(new TreePath(tree_path));
          }
      }

      JTree_Locks.scrollRectToVisible(vr);
          
   JCheckBox_Searsh_Locks.setEnabled(true); /** enable after treelock is released */
      
  }

  private ArrayList<Integer> get_selected_locks_ids() {
    
      final ArrayList<Integer> list_with_selected_locks_ids = new ArrayList<Integer>();

      final TreePath[] tree_paths_old = JTree_Locks.getSelectionPaths();

      if((tree_paths_old != null) && (tree_paths_old.length > 0)) {

          for(int i=0; i < tree_paths_old.length; i++) {

              if(tree_paths_old[i].getLastPathComponent() instanceof TreeNode_Lock) {
                  final int id = ((TreeNode_Lock)tree_paths_old[i].getLastPathComponent()).getLock().get_ID();
                  list_with_selected_locks_ids.add(Integer.valueOf(id));
             }
          }
      }

      return list_with_selected_locks_ids;
  }

  public void clearSelection(){
      JTree_Locks.clearSelection();
  }

  public int[] getSelectionRows()
  {
      return JTree_Locks.getSelectionRows();
  }
  
  public void setSelectionRows(final int[] selected_rows)
  {
      JTree_Locks.setSelectionRows(selected_rows);
  }
  
  public TreePath getSelectionPath(){
      return JTree_Locks.getSelectionPath();
  }
  
  public TreePath[] getSelectionPaths(){
      return JTree_Locks.getSelectionPaths();
  }
  
  public void view_on() throws SECCORityException {

      /* get a list of all locks */
      final List locksList = my_control.get_list_of_locks(false);

      if(locksList!=null){
          /* create a new tree model with an empty root */
          final DefaultMutableTreeNode AllLocksTreeRoot = new DefaultMutableTreeNode(rbt.getString("AllLocksTreeRoot.text"));
          DefaultTreeModel AllLocksTreeModel = new DefaultTreeModel(AllLocksTreeRoot);

          JTree_Locks.setModel(AllLocksTreeModel);                           // set the tree

          if(!locksList.isEmpty()){
          /* iterate through locksList and add a node per lock */

              DefaultMutableTreeNode lock;

              final Iterator iterator = locksList.iterator();

              while(iterator.hasNext()){
                  final Lock myLock = (Lock)iterator.next();

                  lock = new TreeNode_Lock(myLock, my_control.get_locks_addinfo(myLock.get_ID()).getVds());

                  AllLocksTreeModel.insertNodeInto(lock, AllLocksTreeRoot, AllLocksTreeRoot.getChildCount());
              }
          } else {
              /* no locks: insert a placeholder node */

              AllLocksTreeModel.insertNodeInto(new EmptyNode(new StringBuilder().append("<").append(rbt.getString("EmptyNode.text")).append(">").toString()),
                                               AllLocksTreeRoot,
                                               AllLocksTreeRoot.getChildCount());
          }
          /* expand the root */
          final TreeNode[] tree_path = AllLocksTreeModel.getPathToRoot(AllLocksTreeRoot);
          JTree_Locks.expandPath(new TreePath(tree_path));
          
          JTree_Locks.setVisible(true);

          JCheckBox_Searsh_Locks.setEnabled(true);
          JCheckBox_Searsh_Locks.setSelected(false);
          JTextField_Searsh_Locks.setText("");         //init 

          JTree_Locks.setBackground(Color.WHITE);

      }
  }//end view_on

  /**
   * This method returns an arraylist of locks that are selected in the tree.
   * Only selection paths that end in a lock node are taken into account.
   * 
   * @return The selected locks in an ArrayList.
   */
  public ArrayList<I_Lock> get_selected_locks() {
	    
      final ArrayList<I_Lock> list_with_selected_locks = new ArrayList<I_Lock>();

      final TreePath[] tree_paths = JTree_Locks.getSelectionPaths();

      if((tree_paths != null) && (tree_paths.length > 0)) {

          for(int i=0; i < tree_paths.length; i++) {
		    
              if(tree_paths[i].getLastPathComponent() instanceof TreeNode_Lock) {
                  list_with_selected_locks.add(((TreeNode_Lock)tree_paths[i].getLastPathComponent()).getLock());
              }
          }
      }
      return list_with_selected_locks;
  }
  
  private static final MainWindow_Commands mwc = new MainWindow_Commands();
  
  private JButton JButton_Searsh_Locks;
  private JCheckBox JCheckBox_Searsh_Locks;
  private JLabel JLabel_Locks;
  private JPanel JPanel_Searsh_Locks;
  private JPanel JPanel_forLocksLabel;
  private JScrollPane JScrollPane_Locks;
  private JTextField JTextField_Searsh_Locks;
  private JTree JTree_Locks;
  private JMenuItem MenuItem_AccessPersons;
  private JMenuItem MenuItem_Lock_Delete;
  private JMenuItem MenuItem_Lock_Properties;
  private JMenuItem MenuItem_SaveMatrixAsFile_CSV;
  private JPopupMenu PopupMenu_LocksTree;
  private JSeparator jSeparator3;
  
}
