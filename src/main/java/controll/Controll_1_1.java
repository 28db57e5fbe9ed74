/*
 * Serves as the controller for the model version with security areas: most public methods pass
 * straight through to the Modelable_1_1 model, while the rest build the data sent to locks and
 * security areas. Loading works in steps. get_list_of_locks_and_sas_to_load prepares Lock_toLoad
 * and SecurityArea items with their bond counts, and send_data_to_transferdevice or
 * send_data_to_online_converter turns them into 17-byte rows via get_collected_data_for_load. A
 * get_feedback_* call then fills the shared readed_td_data list from the serial handler.
 * set_feedback_from_locks_and_security_areas reads that list back and marks locks and areas as
 * initialised or loaded in the model.
 */
package controll;

import exceptions.ModelException;
import exceptions.SECCORityException;

import interfaces.Codeable;
import interfaces.Controllable_1_1;
import interfaces.I_Lock;
import interfaces.I_SecurityArea;
import interfaces.Keyable;
import interfaces.LoadableMedium;
import interfaces.Modelable_1_1;
import interfaces.TG_Loadable;
import interfaces.Viewable;
import interfaces.container.AccessCode;
import interfaces.container.AccessMedium;
import interfaces.container.AnswerToCheckPrecondition_1_1;
import interfaces.container.Code;
import interfaces.container.Lock;
import interfaces.container.LockDaysDate;
import interfaces.container.LockDaysProfile_withDates;
import interfaces.container.LockNumber;
import interfaces.container.Lock_toLoad;
import interfaces.container.LocksPermission;
import interfaces.container.MasterKey;
import interfaces.container.Medium;
import interfaces.container.MediumType;
import interfaces.container.PersonSecurityArea_Relation;
import interfaces.container.Person_Lock_Permission;
import interfaces.container.SecurityArea;
import interfaces.container.SecurityAreaNumber;
import interfaces.container.SecurityAreasKindOfRights;
import interfaces.container.SecurityAreasRelation;
import interfaces.container.WeekProfile;
import interfaces.container.WeekProfileTimeMap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;

import rs232.JavaxSerialPortAdapter;
import rs232.TD_Handler;

/**
 * Steuerung mit Unterstützung von Sicherheitsbereichen. <br>
 * Zugriffe auf die Daten einfach als Rückgabewerte der Methoden. <br>
 * Änderungen an den Daten durch Methoden Aufrufen möglich.
 *
 */
public class Controll_1_1 extends Controll implements Controllable_1_1
{
     public static final String ID = "$Id: Controll_1_1.java 284 2013-02-05 19:52:50Z devuser $";
     public static final String HEAD_URL = "$HeadURL: file:///home/devuser/shared/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/example/SKM/SKM/controll/Controll_1_1.java $";
     public static final String REVISION = "$Rev: 284 $";
    
    /**
     * Filler byte written into unused code and key positions of permission rows.
     */
    protected static final byte FF = (byte)0xFF;
    /**
     * Holds the same model object the constructor hands to the superclass, typed as Modelable_1_1
     * so the security-area calls need no cast.
     */
    private Modelable_1_1 model_1_1;

    public Controll_1_1(final Modelable_1_1 m, final Viewable v, final String application_version, final String application_revision)
    {
        super(m,v, application_version, application_revision);
        model_1_1 = m;
    }


//##################################################################//   
    /**
     * see {@link Controllable_1_1#mandant_was_imported()}
     */
    public String mandant_was_imported() throws ModelException
    {
            // mcv is read by index 0 to 4, and the model version must be "major.minor" with
            // numeric parts; a version without a dot or with a non-numeric part makes the
            // tokenizer or parseInt throw.
            int[] mcv = model_1_1.get_mandant_creator_version();
            StringTokenizer st = new StringTokenizer(model_1_1.get_model_version(),".");
            int major = Integer.parseInt(st.nextToken());
            int minor = Integer.parseInt(st.nextToken());

            // Only index 2 and 3 are compared against the model version. Example: with model
            // version "1.3" and mcv[2]=1, mcv[3]=2, the check 1<=1 and 2<3 holds and the version
            // string is returned; with mcv[3]=3 the result is null.
            if (mcv[2]<=major   &&  mcv[3]<minor) 
            {
                return "Example Lock Suite "+mcv[0]+"."+mcv[1]+"."+mcv[2]+"."+mcv[3]+" (Build "+mcv[4]+")";
            }
            else {
                return null;
            }
    }
    
    /**
     * see {@link Controllable_1_1#mandant_have_locks_to_readress()}
     */
    public ArrayList mandant_have_locks_to_readress() throws ModelException
    {
        return model_1_1.get_locks_to_readress();
    }
//##################################################################//   
    
    
    //##################################################################//
    /**
     * see {@link Controllable_1_1#get_max_amount_locks_and_security_areas()}
     */
    @Override
    public int get_max_amount_locks_and_security_areas() {
        return model_1_1.get_max_amount_locks_and_security_areas();
    }
    
    //##################################################################//
    /**
     * see {@link Controllable_1_1#mandant_have_security_areas()}
     */
    @Override
    public int mandant_have_security_areas() throws ModelException {
        return model_1_1.mandant_have_security_areas();
    }
    
    //##################################################################//
    /**
     * see {@link Controllable_1_1#get_list_of_security_areas()}
     */
    @Override
    public ArrayList get_list_of_security_areas() throws ModelException {
        return model_1_1.get_list_of_security_areas();
    }
    
    //##################################################################//
    /**
     * see {@link Controllable_1_1#get_security_area(int)}
     */
    public SecurityArea get_security_area(int areas_id) throws ModelException {
        return model_1_1.get_security_area(areas_id);
    }
    
    //##################################################################//
    /**
     * see {@link Controllable_1_1#check_new_security_area_name_precondition(String)}
     */
    @Override
    public AnswerToCheckPrecondition_1_1 check_new_security_area_name_precondition(String new_name) throws ModelException {
        return model_1_1.check_new_security_area_name_precondition(new_name);
    }
    
    //##################################################################//
    /**
     * see {@link Controllable_1_1#insert_security_area(String, boolean)}
     */
    @Override
    public void insert_security_area(String new_name, boolean multirow) throws ModelException {
        model_1_1.insert_security_area(new_name, multirow);
    }
    
    //##################################################################//
    /**
     * see {@link Controllable_1_1#rename_security_area(int, String)}
     */
    @Override
    public void rename_security_area(int id, String new_name) throws ModelException {
        model_1_1.rename_security_area(id, new_name);
    }
    
    //##################################################################//
    /**
     * see {@link Controllable_1_1#security_area_have_EL_ELT(int)}
     */
    public boolean security_area_have_EL_ELT(int security_areas_id) throws ModelException {
        return model_1_1.security_area_have_EL_ELT(security_areas_id);
    }
    
    //##################################################################//
    /**
     * see {@link Controllable_1_1#set_security_area_have_EL_ELT(int, boolean)}
     */
    @Override
    public void set_security_area_have_EL_ELT(int id, boolean value) throws ModelException {
        model_1_1.set_security_area_have_EL_ELT(id, value);
    }
    
    
    //##################################################################//
    /**
     * see {@link Controllable_1_1#sub_lock_from_security_area(int)}
     */
    @Override
    public void sub_lock_from_security_area(int lock_id) throws ModelException {
        model_1_1.sub_lock_from_security_area(lock_id);
    }
    
    //##################################################################//
    /**
     * see {@link Controllable_1_1#add_lock_to_security_area(int, int)}
     */
    @Override
    public void add_lock_to_security_area(int security_areas_id, int lock_id) throws ModelException {
        model_1_1.add_lock_to_security_area(security_areas_id, lock_id);
    }
    
    //##################################################################//
    /**
     * see {@link Controllable_1_1#delete_security_area(int)}
     */
    @Override
    public void delete_security_area(int security_area_id) throws ModelException {
        model_1_1.delete_security_area(security_area_id);
    }

    
    //##################################################################//
    /**
     * see {@link Controllable_1_1#get_locks_with_EMA(boolean)}
     */
    @Override
    public ArrayList get_locks_with_EMA(boolean only_not_bounded) throws ModelException {
        return model_1_1.get_locks_with_EMA(only_not_bounded);
    }
    
    //##################################################################//
    /**
     * see {@link Controllable_1_1#get_locks_for_security_area(int)}
     */
    @Override
    public ArrayList get_locks_for_security_area(int area_id) throws ModelException {
        return model_1_1.get_locks_for_security_area(area_id);
    }
    
    
    
    //##################################################################//
    /**
     * see {@link Controllable_1_1#get_person_security_areas_relations(int, ArrayList)}
     */
    public ArrayList get_person_security_areas_relations(int person_id, ArrayList person_permissions) throws SECCORityException {
        // The list is checked here because it is passed on to relation_is_usable, which sorts it
        // in place once for every relation.
        if (person_permissions==null) {
            throw new ControlException_1_1("problem_by_get_person_security_areas_relations", new Exception("person_permissions must be != null"));
        }
        
        ArrayList relations = model_1_1.get_person_security_areas_relations(person_id);
        for (int i=0; i<relations.size(); i++) {
            PersonSecurityArea_Relation r = (PersonSecurityArea_Relation) relations.get(i);
            // Overwrites each relation's usable flag with the result computed for this person, so
            // the model's stored value is not what the caller sees.
            r.set_as_usable( relation_is_usable(person_id, person_permissions, r.get_security_areas_id()) );
        }
        return relations;
    }
    
    //##################################################################//
    /**
     * see {@link Controllable_1_1#relation_is_usable(int, int)}
     */
    public boolean relation_is_usable(int person_id, int security_area_id) throws SECCORityException {
        // Passing null makes _relation_is_usable load the person's lock permissions from the model
        // itself.
        return _relation_is_usable(person_id, null, security_area_id);
    }
    
    /**
     * Same check as the two-argument form, but the caller supplies the permissions, so repeated
     * calls avoid reloading them; null is rejected rather than loaded.
     */
    public boolean relation_is_usable(int person_id, ArrayList person_permissions, int security_area_id) throws SECCORityException {
        if (person_permissions==null) {
            throw new ControlException_1_1("problem_by_relation_is_usable", new Exception("person_permissions must be != null"));
        }
        return _relation_is_usable(person_id, person_permissions, security_area_id);
    }
    
    /**
     * see {@link Controllable_1_1#relation_is_usable(int, int)}
     */
    protected boolean _relation_is_usable(int person_id, ArrayList person_permissions, int security_area_id) throws SECCORityException {
        // Both ids must be at least 1; zero or negative ids throw ControlException_1_1 before any
        // model access.
        if (person_id<1) {
            throw new ControlException_1_1("problem_by_relation_is_usable", new Exception("person_id must be > 0"));
        }
        if (security_area_id<1) {
            throw new ControlException_1_1("problem_by_relation_is_usable", new Exception("security_area_id must be > 0"));
        }
        
        // A person without a medium gets a placeholder of type 1, which the next check rejects. A
        // type-4 medium is rebuilt as an AccessCode so its code text can be measured.
        Medium m = get_persons_medium(person_id);
        AccessMedium mdm;
        if (m==null) {
            mdm = new AccessMedium(0, "", new MediumType( (byte) 1), "", null, null);
        } else {
            if (m.get_type().get()==4) {
                Code c = (Code) get_code(m.get_id());
                mdm = new AccessCode(m.get_id(), m.get_name(), c.get_code(), c.isVisible(), "", null, null);
            } else {
                mdm = new AccessMedium(m.get_id(), m.get_name(), m.get_type(), "", null, null);
            }
        }
        // Only a medium of type 2, or of type 4 whose code has exactly six characters, can use a
        // security area. For example, a type-4 code "12345" gives false at once.
        boolean AE_medium = false;
        if (mdm.get_type().get()==2) {
            AE_medium=true;
        } else if ( mdm.get_type().get()==4 && ((AccessCode)mdm).get_code().length()==6) {
            AE_medium=true;
        }
        if (!AE_medium) {
            return false;
        }
        
        // An area with the EL_ELT flag set accepts every qualifying medium without checking lock
        // permissions.
        if (security_area_have_EL_ELT(security_area_id)) {
            return true;
        }

        if (person_permissions==null) person_permissions = get_person_locks_permissions(person_id);
        // Sorting by lock id is required for the binarySearch below. This reorders the caller's
        // list, and the comparator must also accept the Integer key used in the search.
        Collections.sort(person_permissions, Person_Lock_Permission.get_lockIDs_comparator());

        ArrayList security_areas_locks = get_locks_for_security_area(security_area_id);

        // The relation is usable as soon as any one lock of the area appears among the person's
        // permissions; an area with no locks gives false.
        for (int i=0; i<security_areas_locks.size(); i++) {
            if (Collections.binarySearch(person_permissions, new Integer(((Lock)security_areas_locks.get(i)).get_ID()), Person_Lock_Permission.get_lockIDs_comparator())>=0) {
                return true;
            }
        }
        return false;
    }

    
    //##################################################################//
    /**
     * see {@link Controllable_1_1#insert_person_security_area_relation(int, PersonSecurityArea_Relation)}
     */
    public void insert_person_security_area_relation(int person_id, PersonSecurityArea_Relation relation) throws ModelException {
        model_1_1.insert_person_security_area_relation(person_id, relation);
    }
    
    
    //##################################################################//
    /**
     * see {@link Controllable_1_1#update_person_security_area_relation(PersonSecurityArea_Relation)}
     */
    public void update_person_security_area_relation(PersonSecurityArea_Relation relation) throws ModelException {
        model_1_1.update_person_security_area_relation(relation);
    }
    
    
    //##################################################################//
    /**
     * see {@link Controllable_1_1#delete_person_security_area_relation(PersonSecurityArea_Relation)}
     */
    public void delete_person_security_area_relation(PersonSecurityArea_Relation relation) throws ModelException {
        model_1_1.delete_person_security_area_relation(relation);
    }
    
    
    //##################################################################//
    //##################################################################//
    
    
    /**   
     * see {@link Controllable_1_1#get_persons_ids_for_security_area(int)}
     */
     public ArrayList get_persons_ids_for_security_area(int area_id) throws ModelException
     {
         return model_1_1.get_persons_ids_for_security_area(area_id);
     }
     
    /**   
     * see {@link Controllable_1_1#get_code(int)}
     */
     public Codeable get_code(int code_id) throws ModelException
     {
         return model_1_1.get_code(code_id);
     }

    /**
     * see {@link Controllable_1_1#auto_assign_masterkeys_to_locks()}
     */
    public void auto_assign_masterkeys_to_locks() throws ModelException
    {
        // Binds master keys to locks first, so that get_numberless_locks_for_master below sees the
        // new bindings.
        my_model.auto_bind_masterkeys_to_locks();
        ArrayList master_keys = my_model.get_list_of_master_keys( (byte) 40);
        Iterator mkiterator = master_keys.iterator();
        Lock[] locks = null;
        while(mkiterator.hasNext())
        {
            int master_key_id = ((MasterKey) mkiterator.next()).get_id();
            locks = my_model.get_numberless_locks_for_master(master_key_id);
            // The list holds lock and security-area numbers already used under this master key.
            // The walk takes them in list order, so the skip works only if the list is ascending.
            ArrayList used_lock_and_security_areas_nrs = model_1_1.get_used_lock_and_sa_nrs_for_master(master_key_id);
            int i = 0;
            LockNumber last_used_number = new LockNumber();
            if (used_lock_and_security_areas_nrs!=null  &&  used_lock_and_security_areas_nrs.size()>0)
            {
                for (int ii=0; ii<used_lock_and_security_areas_nrs.size(); ii++)
                {
                    // The lock index i carries over across used numbers. Locks receive consecutive
                    // numbers until the counter reaches the current used number, which is then
                    // stepped over. Example: counter at n with used list [n+2] gives the first
                    // locks n and n+1, then skips n+2.
                    for (; i<locks.length; i++)
                    {
                        // A compareTo result other than -1 means the counter is not below the used
                        // number, so the counter is advanced past it and the next used number is
                        // taken.
                        if (last_used_number.compareTo(used_lock_and_security_areas_nrs.get(ii))!=-1)
                        {
                            last_used_number.inc();
                            break;
                        }
                        my_model.set_lock_nr(locks[i].get_ID(), last_used_number);
                        last_used_number.inc();
                    }
                }
            }
            // Locks left over after all used numbers have been passed get the following numbers
            // with no further gaps.
            for (; i<locks.length; i++)
            {
                my_model.set_lock_nr(locks[i].get_ID(), last_used_number);
                last_used_number.inc();
            }
        }
    }

    /**
     * see {@link Controllable_1_1#auto_assign_masterkeys_to_locks_and_security_areas()}
     */
    public void auto_assign_masterkeys_to_locks_and_security_areas() throws ModelException
    {
        // Locks are numbered before areas, because the used-number list read for each master key
        // then already includes the new lock numbers.
        auto_assign_masterkeys_to_locks();
        model_1_1.auto_bind_masterkeys_to_security_areas();
        ArrayList master_keys = my_model.get_list_of_master_keys( (byte) 40);
        Iterator mkiterator = master_keys.iterator();
        SecurityArea[] areas = null;
        while(mkiterator.hasNext())
        {
            int master_key_id = ((MasterKey) mkiterator.next()).get_id();
            // Numbers areas with the same walk as auto_assign_masterkeys_to_locks, but using
            // SecurityAreaNumber and set_security_area_nr.
            areas = model_1_1.get_numberless_security_areas_for_master(master_key_id);
            ArrayList used_lock_and_security_areas_nrs = model_1_1.get_used_lock_and_sa_nrs_for_master(master_key_id);
            int i = 0;
            SecurityAreaNumber last_used_number = new SecurityAreaNumber();
            if (used_lock_and_security_areas_nrs!=null  &&  used_lock_and_security_areas_nrs.size()>0)
            {
                for (int ii=0; ii<used_lock_and_security_areas_nrs.size(); ii++)
                {
                    for (; i<areas.length; i++)
                    {
                        if (last_used_number.compareTo(used_lock_and_security_areas_nrs.get(ii))!=-1)
                        {
                            last_used_number.inc();
                            break;
                        }
                        model_1_1.set_security_area_nr(areas[i].get_ID(), last_used_number);
                        last_used_number.inc();
                    }
                }
            }
            for (; i<areas.length; i++)
            {
                model_1_1.set_security_area_nr(areas[i].get_ID(), last_used_number);
                last_used_number.inc();
            }
        }
    }

    /**
     * see {@link Controllable_1_1#send_data_to_transferdevice(ArrayList, ArrayList, String, boolean)}
     */
    public void send_data_to_transferdevice(ArrayList locks_and_sas_to_init, ArrayList locks_and_sas_to_load_data, String port, boolean with_acknowledgment) throws ModelException
    {
        
        // The language comes from the "language" property, falling back to the JVM's user.language
        // and then to "de". The resulting Locale is passed to the serial adapter and to the
        // handler.
        Locale l = new Locale(
                                getSKMProperty("language", System.getProperty("user.language", "de"))
                );
        // Each transfer creates a new TD_Handler on the given port and stores it in the inherited
        // td_handler field, replacing the previous one.
        td_handler = new TD_Handler( port, new JavaxSerialPortAdapter(l), l );
        td_handler.send_data_to_TD( get_collected_data_for_load(locks_and_sas_to_init, locks_and_sas_to_load_data) );
    }

    /**     
     * see {@link Controllable_1_1#send_data_to_online_converter(ArrayList, ArrayList, String, boolean)}
     */
    public void send_data_to_online_converter(ArrayList locks_and_sas_to_init, ArrayList locks_and_sas_to_load_data, String port, boolean with_acknowledgment) throws ModelException
    {
        
        Locale l = new Locale(
                                getSKMProperty("language", System.getProperty("user.language", "de"))
                );
        td_handler = new TD_Handler( port, new JavaxSerialPortAdapter(l), l );
        td_handler.send_data_to_online_converter( get_collected_data_for_load(locks_and_sas_to_init, locks_and_sas_to_load_data) );
    }

    /**     
     * see {@link Controllable_1_1#get_feedback_from_online_converter(String)}
     */
    public void get_feedback_from_online_converter(String port) throws ModelException
    {
        
        Locale l = new Locale(
                                getSKMProperty("language", System.getProperty("user.language", "de"))
                );
        td_handler = new TD_Handler( port, new JavaxSerialPortAdapter(l), l );
        // Starts a new list so that set_feedback_from_locks_and_security_areas reads only this
        // session's rows. That method therefore has to be called after this one.
        readed_td_data = new ArrayList();
        td_handler.get_data_from_online_converter( readed_td_data );
    }

    /**     
     * see {@link Controllable_1_1#send_protocol_fetches_to_online_converter(ArrayList, int, String)}
     */
    public void send_protocol_fetches_to_online_converter(ArrayList locks, int events_per_lock, String port) throws ModelException
    {
         
        Locale l = new Locale(
                                getSKMProperty("language", System.getProperty("user.language", "de"))
                );
        td_handler = new TD_Handler( port, new JavaxSerialPortAdapter(l), l );
        td_handler.send_data_to_online_converter( make_protocol_fetches_to_load(locks, events_per_lock) );
    }

    /**     
     * see {@link Controllable_1_1#get_protocols_from_online_converter(String)}
     */
    public void get_protocols_from_online_converter(String port) throws ModelException
    {
        
        Locale l = new Locale(
                                getSKMProperty("language", System.getProperty("user.language", "de"))
                );
        td_handler = new TD_Handler( port, new JavaxSerialPortAdapter(l), l );
        // Like get_feedback_from_online_converter, this replaces readed_td_data, so any earlier
        // feedback not yet processed is dropped.
        readed_td_data = new ArrayList();
        td_handler.get_data_from_online_converter( readed_td_data );
    }

    /**
     * see {@link Controllable_1_1#get_list_of_locks_and_sas_to_load()}
     */
    public ArrayList get_list_of_locks_and_sas_to_load() throws ModelException
    {
        // Locks come before security areas in the combined list. The list returned by
        // get_list_of_locks_to_load is extended in place.
        ArrayList list = get_list_of_locks_to_load();
        list.addAll(get_list_of_security_areas_to_load());
        if (_DEBUG_) {
            for(int i=0; i<list.size(); i++) {
                System.out.println(list.get(i));
            }
            return list;
        } else {
            return list;
        }
    }
        
    /**
     * see {@link Controllable_1_1#get_list_of_locks_to_load()}
     */
    public ArrayList get_list_of_locks_to_load() throws ModelException
    {
        ArrayList locks = get_list_of_locks(false);
        if (locks!=null && locks.size()>0)
        {
            for (int i=0; i<locks.size(); i++)
            {
                Lock lock = (Lock) locks.get(i);
                // The bond count is set from the active bonds. calculate_size uses it to size the
                // permission rows, so it has to match the number of permissions written by
                // write_data_for_lock.
                lock.set_amount_bonds(my_model.get_amount_active_bonds_for_lock(lock.get_ID()));
                ArrayList weekprofiles_ids;
                ArrayList lockdayprofiles_ids;
                if (lock.has_timefunktions())
                {
                    if (lock.get_amount_weekprofiles() > 0)
                    {
                        // The stored profile counts are replaced by the number of profile ids
                        // actually found, so the counts and the id lists agree when the rows are
                        // sized and written.
                        weekprofiles_ids = my_model.get_weekprofiles_for_lock(lock.get_ID());
                        lock.set_amount_weekprofiles(weekprofiles_ids.size());
                        
                    }
                    else
                        weekprofiles_ids = new ArrayList();


                    if (lock.get_amount_lockdayprofiles() > 0)
                    {
                        lockdayprofiles_ids = my_model.get_yearprofiles_for_lock(lock.get_ID());
                        lock.set_amount_lockdayprofiles(lockdayprofiles_ids.size());
                    }
                    else
                        lockdayprofiles_ids = new ArrayList();
                }
                else {
                    weekprofiles_ids = new ArrayList();
                    lockdayprofiles_ids = new ArrayList();
                }

                // Each Lock in the list is replaced by a Lock_toLoad carrying its profile id
                // lists; locks without time functions get empty lists.
                locks.set(i, new Lock_toLoad(lock, weekprofiles_ids, lockdayprofiles_ids));
            }
            return locks;
        }
        else
            return locks;
    }

    /**
     * see {@link Controllable_1_1#set_locks_and_sas_data_is_loaded(ArrayList)}
     */
    public void set_locks_and_sas_data_is_loaded(ArrayList loadables_to_load_data) throws ModelException
    {
        ArrayList<I_Lock> locks = new ArrayList();
        ArrayList<I_SecurityArea> security_areas = new ArrayList();
        // All items are sorted into locks and areas before any model update, so an item that is
        // neither throws before anything is marked. An item implementing both interfaces is
        // treated as a lock.
        for (int i=0; i<loadables_to_load_data.size(); i++) {
            Object o = loadables_to_load_data.get(i);
            if (o instanceof I_Lock) {
                locks.add( (I_Lock) o );
            } else if (o instanceof I_SecurityArea) {
                security_areas.add( (I_SecurityArea) o );
            } else {
                throw new IllegalArgumentException("loadables_to_load_data.get("+i+") isn't a lock or security area");
            }
        }
        // Locks are marked before areas regardless of their order in the input.
        for (int i=0; i<locks.size(); i++) {
            model_1_1.set_locks_data_is_loaded( ((I_Lock)locks.get(i)).get_ID() );
        }
        for (int i=0; i<security_areas.size(); i++) {
            model_1_1.set_security_areas_data_is_loaded( ((I_SecurityArea)security_areas.get(i)).get_ID() );
        }
    }

    /**
     * see {@link Controllable_1_1#set_locks_and_sas_are_initialized(ArrayList)}
     */
    public void set_locks_and_sas_are_initialized(ArrayList loadables_to_init) throws ModelException
    {
        ArrayList<I_Lock> locks = new ArrayList();
        ArrayList<I_SecurityArea> security_areas = new ArrayList();
        // Same partition-then-update order as set_locks_and_sas_data_is_loaded, so invalid input
        // leaves the model unchanged.
        for (int i=0; i<loadables_to_init.size(); i++) {
            Object o = loadables_to_init.get(i);
            if (o instanceof I_Lock) {
                locks.add( (I_Lock) o );
            } else if (o instanceof I_SecurityArea) {
                security_areas.add( (I_SecurityArea) o );
            } else {
                throw new IllegalArgumentException("loadables_to_init.get("+i+") isn't a lock or security area");
            }
        }
        for (int i=0; i<locks.size(); i++) {
            model_1_1.set_lock_is_initialized( ((I_Lock)locks.get(i)).get_ID() );
        }
        for (int i=0; i<security_areas.size(); i++) {
            model_1_1.set_security_area_is_initialised( ((I_SecurityArea)security_areas.get(i)).get_ID() );
        }
    }

    /**
     * see {@link Controllable_1_1#set_locks_and_sas_have_data_recived(ArrayList)}
     */
    public void set_locks_and_sas_have_data_recived(ArrayList loadables_to_load_data) throws ModelException
    {
        ArrayList<I_Lock> locks = new ArrayList();
        ArrayList<I_SecurityArea> security_areas = new ArrayList();
        // Same partition-then-update order, here marking data as received.
        for (int i=0; i<loadables_to_load_data.size(); i++) {
            Object o = loadables_to_load_data.get(i);
            if (o instanceof I_Lock) {
                locks.add( (I_Lock) o );
            } else if (o instanceof I_SecurityArea) {
                security_areas.add( (I_SecurityArea) o );
            } else {
                throw new IllegalArgumentException("loadables_to_load_data.get("+i+") isn't a lock or security area");
            }
        }
        for (int i=0; i<locks.size(); i++) {
            model_1_1.set_lock_have_data_recived( ((I_Lock)locks.get(i)).get_ID() );
        }
        for (int i=0; i<security_areas.size(); i++) {
            model_1_1.set_security_area_have_data_recived( ((I_SecurityArea)security_areas.get(i)).get_ID() );
        }
    }

    /**     
     * <font color="red">!!! FUNKTIONS UMGELEITET !!!</font><br/>
     * see {@link controll.Controll_1_1#get_feedback_from_locks_and_security_areas(String)}
     */
    @Override
    public void get_feedback_from_locks(String port) throws ModelException {
        // Always throws. Callers must use get_feedback_from_locks_and_security_areas, which
        // reaches the superclass implementation.
        throw new ModelException("void get_feedback_from_locks(String port) is deprecated.", null);
    }
    
    /**     
     * see {@link controll.Controll#get_feedback_from_locks(String)}
     */
    public void get_feedback_from_locks_and_security_areas(String port) throws ModelException {
        // Calls the superclass version directly, because this class's own override of
        // get_feedback_from_locks only throws.
        super.get_feedback_from_locks(port);
    }
    
    /**     
     * see {@link controll.Controll#set_feedback_from_locks()}
     */
    @Override
    public int set_feedback_from_locks() throws ModelException {
        // Always throws; set_feedback_from_locks_and_security_areas is the working counterpart.
        throw new ModelException("set_feedback_from_locks() is deprecated.", null);
    }
    
    /**     
     * see {@link Controllable_1_1#set_feedback_from_locks_and_security_areas()}
     */
    public int set_feedback_from_locks_and_security_areas() throws ModelException {
        
        // Every element of readed_td_data is expected to be a 17-byte row, as filled by a previous
        // get_feedback call.
        byte[][] data = (byte[][])(readed_td_data.toArray(new byte[readed_td_data.size()][17]));
        Hashtable<String,FeedbackLoadableData> readed_locks = new Hashtable();
        Hashtable<String,FeedbackLoadableData> readed_security_areas = new Hashtable();
        byte[] loadables_adress = new byte[15];
        for (int i=0; i<data.length; i++) {

            // Only rows that is_adress accepts, whose first byte is not 0x10 and whose byte 1 has
            // bit 0x20 clear, are evaluated; all other rows are skipped.
            if (
                    is_adress(data[i], false)
                    && data[i][0] != 0x10
                    && (byte)(data[i][1] & 0x20) == (byte)((byte)0x00 & 0x20)
            ) {
                // An address row followed by a non-address row is handled in this branch. An
                // address row that is last, or is followed by another address, goes to the else
                // branch.
                if (i!=data.length-1  &&  !is_adress(data[i+1], false)) {
                    // Both branches act only when bit 0x80 of byte 2 is set.
                    if ( ((byte)(data[i][2]) & (byte)0x80 ) != (byte)((byte)0x00 & 0x80) ) {
                        
                        for (int j=0; j<15; j++) {
                            loadables_adress[j] = data[i][j+1];
                        }
                        // Copy index 1 holds row byte 2, so this clears the same 0x80 bit just
                        // tested. That keeps the key and the model lookup equal to the stored
                        // address.
                        loadables_adress[1] = (byte)(0x7f & (byte)loadables_adress[1]);
                        
                        FeedbackLoadableData loadables_data = readed_locks.get(new String(loadables_adress));
                        if (loadables_data==null) {
                        
                            // Each address is looked up both as a lock and as a security area. An
                            // entry is recorded only where the id lookup returns a value above 0.
                            int loadables_id = my_model.get_lock_id(loadables_adress);
                            if (loadables_id>0) {
                                readed_locks.put( new String(loadables_adress), new FeedbackLoadableData(loadables_id, false, true) );
                            }
                            
                        } else {
                            // A repeat of an address already recorded in this pass updates the
                            // existing entry instead of adding a new one.
                            loadables_data.set_datas_are_loaded();
                        }
                        
                        for (int j=0; j<15; j++) {
                            loadables_adress[j] = data[i][j+1];
                        }
                        loadables_adress[1] = (byte)(0x7f & (byte)loadables_adress[1]);
                        
                        loadables_data = readed_security_areas.get(new String(loadables_adress));
                        if (loadables_data==null) {
                            int loadables_id = model_1_1.get_security_areas_id(loadables_adress);
                            if (loadables_id>0) {
                                readed_security_areas.put( new String(loadables_adress), new FeedbackLoadableData(loadables_id, false, true) );
                            }
                        } else {
                            loadables_data.set_datas_are_loaded();
                        }
                    }
                } else {
                    // In this branch an entry is only created when absent; an address already
                    // recorded is left unchanged.
                    if ( ((byte)(data[i][2]) & (byte)0x80 ) == (byte)0x80) { 
                        for (int j=0; j<15; j++) {
                            loadables_adress[j] = data[i][j+1];
                        }
                        loadables_adress[1] = (byte)(0x7f & (byte)loadables_adress[1]);
                        
                        FeedbackLoadableData loadables_data = readed_locks.get(new String(loadables_adress));
                        if (loadables_data==null) {
                        
                            int loadables_id = my_model.get_lock_id(loadables_adress);
                            if (loadables_id>0) {
                                readed_locks.put( new String(loadables_adress), new FeedbackLoadableData(loadables_id, true, false) );
                            }
                            
                        }
                        
                        for (int j=0; j<15; j++) {
                            loadables_adress[j] = data[i][j+1];
                        }
                        loadables_adress[1] = (byte)(0x7f & (byte)loadables_adress[1]);
                        
                        loadables_data = readed_security_areas.get(new String(loadables_adress));
                        if (loadables_data==null) {
                            int loadables_id = model_1_1.get_security_areas_id(loadables_adress);
                            if (loadables_id>0) {
                                readed_security_areas.put( new String(loadables_adress), new FeedbackLoadableData(loadables_id, true, false) );
                            }
                        }
                    }
                }
            }
        }
        // Entries are keyed by their 15 address bytes, so each lock is updated once however many
        // rows mentioned it.
        if (readed_locks.size()>0) {
            Enumeration iterator = readed_locks.keys();
            while(iterator.hasMoreElements()) {
                FeedbackLoadableData loadables_data = (FeedbackLoadableData) readed_locks.get(iterator.nextElement());
                if (loadables_data.adress_is_seted()) {
                    my_model.set_lock_is_initialized(loadables_data.get_id());
                }
                if (loadables_data.datas_are_loaded()) {
                    my_model.set_lock_have_data_recived(loadables_data.get_id());
                }
            }
        }
        if (readed_security_areas.size()>0) {
            Enumeration iterator = readed_security_areas.keys();
            while(iterator.hasMoreElements()) {
                FeedbackLoadableData loadables_data = (FeedbackLoadableData) readed_security_areas.get(iterator.nextElement());
                if (loadables_data.adress_is_seted()) {
                    model_1_1.set_security_area_is_initialised(loadables_data.get_id());
                }
                if (loadables_data.datas_are_loaded()) {
                    model_1_1.set_security_area_have_data_recived(loadables_data.get_id());
                }
            }
        }
        // The count is the number of distinct locks plus distinct areas found, not the number of
        // rows read.
        return readed_locks.size()+readed_security_areas.size();
    }
    
    
//##################################################################//

    private ArrayList get_list_of_security_areas_to_load() throws ModelException
    {
        // Each area's bond count is set to its number of relations, which matches the one
        // permission row per relation written by write_data_for_security_area.
        ArrayList security_areas = get_list_of_security_areas();
        if (security_areas!=null  &&  security_areas.size()>0)
        {
            for (int i=0; i<security_areas.size(); i++)
            {
                SecurityArea area = (SecurityArea) security_areas.get(i);
                ArrayList relations = model_1_1.get_relations_for_security_area(area.get_ID());
                area.set_amount_bonds(relations.size());
                security_areas.set(i, area);
            }
            return security_areas;
        }
        else {
            return security_areas;
        }
    }
    
    /**
     * Stellt die Datenblöcke zum Initialisieren und Laden der Schlösser und Sicherheitsbereiche zusammen.
     */
    private byte[][] get_collected_data_for_load(ArrayList locks_and_sas_to_init, ArrayList locks_and_sas_to_load_data) throws ModelException
    {
        // Länge der Datenblöcke berechnen
        int size = calculate_size(locks_and_sas_to_init, locks_and_sas_to_load_data);

        // Masterkeys für schnellen Zugriff in Liste aufbauen
        Hashtable masterkeys = new Hashtable();

        // Only master keys from list type 40 are indexed. Every item's prog_key_id must be among
        // them, because the lookups below use the result without a null check.
        ArrayList list_of_masterkeys = get_list_of_master_keys( (byte) 40 );
        for (int i=0; i<list_of_masterkeys.size(); i++)
        {
            MasterKey masterkey = (MasterKey) list_of_masterkeys.get(i);
            masterkeys.put(new Integer(masterkey.get_id()), masterkey);
        }

        // Adressblöcke für zu initialisierende Schlösser und Sicherheitsbereiche schreiben
        byte[][] data = new byte[size][17];
        int i;
        // Rows are written in this order: first one address row per item to initialise, then the
        // item rows for loading. The index i continues from this loop into the load section.
        for(i=0; i<locks_and_sas_to_init.size(); i++) {
            TG_Loadable tgl = (TG_Loadable) locks_and_sas_to_init.get(i);

            // Row layout: byte 0 = 0x02, bytes 1-2 the item number, 3-5 the master key's inner
            // number, 6-10 its random number, 11-15 the reply to it, and 16 = 0.
            data[i][0] = (byte) 0x02;

            byte[] temp = tgl.get_nummer();
            data[i][1] = temp[0];
            data[i][2] = temp[1];

            MasterKey masterkey = (MasterKey) masterkeys.get( new Integer( tgl.get_prog_key_id() ) );
            temp = masterkey.get_inner_number();
            data[i][3] = temp[0];
            data[i][4] = temp[1];
            data[i][5] = temp[2];

            temp = masterkey.get_random_number();
            data[i][6] = temp[0];
            data[i][7] = temp[1];
            data[i][8] = temp[2];
            data[i][9] = temp[3];
            data[i][10] = temp[4];
            temp = masterkey.get_replay_to_random_number();
            data[i][11] = temp[0];
            data[i][12] = temp[1];
            data[i][13] = temp[2];
            data[i][14] = temp[3];
            data[i][15] = temp[4];
            data[i][16] = (byte) 0x00;
        }

        // Daylightsave Times
        byte[] DLTimes = calculate_DL_times();

        // Wochenprofile verdaten für den schnellen Zugriff in Liste kompilieren
        Hashtable weekprofiles = compile_weekprofiles();
        
        // Jahresprofile verdaten für den schnellen Zugriff in Liste kompilieren
        Hashtable yearprofiles = compile_yearprofiles();
        
        // Adressblöcke für zu ladende Schlösser und Sicherheitsbereiche schreiben
        byte[] adress = new byte[17];
        // One shared address buffer is refilled for each item. The write methods copy it into data
        // and return the next free row index.
        for (int j=0; j<locks_and_sas_to_load_data.size(); j++) {
            TG_Loadable tgl = (TG_Loadable) locks_and_sas_to_load_data.get(j);

            adress[0] = (byte) 0x02;

            byte[] temp = tgl.get_nummer();
            adress[1] = temp[0];
            adress[2] = temp[1];
            
            MasterKey masterkey = (MasterKey) masterkeys.get( new Integer( tgl.get_prog_key_id() ) );
            temp = masterkey.get_inner_number();
            adress[3] = temp[0];
            adress[4] = temp[1];
            adress[5] = temp[2];

            temp = masterkey.get_random_number();
            adress[6] = temp[0];
            adress[7] = temp[1];
            adress[8] = temp[2];
            adress[9] = temp[3];
            adress[10] = temp[4];
            temp = masterkey.get_replay_to_random_number();
            adress[11] = temp[0];
            adress[12] = temp[1];
            adress[13] = temp[2];
            adress[14] = temp[3];
            adress[15] = temp[4];
            adress[16] = 0;

            // Items that are neither a Lock_toLoad nor a SecurityArea add no rows, although
            // calculate_size has already counted rows for them.
            if (tgl instanceof Lock_toLoad)
                i = write_data_for_lock((Lock_toLoad)tgl, data, i, adress, DLTimes, weekprofiles, yearprofiles);

            else if (tgl instanceof SecurityArea)
                i = write_data_for_security_area((SecurityArea)tgl, data, i, adress);
        }
        return data;
    }

    /**
     * The row count computed here must equal the rows the write methods fill, otherwise the array
     * built in get_collected_data_for_load has the wrong size.
     */
    protected int calculate_size(ArrayList locks_and_sas_to_init, ArrayList locks_and_sas_to_load_data)
    {
        // Adressblöcke für zu initialisierende Schlösser und Sicherheitsbereiche
        int size = locks_and_sas_to_init.size();

        // Längenermittlung mit Schlossinhalt
        for (int k=0; k<locks_and_sas_to_load_data.size(); k++)
        {
            TG_Loadable tgl = (TG_Loadable) locks_and_sas_to_load_data.get(k);
            // Each load item gets one address row plus one row per bond.
            size = size + 1 + tgl.get_amount_bonds(); // Adressblock und Berechtigungen
            if (tgl instanceof Lock_toLoad) {
                Lock_toLoad lock = (Lock_toLoad) tgl;
                if (lock.has_timefunktions()  &&  lock.get_amount_bonds()>0) {
                    // A lock with time functions and bonds adds a daylight-saving address row, a
                    // daylight-saving data row, and two rows for each week profile.
                    size = size + 2 + (lock.get_amount_weekprofiles() * 2); // Zeitprofilblock und Sommerzeiten plus Wochenprofile
                    ArrayList lock_yp_ids = lock.get_yearprofiles();
                    if (lock_yp_ids!=null && lock_yp_ids.size()>0) {
                        for (int i=0; i<lock_yp_ids.size(); i++) {
                            for (int j=0; j<year_profiles_with_dates.size(); j++) {
                                LockDaysProfile_withDates profile = (LockDaysProfile_withDates) year_profiles_with_dates.get(j);
                                // Trims every profile's date list on each pass. The count taken
                                // next therefore matches the trimmed dates that
                                // compile_yearprofiles encodes.
                                profile.cut_dates_list_for_load();
                                if (profile.get_id() == ((Integer)lock_yp_ids.get(i)).intValue()) {
                                    // A profile adds one row per started group of seven dates.
                                    // Example: a lock with 3 bonds, 2 week profiles and one 9-date
                                    // profile needs 1+3+2+4+2 = 12 rows.
                                    size = size + (profile.have_dates() / 7);
                                    if ((profile.have_dates() % 7)>0) {
                                        size = size + 1;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return size;
    }
    
    /**
     * Builds one 17-byte row. Byte 0 is 0x10, bytes 1-2 are 0 and bytes 15-16 are 0xFF. Four dates
     * follow as packed BCD day, month and two-digit year, each being the last Sunday of March or
     * October.
     */
    private byte[] calculate_DL_times()
    {
        Calendar calendar = GregorianCalendar.getInstance();
        byte[] DLTimes = new byte[17];
        int int_temp;

        DLTimes[0] = (byte) 0x10;
        DLTimes[1] = (byte) 0x00;
        DLTimes[2] = (byte) 0x00;
        DLTimes[15] = (byte) 0xFF;
        DLTimes[16] = (byte) 0xFF;

        // Outside daylight time, bytes 3-5 hold the next last Sunday of March: in the current year
        // from January to March, otherwise in the next year. Inside daylight time they are 0xFF.
        if (!calendar.getTimeZone().inDaylightTime(calendar.getTime()))
        {
            int month = calendar.get(Calendar.MONTH);
            if (!(month==Calendar.JANUARY||month==Calendar.FEBRUARY||month==Calendar.MARCH))
                 calendar.roll(Calendar.YEAR, true);
            calendar.set(Calendar.MONTH, Calendar.MARCH);
            calendar.set(Calendar.DAY_OF_MONTH, 31);
            // letzter Sonntag im Monat
            while(calendar.get(Calendar.DAY_OF_WEEK)!=Calendar.SUNDAY)
                calendar.roll(Calendar.DAY_OF_MONTH, false);

            int_temp = calendar.get(Calendar.DAY_OF_MONTH);
            // Packed BCD puts the tens digit in the high nibble. For example, day 27 becomes 0x27
            // and month 10 becomes 0x10.
            DLTimes[3] = (byte) ((int_temp % 10) + (16 * (int_temp / 10)));
            int_temp = calendar.get(Calendar.MONTH)+1;
            DLTimes[4] = (byte) ((int_temp % 10) + (16 * (int_temp / 10)));
            int_temp = calendar.get(Calendar.YEAR);
            int_temp = int_temp - 100 * (int_temp / 100);
            DLTimes[5] = (byte) ((int_temp % 10) + (16 * (int_temp / 10)));
        }
        else {
            DLTimes[3] = (byte) 0xFF;
            DLTimes[4] = (byte) 0xFF;
            DLTimes[5] = (byte) 0xFF;
        }

        // The October date uses the calendar's year at this point, which the March step may
        // already have advanced.
        calendar.set(Calendar.MONTH, Calendar.OCTOBER);
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        while(calendar.get(Calendar.DAY_OF_WEEK)!=Calendar.SUNDAY)
            calendar.roll(Calendar.DAY_OF_MONTH, false);

        int_temp = calendar.get(Calendar.DAY_OF_MONTH);
        DLTimes[6] = (byte) ((int_temp % 10) + (16 * (int_temp / 10)));
        int_temp = calendar.get(Calendar.MONTH)+1;
        DLTimes[7] = (byte) ((int_temp % 10) + (16 * (int_temp / 10)));
        int_temp = calendar.get(Calendar.YEAR);
        int_temp = int_temp - 100 * (int_temp / 100);
        DLTimes[8] = (byte) ((int_temp % 10) + (16 * (int_temp / 10)));

        // Bytes 9-14 repeat the March and October pair for one year later than bytes 3-8.
        calendar.roll(Calendar.YEAR, true);
        calendar.set(Calendar.MONTH, Calendar.MARCH);
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        while(calendar.get(Calendar.DAY_OF_WEEK)!=Calendar.SUNDAY)
            calendar.roll(Calendar.DAY_OF_MONTH, false);

        int_temp = calendar.get(Calendar.DAY_OF_MONTH);
        DLTimes[9] = (byte) ((int_temp % 10) + (16 * (int_temp / 10)));
        int_temp = calendar.get(Calendar.MONTH)+1;
        DLTimes[10] = (byte) ((int_temp % 10) + (16 * (int_temp / 10)));
        int_temp = calendar.get(Calendar.YEAR);
        int_temp = int_temp - 100 * (int_temp / 100);
        DLTimes[11] = (byte) ((int_temp % 10) + (16 * (int_temp / 10)));

        calendar.set(Calendar.MONTH, Calendar.OCTOBER);
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        while(calendar.get(Calendar.DAY_OF_WEEK)!=Calendar.SUNDAY)
            calendar.roll(Calendar.DAY_OF_MONTH, false);

        int_temp = calendar.get(Calendar.DAY_OF_MONTH);
        DLTimes[12] = (byte) ((int_temp % 10) + (16 * (int_temp / 10)));
        int_temp = calendar.get(Calendar.MONTH)+1;
        DLTimes[13] = (byte) ((int_temp % 10) + (16 * (int_temp / 10)));
        int_temp = calendar.get(Calendar.YEAR);
        int_temp = int_temp - 100 * (int_temp / 100);
        DLTimes[14] = (byte) ((int_temp % 10) + (16 * (int_temp / 10)));
        return DLTimes;
    }
    
    private Hashtable compile_weekprofiles() throws ModelException 
    {
        ArrayList weekprofiles_ids = get_list_of_weekprofiles();
        Hashtable weekprofiles = new Hashtable();

        WeekProfileTimeMap wptimemap;

        for (int j=0; j<weekprofiles_ids.size(); j++) {
            wptimemap = get_timemap_for_weekprofile( ((WeekProfile)weekprofiles_ids.get(j)).get_id() );
            // Each profile is packed into 28 bytes, which write_data_for_lock splits into two
            // 14-byte halves placed in consecutive rows.
            byte[] wptimes = new byte[7*4];

            set_day(wptimemap, wptimes,	0, 2, 4);
            set_day(wptimemap, wptimes,	1, 6, 8);
            set_day(wptimemap, wptimes,	2, 10, 12);
            set_day(wptimemap, wptimes,	3, 16, 18);
            set_day(wptimemap, wptimes, 4, 20, 22);
            set_day(wptimemap, wptimes, 5, 24, 26);
            // Day 6 is written at offsets 0 and 14, the starts of the two halves; days 0 to 2 fill
            // the first half and days 3 to 5 the second.
            set_day(wptimemap, wptimes, 6, 0, 14);

            weekprofiles.put( new Integer( ((WeekProfile)weekprofiles_ids.get(j)).get_id()),  (byte[])wptimes);
        }
        return weekprofiles;
    }
    
    protected void set_day(WeekProfileTimeMap wptimemap, byte[] wptimes, int day, int time1, int time2)
    {
        // Each day has two periods. When the first period has no start time, the second period is
        // written at time1 and the empty first one at time2, so a single period always takes the
        // first position.
        final boolean start = true;
        final boolean stop = false;
        int index1;
        int index2;

        // ohne ersten Zeitraum wird der zweite zuerst geschrieben
        if (wptimemap.get_time(day, 0, start)==null)
        {
            index1 = 1;
            index2 = 0;
        }
        else
        {
            index1 = 0;
            index2 = 1;
        }

        set_time(wptimemap.get_time(day, index1, start), wptimemap.get_time(day, index1, stop), wptimes, time1);
        set_time(wptimemap.get_time(day, index2, start), wptimemap.get_time(day, index2, stop), wptimes, time2);
    }
    
    private Hashtable compile_yearprofiles()
    {
        Hashtable yearprofiles = new Hashtable();

        // The clone is shallow, so cut_dates_list_for_load below still trims the profile objects
        // shared with calculate_size.
        ArrayList year_profile_list = (ArrayList) year_profiles_with_dates.clone();

        for (int k=0; k<year_profile_list.size(); k++)
        {
            LockDaysProfile_withDates yprofile = (LockDaysProfile_withDates) year_profile_list.get(k);
            yprofile.cut_dates_list_for_load();
            // The buffer size is rounded up to whole 14-byte blocks of seven dates. For example, 9
            // dates need 2 blocks, which is 28 bytes.
            int yplength = yprofile.have_dates();

            // je 7 Daten ein Block mit 14 Bytes
            yplength = (yplength / 7 + ((yplength % 7)>0?1:0)) * 14;
            byte[] ypdates = new byte[yplength];

            for (int m=0; m<yprofile.have_dates(); m++)
            {
                LockDaysDate date = yprofile.get_date(m);
                int int_temp = date.get_day();
                // Each date takes two bytes, BCD day then BCD month. For example, 5 March gives
                // 0x05, 0x03.
                ypdates[m*2] = (byte) ((int_temp % 10) + (16 * (int_temp / 10)));
                int_temp = date.get_month();
                ypdates[m*2+1] = (byte) ((int_temp % 10) + (16 * (int_temp / 10)));
            }
            // The unused tail of the last block is filled with 0xFF; with 9 dates, bytes 18 to 27
            // are filled.
            for (int m=(yprofile.have_dates() * 2); m<yplength; m++)
            {
                 ypdates[m] = (byte) 0xff;
            }
            // Profiles without dates are left out of the map, and write_data_for_lock then removes
            // their ids from the lock's list.
            if (yprofile.have_dates()>0)
                yearprofiles.put(  (new Integer(yprofile.get_id())),  ypdates);
        }
        return yearprofiles;
    }

    protected int write_data_for_lock(Lock_toLoad lock, byte[][] data, int i, byte[] adress, byte[] DLTimes, Hashtable weekprofiles, Hashtable yearprofiles) throws ModelException
    {
        int j, k, m;
        byte[] temp;

        ArrayList wp_ids = new ArrayList();
        ArrayList yp_ids = new ArrayList();
        // The daylight-saving and profile rows are written only for a lock with time functions and
        // at least one bond. This matches the condition calculate_size uses.
        if (lock.has_timefunktions()  &&  lock.get_amount_bonds()>0)
        {
            // wenn Schloss mit Zeitsteuerungen und Berechtigungen vorhanden sind
            // DaylightSave Times Adressblock schreiben
            data[i][0] = (byte) 0x10;
            // Bit 0x20 is set in byte 1 of this extra address row, while the plain address row
            // written later keeps the original byte.
            data[i][1] = (byte) (adress[1] | (0x20));
            for (j=2; j<17; j++) data[i][j] = adress[j];
            i++;

            // DaylightSave Times schreiben
            for (j=0; j<17; j++) data[i][j] = DLTimes[j];
            // The daylight-saving row from calculate_DL_times follows directly after its address
            // row.
            i++;

            // Schlossspezifische Wochenprofile laden
            wp_ids = lock.get_weekprofiles();
            for (k=0; k<wp_ids.size(); k++)
            {
                data[i][0] = (byte) 0x10;
                data[i][1] = (byte) 0x00;
                // Byte 2 numbers the lock's week profiles from 2 upward in list order. The same
                // number is written into each permission's byte 16.
                data[i][2] = (byte) (k+2);
                data[i+1][0] = data[i][0];
                data[i+1][1] = data[i][1];
                data[i+1][2] = data[i][2];

                temp = (byte[]) weekprofiles.get( wp_ids.get(k) );
                for (m=0; m<28; m++)
                {
                    // Profile byte m goes to row i + m/14 at column m%14 + 3. For example, byte 15
                    // lands in the second row at column 4.
                    data[i+(m / 14)][(m % 14)+3] = temp[m];
                }
                i = i + 2;
            }

            // Schlossspezifische Jahresprofile laden 
            yp_ids = new ArrayList( lock.get_yearprofiles());
            // yp_ids is a copy, so setting entries to null here does not change the lock's own
            // list.
            for (k=0; k<yp_ids.size(); k++)
            {
                temp = (byte[]) yearprofiles.get( yp_ids.get(k) );
                if (temp!=null) {
                    for (m=0; m<(temp.length / 14 ); m++)
                    {
                        data[i+m][0] = (byte) 0x10;
                        data[i+m][1] = (byte) 0x00;
                        // Byte 2 carries the year profile's position plus 2, shifted left by 5.
                        // For example, position 0 gives 0x40 and position 1 gives 0x60.
                        data[i+m][2] = (byte) ((byte) (k+2) << 5);
                    }
                    for (m=0; m<(temp.length ); m++)
                    {
                        data[i+(m / 14)][(m % 14)+3] = temp[m];
                    }
                    i = i + (temp.length / 14);
                }
                else {
                    // A profile without encoded dates is set to null, so no permission can match
                    // it and its rows are not counted.
                    yp_ids.set(k, null);
                }
            }
        }
        

        // im einem zweiten Block Schlossadresse und dazugehörende Berechtigungen schreiben
        for (j=0; j<17; j++) data[i][j] = adress[j];
        i++;
        
        // Each permission takes one row. Their number is expected to equal the lock's bond count
        // used by calculate_size.
        ArrayList lockspermissions = model_1_1.get_permissions_for_lock(lock.get_ID());
        for (j=0; j<lockspermissions.size(); j++)
        {
            data[i][0] = (byte) 0x02;
            
            LocksPermission lpermission = (LocksPermission)lockspermissions.get(j);
            LoadableMedium medium = lpermission.get_medium();
            
            // A medium that is both Keyable and Codeable enters neither branch, so bytes 1-15 of
            // its row keep their initial zero.
            if (!(medium instanceof Keyable) || !(medium instanceof Codeable))
            {
                if(!(medium instanceof Keyable))
                {
                    data[i][1] = (byte) 0x80;

                    SecurityAreasKindOfRights sa_kind_of_rights = lpermission.get_sa_rights();
                    // For a code medium, kind of rights 4 is the only value written into byte 2;
                    // otherwise byte 2 is 0.
                    if (sa_kind_of_rights.get() == 4) {
                        data[i][2] = kindOfRightsToBitmaskForLoad(sa_kind_of_rights);
                    } else {
                        data[i][2] = (byte) 0x00;
                    }

                    // A medium that is not Keyable is cast to Codeable here. Each code character
                    // is converted with get_hex_codevalue into bytes 3 onward.
                    char[] code = ((Codeable)medium).get_code().toCharArray();
                    for (k=0; k<code.length; k++) {
                        data[i][k+3] = get_hex_codevalue(code[k]);
                    }
                    // Short codes are padded with 0xFF. A four-character code fills bytes 3-6 and
                    // gets 0xFF in bytes 7 and 8; bytes 9-15 are always 0xFF.
                    if (code.length<6) data[i][8] = FF;
                    if (code.length<5) data[i][7] = FF;

                    data[i][9] = FF;data[i][10] = FF;data[i][11] = FF;data[i][12] = FF;data[i][13] = FF;data[i][14] = FF;data[i][15] = FF;

                }
                else
                {
                    data[i][1] = (byte) 0x00;
                    
                    // For a key, byte 2 starts as 0xC0 for a permanent permission and 0x40
                    // otherwise. Kind of rights 5 then adds bit 0x02.
                    if (lpermission.is_permanent())
                        data[i][2] = (byte) 0xc0;
                    else
                        data[i][2] = (byte) 0x40;
                                        
                    SecurityAreasKindOfRights sa_kind_of_rights = lpermission.get_sa_rights();
                    if (sa_kind_of_rights.get()==5)
                    {
                        data[i][2] = (byte) (data[i][2] | kindOfRightsToBitmaskForLoad(sa_kind_of_rights));
                    }    
                    
                    Keyable key = (Keyable) medium;
                    temp = key.get_inner_number();
                    data[i][3] = temp[0];
                    data[i][4] = temp[1];
                    data[i][5] = temp[2];

                    temp = key.get_random_number();
                    data[i][6] = temp[0];
                    data[i][7] = temp[1];
                    data[i][8] = temp[2];
                    data[i][9] = temp[3];
                    data[i][10] = temp[4];
                    temp = key.get_replay_to_random_number();
                    data[i][11] = temp[0];
                    data[i][12] = temp[1];
                    data[i][13] = temp[2];
                    data[i][14] = temp[3];
                    data[i][15] = temp[4];
                }
            }

            if (lock.has_timefunktions())
            {
                int wp_nr = wp_ids.indexOf(new Integer(lpermission.get_weekprofile_id()));
                int yp_nr = yp_ids.indexOf(new Integer(lpermission.get_yearprofile_id()));
                // Byte 16 holds the year profile's position plus 2 in its upper bits and the week
                // profile's position plus 2 in its lower bits, with 0 when there is no match. For
                // example, week index 1 and year index 0 give (2<<5)|3 = 0x43.
                data[i][16] = (byte) ( (byte)((yp_nr>=0) ? yp_nr + 2 : 0) << 5 | (byte)((wp_nr>=0) ? wp_nr + 2 : 0));
            }
            else
                data[i][16] = (byte) 0x00;
            
            // A deactivated medium gets bit 0x20 in byte 2, on top of any bits set above.
            if (medium.is_deactivated()) data[i][2] = (byte) (data[i][2]|0x20);
            i++;
        }
        return i;
    }
    
    /**
     * Writes the area's address row followed by one row per relation and returns the next free
     * row. An area never gets profile rows.
     */
    protected int write_data_for_security_area(SecurityArea area, byte[][] data, int i, byte[] adress) throws ModelException
    {
        int j, k;

        // Adresse des Sicherheitsbereichs und dazugehörende Berechtigungen schreiben
        for (j=0; j<17; j++) data[i][j] = adress[j];
        i++;
        
        ArrayList area_relations = model_1_1.get_relations_for_security_area(area.get_ID());
        for (j=0; j<area_relations.size(); j++)
        {
            data[i][0] = (byte) 0x02;
            
            SecurityAreasRelation relation = (SecurityAreasRelation)area_relations.get(j);
            LoadableMedium medium = relation.get_medium();
            
            // As for locks, a medium that is both Keyable and Codeable leaves bytes 1-15 as zero.
            if (!(medium instanceof Keyable) || !(medium instanceof Codeable))
            {
                if(!(medium instanceof Keyable))
                {
                    data[i][1] = (byte) 0x80;
                    // Unlike locks, a code medium here always gets its kind-of-rights mask in byte
                    // 2, for all values 1 to 5.
                    data[i][2] = kindOfRightsToBitmaskForLoad(relation.get_kind_of_rights());
                    char[] code = ((Codeable)medium).get_code().toCharArray();
                    for (k=0; k<code.length; k++) {
                        data[i][k+3] = get_hex_codevalue(code[k]);
                    }
                    if (code.length<6) data[i][8] = FF;
                    if (code.length<5) data[i][7] = FF;

                    data[i][9] = FF;data[i][10] = FF;data[i][11] = FF;data[i][12] = FF;data[i][13] = FF;data[i][14] = FF;data[i][15] = FF;

                }
                else
                {
                    data[i][1] = (byte) 0x00;
                    // A key in an area always has bit 0x40 set, combined with the mask. For
                    // example, kind of rights 2 gives 0x40 | 16 = 0x50.
                    data[i][2] = (byte) ((byte)0x40 | kindOfRightsToBitmaskForLoad(relation.get_kind_of_rights()));
                    
                    Keyable key = (Keyable) medium;
                    byte[] temp = key.get_inner_number();
                    data[i][3] = temp[0];
                    data[i][4] = temp[1];
                    data[i][5] = temp[2];

                    temp = key.get_random_number();
                    data[i][6] = temp[0];
                    data[i][7] = temp[1];
                    data[i][8] = temp[2];
                    data[i][9] = temp[3];
                    data[i][10] = temp[4];
                    temp = key.get_replay_to_random_number();
                    data[i][11] = temp[0];
                    data[i][12] = temp[1];
                    data[i][13] = temp[2];
                    data[i][14] = temp[3];
                    data[i][15] = temp[4];
                }
            }
            // Area rows carry no profile references, so byte 16 is always 0.
            data[i][16] = (byte) 0x00;
            
            i++;
        }
        return i;
    }


    /**
     * Gibt die Bitmaske der Rechte eines Sicherheitsbereichs für das Laden zurück.
     * @param k Art der Rechte
     * @return Bitmaske
     */
    protected byte kindOfRightsToBitmaskForLoad(SecurityAreasKindOfRights k) {
        // Maps kind of rights 1 to 5 onto the mask values 0, 16, 12, 21 and 2; any other value
        // throws IllegalArgumentException.
        switch (k.get()) {
            case 1 :
                return (byte)0;
            case 2 :
                return (byte)16;
            case 3 :
                return (byte)12;
            case 4 :
                return (byte)21;
            case 5 :
                return (byte)2;
            default:
                throw new IllegalArgumentException("kind_of_rights="+k+" is here impossible.");
        }
    }

}
