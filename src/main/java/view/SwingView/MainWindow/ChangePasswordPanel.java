/*
 * Swing panel with fields for an old password and two entries of a new password, laid out with
 * GridBagLayout and labelled from a resource bundle for the given locale. In NEW_PASSWORD mode the
 * old-password row is hidden. Callers read the entered values through the getters and can blank
 * the two new-password fields with reset.
 */
package view.SwingView.MainWindow;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import view.SwingView.TextFieldFilter;

public class ChangePasswordPanel extends JPanel
{
	public static final String ID = "$Id: ChangePasswordPanel.java 197 2007-03-22 14:14:48Z devuser $";
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Product/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/MainWindow/ChangePasswordPanel.java $";
	public static final String REVISION = "$Rev: 197 $";
	
	/**
	 * Constructor mode flags: true hides the old-password label and field, false keeps them
	 * visible.
	 */
	public static final boolean NEW_PASSWORD = true;
	public static final boolean CHANGE_PASSWORD = false;
	
/* properties */
	private static ResourceBundle rbt;
	
/* Zeiger auf Objekte */
	private JLabel JLabel_NewPassword1;
	private JLabel JLabel_NewPassword2;
	private JLabel JLabel_OldPassword;
	private JPanel JPanel_Main;
	private JPasswordField JPasswordField_NewPassword1;
	private JPasswordField JPasswordField_NewPassword2;
	private JPasswordField JPasswordField_OldPassword;

	public ChangePasswordPanel(boolean mode, Locale locale)
	{
		// The bundle goes into a static field that initComponents reads, so this must run before
		// initComponents. A later panel built with another locale replaces the field for every
		// instance.
		rbt = ResourceBundle.getBundle("view/SwingView/MainWindow/ChangePasswordPanel", locale);
		
		initComponents();
		if (mode) // if newpassword mode 
		{
			JLabel_OldPassword.setVisible(false);
			JPasswordField_OldPassword.setVisible(false);
		}
	}
	
	public String get_old_password()
	{
		return new String(JPasswordField_OldPassword.getPassword());
	}

	public String get_new_password1()
	{
		// Turns the field's characters into a String. If the array is null the method returns null
		// rather than an empty string.
		char[] pswd = JPasswordField_NewPassword1.getPassword();
		return pswd != null ? new String(pswd) : null;
	}

	public String get_new_password2()
	{
		char[] pswd = JPasswordField_NewPassword2.getPassword();
		return pswd != null ? new String(pswd) : null;
	}


	public void reset()
	{
		// Only the two new-password fields are cleared; the old-password field keeps its text.
		JPasswordField_NewPassword1.setText(null);
		JPasswordField_NewPassword2.setText(null);		
	}
	
	private void initComponents()
	{
		this.JPanel_Main = new JPanel();
		this.JLabel_OldPassword = new JLabel();
		this.JPasswordField_OldPassword = new JPasswordField();
		// Each password field gets a TextFieldFilter document whose first argument is 32, the same
		// number the new-password label message is formatted with below.
		JPasswordField_OldPassword.setDocument(new TextFieldFilter(32, null, true, true));
		
		this.JLabel_NewPassword1 = new JLabel();
		this.JPasswordField_NewPassword1 = new JPasswordField();
		JPasswordField_NewPassword1.setDocument(new TextFieldFilter(32, null, true, true));
		
		this.JLabel_NewPassword2 = new JLabel();
		this.JPasswordField_NewPassword2 = new JPasswordField();
		JPasswordField_NewPassword2.setDocument(new TextFieldFilter(32, null, true, true));
		GridBagConstraints gridBagConstraints;

		setLayout(new GridBagLayout());
		// The title comes from the bundle, with a colon appended, just as for the label texts.
		setBorder(BorderFactory.createTitledBorder(rbt.getString("border.title") + ":"));
		
		JPanel_Main.setLayout(new GridBagLayout());
		JLabel_OldPassword.setText(rbt.getString("JLabel_OldPassword.text") + ":");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		JPanel_Main.add(JLabel_OldPassword, gridBagConstraints);

		JPasswordField_OldPassword.setMinimumSize(new Dimension(150, 22));
		JPasswordField_OldPassword.setPreferredSize(new Dimension(150, 22));
		// gridx and gridy are left at RELATIVE here, so GridBagLayout puts the field straight
		// after the old-password label in row 0.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 0, 0, 4);
		JPanel_Main.add(JPasswordField_OldPassword, gridBagConstraints);

		// The first new-password label is built from a MessageFormat pattern in the bundle,
		// formatted in the bundle's locale with the number 32 as argument {0}. The other labels
		// simply get a colon appended.
		MessageFormat formatter = new MessageFormat("");
		formatter.setLocale(rbt.getLocale());
		Object[] messageArguments = { 32 };
		formatter.applyPattern(rbt.getString("JLabel_NewPassword1.text"));
		JLabel_NewPassword1.setText(formatter.format(messageArguments));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(5, 0, 0, 5);
		JPanel_Main.add(JLabel_NewPassword1, gridBagConstraints);

		JPasswordField_NewPassword1.setMinimumSize(new Dimension(150, 22));
		JPasswordField_NewPassword1.setPreferredSize(new Dimension(150, 22));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(5, 0, 0, 4);
		JPanel_Main.add(JPasswordField_NewPassword1, gridBagConstraints);

		JLabel_NewPassword2.setText(rbt.getString("JLabel_NewPassword2.text") + ":");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(5, 0, 0, 5);
		JPanel_Main.add(JLabel_NewPassword2, gridBagConstraints);

		JPasswordField_NewPassword2.setMinimumSize(new Dimension(150, 22));
		JPasswordField_NewPassword2.setPreferredSize(new Dimension(150, 22));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		// This weight makes column 1 take the extra horizontal space, because GridBagLayout uses
		// the largest weightx in a column.
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.insets = new Insets(5, 0, 4, 4);
		JPanel_Main.add(JPasswordField_NewPassword2, gridBagConstraints);

		// The inner panel fills the outer panel both ways and gets all the spare space inside the
		// titled border.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.weighty = 100.0;
		add(JPanel_Main, gridBagConstraints);
	}
}
