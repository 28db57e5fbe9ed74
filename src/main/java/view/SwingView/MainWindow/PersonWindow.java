/*
 * A modal Swing dialog that either collects data for a new person or shows an existing person for
 * editing, depending on which constructor runs: the first leaves current_mode at NEW_PERSON_MODE,
 * the second sets MANAGE_MODE and fills the fields from the I_Person and the controller's
 * additional info. Button presses arrive in actionPerformed and Enter/Escape in keyTyped, which
 * dispatch to insert_person, accept_changes, assign_medium, revoke_medium or atClose. A chosen
 * access medium is held in medium_to_assign and reaches the model through the controller only when
 * the person is inserted or changes are accepted; assigned_medium keeps the medium the person had
 * when the dialog opened, so accept_changes can tell what changed. After a model change the dialog
 * asks the main window to refresh its trees and enable its save controls. All texts come from a
 * resource bundle in a static field that each constructor reloads before building the components.
 */
package view.SwingView.MainWindow;

import interfaces.Controllable_1_8;
import interfaces.I_Person;
import interfaces.I_PersonAdditionalInfo;
import interfaces.Mediable;
import interfaces.container.AnswerToCheckPrecondition;
import interfaces.container.Medium;
import interfaces.container.MediumType;
import interfaces.container.Person;
import interfaces.container.PersonAdditionalInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import view.SwingView.AccessMediumAssignerable;
import view.SwingView.CloseableWindow;
import view.SwingView.CodeWindow;
import view.SwingView.CombicodeWindow;
import view.SwingView.DialogHelper;
import view.SwingView.KeysWindow;
import view.SwingView.TextFieldFilter;
import view.SwingView.WindowClosingAdapter;

/**
 * 
 * an extended dialog, which displays data of a person and offers the ability to change this data
 *
 */
public class PersonWindow extends JDialog implements AccessMediumAssignerable,CloseableWindow,ActionListener,KeyListener{
    
    public static final String ID="$Id: PersonWindow.java 257 2009-11-23 15:51:53Z root $";
    public static final String HEAD_URL="$HeadURL: file:///mnt/samba/T4-2/jdoe/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/examplecorp/SKM/SKM/view/SwingView/MainWindow/PersonWindow.java $";
    public static final String REVISION="$Rev: 257 $";    
    
    /**
     * When set, keyTyped prints each typed character to standard output; being public and static,
     * it affects every instance at once.
     */
    public static boolean _DEBUG_=false;
    
    
    /**
     * The two mode constants are plain booleans, so current_mode == MANAGE_MODE simply means
     * current_mode is true; keyTyped relies on this to choose between insert_person and
     * accept_changes.
     */
    private static final boolean MANAGE_MODE=true;                                                                         //the mode is used internally to reuse this dialog for 2 tasks
    //on the Mainwindow: creating a new person and organizing an existing person
    private static final boolean NEW_PERSON_MODE=false;
    /**
     * Only the editing constructor changes this, and nothing changes it afterwards, so a dialog
     * stays in one mode for its whole life.
     */
    private boolean current_mode=NEW_PERSON_MODE;                                                                   //the current mode
    
    /**
     * Owner of the modal dialog, reference point for centring, and target of the tree refresh and
     * save-widget calls after each model change.
     */
    private MainWindow_2 main_window;
    /**
     * Controller through which every model read and write goes: precondition checks, inserts,
     * renames, number changes, medium assignment and additional info.
     */
    private Controllable_1_8 my_controll;
    /**
     * Null in new-person mode; the manage constructor and accept_changes dereference it, so they
     * only work in MANAGE_MODE, while get_person_name checks for null.
     */
    private I_Person my_person;                                                                                     //the person which displayed information are taken from
    /**
     * Set once from the constructor argument and cleared after a continued insert; accept_changes
     * compares it with medium_to_assign to decide between assign, reassign and revoke, and it is
     * not updated after those calls because the dialog closes.
     */
    private Mediable assigned_medium;                                                                               //the assigned medium of this person
    /**
     * Pending choice: starts equal to assigned_medium in manage mode, so an untouched dialog
     * causes no medium calls; set by set_accessmedium and cleared by revoke_medium,
     * access_medium_deleted and a continued insert.
     */
    private Mediable medium_to_assign;                                                                              //a new medium, which would be assigned
    
    
    
    /**
     * the global resource bundle
     * use for globalisation items
     */
    private static ResourceBundle rbt;
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup ButtonGroup_MediumArt;
    /**
     * Accept is only used in manage mode; the new-person constructor hides it and registers no
     * listener on it.
     */
    private javax.swing.JButton JButton_Accept;
    private javax.swing.JButton JButton_Assign;
    private javax.swing.JButton JButton_Cancel;
    /**
     * OK and OK_and_Continue are only used in new-person mode; the manage constructor hides them
     * and registers no listener on them.
     */
    private javax.swing.JButton JButton_OK;
    protected javax.swing.JButton JButton_OK_and_Continue;
    /**
     * Revoke is enabled exactly while a pending medium is shown in the labels.
     */
    private javax.swing.JButton JButton_Revoke;
    private javax.swing.JLabel JLabel_Abteilung;
    private javax.swing.JLabel JLabel_Email;
    private javax.swing.JLabel JLabel_Forename;
    private javax.swing.JLabel JLabel_KStelle;
    private javax.swing.JLabel JLabel_MediumArt;
    private javax.swing.JLabel JLabel_MediumArtLabel;
    private javax.swing.JLabel JLabel_MediumName;
    private javax.swing.JLabel JLabel_MediumNameLabel;
    private javax.swing.JLabel JLabel_Name;
    private javax.swing.JLabel JLabel_Ort;
    private javax.swing.JLabel JLabel_PLZ;
    private javax.swing.JLabel JLabel_PersonalNumber;
    private javax.swing.JLabel JLabel_Placeholder;
    private javax.swing.JLabel JLabel_Placeholder2;
    private javax.swing.JLabel JLabel_Placeholder3;
    private javax.swing.JLabel JLabel_Sonstiges;
    private javax.swing.JLabel JLabel_Telefon;
    private javax.swing.JPanel JPanel_Assign;
    private javax.swing.JPanel JPanel_AssignedMedium;
    private javax.swing.JPanel JPanel_Buttons;
    private javax.swing.JPanel JPanel_Main;
    private javax.swing.JPanel JPanel_Medium;
    /**
     * Key is selected by initComponents, so the button group always has a selection and
     * assign_medium can call getSelection() without a null check.
     */
    private javax.swing.JRadioButton JRadioButton_Code;
    private javax.swing.JRadioButton JRadioButton_Combi;
    private javax.swing.JRadioButton JRadioButton_Key;
    private javax.swing.JScrollPane JScrollPane_Sonstiges;
    private javax.swing.JTextArea JTextArea_Sonstiges;
    private javax.swing.JTextField JTextField_Abteilung;
    private javax.swing.JTextField JTextField_Email;
    private javax.swing.JTextField JTextField_Forename;
    private javax.swing.JTextField JTextField_KStelle;
    private javax.swing.JTextField JTextField_Name;
    private javax.swing.JTextField JTextField_Ort;
    private javax.swing.JTextField JTextField_PLZ;
    private javax.swing.JTextField JTextField_PersNr;
    private javax.swing.JTextField JTextField_Telefon;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTabbedPane jTabbedPane1;
    // End of variables declaration//GEN-END:variables
    
    
    /**
     * create a dialog, which let user create a new person and assign a medium on this person
     * @throws exceptions.ModelException 
     * @param main_window the main window, who will contain this dialog
     */
    public PersonWindow(MainWindow_2 main_window, Controllable_1_8 c) throws exceptions.ModelException{
        // Modal dialog owned by the main window: once shown, setVisible blocks the caller until
        // atClose hides it.
        super(main_window,true);
        this.main_window=main_window;
        my_controll=c;
        // Window close events are handled by WindowClosingAdapter, because initComponents sets
        // DO_NOTHING_ON_CLOSE.
        this.addWindowListener(new WindowClosingAdapter(this));
        
        // The language comes from the controller property "language", falling back to the JVM's
        // user.language and then to "de"; only a language is set, no country.
        final Locale locale=new Locale(c.getSKMProperty("language",System.getProperty("user.language","de")));
        
        //initialize the resource bundle
        rbt=ResourceBundle.getBundle("view/SwingView/MainWindow/PersonWindow", locale);
        
        // The title is read from the freshly loaded bundle; initComponents follows so all labels
        // come from the same bundle.
        setTitle(rbt.getString("new_person.title"));
        initComponents();
        // Listeners can only be added after initComponents has created the buttons; Accept gets
        // none in this mode.
        JButton_Assign.addActionListener(this);
        JButton_Revoke.addActionListener(this);
        JButton_Cancel.addActionListener(this);
        JButton_OK.addActionListener(this);
        JButton_OK_and_Continue.addActionListener(this);
        // Key listeners sit only on the three identity fields, so Enter and Escape work only while
        // one of them has focus.
        JTextField_Forename.addKeyListener(this);
        JTextField_Name.addKeyListener(this);
        JTextField_PersNr.addKeyListener(this);
        // Pre-fills a personal number suggested by the controller; the user may overwrite it
        // before inserting.
        JTextField_PersNr.setText(my_controll.suggest_new_personal_nr());
        
        //in new mode not required button
        JButton_Accept.setVisible(false);
        
        
        // No medium is pending yet, so there is nothing to revoke.
        JButton_Revoke.setEnabled(false);
        // Packs again after hiding Accept so the preferred height reflects the visible buttons;
        // the width is then forced to 350 below.
        pack();
        
        
        //set size to default
        setSize(350,this.getHeight());
        
        //unsizable
        this.setResizable(false);
        
        //center the dialog over the main window
        java.awt.Dimension dim_Screen=java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Read after setSize, so centring uses the fixed 350 width and the packed height.
        java.awt.Dimension dim_Frame=this.getSize();
        
        // Centre horizontally over the owner, then clamp to the screen. Example: owner at x=100
        // with width 800 and dialog width 350 gives 100+400-175=325; a result of -225 becomes 0;
        // on a 1280-wide screen a result of 1000 becomes 1280-350=930.
        int x=this.main_window.getX()+this.main_window.getWidth()/2-dim_Frame.width/2;
        
        // fit to screen
        if (x<0) x=0;
        else if (x+dim_Frame.width > dim_Screen.width) x=dim_Screen.width-dim_Frame.width;
        
        // Same centring and clamping on the vertical axis, using the owner's y and height and the
        // screen height.
        int y=this.main_window.getY()+this.main_window.getHeight()/2-dim_Frame.height/2;
        // fit to screen
        if (y<0) y=0;
        else if (y+dim_Frame.height >dim_Screen.height) y=dim_Screen.height-dim_Frame.height;
        
        this.setLocation(x,y);
    }
    
    /**
     * create a dialog, which let user view information about a person and modify or delete the assigned medium
     * @param p the assiged person
     * @param m the associated medium, may be null
     * @throws exceptions.ModelException 
     * @param main_window the main window, who will contain this dialog
     */
    public PersonWindow(I_Person p,Mediable m,MainWindow_2 main_window,Controllable_1_8 c) throws exceptions.ModelException{
        // Same modal setup as the new-person constructor, but p must not be null since its names
        // fill the title and fields; m may be null.
        super(main_window,true);
        // MANAGE_MODE makes Enter call accept_changes instead of insert_person.
        current_mode=MANAGE_MODE;
        my_person=p;
        assigned_medium=m;
        // The pending medium starts equal to the current one, so accept_changes sees no medium
        // change unless the user assigns or revokes.
        medium_to_assign=m;
        
        this.main_window=main_window;
        my_controll=c;
        
        this.addWindowListener(new WindowClosingAdapter(this));
        
        // Same language lookup as the new-person constructor.
        final Locale locale=new Locale(c.getSKMProperty("language",System.getProperty("user.language","de")));
        
        //initialize the resource bundle
        rbt=ResourceBundle.getBundle("view/SwingView/MainWindow/PersonWindow", locale);
        
        //message formatter
        final Object[] messageArguments=new Object[1];
        // The single format argument is the surname, a comma and a space, then the forename.
        messageArguments[0]=p.get_name()+", "+p.get_vorname();
        
        // setLocale is called before applyPattern so that any number or date parts of the pattern
        // are built for the dialog's locale.
        final MessageFormat formatter=new MessageFormat("");
        
        //set the locale
        formatter.setLocale(locale);
        formatter.applyPattern(rbt.getString("person_properties"));
        
        //set the title to personal propertie
        setTitle(formatter.format(messageArguments));
        
        // Components are built only now because they read their labels from the bundle loaded
        // above.
        initComponents();
        JButton_Assign.addActionListener(this);
        JButton_Revoke.addActionListener(this);
        JButton_Cancel.addActionListener(this);
        // Only Accept is wired here, not OK or OK_and_Continue.
        JButton_Accept.addActionListener(this);
        JTextField_Forename.addKeyListener(this);
        JTextField_Name.addKeyListener(this);
        JTextField_PersNr.addKeyListener(this);
        
        
        
        // The fields show the stored values unchanged; accept_changes later compares its
        // normalised input against these same getters.
        JTextField_Forename.setText(p.get_vorname());
        JTextField_Name.setText(p.get_name());
        JTextField_PersNr.setText(p.get_person_nr());
        
        
        
        // With a medium, its type is shown in the bundle's language and Revoke is enabled; without
        // one the labels keep the "none" texts set by initComponents.
        if (m != null){
            JLabel_MediumArt.setText(m.get_type().toLocalizedString(locale.getLanguage()));
            JLabel_MediumName.setText(m.get_name());
            JButton_Revoke.setEnabled(true);
            
        }
        else{
            JButton_Revoke.setEnabled(false);
        }
        
        
        // we are at managemode then we have an addinfo to display
        I_PersonAdditionalInfo ai=my_controll.get_persons_addinfo(p.get_ID());
        
        
        // The additional info is loaded once by person ID and its values go straight into the
        // fields; accept_changes later reloads it for comparison.
        JTextArea_Sonstiges.setText(ai.getNotiz());
        JTextField_Abteilung.setText(ai.getAbteilung());
        JTextField_Email.setText(ai.getEmail());
        JTextField_KStelle.setText(ai.getKostenstelle());
        JTextField_Ort.setText(ai.getOrt());
        JTextField_PLZ.setText(ai.getPLZ());
        JTextField_Telefon.setText(ai.getTelefon());
        
        //in manage mode these buttons are not required
        JButton_OK.setVisible(false);
        JButton_OK_and_Continue.setVisible(false);
        
        // Repacks after hiding the two OK buttons so the packed height fits the remaining button
        // row.
        pack();
        
        
        //set size to default
        setSize(350,this.getHeight());
        
        //unsizable
        this.setResizable(false);
        
        //center the dialog over the main window
        java.awt.Dimension dim_Screen=java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dim_Frame=this.getSize();
        
        // Centring and clamping work exactly as in the new-person constructor.
        int x=this.main_window.getX()+this.main_window.getWidth()/2-dim_Frame.width/2;
        
        // fit to screen
        if (x<0) x=0;
        else if (x+dim_Frame.width > dim_Screen.width) x=dim_Screen.width-dim_Frame.width;
        
        int y=this.main_window.getY()+this.main_window.getHeight()/2-dim_Frame.height/2;
        // fit to screen
        if (y<0) y=0;
        else if (y+dim_Frame.height >dim_Screen.height) y=dim_Screen.height-dim_Frame.height;
        
        this.setLocation(x,y);
    }
    
    /**
     *  processes the events that the current dialog handles such as
     * cancel, assign a medium, revoke a medium, insert a person and accept changes on this person 
     * @param event the current action event
     */
    public void actionPerformed(ActionEvent event) {
        
        // Commands are the fixed strings set with setActionCommand in initComponents, not the
        // localised button texts, so translating the buttons does not affect dispatch.
        String cmd=event.getActionCommand();
        
        // OK passes NEW_PERSON_MODE, which is false, so the dialog closes after a successful
        // insert; OK_and_Continue passes true and keeps it open for the next person. An unknown
        // command does nothing.
        if (cmd.equals("Zuweisen")) assign_medium();
        else if (cmd.equals("Entziehen")) revoke_medium();
        else if (cmd.equals("Abbrechen")) atClose();
        else if (cmd.equals("OK")) insert_person(NEW_PERSON_MODE);
        else if (cmd.equals("OK_and_Continue")) insert_person(true);
        
        else if (cmd.equals("Uebernehmen")) accept_changes();
    }
    
    /**
     * return the assigned medium, if the current dialog belongs to the mode MANAGE_MODE
     * @return assigned medium
     */
    public Mediable get_assigned_medium(){
        // In manage mode this is the medium passed to the constructor; it is null in new-person
        // mode and after a continued insert, and it does not follow assignments made in this
        // dialog.
        return this.assigned_medium;
    }
    /**
     * Records m as the pending medium and shows its name and localised type; the model is not
     * touched until insert_person or accept_changes. m must not be null, since its name and type
     * are read at once.
     */
    public void set_accessmedium(Mediable m) {
        medium_to_assign=m;
        JLabel_MediumName.setText(m.get_name());
        JLabel_MediumArt.setText(m.get_type().toLocalizedString(rbt.getLocale().getLanguage()));
        JButton_Revoke.setEnabled(true);
    }
    /**
     * Only when the renamed medium is the pending one, matched by id and by type value together,
     * is its name copied into the pending object and the label; a code with the same id as a
     * pending key is ignored.
     */
    public void access_medium_renamed(Mediable m) {
        if ((this.medium_to_assign != null) && (this.medium_to_assign.get_id() == m.get_id()) && (this.medium_to_assign.get_type().get() == m.get_type().get() )) {
            this.medium_to_assign.set_name(m.get_name());
            JLabel_MediumName.setText(m.get_name());
        }
    }
    /**
     * Clears the pending medium when that medium was deleted, matched as in access_medium_renamed.
     * assigned_medium is left as is, so in manage mode accept_changes then sees a revocation and
     * calls revoke_persons_medium.
     */
    public void access_medium_deleted(Mediable m) {
        if ((this.medium_to_assign != null) && (this.medium_to_assign.get_id() == m.get_id()) && (this.medium_to_assign.get_type().get() == m.get_type().get() )) {
            this.medium_to_assign=null;
            JLabel_MediumName.setText(rbt.getString("none_f"));
            JLabel_MediumArt.setText(rbt.getString("none"));
            JButton_Revoke.setEnabled(false);
        }
    }
    
    /**
     * Hides, then disposes; cancel, Escape, a finished insert without continuing and a finished
     * accept all end here.
     */
    public void atClose() {
        setVisible(false);
        dispose();
    }
    
    /**
     * open the selection window for the chosen medium type
     */
    private void assign_medium(){
        // Each selection window receives this dialog as its first argument and is shown modally
        // over it. Exceptions while building or showing a window are only printed, leaving the
        // pending medium unchanged.
        if(ButtonGroup_MediumArt.getSelection().equals(JRadioButton_Key.getModel())){
            try {
                KeysWindow kwd= new KeysWindow(this,this.main_window,this.my_controll);
                kwd.setVisible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(ButtonGroup_MediumArt.getSelection().equals(JRadioButton_Code.getModel())){
            try {
                CodeWindow cwd= new CodeWindow(this, this.main_window, this.my_controll);
                cwd.setVisible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        else if(ButtonGroup_MediumArt.getSelection().equals(JRadioButton_Combi.getModel())){
            try {
                CombicodeWindow cwd= new CombicodeWindow(this,this.main_window,this.my_controll);
                cwd.setVisible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * revoke a medium on this person
     */
    private void revoke_medium(){
        // Only a YES answer clears the pending medium; in manage mode the stored assignment is
        // revoked later by accept_changes, because assigned_medium stays set.
        if (DialogHelper.ShowConfirmDialog(this,rbt.getString("confirm.do_you_want_revoke_the_medium.text"),rbt.getString("confirm.do_you_want_revoke_the_medium.title"),JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION){
            medium_to_assign=null;
            JLabel_MediumName.setText(rbt.getString("none_f"));
            JLabel_MediumArt.setText(rbt.getString("none"));
            JButton_Revoke.setEnabled(false);
        }
    }
    
    /**
     * create a new person with an assigned accessmedium
     */
    private void insert_person(boolean continuos){
        // Splitting on spaces and rejoining with single spaces collapses runs of spaces and drops
        // leading and trailing ones, so "  a   b " becomes "a b" and a field of only spaces
        // becomes empty and is rejected below.
        StringTokenizer st=new StringTokenizer(JTextField_Name.getText()," ");
        String name="";
        if (st.hasMoreElements()) name+=st.nextToken();
        while(st.hasMoreElements()) name+=" "+st.nextToken();
        
        // The forename is normalised the same way as the surname.
        st=new StringTokenizer(JTextField_Forename.getText()," ");
        String forename="";
        if (st.hasMoreElements()) forename+=st.nextToken();
        while(st.hasMoreElements()) forename+=" "+st.nextToken();
        
        // The personal number is taken as typed, without this normalisation, so only a truly empty
        // field counts as empty.
        String personal_nr=JTextField_PersNr.getText();
        
        //test, if fields are not empty (arrangements)
        if (name.length()==0)
            JOptionPane.showMessageDialog(this,rbt.getString("message.name_must_be_not_empty.text"),rbt.getString("warning.title"),JOptionPane.WARNING_MESSAGE);
        
        else if (forename.length()==0)
            JOptionPane.showMessageDialog(this,rbt.getString("message.forename_must_be_not_empty.text"),rbt.getString("warning.title"),JOptionPane.WARNING_MESSAGE);
        
        else if (personal_nr.length()==0)
            JOptionPane.showMessageDialog(this,rbt.getString("message.perso_nr_must_be_not_empty.text"),rbt.getString("warning.title"),JOptionPane.WARNING_MESSAGE);
        
        else {
            
            // Reached only when all three values are non-empty; the earlier checks report just the
            // first empty field and send nothing to the controller. The controller then checks
            // name and number together and returns one code.
            try {
                AnswerToCheckPrecondition answer=my_controll.check_new_person_precondition(name,forename,personal_nr);
                // 2000: same name exists, 2001: same personal number exists
                if (answer.get_answer()== 2000)
                    JOptionPane.showMessageDialog(this,rbt.getString("message.person_with_same_name_already_exist.text"),rbt.getString("warning.title"),JOptionPane.WARNING_MESSAGE);
                
                else if (answer.get_answer()== 2001){
                    
                    //message formatter
                    final Object[] messageArguments=new Object[1];
                    // The clashing person arrives through get_addOnInfo and is cast to Person; the
                    // message names that other person as surname, comma, forename.
                    messageArguments[0]=((Person)answer.get_addOnInfo()).get_name()+", "+((Person)answer.get_addOnInfo()).get_vorname();
                    
                    final MessageFormat formatter=new MessageFormat("");
                    
                    //set the locale
                    formatter.setLocale(rbt.getLocale());
                    
                    // Pattern is applied after setLocale, as in the manage constructor.
                    formatter.applyPattern(rbt.getString("message.person_with_same_personalnumber_already_exist.text"));
                    JOptionPane.showMessageDialog(this,formatter.format(messageArguments),rbt.getString("warning.title"),JOptionPane.WARNING_MESSAGE);
                }
                else if (answer.get_answer() == 0) {
                    // Code 0 means the insert may proceed. Without a pending medium, a new Medium
                    // with id 0, a single-space name and MediumType((byte) 1) is passed instead;
                    // the additional info gets ID 0 and the raw, unnormalised text of the extra
                    // fields.
                    my_controll.insert_person(name, forename, personal_nr,medium_to_assign != null ? (Medium)medium_to_assign: new Medium(0," ",new MediumType((byte) 1),null)
                    ,new PersonAdditionalInfo(0, this.JTextField_Abteilung.getText(), this.JTextField_KStelle.getText(),
		  				   this.JTextField_PLZ.getText(),this.JTextField_Ort.getText() ,
		  				   this.JTextField_Telefon.getText(),this.JTextField_Email.getText(),
		  				   this.JTextArea_Sonstiges.getText())
                    );
                    // Refreshing and enabling save happen only after a successful insert, so the
                    // main window shows the new person and offers to save.
                    main_window.update_persons_tree();
                    main_window.activate_save_widgets(true);
                    
                    // Once the controller's person count has reached its maximum, the dialog is
                    // closed even when continuing was requested.
                    if (my_controll.mandant_have_persons()>=my_controll.get_max_amount_persons()) atClose();
                    
                    // Continuing resets every medium and field state to what the new-person
                    // constructor set up, including a freshly suggested number, and moves focus to
                    // the name field.
                    if (continuos){
                        //a new person should be created
                        medium_to_assign=null;
                        assigned_medium=null;
                        JLabel_MediumName.setText(rbt.getString("none_f"));
                        JLabel_MediumArt.setText(rbt.getString("none"));
                        JButton_Revoke.setEnabled(false);
                        
                        //clear all fields
                        JTextField_Name.setText("");
                        JTextField_Forename.setText("");
                        JTextField_PersNr.setText(my_controll.suggest_new_personal_nr());
                        JTextArea_Sonstiges.setText("");
                        JTextField_Abteilung.setText("");
                        JTextField_Email.setText("");
                        JTextField_KStelle.setText("");
                        JTextField_Ort.setText("");
                        JTextField_PLZ.setText("");
                        JTextField_Telefon.setText("");
                        
                        JTextField_Name.requestFocus();
                    }
                    else atClose();
                }
                else{
                    // Any code other than 0, 2000 and 2001 is reported as an unknown error and
                    // nothing is inserted.
                    JOptionPane.showMessageDialog(this,rbt.getString("message.unknown_error_occured.text"),rbt.getString("error.title"),JOptionPane.ERROR_MESSAGE);
                }
                
                
            } catch (Exception e) {
                // Exceptions from the controller are only printed; the dialog stays open with the
                // entered values.
                e.printStackTrace();
            }
        }
        
    }
    
    
    /**
     *
     * @return the name of the person
     */
    public String get_person_name(){
        // Forename, a space, then surname; an empty string when no person is attached, as in
        // new-person mode.
        return (my_person==null ? "" : my_person.get_vorname()+" "+my_person.get_name());
    }
    
    
    
    /**
     * accept changes on this person and close this window
     */
    private void accept_changes(){
        
        // Same space normalisation as in insert_person, so comparisons below use the cleaned
        // names.
        StringTokenizer st=new StringTokenizer(JTextField_Name.getText()," ");
        String new_name="";
        if (st.hasMoreElements()) new_name+=st.nextToken();
        while(st.hasMoreElements()) new_name+=" "+st.nextToken();
        
        st=new StringTokenizer(JTextField_Forename.getText()," ");
        String new_forename="";
        if (st.hasMoreElements()) new_forename+=st.nextToken();
        while(st.hasMoreElements()) new_forename+=" "+st.nextToken();
        
        
        // Taken as typed, as in insert_person.
        String new_personr=JTextField_PersNr.getText();
        
        // Set by every step that writes to the model; decides whether the main window is refreshed
        // at the end.
        boolean have_changes=false;
        
        
        try {
            
            // test fields for empty
            if (new_name.length() == 0) {
                JOptionPane.showMessageDialog(this, rbt
                        .getString("message.name_must_be_not_empty.text"),
                        rbt.getString("warning.title"),
                        JOptionPane.WARNING_MESSAGE);
                // Focus returns to the empty field; the dialog stays open and nothing is written.
                // The other two empty checks behave the same way.
                JTextField_Name.requestFocus();
            
            }
            else if (new_forename.length() == 0) {
                JOptionPane.showMessageDialog(this, rbt
                        .getString("message.forename_must_be_not_empty.text"),
                        rbt.getString("warning.title"),
                       JOptionPane.WARNING_MESSAGE);
                JTextField_Forename.requestFocus();
            
            }
            
            else if (new_personr.length() == 0) {
                JOptionPane.showMessageDialog(this, rbt
                                .getString("message.perso_nr_must_be_not_empty.text"),
                        rbt.getString("warning.title"),
                        JOptionPane.WARNING_MESSAGE);
                JTextField_PersNr.requestFocus();
            
            } else {
                
                // if the name changed, check for a person with the same name
                if ((new_forename.compareTo(my_person.get_vorname()) != 0)
                        || (new_name.compareTo(my_person.get_name()) != 0)) {
                    
                    // Name uniqueness is checked only when forename or surname differs from the
                    // stored value, so saving an unchanged name never clashes with the person
                    // itself. Only code 2000 aborts; any other code lets the method go on.
                    AnswerToCheckPrecondition answer = my_controll
                            .check_new_person_name_precondition(new_name,
                                    new_forename);
                    if (answer.get_answer() == 2000) {
                        JOptionPane
                                .showMessageDialog(
                                        this,rbt.getString("message.person_with_same_name_already_exist.text"),
                                        rbt.getString("warning.title"),
                                        JOptionPane.WARNING_MESSAGE);
                        // Returning here leaves the dialog open and the model untouched, because
                        // every write comes after both checks.
                        return;
                    }
                }
                // if the personal number changed, check for a person with the same number
                if ((new_personr.compareTo(my_person.get_person_nr()) != 0)) {
                    
                    // Number uniqueness is checked only when the number changed; only code 2001
                    // aborts.
                    AnswerToCheckPrecondition answer = my_controll
                            .check_new_personal_nr_precondition(new_personr);
                    if (answer.get_answer() == 2001) {
                        
                        // message formatter
                        final Object[] messageArguments = new Object[1];
                        messageArguments[0] = ((Person) answer.get_addOnInfo())
                                .get_name()
                                + ", "
                                + ((Person) answer.get_addOnInfo())
                                        .get_vorname();
                        
                        final MessageFormat formatter = new MessageFormat("");
                        
                        // set the locale
                        formatter.setLocale(rbt.getLocale());
                        
                        formatter
                                .applyPattern(rbt
                                        .getString("message.person_with_same_personalnumber_already_exist.text"));
                        JOptionPane
                                .showMessageDialog(
                                        this,
                                        formatter.format(messageArguments),
                                        rbt.getString("warning.title"),
                                        JOptionPane.WARNING_MESSAGE);
                        // As with the name check, nothing has been written yet, so the model stays
                        // unchanged.
                        return;
                    }
                }
                
                // at this point all test are done all information are correct
                
                if ((new_forename.compareTo(my_person.get_vorname()) != 0)
                        || (new_name.compareTo(my_person.get_name()) != 0)) {
                    
                    // Writes begin only after both checks have passed; the same change tests as
                    // above pick which writes happen.
                    my_controll.rename_person(my_person.get_ID(), new_name,
                            new_forename);
                    have_changes = true;
                    
                }
                
                if ((new_personr.compareTo(my_person.get_person_nr()) != 0)) {
                    // The number is written separately from the name; each successful write sets
                    // have_changes.
                    my_controll.set_new_personal_number(my_person.get_ID(),
                            new_personr);
                    have_changes = true;
                }
                
                // Medium changes come from comparing pending with original: both set but differing
                // in id or type value gives revoke then assign; only pending gives assign; only
                // original gives revoke; equal or both null gives nothing. Example: original key
                // id 5 and pending code id 5 differ in type, so the person is reassigned.
                if (medium_to_assign != null) {
                    
                    if (assigned_medium != null) {
                        if ((medium_to_assign.get_id() != assigned_medium
                                .get_id())
                                || (medium_to_assign.get_type().get() != assigned_medium
                                        .get_type().get())) {
                            
                            // The old assignment is revoked first, then the pending medium is
                            // assigned; the pending object is cast to Medium, and a
                            // ClassCastException would end in the catch below.
                            my_controll.revoke_persons_medium(my_person.get_ID());
                            
                            my_controll
                                    .assign_medium_to_person(
                                            (Medium) medium_to_assign,
                                            my_person.get_ID());
                            have_changes = true;
                        }
                    }
                    
                    else {
                        my_controll.assign_medium_to_person((Medium) medium_to_assign,
                                my_person.get_ID());
                        have_changes = true;
                    }
                    
                    
                } 
                
                else if (assigned_medium != null) {
                    // A null pending medium with an original one means the user revoked it or it
                    // was deleted through access_medium_deleted.
                    my_controll
                            .revoke_persons_medium(my_person.get_ID());
                    have_changes = true;
                }
                
                // A fresh copy from the controller is compared field by field with the text as
                // typed; its getters must not return null, because compareTo is called on them.
                I_PersonAdditionalInfo ai = my_controll.get_persons_addinfo(my_person.get_ID());
		     	if (( ai.getAbteilung().compareTo(JTextField_Abteilung.getText()) != 0 ) ||
		     	    ( ai.getEmail().compareTo(JTextField_Email.getText())!= 0 ) ||
		     	    ( ai.getKostenstelle().compareTo(JTextField_KStelle.getText())!= 0 ) || 
		     	    ( ai.getNotiz().compareTo(JTextArea_Sonstiges.getText())!= 0 ) || 
		     	    ( ai.getOrt().compareTo(JTextField_Ort.getText())!= 0 ) || 
		     	    ( ai.getPLZ().compareTo(JTextField_PLZ.getText())!= 0 ) || 
		     	    ( ai.getTelefon().compareTo(JTextField_Telefon.getText()) != 0))
		     	{
		     		// Rebuilt with the person's ID, unlike insert_person which passes 0; all seven
		     		// fields are written even if only one changed.
		     		ai =  new PersonAdditionalInfo(my_person.get_ID(), this.JTextField_Abteilung.getText(), this.JTextField_KStelle.getText(),
		     				   this.JTextField_PLZ.getText(),this.JTextField_Ort.getText() ,
		     				   this.JTextField_Telefon.getText(),this.JTextField_Email.getText(),
		     				   this.JTextArea_Sonstiges.getText());
		     		my_controll.set_persons_addinfo(ai);
		     		have_changes=true;
		     	}
                
                
                
                // Refreshing and enabling save happen once, and only when at least one write
                // happened.
                if (have_changes) {
                    main_window.update_persons_tree();
                    // the other trees may show this person's access medium
                    main_window.update_locks_tree();
                    main_window.update_lockgroups_tree();
                    main_window.update_security_areas_tree_view();
		 		  	
                    main_window.activate_save_widgets(true);
                }
                
                // The dialog closes after a successful save and also when nothing changed; only
                // empty fields, duplicate checks and exceptions keep it open.
                atClose();
            }
        
        } catch (Exception e) {
            // An exception from any controller call ends the method here: earlier writes stay
            // applied, no refresh happens and the dialog stays open.
            e.printStackTrace();
        }
        
    }
    
    
    
    /**
     * Only keyTyped is used; the other two KeyListener methods are required by the interface and
     * left empty.
     */
    public void keyPressed(KeyEvent e) {}
    public void keyReleased(KeyEvent e) {}
    
    
    /**
     * keyTyped delivers the character, so Enter arrives as '\n' and Escape as the char whose value
     * equals KeyEvent.VK_ESCAPE.
     */
    public void keyTyped(KeyEvent e) {
        char key=e.getKeyChar();
        if (_DEBUG_)System.out.println("key typed: "+key);
        if (key=='\n') {
            // In new-person mode Enter acts like OK_and_Continue and keeps the dialog open for the
            // next person; in manage mode it acts like Accept.
            if (current_mode==NEW_PERSON_MODE) insert_person(true);
            else if (current_mode == MANAGE_MODE) accept_changes(); 
        }
        else if (key == KeyEvent.VK_ESCAPE) atClose();
    }
    
    /** Initialize the components (i.e. GUI) in the window.
     */
    private void initComponents()  {//GEN-BEGIN:initComponents
        // Builds all components into nested GridBagLayouts; rbt must already be loaded, since
        // every label text is read from it.
        java.awt.GridBagConstraints gridBagConstraints;

        ButtonGroup_MediumArt = new javax.swing.ButtonGroup();
        JPanel_Main = new javax.swing.JPanel();
        JLabel_Name = new javax.swing.JLabel();
        JLabel_Forename = new javax.swing.JLabel();
        JLabel_PersonalNumber = new javax.swing.JLabel();
        JTextField_Name = new javax.swing.JTextField();
        // Each text component gets its own TextFieldFilter document, with a numeric first argument
        // and a string of extra characters; the personal number string has no space, the e-mail
        // one adds '@' and the notes one adds ',' and a newline.
        JTextField_Name.setDocument(new TextFieldFilter(40," ().:/-",true,true));
        JTextField_Forename = new javax.swing.JTextField();
        JTextField_Forename.setDocument(new TextFieldFilter(40," ().:/-",true,true));
        JTextField_PersNr = new javax.swing.JTextField();
        JTextField_PersNr.setDocument(new TextFieldFilter(15,"().:/-",true,true));
        jTabbedPane1 = new javax.swing.JTabbedPane();
        JPanel_Medium = new javax.swing.JPanel();
        JPanel_Assign = new javax.swing.JPanel();
        JRadioButton_Key = new javax.swing.JRadioButton();
        JRadioButton_Code = new javax.swing.JRadioButton();
        JRadioButton_Combi = new javax.swing.JRadioButton();
        JButton_Assign = new javax.swing.JButton();
        JPanel_AssignedMedium = new javax.swing.JPanel();
        JLabel_MediumArtLabel = new javax.swing.JLabel();
        JLabel_MediumArt = new javax.swing.JLabel();
        JLabel_MediumNameLabel = new javax.swing.JLabel();
        JLabel_MediumName = new javax.swing.JLabel();
        JButton_Revoke = new javax.swing.JButton();
        JLabel_Placeholder = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        JLabel_Abteilung = new javax.swing.JLabel();
        JTextField_Abteilung = new javax.swing.JTextField();
        JTextField_Abteilung.setDocument(new TextFieldFilter(128," ().:/-",true,true));
        JLabel_KStelle = new javax.swing.JLabel();
        JTextField_KStelle = new javax.swing.JTextField();
        JTextField_KStelle.setDocument(new TextFieldFilter(32," ().:/-",true,true));
        JLabel_PLZ = new javax.swing.JLabel();
        JTextField_PLZ = new javax.swing.JTextField();
        JTextField_PLZ.setDocument(new TextFieldFilter(16," ().:/-",true,true));
        JLabel_Ort = new javax.swing.JLabel();
        JTextField_Ort = new javax.swing.JTextField();
        JTextField_Ort.setDocument(new TextFieldFilter(128," ().:/-",true,true));
        JLabel_Telefon = new javax.swing.JLabel();
        JTextField_Telefon = new javax.swing.JTextField();
        JTextField_Telefon.setDocument(new TextFieldFilter(128," ().:/-",true,true));
        JLabel_Email = new javax.swing.JLabel();
        JTextField_Email = new javax.swing.JTextField();
        JTextField_Email.setDocument(new TextFieldFilter(128," ().:/-@",true,true));
        JLabel_Sonstiges = new javax.swing.JLabel();
        JScrollPane_Sonstiges = new javax.swing.JScrollPane();
        JTextArea_Sonstiges = new javax.swing.JTextArea();
        JTextArea_Sonstiges.setDocument(new TextFieldFilter(512," ,().:/-\n",true,true));
        JLabel_Placeholder2 = new javax.swing.JLabel();
        JLabel_Placeholder3 = new javax.swing.JLabel();
        JPanel_Buttons = new javax.swing.JPanel();
        JButton_OK = new javax.swing.JButton();
        JButton_OK_and_Continue = new javax.swing.JButton();
        JButton_Accept = new javax.swing.JButton();
        JButton_Cancel = new javax.swing.JButton();

        // The title-bar close button does nothing by itself; the WindowClosingAdapter registered
        // in each constructor handles closing.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        JPanel_Main.setLayout(new java.awt.GridBagLayout());

        // The trailing colon is appended in code, not taken from the bundle; the additional-info
        // labels other than notes get no colon.
        JLabel_Name.setText(rbt.getString("JLabel_Name.text")+":");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        JPanel_Main.add(JLabel_Name, gridBagConstraints);

        JLabel_Forename.setText(rbt.getString("JLabel_Forename.text")+":");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        JPanel_Main.add(JLabel_Forename, gridBagConstraints);

        JLabel_PersonalNumber.setText(rbt.getString("JLabel_PersonalNumber.text")+":");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        JPanel_Main.add(JLabel_PersonalNumber, gridBagConstraints);

        // The three identity fields get weightx 100, so they take the extra width while the labels
        // keep their preferred size.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        JPanel_Main.add(JTextField_Name, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        JPanel_Main.add(JTextField_Forename, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        JPanel_Main.add(JTextField_PersNr, gridBagConstraints);

        // Scrolling tab layout keeps both tabs on a single row.
        jTabbedPane1.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);

        JPanel_Medium.setBorder(null);
        JPanel_Medium.setLayout(new java.awt.GridBagLayout());

        JPanel_Assign.setBorder(javax.swing.BorderFactory.createTitledBorder(rbt.getString("JPanel_Assign.title")+":"));
        JPanel_Assign.setLayout(new java.awt.GridBagLayout());

        ButtonGroup_MediumArt.add(JRadioButton_Key);
        // Key is preselected, which assign_medium depends on to always find a selection.
        JRadioButton_Key.setSelected(true);
        JRadioButton_Key.setText(rbt.getString("JRadioButton_Key.text"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        JPanel_Assign.add(JRadioButton_Key, gridBagConstraints);

        ButtonGroup_MediumArt.add(JRadioButton_Code);
        JRadioButton_Code.setText(rbt.getString("JRadioButton_Code.text"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        JPanel_Assign.add(JRadioButton_Code, gridBagConstraints);

        ButtonGroup_MediumArt.add(JRadioButton_Combi);
        JRadioButton_Combi.setText(rbt.getString("JRadioButton_Combi.text"));
        JRadioButton_Combi.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        JPanel_Assign.add(JRadioButton_Combi, gridBagConstraints);

        JButton_Assign.setText(rbt.getString("JButton_Assign.text"));
        // Action commands are fixed strings that actionPerformed matches; the visible texts come
        // from the bundle.
        JButton_Assign.setActionCommand("Zuweisen");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 7);
        JPanel_Assign.add(JButton_Assign, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        JPanel_Medium.add(JPanel_Assign, gridBagConstraints);

        JPanel_AssignedMedium.setBorder(javax.swing.BorderFactory.createTitledBorder(rbt.getString("JPanel_AssignedMedium.title")+":"));
        JPanel_AssignedMedium.setLayout(new java.awt.GridBagLayout());

        JLabel_MediumArtLabel.setText(rbt.getString("JLabel_MediumArtLabel.text")+":");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        JPanel_AssignedMedium.add(JLabel_MediumArtLabel, gridBagConstraints);

        // Initial "none" texts; the manage constructor and set_accessmedium overwrite them when a
        // medium is present.
        JLabel_MediumArt.setText(rbt.getString("none"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        JPanel_AssignedMedium.add(JLabel_MediumArt, gridBagConstraints);

        JLabel_MediumNameLabel.setText(rbt.getString("JLabel_MediumNameLabel.text")+":");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 10, 3);
        JPanel_AssignedMedium.add(JLabel_MediumNameLabel, gridBagConstraints);

        JLabel_MediumName.setText(rbt.getString("none_f"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 10, 0);
        JPanel_AssignedMedium.add(JLabel_MediumName, gridBagConstraints);

        JButton_Revoke.setText(rbt.getString("JButton_Revoke.text"));
        JButton_Revoke.setActionCommand("Entziehen");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 6, 7);
        JPanel_AssignedMedium.add(JButton_Revoke, gridBagConstraints);

        JLabel_Placeholder.setText(" ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        JPanel_AssignedMedium.add(JLabel_Placeholder, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        JPanel_Medium.add(JPanel_AssignedMedium, gridBagConstraints);

        // The literal tab titles are overwritten by setTitleAt once both tabs exist.
        jTabbedPane1.addTab("tab1", JPanel_Medium);

        jPanel1.setLayout(new java.awt.GridBagLayout());

        JLabel_Abteilung.setText(rbt.getString("JLabel_Abteilung.text"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 4);
        jPanel1.add(JLabel_Abteilung, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 4);
        jPanel1.add(JTextField_Abteilung, gridBagConstraints);

        JLabel_KStelle.setText(rbt.getString("JLabel_KStelle.text"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 4);
        jPanel1.add(JLabel_KStelle, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 4);
        jPanel1.add(JTextField_KStelle, gridBagConstraints);

        JLabel_PLZ.setText(rbt.getString("JLabel_PLZ.text"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 4);
        jPanel1.add(JLabel_PLZ, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        jPanel1.add(JTextField_PLZ, gridBagConstraints);

        JLabel_Ort.setText(rbt.getString("JLabel_Ort.text"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 3);
        jPanel1.add(JLabel_Ort, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 4);
        jPanel1.add(JTextField_Ort, gridBagConstraints);

        JLabel_Telefon.setText(rbt.getString("JLabel_Telefon.text"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 4);
        jPanel1.add(JLabel_Telefon, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 4);
        jPanel1.add(JTextField_Telefon, gridBagConstraints);

        JLabel_Email.setText(rbt.getString("JLabel_Email.text"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 4);
        jPanel1.add(JLabel_Email, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 4);
        jPanel1.add(JTextField_Email, gridBagConstraints);

        JLabel_Sonstiges.setText(rbt.getString("JLabel_Sonstiges.text")+":");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 4);
        jPanel1.add(JLabel_Sonstiges, gridBagConstraints);

        // The notes area has a fixed minimum and preferred size of 350 by 100, matching the 350
        // width the constructors force on the dialog.
        JScrollPane_Sonstiges.setMinimumSize(new java.awt.Dimension(350, 100));
        JScrollPane_Sonstiges.setPreferredSize(new java.awt.Dimension(350, 100));
        JTextArea_Sonstiges.setColumns(20);
        JTextArea_Sonstiges.setRows(5);
        JScrollPane_Sonstiges.setViewportView(JTextArea_Sonstiges);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 4, 4);
        jPanel1.add(JScrollPane_Sonstiges, gridBagConstraints);

        // The two blank labels in columns 3 and 4 carry weightx, so they share extra width in the
        // notes label row.
        JLabel_Placeholder2.setText(" ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        jPanel1.add(JLabel_Placeholder2, gridBagConstraints);

        JLabel_Placeholder3.setText(" ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        jPanel1.add(JLabel_Placeholder3, gridBagConstraints);

        jTabbedPane1.addTab("tab2", jPanel1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        JPanel_Main.add(jTabbedPane1, gridBagConstraints);

        // setTitleAt must follow both addTab calls; indices 0 and 1 follow insertion order, medium
        // tab first, additional info second.
        jTabbedPane1.setTitleAt(0, rbt.getString("JPanel_Medium.title"));
        jTabbedPane1.setTitleAt(1, rbt.getString("JTab_AddInfo.title"));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(6, 4, 0, 4);
        getContentPane().add(JPanel_Main, gridBagConstraints);

        JPanel_Buttons.setLayout(new java.awt.GridBagLayout());

        // OK, OK_and_Continue, Accept and Cancel sit in one row in columns 0 to 3; each
        // constructor hides the buttons its mode does not use.
        JButton_OK.setText(rbt.getString("JButton_OK.text"));
        JButton_OK.setActionCommand("OK");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        JPanel_Buttons.add(JButton_OK, gridBagConstraints);

        JButton_OK_and_Continue.setText(rbt.getString("JButton_OK_and_Continue.text"));
        JButton_OK_and_Continue.setActionCommand("OK_and_Continue");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        JPanel_Buttons.add(JButton_OK_and_Continue, gridBagConstraints);

        JButton_Accept.setText(rbt.getString("JButton_Accept.text"));
        JButton_Accept.setActionCommand("Uebernehmen");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        JPanel_Buttons.add(JButton_Accept, gridBagConstraints);

        JButton_Cancel.setText(rbt.getString("JButton_Cancel.text"));
        JButton_Cancel.setActionCommand("Abbrechen");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        JPanel_Buttons.add(JButton_Cancel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(6, 4, 4, 4);
        getContentPane().add(JPanel_Buttons, gridBagConstraints);

        // This pack sets the first size; the constructors pack again after hiding buttons and then
        // force the width to 350.
        pack();
    }//GEN-END:initComponents
    
}
