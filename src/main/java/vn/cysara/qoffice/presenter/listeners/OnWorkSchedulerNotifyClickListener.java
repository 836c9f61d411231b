/*
 * Callbacks for three work notification clicks: pending, deadline, and regular.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnWorkSchedulerNotifyClickListener {

    void onCLickWorkPending();

    void onClickWorkDeadline();

    void onClickWorkRegularly();
}
