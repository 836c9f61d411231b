/*
 * Builds a single-reason form shared by three flows: the default wording from the layout,
 * cancelling a wrong report, and declining a missing report. setupLayoutCancelReport and
 * setupLayoutMissingReportWork replace the title, toolbar title, hint and button label, so each
 * must run after initElementLayouts has bound the widgets. In every mode the button calls
 * onReportWrongClick only when the trimmed reason is non-empty, and the reason is read back
 * through getReason.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.listeners.OnReportWrongListener;
import vn.cysara.qoffice.utils.StringUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class ReportWrongView extends BaseView {

    private CustomToolbar mToolbar;
    private OnReportWrongListener mListener;
    private EditTextFont mEdtReason;
    private TextViewFont mBtnReportWrong;
    private TextViewFont mTextTitle;
    private TextInputLayout mTextInputLayout;

    public ReportWrongView(Context context, OnReportWrongListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public void initElementLayouts() {
        mToolbar = findViewById(R.id.toolbar);
        mTextTitle = findViewById(R.id.txt_title);
        mEdtReason = findViewById(R.id.edt_report_wrong);
        mBtnReportWrong = findViewById(R.id.button_report_wrong);
        mTextInputLayout = findViewById(R.id.wrap_edt_report_wrong);
    }

    @Override
    public void setValue() {
        String spannable = mTextTitle.getText().toString();
        // Styles the range of the last character of the layout's title, for example 4 to 5 for a
        // five-character title.
        mTextTitle.setText(StringUtil.getSpanColor(spannable, spannable.length() - 1, spannable.length()));
    }

    @Override
    public void setEvent() {
        mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {
                mListener.onBack();
            }

            @Override
            public void onRightClick() {

            }
        });
        mBtnReportWrong.setOnClickListener(v -> {

            // Whitespace-only input counts as empty. The error shown here is cleared by the
            // watcher on the next non-blank edit.
            if (Objects.requireNonNull(mEdtReason.getText()).toString().trim().length() == 0) {
                mTextInputLayout.setError(getResources().getString(R.string.require_edittext));
            } else {
                mListener.onReportWrongClick();
            }

        });
        mEdtReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (Objects.requireNonNull(mEdtReason.getText()).toString().trim().length() > 0) {
                    mTextInputLayout.setError("");
                }
                // At a trimmed length of 1000 or more each edit shows a warning toast, but longer
                // input is still accepted.
                if (editable.toString().trim().length() >= 1000) {
                    ViewUtil.showToastWarning(getContext(),
                            getContext().getResources().getString(R.string.title_this_field_not_over, "1000"));
                }
            }
        });
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_report_wrong;
    }

    @Override
    public void configHeaderBar() {

    }

    public String getReason() {
        return Objects.requireNonNull(mEdtReason.getText()).toString().trim();
    }

    /**
     * Applies the span to its own title, so the styled last character does not depend on setValue
     * having run. The button still calls onReportWrongClick whichever mode is set.
     */
    public void setupLayoutCancelReport() {
        String title = getResources().getString(R.string.reason_cancel_report_wrong);
        String hint = getResources().getString(R.string.hint_cancel_report_wrong);
        mTextTitle.setText(StringUtil.getSpanColor(title, title.length() - 1, title.length()));
        mToolbar.setTitleText(getResources().getString(R.string.cancel_report_wrong));
        mEdtReason.setHint(hint);
        mBtnReportWrong.setText(getResources().getString(R.string.cancel_report_wrong));
    }

    /**
     * Same pattern with decline wording; calling it after setupLayoutCancelReport overwrites all
     * four texts.
     */
    public void setupLayoutMissingReportWork() {
        String title = getResources().getString(R.string.title_reason_decline_missing_report);
        String hint = getResources().getString(R.string.hint_enter_reason_decline);
        mTextTitle.setText(StringUtil.getSpanColor(title, title.length() - 1, title.length()));
        mToolbar.setTitleText(getResources().getString(R.string.decline_missing_report));
        mEdtReason.setHint(hint);
        mBtnReportWrong.setText(getResources().getString(R.string.decline));
    }
}
