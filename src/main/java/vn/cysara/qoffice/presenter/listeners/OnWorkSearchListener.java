/*
 * Callbacks for a work search screen: back and filter.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnWorkSearchListener {

    void onBack();

    void onFilter();
}
