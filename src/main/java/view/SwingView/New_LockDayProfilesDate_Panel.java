/*
 * Builds a Swing form for entering a locking day profile date, with a masked date field and a
 * filtered description field, and lets Enter or Escape close the surrounding dialog. The
 * constructor loads the localized labels into a static bundle, lays out the fields, swaps the
 * description's document for a TextFieldFilter and seeds the date with zeros. Callers read the
 * values through get_date and get_description. keyTyped finds the dialog and its JOptionPane by
 * climbing a fixed number of parent levels, so the panel works only when it is nested at exactly
 * that depth inside an option-pane dialog.
 */
package view.SwingView;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.ParseException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.MaskFormatter;

/**
 * Panel class for new or edited locking day profile date.
 */

public class New_LockDayProfilesDate_Panel extends JPanel implements KeyListener
{
    public static final String ID = "$Id: New_LockDayProfilesDate_Panel.java 197 2007-03-22 14:14:48Z developer $";
    public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ExampleRepo/trunk/NBP/SKM/src/de/example/SKM/SKM/view/SwingView/New_LockDayProfilesDate_Panel.java $";
    public static final String REVISION = "$Rev: 197 $";

    /**
     * When set to true, keyTyped prints every typed character to standard output.
     */
    public static boolean _DEBUG_ = false;

    /** Localized resources */
    private static ResourceBundle rbt;

    /** Creates new form New_LockDayProfilesDate_Panel
     * @param locale Locale
     */
    public New_LockDayProfilesDate_Panel(Locale locale)
    {
        // The bundle is static, so each new panel replaces it for all instances, and the labels
        // and the OK value follow the newest panel's locale.
        rbt = ResourceBundle.getBundle( "view/SwingView/New_LockDayProfilesDate_Panel", locale );
        initComponents();
        JTextField_Description.setDocument(new TextFieldFilter(64, " ,+&().:/-", true, true));
        // Zeros matching the mask give the field its dd.mm.yyyy shape; get_date returns this text
        // unchanged if the user never edits it.
        JTextField_Date.setText("00.00.0000");
        // Placing the caret at the start lets typing overwrite the placeholder from the first
        // digit onward.
        JTextField_Date.setCaretPosition(0);
        // Both fields share this listener, so Enter and Escape act the same in either field.
        JTextField_Date.addKeyListener(this);
        JTextField_Description.addKeyListener(this);
    }

    /**
     * Gets date
     * @return Date
     */
    public String get_date()
    {
        // Returns the raw masked text, without checking that the day or month is in range.
        return JTextField_Date.getText();
    }

    /**
     * Gets description of the entry
     * @return Description
     */
    public String get_description()
    {
        // Splitting on spaces and rejoining with single spaces drops leading and trailing spaces
        // and collapses inner runs, so "  Easter   Monday " becomes "Easter Monday"; an all-blank
        // entry yields "".
        StringTokenizer st = new StringTokenizer( JTextField_Description.getText(), " " );
        String ret_str = "";
        if( st.hasMoreElements() )
            ret_str += st.nextToken();
        while( st.hasMoreElements() )
            ret_str += " " + st.nextToken();
        return ret_str;
    }

    /**
     * Sets date to panel
     * @param date Date
     */
    public void set_date( String date )
    {
        JTextField_Date.setText( date );
    }

    // no reaction on the pressed key

    public void keyPressed( KeyEvent event )
    {
    }

    // no reaction on the released key

    public void keyReleased( KeyEvent event )
    {
    }

    // typed key reaction

    public void keyTyped( KeyEvent event )
    {
        char key = event.getKeyChar();

        JOptionPane pane;
        JDialog dialog;

        try
        {
            // The dialog is assumed to be eight parents up and the pane four; any other nesting
            // throws a cast or null error, which is caught below.
            dialog = (JDialog)this.getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent();
            pane = (JOptionPane)this.getParent().getParent().getParent().getParent();
        }
        catch( Exception e )
        {
            // When the lookup fails, the key is ignored, so Enter and Escape do nothing.
            e.printStackTrace();
            return;
        }
        if( _DEBUG_ )
            System.out.println( "key typed: " + key );
        if( key == KeyEvent.VK_ENTER )
        {
            // The code that showed the pane reads the localized OK string from getValue(), just as
            // if the OK button had been pressed.
            pane.setValue( rbt.getString( "OK" ));
            dialog.dispose();
        }
        else if( key == KeyEvent.VK_ESCAPE )
        {
            // Escape closes the dialog without setting a value.
            dialog.dispose();
        }
    }

    private void initComponents()
    {
        // If the pattern is rejected, mf stays null and the date field gets no mask.
        MaskFormatter mf = null;
        try
        {
            mf = new MaskFormatter("##.##.####");
        }
        catch( ParseException e )
        {
        }
        JTextField_Date = new JFormattedTextField(mf);
        JTextField_Description = new JTextField();
        JLabel_Date = new JLabel();
        JLabel_Description = new JLabel();

        setLayout(new GridBagLayout());

        JTextField_Date.setMinimumSize(new Dimension(80, 20));
        JTextField_Date.setPreferredSize(new Dimension(80, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        add(JTextField_Date, gridBagConstraints);

        JTextField_Description.setMinimumSize(new Dimension(250, 20));
        JTextField_Description.setPreferredSize(new Dimension(250, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // The weight gives the description column all extra width, and the fill stretches the
        // field into it.
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(0, 0, 2, 2);
        add(JTextField_Description, gridBagConstraints);

        JLabel_Date.setText(rbt.getString("JLabel_Date.text") + ":");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 2);
        add(JLabel_Date, gridBagConstraints);

        JLabel_Description.setText(rbt.getString("JLabel_Description.text") + ":");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 2, 2);
        add(JLabel_Description, gridBagConstraints);

    }

    private JLabel JLabel_Date;
    private JLabel JLabel_Description;
    private JTextField JTextField_Date;
    private JTextField JTextField_Description;

}
