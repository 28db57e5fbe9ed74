// Stand-in for the transfer device (TD) and the online converter on a serial port: the device's memory
// is a file per port in the folder of the setting "td_folder" (see JavaxSerialPortAdapter). Data sent is
// written to "<port>", one record a line in hex; what the device gives back is read from "<port>.answer".
package rs232;

import exceptions.NullException;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TD_Handler implements Runnable {

	// Status der laufenden Uebertragung, vom Controller (synchronized) und den Fortschrittsdialogen abgefragt
	public static volatile Boolean key_is_readed = Boolean.FALSE;
	public static volatile Boolean data_is_sended = Boolean.FALSE;
	public static volatile Boolean data_is_recived = Boolean.FALSE;
	public static volatile Integer moved_data_counter = Integer.valueOf(0);

	private static final int READ_KEY = 0, SEND = 1, RECEIVE = 2;

	private final String port;
	private final JavaxSerialPortAdapter adapter;
	private int job;
	private byte[][] data_to_send;
	private ArrayList data_recived;
	private byte[] readed_key;
	private volatile boolean canceled = false;
	private volatile Exception exit_status = new NullException();

	public TD_Handler(String port, JavaxSerialPortAdapter adapter, Locale l) {
		this.port = port;
		this.adapter = adapter;
	}

	public void read_key() {
		start(READ_KEY);
	}

	public byte[] get_readed_key() {
		return readed_key;
	}

	public void send_data_to_TD(byte[][] data) {
		data_to_send = data;
		start(SEND);
	}

	public void send_data_to_online_converter(byte[][] data) {
		send_data_to_TD(data);
	}

	/**
	 * Liest die Datensaetze (byte[]) aus der Antwortdatei des Ports in die uebergebene Liste.
	 */
	public void get_data_from_TD(ArrayList data) {
		data_recived = data;
		start(RECEIVE);
	}

	public void get_data_from_online_converter(ArrayList data) {
		get_data_from_TD(data);
	}

	public void cancel_communikation() {
		canceled = true;
	}

	/**
	 * NullException, solange kein Fehler auftrat; TDNotResponsableException, wenn die Antwortdatei fehlt.
	 */
	public Exception get_exit_status() {
		return exit_status;
	}

	private void start(int job) {
		this.job = job;
		key_is_readed = Boolean.FALSE;
		data_is_sended = Boolean.FALSE;
		data_is_recived = Boolean.FALSE;
		moved_data_counter = Integer.valueOf(0);
		new Thread(this, "TD_Handler " + port).start();
	}

	public void run() {
		try {
			if (job == SEND) {
				StringBuilder sb = new StringBuilder();
				int bytes = 0;
				for (byte[] record : data_to_send) {
					bytes += record.length;
					for (int i = 0; i < record.length; i++)
						sb.append(i > 0 ? " " : "").append(String.format("%02X", record[i] & 0xFF));
					sb.append(System.lineSeparator());
				}
				Files.write(adapter.get_port_file(port).toPath(), sb.toString().getBytes("US-ASCII"));
				if (canceled)
					return;
				moved_data_counter = Integer.valueOf(bytes);
				data_is_sended = Boolean.TRUE;
				return;
			}
			File answer = adapter.get_answer_file(port);
			if (!answer.isFile()) {
				exit_status = new TDNotResponsableException(
					"The transfer device on port " + port + " does not answer (no file " + answer + ").");
				return;
			}
			List<byte[]> records = new ArrayList<byte[]>();
			for (String line : Files.readAllLines(answer.toPath())) {
				String hex = line.replaceAll("\\s", "");
				if (hex.isEmpty())
					continue;
				byte[] record = new byte[hex.length() / 2];
				for (int i = 0; i < record.length; i++)
					record[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
				records.add(record);
			}
			if (canceled)
				return;
			if (job == READ_KEY) {
				if (records.isEmpty()) {
					exit_status = new TDNotResponsableException(
						"The transfer device on port " + port + " has read no key (" + answer + " is empty).");
					return;
				}
				readed_key = records.get(0);
				key_is_readed = Boolean.TRUE;
			} else {
				int bytes = 0;
				for (byte[] record : records) {
					data_recived.add(record);
					bytes += record.length;
				}
				moved_data_counter = Integer.valueOf(bytes);
				data_is_recived = Boolean.TRUE;
			}
		} catch (Exception e) {
			exit_status = e;
		}
	}
}
