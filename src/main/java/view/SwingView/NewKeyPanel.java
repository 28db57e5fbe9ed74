/*
 * Builds a small Swing form for entering a new key's name and choosing a port from a combo box.
 * The constructors load the label texts from a resource bundle, build the vertical layout in
 * initComponents, then fill the port list; set_horizontal_layout can rearrange the same four
 * components afterwards. The last chosen port is shared through AbstractControl_2: get_port stores
 * it and set_port_list preselects it, so it carries over to the next panel.
 */
package view.SwingView;

import AbstractControl.AbstractControl_2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * New key panel class.
 */

public class NewKeyPanel extends JPanel
{
    public static final String ID = "$Id: NewKeyPanel.java 241 2008-02-29 19:55:37Z editor $";
    public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/hauptserver/developer/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/example/SKM/SKM/view/SwingView/NewKeyPanel.java $";
    public static final String REVISION = "$Rev: 241 $";

    /** Localized resources */
    private static ResourceBundle rbt;

    /**
     * Creates new form NewKeyPanel with the default language and an empty port list
     */
    public NewKeyPanel() {
		// Uses the user.language system property, or German when that property is unset. The
		// bundle must be loaded before initComponents, which reads label texts from it.
		rbt = ResourceBundle.getBundle("view/SwingView/NewKeyPanel", new Locale(System.getProperty("user.language", "de")));		
        initComponents();	
        // An empty list still gives the combo box a model, so it starts with no entries instead of
        // keeping stale data.
        set_port_list(new Vector());
    }
    /**
     * Creates new form NewKeyPanel
     * @param port_list List of ports
     * @param locale Locale
     */
    public NewKeyPanel(Vector port_list, Locale locale) {
		rbt = ResourceBundle.getBundle("view/SwingView/NewKeyPanel", locale);		
        initComponents();	
        set_port_list(port_list);
    }
    
    public void set_port_list(Vector port_list){
    	// Replaces the whole model with the given entries. Then the remembered port is reselected;
    	// on a non-editable combo box a name not in the new list leaves the selection unchanged.
    	JComboBox_Port.setModel(new DefaultComboBoxModel(port_list));    
    	if (AbstractControl_2.get_last_used_port_name() != null)
    		JComboBox_Port.setSelectedItem(AbstractControl_2.get_last_used_port_name());
    }

    /**
    * Gets the entered name with single spaces between the words
    */
    public String get_name(){
        // Splits on spaces only and rejoins the words with single spaces, so "  Key   A " becomes
        // "Key A". An empty or all-space field gives "".
        StringTokenizer st = new StringTokenizer(JTextField_Name.getText()," ");
        String ret_str = "";
        if (st.hasMoreElements())
            ret_str += st.nextToken();
        while (st.hasMoreElements())
            ret_str += " " + st.nextToken();
        return ret_str;
    }

    /**
     * Gets the name of the selected port and remembers it as the last used one
     */
    public String get_port(){
    	// Reading the port also updates the remembered port that set_port_list preselects later.
    	// With no selection it returns null and the remembered value stays as it was.
    	Object selected = JComboBox_Port.getSelectedItem();
    	if (selected != null)
    		AbstractControl_2.set_last_used_port_name(selected.toString());
        return (String) selected;
    }

    /**
    * Clears the name field
    */
    public void clear_name(){
        JTextField_Name.setText("");
    }

    /**
     * Select the horizontal layout of the panel
     */
    public void set_horizontal_layout(){
        // Takes all four components out so they can be re-added with new constraints in a
        // two-column grid.
        remove(JComboBox_Port);
        remove(JLabel_Port);
        remove(JTextField_Name);
        remove(JLabel_Name);

        // The name label uses relative placement. The name field goes to row 1, column 0, and the
        // port label and combo box follow the same pattern in column 1.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 20);
        add(JLabel_Name, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Weight 100 for the name field against 1 for the combo box gives almost all extra width
        // to the name field.
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(0, 4, 7, 20);
        add(JTextField_Name, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(JLabel_Port, gridBagConstraints);

        // The horizontal form uses a wider combo box than the 104-pixel vertical form.
        JComboBox_Port.setMinimumSize(new Dimension(120, 18));
        JComboBox_Port.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 7, 4);
        add(JComboBox_Port, gridBagConstraints);

    }
   
    private void initComponents() {
        ButtonGroup_KeyArt = new ButtonGroup();
        JTextField_Name = new JTextField();
        JTextField_Name.setDocument(new TextFieldFilter(64, " ().:/-", true, true));
        JLabel_Name = new JLabel();
        JComboBox_Port = new JComboBox();
        JLabel_Port = new JLabel();

        setLayout(new GridBagLayout());

        // In the vertical layout the name field spans both columns in row 1. The port label and
        // combo box share row 2.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 4, 5, 4);
        add(JTextField_Name, gridBagConstraints);

        // Label texts come from the bundle keys "media_nr" and "interface", each with a colon
        // appended.
        JLabel_Name.setText(rbt.getString("media_nr") + ":");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 4, 2, 4);
        add(JLabel_Name, gridBagConstraints);

        JComboBox_Port.setMinimumSize(new Dimension(104, 19));
        JComboBox_Port.setPreferredSize(new Dimension(104, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(2, 4, 2, 4);
        add(JComboBox_Port, gridBagConstraints);

        JLabel_Port.setText(rbt.getString("interface") + ":");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 4);
        add(JLabel_Port, gridBagConstraints);

    }

    private ButtonGroup ButtonGroup_KeyArt;
    private JComboBox JComboBox_Port;
    private JLabel JLabel_Name;
    private JLabel JLabel_Port;
    private JTextField JTextField_Name;

}
