/*
 * Swing action that carries only its display name; performing it does nothing.
 */
package view.SwingView.MainWindow;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MyAction extends AbstractAction {
  public MyAction(String s) {
    super(s);
  }

  public void actionPerformed(ActionEvent e) {
        
  }
}
