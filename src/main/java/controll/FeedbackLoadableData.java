/*
 * Holds the feedback state of one loadable entry: a positive id, whether its address has been set,
 * and whether its data is loaded. Both flags are given at construction. Afterwards only the loaded
 * flag can change, and only from false to true.
 */
package controll;

class FeedbackLoadableData{

   /**
    * Identifier of the loadable entry, expected to be greater than zero.
    */
   private int my_loadables_id;
   /**
    * Fixed at construction, since no method changes it later.
    */
   private boolean my_adress_is_seted;
   private boolean my_datas_are_loaded;

   public FeedbackLoadableData(int loadables_id, boolean adress_is_seted, boolean datas_are_loaded) {
      // The assertion runs only when the JVM has assertions enabled (-ea). Otherwise an id of 0 or
      // a negative id is stored without complaint.
      assert((loadables_id > 0));
      my_loadables_id = loadables_id;

      my_adress_is_seted = adress_is_seted;
      my_datas_are_loaded = datas_are_loaded;
   }

   //---------------------------------------------------------------------------

   public void set_datas_are_loaded() {
      // The flag can only be raised, because no method sets it back to false.
      my_datas_are_loaded = true;
   };

   //---------------------------------------------------------------------------

   public int get_id() {
      return my_loadables_id;
   };

   //---------------------------------------------------------------------------

   public boolean adress_is_seted() {
      return my_adress_is_seted;
   }

   //---------------------------------------------------------------------------

   public boolean datas_are_loaded() {

      return my_datas_are_loaded;
   }

   //---------------------------------------------------------------------------

}
