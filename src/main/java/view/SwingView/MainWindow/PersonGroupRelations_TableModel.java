/*
 * Table model for person-group relations that adds nothing of its own: it passes the permissions
 * handler straight to Relations_TableModel, which holds all the behaviour.
 */
package view.SwingView.MainWindow;

public class PersonGroupRelations_TableModel extends
    Relations_TableModel {

  static public final String ID = "$Id: PersonGroupRelations_TableModel.java 185 2006-11-20 19:48:02Z jdoe $";

  static public final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ACMEsuite/trunk/NBP/SKM/src/de/acme/SKM/SKM/view/SwingView/MainWindow/PersonGroupRelations_TableModel.java $";

  static public final String REVISION = "$Rev: 185 $";

  public PersonGroupRelations_TableModel(
      I_PersonPermissionsHandler handler) {
    super(handler);
  }
}
