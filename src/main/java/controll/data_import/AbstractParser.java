package controll.data_import;

import java.io.LineNumberReader;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base for the import parsers that read semicolon-separated lines. Its parsing state is static, so
 * all subclasses and instances share one reader, current line, tokenizer, matchers and answer.
 * Creating any parser calls set_locale, which loads the message bundle and replaces the ERROR,
 * WARNING and INFO prefixes for every parser at once. test_line relies on line, reader, answer and
 * the bundle having been set before it is called.
 */
public abstract class AbstractParser implements Parseable {

   public static final String ID="$Id: AbstractParser.java 275 2011-12-20 16:27:18Z devone $";
   public static final String HEAD_URL =  "$HeadURL: file:///home/devone/T4-2/devone/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/controll/data_import/AbstractParser.java $";
   public static final String REVISION = "$Rev: 275 $";

   //==========================================================================

   public static final String SEPARATOR = ";";

   //--------------------------------------------------------------------------

   private AbstractParser() {
   }


   /**
    * The private no-argument constructor forces subclasses through this one, so a Locale is always
    * applied when a parser is created.
    */
   public AbstractParser(Locale l) {
      set_locale(l);
   }

   //--------------------------------------------------------------------------

   public static void set_locale(Locale l) {

      my_locale=l;

      // ResourceBundle.getBundle throws MissingResourceException if no bundle for this base name
      // can be found. In that case the prefixes keep their previous values.
      rb_ap=ResourceBundle.getBundle("controll/data_import/AbstractParser", l);
      // Each prefix gets a trailing ": " appended, so messages can concatenate the prefix directly
      // with the text that follows.
      ERROR=rb_ap.getString("error.text")+": ";
      WARNING=rb_ap.getString("warning.text")+": ";
      INFO=rb_ap.getString("info.text")+": ";

   }

   //--------------------------------------------------------------------------

   //--------------------------------------------------------------------------
   // Folgende Variablen werden von jedem Kind genutzt:

   protected static String ERROR="Fehler: ";
   /**
    * These German defaults apply only until set_locale runs for the first time.
    */
   protected static String WARNING="Warnung: ";
   protected static String INFO="Info: ";

   /**
    * Error count at which parsing is meant to stop collecting further errors.
    */
   protected static final int MAX_ERRORS = 20;
   /**
    * Matches two or more separators in a row, for example ";;" or ";;;", which marks empty fields.
    */
   protected static final Pattern mult_sep_pattern = Pattern.compile(SEPARATOR+"{2,}");
   protected static Matcher mult_sep_matcher;
   /**
    * Matches any character other than a space or tab, so a single find tells whether a remaining
    * piece of a line has real content.
    */
   protected static final Pattern restline_pattern = Pattern.compile("[^ \t]");
   protected static Matcher restline_matcher;

   /**
    * The fields below are static, so a value written by one parser instance is visible to all
    * others.
    */
   protected static String restline = null;
   protected static StringTokenizer tokenizer;

   protected static LineNumberReader reader = null;
   protected static String line = null;
   protected static ParsersAnswer answer = null;

   // LANGUAGE
   protected static Locale my_locale;
   protected static ResourceBundle rb_ap;
   //--------------------------------------------------------------------------
   // COMMON

   /**
    * Hilfsfunktion zum Zeilenlevel testen, können die Kinder nutzen
    *
    */
   protected static void test_line(String file_name) {
      // line must not be null here. A line such as ";abc" is reported because its first field
      // would be empty.
      if (line.startsWith(SEPARATOR)) {
         // The message joins the prefix, the file name, the reader's current line number, a fixed
         // column of 1, the bundle text and the offending line. An offset of 0 places the marker
         // under the line's first character.
         answer.add_error(new ParserError(ERROR+file_name+reader.getLineNumber()+":"+1+" " + rb_ap.getString("separator_at_rowbegin.text") + "\n" + line, 0));
         if (answer.have_errors() >= MAX_ERRORS) return;
      }
   }

   //--------------------------------------------------------------------------

}
