package interfaces;

/**
 * <code>TG_Loadable</code> - a lock or a security area that is initialised and loaded by the transfer device.
 */
public interface TG_Loadable
{
	public int get_ID();
	public String get_name();
	/** the address number, 2 bytes */
	public byte[] get_nummer();
	/** ID of the master key that programs it */
	public int get_prog_key_id();
	public int get_amount_bonds();
	public boolean is_initialized();
	public boolean datas_are_modified();
	public boolean datas_are_loaded();
}
