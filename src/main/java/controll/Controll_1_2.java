package controll;

import exceptions.ControlException;
import exceptions.ModelException;
import exceptions.SECCORityException;

import interfaces.Codeable;
import interfaces.Controllable_1_2;
import interfaces.Keyable;
import interfaces.LoadableMedium;
import interfaces.Modelable_1_2;
import interfaces.TG_Loadable;
import interfaces.Viewable;
import interfaces.container.LockDaysProfile_withDates;
import interfaces.container.Lock_toLoad;
import interfaces.container.LocksPermission;
import interfaces.container.SecurityAreasKindOfRights;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * <code>Controll_1_2</code> - is the "human interface" for the model (but not for view).
 * In it the methods are implemented, which are the only ways to get
 * informations from the model (or saved data) or to tell the statement to the model.
 * 
 * @see ControlException
 * 
 */
public class Controll_1_2 extends Controll_1_1 implements Controllable_1_2
{
public static final String	ID				= "$Id: Controll_1_2.java 281 2012-06-08 15:37:37Z devuser $";
public static final String	HEAD_URL		= "$HeadURL: file:///home/devuser/shared/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/controll/Controll_1_2.java $";
public static final String	REVISION		= "$Rev: 281 $";


protected Modelable_1_2 model_1_2;

public Controll_1_2(Modelable_1_2 m, Viewable v, String application_version, String application_revision)
{
  super(m, v, application_version, application_revision);
  this.model_1_2 = m;
}


/**
 * <code>insert_lock</code> inserts an new lock with the given informations.
 *
 * @param name The name of the lock.
 * @param amount_memory The amount of storage of events in the lock (is unit).
 * @param have_time_funktions The indication, if the lock has time functions.
 * @param auto_week_profile_id The ID of the automatic weekprofile or -1 if not exists.
 * @param auto_lockdays_profile_id The ID of the automatic yearprofile (that means lockdays) or -1 if not exists.
 * @param is_ema_kompatible The indication, if the lock is EMA-compatible.
 * @param is_multirow The indication if the lock is a multirow lock.
 *
 * @throws ModelException
 *
 * @see #update_lock_properties
 * @see interfaces.Modelable_1_2#insert_lock
 */
public void insert_lock(String name, int amount_memory, boolean have_time_funktions, int auto_week_profile_id, int auto_lockdays_profile_id, boolean is_ema_kompatible, boolean is_multirow) throws ModelException
{
  model_1_2.insert_lock(name, amount_memory, have_time_funktions, auto_week_profile_id, auto_lockdays_profile_id, is_ema_kompatible, is_multirow);
}


/**
 * <code>update_lock_properties</code> updates the characteristics of the lock with the given informations.
 *
 * @param lock_id The ID of the lock.
 * @param amount_memory The amount of storage of events in the lock (is unit).
 * @param EMA_kompatible The indication, if the lock is EMA-compatible.
 * @param have_time_funktions The indication, if the lock has time function.
 * @param auto_week_profile_id The ID of the automatic weekprofile or -1 if not given.
 * @param auto_lockdays_profile_id The ID of the automatic yearprofile (that means lockdays) or -1 if not given.
 * @param is_multirow The indication if the lock is a multirow lock.
 *
 * @throws ModelException
 *
 * @see #insert_lock
 * @see interfaces.Modelable_1_2#update_lock_properties
 */
@Override
public void update_lock_properties(int lock_id, Integer amount_memory, Boolean EMA_kompatible, Boolean have_time_funktions, Integer auto_week_profile_id, Integer auto_lockdays_profile_id, Boolean is_multirow) throws ModelException
{
  model_1_2.update_lock_properties(lock_id, amount_memory, EMA_kompatible, have_time_funktions, auto_week_profile_id, auto_lockdays_profile_id, is_multirow);
}

/**
 * <code>protocols_are_password_protected</code> tests, if protocols are password protected
 * and returns the corresponding boolean value.
 */
public boolean protocols_are_password_protected() throws ModelException
{
  byte[] answer = model_1_2.get_md_for_protocols_password();
  return (answer != null);
}

/**
 * <code>check_protocols_password</code> tests, if the parameter is correct protocol password and returns the corresponding boolean value.
 */
public boolean check_protocols_password(String password) throws SECCORityException
{
        try
        {
  MessageDigest md = MessageDigest.getInstance("SHA");
        byte[] digest1 = model_1_2.get_md_for_protocols_password();
        if (digest1 == null)
        {
          if (((password == null) ? true : (password.length() == 0)) == false)
            return false;
          else
            return true;
        }
        else
        if ((password != null) ? (password.length() > 0) : false)
        {
          byte[] digest2 = md.digest(password.getBytes("UTF-8"));
          for (int i = 0; i < digest1.length; i++)
            if (digest1[i] != digest2[i])
              return false;
          return true;
        }
        else
        {
          return false;
        }
        }catch(Exception ex)
        {
        if (_DEBUG_) ex.printStackTrace();
        throw new ControlException("problem_by_check_protocols_password", ex);
        }
}

/**
 * <code>set_protocols_password</code> writes the given new hashed protocols password into the model.
 */
public void set_protocols_password(String new_password) throws SECCORityException
{
        try
        {
        if ( (new_password == null) ? true : (new_password.length() == 0) )
          model_1_2.set_protocols_password_md(null);
        else
          model_1_2.set_protocols_password_md(MessageDigest.getInstance("SHA").digest(new_password.getBytes("UTF-8")));
        }catch(Exception e)
        {
        if (_DEBUG_) e.printStackTrace();
        throw new ControlException("problem_by_set_protocols_password", e);
        }
}



//-------------------------------------------------------------------
//
//                     MASTERKEY-SERVICE-METHODS
//
//-------------------------------------------------------------------

/**
 * Writes the load data of the given lock into the result rows beginning at <code>counter</code>
 * and returns the index of the next free row.
 * 
 * @see Controll_1_1#write_data_for_lock
 * @see #kindOfRightsToBitmaskForLoad
 */
@Override
protected int write_data_for_lock(Lock_toLoad lock_to_load, byte[][] result, int counter, byte[] addressbytes, byte[] daylocks_to_bytes, Hashtable weekprofiles, Hashtable yearprofiles) throws ModelException
{
  ArrayList wp_ids = new ArrayList();
  ArrayList yp_ids = new ArrayList();
  if (lock_to_load.has_timefunktions())
  {
    // the first block = protocol block with the lock address
    result[counter][0] = (byte) 16;
    result[counter][1] = (byte) (addressbytes[1] | 0x20);
    for (int j = 2; j < 17; j++)
      result[counter][j] = addressbytes[j];
    counter++;
    // the block with the day locks
    for (int j = 0; j < 17; j++)
      result[counter][j] = daylocks_to_bytes[j];
    counter++;
    wp_ids = lock_to_load.get_weekprofiles();
    if (lock_to_load.get_auto_week_profile_id() > 0)
    {
      //  weektime-block for the auto_week_profile
      result[counter][0] = (byte) 16;
      result[counter][1] = (byte) 0;
      result[counter][2] = (byte) 1;                                          // number of the autoweekprofileprotokollblock
      result[counter + 1][0] = result[counter][0];
      result[counter + 1][1] = result[counter][1];
      result[counter + 1][2] = result[counter][2];
      byte[] wptimes = (byte[]) weekprofiles.get(new Integer(lock_to_load.get_auto_week_profile_id()));
      for (int j = 0; j < 28; j++)
        result[counter + j / 14][j % 14 + 3] = wptimes[j];
      counter += 2;
    }
    for (int i = 0; i < wp_ids.size(); i++)          // ! this set here the weektime-blocks for all user weekprofiles !
    {
      result[counter][0] = (byte) 16;
      result[counter][1] = (byte) 0;
      result[counter][2] = (byte) (i + 2);                                    // number of the weekprofileprotokollblock
      result[counter + 1][0] = result[counter][0];
      result[counter + 1][1] = result[counter][1];
      result[counter + 1][2] = result[counter][2];
      byte[] wptimes = (byte[]) weekprofiles.get(wp_ids.get(i));
      for (int j = 0; j < 28; j++)
        result[counter + j / 14][j % 14 + 3] = wptimes[j];
      counter += 2;
    }
    yp_ids = new ArrayList(lock_to_load.get_yearprofiles());
    if (lock_to_load.get_auto_lockdays_profile_id() > 0)
    {
      byte[] yptimes = (byte[]) yearprofiles.get(new Integer(lock_to_load.get_auto_lockdays_profile_id()));
      if (yptimes != null)
      {
        for (int j = 0; j < yptimes.length/14; j++)
        {
          result[counter + j][0] = (byte) 16;
          result[counter + j][1] = (byte) 0;
          result[counter + j][2] = (byte) ((byte) 1 << 5);                            // number of the yearprofileprotokollblock
        }
        for (int j = 0; j < yptimes.length; j++)
          result[counter + j / 14][j % 14 + 3] = yptimes[j];
        counter += yptimes.length/14;
      }
    }
    for (int i = 0; i < yp_ids.size(); i++)          // ! this set here the yeartime-blocks for all user yearprofiles !
    {
      byte[] yptimes = (byte[]) yearprofiles.get(yp_ids.get(i));
      if (yptimes != null)
      {
        for (int j = 0; j < yptimes.length/14; j++)
        {
          result[counter + j][0] = (byte) 16;
          result[counter + j][1] = (byte) 0;
          result[counter + j][2] = (byte) ((byte) (i + 2) << 5);                      // number of the yearprofileprotokollblock
        }
        for (int j = 0; j < yptimes.length; j++)
          result[counter + j / 14][j % 14 + 3] = yptimes[j];
        counter += yptimes.length/14;
      }
      else
      {
        // if the yearprofil is without times (empty), it will change the id in the yp_id-list to null,
        // then in the cell 16 of the lockpermission 0 will set instead of (index of yearprofile in yp_ids)+2
        yp_ids.set(i, null);
      }
    }
  }
  for (int j = 0; j < 17; j++)
    result[counter][j] = addressbytes[j];
  counter++;
  // the writing of the LockPermissions
  ArrayList lockspermissions = model_1_2.get_permissions_for_lock(lock_to_load.get_ID());
  for (int j = 0; j < lockspermissions.size(); j++)
  {
    result[counter][0] = (byte) 2;
    LocksPermission lpermission = (LocksPermission) lockspermissions.get(j);
    LoadableMedium medium = lpermission.get_medium();
    // a medium that is key and code at once gets no medium data
    if (!(medium instanceof Keyable) || !(medium instanceof Codeable))
    {
    if (medium instanceof Keyable)
    {
      // medium is a key without code
      result[counter][1] = (byte) 0;
      if (lpermission.is_permanent())
        result[counter][2] = (byte) 0xc0;
      else
        result[counter][2] = (byte) 0x40;
      SecurityAreasKindOfRights sa_kind_of_rights = lpermission.get_sa_rights();
      if (sa_kind_of_rights.get() == 5)
        result[counter][2] |= kindOfRightsToBitmaskForLoad(sa_kind_of_rights);
      Keyable key = (Keyable) medium;
      byte[] temp = key.get_inner_number();       // inner number 3 bytes, random number 5 bytes, replay to random number 5 bytes
      result[counter][3] = temp[0];
      result[counter][4] = temp[1];
      result[counter][5] = temp[2];
      temp = key.get_random_number();
      result[counter][6] = temp[0];
      result[counter][7] = temp[1];
      result[counter][8] = temp[2];
      result[counter][9] = temp[3];
      result[counter][10] = temp[4];
      temp = key.get_replay_to_random_number();
      result[counter][11] = temp[0];
      result[counter][12] = temp[1];
      result[counter][13] = temp[2];
      result[counter][14] = temp[3];
      result[counter][15] = temp[4];
    }
    else
    {
      // medium is not a key, it is written as code (unused code digits are filled with 0xff)
      result[counter][1] = (byte) -128;
      SecurityAreasKindOfRights sa_kind_of_rights = lpermission.get_sa_rights();
      if (sa_kind_of_rights.get() == 4)
        result[counter][2] = kindOfRightsToBitmaskForLoad(sa_kind_of_rights);
      else
        result[counter][2] = 0;
      char[] code = ((Codeable) medium).get_code().toCharArray();
      for (int k = 0; k < code.length; k++)
        result[counter][k + 3] = get_hex_codevalue(code[k]);
      if (code.length < 6)
        result[counter][8] = (byte) 0xff;
      if (code.length < 5)
        result[counter][7] = (byte) 0xff;
      result[counter][9] = (byte) 255;
      result[counter][10] = (byte) 255;
      result[counter][11] = (byte) 255;
      result[counter][12] = (byte) 255;
      result[counter][13] = (byte) 255;
      result[counter][14] = (byte) 255;
      result[counter][15] = (byte) 255;
    }
    }
    if (lock_to_load.has_timefunktions())
    {
      int wp_nr = wp_ids.indexOf(new Integer(lpermission.get_weekprofile_id()));
      int yp_nr = yp_ids.indexOf(new Integer(lpermission.get_yearprofile_id()));
      result[counter][16] = (byte) ((byte) ((yp_nr >= 0)? yp_nr + 2: 0) << 5 | ((wp_nr >= 0)? wp_nr + 2: 0)); // week profile number (bits 0-4), yearprofile number (bits 5-7)
    }
    else
    {
      result[counter][16] = 0;
    }
    if (medium.is_deactivated())
    {
      result[counter][2] |= (byte) 0x20;
    }
    counter++;
  }
  return counter;
}


/**
 * Calculates the number of data rows needed for the locks and security areas to init and to load.
 * 
 * @see Controll_1_1#calculate_size
 */
@Override
protected int calculate_size(ArrayList locks_and_sas_to_init, ArrayList locks_and_sas_to_load_data)
{
  // one row per lock or security area to init
  int size = locks_and_sas_to_init.size();
  for (int k = 0; k < locks_and_sas_to_load_data.size(); k++)
  {
    TG_Loadable tgl = (TG_Loadable) locks_and_sas_to_load_data.get(k);
      // one address row and one row per bond
      size += 1 + tgl.get_amount_bonds();
      if (tgl instanceof Lock_toLoad)
      {
        Lock_toLoad lock = (Lock_toLoad) tgl;
        if (lock.has_timefunktions())  // only for locks with timefunktions
        {
          // protocol block, day locks block and 2 rows per weekprofile (including the autoweekprofile, if exists)
          size += 2 + (lock.get_amount_weekprofiles() + ((lock.get_auto_week_profile_id() > 0)? 1: 0))*2;
          ArrayList lock_yp_ids = lock.get_yearprofiles();
          if ((lock_yp_ids != null) && (lock_yp_ids.size() > 0))
          {
            for (int i = 0; i < lock_yp_ids.size(); i++)
            {
              // this block is required to find the size of the dates profiles
              for (int j = 0; j < year_profiles_with_dates.size(); j++)
              {
                LockDaysProfile_withDates profile = (LockDaysProfile_withDates) year_profiles_with_dates.get(j);
                profile.cut_dates_list_for_load();
                if (profile.get_id() == ((Integer)lock_yp_ids.get(i)).intValue())
                {
                  size += profile.have_dates() / 7;     // 7 dates per protocol block
                  if (profile.have_dates() % 7 > 0)     // a block which is not totally full still needs its row
                    size++;
                }
              }
            }
          }
          // now for the autoyearprofile
          if (lock.get_auto_lockdays_profile_id() > 0)
          {
            for (int j = 0; j < year_profiles_with_dates.size(); j++)
            {
              LockDaysProfile_withDates profile = (LockDaysProfile_withDates) year_profiles_with_dates.get(j);
              profile.cut_dates_list_for_load();
              if (profile.get_id() == lock.get_auto_lockdays_profile_id())
              {
                size += profile.have_dates() / 7;     // up to 7 dates per protocol block
                if (profile.have_dates() % 7 > 0)     // a block which is not totally full still needs its row
                  size++;
              }
            }
          }
        }
      }
  }
  return size;
}
}
