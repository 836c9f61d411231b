/*
 * Fills one row of a DraftProcess history with two name-and-time pairs, the getY_kien() text, an
 * optional action badge and an optional linked sign number, and hides the divider on the last row.
 * Each optional view has its visibility set on every call, so a recycled row shows only what the
 * current item has. No click handlers are attached.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.work.draft.DraftProcess;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class DraftHolder extends RecyclerView.ViewHolder {

    private TextViewFont mTextTransfer;
    private TextViewFont mTimeTransfer;
    private TextViewFont mTextContent;
    private TextViewFont mTextHandle;
    private TextViewFont mTimeHandle;
    private TextViewFont mTextStatus;
    private TextViewFont mTextGo;
    private View divider;

    public DraftHolder(@NonNull View itemView) {
        super(itemView);
        mTextTransfer = itemView.findViewById(R.id.item_draft_user1);
        mTimeTransfer = itemView.findViewById(R.id.item_draft_time1);
        mTextContent = itemView.findViewById(R.id.item_draft_comment);
        mTextHandle = itemView.findViewById(R.id.item_draft_user2);
        mTimeHandle = itemView.findViewById(R.id.item_draft_time2);
        mTextStatus = itemView.findViewById(R.id.item_draft_activities);
        mTextGo = itemView.findViewById(R.id.item_text_go);
        divider = itemView.findViewById(R.id.divider);
    }

    /**
     * getY_kien() must be non-null because trim() is called on it directly, and getNguoi_chuyen()
     * and getNguoi_xu_ly() are dereferenced unchecked. context resolves the badge colour and
     * drawable.
     */
    public void setData(Context context, boolean isLast, DraftProcess draftProcess) {
        mTextTransfer.setText(draftProcess.getNguoi_chuyen().getTen() + draftProcess.getNguoi_chuyen().getTen_chuc_vu());
        mTimeTransfer.setText(DateTimeUtil.convertDateHourString(draftProcess.getNgay_chuyen()));
        // A value that is empty or only whitespace, such as "   ", is shown as " - ". Any other
        // value is shown untrimmed.
        if (draftProcess.getY_kien().trim().equals(""))
            mTextContent.setText(" - ");
        else
            mTextContent.setText(draftProcess.getY_kien());

        mTextHandle.setText(draftProcess.getNguoi_xu_ly().getTen() + draftProcess.getNguoi_xu_ly().getTen_chuc_vu());
        mTimeHandle.setText(DateTimeUtil.convertDateHourString(draftProcess.getNgay_xu_ly()));
        if (draftProcess.getThao_tac() != null)
            mTextStatus.setText(draftProcess.getThao_tac().getMo_ta());

        // The badge is shown only when an action exists and its code is non-empty. A non-null
        // action whose code is "" still has its description set, but it stays hidden. When the
        // action is non-null, getMa() must also be non-null. The colour and background are
        // reapplied on every bind.
        if (draftProcess.getThao_tac() != null && !draftProcess.getThao_tac().getMa().equals("")) {
            mTextStatus.setVisibility(View.VISIBLE);
            mTextStatus.setTextColor(context.getResources().getColor(R.color.colorTextWorkStatus_progress));
            mTextStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_progress));
        } else {
            mTextStatus.setVisibility(View.GONE);
        }

        // Whether getTextGo() is non-null decides visibility, and its getSo_ky_hieu() value
        // becomes the text.
        if (draftProcess.getTextGo() != null) {
            mTextGo.setVisibility(View.VISIBLE);
            mTextGo.setText(draftProcess.getTextGo().getSo_ky_hieu());
        } else
            mTextGo.setVisibility(View.GONE);

        // Both branches set visibility explicitly, because a recycled holder may have been the
        // last row before.
        if (isLast)
            divider.setVisibility(View.GONE);
        else
            divider.setVisibility(View.VISIBLE);
    }
}
