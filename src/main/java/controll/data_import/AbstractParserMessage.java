package controll.data_import;

/**
 * Base for parser messages: it pairs a text with a column offset and renders them as two lines
 * with a caret marking that column.
 */
public abstract class AbstractParserMessage {

   public static final String ID="$Id: AbstractParserMessage.java 275 2011-12-20 16:27:18Z devone $";
   public static final String HEAD_URL =  "$HeadURL: file:///home/devone/T4-2/devone/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/controll/data_import/AbstractParserMessage.java $";
   public static final String REVISION = "$Rev: 275 $";

   //=======================================================================

   protected String message;
   /**
    * Number of spaces printed before the caret in toString.
    */
   protected int offset;
   //=======================================================================

   public AbstractParserMessage(String message, int offset) {
      this.message = message;
      this.offset = offset;
   }

   //-----------------------------------------------------------------------

   public String get_message() {
      return message;
   }

   //-----------------------------------------------------------------------

   public int get_offset() {
      return offset;
   }

   //-----------------------------------------------------------------------

   @Override
   public String toString() {
      // With the message "a;;b" and offset 2, the result is "a;;b", a newline, two spaces and "^",
      // so the caret sits under the first ';'. A zero or negative offset adds no spaces.
      String ret_str = message + "\n";
      for (int i=0; i<offset; i++)
         ret_str += " ";
      ret_str += "^";
      return ret_str;
   }

   //-----------------------------------------------------------------------



}
