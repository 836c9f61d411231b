/*
 * Same callback set as the incoming-document listener: inherited item clicks plus file, page,
 * file-list and swipe callbacks.
 */
package vn.cysara.qoffice.presenter.listeners;

import vn.cysara.qoffice.model.vos.document.AttachFile;

public interface OnDocumentGoingViewClickListener extends OnBaseAdapterClickListener {
    void onFileClick(AttachFile attachFile);

    void onLoadmore(int page);

    void onOpenListFile(int i);

    void onSwipeListener();
}
