/*
 * Stacks a code-entry panel above a key panel in a two-row grid and lets callers read both through
 * one object. The name, code and visibility getters pass through to the code panel, and the key
 * name and port getters pass through to the key panel. Both child panels are built in
 * initComponents from the locale of the shared bundle, so each constructor must load the bundle
 * before calling it.
 */
package view.SwingView;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class NewCombicodePanel extends JPanel
{
	public static final String ID = "$Id: NewCombicodePanel.java 241 2008-02-29 19:55:37Z dev1 $";
	public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/fileserver.example/dev2/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/NewCombicodePanel.java $";
	public static final String REVISION = "$Rev: 241 $";


	/**
	 * Static, so every construction replaces the bundle for all instances; each constructor loads
	 * it just before initComponents reads its locale, which keeps that panel's children on the
	 * locale the constructor chose.
	 */
	private static ResourceBundle
		rbt;

	private Vector
		port_list;

	private NewCodePanel
		code_panel;

	private NewKeyPanel
		key_panel;

	/*
	 * Konstruktor wenn an diesem ein Locale nicht mit übergeben wurde wird der System default gesetzt
	 */
	public NewCombicodePanel()
	{
		// The language comes from the user.language system property and falls back to "de" when
		// the property is not set; the port list starts empty.
		rbt = ResourceBundle.getBundle("view/SwingView/NewCombicodePanel",new Locale(System.getProperty("user.language", "de")));
		port_list = new Vector();
		initComponents();
	}

	public NewCombicodePanel(Vector port_list, Locale locale)
	{
		rbt = ResourceBundle.getBundle("view/SwingView/NewCombicodePanel",locale);
		// The caller's vector is kept by reference and handed on to the key panel.
		this.port_list = port_list;
		initComponents();
	}


	public String get_name()
	{
		return(code_panel.get_name());
	}

	public String get_code1()
	{
		return(code_panel.get_code1());
	}

	public String get_code2()
	{
		return(code_panel.get_code2());
	}

	public boolean codeIsVisible()
	{
		return(code_panel.codeIsVisible());
	}

	public void reset_codefields()
	{
		code_panel.reset_codefields();
	}

	public String get_key_name()
	{
		return(key_panel.get_name());
	}

	public String get_port()
	{
		return(key_panel.get_port());
	}

	private void initComponents()
	{
		code_panel = new NewCodePanel(4,5,rbt.getLocale());
		key_panel = new NewKeyPanel(port_list,rbt.getLocale());
		setLayout(new GridBagLayout());

		code_panel.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// The code panel sits in row 0 and takes all extra width through its weight.
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 100.0;
		add(code_panel,gridBagConstraints);

		key_panel.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
		key_panel.set_horizontal_layout();
		// The key panel goes in row 1 under the code panel, stretched to the column width but with
		// no weight of its own.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		add(key_panel,gridBagConstraints);

	}

}
