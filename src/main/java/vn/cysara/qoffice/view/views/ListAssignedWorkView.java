/*
 * Shows assigned work items in a RecyclerView with pull-to-refresh and page-by-page loading,
 * calling back to OnAssignedlWorkListener for the data requests. mPage tracks the last requested
 * page and mCurrentItems the size of the last page received; together they decide whether
 * scrolling to the end asks for another page. A null entry appended to mListItem serves as the
 * loading row while a page is fetched, and addDataLoadMore or removeDataLoadmore must take it off
 * again.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.work.AssignedWork;
import vn.cysara.qoffice.presenter.listeners.EndlessRecyclerViewScrollListener;
import vn.cysara.qoffice.presenter.listeners.OnAssignedlWorkListener;
import vn.cysara.qoffice.utils.NetworkUtil;
import vn.cysara.qoffice.view.adapters.AssignedWorkAdapter;

public class ListAssignedWorkView extends BaseView {
    private RecyclerView mRecyclerView;
    private AssignedWorkAdapter mAdapter;
    private ArrayList<AssignedWork> mListItem = new ArrayList<>();
    private int mPage = 1;
    private SwipeRefreshLayout mRefreshLayout;
    private OnAssignedlWorkListener mListener;
    /**
     * Size of the most recently received page; only a value of 10 lets onLoadMore request the next
     * page.
     */
    private int mCurrentItems;

    public ListAssignedWorkView(Context context, OnAssignedlWorkListener mListner) {
        super(context);
        this.mListener = mListner;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_list_assigned_work;
    }

    @Override
    public void initElementLayouts() {
        mRecyclerView = (RecyclerView) findViewById(R.id.fragment_list_assigned_work_recycle_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.fragment_list_assigned_work_refresh_layout);
    }

    @Override
    public void setValue() {
        // The adapter gets mListItem itself, so later edits to that list show up after a notify
        // call.
        mAdapter = new AssignedWorkAdapter(getContext(), mListItem, mListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setEvent() {
        pullToRefresh();
        loadMore();
    }

    private void pullToRefresh() {
        mRefreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.colorPrimary));
        mRefreshLayout.setOnRefreshListener(() -> {
            // The page resets to 1 before the listener is told, and loadMore then replaces the
            // scroll listener so its own paging state starts fresh.
            mPage = 1;
            mListener.onSwipeListener();
            loadMore();
        });
    }

    private void loadMore() {
        // Clearing first keeps a single endless-scroll listener attached, since this runs from
        // setEvent, on refresh and after each non-empty updateData.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // request the next page only when the last page came back full (10 items)
                if (totalItemsCount >= mPage * 10 - 1 && mCurrentItems == 10) {
                    // Example: with mPage 1 and a full first page, a totalItemsCount of 9 or more
                    // passes; the null row is added, mPage becomes 2 and page 2 is requested,
                    // after which 19 items are needed for page 3.
                    mListItem.add(null);
                    mAdapter.notifyItemInserted(mListItem.size() - 1);
                    mPage = mPage + 1;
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
        });
    }

    public void addDataLoadMore(ArrayList<AssignedWork> mListNew) {
        // Expects the null loading row from onLoadMore to be last; after removal the list size
        // equals its old index, which is why that size goes to notifyItemRemoved.
        mListItem.remove(mListItem.size() - 1);
        mAdapter.notifyItemRemoved(mListItem.size());
        // A page shorter than 10 stops further load-more requests until updateData resets the
        // state.
        mCurrentItems = mListNew.size();
        for (int i = 0; i < mListNew.size(); i++) {
            mListItem.add(mListNew.get(i));
        }
        mAdapter.notifyDataSetChanged();
    }

    public void removeDataLoadmore() {
        // Takes off the loading row when no page arrives; mPage stays at the page already
        // requested.
        mListItem.remove(mListItem.size() - 1);
        mAdapter.notifyItemRemoved(mListItem.size());
    }

    @Override
    public void configHeaderBar() {

    }

    public void updateData(ArrayList<AssignedWork> mListNew) {
        mListItem.clear();
        showLoading(GONE);
        mPage = 1;
        mCurrentItems = mListNew.size();
        for (int i = 0; i < mListNew.size(); i++) {
            mListItem.add(mListNew.get(i));
        }
        if (mListNew.size() == 0) {
            mRecyclerView.setVisibility(GONE);
            showNodata(VISIBLE);
        } else {
            mRecyclerView.setVisibility(VISIBLE);
            showNodata(GONE);
            // The scroll listener is re-attached only when there are items to scroll; an empty
            // result shows the no-data layout instead.
            loadMore();
        }
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
    }

    public void showLayoutNodata() {
        showNodata(VISIBLE);
        mRecyclerView.setVisibility(GONE);
    }

    public void setPage(int paging) {
        mPage = paging;
    }

    public int getmPage() {
        return mPage;
    }

    public ArrayList<AssignedWork> getmListItem() {
        // Returns the live list the adapter draws from, not a copy.
        return mListItem;
    }

    public void setPullToRefresh(boolean isRefresh) {
        mRefreshLayout.setRefreshing(isRefresh);
    }

    public AssignedWorkAdapter getAdapter() {
        return mAdapter;
    }
}
