/*
 * Looks up one Lockable per given key through the controller on a background thread and returns
 * them in a Hashtable keyed by those keys. Null or empty keys yield an empty table.
 */
package view.SwingView.MainWindow;

import interfaces.Controllable_1_8;
import interfaces.Lockable;
import interfaces.container.LockableIndex;

import java.util.Hashtable;

import javax.swing.SwingWorker;

class SwingWorkerForLockables extends SwingWorker<Hashtable<LockableIndex, Lockable>, Object> {

    private Hashtable<LockableIndex, Lockable> lockables;
    private LockableIndex[] my_keys;
    private Controllable_1_8 my_control;

    public SwingWorkerForLockables(LockableIndex[] keys, Controllable_1_8 control) {
        my_keys = keys;
        my_control = control;
    }

    @Override
    protected Hashtable<LockableIndex, Lockable> doInBackground() throws Exception {
        lockables = new Hashtable<LockableIndex, Lockable>();
        if (my_keys != null && my_keys.length > 0) {
            for (int i = 0; i < my_keys.length; i++) {
                lockables.put(my_keys[i], my_control.get_lockable(my_keys[i]));
                // Progress is set before the current item counts as done, so four keys report 0,
                // 25, 50 and 75, never 100.
                setProgress(i * 100 / my_keys.length);
            }
        }
        return lockables;
    }
}
