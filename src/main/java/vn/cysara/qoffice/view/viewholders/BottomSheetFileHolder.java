/*
 * Shows one attachment in a bottom-sheet list and reports taps on it. setData fills the FileItem,
 * passing 24 unchanged as its second argument, and forwards that same file to
 * OnBottomSheetClickListener.onFileClick when the item is tapped.
 */
package vn.cysara.qoffice.view.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.presenter.listeners.OnBottomSheetClickListener;
import vn.cysara.qoffice.view.widgets.FileItem;

public class BottomSheetFileHolder extends RecyclerView.ViewHolder {
    private FileItem mFileItem;

    public BottomSheetFileHolder(View itemView) {
        super(itemView);
        mFileItem = itemView.findViewById(R.id.file_item);
    }

    /**
     * Called on each bind; the listener is replaced every time, so a reused holder reports only
     * its current file.
     */
    public void setData(final AttachFile file, final OnBottomSheetClickListener onBaseAdapterClickListener) {
        mFileItem.setData(file, 24);
        mFileItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBaseAdapterClickListener.onFileClick(file);
            }
        });
    }
}
