package view.SwingView;

import exceptions.ModelException;

import interfaces.Controllable_1_8;
import interfaces.I_Person;
import interfaces.Mediable;
import interfaces.container.Medium;

import java.util.logging.Level;
import java.util.logging.Logger;

import view.SwingView.MainWindow.MainWindow_2;

/**
 * Implements the (plain) AccessMediumAssigner-Interface to enable assigning an
 * AccessMedium from a plain-text-entry to a person.
 */
public class MainWindowAccessMediumAssigner implements AccessMediumAssignerable {

    public static final String ID = "$Id: MainWindowAccessMediumAssigner.java 277 2012-03-12 15:10:34Z devuser $";
    public static final String HEAD_URL = "$HeadURL: file:///home/devuser/shared/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/examplecorp/SKM/SKM/view/SwingView/MainWindowAccessMediumAssigner.java $";
    public static final String REVISION = "$Rev: 277 $";

    /**
     * The person the medium has to be assigned to.
     */
    private I_Person person;
    /**
     * The assigned medium.
     */
    private Mediable assigned_medium;
    /**
     * The Main Window in use.
     * </p>
     * Needed to use it as the parent of a modal subwindow. Needed to update
     * tables on changes to mediums in this class.
     */
    private MainWindow_2 my_parent;
    /**
     * Controller used to mange medium-assignmet.
     * <p/>
     */
    private Controllable_1_8 my_controll;

    /**
     * Creates an AccessMediumAssigner that is directly run from the
     * MainWindow_2.
     * </p>
     *
     * @param p      The Person the medium has to be assigned to.
     * @param m      The medium.
     * @param parent The main window in use as parent for the subwindow
     *               displaying the key-entry-window.
     * @param c      The controller used to interact with the model.
     */
    private MainWindowAccessMediumAssigner(I_Person p, Mediable m, MainWindow_2 parent, Controllable_1_8 c) {
        assert (p != null);
        assert (parent != null);
        assert (c != null);

        this.person = p;
        this.assigned_medium = m;
        this.my_parent = parent;
        this.my_controll = c;
    }

    /**
     * Returns the assigned medium.
     *
     * @return The assigned medium.
     */
    public Mediable getAssignedMedium() {
        return this.assigned_medium;
    }

    /**
     * Returns the person the medium has to be assigned to.
     *
     * @return the person the medium has been assigned to.
     */
    public I_Person getPerson() {
        return this.person;
    }

    /**
     * Sets up a new medium for the person assigned to this class. If the given
     * medium m is not <tt>null</tt> it will be assigned to the person. If the
     * given medium is <tt>null</tt> the persons previous assigned medium will
     * be removed.
     * </p>
     * This method is used by the subwindow that is displaying the key-entry
     * window if a key has been entered via the keyboard and is commited to this
     * class.
     * </p>
     * On changes to the persons medium the main windows views that are
     * dependent on medium-changes are updated.
     *
     * @param m The new medium. Will be assigned to the person this class works
     *          with.
     * @throws exceptions.ModelException if anything goes wrong in communication with the model
     */
    @Override
    public void set_accessmedium(Mediable m) throws exceptions.ModelException {
        boolean have_changes = false;
        if (m != null) {
            // assign a new medium to the person

            // check if the person has an assigned medium yet

            if (this.assigned_medium != null) {

                //if yes check for id/type differences

                if ((m.get_id() != this.assigned_medium.get_id() || m.get_type().get() != this.assigned_medium.get_type().get())) {

                    // something has really changed. remove the old medium and assign the new one

                    my_controll.revoke_persons_medium(person.get_ID());

                    my_controll.assign_medium_to_person((Medium) m, person.get_ID());
                    have_changes = true;
                } // else nothing changed so nothing to do
            } else {

                // no medium assigned yet so assign this one

                my_controll.assign_medium_to_person((Medium) m, person.get_ID());
                have_changes = true;
            }
        } else {

            // revoke the old medium from the person

            if (this.assigned_medium != null) {


                my_controll.revoke_persons_medium(person.get_ID());
                have_changes = true;
            } // else nothing changed so nothing to do

        }

        if (have_changes) {

            // update the dependent views if changes took place

            my_parent.update_persons_tree();
            my_parent.update_locks_tree();
            my_parent.update_lockgroups_tree();
            my_parent.update_security_areas_tree_view();

            // enable saving the changes

            my_parent.activate_save_widgets(true);
        }
    }

    /**
     * Called if an AccessMedium was renamed. This has no function in this case
     */
    @Override
    public void access_medium_renamed(Mediable m) {
    }

    /**
     * Called if an AccessMedium was deleted. This has no function in this case
     */
    @Override
    public void access_medium_deleted(Mediable m) {
    }

    /**
     * Shows a new window that enables one to assigne a key to a person by using
     * the keyboard.
     * </p>
     * The entered key is then assigned to the person via an inner class
     * implementing some interface.
     *
     * @param p      The person the medium has to be assigned to.
     * @param m      The current medium of the person. <tt>null</tt> if there is
     *               none.
     * @param parent The main window to use as a parent for the key-entry-window.
     * @param c      The controller used to access the model.
     */
    public static void assign_key(I_Person p, Mediable m, MainWindow_2 parent, Controllable_1_8 c) {
        try {

            KeysWindow kwd = new KeysWindow(new MainWindowAccessMediumAssigner(p, m, parent, c), parent, c);
            kwd.setVisible(true);
        } catch (Exception e) {
            Logger.getLogger(MainWindowAccessMediumAssigner.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    /**
     * Shows a new window that enables one to assigne a code to a person by using
     * the keyboard.
     * </p>
     * The entered code is then assigned to the person via an inner class
     * implementing some interface.
     *
     * @param p      The person the medium has to be assigned to.
     * @param m      The current medium of the person. <tt>null</tt> if there is
     *               none.
     * @param parent The main window to use as a parent for the key-entry-window.
     */
    public static void assign_code(I_Person p, Mediable m, MainWindow_2 parent, Controllable_1_8 c) {
        try {

            CodeWindow cwd = new CodeWindow(new MainWindowAccessMediumAssigner(p, m, parent, c), parent, c);
            cwd.setVisible(true);
        } catch (Exception e) {
            Logger.getLogger(MainWindowAccessMediumAssigner.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    /**
     * Shows a new window that enables one to assigne a combicode to a person
     * by using the keyboard.
     * </p>
     * The entered code is then assigned to the person via an inner class
     * implementing some interface.
     *
     * @param p      The person the medium has to be assigned to.
     * @param m      The current medium of the person. <tt>null</tt> if there is
     *               none.
     * @param parent The main window to use as a parent for the key-entry-window.
     */
    public static void assign_combicode(I_Person p, Mediable m, MainWindow_2 parent, Controllable_1_8 c) {
        try {

            CombicodeWindow cwd = new CombicodeWindow(new MainWindowAccessMediumAssigner(p, m, parent, c), parent, c);
            cwd.setVisible(true);
        } catch (Exception e) {
            Logger.getLogger(MainWindowAccessMediumAssigner.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    /**
     * Revokes the current medium from the person p.
     *
     * @param p      The person from which the medium has to be removed.
     * @param m      The medium thats assigned to the person p.
     * @param parent The main window to use as a parent for possibly other
     *               windows.
     */
    public static void revoke_medium(I_Person p, Mediable m, MainWindow_2 parent, Controllable_1_8 c) {
        MainWindowAccessMediumAssigner mwama = new MainWindowAccessMediumAssigner(p, m, parent, c);
        try {
            mwama.set_accessmedium(null);
        } catch (exceptions.ModelException e) {
            Logger.getLogger(MainWindowAccessMediumAssigner.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    @Override
    public String get_person_name() {
        return new StringBuilder().append(person.get_vorname()).append(" ").append(person.get_name()).toString();
    }
}
