/*
 * Filter form for searching documents by date range, type, deadline or status, and free text. Each
 * tappable field only forwards the tap to OnSearchDocumentClickListener, which writes chosen
 * values back through the setters. setDataTitle adapts labels, hints and field visibility to an
 * integer screen type. configHeaderBar turns the toolbar's right button into close and its back
 * button into clear-filter.
 */
package vn.cysara.qoffice.view.views;

import android.app.Activity;
import android.content.Context;

import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.presenter.listeners.OnSearchDocumentClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class SearchDocumentView extends BaseView {
    private TextViewFont mTxtFromDate, mTxtToDate, mTxtDocumentType, mTxtDocumentDeadline, mTxtDocumentDeadlineTitle;
    private TextViewFont mTxtDocumentTitle, mBtnSearch;
    private EditTextFont mEdtContent;
    private OnSearchDocumentClickListener mOnSearchDocumentClickListener;
    private CustomToolbar mToolbar;

    public SearchDocumentView(Context context, OnSearchDocumentClickListener listener) {
        super(context);
        mOnSearchDocumentClickListener = listener;
    }

    @Override
    public void initElementLayouts() {
        mTxtFromDate = findViewById(R.id.txt_fromDate);
        mTxtToDate = findViewById(R.id.txt_toDate);
        mTxtDocumentType = findViewById(R.id.txt_document_type);
        mTxtDocumentDeadline = findViewById(R.id.txt_document_deadline);
        mTxtDocumentDeadlineTitle = findViewById(R.id.txt_document_deadline_title);
        mTxtDocumentTitle = findViewById(R.id.txt_document_title);
        mEdtContent = findViewById(R.id.edt_content);
        mToolbar = findViewById(R.id.toolbar);
        mBtnSearch = findViewById(R.id.btn_search_document);
    }

    @Override
    public void setValue() {

    }

    /**
     * visible takes a View visibility constant such as VISIBLE or GONE and is applied to both the
     * deadline label and its value.
     */
    public void showDeadline(int visible) {
        mTxtDocumentDeadline.setVisibility(visible);
        mTxtDocumentDeadlineTitle.setVisibility(visible);
    }

    public void showDocumentType(int visible) {
        mTxtDocumentTitle.setVisibility(visible);
        mTxtDocumentType.setVisibility(visible);
    }

    /**
     * Dates go through DateTimeUtil.convertDateString before display, and type and deadLine must
     * be non-null because their names are read directly.
     */
    public void setDataDefault(String from, String to, DialogObject type, DialogObject deadLine, String content) {
        mTxtFromDate.setText(DateTimeUtil.convertDateString(from));
        mTxtToDate.setText(DateTimeUtil.convertDateString(to));
        mTxtDocumentType.setText(type.getName());
        mTxtDocumentDeadline.setText(deadLine.getName());
        mEdtContent.setText(content);
    }

    /**
     * The checks are separate ifs, not else-if, and visibility is only changed, never reset. Types
     * 19 and 12 change texts only; 53 and 79 hide both rows; 76 shows the deadline and hides the
     * type; 11 and 46 hide the type. Any other value changes nothing.
     */
    public void setDataTitle(int type) {
        if (type == 19) {
            mTxtDocumentDeadlineTitle.setText(getResources().getString(R.string.search_work_handle_time));
            // The type field's text is reset to this screen's default choice, not only its label.
            mTxtDocumentType.setText(getResources().getString(R.string.search_work_all));
            mTxtDocumentTitle.setText(getResources().getString(R.string.tit_status));
        }
        if (type == 12) {
            mTxtDocumentDeadlineTitle.setText(getResources().getString(R.string.handle_status));
            mTxtDocumentType.setText(getResources().getString(R.string.tit_search_by_both));
            mTxtDocumentTitle.setText(getResources().getString(R.string.tit_search_document));
        }
        if (type == 53) {
            showDeadline(GONE);
            showDocumentType(GONE);
            mEdtContent.setHint(getResources().getString(R.string.enter_search_mistake));
        }

        if (type == 76) {
            showDeadline(VISIBLE);
            showDocumentType(GONE);
            mEdtContent.setHint(getResources().getString(R.string.enter_search_was_mistake));
        }

        if (type == 79) {
            showDeadline(GONE);
            showDocumentType(GONE);
            mEdtContent.setHint(getResources().getString(R.string.tit_search_hint_content));
        }

        if (type == 11 || type == 46) {
            showDocumentType(GONE);
        }
    }

    public void setFromDate(String date) {
        mTxtFromDate.setText(DateTimeUtil.convertDateString(date));
    }

    public void setToDate(String date) {
        mTxtToDate.setText(DateTimeUtil.convertDateString(date));
    }

    public String getTextContent() {
        // requireNonNull throws NullPointerException if the field returns null text rather than an
        // empty string.
        return Objects.requireNonNull(mEdtContent.getText()).toString();
    }

    public void setTextContent(String content) {
        mEdtContent.setText(content);
    }

    @Override
    public void setEvent() {
        // The listener receives the date text as currently displayed, which has already been
        // converted by convertDateString.
        mTxtFromDate.setOnClickListener(view -> mOnSearchDocumentClickListener.FromDateClick(mTxtFromDate.getText().toString()));
        mTxtToDate.setOnClickListener(view -> mOnSearchDocumentClickListener.ToDateClick(mTxtToDate.getText().toString()));
        //filter
        mBtnSearch.setOnClickListener(view -> mOnSearchDocumentClickListener.onSearchClick());
        mTxtDocumentType.setOnClickListener(view -> mOnSearchDocumentClickListener.documentTypeClick());
        mTxtDocumentDeadline.setOnClickListener(view -> mOnSearchDocumentClickListener.documentDeadlineClick());

        // A tap on the parent area also triggers onBack.
        setOnParentClickListener(view -> mOnSearchDocumentClickListener.onBack());
    }

    @Override
    public void configHeaderBar() {
        // The right toolbar button closes the form, while the back button is shown with the
        // clear-filter icon and clears the filters instead.
        mToolbar.getmImageButtonRight().setOnClickListener(view -> mOnSearchDocumentClickListener.onBack());
        mToolbar.setButtonBackVisible(VISIBLE);
        mToolbar.setButtonBackIcon(getResources().getDrawable(R.drawable.ic_clear_filter));
        mToolbar.getmImageButtonBack().setOnClickListener(view -> mOnSearchDocumentClickListener.onClearFilter());
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_search_document;
    }

    public void setDocumentType(String type) {
        mTxtDocumentType.setText(type);
    }

    public void setDocumentDeadline(String type) {
        mTxtDocumentDeadline.setText(type);
    }

    public void hideKeyboard() {
        mEdtContent.clearFocus();
        // The cast requires the view's context to be an Activity, otherwise it throws
        // ClassCastException. Focus is cleared first so the field does not keep the cursor.
        ViewUtil.hideKeyboard((Activity) getContext());
    }
}
