/*
 * Shows a paged list of DocumentDetail entries, where a null element stands for the load-more row.
 * getItemViewType turns null into TYPE_LOAD_MORE and anything else into TYPE_ITEM.
 * onCreateViewHolder inflates either the item_go_coming layout with DocumentGoComingHolder or the
 * load-more layout, and binding passes each entry, its position and the click listener to the
 * holder.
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
import vn.cysara.qoffice.model.vos.document.DocumentDetail;
import vn.cysara.qoffice.presenter.listeners.OnDocumentComingViewClickListener;
import vn.cysara.qoffice.view.viewholders.BaseHolder;
import vn.cysara.qoffice.view.viewholders.DocumentGoComingHolder;

public class DocumentComingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<DocumentDetail> mListItem;
    private OnDocumentComingViewClickListener mOnDocumentComingViewClickListener;
    /**
     * Item rows are type 0; null placeholders are type 1.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOAD_MORE = 1;

    public DocumentComingAdapter(Context mContext, ArrayList<DocumentDetail> mListItem, OnDocumentComingViewClickListener mOnDocumentComingViewClickListener) {
        this.mContext = mContext;
        this.mListItem = mListItem;
        this.mOnDocumentComingViewClickListener = mOnDocumentComingViewClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_go_coming, parent, false);
            return new DocumentGoComingHolder(view);
        }
        View view = inflater.inflate(R.layout.item_loadmore, parent, false);
        return new BaseHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the element, so a null entry skips the switch and its
        // load-more row is left unbound.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ITEM:
                // Reached only for non-null entries, so detail is never null here.
                DocumentDetail detail = mListItem.get(position);
                ((DocumentGoComingHolder) holder).setData(mContext, detail, position, mOnDocumentComingViewClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return mListItem != null ? mListItem.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null element is how the list marks the load-more footer.
        if (mListItem.get(position) == null) {
            return TYPE_LOAD_MORE;
        }
        return TYPE_ITEM;
    }
}
