/*
 * Displays the users chosen as observers, with one SelectedObserveHolder per UserImplementWork
 * entry in the list it holds. Binding passes each entry with its position and the listener, and
 * each position gets its own view type.
 */
package vn.cysara.qoffice.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.user.UserImplementWork;
import vn.cysara.qoffice.presenter.listeners.OnSelectedObserveListener;
import vn.cysara.qoffice.view.viewholders.SelectedObserveHolder;

public class ListObserveSelectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<UserImplementWork> mListSelected;
    private OnSelectedObserveListener mListener;

    /**
     * The list is kept by reference and read directly, so it must not be null.
     */
    public ListObserveSelectedAdapter(Context mContext, ArrayList<UserImplementWork> mListSelected, OnSelectedObserveListener mListener) {
        this.mContext = mContext;
        this.mListSelected = mListSelected;
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same layout is used for every row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_selected_observe, parent, false);
        return new SelectedObserveHolder(view);
    }

    /**
     * Positions given to holders reflect the list at bind time, so after a removal the adapter
     * must be notified for later rows to receive their new indexes.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SelectedObserveHolder) holder).setData(mListSelected.get(position), position, mListener);
    }

    @Override
    public int getItemCount() {
        return mListSelected.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is a distinct view type.
        return position;
    }


}
