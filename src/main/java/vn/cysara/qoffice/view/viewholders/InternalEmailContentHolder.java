/*
 * Binds one email of a thread in expanded form: sender, time, a receiver line that can collapse to
 * one line, the body as sanitized HTML in a read-only RichEditor, and an attachment row. setData
 * stores the context first because configWebview reads it for the background color. The receiver
 * line measures itself once per email and caches the line count and a rendered flag on the
 * InternalEmail. Later binds of the same email therefore skip measurement. Taps go to the detail
 * listener with the position given to setData.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.richeditor.RichEditor;

import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.internalEmail.InternalEmail;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnInternalEmailDetailClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.StringUtil;
import vn.cysara.qoffice.view.widgets.FileItem;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class InternalEmailContentHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private TextViewFont mTextName;
    private TextViewFont mTextReceiveName;
    private TextViewFont mTextDateTime;
    private RichEditor mTextContent;
    private FileItem mTxtAttachFile;
    private ImageView mImageMenu;
    private ImageView mImageExpand;
    private View mDivider;

    public InternalEmailContentHolder(View itemView) {
        super(itemView);
        mTextName = itemView.findViewById(R.id.item_internal_email_name);
        mTextReceiveName = itemView.findViewById(R.id.item_internal_email_receiver_name);
        mTextDateTime = itemView.findViewById(R.id.item_internal_email_date_time);
        mTextContent = itemView.findViewById(R.id.item_internal_email_content);
        mTxtAttachFile = itemView.findViewById(R.id.item_internal_email_attach_file);
        mDivider = itemView.findViewById(R.id.divider);
        mImageExpand = itemView.findViewById(R.id.item_internal_email_imv_expand);
        mImageMenu = itemView.findViewById(R.id.item_internal_email_imv_dots);
    }

    public void setData(Context context, InternalEmail internalEmail, int pos, boolean isShowDivider, OnInternalEmailDetailClickListener listener) {
        mContext = context;
        mTextDateTime.setText(DateTimeUtil.convertDateHourString(internalEmail.getThoi_gian()));
        mTextName.setText(internalEmail.getTen_nguoi_gui());
        // Receiver setup only registers a layout listener on a first bind. That listener fires on
        // the view's next layout, not during this call.
        configTextReceiver(internalEmail, pos, listener);
        configWebview(internalEmail);

        // There are three attachment layouts. With no files the row is hidden. With one file the
        // row shows that file and opens it directly. With more than one, e.g. 3, it shows only the
        // count, and a tap asks the listener for the file list of the email at pos.
        if (internalEmail.getDs_file_dinh_kem().size() == 0) mTxtAttachFile.setVisibility(View.GONE);
        else if (internalEmail.getDs_file_dinh_kem().size() == 1) {
            mTxtAttachFile.setVisibility(View.VISIBLE);
            mTxtAttachFile.setData(internalEmail.getDs_file_dinh_kem().get(0), 12);
            mTxtAttachFile.setOnClickListener(v -> {
                Common.disableMultipleClick(v);
                listener.onViewFileClick(internalEmail.getDs_file_dinh_kem().get(0));
            });
        } else {
            mTxtAttachFile.setVisibility(View.VISIBLE);
            mTxtAttachFile.setDataMultiFile(internalEmail.getDs_file_dinh_kem().size());
            mTxtAttachFile.setOnClickListener(v -> {
                Common.disableMultipleClick(v);
                listener.onViewListFileClick(pos);
            });
        }

        itemView.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                listener.onViewFullContentClick(pos, false);
            }
        });

        if (isShowDivider) mDivider.setVisibility(View.VISIBLE);
        else mDivider.setVisibility(View.GONE);

        mImageMenu.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                listener.onOpenMenuClick(pos);
            }
        });
    }


    private void configWebview(InternalEmail internalEmail) {
        // Jsoup.clean keeps only tags in the relaxed safelist, which is extended here to allow a
        // style attribute on every tag. Inline styling survives, while other tags and attributes
        // are dropped.
        String body = Jsoup.clean(String.valueOf(internalEmail.getNoi_dung_html()),
                Safelist.relaxed().addAttributes(":all", "style"));
        // The prepended style block scales images down to the editor width, keeps their aspect
        // ratio and resets the line height of divs.
        String htmlStyle = "<style>img{display: inline;height: auto;max-width: 100%;} div{line-height: normal}</style>" + body;
        mTextContent.setHtml(htmlStyle);
        // With input disabled the editor only displays content. The transparent background lets
        // the row background show through.
        mTextContent.setInputEnabled(false);
        mTextContent.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
    }

    private void configTextReceiver(InternalEmail internalEmail, int pos, OnInternalEmailDetailClickListener listener) {
        mTextReceiveName.setText(StringUtil.getHtmlSpan(internalEmail.getReceiverName()));

        // Once the line count is cached, the expand icon shows only for more than one line.
        // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
        if (internalEmail.isTextViewRendered()) {
            if (internalEmail.getTextLineCount() > 1) mImageExpand.setVisibility(View.VISIBLE);
            else mImageExpand.setVisibility(View.INVISIBLE);

            //Expand receiver text
            if (internalEmail.isShowFullReceiver()) {
                // With the full receiver list shown, the icon is hidden and the line cap is
                // effectively lifted. Otherwise the rotation resets to 0 and the text is capped at
                // one line.
                mImageExpand.setVisibility(View.INVISIBLE);
                mTextReceiveName.setMaxLines(99999);
            } else {
                mImageExpand.setRotation(0f);
                mTextReceiveName.setMaxLines(1);
            }
        } else {
            // First bind for this email: the lines are uncapped so the next layout reports the
            // true wrapped line count. For example, receivers wrapping to 3 lines give a count of
            // 3, which makes the icon visible before the text is capped back to one line.
            mTextReceiveName.setMaxLines(99999);
            mTextReceiveName.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    internalEmail.setTextLineCount(mTextReceiveName.getLineCount());

                    if (mTextReceiveName.getLineCount() > 1) mImageExpand.setVisibility(View.VISIBLE);
                    else mImageExpand.setVisibility(View.INVISIBLE);

                    // The listener removes itself so the measurement runs once. Without this, the
                    // next layout would see the capped count of 1 and hide the icon.
                    mTextReceiveName.removeOnLayoutChangeListener(this);
                    mTextReceiveName.setMaxLines(1);

                    // The flag and the count live on the InternalEmail, so they outlast holder
                    // recycling, and the next bind takes the cached branch.
                    internalEmail.setTextViewRendered(true);
                }
            });
        }

        mImageExpand.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                listener.onExpandReceiver(pos);
            }
        });
    }
}
