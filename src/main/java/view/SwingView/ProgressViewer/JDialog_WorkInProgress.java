package view.SwingView.ProgressViewer;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import view.SwingView.CloseableWindow;
import view.SwingView.WindowClosingAdapter;

/**
 * Displays progressbar and a button to cancel the work.
 */
public class JDialog_WorkInProgress extends JDialog implements CloseableWindow
{
	/** The $ID$ tag */
	public static final String ID = "$Id: JDialog_WorkInProgress.java 216 2007-07-27 10:45:20Z jdoe $";

	/** The $HeadURL$ tag */
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Project/trunk/src/view/SwingView/ProgressViewer/JDialog_WorkInProgress.java $";

	/** The $Rev: 216 $ tag */
	public static final String REVISION = "$Rev: 216 $";

  private JButton JButton_Cancel;
  private JLabel JLabel_Message;
  private JPanel jPanel1;
  private JProgressBar jProgressBar1;

  /**
   * Create a Dialog with an actionbutton,that you can control.
   *
   * @param parent Parent for the Dialog.
   * @param message Message for the label
   * @param max_value Max value for the progress bar
   * @param al the ActionListener for the button.
   * @param cancel_cmd ActionCommand for the button
   * @param cancelable determine if <code>JDialog</code> can be closed ( or dont have a drawn close button )
   * @param indeterminate if <code>true</code> set the indeterminate property of {@link #jProgressBar1}
   */
  public JDialog_WorkInProgress( JFrame parent, String message, int max_value, ActionListener al, String cancel_cmd, boolean cancelable, boolean indeterminate )
  {
    super( parent, "Datenverarbeitung", true );
    initComponents();

    JLabel_Message.setText( message );

    JButton_Cancel.setText( "Abbrechen" );
    JButton_Cancel.setActionCommand( cancel_cmd );
    JButton_Cancel.addActionListener( al );

    JButton_Cancel.setVisible( cancelable );
    if( cancelable )
    {
      setDefaultCloseOperation( DISPOSE_ON_CLOSE );
      addWindowListener( new WindowClosingAdapter( this ) );
    }


    if( indeterminate )
    {
      jProgressBar1.setIndeterminate( true );
      jProgressBar1.setStringPainted( false );
    }
    else
    {
      jProgressBar1.setMaximum( max_value );
    }

    pack();

    // center the dialog over the parent, but keep it on the screen
    Dimension dim_Screen = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dim_Frame = this.getSize( );

    int x = parent.getX( ) + ( parent.getWidth( ) / 2 - dim_Frame.width / 2 );
    if( x < 0 )
    {
      x = 0;
    }
    else if( x + dim_Frame.width > dim_Screen.width )
    {
      x = dim_Screen.width - dim_Frame.width;
    }

    int y = parent.getY( ) + ( parent.getHeight( ) / 2 - dim_Frame.height / 2 );
    if( y < 0 )
    {
      y = 0;
    }
    else if( y + dim_Frame.height > dim_Screen.height )
    {
      y = dim_Screen.height - dim_Frame.height;
    }

    setLocation( x, y );
  }

  /**
   * Sets the value of the progressbar to value. If value > getMaximum() the value is set to getMaximum(),
   * if value < 0 it is set to 0.
   * @param value set progressbar to this value
   */
  public void setValue( int value )
  {
    if( value > jProgressBar1.getMaximum() )
    {
      jProgressBar1.setValue( jProgressBar1.getMaximum() );
    }
    else if( value < 0 )
    {
      jProgressBar1.setValue( 0 );
    }
    else
    {
       jProgressBar1.setValue( value );
    }
  }

  /**
   * Closing the window cancels the work as the cancel button does.
   */
  public void atClose()
  {
    JButton_Cancel.doClick();
  }

  /**
   * returns the value of jProgressBar1
   * @return value of jProgressBar1
   */
  int getValue()
  {
    return jProgressBar1.getValue();
  }


  /**
   * returns the maximum of jProgressBar1
   * @return maximum of jProgressBar1
   */
  int getMaximum()
  {
    return jProgressBar1.getMaximum();
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents()
  {
    jPanel1 = new JPanel();
    JLabel_Message = new JLabel();
    jProgressBar1 = new JProgressBar();
    JButton_Cancel = new JButton();

    getContentPane().setLayout( new GridBagLayout() );

    GridBagConstraints gridBagConstraints1;

    setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );
    setCursor( new Cursor(Cursor.DEFAULT_CURSOR) );
    setResizable( false );
    getAccessibleContext().setAccessibleParent( null );
    jPanel1.setLayout( new GridBagLayout() );

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.insets = new Insets( 4, 8, 0, 0 );
    jPanel1.add( JLabel_Message, gridBagConstraints1 );

    jProgressBar1.setPreferredSize( new Dimension(200, 18) );
    jProgressBar1.setStringPainted( true );
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 100.0;
    gridBagConstraints1.insets = new Insets( 4, 7, 7, 7 );
    jPanel1.add( jProgressBar1, gridBagConstraints1 );

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.insets = new Insets( 4, 0, 4, 0 );
    jPanel1.add( JButton_Cancel, gridBagConstraints1 );

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 100.0;
    gridBagConstraints1.weighty = 100.0;
    gridBagConstraints1.insets = new Insets( 4, 4, 4, 4 );
    getContentPane().add( jPanel1, gridBagConstraints1 );

    pack();
  }

}
