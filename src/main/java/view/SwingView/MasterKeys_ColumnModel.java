/*
 * Builds the table's three visible columns, mapped to model columns 0, 1 and 2, with localized
 * headers, white/gray cell renderers and fixed widths for the outer two. Only the middle column
 * gets a cell editor, a text field whose document is a TextFieldFilter.
 */
package view.SwingView;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

//<editor-fold defaultstate="collapsed" desc="Kompaktansicht">
/**
 * Spaltenmodell für die MasterKeys Table
 * 
 */
public class MasterKeys_ColumnModel extends DefaultTableColumnModel {
//<editor-fold defaultstate="collapsed" desc="Versions Info">
    public static final String ID = "$Id: MasterKeys_ColumnModel.java 237 2007-12-17 13:45:02Z devuser $";

    public static final String HEAD_URL =
            "$HeadURL: file:///mnt/samba/fileserver.example/svnuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/org/example/SKM/SKM/view/SwingView/MasterKeys_ColumnModel.java $";

    public static final String REVISION = "$Rev: 237 $";
//</editor-fold>

    /** Erzeugt ein neues Objekt der Klasse MasterKeys_ColumnModel */
    public MasterKeys_ColumnModel(Locale locale) {
        super();

        // The headers come from this class's own bundle, which the locale passed by the dialog
        // picks.
        ResourceBundle rbt = ResourceBundle.getBundle("view/SwingView/MasterKeys_ColumnModel", locale);

        // erste Spalte
        TableColumn tc = new TableColumn(0);
        tc.setHeaderValue(rbt.getString("nr"));
        // Equal preferred, minimum and maximum widths of 45 pixels fix the number column, so
        // resizing never changes it; its values are right-aligned.
        tc.setPreferredWidth(45);
        tc.setMinWidth(45);
        tc.setMaxWidth(45);
        DefaultTableCellRenderer renderer = new WhiteGrayTableCellRenderer();
        renderer.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        tc.setCellRenderer(renderer);
        addColumn(tc);

        // zweite Spalte
        tc = new TableColumn(1);
        // With no width set, this column takes whatever space the two fixed columns leave free.
        tc.setHeaderValue(rbt.getString("media_nr"));
        tc.setCellRenderer(new WhiteGrayTableCellRenderer());
        // nun wird dem CellEditor ein Document gegeben,
        // das nur erlaubte Zeichen eingeben laesst
        JTextField tf = new JTextField();
        // The filter document is installed before the editor is built, so every edit in this
        // column goes through it.
        tf.setDocument(new TextFieldFilter(
                64,
                " ().:/-",
                true, true));
        tc.setCellEditor(new DefaultCellEditor(tf));
        addColumn(tc);

        // dritte Spalte
        tc = new TableColumn(2);
        // Fixed at 150 pixels the same way the first column is fixed at 45.
        tc.setHeaderValue(rbt.getString("kind_of_media"));
        tc.setPreferredWidth(150);
        tc.setMaxWidth(150);
        tc.setMinWidth(150);
        renderer = new WhiteGrayTableCellRenderer();
        tc.setCellRenderer(renderer);
        addColumn(tc);
    }
}
//</editor-fold>
