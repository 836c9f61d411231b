/*
 * A single callback that asks to remove the deadline report at a list position.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnSelectedDeadlineReportListener {
    void onRemoveDeadlineReport(int position);
}
