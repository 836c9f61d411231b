/*
 * Callbacks for a forward-handling form: back and submit, company pickers, main-handler choice by
 * type, per-user require flags and comments keyed by int id, a report toggle, date pickers, user
 * removal and group receivers.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnForwardHandleClickListener {
    void onBackClickListener();

    void onForwardHandleClickListener();

    void onSelectCompanyClickListener();

    void onSelectInCompanyClickListener();

    void onSelectMainHandlerClickListener(int type);

    void onIndividualRequire(int id, boolean require);

    void onUpdateIndividualComment(int id, String comment);

    void onNeedToReportClickListener(boolean selected);

    void onDateTimeResolvePickerClickListener(String receiver);

    void onRemoveUserClickListener(int userID);

    void onOpenDeadLineDateClickListener(int type);

    void onSelectGroupReceiver();
}
