/*
 * Shows a paged, pull-to-refresh list of WorkDetail items and passes paging requests to the
 * listener given in the constructor. The first page arrives through updateData and later pages
 * through addDataLoadMore. Both write into mListItem, the one list the adapter was built on, so
 * the adapter only needs notify calls. The scroll callback reads mPage and mCurrentItems and asks
 * for the next page only while the last batch held exactly ten items. Before that request it
 * appends a null loading row, which addDataLoadMore or removeDataLoadmore must take off again.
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
import vn.cysara.qoffice.view.adapters.WorkProgressAdapter;

public class WorkProgressView extends BaseView {
    private RecyclerView mRecyclerView;
    /**
     * Page number last requested. It starts at 1, and both refresh and updateData reset it to 1.
     */
    private int mPage = 1;
    private SwipeRefreshLayout mRefreshLayout;
    private WorkProgressAdapter mWorkProgressAdapter;
    private ArrayList<WorkDetail> mListItem = new ArrayList<>();
    private OnWorkProgressItemClickListener mOnWorkProgressItemClickListener;
    /**
     * Size of the most recent batch; only a value of 10 lets another page be requested.
     */
    private int mCurrentItems;
    private EndlessRecyclerViewScrollListener mScrollListener;

    public WorkProgressView(Context context,
                            OnWorkProgressItemClickListener onWorkProgressItemClickListener) {
        super(context);
        mOnWorkProgressItemClickListener = onWorkProgressItemClickListener;

    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_work_progress;
    }

    @Override
    public void initElementLayouts() {
        mRecyclerView = findViewById(R.id.recycle_work_progress);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout = findViewById(R.id.refresh_layout);
    }

    @Override
    public void setValue() {
        // Needs mRecyclerView from initElementLayouts. The adapter holds mListItem itself, so
        // later edits to that list need only a notify call.
        mWorkProgressAdapter = new WorkProgressAdapter(getContext(), mListItem,
                mOnWorkProgressItemClickListener);
        mRecyclerView.setAdapter(mWorkProgressAdapter);
    }

    @Override
    public void configHeaderBar() {
    }

    @Override
    public void setEvent() {
        pullToRefresh();
        loadMore();
    }

    private void pullToRefresh() {
        mRefreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.colorPrimary));
        mRefreshLayout.setOnRefreshListener(() -> {
            // Restarts paging at page 1 before asking the listener to reload, then installs a
            // fresh scroll listener.
            mPage = 1;
            mOnWorkProgressItemClickListener.onSwipeListener();
            loadMore();
        });
    }

    private void loadMore() {
        // Detaches the previous endless listener before attaching a new one, so only one scroll
        // listener fires onLoadMore at a time.
        mRecyclerView.removeOnScrollListener(mScrollListener);
        mScrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Worked example: after the first page, mPage is 1 and mCurrentItems is 10. With
                // 10 items loaded, 10 >= 9 passes, a null loading row is added, mPage becomes 2
                // and page 2 is requested. A later batch of 7 sets mCurrentItems to 7 and stops
                // further requests.
                if (totalItemsCount >= mPage * 10 - 1 &&
                        mCurrentItems == 10) {
                    mListItem.add(null);
                    mWorkProgressAdapter.notifyItemInserted(mListItem.size() - 1);
                    mPage++;
                    mOnWorkProgressItemClickListener.onLoadMore(mPage);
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

    public void updateData(ArrayList<WorkDetail> list) {
        mListItem.clear();
        showLoading(View.GONE);
        mPage = 1;
        // Recorded before the empty check, so an empty first page also blocks load-more.
        mCurrentItems = list.size();
        mListItem.addAll(list);
        if (list.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            showNodata(View.VISIBLE);
        } else {
            // A non-empty first page gets a new scroll listener, so paging starts over from page
            // 1.
            loadMore();
            mRecyclerView.setVisibility(View.VISIBLE);
            showNodata(View.GONE);
        }
        mWorkProgressAdapter.notifyDataSetChanged();
        setPullToRefresh(false);
    }

    public void addDataLoadMore(ArrayList<WorkDetail> list) {
        // Drops the trailing null loading row. The list must not be empty, since remove(-1)
        // throws. With 11 entries, index 10 is removed and size() becomes 10, which is the
        // position notified next.
        mListItem.remove(mListItem.size() - 1);
        mWorkProgressAdapter.notifyItemRemoved(mListItem.size());
        mCurrentItems = list.size();
        mListItem.addAll(list);
        mWorkProgressAdapter.notifyDataSetChanged();
    }

    /**
     * Removes only the loading row; nothing is appended and mCurrentItems keeps its old value.
     */
    public void removeDataLoadmore() {
        mListItem.remove(mListItem.size() - 1);
        mWorkProgressAdapter.notifyItemRemoved(mListItem.size());
    }

    public void showLayoutNodata() {
        showNodata(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        setPullToRefresh(false);
    }

    public void setPage(int mPage) {
        this.mPage = mPage;
    }

    public ArrayList<WorkDetail> getmListItem() {
        return mListItem;
    }

    public void setPullToRefresh(boolean n) {
        mRefreshLayout.setRefreshing(n);
    }
}
