package view.SwingView.Alarm;

import exceptions.SECCORityException;

import interfaces.Controllable_1_1;
import interfaces.container.SecurityArea;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

/**
 * Panel showing the tree of security areas with their locks.
 */

public class JPanel_AlarmLocksTree extends JPanel {
    // version control keywords
    public static final String ID = "$Id: JPanel_AlarmLocksTree.java 216 2007-07-27 10:45:20Z jdoe $";
    public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Product/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/Alarm/JPanel_AlarmLocksTree.java $";
    public static final String REVISION = "$Rev: 216 $";
    public static boolean _DEBUG_ = false;

    /**
     * The Controllable to use methods of the model.
     */
    private Controllable_1_1 my_control;

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JScrollPane JScrollPane_LocksWithEMA;
    private JTree JTree_LocksWithEMA;
    // End of variables declaration//GEN-END:variables

    /**
     *  Creates new form JPanel_AlarmLocksTree
     */
    public JPanel_AlarmLocksTree(final Controllable_1_1 c) {
        // asserts
        if(c==null)throw new NullPointerException("c == null");

        // store the parameters
        my_control = c;

        // build the panel
        initComponents();
    }

    /**
     * Updates this view with data from the model.
     * Must be called at least once through out of the "startup procedure".
     * The model has to be initialized at the moment of calling this method.
     * @exception   SECCORityException  if an error occurs while retrieving data from
     *                                  the model
     */
    public void update_view()
    throws SECCORityException {
        // call update_view of all sub-components, that provide one
        ((JTree_LocksWithEMA)JTree_LocksWithEMA).update_view();
    }

    /**
     * Turns on the panel
     * is visible and will be reacting on user-interactions
     * @throws Exception if some error occurs
     */
    public void view_on()
    throws Exception{
        update_view();
        JTree_LocksWithEMA.setVisible(true);
    }

    /**
     * Turns off this panel
     * is not visible and not reacting on user-interactions
     */
    public void view_off(){
        JTree_LocksWithEMA.setVisible(false);
    }

    /**
     * Sets a special transferhandler for drag-and-drop support
     * @param th
     */
    public void set_transfer_handler(TransferHandler th){
        JTree_LocksWithEMA.setTransferHandler(th);
    }

    /**
     * Checks if the given JComponent starts the drag
     * @param c to check
     * @return true if allowed source
     */
    public boolean check_transfer_source(JComponent c){
        if(c.equals(JTree_LocksWithEMA))return true;
        return false;
    }

    /**
     * Returns the data, which is needed for the drag-and-drop process.
     * These are the {@link SecurityArea}s, which are selected on the first level of the tree.
     * @return  the selected {@link SecurityArea}s or null, if none is selected
     */
    public SecurityArea[] get_data_to_transfer() {
        if (JTree_LocksWithEMA.getSelectionCount() > 0) {
            // if there a secarea selected, then get them
            TreePath[] tree_paths = JTree_LocksWithEMA.getSelectionPaths();
            ArrayList areas = new ArrayList();
            if(tree_paths!=null){
                for(int i=0;i<tree_paths.length;i++){
                    if((tree_paths[i].getPathCount()==2) && (tree_paths[i].getLastPathComponent() instanceof TreeNode_SecurityArea)){
                        try{
                            // add currently selected SecurityArea
                            areas.add(tree_paths[i].getLastPathComponent());
                        } catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }

            if(areas.isEmpty()){
                return null;
            } else {
                SecurityArea[] areas_array=new SecurityArea[areas.size()];
                for(int i=0;i<areas_array.length;i++){
                    areas_array[i]=((TreeNode_SecurityArea)areas.get(i)).getSecurityArea();
                }
                return areas_array;
            }
        } else {
            // if not secarea is selected, return null
            return null;
        }}

    /**
     * Returns all selected rows
     * @return  the list of selected rows
     */
    public int[] getSelectionRows(){
        return JTree_LocksWithEMA.getSelectionRows();
    }

    /**
     * Selects the rows, given in the parameter. Clears other selected rows,
     * if these are not in a parameter array.
     * @param   selected_rows   the array of rows, that have to be selected
     */
    public void setSelectionRows(int[] selected_rows){
        JTree_LocksWithEMA.setSelectionRows(selected_rows);
    }

    /**
     * Returns a list of the selected {@link interfaces.container.SecurityArea}s.
     *
     * @return A {@link java.util.ArrayList} of the selected {@link interfaces.container.SecurityArea}s.
     */
    public ArrayList get_selected_locks()
    {
        ArrayList list = new ArrayList();

        TreePath [] tree_paths = JTree_LocksWithEMA.getSelectionPaths();
        if(tree_paths!=null && tree_paths.length > 0){
            for(int i=0; i<tree_paths.length; i++){
                // check if the selection was a {@link interfaces.container.SecurityArea}
                if(tree_paths[i].getLastPathComponent() instanceof TreeNode_SecurityArea ){
                    // add the selected {@link interfaces.container.SecurityArea}
                    list.add( ((TreeNode_SecurityArea)tree_paths[i].getLastPathComponent() ).getSecurityArea());
                }
            }
            return list;
        } else { // there was no selection
            return list;
        }
    }

    /**
     * This method sets the icon for an opened node in the tree
     * @param ii the new iconImage
     */
    public void setExpandedIcon(ImageIcon ii){
        ((BasicTreeUI)JTree_LocksWithEMA.getUI()).setExpandedIcon(ii);
    }

    /**
     * This method sets the icon for a closed node in the tree
     * @param ii the new image
     */
    public void setCollapsedIcon(ImageIcon ii){
        ((BasicTreeUI)JTree_LocksWithEMA.getUI()).setCollapsedIcon(ii);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the FormEditor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        JScrollPane_LocksWithEMA = new JScrollPane();
        JTree_LocksWithEMA = new JTree_LocksWithEMA(my_control);

        setLayout(new GridBagLayout());

        JScrollPane_LocksWithEMA.setPreferredSize(new Dimension(100, 322));
        JTree_LocksWithEMA.setDragEnabled(true);
        JTree_LocksWithEMA.setShowsRootHandles(true);
        JScrollPane_LocksWithEMA.setViewportView(JTree_LocksWithEMA);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(4, 4, 2, 2);
        add(JScrollPane_LocksWithEMA, gridBagConstraints);

    }//GEN-END:initComponents


}
