/*
 * Shows a modal list of locks to handle, with a message above the list and an OK button below it.
 * The constructor loads the locale's bundle into the static field rbt, stores the mode, and then
 * calls initComponents, which reads both of them to label the button and to choose the message.
 * After that it fills the list, centers the packed dialog on the parent within the screen, and
 * hooks up OK, which hides and disposes the dialog.
 */
package view.SwingView.MainWindow;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JDialog;

/**
 *  Dialog listing the locks that have to be handled.
 *
 */
public class JDialog_LocksToHandle extends JDialog implements ActionListener {

    // This attributes are filled by the svn-revision-function......
    public static final String ID = "$Id: JDialog_LocksToHandle.java 220 2007-08-07 11:40:19Z devuser $";
    public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/AcmeRepo/trunk/NBP/SKM/src/de/acme/SKM/SKM/view/SwingView/MainWindow/JDialog_LocksToHandle.java $";
    public static final String REVISION = "$Rev: 220 $";

    /**
     *  The ResourceBundle to localize the GUI.
     */
    private static ResourceBundle rbt;

    /**
     * modus
     */
    private int my_modus;
    /**
     * The modus argument takes one of these values, and it selects which message text is shown
     * above the list.
     */
    public static final int MOD_READRESS = 0;
    public static final int MOD_RELOAD = 1;

    /**
     * locks_to_handle must not be null; each element appears in the list through its toString
     * text.
     */
    public JDialog_LocksToHandle(Frame parent, ArrayList locks_to_handle, Locale locale, int modus) {
        super(parent, true);

        JDialog_LocksToHandle.rbt = ResourceBundle.getBundle("view/SwingView/MainWindow/JDialog_LocksToHandle", locale);

        setTitle(JDialog_LocksToHandle.rbt.getString("window.title"));

        // This must be set before initComponents, which reads it to pick the message.
        my_modus = modus;
        // initialisation of the Dialog
        initComponents();

        // The list shows the array made at this point, so later changes to locks_to_handle do not
        // update the dialog.
        JList_Locks.setListData(locks_to_handle.toArray());

        // calculation to place the dialog in the middle of parent !
        Dimension dim_Screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dim_Frame = this.getSize();
        // Same centering and screen clamping as in the About dialog, using the size that pack()
        // computed.
        int x = parent.getX() + (parent.getWidth() / 2) - (dim_Frame.width / 2);
        if (x < 0) {
            x = 0;
        } else if ((x + dim_Frame.width) > dim_Screen.width) {
            x = dim_Screen.width - dim_Frame.width;
        }
        int y = parent.getY() + (parent.getHeight() / 2) - (dim_Frame.height / 2);
        if (y < 0) {
            y = 0;
        } else if ((y + dim_Frame.height) > dim_Screen.height) {
            y = dim_Screen.height - dim_Frame.height;
        }
        this.setLocation(x, y);

        this.JButton_OK.addActionListener(this);
    }

    /**
     *  Überschriebene Funktion von ActionListener.
     *
     *@param  event  ActionEvent caused by any ActionListener to the allowed
     *      actions.
     */
    public void actionPerformed(ActionEvent event) {
        String cmd = event.getActionCommand();

        // Only "OK", set on the button in initComponents, is acted upon.
        if (cmd.equals("OK")) {
            this.setVisible(false);
            this.dispose();
        }
    }

    /**
     * Needs rbt and my_modus to be set, because it reads the button text and the message choice
     * from them.
     */
    private void initComponents() {
        JPanel_Main = new javax.swing.JPanel();
        JScrollPane_Main = new javax.swing.JScrollPane();
        JList_Locks = new javax.swing.JList();
        JButton_OK = new javax.swing.JButton();
        JLabel_Message = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        JPanel_Main.setLayout(new java.awt.GridBagLayout());

        JScrollPane_Main.setViewportView(JList_Locks);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        JPanel_Main.add(JScrollPane_Main, gridBagConstraints);

        JButton_OK.setText(JDialog_LocksToHandle.rbt.getString("JButton_OK.text"));
        JButton_OK.setActionCommand("OK");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 6, 0);
        JPanel_Main.add(JButton_OK, gridBagConstraints);

        // A modus value other than the two constants leaves the message label without text.
        if (my_modus == MOD_READRESS) {
            JLabel_Message.setText(JDialog_LocksToHandle.rbt.getString("JLabel_Message_readress.text"));
        } else if (my_modus == MOD_RELOAD) {
            JLabel_Message.setText(JDialog_LocksToHandle.rbt.getString("JLabel_Message_reload.text"));
        }
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 4);
        JPanel_Main.add(JLabel_Message, gridBagConstraints);

        // The content pane keeps its default BorderLayout, so the main panel fills the center.
        getContentPane().add(JPanel_Main, java.awt.BorderLayout.CENTER);

        // Sets the size that the constructor uses for centering.
        pack();
    }

    // Variables declaration - do not modify
    private javax.swing.JButton JButton_OK;
    private javax.swing.JLabel JLabel_Message;
    private javax.swing.JList JList_Locks;
    private javax.swing.JPanel JPanel_Main;
    private javax.swing.JScrollPane JScrollPane_Main;
    // End of variables declaration
}
