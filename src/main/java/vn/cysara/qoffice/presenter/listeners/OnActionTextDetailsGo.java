/*
 * Declares a view-details callback keyed by an int type, plus handle and forward-handle callbacks
 * that take a user id string.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnActionTextDetailsGo {
    void onViewTextDetailsGo(int type);

    void onHandleClick(String idUser);

    void onForwardHandleClick(String idUser);
}
