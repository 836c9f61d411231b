/*
 * Binds one work record to a list row that shows its title, current handler, creator, processing
 * deadline, a deadline-state label and a record-status label. The constructor looks up the child
 * views once, and setData fills them on each bind. The deadline code and the status code are
 * matched against fixed strings to pick colors and backgrounds. A row click reports the bound
 * position to the supplied listener.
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

public class WorkMonitorHolder extends RecyclerView.ViewHolder {
    /**
     * Root row view, kept so setData can attach the click handler to the whole item.
     */
    private View mItemView;
    private TextViewFont mTxtTitle;
    private TextViewFont mTxtProcessTerm;
    private TextViewFont mTextDeadlineStatus;
    private TextViewFont mTextWorkStatus;
    private TextViewFont txtPersonHandling, txtPersonCreate;



    public WorkMonitorHolder(View itemView) {
        super(itemView);

        mItemView = itemView;

        mTxtTitle = itemView.findViewById(R.id.txt_document_item_title);
        txtPersonHandling = itemView.findViewById(R.id.txtPersonHandling);
        mTxtProcessTerm = itemView.findViewById(R.id.txt_work_item_processing_term);
        txtPersonCreate = itemView.findViewById(R.id.txtPersonCreate);
        mTextDeadlineStatus = itemView.findViewById(R.id.txt_deadline_status);
        mTextWorkStatus = itemView.findViewById(R.id.txt_work_status);
    }

    public void setData(Context context, WorkDetail workDetail, int pos, OnWorkProgressItemClickListener onWorkProgressItemClickListener) {
        mTxtTitle.setText((workDetail.getTieu_de_ho_so()));

        // Handler name and position title are concatenated as is; getNguoi_dang_xu_ly must be
        // non-null or this line throws.
        txtPersonHandling.setText(workDetail.getNguoi_dang_xu_ly().getTen() + workDetail.getNguoi_dang_xu_ly().getTen_chuc_vu());
        // getHan_xu_ly must be non-null here and in the deadline lines below, since it is
        // dereferenced without a check.
        mTxtProcessTerm.setText(DateTimeUtil.convertDateHourString(workDetail.getHan_xu_ly().getThoi_gian()));
        txtPersonCreate.setText(workDetail.getNguoi_lap_ho_so().getTen() + workDetail.getNguoi_lap_ho_so().getTen_chuc_vu());

        mTextDeadlineStatus.setText(workDetail.getHan_xu_ly().getMo_ta().toUpperCase());
        mTextWorkStatus.setText(workDetail.getTrang_thai_ho_so().getMo_ta());

        // Bold is applied on top of the view's current typeface, so the font already set on the
        // TextViewFont is kept.
        mTextDeadlineStatus.setTypeface(mTextDeadlineStatus.getTypeface(), Typeface.BOLD);

        // Only the three listed codes recolor the label; for example "DEN_HAN" gives
        // colorNearlyLate, while any other code leaves the color the view already has.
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

        // "DANG_XU_LY" and "YEU_CAU_SUA" fall through to the same progress style, and
        // "CHO_BAN_HANH" and "DA_XU_LY" share the completed style.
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
            case "DA_XU_LY":
                mTextWorkStatus.setBackgroundResource(R.drawable.bg_stroke_completed);
                mTextWorkStatus.setTextColor(context.getResources().getColor(R.color.colorTextDocumentCompleted));
                break;
            default:
                break;
        }

        // pos is captured when bound, so the callback reports the position passed to this setData
        // call rather than one read at click time.
        mItemView.setOnClickListener(v -> onWorkProgressItemClickListener.onItemClick(pos));
    }
}
