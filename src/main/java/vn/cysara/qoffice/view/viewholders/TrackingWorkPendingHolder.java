/*
 * Binds one tracked assignment item in a RecyclerView: a header with its sign number and creation
 * date (and, in two overloads, the assigner), plus a container holding one inflated child row per
 * Work returned by getDs_cong_viec. Three setData overloads share this flow and differ in the
 * child layout, the fields they fill and the listener that receives clicks. Each bind clears and
 * rebuilds the child rows and wires attachment and row clicks to the listener. It then applies the
 * expanded or collapsed state read from TrackingWork.isExpand(). The view references found in the
 * constructor are reused across binds, so each setData call overwrites the state it touches.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.tracking.TrackingWork;
import vn.cysara.qoffice.model.vos.tracking.Work;
import vn.cysara.qoffice.presenter.listeners.OnMissingReportAssignedWorkListener;
import vn.cysara.qoffice.presenter.listeners.OnTrackingWorkApprovedListener;
import vn.cysara.qoffice.presenter.listeners.OnTrackingWorkPendingListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.FileItem;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class TrackingWorkPendingHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTxtSignNumber;
    private TextViewFont mTxtAssignDate;
    private TextViewFont mTxtAssigner;
    /**
     * Parent of the inflated child rows; emptied at the start of each bind and hidden with zero
     * size when the item is collapsed.
     */
    private LinearLayout mListChildWorksContainer;
    /**
     * Shows the expand or collapse icon for the current state and, when tapped, passes the bound
     * position to the listener's onExpand.
     */
    private ImageView mImageExpand;

    public TrackingWorkPendingHolder(@NonNull View itemView) {
        super(itemView);
        mTxtSignNumber = itemView.findViewById(R.id.txtSignNumber);
        mTxtAssignDate = itemView.findViewById(R.id.txtAssignDate);
        mTxtAssigner = itemView.findViewById(R.id.txtAssigner);
        mListChildWorksContainer = (LinearLayout) itemView.findViewById(R.id.childsContainer);
        mImageExpand = (ImageView) itemView.findViewById(R.id.imgExpand);
    }

    /**
     * Binds a pending item with item_child_tracking_work_pending rows showing comment, deadline
     * description and time, reporter and report date, with the deadline text coloured by its code;
     * clicks go to OnTrackingWorkPendingListener.
     */
    public void setData(Context context, TrackingWork work, int position, OnTrackingWorkPendingListener listener) {
        // Only an exactly empty sign number becomes "-"; a value of spaces such as "  " fails this
        // test and is trimmed to an empty text instead. equals is called on the value, so a null
        // here would throw.
        if (work.getSo_ky_hieu().equals("")) {
            mTxtSignNumber.setText("-");
        } else {
            mTxtSignNumber.setText(work.getSo_ky_hieu().trim());
        }
        mTxtAssignDate.setText(DateTimeUtil.convertDateHourString(work.getNgay_tao()));
        // Name and position title joined by one space, so getTen "X" and getTen_chuc_vu "Y" show
        // as "X Y".
        mTxtAssigner.setText(String.format("%s %s", work.getNguoi_giao().getTen(), work.getNguoi_giao().getTen_chuc_vu()));
        // position is fixed when the holder is bound, so if items move without a rebind the tap
        // still reports the old index.
        mImageExpand.setOnClickListener(v -> listener.onExpand(position));

        // Init List childWork
        mListChildWorksContainer.removeAllViews();
        // The rows left by an earlier bind of this recycled holder were just removed, so the loop
        // rebuilds every row from the current data. Rows are built even when the item is
        // collapsed, because collapsing only hides the container.
        for (int index = 0; index < work.getDs_cong_viec().size(); index++) {
            Work childWork = work.getDs_cong_viec().get(index);
            // Inflating with a null root drops the root element's layout_ attributes, so addView
            // below gives the row the container's default layout params. Each row is a fresh view,
            // so nothing set on it in a prior bind carries over.
            View childView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_child_tracking_work_pending, null);

            TextViewFont txtComment = childView.findViewById(R.id.txtComment);
            TextViewFont txtDayLate = childView.findViewById(R.id.txtNumberDayLate);
            TextViewFont txtReportDeadline = childView.findViewById(R.id.txtReportDeadline);
            TextViewFont txtReporter = childView.findViewById(R.id.txtReporter);
            TextViewFont txtReportDate = childView.findViewById(R.id.txtReportDate);
            FileItem fileItem = childView.findViewById(R.id.file_item);

            txtComment.setText(childWork.getY_kien_xu_ly().trim());
            txtDayLate.setText(childWork.getHan_xu_ly().getMo_ta());
            txtReportDeadline.setText(DateTimeUtil.convertDateHourString(childWork.getHan_xu_ly().getThoi_gian()));
            txtReporter.setText(String.format("%s %s", childWork.getNguoi_bao_cao().getTen(), childWork.getNguoi_bao_cao().getTen_chuc_vu()));
            txtReportDate.setText(DateTimeUtil.convertDateHourString(childWork.getNgay_bao_cao()));
            // Attachments are shown by count. None hides the file widget, one shows that file and
            // opens it directly, and two or more show a count and hand the whole list to
            // onOpenListFile; for example, three files call setDataMultiFile(3).
            if (childWork.getDs_file_dinh_kem().size() == 0) {
                fileItem.setVisibility(View.GONE);
            } else if (childWork.getDs_file_dinh_kem().size() == 1) {
                fileItem.setVisibility(View.VISIBLE);
                fileItem.setData(childWork.getDs_file_dinh_kem().get(0), 12);
                fileItem.setOnClickListener(v -> {
                    // Called with the whole child row rather than the file widget, before the
                    // listener runs.
                    Common.disableMultipleClick(childView);
                    listener.onFileClick(childWork.getDs_file_dinh_kem().get(0));
                });

            } else {
                fileItem.setVisibility(View.VISIBLE);
                fileItem.setDataMultiFile(childWork.getDs_file_dinh_kem().size());
                fileItem.setOnClickListener(v -> {
                    Common.disableMultipleClick(childView);
                    listener.onOpenListFile(childWork.getDs_file_dinh_kem());
                });
            }

            // Deadline colour by code: "TRE_HAN" gives colorOvertime, "DEN_HAN" colorNearlyLate,
            // and any other code colorNormal. equals is called on getMa(), so a null code would
            // throw.
            if (childWork.getHan_xu_ly().getMa().equals("TRE_HAN")) {
                txtDayLate.setTextColor(context.getResources().getColor(R.color.colorOvertime));
            } else if (childWork.getHan_xu_ly().getMa().equals("DEN_HAN")) {
                txtDayLate.setTextColor(context.getResources().getColor(R.color.colorNearlyLate));
            } else {
                txtDayLate.setTextColor(context.getResources().getColor(R.color.colorNormal));
            }

            // childWork is a new local on each loop pass, so each row's click reports its own
            // Work, not the last one in the list.
            childView.setOnClickListener(v -> {
                listener.onChildItemClick(childWork);
            });

            mListChildWorksContainer.addView(childView);
        }

        // Both visibility and layout params are set in each branch. A recycled holder last bound
        // collapsed still has 0x0 params, so the expanded branch must restore MATCH_PARENT by
        // WRAP_CONTENT for the rows to show.
        if (work.isExpand()) {
            mImageExpand.setImageResource(R.drawable.ic_expand_work);
            mListChildWorksContainer.setVisibility(View.VISIBLE);
            mListChildWorksContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            mImageExpand.setImageResource(R.drawable.ic_collapse);
            mListChildWorksContainer.setVisibility(View.GONE);
            // Zero width and height together with GONE keep the collapsed container from taking
            // any space.
            mListChildWorksContainer.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }
    }

    /**
     * Binds an approved or rejected item with item_child_tracking_work_approved rows; status
     * decides which views each row fills, and clicks go to OnTrackingWorkApprovedListener. Header,
     * expand handling and the final expand state follow the pending overload.
     */
    public void setData(Context context, TrackingWork work, int position, int status, OnTrackingWorkApprovedListener listener) {
        if (work.getSo_ky_hieu().equals("")) {
            mTxtSignNumber.setText("-");
        } else {
            mTxtSignNumber.setText(work.getSo_ky_hieu().trim());
        }
        mTxtAssignDate.setText(DateTimeUtil.convertDateHourString(work.getNgay_tao()));
        mTxtAssigner.setText(String.format("%s %s", work.getNguoi_giao().getTen(), work.getNguoi_giao().getTen_chuc_vu()));
        mImageExpand.setOnClickListener(v -> listener.onExpand(position));

        // Init List childWork
        mListChildWorksContainer.removeAllViews();
        for (int index = 0; index < work.getDs_cong_viec().size(); index++) {
            Work childWork = work.getDs_cong_viec().get(index);
            // Unlike the pending rows, these rows show no deadline and get no deadline colour.
            View childView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_child_tracking_work_approved, null);

            TextViewFont txtComment = childView.findViewById(R.id.txtComment);
            TextViewFont txtReporter = childView.findViewById(R.id.txtReporter);
            TextViewFont txtReportDate = childView.findViewById(R.id.txtReportDate);
            TextViewFont txtApprovedDate = childView.findViewById(R.id.txtApprovedDate);
            ImageView imageReasonOrDate = childView.findViewById(R.id.iv_reson_or_date);
            FileItem fileItem = childView.findViewById(R.id.file_item);
            FileItem fileItemKhongDuyet = childView.findViewById(R.id.file_item_khong_duyet);

            txtComment.setText(childWork.getY_kien_xu_ly().trim());
            txtReporter.setText(String.format("%s %s", childWork.getNguoi_bao_cao().getTen(), childWork.getNguoi_bao_cao().getTen_chuc_vu()));
            txtReportDate.setText(DateTimeUtil.convertDateHourString(childWork.getNgay_bao_cao()));
            // 73: approved, shows the approval date and attached files
            if (status == 73) {
                // With status 73 the shared text view holds the approval date and the icon shows a
                // date. Only the regular attachments are wired, and the rejection file widget is
                // left as the layout defines it.
                txtApprovedDate.setText(DateTimeUtil.convertDateHourString(childWork.getNgay_duyet()));
                imageReasonOrDate.setImageResource(R.drawable.ic_aprrove_date);
                if (childWork.getDs_file_dinh_kem().size() == 0) {
                    fileItem.setVisibility(View.GONE);
                } else if (childWork.getDs_file_dinh_kem().size() == 1) {
                    fileItem.setVisibility(View.VISIBLE);
                    fileItem.setData(childWork.getDs_file_dinh_kem().get(0), 12);
                    fileItem.setOnClickListener(view -> {
                        Common.disableMultipleClick(childView);
                        listener.onFileClick(childWork.getDs_file_dinh_kem().get(0));
                    });

                } else {
                    fileItem.setVisibility(View.VISIBLE);
                    fileItem.setDataMultiFile(childWork.getDs_file_dinh_kem().size());
                    fileItem.setOnClickListener(view -> {
                        Common.disableMultipleClick(childView);
                        listener.onOpenListFile(childWork.getDs_file_dinh_kem());
                    });
                }
            }

            // 74: not approved, shows the rejection reason and its files
            if (status == 74) {
                // The regular attachment widget is hidden first, so with status 74 only rejection
                // files can appear, and the shared text view and icon switch to the rejection
                // reason. A status other than 73 or 74 runs neither branch, leaving these views as
                // inflated.
                fileItem.setVisibility(View.GONE);
                txtApprovedDate.setText(childWork.getLy_do_khong_duyet());
                imageReasonOrDate.setImageResource(R.drawable.tracking_work_vector_resaon_fix);
                // Same count rule as the regular files, applied to getDs_file_khong_duyet: none
                // hides the widget, one opens directly, more open the list.
                if (childWork.getDs_file_khong_duyet().size() == 0) {
                    fileItemKhongDuyet.setVisibility(View.GONE);
                } else if (childWork.getDs_file_khong_duyet().size() == 1) {
                    fileItemKhongDuyet.setVisibility(View.VISIBLE);
                    fileItemKhongDuyet.setData(childWork.getDs_file_khong_duyet().get(0), 12);
                    fileItemKhongDuyet.setOnClickListener(view -> {
                        Common.disableMultipleClick(childView);
                        listener.onFileClick(childWork.getDs_file_khong_duyet().get(0));
                    });
                } else {
                    fileItemKhongDuyet.setVisibility(View.VISIBLE);
                    fileItemKhongDuyet.setDataMultiFile(childWork.getDs_file_khong_duyet().size());
                    fileItemKhongDuyet.setOnClickListener(view -> {
                        Common.disableMultipleClick(childView);
                        listener.onOpenListFile(childWork.getDs_file_khong_duyet());
                    });
                }
            }

            // Passes the Work itself, whereas the overload for OnMissingReportAssignedWorkListener
            // passes ids.
            childView.setOnClickListener(v -> {
                listener.onChildItemClick(childWork);
            });

            mListChildWorksContainer.addView(childView);
        }

        if (work.isExpand()) {
            mImageExpand.setImageResource(R.drawable.ic_expand_work);
            mListChildWorksContainer.setVisibility(View.VISIBLE);
            mListChildWorksContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            mImageExpand.setImageResource(R.drawable.ic_collapse);
            mListChildWorksContainer.setVisibility(View.GONE);
            mListChildWorksContainer.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }
    }

    /**
     * Binds rows from item_child_missing_report_work and sends clicks to
     * OnMissingReportAssignedWorkListener. This overload sets no assigner text. Reporter, report
     * date and reason come from getNguoi_bao_nham, getNgay_bao_nham and getLy_do_bao_nham rather
     * than the regular report fields.
     */
    public void setData(Context context, TrackingWork work, int position, OnMissingReportAssignedWorkListener listener) {
        if (work.getSo_ky_hieu().equals("")) {
            mTxtSignNumber.setText("-");
        } else {
            mTxtSignNumber.setText(work.getSo_ky_hieu().trim());
        }
        mTxtAssignDate.setText(DateTimeUtil.convertDateHourString(work.getNgay_tao()));
        mImageExpand.setOnClickListener(v -> listener.onExpand(position));

        // Init List childWork
        mListChildWorksContainer.removeAllViews();
        for (int index = 0; index < work.getDs_cong_viec().size(); index++) {
            Work childWork = work.getDs_cong_viec().get(index);
            View childView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_child_missing_report_work, null);

            TextViewFont txtComment = childView.findViewById(R.id.txtComment);
            TextViewFont txtDayLate = childView.findViewById(R.id.txtNumberDayLate);
            TextViewFont txtReportDeadline = childView.findViewById(R.id.txtReportDeadline);
            TextViewFont txtReporter = childView.findViewById(R.id.txtReporter);
            TextViewFont txtReportDate = childView.findViewById(R.id.txtReportDate);
            TextViewFont txtMissingWrongReason = childView.findViewById(R.id.txtMissingWrongReason);
            FileItem fileItem = childView.findViewById(R.id.file_item);

            // The deadline description and time are shown, but this overload sets no colour on
            // txtDayLate, so it keeps the layout's colour.
            txtDayLate.setText(childWork.getHan_xu_ly().getMo_ta());
            txtReportDeadline.setText(DateTimeUtil.convertDateHourString(childWork.getHan_xu_ly().getThoi_gian()));
            txtComment.setText(childWork.getY_kien_xu_ly().trim());
            txtReporter.setText(String.format("%s %s", childWork.getNguoi_bao_nham().getTen(), childWork.getNguoi_bao_nham().getTen_chuc_vu()));
            txtReportDate.setText(DateTimeUtil.convertDateHourString(childWork.getNgay_bao_nham()));
            txtMissingWrongReason.setText(childWork.getLy_do_bao_nham());

            if (childWork.getDs_file_dinh_kem().size() == 0) {
                fileItem.setVisibility(View.GONE);
            } else if (childWork.getDs_file_dinh_kem().size() == 1) {
                fileItem.setVisibility(View.VISIBLE);
                fileItem.setData(childWork.getDs_file_dinh_kem().get(0), 12);
                fileItem.setOnClickListener(v -> {
                    Common.disableMultipleClick(childView);
                    listener.onFileClick(childWork.getDs_file_dinh_kem().get(0));
                });
            } else {
                fileItem.setVisibility(View.VISIBLE);
                fileItem.setDataMultiFile(childWork.getDs_file_dinh_kem().size());
                fileItem.setOnClickListener(v -> {
                    Common.disableMultipleClick(childView);
                    listener.onOpenListFile(childWork.getDs_file_dinh_kem());
                });
            }

            childView.setOnClickListener(v -> {
                // Reports the parent's getId and the child's getCong_viec_id instead of the Work
                // object, so the listener identifies the row by these two ids.
                listener.onChildItemClick(work.getId(), childWork.getCong_viec_id());
            });

            mListChildWorksContainer.addView(childView);
        }

        if (work.isExpand()) {
            mImageExpand.setImageResource(R.drawable.ic_expand_work);
            mListChildWorksContainer.setVisibility(View.VISIBLE);
            mListChildWorksContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            mImageExpand.setImageResource(R.drawable.ic_collapse);
            mListChildWorksContainer.setVisibility(View.GONE);
            mListChildWorksContainer.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }
    }
}
