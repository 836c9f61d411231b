/*
 * Binds a processed work record to a row showing its title, signer, sign date, creator, start time
 * and a status label. Signer and sign date are optional and are written only when present.
 * Creator, start time and status are read without checks. The status code picks one of three label
 * styles, and a row click reports the bound position to the listener.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.work.WorkDetail;
import vn.cysara.qoffice.presenter.listeners.OnWorkProgressItemClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class WorkProcessedHolder extends RecyclerView.ViewHolder {
    private View mItemView;
    private TextViewFont mTxtTitle;
    /**
     * mTextDeadlineStatus carries the sign date in this row, and mTextDeadlineStatusChange carries
     * the start time.
     */
    private TextViewFont mTextDeadlineStatus, mTextDeadlineStatusChange;
    private TextViewFont mTextWorkStatus;
    private TextViewFont txtPersonHandling, txtPersonCreate;


    public WorkProcessedHolder(View itemView) {
        super(itemView);

        mItemView = itemView;

        mTxtTitle = itemView.findViewById(R.id.txt_document_item_title);
        txtPersonHandling = itemView.findViewById(R.id.txtPersonHandling);
        txtPersonCreate = itemView.findViewById(R.id.txtPersonCreate);
        mTextDeadlineStatus = itemView.findViewById(R.id.txt_deadline_status);
        mTextDeadlineStatusChange = itemView.findViewById(R.id.txt_deadline_status_change);
        mTextWorkStatus = itemView.findViewById(R.id.txt_work_status);
    }

    public void setData(Context context, WorkDetail workDetail, int pos, OnWorkProgressItemClickListener onWorkProgressItemClickListener) {
        mTxtTitle.setText((workDetail.getTieu_de_ho_so()));
        // Signer and sign date are null-checked, and when either is absent its view is not touched
        // in this call.
        if(workDetail.getNguoi_ky()!= null){
            txtPersonHandling.setText(workDetail.getNguoi_ky().getTen() + workDetail.getNguoi_ky().getTen_chuc_vu());
        }
        if(workDetail.getNgay_ky() != null){
            // Sign date and start time use different DateTimeUtil formatters:
            // convertDateHourStringHasNotHours here and convertDateHourString below.
            mTextDeadlineStatus.setText(DateTimeUtil.convertDateHourStringHasNotHours(workDetail.getNgay_ky()));
        }

        // getNguoi_lap_ho_so, getTrang_thai_ho_so and the start time are dereferenced without
        // checks, so the record must carry them.
        txtPersonCreate.setText(workDetail.getNguoi_lap_ho_so().getTen() + workDetail.getNguoi_lap_ho_so().getTen_chuc_vu());
        mTextDeadlineStatusChange.setText(DateTimeUtil.convertDateHourString(workDetail.getThoi_gian_bat_dau()));
        mTextWorkStatus.setText(workDetail.getTrang_thai_ho_so().getMo_ta());

        // The six codes from "CHO_BAN_HANH" to "DA_XU_LY" share the completed style; an unlisted
        // code keeps the view's existing colors and background.
        switch (workDetail.getTrang_thai_ho_so().getMa()) {
            case "DANG_XU_LY":
            case "YEU_CAU_SUA":
                mTextWorkStatus.setTextColor(context.getResources().getColor(R.color.colorTextWorkStatus_progress));
                mTextWorkStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_progress));
                break;
            case "CHO_KY_DUYET":
                mTextWorkStatus.setTextColor(context.getResources().getColor(R.color.colorTextWorkStatus_waiting));
                mTextWorkStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_pending));
                break;
            case "CHO_BAN_HANH":
            case "DA_BAN_HANH":
            case "LUU_THAM_KHAO":
            case "LUU_KET_THUC":
            case "DA_HOAN_THANH":
            case "DA_XU_LY":
                mTextWorkStatus.setBackgroundResource(R.drawable.bg_stroke_completed);
                mTextWorkStatus.setTextColor(context.getResources().getColor(R.color.colorTextDocumentCompleted));
                break;
            default:
                break;
        }

        // The listener receives the pos captured at bind time.
        mItemView.setOnClickListener(v -> onWorkProgressItemClickListener.onItemClick(pos));
    }
}
