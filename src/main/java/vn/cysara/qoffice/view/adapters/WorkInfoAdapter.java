/*
 * Shows a tracking work's details as a mixed RecyclerView list, typing each row by the class of
 * its element. HandleWorkStatus becomes a header, DocumentInforData a detail row, and anything
 * else a file row whose element is cast to an ArrayList of files. onBindViewHolder passes the
 * listener to detail and file rows but not to the header, and it tells each file row whether it is
 * the last in the list.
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
import vn.cysara.qoffice.model.vos.tracking.HandleWorkStatus;
import vn.cysara.qoffice.presenter.listeners.OnTrackingWorkInfoListener;
import vn.cysara.qoffice.view.viewholders.DetailInforHolder;
import vn.cysara.qoffice.view.viewholders.FileHolder;
import vn.cysara.qoffice.view.viewholders.HeaderWorkStatusHolder;

public class WorkInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<Object> mListMenu;
    private OnTrackingWorkInfoListener mListener;

    /**
     * Codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder; TYPE_FILE has no
     * branch of its own in onCreateViewHolder because it is the fallback there.
     */
    private final int TYPE_HEADER = 1;
    private final int TYPE_DETAIL_INFO = 2;
    private final int TYPE_FILE = 3;


    public WorkInfoAdapter(Context mContext, ArrayList<Object> mListMenu, OnTrackingWorkInfoListener mListener) {
        this.mContext = mContext;
        this.mListMenu = mListMenu;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewtype) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        if (viewtype == TYPE_DETAIL_INFO) {
            view = inflater.inflate(R.layout.item_detail_infor, viewGroup, false);
            return new DetailInforHolder(view);
        }
        if (viewtype == TYPE_HEADER) {
            view = inflater.inflate(R.layout.item_header_detail_tracking_work, viewGroup, false);
            return new HeaderWorkStatusHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_file, viewGroup, false);
            return new FileHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                ((HeaderWorkStatusHolder) holder).setData(mContext, (HandleWorkStatus) mListMenu.get(position));
                break;
            case TYPE_DETAIL_INFO:
                ((DetailInforHolder) holder).setData(mContext, (DocumentInforData) mListMenu.get(position), mListener, position);
                break;
            case TYPE_FILE:
                ((FileHolder) holder).setData(mContext, (ArrayList) mListMenu.get(position), position == mListMenu.size()-1, mListener);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return mListMenu.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mListMenu.get(position) instanceof HandleWorkStatus) {
            return TYPE_HEADER;
        }
        if (mListMenu.get(position) instanceof DocumentInforData) {
            return TYPE_DETAIL_INFO;
        }
        // Any element that is neither a header nor a detail is treated as a file list, so the list
        // may only hold those three kinds.
        return TYPE_FILE;
    }
}
