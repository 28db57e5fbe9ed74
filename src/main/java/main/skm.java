package main;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.UIManager;

/**
 * This is the main class of the skm project
 * 
 */
public class skm
{
    public static final String ID="$Id: skm.java 288 2013-07-30 13:03:07Z devuser $";
    public static final String HEAD_URL = "$HeadURL: file:///mnt/datadisk/home2/devuser/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/seccor/SKM/SKM/main/skm.java $";
    public static final String REVISION = "$Rev: 288 $";

	public static final String VERSION="4.1";
	public static final String APPLICATION_REVISION="292";
    
	public static void main(String[] args) 
	{
		final boolean _DEBUG_ = false;
		
		if(_DEBUG_ && args!=null)
		{
			for (int i = 0; i < args.length; i++)
			{
				System.out.println(args[i]);
			}///#for get command line arguments
		}//#_DEBUG_
		
		try 
		{
			//print to console all installed look&feels
			System.out.println("********* look & feel *******************");
			UIManager.LookAndFeelInfo [] laf = UIManager.getInstalledLookAndFeels();
			for (int i = 0; i < laf.length; i++) {
				System.out.println(laf[i]);
			}

			//print the current look&feel
			System.out.println("********* look & feel *******************");
			System.out.println(UIManager.getLookAndFeel().getClass().getName());
			System.out.println("********* look & feel *******************");

		} catch (Exception e) {
			e.printStackTrace();
		}

		
		Properties props = new Properties();
		FileInputStream fis;
		FileOutputStream fos;
		
		//read properties file
		try
		{
			// If the file is missing or unreadable, props stays empty and every lookup falls back
			// to its default.
			fis = new FileInputStream("SKM.properties");
			props.load(fis);
		} catch (FileNotFoundException ex)
		{
			ex.printStackTrace();
		} catch (IOException ex)
  		{
			ex.printStackTrace();
		}// #try read properties
		
		//this is a array for all allowed languages
		final String[] allowed_languugaes = {"DE", "EN", "ES", "FR", "NL"};
		
		/*
		 * read property 'language'
		 * 
		 * the default is the system language
		 * if the property is not set
		 */
		String language = props.getProperty("language", System.getProperty("user.language", "de")).toUpperCase();
		// The language was upper-cased above, so a value of "en" still matches "EN".
		boolean good_language = false;
		for (int i = 0; i < allowed_languugaes.length; i++)
		{
			//check if read language in the array of allowed languages?
			if(language.equals(allowed_languugaes[i]))
			{
				good_language = true;
				break;
			}//# check for allowed language
		}//############### for all allowed languages
		
		
		//if the language read is not in the allowed language array 
		if(!good_language)
		{
			//set language to default
			language = "DE";
			props.setProperty("language", language);
			
			//save the new default language property setting in a file
			try
			{
				// Only an unknown language causes the file to be rewritten. It is rewritten with
				// all properties that were loaded, plus the corrected language.
				fos = new FileOutputStream("SKM.properties");
				props.store(fos, "");
			} catch (FileNotFoundException ex)
			{
				ex.printStackTrace();
			} catch (IOException ex)
  			{
				ex.printStackTrace();
			}
		}//#if not good_language
		
		//set it locale
		Locale locale = new Locale(language, language);
		
		System.out.println("in SKM.java: "+ locale);

		// set default locale and give the system process this locale
		Locale.setDefault(locale);
		// Locale lower-cases the language part, so "EN" gives language "en" and country "EN".
		System.setProperty("user.language", locale.getLanguage());
		System.setProperty("user.country", locale.getCountry());

		System.out.println("in SKM.java: "+ locale);

		
		//Show the SKM Splashscreen
		JDialog splash = new SplashUp(locale);
		Dimension dim_Screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dim_Frame  = splash.getSize();
		// This centres the dialog. For example, a 1920x1080 screen and a 400x300 dialog give
		// position (760, 390).
		splash.setLocation((dim_Screen.width/2)-(dim_Frame.width/2), (dim_Screen.height/2)-(dim_Frame.height/2));
		splash.setVisible(true);

		
		try
		{
			//add the needed JAR files to the class path
			init_classloader(System.getProperty("user.dir") + //
					";lib/hsqldb.jar" + //
					";lib/jfreereport-0.8.7-6/jfreereport-0.8.7-6.jar" + //
					";lib/jfreereport-0.8.7-6/jfreereport-output-pageable-pdf-0.8.7-6.jar" + //
					";lib/jfreereport-0.8.7-6/lib/jcommon-xml-1.0.5.jar" + //
					";bin/de/seccor/SKM/lib/interfaces.jar" + //
					";bin/de/seccor/SKM/lib/model_with_HSQLDB.jar"+
					";bin/de/seccor/SKM/lib/model_with_HSQLDB_1_1.jar"+
					";bin/de/seccor/SKM/lib/model_with_HSQLDB_1_2.jar"+
					";bin/de/seccor/SKM/lib/model_with_HSQLDB_1_3.jar"+
					";bin/de/seccor/SKM/lib/model_with_HSQLDB_1_4.jar"+
					";bin/de/seccor/SKM/lib/model_with_HSQLDB_1_5.jar"+
					";bin/de/seccor/SKM/lib/model_with_HSQLDB_1_6.jar"+
					";bin/de/seccor/SKM/lib/model_with_HSQLDB_1_7.jar"+
					";bin/de/seccor/SKM/lib/model_with_HSQLDB_1_8.jar"+
					";bin/de/seccor/SKM/lib/AbstractModel.jar" + //
					";bin/de/seccor/SKM/lib/AbstractView.jar" + //
					";bin/de/seccor/SKM/lib/AbstractControl.jar" + //
					";bin/de/seccor/SKM/lib/exceptions.jar" + //
					";bin/de/seccor/SKM/lib/rs232.jar"
			, ";");
			//dinamic loading of the used Classes
			//dinamic load of the version _1_8 of the Model
			Class model_class = Class.forName("model_with_HSQLDB_1_8.HSQLDB_Local_Model_1_8");
			// These lookups must come after init_classloader, because the classes live in the JARs
			// added there.
			Object model = model_class.newInstance();
			
			//dinamic load of the View class
			Class view_class = Class.forName("view.SwingView.SwingView");
			Object view = view_class.newInstance();
			
			
			Class control_class = Class.forName("controll.Controll_1_8");
			// The parameter types must match the constructor exactly. A mismatch throws
			// NoSuchMethodException, which the catch below handles by closing the splash.
			Constructor control_constructor = control_class.getConstructor(new Class[]{Class.forName("interfaces.Modelable_1_8"), Class.forName("interfaces.Viewable"),String.class, String.class});
			Object control = control_constructor.newInstance(new Object[]{model, view, VERSION, APPLICATION_REVISION});
			
			//attach Control to Model and View
			Method attachControl = model_class.getMethod("attachControll", new Class[]{Class.forName("interfaces.Controllable")});
			// Model and view are attached before start so the control begins with both sides
			// wired.
			attachControl.invoke(model, new Object[] { control });
			attachControl = view_class.getMethod("attachControll", new Class[]{Class.forName("interfaces.Controllable")});
			attachControl.invoke(view, new Object[] { control });

			//start Control
			Method start = control_class.getMethod("start");
			start.invoke(control);

			// close Splash dialog after the Control has been started
			splash.setVisible(false);
			splash.dispose();
		} catch (Exception e) 
		{
			// Any startup failure ends main here with only a stack trace. The splash is still
			// closed so it does not stay on screen.
			e.printStackTrace();
			// close Splash dialog if the start failed
			splash.setVisible(false);
			splash.dispose();
		}
	}//#main
    
	
	/**
	 * adds the given paths to the system URLClassLoader
	 * and to the "java.class.path" property
	 * 
	 * @param classpathToAdd
	 *            classpath to add to system URLClassLoader
	 * @param sep
	 *            separator between the paths in classpathToAdd
	 * 
	 */
	private static void init_classloader(String classpathToAdd, String sep)throws Exception 
	{
		if (!(ClassLoader.getSystemClassLoader() instanceof URLClassLoader)) return; // ab Java 9: der Build-Klassenpfad haelt alle JARs
		Class[] parameters = new Class[] { URL.class };
		URLClassLoader sysloader = (URLClassLoader) ClassLoader.getSystemClassLoader();
		Class sysclass = URLClassLoader.class;
		// addURL is protected in URLClassLoader, so reflection and setAccessible are the only way
		// to append JARs to the system loader from here.
		Method method = sysclass.getDeclaredMethod("addURL", parameters);
		method.setAccessible(true);
		StringTokenizer st = new StringTokenizer(classpathToAdd, sep);
		// The tokenizer has already split on the caller's separator, so this variable is reused
		// for the platform path separator, ";" on Windows and ":" on Unix.
		sep = System.getProperty("path.separator");
		while (st.hasMoreTokens())
		{
			String path_to_add = st.nextToken();
			// Only the property is extended here. Class loading depends on the addURL call that
			// follows.
			System.setProperty("java.class.path", System.getProperty("java.class.path") + sep +  path_to_add);
			method.invoke(sysloader, new File(path_to_add).toURL());
		}
	}
}
