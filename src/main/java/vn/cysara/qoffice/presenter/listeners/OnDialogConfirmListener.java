/*
 * Confirm and cancel callbacks for a dialog, neither carrying any data.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnDialogConfirmListener {
    void onConfirmClick();

    void onCancelClick();
}
