/*
 * Builds a RecyclerView from an untyped list in which only the number of entries matters, since
 * the entries themselves are never read. Each position is its own view type, and every row
 * inflates the same example layout into an ExampleHolder. Only the row whose type equals
 * TYPE_DOCUMENT_TITLE receives the click listener through setData.
 */
package vn.cysara.qoffice.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.listeners.OnBaseAdapterClickListener;
import vn.cysara.qoffice.view.viewholders.ExampleHolder;

public class ExampleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type codes compared against getItemViewType, which returns the raw position, so
     * TYPE_DOCUMENT_TITLE matches only position 0 and TYPE_DOCUMENT_INFOR only position 1.
     */
    private final int TYPE_DOCUMENT_INFOR = 1;
    private final int TYPE_DOCUMENT_TITLE = 0;
    private OnBaseAdapterClickListener onBaseAdapterClickListener;
    private ArrayList<Object> mListMenu;
    private Context mContext;

    public ExampleAdapter(Context mContext, ArrayList<Object> mListMenu, OnBaseAdapterClickListener onBaseAdapterClickListener) {
        this.mContext = mContext;
        this.mListMenu = mListMenu;
        this.onBaseAdapterClickListener = onBaseAdapterClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_DOCUMENT_TITLE) {
            View view = inflater.inflate(R.layout.view_example, parent, false);
            holder = new ExampleHolder(view);
        } else {
            View view = inflater.inflate(R.layout.view_example, parent, false);
            holder = new ExampleHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Because the type equals the position, only the row at position 0 is bound; rows at
        // positions 1 and above keep the layout as inflated.
        if (holder.getItemViewType() == TYPE_DOCUMENT_TITLE) {
            ((ExampleHolder) holder).setData(onBaseAdapterClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // There is no null guard here, so the list passed to the constructor must not be null.
        return mListMenu.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row a distinct view type, so RecyclerView never
        // reuses a holder from one position at another.
        return position;
    }

}
