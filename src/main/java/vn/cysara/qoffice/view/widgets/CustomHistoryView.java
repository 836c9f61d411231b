/*
 * Shows one field of a history comparison, with a title and its old and new value, either as two
 * text lines or as two file items. setData selects the text form and setDataFile the file form;
 * each call sets the visibility of both pairs, so a reused view can switch between forms.
 * setBackgroundforView picks between a full border and one without a bottom edge.
 */
package vn.cysara.qoffice.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.document.history.HistoryAttachFile;

public class CustomHistoryView extends LinearLayout {
    TextViewFont mTextTitle;
    TextViewFont mTextOld;
    TextViewFont mTextNew;
    FileItem newFile;
    FileItem oldFile;

    public CustomHistoryView(Context context) {
        super(context);
        initView();
    }

    public CustomHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_view_history_infor, this);
        mTextTitle = (TextViewFont) findViewById(R.id.tv_title);
        mTextOld = (TextViewFont) findViewById(R.id.tv_old);
        mTextNew = (TextViewFont) findViewById(R.id.tv_new);
        oldFile = (FileItem) findViewById(R.id.file_item_old);
        newFile = (FileItem) findViewById(R.id.file_item_new);
    }

    /**
     * true gives the full stroke; false drops the bottom stroke.
     */
    public void setBackgroundforView(boolean isOdd) {
        if (isOdd) {
            setBackgroundResource(R.drawable.bg_stroke_all);
        } else {
            setBackgroundResource(R.drawable.bg_stroke_no_bottom);
        }
    }

    public void setData(String title, String contentTitleOld, String contentTitleNew) {
        mTextTitle.setText(title);
        mTextOld.setText(contentTitleOld);
        mTextNew.setText(contentTitleNew);
        // Hides the file items so a view last used by setDataFile shows only text.
        oldFile.setVisibility(GONE);
        newFile.setVisibility(GONE);
        mTextNew.setVisibility(VISIBLE);
        mTextOld.setVisibility(VISIBLE);
    }

    public void setDataFile(String title, ArrayList<HistoryAttachFile> oldFiles, ArrayList<HistoryAttachFile> newFiles) {
        oldFile.setVisibility(VISIBLE);
        newFile.setVisibility(VISIBLE);
        mTextNew.setVisibility(GONE);
        mTextOld.setVisibility(GONE);
        mTextTitle.setText(title);
        // One file shows its name through a single AttachFile, with the number 12 passed to
        // FileItem; any other count, including 0, shows the multi-file summary with that count.
        // Example: three old files call setDataMultiFileHistory(3).
        if (oldFiles.size() == 1) {
            oldFile.setVisibility(VISIBLE);
            AttachFile attachFile = new AttachFile(oldFiles.get(0).getFileUuid(), oldFiles.get(0).getTenFile());
            oldFile.setData(attachFile, 12);
            // Both handlers on the old side only call Common.disableMultipleClick; no file is
            // opened from here.
            oldFile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.disableMultipleClick(v);
                }
            });
        } else {
            oldFile.setVisibility(VISIBLE);
            oldFile.setDataMultiFileHistory(oldFiles.size());
            oldFile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.disableMultipleClick(v);
                }
            });
        }

        // Same rule for the new side, but no click handler is set on it.
        if (newFiles.size() == 1) {
            newFile.setVisibility(VISIBLE);
            AttachFile attachFile = new AttachFile(newFiles.get(0).getFileUuid(), newFiles.get(0).getTenFile());
            newFile.setData(attachFile, 12);
        } else {
            newFile.setVisibility(VISIBLE);
            newFile.setDataMultiFileHistory(newFiles.size());
        }

    }

}
