/*
 * Main-screen callbacks: birthday dialog, retry, tab selection by position, and logout.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnMainClickListener {
    void onBirthdayDialogClick();
    void onRetryClickListener();
    void onTabSelect(int position);
    void onLogout();
}
