/*
 * Shows a document's history entries in a RecyclerView, where a null entry in the list stands for
 * a load-more row. getItemViewType picks the row kind by checking whether the entry at a position
 * is null, and onCreateViewHolder inflates the matching layout. onBindViewHolder passes only
 * non-null entries, with their position and the click listener, to a DocumentDetailHistoryHolder.
 * The list is held by reference, so the adapter shows whatever the list holds once it is notified
 * of changes.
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
import vn.cysara.qoffice.model.vos.document.history.HistoryDocument;
import vn.cysara.qoffice.presenter.listeners.OnDocumentHistoryClickListener;
import vn.cysara.qoffice.view.viewholders.BaseHolder;
import vn.cysara.qoffice.view.viewholders.DocumentDetailHistoryHolder;

public class DocumentHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder and
     * onBindViewHolder; any null list entry maps to TYPE_LOAD_MORE.
     */
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_LOAD_MORE = 1;
    private Context mContext;
    private ArrayList<HistoryDocument> mListItem;
    private OnDocumentHistoryClickListener mListener;
    private boolean isGoingDocument;

    /**
     * The list is stored as given, not copied, and may be null, in which case getItemCount reports
     * zero rows.
     */
    public DocumentHistoryAdapter(Context mContext, ArrayList<HistoryDocument> mListItem, OnDocumentHistoryClickListener mListener) {
        this.mContext = mContext;
        this.mListItem = mListItem;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_detail_history, parent, false);
            return new DocumentDetailHistoryHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_loadmore, parent, false);
            // Load-more rows get a plain holder and are never bound, because onBindViewHolder
            // skips them.
            return new BaseHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is derived again from the entry, so the cast to DocumentDetailHistoryHolder
        // only runs for non-null entries, which are the ones built by the TYPE_ITEM branch.
        if (getItemViewType(position) == TYPE_ITEM) {
            ((DocumentDetailHistoryHolder) holder).setData(mContext, mListItem.get(position), position, mListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null placeholder counts as a row: three entries plus a trailing null give four rows,
        // the last being the load-more row.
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

    public void setGoingDocument(boolean goingDocument) {
        isGoingDocument = goingDocument;
    }
}
