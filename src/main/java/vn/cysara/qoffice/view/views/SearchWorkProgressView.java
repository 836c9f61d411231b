/*
 * Shows the search form for work progress, with from and to dates, status, handle time and
 * free-text content. Every tap goes to the listener given at construction, which keeps the chosen
 * values and pushes them back through the setters or setDataDefault. setEvent, checkShowHiddenView
 * and the setters all use widgets found in initElementLayouts, so they must run after it.
 * checkShowHiddenView changes the form for two card codes by hiding rows or changing texts.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.presenter.listeners.OnSearchWorkProgressViewClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class SearchWorkProgressView extends BaseView {
    /**
     * Receives every click from this form. It is set once in the constructor and used in each
     * handler without a null check.
     */
    private OnSearchWorkProgressViewClickListener mOnSearchWorkViewClickListener;
    /**
     * textViewFont2, textViewFont5 and textViewFont6 are labels that only checkShowHiddenView
     * changes.
     */
    private TextViewFont mTxtFromDate, mTxtToDate, mTxtStatus, mTxtHandleTime,textViewFont2,textViewFont5,textViewFont6;
    private EditTextFont mEdtContent;
    private TextViewFont mBtnSearch;

    private CustomToolbar mToolbar;

    public SearchWorkProgressView(Context context, OnSearchWorkProgressViewClickListener listener) {
        super(context);
        mOnSearchWorkViewClickListener = listener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_search_work_progress;
    }

    @Override
    public void initElementLayouts() {
        mTxtFromDate = findViewById(R.id.txt_fromDate);
        mTxtToDate = findViewById(R.id.txt_toDate);
        mEdtContent = findViewById(R.id.edt_content);
        mToolbar = findViewById(R.id.toolbar);
        mBtnSearch = findViewById(R.id.btn_search_document);
        mTxtStatus = findViewById(R.id.txt_work_status);
        mTxtHandleTime = findViewById(R.id.txt_work_handle_time);
        textViewFont2 = findViewById(R.id.textViewFont2);
        textViewFont5 = findViewById(R.id.textViewFont5);
        textViewFont6= findViewById(R.id.textViewFont6);
    }

    /**
     * Only 61 and 59 change anything. 61 hides the handle-time value and textViewFont6 and swaps
     * the content hint. 59 hides the status value and textViewFont2 and retitles textViewFont5.
     * Any other value leaves the form unchanged. Nothing is reverted, so a call with 61 followed
     * by a call with 59 leaves both rows hidden.
     */
    public void checkShowHiddenView(int cardView){
        switch (cardView){
            case 61:
                mTxtHandleTime.setVisibility(View.GONE);
                textViewFont6.setVisibility(View.GONE);
                mEdtContent.setHint(context.getString(R.string.hint_text_content_processed));
                break;
            case 59:
                mTxtStatus.setVisibility(View.GONE);
                textViewFont2.setVisibility(View.GONE);
                textViewFont5.setText(context.getString(R.string.title_brief));
                break;
        }
    }

    /**
     * Each date string goes through DateTimeUtil.convertDateString before display, the same
     * conversion that setDataDefault uses.
     */
    public void setFromDate(String date){
        mTxtFromDate.setText(DateTimeUtil.convertDateString(date));
    }
    public void setToDate(String date){
        mTxtToDate.setText(DateTimeUtil.convertDateString(date));
    }

    public void setTextStatus(String txt){
        mTxtStatus.setText(txt);
    }

    public void setTextHandleTerm(String txt){
        mTxtHandleTime.setText(txt);
    }

    /**
     * Returns the typed content as it stands, with no trimming.
     */
    public String getTextContent(){
        return mEdtContent.getText().toString();
    }
    @Override
    public void setValue() {

    }

    @Override
    public void setEvent() {
        // The toolbar's right image button acts as back here.
        mToolbar.getmImageButtonRight().setOnClickListener(v-> mOnSearchWorkViewClickListener.onBack());
        mTxtFromDate.setOnClickListener(v-> mOnSearchWorkViewClickListener.FromDateClick());
        mTxtToDate.setOnClickListener(v-> mOnSearchWorkViewClickListener.ToDateClick());
        mBtnSearch.setOnClickListener(v-> mOnSearchWorkViewClickListener.onSearchClick());
        mTxtStatus.setOnClickListener(v-> mOnSearchWorkViewClickListener.onStatusClick());
        mTxtHandleTime.setOnClickListener(v-> mOnSearchWorkViewClickListener.onHandleTimeClick());

        // A click on the parent is handled the same way as back, through the same onBack callback.
        setOnParentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSearchWorkViewClickListener.onBack();
            }
        });
    }

    @Override
    public void configHeaderBar() {
    }

    /**
     * Restores a previous search. Both dates are always overwritten. A null status or time object
     * leaves the text already shown, so earlier selections stay on screen. The content field is
     * always replaced with edt.
     */
    public void setDataDefault(String fromDate, String toDate, DialogObject dialogStatus, DialogObject dialogTime, String edt){
        mTxtFromDate.setText(DateTimeUtil.convertDateString(fromDate));
        mTxtToDate.setText(DateTimeUtil.convertDateString(toDate));
        if (dialogStatus != null){
            mTxtStatus.setText(dialogStatus.getName());
        }
        if(dialogTime != null){
            mTxtHandleTime.setText(dialogTime.getName());
        }
        mEdtContent.setText(edt);
        }
}
