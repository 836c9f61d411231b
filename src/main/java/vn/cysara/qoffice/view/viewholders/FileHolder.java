/*
 * Presents a list of AttachFile items through one FileItem widget. An empty list shows a no-data
 * text instead. One file is shown and opened directly on click. More files show a count and hand
 * the whole list to the listener. The two setData overloads share this branching but report clicks
 * to different listener types, and the second also picks the title string and sets the row
 * background.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.presenter.listeners.OnScheduleDetailListener;
import vn.cysara.qoffice.presenter.listeners.OnTrackingWorkInfoListener;
import vn.cysara.qoffice.view.widgets.FileItem;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class FileHolder extends RecyclerView.ViewHolder {
    private FileItem mFileItem;
    private TextViewFont mTextNoData, mTextTitle;

    public FileHolder(@NonNull View view) {
        super(view);
        mFileItem = view.findViewById(R.id.item_detail_document_infor_content);
        mTextNoData = view.findViewById(R.id.txtNoData);
        mTextTitle = view.findViewById(R.id.item_detail_document_infor_title);

    }

    /**
     * arrFileAttack must be non-null. The click lambdas keep a reference to this same list, so any
     * later change to it is what a click delivers.
     */
    public void setData(ArrayList<AttachFile> arrFileAttack, int position, OnScheduleDetailListener onItemClickListener) {
        if (arrFileAttack.size() == 0) {
            mFileItem.setVisibility(View.GONE);
            mTextNoData.setVisibility(View.VISIBLE);
        } else {
            mFileItem.setVisibility(View.VISIBLE);
            mTextNoData.setVisibility(View.GONE);
            // Example: a list of 3 files calls setDataMultiFile(3), and a click sends all three to
            // onViewListFileClick.
            if (arrFileAttack.size() == 1) {
                mFileItem.setData(arrFileAttack.get(0), 0);
                mFileItem.setOnClickListener(view -> onItemClickListener.onViewFileClick(arrFileAttack.get(0)));
            } else {
                mFileItem.setDataMultiFile(arrFileAttack.size());
                mFileItem.setOnClickListener(view -> onItemClickListener.onViewListFileClick(arrFileAttack));
            }
        }
    }

    /**
     * When isDocument is true, the title is R.string.report_file; when it is false, the title is
     * R.string.document_file.
     */
    public void setData(Context context, ArrayList<AttachFile> arrFileAttack, boolean isDocument, OnTrackingWorkInfoListener onItemClickListener) {
        if (isDocument) {
            mTextTitle.setText(context.getString(R.string.report_file));
        } else {
            mTextTitle.setText(context.getString(R.string.document_file));
        }

        // The background is replaced on every bind, overriding whatever the layout set for this
        // row.
        itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_all_no_top));

        // Each branch sets the visibility of both views, so a recycled row never shows the widget
        // and the no-data text together.
        if (arrFileAttack.size() == 0) {
            mFileItem.setVisibility(View.GONE);
            mTextNoData.setVisibility(View.VISIBLE);
        } else {
            mFileItem.setVisibility(View.VISIBLE);
            mTextNoData.setVisibility(View.GONE);
            if (arrFileAttack.size() == 1) {
                mFileItem.setData(arrFileAttack.get(0), 0);
                mFileItem.setOnClickListener(view -> onItemClickListener.onViewFileClick(arrFileAttack.get(0)));
            } else {
                mFileItem.setDataMultiFile(arrFileAttack.size());
                mFileItem.setOnClickListener(view -> onItemClickListener.onViewListFileClick(arrFileAttack));
            }
        }
    }
}
