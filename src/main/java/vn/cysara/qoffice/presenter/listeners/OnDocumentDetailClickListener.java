/*
 * Callbacks for a document detail screen: back, favorite, handle and forward-handle with text,
 * comments, opening files or file lists, opening another document by type and id, expanding by
 * position, choosing a DialogObject, and swipe refresh.
 */
package vn.cysara.qoffice.presenter.listeners;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.document.AttachFile;

public interface OnDocumentDetailClickListener {
    void onBackClick();

    void onFavoriteClickListener();

    void onHandleClick(String text);

    void onForwardHandleClick(String text);

    void onCommentClick();

    void onViewFileClick(AttachFile file);

    /**
     * The wildcard lets callers pass an ArrayList of any element type, so the implementer must
     * check what the list holds.
     */
    void onViewListFileClick(ArrayList<? extends Object> list);

    void onOpenNewDocumentClick(int type, String id);

    void onViewListFileTransfer(ArrayList<AttachFile> listFile);

    void onExpandClickListener(int position);

    void onSelectDocument(DialogObject object);

    void onSwipeRefreshListener();
}
