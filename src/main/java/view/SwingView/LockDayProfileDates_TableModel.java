package view.SwingView;

import interfaces.container.LockDaysDate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.table.AbstractTableModel;

public class LockDayProfileDates_TableModel
	extends AbstractTableModel
{

    /**
    * The CVS/SVN identification string of this version of this module.
    */
    public final static String ID = "$Id: LockDayProfileDates_TableModel.java 288 2013-07-30 13:03:07Z devuser $";

    /**
    * The CVS/SVN HeadURL of this version of this module.
    */
    public final static String HEAD_URL = "$HeadURL: file:///mnt/datadisk/home2/devuser/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/example/SKM/SKM/view/SwingView/LockDayProfileDates_TableModel.java $";

    /**
    * The CVS/SVN revision number of this version of this module.
    */
    public final static String REVISION = "$Rev: 288 $";

	public static boolean _DEBUG_ = false;


	private ArrayList my_dates_list; // Liste der anzuzeigenden Tage (Daten sichern!)	
	private LockDaysWindow my_parent;


	public LockDayProfileDates_TableModel(LockDaysWindow parent)
	{
		super();

		assert parent != null;

		my_parent = parent;
	}	
	
	
	/**
	 * Einfuegen von Daten in Load-Modus.
	 * Hier werden die Parameter gespeichert.
	 * @param dates_list - Liste der anzuzeigenden Tage. Kann nicht null sein
	 */
	public void init(ArrayList dates_list)
	{
		assert dates_list != null;

		my_dates_list = dates_list;
	}
	
	/**
	 * Ueberpruefen ob so ein LockDaysDate bereits vergeben ist oder nicht.
	 * @param date - LockDaysDate welches ueberprueft wird. Darf nicht null sein.
	 * @return LockDaysDate falls das Datum schon vergeben ist, sonst null.
	 */
	LockDaysDate have_date(LockDaysDate date)
	{
		Iterator it = my_dates_list.iterator();

		while (it.hasNext())
		{
			Object o = it.next();

			if (date.compareTo(o) == 0)
			{
				return (LockDaysDate)o;
			}
		}

		return null;
	}
	
	
	/**
	 * Einfuegen von Datensatz in der Liste.
	 * @param date - Einzufuegender neuer Datensatz. 
	 */
	public void insert(LockDaysDate date)
	{
		boolean inserted = false;

		// Liste nicht leer
		if (my_dates_list.size() > 0)
		{
			int size = my_dates_list.size();

			for (int i = 0; i < size; i++)
			{
				if (((LockDaysDate)my_dates_list.get(i)).compareTo(date) > 0)
				{
					my_dates_list.add(i, date);
					inserted = true;
					break;
				}
			}
		}
			
		if (! inserted)
		{
			my_dates_list.add(date);
		}
	}

	
	/**
	 * Loeschen von Datensatz aus der Liste.
	 * @param date - DAtensatzobjekt welches aus der Liste geloescht werden soll. 
	 */
	public void delete (LockDaysDate date)
	{
		my_dates_list.remove(date);
	}
		
	
	/**
	 * Rueckgabe des selektierten Datensatzes
	 * @param index - Index in der Liste. darf nicht negativ sein.
	 * @return LockDaysDate - das angeforderte Datum. Ist null falls ein Fehler auftritt.
	 */
	public LockDaysDate get_date (int index)
	{
		if (index > -1 && my_dates_list.size() > 0)
		{
			return (LockDaysDate)my_dates_list.get(index);
		}
		else 
		{
			return null;
		}
	}
	
	
	public int getRowCount()
	{
		if (my_dates_list != null)
		{
			return my_dates_list.size();
		}
		else 
		{
			return 0;
		}
	}
	

	public int getColumnCount()
	{
		return 5;
	}
	

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		assert my_dates_list != null;
		
		LockDaysDate d = (LockDaysDate)my_dates_list.get(rowIndex);

		if (columnIndex == 0)
		{
			 return Integer.toString(rowIndex + 1);
		}
		else if (columnIndex == 1)
		{
			return d.dateToString();
		}
		else if (columnIndex == 2)
		{
			// TODO - dyn lang
			return d.weekDayToLocalizedString("DE");
		}
		else if (columnIndex == 3)
		{
			return d.weekNrToString();
		}
		else if (columnIndex == 4)
		{
			return d.get_description();
		}
		else 
		{		
			return null;
		}
	}
	

	public boolean isCellEditable(int row, int col)
	{
		if (col == 1 || col == 4)
		{
			return true;
		}

		return false;
	}

	
	
	/**
	 * Setzen eines neuen Datums (bei Spalte 1) oder
	 * einer neuen Beschreibung (bei Spalte 4).
	 *
	 * Zusaetzlich werden ausfuehrliche Pruefungen auf neue Daten durchgefuehrt.
	 *
	 * @param value -  Neue Werte welches gesetzt wird. Muss String-Objekt sein.
	 * @param row - das editierende Zeile.
	 * @param col - die editierende Spalte.
	 */
	public void setValueAt(Object value, int row, int col)
	{
		if (_DEBUG_)
		{
			System.out.println("\"" + value + "\"");
		}

		if (col == 1)
		{
			// Werte von Spalte "Datum" aendern

			String date_str = (String)value;
			
			if (date_str.compareTo((String)getValueAt(row, col)) == 0)
			{
				return;
			}
			
			if (! my_parent.check_new_date(date_str))
			{
				return;
			}

			// Pruefung des max-Datum
			LockDaysDate new_date = (LockDaysDate.toLockDaysDate(date_str));
			LockDaysDate max_date = my_parent.get_max_date();

			if (new_date.compareTo(max_date) > 0)
			{
				// falls neue Datum > als max_datum
				new_date = max_date;
			}

			LockDaysDate date = (LockDaysDate)my_dates_list.get(row);

			if ((date.get_year() != new_date.get_year() ||
				date.get_month() != new_date.get_month() ||
				date.get_day() != new_date.get_day()) &&
				my_parent.check_and_meet_precondition_for_new_date(new_date, false))
			{
				// Falls sich das Datum geaendert hat
				// Preconditions sind erfuellt, dann
				// Override vom Datumfeldinhalt des Datums

				date.set_date(new_date.get_year(),
					new_date.get_month(),
					new_date.get_day());

				my_parent.lockday_profile_datedata_changed(date);
			}
		}
		else if (col == 4)
		{
			LockDaysDate date = (LockDaysDate)my_dates_list.get(row);

			StringTokenizer st = new StringTokenizer((String)value, " ");
			String new_description = "";

			if (st.hasMoreElements())
			{
				new_description += st.nextToken();
			}

			while (st.hasMoreElements())
			{
				new_description += (" " + st.nextToken());
			}

			if (date.get_description().compareTo(new_description) != 0)
			{
				date.set_description(new_description);

				my_parent.lockday_profile_datedata_changed(date);
			}
		}
	}
}
