package view.SwingView.Alarm;

/**
 * Here have to be defined the methods, which have to be implemented by the
 * class which implement the SecurityAreasHandler Interface
 */
public interface SecurityAreasHandler
   {
	public final static String ID = "$Id: SecurityAreasHandler.java 178 2006-10-31 17:27:36Z devuser $";
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ExampleCorp/trunk/NBP/SKM/src/de/examplecorp/SKM/SKM/view/SwingView/Alarm/SecurityAreasHandler.java $";
	public static final String REVISION = "$Rev: 178 $";

	/**
	 *  Diese Methode benennt einen Amtsbereich
	 */
	public boolean rename_security_area(int security_area_id /** ID des zu benennenden Amtsbereichs */,
                                            String new_name);

        /**
         * Diese Methode veraendert den Amtsbereichsbezogen Wert des Partners
         */
        public boolean set_have_el_elt(int security_area_id /** ID des zu andernden Amtsbereichs */, boolean have_el_elt);
	
   }
