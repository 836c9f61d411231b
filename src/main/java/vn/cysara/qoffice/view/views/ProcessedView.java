/*
 * Shows processed work as a paged list of WorkDetail items, with pull-to-refresh and loading on
 * scroll. The view keeps mListItem, mPage and mCurrentItems, while the
 * OnWorkProgressItemClickListener fetches data. The listener replies through updateData for the
 * first page, or addDataLoadMore or removeDataLoadmore for later pages. A load-more request
 * appends a null placeholder row that those two methods remove, so that row must still be last
 * when they are called.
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
import vn.cysara.qoffice.view.adapters.WorkProcessedAdapter;

public class ProcessedView extends BaseView {
    /**
     * Holds the size of the latest reply. Any value other than 10 means the last page was reached
     * and stops further requests.
     */
    private int mCurrentItems;
    private int mPage = 1;
    private ArrayList<WorkDetail> mListItem;
    private RecyclerView mRecyclerView;
    private OnWorkProgressItemClickListener mOnWorkProgressItemClickListener;
    private WorkProcessedAdapter workProcessedAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private EndlessRecyclerViewScrollListener mScrollListener;

    public ProcessedView(Context context , OnWorkProgressItemClickListener onWorkProgressItemClickListener) {
        super(context);
        mListItem = new ArrayList<>();
        mOnWorkProgressItemClickListener = onWorkProgressItemClickListener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_processed;
    }

    @Override
    public void configHeaderBar() {
    }

    @Override
    public void initElementLayouts() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_request_processed);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
    }

    @Override
    public void setValue() {
        workProcessedAdapter = new WorkProcessedAdapter(getContext(),mListItem, mOnWorkProgressItemClickListener);
        mRecyclerView.setAdapter(workProcessedAdapter);
    }

    @Override
    public void setEvent() {
        pullToRefresh();
        loadMore();
    }

    private void pullToRefresh() {
        mRefreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.colorPrimary));
        // A refresh resets mPage to 1 and re-attaches the scroll listener before the listener
        // reloads. The spinner is stopped by updateData or showLayoutNodata.
        mRefreshLayout.setOnRefreshListener(() -> {
            mPage = 1;
            mOnWorkProgressItemClickListener.onSwipeListener();
            loadMore();
        });
    }

    private void loadMore(){
        if (mScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        // A new listener replaces the old one each time, so only one endless listener is attached
        // and none of the old one's state carries over.
        mScrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // With a page size of 10, the threshold is mPage*10-1. On page 2 with 20 rows and
                // a full last reply, 20 >= 19 holds, so a placeholder row is added and page 3 is
                // requested.
                if( totalItemsCount >= mPage*10 -1 && mCurrentItems == 10){
                    mListItem.add(null);
                    workProcessedAdapter.notifyItemInserted(mListItem.size()-1);
                    mPage++;
                    mOnWorkProgressItemClickListener.onLoadMore(mPage);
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

    public void setPage(int page){
        this.mPage = page;
    }

    /**
     * Replaces the list and resets paging. With no data the list is hidden and the no-data layout
     * shown; otherwise a fresh scroll listener is attached.
     */
    public void updateData(ArrayList<WorkDetail> data){
        mListItem.clear();
        showLoading(View.GONE);
        mPage = 1;
        mCurrentItems = data.size();
        mListItem.addAll(data);
        if(data.size() == 0){
            mRecyclerView.setVisibility(View.GONE);
            showNodata(View.VISIBLE);
        }else {
            loadMore();
            mRecyclerView.setVisibility(View.VISIBLE);
            showNodata(View.GONE);
        }
        workProcessedAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
    }

    public void addDataLoadMore(ArrayList<WorkDetail> data){
        // The null placeholder row is removed first, then the page is appended. mCurrentItems,
        // taken from this reply, decides whether another page is requested.
        mListItem.remove(mListItem.size()-1);
        workProcessedAdapter.notifyItemRemoved(mListItem.size());
        mCurrentItems = data.size();
        mListItem.addAll(data);
        workProcessedAdapter.notifyDataSetChanged();
    }

    public void setPullToRefresh(boolean refresh){
        mRefreshLayout.setRefreshing(refresh);
    }

    public void removeDataLoadmore(){
        mListItem.remove(mListItem.size()-1);
        workProcessedAdapter.notifyItemRemoved(mListItem.size());
    }
    public ArrayList<WorkDetail> getmListItem() {
        return mListItem;
    }
    /**
     * Also stops the refresh spinner, since no updateData call follows to do it.
     */
    public void showLayoutNodata(){
        showNodata(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mRefreshLayout.setRefreshing(false);
    }
}
