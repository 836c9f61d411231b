/*
 * Lists personal tracking work with paging placeholders. A null entry becomes a load-more row, and
 * each TrackingWork becomes a row in the item_tracking_work_pending layout. That row is bound by
 * PersonalWorkHolder with the context, item, position and tab listener. The null check in
 * getItemViewType decides both which holder is created and whether binding happens.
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
import vn.cysara.qoffice.model.vos.tracking.TrackingWork;
import vn.cysara.qoffice.presenter.listeners.OnPersonalWorkTabsListener;
import vn.cysara.qoffice.view.viewholders.BaseHolder;
import vn.cysara.qoffice.view.viewholders.PersonalWorkHolder;

public class PersonalWorkTabsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOAD_MORE = 1;
    private Context mContext;
    private ArrayList<TrackingWork> mListItem;
    private OnPersonalWorkTabsListener mListener;

    public PersonalWorkTabsAdapter(Context mContext, ArrayList<TrackingWork> mListItem, OnPersonalWorkTabsListener mListener) {
        this.mContext = mContext;
        this.mListItem = mListItem;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_ITEM) {
            View view = layoutInflater.inflate(R.layout.item_tracking_work_pending, parent, false);
            return new PersonalWorkHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_loadmore, parent, false);
            return new BaseHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows have no data, so they are never bound.
        if (getItemViewType(position) == TYPE_ITEM) {
            TrackingWork trackingWork = mListItem.get(position);
            ((PersonalWorkHolder) holder).setData(mContext, trackingWork, position, mListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list means no rows, and getItemViewType is then never called.
        return mListItem != null ? mListItem.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, [t1, t2, null] gives two work rows and a loading row at index 2.
        return mListItem.get(position) == null ? TYPE_LOAD_MORE : TYPE_ITEM;
    }
}
