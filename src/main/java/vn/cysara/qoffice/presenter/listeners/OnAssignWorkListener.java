/*
 * Declares the callbacks of a work-assignment form: submit and cancel, pickers for the work type,
 * frequency level, implementers, observers, team, tracker and day of week, date pickers that each
 * take a date string, adding another report date, and back navigation.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnAssignWorkListener {

    void onAssignWork();

    void onCancelClick();

    void onSelectWorkType();

    void onSelectFrequentLevel();

    void onSelectImplementMan();

    void onSelectObserveMan();

    void onSelectImplementManTeam();

    void onSelectTrackMan();

    void onSelectDayOfWeek();

    void onDateReportOtherPickerClick(String date);

    void onDateReportStartPickerClick(String date);

    void onAddDateReportOther(String any);

    void onDatePromulgatePickerClick(String date);

    void onDateDealinePickerClick(String date);

    void onBackClickListener();
}
