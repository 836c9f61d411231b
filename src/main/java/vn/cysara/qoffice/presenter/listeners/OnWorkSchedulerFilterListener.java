/*
 * Callbacks for a schedule filter. Each chosen value arrives as an Object with an int filter type
 * to tell the kinds apart, followed by completion or back.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnWorkSchedulerFilterListener {
    void onClickItemFilter(Object value, int typeFilter);

    void onCompleteSearch();

    void onBack();
}
