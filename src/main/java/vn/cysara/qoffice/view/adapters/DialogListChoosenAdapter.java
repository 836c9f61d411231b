/*
 * Lists DialogObject entries for a picker dialog, one row per entry. getItemViewType gives every
 * position TYPE_ITEM, so each row is inflated from item_dialog_choosen and bound with its entry,
 * position and the click listener set through the setter. The inner LoadHolder wraps the load-more
 * layout for TYPE_LOAD.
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
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.presenter.listeners.OnBaseAdapterClickListener;
import vn.cysara.qoffice.view.viewholders.DialogListChoosenHolder;

public class DialogListChoosenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<DialogObject> mListItem;
    /**
     * Null until setmOnBaseAdapterClickListener is called; rows bound before then receive null.
     */
    private OnBaseAdapterClickListener mOnBaseAdapterClickListener;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_LOAD = 0;
    /**
     * mType is not read by any method in this class.
     */
    private int mType;

    public DialogListChoosenAdapter(Context mContext, ArrayList<DialogObject> mListItem) {
        this.mContext = mContext;
        this.mListItem = mListItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // TYPE_ITEM builds an entry row; any other type gets the load-more layout and LoadHolder.
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_dialog_choosen, parent, false);
            return new DialogListChoosenHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_loadmore, parent, false);
            return new LoadHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding switches on the holder's type, so the DialogListChoosenHolder cast is only
        // reached for item rows.
        int type = holder.getItemViewType();
        switch (type) {
            case TYPE_ITEM:
                DialogObject dialogObject = mListItem.get(position);
                ((DialogListChoosenHolder) holder)
                        .setData(dialogObject, position, mOnBaseAdapterClickListener);
                break;
            // Load-more rows show only their layout and take no data.
            case TYPE_LOAD:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mListItem.size();
    }

    /**
     * Only rows bound after this call get the new listener.
     */
    public void setmOnBaseAdapterClickListener(OnBaseAdapterClickListener onBaseAdapterClickListener) {
        mOnBaseAdapterClickListener = onBaseAdapterClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns TYPE_ITEM for every position, so every row comes from the item branch of
        // onCreateViewHolder.
        return TYPE_ITEM;
    }

    /**
     * Holds the load-more view with no fields or binding logic of its own.
     */
    public class LoadHolder extends RecyclerView.ViewHolder {

        public LoadHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
