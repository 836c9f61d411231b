/*
 * Shows a paged, pull-to-refresh list of TrackingWork items and forwards paging requests to a
 * listener, which answers through updateData, addDataLoadMore or removeDataLoadmore. A refresh
 * resets the page to 1, asks the listener for fresh data and attaches the endless-scroll listener;
 * a non-empty updateData attaches a new one. When scrolling reaches the end and the previous page
 * was full (10 items), a null loading row is appended and the next page number is requested.
 * mListItem is the list given to the adapter, so each edit to it is followed by an adapter
 * notification.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.tracking.TrackingWork;
import vn.cysara.qoffice.presenter.listeners.EndlessRecyclerViewScrollListener;
import vn.cysara.qoffice.presenter.listeners.OnMissingReportAssignedWorkListener;
import vn.cysara.qoffice.utils.NetworkUtil;
import vn.cysara.qoffice.view.adapters.MissingReportWorkAdapter;

public class MissingReportAssignedWorkView extends BaseView{
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * 1-based number of the last page requested; reset to 1 on refresh and in updateData.
     */
    private int mPage = 1;
    private MissingReportWorkAdapter mAdapter;
    private ArrayList<TrackingWork> mListItem = new ArrayList<>();
    private OnMissingReportAssignedWorkListener mListener;
    /**
     * Size of the last page received; only a value of exactly 10 lets onLoadMore request another
     * page.
     */
    private int mCurrentItems;
    private EndlessRecyclerViewScrollListener mScrollListener;

    public MissingReportAssignedWorkView(Context context, OnMissingReportAssignedWorkListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public void initElementLayouts() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
    }

    @Override
    public void setValue() {
        mAdapter = new MissingReportWorkAdapter(getContext(), mListItem, mListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setEvent() {
        // Only pull-to-refresh is wired here; the scroll listener is attached later by loadMore,
        // once a refresh starts or non-empty data arrives.
        pullToRefresh();
    }

    private void pullToRefresh() {
        mRefreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.colorPrimary));
        mRefreshLayout.setOnRefreshListener(() -> {
            mPage = 1;
            mListener.onSwipeListener();
            loadMore();
        });
    }

    private void loadMore() {
        // Removing the previous listener first keeps a single endless-scroll listener on the list,
        // so one scroll cannot fire two page requests.
        if (mScrollListener != null) mRecyclerView.removeOnScrollListener(mScrollListener);
        mRecyclerView.addOnScrollListener(mScrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {
            @Override
            public boolean isPullToRefresh() {
                return false;
            }

            @Override
            public void onLoadMore(int page, int totalItemCount) {
                // Example: on page 1 with a full first page, totalItemCount 10 exceeds 1*10-1 = 9,
                // so page 2 is requested; if that page brings 7 items, mCurrentItems becomes 7 and
                // no further page is requested.
                if (totalItemCount > (mPage * 10 - 1) && mCurrentItems == 10) {
                    // a null item stands for the loading row at the end of the list
                    mListItem.add(null);
                    mAdapter.notifyItemInserted(mListItem.size() - 1);

                    mPage++;
                    mListener.onLoadmore(mPage);
                }
            }

            @Override
            public boolean isNetworkConected() {
                if (NetworkUtil.isNetworkConnected(getContext())) return true;
                else return false;
            }
        });
    }

    public void setPullToRefresh(boolean isSwipeto) {
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_list_missing_report_work;
    }

    public void addDataLoadMore(ArrayList<TrackingWork> listItem) {
        // Drops the null loading row added by onLoadMore, so it must be the last element; on an
        // empty list remove(-1) throws.
        mListItem.remove(mListItem.size() - 1);
        mCurrentItems = listItem.size();
        mListItem.addAll(listItem);
        mAdapter.notifyDataSetChanged();
    }

    public void updateData(ArrayList<TrackingWork> listItem) {
        mListItem.clear();
        showLoading(View.GONE);
        mPage = 1;
        mCurrentItems = listItem.size();

        if (listItem.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            showNodata(View.VISIBLE);
        } else {
            mListItem.addAll(listItem);
            mRecyclerView.setVisibility(View.VISIBLE);
            showNodata(View.GONE);
            // Re-attaching gives a fresh scroll listener for the new first page; an empty answer
            // attaches none.
            loadMore();
        }
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
    }

    public void removeDataLoadmore() {
        mListItem.remove(mListItem.size() - 1);
        // After removal the size equals the loading row's former index, which is why size() is the
        // position notified.
        mAdapter.notifyItemRemoved(mListItem.size());
    }

    public void showLayoutNodata() {
        showNodata(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mRefreshLayout.setRefreshing(false);
    }

    public ArrayList<TrackingWork> getmListItem() {
        return mListItem;
    }

    public MissingReportWorkAdapter getTrackingAdapter() {
        return mAdapter;
    }

    public void setPage(int page) {
        this.mPage = page;
    }
}
