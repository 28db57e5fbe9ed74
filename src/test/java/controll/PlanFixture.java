package controll;

import main.skm;
import model_with_HSQLDB_1_8.HSQLDB_Local_Model_1_8;
import view.SwingView.SwingView;

/**
 * Joins model, view and controller as main.skm does and opens a new, empty locking plan.
 */
public class PlanFixture
{
	public static Controll_1_8 new_plan(String name) throws Exception
	{
		HSQLDB_Local_Model_1_8 model = new HSQLDB_Local_Model_1_8();
		SwingView view = new SwingView();
		Controll_1_8 control = new Controll_1_8(model, view, skm.VERSION, skm.APPLICATION_REVISION);
		// The controller is built from model and view first, then handed to both.
		model.attachControll(control);
		view.attachControll(control);
		control.open_new_mandant(name);
		return control;
	}
}
