/*
 * Form for cancelling a forwarded handling step. The caller fills in the title, required label and
 * hint with setScreenCancelHandler, and can mark the label's last character with makeTextRequire.
 * The user types a comment, and the submit button or toolbar back only notify the listener. The
 * caller then calls getForwardHandle, which validates the comment and either returns a request
 * object or null. A text watcher warns about length and clears the error message as the user
 * types.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.document.CancelForwardHandle;
import vn.cysara.qoffice.presenter.listeners.OnForwardHandleClickListener;
import vn.cysara.qoffice.utils.StringUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.widgets.CustomTextInputLayout;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class CancelForwardHandlerView extends BaseView {

    private CustomToolbar mToolbar;
    private TextViewFont mTextRequireTitle;
    private TextViewFont mButtonForwardHandle;

    private EditTextFont mTextComment;
    private CustomTextInputLayout mTextInputLayout;

    private OnForwardHandleClickListener mListener;

    public CancelForwardHandlerView(Context context, OnForwardHandleClickListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void setValue() {

    }

    @Override
    public void initElementLayouts() {
        mToolbar = findViewById(R.id.fragment_forward_handle_toolbar);
        mTextRequireTitle = findViewById(R.id.title4);
        mButtonForwardHandle = findViewById(R.id.fragment_forward_handle_button_completed);
        mTextComment = findViewById(R.id.fragment_forward_handler_text_comment);
        mTextInputLayout = findViewById(R.id.fragment_forward_handler_text_comment_layout);
    }

    @Override
    public void setEvent() {
        // Only back is handled; the right-button callback is empty.
        mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {
                mListener.onBackClickListener();
            }

            @Override
            public void onRightClick() {

            }
        });
        mButtonForwardHandle.setOnClickListener(view -> mListener.onForwardHandleClickListener());

        mTextComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns, never truncates: once the trimmed text reaches 1000 characters,
                // every further edit shows the toast again.
                if (s.toString().trim().length() >= 1000) {
                    ViewUtil.showToastWarning(getContext(), getContext().getResources().getString(R.string.title_this_field_not_over,
                            "1000"));
                }
                // Clears a previous required-field error as soon as the comment has any non-blank
                // character.
                if (s.toString().trim().length() > 0) {
                    mTextInputLayout.setError("");
                }
            }
        });

    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_cancel_forward;
    }

    /**
     * Sets the texts makeTextRequire later decorates, so call this first.
     */
    public void setScreenCancelHandler(String name, String required, String hint) {
        mToolbar.setTitleText(name);
        mTextRequireTitle.setText(required);
        mTextComment.setHint(hint);
    }

    /**
     * Colours the last character of the current label, from length minus one to length; the label
     * must be non-empty or the start index is -1.
     */
    public void makeTextRequire() {
        mTextRequireTitle.setText(StringUtil.getSpanColor(
                mTextRequireTitle.getText().toString(),
                mTextRequireTitle.getText().toString().length() - 1,
                mTextRequireTitle.getText().toString().length()));
    }

    /**
     * Whitespace-only input counts as empty: the error is shown and null is returned, so callers
     * must check for null. A valid comment is returned untrimmed with the given work handle id.
     */
    public CancelForwardHandle getForwardHandle(int worKHandleId) {
        if (Objects.requireNonNull(mTextComment.getText()).toString().trim().length() == 0) {
            if (mTextComment.getText().toString().trim().length() == 0) {
                mTextInputLayout.setError(getResources().getString(R.string.require_edittext));
            }
            return null;
        }
        return new CancelForwardHandle(
                mTextComment.getText().toString(),
                worKHandleId);
    }

    /**
     * Raw text with no validation, unlike getForwardHandle.
     */
    public String getTextContent() {
        return mTextComment.getText().toString();
    }

}
