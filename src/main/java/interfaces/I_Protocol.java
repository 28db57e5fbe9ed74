package interfaces;

import java.util.ArrayList;

/**
 * <code>I_Protocol</code> - the protocol of a lock: a list of {@link I_Protocol_Entry}.
 */
public interface I_Protocol
{
	public int get_lock_id();
	public void add_entry(I_Protocol_Entry entry);
	public I_Protocol_Entry get_entry(int index);
	public ArrayList get_entrys();
	public void clear();
}
