/*
 * Callbacks for personal work tabs: opening one file or a file list, loading a page, opening a
 * Work item, swipe, and expanding from a first visible item.
 */
package vn.cysara.qoffice.presenter.listeners;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.tracking.Work;

public interface OnPersonalWorkTabsListener {

    void onFileClick(AttachFile attachFile);

    void onLoadmore(int page);

    void onOpenListFile(ArrayList<AttachFile> files);

    void onChildItemClick(Work work);

    void onSwipeListener();
    void onExpand(int firstVisibleItem);
}
