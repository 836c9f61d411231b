/*
 * Callbacks for a schedule detail screen: back, edit, postpone and remove. It also offers viewing
 * one attachment or the whole attachment list.
 */
package vn.cysara.qoffice.presenter.listeners;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;

public interface OnScheduleDetailListener {

    void onBackClick();

    void onEditClick();

    void onPostponeClick();

    void onRemoveClick();

    void onViewFileClick(AttachFile attachFile);

    void onViewListFileClick(ArrayList<AttachFile> attachFiles);

}
