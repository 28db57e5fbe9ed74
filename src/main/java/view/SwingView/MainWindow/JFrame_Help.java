/*
 * Shows the bundled HTML user guide in a read-only editor pane inside its own frame and follows
 * hyperlinks within that pane. The constructor loads the resource bundle before initComponents,
 * because the button label comes from it. It then sets a 1000 x 700 size, centres the frame on its
 * parent within the screen and loads the page. Both the close button and the window's close box
 * lead to atClose, which hands closing over to the viewer. The bundle field is static and is
 * overwritten by every new frame.
 */
package view.SwingView.MainWindow;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

import view.SwingView.CloseableWindow;
import view.SwingView.WindowClosingAdapter;

/**
 * Hilfe-Frame.
 */
public class JFrame_Help
  extends JFrame
  implements CloseableWindow, ActionListener {
  /**
   * ID, Head-URL und Revision fuer die Versionsverwaltung.
   */
  public static final String
      ID = "$Id: JFrame_Help.java 192 2007-02-16 17:13:21Z jdoe $",
      HEAD_URL =
      "$HeadURL: file:///J:/SVN_Repository/AcmeRepo/trunk/NBP/SKM/src/de/acme/SKM/SKM/view/SwingView/MainWindow/JFrame_Help.java $",
      REVISION = "$Rev: 192 $";


    /**
     * Debug?
     */
    public static boolean _DEBUG_ = false;

    /**
     * Objekt, das die Hilfe anzeigt und beim Schliessen benachrichtigt wird.
     */
    private I_HelpViewer viewer;

    
    /**
     * ResourceBundle mit gezielter Sprachauswahl.
     */
    private static ResourceBundle rbt;

    
    /**
     * Konstruktor.
     *
     * @param parent Eltern-Frame
     * @param viewer  Objekt, das diese Instanz erzeugt hat und Hilfe anzeigen soll.
     * @param application_version_full Vollversionsbezeichnung.
     * @param locale Locale fuer ResourceBundle.
     */
    public JFrame_Help(Frame parent, I_HelpViewer viewer,
	    String application_version_full, Locale locale) {
	//Ressourcen laden (werden schon in initComponents() benoetigt):
	rbt = ResourceBundle.getBundle(
                "view/SwingView/MainWindow/JFrame_Help",
		locale);
	// Creates all widget fields; the listener registration below depends on them existing.
	initComponents();

	this.viewer = viewer;

	// Eventlistener fuer Schliessen-Knopf und Titelleiste setzen:
	JButton_Close.addActionListener(this);
	addWindowListener(new WindowClosingAdapter(this));

	// The full version text fills the placeholder of the localized title pattern.
	MessageFormat formatter = new MessageFormat("");
	formatter.setLocale(locale);
	Object[] messageArguments = {
	    application_version_full};
	formatter.applyPattern(rbt.getString("window.title"));
	setTitle(formatter.format(messageArguments));
	// Overrides the size that pack produced in initComponents, so the centring below uses 1000 x
	// 700.
	setSize(1000, 700);

	Dimension
            dim_Screen =
	    Toolkit.getDefaultToolkit().getScreenSize();
	Dimension
            dim_Frame = getSize();   // Groesse des Fensters in dim_Frame speichern
	int x, y;   // x- und y-Koordinate fuer das Fenster erzeugen
	// mittig auf Parent
	x = parent.getX() + parent.getWidth()
	  / 2 - dim_Frame.width / 2;
	if (x < 0) {  // links rausgekommen
	    x = 0;   // dann Fenster links anbuendigen
	} else if (x + dim_Frame.width > dim_Screen.width) // rechts rausgekommen
        {
	    x = dim_Screen.width - dim_Frame.width; // Fenster rechts anbuendigen
	}
	y = parent.getY() + parent.getHeight()
	  / 2 - dim_Frame.height / 2; // Fenster mittig setzen
	if (y < 0) {  // oben rausgekommen
	    y = 0;   // Rahmen an oberer Bildschirmkante ausrichten
	} else if (y + dim_Frame.height > dim_Screen.height) // unten rausgekommen
        {
	    y = dim_Screen.height - dim_Frame.height; // Rahmen an unterer Bildschirmkante ausrichten
	}

	setLocation(x, y);

	//Hilfetext anzeigen:
	URL url = null;
	try {
	    url = this.getClass().getResource(
		    "/resources/Benutzeranleitung/SECCOR_Key-Manager_0-3_1.html");
	} catch (Exception ex) {
	    ex.printStackTrace();
	    url = null;
	}
	// The error is shown, but loading still continues with a null URL; the resulting exception is
	// caught below and only printed.
	if (url == null) {
	    JOptionPane.showMessageDialog(
		this,
		rbt.getString("message.helpfile_not_found.text"),
		rbt.getString("error.title"),
		JOptionPane.ERROR_MESSAGE);
	}
	if (_DEBUG_) {
	    System.out.println(url);
	}

	try {
	    JEditorPane_HelpText.setPage(url);
	    JEditorPane_HelpText.setEditable(false);
	    JEditorPane_HelpText.addHyperlinkListener(createHyperLinkListener());
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
	jPanel1 = new JPanel();
	jScrollPane1 = new JScrollPane();
	JEditorPane_HelpText = new JEditorPane();
	JButton_Close = new JButton();

	getContentPane().setLayout(new GridBagLayout());

	// Closing the window does nothing by itself; only the listener registered in the constructor
	// reacts, through atClose.
	setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	jPanel1.setLayout(new GridBagLayout());

	jPanel1.setMinimumSize(new Dimension(320, 240));
	jPanel1.setPreferredSize(new Dimension(1024, 768));
	jScrollPane1.setViewportView(JEditorPane_HelpText);

	GridBagConstraints gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.weightx = 100.0;
	gridBagConstraints.weighty = 100.0;
	gridBagConstraints.insets = new Insets(4, 4, 4, 4);
	jPanel1.add(jScrollPane1, gridBagConstraints);

	JButton_Close.setText(rbt.getString("JButton_Close.text"));
	// Must be the same string that actionPerformed compares against; otherwise the button does
	// nothing.
	JButton_Close.setActionCommand("Schlie\u00dfen");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets(6, 0, 4, 0);
	jPanel1.add(JButton_Close, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.weightx = 100.0;
	gridBagConstraints.weighty = 100.0;
	getContentPane().add(jPanel1, gridBagConstraints);

	pack();
    }


    private HyperlinkListener createHyperLinkListener() {
	return new HyperlinkListener() {
		 public void hyperlinkUpdate(HyperlinkEvent e) {
		     if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			// Links that target a frame are passed to the HTML document, so only that frame
			// changes. Any other link replaces the whole page, and load errors are only printed.
			if (e instanceof HTMLFrameHyperlinkEvent) {
			    ((HTMLDocument) JEditorPane_HelpText.getDocument()).
			            processHTMLFrameHyperlinkEvent(
				    (HTMLFrameHyperlinkEvent) e);
			} else {
			    try {
				JEditorPane_HelpText.setPage(e.getURL());
			    } catch (IOException ioe) {
				ioe.printStackTrace();
			    }
			}
		    }
		}
	    };
    }


    public void atClose() {
	// The frame is not hidden or disposed here; the viewer's close_help decides what happens to
	// it.
	viewer.close_help();
    }


    public void actionPerformed(ActionEvent event) {
	String cmd = event.getActionCommand();
	if (cmd.equals("Schlie\u00dfen")) {
	    atClose();
	}
    }


    private JButton JButton_Close;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    protected JEditorPane JEditorPane_HelpText;

}
