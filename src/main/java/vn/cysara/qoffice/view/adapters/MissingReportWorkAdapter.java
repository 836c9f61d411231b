/*
 * Lists TrackingWork items in the item_missing_report_work layout, with loading rows for paging. A
 * null entry stands for a loading row and a non-null TrackingWork for a work row. getItemViewType
 * reads that, and onCreateViewHolder inflates the item or load-more layout to match.
 * onBindViewHolder fills only work rows, passing the context, item, position and listener.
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
import vn.cysara.qoffice.model.vos.tracking.TrackingWork;
import vn.cysara.qoffice.presenter.listeners.OnMissingReportAssignedWorkListener;
import vn.cysara.qoffice.view.viewholders.BaseHolder;
import vn.cysara.qoffice.view.viewholders.TrackingWorkPendingHolder;

public class MissingReportWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOAD_MORE = 1;
    private Context mContext;
    private ArrayList<TrackingWork> mListItem;
    private OnMissingReportAssignedWorkListener mListener;

    public MissingReportWorkAdapter(Context mContext, ArrayList<TrackingWork> mListItem, OnMissingReportAssignedWorkListener mListener) {
        this.mContext = mContext;
        this.mListItem = mListItem;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_ITEM) {
            View view = layoutInflater.inflate(R.layout.item_missing_report_work, parent, false);
            return new TrackingWorkPendingHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_loadmore, parent, false);
            return new BaseHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the entry rather than read from the holder; loading rows are
        // skipped because they hold no data.
        if (getItemViewType(position) == TYPE_ITEM) {
            TrackingWork trackingWork = mListItem.get(position);
            ((TrackingWorkPendingHolder) holder).setData(mContext, trackingWork, position, mListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows, which also keeps getItemViewType from touching it.
        return mListItem != null ? mListItem.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with [w1, null] position 0 is TYPE_ITEM and position 1 is TYPE_LOAD_MORE.
        return mListItem.get(position) == null ? TYPE_LOAD_MORE : TYPE_ITEM;
    }
}
