/*
 * Immutable value holder for one lockable item: it stores a type, a name of at most 64 characters,
 * and three flags given at construction, and hands them back through getters, with the name also
 * serving as its string form.
 */
package view.SwingView.MainWindow;

import interfaces.container.LockableType;

public class LockableSimpleView{
  public static final String ID = "$Id: LockableSimpleView.java 208 2007-06-08 19:45:36Z jdoe $";
  public static final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ExampleCorp/trunk/NBP/SKM/src/de/examplecorp/SKM/SKM/view/SwingView/MainWindow/LockableSimpleView.java $";
  public static final String REVISION = "$Rev: 208 $";

  private LockableType lockable_type;
  private String lock_name;
  private boolean have_TFs;
  private boolean is_EMA_compatible;
  private boolean lock_is_vds;

  /**
   * The asserts only run when assertions are enabled; with them off, a null type or a name of 65
   * or more characters is stored unchecked.
   */
  public LockableSimpleView(LockableType lockable_type, String lock_name, boolean have_TFs, boolean is_EMA_compatible, boolean vds){
    assert(lockable_type != null);
    assert(lock_name.length() < 65);

    this.lockable_type = lockable_type;
    this.lock_name = lock_name;
    this.have_TFs = have_TFs;
    this.is_EMA_compatible = is_EMA_compatible;
    this.lock_is_vds = vds;
  }
  public boolean get_lockable_vds(){
	  return lock_is_vds;
  }
  public LockableType get_lockable_type(){
    return lockable_type;
  }
  public String get_name(){
    return lock_name;
  }
  public boolean have_TFs(){
    return this.have_TFs;
  }
  public boolean is_EMA_compatible(){
      return is_EMA_compatible;
  }
  /**
   * Returns just the name, so any component that renders entries through toString shows the lock
   * name alone.
   */
  public String toString(){
    return lock_name;
  }

}
