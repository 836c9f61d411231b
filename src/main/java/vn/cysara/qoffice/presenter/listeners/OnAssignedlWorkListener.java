/*
 * Callbacks for an assigned-work list: opening one attachment or a whole list of them, loading a
 * given page number, opening an AssignedWork child item, and a swipe callback.
 */
package vn.cysara.qoffice.presenter.listeners;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.work.AssignedWork;

public interface OnAssignedlWorkListener {

    void onFileClick(AttachFile attachFile);

    void onLoadmore(int page);

    void onOpenListFile(ArrayList<AttachFile> files);

    void onChildItemClick(AssignedWork work);

    void onSwipeListener();

}
