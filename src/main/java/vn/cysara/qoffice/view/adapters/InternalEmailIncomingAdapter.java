/*
 * Lists incoming internal emails with paging, where a null entry in the list stands for the
 * load-more row. getItemViewType maps non-null entries to TYPE_ITEM and null ones to
 * TYPE_LOAD_MORE, and onCreateViewHolder inflates the email or load-more layout for that code.
 * onBindViewHolder hands each email, with its position and the click listener, to its holder. The
 * list is kept by reference, so changes to it appear after the adapter is notified.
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
import vn.cysara.qoffice.model.vos.internalEmail.InternalEmail;
import vn.cysara.qoffice.presenter.listeners.OnInternalEmailIncomingClickListener;
import vn.cysara.qoffice.view.viewholders.BaseHolder;
import vn.cysara.qoffice.view.viewholders.InternalEmailIncomingHolder;

public class InternalEmailIncomingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder; only TYPE_ITEM
     * rows are ever bound.
     */
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_LOAD_MORE = 1;
    private Context mContext;
    private ArrayList<InternalEmail> mListItem;
    private OnInternalEmailIncomingClickListener mListener;

    public InternalEmailIncomingAdapter(Context mContext, ArrayList<InternalEmail> mListItem, OnInternalEmailIncomingClickListener mListener) {
        this.mContext = mContext;
        this.mListItem = mListItem;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_internal_email_incoming, parent, false);
            return new InternalEmailIncomingHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_loadmore, parent, false);
            // The load-more row is a bare holder that carries no data.
            return new BaseHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Load-more rows are skipped here, so a null entry never reaches the holder's setData.
        if (getItemViewType(position) == TYPE_ITEM) {
            InternalEmail obj = mListItem.get(position);
            ((InternalEmailIncomingHolder) holder).setData(mContext, obj, position, mListener);
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list; a trailing null placeholder is counted, so five emails
        // plus the placeholder give six rows.
        return mListItem != null ? mListItem.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (mListItem.get(position) != null) {
            return TYPE_ITEM;
        } else {
            return TYPE_LOAD_MORE;
        }
    }
}
