/*
 * Screen for handling an incoming document, where the user either creates a new brief or adds the
 * document to an existing one, switching between the two panels through two tab-like text views.
 * initElementLayouts binds every widget, and setValue and setEvent read or attach to those
 * widgets, so they depend on it having run first. Taps are forwarded to the
 * OnHandlerDocumentClickListener given at construction, and the public setters let callers push
 * chosen values back into the fields. The handle button checks whichever panel is visible, then
 * calls createBrief or addInBriefed, and getHandleCreateBriefItem gathers the typed fields into a
 * HandleCreateBrief.
 */
package vn.cysara.qoffice.view.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.document.HandleCreateBrief;
import vn.cysara.qoffice.presenter.listeners.OnHandlerDocumentClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.StringUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.widgets.CustomTextInputLayout;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class DocumentHandlerView extends BaseView {

    /**
     * Input layouts that display the required-field errors; the watchers clear an error by setting
     * an empty error string.
     */
    private CustomTextInputLayout mLayoutTitle, mLayoutDate, mLayoutDocument,mLayoutTimeExpire;
    private TextViewFont mTxtCreateBrief, mTxtAddBriefed, mTxtLanguage, mTxtHandleTime, mTxtShelfTime,
            mTxtShelfLife, mTxtSelectBrief, mTxtTitleBrief, mTxtProcessTime, mTxtTitleSelectBrief, mBtnHandle;
    private EditTextFont mEdtTitleBrief, mEdtUseMode, mEdtContent;
    /**
     * Receives every click and the final create or add action; it is called without a null check,
     * so it must be supplied.
     */
    private OnHandlerDocumentClickListener mOnHandlerDocumentClickListener;
    private CustomToolbar mToolbar;
    private ConstraintLayout mLayoutCreateBrief, mLayoutAddBriefed;
    /**
     * Fixed prefix that setTitleBrief puts in front of the date when building the default brief
     * title.
     */
    private static final String Ho_SO_NGAY = "Hồ sơ ngày ";

    public DocumentHandlerView(Context context,
                               OnHandlerDocumentClickListener OnHandlerDocumentClickListener) {
        super(context);
        mOnHandlerDocumentClickListener = OnHandlerDocumentClickListener;
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_handle_document;
    }

    @Override
    public void initElementLayouts() {
        mLayoutDate = findViewById(R.id.txt_handle_time_layout);
        mLayoutTitle = findViewById(R.id.edt_handler_title_brief_layout);
        mLayoutDocument = findViewById(R.id.txt_handle_select_brief_layout);
        mTxtCreateBrief = findViewById(R.id.txt_handler_create_brief);
        mTxtAddBriefed = findViewById(R.id.txt_handler_add_briefed);
        mTxtLanguage = findViewById(R.id.txt_handler_language);
        mTxtHandleTime = findViewById(R.id.txt_handle_time);
        mTxtShelfLife = findViewById(R.id.txt_handler_shelf_life);
        mEdtTitleBrief = findViewById(R.id.edt_handler_title_brief);
        mEdtUseMode = findViewById(R.id.edt_handler_user_mode);
        mEdtContent = findViewById(R.id.edt_handler_content);
        mTxtTitleBrief = findViewById(R.id.txt_1);
        mTxtProcessTime = findViewById(R.id.txt_2);
        mTxtShelfTime = findViewById(R.id.txt_5);
        mTxtTitleSelectBrief = findViewById(R.id.txt_7);
        mTxtSelectBrief = findViewById(R.id.txt_handle_select_brief);
        mToolbar = findViewById(R.id.fragment_handle_toolbar);
        mLayoutCreateBrief = findViewById(R.id.layout_create_brief_tab);
        mLayoutAddBriefed = findViewById(R.id.layout_add_briefed);
        mBtnHandle = findViewById(R.id.fragment_handler_button_process);
        mLayoutTimeExpire = findViewById(R.id.txt_handler_shelf_life_layout);
    }

    /**
     * Re-sets each required label with only its last character passed to getSpanColor as the
     * range, e.g. a 7-character label gets range 6 to 7; the label text must be non-empty or the
     * start index becomes -1.
     */
    @Override
    public void setValue() {
        mTxtTitleBrief.setText(StringUtil
                .getSpanColor(mTxtTitleBrief.getText().toString(), mTxtTitleBrief.getText().toString().length() - 1, mTxtTitleBrief.getText().toString().length()));
        mTxtProcessTime.setText(StringUtil
                .getSpanColor(mTxtProcessTime.getText().toString(), mTxtProcessTime.getText().toString().length() - 1, mTxtProcessTime.getText().toString().length()));
        mTxtTitleSelectBrief.setText(StringUtil
                .getSpanColor(mTxtTitleSelectBrief.getText().toString(), mTxtTitleSelectBrief.getText().toString().length() - 1, mTxtTitleSelectBrief.getText().toString().length()));
    }

    @Override
    public void setEvent() {
        onCreateBriefClick();
        onAddBriefedClick();
        onBackClick();
        onHandleTimeClick();
        onLanguageClick();
        onShelfTimeClick();
        onHandleButtonClick();
        onSelectBriefClick();
        // Warns once the trimmed title reaches 500 characters and clears the missing-title error
        // as soon as any non-blank text exists; the warning repeats on every further edit, but the
        // text itself is not shortened.
        mEdtTitleBrief.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length()>=500) {
                    ViewUtil.showToastWarning(getContext(), getContext().getResources().getString(R.string.This_field_not_over_500));
                }
                if (s.toString().trim().length() > 0) {
                    mLayoutTitle.setError("");
                }
            }
        });
        // The notes field is not required, so its watcher only gives the 500-character warning and
        // clears no error.
        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length()>=500) {
                    ViewUtil.showToastWarning(getContext(), getContext().getResources().getString(R.string.This_field_not_over_500));
                }
            }
        });
        // Handle time and shelf life are filled in by the listener through the setters, so their
        // watchers only clear the required errors once a value appears.
        mTxtHandleTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    mLayoutDate.setError("");
                }
            }
        });
        mTxtShelfLife.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    mLayoutTimeExpire.setError("");
                }
            }
        });
        // The brief selector shows a placeholder string until a brief is chosen; any other text
        // clears the selection error.
        mTxtSelectBrief.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!s.toString().equals(getResources().getString(R.string.tit_handler_select_briefed))) {
                    mLayoutDocument.setError("");
                }
            }
        });
    }

    /**
     * Each handler from here to onBackClick calls Common.disableMultipleClick on the tapped view
     * before forwarding; the two tab handlers further down forward without it.
     */
    private void onSelectBriefClick() {
        mTxtSelectBrief.setOnClickListener(view -> {
            Common.disableMultipleClick(view);
            mOnHandlerDocumentClickListener.onSelectBriefClick();
        });
    }

    private void onHandleButtonClick() {
        mBtnHandle.setOnClickListener(view -> {
            Common.disableMultipleClick(view);
            // The cast requires the view's context to be an Activity; any other context throws a
            // ClassCastException.
            ViewUtil.hideKeyboard((Activity) getContext());
            // The visible panel decides the action: setLayoutCreateBrief makes the create panel
            // visible, and setLayoutAddBriefed hides it.
            if (mLayoutCreateBrief.getVisibility() == View.VISIBLE) {
                // Becomes true when any of the three required fields is blank; all three are
                // checked so every missing error shows at once, and createBrief runs only if the
                // flag stays false.
                boolean isValid = false;
                if (mEdtTitleBrief.getText().toString().trim().length() == 0) {
                    mLayoutTitle.setError(getResources().getString(R.string.require_edittext));
                    isValid = true;
                }
                if (mTxtHandleTime.getText().toString().trim().length()==0) {
                    mLayoutDate.setError(getResources().getString(R.string.require_edittext));
                    isValid = true;
                }
                if (mTxtShelfLife.getText().toString().trim().length() == 0) {
                    mLayoutTimeExpire.setError(getResources().getString(R.string.require_edittext));
                    isValid = true;
                }
                if (!isValid) {
                    mOnHandlerDocumentClickListener.createBrief();
                }

            } else {
                // The add path needs a chosen brief, so the placeholder text counts as nothing
                // selected and shows the selection error instead of calling addInBriefed.
                if (mTxtSelectBrief.getText().equals("") || mTxtSelectBrief.getText().toString().equals(getResources().getString(R.string.tit_handler_select_briefed))) {
                    mLayoutDocument.setError(getResources().getString(R.string.error_select_work_correction));
                } else {
                    mOnHandlerDocumentClickListener.addInBriefed();
                }

            }

        });
    }

    private void onShelfTimeClick() {
        mTxtShelfLife.setOnClickListener(view -> {
            Common.disableMultipleClick(view);
            mOnHandlerDocumentClickListener.onShelfTimeClick();
        });
    }

    private void onLanguageClick() {
        mTxtLanguage.setOnClickListener(view -> {
            Common.disableMultipleClick(view);
            mOnHandlerDocumentClickListener.onLanguageClick();
        });
    }

    private void onHandleTimeClick() {
        mTxtHandleTime.setOnClickListener(view -> {
            Common.disableMultipleClick(view);
            mOnHandlerDocumentClickListener.onHandleTimeClick();
        });
    }

    private void onBackClick() {
        mToolbar.getmImageButtonBack().setOnClickListener(view -> {
            Common.disableMultipleClick(view);
            ViewUtil.hideKeyboard((Activity) getContext());
            mOnHandlerDocumentClickListener.onBackClick();
        });
    }

    private void onAddBriefedClick() {
        mTxtAddBriefed.setOnClickListener(view -> {
            mOnHandlerDocumentClickListener.onAddBriefClick();
        });
    }

    private void onCreateBriefClick() {
        mTxtCreateBrief.setOnClickListener(view -> {
            mOnHandlerDocumentClickListener.onCreateBriefClick();
        });
    }

    /**
     * Switches to the create panel and restyles both tabs: the create tab gets the selected
     * background, colour and bold face, and the other tab goes back to the regular text style.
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

    /**
     * Mirror of setLayoutCreateBrief for the add-to-existing-brief panel, with the selected
     * styling moved to the add tab.
     */
    public void setLayoutAddBriefed() {
        mLayoutAddBriefed.setVisibility(View.VISIBLE);
        mLayoutCreateBrief.setVisibility(View.GONE);
        mTxtCreateBrief.setBackground(getResources().getDrawable(R.drawable.bg_stroke_no_right_unselected));
        mTxtAddBriefed.setBackground(getResources().getDrawable(R.drawable.bg_search_document));
        mTxtAddBriefed.setTextColor(getContext().getResources().getColor(R.color.colorTabSelectedHandler));
        mTxtCreateBrief.setTextColor(getContext().getResources().getColor(R.color.colorTabNoSelectedHandler));
        mTxtAddBriefed.setTypeface(null, Typeface.BOLD);
        TextViewCompat.setTextAppearance(mTxtCreateBrief, R.style.TextViewStyleRegular);
    }

    /**
     * Null or empty input is ignored and the current text is kept; any other value is reformatted
     * by DateTimeUtil before display, which also fires the watcher that clears the date error.
     */
    public void setTextHandleTime(String dateTime) {
        if (dateTime != null && !dateTime.equals(""))
            mTxtHandleTime.setText(DateTimeUtil.convertDateHourStringWithoutUTC(dateTime));
    }

    /**
     * Builds the default title from the prefix, today's date from DateTimeUtil and the given name.
     */
    public void setTitleBrief(String name) {
        mEdtTitleBrief.setText(Ho_SO_NGAY + DateTimeUtil.getCurrentDay() + " xử lý " + name);
    }

    /**
     * The result is trimmed, so a title of only spaces comes back as an empty string.
     */
    public String getTextTitleBrief() {
        return mEdtTitleBrief.getText().toString().trim();
    }

    /**
     * Builds a new HandleCreateBrief from the create panel: use mode, notes and title are trimmed
     * from the editors, the handling date is converted from local time to UTC, and the document
     * id, number and shelf time come from the caller, while the record's own id is set to an empty
     * string.
     */
    public HandleCreateBrief getHandleCreateBriefItem(String date, int id, String number,
                                                      String timeExpire, String file) {
        HandleCreateBrief handleCreateBrief = new HandleCreateBrief();
        handleCreateBrief.setChe_do_su_dung(mEdtUseMode.getText().toString().trim());
        handleCreateBrief.setGhi_chu(mEdtContent.getText().toString().trim());
        handleCreateBrief.setHan_xu_ly(DateTimeUtil.convertLocalToUTC(date));
        handleCreateBrief.setThoi_gian_bao_quan(timeExpire);
        handleCreateBrief.setTieu_de_ho_so(mEdtTitleBrief.getText().toString().trim());
        handleCreateBrief.setSo_ky_hieu_van_ban(number);
        handleCreateBrief.setVan_ban_den_id(id);
        handleCreateBrief.setId("");
        return handleCreateBrief;
    }

    public void setTextLanguage(String language) {
        mTxtLanguage.setText(language);
    }

    /**
     * Shows the given value as the shelf-life text; a non-blank value also clears that field's
     * required error through its watcher.
     */
    public void setTextShelfTime(String id) {
        mTxtShelfLife.setText(id);
    }

    /**
     * Any value other than the placeholder clears the selection error through the watcher.
     */
    public void setTextBriefed(String name) {
        mTxtSelectBrief.setText(name);
    }
}
