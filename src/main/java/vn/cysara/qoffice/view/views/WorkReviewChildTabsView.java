/*
 * Shows one tab's paged, pull-to-refresh list of WorkInfo items and forwards item events,
 * refreshes and page requests to its listener. The first page comes in through updateData and
 * later pages through addDataLoadMore. Both write into mListItem, the list the adapter was built
 * on. When the last batch had exactly ten items, the scroll callback appends a null loading row
 * and requests the next page. That row must be removed by addDataLoadMore or removeDataLoadmore.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.tracking.WorkInfo;
import vn.cysara.qoffice.presenter.listeners.EndlessRecyclerViewScrollListener;
import vn.cysara.qoffice.presenter.listeners.OnWorkReviewChildTabsListener;
import vn.cysara.qoffice.utils.NetworkUtil;
import vn.cysara.qoffice.view.adapters.WorkReviewChildAdapter;

public class WorkReviewChildTabsView extends BaseView {
    private RecyclerView mRecyclerView;
    private ArrayList<WorkInfo> mListItem = new ArrayList<>();
    private WorkReviewChildAdapter mWorkReviewAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private int mPage = 1;
    private OnWorkReviewChildTabsListener mListener;
    private int mCurrentItems;
    private EndlessRecyclerViewScrollListener mScrollListener;

    public WorkReviewChildTabsView(Context context, OnWorkReviewChildTabsListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_work_review_child_tabs;
    }

    @Override
    public void initElementLayouts() {
        mRecyclerView = findViewById(R.id.recycle_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout = findViewById(R.id.refresh_layout);
    }

    /**
     * Returns the live list the adapter displays, so a caller's edits show up after a notify call.
     */
    public ArrayList<WorkInfo> getmListItem() {
        return mListItem;
    }

    public WorkReviewChildAdapter getWorkReviewAdapter() {
        return mWorkReviewAdapter;
    }

    @Override
    public void setValue() {
        mWorkReviewAdapter = new WorkReviewChildAdapter(getContext(), mListItem,
                mListener);
        mRecyclerView.setAdapter(mWorkReviewAdapter);
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void setEvent() {
        // Paging is not armed here. It starts only when updateData receives a non-empty page or
        // the user pulls to refresh.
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
        // The null check covers the first call, when no scroll listener exists yet.
        if (mScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The comparison is strict. With mPage 1, ten loaded items pass (10 > 9) and page
                // 2 is requested; with mPage 2, at least 20 items are needed.
                if (totalItemsCount > mPage * 10 - 1 &&
                        mCurrentItems == 10) {
                    mListItem.add(null);
                    mWorkReviewAdapter.notifyItemInserted(mListItem.size() - 1);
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
                return NetworkUtil.isNetworkConnected(getContext());
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    public void setPage(int mPage) {
        this.mPage = mPage;
    }

    public void addDataLoadMore(ArrayList<WorkInfo> listItem) {
        // Drops the trailing null loading row, and the notifyDataSetChanged below covers both the
        // removal and the new items. An empty list makes remove(-1) throw.
        mListItem.remove(mListItem.size() - 1);
        mCurrentItems = listItem.size();
        mListItem.addAll(listItem);
        mWorkReviewAdapter.notifyDataSetChanged();
    }

    public void updateData(ArrayList<WorkInfo> listItem) {
        mListItem.clear();
        showLoading(View.GONE);
        mPage = 1;
        // Set even for an empty result, so an empty first page also stops paging.
        mCurrentItems = listItem.size();
        if (listItem.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            showNodata(View.VISIBLE);
        } else {
            mListItem.addAll(listItem);
            mRecyclerView.setVisibility(View.VISIBLE);
            showNodata(View.GONE);
            loadMore();
        }
        mWorkReviewAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
    }

    public void removeDataLoadmore() {
        mListItem.remove(mListItem.size() - 1);
        mWorkReviewAdapter.notifyItemRemoved(mListItem.size());
    }

    public void showLayoutNodata() {
        showNodata(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Does nothing; the refresh spinner is stopped in updateData and showLayoutNodata instead.
     */
    public void setPullToRefresh(boolean pullToRefresh) {
    }
}
