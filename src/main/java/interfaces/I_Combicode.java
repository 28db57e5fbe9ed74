package interfaces;

/**
 * <code>I_Combicode</code> - a combicode: a code together with the data of a key.
 */
public interface I_Combicode extends Codeable, Keyable, LoadableMedium
{
	public String get_key_name();
}
