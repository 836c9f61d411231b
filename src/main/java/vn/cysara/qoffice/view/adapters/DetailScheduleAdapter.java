/*
 * Shows a schedule's details as a list in which DocumentInforData elements become a schedule-info
 * row and every other element becomes a file row. getItemViewType picks the type from each
 * element's class, onCreateViewHolder inflates the schedule or file layout, and onBindViewHolder
 * casts the element and passes it to the holder, with the listener going to file rows.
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
import vn.cysara.qoffice.model.vos.document.DocumentInforData;
import vn.cysara.qoffice.presenter.listeners.OnScheduleDetailListener;
import vn.cysara.qoffice.view.viewholders.DetailInforHolder;
import vn.cysara.qoffice.view.viewholders.FileHolder;

public class DetailScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<Object> mListItem;
    private OnScheduleDetailListener mListener;

    /**
     * Two view types; any element that is not DocumentInforData counts as TYPE_FILE.
     */
    private final int TYPE_DOCUMENT_INFOR = 1;
    private final int TYPE_FILE = 2;

    public DetailScheduleAdapter(Context mContext, ArrayList<Object> mListItem, OnScheduleDetailListener mListener) {
        this.mContext = mContext;
        this.mListItem = mListItem;
        this.mListener = mListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The info row reuses DetailInforHolder but with the schedule layout, and is bound through
        // setDataDetailSchedule.
        if (viewType == TYPE_DOCUMENT_INFOR) {
            View view = inflater.inflate(R.layout.item_detail_schedule, parent, false);
            return new DetailInforHolder(view);
        }
        // Every type other than TYPE_DOCUMENT_INFOR uses the file layout.
        View view = inflater.inflate(R.layout.item_file, parent, false);
        return new FileHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from the current element instead of reading it from the holder, so
        // the cast relies on the list not changing between creation and binding.
        int type = getItemViewType(position);
        if (type == TYPE_DOCUMENT_INFOR) {
            ((DetailInforHolder) holder).setDataDetailSchedule(mContext, (vn.cysara.qoffice.model.vos.document.DocumentInforData) mListItem.get(position));
        } else {
            ((FileHolder) holder).setData((ArrayList) mListItem.get(position), position, mListener);
        }
    }

    @Override
    public int getItemCount() {
        return mListItem.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only this class test gives an info row; null and every other class give a file row.
        if (mListItem.get(position) instanceof vn.cysara.qoffice.model.vos.document.DocumentInforData) {
            return TYPE_DOCUMENT_INFOR;
        }

        return TYPE_FILE;
    }
}
