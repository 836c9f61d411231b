/*
 * Adds swipe and page-numbered load-more callbacks to the base adapter click callbacks.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnWorkProgressItemClickListener extends OnBaseAdapterClickListener{
    void onSwipeListener();
    void onLoadMore(int page);

}
