/*
 * Tree selection model that inherits all behaviour unchanged from Swing's default selection model.
 */
package view.SwingView.MainWindow;

import javax.swing.tree.DefaultTreeSelectionModel;

class LocksTree_SelectionModel extends DefaultTreeSelectionModel{
}
