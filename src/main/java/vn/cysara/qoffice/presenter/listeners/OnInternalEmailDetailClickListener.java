/*
 * Callbacks for an email detail view: back, favorite, answer, answer all, forward, swipe refresh,
 * opening a menu or receiver by position, viewing one file or a file list by index, and full
 * content, where a flag says whether upper content is hidden.
 */
package vn.cysara.qoffice.presenter.listeners;

import vn.cysara.qoffice.model.vos.document.AttachFile;

public interface OnInternalEmailDetailClickListener {
    void onBackClick();

    void markAsFavorite();

    void onOpenMenuClick(int position);

    void onAnswerClick();

    void onViewListFileClick(int i);

    void onSwipeRefreshListener();

    void onExpandReceiver(int position);

    void onForwardClick();

    void onAnswerAllClick();

    void onViewFullListEmail();

    void onViewFullContentClick(int position, boolean isHideUpperContent);

    void onViewFileClick(AttachFile attachFile);
}
