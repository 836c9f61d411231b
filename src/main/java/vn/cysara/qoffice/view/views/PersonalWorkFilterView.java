/*
 * Shows the personal-work filter form: two date fields, a free-text content box, a work type
 * selector and optional mission type and handler deadline selectors. initElementLayouts looks up
 * the widgets, and setEvent forwards every tap to the OnPersonalWorkFilterListener given in the
 * constructor. The caller chooses dates and selections elsewhere and pushes them back in through
 * the setters, so this view only displays them. setEvent and every setter use the widget fields,
 * so they must run after initElementLayouts. getTextContent and getTitleType let the caller read
 * the form back when a search starts.
 */
package vn.cysara.qoffice.view.views;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.listeners.OnPersonalWorkFilterListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class PersonalWorkFilterView extends BaseView {
    private EditTextFont mEdtContent;
    private CustomToolbar mToolbar;
    /**
     * The mission type and handler deadline fields are only made visible by
     * showMissionAndDeadline; no other method here changes their visibility.
     */
    private TextViewFont mBtnSearch, mTxtFromDate, mTxtToDate, mTxtNameWorkType, mTxtTitleWorkType, tvMissionType, tvSelectMissionType, tvHandlerDeadline, tvSelectHandlerDeadline;
    private OnPersonalWorkFilterListener mOnPersonalWorkFilterListener;

    /**
     * The listener is stored as given; most click handlers below call it directly, while the
     * mission and deadline handlers test it for null first.
     */
    public PersonalWorkFilterView(Context context, OnPersonalWorkFilterListener onPersonalWorkFilterListener) {
        super(context);
        this.mOnPersonalWorkFilterListener = onPersonalWorkFilterListener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_personal_work_filter;
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void initElementLayouts() {
        mTxtFromDate = (TextViewFont) findViewById(R.id.txt_fromDate);
        mTxtToDate = (TextViewFont) findViewById(R.id.txt_toDate);
        mEdtContent = (EditTextFont) findViewById(R.id.edt_content);
        mToolbar = (CustomToolbar) findViewById(R.id.toolbar);
        mBtnSearch = (TextViewFont) findViewById(R.id.btn_search_document);
        mTxtTitleWorkType = (TextViewFont) findViewById(R.id.txt_work_type);
        mTxtNameWorkType = (TextViewFont) findViewById(R.id.txt_value_work_type);
        tvMissionType = findViewById(R.id.tv_mission_type);
        tvSelectMissionType = findViewById(R.id.txt_value_mission_type);
        tvHandlerDeadline = findViewById(R.id.txt_work_deadline);
        tvSelectHandlerDeadline = findViewById(R.id.txt_value_work_deadline);
    }

    @Override
    public void setValue() {
    }

    @Override
    public void setEvent() {

        // The toolbar's right button reports onBack, the same call a tap on the parent area makes
        // further down.
        mToolbar.getmImageButtonRight().setOnClickListener( v -> mOnPersonalWorkFilterListener.onBack());

        // Each date tap passes the text currently shown, so the listener can start a picker from
        // the displayed date.
        mTxtFromDate.setOnClickListener(v -> mOnPersonalWorkFilterListener.FromDateClick(mTxtFromDate.getText().toString()));

        mTxtToDate.setOnClickListener(v -> mOnPersonalWorkFilterListener.ToDateClick(mTxtToDate.getText().toString()));

        mBtnSearch.setOnClickListener(v -> mOnPersonalWorkFilterListener.onSearchClick());

        mTxtNameWorkType.setOnClickListener(v -> mOnPersonalWorkFilterListener.onWorkTypeClick());

        tvSelectHandlerDeadline.setOnClickListener(view -> {

            if(mOnPersonalWorkFilterListener != null) {
                mOnPersonalWorkFilterListener.onWorkHandlerDeadlineClick();
            }
        });

        tvSelectMissionType.setOnClickListener(view -> {

            if(mOnPersonalWorkFilterListener != null) {
                mOnPersonalWorkFilterListener.onWorkMissionTypeClick();
            }

        });

        setOnParentClickListener(view -> mOnPersonalWorkFilterListener.onBack());

        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The code only warns once the trimmed text reaches 100 characters and does not
                // shorten it. For example, 120 typed characters stay in the box and raise the
                // toast again on every further change. The "100" fills the placeholder in the
                // string resource.
                if(editable.toString().trim().length() >= 100){
                    ViewUtil.showToastWarning(getContext(), getContext().getResources().getString(R.string.title_this_field_not_over ,"100"));
                }
            }
        });
    }

    public void showMissionAndDeadline() {
        tvMissionType.setVisibility(VISIBLE);
        tvSelectMissionType.setVisibility(VISIBLE);
        tvHandlerDeadline.setVisibility(VISIBLE);
        tvSelectHandlerDeadline.setVisibility(VISIBLE);
    }


    /**
     * Fills the whole form in one call. Both dates go through DateTimeUtil.convertDateString
     * before display, while content and work type are set as given.
     */
    public void setDataDefault( String txtFromDate, String txtToDate, String edtContent, String txtWorkType){
        mTxtFromDate.setText(DateTimeUtil.convertDateString(txtFromDate));
        mTxtToDate.setText(DateTimeUtil.convertDateString(txtToDate));
        mEdtContent.setText(edtContent);
        mTxtNameWorkType.setText(txtWorkType);
    }

    public void setFromDate(String fromDate){
        mTxtFromDate.setText(DateTimeUtil.convertDateString(fromDate));
    }

    public void setToDate(String toDate){
        mTxtToDate.setText(DateTimeUtil.convertDateString(toDate));
    }

    public void setTxtNameWorkType(String nameWorkType){ mTxtNameWorkType.setText(nameWorkType);}

    /**
     * Objects.requireNonNull throws a NullPointerException if the edit text has no Editable,
     * rather than returning null.
     */
    public String getTextContent(){ return Objects.requireNonNull(mEdtContent.getText()).toString();}

    /**
     * Focus is cleared first so the content box gives up the cursor, then the keyboard is hidden.
     * The view's context must be an Activity, or the cast throws ClassCastException.
     */
    public void hideKeyboard(){
        mEdtContent.clearFocus();
        ViewUtil.hideKeyboard((Activity) getContext());
    }

    public String getTitleType(){
        return mTxtTitleWorkType.getText().toString();
    }

    public void setTitleWorkType(String titleType){
        mTxtTitleWorkType.setText(titleType);
    }

    public void setTextMissionType(String missionType){
        tvSelectMissionType.setText(missionType);
    }

    public void setTextHandlerDeadlineType(String deadlineType){
        tvSelectHandlerDeadline.setText(deadlineType);
    }

    /**
     * Sets only the mission type and handler deadline values; call showMissionAndDeadline as well
     * to make those rows visible.
     */
    public void setDataDefaultLookUpPersonal( String missionType , String handlerType){
        tvSelectMissionType.setText(missionType);
        tvSelectHandlerDeadline.setText(handlerType);
    }

}
