/*
 * Shows the list of people implementing an assigned work in a RecyclerView. setValue creates the
 * backing list and an AssignedWorkImplementAdapter around it. setDataChildWorkList later refills
 * that same list in place, so the adapter must exist before any data, screen-from or report-type
 * setter runs. Retrying after a system error hides the error and asks the listener to reload.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.tracking.HandleWorkStatus;
import vn.cysara.qoffice.model.vos.work.ImplementAssignedWork;
import vn.cysara.qoffice.presenter.listeners.OnDeleteAssignWorkClickListener;
import vn.cysara.qoffice.presenter.listeners.OnReportImplementsListener;
import vn.cysara.qoffice.view.adapters.AssignedWorkImplementAdapter;

public class AssignedWorkImplementsView extends BaseView {
    private RecyclerView mRecyclerview;
    private OnReportImplementsListener mListener;
    private AssignedWorkImplementAdapter mAdapter;
    private ArrayList<Object> mListItem;
    private int screenFrom;
    private OnDeleteAssignWorkClickListener onDeleteAssignWorkClickListener;
    private int typeReport;

    public AssignedWorkImplementsView(Context context, OnReportImplementsListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_child_work_infor;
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
        // The adapter receives whatever delete listener is stored at this moment. A listener
        // passed to setOnDeleteAssignWorkClickListener later is kept only in the field.
        mAdapter.setOnDeleteAssignWorkClickListener(onDeleteAssignWorkClickListener);
        mRecyclerview.setAdapter(mAdapter);
        setOnRetryClickListener(view -> {
            // Repeated taps are blocked before the error view is hidden and a refresh is
            // requested.
            Common.disableMultipleClick(view);
            showSystemError(GONE);
            mListener.onRefresh();
        });
    }

    @Override
    public void setEvent() {
        //empty
    }

    /**
     * For a non-empty list, a HandleWorkStatus header with the upper-cased title comes first, so 3
     * items give the adapter 4 rows. An empty list shows the no-data view and leaves the list
     * empty; the RecyclerView's visibility is not changed in that case.
     */
    public void setDataChildWorkList(ArrayList<ImplementAssignedWork> list) {
        mListItem.clear();
        if (list.size() == 0) {
            showNodata(VISIBLE);
        } else {
            showNodata(GONE);
            mListItem.add(new HandleWorkStatus(getResources().getString(R.string.title_work_implement_man).toUpperCase(), ""));
            mListItem.addAll(list);
            mRecyclerview.setVisibility(VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * This setter and setTypeReport store the value and forward it to the adapter, so they throw
     * if setValue has not yet created it.
     */
    public void setScreenFrom(int screenFrom) {
        this.screenFrom = screenFrom;
        mAdapter.setScreenFrom(this.screenFrom);
    }

    public void setTypeReport(int typeReport) {
        this.typeReport = typeReport;
        mAdapter.setTypeReport(this.typeReport);
    }

    public void setOnDeleteAssignWorkClickListener(OnDeleteAssignWorkClickListener onDeleteAssignWorkClickListener) {
        this.onDeleteAssignWorkClickListener = onDeleteAssignWorkClickListener;
    }
}
