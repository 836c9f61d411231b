/*
 * Callbacks for a company selection list: an item click by position, back, and completion.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnSelectCompanyClickListener {
    void onItemClickListener(int position);

    void onBackClickListener();

    void onCompletedClickListener();
}
