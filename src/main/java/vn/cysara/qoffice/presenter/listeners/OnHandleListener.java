/*
 * Single no-argument success callback for handling.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnHandleListener {
    void handleSuccess();
}
