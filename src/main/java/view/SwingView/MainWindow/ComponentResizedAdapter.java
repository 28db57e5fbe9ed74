/*
 * Resize listener for checking layouts. When the static _DEBUG_ flag is set, it prints the given
 * name together with the component's maximum, preferred, minimum and current size on every resize;
 * otherwise it does nothing.
 */
package view.SwingView.MainWindow;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ComponentResizedAdapter extends ComponentAdapter 
{
	public static boolean _DEBUG_ = false;
	
	private String component_name;
	
	public ComponentResizedAdapter(String component_name)
	{
		this.component_name = component_name;
	}
	
	public void componentResized(ComponentEvent ce)
	{
		if (_DEBUG_)
			System.out.println(component_name + " : " + ce.getComponent().getMaximumSize() + " " + ce.getComponent().getPreferredSize() + " " + ce.getComponent().getMinimumSize() + " " + ce.getComponent().getSize());
	}
}
