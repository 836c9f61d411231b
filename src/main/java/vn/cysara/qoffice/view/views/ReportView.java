/*
 * Builds the work-report form: a required content field, a stage selector shown only on request,
 * and a file picker with report-specific labels. The presenter calls showLayoutReportStage to
 * reveal the selector, receives onReportStageClick when it is tapped, and writes the chosen name
 * back with setValueReportStage. The report button checks the stage first and the content second,
 * and calls onReportClick only when both pass; the content is then read through getContent.
 * setValue and setEvent use fields bound in initElementLayouts, so that method must run before
 * them.
 */
package vn.cysara.qoffice.view.views;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnFilePickerListener;
import vn.cysara.qoffice.presenter.listeners.OnReportListener;
import vn.cysara.qoffice.utils.StringUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.FilePicker;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class ReportView extends BaseView {
    private CustomToolbar mToolbar;
    private TextViewFont mTextTitleStage;
    private TextViewFont mTextValueStage;
    private TextViewFont mTextContent;
    private EditTextFont mEdtContent;
    private TextViewFont mBtnReport;
    private LinearLayout mLayoutStage;
    private TextInputLayout mLayoutContent;
    private OnReportListener mListener;
    private OnFilePickerListener mFilePickerListener;
    private FilePicker mFilePicker;

    public ReportView(Context context,
                      OnReportListener listener,
                      OnFilePickerListener onFilePickerListener) {
        super(context);
        mListener = listener;
        mFilePickerListener = onFilePickerListener;
    }

    @Override
    public void initElementLayouts() {
        mToolbar = findViewById(R.id.toolbar);
        mTextContent = findViewById(R.id.txt_content);
        mEdtContent = findViewById(R.id.edt_content);
        mBtnReport = findViewById(R.id.button_report);
        mLayoutContent = findViewById(R.id.layout_content);
        mFilePicker = findViewById(R.id.file_picker);
        mTextTitleStage = findViewById(R.id.txt_title_stage);
        mTextValueStage = findViewById(R.id.txt_stage_report);
        mLayoutStage = findViewById(R.id.layout_state_report);
    }

    @Override
    public void setValue() {
        String spannable = mTextContent.getText().toString();
        String spannable2 = mTextTitleStage.getText().toString();
        // Each label gets the range of its final character styled, for example 11 to 12 for a
        // 12-character label.
        mTextContent.setText(StringUtil.getSpanColor(spannable, spannable.length() - 1, spannable.length()));
        mTextTitleStage.setText(StringUtil.getSpanColor(spannable2, spannable2.length() - 1, spannable2.length()));
        // The picker gets its listener before its title and list header are replaced with report
        // wording.
        mFilePicker.setData(mFilePickerListener);
        mFilePicker.setTextTitle(getResources().getString(R.string.report_file));
        mFilePicker.setTextHeaderListFile(getResources().getString(R.string.list_file_report));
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
        mTextValueStage.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                mListener.onReportStageClick();
            }
        });
        mBtnReport.setOnClickListener(v -> {
            // The stage is required only while its layout is visible, and an empty label means
            // none was chosen. In that case the toast is the only feedback: the content check is
            // skipped, so an empty content field gets no error yet.
            if (mLayoutStage.getVisibility() == View.VISIBLE && mTextValueStage.getText().toString().equals("")) {
                ViewUtil.showToastWarning(getContext(), getResources().getString(R.string.toast_required_report_stage));
            } else {
                // Whitespace-only content counts as empty and shows the input-layout error instead
                // of reporting.
                if (Objects.requireNonNull(mEdtContent.getText()).toString().trim().length() == 0) {
                    mLayoutContent.setError(getResources().getString(R.string.require_edittext));
                } else {
                    mListener.onReportClick();
                }
            }
        });
        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (Objects.requireNonNull(mEdtContent.getText()).toString().trim().length() > 0) {
                    mLayoutContent.setError("");
                }
                // Only a warning: at a trimmed length of 1000 or more each edit shows a toast, but
                // the text is not cut.
                if (editable.toString().trim().length() >= 1000) {
                    ViewUtil.showToastWarning(getContext(),
                            getContext().getResources().getString(R.string.title_this_field_not_over, "1000"));
                }
            }
        });
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_report_work;
    }

    @Override
    public void configHeaderBar() {

    }

    public FilePicker getFilePicker() {
        return mFilePicker;
    }

    /**
     * Swaps the field only; the listener and labels set in setValue stay on the previous picker.
     */
    public void setFilePicker(FilePicker filePicker) {
        mFilePicker = filePicker;
    }

    public String getContent() {
        return Objects.requireNonNull(mEdtContent.getText()).toString().trim();
    }

    /**
     * No method here hides the stage layout again, so once shown, the stage check in the report
     * click stays active.
     */
    public void showLayoutReportStage() {
        mLayoutStage.setVisibility(View.VISIBLE);
    }

    public void setValueReportStage(String name) {
        mTextValueStage.setText(name);
    }

    /**
     * Focus is cleared before the keyboard is hidden. The cast requires the context to be an
     * Activity.
     */
    public void hideKeyboard() {
        mEdtContent.clearFocus();
        ViewUtil.hideKeyboard((Activity) getContext());
    }
}
