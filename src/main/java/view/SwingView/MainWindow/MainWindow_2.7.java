package view.SwingView.MainWindow;
import exceptions.SECCORityException;
import interfaces.Controllable_1_8;
import interfaces.I_Lock;
import interfaces.I_LockGroup;
import interfaces.container.LockGroup;
import interfaces.container.Person;
import interfaces.container.SecurityArea;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.event.TreeSelectionListener;

import org.jfree.report.JFreeReport;
import org.jfree.report.JFreeReportBoot;
import org.jfree.report.modules.gui.base.PreviewDialog;
import org.jfree.report.modules.parser.base.ReportGenerator;
import org.jfree.ui.RefineryUtilities;

import view.SwingView.Alarm.JPanel_AlarmLocksTree;
import view.SwingView.Alarm.PersonsForSecurityAreas_TableModel;
import view.SwingView.CloseableWindow;
import view.SwingView.InputTextPanel;
import view.SwingView.ProtocolHandling.FetchProtocolsWindow;
import view.SwingView.TextFieldFilter;

public class MainWindow_2 extends JFrame implements CloseableWindow, ActionListener, TreeSelectionListener, I_SECCORityCatcher, I_LockGroupsHandler,
                                                  I_PersonPermissionsHandler, I_HelpViewer {


    public static boolean _DEBUG_=false;


    private Controllable_1_8 my_controll;

    private PreviewDialog preview;


    private JPanel_AlarmLocksTree JPanel_AlarmLocksTree;
    private JPanel_Persons JPanel_Persons;
    private JPanel_LockGroups JPanel_LockGroups;



    private static ResourceBundle rbt;

    private static MessageFormat formatter = new MessageFormat("");



    private void print_locks_for_lockgroups(){
        ArrayList<I_LockGroup> lockgroups=JPanel_LockGroups.get_selected_lockgroups();
        // changes contented?
        if (this.handle_relation_changes()) return;
        if (lockgroups.size()<1){
            JOptionPane.showMessageDialog(this, this.rbt.getString("message.no_datas_to_print_becose_no_lockgroups_selected.text"),
                                          this.rbt.getString("message.no_datas_to_print.title"),
                                          JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // sort list
        Collections.sort(lockgroups,LockGroup.get_groupName_comparator());
        JOptionPane.showMessageDialog(this, this.rbt.getString("message.only_selected_lockgroups_will_be_printed.text"),
                                      this.rbt.getString("message.only_selected_items_will_be_printed.title"),
                                      JOptionPane.INFORMATION_MESSAGE);
        try {
            if (_DEBUG_) System.out.println("1");
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            ArrayList<I_Lock> locks_list=((Controllable_1_8)this.my_controll).get_list_of_locks(false);
            Hashtable<Integer,ArrayList<Integer>> lockgroups_w_locks=new Hashtable<Integer,ArrayList<Integer>>();
            if (_DEBUG_) {
                System.out.println("2");
                System.out.println("lockgroups.size()="+lockgroups.size());
            }
            for (int i=0;i<lockgroups.size();i++){
                System.out.println("i="+i);
                I_LockGroup lockgroup=lockgroups.get(i);
                lockgroups_w_locks.put(lockgroup.get_ID(),((Controllable_1_8)this.my_controll).get_list_of_locks_for_group(((I_LockGroup)lockgroup).get_ID()));
            }
            if (_DEBUG_) System.out.println("3");
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            JFreeReportBoot.getInstance().start();
            URL in;
            if (this.getLocale().getLanguage().equals((new Locale("es")).getLanguage())){
                in = this.getClass().getResource("LockgroupsWithLocks_ES.xml");
            }
            else if (this.getLocale().getLanguage().equals((new Locale("nl")).getLanguage())){
                in = this.getClass().getResource("LockgroupsWithLocks_NL.xml");
            }
            else if (this.getLocale().getLanguage().equals((new Locale("fr")).getLanguage())){
                in = this.getClass().getResource("LockgroupsWithLocks_FR.xml");
            }
            else if (this.getLocale().getLanguage().equals((new Locale("en")).getLanguage())){
                in = this.getClass().getResource("LockgroupsWithLocks_EN.xml");
            }
            else in = this.getClass().getResource("LockgroupsWithLocks_DE.xml");
            JFreeReport report = null;
            ReportGenerator generator = ReportGenerator.getInstance();
            report = generator.parseReport(in);
            if (_DEBUG_) System.out.println("4");
            report.setData(new LocksForLockgroups_TableModel(locks_list,lockgroups,lockgroups_w_locks,this.rbt.getLocale()));
            // Optionale Daten für den Printer erzeugen
            report.setProperty("printingApplication.version", ((Controllable_1_8)this.my_controll).get_application_version_full());
            report.setPropertyMarked("printingApplication.version", true);
            report.setProperty("mandant.name", ((Controllable_1_8)this.my_controll).getMandantName());
            report.setPropertyMarked("mandant.name", true);
            report.setProperty("user.name", System.getProperty("user.name"));
            report.setPropertyMarked("user.name", true);
            if (_DEBUG_) System.out.println("5");
            this.preview = new PreviewDialog(report, this, true);
            this.preview.getJMenuBar().getComponent(3).setVisible(false);
            ((JButton)((JToolBar)((JPanel)((JPanel)this.preview.getContentPane().getComponent(0)).getComponent(0)).getComponent(1)).getComponent(13)).setVisible(false);
            this.preview.pack();
            RefineryUtilities.centerDialogInParent(this.preview);
            this.preview.setVisible(true);
            this.preview = null;
            if (_DEBUG_) System.out.println("6");
            return;
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    private void print_persons_for_sas(){
        int[] selected_rows=this.JPanel_AlarmLocksTree.getSelectionRows();
        // changes contented?
        if (this.handle_relation_changes()) return;
        else {
            JPanel_AlarmLocksTree.setSelectionRows(selected_rows);
        }
        ArrayList sas_list=this.JPanel_AlarmLocksTree.get_selected_locks();
        if (sas_list.size()<1){
            JOptionPane.showMessageDialog(this, this.rbt.getString("message.no_datas_to_print_becose_no_sas_selected.text"), this.rbt.getString("message.no_datas_to_print.title"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // sort list
        Collections.sort(sas_list, SecurityArea.getSecurityAreaNameComparator());
        JOptionPane.showMessageDialog(this, this.rbt.getString("message.only_selected_sas_will_be_printed.text"), this.rbt.getString("message.only_selected_items_will_be_printed.title"), JOptionPane.INFORMATION_MESSAGE);
        try {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            ArrayList persons_list=this.my_controll.get_list_of_persons();
            Hashtable sas_w_persons=new Hashtable();
            for (int i=0;i<sas_list.size();i++){
                SecurityArea area=(SecurityArea)sas_list.get(i);
                sas_w_persons.put(new Integer(area.get_ID()),this.my_controll.get_persons_ids_for_security_area(area.get_ID()));
            }
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            JFreeReportBoot.getInstance().start();
            URL in;
            if (this.getLocale().getLanguage().equals((new Locale("es")).getLanguage())){
                in = this.getClass().getResource("SecurityAreasWithPersons_ES.xml");
            }
            else if (this.getLocale().getLanguage().equals((new Locale("nl")).getLanguage())){
                in = this.getClass().getResource("SecurityAreasWithPersons_NL.xml");
            }
            else if (this.getLocale().getLanguage().equals((new Locale("fr")).getLanguage())){
                in = this.getClass().getResource("SecurityAreasWithPersons_FR.xml");
            }
            else if (this.getLocale().getLanguage().equals((new Locale("en")).getLanguage())){
                in = this.getClass().getResource("SecurityAreasWithPersons_EN.xml");
            }
            else in = this.getClass().getResource("SecurityAreasWithPersons_DE.xml");
            JFreeReport report = null;
            ReportGenerator generator = ReportGenerator.getInstance();
            report = generator.parseReport(in);
            report.setData(new PersonsForSecurityAreas_TableModel(sas_list, persons_list, sas_w_persons, this.formatter.getLocale()));
            // Optionale Daten für den Printer erzeugen
            report.setProperty("printingApplication.version", this.my_controll.get_application_version_full());
            report.setPropertyMarked("printingApplication.version", true);
            report.setProperty("mandant.name", this.my_controll.getMandantName());
            report.setPropertyMarked("mandant.name", true);
            report.setProperty("user.name", System.getProperty("user.name"));
            report.setPropertyMarked("user.name", true);
            this.preview = new PreviewDialog(report, this, true);
            this.preview.getJMenuBar().getComponent(3).setVisible(false);
            ((JButton)((JToolBar)((JPanel)((JPanel)this.preview.getContentPane().getComponent(0)).getComponent(0)).getComponent(1)).getComponent(13)).setVisible(false);
            this.preview.pack();
            RefineryUtilities.centerDialogInParent(this.preview);
            this.preview.setVisible(true);
            this.preview = null;
            return;
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    private void print_mediums_handout_list(){
        // changes contented?
        if (this.handle_relation_changes()) return;
        ArrayList persons_list=this.JPanel_Persons.get_selected_persons();
        if (persons_list.size()<1){
            JOptionPane.showMessageDialog(this, this.rbt.getString("message.no_datas_to_print_becose_no_persons_selected.text"), this.rbt.getString("message.no_datas_to_print.title"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // sort list
        Collections.sort(persons_list, Person.get_personName_comparator());
        TextFieldFilter tf_filter=new TextFieldFilter(1000,null,true,true);
        InputTextPanel itp=new InputTextPanel(tf_filter, this.rbt.getString("message.only_selected_persons_will_be_printed2.text"), ((Controllable_1_8)this.my_controll).get_mandant_property("print.handoutlist.text", ""));
        JOptionPane jop=new JOptionPane(itp, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null, new String[]{this.rbt.getString("OK_Button.text"),this.rbt.getString("Cancel_Button.text")});
        Dialog dialog=jop.createDialog(this, this.rbt.getString("message.only_selected_items_will_be_printed.title"));
        dialog.setVisible(true);
        if (!(jop.getValue()==this.rbt.getString("OK_Button.text"))) return;
        if (!(((Controllable_1_8)this.my_controll).get_mandant_property("print.handoutlist.text", "")).equals(itp.get_text())){
            ((Controllable_1_8)this.my_controll).set_mandant_property("print.handoutlist.text", itp.get_text());
            this.activate_save_widgets(true);
        }
        try {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            for (int i=persons_list.size()-1;i>=0;i--){
                // persons of medium type 1 are left out of the list
                if ((((Person)persons_list.get(i)).get_medium_type()).get()==1) persons_list.remove(i);
            }
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            if (persons_list.size()<1){
                JOptionPane.showMessageDialog(this, this.rbt.getString("message.no_datas_to_print_becose_no_mediums_assigned.text"), this.rbt.getString("message.no_datas_to_print.title"), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            JFreeReportBoot.getInstance().start();
            URL in;
            if (this.getLocale().getLanguage().equals((new Locale("es")).getLanguage())){
                in = this.getClass().getResource("MediumsHandOutList_ES.xml");
            }
            else if (this.getLocale().getLanguage().equals((new Locale("nl")).getLanguage())){
                in = this.getClass().getResource("MediumsHandOutList_NL.xml");
            }
            else if (this.getLocale().getLanguage().equals((new Locale("fr")).getLanguage())){
                in = this.getClass().getResource("MediumsHandOutList_FR.xml");
            }
            else if (this.getLocale().getLanguage().equals((new Locale("en")).getLanguage())){
                in = this.getClass().getResource("MediumsHandOutList_EN.xml");
            }
            else in = this.getClass().getResource("MediumsHandOutList_DE.xml");
            JFreeReport report = null;
            ReportGenerator generator = ReportGenerator.getInstance();
            report = generator.parseReport(in);
            report.setData(new MediumsHandOutList_TableModel(persons_list,this.rbt.getLocale()));
            // Optionale Daten für den Printer erzeugen
            report.setProperty("printingApplication.version", ((Controllable_1_8)this.my_controll).get_application_version_full());
            report.setPropertyMarked("printingApplication.version", true);
            report.setProperty("mandant.name", ((Controllable_1_8)this.my_controll).getMandantName());
            report.setPropertyMarked("mandant.name", true);
            report.setProperty("user.name", System.getProperty("user.name"));
            report.setPropertyMarked("user.name", true);
            report.setProperty("note.text", itp.get_text());
            report.setPropertyMarked("note.text", true);
            this.preview = new PreviewDialog(report, this, true);
            this.preview.getJMenuBar().getComponent(3).setVisible(false);
            ((JButton)((JToolBar)((JPanel)((JPanel)this.preview.getContentPane().getComponent(0)).getComponent(0)).getComponent(1)).getComponent(13)).setVisible(false);
            this.preview.pack();
            RefineryUtilities.centerDialogInParent(this.preview);
            this.preview.setVisible(true);
            this.preview = null;
            return;
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }



    private void change_filepassword(){
        String current_password=this.my_controll.get_mandants_password();
        ChangePasswordPanel pswd_panel;
        if (current_password!=null) {
            pswd_panel=new ChangePasswordPanel(false, this.rbt.getLocale());
        }
        else {
            pswd_panel=new ChangePasswordPanel(true, this.rbt.getLocale());
        }
        JOptionPane jop=new JOptionPane(pswd_panel,
                                        JOptionPane.PLAIN_MESSAGE,
                                        JOptionPane.OK_CANCEL_OPTION,
                                        null, new String[]{this.rbt.getString("OK_Button.text"),this.rbt.getString("Cancel_Button.text")});
        JDialog dialog=jop.createDialog(this,this.rbt.getString("password_change.title"));
        while (true) {
            dialog.setVisible(true);
            if (jop.getValue()==this.rbt.getString("OK_Button.text")){
                // passwords correct?
                if (current_password!=null) {
                    if (pswd_panel.get_old_password().compareTo(current_password)!=0) {
                        JOptionPane.showMessageDialog(this,
                                                      this.rbt.getString("message.wrong_password__password_isnt_changed.text"),
                                                      this.rbt.getString("message.wrong_password__password_isnt_changed.title"),
                                                      JOptionPane.INFORMATION_MESSAGE);
                        break;
                    }
                }
                String new_password1=pswd_panel.get_new_password1();
                String new_password2=pswd_panel.get_new_password2();
                if ((new_password1==null)||(new_password1.length()==0)) new_password1=null;
                if ((new_password2==null)||(new_password2.length()==0)) new_password2=null;
                if (((new_password1==null)&&(new_password2!=null))||
                    ((new_password1!=null)&&(new_password2==null))||
                    ((new_password1!=null)&&(new_password2!=null)&&(new_password1.compareTo(new_password2)!=0))){
                    pswd_panel.reset();
                    JOptionPane.showMessageDialog(this,
                                                  this.rbt.getString("message.inputs_for_new_password_arent_identical.text"),
                                                  this.rbt.getString("message.inputs_for_new_password_arent_identical.title"),
                                                  JOptionPane.WARNING_MESSAGE);
                    continue;
                }
                this.my_controll.set_mandants_password(new_password1);
                this.activate_save_widgets(true);
            }
            break;
        }
    }



    private void change_protocolspassword(){
        try {
            boolean have_protocolls_pswd=this.my_controll.protocols_are_password_protected();
            ChangePasswordPanel pswd_panel;
            if (have_protocolls_pswd) {
                pswd_panel=new ChangePasswordPanel(false, this.rbt.getLocale());
            }
            else {
                pswd_panel=new ChangePasswordPanel(true, this.rbt.getLocale());
            }
            JOptionPane jop=new JOptionPane(pswd_panel,
                                            JOptionPane.PLAIN_MESSAGE,
                                            JOptionPane.OK_CANCEL_OPTION,
                                            null, new String[]{this.rbt.getString("OK_Button.text"),this.rbt.getString("Cancel_Button.text")});
            JDialog dialog=jop.createDialog(this,this.rbt.getString("password_for_journal_change.title"));
            while (true) {
                dialog.setVisible(true);
                if (jop.getValue()==this.rbt.getString("OK_Button.text")){
                    // passwords correct?
                    if (have_protocolls_pswd) if (!this.my_controll.check_protocols_password(pswd_panel.get_old_password())) {
                        JOptionPane.showMessageDialog(this,
                                                      this.rbt.getString("message.wrong_password__password_isnt_changed.text"),
                                                      this.rbt.getString("message.wrong_password__password_isnt_changed.title"),
                                                      JOptionPane.INFORMATION_MESSAGE);
                        break;
                    }
                    String new_password1=pswd_panel.get_new_password1();
                    String new_password2=pswd_panel.get_new_password2();
                    if ((new_password1==null)||(new_password1.length()==0)) new_password1=null;
                    if ((new_password2==null)||(new_password2.length()==0)) new_password2=null;
                    if (((new_password1==null)&&(new_password2!=null))||
                        ((new_password1!=null)&&(new_password2==null))||
                        ((new_password1!=null)&&(new_password2!=null)&&(new_password1.compareTo(new_password2)!=0))){
                        pswd_panel.reset();
                        JOptionPane.showMessageDialog(this,
                                                      this.rbt.getString("message.inputs_for_new_password_arent_identical.text"),
                                                      this.rbt.getString("message.inputs_for_new_password_arent_identical.title"),
                                                      JOptionPane.WARNING_MESSAGE);
                        continue;
                    }
                    this.my_controll.set_protocols_password(new_password1);
                    this.activate_save_widgets(true);
                }
                break;
            }
        }
        catch (SECCORityException e){
            this.catchSECCORityException(e);
        }
    }



    private void request_protocols(){
        try {
            if (this.my_controll.protocols_are_password_protected()){
                PasswordPanel pswd_panel=new PasswordPanel(this.rbt.getString("input_journal_password.text"), this.rbt.getLocale());
                JOptionPane jop=new JOptionPane(pswd_panel,
                                                JOptionPane.PLAIN_MESSAGE,
                                                JOptionPane.OK_CANCEL_OPTION,
                                                null, new String[]{this.rbt.getString("OK_Button.text"),this.rbt.getString("Cancel_Button.text")});
                JDialog dialog=jop.createDialog(this,this.rbt.getString("input_journal_password.title"));
                dialog.setVisible(true);
                // the value is null when the dialog was closed without a button
                if (this.rbt.getString("OK_Button.text").equals(jop.getValue())){
                    String passwd=pswd_panel.get_password();
                    if ((passwd==null)||(passwd.length()==0)){
                        JOptionPane.showMessageDialog(this,
                                                      this.rbt.getString("message.you_havent_get_a_password_for_journal.text"),
                                                      this.rbt.getString("message.you_havent_get_a_password_for_journal.title"), JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
                    if (this.my_controll.check_protocols_password(passwd)){
                        FetchProtocolsWindow fpw=new FetchProtocolsWindow(this,this.my_controll);
                        fpw.setVisible(true);
                    }
                    else JOptionPane.showMessageDialog(this,
                                                       this.rbt.getString("message.password_is_wrong.text"),
                                                       this.rbt.getString("message.password_is_wrong.title"),JOptionPane.ERROR_MESSAGE);
                }
            }
            else {
                FetchProtocolsWindow fpw=new FetchProtocolsWindow(this,this.my_controll);
                fpw.setVisible(true);
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }





    private void setCtrlAccelerator(JMenuItem mi, char acc){
        KeyStroke ks = KeyStroke.getKeyStroke(acc,KeyEvent.CTRL_MASK);
        mi.setAccelerator(ks);
    }



    @Override
    public void catchSECCORityException(SECCORityException e){
        String msg_text=e.get_description(this.getLocale());
        // Fehler bei "The database is already in use by another process"
        if ((msg_text.indexOf("The database is already in use by another process")>-1)||
            (msg_text.indexOf("The process cannot access the file because another process has locked a portion of the file")>-1)){
            msg_text=this.rbt.getString("db_is_already_from_other_instanz_opened.text");
        }
        JOptionPane jop=new JOptionPane(msg_text,
                                        JOptionPane.ERROR_MESSAGE,
                                        JOptionPane.YES_NO_OPTION,
                                        null, new String[]{this.rbt.getString("OK_Button.text"),this.rbt.getString("Technical_details_Button.text")});
        JDialog dialog=jop.createDialog(this,this.rbt.getString("SECCOR_Exception.title"));
        dialog.setVisible(true);
        // Zerreise die Exception in ihre Einzelteile in case you wanni have more datas
        StringBuffer trace=new StringBuffer();
        Throwable tmp_ex=e;
        while (tmp_ex!=null){
            trace.append(tmp_ex.toString());
            for (int i=0;i<tmp_ex.getStackTrace().length;i++){
                trace.append("\n");
                trace.append("        ");
                trace.append(tmp_ex.getStackTrace()[i]);
            }
            tmp_ex=tmp_ex.getCause();
            if (tmp_ex!=null) trace.append("\ncaused by ");
        }
        JTextArea jta=new JTextArea(trace.toString(),25,110);
        jta.setEditable(false);
        JScrollPane jsp=new JScrollPane(jta);
        while (jop.getValue()==this.rbt.getString("Technical_details_Button.text")){
            JOptionPane.showMessageDialog(jop, jsp, this.rbt.getString("SECCOR_Exception.title"), JOptionPane.PLAIN_MESSAGE);
            dialog.setVisible(true);
        }
    }



}
