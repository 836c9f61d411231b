/*
 * Callbacks for a report implementation view. They add viewing one attachment or the full list,
 * and refresh, to the inherited base adapter click callbacks.
 */
package vn.cysara.qoffice.presenter.listeners;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;

public interface OnReportImplementsListener extends OnBaseAdapterClickListener{
    void onViewFileClick(AttachFile attachFile);

    void onViewListFileClick(ArrayList<AttachFile> attachFiles);

    void onRefresh();
}
