/*
 * Shows the leaders that can be picked for a work schedule, one row per WorkSchedulerLeader, all
 * built from the item_select_in_company_user layout. Each bound holder gets its entry and the
 * shared selection listener. The list can be read back through the getter or replaced through the
 * setter, which refreshes every row.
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
import vn.cysara.qoffice.model.vos.schedule.WorkSchedulerLeader;
import vn.cysara.qoffice.presenter.listeners.OnWorkSchedulerSelectLeaderListener;
import vn.cysara.qoffice.view.viewholders.WorkSchedulerLeaderViewHolder;

public class WorkScheduleLeaderAdapter extends RecyclerView.Adapter<WorkSchedulerLeaderViewHolder> {

    private Context context;
    private List<WorkSchedulerLeader> workSchedulerLeaderList;
    /**
     * Shared by all rows and handed to each holder as it is bound.
     */
    OnWorkSchedulerSelectLeaderListener onWorkSchedulerSelectLeaderListener;

    public WorkScheduleLeaderAdapter(Context context, List<WorkSchedulerLeader> workSchedulerLeaderList, OnWorkSchedulerSelectLeaderListener onWorkSchedulerSelectLeaderListener) {
        this.context = context;
        this.workSchedulerLeaderList = workSchedulerLeaderList;
        this.onWorkSchedulerSelectLeaderListener = onWorkSchedulerSelectLeaderListener;
    }

    /**
     * Returns the list held by the adapter itself, so changes made through it show only after the
     * adapter is notified.
     */
    public List<WorkSchedulerLeader> getWorkSchedulerLeaderList() {
        return workSchedulerLeaderList;
    }

    /**
     * Replaces the whole list, then notifyDataSetChanged makes the RecyclerView rebind all rows,
     * so there is no animation for each changed item.
     */
    public void setWorkSchedulerLeaderList(List<WorkSchedulerLeader> workSchedulerLeaderList) {
        this.workSchedulerLeaderList = workSchedulerLeaderList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WorkSchedulerLeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_in_company_user, parent, false);
        return new WorkSchedulerLeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkSchedulerLeaderViewHolder holder, int position) {
        // There is a single view type, so every position uses the same holder and layout.
        holder.onBind(workSchedulerLeaderList.get(position), onWorkSchedulerSelectLeaderListener);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return workSchedulerLeaderList == null ? 0 : workSchedulerLeaderList.size();
    }
}
