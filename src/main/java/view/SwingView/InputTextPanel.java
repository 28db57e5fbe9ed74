/*
 * Shows a label above a scrollable text area whose document the caller supplies, so the caller's
 * document decides what can be typed. The constructor lays out the components, installs the
 * document, then sets the initial text and the label; get_text reads back whatever the area holds.
 */
package view.SwingView;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.Document;

public class InputTextPanel extends JPanel {
	
	public final static String ID       = "$Id: InputTextPanel.java 262 2010-07-07 16:15:21Z root $";
	public final static String HEAD_URL = "$HeadURL: file:///mnt/samba/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/InputTextPanel.java $";
	public final static String REVISION = "$Rev: 262 $";
	
	private JLabel    JLabel_Text;
	private JTextArea JTextArea_Text;
	private JScrollPane jScrollPane1;
	
	/** 
	 * Creates new form InputTextPanel 
	 * 
	 * @param filter ist Filter, um z.B. keinen Slash eingeben zu koennen.
	 * 
	 */
	public InputTextPanel(Document filter, String label_text, String init_text) {
		initComponents();
		
		// The document is installed before setText so that the initial text is inserted into the
		// caller's document rather than into the default one that is then discarded.
		JTextArea_Text.setDocument(filter);
		JTextArea_Text.setText(init_text);
		JLabel_Text.setText(label_text);
	}
	 
	public String get_text() {
		return JTextArea_Text.getText();
	}
	 
	private void initComponents()
	{
		JLabel_Text = new JLabel();
		jScrollPane1 = new JScrollPane();
		JTextArea_Text = new JTextArea();

		// The panel asks for 500 by 250 pixels.
		setPreferredSize(new Dimension(500, 250));
		setLayout(new GridBagLayout());

		// Placeholder only; the constructor overwrites it with label_text.
		JLabel_Text.setText("jLabel1");
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.weightx = 100.0D;
		gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
		add(JLabel_Text, gridBagConstraints1);

		JTextArea_Text.setColumns(20);
		JTextArea_Text.setRows(5);
		jScrollPane1.setViewportView(JTextArea_Text);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		// Both weights at 100 give the scroll pane all extra width and height, while the label row
		// keeps its natural height.
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 100.0D;
		gridBagConstraints1.weighty = 100.0D;
		gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
		add(jScrollPane1, gridBagConstraints1);

	}

}
