/*
 * Callbacks for a search filter form. Handle status, assignment unit, handle term, work status,
 * personal unit and the date range each arrive as a string value. Search and back take no
 * argument.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnSearchFilterListener {
    void handleStatusClick(String handleStatus);

    void assignmentUnitClick(String assignmentUnit);

    void handleTermClick(String handleTerm);

    void statusWorkClick(String statusWork);

    void personalUnitClick(String personalUnit);

    void fromDateClick(String fromDate);

    void toDateClick(String edToDate);

    void onSearchClick();

    void onBack();
}
