/*
 * Callbacks for a report screen: going back, reporting, and clicking a report stage.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnReportListener {

    void onBack();

    void onReportClick();

    void onReportStageClick();
}
