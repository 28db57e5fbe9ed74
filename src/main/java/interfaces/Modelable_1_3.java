package interfaces;

import exceptions.ModelException;

import java.util.ArrayList;

/**
 * Model with lock group members (see controll.Controll_1_5).
 */
public interface Modelable_1_3 extends Modelable_1_2
{
	/** IDs of the locks of the group */
	public ArrayList<Integer> get_list_of_locks_for_group(int group_id) throws ModelException;
	public boolean check_add_member_to_lockgroup_precondition(int lockgroup_id, int lock_id) throws ModelException;
}
