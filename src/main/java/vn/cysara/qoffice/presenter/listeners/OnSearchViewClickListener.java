/*
 * A single callback that asks to open a filter from a search view.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnSearchViewClickListener {
    void onFilterClick();
}
