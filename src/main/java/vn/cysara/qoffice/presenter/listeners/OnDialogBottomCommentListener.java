/*
 * Reports the action chosen in a bottom comment dialog as a string type.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnDialogBottomCommentListener {
    void actionSelected(String type);
}
