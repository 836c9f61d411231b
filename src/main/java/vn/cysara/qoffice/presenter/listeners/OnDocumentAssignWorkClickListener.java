/*
 * Single no-argument callback for showing a menu.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnDocumentAssignWorkClickListener {
    void onShowMenu();
}
