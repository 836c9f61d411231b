/*
 * Binds a section header: on every bind, the text is shown upper-cased in the progress status
 * colour and the divider is made visible.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class HeaderHolder extends RecyclerView.ViewHolder {

    private TextViewFont mTextHeader;
    private View mDivider;

    public HeaderHolder(@NonNull View itemView) {
        super(itemView);
        mTextHeader = itemView.findViewById(R.id.text);
        mDivider = itemView.findViewById(R.id.divider);
    }

    public void setData(Context context, String data) {
        mTextHeader.setTextColor(context.getResources().getColor(R.color.colorTextWorkStatus_progress));
        mDivider.setVisibility(View.VISIBLE);
        // data must be non-null. toUpperCase() uses the device's default locale, so case mapping
        // follows that locale's rules.
        mTextHeader.setText(data.toUpperCase());
    }
}
