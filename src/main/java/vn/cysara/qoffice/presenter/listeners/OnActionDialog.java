/*
 * Receives a dialog's positive or negative choice together with an int type code.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnActionDialog {
    void clickPositive(int type);
    void clickNegative(int type);
}
