/*
 * Restricts what can be typed or pasted into a Swing text field. Each insertion is refused with a
 * beep if it would push the length past a maximum. Otherwise only the leading run of permitted
 * characters is inserted. The constructor fixes these rules, and insertString applies them on
 * every edit.
 */
package view.SwingView;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Filter class for TextField.
 */

public class TextFieldFilter extends PlainDocument
{
	public static final String ID = "$Id: TextFieldFilter.java 237 2007-12-17 13:45:02Z editor $";
	public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/hauptserver/developer/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/example/SKM/SKM/view/SwingView/TextFieldFilter.java $";
	public static final String REVISION = "$Rev: 237 $";
	
	/** 
	 * Construct TextFieldFilter
	 * @param max_str_length maximum length of string
	 * @param allowed_chars allowed characters
	 * @param allow_letters boolean allow leters
	 * @param allow_digits boolean allow digits
	 */
	public TextFieldFilter(int max_str_length, String allowed_chars, boolean allow_letters, boolean allow_digits)
	{
		super();
		this.max_str_length = max_str_length;
		// A null allowed_chars turns character filtering off: both flags are forced to true, and
		// the null test in insertString short-circuits.
		if (allowed_chars != null)
		{
			this.allowed_chars = allowed_chars;
			this.allow_letters = allow_letters;
			this.allow_digits = allow_digits;
		}
		else
		{
			this.allowed_chars = null;
			this.allow_letters = true;
			this.allow_digits = true;
		}
	}

	/** 
	 * Inserts string
	 * @param offset int offset
	 * @param str the string
	 * @param attr the attributes for the string
	 */
	public void insertString (int offset, String str, AttributeSet attr)	throws BadLocationException
	{
		// The whole incoming string is counted, so pasting "abcd" into a field holding 7 of at
		// most 10 characters is refused outright, not truncated.
		if (super.getLength() + str.length() <= this.max_str_length)
		{
			String parsed_str = "";
			for (int i = 0; i < str.length(); i++)
			{
				Character ch = str.substring(i, i + 1).charAt(0);
				
				// A character passes if allowed_chars contains it, if it is a letter while letters
				// are allowed, or if it is a digit while digits are allowed. For example, with
				// allowed "-" and only digits, "12-a3" inserts "12-" and beeps at 'a'.
				if ((allowed_chars != null) &&
					(allowed_chars.indexOf(str.substring(i, i + 1)) < 0) &&
					(!allow_letters || !Character.isLetter(ch)) &&
					(!allow_digits || !Character.isDigit(ch)))
				{
					Toolkit.getDefaultToolkit().beep();
					break;
				}
				else
					parsed_str += str.substring(i, i + 1);
			}
			// If the very first character was rejected, nothing is inserted.
			if (parsed_str.length() > 0)
				try
				{
					super.insertString(offset, parsed_str, attr);
				}
				catch(NumberFormatException e)
				{
					Toolkit.getDefaultToolkit().beep();
				}
		}
		else
			Toolkit.getDefaultToolkit().beep();
    }
  
	private String allowed_chars;
	private int max_str_length;
	private boolean allow_letters;
	private boolean allow_digits;

}
