/*
 * Connects callers to the version 1.5 model for the permissions between personables and lockables,
 * and decides whether a person can use a security area. Most public methods pass their arguments
 * straight to model_1_5. get_personable_security_areas_relations loads a person's security area
 * relations and marks each one usable or not through relation_is_usable. Each relation_is_usable
 * overload ends in _relation_is_usable, which first checks the person's medium and then checks the
 * area's locks. Only single personables (type 1) are accepted; other types raise
 * ControlException_1_5.
 */
package controll;

import exceptions.ModelException;
import exceptions.SECCORityException;

import interfaces.Controllable_1_5;
import interfaces.I_Lock;
import interfaces.I_Personable_Lockable_Permission;
import interfaces.Lockable;
import interfaces.Modelable_1_5;
import interfaces.Viewable;
import interfaces.container.AccessCode;
import interfaces.container.AccessMedium;
import interfaces.container.Code;
import interfaces.container.LockableIndex;
import interfaces.container.LockableType;
import interfaces.container.Lockable_Personable_Permission;
import interfaces.container.Medium;
import interfaces.container.MediumType;
import interfaces.container.PersonSecurityArea_Relation;
import interfaces.container.PersonableIndex;
import interfaces.container.PersonableType;
import interfaces.container.Personable_Lockable_Permission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * <code>Controll_1_5</code> - is the "human interface" for the model (but not for view).
 * 
 * @see controll.Controll_1_4
 * 
 */
public class Controll_1_5 extends Controll_1_4 implements Controllable_1_5
{
public static final String	ID				= "$Id: Controll_1_5.java 283 2013-01-16 16:35:33Z devuser $";
public static final String	HEAD_URL		= "$HeadURL: file:///home/devuser/shared/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/controll/Controll_1_5.java $";
public static final String	REVISION		= "$Rev: 283 $";

/**
 * Holds the same model object that the constructor passes to super, typed as Modelable_1_5 so that
 * the 1.5 model calls are reachable.
 */
protected Modelable_1_5 model_1_5;

public Controll_1_5(Modelable_1_5 m, Viewable v, String application_version, String application_revision)
{
  super(m, v, application_version, application_revision);
  this.model_1_5 = m;
}


/**
 * @see interfaces.Modelable_1_5#get_personable_lockables_permissions
 */
public ArrayList<I_Personable_Lockable_Permission> get_personable_lockables_permissions(PersonableIndex personable_index) throws ModelException
{
return model_1_5.get_personable_lockables_permissions(personable_index);
}

/**
 * @see interfaces.Modelable_1_5#insert_personable_lockable_permission
 */
public void insert_personable_lockable_permission(PersonableIndex personable_index, I_Personable_Lockable_Permission personable_lockable_permission) throws ModelException
{
model_1_5.insert_personable_lockable_permission(personable_index, personable_lockable_permission);
}

/**
 * @see interfaces.Modelable_1_5#update_personable_lockable_permission
 */
public void update_personable_lockable_permission(PersonableType pt, I_Personable_Lockable_Permission personable_lockable_permission) throws ModelException
{
model_1_5.update_personable_lockable_permission(pt, personable_lockable_permission);
}

/**
 * @see interfaces.Modelable_1_5#delete_personable_lockable_permission
 */
public void delete_personable_lockable_permission(PersonableType pt, I_Personable_Lockable_Permission personable_lockable_permission) throws ModelException
{
model_1_5.delete_personable_lockable_permission(pt, personable_lockable_permission);
}


/**
 * @see interfaces.Modelable_1_5#get_lockable_personables_permissions
 */
public ArrayList<Lockable_Personable_Permission> get_lockable_personables_permissions(LockableIndex lockable_index) throws ModelException
{
return model_1_5.get_lockable_personables_permissions(lockable_index);
}

/**
 * Returns the lock (type 1) or the lockgroup (type 2) of the given index, otherwise null.
 */
public Lockable get_lockable(LockableIndex lockable_index) throws ModelException
{
 // Type 1 is read as a lock and type 2 as a lockgroup; any other type gives null without calling
 // the model.
 if (lockable_index.get_type().get_type() == 1)
   return model_1_5.get_lock(lockable_index.get_ID());
 else
 if (lockable_index.get_type().get_type() == 2)
   return model_1_5.get_lockgroup(lockable_index.get_ID());
 else
   return null;
}


/**
 * <STRONG>Attention:</STRONG> In this version is only calculation for single personables possible.
 */
@Override
public ArrayList get_personable_security_areas_relations(PersonableIndex index, ArrayList personable_permissions) throws SECCORityException
{
  // Each check wraps its reason in a plain Exception inside ControlException_1_5, so a caller gets
  // the shared message key and the reason as the cause.
  if (index == null)
    throw new ControlException_1_5(ControlException_1_5.PROBLEM_BY_GET_PERSONABLE_SECURITY_AREAS_RELATIONS, new Exception("index must be != null"));
  if (index.get_type().get_type() != 1)
    throw new ControlException_1_5(ControlException_1_5.PROBLEM_BY_GET_PERSONABLE_SECURITY_AREAS_RELATIONS, new Exception("personable type must be SINGLE. Becose is now only for SINGLE implemented."));
  if (personable_permissions == null)
    throw new ControlException_1_5(ControlException_1_5.PROBLEM_BY_GET_PERSONABLE_SECURITY_AREAS_RELATIONS, new Exception("person_permissions must be != null"));

  // The returned list is changed in place and returned, so the caller gets the same relation
  // objects, now flagged usable or not.
  ArrayList relations = model_1_5.get_person_security_areas_relations(index.get_ID());
  PersonableType type = PersonableType.getInstance((byte) 1);
  for (int i = 0; i < relations.size(); i++)
  {
    PersonSecurityArea_Relation r = (PersonSecurityArea_Relation) relations.get(i);
    // Calls the overridable PersonableIndex overload of relation_is_usable, not
    // _relation_is_usable directly. The new index matches the argument, because its type was
    // already checked to be 1.
    r.set_as_usable(relation_is_usable(new PersonableIndex(index.get_ID(), type), personable_permissions, r.get_security_areas_id() ));
  }
  return relations;
}

/**
 * @see interfaces.Controllable_1_4#relation_is_usable <br>
 * <STRONG>Attention:</STRONG> In this version is only calculation for single personables possible.
 */
@Override
public boolean relation_is_usable(int person_id, int security_area_id) throws SECCORityException
{
  // Loads the permissions from the model, because this overload receives none.
  PersonableIndex personable_index = new PersonableIndex(person_id, PersonableType.getInstance((byte) 1));
  return _relation_is_usable(personable_index, get_personable_lockables_permissions(personable_index), security_area_id);
}

/**
 * @see interfaces.Controllable_1_4#relation_is_usable <br>
 * <STRONG>Attention:</STRONG> In this version is only calculation for single personables possible.
 */
@Override
public boolean relation_is_usable(int person_id, ArrayList person_permissions, int security_area_id) throws SECCORityException
{
  // This is the only overload that rejects a null list with an exception. The PersonableIndex
  // overload passes null on to _relation_is_usable.
  if (person_permissions == null)
    throw new ControlException_1_5(ControlException_1_1.PROBLEM_BY_RELATION_IS_USABLE, new Exception("person_permissions must be != null"));
  return _relation_is_usable(new PersonableIndex(person_id, PersonableType.getInstance((byte) 1)), person_permissions, security_area_id);
}

/**
 * @see interfaces.Controllable_1_5#relation_is_usable
 */
@Override
public boolean relation_is_usable(PersonableIndex index, ArrayList personable_permissions, int security_area_id) throws SECCORityException
{
  // Does no checks of its own; _relation_is_usable validates the type and the area id.
  return _relation_is_usable(index, personable_permissions, security_area_id);
}
 

/**
 * Checks if the personable can use the security area: it needs a card or a 6 digit code,
 * and the security area must have EL/ELT or a lock for which the personable has a permission.
 *
 * @see #relation_is_usable(int, int)
 * @see #relation_is_usable(int, ArrayList, int)
 */
protected boolean _relation_is_usable(PersonableIndex index, ArrayList<I_Personable_Lockable_Permission> personable_permissions, int security_area_id) throws SECCORityException
{
  assert (index != null);
  assert (personable_permissions != null);
  if (index.get_type().get_type() != 1)
    throw new ControlException_1_5(ControlException_1_1.PROBLEM_BY_RELATION_IS_USABLE, new Exception("personable type must be SINGLE. Becose is now only for SINGLE implemented."));
  if (security_area_id < 1)
    throw new ControlException_1_5(ControlException_1_1.PROBLEM_BY_RELATION_IS_USABLE, new Exception("security_area_id must be > 0"));

  // The person's medium is turned into an AccessMedium, or into an AccessCode for codes, so the
  // type and code length can be tested below.
  Medium m = get_persons_medium(index.get_ID());
  AccessMedium medium;
  // With no medium, a type 1 medium is used. Type 1 passes neither test below, so the result is
  // false.
  if (m == null)
    medium = new AccessMedium(0, "", new MediumType((byte) 1), "", null, null);
  else
  if (m.get_type().get() == 4)
  {
    // Codes (type 4) need their digits, which come from get_code. For example, a code "1234" has
    // length 4 and fails, while "123456" passes.
    Code c = (Code) get_code(m.get_id());
    medium = new AccessCode(m.get_id(), m.get_name(), c.get_code(), c.isVisible(), "", null, null);
  }
  else
  {
    medium = new AccessMedium(m.get_id(), m.get_name(), m.get_type(), "", null, null);
  }

  // A medium qualifies only when it is type 2 or a 6-digit code. This test runs before any
  // permission lookup.
  boolean AE_medium = false;
  if ( ((AccessMedium)medium).get_type().get() == 2 )
  {
    AE_medium = true;
  }
  else
  if ( ((AccessMedium)medium).get_type().get() == 4 )
  {
    if ( ((AccessCode)medium).get_code().length() == 6 )
      AE_medium = true;
  }

  if ( !AE_medium )
  {
    return false;
  }

  // Once the medium qualifies, EL/ELT in the area is enough. The permissions are not read in that
  // case.
  if (security_area_have_EL_ELT(security_area_id) == true)
  {
    return true;
  }
  else
  {
    // Reached with null only when assertions are disabled; the permissions are then loaded from
    // the model.
    if (personable_permissions == null)
    {
      personable_permissions = get_personable_lockables_permissions(index);
    }

    // Stays empty when no group permission exists, so the group search below finds nothing.
    ArrayList<Integer> group_locks = new ArrayList<Integer>();
    for (int i = 0; i < personable_permissions.size(); i++)
    {
      I_Personable_Lockable_Permission p = personable_permissions.get(i);
      if (p.get_lockable_type().get_type() == 2)
      {
        // for the permission for the groups need prove, which locks are in this group, because permissions for it are not exists
        group_locks = get_list_of_locks_for_group(p.get_lockable_id());
        // Only the first permission for a lockgroup is expanded into its member locks; later group
        // permissions are not read.
        break;
      }
    }
    // Both lists must be sorted before binarySearch, which gives undefined results on unsorted
    // input. The sort reorders the caller's permission list in place.
    Collections.sort(group_locks);
    Collections.sort(personable_permissions, Personable_Lockable_Permission.get_lockableIndex_Comparator());

    ArrayList<I_Lock> security_areas_locks = get_locks_for_security_area(security_area_id);
    // The same comparator must be used for the search as for the sort above, or the search may
    // miss existing entries.
    Comparator comp = Personable_Lockable_Permission.get_lockableIndex_Comparator();
    for (int i = 0; i < security_areas_locks.size(); i++)
    {
      int id = security_areas_locks.get(i).get_ID();
      LockableIndex li = new LockableIndex(id, LockableType.getInstance((byte) 1));
      // Matches a direct permission for this area lock, searched as a type 1 LockableIndex.
      if (Collections.binarySearch(personable_permissions, li, comp) >= 0)
      {
        return true;
      }
      // Matches when the lock belongs to the expanded group.
      if (Collections.binarySearch(group_locks, Integer.valueOf(id)) >= 0)
      {
        return true;
      }
    }
  }
  // Reached when no lock of the area matches a direct or group permission.
  return false;
}


/**
 * @see interfaces.Modelable_1_3#get_list_of_locks_for_group
 */
public ArrayList<Integer> get_list_of_locks_for_group(int group_id) throws ModelException
{
  // Returns the ids of the locks in the group, as the model reports them.
  return model_1_5.get_list_of_locks_for_group(group_id);
}

/**
 * @see interfaces.Modelable_1_5#get_groups_where_the_lock_is_member
 */
public ArrayList<Integer> get_groups_where_the_lock_is_member(int lock_id) throws ModelException
{
  return model_1_5.get_groups_where_the_lock_is_member(lock_id);
}

/**
 * @see interfaces.Modelable_1_3#check_add_member_to_lockgroup_precondition
 */
public boolean check_add_member_to_lockgroup_precondition(int lockgroup_id, int lock_id) throws ModelException
{
  return model_1_5.check_add_member_to_lockgroup_precondition(lockgroup_id, lock_id);
}


/**
 * Declares no ModelException and returns the model's list as given, with no copy made here.
 */
public ArrayList<String> get_locks_to_reload_with_data()
{
  return model_1_5.get_locks_to_reload_with_data();
}


}
