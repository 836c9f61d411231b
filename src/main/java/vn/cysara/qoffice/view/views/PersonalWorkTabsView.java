/*
 * Shows one tab of personal work as a paged list of TrackingWork items, with pull-to-refresh and
 * loading on scroll. The view owns mListItem and mPage, while the listener fetches data. The
 * listener answers through updateData for page 1, or addDataLoadMore or removeDataLoadmore for
 * later pages. A load-more request appends a null row as a loading placeholder, and those two
 * methods expect that row to still be last. Pages are taken to hold 10 items, so a reply with
 * fewer than 10 stops further requests until the list is reloaded.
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
import vn.cysara.qoffice.presenter.listeners.OnPersonalWorkTabsListener;
import vn.cysara.qoffice.utils.NetworkUtil;
import vn.cysara.qoffice.view.adapters.PersonalWorkTabsAdapter;

public class PersonalWorkTabsView extends BaseView {
    private OnPersonalWorkTabsListener mListener;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * mPage is the last page requested. mCurrentItems is the size of the most recent reply and
     * decides whether another page may be asked for.
     */
    private int mPage = 1, mCurrentItems;
    private ArrayList<TrackingWork> mListItem = new ArrayList<>();
    private PersonalWorkTabsAdapter mAdapter;
    private EndlessRecyclerViewScrollListener mScrollListener;

    public PersonalWorkTabsView(Context context, OnPersonalWorkTabsListener listener) {
        super(context);
        this.mListener = listener;
    }
    public int getmPage() {
        return mPage;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_child_personal_work;
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void initElementLayouts() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
    }

    @Override
    public void setValue() {
        // setValue needs mRecyclerView from initElementLayouts, and setEvent needs the adapter
        // made here.
        mAdapter = new PersonalWorkTabsAdapter(getContext(), mListItem, mListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setEvent() {
        pullToRefresh();
        loadMore();
    }

    private void pullToRefresh() {
        mRefreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.colorPrimary));
        // A refresh resets paging to page 1 and replaces the scroll listener, then leaves the
        // fetch to onSwipeListener. The spinner is stopped later in updateData.
        mRefreshLayout.setOnRefreshListener(() -> {
            mPage = 1;
            mListener.onSwipeListener();
            loadMore();
        });
    }
    private void loadMore(){
        // The previous listener is removed before a new one is added, so only one endless listener
        // is attached at a time.
        if (mScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mRecyclerView.addOnScrollListener(mScrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The next page is requested only when the list has reached the current page's end
                // and the last reply was full. With mPage 1, 10 items loaded and a full reply, 10
                // >= 9 holds, so a null placeholder is added and page 2 is requested.
                if( totalItemsCount >= mPage*10 -1 && mCurrentItems == 10){
                    mListItem.add(null);
                    mAdapter.notifyItemInserted(mListItem.size()-1);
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

    public void addDataLoadMore(ArrayList<TrackingWork> data, int screenType){
        // Drops the null placeholder, which must be the last row. Each new item gets the tab's
        // screenType before it is appended.
        mListItem.remove(mListItem.size()-1);
        mAdapter.notifyItemRemoved(mListItem.size());
        mCurrentItems = data.size();
        for (int i = 0; i < data.size(); i++){
            data.get(i).setScreenType(screenType);
            mListItem.add(data.get(i));
        }
        mAdapter.notifyDataSetChanged();
    }
    public void removeDataLoadmore(){
        mListItem.remove(mListItem.size()-1);
        mAdapter.notifyItemRemoved(mListItem.size());
    }
    /**
     * Replaces the whole list and resets to page 1. An empty reply hides the list and shows the
     * no-data layout; otherwise a new scroll listener is attached for the new list.
     */
    public void updateData(ArrayList<TrackingWork> data, int screenType){
        mListItem.clear();
        showLoading(View.GONE);
        mPage = 1;
        mCurrentItems = data.size();
        for (int i = 0; i < data.size(); i++){
            data.get(i).setScreenType(screenType);
            mListItem.add(data.get(i));
        }
        if(data.size() == 0){
            mRecyclerView.setVisibility(View.GONE);
            showNodata(View.VISIBLE);
        }else {
            mRecyclerView.setVisibility(View.VISIBLE);
            showNodata(View.GONE);
            loadMore();
        }
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
    }

    public void showLayoutNodata(){
        showNodata(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }
    public void setPage(int page){
        this.mPage = page;
    }
    public ArrayList<TrackingWork> getmListItem() {
        return mListItem;
    }
    public void setPullToRefresh(boolean refresh){
        mRefreshLayout.setRefreshing(refresh);
    }

    public PersonalWorkTabsAdapter getAdapter() {
        return mAdapter;
    }
}
