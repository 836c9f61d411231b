/*
 * Callbacks for the pending-work tracking list, with the same set as the approved-work contract.
 * They cover row expansion, attachments, child Work clicks, page-numbered load-more and swipe,
 * over the base adapter callbacks.
 */
package vn.cysara.qoffice.presenter.listeners;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.tracking.Work;

public interface OnTrackingWorkPendingListener extends OnBaseAdapterClickListener{
    void onExpand(int position);
    void onOpenListFile(ArrayList<AttachFile> mAttachFiles);
    void onFileClick(AttachFile file);
    void onChildItemClick(Work item);
    void onLoadmore(int page);
    void onSwipeListener();
}
