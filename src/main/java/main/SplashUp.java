/*
 * Builds a borderless, fixed-size dialog shown while the application starts. It holds a localized
 * starting message, an indeterminate progress bar and a logo image. All components are created and
 * laid out once by initComponents, which ends with pack. The class itself never shows or disposes
 * the dialog.
 */
package main;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;

/**
 * this class defines the main JDialog of the 
 * SKM Projekt Splash screen
 *
 */
public class SplashUp extends JDialog
{
	  public static final String ID="$Id: SplashUp.java 285 2013-02-11 18:50:49Z devuser $"; 
      public static final String HEAD_URL = "$HeadURL: file:///home/devuser/shared/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/seccor/SKM/SKM/main/SplashUp.java $";
      public static final String REVISION = "$Rev: 285 $";

	/**
	 * constructor of The SKM Splashscreen
	 * 
	 * @param locale locale of Splashscreen
	 */
	public SplashUp(Locale locale) 
	{
		// Must come before initComponents, which reads getLocale() to pick the message bundle.
		setLocale(locale);
		initComponents();
	}
	
	private void initComponents() 
	{
		JPanel_main = new JPanel();
		JLabel_SKM_is_starting = new JLabel();
		JProgressBar_start_status = new JProgressBar();
		JLabel_SECCOR_Logo = new JLabel();

		// Clicks on close are ignored and the dialog has no title bar, so it goes away only when
		// code hides or disposes it.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setResizable(false);
		setUndecorated(true);
		JPanel_main.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED), BorderFactory.createEtchedBorder()));
		JPanel_main.setOpaque(false);
		JPanel_main.setLayout(new GridBagLayout());

		JLabel_SKM_is_starting.setHorizontalAlignment(SwingConstants.CENTER);
		// A missing bundle or key throws MissingResourceException, so the dialog is not built.
		ResourceBundle langBundle = ResourceBundle.getBundle("main/SplashUp", getLocale());
		JLabel_SKM_is_starting.setText(langBundle.getString("SKM_is_starting"));

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(4, 0, 0, 0);
		JPanel_main.add(JLabel_SKM_is_starting, gridBagConstraints);

		JProgressBar_start_status.setIndeterminate(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		// Horizontal fill with a positive weightx lets the bar stretch across the column instead
		// of keeping its preferred width.
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.insets = new Insets(6, 8, 6, 8);
		JPanel_main.add(JProgressBar_start_status, gridBagConstraints);

		// The leading slash resolves the image from the classpath root rather than from this
		// class's package.
		JLabel_SECCOR_Logo.setIcon(new ImageIcon(getClass().getResource("/resources/ABUS_Logo_RGB_pos_2011_3.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		JPanel_main.add(JLabel_SECCOR_Logo, gridBagConstraints);

		getContentPane().add(JPanel_main, BorderLayout.CENTER);
		// Sizes the dialog to its contents' preferred sizes, and since resizing is off, that size
		// stays.
		pack();
	}// initComponents
	
	private JLabel JLabel_SECCOR_Logo;
	private JLabel JLabel_SKM_is_starting;
	private JPanel JPanel_main;
	private JProgressBar JProgressBar_start_status;
}
