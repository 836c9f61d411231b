/*
 * Drives a form screen for handling a document, with two tabs: one creates a new brief from a
 * title, content and handling time, and the other adds the document to an already-chosen brief.
 * initElementLayouts binds every widget field, so setValue, setEvent and the public setters depend
 * on it having run first. Taps are forwarded to OnHandlerDocumentClickListener or
 * OnReportStageClick, and picked values come back through setters such as setTextHandleTime and
 * setTextBriefed. Text watchers clear field errors as input arrives, and the process button
 * validates whichever tab is visible before calling createBrief or addInBriefed.
 */
package vn.cysara.qoffice.view.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.TextViewCompat;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.presenter.listeners.OnHandlerDocumentClickListener;
import vn.cysara.qoffice.presenter.listeners.OnReportStageClick;
import vn.cysara.qoffice.presenter.listeners.OnValueFromScreen;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.StringUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.widgets.CustomTextInputLayout;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class DocumentHandlerRegularMissionView extends BaseView {
    private final OnHandlerDocumentClickListener mOnHandlerDocumentClickListener;
    private final OnReportStageClick onReportStageClick;
    private TextViewFont mTxtCreateBrief;
    private TextViewFont mTxtAddBriefed;
    private TextViewFont mTxtHandleTime;
    private TextViewFont mTxtHandleTimeRegularMission;
    private EditTextFont mEdtTitleBrief;
    private EditTextFont mEdtContent;
    private TextViewFont mBtnHandle;
    private TextViewFont mTxtSelectBrief;
    private TextViewFont mTxtTitleBrief;
    private TextViewFont mTxtProcessTime;
    private TextViewFont mTxtProcessTimeRegularMission;
    private TextViewFont mTxtTitleSelectBrief;
    private CustomToolbar mToolbar;
    /**
     * Visibility of this layout, toggled by setLayoutCreateBrief and setLayoutAddBriefed, is what
     * the process button reads to choose which tab's fields to validate.
     */
    private ConstraintLayout mLayoutCreateBrief;
    private ConstraintLayout mLayoutAddBriefed;
    private CustomTextInputLayout mLayoutTitle;
    private CustomTextInputLayout mLayoutContent;
    private CustomTextInputLayout mLayoutDate;
    private CustomTextInputLayout mLayoutDateRegularMission;
    private CustomTextInputLayout mLayoutDocument;
    /**
     * Shown only when valueScreen() returns 31 and hidden when it returns 30; the same 31 makes
     * the regular-mission date mandatory on submit.
     */
    private Group mGroupRegularMission;
    private OnValueFromScreen onValueFromScreen;

    /**
     * Only stores the listeners; widget fields stay null until initElementLayouts binds them.
     */
    public DocumentHandlerRegularMissionView(Context context, OnHandlerDocumentClickListener listener, OnReportStageClick onReportStageClick, OnValueFromScreen onValueFromScreen) {
        super(context);
        this.mOnHandlerDocumentClickListener = listener;
        this.onValueFromScreen = onValueFromScreen;
        this.onReportStageClick = onReportStageClick;
    }

    @Override
    public void initElementLayouts() {
        mLayoutDate = findViewById(R.id.txt_handle_time_layout);
        mLayoutDateRegularMission = findViewById(R.id.txt_handle_time_regular_mission_layout);
        mLayoutTitle = findViewById(R.id.edt_handler_title_brief_layout);
        mLayoutContent = findViewById(R.id.edt_handler_content_layout);
        mLayoutDocument = findViewById(R.id.txt_handle_select_brief_layout);
        mTxtCreateBrief = findViewById(R.id.txt_handler_create_brief);
        mTxtAddBriefed = findViewById(R.id.txt_handler_add_briefed);
        mTxtHandleTime = findViewById(R.id.txt_handle_time);
        mTxtHandleTimeRegularMission = findViewById(R.id.txt_handle_time_regular_mission);
        mEdtTitleBrief = findViewById(R.id.edt_handler_title_brief);
        mEdtContent = findViewById(R.id.edt_handler_content);
        mTxtTitleBrief = findViewById(R.id.txt_1);
        mTxtProcessTime = findViewById(R.id.txt_2);
        mTxtProcessTimeRegularMission = findViewById(R.id.txt_22);
        mTxtTitleSelectBrief = findViewById(R.id.txt_7);
        mTxtSelectBrief = findViewById(R.id.txt_handle_select_brief);
        mToolbar = findViewById(R.id.fragment_handle_toolbar);
        mLayoutCreateBrief = findViewById(R.id.layout_create_brief_tab);
        mLayoutAddBriefed = findViewById(R.id.layout_add_briefed);
        mBtnHandle = findViewById(R.id.fragment_handler_button_process);
        mGroupRegularMission = findViewById(R.id.group_regular_mission);
    }

    public String getEdtContent() {
        return mEdtContent.getText().toString();
    }

    @Override
    public void setValue() {
        // Passes the range from length-1 to length, so only the last character gets StringUtil's
        // span; for a label "Title*" of length 6 that is index 5 to 6, the "*".
        mTxtTitleBrief.setText(StringUtil.getSpanColor(mTxtTitleBrief.getText().toString(), mTxtTitleBrief.getText().toString().length() - 1, mTxtTitleBrief.getText().toString().length()));
        mTxtProcessTime.setText(StringUtil.getSpanColor(mTxtProcessTime.getText().toString(), mTxtProcessTime.getText().toString().length() - 1, mTxtProcessTime.getText().toString().length()));
        mTxtProcessTimeRegularMission.setText(StringUtil.getSpanColor(mTxtProcessTimeRegularMission.getText().toString(), mTxtProcessTimeRegularMission.getText().toString().length() - 1, mTxtProcessTimeRegularMission.getText().toString().length()));
        mTxtTitleSelectBrief.setText(StringUtil.getSpanColor(mTxtTitleSelectBrief.getText().toString(), mTxtTitleSelectBrief.getText().toString().length() - 1, mTxtTitleSelectBrief.getText().toString().length()));
    }

    private int valueScreen() {
        // Asked again on each call rather than cached, so a change in the screen value is seen by
        // the next submit or visibility check.
        return onValueFromScreen.valueScreen();
    }

    @Override
    public void setEvent() {
        onCreateBriefClick();
        onAddBriefedClick();
        onBackClick();
        onHandleTimeClick();
        onHandleButtonClick();
        onSelectBriefClick();
        onReportStageClick();
        mEdtTitleBrief.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed length of 1000 or more sets the limit error, 1 to 999 clears it, and an
                // all-blank title leaves whatever error is already shown, such as the one set on
                // submit.
                if (s.toString().trim().length() >= 1000) {
                    mLayoutTitle.setError(getContext().getResources().getString(R.string.This_title_field_not_over_1000));
                } else if (s.toString().trim().length() > 0) {
                    mLayoutTitle.setError("");
                }

            }
        });
        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Sets the 500-character error at 500 or more trimmed characters and clears it below that.
            @Override
            public void afterTextChanged(Editable s) {

                if (s.toString().trim().length() >= 500) {
                    mLayoutContent.setError(getContext().getResources().getString(R.string.This_field_not_over_500));
                } else {
                    mLayoutContent.setError("");
                }
            }
        });
        mTxtHandleTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // These date watchers only clear errors; the required error is set by the process
                // button and removed once a picked time fills the field.
                if (s.toString().trim().length() > 0) {
                    mLayoutDate.setError("");
                }
            }
        });
        mTxtHandleTimeRegularMission.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    mLayoutDateRegularMission.setError("");
                }
            }
        });
        mTxtSelectBrief.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text other than the placeholder prompt, such as a brief name set through
                // setTextBriefed, clears the selection error.
                if (!s.toString().equals(getResources().getString(R.string.tit_handler_select_briefed))) {
                    mLayoutDocument.setError("");
                }

            }
        });

    }

    private void onSelectBriefClick() {
        // The chosen brief is expected back through setTextBriefed, which fires the watcher above.
        mTxtSelectBrief.setOnClickListener(v -> {
            Common.disableMultipleClick(v);
            mOnHandlerDocumentClickListener.onSelectBriefClick();
        });
    }

    private void onHandleButtonClick() {
        mBtnHandle.setOnClickListener(v -> {
            Common.disableMultipleClick(v);
            // The cast requires the view's context to be an Activity; any other Context throws
            // ClassCastException here.
            ViewUtil.hideKeyboard((Activity) getContext());
            // Despite its name, isValid becomes true as soon as any check fails; the listener is
            // called only if it stays false.
            boolean isValid = false;
            // Same value for which checkShowHideLayout shows the regular-mission group, so its
            // date is required only while that group can be visible.
            boolean checkError = valueScreen() == 31;
            // Checks are separate ifs, not an else chain, so every failing field shows its error
            // on the same tap.
            if (mLayoutCreateBrief.getVisibility() == View.VISIBLE) {
                if (checkError && mTxtHandleTimeRegularMission.getText().toString().trim().length() == 0) {
                    mLayoutDateRegularMission.setError(getResources().getString(R.string.require_edittext));
                    isValid = true;
                }
                // Uses untrimmed length, unlike the watcher: three spaces pass this pair of
                // checks, then the trimmed check below sets the required error.
                if (mEdtTitleBrief.getText().toString().length() >= 1000) {
                    mLayoutTitle.setError(getContext().getResources().getString(R.string.This_title_field_not_over_1000));
                    isValid = true;
                } else if (mEdtTitleBrief.getText().toString().length() == 0) {
                    mLayoutTitle.setError(getContext().getResources().getString(R.string.require_edittext));
                    isValid = true;
                }
                // Also untrimmed: 498 characters plus two trailing spaces give the limit error
                // here even though the watcher, which trims, cleared it.
                if (mEdtContent.getText().toString().length() >= 500) {
                    mLayoutContent.setError(getContext().getResources().getString(R.string.This_field_not_over_500));
                    isValid = true;
                }
                if (mEdtTitleBrief.getText().toString().trim().length() == 0) {
                    mLayoutTitle.setError(getResources().getString(R.string.require_edittext));
                    isValid = true;
                }
                if (mTxtHandleTime.getText().toString().trim().length() == 0) {
                    mLayoutDate.setError(getResources().getString(R.string.require_edittext));
                    isValid = true;
                }
                if (!isValid)
                    mOnHandlerDocumentClickListener.createBrief();
            } else {
                if (checkError && mTxtHandleTimeRegularMission.getText().toString().trim().length() == 0) {
                    mLayoutDateRegularMission.setError(getResources().getString(R.string.require_edittext));
                    isValid = true;
                }
                // The placeholder text counts as no selection, so the user must pick a brief
                // before addInBriefed is called.
                if (mTxtSelectBrief.getText().equals("") || mTxtSelectBrief.getText().toString().equals(getResources().getString(R.string.tit_handler_select_briefed))) {
                    mLayoutDocument.setError(getResources().getString(R.string.error_select_work_correction));
                    isValid = true;
                }
                if (!isValid)
                    mOnHandlerDocumentClickListener.addInBriefed();
            }
        });
    }

    private void onHandleTimeClick() {
        // The picked time comes back through setTextHandleTime, whose text change then clears the
        // date error.
        mTxtHandleTime.setOnClickListener(v -> {
            Common.disableMultipleClick(v);
            mOnHandlerDocumentClickListener.onHandleTimeClick();
        });
    }

    private void onBackClick() {
        // Hides the keyboard before handing back navigation to the listener, using the same
        // Activity cast as the process button.
        mToolbar.getmImageButtonBack().setOnClickListener(v -> {
            Common.disableMultipleClick(v);
            ViewUtil.hideKeyboard((Activity) getContext());
            mOnHandlerDocumentClickListener.onBackClick();
        });
    }

    private void onAddBriefedClick() {
        mTxtAddBriefed.setOnClickListener(v -> {
            mOnHandlerDocumentClickListener.onAddBriefClick();
        });
    }

    private void onCreateBriefClick() {
        mTxtCreateBrief.setOnClickListener(v -> {
            mOnHandlerDocumentClickListener.onCreateBriefClick();
        });
    }

    private void onReportStageClick() {
        // Tapping the regular-mission time field opens stage reporting; the result returns through
        // setValueReportStage.
        mTxtHandleTimeRegularMission.setOnClickListener(v -> {
            onReportStageClick.onReportStageClick();
        });
    }

    @Override
    public void configHeaderBar() {
    }

    @Override
    public int getViewLayout() {
        // Inflated by BaseView; every id bound in initElementLayouts must exist in this layout.
        return R.layout.fragment_handle_document_personal_mission;
    }

    /**
     * Keeps exactly one tab layout visible; the selected tab is bolded and the other is reset to
     * the regular text style.
     */
    public void setLayoutCreateBrief() {
        mLayoutCreateBrief.setVisibility(View.VISIBLE);
        mLayoutAddBriefed.setVisibility(View.GONE);
        mTxtCreateBrief.setBackground(getResources().getDrawable(R.drawable.bg_stroke_no_right_handler_selected));
        mTxtAddBriefed.setBackground(getResources().getDrawable(R.drawable.bg_stroke_handle));
        mTxtCreateBrief.setTextColor(getContext().getResources().getColor(R.color.colorTabSelectedHandler));
        mTxtAddBriefed.setTextColor(getContext().getResources().getColor(R.color.colorTabNoSelectedHandler));
        mTxtCreateBrief.setTypeface(null, Typeface.BOLD);
        TextViewCompat.setTextAppearance(mTxtAddBriefed, R.style.TextViewStyleRegular);
    }

    public void setLayoutAddBriefed() {
        mLayoutAddBriefed.setVisibility(View.VISIBLE);
        mLayoutCreateBrief.setVisibility(View.GONE);
        // Mirrors setLayoutCreateBrief with the roles swapped, so the process button switches to
        // validating the brief selection.
        mTxtCreateBrief.setBackground(getResources().getDrawable(R.drawable.bg_stroke_no_right_unselected));
        mTxtAddBriefed.setBackground(getResources().getDrawable(R.drawable.bg_search_document));
        mTxtAddBriefed.setTextColor(getContext().getResources().getColor(R.color.colorTabSelectedHandler));
        mTxtCreateBrief.setTextColor(getContext().getResources().getColor(R.color.colorTabNoSelectedHandler));
        mTxtAddBriefed.setTypeface(null, Typeface.BOLD);
        TextViewCompat.setTextAppearance(mTxtCreateBrief, R.style.TextViewStyleRegular);
    }

    public void setTextHandleTime(String time) {
        // Null or empty input leaves the previous text in place; otherwise the value is
        // reformatted by DateTimeUtil before display.
        if (time != null && !time.equals(""))
            mTxtHandleTime.setText(DateTimeUtil.convertDateHourStringWithoutUTC(time));
    }

    public void setValueReportStage(String time) {
        // Set as given without conversion; any non-blank value clears the regular-mission date
        // error through its watcher.
        mTxtHandleTimeRegularMission.setText(time);
    }

    public void checkShowHideLayout() {
        // Values other than 30 and 31 leave the group's current visibility unchanged.
        if (valueScreen() == 30) {
            mGroupRegularMission.setVisibility(View.GONE);
        } else if (valueScreen() == 31) {
            mGroupRegularMission.setVisibility(View.VISIBLE);
        }
    }

    public String getTextTitleBrief() {
        // Trimmed, unlike getEdtContent, which returns the content text as typed.
        return mEdtTitleBrief.getText().toString().trim();
    }

    public void setTextBriefed(String txt) {
        mTxtSelectBrief.setText(txt);
    }

    public void hideKeyboard() {
        // Clearing focus from both edit fields before hiding the keyboard keeps it from reopening
        // on a still-focused field; uses the same Activity cast.
        mEdtContent.clearFocus();
        mEdtTitleBrief.clearFocus();
        ViewUtil.hideKeyboard((Activity) getContext());
    }
}
