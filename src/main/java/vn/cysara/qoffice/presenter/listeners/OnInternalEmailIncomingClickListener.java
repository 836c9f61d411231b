/*
 * Adds favorite marking by position, entering delete mode and checking rows for deletion to the
 * incoming-document callbacks.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnInternalEmailIncomingClickListener extends OnDocumentComingViewClickListener {
    void markAsFavoriteClick(int position);

    void onLaunchingDeleteMode();

    void onCheckToDelete(int position);
}
