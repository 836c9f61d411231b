/*
 * Displays a paged, pull-to-refresh list of WorkDetail items, with the item-click listener also
 * receiving refresh and page requests. setEvent attaches the endless-scroll listener at once, and
 * both a refresh and a non-empty updateData replace it with a new one. onLoadMore appends a null
 * loading row and asks for the next page; the caller answers with addDataLoadMore, which strips
 * that row and appends the page, or with removeDataLoadmore. The adapter is built over mListItem,
 * so every edit is followed by a notification.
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
import vn.cysara.qoffice.view.adapters.WorkMonitorAdapter;

public class MonitorView extends BaseView {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private WorkMonitorAdapter mWorkMonitorAdapter;
    private OnWorkProgressItemClickListener mOnWorkProgressItemClickListener;
    /**
     * Page last requested, starting at 1; setPage lets the caller overwrite it.
     */
    private int mPage = 1;
    private ArrayList<WorkDetail> mListItem = new ArrayList<>();
    private int mCurrentItems;
    private RecyclerView.OnScrollListener mScrollListener;

    public MonitorView(Context context, OnWorkProgressItemClickListener listener) {
        super(context);
        mOnWorkProgressItemClickListener = listener;
    }

    @Override
    public void initElementLayouts() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_request_monitor);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
    }

    @Override
    public void setValue() {
        mWorkMonitorAdapter = new WorkMonitorAdapter(getContext(), mListItem, mOnWorkProgressItemClickListener);
        mRecyclerView.setAdapter(mWorkMonitorAdapter);
    }

    @Override
    public void setEvent() {
        pullToRefresh();
        // Unlike a refresh-only setup, paging is active before the first data arrives.
        loadMore();
    }

    private void pullToRefresh() {
        mRefreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.colorPrimary));
        mRefreshLayout.setOnRefreshListener(() -> {
            mPage = 1;
            mOnWorkProgressItemClickListener.onSwipeListener();
            loadMore();
        });
    }

    private void loadMore() {
        if (mScrollListener != null) mRecyclerView.removeOnScrollListener(mScrollListener);
        mScrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemCount) {
                // Requests the next page only when the last page held exactly 10 items. Example:
                // page 1 with 10 rows gives totalItemCount 10 >= 1*10-1 = 9, so the loading row is
                // added and page 2 requested; on page 2 the bound becomes 19.
                if (totalItemCount >= mPage * 10 - 1 && mCurrentItems == 10) {
                    // a null item stands for the loading row at the end of the list
                    mListItem.add(null);
                    mWorkMonitorAdapter.notifyItemInserted(mListItem.size() - 1);
                    mPage++;
                    mOnWorkProgressItemClickListener.onLoadMore(mPage);
                }
            }

            @Override
            public boolean isNetworkConected() {
                if (NetworkUtil.isNetworkConnected(getContext())) return true;
                else return false;
            }

            @Override
            public boolean isPullToRefresh() {
                return false;
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }


    public void setPage(int page) {
        this.mPage = page;
    }

    public void updateData(ArrayList<WorkDetail> listItem) {
        mListItem.clear();
        showLoading(View.GONE);
        mPage = 1;
        mCurrentItems = listItem.size();
        // Items are copied before the emptiness check; an empty answer adds nothing and the list
        // is hidden instead.
        mListItem.addAll(listItem);

        if (listItem.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            showNodata(View.VISIBLE);
        } else {
            // A new scroll listener is attached only for a non-empty first page.
            loadMore();
            mRecyclerView.setVisibility(View.VISIBLE);
            showNodata(View.GONE);
        }
        mWorkMonitorAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
    }

    public void addDataLoadMore(ArrayList<WorkDetail> listItem) {
        // Expects the null loading row as the last element; its removal is notified before the new
        // page is appended and the whole list refreshed.
        mListItem.remove(mListItem.size() - 1);
        mWorkMonitorAdapter.notifyItemRemoved(mListItem.size());
        mCurrentItems = listItem.size();
        mListItem.addAll(listItem);
        mWorkMonitorAdapter.notifyDataSetChanged();
    }

    public void setPullToRefresh(boolean isSwipeto) {
        // Shows or hides the refresh spinner directly, apart from any swipe gesture.
        mRefreshLayout.setRefreshing(isSwipeto);
    }

    public void removeDataLoadmore() {
        mListItem.remove(mListItem.size() - 1);
        // The new size equals the removed row's former index.
        mWorkMonitorAdapter.notifyItemRemoved(mListItem.size());
    }

    public ArrayList<WorkDetail> getmListItem() {
        return mListItem;
    }

    public void showLayoutNodata() {
        showNodata(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_monitor;
    }
}
