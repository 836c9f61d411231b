/*
 * Fills one RecyclerView with a mixed list of rows for a work item's report history; which rows
 * appear depends on the setData method the caller invokes. mListItem is typed Object so it can
 * hold HandleWorkStatus header rows, DocumentInforData label-value rows, a null entry and history
 * entries. ReportHistoryAdapter receives that same list and is refreshed with notifyDataSetChanged
 * after each rebuild. Four setters share one pattern: clear the list, then either show the no-data
 * layout or add an upper-cased title header followed by the history entries.
 * setDataTrackingApproved instead builds a fixed detail block before the history, and a retry
 * button asks the listener to refresh.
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
import vn.cysara.qoffice.model.vos.tracking.ReportHistory;
import vn.cysara.qoffice.model.vos.tracking.WorkInfo;
import vn.cysara.qoffice.presenter.listeners.OnReportHistoryListener;
import vn.cysara.qoffice.presenter.listeners.WorkReportListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.adapters.ReportHistoryAdapter;

public class WorkReportHistoryView extends BaseView {
    private RecyclerView mRecyclerview;
    private ReportHistoryAdapter mAdapter;
    /**
     * Created in setValue, so every setData method and setFromScreen need setValue to have run
     * first.
     */
    private ArrayList<Object> mListItem;
    private OnReportHistoryListener mListener;
    private int typeFromScreen;
    private WorkReportListener<ReportHistory> workReportListener;

    public WorkReportHistoryView(Context context, OnReportHistoryListener listener) {
        super(context);
        mListener = listener;
    }


    @Override
    public void configHeaderBar() {

    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_work_report_history;
    }

    @Override
    public void initElementLayouts() {
        mRecyclerview = findViewById(R.id.recycle_view);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void setValue() {
        mListItem = new ArrayList<>();
        mAdapter = new ReportHistoryAdapter(getContext(), mListItem, mListener);
        // The adapter gets whatever workReportListener holds at this moment. setWorkReportListener
        // must therefore be called before setValue for the adapter to receive it.
        mAdapter.setWorkReportListener(workReportListener);
        mRecyclerview.setAdapter(mAdapter);
        setOnRetryClickListener(v -> {
            // Blocks repeated taps, hides the error layout, then asks the listener to reload the
            // data.
            Common.disableMultipleClick(v);
            showSystemError(View.GONE);
            mListener.onRefresh();
        });
    }

    @Override
    public void setEvent() {

    }

    public void setDataTrackingPending(WorkInfo mWorkInfo) {
        mListItem.clear();
        // On an empty history the list stays cleared and the no-data layout is shown; the
        // RecyclerView's visibility is left as it was.
        if (mWorkInfo.getDs_lich_su().size() == 0) {
            showNodata(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        } else {
            showNodata(View.GONE);
            mListItem.add(new HandleWorkStatus(getResources().getString(R.string.title_tab_report_history).toUpperCase(), ""));
            mListItem.addAll(mWorkInfo.getDs_lich_su());
            mRecyclerview.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setDataTrackingApproved(WorkInfo mWorkInfo) {
        mListItem.clear();
        // Builds four rows before the history, with no empty check: a content header, the
        // reporter, the report stage, and a null entry at index 3 between the details and the
        // history entries.
        mListItem.add(new HandleWorkStatus(getResources().getString(R.string.report_and_review_content), ""));
        // The reporter value is the name and the position joined by one space, through "%s %s".
        mListItem.add(new DocumentInforData(getResources().getString(R.string.reporter), String.format("%s %s", mWorkInfo.getNguoi_bao_cao().getTen(), mWorkInfo.getNguoi_bao_cao().getTen_chuc_vu())));
        // The report stage is shown after conversion by
        // DateTimeUtil.convertDateHourStringHasNotHours.
        mListItem.add(new DocumentInforData(getResources().getString(R.string.report_stage), DateTimeUtil.convertDateHourStringHasNotHours(mWorkInfo.getGiai_doan_bao_cao())));
        mListItem.add(null);
        mListItem.addAll(mWorkInfo.getDs_lich_su());
        mRecyclerview.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Builds the same layout as setDataTrackingPending, but takes a ReportHistory list directly
     * instead of reading getDs_lich_su from a WorkInfo.
     */
    public void setDataDeadlineWork(ArrayList<ReportHistory> mListReportHistory) {
        mListItem.clear();
        if (mListReportHistory.size() == 0) {
            showNodata(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        } else {
            showNodata(View.GONE);
            mListItem.add(new HandleWorkStatus(getResources().getString(R.string.title_tab_report_history).toUpperCase(), ""));
            mListItem.addAll(mListReportHistory);
            mRecyclerview.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Builds the same layout as setDataTrackingPending.
     */
    public void setDataReportedWork(WorkInfo mWorkInfo) {
        mListItem.clear();
        if (mWorkInfo.getDs_lich_su().size() == 0) {
            showNodata(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        } else {
            showNodata(View.GONE);
            mListItem.add(new HandleWorkStatus(getResources().getString(R.string.title_tab_report_history).toUpperCase(), ""));
            mListItem.addAll(mWorkInfo.getDs_lich_su());
            mRecyclerview.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setDataReportedLookup(ArrayList<ReportHistory> mReportHistoryArrayList) {
        mListItem.clear();
        if (mReportHistoryArrayList.size() == 0) {
            showNodata(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        } else {
            showNodata(View.GONE);
            mListItem.add(new HandleWorkStatus(getResources().getString(R.string.title_tab_report_history).toUpperCase(), ""));
            mListItem.addAll(mReportHistoryArrayList);
            mRecyclerview.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the screen type and forwards it to the adapter, so mAdapter must already exist.
     */
    public void setFromScreen(int typeFromScreen) {
        this.typeFromScreen = typeFromScreen;
        mAdapter.setFromScreen(this.typeFromScreen);
    }

    public void setWorkReportListener(WorkReportListener<ReportHistory> workReportListener) {
        this.workReportListener = workReportListener;
    }
}
