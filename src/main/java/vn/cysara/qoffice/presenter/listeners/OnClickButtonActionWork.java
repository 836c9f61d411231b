/*
 * Two no-argument cancel callbacks plus a getter through which the implementer supplies an int
 * screen value.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnClickButtonActionWork {
    void onClickCancelMonitor();

    void onClickCancelFollowMonitor();

    int getValueScreenIntent();

}
