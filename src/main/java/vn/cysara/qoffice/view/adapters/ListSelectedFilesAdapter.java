/*
 * Lists the chosen files, with one SelectedFileHolder per SelectedFile entry, binding each with
 * the Context, the file, its position and the file picker listener. Each position is its own view
 * type.
 */
package vn.cysara.qoffice.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.file.SelectedFile;
import vn.cysara.qoffice.presenter.listeners.OnFilePickerListener;
import vn.cysara.qoffice.view.viewholders.SelectedFileHolder;

public class ListSelectedFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<SelectedFile> mListFiles;
    private OnFilePickerListener mListener;

    /**
     * Keeps the caller's list by reference; it must be non-null, since getItemCount has no guard.
     */
    public ListSelectedFilesAdapter(Context mContext, ArrayList<SelectedFile> mListFiles, OnFilePickerListener mListener) {
        this.mContext = mContext;
        this.mListFiles = mListFiles;
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_selected_file, parent, false);
        return new SelectedFileHolder(view);
    }

    /**
     * The position is passed as-is, so rows after a removed file keep their old index until they
     * are rebound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SelectedFileHolder) holder).setData(mContext, mListFiles.get(position), position, mListener);
    }

    @Override
    public int getItemCount() {
        return mListFiles.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row is its own view type, so a holder inflated for one position is not reused for
        // another.
        return position;
    }


}
