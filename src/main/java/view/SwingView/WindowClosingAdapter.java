package view.SwingView;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Handler for a "Closing window" event, which can only react on windows, which
 * implement the {@link CloseableWindow} interface to make an action on they closing.
 * The {@link CloseableWindow#atClose()} method will be activated before the window disappears.
 */
public class WindowClosingAdapter extends WindowAdapter {
    // version control keywords
    public static final String ID = "$Id: WindowClosingAdapter.java 178 2006-10-31 17:27:36Z jdoe $";
    /**
     * As public static final Strings these are compile-time constants, so any class reading them
     * gets the text copied in at its own compile time and keeps the old value until it is rebuilt
     * too.
     */
    public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Product/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/WindowClosingAdapter.java $";
    /**
     * Keep the dollar-delimited "$Name: ... $" shape, since keyword substitution only rewrites
     * text inside those markers; the revision is text, not a number.
     */
    public static final String REVISION = "$Rev: 178 $";

    /**
     * The window, which will do the job, if she gets closed.
     */
    private CloseableWindow cw;

    /**
     * Constructs the handler for this kind of event and stores the window, which
     * will do all the closing jobs.
     * @param   w   the CloseableWindow, which will do the closing jobs
     */
    public WindowClosingAdapter (CloseableWindow w) {
        // store the parameters
        cw = w;
    }

    /**
     * Is called directly before the window gets closed.
     * Makes all necesseries jobs, which have to be performed on closing this window.
     * The job has to be done by the CloseableWindow.
     * @param   event   the "closing this window" event from a window.
     */
    public void windowClosing(WindowEvent event) {
        // do the closing jobs of this window
        cw.atClose();
    }
}
