/*
 * Lists WorkInfo entries for review in a RecyclerView, with null entries shown as load-more rows.
 * getItemViewType maps each position to a type, onCreateViewHolder inflates item_work_need_review
 * into a WorkNeedReviewHolder or item_loadmore into a BaseHolder, and onBindViewHolder passes the
 * entry, position, tab listener and the current screen type to real rows. The screen type is
 * stored by setScreenType and read at every bind.
 */
package vn.cysara.qoffice.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.tracking.WorkInfo;
import vn.cysara.qoffice.presenter.listeners.OnWorkReviewChildTabsListener;
import vn.cysara.qoffice.view.viewholders.BaseHolder;
import vn.cysara.qoffice.view.viewholders.WorkNeedReviewHolder;

public class WorkReviewChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<WorkInfo> mListItem;
    private final int TYPE_ITEM = 0;
    private final int TYPE_LOAD_MORE = 1;
    private OnWorkReviewChildTabsListener mListener;
    /**
     * Stays 0 until setScreenType is called; rows that were bound earlier keep the older value
     * until they are rebound.
     */
    private int mScreenType;

    public WorkReviewChildAdapter(Context mContext, ArrayList<WorkInfo> mListItem, OnWorkReviewChildTabsListener mListener) {
        this.mContext = mContext;
        this.mListItem = mListItem;
        this.mListener = mListener;
    }

    /**
     * Causes no refresh by itself, so it should be called before the rows are bound, or be
     * followed by a notify call.
     */
    public void setScreenType(int screenType) {
        mScreenType = screenType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_work_need_review, parent, false);
            return new WorkNeedReviewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_loadmore, parent, false);
            return new BaseHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the list entry at this position, so a null entry never
        // reaches the cast to WorkNeedReviewHolder.
        if (getItemViewType(position) == TYPE_ITEM) {
            WorkInfo workInfo = mListItem.get(position);
            WorkNeedReviewHolder workNeedReviewHolder = (WorkNeedReviewHolder) holder;
            workNeedReviewHolder.setData(mContext, workInfo, position, mListener, mScreenType);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; every entry, including a null placeholder, takes one row.
        return mListItem != null ? mListItem.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (mListItem.get(position) == null) {
            return TYPE_LOAD_MORE;
        }

        return TYPE_ITEM;
    }
}
