/*
 * Collects parser messages of three kinds in one shared list while keeping a separate count for
 * each kind. This lets callers test for errors, warnings or infos without scanning the list. Each
 * add method bumps its own counter and appends to the list, so the counts match what was added
 * through these methods.
 */
package controll.data_import;

import java.util.ArrayList;

public class ParsersAnswer
{
	public static final String ID="$Id: ParsersAnswer.java 256 2009-11-20 14:31:12Z root $"; 
	public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/seccor/SKM/SKM/controll/data_import/ParsersAnswer.java $";
	public static final String REVISION = "$Rev: 256 $";

	/**
	 * Errors, warnings and infos sit mixed in insertion order, so a reader must check each
	 * element's type.
	 */
	private ArrayList messages;
	private int have_errors;
	private int have_warnings;
	private int have_infos;
	
	public ParsersAnswer()    
    {
    	messages = new ArrayList();
    	have_errors = 0;
    	have_warnings=0;
    	have_infos=0;
    }

    public void add_error(ParserError error) 
    {
    	have_errors++;
    	messages.add(error);
    }

    /**
     * Returns a count, not a flag: zero means no error was added.
     */
    public int have_errors() 
    {
    	return have_errors;
    }
    
    public void add_warning(ParserWarning warning) 
    {
    	have_warnings++;
    	messages.add(warning);
    }

    public int have_warnings() 
    {
    	return have_warnings;
    }    
    
    public void add_info(ParserInfo info) 
    {
    	have_infos++;
    	messages.add(info);
    }

    public int have_infos() 
    {
    	return have_infos;
    }    
    
    /**
     * Returns the held list itself, so changes made through it show up here but leave the counters
     * unchanged.
     */
    public ArrayList get_messages() 
    {
    	return messages;
    }
}
