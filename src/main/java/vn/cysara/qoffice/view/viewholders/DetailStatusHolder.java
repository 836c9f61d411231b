/*
 * Binds one status entry into a RecyclerView row. The text always comes from getMo_ta, and the
 * status code decides the colors. Only the codes DANG_XU_LY and CHO_KY_DUYET produce a visible
 * badge; any other code hides the text view.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.work.FileStatus;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class DetailStatusHolder extends RecyclerView.ViewHolder {

    private TextViewFont mTextStatus;

    public DetailStatusHolder(View itemView) {
        super(itemView);
        mTextStatus = itemView.findViewById(R.id.item_draft_activities);
    }

    /**
     * Visibility is set in every branch. A reused holder hidden for an earlier item therefore
     * shows again when it is rebound with a matching code. getMa must not be null, because equals
     * is called on it.
     */
    public void setData(Context context, FileStatus fileStatus) {
        mTextStatus.setText(fileStatus.getMo_ta());
        if (fileStatus.getMa().equals("DANG_XU_LY")) {
            mTextStatus.setVisibility(View.VISIBLE);
            mTextStatus.setTextColor(context.getResources().getColor(R.color.colorTextWorkStatus_progress));
            mTextStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_progress));
        } else if (fileStatus.getMa().equals("CHO_KY_DUYET")) {
            mTextStatus.setVisibility(View.VISIBLE);
            mTextStatus.setTextColor(context.getResources().getColor(R.color.colorTextWorkStatus_waiting));
            mTextStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_pending));
        } else {
            mTextStatus.setVisibility(View.GONE);
        }
    }
}
