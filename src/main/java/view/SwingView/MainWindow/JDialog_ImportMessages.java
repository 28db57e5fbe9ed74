package view.SwingView.MainWindow;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.JDialog;

/**
 *  Dialog showing the messages of an import.
 */
public class JDialog_ImportMessages extends JDialog implements ActionListener {
  // This attributes are filled by the svn-revision-function......
  public static final String ID="$Id: JDialog_ImportMessages.java 256 2009-11-20 14:31:12Z root $";
  public static final String HEAD_URL="$HeadURL: file:///mnt/samba/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/acme/SKM/SKM/view/SwingView/MainWindow/JDialog_ImportMessages.java $";
  public static final String REVISION="$Rev: 256 $";

  /**
   *  Constructor for the JDialog_ImportMessages object
   *
   *@param  parent    the parent frame, the dialog is centered on it
   *@param  messages  the messages to show
   */
  public JDialog_ImportMessages(Frame parent, String messages) {
    // Modal, so showing the dialog blocks the caller until OK disposes it.
    super(parent, true);

    // initialisation of the Dialog
    initComponents();

    // The pane only exists after initComponents, so this call must come after it.
    this.JEditorPane_Messages.setText(messages);
    // calculation to place the dialog in the middle of parent !
    Dimension dim_Screen=Toolkit.getDefaultToolkit().getScreenSize();
    // Read only after initComponents, since its pack() sets the size from the 700x500 preferred
    // size of the scroll pane plus the button row.
    Dimension dim_Frame=this.getSize();
    // Parent must not be null here. For example, parent at x=100 with width 800 and a dialog 700
    // wide gives x=100+400-350=150.
    int x=parent.getX() + (parent.getWidth() / 2) - (dim_Frame.width / 2);
    if (x < 0) {
      x=0;
    }
    else if ((x + dim_Frame.width) > dim_Screen.width) {
      // Shifts the dialog left so its right edge stays on the screen.
      x=dim_Screen.width - dim_Frame.width;
    }
    int y=parent.getY() + (parent.getHeight() / 2) - (dim_Frame.height / 2);
    if (y < 0) {
      y=0;
    }
    else if ((y + dim_Frame.height) > dim_Screen.height) {
      y=dim_Screen.height - dim_Frame.height;
    }
    this.setLocation(x, y);

    // all components have been placed - now I can add my ActionListeners
    this.JButton_Ok.addActionListener(this);

  }

  /**
   *  Dispatches the ActionPerformed-events and starts the appropriate actions.
   *  <br>
   *  Überschriebene Funktion von ActionListener.
   *
   *@param  event  ActionEvent caused by any ActionListener....
   *               ...the allowed actions.
   */
  public void actionPerformed(ActionEvent event) {
    String cmd=event.getActionCommand();

    // Must match the action command set on the button in initComponents.
    if (cmd.equals("OK")) {
      this.setVisible(false);
      this.dispose();
    }
  }

  public void setURL(URL url) throws IOException{
    // Replaces the text passed to the constructor with the page loaded from the URL.
    JEditorPane_Messages.setPage(url);
  }

  private void initComponents() {

    JButton_Ok=new javax.swing.JButton();
    JScrollPane_Messages=new javax.swing.JScrollPane();
    JEditorPane_Messages=new javax.swing.JEditorPane();

    // A missing bundle or key throws MissingResourceException at construction.
    ResourceBundle bundle = ResourceBundle.getBundle("view/SwingView/MainWindow/JDialog_ImportMessages");
    setTitle(bundle.getString("Title.text"));
    getContentPane().setLayout(new java.awt.GridBagLayout());

    JButton_Ok.setText(bundle.getString("JButton_Ok.text"));
    JButton_Ok.setActionCommand("OK");
    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.ipadx = 20;
    gridBagConstraints.weightx = 100.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
    getContentPane().add(JButton_Ok, gridBagConstraints);

    JEditorPane_Messages.setBackground(java.awt.Color.white);
    JEditorPane_Messages.setEditable(false);
    JEditorPane_Messages.setFont(new java.awt.Font("DialogInput", java.awt.Font.PLAIN, 14));
    JScrollPane_Messages.setPreferredSize(new java.awt.Dimension(700, 500));
    JScrollPane_Messages.setViewportView(JEditorPane_Messages);

    gridBagConstraints = new java.awt.GridBagConstraints();
    // Only the scroll pane takes extra space on resize; the button row keeps its height.
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 100.0;
    gridBagConstraints.weighty = 100.0;
    gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
    getContentPane().add(JScrollPane_Messages, gridBagConstraints);

    pack();
  }

  // Variables declaration - do not modify
  private javax.swing.JButton JButton_Ok;
  private javax.swing.JEditorPane JEditorPane_Messages;
  private javax.swing.JScrollPane JScrollPane_Messages;
  // End of variables declaration
}
