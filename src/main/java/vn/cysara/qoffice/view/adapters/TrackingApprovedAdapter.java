/*
 * Shows approved tracking work items in a RecyclerView, where a null element stands for a
 * load-more footer. Item rows are inflated with the pending-work layout and bound through
 * TrackingWorkPendingHolder along with their position, the screen type and the listener. Footer
 * rows use a plain BaseHolder and are never bound.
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
import vn.cysara.qoffice.presenter.listeners.OnTrackingWorkApprovedListener;
import vn.cysara.qoffice.view.viewholders.BaseHolder;
import vn.cysara.qoffice.view.viewholders.TrackingWorkPendingHolder;

public class TrackingApprovedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOAD_MORE = 1;
    private Context mContext;
    private ArrayList<TrackingWork> mListItem;
    private OnTrackingWorkApprovedListener mListener;
    /**
     * Stays 0 until setType_screen is called.
     */
    private int typeScreen;

    public TrackingApprovedAdapter(Context mContext, ArrayList<TrackingWork> mListItem, OnTrackingWorkApprovedListener mListener) {
        this.mContext = mContext;
        this.mListItem = mListItem;
        this.mListener = mListener;
    }

    public void setType_screen(int type_screen) {
        // Does not redraw, so only rows bound afterwards receive the new screen type.
        this.typeScreen = type_screen;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        if (viewType == TYPE_ITEM) {
            view = inflater.inflate(R.layout.item_tracking_work_pending, parent, false);
            return new TrackingWorkPendingHolder(view);
        }
        view = inflater.inflate(R.layout.item_loadmore, parent, false);
        return new BaseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the element at this position rather than read from the
        // holder, so a footer position is skipped here.
        if (getItemViewType(position) == TYPE_ITEM) {
            TrackingWork model = mListItem.get(position);
            ((TrackingWorkPendingHolder) holder).setData(mContext, model, position, typeScreen, mListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so getItemViewType and onBindViewHolder are never called
        // on it.
        return mListItem != null ? mListItem.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Appending null, for example as the last element, adds a load-more footer there.
        if (mListItem.get(position) == null) {
            return TYPE_LOAD_MORE;
        }
        return TYPE_ITEM;
    }
}
