/*
 * Binds an in-progress work record to a row showing title, start time, processing deadline,
 * creator, a status label and a deadline-state label. The deadline code and the status code are
 * matched against fixed strings to color the labels. Clicking the row passes the bound position to
 * the listener. Each getter chain is read without null checks, so the record must carry a
 * deadline, a creator and a status.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.work.WorkDetail;
import vn.cysara.qoffice.presenter.listeners.OnWorkProgressItemClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class WorkProgressHolder extends RecyclerView.ViewHolder {
    private View mItemView;
    private TextViewFont mTxtTitle;
    private TextViewFont mTxtFromDate;
    private TextViewFont mTxtProcessTerm;
    /**
     * Shows the record creator's name and position title, concatenated as is.
     */
    private TextViewFont mTxtHost;
    private TextViewFont mTxtWorkStatus;
    private TextViewFont mTextDeadlineStatus;



    public WorkProgressHolder(View itemView) {
        super(itemView);

        mItemView = itemView;

        mTxtTitle = itemView.findViewById(R.id.txt_document_item_title);
        mTxtFromDate = itemView.findViewById(R.id.txt_work_item_from_date);
        mTxtProcessTerm = itemView.findViewById(R.id.txt_work_item_processing_term);
        mTxtHost = itemView.findViewById(R.id.txt_work_item_host);
        mTxtWorkStatus = itemView.findViewById(R.id.txt_work_status);
        mTextDeadlineStatus = itemView.findViewById(R.id.txt_deadline_status);

    }

    public void setData(Context context, WorkDetail workDetail, int pos, OnWorkProgressItemClickListener onWorkProgressItemClickListener) {
        mTxtTitle.setText((workDetail.getTieu_de_ho_so()));
        mTxtFromDate.setText(DateTimeUtil.convertDateHourString(workDetail.getThoi_gian_bat_dau()));
        // Start time and deadline time go through the same DateTimeUtil formatter.
        mTxtProcessTerm.setText(DateTimeUtil.convertDateHourString(workDetail.getHan_xu_ly().getThoi_gian()));
        mTxtHost.setText(workDetail.getNguoi_lap_ho_so().getTen() + workDetail.getNguoi_lap_ho_so().getTen_chuc_vu());
        mTxtWorkStatus.setText(workDetail.getTrang_thai_ho_so().getMo_ta());

        // The deadline description is upper-cased with String.toUpperCase and the default locale,
        // so "abc" shows as "ABC".
        mTextDeadlineStatus.setText(workDetail.getHan_xu_ly().getMo_ta().toUpperCase());
        // Keeps the current typeface of the TextViewFont and adds bold.
        mTextDeadlineStatus.setTypeface(mTextDeadlineStatus.getTypeface(), Typeface.BOLD);

        // Same three deadline codes and colors as the monitor row; any other code leaves the color
        // unchanged.
        switch (workDetail.getHan_xu_ly().getMa()) {
            case "TRE_HAN":
                mTextDeadlineStatus.setTextColor(context.getResources().getColor(R.color.colorPostpone));
                break;
            case "DEN_HAN":
                mTextDeadlineStatus.setTextColor(context.getResources().getColor(R.color.colorNearlyLate));
                break;
            case "CON_HAN":
                mTextDeadlineStatus.setTextColor(context.getResources().getColor(R.color.colorOnTime));
                break;
            default:
                break;
        }

        // Unlike the monitor and processed rows, only "DANG_XU_LY" and "CHO_KY_DUYET" are styled
        // here, so "YEU_CAU_SUA" and the completed codes hit default.
        switch (workDetail.getTrang_thai_ho_so().getMa()) {
            case "DANG_XU_LY":
                mTxtWorkStatus.setTextColor(context.getResources().getColor(R.color.colorTextWorkStatus_progress));
                mTxtWorkStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_progress));
                break;
            case "CHO_KY_DUYET":
                mTxtWorkStatus.setTextColor(context.getResources().getColor(R.color.colorTextWorkStatus_waiting));
                mTxtWorkStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_pending));
                break;
            default:
                break;
        }


        // The position is fixed at bind time.
        mItemView.setOnClickListener(v -> onWorkProgressItemClickListener.onItemClick(pos));

    }

}
