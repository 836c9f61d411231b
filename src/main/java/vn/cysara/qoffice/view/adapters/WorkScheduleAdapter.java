/*
 * Shows work schedules in a RecyclerView from one mixed list in which String entries are date
 * headers and other entries are WorkSchedule items. getItemViewType tells them apart by type,
 * onCreateViewHolder inflates a date or an event layout, and onBindViewHolder casts each entry to
 * match. setTypeShowViewHolder stores a display mode that is passed to each event holder when it
 * is bound.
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
import vn.cysara.qoffice.model.vos.schedule.WorkSchedule;
import vn.cysara.qoffice.presenter.listeners.OnWorkScheduleListener;
import vn.cysara.qoffice.view.viewholders.DateWorkScheduleHolder;
import vn.cysara.qoffice.view.viewholders.ScheduleHolder;

public class WorkScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Holds headers and events in display order: a String followed by two WorkSchedule entries
     * gives TYPE_DATE at 0 and TYPE_EVENT at 1 and 2.
     */
    private ArrayList<Object> mList;
    private OnWorkScheduleListener mListener;
    private static final int TYPE_DATE = 1;
    private static final int TYPE_EVENT = 2;

    /**
     * Passed unchanged to ScheduleHolder.setData; rows already bound keep the old value until they
     * are bound again.
     */
    private String typeShowViewHolder;

    public WorkScheduleAdapter(Context mContext, ArrayList<Object> mList, OnWorkScheduleListener mListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.mListener = mListener;
    }

    public void setTypeShowViewHolder(String typeShowViewHolder) {
        this.typeShowViewHolder = typeShowViewHolder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Anything that is not TYPE_DATE is built as a ScheduleHolder, which matches the two types
        // getItemViewType can return.
        if (viewType == TYPE_DATE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_date_work_schedule, parent, false);
            return new DateWorkScheduleHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_work_schedule, parent, false);
            return new ScheduleHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_DATE) {
            String str = (String) mList.get(position);
            DateWorkScheduleHolder dateWorkScheduleHolder = (DateWorkScheduleHolder) holder;
            dateWorkScheduleHolder.setData(str);
        } else {
            // Every entry that is not a String must be a WorkSchedule, or this cast throws
            // ClassCastException.
            WorkSchedule workSchedule = (WorkSchedule) mList.get(position);
            ScheduleHolder scheduleHolder = (ScheduleHolder) holder;
            scheduleHolder.setData(mContext, workSchedule, position, mListener, typeShowViewHolder);
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null here, unlike the other adapters, which report zero for a null
        // list.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The String check alone decides the row type, so a null entry is counted as an event.
        if (mList.get(position) instanceof String) {
            return TYPE_DATE;
        } else {
            return TYPE_EVENT;
        }
    }
}
