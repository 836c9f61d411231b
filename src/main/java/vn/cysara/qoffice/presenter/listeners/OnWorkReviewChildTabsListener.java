/*
 * Callbacks for a work review tab list, added on top of the base adapter callbacks. They cover
 * viewing one attachment or the list, swipe, and page-numbered loading.
 */
package vn.cysara.qoffice.presenter.listeners;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;

public interface OnWorkReviewChildTabsListener extends OnBaseAdapterClickListener{
    void onViewFileClick(AttachFile attachFile);

    void onViewListFileClick(ArrayList<AttachFile> attachFiles);

    void onSwipeListener();

    void onLoadmore(int page);
}
