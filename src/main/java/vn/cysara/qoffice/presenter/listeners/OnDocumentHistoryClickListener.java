/*
 * Single callback asking to expand the history entry at a position.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnDocumentHistoryClickListener {
    void onExpandClick(int position);
}
