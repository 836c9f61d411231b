/*
 * Callbacks for an approved-work tracking list, added on top of the base adapter callbacks. They
 * cover expanding a row by position, opening one attachment or the list, and clicks on a child
 * Work. Loading more receives a page number, and there is a swipe callback.
 */
package vn.cysara.qoffice.presenter.listeners;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.tracking.Work;

public interface OnTrackingWorkApprovedListener extends OnBaseAdapterClickListener{
    void onExpand(int position);
    void onOpenListFile(ArrayList<AttachFile> mAttachFiles);
    void onFileClick(AttachFile file);
    void onChildItemClick(Work item);

    void onLoadmore(int page);

    void onSwipeListener();

}
