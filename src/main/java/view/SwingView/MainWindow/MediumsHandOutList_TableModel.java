/*
 * Read-only table model with one row per Person taken from a list the caller supplies. The three
 * columns hold the full name, the personal number and the medium. The list is kept by reference
 * and no change events are fired, so changes the caller makes to the list show up only on the next
 * repaint unless the caller fires an event.
 */
package view.SwingView.MainWindow;

import interfaces.container.Person;

import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

public class MediumsHandOutList_TableModel extends AbstractTableModel {

  static public final String ID = "$Id: MediumsHandOutList_TableModel.java 197 2007-03-22 14:14:48Z jdoe $";

  static public final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ACMEsuite/trunk/NBP/SKM/src/de/acme/SKM/SKM/view/SwingView/MainWindow/MediumsHandOutList_TableModel.java $";

  static public final String REVISION = "$Rev: 197 $";

  public MediumsHandOutList_TableModel(
      ArrayList persons, Locale locale) {
    super();
    // The assertion runs only when assertions are enabled; otherwise a null list fails later in
    // getRowCount.
    assert persons != null;
    my_persons = persons;
    // rbt is static, so the locale of the most recently constructed model applies to every
    // instance.
    rbt = ResourceBundle.getBundle(
        "view/SwingView/MainWindow/MediumsHandOutList_TableModel",
        locale);
  }

  /**
   * {@inheritDoc}
   */
  public int getRowCount() {
    return my_persons.size();
  }

  /**
   * {@inheritDoc}
   */
  public int getColumnCount() {
    return 3;
  }

  /**
   * {@inheritDoc}
   */
  public Object getValueAt(int rowIndex, int columnIndex) {
    Object value = null;
    // Rows outside 0..size-1 and column indexes other than 0 to 2 yield null.
    if (rowIndex > -1 && rowIndex < getRowCount()) {

      Person p = (Person) my_persons.get(rowIndex);

      if (columnIndex == 0)
        value = p.get_name() + ", " + p.get_vorname();
      else
      if (columnIndex == 1) {
        String pnr = p.get_person_nr();
        // Example: a null or empty number is shown as "<", then the bundle's "none" text, then
        // ">".
        value = (pnr == null || pnr.length() == 0) ? "<"
            + rbt.getString("none") + ">" : pnr;
      }
      else
      if (columnIndex == 2) {
        // medium type 1: only the type name is shown, in angle brackets
        value = p.get_medium_type().get() == 1 ? "<"
                    + p.get_medium_type()
                        .toLocalizedString(
                            rbt.getLocale().getLanguage())
                    + ">" : p.get_medium().get_type()
            .toLocalizedString(
                rbt.getLocale().getLanguage())
            + ": " + p.get_medium().get_name();
      }
    }
    return value;
  }

  /**
   * {@inheritDoc}
   */
  public String getColumnName(int column) {
    // The column names are fixed keys and are not looked up in the bundle; any other index gives
    // null.
    String name = null;
    if (column == 0)
      name = "person_name";
    else
    if (column == 1)
      name = "personal_nr";
    else
    if (column == 2)
      name = "medium";
    return name;
  }

  private ArrayList my_persons;

  private static ResourceBundle rbt;

}
