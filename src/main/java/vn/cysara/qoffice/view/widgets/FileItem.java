package vn.cysara.qoffice.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.utils.SystemUtil;

/**
 * Bordered attachment chip built in code: a file-type icon and the file name, or the attachment
 * icon and a file count when there are several files.
 */
public class FileItem extends LinearLayout {

    private ImageView mImageIcon;
    private TextView mTextName;

    public FileItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.bg_border_file_name);
        }
        setPadding(dp(8), dp(6), dp(8), dp(6));

        mImageIcon = new ImageView(context);
        mImageIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImageIcon, new LayoutParams(dp(20), dp(20)));

        mTextName = new TextView(context);
        mTextName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextName.setTextColor(ContextCompat.getColor(context, R.color.colorDocumentLink));
        mTextName.setSingleLine(true);
        mTextName.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams nameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameParams.leftMargin = dp(6);
        addView(mTextName, nameParams);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows one file: its type icon and its name. A name longer than maxLength characters is cut
     * and ends with "..."; 0 or less shows the whole name.
     */
    public void setData(AttachFile file, int maxLength) {
        String name = file.getTen_file();
        if (maxLength > 0 && name.length() > maxLength) {
            name = name.substring(0, maxLength) + "...";
        }
        mImageIcon.setImageResource(SystemUtil.setFileIcon(SystemUtil.checkFileType(file.getKieu_file(), file.getTen_file())));
        mTextName.setText(name);
    }

    /**
     * Shows the attachment icon and the number of files, e.g. "3 tệp đính kèm".
     */
    public void setDataMultiFile(int count) {
        mImageIcon.setImageResource(R.drawable.ic_attach_file);
        mTextName.setText(count + " tệp đính kèm");
    }

    /**
     * As setDataMultiFile, for the change history, where a side may have no file at all.
     */
    public void setDataMultiFileHistory(int count) {
        if (count == 0) {
            mImageIcon.setImageResource(R.drawable.ic_attach_file);
            mTextName.setText("Không có tệp đính kèm");
        } else {
            setDataMultiFile(count);
        }
    }
}
