/*
 * Shows the search filter screen for internal email: a from date, a to date, a content text box
 * and an optional sender row, with each tap passed to an OnSearchDocumentClickListener. The view
 * only displays values. Choosing dates, choosing a sender and running the search are left to the
 * listener. The listener pushes results back through setFromDate, setToDate, setPersonSend and
 * setTextContent, and reads typed text through getTextContent. Dates given to the setters are
 * reformatted by DateTimeUtil.convertDateString before display.
 */
package vn.cysara.qoffice.view.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.presenter.listeners.OnSearchDocumentClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class InternalEmailSearchView extends BaseView {

    private TextViewFont mTxtFromDate,mTxtToDate,mBtnSearch;
    private OnSearchDocumentClickListener mOnSearchDocumentClickListener;
    private EditTextFont mEdtContent;
    private CustomToolbar mToolbar;
    private LinearLayoutCompat llPersonSend;
    private TextViewFont tvSelectPersonSend;

    public InternalEmailSearchView(Context mContext, OnSearchDocumentClickListener mOnSearchDocumentClickListener) {
        super(mContext);
        this.mOnSearchDocumentClickListener = mOnSearchDocumentClickListener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_internal_email_search;
    }

    @Override
    public void initElementLayouts() {
        mTxtFromDate=(TextViewFont) findViewById(R.id.txt_fromDate);
        mTxtToDate=(TextViewFont)findViewById(R.id.txt_toDate);
        mEdtContent=(EditTextFont)findViewById(R.id.edt_content);
        mToolbar=(CustomToolbar)findViewById(R.id.toolbar);
        mBtnSearch=(TextViewFont)findViewById(R.id.btn_search_document);
        llPersonSend = findViewById(R.id.ll_person_send);
        tvSelectPersonSend = findViewById(R.id.txt_value_person_send);
    }

    @Override
    public void configHeaderBar() {
        // The right button closes the screen. The back button is turned into a clear-filter
        // button: its icon is replaced and its tap calls onClearFilter instead of going back.
        mToolbar.getmImageButtonRight().setOnClickListener(view -> mOnSearchDocumentClickListener.onBack());
        mToolbar.setButtonBackVisible(View.VISIBLE);
        mToolbar.setButtonBackIcon(getResources().getDrawable(R.drawable.ic_clear_filter));
        mToolbar.getmImageButtonBack().setOnClickListener(view -> mOnSearchDocumentClickListener.onClearFilter());
    }

    @Override
    public void setValue() {

    }

    /**
     * Overwrites all three fields; the sender row is left as it is.
     */
    public void setDataDefault(String fromDate, String toDate, String content){
        mTxtFromDate.setText(DateTimeUtil.convertDateString(fromDate));
        mTxtToDate.setText(DateTimeUtil.convertDateString(toDate));
        mEdtContent.setText(content);
    }
    public void setFromDate(String content) {
        mTxtFromDate.setText(DateTimeUtil.convertDateString(content));
    }

    public void setToDate(String content) {
        mTxtToDate.setText(DateTimeUtil.convertDateString(content));
    }

    public String getTextContent() {
        return mEdtContent.getText().toString();
    }

    public void setTextContent(String content) {
        mEdtContent.setText(content);
    }

    @Override
    public void setEvent() {
        // Each date field passes the text it currently shows, already in display format, so the
        // listener receives the current value.
        mTxtFromDate.setOnClickListener(view -> mOnSearchDocumentClickListener.FromDateClick(mTxtFromDate.getText().toString()));
        mTxtToDate.setOnClickListener(view -> mOnSearchDocumentClickListener.ToDateClick(mTxtToDate.getText().toString()));
        mBtnSearch.setOnClickListener(view -> mOnSearchDocumentClickListener.onSearchClick());
        // A tap on the parent view closes the screen, the same as the toolbar's right button.
        setOnParentClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSearchDocumentClickListener.onBack();
            }
        });
        tvSelectPersonSend.setOnClickListener(view -> {
            if (mOnSearchDocumentClickListener != null) {
                mOnSearchDocumentClickListener.onPersonSendClick();
            }
        });
    }

    /**
     * Focus is cleared before hiding the keyboard; the cast needs this view's context to be an
     * Activity, or it throws ClassCastException.
     */
    public void hideKeyboard() {
        mEdtContent.clearFocus();
        ViewUtil.hideKeyboard(((Activity) getContext()));
    }

    public void updateSearchHint(String hint) {
        mEdtContent.setHint(hint);
    }

    /**
     * Nothing in this class hides the row again.
     */
    public void showPersonSend() {
        llPersonSend.setVisibility(VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    public void setPersonSend(UserDepartment person) {
        if (person == null){
            tvSelectPersonSend.setText(getContext().getString(R.string.internal_mail_person_send_content));
        }else {
            String content =getContext().getString(R.string.internal_mail_person_send,
                    person.getTen(),
                    person.getTen_chuc_vu());
            tvSelectPersonSend.setText(content);
        }
    }
}
