/*
 * Builds a filter form for searching work: a date range, a content field, a two-way radio choice
 * of search mode, and four selectable value fields for assignment unit, personal unit, handle
 * status and handle term. setEvent sends each tap to an OnSearchFilterListener. The listener
 * writes picked values back through the setters and reads the form through getTextContent,
 * getValueCheckGroup and the getters. The radio choice is shown as one of two string codes, and
 * setDataDefault turns such a code back into a checked button.
 */
package vn.cysara.qoffice.view.views;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RadioGroup;

import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.listeners.OnSearchFilterListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class SearchMenuFilterView extends BaseView {
    private CustomToolbar mToolbar;
    private RadioGroup groupStatusWork;
    /**
     * Final and set only in the constructor; every handler in setEvent calls it.
     */
    private final OnSearchFilterListener mListener;
    /**
     * The txt_* fields are the row labels, while the mTxtValue* fields and mTxtNameHandleStatus
     * hold the chosen values that the setters write.
     */
    private TextViewFont mTxtFromDate, txt_assignment_unit, txt_personal_unit, txt_handle_status, txt_handle_term;
    private TextViewFont mTxtValueAssignmentUnit, mTxtValuePersonalUnit, mTxtValueHandleTerm, mTxtNameHandleStatus;
    private TextViewFont mTxtToDate;
    private EditTextFont mEdtContent;
    private TextViewFont mBtnSearch;

    public SearchMenuFilterView(Context context, OnSearchFilterListener onSearchFilterListener) {
        super(context);
        this.mListener = onSearchFilterListener;
    }


    @Override
    public void initElementLayouts() {
        mToolbar = findViewById(R.id.toolbar);
        groupStatusWork = findViewById(R.id.groupStatusWork);
        mTxtFromDate = findViewById(R.id.txt_fromDate);
        mTxtToDate = findViewById(R.id.txt_toDate);
        mTxtValueAssignmentUnit = findViewById(R.id.txt_value_assignment_unit);
        mTxtValuePersonalUnit = findViewById(R.id.txt_value_personal_unit);
        mTxtNameHandleStatus = findViewById(R.id.txt_value_handle_status);
        mTxtValueHandleTerm = findViewById(R.id.txt_value_handle_term);
        txt_assignment_unit = findViewById(R.id.txt_assignment_unit);
        txt_personal_unit = findViewById(R.id.txt_personal_unit);
        txt_handle_status = findViewById(R.id.txt_handle_status);
        txt_handle_term = findViewById(R.id.txt_handle_term);
        mEdtContent = findViewById(R.id.edt_content);
        mBtnSearch = findViewById(R.id.btn_search_document);
        // Checks the symbol-number option by default, so getValueCheckGroup returns
        // "THEO_SO_KY_HIEU" until the user or setDataDefault changes the choice.
        groupStatusWork.check(R.id.flowNumberOfSymbols);
    }

    @Override
    public void setValue() {
    }

    /**
     * Any checked id other than flowNumberOfSymbols gives "THEO_CA_NHAN_DON_VI_XU_LY", and so does
     * no selection at all (-1).
     */
    public String getValueCheckGroup() {
        if (groupStatusWork.getCheckedRadioButtonId() == R.id.flowNumberOfSymbols) {
            return "THEO_SO_KY_HIEU";
        }
        return "THEO_CA_NHAN_DON_VI_XU_LY";
    }

    @Override
    public void setEvent() {
        mToolbar.getmImageButtonRight().setOnClickListener(view -> mListener.onBack());
        mTxtFromDate.setOnClickListener(v -> mListener.fromDateClick(mTxtFromDate.getText().toString()));
        mTxtToDate.setOnClickListener(v -> mListener.toDateClick(mTxtToDate.getText().toString()));
        // Unlike the date taps, these pass an empty string rather than the current text, so the
        // listener gets no preselected value from the view.
        mTxtValueAssignmentUnit.setOnClickListener(v -> mListener.assignmentUnitClick(""));
        mTxtValuePersonalUnit.setOnClickListener(v -> mListener.personalUnitClick(""));
        mTxtNameHandleStatus.setOnClickListener(v -> mListener.handleStatusClick(""));
        mTxtValueHandleTerm.setOnClickListener(v -> mListener.handleTermClick(""));
        mBtnSearch.setOnClickListener(v -> mListener.onSearchClick());
        setOnParentClickListener(view -> mListener.onBack());
        // Only warns and never shortens the text, so content of 100 characters or more stays in
        // the field.
        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts after trimming, so surrounding spaces don't count: 100 letters trigger
                // the toast and 99 don't. Every edit made while the length stays at or above 100
                // shows the toast again.
                if (s.toString().trim().length() >= 100) {
                    ViewUtil.showToastWarning(getContext(), getContext().getResources().getString(R.string.title_this_field_not_over, "100"));
                }
            }
        });
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_search_menu_filter;
    }

    public void hideKeyboard() {
        mEdtContent.clearFocus();
        ViewUtil.hideKeyboard((Activity) getContext());
    }

    /**
     * Fills every field at once, converting the dates as setFromDate does. The radio choice is
     * picked by an exact match on statusWork: "THEO_SO_KY_HIEU" checks flowNumberOfSymbols and
     * anything else checks flowPersonalUnit.
     */
    public void setDataDefault(String fromDate, String toDate, String content, String statusWork, String assignmentUnit, String handleStatus, String handleTerm, String personalUnit) {
        mTxtFromDate.setText(DateTimeUtil.convertDateString(fromDate));
        mTxtToDate.setText(DateTimeUtil.convertDateString(toDate));
        mTxtValueAssignmentUnit.setText(assignmentUnit);
        mTxtValuePersonalUnit.setText(personalUnit);
        mTxtNameHandleStatus.setText(handleStatus);
        mTxtValueHandleTerm.setText(handleTerm);
        mEdtContent.setText(content);
        // A null statusWork throws NullPointerException here, after the text fields above have
        // already been set.
        if (statusWork.equals("THEO_SO_KY_HIEU")) {
            groupStatusWork.check(R.id.flowNumberOfSymbols);
        } else {
            groupStatusWork.check(R.id.flowPersonalUnit);
        }
    }

    public void setFromDate(String s) {
        mTxtFromDate.setText(DateTimeUtil.convertDateString(s));
    }

    public void setToDate(String t) {
        mTxtToDate.setText(DateTimeUtil.convertDateString(t));
    }

    public TextViewFont getmTxtValueAssignmentUnit() {
        return mTxtValueAssignmentUnit;
    }

    /**
     * Each setter writes display text only; the view keeps no separate selected id.
     */
    public void setmTxtValueAssignmentUnit(String assignmentUnit) {
        mTxtValueAssignmentUnit.setText(assignmentUnit);
    }

    public TextViewFont getmTxtValuePersonalUnit() {
        return mTxtValuePersonalUnit;
    }

    public void setmTxtValuePersonalUnit(String personalUnit) {
        mTxtValuePersonalUnit.setText(personalUnit);
    }

    public TextViewFont getmTxtValueHandleTerm() {
        return mTxtValueHandleTerm;
    }

    public void setmTxtValueHandleTerm(String handleTerm) {
        mTxtValueHandleTerm.setText(handleTerm);
    }

    public TextViewFont getmTxtNameHandleStatus() {
        return mTxtNameHandleStatus;
    }

    public void setmTxtNameHandleStatus(String handleStatus) {
        mTxtNameHandleStatus.setText(handleStatus);
    }

    /**
     * Throws NullPointerException if the field returns null text, rather than returning an empty
     * string.
     */
    public String getTextContent() {
        return Objects.requireNonNull(mEdtContent.getText()).toString();
    }

    /**
     * These return the label texts, not the chosen values; the values are read through the
     * matching getmTxtValue* and getmTxtNameHandleStatus getters.
     */
    public String getTxt_assignment_unit() {
        return txt_assignment_unit.getText().toString();
    }

    public String getTxt_personal_unit() {
        return txt_personal_unit.getText().toString();
    }

    public String getTxt_handle_status() {
        return txt_handle_status.getText().toString();
    }

    public String getTxt_handle_term() {
        return txt_handle_term.getText().toString();
    }
}
