/*
 * Restyles a header status text as failed, with a failed background, colour and string, whenever
 * the FileStatus code is anything other than THANH_CONG. For THANH_CONG it leaves the view
 * unchanged.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.work.FileStatus;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class HeaderHandleStatusHolder extends RecyclerView.ViewHolder {

    private TextViewFont mTxtStatus;

    public HeaderHandleStatusHolder(@NonNull View itemView) {
        super(itemView);
        mTxtStatus = itemView.findViewById(R.id.txt_connect_status);
    }

    public void setData(Context context, FileStatus fileStatus) {
        // getMa() must be non-null. The match is exact and case-sensitive, so "thanh_cong" is
        // treated as failed.
        if (!fileStatus.getMa().equals("THANH_CONG")) {
            mTxtStatus.setBackgroundResource(R.drawable.bg_stroke_failed);
            mTxtStatus.setTextColor(context.getResources().getColor(R.color.colorNotAgree));
            mTxtStatus.setText(context.getString(R.string.failed));
        }
    }
}
