/*
 * Paged list of search results with pull-to-refresh and endless scrolling, in pages of 10.
 * updateData loads the first page; a scroll past the end adds a null loader row and asks the
 * listener for the next page. The caller then answers with addDataLoadMore, or with
 * removeDataLoadmore to drop the loader. Both the listener and this view share mListItem through
 * the adapter. The listener also decides each item's expand state.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.searchwork.SearchWork;
import vn.cysara.qoffice.presenter.listeners.EndlessRecyclerViewScrollListener;
import vn.cysara.qoffice.presenter.listeners.OnMenuSearchWorkListener;
import vn.cysara.qoffice.utils.NetworkUtil;
import vn.cysara.qoffice.view.adapters.MenuSearchAdapter;

public class ChildSearchView extends BaseView {

    private RecyclerView mRecyclerView;
    private RecyclerView.OnScrollListener mScrollListener;
    private SwipeRefreshLayout mRefreshLayout;

    private MenuSearchAdapter mMenuSearchAdapter;
    /**
     * Last page requested; used with mCurrentItems to decide whether another page may exist.
     */
    private int mPage = 1;
    private ArrayList<SearchWork> mListItem = new ArrayList<>();
    /**
     * Size of the most recently received page; only a full page of 10 allows loading the next one.
     */
    private int mCurrentItems;

    private OnMenuSearchWorkListener mListener;

    public ChildSearchView(Context context, OnMenuSearchWorkListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public void setValue() {
        // Runs on every attach, creating a fresh adapter over the same mListItem.
        mMenuSearchAdapter = new MenuSearchAdapter(getContext(), mListItem, mListener);
        mRecyclerView.setAdapter(mMenuSearchAdapter);

    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void initElementLayouts() {
        mRecyclerView = findViewById(R.id.recycle_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout = findViewById(R.id.refresh_layout);
    }

    @Override
    public void setEvent() {
        pullToRefresh();
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_child_search;
    }

    private void pullToRefresh() {
        mRefreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.colorPrimary));
        // Resets paging, lets the listener reload, and reinstalls the scroll listener so the
        // endless-scroll state starts over.
        mRefreshLayout.setOnRefreshListener(() -> {
            mPage = 1;
            mListener.onSwipeListener();
            loadMore();
        });
    }

    private void loadMore() {
        // The previous scroll listener is removed first so that only one is ever installed and
        // each scroll requests at most one page.
        mRecyclerView.removeOnScrollListener(mScrollListener);
        mRecyclerView.addOnScrollListener(mScrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager)
                mRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Example: after page 1 with 10 items the count 10 exceeds 1*10-1=9, so page 2 is
                // requested. If the last page had only 7 items, mCurrentItems blocks further
                // loading.
                if (totalItemsCount > (mPage * 10) - 1 && mCurrentItems == 10) {
                    // Adding loader null for showing loading in recyclerview
                    mListItem.add(null);
                    mMenuSearchAdapter.notifyItemInserted(mListItem.size() - 1);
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
        });
    }

    /**
     * Replaces the whole list with a first page, resets paging to 1, hides loading and ends any
     * refresh. An empty page hides the list and shows the no-data panel instead of installing the
     * scroll listener.
     */
    public void updateData(ArrayList<SearchWork> items) {
        mListItem.clear();
        showLoading(GONE);
        mPage = 1;

        for (int i = 0; i < items.size(); i++) {
            items.get(i).setExpand(mListener.onValueExpand());
        }

        mCurrentItems = items.size();
        if (items.size() == 0) {
            mRecyclerView.setVisibility(GONE);
            showNodata(VISIBLE);
        } else {
            mListItem.addAll(items);
            mRecyclerView.setVisibility(VISIBLE);
            showNodata(GONE);
            loadMore();
        }
        mMenuSearchAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Precondition: the last element is the null loader row added in onLoadMore; it is removed
     * before the new items are appended.
     */
    public void addDataLoadMore(ArrayList<SearchWork> items) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setExpand(mListener.onValueExpand());
        }
        mListItem.remove(mListItem.size() - 1);
        // A page shorter than 10 stops further load-more requests.
        mCurrentItems = items.size();
        mListItem.addAll(items);
        mMenuSearchAdapter.notifyDataSetChanged();
    }

    public void removeDataLoadmore() {
        mListItem.remove(mListItem.size() - 1);
        // After removal the old last index equals the new size, so this notifies the removed
        // loader row's position.
        mMenuSearchAdapter.notifyItemRemoved(mListItem.size());
    }

    /**
     * Returns the list object itself, the same one the adapter was built over.
     */
    public ArrayList<SearchWork> getmListItem() {
        return mListItem;
    }

    public void showLayoutNodata() {
        showNodata(VISIBLE);
        mRecyclerView.setVisibility(GONE);
        mRefreshLayout.setRefreshing(false);
    }

    public MenuSearchAdapter getmMenuSearchAdapter() {
        return mMenuSearchAdapter;
    }

    /**
     * Only replaces the field; the RecyclerView keeps the adapter attached in setValue, while
     * later notify calls go to this one.
     */
    public void setmMenuSearchAdapter(MenuSearchAdapter mMenuSearchAdapter) {
        this.mMenuSearchAdapter = mMenuSearchAdapter;
    }

    /**
     * Changes the page number the load-more threshold is computed from.
     */
    public void setPage(int mPage) {
        this.mPage = mPage;
    }

    public void setPullToRefresh(boolean enable) {

    }

}
