/*
 * Builds a one-row form with a localized label and a text field filtered by TextFieldFilter. The
 * constructor loads the resource bundle, lays out the components and replaces the field's
 * document. get_name then returns the entry with surrounding spaces removed and inner runs of
 * spaces collapsed.
 */
package view.SwingView;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * New simple panel class.
 */

public class SimplePanelNew extends JPanel
{
    public static final String ID = "$Id: SimplePanelNew.java 262 2010-07-07 16:15:21Z root $";
    public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/T4-2/developer/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/example/SKM/SKM/view/SwingView/SimplePanelNew.java $";
    public static final String REVISION = "$Rev: 262 $";

    /** Localized resources */
    private static ResourceBundle rbt;

    /** Creates new form SimplePanelNew 
     * @param locale Locale
     */
    public SimplePanelNew( Locale locale )
    {
        // Static bundle: each construction overwrites it for every instance, and initComponents
        // needs it already loaded.
        rbt = ResourceBundle.getBundle( "view/SwingView/SimplePanelNew", locale );
        initComponents();
        // Setting the document after initComponents replaces the default document of the field
        // created there.
        JTextField_String.setDocument( new TextFieldFilter( 64, " ,+&().:/-", true, true ));
    }

    /**
     * Gets dialog field data
     * @return Field data
     */
    public String get_name()
    {
        // Tokens split on spaces are rejoined with single spaces, so " a   b " gives "a b" and
        // blank input gives "".
        StringTokenizer st = new StringTokenizer( JTextField_String.getText(), " " );
        String ret_str = "";
        if( st.hasMoreElements() )
            ret_str += st.nextToken();
        while( st.hasMoreElements() )
            ret_str += " " + st.nextToken();
        return ret_str;
    }

    private void initComponents()
    {
        JTextField_String = new JTextField();
        jLabel1 = new JLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // Fill and weight let the text field take all the horizontal space the label column leaves
        // free.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(JTextField_String, gridBagConstraints);

        jLabel1.setText(rbt.getString("jLabel1.text") + ":");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(jLabel1, gridBagConstraints);

    }

    private JTextField JTextField_String;
    private JLabel jLabel1;
}
