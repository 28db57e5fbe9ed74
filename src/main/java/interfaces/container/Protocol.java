package interfaces.container;

import interfaces.I_Protocol;
import interfaces.I_Protocol_Entry;

import java.util.ArrayList;

/**
 * <code>Protocol</code> - the protocol read from a lock: its entries in the order read.
 */
public class Protocol implements I_Protocol
{
	private int lock_id;
	private ArrayList entrys = new ArrayList();

	public Protocol(int lock_id)
	{
		this.lock_id = lock_id;
	}

	public int get_lock_id() { return lock_id; }

	public void add_entry(I_Protocol_Entry entry) { entrys.add(entry); }

	public I_Protocol_Entry get_entry(int index) { return (I_Protocol_Entry) entrys.get(index); }

	/** @return the list of entries itself */
	public ArrayList get_entrys() { return entrys; }

	public void clear() { entrys.clear(); }
}
