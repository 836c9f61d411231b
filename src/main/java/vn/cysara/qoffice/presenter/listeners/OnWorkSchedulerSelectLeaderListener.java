/*
 * Callbacks for choosing leaders: an item with its position, back, and completion.
 */
package vn.cysara.qoffice.presenter.listeners;

import vn.cysara.qoffice.model.vos.schedule.WorkSchedulerLeader;

public interface OnWorkSchedulerSelectLeaderListener {
    void onItemAdapterClick(WorkSchedulerLeader item, int position);
    void onBackClick();
    void onCompleteClick();
}
