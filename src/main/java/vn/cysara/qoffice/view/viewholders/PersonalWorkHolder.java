/*
 * Binds one tracked parent task into a RecyclerView row and builds its child-task rows by hand
 * inside an expandable container. setData fills the header (sign number, creation time, assigner),
 * wires the expand button to the listener, clears the container, shows or hides it from the task's
 * expand flag, then hands off to handleShowChildReportOfWork. That method picks one of six
 * builders from the task's screen type. Each builder inflates one layout per child Work, fills it,
 * styles its labels, sets up the attachment widget and adds the row to the shared container. Every
 * click goes to OnPersonalWorkTabsListener, and the holder keeps no state besides its view
 * references.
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
import vn.cysara.qoffice.model.vos.tracking.TrackingWork;
import vn.cysara.qoffice.model.vos.tracking.Work;
import vn.cysara.qoffice.presenter.listeners.OnPersonalWorkTabsListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.FileItem;
import vn.cysara.qoffice.view.widgets.TextViewFont;

/**
 * Holds the header views and one child container. The container is reused by whichever task is
 * bound, so its contents always belong to the most recent setData call.
 */
public class PersonalWorkHolder extends RecyclerView.ViewHolder {

    /**
     * Cac text view trong item nhiem vu.
     */
    private TextViewFont mTxtSignNumber, mTxtAssignDate, mTxtAssigner;
    /**
     * Layout chua cac nhiem vu con (nhiem vu xu ly).
     */
    private LinearLayout mListChildWorksContainer;
    /**
     * Nut mo rong.
     */
    private ImageView mImageExpand;

    /**
     * Finds each view once when the row is created, so rebinding on recycling only sets data. An
     * id missing from the row layout leaves its field null, and setData then fails on first use.
     */
    public PersonalWorkHolder(@NonNull View itemView) {
        super(itemView);
        mTxtSignNumber = itemView.findViewById(R.id.txtSignNumber);
        mTxtAssignDate = itemView.findViewById(R.id.txtAssignDate);
        mTxtAssigner = itemView.findViewById(R.id.txtAssigner);
        mListChildWorksContainer = itemView.findViewById(R.id.childsContainer);
        mImageExpand = itemView.findViewById(R.id.imgExpand);

    }

    /**
     * Fills the row for the task at position; position is only passed back through onExpand. Each
     * call rebuilds the child rows from scratch, so it can run again whenever the row is recycled
     * or the task's expand flag changes.
     */
    public void setData(Context context, TrackingWork work, int position, OnPersonalWorkTabsListener listener) {
        // Only an exactly empty code becomes "-"; any other value is shown trimmed, e.g. "  12/QD
        // " shows as "12/QD". A null code throws here.
        if(work.getSo_ky_hieu().equals("")) mTxtSignNumber.setText("-");
        else mTxtSignNumber.setText(work.getSo_ky_hieu().trim());
        // Creation time uses DateTimeUtil.convertDateHourString, the same full date-and-time
        // formatter used for the deadline, lookup, reported and requirement-edit rows.
        mTxtAssignDate.setText(DateTimeUtil.convertDateHourString(work.getNgay_tao()));
        // Assigner name and position title are joined by a single space, and both come from
        // getNguoi_giao(), which must not be null.
        mTxtAssigner.setText(String.format("%s %s", work.getNguoi_giao().getTen(),
                work.getNguoi_giao().getTen_chuc_vu()));

        // The holder never flips the expand flag itself. The icon and container change only when
        // setData runs again with a different isExpand() value.
        mImageExpand.setOnClickListener(view -> {
            // position is captured at bind time, so the listener gets the index passed to this
            // setData call.
            listener.onExpand(position);
        });
        // Clearing first is needed because the holder is recycled; without it the previous task's
        // child rows would stay and new ones would be appended after them. Rows are rebuilt below
        // even when the container is collapsed.
        mListChildWorksContainer.removeAllViews();

        // Expanded means full width and content height. Collapsed means GONE plus zero-size layout
        // params, so the row shrinks to its header.
        if (work.isExpand()) {
            mImageExpand.setImageResource(R.drawable.ic_expand_work);
            mListChildWorksContainer.setVisibility(View.VISIBLE);
            mListChildWorksContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            mImageExpand.setImageResource(R.drawable.ic_collapse);
            mListChildWorksContainer.setVisibility(View.GONE);
            mListChildWorksContainer.setLayoutParams(new LinearLayout.LayoutParams(0,0));
        }
        handleShowChildReportOfWork(context, work, listener);
    }

    /**
     * Hàm hiển thị danh sachs nhiệm vụ là item con của nhiệm vụ cha.
     */
    private void handleShowChildReportOfWork(Context context, TrackingWork work, OnPersonalWorkTabsListener listener) {
        // Each screen type picks its own row layout and fields. A value other than 30, 31, 32, 33,
        // 34 or 75 adds no rows, leaving the container empty after the clear in setData.
        int screenType = work.getScreenType();
        switch (screenType) {
            case 30:
                showReportForWorkDeadline(context, work, listener);
                break;
            case 31:
                showReportForWorkRegularly(context, work, listener);
                break;
            case 32:
                showReportForWorkReported(context, work, listener);
                break;
            case 33:
                showReportForWorkApproved(context, work, listener);
                break;
            case 34:
                showReportForWorkLookUp(context, work, listener);
                break;
            case 75:
                showReportForWorkRequirementEdit(context, work, listener);
                break;

        }
    }

    /**
     * Hàm hiển thị nhiệm vụ hồ sơ phải xử lý.
     */
    private void showReportForWorkDeadline(Context context, TrackingWork work, OnPersonalWorkTabsListener listener) {
        // One inflated row per child Work, in list order, and an empty list leaves the container
        // empty. Each row is inflated without a parent and added to mListChildWorksContainer at
        // the end of the loop body.
        for(int i =0; i< work.getDs_cong_viec().size(); i++) {
            Work childWork = work.getDs_cong_viec().get(i);
            // The inflater is fetched from the context on every pass, so the context passed to
            // setData must supply LAYOUT_INFLATER_SERVICE.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_child_personal_work_deadline, null);
            TextViewFont txtComment, txtStatus, txtNumberDayLate, txtDeadlineReport;
            FileItem fileItem;

            txtComment = view.findViewById(R.id.txtComment);
            txtStatus = view.findViewById(R.id.txtStatus);
            txtNumberDayLate = view.findViewById(R.id.txtNumberDayLate);
            txtDeadlineReport = view.findViewById(R.id.txtReportDeadline);
            fileItem = view.findViewById(R.id.file_item);
            // The comment is trimmed, and a null comment would throw. The status text comes from
            // getTrang_thai(), while the due label and deadline time come from getHan_xu_ly().
            txtComment.setText(childWork.getY_kien_xu_ly().trim());
            txtStatus.setText(childWork.getTrang_thai().getMo_ta());
            txtNumberDayLate.setText(childWork.getHan_xu_ly().getMo_ta());
            txtDeadlineReport.setText(DateTimeUtil.convertDateHourString(childWork.getHan_xu_ly().getThoi_gian()));

            // The status code is first mapped to a small number so that styles can be grouped. An
            // unknown code keeps -1 and falls to the default not-handled style; for example
            // "YEU_CAU_SUA" gives 2 and "ABC" gives -1.
            int statusCheck = -1;
            switch (childWork.getTrang_thai().getMa()) {
                case "DA_XU_LY":
                    statusCheck = 0;
                    break;
                case "DANG_XU_LY":
                    statusCheck = 1;
                    break;
                case "YEU_CAU_SUA":
                    statusCheck = 2;
                    break;
                case "BAO_NHAM":
                    statusCheck = 3;
                    break;
            }
            switch (statusCheck) {
                case 0:
                    // Đã xử lý.
                    txtStatus.setBackgroundResource(R.drawable.bg_stroke_completed);
                    txtStatus.setTextColor(context.getResources().getColor(R.color.colorTextDocumentCompleted));
                    break;
                // Case 1 has no break and runs into case 2, so in-progress and edit-requested
                // share the progress stroke and title color.
                case 1:
                    // Đang xử lý.
                case 2:
                    // Yêu cầu sửa.
                    txtStatus.setBackgroundResource(R.drawable.bg_stroke_progress);
                    txtStatus.setTextColor(context.getResources().getColor(R.color.colorTitle));
                    break;
                // The rejected style pairs the postpone text color with the reject stroke, set
                // through getDrawable rather than setBackgroundResource.
                case 3:
                    // Báo nhầm.
                    txtStatus.setTextColor(context.getResources().getColor(R.color.colorPostpone));
                    txtStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_reject));
                    break;
                default:
                    txtStatus.setBackgroundResource(R.drawable.bg_stroke_not_handle);
                    txtStatus.setTextColor(context.getResources().getColor(R.color.colorNormal));
                    break;
            }

            // The attachment widget has three modes. No files hides it. One file is shown through
            // setData with 12 and opens on click. More files show only the count and open the
            // whole list. Before each listener call, the whole row view, not fileItem, is passed
            // to Common.disableMultipleClick.
            if(childWork.getDs_file_dinh_kem().size() == 0) {
                fileItem.setVisibility(View.GONE);
            } else if(childWork.getDs_file_dinh_kem().size() == 1) {
                fileItem.setVisibility(View.VISIBLE);
                fileItem.setData(childWork.getDs_file_dinh_kem().get(0), 12);
                fileItem.setOnClickListener(v -> {
                    Common.disableMultipleClick(view);
                    listener.onFileClick(childWork.getDs_file_dinh_kem().get(0));
                });
            } else {
                fileItem.setVisibility(View.VISIBLE);
                fileItem.setDataMultiFile(childWork.getDs_file_dinh_kem().size());
                fileItem.setOnClickListener(v -> {
                    Common.disableMultipleClick(view);
                    listener.onOpenListFile(childWork.getDs_file_dinh_kem());
                });
            }

            // The due code colors the due label: "TRE_HAN" gets the overtime color, "DEN_HAN" the
            // nearly-late color, and any other code the normal color. getMa() must be non-null for
            // equals to run.
            if(childWork.getHan_xu_ly().getMa().equals("TRE_HAN")) {
                txtNumberDayLate.setTextColor(context.getResources().getColor(R.color.colorOvertime));
            } else if(childWork.getHan_xu_ly().getMa().equals("DEN_HAN")) {
                txtNumberDayLate.setTextColor(context.getResources().getColor(R.color.colorNearlyLate));
            } else {
                txtNumberDayLate.setTextColor(context.getResources().getColor(R.color.colorNormal));
            }

            // A tap elsewhere on the row reports the child Work. childWork is a new local on each
            // pass, so each lambda keeps its own item.
            view.setOnClickListener(viewClick -> listener.onChildItemClick(childWork));

            mListChildWorksContainer.addView(view);
        }
    }

    /**
     * Hàm hiển thị nhiệm vụ phải báo cáo định kỳ.
     */
    private void showReportForWorkRegularly(Context context, TrackingWork work, OnPersonalWorkTabsListener listener) {
        // Same loop shape as the deadline builder, but the layout shows recurrence and the latest
        // report deadline instead of status and due codes.
        for(int i =0; i< work.getDs_cong_viec().size(); i++) {
            Work childWork = work.getDs_cong_viec().get(i);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_child_personal_work_regularly, null);
            TextViewFont txt_comment, txt_status, txt_handle_term, txt_regularly;
            FileItem fileItem;

            txt_comment = view.findViewById(R.id.txtComment);
            txt_status = view.findViewById(R.id.txtStatus);
            txt_handle_term = view.findViewById(R.id.txt_handle_term);
            txt_regularly = view.findViewById(R.id.txtRegularly);
            fileItem = view.findViewById(R.id.file_item);
            txt_comment.setText(childWork.getY_kien_xu_ly().trim());
            // This status does not come from a status code. It is the report-number string, a
            // space, then getSo_lan_chua_bao_cao(), e.g. the label followed by " 3", and it is
            // always styled as in progress.
            txt_status.setText(context.getString(R.string.text_report_number) + " " + childWork.getSo_lan_chua_bao_cao());
            txt_status.setBackgroundResource(R.drawable.bg_stroke_progress);
            txt_status.setTextColor(context.getResources().getColor(R.color.colorTitle));
            txt_regularly.setText(childWork.getMuc_do_thuong_xuyen().getMo_ta());
            // Only the last entry of ds_han_bao_cao is shown, as a date without hours; with four
            // deadlines, index 3 is used. With an empty list, txt_handle_term keeps the text from
            // its layout.
            if(childWork.getDs_han_bao_cao().size() != 0){
                txt_handle_term.setText(DateTimeUtil.convertDateHourStringHasNotHours(childWork.getDs_han_bao_cao().get(childWork.getDs_han_bao_cao().size() -1).getHan_bao_cao()));
            }

            // Attachment handling and click forwarding are the same as in the deadline rows.
            if(childWork.getDs_file_dinh_kem().size() == 0) {
                fileItem.setVisibility(View.GONE);
            } else if(childWork.getDs_file_dinh_kem().size() == 1) {
                fileItem.setVisibility(View.VISIBLE);
                fileItem.setData(childWork.getDs_file_dinh_kem().get(0), 12);
                fileItem.setOnClickListener(v -> {
                    Common.disableMultipleClick(view);
                    listener.onFileClick(childWork.getDs_file_dinh_kem().get(0));
                });
            } else {
                fileItem.setVisibility(View.VISIBLE);
                fileItem.setDataMultiFile(childWork.getDs_file_dinh_kem().size());
                fileItem.setOnClickListener(v -> {
                    Common.disableMultipleClick(view);
                    listener.onOpenListFile(childWork.getDs_file_dinh_kem());
                });
            }

            view.setOnClickListener(viewClick -> listener.onChildItemClick(childWork));

            mListChildWorksContainer.addView(view);
        }
    }

    /**
     * Hàm hiển thị nhiệm vụ đã báo cáo.
     */
    private void showReportForWorkReported(Context context, TrackingWork work, OnPersonalWorkTabsListener listener) {
        // Reported rows show the comment, the report date with hours and the task type, with no
        // status or due coloring.
        for(int i =0; i< work.getDs_cong_viec().size(); i++) {
            Work childWork = work.getDs_cong_viec().get(i);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_child_personal_work_reported, null);
            TextViewFont txt_comment, txt_report_date, txt_work_type;
            FileItem fileItem;

            txt_comment = view.findViewById(R.id.txtComment);
            txt_report_date = view.findViewById(R.id.txtReportDate);
            txt_work_type = view.findViewById(R.id.txtWorkType);
            fileItem = view.findViewById(R.id.file_item);
            txt_comment.setText(childWork.getY_kien_xu_ly().trim());
            txt_report_date.setText(DateTimeUtil.convertDateHourString(childWork.getNgay_bao_cao()));
            txt_work_type.setText(childWork.getLoai_nhiem_vu().getMo_ta());
            if(childWork.getDs_file_dinh_kem().size() == 0) {
                fileItem.setVisibility(View.GONE);
            } else if(childWork.getDs_file_dinh_kem().size() == 1) {
                fileItem.setVisibility(View.VISIBLE);
                fileItem.setData(childWork.getDs_file_dinh_kem().get(0), 12);
                fileItem.setOnClickListener(v -> {
                    Common.disableMultipleClick(view);
                    listener.onFileClick(childWork.getDs_file_dinh_kem().get(0));
                });
            } else {
                fileItem.setVisibility(View.VISIBLE);
                fileItem.setDataMultiFile(childWork.getDs_file_dinh_kem().size());
                fileItem.setOnClickListener(v -> {
                    Common.disableMultipleClick(view);
                    listener.onOpenListFile(childWork.getDs_file_dinh_kem());
                });
            }

            view.setOnClickListener(viewClick -> listener.onChildItemClick(childWork));

            mListChildWorksContainer.addView(view);
        }
    }

    /**
     * Hàm hiển thị nhiệm vụ đã được duyệt.
     */
    private void showReportForWorkApproved(Context context, TrackingWork work, OnPersonalWorkTabsListener listener) {
        // Approved rows format both the report date and the approval date without hours, unlike
        // reported rows, which include the time.
        for(int i =0; i< work.getDs_cong_viec().size(); i++) {
            Work childWork = work.getDs_cong_viec().get(i);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_child_personal_work_approved, null);
            TextViewFont txt_comment, txt_report_date, txt_approved_date;
            FileItem fileItem;

            txt_comment = view.findViewById(R.id.txtComment);
            txt_report_date = view.findViewById(R.id.txtReportDate);
            txt_approved_date = view.findViewById(R.id.txtApprovedDate);
            fileItem = view.findViewById(R.id.file_item);
            txt_comment.setText(childWork.getY_kien_xu_ly().trim());
            txt_report_date.setText(DateTimeUtil.convertDateHourStringHasNotHours(childWork.getNgay_bao_cao()));
            txt_approved_date.setText(DateTimeUtil.convertDateHourStringHasNotHours(childWork.getNgay_duyet()));
            if(childWork.getDs_file_dinh_kem().size() == 0) {
                fileItem.setVisibility(View.GONE);
            } else if(childWork.getDs_file_dinh_kem().size() == 1) {
                fileItem.setVisibility(View.VISIBLE);
                fileItem.setData(childWork.getDs_file_dinh_kem().get(0), 12);
                fileItem.setOnClickListener(v -> {
                    Common.disableMultipleClick(view);
                    listener.onFileClick(childWork.getDs_file_dinh_kem().get(0));
                });
            } else {
                fileItem.setVisibility(View.VISIBLE);
                fileItem.setDataMultiFile(childWork.getDs_file_dinh_kem().size());
                fileItem.setOnClickListener(v -> {
                    Common.disableMultipleClick(view);
                    listener.onOpenListFile(childWork.getDs_file_dinh_kem());
                });
            }

            view.setOnClickListener(viewClick -> listener.onChildItemClick(childWork));

            mListChildWorksContainer.addView(view);
        }
    }

    /**
     * Hàm hiển thị nhiệm vụ tra cứu.
     */
    private void showReportForWorkLookUp(Context context, TrackingWork work, OnPersonalWorkTabsListener listener) {
        // Lookup rows combine the deadline row's status, due label and deadline time with the task
        // type, and recognise more status codes.
        for(int i =0; i< work.getDs_cong_viec().size(); i++) {
            Work childWork = work.getDs_cong_viec().get(i);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_child_personal_work_look_up, null);
            TextViewFont txt_comment, txt_status, txt_number_day_late, txt_deadline_report, txt_work_type;
            FileItem fileItem;

            txt_comment = view.findViewById(R.id.txtComment);
            txt_status = view.findViewById(R.id.txtStatus);
            txt_number_day_late = view.findViewById(R.id.txtNumberDayLate);
            txt_deadline_report = view.findViewById(R.id.txtReportDeadline);
            txt_work_type = view.findViewById(R.id.txtWorkType);
            fileItem = view.findViewById(R.id.file_item);
            txt_comment.setText(childWork.getY_kien_xu_ly().trim());
            txt_status.setText(childWork.getTrang_thai().getMo_ta());
            txt_number_day_late.setText(childWork.getHan_xu_ly().getMo_ta());
            txt_deadline_report.setText(DateTimeUtil.convertDateHourString(childWork.getHan_xu_ly().getThoi_gian()));
            txt_work_type.setText(childWork.getLoai_nhiem_vu().getMo_ta());

            // The numbering differs from the deadline builder: here "BAO_NHAM" maps to 4 and
            // "DANG_TAO_HO_SO" takes 3, so the two style switches are not interchangeable.
            // "CHO_DUYET" gets 5, and unknown codes keep -1.
            int statusCheck = -1;
            switch (childWork.getTrang_thai().getMa()) {
                case "DA_XU_LY":
                    statusCheck = 0;
                    break;
                case "DANG_XU_LY":
                    statusCheck = 1;
                    break;
                case "YEU_CAU_SUA":
                    statusCheck = 2;
                    break;
                case "BAO_NHAM":
                    statusCheck = 4;
                    break;
                case "DANG_TAO_HO_SO":
                    statusCheck = 3;
                    break;
                case "CHO_DUYET":
                    statusCheck = 5;
                    break;
            }

            switch (statusCheck) {
                case 0:
                    // Đã xử lý.
                    txt_status.setBackgroundResource(R.drawable.bg_stroke_completed);
                    txt_status.setTextColor(context.getResources().getColor(R.color.colorTextDocumentCompleted));
                    break;
                // Cases 1, 2 and 3 fall through to one shared progress style; for example
                // "DANG_TAO_HO_SO" gives 3 and lands here.
                case 1:
                    // Đang xử lý.
                case 2:
                    // Yêu cầu sửa.
                case 3:
                    // Đang tạo hồ sơ.
                    txt_status.setBackgroundResource(R.drawable.bg_stroke_progress);
                    txt_status.setTextColor(context.getResources().getColor(R.color.colorTitle));
                    break;
                case 4:
                    // Báo nhầm.
                    txt_status.setTextColor(context.getResources().getColor(R.color.colorPostpone));
                    txt_status.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_reject));
                    break;
                // Waiting-for-approval gets the pending stroke and waiting text color; no other
                // builder has this style.
                case 5:
                    // Chờ duyệt.
                    txt_status.setBackgroundResource(R.drawable.bg_stroke_pending);
                    txt_status.setTextColor(context.getResources().getColor(R.color.colorTextWorkStatus_waiting));
                    break;
                default:
                    txt_status.setBackgroundResource(R.drawable.bg_stroke_not_handle);
                    txt_status.setTextColor(context.getResources().getColor(R.color.colorNormal));
                    break;
            }

            if(childWork.getDs_file_dinh_kem().size() == 0) {
                fileItem.setVisibility(View.GONE);
            } else if(childWork.getDs_file_dinh_kem().size() == 1) {
                fileItem.setVisibility(View.VISIBLE);
                fileItem.setData(childWork.getDs_file_dinh_kem().get(0), 12);
                fileItem.setOnClickListener(v -> {
                    Common.disableMultipleClick(view);
                    listener.onFileClick(childWork.getDs_file_dinh_kem().get(0));
                });
            } else {
                fileItem.setVisibility(View.VISIBLE);
                fileItem.setDataMultiFile(childWork.getDs_file_dinh_kem().size());
                fileItem.setOnClickListener(v -> {
                    Common.disableMultipleClick(view);
                    listener.onOpenListFile(childWork.getDs_file_dinh_kem());
                });
            }

            // Due coloring follows the same three-way rule as the deadline rows.
            if(childWork.getHan_xu_ly().getMa().equals("TRE_HAN")) {
                txt_number_day_late.setTextColor(context.getResources().getColor(R.color.colorOvertime));
            } else if(childWork.getHan_xu_ly().getMa().equals("DEN_HAN")) {
                txt_number_day_late.setTextColor(context.getResources().getColor(R.color.colorNearlyLate));
            } else {
                txt_number_day_late.setTextColor(context.getResources().getColor(R.color.colorNormal));
            }

            view.setOnClickListener(viewClick -> listener.onChildItemClick(childWork));

            mListChildWorksContainer.addView(view);
        }
    }

    /**
     * Hàm hiển thị nhiệm vụ bị yêu cầu sửa.
     */
    private void showReportForWorkRequirementEdit(Context context, TrackingWork work, OnPersonalWorkTabsListener listener) {
        // Requirement-edit rows add the rejection reason, and their file widget shows the
        // rejection files from getDs_file_khong_duyet instead of the regular attachments.
        for(int i =0; i< work.getDs_cong_viec().size(); i++) {
            Work childWork = work.getDs_cong_viec().get(i);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_child_person_work_requirement_edit, null);
            TextViewFont txt_comment, txt_report_date, txt_work_type, txt_reason;
            FileItem fileItem;

            txt_comment = view.findViewById(R.id.txtComment);
            txt_report_date = view.findViewById(R.id.txtReportDate);
            txt_work_type = view.findViewById(R.id.txtWorkType);
            txt_reason = view.findViewById(R.id.txtReason);
            fileItem = view.findViewById(R.id.file_item);
            txt_comment.setText(childWork.getY_kien_xu_ly().trim());
            txt_report_date.setText(DateTimeUtil.convertDateHourString(childWork.getNgay_bao_cao()));
            txt_work_type.setText(childWork.getLoai_nhiem_vu().getMo_ta());
            txt_reason.setText(childWork.getLy_do_khong_duyet());

            // When the rejection file list is null, no branch runs, so fileItem keeps the
            // visibility from its layout and gets no click handler. Empty, single and multiple
            // lists behave as in the other builders.
            if(childWork.getDs_file_khong_duyet() != null) {
                if(childWork.getDs_file_khong_duyet().size() == 0) {
                    fileItem.setVisibility(View.GONE);
                } else if(childWork.getDs_file_khong_duyet().size() == 1) {
                    fileItem.setVisibility(View.VISIBLE);
                    fileItem.setData(childWork.getDs_file_khong_duyet().get(0), 12);
                    fileItem.setOnClickListener(v -> {
                        Common.disableMultipleClick(view);
                        listener.onFileClick(childWork.getDs_file_khong_duyet().get(0));
                    });
                } else {
                    fileItem.setVisibility(View.VISIBLE);
                    fileItem.setDataMultiFile(childWork.getDs_file_khong_duyet().size());
                    fileItem.setOnClickListener(v -> {
                        Common.disableMultipleClick(view);
                        listener.onOpenListFile(childWork.getDs_file_khong_duyet());
                    });
                }
            }
            // The row click reports the child Work, as in every other builder.
            view.setOnClickListener(viewClick -> listener.onChildItemClick(childWork));

            mListChildWorksContainer.addView(view);
        }
    }
}
