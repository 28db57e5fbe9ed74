/*
 * Collects a date range and a description: two masked fields take the start and end dates, and a
 * free-text field takes the description. The constructor loads the bundle and builds and lays out
 * the widgets in initComponents. Only then does it install the description filter and prefill the
 * date fields, because those steps use fields that initComponents creates. Getters return the raw
 * date text and a space-normalised description, and setters overwrite the date fields.
 */
package view.SwingView;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.MaskFormatter;

public class NewDatesAreaPanel extends JPanel
{
	public static final String ID = "$Id: NewDatesAreaPanel.java 197 2007-03-22 14:14:48Z dev2 $";
	public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/VendorRepo/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/NewDatesAreaPanel.java $";
	public static final String REVISION = "$Rev: 197 $";



	/**
	 * Static and reassigned by every constructor, so the last-built panel's bundle is the one all
	 * instances see afterwards.
	 */
	private static ResourceBundle
		rbt;

	private  JLabel
		JLabel_Description,
		JLabel_From,
		JLabel_To;

	private  JTextField
		JTextField_Description,
		JTextField_From,
		JTextField_To;


	/*
	 * Konstruktor, das Locale wird für das letztendliche bestimmen des ResourceBundle benötigt
	 *
	 * In ihm werden die Datumsfelder bereits vorbelegt
	 */
	public NewDatesAreaPanel(Locale locale)
	{
		rbt = ResourceBundle.getBundle("view/SwingView/NewDatesAreaPanel",locale);
		initComponents();

		// Must follow initComponents, which creates the field; swapping the document replaces
		// whatever the field held before.
		JTextField_Description.setDocument(new TextFieldFilter(64," ().:/-",true,true));

		// The zero placeholder puts a digit in every # slot of the mask, so it is a complete
		// value; the caret is moved to 0 so typing starts at the first digit.
		JTextField_From.setText("00.00.0000");
		JTextField_From.setCaretPosition(0);
		JTextField_To.setText("00.00.0000");
		JTextField_To.setCaretPosition(0);
	}



	/**
	 * Returnt den Text im Feld Von
	 *
	 * @param   -
	 * @return  String
	 */
	public String get_from()
	{
		// Returns the displayed text with its dots, e.g. "00.00.0000" if the user changed nothing;
		// no check that it is a real date happens here.
		return(JTextField_From.getText());
	}


	/**
	 * Returnt den Text im Feld Bis
	 *
	 * @param   -
	 * @return  String
	 */
	public String get_to()
	{
		return(JTextField_To.getText());
	}


		/**
	 * Returnt name für neuen Zeitbereich.
	 *
	 * @param   -
	 * @return  String
	 */
	public String get_description()
	{
		// Splits only on the space character and rejoins the tokens with single spaces, so
		// leading, trailing and repeated spaces vanish: "  Night   shift " becomes "Night shift",
		// and a blank field gives "".
		StringTokenizer st = new StringTokenizer(JTextField_Description.getText()," ");
		String ret_str = "";

		//verkettung des neuen strings
		if(st.hasMoreElements())
			ret_str += st.nextToken();

		while(st.hasMoreElements())
			ret_str += " "+st.nextToken();


		return(ret_str);
	}



	/**
	 * setzt das Feld Von auf den übergebenen string
	 *
	 * @param   String
	 * @return  -
	 */
	public void set_from(String date)
	{
		JTextField_From.setText(date);
	}


	/**
	 * setzt das Feld Bis auf den übergebenen string
	 *
	 * @param   String
	 * @return  -
	 */
	public void set_to(String date)
	{
		JTextField_To.setText(date);
	}


	/**
	 * Erzeugt View des Panels.
	 * Benötigte Information für das auslesen der Texte holt er sich aus dem ResourceBundle
	 */
	private void initComponents()
	{


		JLabel_From = new JLabel();
		MaskFormatter mf=null;
		try
		{
			// Each # accepts exactly one digit, giving eight digits with fixed dots between them;
			// if construction threw, mf stays null and the field is built without this formatter.
			mf = new MaskFormatter("##.##.####");
		}
		catch(ParseException e){}
		JTextField_From = new JFormattedTextField(mf);
		JLabel_To = new JLabel();
		MaskFormatter mf1=null;
		try
		{
			mf1 = new MaskFormatter("##.##.####");
		}
		catch(ParseException e){}
		JTextField_To = new JFormattedTextField(mf1);
		JLabel_Description = new JLabel();
		JTextField_Description = new JTextField();

		setLayout(new GridBagLayout());

		// Label texts come from the bundle keys "from", "to" and "description", each with a colon
		// appended.
		JLabel_From.setText(rbt.getString("from")+":");

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// Row 0 holds the From label, From field, To label and To field in columns 0 to 3; row 1
		// holds the description label and its field.
		gridBagConstraints.gridx = 0;gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(2,0,2,2);
		add(JLabel_From,gridBagConstraints);

		// Minimum and preferred size are both 80 by 20, so the layout keeps the date field at that
		// size instead of one derived from its text.
		JTextField_From.setMinimumSize(new Dimension(80,20));
		JTextField_From.setPreferredSize(new Dimension(80,20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2,0,2,0);
		add(JTextField_From,gridBagConstraints);

		JLabel_To.setHorizontalAlignment(SwingConstants.RIGHT);
		JLabel_To.setText(rbt.getString("to")+":");

		JLabel_To.setHorizontalTextPosition(SwingConstants.RIGHT);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		// The 33-pixel left inset opens a gap between the From field and the To label.
		gridBagConstraints.insets = new Insets(0,33,0,2);
		add(JLabel_To,gridBagConstraints);

		JTextField_To.setMinimumSize(new Dimension(80,20));
		JTextField_To.setPreferredSize(new Dimension(80,20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		// This is the only weight in row 0, so extra width goes to this column; with no fill the
		// field keeps its 80-pixel width and stays at the west edge.
		gridBagConstraints.weightx = 100.0;
		add(JTextField_To,gridBagConstraints);

		JLabel_Description.setText(rbt.getString("description")+":");

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0,3,2,2);
		add(JLabel_Description,gridBagConstraints);

		JTextField_Description.setMinimumSize(new Dimension(250,20));
		JTextField_Description.setPreferredSize(new Dimension(250,20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;gridBagConstraints.gridy = 1;
		// Spanning columns 1 to 3 with horizontal fill lines the description up under both date
		// fields and lets it grow with the panel.
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.insets = new Insets(0,0,2,2);
		add(JTextField_Description,gridBagConstraints);

	}

}
