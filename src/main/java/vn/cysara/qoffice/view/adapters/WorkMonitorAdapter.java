/*
 * Feeds a RecyclerView from a caller-owned list of WorkDetail entries in which a null entry stands
 * for a load-more row. getItemViewType picks the type for each position, onCreateViewHolder
 * inflates item_work_monitor into a WorkMonitorHolder or item_loadmore into a BaseHolder, and
 * onBindViewHolder fills only real rows. The list is kept by reference, so the caller edits it and
 * then notifies the adapter.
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
import vn.cysara.qoffice.model.vos.work.WorkDetail;
import vn.cysara.qoffice.presenter.listeners.OnWorkProgressItemClickListener;
import vn.cysara.qoffice.view.viewholders.BaseHolder;
import vn.cysara.qoffice.view.viewholders.WorkMonitorHolder;

public class WorkMonitorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<WorkDetail> mListItem;
    /**
     * View type for non-null entries; onCreateViewHolder tests only for this value, so any other
     * type gets the load-more layout.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_LOAD_MORE = 1;
    private OnWorkProgressItemClickListener mOnWorkProgressItemClickListener;

    public WorkMonitorAdapter(Context mContext, ArrayList<WorkDetail> mListItem, OnWorkProgressItemClickListener workProgressItemClickListener) {
        this.mContext = mContext;
        this.mListItem = mListItem;
        this.mOnWorkProgressItemClickListener = workProgressItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_work_monitor, parent, false);
            return new WorkMonitorHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_loadmore, parent, false);
            return new BaseHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Load-more rows carry no data, and their holder is a BaseHolder, so they must skip the
        // cast and binding below.
        if (holder.getItemViewType() == TYPE_ITEM) {
            WorkDetail workDetail = mListItem.get(position);
            WorkMonitorHolder workMonitorHolder = (WorkMonitorHolder) holder;
            workMonitorHolder.setData(mContext, workDetail, position, mOnWorkProgressItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, and a null placeholder is counted like any row: 10 items
        // plus one trailing null give 11 rows, and row 10 shows load-more.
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
