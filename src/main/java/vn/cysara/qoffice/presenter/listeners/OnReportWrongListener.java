/*
 * Callbacks for a report-wrong screen: going back and submitting the report.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnReportWrongListener {

    void onBack();

    void onReportWrongClick();
}
