package vn.cysara.qoffice.presenter.listeners;

/**
 * Menu entries for the work lists, search, assignment and back.
 */
public interface OnMenuObserveClickListener {
    void onClickWorkPersonal();

    void onClickWorkReview();

    void onClickWorkAssigned();

    void onClickWorkFocus();

    void onBackClick();

    void onClickWorkSearch();

    void onAssignWork();
}
