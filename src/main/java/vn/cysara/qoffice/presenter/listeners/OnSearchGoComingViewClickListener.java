/*
 * Callbacks for a search view: from and to dates as strings, search, and back.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnSearchGoComingViewClickListener {
    void FromDateClick(String date);

    void ToDateClick(String date);

    void onSearchClick();

    void onBack();
}
