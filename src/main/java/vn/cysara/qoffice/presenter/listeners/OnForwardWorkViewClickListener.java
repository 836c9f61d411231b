/*
 * Three no-argument callbacks: handler, process and back.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnForwardWorkViewClickListener {
    void onHandlerCLick();

    void onProcessCLick();

    void onBackCLick();
}
