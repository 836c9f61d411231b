/*
 * Shows the connection status of a document and the units it was sent to, as one mixed Object list
 * in a RecyclerView. setValue creates the list and adapter and forwards swipe refreshes to the
 * host listener. initElementLayouts, however, disables swiping, so the refresh spinner is driven
 * only through setPullToRefresh and updateData. updateData rebuilds the list from a ConnectStatus
 * each time.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.search.ConnectStatus;
import vn.cysara.qoffice.presenter.listeners.OnDocumentDetailClickListener;
import vn.cysara.qoffice.view.adapters.HandleStatusAdapter;

public class HandleStatusView extends BaseView {
    private RecyclerView mRecyclerview;
    private SwipeRefreshLayout mSwipeLayout;
    private ArrayList<Object> mListItem;
    private HandleStatusAdapter mAdapter;
    private OnDocumentDetailClickListener mOnDocumentDetailClickListener;

    public HandleStatusView(Context context, OnDocumentDetailClickListener onDocumentDetailClickListener) {
        super(context);
        mOnDocumentDetailClickListener = onDocumentDetailClickListener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_handle_status;
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void initElementLayouts() {
        mRecyclerview = (RecyclerView) findViewById(R.id.fragment_handle_status_recycle_view);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        // Swiping starts disabled, so the refresh listener set in setValue fires only if the
        // layout is re-enabled.
        mSwipeLayout.setEnabled(false);
    }

    @Override
    public void setValue() {
        // The list and adapter exist only after setValue, so updateData and getmListItem depend on
        // it having run.
        mListItem = new ArrayList<>();
        mAdapter = new HandleStatusAdapter(getContext(), mListItem);
        mRecyclerview.setAdapter(mAdapter);
        //Update view pull to refresh
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeLayout.setOnRefreshListener(() -> mOnDocumentDetailClickListener.onSwipeRefreshListener());


    }

    @Override
    public void setEvent() {

    }

    public void updateData(ConnectStatus connectStatus) {
        mSwipeLayout.setRefreshing(false);
        mListItem.clear();
        //init item view
        if (connectStatus.getDs_don_vi_nhan().size() > 0) {
            if (!connectStatus.getTrang_thai_lien_thong().getMa().equals(""))
                mListItem.add(connectStatus.getTrang_thai_lien_thong());
            mListItem.addAll(connectStatus.getDs_don_vi_nhan());
        } else
            showNodata(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    public void setPullToRefresh(boolean isPullToRefresh) {
        mSwipeLayout.setRefreshing(isPullToRefresh);
    }

    public ArrayList<Object> getmListItem() {
        return mListItem;
    }
}
