/*
 * Shows the details of one work item as a vertical list of mixed rows drawn by WorkInfoAdapter.
 * The setters each clear mListItem and rebuild it in a fixed order. HandleWorkStatus objects head
 * the sections, DocumentInforData objects pair a resource label with a value, and attachment
 * collections are added as-is. The setters differ only in their extra rows: a report section for
 * pending items, and wrong-report reasons plus a type switch for the deadline screen. The list and
 * adapter are created in setValue, so every setter must run after it.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.document.DocumentInforData;
import vn.cysara.qoffice.model.vos.tracking.HandleWorkStatus;
import vn.cysara.qoffice.model.vos.tracking.WorkInfo;
import vn.cysara.qoffice.presenter.listeners.OnTrackingWorkInfoListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.adapters.WorkInfoAdapter;
import vn.cysara.qoffice.view.widgets.LayoutWorkHandle;

public class TrackingWorkInfoView extends BaseView {
    private RecyclerView mRecyclerview;
    private LayoutWorkHandle mLayoutButton;
    /**
     * The list holds rows of different classes, so it is typed Object, and WorkInfoAdapter must
     * recognise each row class it receives.
     */
    private ArrayList<Object> mListItem;
    private WorkInfoAdapter mAdapter;
    private OnTrackingWorkInfoListener mListener;


    public TrackingWorkInfoView(Context context, OnTrackingWorkInfoListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public void initElementLayouts() {
        mRecyclerview = findViewById(R.id.recycle_view);
        // The layout manager is set here, before setValue attaches the adapter.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mLayoutButton = findViewById(R.id.layout_button);
    }

    @Override
    public void setEvent() {

    }

    @Override
    public void setValue() {
        // The list is created here rather than in the constructor. Calling a setter before
        // setValue would hit a null list.
        mListItem = new ArrayList<>();
        mAdapter = new WorkInfoAdapter(getContext(), mListItem, mListener);
        mRecyclerview.setAdapter(mAdapter);

        // Registers the retry action. It blocks repeated taps, hides the system-error view and
        // asks the listener to reload, and the reloaded data presumably comes back through one of
        // the setters.
        setOnRetryClickListener(v -> {
            Common.disableMultipleClick(v);
            showSystemError(View.GONE);
            mListener.onRefresh();
        });
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_tracking_work_info;
    }

    @Override
    public void configHeaderBar() {

    }

    /**
     * Builds the same 15 base rows as setDataTrackingApproved, plus 2 for recurring work. It then
     * adds a report section of 6 rows: header, stage, reporter, date, content and report files. A
     * non-recurring item therefore gets 21 rows, and a recurring one 23. Every nested object it
     * reads (source, status, work type, assigner, tracker, reporter) must be non-null, because the
     * code calls getters on it directly.
     */
    public void setDataTrackingPending(WorkInfo workInfo) {
        mListItem.clear();
        mListItem.add(new HandleWorkStatus(getResources().getString(R.string.document_information), ""));
        // The sign-number row is the only one given a third argument, the work source code,
        // alongside its label and value.
        mListItem.add(new DocumentInforData(getResources().getString(R.string.sign_number), workInfo.getSo_ky_hieu(), workInfo.getNguon_giao_viec().getMa()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_promulgate), DateTimeUtil.convertDateHourString(workInfo.getNgay_ban_hanh())));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_abridment), workInfo.getNoi_dung_nhiem_vu()));
        // The attachment collection goes in as a row of its own type, not wrapped in
        // DocumentInforData.
        mListItem.add(workInfo.getDs_file_dinh_kem());
        // The second section header carries the status code, while the first header passes an
        // empty value.
        mListItem.add(new HandleWorkStatus(getResources().getString(R.string.work_info_detail), workInfo.getTrang_thai().getMa()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.handle_comment_personal), workInfo.getY_kien_xu_ly()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.assign_date), DateTimeUtil.convertDateHourString(workInfo.getNgay_giao())));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.person_handle_term), DateTimeUtil.convertDateHourString(workInfo.getHan_xu_ly())));
        // A person row joins the name and the job title with one space.
        mListItem.add(new DocumentInforData(getResources().getString(R.string.assigner), workInfo.getNguoi_giao().getTen() + " " + workInfo.getNguoi_giao().getTen_chuc_vu()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.tracker), workInfo.getNguoi_theo_doi().getTen() + " " + workInfo.getNguoi_theo_doi().getTen_chuc_vu()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.source_assign), workInfo.getNguon_giao_viec().getMo_ta()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.work_type), workInfo.getLoai_nhiem_vu().getMo_ta()));
        // Only work whose type code is "THUONG_XUYEN" gets extra rows: a frequency-level row, then
        // exactly one more. That row is the weekday for "TUAN", the report-deadline list for
        // "KHAC", and the start-of-reporting date for any other code. Recurring work therefore has
        // 2 more rows than other work.
        if (workInfo.getLoai_nhiem_vu().getMa().equals("THUONG_XUYEN")) {
            mListItem.add(new DocumentInforData(getResources().getString(R.string.title_frequently_level), workInfo.getMuc_do_thuong_xuyen().getMo_ta()));
            if (workInfo.getMuc_do_thuong_xuyen().getMa().equals("TUAN")) {
                mListItem.add(new DocumentInforData(getResources().getString(R.string.dayOfWeek), workInfo.getThu_trong_tuan().getMo_ta()));
            } else if (workInfo.getMuc_do_thuong_xuyen().getMa().equals("KHAC")) {
                mListItem.add(new DocumentInforData(getResources().getString(R.string.title_deadline_report), workInfo.getDs_han_bao_cao()));
            } else {
                mListItem.add(new DocumentInforData(getResources().getString(R.string.title_start_report_day), DateTimeUtil.convertDateHourString(workInfo.getNgay_bat_dau_bao_cao())));
            }
        }
        mListItem.add(new DocumentInforData(getResources().getString(R.string.work_content), workInfo.getNoi_dung_nhiem_vu_moi()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.supervisor), workInfo.getList_nguoi_giam_sat()));
        mListItem.add(new HandleWorkStatus(getResources().getString(R.string.report_content), ""));
        // The report stage goes through convertDateHourStringHasNotHours, while every other date
        // here uses convertDateHourString.
        mListItem.add(new DocumentInforData(getResources().getString(R.string.report_stage), DateTimeUtil.convertDateHourStringHasNotHours(workInfo.getGiai_doan_bao_cao())));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.reporter), workInfo.getNguoi_bao_cao().getTen() + " " + workInfo.getNguoi_bao_cao().getTen_chuc_vu()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.report_date), DateTimeUtil.convertDateHourString(workInfo.getNgayBaoCao())));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.report_content), workInfo.getNoi_dung_bao_cao()));
        // The report attachments are added raw, like the document attachments earlier.
        mListItem.add(workInfo.getDs_file_bao_cao());
        mRecyclerview.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Gives 15 rows: document header, sign number, promulgation date, abridgment, attachments,
     * detail header, comment, assign date, deadline, assigner, tracker, source, work type, work
     * content and supervisors. Recurring work adds 2 more, making 17. setDataWordReported builds
     * exactly the same rows.
     */
    public void setDataTrackingApproved(WorkInfo workInfo) {
        mListItem.clear();
        mListItem.add(new HandleWorkStatus(getResources().getString(R.string.document_information), ""));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.sign_number), workInfo.getSo_ky_hieu(), workInfo.getNguon_giao_viec().getMa()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_promulgate), DateTimeUtil.convertDateHourString(workInfo.getNgay_ban_hanh())));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_abridment), workInfo.getNoi_dung_nhiem_vu()));
        mListItem.add(workInfo.getDs_file_dinh_kem());
        mListItem.add(new HandleWorkStatus(getResources().getString(R.string.work_info_detail), workInfo.getTrang_thai().getMa()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.handle_comment_personal), workInfo.getY_kien_xu_ly()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.assign_date), DateTimeUtil.convertDateHourString(workInfo.getNgay_giao())));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.person_handle_term), DateTimeUtil.convertDateHourString(workInfo.getHan_xu_ly())));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.assigner), workInfo.getNguoi_giao().getTen() + " " + workInfo.getNguoi_giao().getTen_chuc_vu()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.tracker), workInfo.getNguoi_theo_doi().getTen() + " " + workInfo.getNguoi_theo_doi().getTen_chuc_vu()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.source_assign), workInfo.getNguon_giao_viec().getMo_ta()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.work_type), workInfo.getLoai_nhiem_vu().getMo_ta()));
        if (workInfo.getLoai_nhiem_vu().getMa().equals("THUONG_XUYEN")) {
            mListItem.add(new DocumentInforData(getResources().getString(R.string.title_frequently_level), workInfo.getMuc_do_thuong_xuyen().getMo_ta()));
            if (workInfo.getMuc_do_thuong_xuyen().getMa().equals("TUAN")) {
                mListItem.add(new DocumentInforData(getResources().getString(R.string.dayOfWeek), workInfo.getThu_trong_tuan().getMo_ta()));
            } else if (workInfo.getMuc_do_thuong_xuyen().getMa().equals("KHAC")) {
                mListItem.add(new DocumentInforData(getResources().getString(R.string.title_deadline_report), workInfo.getDs_han_bao_cao()));
            } else {
                mListItem.add(new DocumentInforData(getResources().getString(R.string.title_start_report_day), DateTimeUtil.convertDateHourString(workInfo.getNgay_bat_dau_bao_cao())));
            }
        }
        mListItem.add(new DocumentInforData(getResources().getString(R.string.work_content), workInfo.getNoi_dung_nhiem_vu_moi()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.supervisor), workInfo.getList_nguoi_giam_sat()));
        mRecyclerview.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Follows the same base layout as setDataTrackingApproved. The comment row is chosen by type,
     * and up to three wrong-report reason rows are inserted before the supervisor row. A
     * non-recurring item with all three reasons present therefore gets 18 rows, and one with none
     * gets 15.
     */
    public void setDataWorkDeadlineForAllStatus(WorkInfo workInfo, int type) {
        mListItem.clear();
        mListItem.add(new HandleWorkStatus(getResources().getString(R.string.document_information), ""));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.sign_number), workInfo.getSo_ky_hieu(), workInfo.getNguon_giao_viec().getMa()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_promulgate), DateTimeUtil.convertDateHourString(workInfo.getNgay_ban_hanh())));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_abridment), workInfo.getNoi_dung_nhiem_vu()));
        mListItem.add(workInfo.getDs_file_dinh_kem());
        mListItem.add(new HandleWorkStatus(getResources().getString(R.string.work_info_detail), workInfo.getTrang_thai().getMa()));
        String comment_content;
        // Type 31 reads getYkienXuLy(), a different getter from the getY_kien_xu_ly() used by the
        // other setters. Any other type shows getY_kien_xu_ly(), as the other setters do.
        if (type == 31) {
            comment_content = workInfo.getYkienXuLy();
        } else {
            comment_content = workInfo.getY_kien_xu_ly();
        }
        mListItem.add(new DocumentInforData(getResources().getString(R.string.handle_comment_personal), comment_content));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.assign_date), DateTimeUtil.convertDateHourString(workInfo.getNgay_giao())));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.person_handle_term), DateTimeUtil.convertDateHourString(workInfo.getHan_xu_ly())));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.assigner), workInfo.getNguoi_giao().getTen() + " " + workInfo.getNguoi_giao().getTen_chuc_vu()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.tracker), workInfo.getNguoi_theo_doi().getTen() + " " + workInfo.getNguoi_theo_doi().getTen_chuc_vu()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.source_assign), workInfo.getNguon_giao_viec().getMo_ta()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.work_type), workInfo.getLoai_nhiem_vu().getMo_ta()));
        if (workInfo.getLoai_nhiem_vu().getMa().equals("THUONG_XUYEN")) {
            mListItem.add(new DocumentInforData(getResources().getString(R.string.title_frequently_level), workInfo.getMuc_do_thuong_xuyen().getMo_ta()));
            if (workInfo.getMuc_do_thuong_xuyen().getMa().equals("TUAN")) {
                mListItem.add(new DocumentInforData(getResources().getString(R.string.dayOfWeek), workInfo.getThu_trong_tuan().getMo_ta()));
            } else if (workInfo.getMuc_do_thuong_xuyen().getMa().equals("KHAC")) {
                mListItem.add(new DocumentInforData(getResources().getString(R.string.title_deadline_report), workInfo.getDs_han_bao_cao()));
            } else {
                mListItem.add(new DocumentInforData(getResources().getString(R.string.title_start_report_day), DateTimeUtil.convertDateHourString(workInfo.getNgay_bat_dau_bao_cao())));
            }
        }
        mListItem.add(new DocumentInforData(getResources().getString(R.string.work_content), workInfo.getNoi_dung_nhiem_vu_moi()));

        // Each reason row is added only when its text is non-empty. The getter must not return
        // null, because equals is called on its result.
        if (!workInfo.getLy_do_bao_nham().equals("")) {
            mListItem.add(new DocumentInforData(getResources().getString(R.string.reason_report_wrong), workInfo.getLy_do_bao_nham()));
        }

        if (!workInfo.getLy_do_huy_bao_nham().equals("")) {
            mListItem.add(new DocumentInforData(getResources().getString(R.string.title_reason_cancel_report_wrong), workInfo.getLy_do_huy_bao_nham()));
        }

        if (!workInfo.getLy_do_tu_choi_bao_nham().equals("")) {
            mListItem.add(new DocumentInforData(getResources().getString(R.string.reason_reject_report_wrong), workInfo.getLy_do_tu_choi_bao_nham()));
        }

        mListItem.add(new DocumentInforData(getResources().getString(R.string.supervisor), workInfo.getList_nguoi_giam_sat()));
        mRecyclerview.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Produces the same rows in the same order as setDataTrackingApproved.
     */
    public void setDataWordReported(WorkInfo workInfo) {
        mListItem.clear();
        mListItem.add(new HandleWorkStatus(getResources().getString(R.string.document_information), ""));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.sign_number), workInfo.getSo_ky_hieu(), workInfo.getNguon_giao_viec().getMa()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_promulgate), DateTimeUtil.convertDateHourString(workInfo.getNgay_ban_hanh())));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_abridment), workInfo.getNoi_dung_nhiem_vu()));
        mListItem.add(workInfo.getDs_file_dinh_kem());
        mListItem.add(new HandleWorkStatus(getResources().getString(R.string.work_info_detail), workInfo.getTrang_thai().getMa()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.handle_comment_personal), workInfo.getY_kien_xu_ly()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.assign_date), DateTimeUtil.convertDateHourString(workInfo.getNgay_giao())));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.person_handle_term), DateTimeUtil.convertDateHourString(workInfo.getHan_xu_ly())));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.assigner), workInfo.getNguoi_giao().getTen() + " " + workInfo.getNguoi_giao().getTen_chuc_vu()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.tracker), workInfo.getNguoi_theo_doi().getTen() + " " + workInfo.getNguoi_theo_doi().getTen_chuc_vu()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.source_assign), workInfo.getNguon_giao_viec().getMo_ta()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.work_type), workInfo.getLoai_nhiem_vu().getMo_ta()));
        if (workInfo.getLoai_nhiem_vu().getMa().equals("THUONG_XUYEN")) {
            mListItem.add(new DocumentInforData(getResources().getString(R.string.title_frequently_level), workInfo.getMuc_do_thuong_xuyen().getMo_ta()));
            if (workInfo.getMuc_do_thuong_xuyen().getMa().equals("TUAN")) {
                mListItem.add(new DocumentInforData(getResources().getString(R.string.dayOfWeek), workInfo.getThu_trong_tuan().getMo_ta()));
            } else if (workInfo.getMuc_do_thuong_xuyen().getMa().equals("KHAC")) {
                mListItem.add(new DocumentInforData(getResources().getString(R.string.title_deadline_report), workInfo.getDs_han_bao_cao()));
            } else {
                mListItem.add(new DocumentInforData(getResources().getString(R.string.title_start_report_day), DateTimeUtil.convertDateHourString(workInfo.getNgay_bat_dau_bao_cao())));
            }
        }
        mListItem.add(new DocumentInforData(getResources().getString(R.string.work_content), workInfo.getNoi_dung_nhiem_vu_moi()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.supervisor), workInfo.getList_nguoi_giam_sat()));
        mRecyclerview.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Hands out the button layout from initElementLayouts so the caller can set it up. Nothing in
     * this class changes it.
     */
    public LayoutWorkHandle getLayoutButton() {
        return mLayoutButton;
    }
}
