/*
 * Table model over a list of Person objects, read from the list on every call. Column 0 is the
 * one-based row number, column 1 joins get_name and get_vorname with a comma, and column 2 is the
 * medium_is_deactivated flag.
 */
package view.SwingView.MainWindow;

import interfaces.container.Person;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class Persons_TableModel extends AbstractTableModel {
	private ArrayList my_persons;
	
	public Persons_TableModel(ArrayList persons) {
		set_persons(persons);
	}
	
	
	
	public int getRowCount() {
		return my_persons.size();
	}
	
	public int getColumnCount() {
		return 2;
	}
	
	public Object getValueAt(int rowIndex, int columnIndex) {

		// Answered before the list lookup, so the number depends only on the row index.
		if(columnIndex == 0)
		{
			return Integer.toString(rowIndex+1);
		}


		Person p = (Person) my_persons.get(rowIndex);
		
		if(columnIndex == 1)
		{
			return p.get_name() + ", " + p.get_vorname();
		}
		else if(columnIndex == 2)
		{
			return p.medium_is_deactivated();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Rejects null and keeps the caller's list by reference, so later changes to that list show on
	 * the next read.
	 */
	public void set_persons(ArrayList persons) {
		if (persons == null) {
			throw new IllegalArgumentException("persons must be != null");
		}
		my_persons = persons;
	}
	
	public int get_person_id(int rowIndex){
		Person p = (Person) my_persons.get(rowIndex);
		return p.get_ID();
	}
}
