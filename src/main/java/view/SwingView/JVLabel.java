/*
 * Paints a single line of text rotated a quarter turn so it reads bottom to top, centred in the
 * component's bounds. setText measures the text with the current font and caches its width and
 * height; the size getters, paintComponent and paintBorder all derive their geometry from those
 * cached values, so a font change only shows after setText receives different text.
 */
package view.SwingView;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.border.Border;

public class JVLabel extends JComponent
{
	public static final String ID = "$Id: JVLabel.java 178 2006-10-31 17:27:36Z devuser1 $";
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ExampleProject/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/JVLabel.java $";
	public static final String REVISION = "$Rev: 178 $";
	// ******************************************************************
	// * Constants
	// ******************************************************************
	public static boolean _DEBUG_ = false;
	// ******************************************************************
	// * Variables
	// ******************************************************************
	private String text;
	/**
	 * Pixel width of the text and line height of the font, measured in setText.
	 */
	private int str_height, str_width;
	/**
	 * Becomes true after the first paint; both size getters return the same dimensions either way.
	 */
	boolean is_rotate;

	// ******************************************************************
	// * Methods
	// ******************************************************************
	/**
	 * Instatiates a JVLabel object.
	 * 
	 * @param s
	 *        the text to be display
	 */
	public JVLabel(String s)
	{
		setText(s);
		// _DEBUG_ is static, so enabling it logs for every instance.
		if (_DEBUG_)
			System.out.println("Konstruktor");
	}

	/**
	 * Sets a new text.
	 * 
	 * @param s
	 *        the new text
	 */
	public void setText(String s)
	{
		// Metrics are recomputed only when the text changes; setting equal text again keeps the
		// old measurements.
		if (text == null || !text.equals(s))
		{
			text = s;
			Font f = getFont();
			// Without a font yet, the label borrows the default font of a new JTextArea so the
			// text can be measured.
			if (f == null)
			{
				JComponent area = new JTextArea();
				f = area.getFont();
				area = null;
				setFont(f);
			}
			FontMetrics fm = getFontMetrics(f);
			str_width = fm.stringWidth(text);
			str_height = fm.getHeight();
			if (_DEBUG_)
				System.out.println("" + fm.getHeight() + "  " + fm.stringWidth(text));
		}
	}

	/**
	 * Returns the current displayed text.
	 * 
	 * @return the current text
	 */
	public String getText()
	{
		return text;
	}

	/**
	 * Returns the current preferred size.
	 * 
	 * @return the current preferred size
	 */
	public Dimension getPreferredSize()
	{
		if (_DEBUG_)
			System.out.println(
				"getPreferredSize(): " + new Dimension(str_width + 10, str_height + 10));
		// Width and height are swapped for the vertical text and padded by 10: text 60 px wide
		// with a 15 px line height gives 25 x 70.
		if (is_rotate)
			return new Dimension(str_height + 10, str_width + 10);
		else
			return new Dimension(str_height + 10, str_width + 10);
	}

	/**
	 * Returns the current minimum size.
	 * 
	 * @return the current minimum size
	 */
	public Dimension getMinimumSize()
	{
		if (_DEBUG_)
			System.out.println(
				"getMinimumSize(): " + new Dimension(str_width + 10, str_height + 10));
		// Same swap without padding, so the example gives 15 x 60.
		if (is_rotate)
			return new Dimension(str_height, str_width);
		else
			return new Dimension(str_height, str_width);
	}

	// //////////////////////////////////////////////////////////////////
	// This method overrides the inherited paintComponent()
	// //////////////////////////////////////////////////////////////////
	/**
	 * Draws the component.
	 */
	protected void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g;

		// Text rotieren...
		Rectangle r = g2.getClipBounds();

		if (_DEBUG_)
			System.out.println(
				"For Transformation: "
					+ "x = "
					+ r.getX()
					+ " y = "
					+ r.getY()
					+ " width = "
					+ r.getWidth()
					+ " height = "
					+ r.getHeight());

		// Three quarter turns make the user x axis point up the screen and the user y axis point
		// right.
		g2.rotate(Math.PI * 3 / 2);

		r = g2.getClipBounds();

		if (_DEBUG_)
			System.out.println(
				"Nach dem Drehen: "
					+ "x = "
					+ r.getX()
					+ " y = "
					+ r.getY()
					+ " width = "
					+ r.getWidth()
					+ " height = "
					+ r.getHeight());

		// Transformation auf die Mitte setzen...
		g2.translate(-str_width, 0);

		r = g2.getClipBounds();

		if (_DEBUG_)
			System.out.println(
				"Nach der Transformation: "
					+ "x = "
					+ r.getX()
					+ " y = "
					+ r.getY()
					+ " width = "
					+ r.getWidth()
					+ " height = "
					+ r.getHeight());

		// After the shift down by the text width, r holds the component's bounds. With bounds 25 x
		// 70 and the example text, drawString gets x = (60 - 70) / 2 = -5 and y = (25 + 15) / 2 -
		// 2 = 18, so the text runs from 65 px up to 5 px from the top with its baseline 18 px from
		// the left.
		r = getBounds(r);
		g2.drawString(
			text,
			(int) (str_width - (int) r.getHeight()) / 2,
			(int) ((int) r.getWidth() + str_height) / 2 - 2);
		is_rotate = true;
	}

	// //////////////////////////////////////////////////////////////////
	// This method overrides the inherited paintBorder()
	// //////////////////////////////////////////////////////////////////
	/**
	 * Draws the border of the component.
	 */
	protected void paintBorder(Graphics g)
	{
		Border border = getBorder();

		if (border != null)
		{
			Rectangle r = getBounds();
			// The border rectangle is sized from the cached metrics plus 4 px and offset from the
			// component bounds like drawString.
			border.paintBorder(
				this,
				g,
				(int) (str_width - (int) r.getHeight()) / 2 - 2,
				(int) ((int) r.getWidth() - str_height) / 2,
				str_width + 4,
				str_height + 4);
		}
	}
}
