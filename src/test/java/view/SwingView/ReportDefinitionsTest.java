/*
 * Boots the JFreeReport engine once, then pairs each print job's report definition name with the
 * table model that job prints, each model built from empty collections. check turns the model's
 * column names into a set and, for each language suffix, resolves "<name>_<language>.xml" beside
 * the owner class, parses it and binds the model. It then gathers the field names of the item
 * band's elements and compares the two sets. A definition that is absent in any language fails at
 * assertNotNull before its columns are compared.
 */
package view.SwingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import interfaces.Controllable_1_6;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Set;

import javax.swing.table.TableModel;

import org.jfree.report.Element;
import org.jfree.report.JFreeReport;
import org.jfree.report.JFreeReportBoot;
import org.jfree.report.modules.parser.base.ReportGenerator;
import org.junit.Test;

import view.SwingView.Alarm.PersonsForSecurityAreas_TableModel;
import view.SwingView.LoadTransferDevice.LoadTransferDeviceWindow;
import view.SwingView.LoadTransferDevice.TG_Loadables_ToLoad_TableModel;
import view.SwingView.LoadTransferDevice.TG_Loadables_ToPrint_TableModel;
import view.SwingView.MainWindow.LocksForLockgroups_TableModel;
import view.SwingView.MainWindow.LocksForPersons_TableModel2;
import view.SwingView.MainWindow.MainWindow_2;
import view.SwingView.MainWindow.MediumsHandOutList_TableModel;
import view.SwingView.MainWindow.PersonsForLockgroups_TableModel;
import view.SwingView.MainWindow.PersonsForLocks_TableModel2;
import view.SwingView.ProtocolHandling.FetchProtocolsWindow;
import view.SwingView.ProtocolHandling.LocksToPrint_TableModel;
import view.SwingView.ProtocolHandling.Locks_TableModel;
import view.SwingView.ProtocolHandling.Protocol_TableModel;
import view.SwingView.ProtocolHandling.ViewProtocolsWindow;

/**
 * Every report definition that a print job loads exists beside its class, parses, and its item band shows exactly
 * the columns of the table model that the job hands to report.setData.
 */
public class ReportDefinitionsTest
{
	/**
	 * Suffixes appended to each definition name, so adding one here requires a definition file in
	 * that language for every job checked with this array.
	 */
	private static final String[] LANGUAGES = { "DE", "EN", "ES", "FR", "NL" };

	@Test
	public void everyDefinitionParsesAndShowsTheColumnsOfItsModel() throws Exception
	{
		// The engine has to be booted before ReportGenerator parses the first definition.
		JFreeReportBoot.getInstance().start();
		// Every model gets this same locale, so each language's definition is compared with one
		// set of column names.
		Locale locale = Locale.GERMAN;
		check(MainWindow_2.class, "LocksWithPersons_2", LANGUAGES, new PersonsForLocks_TableModel2(new ArrayList<>(), new ArrayList<>(), new Hashtable<>(), new ArrayList<>(), new ArrayList<>(), locale));
		check(MainWindow_2.class, "LockgroupsWithPersons", LANGUAGES, new PersonsForLockgroups_TableModel(new ArrayList<>(), new ArrayList<>(), new Hashtable<>(), new ArrayList<>(), new ArrayList<>(), locale));
		check(MainWindow_2.class, "PersonsWithLocks_2", LANGUAGES, new LocksForPersons_TableModel2(new ArrayList<>(), new Hashtable<>(), new ArrayList<>(), new ArrayList<>(), locale));
		check(MainWindow_2.class, "LockgroupsWithLocks", LANGUAGES, new LocksForLockgroups_TableModel(new ArrayList<>(), new ArrayList<>(), new Hashtable<>(), locale));
		check(MainWindow_2.class, "SecurityAreasWithPersons", LANGUAGES, new PersonsForSecurityAreas_TableModel(new ArrayList<>(), new ArrayList<>(), new Hashtable<>(), locale));
		check(MainWindow_2.class, "MediumsHandOutList", LANGUAGES, new MediumsHandOutList_TableModel(new ArrayList<>(), locale));
		// Both load jobs are checked against this one model instance, so their two definitions
		// must show the same columns.
		TableModel loadables = new TG_Loadables_ToPrint_TableModel(new TG_Loadables_ToLoad_TableModel());
		check(LoadTransferDeviceWindow.class, "LoadablesToAdressDataLoad", LANGUAGES, loadables);
		check(LoadTransferDeviceWindow.class, "LoadablesToPermissionsDataLoad", LANGUAGES, loadables);
		check(FetchProtocolsWindow.class, "LocksToFetch", LANGUAGES, new LocksToPrint_TableModel(new Locks_TableModel(new ArrayList<>())));
		// a controller without data: "de" for its properties, empty lists else
		Controllable_1_6 controll = (Controllable_1_6) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Controllable_1_6.class },
				(proxy, method, args) -> method.getReturnType() == String.class ? "de" : new ArrayList<Object>());
		// ViewProtocolsWindow has no English branch: English falls back to DE
		check(ViewProtocolsWindow.class, "Protocols", new String[] { "DE", "ES", "FR", "NL" }, new Protocol_TableModel(controll));
	}

	private static void check(Class<?> owner, String name, String[] languages, TableModel model) throws Exception
	{
		// A set ignores column order and merges duplicate names, so only which names appear is
		// compared.
		Set<String> columns = new HashSet<String>();
		for (int i = 0; i < model.getColumnCount(); i++)
			columns.add(model.getColumnName(i));
		for (String language : languages)
		{
			// A relative name resolves in the owner's package: MediumsHandOutList with EN for
			// MainWindow_2 becomes view/SwingView/MainWindow/MediumsHandOutList_EN.xml.
			URL url = owner.getResource(name + "_" + language + ".xml");
			assertNotNull(name + "_" + language + ".xml is missing", url);
			JFreeReport report = ReportGenerator.getInstance().parseReport(url);
			// The model is bound the way the print job binds it before the item band is read.
			report.setData(model);
			Set<String> fields = new HashSet<String>();
			// Only the item band's direct elements are scanned.
			for (Element element : report.getItemBand().getElementArray())
			{
				Object source = element.getDataSource();
				try
				{
					// Reflection reads the field name whatever the data source's type is; a source
					// without a getField method throws NoSuchMethodException and adds nothing.
					fields.add((String) source.getClass().getMethod("getField").invoke(source));
				}
				catch (NoSuchMethodException label)
				{
				}
			}
			// The URL as message shows which language file differs.
			assertEquals(url.toString(), columns, fields);
		}
	}
}
