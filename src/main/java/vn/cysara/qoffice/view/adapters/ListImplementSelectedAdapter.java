/*
 * Renders the users picked to implement a piece of work, with one SelectedImplementHolder per
 * entry. On each bind the holder receives the Context, the whole list, the entry at that position,
 * the position, the listener and the shared textContent string. setTextContent only stores a new
 * string, so rows see it the next time they are bound.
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
import vn.cysara.qoffice.presenter.listeners.OnSelectedImplementClickListener;
import vn.cysara.qoffice.view.viewholders.SelectedImplementHolder;

public class ListImplementSelectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<UserImplementWork> mListImplemenmts;
    private OnSelectedImplementClickListener mListener;
    /**
     * Starts empty and is passed to every row at bind time.
     */
    private String textContent = "";

    public ListImplementSelectedAdapter(Context mContext, ArrayList<UserImplementWork> mListImplemenmts, OnSelectedImplementClickListener mListener) {
        this.mContext = mContext;
        this.mListImplemenmts = mListImplemenmts;
        this.mListener = mListener;
    }

    public String getTextContent() {
        return textContent;
    }

    /**
     * No rebind is triggered here, so rows already shown get the new text only when they are bound
     * again.
     */
    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_assign_work_implenent, parent, false);
        return new SelectedImplementHolder(view);
    }

    /**
     * Each holder receives the full list as well as its own entry and index.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SelectedImplementHolder) holder).setData(mContext, mListImplemenmts,
                mListImplemenmts.get(position), position, mListener, textContent);
    }

    @Override
    public int getItemCount() {
        // There is no null guard on the list.
        return mListImplemenmts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type keeps each row in its own recycle pool.
        return position;
    }


}
