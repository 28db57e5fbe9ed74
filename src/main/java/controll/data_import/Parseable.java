/*
 * Declares the one operation a parser must offer: read a given file and report the outcome as a
 * ParsersAnswer.
 */
package controll.data_import;

import java.io.File;

public interface Parseable
{
	public static final String ID="$Id: Parseable.java 256 2009-11-20 14:31:12Z root $"; 
	public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/seccor/SKM/SKM/controll/data_import/Parseable.java $";
	public static final String REVISION = "$Rev: 256 $";

	
	/**
	 * Implementations may throw any exception, so callers must handle failures as well as the
	 * returned messages.
	 */
	public ParsersAnswer parse_input_file(File file)throws Exception;
}
