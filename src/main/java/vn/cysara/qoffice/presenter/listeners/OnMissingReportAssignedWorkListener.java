/*
 * Callbacks for an expandable missing-report list: child clicks by group and child position,
 * expanding from a first visible item, files, file lists, paging and swipe.
 */
package vn.cysara.qoffice.presenter.listeners;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;

public interface OnMissingReportAssignedWorkListener {

    void onFileClick(AttachFile attachFile);

    void onLoadmore(int page);

    void onOpenListFile(ArrayList<AttachFile> files);

    void onChildItemClick(int groupPosition,int childPosition);

    void onSwipeListener();
    void onExpand(int firstVisibleItem);
}
