package view.SwingView.LoadTransferDevice;

import javax.swing.JScrollPane;

/**
 * JScrollPane_LoadDataIntoTG_Loadables
 */
class JScrollPane_LoadDataIntoTG_Loadables extends JScrollPane
{ //~ Constructors //////////////////////////////////////////////////////////////////////////////
  // This class exists only to disjoin TransferHandler-Classes
}
