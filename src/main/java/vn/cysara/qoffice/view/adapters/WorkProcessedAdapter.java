/*
 * Binds a caller-owned list of WorkDetail entries to a RecyclerView, treating each null entry as a
 * load-more row. getItemViewType decides the row type, onCreateViewHolder inflates
 * item_work_processed into a WorkProcessedHolder or item_loadmore into a BaseHolder, and
 * onBindViewHolder hands context, item, position and the click listener to real rows only. The
 * list is held by reference, so changes made by the caller appear after the adapter is notified.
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
import vn.cysara.qoffice.view.viewholders.WorkProcessedHolder;

public class WorkProcessedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<WorkDetail> mListItem;
    /**
     * Type for real entries; every value other than this one makes onCreateViewHolder build the
     * load-more row.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_LOAD_MORE = 1;
    private OnWorkProgressItemClickListener mOnWorkProgressItemClickListener;

    public WorkProcessedAdapter(Context mContext, ArrayList<WorkDetail> mListItem, OnWorkProgressItemClickListener workProgressItemClickListener) {
        this.mContext = mContext;
        this.mListItem = mListItem;
        this.mOnWorkProgressItemClickListener = workProgressItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_work_processed, parent, false);
            return new WorkProcessedHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_loadmore, parent, false);
            return new BaseHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's own type is checked before the cast, because a load-more row has a
        // BaseHolder and no WorkDetail to show.
        if (holder.getItemViewType() == TYPE_ITEM) {
            WorkDetail workDetail = mListItem.get(position);
            WorkProcessedHolder workProgressHolder = (WorkProcessedHolder) holder;
            workProgressHolder.setData(mContext, workDetail, position, mOnWorkProgressItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows; null placeholders inside the list still count, e.g. 5
        // entries and a trailing null report 6.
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
