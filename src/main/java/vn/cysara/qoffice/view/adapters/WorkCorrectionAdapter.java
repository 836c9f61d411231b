/*
 * Shows work correction items in a RecyclerView, where a null element stands for a load-more
 * footer. Item rows inflate item_work_correction and are bound through WorkCorrectionHolder with
 * their position and the click listener. Footer rows get a plain BaseHolder that is never bound.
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
import vn.cysara.qoffice.view.viewholders.WorkCorrectionHolder;

public class WorkCorrectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOAD_MORE = 1;

    private Context mContext;
    private ArrayList<WorkDetail> mListItem;
    private OnWorkProgressItemClickListener mOnWorkProgressItemClickListener;

    public WorkCorrectionAdapter(Context context, ArrayList<WorkDetail> listItem, OnWorkProgressItemClickListener onWorkProgressItemClickListener) {
        this.mContext = context;
        this.mListItem = listItem;
        mOnWorkProgressItemClickListener = onWorkProgressItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        // Only TYPE_ITEM gets the correction layout; every other code, which here means null
        // elements, gets the footer.
        if (i == TYPE_ITEM) {
            view = inflater.inflate(R.layout.item_work_correction, viewGroup, false);
            return new WorkCorrectionHolder(view);
        }
        view = inflater.inflate(R.layout.item_loadmore, viewGroup, false);
        return new BaseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Unlike the tracking adapters, this reads the type stored on the holder, which matches
        // getItemViewType for the same position.
        if (holder.getItemViewType() == TYPE_ITEM) {
            WorkDetail model = mListItem.get(position);
            ((WorkCorrectionHolder) holder).setData(mContext, model, position, mOnWorkProgressItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so getItemViewType is never asked about it.
        return mListItem != null ? mListItem.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null element marks the load-more footer; any WorkDetail, even an empty one, is a
        // normal row.
        if (mListItem.get(position) == null) {
            return TYPE_LOAD_MORE;
        }
        return TYPE_ITEM;
    }
}
