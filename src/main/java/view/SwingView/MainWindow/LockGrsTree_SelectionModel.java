/*
 * Tree selection model that adds nothing to DefaultTreeSelectionModel's behaviour.
 */
package view.SwingView.MainWindow;

class LockGrsTree_SelectionModel
	extends javax.swing.tree.DefaultTreeSelectionModel
{
}
