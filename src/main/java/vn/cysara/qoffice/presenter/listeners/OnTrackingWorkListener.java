/*
 * Callbacks for a tracking work screen: back and opening a filter.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnTrackingWorkListener {

    void onBack();

    void onFilter();
}
