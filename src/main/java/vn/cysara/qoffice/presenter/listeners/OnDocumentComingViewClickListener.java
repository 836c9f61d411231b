/*
 * Inherits position-based item clicks and adds file opening, page loading, opening a file list by
 * index, and swipe.
 */
package vn.cysara.qoffice.presenter.listeners;

import vn.cysara.qoffice.model.vos.document.AttachFile;

public interface OnDocumentComingViewClickListener extends OnBaseAdapterClickListener {
    void onFileClick(AttachFile attachFile);

    void onLoadmore(int page);

    void onOpenListFile(int i);

    void onSwipeListener();
}
