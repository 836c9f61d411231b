/*
 * Binds a row that shows how many emails a thread holds. Tapping anywhere on the row asks the
 * detail listener to show the full email list, and each bind replaces any click listener from an
 * earlier bind.
 */
package vn.cysara.qoffice.view.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnInternalEmailDetailClickListener;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class InternalEmailCountHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTxtCount;

    public InternalEmailCountHolder(View itemView) {
        super(itemView);
        mTxtCount = itemView.findViewById(R.id.internal_email_text_count);
    }

    public void setData(int countEmail, OnInternalEmailDetailClickListener listener) {
        mTxtCount.setText(String.valueOf(countEmail));
        itemView.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                listener.onViewFullListEmail();
            }
        });
    }
}
