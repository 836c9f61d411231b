/*
 * Two no-argument callbacks, one for approving and one for going back.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnApproveWorkListener {
    void onApproveClick();

    void onBackClick();
}
