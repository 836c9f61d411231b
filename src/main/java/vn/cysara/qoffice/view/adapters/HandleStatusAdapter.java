/*
 * Lists a file's handling status, with FileStatus entries rendered as header rows and every other
 * entry rendered as a CompanyReceive row. getItemViewType chooses the type with an instanceof
 * test, and onCreateViewHolder inflates the header or item layout to match. onBindViewHolder casts
 * the entry to the same class before handing it to the holder. Headers and items can be
 * interleaved in any order within the single list.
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
import vn.cysara.qoffice.model.vos.search.CompanyReceive;
import vn.cysara.qoffice.model.vos.work.FileStatus;
import vn.cysara.qoffice.view.viewholders.HandleStatusHolder;
import vn.cysara.qoffice.view.viewholders.HeaderHandleStatusHolder;

public class HandleStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<Object> mList;
    /**
     * Header and item codes; the choice rests only on the runtime class of the list entry.
     */
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;

    public HandleStatusAdapter(Context mContext, ArrayList<Object> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_handle_status, parent, false);
            return new HeaderHandleStatusHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_connect_status, parent, false);
            return new HandleStatusHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The non-header branch casts to CompanyReceive, so each entry that is not a FileStatus
        // must be a CompanyReceive, or binding throws ClassCastException.
        if (getItemViewType(position) == TYPE_HEADER) {
            ((HeaderHandleStatusHolder) holder).setData(mContext, (FileStatus) mList.get(position));
        } else {
            ((HandleStatusHolder) holder).setData((CompanyReceive) mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so getItemViewType and onBindViewHolder are then never
        // called.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position) instanceof FileStatus ? TYPE_HEADER : TYPE_ITEM;
    }
}
