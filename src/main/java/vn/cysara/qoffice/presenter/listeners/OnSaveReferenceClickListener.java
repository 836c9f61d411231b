/*
 * Callbacks for a save-reference screen: back, save, and user selection.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnSaveReferenceClickListener {
    void onBackClickListener();
    void onSaveReferenceClickListener();
    void onSelectUserClickListener();
}
