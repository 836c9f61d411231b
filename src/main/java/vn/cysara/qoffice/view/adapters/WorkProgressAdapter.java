/*
 * Shows a caller-owned list of WorkDetail entries in a RecyclerView, where a null entry marks a
 * load-more row at that position. getItemViewType sets the type, onCreateViewHolder inflates
 * item_work_progress into a WorkProgressHolder or item_loadmore into a BaseHolder, and
 * onBindViewHolder gives each real row its item, position and the shared click listener. The
 * adapter keeps the list reference, so the caller must notify it after adding, removing or
 * replacing entries.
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
import vn.cysara.qoffice.view.viewholders.WorkProgressHolder;

public class WorkProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<WorkDetail> mListItem;
    /**
     * Type for non-null entries; onCreateViewHolder compares against this value only, and
     * everything else becomes a load-more row.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_LOAD_MORE = 1;
    private OnWorkProgressItemClickListener mOnWorkProgressItemClickListener;

    public WorkProgressAdapter(Context mContext, ArrayList<WorkDetail> mListItem, OnWorkProgressItemClickListener workProgressItemClickListener) {
        this.mContext = mContext;
        this.mListItem = mListItem;
        this.mOnWorkProgressItemClickListener = workProgressItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_work_progress, parent, false);
            return new WorkProgressHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_loadmore, parent, false);
            return new BaseHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only real rows are bound; a load-more row's holder is a BaseHolder and its list entry is
        // null.
        if (holder.getItemViewType() == TYPE_ITEM) {
            WorkDetail workDetail = mListItem.get(position);
            WorkProgressHolder workProgressHolder = (WorkProgressHolder) holder;
            workProgressHolder.setData(mContext, workDetail, position, mOnWorkProgressItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows when no list is set; otherwise each entry, null placeholders included, takes
        // one row, so 3 items plus a null give 4.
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
