/*
 * Callbacks for a grouped selection list. Header, child and select-all clicks are identified by
 * position, plus back and completion.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnSelectInCompanyClickListener {
    void onHeaderClick(int position);

    void onChildClick(int position);

    void onBackClick();

    void onCompleteClickListener();

    void onSelectAllClick(int positon);

}
