/*
 * Builds the fixed set of four table columns for the security area table: a row number, a kind, an
 * editable name and a check box flag. The columns map to model indexes 0 to 3, and their header
 * texts come from a resource bundle for the given locale. Three columns have a fixed width, while
 * the name column only has a minimum width and takes the remaining space. The flag column uses its
 * own renderer, which shows alternating row colours, the selection colours and the table's enabled
 * state.
 */
package view.SwingView.Alarm;

import java.awt.Color;
import java.awt.Component;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import view.SwingView.JTableColumnModelConstants;
import view.SwingView.TextFieldFilter;
import view.SwingView.WhiteGrayTableCellRenderer;

/**
 * Klasse: SecurityAreas_ColumnModel
 * ----------------------------------------
 *
 * Diese Klasse wird als ColumnModel verwendet und beinhaltet die verwendbaren Spalten
 * der Amtsbereich Tabelle
 *
 */
public class SecurityAreas_ColumnModel extends DefaultTableColumnModel
   {
	public final static String ID = "$Id: SecurityAreas_ColumnModel.java 277 2012-03-12 15:10:34Z devuser $";
        public static final String HEAD_URL = "$HeadURL: file:///home/devuser/shared/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/examplecorp/SKM/SKM/view/SwingView/Alarm/SecurityAreas_ColumnModel.java $";
        public static final String REVISION = "$Rev: 277 $";

    /**
     * Konstruktor: SecurityAreas_ColumnModel
     * --------------------------------------------------------------
     * Diese Methode ist der Konstruktor fuer die Klasse
     * SecurityAreas_ColumnModel.
     *
     * @param locale Gebietsschema
     *
     */
        public SecurityAreas_ColumnModel(Locale locale)
           {
            super();

            // The bundle must contain the keys "nr", "kind", "name" and "el_flag", otherwise
            // getString throws a MissingResourceException while the model is being built.
            ResourceBundle rbt = ResourceBundle.getBundle("view/SwingView/Alarm/SecurityAreas_ColumnModel", locale);
            TableColumn tc;
            DefaultTableCellRenderer cr;

// --------------------- ZEILENNUMMER ---------------------

            tc = new TableColumn(0);
            tc.setHeaderValue(rbt.getString("nr"));
            // Setting preferred, minimum and maximum width to the same value locks the column
            // width, so a user cannot resize it.
            tc.setPreferredWidth(40);
            tc.setMinWidth(40);
            tc.setMaxWidth(40);
            cr = new WhiteGrayTableCellRenderer();
            cr.setHorizontalAlignment(SwingConstants.RIGHT);
            tc.setCellRenderer(cr);
            addColumn(tc);

// --------------------- ART DES AMTSBEREICHES ---------------------

            tc = new TableColumn(1);
            tc.setHeaderValue(rbt.getString("kind"));
            tc.setPreferredWidth(60);
            tc.setMinWidth(60);
            tc.setMaxWidth(60);
            cr = new WhiteGrayTableCellRenderer();
            cr.setHorizontalAlignment(SwingConstants.RIGHT);
            tc.setCellRenderer(cr);
            addColumn(tc);

// --------------------- NAME DES AMTSBEREICHES ---------------------

            tc = new TableColumn(2);
            tc.setHeaderValue(rbt.getString("name"));
            tc.setMinWidth(150);
            tc.setPreferredWidth(150);
            tc.setCellRenderer(new WhiteGrayTableCellRenderer());
            // The editor gets its own text field, so the filter set below only applies while a
            // name is being edited in the table.
            JTextField tf = new JTextField();
            // Nur Zugelassene Zeichen erlauben
            tf.setDocument(new TextFieldFilter (
	            64,
                    " ,().:/-",
	            true,
	            true
                                               ));
            // The filtered text field is wrapped in a DefaultCellEditor, so an edit ends up as the
            // field's String text in the table model's setValueAt.
            tc.setCellEditor(new DefaultCellEditor(tf));
            addColumn(tc);

// --------------------- VERFUEGT EIN PARTNER MIT WELCHEM KOMMUNIZIERT WERDEN KANN? ---------------------

            tc = new TableColumn(3);
            tc.setHeaderValue(rbt.getString("el_flag"));
            tc.setPreferredWidth(65);
            tc.setMinWidth(65);
            tc.setMaxWidth(65);

            // No editor is set for this column, so JTable falls back to its default editor for the
            // column class, which the table model reports as Boolean.
            tc.setCellRenderer(new TableCellRenderer() {
                public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
                   {
                    // A new check box is created on every call, so no state is kept between cells.
                    JCheckBox c = new JCheckBox();
                    // The value is cast directly to Boolean, so a null or non-Boolean cell value
                    // throws an exception while the cell is painted.
                    c.setSelected(((Boolean) (value)).booleanValue());
                    c.setHorizontalAlignment(SwingConstants.CENTER);

                    // When the table is disabled, the focus border and the selection colours are
                    // skipped, and every row is drawn light gray.
                    if (table.isEnabled())
                       {
                        // Only the focused cell gets an orange line. Other cells get a one pixel
                        // empty border, which keeps the check box in the same position.
                        if (hasFocus)
                           {
                            c.setBorder(BorderFactory.createLineBorder(Color.ORANGE));
                           }
                        else
                           {
                            c.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
                           }

                        if (isSelected)
                           {
                            c.setBackground(JTableColumnModelConstants.color_getter.getSelectionBackground());
                            c.setForeground(JTableColumnModelConstants.color_getter.getSelectionForeground());
                           }
                        else
                           {
                            // Odd rows get the light gray and even rows white, so row 0 is white,
                            // row 1 is gray and row 2 is white again.
                            if ((row % 2) != 0)
                               {
                                c.setBackground(JTableColumnModelConstants.very_light_gray);
                               }
                            else
                               {
                                c.setBackground(Color.WHITE);
                               }
                            c.setForeground(JTableColumnModelConstants.color_getter.getForeground());
                           }
                       }
                    else
                       {
                        c.setBackground(Color.LIGHT_GRAY);
                        c.setForeground(JTableColumnModelConstants.color_getter.getForeground());
                       }
                    return (c);
                   }
               });
            addColumn(tc);
           }
   }
