/*
 * Shows a paged list of DocumentDetail entries, where a null entry stands for the load-more row at
 * the end. The screen type set through setScreenType decides the row layout: screen 76 uses the
 * mistaken-document layout and holder, screen 79 the day-in-document layout, and others the
 * incoming layout. Bound rows get the context, entry, position, screen type and item listener.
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
import vn.cysara.qoffice.presenter.listeners.OnDocumentItemClickListener;
import vn.cysara.qoffice.view.viewholders.BaseHolder;
import vn.cysara.qoffice.view.viewholders.DocumentHolder;
import vn.cysara.qoffice.view.viewholders.DocumentWasMistakenHolder;

public class DocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * A null element marks the load-more row; getItemCount returns 0 when the list itself is null.
     */
    private ArrayList<DocumentDetail> mListItem;
    private OnDocumentItemClickListener mOnDocumentItemClickListener;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOAD_MORE = 1;
    /**
     * Defaults to 0 until setScreenType is called; it is read when holders are created and when
     * they are bound, so it should be set before the list first shows.
     */
    private int screenType;

    public DocumentAdapter(Context mContext, ArrayList<DocumentDetail> mListItem, OnDocumentItemClickListener mOnDocumentItemClickListener) {
        this.mContext = mContext;
        this.mListItem = mListItem;
        this.mOnDocumentItemClickListener = mOnDocumentItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        // 76: screen type and view type of mistaken documents
        if (viewType == 76) {
            view = inflater.inflate(R.layout.item_document_was_mistake, parent, false);
            return new DocumentWasMistakenHolder(view);
        } else {
            if (viewType == TYPE_ITEM) {
                // 79: screen type that uses the day-in-document layout
                if (screenType == 79) {
                    view = inflater.inflate(R.layout.item_document_day_in_document, parent, false);
                    return new DocumentHolder(view);
                } else {
                    view = inflater.inflate(R.layout.item_document_incoming, parent, false);
                    return new DocumentHolder(view);
                }
            } else {
                // TYPE_LOAD_MORE rows show a plain load-more view in a BaseHolder.
                view = inflater.inflate(R.layout.item_loadmore, parent, false);
                return new BaseHolder(view);
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // detail is null for the load-more row; it is used only in the two branches below, which
        // never see that row.
        DocumentDetail detail = mListItem.get(position);
        if (holder.getItemViewType() == 76) {
            ((DocumentWasMistakenHolder) holder).setData(mContext, detail, position, screenType, mOnDocumentItemClickListener);
        } else {
            // Load-more holders match neither branch and are left unbound.
            if (holder.getItemViewType() == TYPE_ITEM) {
                ((DocumentHolder) holder).setData(mContext, detail, position, screenType, mOnDocumentItemClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mListItem != null ? mListItem.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The null check runs before the screen test, so the load-more row keeps its own layout
        // even on screen 76; every non-null entry on screen 76 has type 76.
        if (mListItem.get(position) == null) {
            return TYPE_LOAD_MORE;
        } else if (screenType == 76) {
            return 76;
        }
        return TYPE_ITEM;
    }

    /**
     * Rows already on screen take the new value only when they are rebound.
     */
    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }
}
