/*
 * Shows one history row for a company: its name, a time, an optional reason block and an optional
 * status label whose colours depend on the status code. initView inflates the row layout into this
 * view and caches its children, and setData fills them, so setData can be called again to rebind
 * the row.
 */
package vn.cysara.qoffice.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.document.DocumentStatus;

public class CustomHistoryCompanyView extends LinearLayout {
    private TextViewFont tvNameCompany;
    private TextViewFont tvTimeAction;
    private TextViewFont tvReason;
    private TextViewFont tvStatusAction;
    private LinearLayout layoutReason;

    public CustomHistoryCompanyView(Context context) {
        super(context);
        initView();
    }

    public CustomHistoryCompanyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomHistoryCompanyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CustomHistoryCompanyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public void initView() {
        // Every constructor calls this, so the child fields are set before setData can run.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_history_status_company, this);
        layoutReason = (LinearLayout) findViewById(R.id.item_assigned_work_report_layout_content_reject);
        tvNameCompany = (TextViewFont) findViewById(R.id.tvNameCompany);
        tvTimeAction = (TextViewFont) findViewById(R.id.tvTimeAction);
        tvStatusAction = (TextViewFont) findViewById(R.id.tvStatusAction);
        tvReason = (TextViewFont) findViewById(R.id.tvReason);
    }

    public void setData( String nameCompany, String time, DocumentStatus documentStatus, String reason){
        tvNameCompany.setText(nameCompany);
        tvTimeAction.setText(time);
        // Only null hides the reason block; an empty string still shows it with blank text.
        if (reason == null) {
            tvReason.setText("");
            layoutReason.setVisibility(GONE);
        } else {
            layoutReason.setVisibility(VISIBLE);
            tvReason.setText(reason);
        }
        // A null status hides the label; otherwise its description is shown, with reject styling
        // by default.
        if (documentStatus != null) {
            tvStatusAction.setVisibility(VISIBLE);
            tvStatusAction.setText(documentStatus.getMo_ta());
            int color = ContextCompat.getColor(tvStatusAction.getContext(), R.color.colorOvertime);
            int bg = R.drawable.bg_stroke_reject;
            // Code "DONG_Y" switches to the progress colour and background; any other code keeps
            // the overtime colour and the reject border.
            if (documentStatus.getMa().equals("DONG_Y")) {
                color = ContextCompat.getColor(tvStatusAction.getContext(), R.color.colorTextWorkStatus_progress);
                bg = R.drawable.bg_stroke_progress;
            }
            tvStatusAction.setTextColor(color);
            tvStatusAction.setBackgroundResource(bg);
        } else {
            tvStatusAction.setVisibility(GONE);
        }
    }
}
