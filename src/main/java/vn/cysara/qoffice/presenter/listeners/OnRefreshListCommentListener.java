/*
 * Single no-argument request to refresh the comment list.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnRefreshListCommentListener {
    void onRefreshList();
}
