/*
 * No-argument callbacks for a menu offering logout, server info, settings, schedule, work
 * observation and internal exchange.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnLogoutClickListener {

    void onClickLogoutButton();

    void onViewServerInfor();

    void onViewSettingClick();

    void onWorkScheduleClick();

    void onWorkObserveClick();

    void onInternalExchange();
}
