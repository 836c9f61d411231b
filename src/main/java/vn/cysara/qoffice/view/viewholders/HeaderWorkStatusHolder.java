/*
 * Binds one header row of a work-status list: a title plus either a divider or a colored status
 * badge. The context-taking setData maps the status code to the badge's text, background drawable
 * and text color, and toggles the divider and badge so that exactly one of them is visible. The
 * three-argument setData only sets the title and hides the badge. Both read from the
 * HandleWorkStatus passed in and keep nothing between binds beyond what stays set on the views.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.tracking.HandleWorkStatus;
import vn.cysara.qoffice.presenter.listeners.OnReportHistoryListener;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class HeaderWorkStatusHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTextTitle;
    private View divider;
    /**
     * Status badge. Each known status rewrites its text, background and color, so a recycled
     * holder does not keep the look of an earlier row.
     */
    private TextViewFont mTextStatus;

    public HeaderWorkStatusHolder(@NonNull View itemView) {
        super(itemView);
        divider = itemView.findViewById(R.id.divider);
        mTextTitle = (TextViewFont)itemView.findViewById(R.id.txtTitle);
        mTextStatus = itemView.findViewById(R.id.txtHandleWorkStatus);
    }

    public void setData(Context context, HandleWorkStatus handleWorkStatus) {
        mTextTitle.setText(handleWorkStatus.getTitle());
        // A switch on a String compares with equals, so a null status throws NullPointerException
        // here. The outer switch only decides which of divider and badge is visible; known codes
        // then go on to the inner switch for styling.
        switch (handleWorkStatus.getStatus()) {
            // An empty status means no badge: the divider takes its place.
            case "":
                mTextStatus.setVisibility(View.GONE);
                divider.setVisibility(View.VISIBLE);
                break;

            case "DA_DUYET":
            case "CHO_DUYET":
            case "DANG_XU_LY":
            case "DA_XU_LY":
            case "CHUA_XU_LY":
            case "DA_DONG":
            case "TAM_KHOA":
            case "YEU_CAU_SUA":
            case "BAO_NHAM":
            case "DANG_TAO_HO_SO":
                divider.setVisibility(View.GONE);
                mTextStatus.setVisibility(View.VISIBLE);
                // The same status is read again to pick the style. For example, CHO_DUYET gets the
                // text tab_tracking_work_pending, the drawable bg_stroke_pending and the color
                // colorTextWorkStatus_waiting.
                switch (handleWorkStatus.getStatus()) {
                    case "DA_DUYET":
                        mTextStatus.setText(context.getResources().getText(R.string.tab_tracing_work_aprroved));
                        mTextStatus.setBackgroundResource(R.drawable.bg_stroke_completed);
                        mTextStatus.setTextColor(context.getResources().getColor(R.color.colorTextDocumentCompleted));
                        break;

                    case "CHO_DUYET":
                        mTextStatus.setText(context.getResources().getText(R.string.tab_tracking_work_pending));
                        mTextStatus.setBackgroundResource(R.drawable.bg_stroke_pending);
                        mTextStatus.setTextColor(context.getResources().getColor(R.color.colorTextWorkStatus_waiting));
                        break;

                    case "DANG_XU_LY":
                        mTextStatus.setText(context.getResources().getText(R.string.tit_search_forwarding));
                        mTextStatus.setBackgroundResource(R.drawable.bg_stroke_progress);
                        mTextStatus.setTextColor(context.getResources().getColor(R.color.colorTitle));
                        break;

                    case "DA_XU_LY":
                        mTextStatus.setText(context.getResources().getText(R.string.tab_document_completed));
                        mTextStatus.setBackgroundResource(R.drawable.bg_stroke_completed);
                        mTextStatus.setTextColor(context.getResources().getColor(R.color.colorTextDocumentCompleted));
                        break;

                    // These three codes share the bg_stroke_not_handle background and the
                    // colorNormal text color. Only the label differs, and the if chain below
                    // chooses it.
                    case "CHUA_XU_LY":
                    case "DA_DONG":
                    case "TAM_KHOA":
                        if (handleWorkStatus.getStatus().equals("CHUA_XU_LY")) {
                            mTextStatus.setText(context.getResources().getText(R.string.no_handle));
                        } else if (handleWorkStatus.getStatus().equals("DA_DONG")) {
                            mTextStatus.setText(context.getString(R.string.title_closed));
                        } else {
                            mTextStatus.setText(context.getResources().getText(R.string.temporary_locked));
                        }
                        mTextStatus.setBackgroundResource(R.drawable.bg_stroke_not_handle);
                        mTextStatus.setTextColor(context.getResources().getColor(R.color.colorNormal));
                        break;
                    case "BAO_NHAM":
                        mTextStatus.setText(context.getResources().getText(R.string.missing_report));
                        mTextStatus.setTextColor(context.getResources().getColor(R.color.colorPostpone));
                        mTextStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_reject));
                        break;
                    // YEU_CAU_SUA and DANG_TAO_HO_SO reuse the DANG_XU_LY look
                    // (bg_stroke_progress, colorTitle) with their own labels.
                    case "YEU_CAU_SUA":
                        mTextStatus.setText(context.getResources().getText(R.string.request_edit));
                        mTextStatus.setBackgroundResource(R.drawable.bg_stroke_progress);
                        mTextStatus.setTextColor(context.getResources().getColor(R.color.colorTitle));
                        break;
                    case "DANG_TAO_HO_SO":
                        mTextStatus.setText(context.getResources().getText(R.string.text_creating_profile));
                        mTextStatus.setBackgroundResource(R.drawable.bg_stroke_progress);
                        mTextStatus.setTextColor(context.getResources().getColor(R.color.colorTitle));
                        break;
                }
                break;

            // This branch sets no text, background or color, so the badge shows whatever the
            // holder's previous bind left on it.
            default:
                // Unknown status: show the status view without changing its content
                divider.setVisibility(View.GONE);
                mTextStatus.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Title-only bind: the badge is hidden, and the divider's visibility stays as an earlier bind
     * set it.
     */
    public void setData(Context mContext, HandleWorkStatus handleWorkStatus, OnReportHistoryListener listener) {
        mTextTitle.setText(handleWorkStatus.getTitle());
        mTextStatus.setVisibility(View.GONE);
    }
}
