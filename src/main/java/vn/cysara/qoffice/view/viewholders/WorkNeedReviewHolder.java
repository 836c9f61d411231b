/*
 * Fills a review-list row from one assigned task: its content, creation date, assigner, task type,
 * sign number, an optional status badge and an attachment widget. The type argument decides
 * whether the status badge is shown and styled. The number of attachments decides how the file
 * widget is filled and what its click sends. File clicks and row clicks both go to the same
 * OnWorkReviewChildTabsListener: file clicks pass the file or file list, and row clicks pass the
 * bound position.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.tracking.WorkInfo;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnWorkReviewChildTabsListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.FileItem;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class WorkNeedReviewHolder extends RecyclerView.ViewHolder {
    private View mItemView;
    private TextViewFont mTxtSignNumber, mTxtStatus, mTxtComment, mTxtAssigner, mTxtAssignDate,mTxtWorkType;
    /**
     * One attachment widget that shows either a single file or a summary of several.
     */
    private FileItem mFileItem;

    public WorkNeedReviewHolder(@NonNull View itemView) {
        super(itemView);
        mItemView = itemView;
        mTxtSignNumber = itemView.findViewById(R.id.txtSignNumber);
        mTxtStatus = itemView.findViewById(R.id.txtStatus);
        mTxtComment = itemView.findViewById(R.id.txtComment);
        mTxtAssigner = itemView.findViewById(R.id.txtAssigner);
        mTxtAssignDate = itemView.findViewById(R.id.txtAssignDate);
        mFileItem = itemView.findViewById(R.id.file_item);
        mTxtWorkType = itemView.findViewById(R.id.txtWorkType);

    }

    public void setData(Context mContext, WorkInfo workInfo, int adapterPosition, OnWorkReviewChildTabsListener onCalendarReviewTabsListener, int type) {
        // Task content is trimmed before display, so getNoi_dung_nhiem_vu must be non-null.
        mTxtComment.setText(workInfo.getNoi_dung_nhiem_vu().trim());
        mTxtAssignDate.setText(DateTimeUtil.convertDateHourString(workInfo.getNgay_tao()));
        // "%s%s" joins assigner name and position title with no separator, the same result as
        // plain concatenation.
        mTxtAssigner.setText(String.format("%s%s", workInfo.getNguoi_giao().getTen(), workInfo.getNguoi_giao().getTen_chuc_vu()));
        mTxtWorkType.setText(workInfo.getLoai_nhiem_vu().getMo_ta());

        // An empty sign number is shown as "-" so the field is not blank; a null value would throw
        // on equals.
        if(workInfo.getSo_ky_hieu().equals("")){
            mTxtSignNumber.setText("-");
        }else {
            mTxtSignNumber.setText(workInfo.getSo_ky_hieu());
        }

        // status is only shown for the review list type
        if (type == 44) {
            mTxtStatus.setVisibility(View.VISIBLE);
            // Any status code other than "CHO_DUYET" or "DANG_XU_LY" falls to default and gets the
            // no_handle text with the not-handled style.
            switch (workInfo.getTrang_thai().getMa()) {
                case "CHO_DUYET":
                    mTxtStatus.setText(mContext.getResources().getText(R.string.tab_tracking_work_pending));
                    mTxtStatus.setBackgroundResource(R.drawable.bg_stroke_pending);
                    mTxtStatus.setTextColor(mContext.getResources().getColor(R.color.colorTextWorkStatus_waiting));
                    break;
                case "DANG_XU_LY":
                    mTxtStatus.setText(mContext.getResources().getText(R.string.tit_search_forwarding));
                    mTxtStatus.setBackgroundResource(R.drawable.bg_stroke_progress);
                    mTxtStatus.setTextColor(mContext.getResources().getColor(R.color.colorTitle));
                    break;
                default:
                    mTxtStatus.setText(mContext.getResources().getText(R.string.no_handle));
                    mTxtStatus.setBackgroundResource(R.drawable.bg_stroke_not_handle);
                    mTxtStatus.setTextColor(mContext.getResources().getColor(R.color.colorNormal));
                    break;
            }
        } else {
            // GONE rather than INVISIBLE, so the hidden badge takes no space in the row.
            mTxtStatus.setVisibility(View.GONE);
        }

        // Three cases by list size: none hides the widget, one shows that file, more shows only a
        // count; for example three files give setDataMultiFile(3), and a click sends the whole
        // list.
        if(workInfo.getDs_file_dinh_kem().size() == 0){
            mFileItem.setVisibility(View.GONE);
        }else if(workInfo.getDs_file_dinh_kem().size() == 1){
            mFileItem.setVisibility(View.VISIBLE);
            AttachFile attachFile = workInfo.getDs_file_dinh_kem().get(0);
            mFileItem.setData(attachFile, 12);
            mFileItem.setOnClickListener(v -> {
                Common.disableMultipleClick(v);
                // The first file is read again at click time from the list the lambda holds.
                AttachFile attachFileSend = workInfo.getDs_file_dinh_kem().get(0);
                onCalendarReviewTabsListener.onViewFileClick(attachFileSend);
            });
        }else{
            mFileItem.setVisibility(View.VISIBLE);
            mFileItem.setDataMultiFile(workInfo.getDs_file_dinh_kem().size());
            mFileItem.setOnClickListener(v -> {
                Common.disableMultipleClick(v);
                onCalendarReviewTabsListener.onViewListFileClick(workInfo.getDs_file_dinh_kem());
            });
        }

        // Row clicks report the position passed in at bind time.
        mItemView.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                onCalendarReviewTabsListener.onItemClick(adapterPosition);
            }
        });
    }
}
