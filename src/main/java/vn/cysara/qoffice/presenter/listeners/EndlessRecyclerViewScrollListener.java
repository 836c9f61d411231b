package vn.cysara.qoffice.presenter.listeners;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Implementation of a RecyclerView Scroll Listener
 * for smoothly-scrolling lists
 * <p>
 * Set visibleThreshold to adjust the trigger threshold
 * <p>
 * Set startingPageIndex as the number of your initial
 * data's last-page
 * <p>
 * Activity/Fragment class must override onLoadMore() to
 * pass data into the list
 */
public abstract class   EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPageIndex = 0;

    /**
     * The three constructors only accept Linear, Grid or StaggeredGrid managers.
     */
    RecyclerView.LayoutManager mLayoutManager;

    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        // The threshold counts items, so it is scaled by the column count: 5 with 3 spans gives
        // 15.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    public EndlessRecyclerViewScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    /**
     * Returns the largest last-visible position across the spans: {7, 9, 8} gives 9. An empty
     * array gives 0.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Also checks for more data when a fling settles with no room left to scroll down.
        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_SETTLING) {
            loadmore();
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // Only downward scrolls trigger a check. Upward and horizontal-only scrolls are ignored.
        if (dy > 0) {
            loadmore();
        }


    }

    public void loadmore() {
        // While pulling to refresh or offline, nothing is read or changed until a later scroll.
        if (isPullToRefresh() == false && isNetworkConected()) {
            int totalItemCount = mLayoutManager.getItemCount();
            int lastVisibleItemPosition = 0;

            if (mLayoutManager instanceof StaggeredGridLayoutManager) {
                int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
                // get maximum element within the list
                lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
            } else if (mLayoutManager instanceof LinearLayoutManager) {
                lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
            } else if (mLayoutManager instanceof GridLayoutManager) {
                lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
            }

            // If the total item count is less than the previous one, assume the
            // list is invalidated and should be reset back to initial state
            if (totalItemCount < previousTotalItemCount) {
                this.currentPage = this.startingPageIndex;
                this.previousTotalItemCount = totalItemCount;
                // An empty list keeps loading set, so the first non-empty count clears it again.
                if (totalItemCount == 0) {
                    this.loading = true;
                }
            }
            // If it's still loading, we check to see if the dataset count has
            // changed, if so we conclude it has finished loading and update the
            // total item count.
            if (loading && (totalItemCount > previousTotalItemCount)) {
                loading = false;
                previousTotalItemCount = totalItemCount;

            }

            // If it isn't currently loading, we check to see if we have breached
            // the visibleThreshold and need to reload more data.
            // If we do need to reload some more data, we execute onLoadMore to fetch the data.
            // threshold should reflect how many total columns there are too
            if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
                // Example: threshold 5, 20 items, last visible 16. Since 21 > 20, the next page is
                // requested.
                currentPage++;
                onLoadMore(currentPage, totalItemCount);
                // Blocks repeat requests until the item count grows past previousTotalItemCount.
                loading = true;
            }
        }
    }

    /**
     * Checked before every paging attempt. Returning true skips the attempt.
     */
    public abstract boolean isPullToRefresh();

    public abstract boolean isNetworkConected();

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page, int totalItemsCount);
}
