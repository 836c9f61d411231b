/*
 * Callbacks for a tracking work detail screen: back and comment.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnTrackingWorkDetailListener {

    void onBack();

    void onComment();
}
