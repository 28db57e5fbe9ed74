package view.SwingView.LoadTransferDevice;

import java.util.Locale;
import java.util.ResourceBundle;

import view.SwingView.JPanel_SomethingAlreadySomewhat;

/**
 * JPanel_MemoryAlreadyFull
 *
 */
class JPanel_MemoryAlreadyFull extends JPanel_SomethingAlreadySomewhat
{ //~ Constructors //////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor.
   *
   * @param  locks_to_skip
   * @param  locks_to_add
   * @param  locale
   */
  public JPanel_MemoryAlreadyFull( Object[] locks_to_skip , Object[] locks_to_add, final Locale locale )
  { super(
      ResourceBundle.getBundle( "view/SwingView/LoadTransferDevice/LoadTransferDeviceWindow", locale ).getString( "locks_they_will_not_be_loaded" ), locks_to_skip,
      ResourceBundle.getBundle( "view/SwingView/LoadTransferDevice/LoadTransferDeviceWindow", locale ).getString( "locks_they_will_be_loaded" ), locks_to_add
    );
  }
}
