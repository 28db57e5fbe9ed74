package view.SwingView.MainWindow;

import exceptions.ModelException;
import exceptions.SECCORityException;
import interfaces.Controllable_1_8;
import interfaces.I_Lock;
import interfaces.I_Person;
import interfaces.MediumTypable;
import interfaces.Personable;
import interfaces.container.Lock;
import interfaces.container.Lock_Persons_Permission;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import view.SwingView.Alarm.JPanel_AlarmLocksTree;
import view.SwingView.Alarm.JPanel_PersonSecurityAreasRelations;
import view.SwingView.CloseableWindow;
import view.SwingView.DialogHelper;

public class MainWindow_2 extends JFrame
		implements CloseableWindow,
		ActionListener, TreeSelectionListener,
		I_SECCORityCatcher,
		I_LockGroupsHandler, I_PersonPermissionsHandler,
		I_HelpViewer {
	private Controllable_1_8 my_controll;
	private JPanel_AlarmLocksTree JPanel_AlarmLocksTree;
	private JPanel_PersonSecurityAreasRelations JPanel_PersonSecurityAreasRelations;
	private JPanel_Persons JPanel_Persons;
	private JPanel_Locks JPanel_Locks;
	private JPanel_LockGroups JPanel_LockGroups;
	
	private void view_persons_for_selected_lock() {
		int[] selected_rows = JPanel_Locks.getSelectionRows();
		if (handle_relation_changes()) return;
		
		JPanel_Locks.setSelectionRows(selected_rows);
		
		if (selected_rows.length != 1) return;
		
		TreePath tree_path = JPanel_Locks.getSelectionPath();
		
		if (tree_path != null &&
			tree_path.getLastPathComponent() instanceof TreeNode_Lock) {
			Lock l = ((TreeNode_Lock)tree_path.getLastPathComponent()).getLock();
			try {
				this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				
				JDialog_PersonsForLock pfl = new JDialog_PersonsForLock(l, this, my_controll);
				
				this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				pfl.setVisible(true);
			} catch (ModelException ex) {
				this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				ex.printStackTrace();
			}
		}
	}

	private void view_persons_for_selected_lock_lockgroup() {
		int[] selected_rows = JPanel_LockGroups.getSelectionRows();
		
		if (handle_relation_changes()) return;
		
		JPanel_LockGroups.setSelectionRows(selected_rows);
		
		if (selected_rows.length != 1) return;
		
		TreePath tree_path = JPanel_LockGroups.getSelectionPath();
		
		if (tree_path != null &&
			tree_path.getLastPathComponent() instanceof TreeNode_Lock) {
			Lock l = ((TreeNode_Lock)tree_path.getLastPathComponent()).getLock();
			try {
				this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				
				JDialog_PersonsForLock pfl = new JDialog_PersonsForLock(l, this, my_controll);
				
				this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				pfl.setVisible(true);
			} catch (ModelException ex) {
				this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				ex.printStackTrace();
			}
		}
	}
	
	// Writes a persons-by-locks permission matrix ("X" = permitted) as a CSV file.
	private void save_permissions_for_locks_as_matrix_csv() {
		int[] selected_rows = JPanel_Locks.getSelectionRows();
	    ArrayList<I_Lock> locks_list2 = JPanel_LockGroups.get_selected_locks();
			
		if (handle_relation_changes()) return;
		
		JPanel_Locks.setSelectionRows(selected_rows);
		
		ArrayList<I_Lock> locks_list = JPanel_Locks.get_selected_locks();
		if(locks_list==null || locks_list.size()==0) locks_list = locks_list2;
	    
	    final int MAX_SELECTABLE = 250;
		if (locks_list.size() < 1) {
			JOptionPane.showMessageDialog(this,
					rbt.getString("message.no_locks_selected.text"),
					rbt.getString("message.no_locks_selected.title"),
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		
	    if (locks_list.size() > MAX_SELECTABLE) {
	    	Object[] messageArguments = {locks_list.size(), MAX_SELECTABLE};
	    	formatter.applyPattern(rbt.getString("message.to_much_locks_selected.text"));
			JLabel text = new JLabel(formatter.format(messageArguments));
			text.setPreferredSize(new Dimension(350,150));
			JOptionPane.showMessageDialog(this, text,
					rbt.getString("message.to_much_locks_selected.title"),
					JOptionPane.INFORMATION_MESSAGE);
			return;
	    }
		
	    Collections.sort(locks_list, Lock.get_lockName_comparator());		
		
		JOptionPane.showMessageDialog(this,
				rbt.getString("message.only_selected_locks_will_be_handled.text"),
				rbt.getString("message.only_selected_items_will_be_handled.title"),
				JOptionPane.INFORMATION_MESSAGE);
		
    // The file chooser is created with the system look and feel; the previous one is restored afterwards.
	LookAndFeel lf = UIManager.getLookAndFeel();
	try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	} catch (InstantiationException ex) { ex.printStackTrace();
	} catch (UnsupportedLookAndFeelException ex) { ex.printStackTrace(); 
	} catch (ClassNotFoundException ex) { ex.printStackTrace();
	} catch (IllegalAccessException ex) { ex.printStackTrace(); }

	final JFileChooser jfc_wnd = new JFileChooserUNC(rbt.getLocale());
	jfc_wnd.setDialogTitle(rbt.getString("JFileChooser.save_as.title"));
	jfc_wnd.setSelectedFile(new File(my_controll.getMandantName() + ".txt"));
	
	try { UIManager.setLookAndFeel(lf);
	} catch (UnsupportedLookAndFeelException ex) { ex.printStackTrace(); }
					
	while (true) {
		int option = jfc_wnd.showSaveDialog(this);
						
		if (option == JFileChooser.APPROVE_OPTION) {
			File selected_file = jfc_wnd.getSelectedFile();
			
			if (selected_file.getName().matches(".*[/\\\\]+.*")) {
				JOptionPane.showMessageDialog(this,
						rbt.getString("message.illegal_charakters_in_file_name.text"),
						rbt.getString("Warning.title"),
						JOptionPane.WARNING_MESSAGE);
				continue;
			}
			
			StringTokenizer st = new StringTokenizer(selected_file.getName(), ".");
			st.nextToken();
			if (st.hasMoreTokens() && st.nextToken().compareTo("lck") == 0) {
				Object[] messageArguments = {selected_file.getAbsolutePath()};
		    	formatter.applyPattern(rbt.getString("message.try_to_save_file_with_lck_extension.text"));
				JOptionPane.showMessageDialog(this, 
						formatter.format(messageArguments),
						rbt.getString("message.try_to_save_file_with_lck_extension.title"),
						JOptionPane.INFORMATION_MESSAGE);
				continue;
			}
			
			Object[] messageArguments = {selected_file.getName()};
			formatter.applyPattern(rbt.getString("confirm.overwrite_already_exist_file.text"));
			if (selected_file != null && selected_file.exists() && 
				DialogHelper.ShowConfirmDialog(this, 
					formatter.format(messageArguments),
					rbt.getString("Warning.title"),
					JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) continue;
			
			if (selected_file != null) {
				try {
					new FileOutputStream(selected_file, true);
					if (!selected_file.canWrite()) {
						throw new Exception();
					}
				} catch (Exception e) {
					messageArguments =
						new Object[] {selected_file.exists()?
						selected_file.getAbsolutePath() : 
						selected_file.getParent()};
					formatter.applyPattern(rbt.getString("message.you_havent_write_permissions.text"));
					JOptionPane.showMessageDialog(this, 
							formatter.format(messageArguments),
							rbt.getString("message.you_havent_write_permissions.title"),
							JOptionPane.ERROR_MESSAGE);
					continue;
				}
				
				try {
					_save_permissions_for_locks_as_matrix_csv(selected_file, locks_list);
					return;
				} catch (SECCORityException ex) {
					catchSECCORityException(ex);
					continue;
				} catch (Exception ex) {
					ex.printStackTrace();
					JOptionPane.showMessageDialog(this, ex.toString(), "Exception", JOptionPane.ERROR_MESSAGE);
					continue;
				}
			} else {
				JOptionPane.showMessageDialog(this,
						rbt.getString("message.file_couldnt_be_saved.text"),
						rbt.getString("message.file_couldnt_be_saved.title"),
						JOptionPane.ERROR_MESSAGE);
				continue;
			}
							
		} else break;
		}
	}
	
	private void _save_permissions_for_locks_as_matrix_csv(File f,
				ArrayList<I_Lock> locks_list) throws Exception {
		System.out.println("1");

		FileWriter fw = new FileWriter(f, false);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		ArrayList<I_Person> persons_list = my_controll.get_list_of_persons();
		Hashtable<Integer, ArrayList<Lock_Persons_Permission>> locks_w_permissions
			= new Hashtable<Integer, ArrayList<Lock_Persons_Permission>>();
		ArrayList<Integer> needed_persons = new ArrayList<Integer>();

		System.out.println("2");
		System.out.println("locks_list.size()=" + locks_list.size());
		for(int i=0;i<locks_list.size();i++){
			System.out.println("i=" + i);
			I_Lock lock = locks_list.get(i);
			ArrayList<Lock_Persons_Permission> permissions = my_controll.get_lock_persons_permissions(lock.get_ID());
			Collections.sort(permissions, Lock_Persons_Permission.get_personableIDs_comparator());
			locks_w_permissions.put(lock.get_ID(), permissions);
			
			int j;
			for(j=0;j<permissions.size();j++)
				needed_persons.add(permissions.get(j).get_personable_id());
			Collections.sort(needed_persons, Lock_Persons_Permission.get_personableIDs_comparator());
			
			//Duplicate verhindern.
			for(j=needed_persons.size()-1;j>0;j--){
				if (needed_persons.get(j).equals(needed_persons.get(j-1))) {
					needed_persons.remove(j);
				}
			}
		}
				
		if (needed_persons.isEmpty()) {
			// Es ist keine Beziehungen zwischen ausgewählten Locks
			// und Personen vorhanden.
			fw.close();
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			JOptionPane.showMessageDialog(this,
					rbt.getString("message.file_not_created_becose_no_relations.text"),
					rbt.getString("message.file_not_created_becose_no_relations.title"),
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		int i;
		for(i=persons_list.size()-1;i>-1;i--)
			if (!needed_persons.contains(persons_list.get(i).get_ID()))
				persons_list.remove(i);
		
		final String SEP = ";";
		fw.write(SEP + SEP);
		for(i=0;i<locks_list.size();i++){
			fw.write(SEP + " " + locks_list.get(i).get_name() + " ");
		}
		fw.write("\n");
		
		fw.write(
			" " + rbt.getString("username.text") + ": " + SEP + " " + 
			rbt.getString("mediumtype.text") + ": " + SEP + " " +
			rbt.getString("mediumname.text") + ": ");
		for(i=0;i<locks_list.size();i++)
			fw.write(SEP);
		fw.write("\n");
		
		for(i=0;i<persons_list.size();i++){
			I_Person p = persons_list.get(i);
			MediumTypable medium_type = p.get_medium_type();
			String medium_name = "";
			if (medium_type.get() != 1)
				medium_name = p.get_medium().get_name();
			
			fw.write(
					" " + p.get_name() + ", " + p.get_vorname() + " " + SEP + " " +
					medium_type.toLocalizedString(rbt.getLocale().getLanguage()) + " "
					+ SEP + " " + medium_name + " ");

			for(int j=0;j<locks_list.size();j++){
				I_Lock l = locks_list.get(j);
				ArrayList<Lock_Persons_Permission> permissions =
					locks_w_permissions.get(l.get_ID());
				if (Collections.binarySearch(permissions, Integer.valueOf(p.get_ID()),
						Lock_Persons_Permission.get_personableIDs_comparator()) > -1) {
					fw.write(SEP + "X");
				} else {
					fw.write(SEP + "");
				}
			}
			fw.write("\n");
		}
		fw.close();
System.out.println("3");
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		Object[] messageArguments = {SEP};
		formatter.applyPattern(rbt.getString("message.file_created_successful.text"));
		JLabel text = new JLabel(formatter.format(messageArguments));
		text.setPreferredSize(new Dimension(350,100));
		JOptionPane.showMessageDialog(this, text,
				rbt.getString("message.file_created_successful.title"),
				JOptionPane.INFORMATION_MESSAGE);
	}

	@Override
	public ArrayList<Personable> get_selected_personables() {
		return (ArrayList<Personable>)(ArrayList<?>)this.JPanel_Persons.get_selected_persons(); 
	}	
	@Override
	public void an_exception_is_occured(SECCORityException e) {
		e.printStackTrace();
		this.catchSECCORityException(e);
	}
	@Override
	public JFrame get_parent() {
		return this;
	}

	private void initComponents() {
		this.MainWindow_StatusRow = new JTextField();
		this.Pane_MainWindow_Middle = new JSplitPane();
		this.JPanel_MiddlePane_CenterAndRight = new JPanel();
		this.jSplitPane2 = new JSplitPane();
		this.JPanel_Center = new JPanel();
		this.JSplitPane_Relations = new JSplitPane();
		this.JPanel_Right = new JPanel();
		this.JSplitPane_Locks = new JSplitPane();
		this.jPanel1 = new JPanel();
		this.JSplitPane_LockGroups_LocksWithEMA = new JSplitPane();
		this.JPanel_Left = new JPanel();
		this.jSplitPane4 = new JSplitPane();
		this.JPanel_PersonGroups = new JPanel();
		this.JScrollPane_PersonGroups = new JScrollPane();
		this.JTree_PersonGroups = new JTree_PersonGroups(this, rbt.getLocale());

		this.getContentPane().setLayout(new GridBagLayout());

		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setBackground(new Color(255, 255, 255));
		this.MainWindow_StatusRow.setEditable(false);
		this.MainWindow_StatusRow.setText(" OK");
		this.MainWindow_StatusRow.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(1, 1, 1, 1),
				BorderFactory.createBevelBorder(BevelBorder.LOWERED)));
		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 100.0;
		this.getContentPane().add(MainWindow_StatusRow, gridBagConstraints);

		this.Pane_MainWindow_Middle.setDividerSize(6);
		this.Pane_MainWindow_Middle.setContinuousLayout(true);
		this.Pane_MainWindow_Middle.setOneTouchExpandable(true);
		this.JPanel_MiddlePane_CenterAndRight.setLayout(new BorderLayout());

		this.JPanel_MiddlePane_CenterAndRight.setBackground(new Color(255, 255, 255));
		this.jSplitPane2.setDividerSize(6);
		this.jSplitPane2.setResizeWeight(1.0);
		this.jSplitPane2.setContinuousLayout(true);
		this.jSplitPane2.setOneTouchExpandable(true);
		this.JPanel_Center.setLayout(new BorderLayout());

		this.JPanel_Center.setBackground(new Color(255, 255, 255));
		this.JSplitPane_Relations.setOrientation(JSplitPane.VERTICAL_SPLIT);
		this.JSplitPane_Relations.setResizeWeight(0.666666667);
		this.JSplitPane_Relations.setAutoscrolls(true);
		this.JSplitPane_Relations.setContinuousLayout(true);
		this.JPanel_PersonSecurityAreasRelations = new JPanel_PersonSecurityAreasRelations(my_controll, this);
		this.JSplitPane_Relations.setBottomComponent(JPanel_PersonSecurityAreasRelations);

		this.JPanel_Center.add(this.JSplitPane_Relations, BorderLayout.CENTER);

		this.jSplitPane2.setLeftComponent(JPanel_Center);
		this.JPanel_Center.getAccessibleContext().setAccessibleParent(
				this.Pane_MainWindow_Middle);

		this.JPanel_Right.setLayout(new BorderLayout());

		this.JSplitPane_Locks.setOrientation(JSplitPane.VERTICAL_SPLIT);
		this.JSplitPane_Locks.setResizeWeight(0.3);
		this.JSplitPane_Locks.setContinuousLayout(true);
		this.jPanel1.setLayout(new GridBagLayout());

		this.JSplitPane_LockGroups_LocksWithEMA.setOrientation(JSplitPane.VERTICAL_SPLIT);
		this.JSplitPane_LockGroups_LocksWithEMA.setResizeWeight(0.5);
		this.JSplitPane_LockGroups_LocksWithEMA.setContinuousLayout(true);
		
		this.JPanel_AlarmLocksTree = new JPanel_AlarmLocksTree(my_controll);
		
		this.JSplitPane_LockGroups_LocksWithEMA.setBottomComponent(JPanel_AlarmLocksTree);

		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.weighty = 100.0;
		this.jPanel1.add(this.JSplitPane_LockGroups_LocksWithEMA,
				gridBagConstraints);

		this.JSplitPane_Locks.setBottomComponent(jPanel1);
		

		this.JPanel_Right.add(this.JSplitPane_Locks, BorderLayout.CENTER);

		this.jSplitPane2.setRightComponent(this.JPanel_Right);

		this.JPanel_MiddlePane_CenterAndRight.add(this.jSplitPane2, BorderLayout.CENTER);

		this.Pane_MainWindow_Middle.setRightComponent(this.JPanel_MiddlePane_CenterAndRight);

		this.JPanel_Left.setLayout(new BorderLayout());

		this.jSplitPane4.setDividerLocation(30000);
		this.jSplitPane4.setOrientation(JSplitPane.VERTICAL_SPLIT);
		this.jSplitPane4.setResizeWeight(0.2);
		this.jSplitPane4.setContinuousLayout(true);
		this.jSplitPane4.setEnabled(false);
		this.JPanel_PersonGroups.setLayout(new GridBagLayout());

		this.JTree_PersonGroups.setShowsRootHandles(true);
		this.JScrollPane_PersonGroups.setViewportView(this.JTree_PersonGroups);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.weighty = 100.0;
		gridBagConstraints.insets = new Insets(2, 4, 2, 2);
		this.JPanel_PersonGroups.add(this.JScrollPane_PersonGroups, gridBagConstraints);

		this.jSplitPane4.setRightComponent(this.JPanel_PersonGroups);

		this.JPanel_Left.add(this.jSplitPane4, BorderLayout.CENTER);

		this.Pane_MainWindow_Middle.setLeftComponent(JPanel_Left);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.weighty = 100.0;
		this.getContentPane().add(this.Pane_MainWindow_Middle, gridBagConstraints);

		pack();
	}

	private static final MainWindow_Commands mwc = new MainWindow_Commands();

	private static ResourceBundle rbt;

	private static MessageFormat formatter = new MessageFormat("");

	private JPanel JPanel_Center;
	private JPanel JPanel_Left;
	private JPanel JPanel_MiddlePane_CenterAndRight;
	private JPanel JPanel_PersonGroups;
	private JPanel JPanel_Right;
	private JScrollPane JScrollPane_PersonGroups; // Personengruppen im TreeView
	private JSplitPane JSplitPane_LockGroups_LocksWithEMA;
	private JSplitPane JSplitPane_Locks;
	private JSplitPane JSplitPane_Relations;
	
	private JTree JTree_PersonGroups;
	
	private JTextField MainWindow_StatusRow;
	
	private JSplitPane Pane_MainWindow_Middle;

	private JPanel jPanel1;
	private JSplitPane jSplitPane2;
	private JSplitPane jSplitPane4;

}
