/*
 * Shows a paged list of incoming documents with pull-to-refresh and endless scrolling. updateData
 * loads the first page and, when it is not empty, installs the scroll listener. Near the end of
 * the list the listener appends a null placeholder row and asks for the next page. addDataLoadMore
 * then swaps that placeholder for the new rows, or removeDataLoadmore drops it. The adapter holds
 * the same list as mListItem, so every change is followed by a notify call.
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
import vn.cysara.qoffice.presenter.listeners.OnDocumentComingViewClickListener;
import vn.cysara.qoffice.utils.NetworkUtil;
import vn.cysara.qoffice.view.adapters.DocumentComingAdapter;

public class DocumentComingView extends BaseView {

    /**
     * 1-based number of the last page requested; it is raised in onLoadMore and reset to 1 on
     * refresh and in updateData.
     */
    private int mPage = 1;
    /**
     * Size of the last batch received; only a full batch of 10 allows another page to be
     * requested.
     */
    private int mCurrentItems;
    private RecyclerView mRecyclerView;
    private DocumentComingAdapter mDocumentAdapter;
    private ArrayList<DocumentDetail> mListItem;
    private OnDocumentComingViewClickListener mOnDocumentComingViewClickListener;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView.OnScrollListener mScrollListener;

    public DocumentComingView(Context context, OnDocumentComingViewClickListener onDocumentComingViewClickListener) {
        super(context);
        mListItem = new ArrayList<>();
        mOnDocumentComingViewClickListener = onDocumentComingViewClickListener;
    }

    @Override
    public void configHeaderBar() {
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_document_coming;
    }

    @Override
    public void initElementLayouts() {
        mRecyclerView = findViewById(R.id.recycle_document_coming);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout = findViewById(R.id.refresh_layout);
    }

    @Override
    public void setValue() {
        // The adapter gets the mListItem instance itself, so later add, remove and clear calls
        // show up once the adapter is notified.
        mDocumentAdapter = new DocumentComingAdapter(getContext(), mListItem, mOnDocumentComingViewClickListener);
        mRecyclerView.setAdapter(mDocumentAdapter);
    }

    @Override
    public void setEvent() {
        pullToRefresh();
    }

    private void pullToRefresh() {
        mRefreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.colorPrimary));
        mRefreshLayout.setOnRefreshListener(() -> {
            // Refresh resets the page counter and installs a new scroll listener, so
            // endless-scroll state starts again from page 1.
            mPage = 1;
            mOnDocumentComingViewClickListener.onSwipeListener();
            loadMore();
        });
    }

    private void loadMore() {
        // The old listener is removed first so that only one instance ever fires onLoadMore.
        mRecyclerView.removeOnScrollListener(mScrollListener);
        mRecyclerView.addOnScrollListener(mScrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {
            @Override
            public boolean isNetworkConected() {
                return NetworkUtil.isNetworkConnected(getContext());
            }

            @Override
            public boolean isPullToRefresh() {
                return false;
            }

            // With mPage = 2, another page is requested only when at least 20 items are present
            // and the last batch held exactly 10; a batch of 7 stops any further loading.
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // a full page of 10 was loaded last time: append a loading placeholder and request the next page
                if (totalItemsCount > (mPage * 10) - 1 && mCurrentItems == 10) {
                    // The null row is the loading placeholder that addDataLoadMore or
                    // removeDataLoadmore later takes off the end.
                    mListItem.add(null);
                    mDocumentAdapter.notifyItemInserted(mListItem.size() - 1);
                    mPage++;
                    mOnDocumentComingViewClickListener.onLoadmore(mPage);
                }
            }
        });
    }


    public void addDataLoadMore(ArrayList<Content> list) {
        // Precondition: the last element must be the placeholder from onLoadMore; otherwise a real
        // document is removed, and an empty list gives index -1.
        int removedPosition = mListItem.size() - 1;
        mListItem.remove(removedPosition);
        mDocumentAdapter.notifyItemRemoved(removedPosition);
        // A batch smaller than 10 stops any further onLoadMore requests.
        mCurrentItems = list.size();
        for (Content content : list) {
            mListItem.add(content.getThong_tin_chi_tiet());
        }
        mDocumentAdapter.notifyDataSetChanged();
    }


    public void updateData(ArrayList<Content> list) {
        mListItem.clear();
        showLoading(View.GONE);
        mPage = 1;
        mCurrentItems = list.size();
        for (Content content : list) {
            mListItem.add(content.getThong_tin_chi_tiet());
        }
        // An empty first page shows the no-data layout and installs no scroll listener, so paging
        // stays off until a refresh returns data.
        if (list.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            showNodata(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            showNodata(View.GONE);
            loadMore();
        }
        mDocumentAdapter.notifyDataSetChanged();
        // Stops the refresh spinner whichever branch ran.
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Drops the placeholder without adding rows; mPage keeps the value onLoadMore raised it to.
     */
    public void removeDataLoadmore() {
        int removedPosition = mListItem.size() - 1;
        mListItem.remove(removedPosition);
        mDocumentAdapter.notifyItemRemoved(removedPosition);
    }

    public void showLayoutNodata() {
        showNodata(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mRefreshLayout.setRefreshing(false);
    }


    public ArrayList<DocumentDetail> getmListItem() {
        return mListItem;
    }

    public void setPage(int mPage) {
        this.mPage = mPage;
    }

    public void setPullToRefresh(boolean b) {
        mRefreshLayout.setRefreshing(b);
    }

}
