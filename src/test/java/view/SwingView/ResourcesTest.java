/*
 * Scans the program as text to find resource lookups that would fail at run time. The first test
 * strips comments from each file under src/main/java, loads each literal bundle name from
 * getBundle for German, and requires each literal getString key to be in at least one of that
 * file's bundles. Names and keys built at run time are listed by hand through check. The second
 * test compares each base .properties file with its en, es, fr and nl files key by key. Both
 * collect every miss and report them in one assertion.
 */
package view.SwingView;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;

import view.SwingView.MainWindow.MainWindow_Commands;

/**
 * Every bundle that a source file loads with ResourceBundle.getBundle("...") exists on the class path and holds
 * every key that the file reads with getString("..."); a file that uses MainWindow_Commands reads its keys there.
 */
public class ResourcesTest
{
	/**
	 * Captures only a literal first argument; a bundle name held in a variable does not match.
	 */
	private static final Pattern BUNDLE = Pattern.compile("getBundle\\s*\\(\\s*\"([^\"]+)\"");
	/**
	 * Matches only a call whose sole argument is a string literal, so getString(key) or a
	 * concatenated key is never checked.
	 */
	private static final Pattern KEY = Pattern.compile("getString\\s*\\(\\s*\"([^\"]*)\"\\s*\\)");

	@Test
	public void everyBundleHoldsTheKeysThatItsClassesRead() throws IOException
	{
		List<String> missing = new ArrayList<String>();
		List<Path> files;
		try (Stream<Path> walk = Files.walk(Paths.get("src/main/java")))
		{
			files = walk.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList());
		}
		for (Path file : files)
		{
			// Comments are removed so that calls inside them are not checked.
			String src = new String(Files.readAllBytes(file), StandardCharsets.UTF_8)
				.replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\n]*", "");
			List<ResourceBundle> bundles = new ArrayList<ResourceBundle>();
			Matcher m = BUNDLE.matcher(src);
			while (m.find())
			{
				try
				{
					// A missing bundle is recorded and scanning goes on, so one run lists every
					// gap.
					bundles.add(ResourceBundle.getBundle(m.group(1), Locale.GERMAN));
				}
				catch (MissingResourceException e)
				{
					missing.add(file + ": bundle " + m.group(1));
				}
			}
			// Any file that contains this name gets MainWindow_Commands, itself a ResourceBundle,
			// as an extra place to find its keys.
			if (src.contains("MainWindow_Commands"))
				bundles.add(new MainWindow_Commands());
			// Without any bundle the file's getString calls are not checked.
			if (bundles.isEmpty())
				continue;
			m = KEY.matcher(src);
			while (m.find())
			{
				String key = m.group(1);
				// containsKey also looks in parent bundles, so a key found in any bundle of the
				// file or its parents counts.
				if (bundles.stream().noneMatch(b -> b.containsKey(key)))
					missing.add(file + ": key " + key);
			}
		}
		// bundle names and keys that are built at run time
		check(missing, "view/SwingView/JPanel_LocksAlreadyAppended", "text", "text_2");
		check(missing, "view/SwingView/KeysWindow", "JCheckBox_View_Free_Keys.text", "JCheckBox_View_Assigned_Keys.text",
			"JCheckBox_View_Deactivated_Keys.text", "JButton_New.text", "JButton_Accept.text", "JButton_Assign.text",
			"JButton_Delete.text", "JButton_Close.text", "JButton_Cancel.text");
		assertTrue(String.join("\n", missing), missing.isEmpty());
	}

	/** the program's languages besides German (main.skm): each bundle's base file is German */
	@Test
	public void everyBundleHasEachKeyOfItsBaseFileInEachLanguage() throws IOException
	{
		List<String> missing = new ArrayList<String>();
		List<Path> bases;
		try (Stream<Path> walk = Files.walk(Paths.get("src/main/resources")))
		{
			// A file counts as a base unless its name ends in an underscore, two lower-case
			// letters and .properties: Foo.properties is one, Foo_en.properties is not.
			bases = walk.filter(p -> p.toString().endsWith(".properties") && !p.toString().matches(".*_[a-z]{2}\\.properties"))
				.collect(Collectors.toList());
		}
		for (Path base : bases)
			for (String language : new String[] {"en", "es", "fr", "nl"})
			{
				// For example, Foo.properties becomes Foo_en.properties in the same folder.
				Path file = Paths.get(base.toString().replaceAll("\\.properties$", "_" + language + ".properties"));
				// A missing translation file loads as empty, so each key of its base is reported.
				Properties translated = load(file);
				for (Object key : load(base).keySet())
					if (!translated.containsKey(key))
						missing.add(file + ": key " + key);
			}
		assertTrue(String.join("\n", missing), missing.isEmpty());
	}

	private static Properties load(Path file) throws IOException
	{
		Properties p = new Properties();
		if (Files.exists(file))
			try (InputStream in = Files.newInputStream(file))
			{
				p.load(in);
			}
		return p;
	}

	private static void check(List<String> missing, String name, String... keys)
	{
		// Unlike the scan, a bundle missing here throws MissingResourceException and ends the test
		// at once.
		ResourceBundle bundle = ResourceBundle.getBundle(name, Locale.GERMAN);
		for (String key : keys)
			if (!bundle.containsKey(key))
				missing.add(name + ": key " + key);
	}
}
