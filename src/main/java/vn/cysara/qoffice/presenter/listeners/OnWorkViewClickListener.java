/*
 * A single callback that asks to open a filter from a work view.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnWorkViewClickListener {

    void onFilterClick();
}
