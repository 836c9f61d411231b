/*
 * Shows one tab's list of internal emails in a RecyclerView with pull-to-refresh and page-by-page
 * loading, and passes user actions to an OnInternalEmailIncomingClickListener. The host fills the
 * list through updateData for the first page and addDataLoadMore for each later page. Meanwhile
 * the scroll listener built in loadMore appends a null loading footer and asks the listener for
 * the next page. The list, page number, size of the last page received and delete state are shared
 * by all methods, and each email added is stamped with the given screen type and the stored delete
 * state. The removal, delete-mode and read-state methods edit the same list in place and then
 * notify the adapter.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.internalEmail.EmailId;
import vn.cysara.qoffice.model.vos.internalEmail.InternalEmail;
import vn.cysara.qoffice.presenter.listeners.EndlessRecyclerViewScrollListener;
import vn.cysara.qoffice.presenter.listeners.OnInternalEmailIncomingClickListener;
import vn.cysara.qoffice.utils.NetworkUtil;
import vn.cysara.qoffice.view.adapters.InternalEmailIncomingAdapter;

import static vn.cysara.qoffice.presenter.fragments.InternalEmailChildTabFragment.DELETE_STATE_SHOW;
import static vn.cysara.qoffice.presenter.fragments.InternalEmailChildTabFragment.DELETE_STATE_SELECTED;

public class InternalEmailChildTabView extends BaseView {

    private RecyclerView mRecyclerView;
    private InternalEmailIncomingAdapter mAdapter;
    /**
     * Same list object the adapter is built on; while a page is being fetched its last element is
     * a null loading footer.
     */
    private ArrayList<InternalEmail> mListItem = new ArrayList<>();
    /**
     * mCurrentItems is the size of the last page received, and only a value of exactly 10 lets
     * onLoadMore request more; mPage starts at 1 and is the last page requested.
     */
    private int mCurrentItems,mPage = 1;
    private OnInternalEmailIncomingClickListener mListener;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Copied onto every email added later, so new pages match the current delete mode.
     */
    private int deleteState;
    /**
     * Kept so that loadMore can detach the previous listener before adding a new one.
     */
    private EndlessRecyclerViewScrollListener mScrollListener;

    public InternalEmailChildTabView(Context mContext, OnInternalEmailIncomingClickListener mListener) {
        super(mContext);
        this.mListener = mListener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_internal_email_childtab;
    }

    @Override
    public void initElementLayouts() {
        mRecyclerView=findViewById(R.id.recycle_email_child_tab);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout=findViewById(R.id.refresh_layout);
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void setValue() {
        mAdapter=new InternalEmailIncomingAdapter(getContext(),mListItem,mListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setEvent() {
        pullToRefresh();
        loadMore();
    }
    private void pullToRefresh() {
        mRefreshLayout.setColorSchemeColors(getContext().getResources()
                .getColor(R.color.colorPrimary));
        // A refresh goes back to page 1 and asks the host for fresh data; updateData later
        // replaces the list and stops the spinner.
        mRefreshLayout.setOnRefreshListener(() -> {
            mPage = 1;
            mListener.onSwipeListener();
            // A fresh scroll listener replaces the old one, so paging starts over with the new
            // page count.
            loadMore();
        });
    }
    private void loadMore() {
        // Without this removal each call would stack another listener, and one scroll would run
        // onLoadMore once per listener.
        if (mScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int pages, int totalItemsCount) {
                // Page size is taken as 10: with mPage 1 the list needs at least 9 items, and with
                // mPage 2 at least 19, while a last page shorter than 10 means no request.
                // Example: first page of 10, total 10 >= 9 and mCurrentItems is 10, so a footer is
                // added, mPage becomes 2 and onLoadmore(2) runs.
                if (totalItemsCount >= mPage * 10 - 1) {
                   if (mCurrentItems==10){
                       // a null item shows the loading footer
                       mListItem.add(null);
                       mAdapter.notifyItemInserted(mListItem.size() - 1);
                       mPage++;
                       mListener.onLoadmore(mPage);
                   }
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
    /**
     * Expects the null footer from onLoadMore to be the last element, so it is dropped before the
     * page is appended. Example: 10 emails plus footer, size 11; the footer at index 10 goes, and
     * 10 new emails make 20. On an empty list remove(-1) throws IndexOutOfBoundsException.
     */
    public void addDataLoadMore(ArrayList<InternalEmail> list,int screenType) {
        mListItem.remove(mListItem.size()-1);
        // After the removal the size equals the footer's old index, which is the position to
        // notify.
        mAdapter.notifyItemRemoved(mListItem.size());
        // A page shorter than 10 stops any further paging in onLoadMore.
        mCurrentItems=list.size();
        for (int i=0;i<list.size();i++){
            list.get(i).setScreenType(screenType);
            list.get(i).setDeleteState(deleteState);
            mListItem.add(list.get(i));
        }
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Drops the trailing footer without adding emails; same last-element precondition as
     * addDataLoadMore.
     */
    public void removeDataLoadmore(){
        mListItem.remove(mListItem.size()-1);
        mAdapter.notifyItemRemoved(mListItem.size());
    }
    /**
     * Replaces the whole list with a first page and resets mPage to 1; mCurrentItems comes from
     * this list, so a first page under 10 disables load-more until the next refresh.
     */
    public void updateData(ArrayList<InternalEmail> list,int screenType) {
        mListItem.clear();
        showLoading(View.GONE);
        mPage=1;
        mCurrentItems=list.size();
        for (int i=0;i<list.size();i++){
            list.get(i).setScreenType(screenType);
            list.get(i).setDeleteState(deleteState);
            mListItem.add(list.get(i));
        }
        if (list.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            showNodata(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            showNodata(View.GONE);
            // Re-registers the scroll listener for the new contents.
            loadMore();
        }
        mAdapter.notifyDataSetChanged();
        // Ends any spinner, whether started by a swipe or by setPullToRefresh.
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * position must be a valid index; emptiness is checked after removal so the no-data view
     * appears once the last email goes.
     */
    public void updateDataRemove(int position) {
        mListItem.remove(position);
        mAdapter.notifyDataSetChanged();
        if (mListItem.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            showNodata(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            showNodata(View.GONE);
            loadMore();
        }
    }

    /**
     * Removes every list item whose getTin_nhan_id() equals an id in emailId, skipping the null
     * footer. Matches are collected first and removed afterwards with removeAll, so the list is
     * not shrunk while it is being indexed.
     */
    public void updateDataRemoveById(ArrayList<EmailId> emailId) {
        ArrayList<InternalEmail> internalEmails=new ArrayList<>();
        for (int i =0;i<mListItem.size();i++){
            for(int j=0;j<emailId.size();j++){
                if (mListItem.get(i) != null && mListItem.get(i).getTin_nhan_id()==emailId.get(j).getId()){
                    internalEmails.add(mListItem.get(i));
                    // One match is enough; the remaining ids need not be checked for this email.
                    break;
                }
            }
        }
        mListItem.removeAll(internalEmails);
        mAdapter.notifyDataSetChanged();
        if (mListItem.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            showNodata(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            showNodata(View.GONE);
            loadMore();
        }
    }

    /**
     * Stored as well as applied, so that emails later added by updateData or addDataLoadMore get
     * the same state; the null footer is skipped.
     */
    public void updateDeleteMode(int deleteState) {
        this.deleteState = deleteState;
        for (int i=0;i<mListItem.size();i++){
            if (mListItem.get(i) != null) {
                mListItem.get(i).setDeleteState(deleteState);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Toggles one checkbox: SELECTED becomes SHOW, and any other state becomes SELECTED. The
     * position must hold an email, since the null footer would throw NullPointerException.
     */
    public void updateCheckboxDelete(int position) {
       int deleteState=mListItem.get(position).getDeleteState();
       int newDeleteState;
        if (deleteState==DELETE_STATE_SELECTED){
            newDeleteState=DELETE_STATE_SHOW;
        }else {
            newDeleteState=DELETE_STATE_SELECTED;
        }
        mListItem.get(position).setDeleteState(newDeleteState);
        mAdapter.notifyDataSetChanged();
    }

    public void markAsRead(int position) {
        mListItem.get(position).setDa_doc(true);
        mAdapter.notifyItemChanged(position);
    }

    public void setPage(int mPage) {
        this.mPage = mPage;
    }

    /**
     * Returns the live list, not a copy; caller changes reach the screen only after an adapter
     * notify.
     */
    public ArrayList<InternalEmail> getmListItem() {
        return mListItem;
    }

    public void setPullToRefresh(boolean refresh) {
        mRefreshLayout.setRefreshing(refresh);
    }
    /**
     * Shows the no-data state without changing the list contents.
     */
    public void showLayoutNodata() {
        showNodata(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    public InternalEmailIncomingAdapter getmAdapter() {
        return mAdapter;
    }
}
