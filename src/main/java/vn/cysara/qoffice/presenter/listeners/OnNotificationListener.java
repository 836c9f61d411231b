/*
 * Single no-argument back callback for the notification screen.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnNotificationListener {
    void onBack();
}
