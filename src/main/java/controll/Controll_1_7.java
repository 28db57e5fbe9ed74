/*
 * Forwards person and lock requests to a Modelable_1_7 model on top of what Controll_1_6 already
 * offers. It covers suggesting a personal number, reading and writing person and lock additional
 * info, and inserting persons and locks. The constructor hands the model to the superclass and
 * also keeps it in a field typed as Modelable_1_7. Each public method passes its arguments
 * straight to that field and returns the model's result, so every ModelException reaches the
 * caller unchanged.
 */
package controll;

import exceptions.ModelException;

import interfaces.Controllable_1_7;
import interfaces.I_LockAdditionalInfo;
import interfaces.I_PersonAdditionalInfo;
import interfaces.Modelable_1_7;
import interfaces.Viewable;
import interfaces.container.Medium;

public class Controll_1_7 extends Controll_1_6 implements Controllable_1_7 {

   public static final String ID="$Id: Controll_1_7.java 283 2013-01-16 16:35:33Z devone $";
   public static final String HEAD_URL =  "$HeadURL: file:///home/devone/shared/T4-2/devone/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/controll/Controll_1_7.java $";
   public static final String REVISION = "$Rev: 283 $";

   //-----------------------------------------------------------------------

   protected Modelable_1_7 model_1_7;

   //-----------------------------------------------------------------------

   /**
    * Erzeugt ein Controll_1_7 Objekt
    *
    * @param m Model
    * @param v Oberflaeche
    * @param application_version Applikationsversion
    * @param application_revision Applikationsrevision
    */
   public Controll_1_7(Modelable_1_7 m, Viewable v, String application_version, String application_revision) {
      // The superclass constructor must run first in Java, so the typed field is set only after
      // Controll_1_6 has received the same model and view.
      super(m, v, application_version, application_revision);
      // Keeps the same model object under its Modelable_1_7 type, so the 1.7 methods below can be
      // called without a cast.
      model_1_7 = m;
   }

   //-----------------------------------------------------------------------

   public String suggest_new_personal_nr() throws ModelException {
      // The controller adds no logic of its own: the suggested number, or the ModelException,
      // comes directly from the model.
      return model_1_7.suggest_new_personal_nr();
   }

   //-----------------------------------------------------------------------

   public I_PersonAdditionalInfo get_persons_addinfo(int person_id) throws ModelException {
      // Whatever the model returns for this id is passed back unchanged, including null if the
      // model returns null.
      return model_1_7.get_persons_addinfo(person_id);
   };


   public void set_persons_addinfo(I_PersonAdditionalInfo info) throws ModelException {
      // The info object goes to the model as given, and the controller does no checking before the
      // write.
      model_1_7.set_persons_addinfo(info);
   };


   //-----------------------------------------------------------------------

   public void insert_person(String name, String forename, String personal_nr, Medium medium, I_PersonAdditionalInfo info) throws ModelException {
      // Name, forename, personal number, medium and additional info travel to the model in the
      // same order as they arrive.
      model_1_7.insert_person(name, forename, personal_nr, medium, info);
   }

   //-----------------------------------------------------------------------
   //-----------------------------------------------------------------------


   public void insert_lock(String name, int amount_memory, boolean have_time_funktions, int auto_week_profile_id, int auto_lockdays_profile_id, boolean is_ema_kompatible, boolean multirow, I_LockAdditionalInfo info) throws ModelException {
      // The eight arguments are forwarded one for one in the declared order, so the parameter
      // lists here and in Modelable_1_7 have to stay aligned.
      model_1_7.insert_lock(name, amount_memory, have_time_funktions, auto_week_profile_id, auto_lockdays_profile_id, is_ema_kompatible, multirow, info);
   }

   //-----------------------------------------------------------------------

   public I_LockAdditionalInfo get_locks_addinfo(int lock_id) throws ModelException {
      // The lock's additional info is read by id through the model, which decides what an unknown
      // id yields.
      return model_1_7.get_locks_addinfo(lock_id);
   }


   public void set_locks_addinfo(I_LockAdditionalInfo info) throws ModelException {
      // The write is delegated with no validation, and failures surface as ModelException.
      model_1_7.set_locks_addinfo(info);
   }

   //-----------------------------------------------------------------------


}
