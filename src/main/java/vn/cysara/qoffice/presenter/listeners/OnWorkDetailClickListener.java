/*
 * Callbacks for a work detail screen. They cover refresh, back, comment, confirm and not-confirm,
 * duty, continue, file info and draft. Two more open an incoming document by its position and save
 * a correction.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnWorkDetailClickListener {
    void onRefreshClickListener();

    void onBackClickListener();

    void onCommentClickListener();

    void onConfirmClickListener();

    void onNotConfirmClickListener();

    void onDutyClickListener();

    void onContinueClickListener();

    void onFileInforClickListener();

    void onDraftClickListener();

    void onDocumentIncomingClickListener(int position);

    void onSaveCorrection();
}
