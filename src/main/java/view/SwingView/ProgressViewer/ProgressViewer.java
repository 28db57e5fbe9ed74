package view.SwingView.ProgressViewer;

import exceptions.SECCORityException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;
import javax.swing.SwingWorker;

/**
 * A <code>ProgressViewer</code> visualize the progess of a {@link SwingWorker} in a nice, little way
 *
 */
public class ProgressViewer implements PropertyChangeListener, ActionListener
{
	/** The $ID$ tag */
	public static final String ID = "$Id: ProgressViewer.java 216 2007-07-27 10:45:20Z jdoe $";

	/** The $HeadURL$ tag */
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Project/trunk/src/view/SwingView/ProgressViewer/ProgressViewer.java $";

	/** The $Rev: 216 $ tag */
	public static final String REVISION = "$Rev: 216 $";

  private JDialog_WorkInProgress dialog;
  private SwingWorker my_worker;

  /**
   * Creates a simple Progress Viewer for a SwingWorker with the possibillity, to cancel the
   * worker.
   *
   * @param parent Frame to center the Dialog
   * @param message Message for the Dialog
   * @param worker The worker for visualisation
   * @param cancelable determine if <code>JDialog</code> can be closed ( or dont have a drawn close button )
   * @param indeterminate if <code>true</code>, {@link #dialog} will not draw a progressInfo, but showing that something is working
   * @throws SECCORityException if {@link SwingWorker#get()} throws an Exception
   * @return called {@link SwingWorker#get()} and returns this value
   */
  public Object get( JFrame parent, String message, SwingWorker worker, boolean cancelable, boolean indeterminate ) throws SECCORityException
  {
    my_worker = worker;

    dialog = new JDialog_WorkInProgress( parent, message, 100, this, get_cancel_cmd(), cancelable, indeterminate );
    my_worker.addPropertyChangeListener( this );

    my_worker.execute();

    dialog.setVisible( true );

    try
    {
      return my_worker.get();
    }
    catch( Exception ex )
    {
      throw new SECCORityException( "problem_by_get", ex );
    }
  }

  /**
   * A listener which listens for every propertychange event. Use this only for state and progress.
   *
   * @param evt PropertyChangeEvent
   */
  public void propertyChange( PropertyChangeEvent evt )
  {
      if( "progress".equals( evt.getPropertyName() ) )
      {
        dialog.setValue( ( ( Integer )( evt.getNewValue() ) ).intValue() );
      }
      else
      {
        if( "state".equals( evt.getPropertyName() ) )
        {
          if( SwingWorker.StateValue.DONE == evt.getNewValue() )
          {
            dialog.setVisible( false );
            dialog.dispose();
          }
        }
      }
  }

  /**
   * Listens for the cancel button and cancel the task.
   * @param e ActionEvent
   */
  public void actionPerformed( ActionEvent e )
  {
    if( get_cancel_cmd().equals( e.getActionCommand() ) )
    {

      if( ! my_worker.isDone() )
      {
        my_worker.cancel( true );
        while( ! my_worker.isDone() )
        {
          // wait until the worker has finished
        }
      }

      if( dialog != null )
      {
        if( dialog.isShowing() )
        {
          dialog.setVisible( false );
          dialog.dispose();
        }
      }
    }
  }

  /**
   * Returns the string which cause a cancel event on this {@link ProgressViewer}
   * @return cancel command
   */
  public static String get_cancel_cmd()
  {
    return "cmd_Cancel";
  }
}
