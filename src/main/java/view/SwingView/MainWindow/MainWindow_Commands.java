/*
 * Supplies the German display texts for main-window commands as a ResourceBundle keyed by command
 * name. The constructor fills a static Hashtable that every lookup reads. handleGetObject answers
 * the getString and getObject calls that ResourceBundle routes to it, getKeys lists the keys, and
 * containsValue checks for a text. Because the table is static, building another instance puts the
 * same entries again, overwriting rather than duplicating them, and lookups through any instance
 * see one shared set.
 */
package view.SwingView.MainWindow;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

public class MainWindow_Commands extends ResourceBundle 
{
    public final static String ID       = "$Id: MainWindow_Commands.java 277 2012-03-12 15:10:34Z devuser $";
    public final static String HEAD_URL = "$HeadURL: file:///home/devuser/shared/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/seccor/SKM/SKM/view/SwingView/MainWindow/MainWindow_Commands.java $";
    public final static String REVISION = "$Rev: 277 $";
    
    
    /**
     * Entries are added here, not in a static initializer, so the shared table stays empty until
     * some instance is constructed.
     */
    public MainWindow_Commands () {
	
	// Each put maps a command key to its display text. Callers must spell the key exactly as
	// written, since Hashtable keys are case-sensitive, and putting a key twice keeps only the
	// later text.
	data.put("Mandant_new"                        , "Schließplan neu");
	data.put("Mandant_open"                       , "Schließplan öffnen");
	// The four numbered recent-file keys are a fixed set of slots; a fifth slot would need its own
	// key here.
	data.put("Mandant_open_recent_file_1"         , "Zuletzt geöffneten Schließplan 1 öffnen");
	data.put("Mandant_open_recent_file_2"         , "Zuletzt geöffneten Schließplan 2 öffnen");
	data.put("Mandant_open_recent_file_3"         , "Zuletzt geöffneten Schließplan 3 öffnen");
	data.put("Mandant_open_recent_file_4"         , "Zuletzt geöffneten Schließplan 4 öffnen");
	data.put("Mandant_save"                       , "Schließplan speichern");
	data.put("Mandant_save_as"                    , "Schließplan speichern als ...");
	data.put("import_persons"                     , "Personen importieren");
	data.put("import_locks"                       , "Türen importieren");
	data.put("ChangePassword"                     , "Passwort ändern");
	data.put("Print_PersonsForLocks"              , "Drucke: Zutrittsrechte pro Tür");
	data.put("Print_PersonsForLockGroups"         , "Drucke: Zutrittsrechte pro Türgruppe");
	data.put("Print_LocksForPersons"              , "Drucke: Zutrittsrechte pro Person");
	data.put("Print_LocksForLockGroups"           , "Drucke: Türe pro Türgruppe");
	data.put("Print_PersonsForSAs"                , "Drucke: Schaltrechte pro Sicherungsbereich");
	data.put("Print_MediumsHandOutList"           , "Drucke: Unterschriftenliste für ausgegebene Medien");
	data.put("Mandant_end"                        , "Programm beenden");
        data.put("MasterKey"                          , "Programmierschluessel verwalten");
	data.put("AdmissionMedia_Key"                 , "Schluessel verwalten");
	data.put("AdmissionMedia_Code"                , "Code Verwalten");
	data.put("AdmissionMedia_Combi"               , "Kombi verwalten");
	data.put("AdmissionMedia_SharedCode"          , "Shared Code");	
	data.put("new_Person"                         , "neuer Benutzer");
	data.put("copy_Person"                        , "Person Kopieren");
	data.put("delete_Person"                      , "Person Loeschen");
	data.put("seek_Persons"                       , "Personen Suchen");
	data.put("properties_Person"                  , "Person Eigenschaften");
	data.put("assign_Key"                         , "Schluessel zuweisen");
	data.put("assign_Code"                        , "Tastaturcode zuweisen");
	data.put("assign_Combicode"                   , "Kombi-Kode zuweisen");
	data.put("revoke_medium"                      , "Medium entziehen");
	data.put("PersonsAdmissionMedia_deactivate"   , "Zutrittsmedium Sperren");
	data.put("PersonsAdmissionMedia_activate"     , "Zutrittsmedium Entsperren");
	data.put("new_PersonGroup"                    , "neue Benutzergruppe");	
	data.put("read_PersonListFF"                  , "Benutzerliste importieren");
	data.put("copy_PersonLock_Permissions"        , "Person_Tür_Verknüpfungen Kopieren");
	data.put("paste_PersonLock_Permissions"       , "Person_Tür_Verknüpfungen Einfügen");
	data.put("delete_PersonLock_Permissions"      , "Person_Tür_Verknüpfungen Löschen");		
	data.put("new_Lock"                           , "neue Tuer");
	data.put("properties_Lock"                    , "Tuer Eigenschaften");
	data.put("view_Persons_for_Lock"              , "Zeige Benutzer pro Tuer");
	data.put("save_permissions_for_locks_as_matrix_csv" , "Speichere Tuerzutritte als Matrix(CSV)");
	data.put("seek_Locks"                         , "Tueren Suchen");
	data.put("delete_Lock"                        , "Tuer Loeschen");
	data.put("new_LockGroup"                      , "neue Tuergruppe");
	data.put("properties_LockGroup"               , "Tuer(Gruppen) Eigenschaften");
	data.put("delete_Locks_from_Lockgroup"        , "Tuer(en) aus der Gruppe loeschen");
	data.put("view_Persons_for_Locks_and_Lockgroups", "Zeige Benutzer pro Tuer / Tuergruppe");
	data.put("delete_Locks_and_LockGroups"        , "Tuer(Gruppen) Loeschen");	
	data.put("new_Area"                           , "neuer Bereich");
	data.put("new_Building"                       , "neue Gebäude");
	data.put("read_LockListFF"                    , "Schließliste importieren");
	data.put("Alarm"                              , "Sicherungsbereiche verwalten");
	data.put("TP_WeekProfiles"                    , "Wochenprofile verwalten");
	data.put("TP_YearProfiles"                    , "Sperrtagesprofile verwalten");
	data.put("LoadDataInToTG"                     , "Transfergerät beladen");
	data.put("MakeDataFileForTG"                  , "Datei zur Fernbeladung erstellen");
	data.put("FetchProtocols"                     , "Protokolle holen");
	data.put("FetchProtocolsFromFile"             , "aus Fernauslesedatei einlesen");
	data.put("ViewProtocols"                      , "Protokolle anzeigen");
	data.put("ChangeProtocolsPassword"            , "Passwort für Protokolle ändern");

	// Help and About come last only in this listing. A Hashtable keeps no insertion order, so
	// getKeys may return them anywhere.
	data.put("Help"                               , "Hilfe");
	data.put("About"                              , "Über Abus Seccor Key Manager");
    }
	

    /**
     * Returns null for an unknown key. ResourceBundle.getObject then tries the parent bundle and,
     * failing that, throws MissingResourceException.
     */
    protected Object handleGetObject(String key) {
        return (Object)data.get(key);
    }

    /**
     * Lists only this table's keys, not a parent bundle's. Their order follows the Hashtable's
     * hashing, not the order of the puts above.
     */
    public Enumeration<String> getKeys() {
        return(data.keys());
    }

    
    /**
     * Exposes the inherited protected parent field, which stays null unless setParent assigns it.
     */
    public ResourceBundle getParent() {
        return(parent);
    }

    
    /**
     * Reverse lookup by display text, with an exact, case-sensitive match. For example, "Hilfe"
     * gives true and "hilfe" gives false.
     */
    public boolean containsValue(String value)
    {
        return(data.containsValue(value));
    }


    /**
     * One table shared by all instances and read without copying. Hashtable methods are
     * synchronized, so concurrent puts from two constructors do not corrupt it.
     */
    protected static final Hashtable<String, String> data = new Hashtable<String, String>();
}
