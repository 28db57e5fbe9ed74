/*
 * Tree selection model that inherits all selection behavior from DefaultTreeSelectionModel and
 * adds only three version-control keyword constants.
 */
package view.SwingView.MainWindow;

import javax.swing.tree.DefaultTreeSelectionModel;

public class PersonsTree_SelectionModel
						extends DefaultTreeSelectionModel
{
	public static final String ID = "$Id: PersonsTree_SelectionModel.java 179 2006-10-31 17:35:38Z jdoe $"; /* $NON-NLS$ */ 
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ExampleRepo/trunk/NBP/SKM/src/de/example/SKM/SKM/view/SwingView/MainWindow/PersonsTree_SelectionModel.java $"; /* $NON-NLS$ */
	public static final String REVISION = "$Rev: 179 $"; /* $NON-NLS$ */

}
