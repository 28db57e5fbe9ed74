package AbstractView;

import interfaces.Controllable;
import interfaces.Viewable;

/**
 * <code>AbstractView_2</code> - base of the views: holds the controller.
 */
public abstract class AbstractView_2 implements Viewable
{
	protected Controllable my_controll;

	public void attachControll(Controllable c)
	{
		my_controll = c;
	}
}
