/*
 * Builds the four-column layout of the relations table and then, through init, attaches the
 * renderers and editors that draw and edit each row. The constructor creates the columns with
 * localized headers and a centered default renderer. init must run after it, because it fetches
 * columns by position and replaces the renderer of all four. Icons and the deactivated-checkbox
 * image live in static fields, set through the static setters and shared by every instance. The
 * renderers read these fields each time a cell is painted, so a setter called later takes effect
 * on the next repaint.
 */
package view.SwingView.MainWindow;

import interfaces.container.LockableType;
import interfaces.container.TimeProfile;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import view.SwingView.JTableColumnModelConstants;

/**
 * 
 * This <code>Relations_ColumnModel</code> class determines the column-structure
 * of the relations table: the assigned lockables, their weekprofiles, their
 * lockdayprofiles and the permanent flag.
 * 
 * 
 */
public class Relations_ColumnModel extends DefaultTableColumnModel implements JTableColumnModelConstants
{

	/**
	 * This is the default Constructor for this class.
	 * 
	 */
	public Relations_ColumnModel(Locale locale)
	{

		// //////////////////////////////////////////////////////////////////
		// CREATING A DEFAULT CELL RENDERER, WHICH ALLIGNS THE TABLE CELLS TO THE CENTER
		// //////////////////////////////////////////////////////////////////
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		// This single centered renderer serves columns 0 to 2 until init replaces it; the
		// permanent column gets none here.
		renderer.setHorizontalAlignment(SwingConstants.CENTER);
		// The bundle is looked up for the given locale, and every header and the deactivated
		// tooltip come from it; a missing key makes getString throw MissingResourceException.
		ResourceBundle rbt = ResourceBundle.getBundle("view/SwingView/MainWindow/Relations_ColumnModel", locale);

		// //////////////////////////////////////////////////////////////////
		// CREATING THE TABLE COLUMNS
		// //////////////////////////////////////////////////////////////////
		TableColumn tc = new TableColumn(0);
		// The number passed to TableColumn is the model index the column reads its values from;
		// init later fetches columns with getColumn, which works by current view position.
		tc.setHeaderValue(rbt.getString("assigned_locks"));
		tc.setCellRenderer(renderer);
		addColumn(tc);

		tc = new TableColumn(1);
		tc.setHeaderValue(rbt.getString("weekprofile") + ":");
		tc.setCellRenderer(renderer);
		addColumn(tc);

		tc = new TableColumn(2);
		tc.setHeaderValue(rbt.getString("lockdayprofile") + ":");
		tc.setCellRenderer(renderer);
		addColumn(tc);

		tc = new TableColumn(3);
		// Preferred and maximum width are both 45 pixels, so the checkbox column cannot be widened
		// beyond that.
		tc.setPreferredWidth(45);
		tc.setMaxWidth(45);
		tc.setHeaderValue(rbt.getString("permanent"));
		addColumn(tc);

		// deactivated_cb is static, so constructing any instance clears the image for all of them;
		// set_image_deactivated_cb has to be called after construction for the image to appear.
		deactivated_cb = null;
		// DEACTIVATED is static as well, so the last constructed instance's locale decides the
		// tooltip everywhere; a bundle value "off" yields "<off>".
		DEACTIVATED = '<' + rbt.getString("deactivated") + '>';
	}

	/**
	 * This method sets the renderers and editors of the columns.
	 * 
	 * 
	 * @param permanentable
	 *            Whether the permanent column can be used.
	 * @param week_profiles
	 *            The weekprofiles of the system.
	 * @param lockday_profiles
	 *            The lockdayprofiles of the system.
	 */
	public void init(boolean permanentable, ArrayList week_profiles, ArrayList lockday_profiles)
	{
		TableColumn tc;

		tc = getColumn(3);
		if (!permanentable)
		{
			// Without permanentable the cell ignores its value and always draws an unchecked,
			// disabled checkbox carrying the DEACTIVATED tooltip.
			tc.setCellRenderer(new TableCellRenderer()
			{

				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
						boolean hasFocus, int row, int column)
				{
					JCheckBox c = new JCheckBox();

					c.setSelected(false);
					c.setEnabled(false);
					c.setHorizontalAlignment(SwingConstants.CENTER);
					c.setToolTipText(DEACTIVATED);

					// With no image set, the checkbox keeps its default look.
					if (deactivated_cb != null)
					{
						c.setIcon(Relations_ColumnModel.get_image_deactivated_cb());
					}

					// GRAY or WHITE
					if (table.isEnabled())
					{
						// Cell selected in the table?
						if (hasFocus)
						{
							c.setBorder(BorderFactory.createLineBorder(Color.ORANGE));
						}
						else
						{
							c.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
						}
						// Cell highlighted?
						if (isSelected)
						{
							c.setBackground(color_getter.getSelectionBackground());
							c.setForeground(color_getter.getSelectionForeground());

						}
						else
						{
							// Stripes?
							if (row % 2 != 0)
							{
								// Odd rows get the light stripe and even rows white: row 3 gives 3
								// % 2 = 1, so it is gray, while row 0 is white.
								c.setBackground(very_light_gray);

								// TEXT
								c.setForeground(color_getter.getForeground());
							}
							else
							{
								c.setBackground(Color.WHITE);

								// TEXT
								c.setForeground(color_getter.getForeground());
							}
						}
					}
					else
					// Disabled table
					{
						// A disabled table paints every cell light gray, with no selection colors
						// or focus border.
						c.setBackground(Color.LIGHT_GRAY);

						// TEXT
						c.setForeground(color_getter.getForeground());
					}
					return c;

				}
			});
		}
		else
		{
			tc.setCellRenderer(new TableCellRenderer()
			{

				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
						boolean hasFocus, int row, int column)
				{
					JCheckBox c = new JCheckBox();
					if (value != null)
					{
						// The value must be a Boolean or the cast throws ClassCastException; a
						// null value leaves the box unchecked.
						c.setSelected((Boolean) value);
					}
					c.setHorizontalAlignment(SwingConstants.CENTER);
					// GRAY or WHITE
					if (table.isEnabled())
					{
						// Cell selected in the table?
						if (hasFocus)
						{
							c.setBorder(BorderFactory.createLineBorder(Color.ORANGE));
						}
						else
						{
							c.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
						}
						// Cell highlighted?
						if (isSelected)
						{
							c.setBackground(color_getter.getSelectionBackground());
							c.setForeground(color_getter.getSelectionForeground());

						}
						else
						{
							if (row % 2 != 0)
								c.setBackground(very_light_gray);
							else
								c.setBackground(Color.WHITE);

							// TEXT
							c.setForeground(color_getter.getForeground());
						}
					}
					else
					// Disabled table
					{
						c.setBackground(Color.LIGHT_GRAY);

						// TEXT
						c.setForeground(color_getter.getForeground());
					}
					return c;

				}
			});
		}

		// This renderer is shared by the week profile and lockday profile columns further down; it
		// expects a TimeProfile and shows its name.
		TableCellRenderer renderer = new TableCellRenderer()
		{
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column)
			{
				JLabel label = new JLabel();
				// JLabel is transparent by default, so without setOpaque the stripe and selection
				// backgrounds would not be painted.
				label.setOpaque(true);

				// GRAY or WHITE
				if (table.isEnabled())
				{
					// Cell selected in the table?
					if (hasFocus)
					{
						label.setBorder(BorderFactory.createLineBorder(Color.ORANGE));
					}
					else
					{
						label.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
					}
					// Cell highlighted?
					if (isSelected)
					{
						label.setBackground(color_getter.getSelectionBackground());
						label.setForeground(color_getter.getSelectionForeground());

					}
					else
					{
						// Stripes?
						if (row % 2 != 0)
						{
							label.setBackground(very_light_gray);

							// TEXT
							label.setForeground(color_getter.getForeground());
						}
						else
						{
							label.setBackground(Color.WHITE);

							// TEXT
							label.setForeground(color_getter.getForeground());
						}
					}
				}
				else
				// Disabled table
				{
					label.setBackground(Color.LIGHT_GRAY);

					// TEXT
					label.setForeground(color_getter.getForeground());
				}
				// A null value leaves the label without text, but it still shows the stripe or
				// selection background.
				if (value != null)
				{

					// TEXT
					label.setText(((TimeProfile) value).get_name());

					// Plain font
					label.setFont(label.getFont().deriveFont(Font.PLAIN));

					label.setHorizontalAlignment(SwingConstants.CENTER);
				}

				return label;
			}
		};

		tc = getColumn(0);
		// The assigned-lock column expects a LockableSimpleView, picks an icon from its type and
		// flags, and shows its toString text wrapped in HTML.
		tc.setCellRenderer(new TableCellRenderer()
		{
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column)
			{

				boolean isVds = false;

				JLabel label = new JLabel();
				label.setOpaque(true);

				// GRAY or WHITE
				if (table.isEnabled())
				{
					// Cell selected in the table?
					if (hasFocus)
					{
						label.setBorder(BorderFactory.createLineBorder(Color.ORANGE));
					}
					else
					{
						label.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
					}
					// Cell highlighted?
					if (isSelected)
					{
						label.setBackground(color_getter.getSelectionBackground());
						label.setForeground(color_getter.getSelectionForeground());
					}
					else
					{
						// Stripes?
						if (row % 2 != 0)
						{
							label.setBackground(very_light_gray);

							// TEXT
							label.setForeground(color_getter.getForeground());
						}
						else
						{
							label.setBackground(Color.WHITE);

							// TEXT
							label.setForeground(color_getter.getForeground());
						}
					}

					LockableSimpleView lsv = (LockableSimpleView) value;

					// For type 1 the flags choose the icon: EMA and TFs give lock_with_EMA_and_TF,
					// EMA alone gives lock_with_EMA, TFs alone give lock_with_TF, and neither
					// gives lock_icon. Type 2 uses lockGr_icon, and any other type gets no icon.
					LockableType lockable_type = lsv.get_lockable_type();
					isVds = lsv.get_lockable_vds();

					// type 1: lock, type 2: lock group
					if (lockable_type.get_type() == 1)
					{
						// PlainLock Symbol
						if (lsv.is_EMA_compatible())
						{
							if (lsv.have_TFs())
							{
								label.setIcon(lock_with_EMA_and_TF);
							}
							else
							{
								label.setIcon(lock_with_EMA);
							}
						}
						else if (lsv.have_TFs())
						{
							label.setIcon(lock_with_TF);
						}
						else
						{
							label.setIcon(lock_icon);
						}
					}
					else if (lockable_type.get_type() == 2)
					{
						// LockGroup Symbol
						label.setIcon(lockGr_icon);
					}
				}
				else
				// Disabled table
				{
					// When the table is disabled, locks get the same icon choice as above, but
					// lock groups switch to deactivated_lockGr_icon.
					label.setBackground(Color.LIGHT_GRAY);

					// TEXT
					label.setForeground(color_getter.getForeground());

					LockableSimpleView lsv = (LockableSimpleView) value;

					LockableType lockable_type = lsv.get_lockable_type();

					isVds = lsv.get_lockable_vds();

					if (lockable_type.get_type() == 1)
					{
						// PlainLock Symbol
						if (lsv.is_EMA_compatible())
						{
							if (lsv.have_TFs())
							{
								label.setIcon(lock_with_EMA_and_TF);
							}
							else
							{
								label.setIcon(lock_with_EMA);
							}
						}
						else if (lsv.have_TFs())
						{
							label.setIcon(lock_with_TF);
						}
						else
						{
							label.setIcon(lock_icon);
						}
					}
					else if (((LockableSimpleView) value).get_lockable_type().get_type() == 2)
					{
						// LockGroup Symbol
						label.setIcon(deactivated_lockGr_icon);
					}
				}

				// For a lockable whose text is "Door A", the VdS case gives "<html>&nbsp;Door
				// A&nbsp;" followed by the blue VdS badge span, and the normal case gives
				// "<html>&nbsp;Door A&nbsp;</html>".
				String tmp = (isVds ? String.format(VDS_FORMAT, value.toString()) : String.format(NORMAL_FORMAT, value
						.toString()));

				label.setText(tmp);

				// Plain font
				label.setFont(label.getFont().deriveFont(Font.PLAIN));

				// Lock names are left-aligned, unlike the centered profile and checkbox columns.
				label.setHorizontalAlignment(SwingConstants.LEFT);
				return label;
			}
		});

		// create JComboBox for weekprofiles in JTable
		tc = getColumn(1);
		// toArray copies the list as it stands at init time, so profiles added to week_profiles
		// later appear in the combo box only after init is called again.
		JComboBox jcb_w = new JComboBox(week_profiles.toArray());
		jcb_w.setBackground(Color.WHITE);
		// The DefaultCellEditor stores the chosen combo item as the cell value, which the shared
		// renderer then casts to TimeProfile.
		tc.setCellEditor(new DefaultCellEditor(jcb_w));
		tc.setCellRenderer(renderer);

		tc = getColumn(2);
		JComboBox jcb_s = new JComboBox(lockday_profiles.toArray());
		jcb_s.setBackground(Color.WHITE);
		tc.setCellEditor(new DefaultCellEditor(jcb_s));
		// Both profile columns use the same renderer instance, which is possible because it keeps
		// no per-cell state.
		tc.setCellRenderer(renderer);

	}

	/**
	 * Sets the image the non-permanent checkbox renderer uses; call it after constructing, since
	 * the constructor resets it to null.
	 */
	public static void set_image_deactivated_cb(ImageIcon i)
	{
		deactivated_cb = i;
	}

	public static final ImageIcon get_image_deactivated_cb()
	{
		return deactivated_cb;
	}

	/**
	 * Like the setters below, this writes a static field shared by every instance, which the lock
	 * column renderer reads on each paint.
	 */
	public static void set_lock_icon(ImageIcon i)
	{
		lock_icon = i;
	}

	public static void set_lock_with_EMA_Icon(ImageIcon i)
	{
		lock_with_EMA = i;
	}

	public static void set_lock_with_TF_Icon(ImageIcon i)
	{
		lock_with_TF = i;
	}

	public static void set_lock_with_EMA_and_TF_Icon(ImageIcon i)
	{
		lock_with_EMA_and_TF = i;
	}

	public static void set_deactivated_lock_icon(ImageIcon i)
	{
		deactivated_lock_icon = i;
	}

	public static void set_lockGr_icon(ImageIcon i)
	{
		lockGr_icon = i;
	}

	public static void set_deactivated_lockGr_icon(ImageIcon i)
	{
		deactivated_lockGr_icon = i;
	}

	/* static final vars */
	public final static String ID = "$Id: Relations_ColumnModel.java 283 2013-01-16 16:35:33Z devuser $";
	public final static String HEAD_URL = "$HeadURL: file:///home/devuser/shared/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/MainWindow/Relations_ColumnModel.java $";
	public final static String REVISION = "$Rev: 283 $";

	/**
	 * Appends a white-on-blue "VdS" badge after the lock name; %s receives the lockable's toString
	 * text.
	 */
	private final static String VDS_FORMAT = "<html>&nbsp;%s&nbsp;<span style=\"background-color:blue; color:white;\">&nbsp;VdS&nbsp;</span></html>";
	private final static String NORMAL_FORMAT = "<html>&nbsp;%s&nbsp;</html>";

	/**
	 * All icon fields stay null until their setter runs, and a null icon simply leaves the label
	 * or checkbox without one.
	 */
	private static ImageIcon deactivated_cb;
	private static ImageIcon lock_icon;
	private static ImageIcon lock_with_EMA;
	private static ImageIcon lock_with_TF;
	private static ImageIcon lock_with_EMA_and_TF;
	private static ImageIcon deactivated_lock_icon;
	private static ImageIcon lockGr_icon;
	private static ImageIcon deactivated_lockGr_icon;

	/**
	 * Holds the localized "<...>" tooltip that the constructor builds and the non-permanent
	 * checkbox renderer shows.
	 */
	private static String DEACTIVATED;
}
