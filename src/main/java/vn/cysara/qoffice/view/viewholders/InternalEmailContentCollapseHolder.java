/*
 * Binds one email of a thread in collapsed form: sender name, formatted time and a plain-text
 * preview of the body. Tapping the row asks the detail listener to expand this position, and the
 * dots icon asks it to open the menu for the same position. Both click listeners are replaced on
 * every bind, so they always carry the latest pos.
 */
package vn.cysara.qoffice.view.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.jsoup.Jsoup;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.internalEmail.InternalEmail;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnInternalEmailDetailClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class InternalEmailContentCollapseHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTextName;
    private TextViewFont mTextDateTime;
    private TextView mTextContent;
    private ImageView mImageMenu;
    private View mDivider;

    public InternalEmailContentCollapseHolder(View itemView) {
        super(itemView);
        mTextName = itemView.findViewById(R.id.item_internal_email_name);
        mTextDateTime = itemView.findViewById(R.id.item_internal_email_date_time);
        mTextContent = itemView.findViewById(R.id.item_internal_email_content);
        mDivider = itemView.findViewById(R.id.divider);
        mImageMenu = itemView.findViewById(R.id.item_internal_email_imv_dots);
    }

    public void setData(InternalEmail internalEmail, int pos, boolean isShowDivider, OnInternalEmailDetailClickListener listener) {
        mTextDateTime.setText(DateTimeUtil.convertDateHourString(internalEmail.getThoi_gian()));
        mTextName.setText(internalEmail.getTen_nguoi_gui());

        // Jsoup parses the stored body as HTML, and wholeText returns only its text nodes with
        // their whitespace, so tags never appear in the preview.
        mTextContent.setText(Jsoup.parse(internalEmail.getNoi_dung()).wholeText());

        itemView.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The collapsed holder sends true here; the expanded InternalEmailContentHolder
                // sends false for the same call.
                listener.onViewFullContentClick(pos, true);
            }
        });

        // Both branches set the divider's visibility, so a recycled holder does not keep the
        // previous row's state.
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
}
