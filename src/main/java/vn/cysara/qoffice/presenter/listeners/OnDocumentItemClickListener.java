/*
 * Inherits item clicks by position and declares the same file, paging, file-list and swipe
 * callbacks as the document view listeners.
 */
package vn.cysara.qoffice.presenter.listeners;

import vn.cysara.qoffice.model.vos.document.AttachFile;

public interface OnDocumentItemClickListener extends OnBaseAdapterClickListener {
    void onFileClick(AttachFile attachFile);
    void onLoadmore(int page);
    void onOpenListFile(int i);
    void onSwipeListener();

}
