/*
 * Binds a document's attachment list to a titled file section. The title reflects the draft flag
 * or the kind of the first file. A single FileItem is either hidden, shows one file, or summarizes
 * several. Taps go to OnDocumentDetailClickListener with either that single file or the whole
 * list.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.presenter.listeners.OnDocumentDetailClickListener;
import vn.cysara.qoffice.view.widgets.FileItem;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class DetailFileHolder extends RecyclerView.ViewHolder {

    private TextViewFont mTextTitle;
    private FileItem fileItem;

    public DetailFileHolder(View itemView) {
        super(itemView);
        mTextTitle = (TextViewFont) itemView.findViewById(R.id.text);
        fileItem = (FileItem) itemView.findViewById(R.id.file);
    }

    public void setData(Context context, ArrayList<AttachFile> attachFilesList, boolean isDraftDoc, OnDocumentDetailClickListener onClickListener) {
        // The draft flag takes priority for the title. Otherwise only the first file's isTextFile
        // decides between detail_document_file and title_file. When the document is not a draft
        // and the list is null or empty, the title text is not set here.
        if (isDraftDoc) {
            mTextTitle.setText(context.getResources().getString(R.string.detail_draft_file));
        }
        else if (attachFilesList != null && attachFilesList.size() > 0) {
            if (attachFilesList.get(0).isTextFile()) {
                mTextTitle.setText(context.getResources().getString(R.string.detail_document_file));
            }
            else {
                mTextTitle.setText(context.getString(R.string.title_file));
            }
        }
        // A null list is treated the same as an empty one. For example, 4 files lead to
        // setDataMultiFile(4), and a tap passes all four files.
        if (attachFilesList == null || attachFilesList.size() == 0) {
            fileItem.setVisibility(View.GONE);
        }
        else if (attachFilesList.size() == 1) {
            fileItem.setVisibility(View.VISIBLE);
            fileItem.setData(attachFilesList.get(0), 12);
            fileItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.disableMultipleClick(v);
                    // Index 0 is read when the tap happens, from the list captured at bind time.
                    onClickListener.onViewFileClick(attachFilesList.get(0));
                }
            });

        }
        else {
            fileItem.setVisibility(View.VISIBLE);
            fileItem.setDataMultiFile(attachFilesList.size());
            fileItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.disableMultipleClick(v);
                    onClickListener.onViewListFileClick(attachFilesList);
                }
            });
        }
    }

}
