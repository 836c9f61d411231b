/*
 * Shows comments in a RecyclerView, where a null list entry stands for a load-more row at whatever
 * place it sits. Each non-null CommentContent is bound to a CommentHolder together with its
 * position and the comment listener. A null entry inflates the shared load-more layout into a bare
 * holder that is never bound. getItemViewType decides between the two kinds by a null check alone.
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
import vn.cysara.qoffice.model.vos.comment.CommentContent;
import vn.cysara.qoffice.presenter.listeners.OnCommentListener;
import vn.cysara.qoffice.view.viewholders.BaseHolder;
import vn.cysara.qoffice.view.viewholders.CommentHolder;

public class ListCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Item and load-more codes; the load-more code is chosen for any null entry, wherever it sits
     * in the list.
     */
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_LOAD_MORE = 1;
    private Context mContext;
    private ArrayList<CommentContent> mListItem;
    private OnCommentListener mListener;


    /**
     * The list is stored as given; a null list makes getItemCount report zero, and entries added
     * later appear once the adapter is notified.
     */
    public ListCommentAdapter(Context mContext, ArrayList<CommentContent> mListItem, OnCommentListener mListener) {
        this.mContext = mContext;
        this.mListItem = mListItem;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_comment, parent, false);
            return new CommentHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_loadmore, parent, false);
            return new BaseHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only non-null comments are bound, and the adapter position is passed unchanged to the
        // holder.
        if (getItemViewType(position) == TYPE_ITEM) {
            CommentContent obj = mListItem.get(position);
            ((CommentHolder) holder).setData(mContext, obj, position, mListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null placeholder counts toward the size, so ten comments plus one placeholder give
        // eleven rows.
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
