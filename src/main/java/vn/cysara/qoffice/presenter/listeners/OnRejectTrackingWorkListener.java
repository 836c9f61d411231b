/*
 * Two no-argument callbacks: reject and back.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnRejectTrackingWorkListener {
    void onRejectClick();

    void onBack();
}
