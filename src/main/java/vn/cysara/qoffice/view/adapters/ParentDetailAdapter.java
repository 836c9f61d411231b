/*
 * Renders a mixed list of detail entries whose row type follows each entry's runtime class:
 * DraftProcess, String headers, DutyWork, and everything else as DraftDetail. getItemViewType maps
 * the class to a type code, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * casts the entry back and binds it. setNewData replaces the whole list and redraws. The click
 * listener given at construction goes to DraftDetail and DutyWork rows.
 */
package vn.cysara.qoffice.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.work.draft.DraftDetail;
import vn.cysara.qoffice.model.vos.work.draft.DraftProcess;
import vn.cysara.qoffice.model.vos.work.duty.DutyWork;
import vn.cysara.qoffice.presenter.listeners.OnDocumentDetailClickListener;
import vn.cysara.qoffice.view.viewholders.DetailParentDraftHolder;
import vn.cysara.qoffice.view.viewholders.DetailParentDutyHolder;
import vn.cysara.qoffice.view.viewholders.DraftHolder;
import vn.cysara.qoffice.view.viewholders.HeaderHolder;

public class ParentDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so no rows show before setNewData; the list is kept by reference, not copied.
     */
    private List<?> draftDetails = new ArrayList<>();
    /**
     * Type codes need only be distinct; 9 is the fallback code used for DraftDetail rows.
     */
    private final int TYPE_DRAFT = 3;
    private final int TYPE_EXPAND_COLLAPSE = 9;
    private final int TYPE_HEADER = 4;
    private final int TYPE_DUTY = 5;

    private OnDocumentDetailClickListener mListener;

    public ParentDetailAdapter(OnDocumentDetailClickListener onDocumentDetailClickListener) {
        this.mListener = onDocumentDetailClickListener;
    }

    /**
     * A null list would fail in getItemCount, so an empty list is the way to clear the rows.
     */
    public void setNewData(List<?> draftDetails) {
        this.draftDetails = draftDetails;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_DRAFT) {
            View draftView = layoutInflater.inflate(R.layout.item_draft, parent, false);
            return new DraftHolder(draftView);
        } else if (viewType == TYPE_HEADER) {
            View view = layoutInflater.inflate(R.layout.item_detail_header, parent, false);
            return new HeaderHolder(view);
        } else if (viewType == TYPE_DUTY) {
            View view = layoutInflater.inflate(R.layout.item_parent_duty, parent, false);
            return new DetailParentDutyHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_parent_draft, parent, false);
            return new DetailParentDraftHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // The type comes from the holder, which matches what getItemViewType returned for this
        // position.
        int type = holder.getItemViewType();
        switch (type) {
            // The boolean tells the draft row whether it is the last entry; with five entries only
            // position 4 gets true.
            case TYPE_DRAFT:
                ((DraftHolder) holder).setData(context, draftDetails.size() - 1 == position, (DraftProcess)draftDetails.get(position));
                break;
            case TYPE_HEADER:
                ((HeaderHolder) holder).setData(context, (String) draftDetails.get(position));
                break;
            // The fallback type casts to DraftDetail, so any entry that is not a DraftProcess,
            // String or DutyWork must be a DraftDetail or the cast throws; this holder also
            // receives the whole list and the position.
            case TYPE_EXPAND_COLLAPSE:
                ((DetailParentDraftHolder) holder).setData(context, draftDetails, (DraftDetail) draftDetails.get(position), position, mListener);
                break;
            case TYPE_DUTY:
                ((DetailParentDutyHolder) holder).setData(context, (DutyWork) draftDetails.get(position), position, mListener);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order; an entry matching none of the three classes gets the
        // expand/collapse type.
        if (draftDetails.get(position) instanceof DraftProcess) {
            return TYPE_DRAFT;
        }
        else if (draftDetails.get(position) instanceof String) {
            return TYPE_HEADER;
        }
        else if (draftDetails.get(position) instanceof DutyWork) {
            return TYPE_DUTY;
        }
        else {
            return TYPE_EXPAND_COLLAPSE;
        }
    }

    @Override
    public int getItemCount() {
        return draftDetails.size();
    }
}
