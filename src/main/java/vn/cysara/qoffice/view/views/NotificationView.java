/*
 * Presents notifications as a paged list under a toolbar whose back button is forwarded to the
 * listener, which also receives refresh and page requests. updateData replaces the content, resets
 * the page to 1 and always attaches a new endless-scroll listener, even when the answer is empty;
 * a refresh attaches one too before data returns. Each page request appends a null loading row
 * that addDataLoadMore or removeDataLoadmore must remove. The page counter is advanced when a
 * request is sent, and setmPage lets the caller overwrite it. The list object is given to the
 * adapter, hence the notify calls after each edit.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.notification.NotificationContent;
import vn.cysara.qoffice.presenter.listeners.EndlessRecyclerViewScrollListener;
import vn.cysara.qoffice.presenter.listeners.OnNotificationViewClickListener;
import vn.cysara.qoffice.utils.NetworkUtil;
import vn.cysara.qoffice.view.adapters.NotificationAdapter;
import vn.cysara.qoffice.view.widgets.CustomToolbar;

public class NotificationView extends BaseView {
    private CustomToolbar mToolbar;
    private OnNotificationViewClickListener mListener;
    private NotificationAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private int mPage = 1;
    private ArrayList<NotificationContent> mListItem = new ArrayList<>();
    private int mCurrentItems;
    private EndlessRecyclerViewScrollListener mScrollListener;

    public NotificationView(Context context, OnNotificationViewClickListener listener) {
        super(context);

        mListener = listener;
    }

    @Override
    public void initElementLayouts() {
        mToolbar = (CustomToolbar) findViewById(R.id.fragment_notification_toolbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.fragment_notification_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
    }

    @Override
    public void setValue() {
        mAdapter = new NotificationAdapter(getContext(), mListItem, mListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setEvent() {
        pullToRefresh();

        // Back clicks are handed to the listener.
        mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {
                mListener.onBackClick();
            }

            @Override
            public void onRightClick() {

            }
        });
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
        // Removing the old listener first keeps exactly one endless-scroll listener on the list.
        if (mScrollListener != null) mRecyclerView.removeOnScrollListener(mScrollListener);
        mScrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemCount) {
                // Example: after two full pages mPage is 2, so totalItemCount must reach 2*10-1 =
                // 19 and the last page must have had exactly 10 items before a loading row is
                // appended and page 3 requested.
                if (totalItemCount >= mPage * 10 - 1 && mCurrentItems == 10) {
                    // a null item stands for the loading row at the end of the list
                    mListItem.add(null);
                    mAdapter.notifyItemInserted(mListItem.size() - 1);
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
                if (NetworkUtil.isNetworkConnected(getContext())) return true;
                else return false;
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    public void addDataLoadMore(ArrayList<NotificationContent> listItem) {
        // Removes the loading row, so this must follow a page request; on an empty list remove(-1)
        // throws. The refresh spinner is stopped here as well.
        mListItem.remove(mListItem.size() - 1);
        mAdapter.notifyItemRemoved(mListItem.size());
        mCurrentItems = listItem.size();
        mListItem.addAll(listItem);
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
    }

    public void updateData(ArrayList<NotificationContent> listItem) {
        mListItem.clear();
        showLoading(View.GONE);
        // Runs before the page reset and the emptiness check, so a fresh scroll listener is
        // attached even when the new list is empty.
        loadMore();
        mPage = 1;
        mCurrentItems = listItem.size();
        mListItem.addAll(listItem);

        if (listItem.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            showNodata(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            showNodata(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
    }

    public ArrayList<NotificationContent> getmListItem() {
        return mListItem;
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_notification;
    }

    public void removeDataLoadmore() {
        mListItem.remove(mListItem.size() - 1);
        // The removed position equals the new size, the row's former index.
        mAdapter.notifyItemRemoved(mListItem.size());
    }

    public void showLayoutNodata() {
        showNodata(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mRefreshLayout.setRefreshing(false);
    }

    public void setmPage(int mPage) {
        // Overwrites the counter that onLoadMore increments before each request.
        this.mPage = mPage;
    }

    public void setPullToRefresh(boolean isSwipeto) {
        mRefreshLayout.setRefreshing(isSwipeto);
    }

    public NotificationAdapter getmAdapter() {
        return mAdapter;
    }
}
