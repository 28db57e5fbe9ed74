/*
 * Boots the JFreeReport engine on a SwingWorker background thread, returning nothing once startup
 * finishes.
 */
package view.SwingView.MainWindow;

import javax.swing.SwingWorker;

import org.jfree.report.JFreeReportBoot;

class SwingWorkerForLoadPrintingLibrary extends SwingWorker<Object, Object> {

    @Override
    protected Object doInBackground() throws Exception {
        JFreeReportBoot.getInstance().start();
        return null;
    }
}
