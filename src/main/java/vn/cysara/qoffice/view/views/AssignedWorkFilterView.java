/*
 * Shows the filter form for assigned work: from and to dates, a free-text content box, work type
 * and status pickers, and an optional group for personal unit and handle term. Taps on these
 * fields are not handled here; each is passed to the OnAssignedWorkFilterListener, which picks a
 * value and pushes it back through the setters. setDataDefault fills every field at once, and
 * getTextContent and the label getters let the caller read the form back on search.
 * hiddenLayoutWorkTypeAndStatus and configLayout remove parts of the form that a screen does not
 * use.
 */
package vn.cysara.qoffice.view.views;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.constraintlayout.widget.Group;

import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.listeners.OnAssignedWorkFilterListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class AssignedWorkFilterView extends BaseView {
    /**
     * Length at which the content watcher starts warning; the same number is inserted into the
     * warning text.
     */
    private static final int CONTENT_LENGTH = 100;
    private TextViewFont mTxtFromDate;
    private TextViewFont mTxtToDate;
    private EditTextFont mEdtContent;
    private CustomToolbar mToolbar;
    private TextViewFont mBtnSearch;
    private TextViewFont mWorkType;
    private TextViewFont mWorkStatus;
    private TextViewFont mTitleWorkType;
    private TextViewFont mTitleWorkStatus;
    private OnAssignedWorkFilterListener mAssignedWorkFilterListener;
    private Group groupLayoutAdditional;
    private TextViewFont txt_personal_unit;
    private TextViewFont mTxtValuePersonalUnit;
    private TextViewFont txt_handle_term;
    private TextViewFont mTxtValueHandleTerm;

    public AssignedWorkFilterView(Context context, OnAssignedWorkFilterListener listener) {
        super(context);
        mAssignedWorkFilterListener = listener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_assigned_work_filter;
    }

    @Override
    public void configHeaderBar() {
        //empty
    }

    @Override
    public void initElementLayouts() {
        mTxtFromDate = findViewById(R.id.fragment_assigned_work_filter_txt_from_date);
        mTxtToDate = findViewById(R.id.fragment_assigned_work_filter_txt_to_date);
        mEdtContent = findViewById(R.id.fragment_assigned_work_filter_edt_content);
        mToolbar = findViewById(R.id.toolbar);
        mBtnSearch = findViewById(R.id.btn_search_document);
        mWorkType = findViewById(R.id.fragment_assigned_work_filter_txt_value_work_type);
        mWorkStatus = findViewById(R.id.fragment_assigned_work_filter_txt_value_work_status);
        mTitleWorkType = findViewById(R.id.txt_work_type);
        mTitleWorkStatus = findViewById(R.id.txt_work_status);
        groupLayoutAdditional = findViewById(R.id.groupLayoutAdditional);
        txt_personal_unit = findViewById(R.id.txt_personal_unit);
        mTxtValuePersonalUnit = findViewById(R.id.txt_value_personal_unit);
        txt_handle_term = findViewById(R.id.txt_handle_term);
        mTxtValueHandleTerm = findViewById(R.id.txt_value_handle_term);
    }

    @Override
    public void setValue() {
        //empty
    }

    @Override
    public void setEvent() {
        // The toolbar's right image button acts as close, and a tap on the parent area also calls
        // onBack.
        mToolbar.getmImageButtonRight().setOnClickListener(view -> mAssignedWorkFilterListener.onBack());
        // Each date field passes its displayed text, so the listener can start the picker from the
        // date already shown.
        mTxtFromDate.setOnClickListener(view -> mAssignedWorkFilterListener.FromDateClick(mTxtFromDate.getText().toString()));
        mTxtToDate.setOnClickListener(view -> mAssignedWorkFilterListener.ToDateClick(mTxtToDate.getText().toString()));
        mBtnSearch.setOnClickListener(view -> mAssignedWorkFilterListener.onSearchClick());
        mWorkType.setOnClickListener(view -> mAssignedWorkFilterListener.onWorkTypeClick());
        mWorkStatus.setOnClickListener(view -> mAssignedWorkFilterListener.onWorkStatusClick());
        // The personal unit and handle term taps always pass an empty string, not the value
        // currently shown.
        mTxtValuePersonalUnit.setOnClickListener(view -> mAssignedWorkFilterListener.personalUnitClick(""));
        mTxtValueHandleTerm.setOnClickListener(view -> mAssignedWorkFilterListener.handleTermClick(""));
        setOnParentClickListener(view -> mAssignedWorkFilterListener.onBack());
        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed before it is measured, so surrounding spaces do not count.
                // Because the check is >=, an entry of exactly 100 characters already warns. The
                // text is not cut; the toast repeats after every edit while the length stays at
                // 100 or more.
                String content = editable.toString().trim();
                if (content.length() >= CONTENT_LENGTH) {
                    ViewUtil.showToastWarning(getContext(), getContext().getResources().getString(R.string.title_this_field_not_over, String.valueOf(CONTENT_LENGTH)));
                }
            }
        });
    }

    /**
     * Both dates go through DateTimeUtil.convertDateString before display; every other value is
     * shown exactly as passed.
     */
    public void setDataDefault(String fromDate, String toDate, String content, String mValueType, String mValueStatus, String personalUnit, String handleTerm) {
        mTxtFromDate.setText(DateTimeUtil.convertDateString(fromDate));
        mTxtToDate.setText(DateTimeUtil.convertDateString(toDate));
        mEdtContent.setText(content);
        mTxtValuePersonalUnit.setText(personalUnit);
        mTxtValueHandleTerm.setText(handleTerm);
        mWorkType.setText(mValueType);
        mWorkStatus.setText(mValueStatus);
    }

    /**
     * Toggles the whole personal unit and handle term group. GONE removes it from the layout
     * instead of leaving blank space.
     */
    public void configLayout(boolean isShow) {
        if (isShow) groupLayoutAdditional.setVisibility(VISIBLE);
        else groupLayoutAdditional.setVisibility(GONE);
    }

    public TextViewFont getmTxtValuePersonalUnit() {
        return mTxtValuePersonalUnit;
    }

    public void setmTxtValuePersonalUnit(String mTxtValuePersonalUnit) {
        this.mTxtValuePersonalUnit.setText(mTxtValuePersonalUnit);
    }

    public TextViewFont getmTxtValueHandleTerm() {
        return mTxtValueHandleTerm;
    }

    public void setmTxtValueHandleTerm(String mTxtValueHandleTerm) {
        this.mTxtValueHandleTerm.setText(mTxtValueHandleTerm);
    }

    /**
     * Returns the text of the txt_personal_unit view, not of the value field that
     * setmTxtValuePersonalUnit fills.
     */
    public String getTxt_personal_unit() {
        return txt_personal_unit.getText().toString();
    }

    public String getTxt_handle_term() {
        return txt_handle_term.getText().toString();
    }

    /**
     * Uses the same date conversion as setDataDefault; it is called when the listener returns a
     * picked date.
     */
    public void setFromDate(String mFromDate) {
        mTxtFromDate.setText(DateTimeUtil.convertDateString(mFromDate));
    }

    public void setToDate(String mToDate) {
        mTxtToDate.setText(DateTimeUtil.convertDateString(mToDate));
    }

    public void setTxtNameWorkType(String mNameWorkType) {
        mWorkType.setText(mNameWorkType);
    }

    public void setTxtNameWorkStatus(String mNameWorkStatus) {
        mWorkStatus.setText(mNameWorkStatus);
    }

    /**
     * requireNonNull throws NullPointerException if the edit text has no Editable, instead of
     * returning an empty string.
     */
    public String getTextContent() {
        return Objects.requireNonNull(mEdtContent.getText()).toString();
    }

    /**
     * The cast requires the view to have been built with an Activity context; any other Context
     * throws ClassCastException.
     */
    public void hideKeyboard() {
        mEdtContent.clearFocus();
        ViewUtil.hideKeyboard((Activity) getContext());
    }

    /**
     * Swaps the content hint to the missing-report text and removes the work type and status
     * values together with their titles. The dates and the content box stay visible.
     */
    public void hiddenLayoutWorkTypeAndStatus() {
        mEdtContent.setHint(getContext().getString(R.string.hint_search_missing_report_work));
        mWorkStatus.setVisibility(GONE);
        mWorkType.setVisibility(GONE);
        mTitleWorkStatus.setVisibility(GONE);
        mTitleWorkType.setVisibility(GONE);
    }
}
