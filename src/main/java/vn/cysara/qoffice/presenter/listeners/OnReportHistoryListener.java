/*
 * Callbacks for a report history view. They add child-work creation, viewing one attachment or the
 * whole list, and refresh to the inherited base adapter click callbacks.
 */
package vn.cysara.qoffice.presenter.listeners;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;

public interface OnReportHistoryListener extends OnBaseAdapterClickListener{
    void onCreateChildWorkClick();

    void onViewFileClick(AttachFile attachFile);

    void onViewListFileClick(ArrayList<AttachFile> attachFiles);

    void onRefresh();
}
