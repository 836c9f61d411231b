/*
 * Base item-click callback by adapter position, extended by several list listeners here.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnBaseAdapterClickListener {
    void onItemClick(int position);
}
