/*
 * Renders a bottom-sheet list in which String elements become menu rows and all other elements
 * become attachment-file rows, with the same OnBottomSheetClickListener handed to every holder.
 * The element's runtime class decides the row type, and onBindViewHolder casts it back to String
 * or AttachFile to fill the holder.
 */
package vn.cysara.qoffice.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.presenter.listeners.OnBottomSheetClickListener;
import vn.cysara.qoffice.view.viewholders.BottomSheetFileHolder;
import vn.cysara.qoffice.view.viewholders.BottomSheetMenuHolder;
import vn.cysara.qoffice.view.viewholders.BottomSheetTitleHolder;

public class BottomSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<Object> mListMenu;
    /**
     * Shared by file and menu rows, so a single listener receives both file taps and menu taps.
     */
    private OnBottomSheetClickListener onBaseAdapterClickListener;

    private final int TYPE_FILE = 1;
    private final int TYPE_TITLE = 0;
    private final int TYPE_MENU = 2;

    public BottomSheetAdapter(Context context, ArrayList<Object> mListMenu, OnBottomSheetClickListener listener) {
        this.mContext = context;
        this.mListMenu = mListMenu;
        this.onBaseAdapterClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The inflated layout and holder class must match the code getItemViewType returned,
        // because onBindViewHolder casts the holder on that same code.
        if (viewType == TYPE_FILE) {
            view = inflater.inflate(R.layout.item_bottomsheet_file, parent, false);
            return new BottomSheetFileHolder(view);

        } else if (viewType == TYPE_MENU){
            view = inflater.inflate(R.layout.item_bottomsheet_menu, parent, false);
            return new BottomSheetMenuHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_bottomsheet_title, parent, false);
            return new BottomSheetTitleHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case TYPE_FILE:
                BottomSheetFileHolder fileHolder = (BottomSheetFileHolder) holder;
                fileHolder.setData((AttachFile) mListMenu.get(position), onBaseAdapterClickListener);
                break;
            case TYPE_TITLE:
                BottomSheetTitleHolder titleHolder = (BottomSheetTitleHolder) holder;
                titleHolder.setData((String) mListMenu.get(position));
                break;
            case TYPE_MENU:
                BottomSheetMenuHolder menuHolder = (BottomSheetMenuHolder) holder;
                // Menu rows also receive their position, which lets the listener tell menu entries
                // apart by index within mListMenu, counting any file rows placed before them.
                menuHolder.setData((String) mListMenu.get(position), position, onBaseAdapterClickListener);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // mListMenu must not be null, because there is no guard here.
        return mListMenu.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every String becomes a menu row. Any other element, including null, is classed as a file
        // and cast to AttachFile when bound. For example, [file, "Share", "Delete"] gives types 1,
        // 2, 2.
        if(mListMenu.get(position) instanceof  String) {
            return TYPE_MENU;
        }
        return TYPE_FILE;
    }
}
