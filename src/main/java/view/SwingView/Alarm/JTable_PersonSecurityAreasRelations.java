/*
 * A table that watches its own typed keys and, when the delete character arrives while rows are
 * selected, asks its owning panel to delete relations.
 */
package view.SwingView.Alarm;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTable;

public class JTable_PersonSecurityAreasRelations extends JTable implements KeyListener
{
    public static final String ID = "$Id: JTable_PersonSecurityAreasRelations.java 211 2007-07-09 18:05:33Z devuser $";
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Vendor/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/Alarm/JTable_PersonSecurityAreasRelations.java $";
	public static final String REVISION = "$Rev: 211 $";
	/**
	 * Static, so it switches debug printing of every typed character for all instances at once.
	 */
	public static boolean _DEBUG_ = false;
    public JTable_PersonSecurityAreasRelations(JPanel_PersonSecurityAreasRelations parent)
    {
    	// Rejected early because keyTyped later calls the parent without checking.
    	if(parent == null)
    	{
    		throw new IllegalArgumentException("parent == null");
    	}
        my_parent= parent;
		this.setRowHeight(20);
        this.addKeyListener(this);
    }
    
    // Implementation of the KeyListener Interface
    public void keyPressed(KeyEvent event)
    {
    	// no need to implemented
    }
    
    public void keyReleased(KeyEvent event)
    {
    	// no need to implemented
    }
    
    public void keyTyped(KeyEvent event)
    {
    	char key= event.getKeyChar();
    	if(_DEBUG_)
    	{
    		System.out.println("key typed: " + key);
    	}
    	// An empty table or an empty selection makes the key a no-op, so the parent is never asked
    	// to delete nothing.
    	if(key == '\u007f' // delete_sign
    			&& this.getRowCount() > 0
    			&& !this.getSelectionModel().isSelectionEmpty())
    	{
    		my_parent.delete_relations();
    	}
    }
 
	/**
	 * Set only in the constructor and never null after it.
	 */
	private JPanel_PersonSecurityAreasRelations my_parent;
}
