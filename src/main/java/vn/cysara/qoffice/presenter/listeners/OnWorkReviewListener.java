/*
 * Callbacks for a work review screen: back and filter.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnWorkReviewListener {

    void onBack();

    void onFilter();
}
