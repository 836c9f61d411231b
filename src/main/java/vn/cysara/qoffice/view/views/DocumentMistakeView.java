/*
 * Gives one form, a reason field with a label and an action button, that is reused for four
 * actions: reporting a mistake, cancelling it, rejecting it and cancelling a saved reference. The
 * caller picks the mode by calling one setScreen* method, which rewrites the toolbar title, label,
 * hint and button text. The button and back arrow only notify the listener; the listener then
 * reads the input through the get* method for its action, which validates the text and returns
 * null after showing an error when the field is blank.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.text.InputFilter;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.document.SavePreferenceBody;
import vn.cysara.qoffice.model.vos.document.mistake.MistakeBody;
import vn.cysara.qoffice.model.vos.document.mistake.MistakeReject;
import vn.cysara.qoffice.presenter.listeners.OnDocumentMistakeViewClickListener;
import vn.cysara.qoffice.utils.StringUtil;
import vn.cysara.qoffice.view.widgets.CustomTextInputLayout;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class DocumentMistakeView extends BaseView {

    private OnDocumentMistakeViewClickListener mListener;
    private CustomToolbar mToolbar;
    private TextViewFont mBtnMistake;
    private EditTextFont mEdtReason;
    private TextViewFont mTitle;
    private CustomTextInputLayout mTilMistake;


    public DocumentMistakeView(Context context, OnDocumentMistakeViewClickListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public void setValue() {

    }

    @Override
    public void initElementLayouts() {
        mToolbar = findViewById(R.id.toolbar);
        mBtnMistake = findViewById(R.id.btn_mistake);
        mEdtReason = findViewById(R.id.edt_mistake);
        mTitle = findViewById(R.id.tv_comment_title);
        mTilMistake = findViewById(R.id.til_mistake);
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_document_mistake;
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void setEvent() {
        // The button does no validation itself; the checks live in the get* methods the listener
        // calls afterwards.
        mBtnMistake.setOnClickListener(view -> mListener.onMistakeClick());
        mToolbar.getmImageButtonBack().setOnClickListener(view -> mListener.onBackClick());
    }

    /**
     * The text is trimmed before both the check and the request body, so "   " counts as blank
     * (error shown, null returned) and "  abc " is sent as "abc". Callers must handle the null
     * result.
     */
    public MistakeBody getMistakeBody(int documentDetailId) {
        if (mEdtReason.getText().toString().trim().length() == 0) {
            mTilMistake.setError(getResources().getString(R.string.require_edittext));
            return null;
        } else {
            return new MistakeBody(documentDetailId, mEdtReason.getText().toString().trim());
        }
    }

    /**
     * Same blank check as getMistakeBody; the body carries only the trimmed reason, with no
     * document id.
     */
    public MistakeReject getRejectMistakeBody() {
        if (mEdtReason.getText().toString().trim().length() == 0) {
            mTilMistake.setError(getResources().getString(R.string.require_edittext));
            return null;
        } else {
            return new MistakeReject(mEdtReason.getText().toString().trim());
        }
    }

    /**
     * Same blank check; pairs the trimmed reason with the given document id.
     */
    public SavePreferenceBody getSavePreferenceBody(int id_document) {
        if (mEdtReason.getText().toString().trim().length() == 0) {
            mTilMistake.setError(getResources().getString(R.string.require_edittext));
            return null;
        } else {
            return new SavePreferenceBody(id_document, mEdtReason.getText().toString().trim());
        }
    }


    public void setScreenRejectMistake() {
        mToolbar.setTitleText(getResources().getString(R.string.reject_mistake));
        mTitle.setText(getResources().getString(R.string.title_reason_decline_missing_report));
        mEdtReason.setHint(getResources().getString(R.string.hint_enter_reason_decline));
        // Setting filters replaces any filters the field had, capping input at 1000 characters;
        // the cancel and mistake modes do not set a cap here.
        mEdtReason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});

        mBtnMistake.setText(getResources().getString(R.string.reject_mistake));
    }

    public void setScreenCancelMistake() {
        mToolbar.setTitleText(getResources().getString(R.string.cancel_mistake));
        mTitle.setText(getResources().getString(R.string.cancel_mistake_reason));
        mEdtReason.setHint(getResources().getString(R.string.enter_cancel_mistake_reason));
        mBtnMistake.setText(getResources().getString(R.string.cancel_mistake));
    }

    public void setScreenCancelSavePreference() {
        mToolbar.setTitleText(getResources().getString(R.string.cancel_save_reference));
        mTitle.setText(getResources().getString(R.string.reason_cancel_save_reference));
        mEdtReason.setHint(getResources().getString(R.string.enter_reason_cancel_save_reference));
        mEdtReason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        mBtnMistake.setText(getResources().getString(R.string.save));
    }

    public void setScreenMistake() {
        mToolbar.setTitleText(getResources().getString(R.string.mistake));
        mTitle.setText(getResources().getString(R.string.mistake_reason));
        mEdtReason.setHint(getResources().getString(R.string.enter_mistake_reason));
        mBtnMistake.setText(getResources().getString(R.string.mistake));
    }

    /**
     * Passes the range covering only the last character of the current title, e.g. a 10-character
     * title gives 9 to 10, so it must run after a setScreen* call has set the label, and it
     * expects a non-empty title.
     */
    public void makeTextRequire() {
        mTitle.setText(StringUtil.getSpanColor(mTitle.getText().toString(), mTitle.getText().toString().length() - 1, mTitle.getText().toString().length()));
    }

}
