/*
 * Callbacks for a work schedule list: back, a right-side action, creation, previous and next
 * navigation, swipe, and a click on a WorkSchedule item.
 */
package vn.cysara.qoffice.presenter.listeners;

import vn.cysara.qoffice.model.vos.schedule.WorkSchedule;

public interface OnWorkScheduleListener {
    void onBackClick();

    void onRightClick();

    void onCreateWorkSchedule();

    void onPrevClick();

    void onNextClick();

    void onSwipeListener();

    void onItemClick(WorkSchedule item);
}
