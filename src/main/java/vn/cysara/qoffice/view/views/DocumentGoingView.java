/*
 * Shows a paged, pull-to-refresh list of DraftDetail items and asks its listener for more pages as
 * the user scrolls. updateData loads page 1 and installs a fresh scroll listener. When the end of
 * the list is reached and the last batch was full, a null placeholder row is appended and the
 * listener is asked for the next page. addDataLoadMore removes that placeholder and appends the
 * results, while removeDataLoadmore only removes it. mPage and mCurrentItems are the shared state
 * the scroll listener checks.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.work.draft.DraftDetail;
import vn.cysara.qoffice.presenter.listeners.EndlessRecyclerViewScrollListener;
import vn.cysara.qoffice.presenter.listeners.OnDocumentGoingViewClickListener;
import vn.cysara.qoffice.utils.NetworkUtil;
import vn.cysara.qoffice.view.adapters.DocumentGoingAdapter;

/**
 * list of going documents
 */
public class DocumentGoingView extends BaseView {

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private DocumentGoingAdapter mDocumentAdapter;
    /**
     * Last requested page, starting at 1; it is reset on refresh and by updateData.
     */
    private int mPage = 1;
    /**
     * Size of the most recently received batch. More pages are requested only while it equals 10.
     */
    private int mCurrentItems;
    private OnDocumentGoingViewClickListener mOnDocumentGoingViewClickListener;
    /**
     * The same list instance the adapter was built with, so changes show after a notify call.
     * While a page is loading it can end with a null placeholder.
     */
    private ArrayList<DraftDetail> mListItem = new ArrayList<>();
    private EndlessRecyclerViewScrollListener mScrollListener;

    public DocumentGoingView(Context context, OnDocumentGoingViewClickListener onDocumentGoingViewClickListener) {
        super(context);
        mOnDocumentGoingViewClickListener = onDocumentGoingViewClickListener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_document_going;
    }

    @Override
    public void initElementLayouts() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_document_going);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout = findViewById(R.id.refresh_layout);
    }

    @Override
    public void setValue() {
        mDocumentAdapter = new DocumentGoingAdapter(getContext(), mListItem, mOnDocumentGoingViewClickListener);
        mRecyclerView.setAdapter(mDocumentAdapter);
    }

    @Override
    public void setEvent() {
        pullToRefresh();
    }

    private void pullToRefresh() {
        mRefreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.colorPrimary));
        // Resets to page 1, asks the listener to reload, then replaces the scroll listener.
        mRefreshLayout.setOnRefreshListener(() -> {
            mPage = 1;// reset mpage
            mOnDocumentGoingViewClickListener.onSwipeListener();
            loadMore();
        });
    }

    /**
     * Removes the previous scroll listener before adding a new one, so repeated calls never leave
     * two listeners requesting pages.
     */
    private void loadMore() {
        if (mScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int current_page, int totalItemsCount) {
                // Requests the next page only if at least mPage*10-1 items are loaded and the last
                // batch was full. For example, on page 1 with 10 items, 10 >= 9 and the batch is
                // 10, so a null row is shown and onLoadmore(2) is called. A batch of 7 stops any
                // further requests.
                if (totalItemsCount >= mPage * 10 - 1 && mCurrentItems == 10) {
                    mListItem.add(null);
                    mDocumentAdapter.notifyItemInserted(mListItem.size() - 1);
                    mPage++;
                    mOnDocumentGoingViewClickListener.onLoadmore(mPage);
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

    /**
     * Expects the null placeholder to be the last item; on an empty list, remove(-1) throws
     * IndexOutOfBoundsException. notifyItemRemoved uses the size after removal, which is the
     * placeholder's old index.
     */
    public void addDataLoadMore(ArrayList<DraftDetail> listData) {
        mListItem.remove(mListItem.size() - 1);
        mDocumentAdapter.notifyItemRemoved(mListItem.size());
        mCurrentItems = listData.size();
        mListItem.addAll(listData);
        mDocumentAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * loadMore runs before mPage is reset, but the new listener reads mPage only when it fires, so
     * it sees the reset value.
     */
    public void updateData(ArrayList<DraftDetail> listData) {
        mListItem.clear();
        showLoading(View.GONE);
        loadMore();
        mPage = 1;
        mCurrentItems = listData.size();
        mListItem.addAll(listData);
        // An empty first page hides the list and shows the no-data layout instead.
        if (listData.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            showNodata(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            showNodata(View.GONE);
        }
        mDocumentAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
    }

    public ArrayList<DraftDetail> getmListItem() {
        return mListItem;
    }

    public void removeDataLoadmore() {
        mListItem.remove(mListItem.size() - 1);
        mDocumentAdapter.notifyItemRemoved(mListItem.size());
    }

    public void showLayoutNodata() {
        // 0 is the value of View.VISIBLE.
        showNodata(0);
        mRecyclerView.setVisibility(View.GONE);
        mRefreshLayout.setRefreshing(false);
    }

    public void setmPage(int mPage) {
        this.mPage = mPage;
    }

    /**
     * set pull to refresh
     *
     * @param isRefresh
     */
    public void setPullToRefresh(boolean isRefresh) {
        mRefreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void configHeaderBar() {

    }
}
