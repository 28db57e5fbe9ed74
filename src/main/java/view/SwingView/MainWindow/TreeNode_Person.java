/*
 * Tree node for one person: it keeps a clone of the person and gets a single child node showing
 * the person's medium and whether that medium is deactivated.
 */
package view.SwingView.MainWindow;

import interfaces.I_Person;
import interfaces.container.Person;

import java.util.Locale;

import javax.swing.tree.DefaultMutableTreeNode;

public class TreeNode_Person extends DefaultMutableTreeNode {
	
	private I_Person person;
	
	public static final String ID = "$Id: TreeNode_Person.java 283 2013-01-16 16:35:33Z jdoe $";
	public static final String HEAD_URL =
		"$HeadURL: file:///home/jdoe/shared/T4-2/jdoe/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/acmecorp/SKM/SKM/view/SwingView/MainWindow/TreeNode_Person.java $";
	public static final String REVISION = "$Rev: 283 $";
	
	public TreeNode_Person(I_Person p, Locale locale) {
		this.person = (I_Person)p.clone();
		// The child is built from p, the argument, not from the clone stored above.
		TreeNode_Medium medi = new TreeNode_Medium
			(p.get_medium(), p.medium_is_deactivated(), locale);
		this.add(medi);
	}
	public I_Person getPerson() {
		return new Person(person);
	}
	@Override
	public String toString() {
		// For example, name "Smith" and vorname "Ann" give the label "Smith, Ann".
		return person.get_name() + ", " + person.get_vorname();
	}
}
