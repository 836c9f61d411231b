/*
 * Shows a two-button confirmation that passes the caller's action code to OnActionDialog when the
 * positive button is pressed.
 */
package vn.cysara.qoffice.utils;

import android.app.AlertDialog;
import android.content.Context;

import vn.cysara.qoffice.presenter.listeners.OnActionDialog;

public class DialogUtils {
    public static void showDialogConfirm(Context context, String title, String message, String textPositive, String textNegative,
                                         int action, OnActionDialog onActionDialog) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(textPositive, (dialog, which) -> {
                    // The listener is optional. The negative button has no listener, so it only
                    // closes the dialog.
                    if (onActionDialog != null) {
                        onActionDialog.clickPositive(action);
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(textNegative, null)
                .show();
    }
}
