/*
 * Binds one work row: title, request date, deadline time, requester and an upper-cased deadline
 * description whose colour depends on the deadline code. The constructor saves the layout's
 * original deadline colours, so setData can restore them on a reused holder for codes it does not
 * colour itself. A tap on the row passes the bound position to OnWorkProgressItemClickListener.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.work.WorkDetail;
import vn.cysara.qoffice.presenter.listeners.OnWorkProgressItemClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class WorkCorrectionHolder extends RecyclerView.ViewHolder {
    private View mItemView;
    private TextViewFont mTxtTitle;
    private TextViewFont mTxtFromDate;
    private TextViewFont mTxtProcessTerm;
    private TextViewFont mTxtHost;
    private TextViewFont mTextDeadlineStatus;
    /**
     * Captured once from the inflated layout, so the default switch branch can undo a colour set
     * by an earlier bind of this holder.
     */
    private ColorStateList mDefaultDeadlineStatusColor;

    public WorkCorrectionHolder(View itemView) {
        super(itemView);
        mItemView = itemView;
        mTxtTitle = itemView.findViewById(R.id.txt_document_item_title);
        mTxtFromDate = itemView.findViewById(R.id.txt_work_item_from_date);
        mTxtProcessTerm = itemView.findViewById(R.id.txt_work_item_processing_term);
        mTxtHost = itemView.findViewById(R.id.txt_work_item_host);
        mTextDeadlineStatus = itemView.findViewById(R.id.txt_deadline_status);
        mDefaultDeadlineStatusColor = mTextDeadlineStatus.getTextColors();
    }

    public void setData(Context context, WorkDetail workDetail, int position, OnWorkProgressItemClickListener onItemClickListener) {
        mTxtTitle.setText(workDetail.getTieu_de_ho_so());
        mTxtFromDate.setText(DateTimeUtil.convertDateHourString(workDetail.getNgay_yeu_cau()));
        mTxtProcessTerm.setText(DateTimeUtil.convertDateHourString(workDetail.getHan_xu_ly().getThoi_gian()));
        // Name and position title are joined with no separator, so "X" and "Y" show as "XY".
        mTxtHost.setText(workDetail.getNguoi_yeu_cau().getTen() + workDetail.getNguoi_yeu_cau().getTen_chuc_vu());
        // toUpperCase() with no argument uses the device's default locale.
        mTextDeadlineStatus.setText(workDetail.getHan_xu_ly().getMo_ta().toUpperCase());
        // BOLD is applied on top of whatever typeface the view has at each bind.
        mTextDeadlineStatus.setTypeface(mTextDeadlineStatus.getTypeface(), Typeface.BOLD);
        // A null code throws in this String switch. Codes other than these three restore the
        // layout's text colour.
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
                mTextDeadlineStatus.setTextColor(mDefaultDeadlineStatusColor);
                break;
        }

        // position is the value at bind time and is not looked up again when the row is tapped.
        mItemView.setOnClickListener(v -> onItemClickListener.onItemClick(position));
    }
}
