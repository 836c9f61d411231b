/*
 * Binds the summary block of a document detail view from an Abridgment: the summary text, a title
 * with an expand/collapse toggle, an optional favorite star, and a status badge. Taps on the star
 * and on the toggle are only forwarded to OnDocumentDetailClickListener. The holder keeps no
 * expand or favorite state of its own, so the displayed state changes only when the Abridgment is
 * updated and setData runs again.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.Abridgment;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnDocumentDetailClickListener;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class DetailAbridgmentHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTextAbridgment;
    private TextViewFont mTextTitle;
    private TextViewFont mTextExpand;
    private ImageView mImageExpand;
    private ImageButton mImageStar;
    private TextViewFont mTextStatus;
    public DetailAbridgmentHolder(View itemView) {
        super(itemView);
        mTextAbridgment = (TextViewFont) itemView.findViewById(R.id.item_detail_abridgment_text_content);
        mTextTitle = (TextViewFont) itemView.findViewById(R.id.item_detail_abridgment_text_title);
        mTextExpand = (TextViewFont) itemView.findViewById(R.id.item_detail_abridgment_text_expand);
        mImageExpand = (ImageView) itemView.findViewById(R.id.item_detail_abridgment_image_expand);
        mImageStar = (ImageButton) itemView.findViewById(R.id.item_detail_abridgment_star);
        mTextStatus = (TextViewFont) itemView.findViewById(R.id.tv_status);
    }

    public void setData(Context context, Abridgment abridgment, OnDocumentDetailClickListener
            listener) {
        mTextAbridgment.setText(abridgment.getTrich_yeu());
        // With no tieu_de, the title comes from string resources and depends on isExpand:
        // title_brief when expanded, detail_abridment otherwise. Both toggle views are hidden in
        // this case, so the block cannot be toggled from this row.
        if (abridgment.getTieu_de() == null) {
            if (abridgment.isExpand()) {
                mTextTitle.setText(context.getResources().getString(R.string.title_brief));
            }
            else {
                mTextTitle.setText(context.getResources().getString(R.string.detail_abridment));
            }
            mTextExpand.setVisibility(View.GONE);
            mImageExpand.setVisibility(View.GONE);
        }
        else {
            mTextTitle.setText(abridgment.getTieu_de());
            mTextExpand.setVisibility(View.VISIBLE);
        }

        // The star drawable is set as the background, not as the image: ic_star_yellow for
        // favorites and ic_star otherwise. A hidden star keeps no listener role because it cannot
        // be tapped.
        if (abridgment.isShowStar()) {
            mImageStar.setVisibility(View.VISIBLE);
            if (abridgment.isFavorite()) {
                mImageStar.setBackgroundResource(R.drawable.ic_star_yellow);
            }
            else {
                mImageStar.setBackgroundResource(R.drawable.ic_star);
            }

            mImageStar.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onClick(View view) {
                    // super.onClick lets OnCustomClickListener run its own handling before the
                    // favorite callback is sent.
                    super.onClick(view);
                    listener.onFavoriteClickListener();
                }
            });
        }
        else {
            mImageStar.setVisibility(View.GONE);
        }

        // isExpand drives the toggle's label and icon. Expanded shows the collapse text with
        // ic_expand_small, and collapsed shows the expand text with ic_collapse_small. Both are
        // set even when the toggle views are hidden.
        if (abridgment.isExpand()) {
            mTextExpand.setText(context.getResources().getString(R.string.collapse));
            mImageExpand.setBackgroundResource(R.drawable.ic_expand_small);
        }
        else {
            mTextExpand.setText(context.getResources().getString(R.string.expand));
            mImageExpand.setBackgroundResource(R.drawable.ic_collapse_small);
        }
        mTextExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The argument is always -1, whatever position this row holds.
                listener.onExpandClickListener(-1);
            }
        });
        // getStatus() must not be null. Its description is written before the switch, but the
        // badge is only visible for the four codes listed below.
        mTextStatus.setText(abridgment.getStatus().getMo_ta());
        // Each visible case sets visibility, text color and background together. Any other code,
        // including an unknown one, hides the badge with GONE.
        switch (abridgment.getStatus().getMa()) {
            case "DA_THU_HOI": {
                mTextStatus.setVisibility(View.VISIBLE);
                mTextStatus.setTextColor(context.getResources().getColor(R.color.colorPostpone));
                mTextStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_reject));
            }
            break;
            case "DA_THAY_THE": {
                mTextStatus.setVisibility(View.VISIBLE);
                mTextStatus.setTextColor(context.getResources().getColor(R.color.colorNearlyLate));
                mTextStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_pending));
            }
            break;
            case "DA_BAN_HANH": {
                mTextStatus.setVisibility(View.VISIBLE);
                mTextStatus.setTextColor(context.getResources().getColor(R.color.colorTextDocumentCompleted));
                mTextStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_completed));

            }
            break;
            case "LUU_KET_THUC":
                mTextStatus.setVisibility(View.VISIBLE);
                mTextStatus.setTextColor(context.getResources().getColor(R.color.colorTextWorkStatus_progress));
                mTextStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_save));
                break;
            default:
                mTextStatus.setVisibility(View.GONE);
                break;
        }
    }
}
