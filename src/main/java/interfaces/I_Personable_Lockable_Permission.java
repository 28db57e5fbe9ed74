package interfaces;

import interfaces.container.LockableIndex;
import interfaces.container.LockableType;

/**
 * <code>I_Personable_Lockable_Permission</code> - a permission of a personable for a lockable
 * with week profile, lock-days profile and the permanent mark.
 */
public interface I_Personable_Lockable_Permission extends Cloneable
{
	/** ID of the permission, -1 if it is not yet saved */
	public int get_id();
	/** index of the lockable */
	public LockableIndex get_index();
	public int get_lockable_id();
	public LockableType get_lockable_type();
	public String get_lockable_name();
	public boolean get_lockable_vds();
	public boolean have_timeFunctions();
	public boolean is_EMA_compatible();
	public int get_week_profile_id();
	public void set_weekprofile_id(int week_profile_id);
	public int get_lockdays_profile_id();
	public void set_lockdays_profile_id(int lockdays_profile_id);
	/** true if the medium of the personable allows permanent opening */
	public boolean is_permanentable();
	public boolean is_permanennt();
	public void set_permanent(boolean permanent);
	public Object clone();
}
