/*
 * A single callback that fires when a report stage is clicked.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnReportStageClick {
    void onReportStageClick();
}
