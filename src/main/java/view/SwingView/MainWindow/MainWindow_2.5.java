package view.SwingView.MainWindow;

import exceptions.ModelException;
import exceptions.SECCORityException;
import interfaces.Controllable_1_8;
import interfaces.container.PersonMajorGroup;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import view.SwingView.Alarm.JPanel_AlarmLocksTree;
import view.SwingView.Alarm.JPanel_PersonSecurityAreasRelations;
import view.SwingView.CloseableWindow;
import view.SwingView.DialogHelper;

/**
 * Die Klasse MainWindow_2 ist das Hauptfenster der Applikation.
 */
public class MainWindow_2 extends JFrame
	implements CloseableWindow, ActionListener, TreeSelectionListener,
        I_SECCORityCatcher, I_LockGroupsHandler, I_PersonPermissionsHandler,
        I_HelpViewer {
	
    private String my_title;
    private Controllable_1_8 my_controll;
    private JPanel_AlarmLocksTree JPanel_AlarmLocksTree;
    private JPanel_PersonSecurityAreasRelations JPanel_PersonSecurityAreasRelations;
    private MainWindow_MenuBar MenuBar;
    private JPanel_Persons JPanel_Persons;
    private JPanel_Locks JPanel_Locks;
    private JPanel_LockGroups JPanel_LockGroups;
    private JPanel_PersonRelations JPanel_PersonRelations;
    private static ResourceBundle rbt;
    private static MessageFormat formatter = new MessageFormat("");
    private JTree JTree_PersonGroups;
    private JTextField MainWindow_StatusRow;

    /**
     * liefert ein Icon zurueck, entweder ein ImageIcon oder null, wenn
     * zur angebenen stelle kein Bild gefunden wird
     */
    private ImageIcon getImage(String location) {
        URL imgurl = MainWindow_2.class.getResource(location);
        if(imgurl != null) {
            Image image = getToolkit().getImage(imgurl);
            MediaTracker mt = new MediaTracker(this);
            mt.addImage(image, 0);

            try {
                mt.waitForAll();
            } catch (InterruptedException ie) {
                ie.printStackTrace();
                return null;
            }

            return new ImageIcon(image);
        } else
            return null;
    }

    // <editor-fold defaultstate="collapsed" desc=" --- deaktivateComponents(): --- ">
    /**
     * Deaktiviert die Komponenten der MainWindow (wenn ein anderes Mandant 
     * geladen wird)
     */
    private void deaktivateComponents() {
        JPanel_Persons.deactivateComponents();

        JPanel_Locks.deactivateComponents();


        JPanel_LockGroups.deaktivateComponents();

        JTree_PersonGroups.setVisible(false);
        JTree_PersonGroups.setModel(null);

        JPanel_PersonRelations.deaktivateComponents();

        clear_person_relations_view();
        
        JPanel_AlarmLocksTree.view_off();
        
        JPanel_PersonSecurityAreasRelations.view_off();

        //PersonsTable
        JPanel_Persons.view_off();

        JPanel_PersonSecurityAreasRelations.setVisible(false);
        JPanel_AlarmLocksTree.setVisible(false);

        //MenuItems deaktivieren
        MainWindow_MenuBar.set_activated(false);
        MainWindow_ToolBar.set_activated(false);
    }
// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" *** open_mandant() ***">
    private String get_last_opened_path() {
        String path = my_controll.getSKMProperty("last_opened.path.01", "");
        if ((path == null)
            || (path.length() == 0)
            || !(new File(path).exists())
            || !(new File(path).isDirectory())
            || !(new File(path).canRead())) {
            path = my_controll.getStammpfad() +
                    System.getProperty("file.separator") +
                    "mandants";
        }

        return path;
    }
    
    /**
     * Oeffnet ein Mandanten, wobei vorher das aktuelle Mandant geschlossen wird
     */
    private void open_mandant() {
        //System-LookAndFeel fuer den JFileChooser setzen
        LookAndFeel lf = UIManager.getLookAndFeel();

        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (InstantiationException ex) {
            ex.printStackTrace();
        } catch (UnsupportedLookAndFeelException ex) {
            ex.printStackTrace();
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        }

        String path = this.get_last_opened_path();
        JFileChooser jfc_wnd = new JFileChooser(path);
        jfc_wnd.setDialogTitle(MainWindow_2.rbt.getString("JFileChooser.open.title"));
        jfc_wnd.setFileFilter(this.my_controll.get_SEC_FileFilter());

        //Mit dem vorherigen LookAndFeel weiterarbeiten
        try {
            UIManager.setLookAndFeel(lf);
        } catch (UnsupportedLookAndFeelException ex) {
            ex.printStackTrace();
        }

        if (jfc_wnd.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            this.my_controll.setSKMProperty("last_opened.path.01",
                    jfc_wnd.getCurrentDirectory().getPath());
            File selected_file = jfc_wnd.getSelectedFile();

            this.open_mandant(selected_file);
        }
    }

    private void open_recent_mandant(int nr) {
        File f = new File(this.my_controll.
                getSKMProperty("last_opened_mandant.0" + nr, ""));
        this.open_mandant(f);
    }

    private void open_mandant(File selected_file) {
        boolean was_opened_as_readonly = my_controll.is_readonly_mode();

        if ((selected_file != null) && (selected_file.exists())) {
            StringTokenizer st = new StringTokenizer(selected_file.getName(), ".");
            st.nextToken();
            if (st.hasMoreTokens() &&
                    st.nextToken().compareTo("lck") == 0) {
                //Sperrdateien (.lck) werden nicht geoeffnet
                Object[] messageArguments = {selected_file.getAbsolutePath()};
                MainWindow_2.formatter.applyPattern(MainWindow_2.rbt.getString("message.try_to_open_mandant_with_lck_extension.text"));
                javax.swing.JOptionPane.showMessageDialog(this,
                        MainWindow_2.formatter.format(messageArguments),
                        MainWindow_2.rbt.getString("message.try_to_open_mandant_with_lck_extension.title"),
                        javax.swing.JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            //ueberpruefen ob Rechte so vergeben sind, das mindestens read moeglich ist!
            int answ = 2;
            try {
                new FileInputStream(selected_file);
            } catch (Exception e) {
                //kein read moeglich!
                Object[] messageArguments = {selected_file.getAbsolutePath()};
                MainWindow_2.formatter.applyPattern(MainWindow_2.rbt.getString("message.you_havent_read_permissions.text"));
                javax.swing.JOptionPane.showMessageDialog(this,
                        MainWindow_2.formatter.format(messageArguments),
                        MainWindow_2.rbt.getString("message.you_havent_read_permissions.title"),
                        javax.swing.JOptionPane.ERROR_MESSAGE);
                return;
            }

            //hat read, ueberprufen ob noch write moeglich ist...
            try {
                new FileOutputStream(selected_file, true);
                if(!selected_file.canWrite())
                    throw new Exception();
                //hat write, ueberpruefen ob im Verzeichnis geschrieben werden darf
                try {
                    //versuchen eine temporaere Datei anzulegen
                    File f = File.createTempFile("skm", null, new File(selected_file.getParent()));
                    if (f != null) {
                        f.delete();
                    }
                    my_controll.set_readonly_mode(false);
                } catch (Exception e) {
                    Object[] messageArguments = {selected_file.getParent()};
                    MainWindow_2.formatter.applyPattern(MainWindow_2.rbt.getString("confirm.mandantpath_is_readonly.text"));
                    answ = DialogHelper.ShowConfirmDialog(this,
                            MainWindow_2.formatter.format(messageArguments),
                            MainWindow_2.rbt.getString("confirm.mandantpath_is_readonly.title"),
                            JOptionPane.YES_NO_OPTION);
                    if (answ != JOptionPane.YES_OPTION) {
                        return;
                    } else {
                        my_controll.set_readonly_mode(true);
                    }
                }
            } catch (Exception e) {
                Object[] messageArguments = {selected_file.getAbsolutePath()};
                MainWindow_2.formatter.applyPattern(MainWindow_2.rbt.getString("confirm.mandantfile_is_readonly.text"));
                answ = DialogHelper.ShowConfirmDialog(this,
                        MainWindow_2.formatter.format(messageArguments),
                        MainWindow_2.rbt.getString("confirm.mandantfile_is_readonly.title"),
                        JOptionPane.YES_NO_OPTION);
                if (answ != JOptionPane.YES_OPTION) {
                    return;
                } else {
                    my_controll.set_readonly_mode(true);
                }
            }

            if (!my_controll.is_readonly_mode()) {
                //ob Mandant schon gesperrt ist checken!
                File lockfile = my_controll.mandantfile_is_locked(selected_file);
                if (lockfile != null) {
                    Object[] messageArguments = {selected_file.getAbsolutePath(),
                        lockfile.getAbsolutePath()};
                    MainWindow_2.formatter.applyPattern(MainWindow_2.rbt.getString("confirm.mandantfile_is_locked.text"));
                    answ = DialogHelper.ShowConfirmDialog(this,
                            MainWindow_2.formatter.format(messageArguments),
                            MainWindow_2.rbt.getString("confirm.mandantfile_is_locked.title"),
                            JOptionPane.YES_NO_OPTION);
                    if (answ != JOptionPane.YES_OPTION) {
                        return;
                    } else {
                        my_controll.set_readonly_mode(true);
                    }
                }
            }
            

            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            try {
                //Mandant schliessen wenn eines geladen ist!
                if (close_for_open(was_opened_as_readonly) == 0) {
                    my_controll.lock_mandantfile(selected_file);

                    this.deaktivateComponents();
                    //Statusbar:
                    MainWindow_StatusRow.setText("");

                    //Title setzen
                    this.setTitle(my_title);

                    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                    //2: Passwort wird benoetigt
                    if (my_controll.open_mandant(
                            selected_file, "sa", "", null) == 2) {
                        //Passwort erfragen...
                        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        String passwd = "";

                        PasswordPanel pswd_panel = new PasswordPanel(MainWindow_2.rbt.getLocale());

                        JOptionPane jop = new JOptionPane(pswd_panel,
                                javax.swing.JOptionPane.PLAIN_MESSAGE,
                                javax.swing.JOptionPane.OK_CANCEL_OPTION, null,
                                new String[]{MainWindow_2.rbt.getString("OK_Button.text"),
                                    MainWindow_2.rbt.getString("Cancel_Button.text")});

                        JDialog dialog = jop.createDialog(this, MainWindow_2.rbt.getString("JDialog.password_input.title"));

                        dialog.setVisible(true);

                        if (!MainWindow_2.rbt.getString("OK_Button.text").equals(jop.getValue())) {
                            my_controll.remove_mandantfiles_lock();
                            return;
                        }
                        passwd = pswd_panel.get_password();

                        if (passwd == null ||
                                passwd.length() == 0) {
                            javax.swing.JOptionPane.showMessageDialog(this,
                                    MainWindow_2.rbt.getString("message.you_havent_get_a_password.text"),
                                    MainWindow_2.rbt.getString("message.you_havent_get_a_password.title"),
                                    javax.swing.JOptionPane.INFORMATION_MESSAGE);
                            my_controll.remove_mandantfiles_lock();
                            return;
                        }
                        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                        //3: Passwort ist falsch
                        if (my_controll.open_mandant(
                                selected_file, "sa", "", passwd) == 3) {
                            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                            javax.swing.JOptionPane.showMessageDialog(this,
                                    MainWindow_2.rbt.getString("message.password_is_wrong.text"),
                                    MainWindow_2.rbt.getString("message.password_is_wrong.title"),
                                    javax.swing.JOptionPane.ERROR_MESSAGE);
                            my_controll.remove_mandantfiles_lock();
                            return;
                        }

                    }


                    //Statusbar
                    Object[] messageArguments = {my_controll.getMandantName(),
                        my_controll.mandant_have_persons(),
                        my_controll.mandant_have_locks()};
                    MainWindow_2.formatter.applyPattern(MainWindow_2.rbt.getString("status_row.mandant_loaded.text"));
                    MainWindow_StatusRow.setText(MainWindow_2.formatter.format(messageArguments));

                    //Title setzen
                    this.setTitle(this.my_title + " - " + my_controll.getMandantName() +
                            (this.my_controll.is_readonly_mode() ? (" (" +
                            MainWindow_2.rbt.getString("readonly.text") + ")") : ""));

                    //Recent Menu setzen
                    this.update_recent_files_menu(selected_file);

                    String creator_version = this.my_controll.mandant_was_imported();
                    if (creator_version != null) {
                        //Hinweis, dass der Mandant in die neuere Version konvertiert wurde

                        messageArguments = new Object[]{creator_version};
                        MainWindow_2.formatter.applyPattern(MainWindow_2.rbt.getString("message.mandant_converted_to_newer_version.text"));
                        javax.swing.JOptionPane.showMessageDialog(this,
                                MainWindow_2.formatter.format(messageArguments),
                                MainWindow_2.rbt.getString("message.mandant_converted_to_newer_version.title"),
                                javax.swing.JOptionPane.INFORMATION_MESSAGE);

                        activate_save_widgets(true);
                        //Locks anzeigen, die neu adressiert werden sollten...
                        ArrayList locks_to_readress = my_controll.mandant_have_locks_to_readress();
                        if ((locks_to_readress != null) &&
                                (locks_to_readress.size() > 0)) {
                            JDialog_LocksToHandle ltr = new JDialog_LocksToHandle(this, locks_to_readress,
                                    MainWindow_2.rbt.getLocale(), 0);
                            ltr.setVisible(true);
                        }
                    }
                    ArrayList locks_to_reload_with_data = this.my_controll.get_locks_to_reload_with_data();
                    if ((locks_to_reload_with_data != null) &&
                            (locks_to_reload_with_data.size() > 0)) {
                        JDialog_LocksToHandle ltr = new JDialog_LocksToHandle(this, locks_to_reload_with_data,
                                MainWindow_2.rbt.getLocale(), 1);
                        ltr.setVisible(true);
                    }

                    //Bei Revision kleiner als 252 etwaige Mehrfachcodenamen
                    //zusammenfuehren:
                    if (Integer.parseInt(my_controll.get_application_revision()) < 252) {
                        my_controll.handle_multiple_codenames();
                    }

                    //einschalten aller Views
                    this.mandantView_on();

                    if (my_controll.mandant_have_changes()) {
                        //Mandant hat Aenderungen, Speichern ermoeglichen
                        activate_save_widgets(true);
                    }
                }//else: Abbrechen gedrueckt
            } catch (SECCORityException ex) {
                this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                if (!my_controll.mandant_is_opened()) {
                    this.deaktivateComponents();
                    my_controll.remove_mandantfiles_lock();
                }

                if (ex.getMessage().equals("mandants_version_is_newer_as_model")) {
                    //Mandantversion > ModelVersion

                    String message = ex.get_description(this.getLocale());
                    message += MainWindow_2.rbt.getString("message.use_newer_programm_version.text");

                    int message_type = JOptionPane.INFORMATION_MESSAGE;
                    String title = MainWindow_2.rbt.getString("Info.title");

                    JOptionPane.showMessageDialog(this, message, title, message_type);

                } else if (ex.getMessage().equals("security_area_have_to_match_relations")) {
                    String message = MainWindow_2.rbt.getString("message.ae_have_to_mach_relations.text");
                    int message_type = JOptionPane.ERROR_MESSAGE;
                    String title = MainWindow_2.rbt.getString("Error.title");

                    JOptionPane.showMessageDialog(this, message, title, message_type);
                }
                else {
                    this.catchSECCORityException(ex);
                    ex.printStackTrace();
                }
            } catch (Exception ex) {
                this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                if (!my_controll.mandant_is_opened()) {
                    this.deaktivateComponents();
                    my_controll.remove_mandantfiles_lock();
                }
                ex.printStackTrace();
                javax.swing.JOptionPane.showMessageDialog(this,
                        ex.toString(),
                        MainWindow_2.rbt.getString("Error.title"),
                        javax.swing.JOptionPane.ERROR_MESSAGE);
            }
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return;
        }
        //Die ausgewaehlte Datei konnte nicht gefunden werden...
        if (selected_file != null) {
            if (!my_controll.mandant_is_opened()) {
                this.deaktivateComponents();
            }
            Object[] messageArguments = {selected_file.getName()};
            MainWindow_2.formatter.applyPattern(MainWindow_2.rbt.getString("message.file_not_found.text"));
            javax.swing.JOptionPane.showMessageDialog(this,
                            MainWindow_2.formatter.format(messageArguments),
                            MainWindow_2.rbt.getString("Error.title"),
                            javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }

    private void update_recent_files_menu(File file) throws IOException {
        ArrayList<String> rf = new ArrayList<String>();
        String s;

        int i;
        for (i = 1; i < 5; i++) {
            s = this.my_controll.getSKMProperty(
                    "last_opened_mandant.0" + i, "");
            if (s != null && s.length() > 0) {
                rf.add(s);
            }
        }
        for (i = rf.size() - 1; i >= 0; i--) {
            if (((String) rf.get(i)).equals(file.getCanonicalPath())) {
                rf.remove(i);
            }
        }
        rf.add(0, file.getCanonicalPath());
        if (rf.size() > 4) {
            rf.remove(4);
        }
        this.my_controll.setSKMProperty("last_opened_mandant.01", (String) rf.get(0));
        if (rf.size() > 1) {
            this.my_controll.setSKMProperty("last_opened_mandant.02", (String) rf.get(1));
        }
        if (rf.size() > 2) {
            this.my_controll.setSKMProperty("last_opened_mandant.03", (String) rf.get(2));
        }
        if (rf.size() > 3) {
            this.my_controll.setSKMProperty("last_opened_mandant.04", (String) rf.get(3));
        }
        //das RecentMandant Menu wird neu erstellt
        MenuBar.init_recent_mandant_files_menu(rf);
    }
// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" --- close_for_open(): --- ">
    /**
     * Schliesst das Mandant und setzt den View auf Anfang zurueck
     */
    private int close_for_open(boolean was_opened_as_readonly) {
        //Mandant schliessen
        int answ = 1;

        if (!was_opened_as_readonly && my_controll.mandant_have_changes()) {
            Object[] messageArguments = {my_controll.getMandantName()};
            MainWindow_2.formatter.applyPattern(MainWindow_2.rbt.getString("confirm.save_changes.text"));
            answ = DialogHelper.ShowConfirmDialog(this, MainWindow_2.formatter.format(messageArguments),
                    "", JOptionPane.YES_NO_CANCEL_OPTION);
        }

        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            switch (answ) {
                case 0:////Yes
                    //Mandant soll gespeichert werden...
                    if ((my_controll.mandant_is_new())) {
                        if (this.save_mandant_as() == false) {
                            return 1;
                        } else {
                            this.my_controll.close_mandant();
                        }
                    } else {
                        if (this.save_mandant() == false) {
                            return 1;
                        } else {
                            this.my_controll.close_mandant();
                        }
                    }
                        Runtime.getRuntime().runFinalization();
                        System.gc();
                    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    return 0;
                

                case 1: ////NO
                    if (my_controll.mandant_is_opened()) {
                        this.activate_save_widgets(false);
                        this.my_controll.close_mandant();
                        this.mandantView_off();
                    }
                        Runtime.getRuntime().runFinalization();
                        System.gc();
                    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    return 0;
                default:
                //case cancel..
                    break;
            }
        } catch (SECCORityException e1) {
            this.catchSECCORityException(e1);
        } catch (Exception e2) {
            e2.printStackTrace();
            javax.swing.JOptionPane.showMessageDialog(this, e2.toString(), "Exception", javax.swing.JOptionPane.ERROR_MESSAGE);
        }
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        return 1;
    }
// </editor-fold>

    /* Laedt den Mandant bzw. aktualisiert dessen Auflistung */
    private void mandantView_on() {
        List personMajorGroupsList = null;

        JPanel_PersonRelations.clear_relations_to_copy();

        try {
            this.JPanel_Persons.view_on();
        } catch (SECCORityException e1) {
            catchSECCORityException(e1);

        } catch (Exception e2) {

            e2.printStackTrace();
            javax.swing.JOptionPane.showMessageDialog(this, e2.toString(), "Exception", javax.swing.JOptionPane.ERROR_MESSAGE);
        }

        try {
            personMajorGroupsList = this.my_controll.get_list_of_personMajorGroups();
        } catch (SECCORityException e1) {
            catchSECCORityException(e1);

        } catch (Exception e2) {

            e2.printStackTrace();
            javax.swing.JOptionPane.showMessageDialog(this, e2.toString(), "Exception", javax.swing.JOptionPane.ERROR_MESSAGE);
        }


        //Personen
        if (personMajorGroupsList != null) {
            //Baumwurzel setzen
            DefaultMutableTreeNode PersonGroupsTreeRoot = new DefaultMutableTreeNode(
                    MainWindow_2.rbt.getString("PersonGroups.TreeRoot.text"));
            //Einsetzen in Model des Baumes
            DefaultTreeModel PersonGroupsTreeModel = new DefaultTreeModel(PersonGroupsTreeRoot);
            JTree_PersonGroups.setModel(PersonGroupsTreeModel);

            ((JTree_PersonGroups) JTree_PersonGroups).set_controll(my_controll);

            if (!personMajorGroupsList.isEmpty()) {
                for (Iterator iterator = personMajorGroupsList.iterator(); iterator.hasNext();) {
                    try {
                        DefaultMutableTreeNode personMajorGroup =
                                new TreeNode_PersonMajorGroup(
                                (PersonMajorGroup) iterator.next(), MainWindow_2.rbt.getLocale());
                        //Einsetzen in Model des Baumes
                        PersonGroupsTreeModel.insertNodeInto(
                                personMajorGroup,
                                PersonGroupsTreeRoot,
                                PersonGroupsTreeRoot.getChildCount());
                    } catch (Exception e) {
                        e.printStackTrace();
                        javax.swing.JOptionPane.showMessageDialog(this, e.toString(),
                                "Exception", javax.swing.JOptionPane.ERROR_MESSAGE);
                    }
                }

            } else {
                //Knoten wenn leer...
                PersonGroupsTreeModel.insertNodeInto(new DefaultMutableTreeNode(
                        "<" + MainWindow_2.rbt.getString("PersonGroups.empty_node.text") + ">"),
                        PersonGroupsTreeRoot,
                        PersonGroupsTreeRoot.getChildCount());
            }
            //fuer Expand des Baumes Path zu Root bekommen
            TreeNode[] tree_path = PersonGroupsTreeModel.getPathToRoot(PersonGroupsTreeRoot);
            //Baum zusammenbauen..
            JTree_PersonGroups.expandPath(new TreePath(tree_path));
            JTree_PersonGroups.setVisible(true);
            try {
                JPanel_Locks.view_on();
            } catch (SECCORityException e1) {
                catchSECCORityException(e1);
            } catch (Exception e2) {
                e2.printStackTrace();
                javax.swing.JOptionPane.showMessageDialog(this, e2.toString(), "Exception", javax.swing.JOptionPane.ERROR_MESSAGE);
            }
        }
        try {
            JPanel_LockGroups.view_on();
        } catch (SECCORityException e1) {
            catchSECCORityException(e1);
        } catch (Exception e2) {
            e2.printStackTrace();
            javax.swing.JOptionPane.showMessageDialog(this, e2.toString(), "Exception", javax.swing.JOptionPane.ERROR_MESSAGE);
        }

        /* -- view_on for JPanel_PersonSecurityAreasRelations :
         * -- kommt danach! */
        try {
            this.JPanel_AlarmLocksTree.view_on();
        } catch (Exception e) {
            e.printStackTrace();
            javax.swing.JOptionPane.showMessageDialog(this, e.toString(), "Exception", javax.swing.JOptionPane.ERROR_MESSAGE);
        }

        //MenuItems aktivieren
        MainWindow_MenuBar.set_activated(true);
        MainWindow_ToolBar.set_activated(true);

        this.JTree_PersonGroups.setBackground(Color.WHITE);
        this.JPanel_PersonRelations.view_on();
        try {
            this.JPanel_Persons.view_on();
        } catch (SECCORityException ex) {
            this.catchSECCORityException(ex);
        }

        try {
            this.JPanel_PersonSecurityAreasRelations.update_security_areas_list();
            this.JPanel_PersonSecurityAreasRelations.view_on();
        } catch (ModelException e) {
            e.printStackTrace();
        }

        this.update_security_areas_tree_view();

    }

}
