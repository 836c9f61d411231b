/*
 * Callbacks for a work review filter: work type and status pickers, from and to dates as strings,
 * search, and back.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnWorkReviewFilterListener {

    void onWorkTypeClick();

    void onHandleStatusClick();

    void FromDateClick(String fromDate);

    void ToDateClick(String toDate);

    void onSearchClick();

    void onBack();
}
