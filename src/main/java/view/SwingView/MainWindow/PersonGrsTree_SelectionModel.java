/*
 * Tree selection model that keeps DefaultTreeSelectionModel's behaviour unchanged.
 */
package view.SwingView.MainWindow;

import javax.swing.tree.DefaultTreeSelectionModel;

class PersonGrsTree_SelectionModel extends DefaultTreeSelectionModel {
}
