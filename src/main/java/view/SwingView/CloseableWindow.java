package view.SwingView;

/**
 * This interface has just one method, that has to be implemented by
 * all those windows, which are to be closed.
 */
public interface CloseableWindow
{

 /*
  * Invoked as a window closes, so the window can disable all its
  * components which may still have a 'connection' to 'lower' classes.
  */
	public abstract void atClose();

	
	/**
	 * Version-control keyword strings; the text between the dollar signs is rewritten on commit,
	 * so hand edits do not last.
	 */
	public static final String ID = "$Id: CloseableWindow.java 178 2006-10-31 17:27:36Z devuser $";
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ProjectRepo/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/CloseableWindow.java $";
	public static final String REVISION = "$Rev: 178 $";
	
};
