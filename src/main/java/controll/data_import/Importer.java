/*
 * Imports persons and locks from semicolon-separated text files into the system behind a
 * Controllable_1_8. Each import method skips the header line and splits every row into fixed
 * columns. It then collapses whitespace in each field, asks the control object for a precondition
 * answer, and inserts a new entry or updates the existing one. The reader, the current line and
 * the tokenizer live in static fields of AbstractParser, which both methods share. Processing
 * stops at the first row the precondition rejects; get_error_message then returns its text, and
 * rows handled before it stay imported.
 */
package controll.data_import;

import interfaces.Controllable_1_8;
import interfaces.I_Lock;
import interfaces.I_Person;
import interfaces.container.AnswerToCheckPrecondition;
import interfaces.container.LockAdditionalInfo;
import interfaces.container.Medium;
import interfaces.container.MediumType;
import interfaces.container.PersonAdditionalInfo;

import java.io.File;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class Importer {

   public static final String ID="$Id: Importer.java 275 2011-12-20 16:27:18Z devone $";
   public static final String HEAD_URL =  "$HeadURL: file:///home/devone/T4-2/devone/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/controll/data_import/Importer.java $";
   public static final String REVISION = "$Rev: 275 $";

   //==========================================================================

   public static final int OK = 0;
   /**
    * Return codes of both import methods: OK (0) when every row was processed, ERROR (2) when a
    * row was rejected and error_message holds the reason.
    */
   public static final int ERROR = 2;

   //--------------------------------------------------------------------------

   protected Controllable_1_8 my_control;

   //-----------------------------------------------------------------------

   public Importer(Controllable_1_8 c) {
      // The constructor picks the resource bundle from the control's "language" setting, falling
      // back to the JVM's user.language and then to "de". Since rb is static, each new Importer
      // replaces the bundle for all instances.
      my_control = c;

      // Sprache einstellen
      rb=ResourceBundle.getBundle("controll/data_import/Importer", new Locale(c.getSKMProperty("language",System.getProperty("user.language", "de"))));
   }

   //--------------------------------------------------------------------------

   public int import_persons(File locks_file) throws Exception {

      // Concatenating the File puts its full path into error messages, whereas import_locks uses
      // only the file name.
      String filename=locks_file+": ";
      // Cleared so that a message from an earlier import is not returned after a successful one.
      error_message = null;

      String name;
      String vorename;
      String personr = "";
      String abteilung;
      String kstelle;
      String plz;
      String ort;
      String telefon;
      String email;
      String notiz;
      String cutted_name;
      String cutted_vorename;
      String cutted_personr = "";
      String cutted_abteilung;
      String cutted_kstelle;
      String cutted_plz;
      String cutted_ort;
      String cutted_telefon;
      String cutted_email;
      String cutted_notiz;
      AnswerToCheckPrecondition answer;

      // The reader's line number later identifies the failing row in the error message.
      AbstractParser.reader = new LineNumberReader(new FileReader(locks_file));
      // One medium object is built once and passed to every person this call inserts.
      Medium medium = new Medium(0, "", new MediumType((byte) 1), null);

      //Ignoriere erste Zeile, da sie keine Daten enthält
      AbstractParser.reader.readLine();

      // The header was consumed by the readLine above, so getLineNumber also counts it and matches
      // the row's line in the file.
      while ((AbstractParser.line = AbstractParser.reader.readLine()) != null) {
         // All fields are reset per row, because the cutted_* values are built with += and missing
         // trailing columns must fall back to empty strings.
         name = null;
         vorename = "";
         personr = "";
         abteilung = "";
         kstelle = "";
         plz = "";
         ort = "";
         telefon = "";
         email = "";
         notiz = "";
         cutted_name = "";
         cutted_vorename = "";
         cutted_personr = "";
         cutted_abteilung = "";
         cutted_kstelle = "";
         cutted_plz = "";
         cutted_ort = "";
         cutted_telefon = "";
         cutted_email = "";
         cutted_notiz = "";


         // Hinter jedem Delimiter ein Leerzeichen einfügen
         // Dies hat den Grund, dass es notwendig ist "foo;" und "foo; "
         // im folgenden gleich zu behandeln. Ansonsten könnte es vorkommen, dass sich
         // Spalten irrtümlich verschieben.
         AbstractParser.line = AbstractParser.line.replace(";", "; ");

         // StringTokenizer drops empty tokens, so "A;;123" would yield only two columns. After the
         // replace it reads "A; ; 123", giving "A", " " and " 123", so the personal number stays
         // in the third column.
         AbstractParser.tokenizer = new StringTokenizer(AbstractParser.line, ";");
         // A line with no tokens can only be empty and is skipped; any other line yields at least
         // the name column.
         if(AbstractParser.tokenizer.hasMoreTokens()) {
        	 name = AbstractParser.tokenizer.nextToken();
         } else if(AbstractParser.line.length() == 0) {
        	 continue;
         }
         // Columns are taken in fixed order; missing trailing ones keep "", and columns after the
         // tenth are ignored.
         if(AbstractParser.tokenizer.hasMoreTokens()) vorename = AbstractParser.tokenizer.nextToken();
         if(AbstractParser.tokenizer.hasMoreTokens()) personr = AbstractParser.tokenizer.nextToken();
         if(AbstractParser.tokenizer.hasMoreTokens()) abteilung = AbstractParser.tokenizer.nextToken();
         if(AbstractParser.tokenizer.hasMoreTokens()) kstelle = AbstractParser.tokenizer.nextToken();
         if(AbstractParser.tokenizer.hasMoreTokens()) plz = AbstractParser.tokenizer.nextToken();
         if(AbstractParser.tokenizer.hasMoreTokens()) ort = AbstractParser.tokenizer.nextToken();
         if(AbstractParser.tokenizer.hasMoreTokens()) telefon = AbstractParser.tokenizer.nextToken();
         if(AbstractParser.tokenizer.hasMoreTokens()) email = AbstractParser.tokenizer.nextToken();
         if(AbstractParser.tokenizer.hasMoreTokens()) notiz = AbstractParser.tokenizer.nextToken();


         // Splitting at spaces and tabs and rejoining with single spaces trims and collapses
         // whitespace: " Max \t Muster " becomes "Max Muster", and a blank field becomes "".
         AbstractParser.tokenizer = new StringTokenizer(name, " \t");
         if(AbstractParser.tokenizer.hasMoreTokens()) cutted_name += AbstractParser.tokenizer.nextToken();
         while(AbstractParser.tokenizer.hasMoreTokens()) cutted_name += " "+AbstractParser.tokenizer.nextToken();

         AbstractParser.tokenizer = new StringTokenizer(vorename, " \t");
         if(AbstractParser.tokenizer.hasMoreTokens()) cutted_vorename += AbstractParser.tokenizer.nextToken();
         while(AbstractParser.tokenizer.hasMoreTokens()) cutted_vorename += " "+AbstractParser.tokenizer.nextToken();

         AbstractParser.tokenizer = new StringTokenizer(personr, " \t");
         if(AbstractParser.tokenizer.hasMoreTokens()) cutted_personr += AbstractParser.tokenizer.nextToken();
         while(AbstractParser.tokenizer.hasMoreTokens()) cutted_personr += " "+AbstractParser.tokenizer.nextToken();

         AbstractParser.tokenizer = new StringTokenizer(abteilung, " \t");
         if(AbstractParser.tokenizer.hasMoreTokens()) cutted_abteilung += AbstractParser.tokenizer.nextToken();
         while(AbstractParser.tokenizer.hasMoreTokens()) cutted_abteilung += " "+AbstractParser.tokenizer.nextToken();

         AbstractParser.tokenizer = new StringTokenizer(kstelle, " \t");
         if(AbstractParser.tokenizer.hasMoreTokens()) cutted_kstelle += AbstractParser.tokenizer.nextToken();
         while(AbstractParser.tokenizer.hasMoreTokens()) cutted_kstelle += " "+AbstractParser.tokenizer.nextToken();

         AbstractParser.tokenizer = new StringTokenizer(plz, " \t");
         if(AbstractParser.tokenizer.hasMoreTokens()) cutted_plz += AbstractParser.tokenizer.nextToken();
         while(AbstractParser.tokenizer.hasMoreTokens()) cutted_plz += " "+AbstractParser.tokenizer.nextToken();

         AbstractParser.tokenizer = new StringTokenizer(ort, " \t");
         if(AbstractParser.tokenizer.hasMoreTokens()) cutted_ort += AbstractParser.tokenizer.nextToken();
         while(AbstractParser.tokenizer.hasMoreTokens()) cutted_ort += " "+AbstractParser.tokenizer.nextToken();

         AbstractParser.tokenizer = new StringTokenizer(telefon, " \t");
         if(AbstractParser.tokenizer.hasMoreTokens()) cutted_telefon += AbstractParser.tokenizer.nextToken();
         while(AbstractParser.tokenizer.hasMoreTokens()) cutted_telefon += " "+AbstractParser.tokenizer.nextToken();

         AbstractParser.tokenizer = new StringTokenizer(email, " \t");
         if(AbstractParser.tokenizer.hasMoreTokens()) cutted_email += AbstractParser.tokenizer.nextToken();
         while(AbstractParser.tokenizer.hasMoreTokens()) cutted_email += " "+AbstractParser.tokenizer.nextToken();

         AbstractParser.tokenizer = new StringTokenizer(notiz, " \t");
         if(AbstractParser.tokenizer.hasMoreTokens()) cutted_notiz += AbstractParser.tokenizer.nextToken();
         while(AbstractParser.tokenizer.hasMoreTokens()) cutted_notiz += " "+AbstractParser.tokenizer.nextToken();

         // With a personal number, the control decides. 2001 means a person with this number
         // exists and is updated, 0 means the number is free and a new person is inserted, and any
         // other answer aborts the import.
         if(cutted_personr.length() > 0) {
        	 answer = my_control.check_new_personal_nr_precondition(cutted_personr);
        	 if(answer.get_answer() == 2001) {
        		 // For answer 2001 the add-on info carries the existing person, whose id is used
        		 // to rename it and replace its additional info.
        		 I_Person p = (I_Person) answer.get_addOnInfo();
        		 my_control.rename_person(p.get_ID(), cutted_name, cutted_vorename);
        		 my_control.set_persons_addinfo(new PersonAdditionalInfo(p.get_ID(), cutted_abteilung, cutted_kstelle, cutted_plz, cutted_ort, cutted_telefon, cutted_email, cutted_notiz));
        	 } else if(answer.get_answer() == 0) {
        		 // Additional info gets id 0 here because the person does not exist yet.
        		 my_control.insert_person(cutted_name, cutted_vorename, cutted_personr, medium, new PersonAdditionalInfo(0, cutted_abteilung, cutted_kstelle, cutted_plz, cutted_ort, cutted_telefon, cutted_email, cutted_notiz));
              } else {
                 // The message combines AbstractParser.ERROR, the file, the current line number,
                 // both names and a localized text.
                 error_message = AbstractParser.ERROR + filename + AbstractParser.reader.getLineNumber() + " import Person: \"" +
                							cutted_name + "\" \"" + cutted_vorename + "\" " + rb.getString("not_specified_error.text");
              }
         } else {
        	 // Rows without a personal number skip the precondition check and are inserted with a
        	 // number suggested by the control.
        	 cutted_personr = my_control.suggest_new_personal_nr();
        	 my_control.insert_person(cutted_name, cutted_vorename, cutted_personr, medium, new PersonAdditionalInfo(0, cutted_abteilung, cutted_kstelle, cutted_plz, cutted_ort, cutted_telefon, cutted_email, cutted_notiz));
         }

         // The first rejected row ends the import after the file is closed; rows processed before
         // it remain in the system.
         if(error_message != null) {
            AbstractParser.reader.close();
            return ERROR;
         }
      }
      AbstractParser.reader.close();
      return OK;
   }

   //--------------------------------------------------------------------------

   public String get_error_message() {
	   // Null before any import and after a successful one; set only by the row that made an
	   // import return ERROR.
	   return error_message;
   }

   //--------------------------------------------------------------------------

   public int import_locks(File locks_file) throws Exception {

	  // Only the file name, not the path, appears in error messages.
	  String filename = locks_file.getName() + ": ";
	  error_message = null;

      String name = null;
      String note = "";
      String cutted_name = "";
      String cutted_note = "";
      String cutted_vds = "";
      AnswerToCheckPrecondition answer;

      // Uses the same static reader state as import_persons; the following readLine skips the
      // header.
      AbstractParser.reader = new LineNumberReader(new FileReader(locks_file));

      AbstractParser.reader.readLine();
      while ((AbstractParser.line = AbstractParser.reader.readLine()) != null) {

         // Hinter jedem Delimiter ein Leerzeichen einfügen
         // Dies hat den Grund, dass es notwendig ist "foo;" und "foo; "
         // im folgenden gleich zu behandeln. Ansonsten könnte es vorkommen, dass sich
         // Spalten irrtümlich verschieben.
         AbstractParser.line = AbstractParser.line.replace(";", "; ");

         // Delimiters are handled as in import_persons, so an empty column after the name stays a
         // token instead of being dropped.
         AbstractParser.tokenizer = new StringTokenizer(AbstractParser.line, ";");
         // Only empty lines have no token and are skipped.
         if(AbstractParser.tokenizer.hasMoreTokens()) {
        	 name = AbstractParser.tokenizer.nextToken();
         } else {
        	 continue;
         }
         // Only name and note are read; any further columns are ignored.
         if(AbstractParser.tokenizer.hasMoreTokens()) note = AbstractParser.tokenizer.nextToken();

         // Whitespace is trimmed and collapsed as in import_persons. The cutted_* values are reset
         // at the end of each row because they are built by concatenation.
         AbstractParser.tokenizer = new StringTokenizer(name, " \t");
         if(AbstractParser.tokenizer.hasMoreTokens()) cutted_name = cutted_name + AbstractParser.tokenizer.nextToken();
         while(AbstractParser.tokenizer.hasMoreTokens()) cutted_name = cutted_name + " " + AbstractParser.tokenizer.nextToken();


         AbstractParser.tokenizer = new StringTokenizer(note, " \t");
         if(AbstractParser.tokenizer.hasMoreTokens()) cutted_note = cutted_note + AbstractParser.tokenizer.nextToken();
         while(AbstractParser.tokenizer.hasMoreTokens()) cutted_note = cutted_note + " " + AbstractParser.tokenizer.nextToken();

         // Answer 0 means the lock name is free and a new lock is inserted. 3000 means a lock with
         // this name exists and only its note is replaced. Any other answer aborts the import.
         answer = my_control.check_new_lockname_precondition(cutted_name);

         if(answer.get_answer() == 0) {
        	 // New locks get fixed default arguments and add-on info with id 0 that holds the
        	 // note.
        	 my_control.insert_lock(cutted_name, 511, false, 0, 0, false, false, new LockAdditionalInfo(0, cutted_note));
         } else if(answer.get_answer() == 3000) {
        	 // With answer 3000 the add-on info is the existing lock, whose id addresses the
        	 // update.
        	 my_control.set_locks_addinfo(new LockAdditionalInfo(((I_Lock) answer.get_addOnInfo()).get_ID(), cutted_note));
              } else {
            	  error_message = AbstractParser.ERROR + filename + AbstractParser.reader.getLineNumber() + " import Schloss: \"" +
            		  	cutted_name + "\" \"" + cutted_note + "\" " + rb.getString("not_specified_error.text");
              }

         // Stops at the first rejected row; locks inserted or updated before it remain.
         if(error_message != null) {
            AbstractParser.reader.close();
            return ERROR;
         }

         // Reset after every processed row; an empty line skipped by continue has changed nothing
         // that would need resetting.
         name = null;
         note = "";
         cutted_name = "";
         cutted_note = "";
      }
      AbstractParser.reader.close();
      return OK;
   }

   //--------------------------------------------------------------------------

   protected String error_message = null;
   /**
    * Static, so the bundle set by the latest constructor call serves all Importer instances.
    */
   protected static ResourceBundle rb;

   //--------------------------------------------------------------------------

}
