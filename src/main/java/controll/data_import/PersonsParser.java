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
 * Objekte dieser Klasse werden f&uuml;r die Pr&uuml;fung von
 * CSV Dateien verwendet welche eine Liste von Mitarbeitenden enth&auml;lt.
 */
public class PersonsParser extends AbstractParser
{
	// Versionsnummern 
	public static final String ID = "$Id: PersonsParser.java 275 2011-12-20 16:27:18Z devuser $";
	public static final String HEAD_URL = "$HeadURL: file:///home/devuser/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/example/SKM/SKM/controll/data_import/PersonsParser.java $";
	public static final String REVISION = "$Rev: 275 $";

	/**
	 * ResourceBundle der errechneten Locale
	 */
	protected static ResourceBundle rb_pp;


	/**
	 * Erzeugt einen Parser zur Pr&uuml;fung der Mitarbeiterliste.
	 * Es wird mit der &uuml;bergebenen Locale gearbeitet.
	 * 
	 * @param locale Ein Locale Objekt.
	 */
	public PersonsParser(Locale locale)
	{
		super(locale);
		rb_pp = ResourceBundle.getBundle("controll/data_import/PersonsParser", locale);
	}


	/**
	 * Es wird die Datei mit der &uuml;bergebenen Locale auf richtigkeit in syntax und Inhalt gepr&uuml;ft.<br  />
	 * @param data_file die zu pr&uuml;fende CSV-Datei
	 * @return das Ergebnis der Pr&uuml;fung
	 * @throws Exception
	 */
	@Override
	public ParsersAnswer parse_input_file(File data_file) throws Exception
	{
		// R&uuml;ckgabe wert erzeugen 
		answer = new ParsersAnswer();
		parse_persons_file(data_file);
		return answer;
	}



	/** 
	 * Diese Methode parst die Daten in der &uuml;bergebenen Datei. <br  />
	 * @param persons_file die zu pr&uuml;fende CSV-Datei
	 * @throws Exception
	 */
	private static void parse_persons_file(File persons_file) throws Exception
	{		
		String file = persons_file + ": ";
		
		/// Die CSV-Datei auf inhalt pr&uuml;fen
		// Datei Zeilenweise einlesen		
		reader = new LineNumberReader(new FileReader(persons_file));

		// Mustererkennung vorbereiten
		// Unerlaubte Zeichen
		Pattern name_pattern = Pattern.compile("[[\\W|_]&&[^ \\(\\)\\:/\\-äÄöÖüÜß]]", Pattern.UNICODE_CASE);
		Pattern email_pattern = Pattern.compile("[[\\W|_]&&[^ \\(\\)\\.:/\\-äÄöÖüÜß@]]", Pattern.UNICODE_CASE);	
		
		// erste Zeile (Tabellenkopf) ignorieren		
		reader.readLine();
		
		// Pr&uuml;fe alle Zeilen
		while ((line=reader.readLine()) != null)
		{
			// Init
			String name=null; String vorename=null; String personr=null;  String abteilung=""; String kstelle=""; 
			String plz=""; String ort=""; String telefon=""; String email=""; String notiz="";
			// 'gek&uuml;rzte' Eintr&auml;ge
			String cutted_name=""; String cutted_vorename=""; String cutted_personr=""; String cutted_abteilung="";
			String cutted_kstelle=""; String cutted_plz=""; String cutted_ort="";
			String cutted_telefon=""; String cutted_email=""; String cutted_notiz="";
			// ersetze jedes ; durch ein ; mit space danach

			line = line.replace(";", "; ");

			/// Die Zeile darf nicht extreme Zeichen/zeichengruppen enthalten
			test_line(file);
			if (answer.have_errors() >= 20) break;

			// Zerlege die Zeile an ; 
			tokenizer = new StringTokenizer(line, ";");
						
			// der name besteht aus allem bis zum ersten ";"
			if (tokenizer.hasMoreTokens()) 
			{
				name=tokenizer.nextToken();
			}
			else if (line.length() == 0) continue;
			// der n&auml;chste teil bis zum n&auml;chsten ; ist der vorename
			if (tokenizer.hasMoreTokens()) 
			{
				vorename=tokenizer.nextToken();
			}
			// der n&auml;chste teil bis zum n&auml;chsten ; ist die personalnummer
			if (tokenizer.hasMoreTokens()) 
			{
				personr=tokenizer.nextToken();
			}
			// der n&auml;chste teil bis zum n&auml;chsten ; ist die abteilung
			if (tokenizer.hasMoreTokens()) 
			{
				abteilung=tokenizer.nextToken();
			}
			// der n&auml;chste teil bis zum n&auml;chsten ; ist die kostenstelle
			if (tokenizer.hasMoreTokens()) 
			{
				kstelle=tokenizer.nextToken();
			}
			// der n&auml;chste teil bis zum n&auml;chsten ; ist die plz
			if (tokenizer.hasMoreTokens()) 
			{
				plz=tokenizer.nextToken();
			}
			// der n&auml;chste teil bis zum n&auml;chsten ; ist der ort (Dienstsitz)
			if (tokenizer.hasMoreTokens()) 
			{
				ort=tokenizer.nextToken();
			}
			// der n&auml;chste teil bis zum n&auml;chsten ; ist die telefonnummer
			if (tokenizer.hasMoreTokens()) 
			{
				telefon=tokenizer.nextToken();
			}
			// der n&auml;chste teil bis zum n&auml;chsten ; ist die email
			if (tokenizer.hasMoreTokens()) 
			{
				email=tokenizer.nextToken();
			}
			// der n&auml;chste teil bis zum n&auml;chsten ; ist die notiz
			if (tokenizer.hasMoreTokens()) 
			{
				notiz=tokenizer.nextToken();
			}
			// pr&uuml;fe ob dies die letzte spalte ist, der rest muss dann drauf passen
			if (tokenizer.hasMoreTokens()) 
			{
				// auslesen zum ende der zeile
				restline = tokenizer.nextToken("");
				// test ob tokenizer noch nicht alles abgearbeitet hat
				restline_matcher=restline_pattern.matcher(restline);
				// pr&uuml;fe auf andere unencodierte zeichen
				if (restline_matcher.find())
				{
					answer.add_error(new ParserError(	AbstractParser.ERROR+"" + file + reader.getLineNumber() + ":"
									+ (line.length()-restline.length()+1)+" "
									+rb_pp.getString("to_matsh_data_in_one_row.text")+"\n"+"" + line,
														line.length()-restline.length()));
					if (answer.have_errors() >= 20) break;
				}
			}
			
			////	der name wird als pflichtfeld behandelt, darf max 40 zeichen lang sein und darf keine unerlaubten zeichen enthalten
			// der name wurde nicht gefunden!
			if (name == null)
			{
				answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":1 "
								+rb_pp.getString("persons_name_not_found")+"\n"+line, 0));
				if (answer.have_errors() >= 20) break;
				continue;
			}
			// der name ist vorhanden
			else 
			{
				tokenizer = new StringTokenizer(name, " \t");	
				// Tokens in stringbuilder schreiben
				if (tokenizer.hasMoreTokens()) { cutted_name+=tokenizer.nextToken();}
				while (tokenizer.hasMoreTokens()) { cutted_name+=" "+tokenizer.nextToken();}
				// Nametoken ist leer (bsp "\t\t")
				if (cutted_name.length()==0)
				{
					answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":1 "
									+rb_pp.getString("persons_name_not_found")+"\n"+line,0));
					if (answer.have_errors() >= 20) break;
				}
				// der Mitarbeitername ist zu lang (max 40 zeichen)
				else if (cutted_name.length()>40)
				{
					answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+name.length() + " "
									+rb_pp.getString("persons_name_to_long")+"\n"+line, name.length()-1));
					if (answer.have_errors() >= 20) break;
				}
				else
				{
							// Matcher f&uuml;r das Pattern
							Matcher name_matcher = name_pattern.matcher(name);
							if (name_matcher.find())
							{
								answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+(name_matcher.start()+1) + " "
												+rb_pp.getString("persons_name_has_wrong_format")+"\n"+line, name_matcher.start()));
								if (answer.have_errors() >= 20) break;
							}
				}
			}

				
			// der vorename wird behandelt wie der name
			int vorename_position = name.length()+1;
			
			// der vorename wurde nicht gefunden, obwohl er da sein sollte
			if (vorename == null)
			{
				answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+(vorename_position+1) + " "
								+rb_pp.getString("persons_forename_not_found")+"\n"+line, vorename_position));
				if (answer.have_errors() >= 20) break;
				continue;
			}
			else
			{
				tokenizer = new StringTokenizer(vorename, " \t");		
				// Tokens in stringbuilder schreiben	
				if (tokenizer.hasMoreTokens()) { cutted_vorename+=tokenizer.nextToken(); }
				while (tokenizer.hasMoreTokens()) { cutted_vorename+=" "+tokenizer.nextToken(); }
				// der vorename besteht nur aus leerzeichen oder tabs
				if (cutted_vorename.length()==0)
				{
					answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+(vorename_position+1) + " "
									+rb_pp.getString("persons_forename_not_found")+"\n"+line, vorename_position));
					if (answer.have_errors() >= 20) break;
				}
			// der vorename ist zu lang (max 40 zeichen)
					else if (cutted_vorename.length()>40)
					{
						answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+(vorename_position+vorename.length())+" "
										+rb_pp.getString("persons_forename_to_long")+"\n"+line, vorename_position+vorename.length()-1));
						if (answer.have_errors() >= 20) break;
					}
					else
					{
						// Matcher f&uuml;r das Pattern
						Matcher name_matcher = name_pattern.matcher(vorename);
						if (name_matcher.find())
						{
							answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+(vorename_position + name_matcher.start() + 1) + " "
											+rb_pp.getString("persons_forename_has_wrong_format")+"\n"+line, vorename_position + name_matcher.start()));
							if (answer.have_errors() >= 20) break;
						}
					}
			}
			// der personr wird behandelt wie der name und der vorname
			int personr_position = name.length()+1 + vorename.length()+1;
			
			// der personr wurde nicht gefunden, obwohl er da sein sollte
			if (personr == null)
			{
				answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+(personr_position+1) + " "
								+rb_pp.getString("personal_nr_not_found")+"\n"+line, personr_position));
				if (answer.have_errors() >= 20) break;
				continue;
			}
			else
			{
				tokenizer = new StringTokenizer(personr, " \t");	
				// Tokens in stringbuilder schreiben			
				if (tokenizer.hasMoreTokens()) { cutted_personr+=tokenizer.nextToken(); }
				while (tokenizer.hasMoreTokens()) { cutted_personr+=" "+tokenizer.nextToken(); }
				// der personr besteht nur aus leerzeichen oder tabs
				if (cutted_personr.length()==0)
				{
					answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+(personr_position+1) + " "
									+rb_pp.getString("personal_nr_not_found")+"\n"+line, personr_position));
					if (answer.have_errors() >= 20) break;
					continue;
				}
				// die personalnummer ist zu lang (max 15 zeichen)
				else if (cutted_personr.length()>15)
				{
						answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+(personr_position+personr.length()) + " "
										+rb_pp.getString("personal_nr_to_long")+"\n"+line, personr_position+personr.length()-1));
						if (answer.have_errors() >= 20) break;
				}
				else
				{
					// Matcher f&uuml;r das Pattern
					Matcher name_matcher = name_pattern.matcher(personr);
					if (name_matcher.find())
					{
						answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+(personr_position + name_matcher.start() + 1) + " "
										+rb_pp.getString("personal_nr_has_wrong_format")+"\n"+line, personr_position + name_matcher.start()));
						if (answer.have_errors() >= 20) break;
					}
				}
			}
				
			// die Abteilung darf nur folgende begrenzungen erhalten ; oder EoL
			int abteilung_position = name.length()+1 + vorename.length()+1 + personr.length()+1;
			
			// ist das Feld leer ? 
			if (abteilung.length()>0)
			{
				tokenizer = new StringTokenizer(abteilung, " \t");			
				// Tokens in stringbuilder schreiben
				if (tokenizer.hasMoreTokens()) { cutted_abteilung+=tokenizer.nextToken(); }
				while (tokenizer.hasMoreTokens()) { cutted_abteilung+=" "+tokenizer.nextToken(); }
				if (cutted_abteilung.length()>128)
				{
						answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+(abteilung_position+abteilung.length()) + " "
										+rb_pp.getString("department_name_to_long")+"\n"+line, abteilung_position+abteilung.length()-1));
						if (answer.have_errors() >= 20) break;
				}
				else
				{
					// Matcher f&uuml;r das Pattern
					Matcher name_matcher = name_pattern.matcher(abteilung);
					if (name_matcher.find())
					{
							answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+(abteilung_position + name_matcher.start() +1 ) + " "
											+rb_pp.getString("department_name_has_wrong_format")+"\n"+line, abteilung_position + name_matcher.start()));
							if (answer.have_errors() >= 20) break;
					}
				}
			}
			
			// Kostenstelle darf keine verbotenen zeichen enthalten wenn sie existiert
			int kstelle_position = name.length()+1 + vorename.length()+1 + personr.length()+1 + abteilung.length()+1;
				
			// ist das Feld vorhanden ? 
			if (kstelle != null)
			{
				
				tokenizer = new StringTokenizer(kstelle, " \t");				
				// Tokens in stringbuilder schreiben
				if (tokenizer.hasMoreTokens()) { cutted_kstelle+=tokenizer.nextToken(); }
				while (tokenizer.hasMoreTokens()) { cutted_kstelle+=" "+tokenizer.nextToken(); }
				if (cutted_kstelle.length()>32)
				{
						answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+(kstelle_position+kstelle.length()) + " "
										+rb_pp.getString("cost_center_to_long")+"\n"+line, kstelle_position+kstelle.length()-1));
						if (answer.have_errors() >= 20) break;
				}
				else
				{
					// Matcher f&uuml;r das Pattern
					Matcher name_matcher1 = name_pattern.matcher(kstelle);
					if (name_matcher1.find())
					{
						answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+(kstelle_position + name_matcher1.start() + 1 )+" "
										+rb_pp.getString("cost_center_has_wrong_format")+"\n"+line, kstelle_position + name_matcher1.start()));
						if (answer.have_errors() >= 20) break;
					}
				}
			}
										
			// plz darf nur begrenzungen enthalten ; oder EoL
			int plz_position = name.length()+1 + vorename.length()+1 + personr.length()+1 + abteilung.length()+1 + kstelle.length()+1;
				
			// ist das Feld vorhanden ? 
			if (plz != null)
			{
				tokenizer = new StringTokenizer(plz, " \t");			
				// Tokens in stringbuilder schreiben
				if (tokenizer.hasMoreTokens()) { cutted_plz+=tokenizer.nextToken(); }
				while (tokenizer.hasMoreTokens()) { cutted_plz+=" "+tokenizer.nextToken(); }
				if (cutted_plz.length()>16)
				{
						answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+(plz_position+plz.length()) + " "
										+rb_pp.getString("postal_code_to_long")+"\n"+line, plz_position+plz.length()-1));
						if (answer.have_errors() >= 20) break;
				}
				else
				{
					// Matcher f&uuml;r das Pattern
					Matcher name_matcher = name_pattern.matcher(plz);
					if (name_matcher.find())
					{
						answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+(plz_position + name_matcher.start() + 1) + " "
										+rb_pp.getString("postal_code_has_wrong_format")+"\n"+line, plz_position + name_matcher.start()));
						if (answer.have_errors() >= 20) break;
					}
				}
			}
			
			// ort darf nur begrenzungen enthalten ; oder EoL
			int ort_position = name.length()+1 + vorename.length()+1 + personr.length()+1 + abteilung.length()+1 + kstelle.length()+1 + plz.length()+1;
				
			// ist das Feld vorhanden ? 
			if (ort != null)
			{
				tokenizer = new StringTokenizer(ort, " \t");
				
				// Tokens in stringbuilder schreiben
				if (tokenizer.hasMoreTokens()) { cutted_ort+=tokenizer.nextToken(); }
				while (tokenizer.hasMoreTokens()) { cutted_ort+=" "+tokenizer.nextToken(); }
				if (cutted_ort.length()>512)
				{
						answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+(ort_position+ort.length()) + " "
										+rb_pp.getString("location_name_to_long")+"\n"+line, ort_position+ort.length()-1));
						if (answer.have_errors() >= 20) break;
				}
				else
				{
					// Matcher f&uuml;r das Pattern
					Matcher name_matcher = name_pattern.matcher(ort);
					if (name_matcher.find())
					{
						answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+(ort_position + name_matcher.start() + 1) + " "
										+rb_pp.getString("location_name_has_wrong_format")+"\n"+line, ort_position + name_matcher.start()));
						if (answer.have_errors() >= 20) break;
					}
				}
			}

			// telefonnummer darf nur begrenzungen enthalten ; oder EoL
			int telefon_position = name.length()+1 + vorename.length()+1 + personr.length()+1 + abteilung.length()+1 + kstelle.length()+1 + plz.length()+1 + ort.length()+1;

				// ist das Feld vorhanden ? 
			if (telefon != null)
			{
				tokenizer = new StringTokenizer(telefon, " \t");				
				// Tokens in stringbuilder schreiben
				if (tokenizer.hasMoreTokens()) { cutted_telefon+=tokenizer.nextToken(); }
				while (tokenizer.hasMoreTokens()) { cutted_telefon+=" "+tokenizer.nextToken(); }
				if (cutted_telefon.length()>128)
				{
						answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+(telefon_position+telefon.length()) + " "
										+rb_pp.getString("telefon_nr_to_long")+"\n"+line, telefon_position+telefon.length()-1));
						if (answer.have_errors() >= 20) break;
				}
				else
				{
					// Matcher f&uuml;r das Pattern
					Matcher name_matcher = name_pattern.matcher(telefon);
					if (name_matcher.find())
					{
						answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+(telefon_position + name_matcher.start() + 1) + " "
										+rb_pp.getString("telefon_nr_has_wrong_format")+"\n"+line, telefon_position + name_matcher.start()));
						if (answer.have_errors() >= 20) break;
					}
				}
			}

			
			// email darf nur begrenzungen enthalten ; oder EoL
			int email_position = name.length()+1 + vorename.length()+1 + personr.length()+1 + abteilung.length()+1 + kstelle.length()+1 + plz.length()+1 + ort.length()+1 + telefon.length()+1;
				
			// ist das Feld vorhanden ? 
			if (email != null)
			{
				tokenizer = new StringTokenizer(email, " \t");				
				// Tokens in stringbuilder schreiben
				if (tokenizer.hasMoreTokens()) { cutted_email+=tokenizer.nextToken(); }
				while (tokenizer.hasMoreTokens()) { cutted_email+=" "+tokenizer.nextToken(); }
				if (cutted_email.length()>128)
				{
						answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+(email_position+email.length()) + " "
										+rb_pp.getString("e_mail_to_long")+"\n"+line, email_position+email.length()-1));
						if (answer.have_errors() >= 20) break;
				}
				else
				{
					// Matcher f&uuml;r das Pattern
					Matcher email_matcher = email_pattern.matcher(email);
					if (email_matcher.find())
					{
						answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+(email_position + email_matcher.start() + 1) + " "
										+rb_pp.getString("e_mail_has_wrong_format")+"\n"+line, email_position + email_matcher.start()));
						if (answer.have_errors() >= 20) break;
					}
				}
			}


				
			// notiz darf nur begrenzungen enthalten ; oder EoL
			int notiz_position = name.length()+1 + vorename.length()+1 + personr.length()+1 + abteilung.length()+1 + kstelle.length()+1 + plz.length()+1 + ort.length()+1 + telefon.length()+1 + email.length()+1;
				
			// ist das Feld vorhanden ? 
			if (notiz != null)
			{
				tokenizer = new StringTokenizer(notiz, " \t");				
				// Tokens in stringbuilder schreiben
				if (tokenizer.hasMoreTokens()) { cutted_notiz+=tokenizer.nextToken(); }
				while (tokenizer.hasMoreTokens()) { cutted_notiz+=" "+tokenizer.nextToken(); }
				if (cutted_notiz.length()>512)
				{
						answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+(notiz_position+notiz.length()) + " "
										+rb_pp.getString("note_to_long")+"\n"+line, notiz_position+notiz.length()-1));
						if (answer.have_errors() >= 20) break;
				}
				else
				{
					// Matcher f&uuml;r das Pattern
					Matcher email_matcher = email_pattern.matcher(notiz);
					if (email_matcher.find())
					{
						answer.add_error(new ParserError(	AbstractParser.ERROR+file + reader.getLineNumber() + ":"+(notiz_position + email_matcher.start() + 1) + " "
										+rb_pp.getString("note_has_wrong_format")+"\n"+line, notiz_position + email_matcher.start()));
						if (answer.have_errors() >= 20) break;
					}
				}
			}
		}// ende des while (line ...
		
		reader.close();
	}


}
