/*
 * Turns a drop of lock and lock-group tree nodes onto a component into one permissions request.
 * Swing first asks canImport, which accepts only when the offered flavors include the JVM-local
 * object flavor for an array of TreeNode_Lockable. importData repeats that check, then takes
 * whichever TreeNode_Lock and TreeNode_LockGroup arrays the transferable offers. It unwraps them
 * into Lock and LockGroup objects and hands both to the I_PersonPermissionsHandler given at
 * construction.
 */
package view.SwingView.MainWindow;

import interfaces.container.Lock;
import interfaces.container.LockGroup;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Handles Drag&amp;Drop to make permissions for Persons for chosen Locks or for
 * LockGroups. Choose <i>before</i> start of Drag&amp;Drop
 * 
 * @version $Rev: 235 $
 */
public class PersonRelations_TransferHandler extends TransferHandler
{
    public static final String ID = "$Id: PersonRelations_TransferHandler.java 235 2007-12-07 14:18:04Z devuser2 $";
    public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/fileserver.example/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/example/SKM/SKM/view/SwingView/MainWindow/PersonRelations_TransferHandler.java $";
    public static final String REVISION = "$Rev: 235 $";
    
    /**
     * Receives every successful drop; it is set only in the constructor.
     */
    private I_PersonPermissionsHandler handler;
    
    /**
     * Creates a Handler for Importing Drag&Drop for different Purposes
     */
    public PersonRelations_TransferHandler(I_PersonPermissionsHandler handler)
    {
        super();
        // This is checked only when assertions are enabled; otherwise a null handler fails later
        // inside importData, where the exception is caught and printed and the drop is rejected.
        assert handler != null;
        this.handler = handler;
    }
    
    public boolean importData(JComponent component, Transferable transferable)
    {
        // preconditions
    	if (! this.canImport(component,transferable.getTransferDataFlavors())) return false;
        
        // implementation
        try
        {
            // Locks collect in a list so duplicates can be removed. Lock groups stay null unless a
            // group array is offered, so the handler may receive null groups and an empty lock
            // array.
            ArrayList<Lock> locks_arr=new ArrayList<Lock>();
            LockGroup[] lockgroups_arr = null;
            
            TreeNode_Lock[] lock;
            TreeNode_LockGroup[] lockgroup;
            
            // locks
            DataFlavor df_lock = new DataFlavor("application/x-java-jvm-local-objectref;class=\""+TreeNode_Lock[].class.getName()+"\"");
            // The flavor names the array class as a JVM-local object reference, so only drags
            // started inside this JVM match it.
            if (transferable.isDataFlavorSupported(df_lock))
            {
                lock = (TreeNode_Lock[]) transferable.getTransferData(df_lock);
                for (int i=0;i<lock.length;i++) locks_arr.add(lock[i].getLock());
                // Sort and remove doubles
                Collections.sort(locks_arr,Lock.get_lockID_comparator());
                // Walking backwards after sorting by ID removes adjacent equal IDs without
                // shifting unvisited indices; e.g. IDs 3,1,3 sort to 1,3,3, and at i=2 the second
                // 3 is dropped, leaving 1,3.
                for (int i=locks_arr.size()-1;i>0;i--)
                    if (locks_arr.get(i).get_ID() == locks_arr.get(i-1).get_ID()) locks_arr.remove(i);
            }
            
            // lockgroups
            df_lock = new DataFlavor("application/x-java-jvm-local-objectref;class=\""+TreeNode_LockGroup[].class.getName()+"\"");
            if (transferable.isDataFlavorSupported(df_lock))
            {
                lockgroup = (TreeNode_LockGroup[]) transferable.getTransferData(df_lock);
                // Unlike the locks, lock groups are neither sorted nor de-duplicated.
                lockgroups_arr = new LockGroup[lockgroup.length];
                for (int i=0;i<lockgroup.length;i++) lockgroups_arr[i] = lockgroup[i].getLockGroup(); 
            }

            // make handler handle the drop
            handler.make_permissions(component, lockgroups_arr, locks_arr.toArray(new Lock[locks_arr.size()]));
            
            // Any exception above, including one thrown by the handler, is printed and reported as
            // a rejected drop by the final return false.
            return true;
        }
        catch(UnsupportedFlavorException ufe)
        {
            ufe.printStackTrace();
        }
        catch(IOException ioe)
        {
            ioe.printStackTrace();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }
    

    /**
     * Accepts only if one of the offered flavors equals the local-object flavor for a
     * TreeNode_Lockable array; a null flavor array is rejected.
     */
    public boolean canImport(JComponent c, DataFlavor[] flavors)
    {
        if(flavors == null) return false;
        
        // If the class name cannot be resolved, the flavor from the no-arg constructor is the one
        // compared below.
        DataFlavor df_lock = new DataFlavor();
        
        try
        {
            df_lock = new DataFlavor("application/x-java-jvm-local-objectref;class=\""+TreeNode_Lockable[].class.getName()+"\"");
        }
        catch(ClassNotFoundException cnfe)
        {
            cnfe.printStackTrace();
        }
        
        for (int i=0;i<flavors.length;i++)
            if (df_lock.equals(flavors[i])) return true;
        
        return false;
    }
}
