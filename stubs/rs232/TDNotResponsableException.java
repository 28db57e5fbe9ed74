// Stand-in for the transfer device (TD): no TD or online converter answers here, see TD_Handler.
package rs232;

/**
 * Der Transferdevice (bzw. Online-Konverter) antwortet nicht: im Stand-in fehlt die Antwortdatei des Ports.
 */
public class TDNotResponsableException extends Exception {

	public TDNotResponsableException(String message) {
		super(message);
	}
}
