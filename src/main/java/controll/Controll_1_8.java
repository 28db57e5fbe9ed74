/*
 * Extends the 1.7 controller with lock-permission lookups for a person index and two key queries.
 * It also routes the lock insert and lock additional-info calls through a Modelable_1_8 reference.
 * The constructor passes the model up the chain, so model_1_7 and model_1_8 end up referring to
 * the same object. Every method simply delegates to model_1_8 and returns its result or lets its
 * ModelException through.
 */
package controll;

import exceptions.ModelException;

import interfaces.Controllable_1_8;
import interfaces.I_LockAdditionalInfo;
import interfaces.I_Personable_Lockable_Permission;
import interfaces.Modelable_1_8;
import interfaces.Viewable;
import interfaces.container.PersonableIndex;

import java.util.ArrayList;

public class Controll_1_8 extends Controll_1_7 implements Controllable_1_8 {

   public static final String ID="$Id: Controll_1_8.java 283 2013-08-01 13:45:13Z devtwo $";
   public static final String HEAD_URL =  "$HeadURL: file:///home/devtwo/shared/T4-2/devtwo/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/controll/Controll_1_8.java $";
   public static final String REVISION = "$Rev: 288 $";

   //-----------------------------------------------------------------------

   protected Modelable_1_8 model_1_8;
   
   //-----------------------------------------------------------------------

   /**
    * Erzeugt ein Controll_1_8 Objekt
    *
    * @param m Model
    * @param v Oberflaeche
    * @param application_version Applikationsversion
    * @param application_revision Applikationsrevision
    */
   public Controll_1_8(Modelable_1_8 m, Viewable v, String application_version, String application_revision) {
      super(m, v, application_version, application_revision);
      // The superclass constructor has already stored m in model_1_7, so both fields hold the same
      // instance, seen through different interface types.
      model_1_8 = m;
   }


   //-----------------------------------------------------------------------
   //-----------------------------------------------------------------------

   @Override
   public void insert_lock(String name, int amount_memory, boolean have_time_funktions, int auto_week_profile_id, int auto_lockdays_profile_id, boolean is_ema_kompatible, boolean multirow, I_LockAdditionalInfo info) throws ModelException {
	  // Because model_1_8 and model_1_7 are the same object, this override reaches the same model
	  // instance as the inherited version, now through the 1.8 interface.
	  model_1_8.insert_lock(name, amount_memory, have_time_funktions, auto_week_profile_id, auto_lockdays_profile_id, is_ema_kompatible, multirow, info);
   }

   //-----------------------------------------------------------------------

   @Override
   public I_LockAdditionalInfo get_locks_addinfo(int lock_id) throws ModelException {
      return model_1_8.get_locks_addinfo(lock_id);
   }


   @Override
   public void set_locks_addinfo(I_LockAdditionalInfo info) throws ModelException {
      model_1_8.set_locks_addinfo(info);
   }

   //-----------------------------------------------------------------------
   @Override
   public ArrayList<I_Personable_Lockable_Permission> get_personable_lockables_permissions(PersonableIndex i) throws ModelException {
	      // The list of permissions for the given person index is returned exactly as the model
	      // builds it.
	      return model_1_8.get_personable_lockables_permissions(i);
	   }
   
   //-----------------------------------------------------------------------
   
   @Override
   public byte[] get_internal_number_for_key_name(String name) throws ModelException{
	   // The byte array comes straight from the model, and the controller neither copies nor
	   // checks it.
	   return model_1_8.get_internal_number_for_key_name(name);
   }

   //-----------------------------------------------------------------------
   
   @Override
   public String key_has_combicode_and_is_assigned(byte[] key_id) throws ModelException{
	   // The key id bytes are passed through, and the model's String answer is returned unchanged.
	   return model_1_8.key_has_combicode_and_is_assigned(key_id);
   }

   //-----------------------------------------------------------------------

}
