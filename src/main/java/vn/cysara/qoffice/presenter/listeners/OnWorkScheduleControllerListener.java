/*
 * Callbacks for a work schedule controller: back, plus the onWorkCoQuanClick and
 * onWorkPhongBanClick choices.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnWorkScheduleControllerListener {
    void onBackClick();

    void onWorkCoQuanClick();

    void onWorkPhongBanClick();
}
