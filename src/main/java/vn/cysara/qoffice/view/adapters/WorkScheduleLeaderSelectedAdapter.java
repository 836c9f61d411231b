/*
 * Shows chosen entries as removable chips in a RecyclerView, each built from item_selected_observe
 * and bound to one list element together with a close callback. The callback is set apart from the
 * constructor, and each holder takes whatever value it has when that holder is bound. Replacing
 * the list through the setter refreshes all rows.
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
import vn.cysara.qoffice.view.viewholders.WorkSchedulerLeaderSelectedViewHolder;

public class WorkScheduleLeaderSelectedAdapter extends RecyclerView.Adapter<WorkSchedulerLeaderSelectedViewHolder> {

    private Context context;
    private CallBackClickClose callBackClickClose;
    /**
     * Elements are kept as plain Object and handed to the holder as they are; the adapter never
     * looks inside them.
     */
    private ArrayList<Object> workSchedulerLeaderList;

    /**
     * Holders that were bound before this call keep the earlier value, which is null if none was
     * set, until they are rebound.
     */
    public void setCallBackClickClose(CallBackClickClose callBackClickClose) {
        this.callBackClickClose = callBackClickClose;
    }

    public WorkScheduleLeaderSelectedAdapter(Context context, ArrayList<Object> workSchedulerLeaderList) {
        this.context = context;
        this.workSchedulerLeaderList = workSchedulerLeaderList;
    }

    /**
     * Swaps in a new list and calls notifyDataSetChanged so every row is rebound against it.
     */
    public void setWorkSchedulerLeaderList(ArrayList<Object> workSchedulerLeaderList) {
        this.workSchedulerLeaderList = workSchedulerLeaderList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WorkSchedulerLeaderSelectedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_selected_observe, parent, false);
        return new WorkSchedulerLeaderSelectedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkSchedulerLeaderSelectedViewHolder holder, int position) {
        holder.onBind(workSchedulerLeaderList.get(position), callBackClickClose);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return workSchedulerLeaderList == null ? 0 : workSchedulerLeaderList.size();
    }

    /**
     * Implemented by the owner; the adapter only hands it to each holder, which calls it with the
     * element and its position.
     */
    public interface CallBackClickClose {
        void closeClick(Object object, int position);
    }
}
