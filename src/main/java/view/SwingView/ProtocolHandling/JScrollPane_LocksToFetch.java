package view.SwingView.ProtocolHandling;

import javax.swing.JScrollPane;

/**
 * A scrollpane for {@link JTable_LocksToFetch}
 *
 */
class JScrollPane_LocksToFetch extends JScrollPane
{
}
