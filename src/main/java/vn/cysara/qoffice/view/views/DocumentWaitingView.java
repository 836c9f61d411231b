/*
 * Shows one tab's document list with pull-to-refresh and endless scrolling, while the host
 * listener does the actual loading. updateData replaces the list with a first page. When scrolling
 * reaches the end and the last batch was full, a null placeholder row is appended and onLoadmore
 * asks for the next page. The host then answers with addDataLoadMore or removeDataLoadmore, and
 * both drop that placeholder. mPage and mCurrentItems together decide whether another page is
 * requested. setValue must create the adapter before any scroll or refresh callback can use it.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.document.Content;
import vn.cysara.qoffice.model.vos.document.DocumentDetail;
import vn.cysara.qoffice.presenter.listeners.EndlessRecyclerViewScrollListener;
import vn.cysara.qoffice.presenter.listeners.OnDocumentItemClickListener;
import vn.cysara.qoffice.utils.NetworkUtil;
import vn.cysara.qoffice.view.adapters.DocumentAdapter;

public class DocumentWaitingView extends BaseView {
    private RecyclerView mRecyclerView;
    private DocumentAdapter mDocumentAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private ArrayList<DocumentDetail> mListItem;
    /**
     * Number of the last page requested; reset to 1 by refresh and updateData.
     */
    private int mPage = 1;
    private OnDocumentItemClickListener mOnDocumentItemClickListener;
    /**
     * Size of the most recent batch received; a value of 10 means that page came back full.
     */
    private int mCurrentItems;
    private EndlessRecyclerViewScrollListener mScrollListener;

    public DocumentWaitingView(Context context, OnDocumentItemClickListener onDocumentItemClickListener) {
        super(context);
        mListItem = new ArrayList<>();
        mOnDocumentItemClickListener = onDocumentItemClickListener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_document_waiting;
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void initElementLayouts() {
        mRecyclerView = findViewById(R.id.recycle_document_waiting);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout = findViewById(R.id.refresh_layout);
    }

    @Override
    public void setValue() {
        mDocumentAdapter = new DocumentAdapter(getContext(), mListItem, mOnDocumentItemClickListener);
        mRecyclerView.setAdapter(mDocumentAdapter);
    }

    @Override
    public void setEvent() {
        pullToRefresh();
        loadMore();
    }

    private void pullToRefresh() {
        mRefreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.colorPrimary));
        mRefreshLayout.setOnRefreshListener(() -> {
            // Resets paging, has the host reload the first page, and reinstalls the scroll
            // listener.
            mPage = 1;
            mOnDocumentItemClickListener.onSwipeListener();
            loadMore();
        });
    }

    private void loadMore() {
        // loadMore is called again on refresh and updateData, so the old listener is removed first
        // and listeners never stack.
        if (mScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {
            // Example: mPage=1 with 10 items loaded and mCurrentItems=10 gives 10 >= 9, so page 2
            // is requested. If page 2 returns 4 items, mCurrentItems becomes 4 and no further
            // request is made.
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Only request the next page when the last one came back full
                if ((totalItemsCount >= mPage * 10 - 1
                        && mCurrentItems == 10)) {
                    // The null entry is the trailing placeholder; until the host answers, the
                    // list's last element is null.
                    mListItem.add(null);
                    mDocumentAdapter.notifyItemInserted(mListItem.size() - 1);
                    mPage++;
                    mOnDocumentItemClickListener.onLoadmore(mPage);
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

    public void addDataLoadMore(ArrayList<Content> listItem) {
        // Assumes the last element is the placeholder added in onLoadMore and removes it
        // unconditionally; on an empty list this throws IndexOutOfBoundsException.
        mListItem.remove(mListItem.size() - 1);
        // After removal, size() equals the index the placeholder occupied.
        mDocumentAdapter.notifyItemRemoved(mListItem.size());
        mCurrentItems = listItem.size();
        for (Content content : listItem) {
            mListItem.add(content.getThong_tin_chi_tiet());
        }
        mDocumentAdapter.notifyDataSetChanged();
    }

    public void removeDataLoadmore() {
        mListItem.remove(mListItem.size() - 1);
        mDocumentAdapter.notifyItemRemoved(mListItem.size());
    }

    /**
     * Replaces the whole list with page one. An empty batch shows the no-data layout without
     * reinstalling the scroll listener; otherwise loadMore attaches a fresh one. The tab index is
     * passed to the adapter as its screen type.
     */
    public void updateData(ArrayList<Content> listItem, int currentTab) {
        mListItem.clear();
        showLoading(View.GONE);
        mPage = 1;
        mCurrentItems = listItem.size();
        for (Content content : listItem) {
            mListItem.add(content.getThong_tin_chi_tiet());
        }

        if (listItem.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            showNodata(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            showNodata(View.GONE);
            loadMore();
        }
        mDocumentAdapter.setScreenType(currentTab);
        mDocumentAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
    }

    public void showLayoutNodata() {
        showNodata(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    public void setPage (int page) {
        mPage = page;
    }

    /**
     * Returns the live list the adapter displays, so changes to it show up after the next notify.
     */
    public ArrayList<DocumentDetail> getmListItem() {
        return mListItem;
    }

    public void setPullToRefresh(boolean isPullToRefresh) {
        mRefreshLayout.setRefreshing(isPullToRefresh);
    }
}
