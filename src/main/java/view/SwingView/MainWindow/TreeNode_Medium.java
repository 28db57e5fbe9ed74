package view.SwingView.MainWindow;

import interfaces.Mediable;
import interfaces.MediumTypable;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.tree.DefaultMutableTreeNode;

public class TreeNode_Medium extends DefaultMutableTreeNode {
	
	/**
	 * A TreeNode that specifies a Medium.
	 */
	
	// IDs and meta information
	public static final String ID = "$Id: TreeNode_Medium.java 235 2007-12-07 14:18:04Z asmith $";
	public static final String HEAD_URL =
		"$HeadURL: file:///mnt/samba/fileserver.example/jdoe/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/acmecorp/SKM/SKM/view/SwingView/MainWindow/TreeNode_Medium.java $";
	public static final String REVISION = "$Rev: 235 $";
	
	/**
	 * The medium that is represented
	 */
	private Mediable medium;
	/**
	 * true if the medium is deactivated
	 */
	private boolean deactivated;
	
	/* used for a better performance with determing
	 * the text of a medium-type
	 */
	private static String LANGUAGE;
	private static String DEACTIVATED;
	
	public TreeNode_Medium(Mediable m, boolean deactivated, Locale lang) {
		super();
		this.medium = (Mediable)m.clone();
		this.deactivated = deactivated;
		if (LANGUAGE == null || LANGUAGE.compareTo(lang.getLanguage()) != 0 ) {
			LANGUAGE = lang.getLanguage();
			DEACTIVATED =
				ResourceBundle.getBundle("view/SwingView/MainWindow/TreeNode_Medium", lang)
				  .getString("deactivated");
		}
	}
	
	public Mediable getMedium() {
		return this.medium;
	}
	@Override
	public String toString() {
		String ret_str = "<html>";
		MediumTypable medium_type = this.medium.get_type();
		// types 2, 4 and 5 show type and name, all others only the type in red
		switch (medium_type.get()) {
			case 1: {
				ret_str += "<font color=\"#FF0000\">&lt;" +
						medium_type.toLocalizedString(LANGUAGE) +
						"&gt;</font>";
				break;
			}
			case 2: {
				ret_str += medium_type.toLocalizedString(LANGUAGE) + ": " + 
					this.medium.get_name();
				break;
			}
			case 4: {
				ret_str += medium_type.toLocalizedString(LANGUAGE) + ": " + 
					this.medium.get_name();
				break;
			}
			case 5: {
				ret_str += medium_type.toLocalizedString(LANGUAGE) + ": " + 
				this.medium.get_name();
				break;
			}
			default: {
				ret_str += "<font color=\"#FF0000\">&lt;" +
						medium_type.toLocalizedString(LANGUAGE) +
						"&gt;</font>";
				break;
			}
		}
		if (deactivated) 
			ret_str += " <font color=\"#FF0000\">&lt;" + 
				 DEACTIVATED + "&gt;</font>";
		ret_str += "</html>";
		return ret_str;
	}
}
