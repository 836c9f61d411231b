/*
 * Shows one menu label in a bottom sheet and reports the tapped position to
 * OnBottomSheetClickListener.onItemClick.
 */
package vn.cysara.qoffice.view.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.listeners.OnBottomSheetClickListener;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class BottomSheetMenuHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTextMenu;

    public BottomSheetMenuHolder(View itemView) {
        super(itemView);
        mTextMenu = itemView.findViewById(R.id.item_bottomsheet_menu);
    }

    /**
     * pos is captured at bind time, so the reported index is the value passed here. The whole row
     * is clickable, not just the text, and OnCustomClickListener's own onClick runs before the
     * callback.
     */
    public void setData(String menu, final int pos, final OnBottomSheetClickListener onBaseAdapterClickListener) {
        mTextMenu.setText(menu);
        itemView.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                onBaseAdapterClickListener.onItemClick(pos);
            }
        });
    }
}
