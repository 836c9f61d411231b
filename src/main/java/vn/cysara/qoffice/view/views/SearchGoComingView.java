/*
 * Builds the document search form, both its basic fields and an advanced section, and hands every
 * user action to an OnSearchGoComingViewClickListener. The flow is: initElementLayouts binds each
 * widget field from fragment_search_doc_gocoming, setEvent attaches the click handlers, and the
 * listener is called back on back, date and search taps. The listener then writes values in
 * through setFromDate, setToDate and the setData methods, and reads them through the many widget
 * getters. configForDocumentGoing, changeHintContent and changeHintContentScreenTrackingFix each
 * adjust labels and visibility for a different screen, so the same form can serve several
 * searches.
 */
package vn.cysara.qoffice.view.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.AdvanceSearch;
import vn.cysara.qoffice.presenter.listeners.OnSearchGoComingViewClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class SearchGoComingView extends BaseView {
    private CustomToolbar mToolbar;
    private OnSearchGoComingViewClickListener mOnSearchGoComingViewClickListener;
    private TextViewFont mTxtFromDate;
    private TextViewFont tvInDocumentFromDate, tvInDocumentToDate;
    private TextViewFont mTxtToDate, mTvDocumentSign;
    private EditTextFont mEditTextDocumentSign;
    private EditTextFont mEdtContent, mEdtCreator, mEdtFromNumber, mEdtToNumber;
    private EditTextFont etUserSign;
    private TextViewFont mBtnSearch, mTextCreator, mTextField, mTextMainHandler, mTextUserSign, mTextDepartmentHandle;
    private LinearLayout mButtonAdvanceSearch, mLayoutUserSign, mLayoutSearchComing, mLayoutStatus, mLayoutCreator;
    private LinearLayout mLayoutAdvanceSearchContainer;
    private LinearLayout mLayoutAdvanceSearch;
    private TextViewFont mTextStatus, mTextNumberTitle;
    private ImageView mImageExpand;
    private TextViewFont mTextCompanyReceive, mTextDocumentType, mTextCompany;
    private TextViewFont mTextDocumentNoteBook;
    private TextViewFont mTextDocumentLinkage, mTextPaperDocument;
    private TextViewFont mTextSortingCriteria, mTextSortingType;
    private EditTextFont mEdtPromulgateCompany;
    private TextViewFont mTextPromulgateFromdate, mEdtPromulgateTodate;
    private LinearLayoutCompat llInDocument;

    /**
     * Stores the listener that every handler in setEvent calls, so it must not be null by the time
     * setEvent runs.
     */
    public SearchGoComingView(Context context, OnSearchGoComingViewClickListener mOnSearchGoComingViewClickListener) {
        super(context);
        this.mOnSearchGoComingViewClickListener = mOnSearchGoComingViewClickListener;
    }


    @Override
    public void initElementLayouts() {
        // Every widget field stays null until this method runs, so the setters, getters and config
        // methods below only work after it.
        mTxtFromDate = findViewById(R.id.txt_fromDate);
        mTxtToDate = findViewById(R.id.txt_toDate);
        // This label is hidden together with the sign-number field in changeHintContent and
        // changeHintContentScreenTrackingFix, so the two disappear as a pair.
        mTvDocumentSign = findViewById(R.id.textViewFont6);
        mEditTextDocumentSign = findViewById(R.id.edt_sign_number);
        mEdtContent = findViewById(R.id.edt_content);
        mToolbar = findViewById(R.id.toolbar);
        mBtnSearch = findViewById(R.id.btn_search_document);
        mButtonAdvanceSearch = findViewById(R.id.ln_search_advance);
        mLayoutAdvanceSearch = findViewById(R.id.ln_search_advance_content);
        mLayoutAdvanceSearchContainer = findViewById(R.id.ln_search_advance_container);
        mImageExpand = findViewById(R.id.imv_expand);
        mTextCompanyReceive = findViewById(R.id.tv_receive_company);
        mTextDocumentType = findViewById(R.id.tv_document_type);
        mEdtFromNumber = findViewById(R.id.edt_from_number);
        mEdtToNumber = findViewById(R.id.edt_to_number);
        mTextPromulgateFromdate = findViewById(R.id.tv_promulgate_fromDate);
        mEdtPromulgateTodate = findViewById(R.id.tv_promulgate_toDate);
        mEdtPromulgateCompany = findViewById(R.id.edt_company_promulgate);
        mTextField = findViewById(R.id.tv_field);
        mTextMainHandler = findViewById(R.id.tv_main_handler);
        mTextDocumentLinkage = findViewById(R.id.tv_document_linkage);
        mTextPaperDocument = findViewById(R.id.tv_paper_document);
        mTextSortingCriteria = findViewById(R.id.tv_sorting_criteria);
        mTextSortingType = findViewById(R.id.sorting_type);
        mTextNumberTitle = findViewById(R.id.tv_number_to_title);
        mLayoutUserSign = findViewById(R.id.ln_user_sign);
        mLayoutSearchComing = findViewById(R.id.ln_search_coming);
        mLayoutCreator = findViewById(R.id.ln_creator);
        mTextDocumentNoteBook = findViewById(R.id.tv_document_notebook);
        mTextCompany = findViewById(R.id.tv_company);
        mTextUserSign = findViewById(R.id.tv_user_sign);
        etUserSign = findViewById(R.id.edt_user_sign);
        mTextCreator = findViewById(R.id.tv_creator);
        mLayoutStatus = findViewById(R.id.ln_status);
        mTextStatus = findViewById(R.id.tv_status);
        mTextDepartmentHandle = findViewById(R.id.tv_department_handling);
        mEdtCreator = findViewById(R.id.edt_creator);
        llInDocument = findViewById(R.id.ll_in_document);
        tvInDocumentFromDate = findViewById(R.id.tv_inDocument_fromDate);
        tvInDocumentToDate = findViewById(R.id.tv_inDocument_toDate);
    }


    @Override
    public void setValue() {
    }

    @Override
    public void setEvent() {
        // The toolbar's right button and the parent click both call onBack, so either one closes
        // the search.
        mToolbar.getmImageButtonRight().setOnClickListener(view -> mOnSearchGoComingViewClickListener.onBack());
        // Passes the date text currently shown, so the listener can open its picker at that value;
        // the picked date comes back through setFromDate or setToDate.
        mTxtFromDate.setOnClickListener(v -> mOnSearchGoComingViewClickListener.FromDateClick(mTxtFromDate.getText().toString()));
        mTxtToDate.setOnClickListener(v -> mOnSearchGoComingViewClickListener.ToDateClick(mTxtToDate.getText().toString()));
        // The search callback carries no data; the listener reads the inputs back through getters
        // such as getTextContent and the widget getters.
        mBtnSearch.setOnClickListener(v -> mOnSearchGoComingViewClickListener.onSearchClick());
        setOnParentClickListener(view -> mOnSearchGoComingViewClickListener.onBack());
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_search_doc_gocoming;
    }

    public LinearLayout getmLayoutAdvanceSearch() {
        return mLayoutAdvanceSearch;
    }

    public LinearLayout getmButtonAdvanceSearch() {
        return mButtonAdvanceSearch;
    }

    public ImageView getmImageExpand() {
        return mImageExpand;
    }

    /**
     * Fills only the two dates and the content text; each date goes through
     * DateTimeUtil.convertDateString before it is shown, as it does in setFromDate and setToDate.
     */
    public void setDataDefault(String fromDate, String toDate, String content) {
        mTxtFromDate.setText(DateTimeUtil.convertDateString(fromDate));
        mTxtToDate.setText(DateTimeUtil.convertDateString(toDate));
        mEdtContent.setText(content);
    }

    /**
     * Switches the form to its outgoing-document wording by swapping the number title, the company
     * label and the receiver hint for string resources. It shows the user-sign, creator and status
     * rows and hides the coming-only section and ll_in_document.
     */
    public void configForDocumentGoing() {
        mTextNumberTitle.setText(context.getResources().getString(R.string.number_go));
        mTextCompany.setText(context.getResources().getString(R.string.company_release));
        mTextCompanyReceive.setHint(context.getResources().getString(R.string.select_company_receiver));
        mLayoutUserSign.setVisibility(View.VISIBLE);
        mLayoutCreator.setVisibility(View.VISIBLE);
        mLayoutSearchComing.setVisibility(View.GONE);
        mLayoutStatus.setVisibility(View.VISIBLE);
        llInDocument.setVisibility(View.GONE);
    }

    public void setFromDate(String s) {
        mTxtFromDate.setText(DateTimeUtil.convertDateString(s));
    }

    public void setToDate(String t) {
        mTxtToDate.setText(DateTimeUtil.convertDateString(t));
    }

    public String getTextContent() {
        return mEdtContent.getText().toString();
    }

    /**
     * Turns the form into a content-only search: it replaces the content hint and hides the
     * sign-number field, its label and the whole advanced-search container.
     */
    public void changeHintContent() {
        mEdtContent.setHint(context.getString(R.string.hint_search_tracking_work));
        mEditTextDocumentSign.setVisibility(GONE);
        mLayoutAdvanceSearchContainer.setVisibility(GONE);
        mTvDocumentSign.setVisibility(GONE);

    }

    /**
     * Does the same as changeHintContent except that it uses the hint_search_tracking_work_fix
     * resource for the content hint.
     */
    public void changeHintContentScreenTrackingFix(){
        mEdtContent.setHint(context.getString(R.string.hint_search_tracking_work_fix));
        mEditTextDocumentSign.setVisibility(GONE);
        mLayoutAdvanceSearchContainer.setVisibility(GONE);
        mTvDocumentSign.setVisibility(GONE);
    }

    /**
     * Fills the dates, sign number, content and creator from the given AdvanceSearch; the other
     * advanced widgets are not touched here and are reached through their getters.
     */
    public void setDataAdvanceDefault(AdvanceSearch advanceSearch) {
        mTxtFromDate.setText(DateTimeUtil.convertDateString(advanceSearch.getFromDate()));
        mTxtToDate.setText(DateTimeUtil.convertDateString(advanceSearch.getToDate()));
        mEditTextDocumentSign.setText(advanceSearch.getSignNumber());
        mEdtContent.setText(advanceSearch.getContent());
        mEdtCreator.setText(advanceSearch.getCreator());
    }

    /**
     * These getters return the widgets themselves rather than their text, so the caller can set
     * click handlers and values on them directly.
     */
    public TextViewFont getmTextCompanyReceive() {
        return mTextCompanyReceive;
    }

    public EditTextFont getmEditTextDocumentSign() {
        return mEditTextDocumentSign;
    }

    public TextViewFont getmTextDocumentType() {
        return mTextDocumentType;
    }

    public TextViewFont getmTextPromulgateFromdate() {
        return mTextPromulgateFromdate;
    }

    public TextViewFont getTvInDocumentFromDate() {
        return tvInDocumentFromDate;
    }

    public TextViewFont getTvInDocumentToDate() {
        return tvInDocumentToDate;
    }

    /**
     * Returns the TextViewFont bound to tv_promulgate_toDate; the field is a text view, not an
     * edit field.
     */
    public TextViewFont getmTextPromulgateTodate() {
        return mEdtPromulgateTodate;
    }

    public EditTextFont getmEdtPromulgateCompany() {
        return mEdtPromulgateCompany;
    }

    public TextViewFont getmTextField() {
        return mTextField;
    }

    public TextViewFont getmTextMainHandler() {
        return mTextMainHandler;
    }

    public TextViewFont getmTextDocumentLinkage() {
        return mTextDocumentLinkage;
    }

    public TextViewFont getmTextPaperDocument() {
        return mTextPaperDocument;
    }

    public TextViewFont getmTextSortingCriteria() {
        return mTextSortingCriteria;
    }

    public TextViewFont getmTextSortingType() {
        return mTextSortingType;
    }

    public EditTextFont getmEdtFromNumber() {
        return mEdtFromNumber;
    }

    public EditTextFont getmEdtToNumber() {
        return mEdtToNumber;
    }

    /**
     * Clears focus from the content field before hiding the keyboard. The cast requires the view's
     * context to be an Activity, or it throws ClassCastException.
     */
    public void hideKeyboard() {
        mEdtContent.clearFocus();
        ViewUtil.hideKeyboard((Activity) getContext());
    }

    public TextViewFont getmTextDocumentNoteBook() {
        return mTextDocumentNoteBook;
    }

    public TextViewFont getmTextUserSign() {
        return mTextUserSign;
    }

    public EditTextFont getEtUserSign() {
        return etUserSign;
    }

    public TextViewFont getmTextCreator() {
        return mTextCreator;
    }

    public TextViewFont getmTextStatus() {
        return mTextStatus;
    }

    public EditTextFont getEdtCreator() {
        return mEdtCreator;
    }

    /**
     * Returns the TextViewFont bound to tv_department_handling.
     */
    public TextViewFont getEdtDepartmentHandle() {
        return mTextDepartmentHandle;
    }

}
