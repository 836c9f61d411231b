/*
 * Single back-press hook whose boolean result is handed back to its caller.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnBackPressListener {
    boolean onBackPressed();
}
