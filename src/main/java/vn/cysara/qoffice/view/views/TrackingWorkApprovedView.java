/*
 * Lists approved tracking work in a RecyclerView with pull-to-refresh and page-by-page loading.
 * The caller pushes data in: updateData replaces the list with a first page, addDataLoadMore
 * appends a later page, and removeDataLoadmore drops the loading row. mListItem is shared with the
 * adapter. mPage is the last page requested, and mCurrentItems is the size of the last page
 * received, which decides whether scrolling asks for another page.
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
import vn.cysara.qoffice.presenter.listeners.OnTrackingWorkApprovedListener;
import vn.cysara.qoffice.utils.NetworkUtil;
import vn.cysara.qoffice.view.adapters.TrackingApprovedAdapter;

public class TrackingWorkApprovedView extends BaseView {

    private RecyclerView mRecyclerView;
    private TrackingApprovedAdapter mTrackingAdapter;
    private SwipeRefreshLayout mRefreshLayout;

    private int mPage = 1;
    private ArrayList<TrackingWork> mListItem = new ArrayList<>();

    private OnTrackingWorkApprovedListener mListener;

    /**
     * Size of the most recent page received; any value other than 10 stops further page requests.
     */
    private int mCurrentItems;

    private EndlessRecyclerViewScrollListener mScrollListener;

    public TrackingWorkApprovedView(Context context, OnTrackingWorkApprovedListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_work_approved;
    }

    @Override
    public void initElementLayouts() {
        mRecyclerView = findViewById(R.id.recycle_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout = findViewById(R.id.refresh_layout);
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void setValue() {
        mTrackingAdapter = new TrackingApprovedAdapter(getContext(), mListItem, mListener);
        mTrackingAdapter.setType_screen(73);
        mRecyclerView.setAdapter(mTrackingAdapter);
    }

    @Override
    public void setEvent() {
        pullToRefresh();
    }

    private void pullToRefresh() {
        mRefreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.colorPrimary));
        mRefreshLayout.setOnRefreshListener(() -> {
            // A refresh resets to page 1, asks the listener for fresh data and re-arms the scroll
            // listener before that data arrives.
            mPage = 1;
            mListener.onSwipeListener();
            loadMore();
        });
    }

    public void setPullToRefresh(boolean status) {

    }


    private void loadMore() {
        if (mScrollListener != null) {
            // The previous listener is removed first, so only one scroll listener at a time can
            // request pages.
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Request the next page only when the last page was full (10 items)
                if (totalItemsCount > (10 * mPage) - 1 && mCurrentItems == 10) {
                    // A null entry is appended as the loading row, and addDataLoadMore or
                    // removeDataLoadmore must later remove it. Example: with a first page of 10
                    // and mPage 1, the total of 10 is more than 9, so page 2 is requested. If page
                    // 2 returns 6 items, mCurrentItems becomes 6 and no page 3 is requested.
                    mListItem.add(null);
                    mTrackingAdapter.notifyItemInserted(mListItem.size() - 1);
                    mPage++;
                    mListener.onLoadmore(mPage);
                }
            }

            @Override
            public boolean isNetworkConected() {
                return NetworkUtil.isNetworkConnected(getContext());
            }

            @Override
            public boolean isPullToRefresh() {
                return false;
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    public void addDataLoadMore(ArrayList<TrackingWork> listLoadMore) {
        // This expects the last entry to be the loading row added in onLoadMore, and it removes
        // that row before the new page is appended; on an empty list this remove throws.
        mListItem.remove(mListItem.size() - 1);
        mCurrentItems = listLoadMore.size();
        mListItem.addAll(listLoadMore);
        mTrackingAdapter.notifyDataSetChanged();
    }

    public void updateData(ArrayList<TrackingWork> listWorkReceiveds) {

        // A fresh first page clears all earlier pages and resets the page counter, whatever page
        // had been reached.
        mListItem.clear();
        showLoading(View.GONE);
        mPage = 1;
        mCurrentItems = listWorkReceiveds.size();
        if (listWorkReceiveds.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            showNodata(View.VISIBLE);
        } else {
            mListItem.addAll(listWorkReceiveds);
            mRecyclerView.setVisibility(View.VISIBLE);
            showNodata(View.GONE);
            // Only a non-empty first page arms endless scrolling.
            loadMore();
        }
        mTrackingAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
    }

    public void removeDataLoadmore() {
        mListItem.remove(mListItem.size() - 1);
        // After the removal, the list size equals the removed row's old index, so that index is
        // the one reported to the adapter.
        mTrackingAdapter.notifyItemRemoved(mListItem.size());
    }

    public void showLayoutNodata() {
        showNodata(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mRefreshLayout.setRefreshing(false);
    }


    /**
     * Returns the live list shared with the adapter, so any change made through it needs an
     * adapter notify.
     */
    public ArrayList<TrackingWork> getmListItem() {
        return mListItem;
    }

    public TrackingApprovedAdapter getTrackingAdapter() {
        return mTrackingAdapter;
    }


    public void setPage(int page) {
        this.mPage = page;
    }

}
