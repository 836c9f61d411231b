/*
 * Two no-argument callbacks: saving a rejection and going back.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnDocumentRejectClickListener {
    void onSaveReject();
    void onBackClick();
}
