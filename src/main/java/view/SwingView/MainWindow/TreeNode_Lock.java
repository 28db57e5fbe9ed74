package view.SwingView.MainWindow;

import interfaces.container.Lock;

import java.io.Serializable;

import javax.swing.tree.DefaultMutableTreeNode;

public class TreeNode_Lock extends DefaultMutableTreeNode
implements Serializable, TreeNode_Lockable {

	/* this class represents a Lock. The shown count is the count
	 * of free places on the lock, that is, memory minus bonds.<br>
	 * Furthermore the toString()- method is overridden 
	 * to deliver a fine string for display.
	 */

	public static final String ID = "$Id: TreeNode_Lock.java 235 2007-12-07 14:18:04Z asmith $";
	public static final String HEAD_URL =
		"$HeadURL: file:///mnt/samba/fileserver.example/jdoe/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/acmecorp/SKM/SKM/view/SwingView/MainWindow/TreeNode_Lock.java $";
	public static final String REVISION = "$Rev: 235 $";
	
	// ===============================================
	// format-template strings for the toString-methode
	// ===============================================
	private static final String VDS_FORMAT =
	"<html>&nbsp;%s&nbsp;" +
	"<span style=\"background-color:blue; color:white;\">&nbsp;VdS&nbsp;" +
	"</span><span style=\"background-color:white; color:#A0A0A0;\">&nbsp;&lt;%d&gt;" +
	"</span></html>";
	
	private static final String NORMAL_FORMAT =
	"<html>&nbsp;%s&nbsp;" +
	"<span style=\"background-color:white; color:#A0A0A0;\">&lt;%d&gt;" +
	"</span></html>";
	
	/* the used lock
	 */
	private Lock lock;
	
	/* true for vds-locks
	 */
	private boolean vds;
	
	/*
	 * constructor proxy constructor with default bool argument
	 */
	public TreeNode_Lock(Lock l) {
		this.lock = new Lock(l);
		this.vds  = false; // default value
	}

	public TreeNode_Lock(Lock l, boolean vds) {
		this.lock = new Lock(l);
		this.vds  = vds;
	}
	
	public Lock getLock() {
		return new Lock(this.lock);
	}
	
	/*
	 * if vds is true this string will contain a vds-tag
	 */
	@Override
	public String toString() {
		int free_space =
			this.lock.get_amount_memory()-this.lock.get_amount_bonds();
		
		return this.vds
			? String.format(VDS_FORMAT, lock.get_name(), free_space)
			: String.format(NORMAL_FORMAT, lock.get_name(), free_space);
	}	
}
