package view.SwingView;

import interfaces.MediumTypable;
import interfaces.container.MasterKey;

import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.table.AbstractTableModel;

/**
 * Tabellenmodell welches als Datenlieferant für die Tabelle der Masterschlüssel fungiert.
 */
public class MasterKeys_TableModel extends AbstractTableModel
{
	public static final String ID = "$Id: MasterKeys_TableModel.java 237 2007-12-17 13:45:02Z dev1 $";
	public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/fileserver.example/dev2/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/MasterKeys_TableModel.java $";
	public static final String REVISION = "$Rev: 237 $";



	public static boolean
		_DEBUG_ = false;

	private MasterKeysWindow
		parent;

	private ArrayList
		keys_list;

	private static String
		LANGUAGE;

	/**
	 * Konstruktor dem das Parentfenster übergeben wird.
	 * Das Parentfenster wird gebraucht um bei Wertänderung der Schlüsselbezeichnungen
	 * die entsprechende Methode aufzurufen.
	 * @param  parent	Fenster, über das die Namensänderung bestimmter
	 *			Masterschlüssel ausgeführt wird.
	 * @param  locale	Sprache für die Anzeige der Medientypen.
	 */
	public MasterKeys_TableModel(MasterKeysWindow parent, Locale locale)
	{
		this.parent = parent;
		LANGUAGE = locale.getLanguage();
	}

	/**
	 * Übergibt dem Modell die Liste der Masterschlüssel.
	 */
	public void init(ArrayList keys_list)
	{
		this.keys_list = keys_list;
	}


	/**
	 * Ermittelt Anzahl der Spalten.
	 * Fuer JTable model zwingend notwenig.
	 * @param	-
	 * @return	Anzahl der Spalten.
	 */
	public int getColumnCount()
	{
		return(3);
	}


	/**
	 * Ermittelt Anzahl der Zeilen.
	 * Fuer JTable model zwingend notwenig.
	 * @param	-
	 * @return	Anzahl der Zeilen.
	 */
	public int getRowCount()
	{
		return(keys_list.size());
	}


	/**
	 * Ermittelt Wert  zur Anzeige benötigten Informationen
	 * zu einer Zelle
	 * Fuer JTable model zwingend notwenig.
	 * @param	zeile und Spalte
	 * @return	Wert.
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// keys_list muß sich zeilenindex syncron zum Index in JList befinden!!!
		MasterKey k = (MasterKey)keys_list.get(rowIndex);
		MediumTypable mt;
		Integer id =  new Integer(k.get_id());

		if (columnIndex == 0)
			return(Integer.toString(rowIndex+1));
		if (columnIndex == 1)
			return("  "+k.get_name());
		if (columnIndex == 2)
		{
			mt = k.get_type();
			switch(mt.get())
			{
				case 1:
					return("  <"+mt.toLocalizedString(LANGUAGE)+">");
				case 2:
					return("  "+mt.toLocalizedString(LANGUAGE));
				default:
					return("  <"+mt.toLocalizedString(LANGUAGE)+">");
			}
		}
		if (columnIndex == 3)
			return(Integer.toString(k.get_assigned_locks()));

		return(null);
	}

	/**
	 * Methode wird ausgeführt wenn über Edit der Wert der betroffenen Zelle
	 * verändert wird.
	 * Der neue Wert wird als Object übergeben und anschliessend in einen String umgewandelt. Dabei dient der StringTokenizer
	 * dazu, das mehrfache Auftreten von Leerstellen zu verhindern
	 *
	 * Zusätzlich wird über das Parentfenster die Methode ausgeführt welche den Schlüsselnamen ändert
	 * Handelt es sich bei der übergebenen Spalte nicht um eine änderbare Spalte wird die Methode beendet.
	 * @param	Neuer name(aObject), Reihennummer und Spaltennummer
	 * @return	  -
	 */
	public void setValueAt(Object value, int row, int col)
	{
		if(_DEBUG_)
			System.out.println(value);

		if (col == 1)
		{
			//wir prüfen ob das alte name feld nun ein anderes ist wie das in der tabelle nun neu eingetragene
			//auserdem werden mehrfache Leerzeichen zusammengefasst
			StringTokenizer st = new StringTokenizer((String)value," ");
			String ret_str = "";
			//verkettung eines "neuen" strings mit "alten" zeichnen
			if(st.hasMoreElements())
				ret_str += st.nextToken();
			while(st.hasMoreElements())
				ret_str += " "+st.nextToken();
			//auslesen des entsprechenden Tabellenfeldes
			//laut Englischer Doku wird eine Referenz auf dieses Objekt in der Liste zurückgeliefert
			MasterKey k= (MasterKey)keys_list.get(row);
			//ist der alte name gleich dem neuen name kommt null zurück und die änderung wird nicht ausgeführt
			int i = k.get_name().compareTo(ret_str);

			if(i!=0)
			{
				//die beiden bezeichnungen sind nicht gleich, die änderung wird über das Parentfenster ausgeführt
				if(parent.change_key_name(k.get_id(),ret_str)==0)
					//änderung des repräsentanten "einfach" einen neuen namen übergeben
					k.set_name(ret_str);
			}
		}
	}



	/**
	 * Methode gibt zurück ob das ändern der Tabellenzellen möglich ist
	 *
	 * Fuer JTable model zwingend notwenig.
	 * @param	Spalte und Zeile
	 * @return	true	wenn änderbar
	 *			false	sonst
	 */
	public boolean isCellEditable(int row, int col)
	{
		if(col == 1)
			return true;
		else
			return false;
	}


	/**
	 * Gibt die Klasse des Wertes in der ersten Zeile der Spalte zurück.
	 * Fuer JTable model wichtig.
	 * @param	Spalte
	 * @return	Klasse
	 */
	public Class getColumnClass(int c)
	{
		return(getValueAt(0,c).getClass());
	}


	/**
	 * Ermittelt Schluessel ID fuer entsprechenden Index in Tabelle.
	 *
	 * @param	Reihennummer, die benoetigt wird um die ID zu bestimmen.
	 * @return	int id des Masterschlüssels.
	 */
	public int get_key_id(int row_index)
	{
		MasterKey k= (MasterKey)keys_list.get(row_index);
		return(k.get_id());
	}
}
