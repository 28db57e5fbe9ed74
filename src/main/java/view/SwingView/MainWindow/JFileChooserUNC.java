package view.SwingView.MainWindow;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Hilfsklasse JFileChooser, die UNC-Dokumente verarbeiten kann.
 */
public class JFileChooserUNC
  extends JFileChooser {
  /**
   * ID, Head-URL und Revision fuer die Versionsverwaltung.
   */
  public static final String
      ID = "$Id: JFileChooserUNC.java 233 2007-11-23 18:37:59Z rroe $",
      HEAD_URL =
      "$HeadURL: file:///mnt/samba/fileserver.example/jdoe/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/acme/SKM/SKM/view/SwingView/MainWindow/JFileChooserUNC.java $",
      REVISION = "$Rev: 233 $";


    /**
     * Debug?
     */
    public static boolean _DEBUG_ = false;

    
    /**
     * ResourceBundle mit gezielter Sprachauswahl.
     */
    private static ResourceBundle rbt;

    
    /**
     * Konstruktor.
     * @param locale Locale fuer ResourceBundle.
     */
    public JFileChooserUNC(Locale locale) {
	super();
	rbt = ResourceBundle.getBundle(
                "view/SwingView/MainWindow/JFileChooserUNC",
		locale);
    }

    
    /**
     * Konstruktor
     * @param s Startverzeichnis
     * @param locale Locale fuer ResourceBundle.
     */
    public JFileChooserUNC(String s, Locale locale) {
	super(s);
	rbt = ResourceBundle.getBundle(
                "view/SwingView/MainWindow/JFileChooserUNC",
		locale);
    }

    
    /**
     * Ueberschriebene getSelectedFile()-Methode, die UNCs verarbeiten kann (!!!
     * nur Windows XP bzw. Windows 2000.)
     * @return gewaehlte Datei, ggf. auf den UNC-Pfad umgeleitet, oder null bei Fehler
     */
    public File getSelectedFile() {
	File selected_file = super.getSelectedFile();   //superclass aufrufen

	if (selected_file != null) {
	    if ((selected_file.getParentFile() != null)  //Oberverzeichnis vorhanden?
		&& ("Folder".equals(this.getFileSystemView().
		                    getSystemTypeDescription(selected_file.
		    getParentFile()))))  //Oberverzeichnis ist Verzeichnis?
	    {
		String OS_name =
                        System.getProperty("os.name");   //OS-Version auslesen
                File target =
                        new File(selected_file.getParent(),
			"target.lnk");   //Verknuepfungsdatei target.lnk bestimmen
		if ((OS_name.equals(
		    "Windows XP"))
		    ||
		    ((OS_name.equals(
		        "Windows 2000"))
		    && (target.exists())))  //Windows XP oder Windows 2000 mit vorhandener target.lnk?
		{
		    byte[] buf = new byte[2049];   //ausgelesener Dateinhalt
		    int i = 0;   //Zaehlvariable buf
		    int
                        len = 0;   //Laenge gelesener Dateizeichen pro Schleifendurchlauf
		    boolean
                        redirektion_ok =
			false;   //Kennzeichen, ob Redirektion gelungen ist

		    try {
                        FileInputStream in = new FileInputStream(target);   //target.lnk zum Lesen oeffnen

			do {
			    len = in.read(buf, 0, 1);   //Einzelnes Zeichen (Byte-weise) auslesen
			    if (_DEBUG_) {
				System.out.println(
				    Integer.toHexString(((buf[0] < 0) ? (buf[0]
					+ 256) : (int) buf[0])));   //Gelesenes Zeichen hexadezimal ausgeben
			    }
			    if ((len == 1) && (buf[0] == -61)) {   //Zeichen C3?
				len = in.read(buf, 0, 1);   //Naechstes Zeichen einlesen
				if ((len == 1)
				    && (buf[0] == 0x01)) {   //Zeichen 01?
                                    len = in.read(buf, 0, 1);   //Naechstes Zeichen einlesen
                                    if ((len == 1)
					&& (buf[0] == -59)) {   //Zeichen C5?
					len = in.read(buf, 0, 1);   //Naechstes Zeichen einlesen
					if ((len == 1)
					    && (buf[0] == 0x5c)) {   // "\"
					    len = in.read(buf, 0, 1);   //Naechstes Zeichen einlesen
					    if ((len == 1)
						&& (buf[0] == 0x5c)) {   // "\"
						buf[0] =
                                                        0x5c;
						buf[1] =
                                                        0x5c;
						i = 1;
						do   //Weitere Informationen auslesen
						{
						    i++;   //Index eins weitersetzen
						    len =
                                                        in.read(buf, i,
						        1);   //Naechstes Byte auslesen
						} while ((i < buf.length
						    - 1)
						    && (len > 0)
						    && (buf[i] != 0x00));
						redirektion_ok =
                                                        true;   //Redirektion gelungen
					    }
					}
				    }
				}

			    }
			} while ((len > 0)
			    && (!redirektion_ok));   //Bis 1.)kein Eingang mehr oder 2.)Redirektion gefunden.
		    } catch (Exception ex) {
			JOptionPane.showMessageDialog(
			    this,
			    ex.toString(),
			    "Exception", JOptionPane.ERROR_MESSAGE);   //Fehlerausgabe
		    }
		    if ((redirektion_ok)
                        && (buf[i] == 0x00)   //Pfad mit Nullbyte abgeschlossen?
                        && (len > 0))   //Fehlerfrei?
                    {
			char[] cbuf = new char[i];   //Hilfsarray mit Zeichenstrom der Laenge des gelesenen Namens
			for (int j = 0; j < cbuf.length; j++) {
			    cbuf[j] =
                                    (char) (buf[j]);   //Einlesen der gelesenen Bytes ins Hilfsarray
			}
			selected_file =
                                new File(
				String.copyValueOf(cbuf, 0,
			    i)
				,
				selected_file.getName());   //Konstruiere eine File-Instanz aus passendem Verzeichnispfad mit Dateinamen
		    } else {
			selected_file = null;
			JOptionPane.showMessageDialog(
			    this,
			    rbt.getString("mesage.text"),
			    rbt.getString("error.title"),
			    JOptionPane.ERROR_MESSAGE);
		    }
		}
	    }
	}

	return selected_file;
    }


}
