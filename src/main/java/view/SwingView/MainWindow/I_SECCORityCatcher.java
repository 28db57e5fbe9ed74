/*
 * Single-method callback that receives a SECCORityException. CheckBoxSearshPersonsRunnable passes
 * tree-refresh failures to catchSECCORityException on JPanel_Persons.seccority_catcher.
 */
package view.SwingView.MainWindow;

import exceptions.SECCORityException;

public interface I_SECCORityCatcher
{
	public static final String ID = "$Id: I_SECCORityCatcher.java 179 2006-10-31 17:35:38Z devuser $";
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Product/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/MainWindow/I_SECCORityCatcher.java $";
	public static final String REVISION = "$Rev: 179 $";

	public void catchSECCORityException(SECCORityException e);
}
