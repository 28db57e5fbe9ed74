/*
 * PersonWindow for copying a person. It builds the window through the PersonWindow constructor,
 * sets a title quoting the source person's get_name and get_vorname values, and hides the
 * OK-and-continue button. In this constructor, person_to_copy is used only for the title.
 */
package view.SwingView.MainWindow;

import exceptions.ModelException;

import interfaces.Controllable_1_8;
import interfaces.I_Person;

public class CopyPersonWindow extends PersonWindow
{
	public static final String ID = "$Id: CopyPersonWindow.java 256 2009-11-20 14:31:12Z root $";
	public static final String HEAD_URL = "$HeadURL: file:///mnt/samba/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/vendor/SKM/SKM/view/SwingView/MainWindow/CopyPersonWindow.java $";
	public static final String REVISION = "$Rev: 256 $";
	

	public CopyPersonWindow(I_Person person_to_copy, MainWindow_2 main_window, Controllable_1_8 controllable) throws ModelException
	{
		super(main_window, controllable);

    	setTitle("Copy der Person \"" + person_to_copy.get_name() + ", " + person_to_copy.get_vorname() + "\"");
    	JButton_OK_and_Continue.setVisible(false);
	}

}
