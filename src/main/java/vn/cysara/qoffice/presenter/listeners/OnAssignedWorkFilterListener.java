/*
 * Callbacks for an assigned-work filter: date range and unit pickers taking text, type and status
 * pickers, a term picker, search and back.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnAssignedWorkFilterListener {
    void ToDateClick(String text);

    void FromDateClick(String text);

    void personalUnitClick(String ten);

    void onWorkTypeClick();

    void onWorkStatusClick();

    void handleTermClick(String text);

    void onSearchClick();

    void onBack();
}
