/*
 * Callbacks for a tracking work info view: linking to a source text, refresh, and viewing one
 * attachment or the whole list.
 */
package vn.cysara.qoffice.presenter.listeners;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;

public interface OnTrackingWorkInfoListener {

    void onLinkToTextSource();

    void onRefresh();

    void onViewFileClick(AttachFile attachFile);

    void onViewListFileClick(ArrayList<AttachFile> attachFiles);

}
