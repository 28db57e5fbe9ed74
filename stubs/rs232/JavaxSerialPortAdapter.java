// Stand-in for the transfer device (TD): the serial ports are files in a folder, see TD_Handler.
package rs232;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 * Ports des simulierten Transferdevice: jede Datei im Ordner der Einstellung "td_folder"
 * (SKM.properties, Vorgabe "TD" im Arbeitsverzeichnis) ist ein Port, "<port>.answer" seine Antwortdatei.
 */
public class JavaxSerialPortAdapter {

	static final String ANSWER_SUFFIX = ".answer";

	private final File folder;

	public JavaxSerialPortAdapter(Locale l) {
		Properties props = new Properties();
		try (FileInputStream fis = new FileInputStream("SKM.properties")) {
			props.load(fis);
		} catch (IOException e) {
			// ohne SKM.properties gilt die Vorgabe
		}
		folder = new File(props.getProperty("td_folder", "TD"));
	}

	/**
	 * Liefert die Portnamen (Dateien im Ordner, ohne Antwortdateien); ein leerer Ordner erhaelt den Port "COM1".
	 */
	public Vector get_port_list() {
		Vector<String> ports = new Vector<String>();
		folder.mkdirs();
		File[] files = folder.listFiles();
		if (files != null)
			for (File f : files)
				if (f.isFile() && !f.getName().endsWith(ANSWER_SUFFIX))
					ports.add(f.getName());
		if (ports.isEmpty()) {
			try {
				new File(folder, "COM1").createNewFile();
				ports.add("COM1");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Collections.sort(ports);
		return ports;
	}

	File get_port_file(String port) {
		return new File(folder, port);
	}

	File get_answer_file(String port) {
		return new File(folder, port + ANSWER_SUFFIX);
	}
}
