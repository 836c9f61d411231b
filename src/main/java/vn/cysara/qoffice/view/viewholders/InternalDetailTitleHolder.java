/*
 * Binds the title row of an internal email detail screen: the subject from getTieu_de and a
 * favorite star that every bind hides but still wires to the detail listener.
 */
package vn.cysara.qoffice.view.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.internalEmail.InternalEmail;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnInternalEmailDetailClickListener;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class InternalDetailTitleHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTextTitle;
    private ImageView mImageStar;

    public InternalDetailTitleHolder(View itemView) {
        super(itemView);
        mTextTitle = itemView.findViewById(R.id.item_internal_email_header_title);
        mImageStar = itemView.findViewById(R.id.item_internal_email_imv_favorite);
    }

    public void setData(InternalEmail internalEmail, OnInternalEmailDetailClickListener listener) {
        mTextTitle.setText(internalEmail.getTieu_de());
        mImageStar.setVisibility(View.GONE);
        // Each bind replaces the star's click listener, so clicks report to the listener from the
        // latest bind. The click calls markAsFavorite with no position or email argument.
        mImageStar.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                listener.markAsFavorite();
            }
        });
    }
}
