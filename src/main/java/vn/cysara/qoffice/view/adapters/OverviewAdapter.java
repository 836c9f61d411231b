/*
 * Shows overview cards, all in one layout. Besides the per-row OverviewItem, the adapter holds one
 * WorkSchedulerNotify and one click listener for it, both set from outside. It hands both to every
 * holder just before that holder's data is set. Setting the notify object redraws all rows;
 * setting its listener does not.
 */
package vn.cysara.qoffice.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.WorkSchedulerNotify;
import vn.cysara.qoffice.model.vos.overview.OverviewItem;
import vn.cysara.qoffice.presenter.listeners.OnOverviewViewClickListener;
import vn.cysara.qoffice.presenter.listeners.OnWorkSchedulerNotifyClickListener;
import vn.cysara.qoffice.view.viewholders.OverviewHolder;

public class OverviewAdapter extends RecyclerView.Adapter<OverviewHolder> {
    private Context mContext;
    private List<OverviewItem> mOverviewItemList;
    private OnOverviewViewClickListener mOnOverviewViewClickListener;
    /**
     * Shared by all rows; null until setWorkSchedulerNotify is called, and passed to holders as it
     * is.
     */
    private WorkSchedulerNotify workSchedulerNotify;
    private OnWorkSchedulerNotifyClickListener onWorkSchedulerNotifyClickListener;

    public OverviewAdapter(Context mContext, List<OverviewItem> mOverviewItemList, OnOverviewViewClickListener mOnOverviewViewClickListener) {
        this.mContext = mContext;
        this.mOverviewItemList = mOverviewItemList;
        this.mOnOverviewViewClickListener = mOnOverviewViewClickListener;
    }

    @NonNull
    @Override
    public OverviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.item_overview, parent, false);
        return new OverviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OverviewHolder holder, int position) {
        OverviewItem overviewItem = mOverviewItemList.get(position);
        // Both shared values are handed over before setData, so the holder already has them when
        // it fills the row.
        holder.setWorkSchedulerNotify(workSchedulerNotify);
        holder.setOnWorkSchedulerNotifyClickListener(onWorkSchedulerNotifyClickListener);
        holder.setData(overviewItem, position, mOnOverviewViewClickListener);

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mOverviewItemList != null ? mOverviewItemList.size() : 0;
    }

    public void setWorkSchedulerNotify(WorkSchedulerNotify workSchedulerNotify) {
        this.workSchedulerNotify = workSchedulerNotify;
        // Full redraw, so every card on screen gets the new value, not just rows bound later.
        notifyDataSetChanged();
    }

    /**
     * No redraw here: rows already bound keep the previous listener until they are bound again.
     * Calling this before setWorkSchedulerNotify lets that method's redraw pass it on.
     */
    public void setOnWorkSchedulerNotifyClickListener(OnWorkSchedulerNotifyClickListener onWorkSchedulerNotifyClickListener) {
        this.onWorkSchedulerNotifyClickListener = onWorkSchedulerNotifyClickListener;
    }
}
