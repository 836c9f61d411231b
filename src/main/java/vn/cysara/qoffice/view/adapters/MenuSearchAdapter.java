/*
 * Lists search results with loading rows for paging. A null entry in the list marks a load-more
 * row and any non-null SearchWork is a result row. getItemViewType decides the type from that null
 * check, and onCreateViewHolder inflates the matching layout. Only result rows are bound, with
 * their position and the shared listener.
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
import vn.cysara.qoffice.model.vos.searchwork.SearchWork;
import vn.cysara.qoffice.presenter.listeners.OnMenuSearchWorkListener;
import vn.cysara.qoffice.view.viewholders.BaseHolder;
import vn.cysara.qoffice.view.viewholders.MenuSearchHolder;

public class MenuSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOAD_MORE = 1;
    private Context mContext;
    private ArrayList<SearchWork> mListItem;
    private OnMenuSearchWorkListener mListener;

    public MenuSearchAdapter(Context mContext, ArrayList<SearchWork> mListItem, OnMenuSearchWorkListener mListener) {
        this.mContext = mContext;
        this.mListItem = mListItem;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_ITEM) {
            View view = layoutInflater.inflate(R.layout.item_search_work, parent, false);
            return new MenuSearchHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_loadmore, parent, false);
            return new BaseHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Load-more rows carry no data, so their BaseHolder is left unbound.
        if (getItemViewType(position) == TYPE_ITEM) {
            SearchWork searchWork = mListItem.get(position);
            ((MenuSearchHolder) holder).setData(mContext, searchWork, position, mListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks getItemViewType about a null
        // list.
        return mListItem != null ? mListItem.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a list [a, b, null] shows two results followed by one loading row at index
        // 2.
        return mListItem.get(position) == null ? TYPE_LOAD_MORE : TYPE_ITEM;
    }
}
