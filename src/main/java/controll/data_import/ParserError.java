package controll.data_import;

/**
 * This class extends from AbstractParserMessage.
 * <p>This message builds an Error that occurs during
 * parsing an import file</p>
 *
 */
public class ParserError extends AbstractParserMessage
{
	public static final String ID="$Id: ParserError.java 256 2009-11-20 14:31:12Z root $"; 
	public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/seccor/SKM/SKM/controll/data_import/ParserError.java $";
	public static final String REVISION = "$Rev: 256 $";

	/**
	 * Constructor 
	 * 
	 * @param message Error message
	 * @param offset the offset in the row where the Error occurred
	 */
	public ParserError(String message, int offset)
	{ super(message, offset);}

}
