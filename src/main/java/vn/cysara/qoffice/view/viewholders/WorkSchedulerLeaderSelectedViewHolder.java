/*
 * Binds one chosen entry to a row with a name and a remove button. It accepts any of three model
 * types and forwards remove clicks with the item and its position.
 */
package vn.cysara.qoffice.view.viewholders;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.company.Department;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.model.vos.schedule.WorkSchedulerLeader;
import vn.cysara.qoffice.view.adapters.WorkScheduleLeaderSelectedAdapter;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class WorkSchedulerLeaderSelectedViewHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTextName;
    /**
     * Only mImageRemove is looked up in the constructor and used in onBind.
     */
    private ImageView mImageRadio, mImageRemove;

    public WorkSchedulerLeaderSelectedViewHolder(@NonNull View itemView) {
        super(itemView);
        mTextName = itemView.findViewById(R.id.item_select_user_name);
        mImageRemove = itemView.findViewById(R.id.item_select_clear);
    }

    @SuppressLint("SetTextI18n")
    public void onBind(Object item, WorkScheduleLeaderSelectedAdapter.CallBackClickClose callBackClickClose) {
        if (item instanceof WorkSchedulerLeader) {
            WorkSchedulerLeader data = (WorkSchedulerLeader) item;
            mTextName.setText(data.getTen_nguoi_dung() + " " + "(" + data.getTen_chuc_vu() + ")");
        }
        if (item instanceof Department) {
            Department data = (Department) item;
            mTextName.setText(data.getTen_phong_ban());
        }
        if (item instanceof UserDepartment) {
            UserDepartment data = (UserDepartment) item;
            mTextName.setText(data.getTen() + " " + data.getTen_chuc_vu());
        }
        // The callback may be null, and then the remove click does nothing; the position is read
        // at click time, not at bind.
        mImageRemove.setOnClickListener(v -> {
            if (callBackClickClose != null) {
                callBackClickClose.closeClick(item, getAdapterPosition());
            }
        });
    }
}
