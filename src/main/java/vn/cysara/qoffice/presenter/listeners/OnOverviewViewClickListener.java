/*
 * Adds notification, regency and sub-document pickers, one keyed by an int, to position-based item
 * clicks.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnOverviewViewClickListener extends OnBaseAdapterClickListener {
    void onNotificationClick();

    void onSelectRegencyClick();

    void onSelectSubInDocumentClick();

    void onSelectSubDocumentClick(int keyNumber);

}
