/*
 * Binds one filter option to a row with its label and a selection icon, and sends each click back
 * with the item and its current adapter position.
 */
package vn.cysara.qoffice.view.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.schedule.SchedulerFilterCoQuan;
import vn.cysara.qoffice.presenter.listeners.OnWorkSchedulerFilterListener;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class WorkSchedulerFilterCoQuanViewHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTextItemFilter;
    private ImageView ivSelect;

    public WorkSchedulerFilterCoQuanViewHolder(@NonNull View itemView) {
        super(itemView);
        mTextItemFilter = itemView.findViewById(R.id.item_filter);
        ivSelect = itemView.findViewById(R.id.iv_filter);
    }

    public void onBind(SchedulerFilterCoQuan item, OnWorkSchedulerFilterListener listener, String typeSelect) {
        // A null item leaves the row as it was and attaches no click handler.
        if (item == null) return;
        mTextItemFilter.setText(item.getTen());
        ivSelect.setSelected(item.isSelect());
        // typeSelect picks the label: "key_work_schedule_phong_ban" shows getTen_phong_ban, any
        // other non-empty value shows getTen, and null or empty keeps the getTen set above.
        if (!TextUtils.isEmpty(typeSelect)) {
            if (typeSelect.equals("key_work_schedule_phong_ban")) {
                mTextItemFilter.setText(item.getTen_phong_ban());
            } else {
                mTextItemFilter.setText(item.getTen());
            }
        }

        itemView.setOnClickListener(v -> {
            // getAdapterPosition is read at click time, so it reflects where the row is when
            // tapped.
            listener.onClickItemFilter(item, getAdapterPosition());
        });
    }
}
