package view.SwingView.LoadTransferDevice;

import javax.swing.JScrollPane;

/**
 * JScrollPane_TG_LoadablesToInit
 */
class JScrollPane_TG_LoadablesToInit extends JScrollPane
{ //~ Constructors //////////////////////////////////////////////////////////////////////////////
  // This class exists only to disjoin TransferHandler-Classes
}
