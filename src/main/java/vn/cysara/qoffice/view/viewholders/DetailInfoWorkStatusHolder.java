/*
 * Shows an InfoFileStatus as a colored badge. The description becomes the text, and the code
 * chooses the text color and background, with codes grouped into progress, pending and completed
 * styles.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.work.InfoFileStatus;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class DetailInfoWorkStatusHolder extends RecyclerView.ViewHolder {

    private TextViewFont mTextStatus;

    public DetailInfoWorkStatusHolder(View itemView) {
        super(itemView);
        mTextStatus = (TextViewFont) itemView.findViewById(R.id.item_draft_activities);
    }

    public void setData(Context context, InfoFileStatus infoFileStatus) {
        mTextStatus.setText(infoFileStatus.getMo_ta());
        // getMa() must not be null, because a switch on a null String throws NullPointerException.
        // Codes that are not listed reach the empty default, which changes neither the color nor
        // the background.
        switch (infoFileStatus.getMa()) {
            case "DANG_XU_LY":
            case "YEU_CAU_SUA": {
                mTextStatus.setTextColor(context.getResources().getColor(R.color.colorTextWorkStatus_progress));
                mTextStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_progress));
            }
            break;
            case "CHO_KY_DUYET": {
                mTextStatus.setTextColor(context.getResources().getColor(R.color.colorTextWorkStatus_waiting));
                mTextStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_pending));
            }
            break;
            // All six codes in this group share the completed background and the
            // colorTextDocumentCompleted text color.
            case "DA_XU_LY":
            case "CHO_BAN_HANH":
            case "LUU_THAM_KHAO":
            case "DA_HOAN_THANH":
            case "DA_BAN_HANH":
            case "LUU_KET_THUC":
                mTextStatus.setBackgroundResource(R.drawable.bg_stroke_completed);
                mTextStatus.setTextColor(context.getResources().getColor(R.color.colorTextDocumentCompleted));
                break;
            default:
                break;
        }
    }
}
