/*
 * Extends the work view click listener with back, compose, closing delete mode and delete
 * callbacks.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnInternalEmailClickListener extends OnWorkViewClickListener{
    void onBackClick();
    void onComposeClick();
    void onCloseDeleteModeClick();
    void onDeleteClick();
}
