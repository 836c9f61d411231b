/*
 * Search-work list callbacks built on position clicks: expanding a group, opening a SearchWork
 * child, files or file lists, paging and swipe; onValueExpand lets the caller read an expansion
 * flag from the implementer.
 */
package vn.cysara.qoffice.presenter.listeners;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.searchwork.SearchWork;

public interface OnMenuSearchWorkListener extends OnBaseAdapterClickListener {
    void onExpand(int i);

    void onChildItemClick(SearchWork work);

    void onFileClick(AttachFile attachFile);

    void onLoadmore(int page);

    void onSwipeListener();

    void onOpenListFile(ArrayList<AttachFile> files);

    boolean onValueExpand();
}
