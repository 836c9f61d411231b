/*
 * Personal-work filter callbacks: date range pickers taking date strings, type, mission type and
 * deadline pickers, search, and back.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnPersonalWorkFilterListener {
    void ToDateClick(String date);

    void FromDateClick(String date);

    void onWorkTypeClick();

    void onWorkMissionTypeClick();

    void onWorkHandlerDeadlineClick();

    void onSearchClick();

    void onBack();
}
