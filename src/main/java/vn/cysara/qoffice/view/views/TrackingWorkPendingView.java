/*
 * Shows a refreshable, paged list of pending tracking work items and forwards user actions to an
 * OnTrackingWorkPendingListener. The listener supplies data through updateData for the first page,
 * and through addDataLoadMore or removeDataLoadmore for later pages. This view tracks the current
 * page in mPage and the size of the last batch in mCurrentItems. A null entry at the end of
 * mListItem stands as a loading row while the next page is requested.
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
import vn.cysara.qoffice.presenter.listeners.OnTrackingWorkPendingListener;
import vn.cysara.qoffice.utils.NetworkUtil;
import vn.cysara.qoffice.view.adapters.TrackingPendingAdapter;

public class TrackingWorkPendingView extends BaseView {
    /**
     * Backing list given to the adapter in setValue; each change here is followed by a notify call
     * on mTrackingAdapter, and a trailing null marks a pending page load.
     */
    private ArrayList<TrackingWork> mListItem = new ArrayList<>();
    private OnTrackingWorkPendingListener mListener;
    private RecyclerView mRecyclerView;
    private TrackingPendingAdapter mTrackingAdapter;
    private int mPage = 1;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Size of the most recent batch; paging continues only while it equals 10, so a shorter batch
     * ends it.
     */
    private int mCurrentItems;
    private RecyclerView.OnScrollListener mScrollListener;

    public TrackingWorkPendingView(Context context, OnTrackingWorkPendingListener listener) {
        super(context);
        this.mListener = listener;
    }


    @Override
    public void initElementLayouts() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void setValue() {
        mTrackingAdapter = new TrackingPendingAdapter(getContext(), mListItem, mListener);
        mRecyclerView.setAdapter(mTrackingAdapter);
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_working_pending;
    }

    public void setPullToRefresh(boolean isPullToRefresh) {

    }

    @Override
    public void setEvent() {
        pullToRefresh();

    }

    private void pullToRefresh() {
        mRefreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.colorPrimary));
        mRefreshLayout.setOnRefreshListener(() -> {
            // The page is reset before the listener reloads, and a fresh scroll listener is
            // attached so that its paging state starts over.
            mPage = 1;
            mListener.onSwipeListener();
            loadMore();

        });


    }

    private void loadMore() {
        // Removing the previous listener keeps a single paging listener on the RecyclerView, so
        // repeated refreshes do not send duplicate onLoadmore calls.
        if (mScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {

            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // a full page was loaded last time, so request the next one behind a loading placeholder
                if (totalItemsCount > (mPage * 10) - 1 && mCurrentItems == 10) {
                    // Example: on page 1 with 10 items, 10 > 1*10-1 = 9 and the last batch held
                    // 10, so a null row is appended, mPage becomes 2 and onLoadmore(2) is sent;
                    // after a batch of 7, no further request is made.
                    mListItem.add(null);
                    mTrackingAdapter.notifyItemInserted(mListItem.size() - 1);
                    mPage++;
                    mListener.onLoadmore(mPage);
                }

            }

            @Override
            public boolean isPullToRefresh() {
                return false;
            }

            @Override
            public boolean isNetworkConected() {
                return NetworkUtil.isNetworkConnected(TrackingWorkPendingView.this.getContext());
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    public void addDataLoadMore(ArrayList<TrackingWork> list) {
        // Drops the trailing null placeholder, so call this only while that placeholder is last;
        // an empty batch sets mCurrentItems to 0 and stops paging.
        mListItem.remove(mListItem.size() - 1);
        mCurrentItems = list.size();
        mListItem.addAll(list);
        mTrackingAdapter.notifyDataSetChanged();
    }

    /**
     * An empty result hides the list and shows the no-data state without a paging listener, while
     * a non-empty one installs a fresh scroll listener; the refresh spinner is cleared either way.
     */
    public void updateData(ArrayList<TrackingWork> list) {
        mListItem.clear();
        showLoading(View.GONE);
        mPage = 1;
        mCurrentItems = list.size();
        if (list.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            showNodata(View.VISIBLE);
        } else {
            mListItem.addAll(list);
            mRecyclerView.setVisibility(View.VISIBLE);
            showNodata(View.GONE);
            loadMore();
        }
        mTrackingAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
    }

    public void removeDataLoadmore() {
        // Removes the last row, expected to be the loading placeholder, when a next-page request
        // brings nothing to add.
        int position = mListItem.size() - 1;
        mListItem.remove(position);
        mTrackingAdapter.notifyItemRemoved(position);

    }

    public void showLayoutNodata() {
        showNodata(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mRefreshLayout.setRefreshing(false);
    }

    public ArrayList<TrackingWork> getmListItem() {
        return mListItem;
    }

    public TrackingPendingAdapter getTrackingAdapter() {
        return mTrackingAdapter;
    }

    public void setPage(int page) {
        this.mPage = page;
    }
}
