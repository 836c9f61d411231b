/*
 * Callbacks for a work progress search. Unlike the other search contracts here, its date callbacks
 * take no argument.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnSearchWorkProgressViewClickListener {
    void onHandleTimeClick();

    void onStatusClick();

    void FromDateClick();

    void ToDateClick();

    void onSearchClick();

    void onBack();
}
