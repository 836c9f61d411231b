/*
 * Presents the work-review filter form: from and to dates, a free-text content field, a work type
 * and a handle status. The view holds no filter state of its own. Each tap is forwarded to the
 * listener, which writes chosen values back through the setters and reads the content with
 * getTextContent. Dates pass through DateTimeUtil.convertDateString before display, while work
 * type and status names are shown as given. A text watcher only warns about long content and never
 * shortens it.
 */
package vn.cysara.qoffice.view.views;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.listeners.OnWorkReviewFilterListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class WorkReviewFilterView extends BaseView {
    private TextViewFont mTxtFromDate;
    private TextViewFont mTxtToDate;
    private EditTextFont mEdtContent;
    private CustomToolbar mToolbar;
    private TextViewFont mBtnSearch;
    private TextViewFont mTxtNameWorkType;
    private TextViewFont mTxtNameHandleStatus;
    private TextViewFont mTxtTitleHandleStatus;
    private TextViewFont mTxtTitleWorkType;
    private OnWorkReviewFilterListener mListener;

    public WorkReviewFilterView(Context context, OnWorkReviewFilterListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_filter_work_review;
    }

    @Override
    public void initElementLayouts() {
        mTxtFromDate = findViewById(R.id.txt_fromDate);
        mTxtToDate = findViewById(R.id.txt_toDate);
        mEdtContent = findViewById(R.id.edt_content);
        mToolbar = findViewById(R.id.toolbar);
        mBtnSearch = findViewById(R.id.btn_search_document);
        mTxtTitleWorkType = findViewById(R.id.txt_work_type);
        mTxtNameWorkType = findViewById(R.id.txt_value_work_type);
        mTxtTitleHandleStatus = findViewById(R.id.txt_handle_status);
        mTxtNameHandleStatus = findViewById(R.id.txt_value_handle_status);
    }

    @Override
    public void setValue() {

    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void setEvent() {
        // The toolbar's right button and a tap on the parent area both lead to onBack.
        mToolbar.getmImageButtonRight().setOnClickListener(v -> mListener.onBack());
        // Each date click passes the date text exactly as it is currently displayed.
        mTxtFromDate.setOnClickListener(v -> mListener.FromDateClick(mTxtFromDate.getText().toString()));
        mTxtToDate.setOnClickListener(v -> mListener.ToDateClick(mTxtToDate.getText().toString()));
        mBtnSearch.setOnClickListener(v -> mListener.onSearchClick());
        mTxtNameWorkType.setOnClickListener(v -> mListener.onWorkTypeClick());
        mTxtNameHandleStatus.setOnClickListener(v -> mListener.onHandleStatusClick());
        setOnParentClickListener(view -> {
            mListener.onBack();
        });
        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The warning fires on every edit while the trimmed text is 100 characters or
                // longer: on the 100th character and on each one after it. Spaces at either end
                // don't count.
                if (s.toString().trim().length() >= 100) {
                    ViewUtil.showToastWarning(getContext(), getContext().getResources().getString(R.string.title_this_field_not_over, "100"));
                }

            }
        });
    }


    public void setFromDate(String fromDate) {
        mTxtFromDate.setText(DateTimeUtil.convertDateString(fromDate));
    }

    public void setToDate(String toDate) {
        mTxtToDate.setText(DateTimeUtil.convertDateString(toDate));
    }


    public void setTxtNameWorkType(String nameWorkType) {
        mTxtNameWorkType.setText(nameWorkType);
    }

    public void setTxtNameHandleStatus(String nameHandleStatus) {
        mTxtNameHandleStatus.setText(nameHandleStatus);
    }

    public String getTextContent() {
        // requireNonNull throws NullPointerException if the EditText returns no Editable.
        return Objects.requireNonNull(mEdtContent.getText()).toString();
    }

    public void hideKeyboard() {
        mEdtContent.clearFocus();
        // The cast needs the view's Context to be an Activity; any other Context throws
        // ClassCastException.
        ViewUtil.hideKeyboard((Activity) getContext());
    }

    /**
     * Hides both the label and the value of the handle-status row.
     */
    public void hiddenLayoutHandleStatus() {
        mTxtNameHandleStatus.setVisibility(View.GONE);
        mTxtTitleHandleStatus.setVisibility(View.GONE);
    }

    /**
     * Fills all five fields in one call. The dates get the same conversion as in setFromDate and
     * setToDate, and the other values are set as passed.
     */
    public void setDataDefault(String fromDate, String toDate,
                               String content, String workType, String handleStatus) {
        mTxtFromDate.setText(DateTimeUtil.convertDateString(fromDate));
        mTxtToDate.setText(DateTimeUtil.convertDateString(toDate));
        mEdtContent.setText(content);
        mTxtNameWorkType.setText(workType);
        mTxtNameHandleStatus.setText(handleStatus);
    }

    /**
     * Returns the label text, not the selected value held in mTxtNameHandleStatus.
     */
    public String getTxtTitleHandleStatus() {
        return mTxtTitleHandleStatus.getText().toString();
    }

    public String getTxtTitleWorkType() {
        return mTxtTitleWorkType.getText().toString();
    }
}
