package view.SwingView;

import interfaces.container.Time_;
import interfaces.container.WeekProfileTimeMap;

import java.util.StringTokenizer;

import javax.swing.table.AbstractTableModel;

/**
 * This class implements the <code>TableModel</code> for the 
 * admission times table.<br>
 * Furthermore it implements the <code>setValueAt()</code> method to
 * set the admission times according to specified values.<br>
 * Its parent is notified by the 'week_profile_times_changed()' method,
 * if the times have changed.
 * 
 * @see view.SwingView.WeekProfilesWindow
 */
public class AdmissionTimes_TableModel extends AbstractTableModel
{
	/**
	 * Constructs new <code>AdmissionTimes_TableModel</code>
	 * 
	 * @param parent   the window that uses the table model
	 */	
	public AdmissionTimes_TableModel(WeekProfilesWindow parent)
	{
		assert parent!=null;
		my_parent = parent;		
	}
	
	public void init(WeekProfileTimeMap time_map)
	{ assert time_map!=null; my_time_map = time_map; }

	public boolean isCellEditable(int row, int col)
	{ return true; } 
	 
/***************************************************************************
 * Table Model Interface
*/	 
				 
	public int getRowCount()
	{ 
	// number of days in a week
		return 7;
	}

	public int getColumnCount()
	{
	// number of from/to admission times
		return 4;
	}
	
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		assert my_time_map != null;
		Time_ t = my_time_map.get_time(rowIndex,columnIndex<2?0:1,columnIndex%2==0);
		 		
		return (t!=null ? t.toString() : "");		
	}
	
	public void setValueAt(Object value, int row, int col)
	{	
		if(_DEBUG_)	System.out.println("\"" + value + "\"");
// the tokenizer is used for nothing else but splitting the string at ':' into two parts
		StringTokenizer st = new StringTokenizer((String)value,":");
		int hours, minutes;
		
		try 
		{
// take the first space-separated token, e.g. " 08   : 04" gives "08"
			StringTokenizer sth = new StringTokenizer(st.nextToken()," "); 
			hours =  sth.hasMoreTokens() ? Integer.parseInt(sth.nextToken()) : -1;				
		}
		catch (NumberFormatException nfe1) { hours = -1; }
		
	// the same for the minutes, e.g. "08 :  04" gives "04"
		try 
		{ 
			StringTokenizer stm = new StringTokenizer(st.nextToken()," ");
			minutes = stm.hasMoreTokens() ? Integer.parseInt(stm.nextToken()) : -1; 
		}
		catch (NumberFormatException nfe2) { minutes = -1; }
		
	// 24 hours is the limit
		if (hours > -1)
		{
			if (hours > 24)	{ hours = 24; minutes = 0; }
			
		// if hours are set, but not minutes, set the minutes to '00'!
			if(minutes == -1) minutes = 0;
		}
		
	// simple algorithm for catching intervals, e.g.
	// "1:42" equals "1:45", "1:52" equals "1:45", but "1:53" equals "2:00" and so on
		if(minutes > -1)
		{
		// 52 minutes is an intervall border
			if(minutes > 52)
			{ minutes = 0;	if (hours < 24) hours++; }
			
		// 24:00 is specified as maximum endtime value, do not enhance to next day!
			else if (hours == 24) minutes = 0;
			
		// round to interval barrier
			else minutes = ((minutes+7)/15)*15;
			
			if (hours == -1) hours = 0;
		}
		
		Time_ new_time = null;
		if(hours != -1) new_time = new Time_(hours,minutes); 
		
		int week_day = row;
		int interval_nr = col>1 ? 1 : 0;
		boolean begin_or_end = (col%2==0);
		Time_ old_time = my_time_map.get_time(week_day,interval_nr,begin_or_end);
		
	//logic: if times of entry in the cell equal the time on that point before,
	//		 nothing is to be done
		if((old_time != null && !old_time.equals(new_time)) ||
		   (new_time != null && !new_time.equals(old_time)))
		{	
     // set new time at correct point in the time map
			my_time_map.set_time(new_time,row,interval_nr,begin_or_end);
						
        // tell the week profile window, that values have changed
			my_parent.week_profile_times_changed();
		}		
		
		if(_DEBUG_)	System.out.println(hours + ":" + minutes);		
	}

	public WeekProfileTimeMap get_timemap()
	{ return my_time_map; }

		
	private WeekProfilesWindow my_parent;
	private WeekProfileTimeMap my_time_map;

	public static boolean _DEBUG_ = false;	
	public static final String ID = "$Id: AdmissionTimes_TableModel.java 178 2006-10-31 17:27:36Z devuser $";
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ProjectRepo/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/AdmissionTimes_TableModel.java $";
	public static final String REVISION = "$Rev: 178 $";
		
}
