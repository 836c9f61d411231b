/*
 * Comment-screen callbacks: exit, back, sending typed content, swipe, and long-press on a user id.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnCommentListener {
    void onExitClick();
    void onBackListener();
    void onSendClick(String content);
    void onSwipeListener();
    void onItemLongClick(int userID);
}
