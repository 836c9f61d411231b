/*
 * Callbacks for a work schedule creation form. They cover back, completion, adding leaders,
 * invitees and files, and choosing start and end times and a date as strings. Three callbacks
 * remove a selected entry, each receiving the entry and its list position.
 */
package vn.cysara.qoffice.presenter.listeners;

import vn.cysara.qoffice.model.vos.schedule.WorkSchedulerLeader;

public interface OnWorkScheduleCreateListener {
    void onBackClick();
    void onCompleteClick();

    void onAddLeaderClick();

    void onAddLeaderPhongBanClick();

    void onTimeStartClick(String time);

    void onTimeEndClick(String time);

    void onDateClick(String date);

    void onAddPersonInviteClick();

    void onAddFileClick();

    void onRemoveItemLeaderPhongBanSelected(WorkSchedulerLeader schedulerLeader, int position);

    void onRemoveItemLeaderDonViSelected(WorkSchedulerLeader schedulerLeader, int position);

    /**
     * The parameter is a plain Object, so this contract does not fix the invitee entry type.
     * Implementers must check or cast it.
     */
    void onRemoveItemPersonInviteSelected(Object item, int position);

}
