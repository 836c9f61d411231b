/*
 * Shows a list of selected entries in one of two row layouts, switched for the whole list by
 * setIndividual rather than per item. Each row is bound by its holder with the entry, its position
 * and whichever listener the chosen constructor supplied: a forward-handling listener or an
 * internal-email compose listener. The main-handle flag is passed to the holder on each bind.
 * setIndividualRequireAll edits the underlying entries in place and then redraws.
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
import vn.cysara.qoffice.model.vos.company.TreeObject;
import vn.cysara.qoffice.presenter.listeners.OnForwardHandleClickListener;
import vn.cysara.qoffice.presenter.listeners.OnInternalEmailComposeClickListener;
import vn.cysara.qoffice.view.viewholders.SelectedUserHolder;
import vn.cysara.qoffice.view.viewholders.SelectedUserIndividualHolder;

public class ListUserSelectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes; getItemViewType returns the same code for every row, so all rows share one
     * layout at any time.
     */
    private final int TYPE_NORMAL = 0;
    private final int TYPE_INDIVIDUAL = 1;
    /**
     * When true, every row uses the individual layout and holder; it changes only through
     * setIndividual, which redraws all rows.
     */
    private boolean isIndividual;
    private Context mContext;
    private ArrayList<Object> mListMenu;
    private OnForwardHandleClickListener mListener;
    private boolean isMainHandle;
    /**
     * Each constructor sets one of the two listeners and leaves the other null; onBindViewHolder
     * picks the holder overload by testing mListener for null.
     */
    private OnInternalEmailComposeClickListener mOnInternalEmailComposeClickListener;

    public ListUserSelectedAdapter(Context mContext, ArrayList<Object> mListMenu, OnForwardHandleClickListener mListener) {
        this.mContext = mContext;
        this.mListMenu = mListMenu;
        this.mListener = mListener;
    }

    public ListUserSelectedAdapter(Context mContext, ArrayList<Object> mListMenu, OnInternalEmailComposeClickListener mOnInternalEmailComposeClickListener) {
        this.mContext = mContext;
        this.mListMenu = mListMenu;
        this.mOnInternalEmailComposeClickListener = mOnInternalEmailComposeClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_NORMAL) {
            View view = layoutInflater.inflate(R.layout.item_selected_user, parent, false);
            return new SelectedUserHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_selected_user_individual, parent, false);
            return new SelectedUserIndividualHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isIndividual) {
            // Individual rows are bound only when the position lies inside the list, so binding
            // never indexes past its end.
            if (position < mListMenu.size()) {
                ((SelectedUserIndividualHolder) holder).setData(mListMenu.get(position), position, isMainHandle, mListener);
            }
        } else if(mListener != null) {
            ((SelectedUserHolder) holder).setData(mListMenu.get(position), position, isMainHandle, mListener);
        } else {
            ((SelectedUserHolder) holder).setData(mListMenu.get(position), position, mOnInternalEmailComposeClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return mListMenu.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isIndividual) {
            return TYPE_INDIVIDUAL;
        }
        return TYPE_NORMAL;
    }

    /**
     * Stored without a redraw, so the new value reaches rows only when they are next bound.
     */
    public void setMainHandle(boolean isMainHandle) {
        this.isMainHandle = isMainHandle;
    }

    public void setIndividual(boolean individual) {
        this.isIndividual = individual;
        notifyDataSetChanged();
    }

    /**
     * Every entry must be a TreeObject or the cast throws. Only entries whose isDisable() returns
     * 1 or 0 get the required flag; any other value leaves the entry as it was. All rows are then
     * redrawn.
     */
    public void setIndividualRequireAll(boolean isRequired) {
        for (int i=0; i<mListMenu.size(); i++) {
            TreeObject treeObject = (TreeObject) mListMenu.get(i);
            if (treeObject.isDisable() == 1 || treeObject.isDisable() == 0) {
                treeObject.setBat_buoc_bao_cao(isRequired);
            }
        }
        notifyDataSetChanged();
    }
}
