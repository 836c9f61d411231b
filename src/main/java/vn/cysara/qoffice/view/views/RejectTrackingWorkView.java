/*
 * Builds the form for rejecting a tracked work item: a required reason field, a title whose last
 * character is styled, a file picker and a reject button. setValue and setEvent use the fields
 * that initElementLayouts binds, so it must run before them. The reject button calls the
 * listener's onRejectClick only when the trimmed reason is non-empty. Otherwise it shows an error
 * on the input layout, and the text watcher clears that error on the next non-blank edit. The
 * reason itself is read back through getReasonReject.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.listeners.OnFilePickerListener;
import vn.cysara.qoffice.presenter.listeners.OnRejectTrackingWorkListener;
import vn.cysara.qoffice.utils.StringUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.FilePicker;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class RejectTrackingWorkView extends BaseView {
    private CustomToolbar mToolbar;
    private TextViewFont mTextReason;
    private EditTextFont mEdtReject;
    private TextViewFont mBtnReject;
    private TextInputLayout mLayoutReject;
    /**
     * Receives back-navigation and confirmed-reject events. Both callbacks take no arguments, so
     * the reason has to be pulled through getReasonReject.
     */
    private OnRejectTrackingWorkListener mListener;
    private OnFilePickerListener mFilePickerListener;
    private FilePicker mFilePicker;

    public RejectTrackingWorkView(Context context,
                                  OnRejectTrackingWorkListener listener,
                                  OnFilePickerListener onFilePickerListener) {
        super(context);
        mListener = listener;
        mFilePickerListener = onFilePickerListener;
    }

    @Override
    public void initElementLayouts() {
        mToolbar = findViewById(R.id.toolbar);
        mTextReason = findViewById(R.id.txt_title);
        mEdtReject = findViewById(R.id.edt_disagree);
        mBtnReject = findViewById(R.id.button_reject);
        mLayoutReject = findViewById(R.id.edt_disagree_layout);
        mFilePicker = findViewById(R.id.file_picker);
    }

    @Override
    public void setValue() {
        String spannable = mTextReason.getText().toString();
        // Passes the range of the final character to StringUtil.getSpanColor; for a 7-character
        // title the range is 6 to 7.
        mTextReason.setText(StringUtil.getSpanColor(spannable, spannable.length() - 1, spannable.length()));
        mFilePicker.setData(mFilePickerListener);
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
        mBtnReject.setOnClickListener(v -> {
            // Whitespace-only input counts as empty, so "   " sets the error instead of calling
            // onRejectClick. requireNonNull throws if the field returns null text.
            if (Objects.requireNonNull(mEdtReject.getText()).toString().trim().length() == 0) {
                mLayoutReject.setError(getResources().getString(R.string.require_edittext));
            } else {
                mListener.onRejectClick();
            }
        });
        //check text
        mEdtReject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (Objects.requireNonNull(mEdtReject.getText()).toString().trim().length() > 0) {
                    mLayoutReject.setError("");
                }
                // The limit only warns. At a trimmed length of 1000 or more a toast appears on
                // every further edit, 999 shows nothing, and the text itself is left unchanged.
                if (editable.toString().trim().length() >= 1000) {
                    ViewUtil.showToastWarning(getContext(),
                            getContext().getResources().getString(R.string.title_this_field_not_over, "1000"));
                }
            }
        });
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_reject_tracking_work;
    }

    @Override
    public void configHeaderBar() {

    }

    public FilePicker getFilePicker() {
        return mFilePicker;
    }

    /**
     * Replaces only the field; setData is not called on the new picker, so the listener given in
     * setValue stays on the old one.
     */
    public void setFilePicker(FilePicker filePicker) {
        mFilePicker = filePicker;
    }

    /**
     * Trimmed, matching the check that gates onRejectClick, so after that check passes this value
     * is non-empty.
     */
    public String getReasonReject() {
        return Objects.requireNonNull(mEdtReject.getText()).toString().trim();
    }
}
