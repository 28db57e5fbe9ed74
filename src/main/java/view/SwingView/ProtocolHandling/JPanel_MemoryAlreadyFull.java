package view.SwingView.ProtocolHandling;

import java.util.Locale;
import java.util.ResourceBundle;

import view.SwingView.JPanel_SomethingAlreadySomewhat;

/**
 * Lists the locks that will be skipped and the locks that will be added, when the memory for
 * locks is already full.
 */
class JPanel_MemoryAlreadyFull extends JPanel_SomethingAlreadySomewhat
{
	/**
	 * Creates a new JPanel_MemoryAlreadyFull
	 * @param locks_to_skip Object[]
	 * @param locks_to_add Object[]
	 * @param locale Locale
	 */
	public JPanel_MemoryAlreadyFull( Object[] locks_to_skip, Object[] locks_to_add, Locale locale )
	{
		super( ResourceBundle.getBundle( "view/SwingView/ProtocolHandling/FetchProtocolsWindow", locale ).getString( "message.locks_that_will_be_excluded.text" ),
		           locks_to_skip,
		           ResourceBundle.getBundle( "view/SwingView/ProtocolHandling/FetchProtocolsWindow", locale ).getString( "message.locks_that_will_be_included.text" ),
		           locks_to_add );
	}
}
