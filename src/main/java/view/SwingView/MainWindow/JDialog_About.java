package view.SwingView.MainWindow;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.border.BevelBorder;

/**
 *  Dialog showing information about the program.
 *
 */

public class JDialog_About extends JDialog implements ActionListener {

    // This attributes are filled by the svn-revision-function......
    public static final String ID = "$Id: JDialog_About.java 285 2013-02-11 18:50:49Z devuser $";
    public static final String HEAD_URL = "$HeadURL: file:///home/devuser/shared/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/acme/SKM/SKM/view/SwingView/MainWindow/JDialog_About.java $";
    public static final String REVISION = "$Rev: 285 $";

    /**
     *  The ResourceBundle to localize the GUI.
     */
    private static ResourceBundle rbt;

    /**
    * Constructor of the about dialog.
    */
    public JDialog_About(Frame parent, String application_version_full, Locale locale) {
        // Because the dialog is modal, a later setVisible(true) on it blocks the caller until OK
        // or the window close disposes it.
        super(parent, true); // true: modal !

        System.out.println("in JDialog_About(), locale=" + locale);
        // Load the language-specific resourcebundle.
        // if this Class is localized,
        // for all languages the default key-value-pairs has to be filled !
        JDialog_About.rbt = ResourceBundle.getBundle("view/SwingView/MainWindow/JDialog_About", locale);

        // rbt has to be loaded before initComponents runs, because initComponents reads the OK
        // button text from it.
        setTitle(JDialog_About.rbt.getString("window.title"));

        // initialisation of the Dialog
        initComponents();

        // initComponents filled these labels from the bundle for the default locale, so they are
        // set again here with the texts for the requested locale.
        this.JLabel_SKM.setText(JDialog_About.rbt.getString("JLabel_SKM.text"));
        // The formatter takes the bundle's locale, and any {0} in the version pattern is replaced
        // by application_version_full.
        MessageFormat formatter = new MessageFormat("");
        formatter.setLocale(JDialog_About.rbt.getLocale());
        Object[] messageArguments = {application_version_full};
        formatter.applyPattern(JDialog_About.rbt.getString("JLabel_Version.text"));
        this.JLabel_Version.setText(formatter.format(messageArguments));
        this.JLabel_Copyright.setText(JDialog_About.rbt.getString("JLabel_Copyright.text"));

        // calculation to place the dialog in the middle of parent !
        Dimension dim_Screen = Toolkit.getDefaultToolkit().getScreenSize();
        // This size is only known because pack() already ran at the end of initComponents.
        Dimension dim_Frame = this.getSize();
        // Centers the dialog on the parent; for example, a parent at x=100 that is 800 wide and a
        // dialog 300 wide give 100+400-150 = 350.
        int x = parent.getX() + (parent.getWidth() / 2) - (dim_Frame.width / 2);
        if (x < 0) {
            x = 0;
        } else if ((x + dim_Frame.width) > dim_Screen.width) {
            x = dim_Screen.width - dim_Frame.width;
        }
        // The vertical position is computed and clamped the same way, using heights and the top
        // and bottom screen edges.
        int y = parent.getY() + (parent.getHeight() / 2) - (dim_Frame.height / 2);
        if (y < 0) {
            y = 0;
        } else if ((y + dim_Frame.height) > dim_Screen.height) {
            y = dim_Screen.height - dim_Frame.height;
        }
        this.setLocation(x, y);

        // all components have beeen placed - now I can add my ActionListeners
        this.JButton_OK.addActionListener(this);
    }

    /**
     *  Dispatches the ActionPerformed-events and starts the appropriate
     *  actions.
     *  <br>
     *  Überschriebene Funktion von ActionListener.
     *
     *@param  event  ActionEvent caused by any ActionListener to the allowed
     *      actions.
     */
    public void actionPerformed(ActionEvent event) {
        String cmd = event.getActionCommand();

        // Only the button's command "OK" leads to an action; any other command is ignored.
        if (cmd.equals("OK")) {
            this.setVisible(false);
            this.dispose();

        }
    }

    /**
     * Creates and lays out every widget and packs the dialog; it needs rbt to be already loaded.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        JLabel_Logo = new javax.swing.JLabel();
        JPanel_Version = new javax.swing.JPanel();
        JLabel_SKM = new javax.swing.JLabel();
        JLabel_Version = new javax.swing.JLabel();
        JLabel_Copyright = new javax.swing.JLabel();
        JButton_OK = new javax.swing.JButton();

        // Closing the window disposes the dialog just as the OK button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        // Nests a raised bevel, an etched line and a 10-pixel empty margin around the inner panel.
        jPanel1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED), BorderFactory.createEtchedBorder()), BorderFactory.createEmptyBorder(10, 10, 10, 10)));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        JLabel_Logo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        JLabel_Logo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/ABUS_Logo_RGB_pos_2011_3.png")));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(7, 4, 10, 4);
        jPanel1.add(JLabel_Logo, gridBagConstraints);

        JPanel_Version.setLayout(new java.awt.GridBagLayout());

        JLabel_SKM.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // This bundle uses the default locale; the constructor replaces the texts taken from it
        // afterwards.
        ResourceBundle bundle = ResourceBundle.getBundle("view/SwingView/MainWindow/JDialog_About");
        JLabel_SKM.setText(bundle.getString("JLabel_SKM.text"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        JPanel_Version.add(JLabel_SKM, gridBagConstraints);

        JLabel_Version.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Shows the raw pattern text until the constructor puts in the formatted version.
        JLabel_Version.setText(bundle.getString("JLabel_Version.text"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        JPanel_Version.add(JLabel_Version, gridBagConstraints);

        // Places the version panel in row 1 of the inner panel, below the logo, and lets it take
        // up any extra space.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(12, 0, 8, 0);
        jPanel1.add(JPanel_Version, gridBagConstraints);

        JLabel_Copyright.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        JLabel_Copyright.setText(bundle.getString("JLabel_Copyright.text"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(8, 0, 10, 0);
        jPanel1.add(JLabel_Copyright, gridBagConstraints);

        JButton_OK.setText(JDialog_About.rbt.getString("JButton_OK.text"));
        JButton_OK.setActionCommand("OK");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(8, 0, 4, 0);
        jPanel1.add(JButton_OK, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        // The inner panel fills the whole content pane.
        getContentPane().add(jPanel1, gridBagConstraints);

        // Sizes the dialog to its preferred size, which the constructor then uses to center it.
        pack();
    }

    // Variables declaration - do not modify
    private javax.swing.JButton JButton_OK;
    private javax.swing.JLabel JLabel_Copyright;
    private javax.swing.JLabel JLabel_Logo;
    private javax.swing.JLabel JLabel_SKM;
    private javax.swing.JLabel JLabel_Version;
    private javax.swing.JPanel JPanel_Version;
    private javax.swing.JPanel jPanel1;
    // End of variables declaration
}
