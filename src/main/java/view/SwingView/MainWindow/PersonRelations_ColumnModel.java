/*
 * Column model for person relations that adds nothing of its own: it passes the locale straight to
 * Relations_ColumnModel, which builds the columns.
 */
package view.SwingView.MainWindow;

import java.util.Locale;

public class PersonRelations_ColumnModel extends
    Relations_ColumnModel {

  static public final String ID = "$Id: PersonRelations_ColumnModel.java 192 2007-02-16 17:13:21Z jdoe $";

  static public final String HEAD_URL = "$HeadURL: file:///J:/SVN_Repository/ACMEsuite/trunk/NBP/SKM/src/de/acme/SKM/SKM/view/SwingView/MainWindow/PersonRelations_ColumnModel.java $";

  static public final String REVISION = "$Rev: 192 $";

  public PersonRelations_ColumnModel(Locale locale) {
    super(locale);
  }
}
