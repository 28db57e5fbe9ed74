package interfaces;

import java.util.Locale;

/**
 * <code>Viewable</code> - the view as the controller sees it.
 */
public interface Viewable
{
	public void attachControll(Controllable c);
	public void setLocale(Locale l);
	public void open_main_window();
	public void open_mandant_load_window(String mandants_names_list[]);
}
