/*
 * Shows a paged list of DraftDetail entries for going documents, where a null element stands for
 * the load-more row. It uses the same item_go_coming layout and DocumentGoComingHolder as the
 * incoming list, but passes draft entries and a going-document listener to the holder.
 * getItemViewType sends null entries to the load-more layout, which is never bound.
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
import vn.cysara.qoffice.model.vos.work.draft.DraftDetail;
import vn.cysara.qoffice.presenter.listeners.OnDocumentGoingViewClickListener;
import vn.cysara.qoffice.view.viewholders.BaseHolder;
import vn.cysara.qoffice.view.viewholders.DocumentGoComingHolder;

public class DocumentGoingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<DraftDetail> mListItem;
    private OnDocumentGoingViewClickListener mOnDocumentGoingViewClickListener;
    /**
     * Item rows are type 0; null placeholders are type 1.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOAD_MORE = 1;

    public DocumentGoingAdapter(Context mContext, ArrayList<DraftDetail> mListItem, OnDocumentGoingViewClickListener mOnDocumentGoingViewClickListener) {
        this.mContext = mContext;
        this.mListItem = mListItem;
        this.mOnDocumentGoingViewClickListener = mOnDocumentGoingViewClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Item rows share item_go_coming with the incoming adapter; every other type gets the
        // load-more layout in a BaseHolder.
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_go_coming, parent, false);
            return new DocumentGoComingHolder(view);
        }
        View view = inflater.inflate(R.layout.item_loadmore, parent, false);
        return new BaseHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the element, so the null footer skips the switch and stays
        // unbound.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ITEM:
                // Non-null here, because only non-null elements get TYPE_ITEM.
                DraftDetail detail = mListItem.get(position);
                ((DocumentGoComingHolder) holder).setData(mContext, detail, position, mOnDocumentGoingViewClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so getItemViewType is never called on it.
        return mListItem != null ? mListItem.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null element marks the position of the load-more row.
        if (mListItem.get(position) == null) {
            return TYPE_LOAD_MORE;
        }
        return TYPE_ITEM;
    }
}
