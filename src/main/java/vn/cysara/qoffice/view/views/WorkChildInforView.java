/*
 * Shows a list of child work items under one uppercase header, plus a create-child-work button
 * that is shown only with a permission. initElementLayouts finds the list and the button, setEvent
 * sends button taps to the listener, and setValue creates the shared list and
 * ReportHistoryAdapter. setDataChildWorkList then clears, refills and notifies that list, so it
 * needs setValue to have run first.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.tracking.ChildWorkInfo;
import vn.cysara.qoffice.model.vos.tracking.HandleWorkStatus;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnReportHistoryListener;
import vn.cysara.qoffice.view.adapters.ReportHistoryAdapter;

public class WorkChildInforView extends BaseView {

    private RecyclerView mRecyclerview;
    private LinearLayout mBtnCreateChildWork;
    private ReportHistoryAdapter mAdapter;
    private ArrayList<Object> mListItem;
    private OnReportHistoryListener mListener;

    public WorkChildInforView(Context context, OnReportHistoryListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_child_work_infor;
    }

    @Override
    public void initElementLayouts() {
        mRecyclerview = findViewById(R.id.recycle_view);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mBtnCreateChildWork = findViewById(R.id.layout_button_child_work);
    }

    @Override
    public void setEvent() {
        mBtnCreateChildWork.setOnClickListener(new OnCustomClickListener(){
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The same listener also receives row events through the adapter and retries
                // through setValue.
                mListener.onCreateChildWorkClick();
            }
        });
    }

    @Override
    public void setValue() {
        mListItem = new ArrayList<>();
        mAdapter = new ReportHistoryAdapter(getContext(), mListItem, mListener);
        mRecyclerview.setAdapter(mAdapter);

        // Retry hides the error state and asks the listener to reload.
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
     * Shows the button when the GSNV_GIAOVIEC permission is held, but this method never hides it.
     * An empty list shows the no-data state, and a null list throws on size(). Otherwise the
     * adapter gets one header followed by each item, e.g. 3 children give 4 rows.
     */
    public void setDataChildWorkList(ArrayList<ChildWorkInfo> childWorkInfo) {
        if (AccountManager.checkPermission("GSNV_GIAOVIEC")) {
            mBtnCreateChildWork.setVisibility(View.VISIBLE);
        }
        mListItem.clear();
        if (childWorkInfo.size() == 0) {
            showNodata(View.VISIBLE);
        } else {
            showNodata(View.GONE);
            // toUpperCase uses the default locale, so the header's casing follows the device
            // language.
            mListItem.add(new HandleWorkStatus(getResources().getString(R.string.title_tab_child_work).toUpperCase(),
                    ""));
            mListItem.addAll(childWorkInfo);
            mRecyclerview.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }
    }
}
