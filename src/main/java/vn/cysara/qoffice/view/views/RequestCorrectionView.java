/*
 * Shows a paged list of WorkDetail items with pull-to-refresh and asks the listener for the next
 * page when the user scrolls near the end. initElementLayouts must run before setValue and
 * setEvent, because both use the views it finds. The presenter side delivers the first page
 * through updateData and each later page through addDataLoadMore. While a page is loading, a null
 * placeholder sits at the end of mListItem, and addDataLoadMore or removeDataLoadmore takes it off
 * again. mPage and mCurrentItems are shared between the scroll callback and these data methods,
 * and together they decide whether another request is sent.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.work.WorkDetail;
import vn.cysara.qoffice.presenter.listeners.EndlessRecyclerViewScrollListener;
import vn.cysara.qoffice.presenter.listeners.OnWorkProgressItemClickListener;
import vn.cysara.qoffice.utils.NetworkUtil;
import vn.cysara.qoffice.view.adapters.WorkCorrectionAdapter;

public class RequestCorrectionView extends BaseView {
    private RecyclerView mRecyclerView;
    private WorkCorrectionAdapter mWorkCorrectionAdapter;
    private ArrayList<WorkDetail> mListItem;
    private OnWorkProgressItemClickListener mOnWorkProgressItemClickListener;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * One-based number of the page last requested. It goes back to 1 on refresh and in updateData,
     * and onLoadMore raises it.
     */
    private int mPage = 1;
    /**
     * Size of the page received last. onLoadMore only requests more when this is exactly 10, so a
     * shorter page stops paging.
     */
    private int mCurrentItems;
    private EndlessRecyclerViewScrollListener mScrollListener;

    public RequestCorrectionView(Context context, OnWorkProgressItemClickListener listener) {
        super(context);
        this.mOnWorkProgressItemClickListener = listener;
        // The adapter receives this same list in setValue, so later updates change its contents
        // instead of replacing it.
        mListItem = new ArrayList<>();
    }

    @Override
    public void initElementLayouts() {
        mRecyclerView = findViewById(R.id.recycle_request_correction);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout = findViewById(R.id.refresh_layout);
    }

    @Override
    public void setValue() {
        mWorkCorrectionAdapter = new WorkCorrectionAdapter(getContext(), mListItem, mOnWorkProgressItemClickListener);
        mRecyclerView.setAdapter(mWorkCorrectionAdapter);
    }

    @Override
    public void setEvent() {
        pullToRefresh();
        loadMore();
    }

    private void pullToRefresh() {
        mRefreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.colorPrimary));
        mRefreshLayout.setOnRefreshListener(() -> {
            // A refresh starts again from page 1, asks the listener to reload, and installs a new
            // scroll listener in place of the old one.
            mPage = 1;
            mOnWorkProgressItemClickListener.onSwipeListener();
            loadMore();
        });
    }

    private void loadMore() {
        // Removing the previous listener first keeps two listeners from each asking for a page on
        // the same scroll.
        if (mScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Requires at least mPage*10-1 loaded rows. At page 1 with 10 rows, 10 >= 9
                // passes; at page 2 with 15 rows, 15 < 19 returns early.
                if (totalItemsCount < (mPage * 10 - 1)) {
                    return;
                }
                if (mCurrentItems != 10) {
                    return;
                }
                // The null entry marks a pending page. Both removal methods drop the last entry on
                // the assumption that it is this placeholder.
                mListItem.add(null);
                mWorkCorrectionAdapter.notifyItemInserted(mListItem.size() - 1);
                // The page number is raised before the call, so the listener receives the number
                // of the page to fetch.
                mPage++;
                mOnWorkProgressItemClickListener.onLoadMore(mPage);
            }

            @Override
            public boolean isPullToRefresh() {
                return false;
            }

            @Override
            public boolean isNetworkConected() {
                return NetworkUtil.isNetworkConnected(getContext());
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    @Override
    public void configHeaderBar() {

    }

    public void setPage(int page) {
        this.mPage = page;
    }

    public void updateData(ArrayList<WorkDetail> listItem) {
        mListItem.clear();
        showLoading(View.GONE);
        mPage = 1;
        mCurrentItems = listItem.size();
        mListItem.addAll(listItem);
        // An empty first page hides the list and shows the no-data state; any other size
        // re-registers paging and shows the list.
        if (listItem.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            showNodata(View.VISIBLE);
        } else {
            loadMore();
            mRecyclerView.setVisibility(View.VISIBLE);
            showNodata(View.GONE);
        }
        mWorkCorrectionAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
    }

    public void addDataLoadMore(ArrayList<WorkDetail> listItem) {
        //xoá item loading
        mListItem.remove(mListItem.size() - 1);
        // After the removal, size() equals the index the placeholder had, so it is the correct
        // position to report.
        mWorkCorrectionAdapter.notifyItemRemoved(mListItem.size());
        mCurrentItems = listItem.size(); // Kiểm tra item data để hiển thị loading
        //thêm item mới
        mListItem.addAll(listItem);
        mWorkCorrectionAdapter.notifyDataSetChanged();
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        mRefreshLayout.setRefreshing(pullToRefresh);
    }

    /**
     * Precondition: the last entry is the placeholder added by onLoadMore. On an empty list,
     * remove(-1) throws IndexOutOfBoundsException.
     */
    public void removeDataLoadmore() {
        mListItem.remove(mListItem.size() - 1);
        mWorkCorrectionAdapter.notifyItemRemoved(mListItem.size());
    }

    /**
     * Returns the live list that the adapter shows, not a copy.
     */
    public ArrayList<WorkDetail> getmListItem() {
        return mListItem;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_request_correction;
    }

    /**
     * Switches to the no-data state and stops any running refresh indicator.
     */
    public void showLayoutNodata() {
        showNodata(VISIBLE);
        mRecyclerView.setVisibility(GONE);
        mRefreshLayout.setRefreshing(false);
    }
}
