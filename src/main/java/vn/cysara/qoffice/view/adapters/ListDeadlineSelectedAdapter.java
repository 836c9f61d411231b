/*
 * Displays the report deadlines picked so far, with one SelectedDeadlineHolder per entry of the
 * list it was given. Each row is bound with its ReportDeadline, its position and the listener, and
 * every position has its own view type.
 */
package vn.cysara.qoffice.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.work.ReportDeadline;
import vn.cysara.qoffice.presenter.listeners.OnSelectedDeadlineReportListener;
import vn.cysara.qoffice.view.viewholders.SelectedDeadlineHolder;

public class ListDeadlineSelectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<ReportDeadline> mListSelected;
    private OnSelectedDeadlineReportListener mListener;

    /**
     * The selection list is kept by reference and must not be null, since getItemCount reads its
     * size without a guard.
     */
    public ListDeadlineSelectedAdapter(Context mContext, ArrayList<ReportDeadline> mListSelected, OnSelectedDeadlineReportListener mListener) {
        this.mContext = mContext;
        this.mListSelected = mListSelected;
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever its view type.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_selected_user, parent, false);
        return new SelectedDeadlineHolder(view);
    }

    /**
     * The position passed to the holder is the index into the list at bind time; rows that are not
     * rebound after the list changes keep their old index.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SelectedDeadlineHolder) holder).setData(mListSelected.get(position), position, mListener);
    }

    @Override
    public int getItemCount() {
        return mListSelected.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row a separate view type, so holders are not shared
        // across positions through the recycled view pool.
        return position;
    }


}
