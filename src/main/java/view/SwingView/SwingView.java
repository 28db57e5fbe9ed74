/*
 * Implements AbstractView_2 with Swing. setLocale pushes one locale into the option pane,
 * UIManager and file chooser defaults. open_main_window builds MainWindow_2 around the controller
 * inherited as my_controll, gives it a fixed size, centers it and shows it.
 * open_mandant_load_window opens a file-open chooser owned by that window.
 */
package view.SwingView;

import AbstractView.AbstractView_2;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import view.SwingView.MainWindow.MainWindow_2;

/**
 * Swing view class.
 */

public class SwingView extends AbstractView_2
{
    public static final String ID = "$Id: SwingView.java 271 2011-10-28 19:18:20Z developer $";
    public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/T4-2/developer/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/example/SKM/SKM/view/SwingView/SwingView.java $";
    public static final String REVISION = "$Rev: 271 $";

    /** Debug flag */
    public static boolean _DEBUG_ = false;

    /** Sets locale for the application
     * @param l Locale
     */
    public void setLocale(Locale l)
    {
        // Components created afterward take these defaults, so this should run before
        // open_main_window.
        JOptionPane.setDefaultLocale(l);
        UIManager.getDefaults().setDefaultLocale(l);
        UIManager.getLookAndFeelDefaults().setDefaultLocale(l);
        JFileChooser.setDefaultLocale(l);
    }

    /** Opens main window */
    public void open_main_window()
    {
        try
        {
            // With debugging on, prints the system look-and-feel class and every system property
            // as name=value pairs.
            if( _DEBUG_ )
            {
                System.out.println( UIManager.getSystemLookAndFeelClassName() );
                Properties sysprops = System.getProperties();
                Enumeration propnames = sysprops.propertyNames();
                while( propnames.hasMoreElements() )
                {
                    String propname = (String)propnames.nextElement();
                    System.out.println( propname + "=" + System.getProperty( propname ));
                }
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        // The frame is kept in m_wnd so later dialogs can use it as their owner.
        m_wnd = new MainWindow_2(my_controll);
        m_wnd.setSize(1024, 768);
        Dimension dim_Screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dim_Frame = m_wnd.getSize();
        // Centers the frame: on a 1920x1080 screen it is placed at (960-512, 540-384) = (448,
        // 156); a screen smaller than the frame gives negative coordinates.
        m_wnd.setLocation( (dim_Screen.width/2) - (dim_Frame.width/2), (dim_Screen.height/2) - (dim_Frame.height/2) );
        m_wnd.setVisible( true );
    }

    /** Opens a file chooser for loading a mandant
     * @param mandants_names_list Names of mandants
     */
    public void open_mandant_load_window( String mandants_names_list[] )
    {
        JFileChooser jfc_wnd = new JFileChooser();
        // This blocks until the chooser closes and ignores the result; if open_main_window has not
        // run, m_wnd is null and the chooser has no owner window.
        jfc_wnd.showOpenDialog(m_wnd);
    }

    private MainWindow_2 m_wnd;

}
