package controll.data_import;

import java.io.File;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * this class contains methods to parse and validate an locks import file
 * 
 */
public class LocksParser extends AbstractParser
{
	public static final String ID="$Id: LocksParser.java 275 2011-12-20 16:27:18Z devuser $"; 
	public static final String HEAD_URL = "$HeadURL: file:///home/devuser/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/seccor/SKM/SKM/controll/data_import/LocksParser.java $";
	public static final String REVISION = "$Rev: 275 $";
	protected static ResourceBundle rb_lp;
	
	/**
	 * constructor of the locks import file parser<br>
	 * initialize the ResourceBundle for internationalization
	 * 
	 * @param locale
	 */
	public LocksParser(Locale locale)
	{
		super(locale);
		rb_lp = ResourceBundle.getBundle("controll/data_import/LocksParser", locale);
	}
	
	@Override
	public ParsersAnswer parse_input_file(File locks_file) throws Exception
	{
		answer = new ParsersAnswer();
		
		parse_locks_file(locks_file);
				
		return answer;
	}
	
	/**
	 * <p>methode to parse and validate an locks file</p>
	 * <ul>
	 * <li>test if data are in correct format ("Name";"Bemerkung")</li>
	 * <li>test if lockname have correct format</li>
	 * <li>test if lockname is to long</li>
	 * <li>test if note is to long</li>
	 * </ul>
	 * 
	 * @param locks_file File with locks data
	 */
	private static void parse_locks_file(File locks_file)throws Exception
	{
		String filename = locks_file.getName() + ": ";
		String name;
		String note;
		String cutted_name;
		String cutted_note;
		
		reader = new LineNumberReader(new FileReader(locks_file));
		
		Pattern pattern = Pattern.compile("[[\\W|_]&&[^ \\(\\)\\,:/\\-äÄöÖüÜß]]", Pattern.UNICODE_CASE);
		
		name = null;
		note = null;
		cutted_name = "";
		cutted_note = "";
		
		//skip first line
		reader.readLine();
		
		//read one line after the other
		while ((line = reader.readLine()) != null)
		{
			int note_position;
			
			/*
			 * insert a space after every ';' so that empty columns
			 * still produce a token
			 */
			line = line.replace(";", "; ");
			
			test_line(filename);
			//the parsing stops if to many errors are availablle
			if(answer.have_errors() >= 20)
				break;
			
			//parse the row
			tokenizer = new StringTokenizer(line,";");
			// if a name expected (first column)
			if(tokenizer.hasMoreTokens())
				name = tokenizer.nextToken();			
			//if the data are empty
			else if (line.length() == 0)
				continue;
			
			//if a note expected (second column)
			if(tokenizer.hasMoreTokens())
				note = tokenizer.nextToken();			

			//if there are some another data in row (error)
			if(tokenizer.hasMoreTokens())
			{
				restline= tokenizer.nextToken("");
				restline_matcher = restline_pattern.matcher(restline);
				if(restline_matcher.find())
				{
					answer.add_error(new ParserError(ERROR + filename + reader.getLineNumber() + ":" +
							(line.length()-restline.length() + 1) + " " + rb_lp.getString("to_matsh_data_in_one_row.text") + "\n" + 
							line,line.length()-restline.length()));
					
					//the parsing stops if to many errors are available
					if(answer.have_errors() >= 20)
						break;
				}
			}

			if(name !=null)
			{
				//cut the "name" 
				tokenizer = new StringTokenizer(name," \t");
				if(tokenizer.hasMoreTokens())
					cutted_name += tokenizer.nextToken();			
				while(tokenizer.hasMoreTokens())
					cutted_name += " "+ tokenizer.nextToken();
				
				/* test if name is empty after cutting --> error*/
				if(cutted_name.length() == 0)
				{
					answer.add_error(new ParserError(ERROR + filename +
													 reader.getLineNumber() +
													 rb_lp.getString("lockname_not_found.text") + "\n" + 
													 line, 0));
					
					//the parsing stops if to many errors are availablle
					if(answer.have_errors() >= 20)
						break;
				}
				else
				/* else if LockName is to long --> error */
				if (cutted_name.length() > 64)
				{
					answer.add_error(new ParserError(ERROR + filename +
													 reader.getLineNumber() + ":" + 
													 name.length() + " " +
													 rb_lp.getString("lockname_to_long.text") + "\n" +
													 line, name.length()-1));
					
					//the parsing stops if to many errors are availablle
					if(answer.have_errors() >= 20)
						break;
				}
				else
				{
					/* test if Name has allowed characters only*/
					Matcher matcher = pattern.matcher(name);
					if(matcher.find())
					{
						answer.add_error(new ParserError(ERROR + filename +
								reader.getLineNumber() + ":" + 
								(matcher.start() + 1) + " " +
								rb_lp.getString("lockname_has_wrong_format.text") + "\n" + 
								line, matcher.start()));
						
						//the parsing stops if to many errors are availablle
						if(answer.have_errors() >= 20)
							break;
					}
				}
			}else 
			{
				answer.add_error(new ParserError(ERROR + filename +
						reader.getLineNumber() + ":1 " + 
						rb_lp.getString("lockname_not_found.text") + "\n" + 
						line, 0));
				
				//the parsing stops if to many errors are availablle
				if(answer.have_errors() >= 20)
					break;
			}			
			
			if(name == null)
				note_position = line.length()+1;
			else note_position = line.indexOf(name)+name.length()+1;

			if(note !=null)
			{
				//cut the "note" 
				tokenizer = new StringTokenizer(note," \t");
				if(tokenizer.hasMoreTokens())
					cutted_note += tokenizer.nextToken();			
				while(tokenizer.hasMoreTokens())
					cutted_note += " "+ tokenizer.nextToken();

				/* if Note is to long --> error */
				if (cutted_note.length() > 512)
				{
					answer.add_error(new ParserError(ERROR + filename +
							reader.getLineNumber() + ":" + 
							(note_position + note.length()) + " " +
							rb_lp.getString("note_is_to_long.text") + "\n" + 
							line, note_position + note.length() - 1));
					
					//the parsing stops if to many errors are availablle
					if(answer.have_errors() >= 20)
						break;
				}
				else
				{
					/* test if Note has allowed characters only*/
					Matcher matcher = pattern.matcher(note);
					if(matcher.find())
					{
						answer.add_error(new ParserError(ERROR + filename +
								reader.getLineNumber() + ":" + 
								(matcher.start() + note_position+1) + " " +
								rb_lp.getString("note_has_wrong_format.text") + "\n" + 
								line, matcher.start() + note_position));
						
						//the parsing stops if to many errors are availablle
						if(answer.have_errors() >= 20)
							break;
					}
				}
			}			
			name = null;
			note = null;
			cutted_name = "";
			cutted_note = "";
		}
		reader.close();
	}
}
