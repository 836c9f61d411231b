/*
 * Lists schedule filter choices in a RecyclerView from a list of Object entries, and only
 * SchedulerFilterCoQuan entries are mapped to a row type with a layout and a holder.
 * getItemViewType decides the type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder passes the entry, the filter listener and the stored schedule type to it.
 * setTypeWorkSchedule sets that schedule type, and it is read at each bind.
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
import vn.cysara.qoffice.model.vos.schedule.SchedulerFilterCoQuan;
import vn.cysara.qoffice.presenter.listeners.OnWorkSchedulerFilterListener;
import vn.cysara.qoffice.view.viewholders.WorkSchedulerFilterCoQuanViewHolder;

public class WorkSchedulerFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Object> objectList;
    private OnWorkSchedulerFilterListener onWorkSchedulerFilterListener;
    /**
     * The default type from RecyclerView.Adapter is 0, so this value keeps filter rows apart from
     * every other entry.
     */
    private final int TYPE_CO_QUAN = 1;

    /**
     * Forwarded to each filter holder on bind; changing it does not refresh rows that are already
     * shown.
     */
    private String typeWorkSchedule;

    public WorkSchedulerFilterAdapter(Context context, List<Object> objectList, OnWorkSchedulerFilterListener onWorkSchedulerFilterListener) {
        this.context = context;
        this.objectList = objectList;
        this.onWorkSchedulerFilterListener = onWorkSchedulerFilterListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CO_QUAN) {
            View dataview = LayoutInflater.from(context).inflate(R.layout.view_item_work_schedule_filter, parent, false);
            return new WorkSchedulerFilterCoQuanViewHolder(dataview);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by the holder's class instead of the view type, so only a
        // WorkSchedulerFilterCoQuanViewHolder is ever cast and bound.
        if (holder instanceof WorkSchedulerFilterCoQuanViewHolder) {
            SchedulerFilterCoQuan schedulerFilterCoQuan = (SchedulerFilterCoQuan) objectList.get(position);
            ((WorkSchedulerFilterCoQuanViewHolder) holder).onBind(schedulerFilterCoQuan, onWorkSchedulerFilterListener, typeWorkSchedule);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so getItemViewType is never called on it.
        return objectList == null ? 0 : objectList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Entries of any other class drop through to the inherited default type 0.
        if (objectList.get(position) instanceof SchedulerFilterCoQuan) {
            return TYPE_CO_QUAN;
        }
        return super.getItemViewType(position);
    }

    /**
     * Call this before the list is shown or before a rebind, since the setter does not notify the
     * adapter.
     */
    public void setTypeWorkSchedule(String typeWorkSchedule) {
        this.typeWorkSchedule = typeWorkSchedule;
    }
}
