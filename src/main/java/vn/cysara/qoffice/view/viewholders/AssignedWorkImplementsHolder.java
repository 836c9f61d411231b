/*
 * Binds one implementer row of an assigned work: the processing opinion, a status badge, a
 * deadline label and time, the implementer's name, and an optional delete action. The name follows
 * the CA_NHAN versus unit rule, and status and deadline codes choose colours. The delete view's
 * tap forwards the item to the listener when one is given.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.work.ImplementAssignedWork;
import vn.cysara.qoffice.presenter.listeners.OnDeleteAssignWorkClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class AssignedWorkImplementsHolder extends RecyclerView.ViewHolder {
    private TextViewFont txtComment, txtStatus, txtNumberDayLate, txtReportDeadline, txtName;
    private TextView tvDeleteWork;
    public AssignedWorkImplementsHolder(@NonNull View itemView) {
        super(itemView);
        txtComment = itemView.findViewById(R.id.item_assigned_work_implement_txt_comment);
        txtStatus = itemView.findViewById(R.id.item_assigned_work_implement_txt_status);
        txtNumberDayLate = itemView.findViewById(R.id.item_assigned_work_implement_txt_late_day);
        txtReportDeadline = itemView.findViewById(R.id.item_assigned_work_implement_txt_deadline);
        txtName = itemView.findViewById(R.id.item_assigned_work_implement_txt_name);
        tvDeleteWork = itemView.findViewById(R.id.tv_delete);
    }

    /**
     * getY_kien_xu_ly, getTrang_thai, getHan_xu_ly, getLoai_doi_tuong, getNguoi_xu_ly and
     * getDon_vi are dereferenced without null checks, so the item must supply them all.
     */
    public void setData(Context context, ImplementAssignedWork item, int mode, int numberAction, OnDeleteAssignWorkClickListener listener) {
        txtComment.setText(item.getY_kien_xu_ly().trim());
        txtStatus.setText(item.getTrang_thai().getMo_ta());
        // The same getHan_xu_ly object supplies the label text, the deadline time and, further
        // down, the code that colours the label.
        txtNumberDayLate.setText(item.getHan_xu_ly().getMo_ta());
        txtReportDeadline.setText(DateTimeUtil.convertDateHourString(item.getHan_xu_ly().getThoi_gian()));

        // CA_NHAN shows the name directly followed by the position name. Any other type shows the
        // unit alone when the name is empty, or else the unit, " - ", name and position; for
        // example, "A", "B" and "C" give "A - BC".
        if (item.getLoai_doi_tuong().getMa().equals("CA_NHAN")) {
            txtName.setText(item.getNguoi_xu_ly().getTen() + item.getNguoi_xu_ly().getTen_chuc_vu());
        } else {
            if (item.getNguoi_xu_ly().getTen().equals("")) {
                txtName.setText(item.getDon_vi().getTen_don_vi() );
            } else {
                String name = item.getDon_vi().getTen_don_vi() + " - " + item.getNguoi_xu_ly().getTen() + item.getNguoi_xu_ly().getTen_chuc_vu();
                txtName.setText(name);
            }
        }

        // Delete visibility changes only when mode is 42 and numberAction is 76. In that case
        // DA_XU_LY and CHO_DUYET hide the view and every other status shows it. With any other
        // pair, the view keeps the visibility it had from the layout or a previous bind.
        if (mode == 42 && numberAction == 76) {
            if (item.getTrang_thai().getMa().equals("DA_XU_LY") || item.getTrang_thai().getMa().equals("CHO_DUYET")) {
                tvDeleteWork.setVisibility(View.GONE);
            } else {
                tvDeleteWork.setVisibility(View.VISIBLE);
            }
        }

        // BAO_NHAM gets the error style. DANG_XU_LY, YEU_CAU_SUA and DANG_TAO_HO_SO share the
        // progress style. Any code not listed falls to the not-handled style.
        switch (item.getTrang_thai().getMa()) {
            case "BAO_NHAM": {
                txtStatus.setBackgroundResource(R.drawable.bg_stroke_bao_nham);
                txtStatus.setTextColor(context.getResources().getColor(R.color.colorRedError));
                break;
            }
            case "DANG_XU_LY":
            case "YEU_CAU_SUA":
            case "DANG_TAO_HO_SO": {
                txtStatus.setBackgroundResource(R.drawable.bg_stroke_progress);
                txtStatus.setTextColor(context.getResources().getColor(R.color.colorTitle));
                break;
            }
            case "DA_XU_LY": {
                txtStatus.setBackgroundResource(R.drawable.bg_stroke_completed);
                txtStatus.setTextColor(context.getResources().getColor(R.color.colorTextDocumentCompleted));
                break;
            }
            case "CHO_DUYET": {
                txtStatus.setBackgroundResource(R.drawable.bg_stroke_pending);
                txtStatus.setTextColor(context.getResources().getColor(R.color.colorTextWorkStatus_waiting));
                break;
            }
            default: {
                txtStatus.setBackgroundResource(R.drawable.bg_stroke_not_handle);
                txtStatus.setTextColor(context.getResources().getColor(R.color.colorNormal));
                break;
            }
        }

        // TRE_HAN and DEN_HAN each get their own colour; any other deadline code uses the normal
        // colour.
        if (item.getHan_xu_ly().getMa().equals("TRE_HAN")) {
            txtNumberDayLate.setTextColor(context.getResources().getColor(R.color.colorOvertime));
        } else if (item.getHan_xu_ly().getMa().equals("DEN_HAN")) {
            txtNumberDayLate.setTextColor(context.getResources().getColor(R.color.colorNearlyLate));
        } else {
            txtNumberDayLate.setTextColor(context.getResources().getColor(R.color.colorNormal));
        }

        // Set again on every bind, so a tap always refers to this row's current item; a null
        // listener makes the tap do nothing.
        tvDeleteWork.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClickDelete(item);
            }
        });
    }
}
