package vn.cysara.qoffice.presenter.listeners;

import android.view.View;

import vn.cysara.qoffice.common.Common;

/**
 * Click listener that guards against double taps: overriders call super.onClick(v) first, which
 * disables the view for Common.ON_CLICK_TIME_OUT ms.
 */
public abstract class OnCustomClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Common.disableMultipleClick(v);
    }
}
