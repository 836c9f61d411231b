/*
 * Shows the report history of an assigned work by reusing AssignedWorkImplementAdapter under a
 * report-status header. The WorkReportListener must be set before setValue, because setValue hands
 * the listener stored at that moment to the new adapter. setDataReportedWork clears and refills
 * the shared list, then notifies the adapter.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.tracking.HandleWorkStatus;
import vn.cysara.qoffice.model.vos.work.ReportAssignedWork;
import vn.cysara.qoffice.presenter.listeners.OnReportImplementsListener;
import vn.cysara.qoffice.presenter.listeners.WorkReportListener;
import vn.cysara.qoffice.view.adapters.AssignedWorkImplementAdapter;

public class AssignedWorkReportView extends BaseView {
    private RecyclerView mRecyclerview;
    private OnReportImplementsListener mListener;
    private AssignedWorkImplementAdapter mAdapter;
    private ArrayList<Object> mListItem;
    private WorkReportListener<ReportAssignedWork> workWorkReportListener;

    public void setWorkWorkReportListener(WorkReportListener<ReportAssignedWork> workWorkReportListener) {
        this.workWorkReportListener = workWorkReportListener;
    }

    public AssignedWorkReportView(Context context, OnReportImplementsListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_work_report_history;
    }

    @Override
    public void configHeaderBar() {
        //empty
    }

    @Override
    public void initElementLayouts() {
        mRecyclerview = findViewById(R.id.recycle_view);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void setValue() {
        mListItem = new ArrayList<>();
        mAdapter = new AssignedWorkImplementAdapter(getContext(), mListItem, mListener);
        mAdapter.setWorkWorkReportListener(workWorkReportListener);
        mRecyclerview.setAdapter(mAdapter);
        // Retry blocks repeated taps, hides the system error view and asks the listener for a
        // fresh load.
        setOnRetryClickListener(view -> {
            Common.disableMultipleClick(view);
            showSystemError(GONE);
            mListener.onRefresh();
        });
    }

    @Override
    public void setEvent() {

    }

    /**
     * With 2 reports the list holds 3 rows: the upper-cased report-status header followed by both
     * reports. With none, only the no-data view is shown and the list stays empty.
     * notifyDataSetChanged runs in both cases, so old rows disappear either way.
     */
    public void setDataReportedWork(ArrayList<ReportAssignedWork> list) {
        mListItem.clear();
        if (list.size() == 0) {
            showNodata(VISIBLE);
        } else {
            showNodata(GONE);
            mListItem.add(new HandleWorkStatus(getResources().getString(R.string.title_report_status).toUpperCase(), ""));
            mListItem.addAll(list);
            mRecyclerview.setVisibility(VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }
}
