package view.SwingView;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Panel zur Eingabe eines neuen Codes (Name und zweifache Eingabe des Codewertes).
 */
public class NewCodePanel extends JPanel
{
	public static final String ID = "$Id: NewCodePanel.java 237 2007-12-17 13:45:02Z dev1 $";
	public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/fileserver.example/dev2/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/NewCodePanel.java $";
	public static final String REVISION = "$Rev: 237 $";


	private static ResourceBundle
		rbt;

	private int
		min_code_length,
		max_code_length;

	private  JCheckBox
		JCheckBox_Viewable;

	private  JLabel
		JLabel_Name;

	private  JPasswordField
		JPasswordField_1,
		JPasswordField_2;

	private  JTextField
		JTextField_Name;

	private JLabel
		jLabel1;


	/*
	 * Konstruktor wenn an diesem ein Locale nicht mit übergeben wurde wird der System default gesetzt
	 */
	public NewCodePanel()
	{
		rbt = ResourceBundle.getBundle("view/SwingView/NewCodePanel",new Locale(System.getProperty("user.language", "de")));
		min_code_length = 4;
		max_code_length = 6;
		initComponents();

		JPasswordField_1.setDocument(new CodeFilter(max_code_length));
		JPasswordField_2.setDocument(new CodeFilter(max_code_length));
	}

	public NewCodePanel(Locale locale)
	{
		rbt = ResourceBundle.getBundle("view/SwingView/NewCodePanel",locale);
		min_code_length = 4;
		max_code_length = 6;
		initComponents();

		JPasswordField_1.setDocument(new CodeFilter(max_code_length));
		JPasswordField_2.setDocument(new CodeFilter(max_code_length));
	}

	public NewCodePanel(int min_code_length,int max_code_length, Locale locale)
	{
		rbt = ResourceBundle.getBundle("view/SwingView/NewCodePanel",locale);
		this.min_code_length = min_code_length;
		this.max_code_length = max_code_length;
		initComponents();

		JPasswordField_1.setDocument(new CodeFilter(this.max_code_length));
		JPasswordField_2.setDocument(new CodeFilter(this.max_code_length));
	}

	/**
	 * Name für neuen Code wird zurückgegeben
	 *
	 * @param   -
	 * @return  Name im String
	 */
	public String get_name()
	{
		StringTokenizer st = new StringTokenizer(JTextField_Name.getText()," ");
		String ret_str = "";

		//verkettung des neuen strings
		if(st.hasMoreElements())
			ret_str += st.nextToken();
		while(st.hasMoreElements())
			ret_str += " "+st.nextToken();


		return(ret_str);
	}

	/**
	 * Codewert 1 für neuen Code wird zurückgegeben
	 *
	 * @param   -
	 * @return  Codewert 1 im String
	 */
	public String get_code1()
	{
		return(new String(JPasswordField_1.getPassword()));
	}


	/**
	 * Codewert 2 für neuen Code wird zurückgegeben
	 *
	 * @param   -
	 * @return  Codewert 2 im String
	 */
	public String get_code2()
	{
		return(new String(JPasswordField_2.getPassword()));
	}


	/**
	 * Gibt zurück ob die Felder des Codes lesbar sein sollen in Textfeldern(JtextField) oder
	 * nicht (JPasswordField)
	 *
	 * @param   -
	 * @return  true bei sichtbar
	 */
	public boolean codeIsVisible()
	{
		return(JCheckBox_Viewable.isSelected());
	}


	/**
	 * Leert die beiden Codefelder.
	 *
	 * @param   -
	 * @return  -
	 */
	public void reset_codefields()
	{
		JPasswordField_1.setText("");
		JPasswordField_2.setText("");
	}


	/**
	 * Eine Klasse die nur nummerische Zeichen aufnimmt für die beiden Codes
	 *
	 */
	class CodeFilter extends PlainDocument
	{
		private int max_code_length;

		public CodeFilter(int max_code_length)
		{
			this.max_code_length = max_code_length;
		}

		public void insertString(int offset,String str, AttributeSet attr) throws BadLocationException
		{
			//nur Ziffern bis zur maximalen Codelänge zulassen
			if(offset+str.length()<=max_code_length)
			{
				try
				{
					int i = Integer.parseInt(str);

					if (i >=0)
					{
						super.insertString(offset,str,attr);
					}
				}
				catch (NumberFormatException e)
				{
					Toolkit.getDefaultToolkit().beep();
				}
			}
			else
				Toolkit.getDefaultToolkit().beep();
		}
	}

	/**
	 * Erzeugt View des Panels.
	 * (Nur einmal!)
	 *
	 * Der Text von JLabel_for_Password_1 enthält die mindest und maximal stellenzahl
	 * Benötigte Information für das auslesen der Texte holt er sich aus dem ResourceBundle
	 *
	 */
	private void initComponents()
	{


		JPasswordField_1 = new JPasswordField();
		JPasswordField_2 = new JPasswordField();
		JLabel JLabel_for_Password_1 = new JLabel();
		JLabel JLabel_for_Password_2 = new JLabel();
		JCheckBox_Viewable = new JCheckBox();
		JLabel_Name = new JLabel();
		JTextField_Name = new JTextField();
		JTextField_Name.setDocument(new TextFieldFilter(64," ().:/-",true,true));
		jLabel1 = new JLabel();

		setLayout(new GridBagLayout());

		JPasswordField_1.setMinimumSize(new Dimension(90,22));
		JPasswordField_1.setPreferredSize(new Dimension(90,22));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.insets = new Insets(0,0,2,4);
		add(JPasswordField_1,gridBagConstraints);



		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.insets = new Insets(0,0,0,4);
		add(JPasswordField_2,gridBagConstraints);

		//Informationen aus dem Resourcefile werden später geholt wenn der Text letztendlich gesetzt werden soll
		Object[] messageArguments = {new Integer(min_code_length), new Integer(max_code_length)};
		MessageFormat formatter = new MessageFormat(rbt.getString("JLabel_for_Password_1.text"));
		formatter.setLocale(rbt.getLocale());
		JLabel_for_Password_1.setText(formatter.format(messageArguments));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0,4,0,3);
		add(JLabel_for_Password_1,gridBagConstraints);



		JLabel_for_Password_2.setText(rbt.getString("JLabel_for_Password_2.text"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0,4,0,0);
		add(JLabel_for_Password_2,gridBagConstraints);

		JCheckBox_Viewable.setHorizontalTextPosition(SwingConstants.LEFT);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		add(JCheckBox_Viewable,gridBagConstraints);

		JLabel_Name.setText(rbt.getString("JLabel_Name.text"));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0,4,0,3);
		add(JLabel_Name,gridBagConstraints);

		JTextField_Name.setMinimumSize(new Dimension(120,20));
		JTextField_Name.setPreferredSize(new Dimension(120,20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.insets = new Insets(0,0,2,4);
		add(JTextField_Name,gridBagConstraints);

		jLabel1.setText(rbt.getString("jLabel1.text"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0,4,0,0);
		add(jLabel1,gridBagConstraints);

	}


}
