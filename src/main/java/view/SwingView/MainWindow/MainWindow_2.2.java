package view.SwingView.MainWindow;

import controll.data_import.AbstractParserMessage;
import controll.data_import.Importer;
import controll.data_import.LocksParser;
import controll.data_import.Parseable;
import controll.data_import.ParsersAnswer;
import controll.data_import.PersonsParser;

import exceptions.ModelException;
import exceptions.SECCORityException;
import interfaces.Controllable_1_8;
import interfaces.I_Person;
import interfaces.Mediable;
import interfaces.container.PersonGroup;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.TreeSelectionListener;
import view.SwingView.CloseableWindow;
import view.SwingView.CodeWindow;
import view.SwingView.CombicodeWindow;
import view.SwingView.DialogHelper;
import view.SwingView.KeysWindow;
import view.SwingView.MainWindowAccessMediumAssigner;
import view.SwingView.MasterKeysWindow;

public class MainWindow_2
                extends JFrame
                implements CloseableWindow, ActionListener, TreeSelectionListener, 
                           I_SECCORityCatcher, I_LockGroupsHandler, 
                           I_PersonPermissionsHandler, I_HelpViewer
{
  private String my_title;
  private Controllable_1_8 my_controll;
  private JPanel_Persons JPanel_Persons;
  private JPanel_PersonRelations JPanel_PersonRelations;
  
  
  private static final MainWindow_Commands mwc                = new MainWindow_Commands();
  
  private static ResourceBundle rbt;
  
  private static MessageFormat formatter = new MessageFormat("");
  private JTree JTree_PersonGroups;
  private JTextField MainWindow_StatusRow;
  
  public void update_relations_view()
  {
    int count = JPanel_Persons.getSelectionCount();
    if (count == 1 && JPanel_Persons.getLastSelectedPathComponent() instanceof TreeNode_Person)
    {
      JPanel_PersonRelations.set_relations_person(((TreeNode_Person)JPanel_Persons.getLastSelectedPathComponent()).getPerson());
      view_person_relations();
      JPanel_PersonRelations.setTableEnabled(true);
    }
    else
    {
      count = JTree_PersonGroups.getSelectionCount();
      if (count == 1)
      {
        if (JTree_PersonGroups.getLastSelectedPathComponent() instanceof TreeNode_Person)
        { 
          JPanel_PersonRelations.set_relations_person(((TreeNode_Person)JTree_PersonGroups.getLastSelectedPathComponent()).getPerson());
          view_person_relations();
          JPanel_PersonRelations.setTableEnabled(true);
        }
        else if (JTree_PersonGroups.getLastSelectedPathComponent() instanceof TreeNode_PersonGroup)
        {
          try
          {
            clear_person_relations_view();
            TreeNode_PersonGroup pg = (TreeNode_PersonGroup)JTree_PersonGroups.getLastSelectedPathComponent();
            JPanel_PersonRelations.set_relations_persongroup(new PersonGroup(pg.getPersonGroup().get_ID(), ((TreeNode_PersonMajorGroup)pg.getParent()).toString() + ": " + pg.getPersonGroup().get_name()));
            JPanel_PersonRelations.setTableEnabled(false);
          }
          catch (SECCORityException sx) { catchSECCORityException(sx);}
          catch (Exception x)
          {
            x.printStackTrace();
            JOptionPane.showMessageDialog(this, x.toString(), "Exception", JOptionPane.ERROR_MESSAGE);
          }
        }
      }
      else
        clear_person_relations_view();
    }
  }

  private void import_locks()
  {
    if (my_controll.mandant_is_new())
    {
      JOptionPane.showMessageDialog(this, rbt.getString("message.save_mandant_first.text"), rbt.getString("message.save_mandant_first.title"), JOptionPane.INFORMATION_MESSAGE);
    }
    else
    {
      if (!save_mandant())
        JOptionPane.showMessageDialog(this, rbt.getString("message.mandant_couldnt_be_saved.text"), rbt.getString("message.mandant_couldnt_be_saved.title"), JOptionPane.ERROR_MESSAGE);
      else
      {
        URL url;
        if (getLocale().getLanguage().equals((new Locale("fr", "FR")).getLanguage()))
        {
          url = getClass().getResource("/resources/HinweisTuerimport_fr.html");
        }
        else if (getLocale().getLanguage().equals((new Locale("en").getLanguage())))
        {
          url = getClass().getResource("/resources/HinweisTuerimport_en.html");
        }
        else if (getLocale().getLanguage().equals((new Locale("es", "ES").getLanguage())))
        {
          url = getClass().getResource("/resources/HinweisTuerimport_es.html");
        }
        else if (getLocale().getLanguage().equals((new Locale("nl", "NL").getLanguage())))
        {
          url = getClass().getResource("/resources/HinweisTuerimport_nl.html");
        }
        else
        {
          url = getClass().getResource("/resources/HinweisTuerimport.html");
        }
        
        JDialog_ImportMessages ims = new JDialog_ImportMessages(this, "");
        try 
        {
          ims.setURL(url);
          ims.setVisible(true);
        }
        catch (IOException ex) { Logger.getLogger(MainWindow_2.class.getName()).log(Level.SEVERE, null, ex); }
        
        LookAndFeel lf = UIManager.getLookAndFeel();
        
        // the file chooser is created with the system look and feel, then the previous one is restored
        try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); }
        catch (InstantiationException ex) { ex.printStackTrace(); }
        catch (UnsupportedLookAndFeelException ex) { ex.printStackTrace(); }
        catch (ClassNotFoundException ex) { ex.printStackTrace(); }
        catch (IllegalAccessException ex) { ex.printStackTrace(); }
        JFileChooser jfc_wnd = new JFileChooser(System.getProperty("user.home"));     
        jfc_wnd.setDialogTitle(rbt.getString("JFileChooser.import_locks.title"));
        try { UIManager.setLookAndFeel(lf); }
        catch (UnsupportedLookAndFeelException ex) { ex.printStackTrace(); }
        if (jfc_wnd.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) 
        {
          File selected_file = jfc_wnd.getSelectedFile();
          
          if (selected_file != null && selected_file.exists())
          {            
            // checks read access
            try { new FileInputStream(selected_file).close(); }
            catch(Exception x)
            {
              Object[] messageArguments = {selected_file.getAbsolutePath()};
              formatter.applyPattern(rbt.getString("message.you_havent_read_permissions.text"));
              JOptionPane.showMessageDialog(this, formatter.format(messageArguments), rbt.getString("message.you_havent_read_permissions.title"), JOptionPane.ERROR_MESSAGE);
              return;
            }
            
            if (selected_file.isDirectory())
            {
              Object[] messageArguments = {selected_file.getAbsolutePath()};
              formatter.applyPattern(rbt.getString("message.selected_file_is_diectory.text"));
              JOptionPane.showMessageDialog(this, formatter.format(messageArguments), rbt.getString("Error.title"), JOptionPane.ERROR_MESSAGE);
              return;
            }
            
            
            Parseable parser = new LocksParser(rbt.getLocale());
            try
            {
              ParsersAnswer parsers_answer = parser.parse_input_file(selected_file);
              if (parsers_answer.have_errors() > 0)
              {
                String message = rbt.getString("message.import_is_imposible.text");
                ArrayList messages = parsers_answer.get_messages();
                for(int i=0; i < messages.size(); i++)
                {
                  message += (AbstractParserMessage)messages.get(i) + "\n";
                }
                JDialog_ImportMessages im = new JDialog_ImportMessages(this, message);
                im.setVisible(true);
              }
              else
              {
                Importer imp = new Importer(my_controll);
                if (imp.import_locks(selected_file) == 0)
                {
                  update_locks_tree();
                  activate_save_widgets(true);
                  JOptionPane.showMessageDialog(this, rbt.getString("message.locks_import_successful.text"), rbt.getString("Info.title"), JOptionPane.INFORMATION_MESSAGE);
                }
                else
                {
                  JDialog_ImportMessages im = new JDialog_ImportMessages(this, imp.get_error_message());
                  im.setVisible(true);
                }
              }                                             
            }
            catch (Exception x) { Logger.getLogger(MainWindow_2.class.getName()).log(Level.SEVERE, null, x); }
          }
          else if (selected_file != null)
          {
            Object[] messageArguments = {selected_file.getName()};
            formatter.applyPattern(rbt.getString("message.file_not_found.text"));
            JOptionPane.showMessageDialog(this, formatter.format(messageArguments), rbt.getString("Error.title"), JOptionPane.ERROR_MESSAGE);
          }
          
        }
      }
    }
  }
  
    
  private void import_persons()
  {
    if (my_controll.mandant_is_new())
    {
      JOptionPane.showMessageDialog(this, rbt.getString("message.save_mandant_first.text"), rbt.getString("message.save_mandant_first.title"), JOptionPane.INFORMATION_MESSAGE);
    }
    else
    { 
      if (!save_mandant())
        JOptionPane.showMessageDialog(this, rbt.getString("message.mandant_couldnt_be_saved.text"), rbt.getString("message.mandant_couldnt_be_saved.title"), JOptionPane.ERROR_MESSAGE);
      else
      {
        URL url;
        if (getLocale().getLanguage().equals((new Locale("fr", "FR")).getLanguage()))
        {
          url = getClass().getResource("/resources/HinweisBenutzerimport_fr.html");
        }
        else if (getLocale().getLanguage().equals((new Locale("en").getLanguage())))
        {
          url = getClass().getResource("/resources/HinweisBenutzerimport_en.html");
        }
        else if (getLocale().getLanguage().equals((new Locale("nl", "NL").getLanguage())))
        {
          url = getClass().getResource("/resources/HinweisBenutzerimport_nl.html");
        }
        else if (getLocale().getLanguage().equals((new Locale("es", "ES").getLanguage())))
        {
          url = getClass().getResource("/resources/HinweisBenutzerimport_es.html");
        }
        else
        {
          url = getClass().getResource("/resources/HinweisBenutzerimport.html");
        }
        JDialog_ImportMessages ims = new JDialog_ImportMessages(this, "");
        try 
        {
          ims.setURL(url);
          ims.setVisible(true);
        }
        catch (IOException ex) { Logger.getLogger(MainWindow_2.class.getName()).log(Level.SEVERE, null, ex); }
        
        LookAndFeel lf = UIManager.getLookAndFeel();
        
        // the file chooser is created with the system look and feel, then the previous one is restored
        try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); }
        catch (InstantiationException ex) { ex.printStackTrace(); }
        catch (UnsupportedLookAndFeelException ex) { ex.printStackTrace(); }
        catch (ClassNotFoundException ex) { ex.printStackTrace(); }
        catch (IllegalAccessException ex) { ex.printStackTrace(); }
        
        JFileChooser jfc_wnd = new JFileChooser(System.getProperty("user.home"));     
        jfc_wnd.setDialogTitle(rbt.getString("JFileChooser.import_persons.title"));
        try { UIManager.setLookAndFeel(lf); }
        catch (UnsupportedLookAndFeelException ex) { ex.printStackTrace(); }
        if (jfc_wnd.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) 
        {
          File selected_file = jfc_wnd.getSelectedFile();

          if (selected_file != null && selected_file.exists())
          {
            // checks read access
            try { new FileInputStream(selected_file).close(); }
            catch(Exception x)
            {
              Object[] messageArguments = {selected_file.getAbsolutePath()};
              formatter.applyPattern(rbt.getString("message.you_havent_read_permissions.text"));
              JOptionPane.showMessageDialog(this, formatter.format(messageArguments), rbt.getString("message.you_havent_read_permissions.title"), JOptionPane.ERROR_MESSAGE);
              return;
            }
            
            if (selected_file.isDirectory())
            {
              Object[] messageArguments = {selected_file.getAbsolutePath()};
              formatter.applyPattern(rbt.getString("message.selected_file_is_diectory.text"));
              JOptionPane.showMessageDialog(this, formatter.format(messageArguments), rbt.getString("Error.title"), JOptionPane.ERROR_MESSAGE);
              return;
            }
            
            Parseable parser = new PersonsParser(rbt.getLocale());
            try
            {
              ParsersAnswer parsers_answer = parser.parse_input_file(selected_file);
              if (parsers_answer.have_errors() > 0)
              {
                String message = rbt.getString("message.import_is_imposible.text");
                ArrayList messages = parsers_answer.get_messages();
                for(int i=0; i < messages.size(); i++)
                {
                  message += (AbstractParserMessage)messages.get(i) + "\n";
                }
                JDialog_ImportMessages im = new JDialog_ImportMessages(this, message);
                im.setVisible(true);
              }
              else
              {
                Importer imp = new Importer(my_controll);
                if (imp.import_persons(selected_file) == 0)
                {
                  update_persons_tree();
                  activate_save_widgets(true);
                  JOptionPane.showMessageDialog(this, rbt.getString("message.persons_import_successful.text"), rbt.getString("Info.title"), JOptionPane.INFORMATION_MESSAGE);
                }
                else
                {
                  JDialog_ImportMessages im = new JDialog_ImportMessages(this, imp.get_error_message());
                  im.setVisible(true);
                }
              }                                             
            }
            catch (Exception x) { Logger.getLogger(MainWindow_2.class.getName()).log(Level.SEVERE, null, x); }
          }
          else if (selected_file != null)
          {
            Object[] messageArguments = {selected_file.getName()};
            formatter.applyPattern(rbt.getString("message.file_not_found.text"));
            JOptionPane.showMessageDialog(this, formatter.format(messageArguments), rbt.getString("Error.title"), JOptionPane.ERROR_MESSAGE);
          }
          
        }
      }
    }
  }
  
  

  private void mandant_new()
  {
    if (handle_relation_changes())
      return;
    
    String new_mname = null;
    
    while (true)
    {
      new_mname = JOptionPane.showInputDialog(this, rbt.getString("input.get_name_for_new_mandant.text"), new_mname);
      if (new_mname != null && new_mname.matches(".*[/\\\\]+.*"))
        JOptionPane.showMessageDialog(this, rbt.getString("message.illegal_charakters_in_mandant_name.text"), rbt.getString("Warning.title"), JOptionPane.WARNING_MESSAGE);
      else
        break;
    }
    if (new_mname != null)
    {
      // strip trailing file extensions
      String end = ".sec";
      while (new_mname.endsWith(end)) { new_mname = new_mname.substring(0, new_mname.length() - end.length()); }
    }
    if (new_mname != null && !(new_mname.length() == 0))
    {   
      try
      {
        if (close_for_open(my_controll.is_readonly_mode()) == 0)
        {        
          my_controll.open_new_mandant(new_mname);

          MainWindow_MenuBar.activate_save_as_widgets(true);

          Object[] messageArguments = {new_mname};
          formatter.applyPattern(rbt.getString("status_row.mandant_is_created.text"));
          MainWindow_StatusRow.setText(formatter.format(messageArguments));

          setTitle(my_title + " - " + my_controll.getMandantName());

          mandantView_on();
          my_controll.set_readonly_mode(false);
        }
      }
      catch (SECCORityException ex) 
      { 
        Object[] messageArguments = {new_mname};
        formatter.applyPattern(rbt.getString("status_row.mandant_creation_fails.text"));
        MainWindow_StatusRow.setText(formatter.format(messageArguments));
        deaktivateComponents();
        catchSECCORityException(ex);
      }
      catch (Exception ex) 
      { 
        Object[] messageArguments = {new_mname};
        formatter.applyPattern(rbt.getString("status_row.mandant_creation_fails.text"));
        MainWindow_StatusRow.setText(formatter.format(messageArguments));
        deaktivateComponents();
        JOptionPane.showMessageDialog(this, ex.toString(), "Exception", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  private void manage_cods()
  {
    try
    {
      CodeWindow cwd = new CodeWindow(this, my_controll);
      cwd.setVisible(true);
    }
    catch (Exception e) { e.printStackTrace(); }    
  }

  private void manage_keys()
  {
    try
    {
      KeysWindow kwd = new KeysWindow(this, my_controll);
      kwd.setVisible(true);
    }
    catch (Exception e) { e.printStackTrace(); }
  } 
  private void manage_combis()
  {
    try
    {
      CombicodeWindow cmbwd = new CombicodeWindow(this, my_controll);
      cmbwd.setVisible(true);
    }
    catch (Exception e) { e.printStackTrace(); }
  }  
  private void manage_masterkeys()
  {
    try
    {
      MasterKeysWindow mkw = new MasterKeysWindow(true, this, my_controll);
      mkw.setVisible(true);
    }
    catch (Exception e) { e.printStackTrace(); }
  }
  
  private void assign_medium(String cmd)
  {
    
    if (handle_relation_changes())
      return;
    
    ArrayList<I_Person> list = JPanel_Persons.get_selected_persons();
    
    if (list != null && list.size() == 1)
    {    
      I_Person p = list.get(0);
      try
      {
        Mediable m = null;
        if (p.get_medium_type().get() != 1)
          m = my_controll.get_persons_medium(p.get_ID());

        if (!p.medium_is_deactivated() ||
            DialogHelper.ShowConfirmDialog(this, rbt.getString("confirm.do_you_want_assign_other_medium.text"), rbt.getString("confirm.do_you_want_assign_other_medium.title"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
        {
          if (cmd.equals(mwc.getString("assign_Key")))
            MainWindowAccessMediumAssigner.assign_key(p, m, this, my_controll);
          else if (cmd.equals(mwc.getString("assign_Code")))
            MainWindowAccessMediumAssigner.assign_code(p, m, this, my_controll);
          else if (cmd.equals(mwc.getString("assign_Combicode")))
            MainWindowAccessMediumAssigner.assign_combicode(p, m, this, my_controll);
        }      
      }
      catch (ModelException x) { x.printStackTrace(); }
    }
  }
  
  private void revoke_medium()
  {
    if (handle_relation_changes())
      return;
        
    ArrayList<I_Person> list = JPanel_Persons.get_selected_persons();
    
    if ( list != null && list.size() > 0)
    {           
      boolean have_changes = false;
      boolean revoke = true;

      for (I_Person p : list)
      {
        Mediable m = null;              
        if (p.get_medium_type().get() != 1 && p.medium_is_deactivated() &&
            DialogHelper.ShowConfirmDialog(this, rbt.getString("confirm.do_you_want_revoke_medium.text"), rbt.getString("confirm.do_you_want_revoke_medium.title"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
        {
          revoke = false;
        }
      }

      if (revoke)
      {
        for (I_Person p : list)
        {
          try
          {
            Mediable m = null;          
            if (p.get_medium_type().get() != 1)
            {
              m = my_controll.get_persons_medium(p.get_ID());
              my_controll.revoke_persons_medium(p.get_ID());
              have_changes = true;
            }
          }
          catch (ModelException x) { x.printStackTrace(); }
        }
      }
      if (have_changes)
      {
        update_persons_tree();
        update_locks_tree();
        update_lockgroups_tree();
        update_security_areas_tree_view();
        activate_save_widgets(true);
      }
    }
  }
  
  private void new_person()
  {
    try
    {
      if (my_controll.mandant_have_persons() < my_controll.get_max_amount_persons())
      {
        PersonWindow pw = new PersonWindow(this, my_controll);
        pw.setVisible(true);

        Object[] messageArguments = {my_controll.mandant_have_persons(), my_controll.mandant_have_locks()};
        formatter.applyPattern(rbt.getString("status_row.mandant_have_persons_and_locks.text"));
        MainWindow_StatusRow.setText(" " + formatter.format(messageArguments));
      }
      else
      {
        Object[] messageArguments = {my_controll.get_max_amount_persons()};
        formatter.applyPattern(rbt.getString("message.max_amount_persons_already_reached.text"));        
        JOptionPane.showMessageDialog(this, formatter.format(messageArguments), rbt.getString("message.max_amount_persons_already_reached.title"), JOptionPane.WARNING_MESSAGE);
      }        
    } 
    catch (Exception e) { e.printStackTrace(); }
  }
  
}
