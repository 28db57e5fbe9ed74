package view.SwingView;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Implementation of a DefaultTableCellRenderer, which highlights the cells of
 * every second row.
 * Cells of all other rows will be rendered white.
 */
public class WhiteGrayTableCellRenderer extends DefaultTableCellRenderer implements JTableColumnModelConstants {
    // version control keywords
    public static final String ID = "$Id: WhiteGrayTableCellRenderer.java 178 2006-10-31 17:27:36Z jdoe $";
    public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/Product/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/WhiteGrayTableCellRenderer.java $";
    public static final String REVISION = "$Rev: 178 $";

    /**
     * The label, which will be returned
     */
    private static JLabel label = new JLabel();

    /**
     * Returns the label, which shows the given value.
     * Decides the color of the label depending on isSelected, which will give the selection color.
     * In all other cases the row index decides: cells of odd row indexes will be rendered
     * light gray, all other cells white.
     * @param   table
     * @param   value       the content which has to be rendered
     * @param   isSelected  true, if the current cell is selected
     * @param   hasFocus    true, if the current cell has the focus
     * @param   row         the row in which this cell is located
     * @param   column      the column in which this cell is located
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        label.setOpaque(true);

        // the border of the label depends on the focus
        if (hasFocus) {
            // focused
            label.setBorder(BorderFactory.createLineBorder(Color.ORANGE));
        } else {
            // not focused
            label.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        }

        if (isSelected) {
            // if this cell is selected, the selected colors
            label.setBackground(color_getter.getSelectionBackground());
            label.setForeground(color_getter.getSelectionForeground());
        } else if (row % 2 != 0) {
            // odd row index: light gray background
            label.setBackground(very_light_gray);
            label.setForeground(color_getter.getForeground());
        } else {
            // even row index: white background
            label.setBackground(Color.WHITE);
            label.setForeground(color_getter.getForeground());
        }

        label.setText( ((String)value) +" ");
        label.setFont(label.getFont().deriveFont(Font.PLAIN));
        label.setHorizontalAlignment(super.getHorizontalAlignment());

        return label;
    }
}
