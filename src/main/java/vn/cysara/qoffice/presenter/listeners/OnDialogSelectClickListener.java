/*
 * Confirm hands back the selected DialogObject; cancel carries no data.
 */
package vn.cysara.qoffice.presenter.listeners;

import vn.cysara.qoffice.model.vos.DialogObject;

public interface OnDialogSelectClickListener {
    void onConfirmClick(DialogObject listObjectSelect);

    void onCancelClick();
}
