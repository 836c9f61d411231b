/*
 * Two no-argument callbacks: back and filter.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnPersonelWorkListener {

    void onBack();

    void onFilter();
}
