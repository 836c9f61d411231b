/*
 * Shows a pull-to-refresh list of TrackingWork records that loads further pages of 10 as the user
 * scrolls. Whoever creates the view feeds it: updateData replaces the list and resets paging, and
 * addDataLoadMore or removeDataLoadmore settle a pending page request. The scroll listener asks
 * the OnTrackingWorkApprovedListener for the next page, and a swipe asks it for a refresh. The two
 * sides share mPage, mCurrentItems and a trailing null placeholder row.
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

public class TrackingWorkFixView extends BaseView {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private ArrayList<TrackingWork> mListItem;
    private TrackingApprovedAdapter mTrackingAdapter;
    /**
     * mPage is the last page requested, starting at 1. mCurrentItems is the size of the last page
     * received and decides whether another page may exist.
     */
    private int mPage = 1, mCurrentItems;
    private OnTrackingWorkApprovedListener mListener;
    private EndlessRecyclerViewScrollListener mScrollListener;


    public TrackingWorkFixView(Context context, OnTrackingWorkApprovedListener listener) {
        super(context);
        mListItem = new ArrayList<>();
        mListener = listener;
    }

    @Override
    public void initElementLayouts() {
        mRecyclerView = findViewById(R.id.recycle_view);
        mRefreshLayout = findViewById(R.id.refresh_layout);
    }

    @Override
    public void setValue() {
        // Needs mRecyclerView from initElementLayouts. The adapter wraps mListItem itself, so
        // later changes to that list only need a notify call.
        mTrackingAdapter = new TrackingApprovedAdapter(getContext(), mListItem, mListener);
        mTrackingAdapter.setType_screen(74);
        mRecyclerView.setAdapter(mTrackingAdapter);
    }

    private void loadMore() {
        // Removing the old listener first keeps only one listener attached, although updateData
        // and the refresh handler both call this method.
        if (mScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        // The cast needs the RecyclerView to already have a LinearLayoutManager, and this class
        // sets none itself.
        mScrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Pages hold 10 records; a shorter last page means there is nothing more to load
                if (totalItemsCount > mPage * 10 - 1 && mCurrentItems == 10) {
                    // The null entry is a loading row at the end of the list. addDataLoadMore or
                    // removeDataLoadmore must remove it once the page request ends.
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

    public void updateData(ArrayList<TrackingWork> list) {
        mListItem.clear();
        showLoading(View.GONE);

        mPage = 1;
        // For example, a first page of 10 leaves mCurrentItems at 10, which lets onLoadMore ask
        // for page 2. A page of 7 stops further loading.
        mCurrentItems = list.size();

        // With an empty result the list is hidden and no scroll listener is set up, so no
        // load-more can fire until data arrives again.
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

    public void addDataLoadMore(ArrayList<TrackingWork> list) {
        // Drops the null placeholder before appending. It expects a placeholder to be present,
        // since on an empty list remove(-1) throws.
        mListItem.remove(mListItem.size() - 1);
        mCurrentItems = list.size();
        mListItem.addAll(list);
        mTrackingAdapter.notifyDataSetChanged();
    }

    @Override
    public void setEvent() {

        pullToRefresh();

    }

    private void pullToRefresh() {
        mRefreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.colorPrimary));
        mRefreshLayout.setOnRefreshListener(() -> {
            // Resets paging before asking the listener for fresh data. The answer is expected to
            // come back through updateData.
            mPage = 1;
            mListener.onSwipeListener();
            loadMore();
        });
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_work_fix;
    }

    @Override
    public void configHeaderBar() {
    }

    public ArrayList<TrackingWork> getmListItem() {
        return mListItem;
    }

    public TrackingApprovedAdapter getTrackingAdapter() {
        return mTrackingAdapter;
    }

    public void setPage(int mPage) {
        this.mPage = mPage;
    }

    public void setPullToRefresh(boolean b) {
    }

    public void removeDataLoadmore() {
        // Takes away the placeholder when no page arrives. After the removal, size() equals the
        // removed row's index, which is why it is passed to notifyItemRemoved.
        mListItem.remove(mListItem.size() - 1);
        mTrackingAdapter.notifyItemRemoved(mListItem.size());
    }

    public void showLayoutNodata() {
        showNodata(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mRefreshLayout.setRefreshing(false);
    }
}
