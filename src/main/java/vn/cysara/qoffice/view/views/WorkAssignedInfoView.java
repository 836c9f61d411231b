/*
 * Builds the detail screen for one assigned work item as a flat list of rows shown in a
 * RecyclerView. The constructor stores two listeners, initElementLayouts finds the list and the
 * button layout, and setValue creates the backing list and WorkInfoAdapter, so setValue must run
 * before either data setter or the list is still null. setDataChildWorkList and
 * setDataMissingReportWorkList each rebuild that shared list from an AssignedWork and then notify
 * the adapter; the second emits the same rows plus a missing-report section. getLayoutWorkHandle
 * hands the button layout to callers, since this class sets no events on it.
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
import vn.cysara.qoffice.model.vos.work.AssignedWork;
import vn.cysara.qoffice.presenter.listeners.OnAssignedWorkInfoListener;
import vn.cysara.qoffice.presenter.listeners.OnTrackingWorkInfoListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.adapters.WorkInfoAdapter;
import vn.cysara.qoffice.view.widgets.LayoutWorkHandle;

public class WorkAssignedInfoView extends BaseView {

    private LayoutWorkHandle mLayoutWorkHandle;
    private RecyclerView mRecyclerview;
    private WorkInfoAdapter mAdapter;
    /**
     * Rows of mixed types: HandleWorkStatus section headers, DocumentInforData label and value
     * pairs, and the attachment object exactly as getDs_file_dinh_kem returns it. It is created
     * once in setValue; the setters clear and refill this same list and then call
     * notifyDataSetChanged.
     */
    private ArrayList<Object> mListItem;
    private OnTrackingWorkInfoListener mListener;
    private OnAssignedWorkInfoListener mAssignedWorkInfoListener;

    public WorkAssignedInfoView(Context context, OnTrackingWorkInfoListener listener,
            OnAssignedWorkInfoListener assignedWorkInfoListener) {
        super(context);
        mListener = listener;
        mAssignedWorkInfoListener = assignedWorkInfoListener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_work_assigned_infor;
    }

    @Override
    public void initElementLayouts() {
        mRecyclerview = findViewById(R.id.fragment_work_assigned_info_recycle_view);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        // Kept only to be handed out by getLayoutWorkHandle; nothing in this class configures it.
        mLayoutWorkHandle = findViewById(R.id.layout_button);
    }

    @Override
    public void setEvent() {

    }

    @Override
    public void setValue() {
        mListItem = new ArrayList<>();
        // The tracking listener goes to the adapter as well as to the retry handler, so row events
        // and retries reach the same callback object.
        mAdapter = new WorkInfoAdapter(getContext(), mListItem, mListener);
        mRecyclerview.setAdapter(mAdapter);

        // Retry hides the system error state and asks the tracking listener to reload the data.
        setOnRetryClickListener(v -> {
            Common.disableMultipleClick(v);
            showSystemError(View.GONE);
            mListener.onRefresh();
        });
    }

    @Override
    public void configHeaderBar() {

    }

    /**
     * Rebuilds the list for the child-work tab. A null work shows the no-data state and adds no
     * rows. Otherwise the objects from getNguon_giao_viec, getTrang_thai, getNguoi_theo_doi and
     * getLoai_nhiem_vu are dereferenced with no check, so any of them being null throws
     * NullPointerException. The result is 13 rows, or 15 when the type code is THUONG_XUYEN: a
     * header, three document rows, the attachment item, a second header carrying the status code,
     * then the work rows ending with the supervisor row.
     */
    public void setDataChildWorkList(AssignedWork mAssignedWork) {
        mListItem.clear();
        if (mAssignedWork == null) {
            showNodata(View.VISIBLE);
        } else {
            showNodata(View.GONE);
            mListItem.clear();
            mListItem.add(new HandleWorkStatus(getResources().getString(R.string.document_information),
                    ""));
            // The three-argument form also passes the assign-source code alongside the sign
            // number.
            mListItem.add(new DocumentInforData(getResources().getString(R.string.sign_number),
                    mAssignedWork.getSo_ky_hieu(), mAssignedWork.getNguon_giao_viec().getMa()));
            mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_promulgate),
                    DateTimeUtil.convertDateHourString(mAssignedWork.getNgay_ban_hanh())));
            mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_abridment),
                    mAssignedWork.getNoi_dung_nhiem_vu()));
            // Added as is, not wrapped in DocumentInforData, so this position holds whatever type
            // the getter returns.
            mListItem.add(mAssignedWork.getDs_file_dinh_kem());
            // Unlike the first header, this one carries the status code as its second value.
            mListItem.add(new HandleWorkStatus(getResources().getString(R.string.work_info_detail),
                    mAssignedWork.getTrang_thai().getMa()));
            mListItem.add(new DocumentInforData(getResources().getString(R.string.work_content),
                    mAssignedWork.getNoi_dung_nhiem_vu_moi()));

            mListItem.add(new DocumentInforData(getResources().getString(R.string.source_assign),
                    mAssignedWork.getNguon_giao_viec().getMo_ta()));
            mListItem.add(new DocumentInforData(getResources().getString(R.string.assign_date),
                    DateTimeUtil.convertDateHourString(mAssignedWork.getNgay_giao())));
            // Name and position are joined with no separator, e.g. "A" and "B" give "AB"; a null
            // part prints as "null".
            mListItem.add(new DocumentInforData(getResources().getString(R.string.tracker),
                    String.format("%s%s", mAssignedWork.getNguoi_theo_doi().getTen(),
                            mAssignedWork.getNguoi_theo_doi().getChuc_vu())));
            mListItem.add(new DocumentInforData(getResources().getString(R.string.title_work_deadline),
                    DateTimeUtil.convertDateHourString(mAssignedWork.getHan_xu_ly())));

            mListItem.add(new DocumentInforData(getResources().getString(R.string.title_work_type),
                    mAssignedWork.getLoai_nhiem_vu().getMo_ta()));

            // Only this type code adds recurrence rows: the frequency description first, then
            // exactly one row chosen by the frequency code. TUAN adds the day-of-week row, KHAC
            // adds the report-deadline list, and any other code adds the report start date. equals
            // is called on each code, so a null code throws.
            if (mAssignedWork.getLoai_nhiem_vu().getMa().equals("THUONG_XUYEN")) {
                mListItem.add(new DocumentInforData(getResources().getString(R.string.title_frequently_level),
                        mAssignedWork.getMuc_do_thuong_xuyen().getMo_ta()));
                if (mAssignedWork.getMuc_do_thuong_xuyen().getMa().equals("TUAN")) {
                    mListItem.add(new DocumentInforData(getResources().getString(R.string.dayOfWeek),
                            mAssignedWork.getThu_trong_tuan().getMo_ta()));
                } else if (mAssignedWork.getMuc_do_thuong_xuyen().getMa().equals("KHAC")){
                    mListItem.add(new DocumentInforData(getResources().getString(R.string.title_deadline_report),
                            mAssignedWork.getStringDs_han_bao_cao()));
                } else {
                    mListItem.add(new DocumentInforData(getResources().getString(R.string.title_start_report_day),
                            DateTimeUtil.convertDateHourString(mAssignedWork.getNgay_bat_dau_bao_cao())));
                }
            }
            mListItem.add(new DocumentInforData(getResources().getString(R.string.supervisor),
                    mAssignedWork.getStrList_nguoi_giam_sat()));
            // The list is made visible only on the data path; the null path leaves its visibility
            // unchanged.
            mRecyclerview.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Produces the same rows as setDataChildWorkList, in the same order, then a missing-report
     * header and three rows from getBao_nham. That gives 17 rows, or 19 for the THUONG_XUYEN type.
     * getBao_nham and its reporter must be non-null, and so must the reason, since trim is called
     * on it.
     */
    public void setDataMissingReportWorkList(AssignedWork mAssignedWork) {
        mListItem.clear();
        if (mAssignedWork == null) {
            showNodata(View.VISIBLE);
        } else {
            showNodata(View.GONE);
            mListItem.clear();
            mListItem.add(new HandleWorkStatus(getResources().getString(R.string.document_information),
                    ""));
            mListItem.add(new DocumentInforData(getResources().getString(R.string.sign_number),
                    mAssignedWork.getSo_ky_hieu(), mAssignedWork.getNguon_giao_viec().getMa()));
            mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_promulgate),
                    DateTimeUtil.convertDateHourString(mAssignedWork.getNgay_ban_hanh())));
            mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_abridment),
                    mAssignedWork.getNoi_dung_nhiem_vu()));
            mListItem.add(mAssignedWork.getDs_file_dinh_kem());

            mListItem.add(new HandleWorkStatus(getResources().getString(R.string.work_info_detail),
                    mAssignedWork.getTrang_thai().getMa()));
            mListItem.add(new DocumentInforData(getResources().getString(R.string.work_content),
                    mAssignedWork.getNoi_dung_nhiem_vu_moi()));

            mListItem.add(new DocumentInforData(getResources().getString(R.string.source_assign),
                    mAssignedWork.getNguon_giao_viec().getMo_ta()));
            mListItem.add(new DocumentInforData(getResources().getString(R.string.assign_date),
                    DateTimeUtil.convertDateHourString(mAssignedWork.getNgay_giao())));
            mListItem.add(new DocumentInforData(getResources().getString(R.string.tracker),
                    String.format("%s%s", mAssignedWork.getNguoi_theo_doi().getTen(),
                            mAssignedWork.getNguoi_theo_doi().getChuc_vu())));
            mListItem.add(new DocumentInforData(getResources().getString(R.string.title_work_deadline),
                    DateTimeUtil.convertDateHourString(mAssignedWork.getHan_xu_ly())));

            mListItem.add(new DocumentInforData(getResources().getString(R.string.title_work_type),
                    mAssignedWork.getLoai_nhiem_vu().getMo_ta()));

            if (mAssignedWork.getLoai_nhiem_vu().getMa().equals("THUONG_XUYEN")) {
                mListItem.add(new DocumentInforData(getResources().getString(R.string.title_frequently_level),
                        mAssignedWork.getMuc_do_thuong_xuyen().getMo_ta()));
                if (mAssignedWork.getMuc_do_thuong_xuyen().getMa().equals("TUAN")) {
                    mListItem.add(new DocumentInforData(getResources().getString(R.string.dayOfWeek),
                            mAssignedWork.getThu_trong_tuan().getMo_ta()));
                } else if (mAssignedWork.getMuc_do_thuong_xuyen().getMa().equals("KHAC")){
                    mListItem.add(new DocumentInforData(getResources().getString(R.string.title_deadline_report),
                            mAssignedWork.getStringDs_han_bao_cao()));
                } else {
                    mListItem.add(new DocumentInforData(getResources().getString(R.string.title_start_report_day),
                            DateTimeUtil.convertDateHourString(mAssignedWork.getNgay_bat_dau_bao_cao())));
                }
            }
            mListItem.add(new DocumentInforData(getResources().getString(R.string.supervisor),
                    mAssignedWork.getStrList_nguoi_giam_sat()));

            mListItem.add(new HandleWorkStatus(getResources().getString(R.string.missing_report_info),
                    ""));

            // Uses getTen_chuc_vu here rather than getChuc_vu as in the tracker row, with the same
            // no-separator join.
            mListItem.add(new DocumentInforData(getResources().getString(R.string.missing_reporter),
                    String.format("%s%s", mAssignedWork.getBao_nham().getNguoi_bao_nham().getTen(),
                            mAssignedWork.getBao_nham().getNguoi_bao_nham().getTen_chuc_vu())));
            mListItem.add(new DocumentInforData(getResources().getString(R.string.missing_report_date),
                    DateTimeUtil.convertDateHourString(mAssignedWork.getBao_nham().getNgay_bao_nham())));
            // trim drops leading and trailing whitespace, e.g. "  late " becomes "late".
            mListItem.add(new DocumentInforData(getResources().getString(R.string.missing_report_reason),
                    mAssignedWork.getBao_nham().getLy_do_bao_nham().trim()));

            mRecyclerview.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Returns the widget found in initElementLayouts, or null if that has not run yet.
     */
    public LayoutWorkHandle getLayoutWorkHandle() {
        return mLayoutWorkHandle;
    }
}
