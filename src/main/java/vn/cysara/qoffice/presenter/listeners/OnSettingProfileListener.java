/*
 * Callbacks for a profile settings screen: back press, and a date chosen as a string.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnSettingProfileListener {
    void onBackPress();
    void selectDate(String dateSelect);
}
