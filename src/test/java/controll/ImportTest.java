/*
 * Checks the CSV import in two stages: PersonsParser or LocksParser reads a temporary
 * semicolon-separated file and counts its errors, then Importer writes the rows into a fresh plan.
 * A second import with a known personal number or lock name changes that entry, and the counts
 * stay the same.
 */
package controll;

import static org.junit.Assert.*;

import controll.data_import.Importer;
import controll.data_import.LocksParser;
import controll.data_import.ParsersAnswer;
import controll.data_import.PersonsParser;

import interfaces.I_Person;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Test;

/** import persons, import locks: the parser checks the file, then the Importer fills the plan (MainWindow_2.import_persons / import_locks) */
public class ImportTest
{
	private static File file(String text) throws Exception
	{
		// The temporary file is removed when the JVM exits, and the text is written as ISO-8859-1
		// bytes.
		File f = File.createTempFile("skmimport", ".csv");
		f.deleteOnExit();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
		return f;
	}

	private static final String PERSONS_HEAD = "Name;Vorname;Personalnummer;Abteilung;Kostenstelle;PLZ;Ort;Telefon;E-Mail;Notiz\n";

	@Test
	public void persons_are_imported_and_updated_by_their_personal_number() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Werk");
		// Eva's row leaves all seven fields after the personal number empty and still parses
		// without error.
		File f = file(PERSONS_HEAD + "Muster;Max;101;Einkauf;K1;12345;Berlin;030 123;max@example.de;neu\nMeier;Eva;102;;;;;;;\n");
		assertEquals(0, new PersonsParser(Locale.GERMAN).parse_input_file(f).have_errors());
		assertEquals(Importer.OK, new Importer(c).import_persons(f));
		assertEquals(2, c.mandant_have_persons());
		I_Person max = (I_Person) c.check_new_personal_nr_precondition("101").get_addOnInfo();
		assertEquals("Berlin", c.get_persons_addinfo(max.get_ID()).getOrt());
		// Personal number 101 already exists, so name and department change while the count stays
		// 2; Mustermann is listed second, after Meier.
		assertEquals(Importer.OK, new Importer(c).import_persons(file(PERSONS_HEAD + "Mustermann;Max;101;Verkauf;;;;;;\n")));
		assertEquals(2, c.mandant_have_persons());
		assertEquals("Mustermann", ((I_Person) c.get_list_of_persons().get(1)).get_name());
		assertEquals("Verkauf", c.get_persons_addinfo(max.get_ID()).getAbteilung());
	}

	@Test
	public void a_bad_persons_line_is_reported_with_its_line_number() throws Exception
	{
		File f = file(PERSONS_HEAD + "Muster;Max;101\nMeier;Eva;1#2\n");
		ParsersAnswer answer = new PersonsParser(Locale.GERMAN).parse_input_file(f);
		assertEquals(1, answer.have_errors());
		assertTrue(answer.get_messages().get(0).toString().contains(": 3:"));
	}

	@Test
	public void locks_are_imported_and_their_notes_updated() throws Exception
	{
		Controll_1_8 c = PlanFixture.new_plan("Werk");
		File f = file("Name;Bemerkung\nTor;Haupteingang\nLager;\n");
		assertEquals(0, new LocksParser(Locale.GERMAN).parse_input_file(f).have_errors());
		assertEquals(Importer.OK, new Importer(c).import_locks(f));
		assertEquals(2, c.mandant_have_locks());
		int tor = c.get_lock_id("Tor");
		// An imported lock gets 511 as its memory.
		assertEquals(511, c.get_lock(tor).get_amount_memory());
		assertEquals("Haupteingang", c.get_locks_addinfo(tor).getNotiz());
		assertEquals(Importer.OK, new Importer(c).import_locks(file("Name;Bemerkung\nTor;Nordseite\n")));
		assertEquals(2, c.mandant_have_locks());
		assertEquals("Nordseite", c.get_locks_addinfo(tor).getNotiz());
	}

	@Test
	public void a_bad_locks_line_is_reported() throws Exception
	{
		// The third line carries three fields against the two header columns and is the one error
		// reported.
		File f = file("Name;Bemerkung\nTor;Haupteingang\nLager;Keller;zu viel\n");
		ParsersAnswer answer = new LocksParser(Locale.GERMAN).parse_input_file(f);
		assertEquals(1, answer.have_errors());
		assertTrue(answer.get_messages().get(0).toString().contains(": 3:"));
	}
}
