/*
 * Binds one ChildWorkInfo record into a RecyclerView row. The constructor looks up the six widgets
 * once, and setData fills them again on every bind. setData writes the text fields first. It then
 * picks the status badge style and the deadline color from the code strings returned by getMa(),
 * and wires the attachment widget to the listener based on how many files are attached. Every
 * status branch and every deadline branch sets its color explicitly, so a recycled row does not
 * keep styling from an earlier item.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.tracking.ChildWorkInfo;
import vn.cysara.qoffice.presenter.listeners.OnReportHistoryListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.FileItem;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class ChildWorkInfoHolder extends RecyclerView.ViewHolder {
    private TextViewFont txtComment;
    private TextViewFont txtStatus;
    private TextViewFont txtNumberDayLate;
    private TextViewFont txtReportDeadline;
    private FileItem fileItem;
    private TextViewFont txtWorkType;

    public ChildWorkInfoHolder(@NonNull View itemView) {
        super(itemView);
        // Each cast assumes the inflated layout has this id with this widget type. A missing id
        // leaves the field null, which only fails later in setData, while a wrong type fails here
        // with ClassCastException.
        txtComment = (TextViewFont) itemView.findViewById(R.id.txtComment);
        txtStatus = (TextViewFont) itemView.findViewById(R.id.txtStatus);
        txtNumberDayLate = (TextViewFont) itemView.findViewById(R.id.txtNumberDayLate);
        txtReportDeadline = (TextViewFont) itemView.findViewById(R.id.txtReportDeadline);
        fileItem = (FileItem) itemView.findViewById(R.id.file_item);
        txtWorkType = (TextViewFont) itemView.findViewById(R.id.txtWorkType);
    }

    /**
     * Runs on every bind. It dereferences the task content, status, deadline, type and attachment
     * list without null checks, so ChildWorkInfo must supply all of them.
     */
    public void setData(Context context, ChildWorkInfo childWorkInfo, OnReportHistoryListener
            onItemListener) {
        // trim strips leading and trailing whitespace from the task content before it is shown.
        txtComment.setText(childWorkInfo.getNoi_dung_nhiem_vu().trim());
        txtStatus.setText(childWorkInfo.getTrang_thai().getMo_ta());
        // txtNumberDayLate shows the deadline's description text, while txtReportDeadline shows
        // the deadline time formatted by DateTimeUtil.
        txtNumberDayLate.setText(childWorkInfo.getHan_xu_ly().getMo_ta());
        txtReportDeadline.setText(DateTimeUtil.convertDateHourString(childWorkInfo.getHan_xu_ly()
                .getThoi_gian()));
        txtWorkType.setText(childWorkInfo.getLoai_nhiem_vu().getMo_ta());
        // The case labels are matched with String equality. DANG_XU_LY and YEU_CAU_SUA share the
        // progress style, and any code not listed falls to the bg_stroke_not_handle style with
        // colorNormal. A null code throws NullPointerException.
        switch (childWorkInfo.getTrang_thai().getMa()) {
            case "DA_XU_LY":
                txtStatus.setBackgroundResource(R.drawable.bg_stroke_completed);
                txtStatus.setTextColor(context.getResources().getColor(R.color
                        .colorTextDocumentCompleted));
                break;
            case "DANG_XU_LY":
            case "YEU_CAU_SUA":
                txtStatus.setBackgroundResource(R.drawable.bg_stroke_progress);
                txtStatus.setTextColor(context.getResources().getColor(R.color
                        .colorTitle));
                break;
            case "BAO_NHAM":
                txtStatus.setTextColor(context.getResources().getColor(R.color.colorPostpone));
                txtStatus.setBackground(context.getResources().getDrawable(R.drawable
                        .bg_stroke_reject));
                break;
            default:
                txtStatus.setBackgroundResource(R.drawable.bg_stroke_not_handle);
                txtStatus.setTextColor(context.getResources().getColor(R.color
                                .colorNormal));
                break;
        }
        // The attachment count chooses the display. With 0 files the widget is hidden. With 1 file
        // it shows that file and opens it on tap. With 2 or more it shows only the count and
        // passes the whole list on tap. For example, 3 files lead to setDataMultiFile(3), and a
        // tap sends all three to onViewListFileClick.
        if (childWorkInfo.getDs_file_dinh_kem().size() == 0) {
            fileItem.setVisibility(View.GONE);
        }
        else if (childWorkInfo.getDs_file_dinh_kem().size() == 1) {
            fileItem.setVisibility(View.VISIBLE);
            fileItem.setData(childWorkInfo.getDs_file_dinh_kem().get(0), 12);
            fileItem.setOnClickListener(v -> {
                Common.disableMultipleClick(v);
                // The lambda reads the list from the captured childWorkInfo when the tap happens,
                // not when the row is bound.
                onItemListener.onViewFileClick(childWorkInfo.getDs_file_dinh_kem().get(0));
            });

        }
        else {
            fileItem.setVisibility(View.VISIBLE);
            fileItem.setDataMultiFile(childWorkInfo.getDs_file_dinh_kem().size());
            fileItem.setOnClickListener(v -> {
                Common.disableMultipleClick(v);
                onItemListener.onViewListFileClick(childWorkInfo.getDs_file_dinh_kem());
            });
        }
        // equals is called on the deadline code, so that code must not be null. TRE_HAN and
        // DEN_HAN get their own colors, and every other code resets the color to colorNormal.
        if (childWorkInfo.getHan_xu_ly().getMa().equals("TRE_HAN")) {
            txtNumberDayLate.setTextColor(context.getResources().getColor(R.color.colorOvertime));
        }
        else if (childWorkInfo.getHan_xu_ly().getMa().equals("DEN_HAN")) {
            txtNumberDayLate.setTextColor(context.getResources().getColor(R.color.colorNearlyLate));
        }
        else {
            txtNumberDayLate.setTextColor(context.getResources().getColor(R.color.colorNormal));
        }


    }
}
