/*
 * Binds one chosen report deadline: the label shows getHan_bao_cao, the radio image is hidden, and
 * tapping the remove icon calls onRemoveDeadlineReport with the position captured at bind time.
 */
package vn.cysara.qoffice.view.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.work.ReportDeadline;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnSelectedDeadlineReportListener;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class SelectedDeadlineHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTextName;
    private ImageView mImageRemove;
    private ImageView mImageRadio;

    public SelectedDeadlineHolder(@NonNull View itemView) {
        super(itemView);
        mTextName = itemView.findViewById(R.id.item_select_user_name);
        mImageRemove = itemView.findViewById(R.id.item_select_clear);
        mImageRadio = itemView.findViewById(R.id.item_select_radio);
    }

    public void setData(ReportDeadline reportDeadline, final int pos, final OnSelectedDeadlineReportListener listener) {
        mTextName.setText(reportDeadline.getHan_bao_cao());
        // INVISIBLE hides the radio image but, unlike GONE, keeps its space in the layout.
        mImageRadio.setVisibility(View.INVISIBLE);
        mImageRemove.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View view) {
                // pos is the index from this bind, so the adapter must rebind rows after a removal
                // for later taps to report the right index.
                listener.onRemoveDeadlineReport(pos);
            }
        });
    }

}
