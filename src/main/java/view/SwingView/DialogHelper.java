package view.SwingView;

import java.awt.Component;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class DialogHelper {

	/**
	 * API Hilfe fuer JOptionPane.
	 * @param parent        the parent component of the dialog
	 * @param msg           the object to display
	 * @param title         the title of the dialog
	 * @param dialogOptions an int designating the options available on the dialog:
	 *                          YES, NO, CANCEL
	 */
	public static int ShowConfirmDialog(Component   parent,
	                                    Object      msg,
	                                    String      title,
	                                    int         dialogOptions) {
		Locale
		loc = JOptionPane.getDefaultLocale();

		ResourceBundle
		bundle = ResourceBundle.getBundle("view/SwingView/JOptionPane",
		                                  loc);

		
		UIManager.put("OptionPane.yesButtonText",    
                  bundle.getString("OK_Button.text"));        	

		UIManager.put("OptionPane.noButtonText",    
                  bundle.getString("No_Button.text"));        	

		UIManager.put("OptionPane.cancelButtonText",    
                  bundle.getString("Cancel_Button.text"));        	

		return JOptionPane.showConfirmDialog(parent, msg, title, dialogOptions);
	}
	
}
