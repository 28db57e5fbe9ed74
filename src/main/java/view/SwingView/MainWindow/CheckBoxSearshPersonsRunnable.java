/*
 * Runs when the person-search checkbox of JPanel_Persons changes. It detaches the parent as item
 * listener and processes pending relation changes. It then enables or disables the search field
 * and button to match the checkbox and re-attaches the listener at the end. SECCORityExceptions
 * from refreshing the persons tree go to the panel's static catcher.
 */
package view.SwingView.MainWindow;

import exceptions.SECCORityException;

class CheckBoxSearshPersonsRunnable implements Runnable
{
	JPanel_Persons parent;
			
	public CheckBoxSearshPersonsRunnable(JPanel_Persons parent)
	{
		this.parent = parent;
	}

    public void run()
    {
    	JPanel_Persons.JCheckBox_Searsh_Persons.removeItemListener(parent);
		JPanel_Persons.my_persperm_handler.handle_relation_changes();
	    
		if (JPanel_Persons.JCheckBox_Searsh_Persons.isSelected())
		{
			JPanel_Persons.JTextField_Searsh_Persons.setEnabled(true);
			JPanel_Persons.JButton_Searsh_Persons.setEnabled(true);
			
			// With the search switched on but the search text empty, the tree is not refreshed.
			// With the search switched off, it is always refreshed.
			if(JPanel_Persons.JTextField_Searsh_Persons.getText().length() > 0)
			{
				try
				{
					parent.update_persons_tree();
				}
				catch (SECCORityException ex)
				{
					JPanel_Persons.seccority_catcher.catchSECCORityException(ex);
				}
			}
		}
		else
		{
			JPanel_Persons.JTextField_Searsh_Persons.setEnabled(false);
			JPanel_Persons.JButton_Searsh_Persons.setEnabled(false);
			
			try
			{
				parent.update_persons_tree();
			}
			catch (SECCORityException ex)
			{
				JPanel_Persons.seccority_catcher.catchSECCORityException(ex);
			}
		}
		    					
		JPanel_Persons.JCheckBox_Searsh_Persons.addItemListener(parent);
    }    	
}
