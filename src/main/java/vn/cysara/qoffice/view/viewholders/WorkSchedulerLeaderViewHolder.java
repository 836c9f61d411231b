/*
 * Binds one leader to a checkable row that shows "name (position)". Tapping the row toggles the
 * leader's selection flag and reports the change to an optional listener.
 */
package vn.cysara.qoffice.view.viewholders;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.schedule.WorkSchedulerLeader;
import vn.cysara.qoffice.presenter.listeners.OnWorkSchedulerSelectLeaderListener;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class WorkSchedulerLeaderViewHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTextName;
    private CheckBox mCheckBox;

    public WorkSchedulerLeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        mTextName = itemView.findViewById(R.id.item_select_in_company_username);
        mCheckBox = itemView.findViewById(R.id.item_select_in_company_checkbox);
    }

    @SuppressLint("SetTextI18n")
    public void onBind(WorkSchedulerLeader data, OnWorkSchedulerSelectLeaderListener mOnWorkSchedulerSelectLeaderListener) {
        if (data == null) return;
        mTextName.setText(data.getTen_nguoi_dung() + " " + "(" + data.getTen_chuc_vu() + ")");
        // The checkbox mirrors the model flag at bind time; the click handler changes only the
        // model flag.
        mCheckBox.setChecked(data.isSelected());

        itemView.setOnClickListener(v -> {
            // The flag is flipped before the callback, so the listener sees the new value; for
            // example false becomes true, then onItemAdapterClick(data, position) runs.
            data.setSelected(!data.isSelected());
            if (mOnWorkSchedulerSelectLeaderListener != null) {
                mOnWorkSchedulerSelectLeaderListener.onItemAdapterClick(data, getAdapterPosition());
            }
        });
        // Left padding comes from a dimension resource, and top, right and bottom are zero;
        // padding and background are set again on each bind.
        itemView.setPadding((int) itemView.getContext().getResources().getDimension(R.dimen.dimen_select_in_company_level_padding), 0, 0, 0);
        itemView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.bg_stroke_bottom_white));
    }
}
