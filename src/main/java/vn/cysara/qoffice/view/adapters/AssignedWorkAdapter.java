/*
 * Feeds a RecyclerView with assigned-work rows, where a null entry in the list stands for a
 * load-more footer at that position. getItemViewType picks the row type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills only real work rows. The list is kept
 * by reference, so the caller adds or removes the null placeholder in that same list and then
 * notifies the adapter.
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
import vn.cysara.qoffice.model.vos.work.AssignedWork;
import vn.cysara.qoffice.presenter.listeners.OnAssignedlWorkListener;
import vn.cysara.qoffice.view.viewholders.AssignedWorkHolder;
import vn.cysara.qoffice.view.viewholders.BaseHolder;

public class AssignedWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type codes returned by getItemViewType and checked in onCreateViewHolder; they only need
     * to differ from each other.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOAD_MORE = 1;

    private Context mContext;
    private ArrayList<AssignedWork> mListItem;
    private OnAssignedlWorkListener mListener;

    public AssignedWorkAdapter(Context context, ArrayList<AssignedWork> mListItem, OnAssignedlWorkListener mListener) {
        this.mContext = context;
        this.mListItem = mListItem;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_ITEM) {
            view = inflater.inflate(R.layout.item_assigned_work, viewGroup, false);
            return new AssignedWorkHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_loadmore, viewGroup, false);
            return new BaseHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Load-more rows have nothing to bind, because their BaseHolder only shows the inflated
        // layout.
        if (getItemViewType(i) == TYPE_ITEM) {
            AssignedWork item = mListItem.get(i);
            AssignedWorkHolder holder = ((AssignedWorkHolder) viewHolder);
            // The holder gets the shared listener and the adapter position, so any click it
            // reports refers to this row's index in mListItem.
            holder.setData(mContext, item, i, mListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so getItemViewType and onBindViewHolder are never called
        // against it.
        return mListItem != null ? mListItem.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a list [w1, w2, null] gives types 0, 0, 1, so the last row shows the
        // load-more layout.
        if(mListItem.get(position) == null) {
            return TYPE_LOAD_MORE;
        }
        return TYPE_ITEM;
    }
}
