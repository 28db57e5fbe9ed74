/*
 * Callback interface with one method, close_help, through which a help viewer is told to close.
 */
package view.SwingView.MainWindow;

public interface I_HelpViewer
{
	public static final String ID = "$Id: I_HelpViewer.java 192 2007-02-16 17:13:21Z devuser $";
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Product/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/MainWindow/I_HelpViewer.java $";
	public static final String REVISION = "$Rev: 192 $";
    
    public void close_help();
}
