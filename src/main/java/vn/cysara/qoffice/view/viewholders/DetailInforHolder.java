/*
 * Binds one label/value row of a detail screen from a DocumentInforData into a title view, a
 * content view, an optional status badge and a container of generated link views. Four bind entry
 * points share these views: document detail with attachments and linked documents, appointment
 * detail with a postponed/updated badge, execution-progress tracking, and report-history search.
 * The holder is recycled between rows, so many branches set or clear the background, padding,
 * drawables, typeface and click listener outright instead of relying on what an earlier bind left
 * behind.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.document.DocumentInforData;
import vn.cysara.qoffice.model.vos.missingReport.MissingWork;
import vn.cysara.qoffice.presenter.listeners.OnDocumentDetailClickListener;
import vn.cysara.qoffice.presenter.listeners.OnReportHistoryListener;
import vn.cysara.qoffice.presenter.listeners.OnTrackingWorkInfoListener;
import vn.cysara.qoffice.utils.StringUtil;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.view.widgets.TextViewFont;

/**
 * Holder thông tin văn bản
 */
public class DetailInforHolder extends RecyclerView.ViewHolder {
    /**
     * mTextTile shows the row label and mTextContent the value; mTextUpdate is the status badge,
     * touched only by setDataDetailSchedule.
     */
    private TextViewFont mTextTile, mTextContent, mTextUpdate;
    /**
     * Holds one generated TextViewFont per linked document; it is used only by the link-list
     * branch of setText.
     */
    private LinearLayout mLayoutLink;

    public DetailInforHolder(View itemView) {
        super(itemView);
        mTextTile = itemView.findViewById(R.id.item_detail_document_infor_title);
        mTextContent = itemView.findViewById(R.id.item_detail_document_infor_content);
        mTextUpdate = itemView.findViewById(R.id.txtUpdate);
        mLayoutLink = itemView.findViewById(R.id.ln_link);
    }

    /**
     * Important rows are always shown; other rows are shown only while isShow is true, for example
     * after the parent section is expanded. Visible rows go through setText, which replaces the
     * RelativeLayout params set here with LinearLayout params carrying side margins.
     */
    public void setData(Context context, DocumentInforData data, final OnDocumentDetailClickListener listener) {
        if (data.isImportant()) {
            itemView.setVisibility(View.VISIBLE);
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            setText(context, data, listener);
        } else {
            if (data.isShow()) {
                itemView.setVisibility(View.VISIBLE);
                itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                setText(context, data, listener);
            } else {
                // Hidden rows get GONE plus zero-size params so that the recycled item takes no
                // space in the list.
                itemView.setVisibility(View.GONE);
                itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            }
        }
    }

    /**
     * The border is picked first: the last row gets a full stroke; the important transfer_day row
     * gets a full stroke while collapsed, closing off the visible block, and a stroke without a
     * bottom once expanded; every other row uses the no-bottom stroke. getTitle() must be non-null
     * because equals is called on it.
     */
    public void setText(Context context, DocumentInforData data, final OnDocumentDetailClickListener listener) {
        if (data.isLast()) {
            itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_all));
        } else {
            if (data.getTitle().equals(context.getResources().getString(R.string.transfer_day))
                    && data.isImportant()) {
                if (!data.isShow()) {
                    itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_all));
                } else {
                    itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_no_bottom));
                }
            } else {
                itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_no_bottom));
            }
        }
        // Link-list mode applies only when there is no text content but a document list exists;
        // the content view is hidden and each document becomes a clickable line showing its
        // getSo_ky_hieu value.
        if (data.getContent() == null
                && data.getListDocuments() != null) {
            mTextTile.setText(data.getTitle());
            mLayoutLink.setVisibility(View.VISIBLE);
            mTextContent.setVisibility(View.GONE);
            // Xóa các liên kết cũ khi holder được tái sử dụng
            mLayoutLink.removeAllViews();
            // Each pass adds one view in list order, so a list of three documents gives three
            // stacked link lines, each with 5 px top padding.
            for (int i = 0; i < data.getListDocuments().size(); i++) {
                TextViewFont textViewFont = new TextViewFont(context);
                textViewFont.setPadding(0, 5, 0, 0);
                textViewFont.setTextColor(context.getResources().getColor(R.color.colorDocumentLink));
                textViewFont.setText(data.getListDocuments().get(i).getSo_ky_hieu());
                mLayoutLink.addView(textViewFont);
                // The loop index is copied into a final local so that the anonymous listener can
                // capture it.
                final int pos = i;
                textViewFont.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The list is read from data again at click time, and the entry at pos
                        // supplies both the id and the label passed to onOpenNewDocumentClick.
                        listener.onOpenNewDocumentClick(data.getListDocuments().get(pos).getId(), data.getListDocuments().get(pos).getSo_ky_hieu());
                    }
                });
            }
            // Link rows get equal left and right margins and no bottom margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins((int) context.getResources().getDimension(R.dimen.dimen_setting_margin_bottom_background)
                    , 0, (int) context.getResources().getDimension(R.dimen.dimen_setting_margin_bottom_background)
                    , 0);
            itemView.setLayoutParams(layoutParams);
        } else {
            // Text mode: the link container is hidden and the content view shown, covering rows
            // with content and rows where both content and the list are null.
            mLayoutLink.setVisibility(View.GONE);
            mTextContent.setVisibility(View.VISIBLE);
            // Only the detail_time_take_back row also gets a bottom margin of the same dimension,
            // which sets it apart from the rows below.
            if (data.getTitle().equals(context.getResources().getString(R.string.detail_time_take_back))) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins((int) context.getResources().getDimension(R.dimen.dimen_setting_margin_bottom_background)
                        , 0, (int) context.getResources().getDimension(R.dimen.dimen_setting_margin_bottom_background)
                        , (int) context.getResources().getDimension(R.dimen.dimen_setting_margin_bottom_background));
                itemView.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins((int) context.getResources().getDimension(R.dimen.dimen_setting_margin_bottom_background)
                        , 0, (int) context.getResources().getDimension(R.dimen.dimen_setting_margin_bottom_background)
                        , 0);
                itemView.setLayoutParams(layoutParams);
            }
            //<editor-fold desc="Bắt sự kiện click Vào từng tệp đính kèm trong cột nội dung">
            if (data.getTitle().equals(context.getResources().getString(R.string.detail_relative_file)) ||
                    data.getTitle().equals(context.getResources().getString(R.string.detail_document_file))) {
                // An exact "0 file đính kèm" content is shown as " - " with frame, padding, icon
                // and click handler removed, so an empty attachment row is not clickable.
                if (data.getContent().equals("0 file đính kèm")) {
                    mTextContent.setText(" - ");
                    mTextContent.setBackground(null);
                    mTextContent.setPadding(0, 0, 0, 0);
                    mTextContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mTextContent.setOnClickListener(null);
                } else {
                    // Content containing a dot is treated as a single file name and gets a
                    // type-specific icon from SystemUtil; content without a dot gets the generic
                    // attachment icon. In both cases a tap forwards the whole getDs_file_dinh_kem
                    // list to onViewListFileClick after Common.disableMultipleClick.
                    if (data.getContent().contains(".")) {
                        mTextContent.setVisibility(View.VISIBLE);
                        mTextContent.setBackground(context.getResources().getDrawable(R.drawable.bg_border_file_name));
                        mTextContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Common.disableMultipleClick(view);
                                listener.onViewListFileClick(data.getDs_file_dinh_kem());
                            }
                        });
                        mTextContent.setPadding((int) context.getResources().getDimension(R.dimen.dimen_detail_infor_padding_left)
                                , (int) context.getResources().getDimension(R.dimen.dimen_detail_infor_padding_top)
                                , (int) context.getResources().getDimension(R.dimen.dimen_detail_infor_padding_left)
                                , (int) context.getResources().getDimension(R.dimen.dimen_detail_infor_padding_top));
                        mTextContent.setCompoundDrawablesWithIntrinsicBounds(SystemUtil.setFileIcon(SystemUtil.checkFileType(data.getContent())), 0, 0, 0);
                        mTextContent.setText(StringUtil.getHtmlSpan(data.getContent()));
                    } else {
                        mTextContent.setVisibility(View.VISIBLE);
                        mTextContent.setBackground(context.getResources().getDrawable(R.drawable.bg_border_file_name));
                        mTextContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Common.disableMultipleClick(view);
                                listener.onViewListFileClick(data.getDs_file_dinh_kem());
                            }
                        });
                        mTextContent.setPadding((int) context.getResources().getDimension(R.dimen.dimen_detail_infor_padding_left)
                                , (int) context.getResources().getDimension(R.dimen.dimen_detail_infor_padding_top)
                                , (int) context.getResources().getDimension(R.dimen.dimen_detail_infor_padding_left)
                                , (int) context.getResources().getDimension(R.dimen.dimen_detail_infor_padding_top));
                        mTextContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_attach_file, 0, 0, 0);
                        mTextContent.setText(StringUtil.getHtmlSpan(data.getContent()));
                    }
                }
            } else {
                // Plain value rows undo any file styling left by an earlier bind: listener,
                // background, padding and icon are all cleared.
                mTextContent.setVisibility(View.VISIBLE);
                mTextContent.setOnClickListener(null);
                mTextContent.setBackground(null);
                mTextContent.setPadding(0, 0, 0, 0);
                mTextContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // Null or empty content is shown as " - ", so the row never looks blank.
                if (data.getContent() == null || data.getContent().equals("")) {
                    mTextContent.setText(" - ");
                } else {
                    mTextContent.setText(StringUtil.getHtmlSpan(data.getContent()));
                }
            }
            //</editor-fold>
            mTextTile.setText(data.getTitle());
        }
    }

    /**
     * Bẻ ngắn tên tệp đính kèm để hiển thị
     */
    public String handleTextFileName(String name, int length) {
        // Base name and extension are split at the last dot. A name without a dot makes
        // lastIndexOf return -1, and substring(0, -1) throws StringIndexOutOfBoundsException.
        String mName = name.substring(0, name.lastIndexOf("."));
        String mExtension = name.substring(name.lastIndexOf("."));
        // Trace: "report.pdf" with length 3 gives base "report" (6 ≥ 3), so the result is "rep" +
        // "..." + ".pdf" = "rep....pdf". With length 10 the base is shorter and the full name is
        // returned unchanged.
        if (mName.length() >= length) {
            mName = name.substring(0, length) + "..." + mExtension;
        } else {
            mName = name;
        }
        return mName;
    }

    //<editor-fold desc="Hiển thị chi tiết lịch hẹn">
    public void setDataDetailSchedule(Context context, DocumentInforData data) {
        // The border depends only on isLast; getStatus() must be non-null because equals is called
        // on it.
        mTextTile.setText(data.getTitle());
        if (data.isLast()) {
            itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_all));
        } else {
            itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_no_bottom));
        }
        // HOAN and UPDATE differ only in badge text, colour, background and indent dimension. Both
        // show the badge, make the content bold, and indent the value with a span.
        if (data.getStatus().equals("HOAN")) {
            mTextUpdate.setVisibility(View.VISIBLE);
            mTextUpdate.setText(context.getString(R.string.postpone));
            mTextUpdate.setTextColor(context.getResources().getColor(R.color.colorPostpone));
            mTextUpdate.setBackground(context.getResources().getDrawable(R.drawable.bg_cornor_postpone));
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Bold.ttf");
            mTextContent.setTypeface(typeface);

            // LeadingMarginSpan.Standard(first, 0) indents only the first line by the status
            // dimension, and later lines start at the margin. The span covers the whole text, and
            // getContent() is passed untrimmed.
            SpannableString spannableString = new SpannableString(data.getContent());
            spannableString.setSpan(
                    new LeadingMarginSpan.Standard((int) context.getResources().getDimension(R.dimen.dimen_margin_right_postpone), 0),
                    0,
                    spannableString.length(),
                    0); // set indent

            mTextContent.setText(spannableString);
        } else if (data.getStatus().equals("UPDATE")) {
            mTextUpdate.setVisibility(View.VISIBLE);
            mTextUpdate.setText(context.getString(R.string.update));
            mTextUpdate.setTextColor(context.getResources().getColor(R.color.colorTextWorkStatus_progress));
            mTextUpdate.setBackground(context.getResources().getDrawable(R.drawable.bg_cornor_update));
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Bold.ttf");
            mTextContent.setTypeface(typeface);

            SpannableString spannableString = new SpannableString(data.getContent());
            spannableString.setSpan(
                    new LeadingMarginSpan.Standard((int) context.getResources().getDimension(R.dimen.dimen_margin_right_update), 0),
                    0,
                    spannableString.length(),
                    0); // set indent

            mTextContent.setText(spannableString);
        } else {
            // With any other status the badge is hidden and the regular font is set again, so a
            // recycled holder does not keep the bold face or badge from a HOAN/UPDATE row.
            mTextUpdate.setVisibility(View.GONE);
            mTextContent.setText(data.getContent().trim());
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Regular.ttf");
            mTextContent.setTypeface(typeface);
        }
    }
    //</editor-fold>

    //<editor-fold desc="Hiển thị chi tiết tiến độ chấp hành văn hản, nhiệm vụ gửi đi">
    public void setData(Context context, DocumentInforData data, OnTrackingWorkInfoListener listener, final int counts) {
        // The handle-comment, report-stage and missing-reporter rows get a full border, and the
        // sign_number row gets one only when counts is 1. All other rows use a border without a
        // top, so they join the row above.
        if (data.getTitle().equals(context.getString(R.string.handle_comment))
                || data.getTitle().equals(context.getString(R.string.report_stage))
                || data.getTitle().equals(context.getResources().getString(R.string.missing_reporter))
                || (data.getTitle().equals(context.getResources().getString(R.string.sign_number))
                && counts == 1)) {
            itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_all));
        } else {
            itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_all_no_top));
        }

        // The sign_number row of an incoming or outgoing document, status Common.VAN_BAN_DEN or
        // Common.VAN_BAN_DI, is styled as a link: bold, title colour, and a tap calls
        // onLinkToTextSource.
        if (data.getTitle().equals(context.getString(R.string.sign_number))
                && (data.getStatus().equals(Common.VAN_BAN_DEN) || data.getStatus().equals(Common.VAN_BAN_DI))) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Bold.ttf");
            mTextContent.setTypeface(typeface);
            mTextContent.setTextColor(ContextCompat.getColor(context, R.color.colorTitle));
            mTextContent.setOnClickListener(view -> listener.onLinkToTextSource());
        } else {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Regular.ttf");
            mTextContent.setTypeface(typeface);
            mTextContent.setTextColor(ContextCompat.getColor(context, R.color.colorNormal));
            // The regular font, normal colour and cleared listener undo the link styling when the
            // holder is reused for another row.
            mTextContent.setOnClickListener(null);
        }
        // Empty content sets "-" but hides the value view, so only the title shows.
        if (data.getContent() == null || data.getContent().equals("")) {
            mTextContent.setText("-");
            mTextContent.setVisibility(View.GONE);
        } else {
            mTextContent.setVisibility(View.VISIBLE);
            mTextContent.setText(data.getContent().trim());
        }
        mTextTile.setText(data.getTitle());
    }
    //</editor-fold>

    //<editor-fold desc="Hiển thị tìm kiếm trong tiến độ báo cáo">
    public void setData(Context context, DocumentInforData data, OnReportHistoryListener listener, boolean isLast) {
        // Here the last row gets the no-bottom stroke and every other row the full stroke, which
        // is the reverse of setText and setDataDetailSchedule.
        if (isLast) {
            itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_no_bottom));
        } else {
            itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_all));
        }
        mTextTile.setText(data.getTitle());
        mTextContent.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty covers both null and "" and shows "-"; otherwise the trimmed content
        // is shown.
        if (TextUtils.isEmpty(data.getContent())) {
            mTextContent.setText("-");
        } else {
            mTextContent.setText(data.getContent().trim());
        }
    }
    //</editor-fold>
}
