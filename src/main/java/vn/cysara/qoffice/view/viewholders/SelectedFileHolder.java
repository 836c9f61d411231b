/*
 * Binds one picked file: its name, an icon chosen from the file type derived from that name, and a
 * remove icon that calls onRemoveFile with the position from bind time.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.file.SelectedFile;
import vn.cysara.qoffice.presenter.listeners.OnFilePickerListener;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class SelectedFileHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTextName;
    private ImageView mImageFileType;
    private ImageView mImageRemove;

    public SelectedFileHolder(@NonNull View itemView) {
        super(itemView);
        mTextName = itemView.findViewById(R.id.item_selected_file_name);
        mImageFileType = itemView.findViewById(R.id.item_selected_file_type);
        mImageRemove = itemView.findViewById(R.id.item_selected_file_img_clear);
    }

    public void setData(Context context, SelectedFile selectedFile, final int pos, final OnFilePickerListener listener) {
        // Concatenating "" turns a null name into the text "null" instead of passing null to the
        // view.
        mTextName.setText(selectedFile.getmFileName(context)+"");
        // The name is read again and passed through checkFileType, and the result goes to
        // setFileIcon. What setFileIcon returns is used as the drawable resource id for the icon's
        // background.
        mImageFileType.setBackgroundResource(SystemUtil.setFileIcon(SystemUtil.checkFileType(selectedFile.getmFileName(context))));
        mImageRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRemoveFile(pos);
            }
        });
    }

}
