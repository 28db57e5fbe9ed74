package controll.data_import;

/**
 * This class extends from AbstractParserMessage.
 * <p>This message builds an Information that occurs during
 * parsing an import file</p>
 *
 */

public class ParserInfo extends AbstractParserMessage
{
	public static final String ID="$Id: ParserInfo.java 256 2009-11-20 14:31:12Z root $"; 
	public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/seccor/SKM/SKM/controll/data_import/ParserInfo.java $";
	public static final String REVISION = "$Rev: 256 $";

	/**
	 * Constructor 
	 * 
	 * @param message Information message
	 * @param offset the offset in the row where the Information occurred
	 */
	public ParserInfo(String message, int offset) 
	{super(message, offset);}

}
