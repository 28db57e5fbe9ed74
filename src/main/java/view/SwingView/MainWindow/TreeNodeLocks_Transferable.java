package view.SwingView.MainWindow;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * This class is for implementing the transferable-
 * interface. That is, the TreeNode_Lockables can be transferred
 * for moves etc.
 * 
 *
 */
public class TreeNodeLocks_Transferable implements Transferable{

	public static final String ID = "$Id: TreeNodeLocks_Transferable.java 178 2006-10-31 17:27:36Z jdoe $";
	public static final String HEAD_URL =
		"$HeadURL: file:///J:/SVN_Repository/Acmecorp/trunk/NBP/SKM/src/de/acmecorp/SKM/SKM/view/SwingView/MainWindow/TreeNodeLocks_Transferable.java $";
	public static final String REVISION = "$Rev: 178 $";

	/**
	 * The mixed lockable elements nodes that should be transferred
	 */
	private TreeNode_Lockable[] my_locks_and_lockgroups;
	
	private static final int LOCK		= 0,
							 LOCKGROUP	= 1,
							 LOCKABLE	= 2;
	/**
	 * The lockable elements nodes that can be transferred for this
	 * DataFlavors.
	 */
	private final DataFlavor[] supported_data_flavors;

	/**
	 * Constructor for creating a Transferable with nodes that implement
	 * the interface TreeNode_Lockable.<br>
	 * A local java-object-reference is created. Thus, the transfer
	 * can only occur in the same java-application.
	 * 
	 * @param locks_and_lockgroups	The Array of locks_and_lockgroups that's transferred
	 * @throws ClassNotFoundException
	 */
	public TreeNodeLocks_Transferable(TreeNode_Lockable[] locks_and_lockgroups)
	throws ClassNotFoundException {
		assert locks_and_lockgroups != null;
		this.my_locks_and_lockgroups = locks_and_lockgroups;
					
		boolean have_locks = false;
		boolean have_lockgroups = false;
		int i;
		for (i = 0; i < locks_and_lockgroups.length; i++) {
			if (locks_and_lockgroups[i] instanceof TreeNode_Lock)
				have_locks = true;
			else if (locks_and_lockgroups[i] instanceof TreeNode_LockGroup)
				have_lockgroups = true;
		}
		this.supported_data_flavors =
			(have_locks || have_lockgroups) ? new DataFlavor[3] : null;
		
		if (supported_data_flavors == null)
			return;
		// a missing kind of node gets a placeholder flavor, so the indices stay fixed
		DataFlavor f;
		f = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType +
					";class=\"" + (have_locks ? TreeNode_Lock[].class : EmptyNode.class).getName() + "\"");
		this.supported_data_flavors[LOCK] = f;
		f = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + 
			";class=\"" + (have_lockgroups ? TreeNode_LockGroup[].class : EmptyNode.class).getName() + "\"");
		this.supported_data_flavors[LOCKGROUP] = f;
		f = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + 
				";class=\"" + TreeNode_Lockable[].class.getName() + "\"");
		this.supported_data_flavors[LOCKABLE] = f;
	}

	/* (non-Javadoc)
	 * @see java.awt.datatransfer.Transferable#getTransferData(java.awt.datatransfer.DataFlavor)
	 */
	public Object getTransferData(DataFlavor flavor)
	throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor))
			throw new UnsupportedFlavorException(flavor);
		if (flavor.equals(this.supported_data_flavors[LOCKABLE])) {
			return this.my_locks_and_lockgroups; 
		}
		int have_locks = 0;
		int have_lockgroups = 0;
		// evaluate count of lockable elements that shall be transferred
		for (int i = 0; i < this.my_locks_and_lockgroups.length; i++) {
			if (my_locks_and_lockgroups[i] instanceof TreeNode_Lock)
				have_locks++;
			else if (my_locks_and_lockgroups[i] instanceof TreeNode_LockGroup)
				have_lockgroups++;
		}
		// evaluate which flavor is wanted
		if (flavor.equals(this.supported_data_flavors[LOCK])) {
			TreeNode_Lock[] locks = new TreeNode_Lock[have_locks];
			int j = 0;
			for (int i = 0; i < this.my_locks_and_lockgroups.length; i++) {
				if (my_locks_and_lockgroups[i] instanceof TreeNode_Lock) {
					locks[j] = (TreeNode_Lock)this.my_locks_and_lockgroups[i];
					j++;
				}
			}
			return locks;
		} else if (flavor.equals(this.supported_data_flavors[LOCKGROUP])) {
			TreeNode_LockGroup[] lockgroups = new TreeNode_LockGroup[have_lockgroups];
			int j = 0;
			for (int i = 0; i < this.my_locks_and_lockgroups.length; i++) {
				if (my_locks_and_lockgroups[i] instanceof TreeNode_LockGroup) {
					lockgroups[j] = (TreeNode_LockGroup)this.my_locks_and_lockgroups[i];
					j++;
				}
			}
			return lockgroups;
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see java.awt.datatransfer.Transferable#getTransferDataFlavors()
	 */
	public DataFlavor[] getTransferDataFlavors() {
		return this.supported_data_flavors;
	}

	/* (non-Javadoc)
	 * @see java.awt.datatransfer.Transferable#isDataFlavorSupported(java.awt.datatransfer.DataFlavor)
	 */
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		for (int i = 0; i < this.supported_data_flavors.length; i++) {
			if (this.supported_data_flavors[i].equals(flavor))
				return true;
		}
		return false;
	}
}
