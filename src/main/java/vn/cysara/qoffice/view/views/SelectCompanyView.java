/*
 * Shows Company rows in a RecyclerView above a completion button. setValue creates the one backing
 * list and the SelectCompanyAdapter that wraps it. The data setters then clear and refill that
 * same list in place and notify the adapter, so it never has to be attached again. Back,
 * completion and row events all go to one OnSelectCompanyClickListener, which reads the selection
 * back through getmListItem.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.company.Company;
import vn.cysara.qoffice.model.vos.company.CompanyContent;
import vn.cysara.qoffice.presenter.listeners.OnSelectCompanyClickListener;
import vn.cysara.qoffice.view.adapters.SelectCompanyAdapter;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class SelectCompanyView extends BaseView {
    private CustomToolbar mToolbar;
    private RecyclerView mRecyclerview;
    private LinearLayout mLayoutButton;
    private TextViewFont mButtonCompleted;
    private SelectCompanyAdapter mAdapter;
    /**
     * The adapter holds this same list object, so it must be changed in place and never reassigned
     * after setValue.
     */
    private ArrayList<Company> mListItem;
    private OnSelectCompanyClickListener mListener;

    public SelectCompanyView(Context context, OnSelectCompanyClickListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_select_company;
    }

    @Override
    public void initElementLayouts() {
        mToolbar = findViewById(R.id.fragment_select_in_company_toolbar);
        mRecyclerview = findViewById(R.id.fragment_select_in_company_recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mButtonCompleted = findViewById(R.id.fragment_select_in_company_button_completed);
        mLayoutButton = (LinearLayout) findViewById(R.id.fragment_select_in_company_layout_button);
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void setValue() {
        mListItem = new ArrayList<>();
        mAdapter = new SelectCompanyAdapter(getContext(), mListItem, mListener);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void setEvent() {
        // Only the right-button callback does anything. onBackClick is left empty.
        mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {

            }

            @Override
            public void onRightClick() {
                mListener.onBackClickListener();
            }
        });
        mButtonCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view is first passed to Common.disableMultipleClick, and only then is
                // the listener told that selection is complete.
                Common.disableMultipleClick(v);
                mListener.onCompletedClickListener();
            }
        });
    }

    public void setTitle(String title){
        mToolbar.setTitleText(title);
    }

    /**
     * Needs setValue to have run, because mListItem and mAdapter are created there. companies and
     * its content list must be non-null. The list is replaced, not appended to, and the button bar
     * is made visible.
     */
    public void setDataCompany(CompanyContent companies){
        mListItem.clear();
        mListItem.addAll(companies.getContent());
        mLayoutButton.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Changes made by the caller show on screen after
     * updateAdapter.
     */
    public ArrayList<Company> getmListItem() {
        return mListItem;
    }

    public void updateAdapter(){
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Same replacement as setDataCompany, but it takes a ready list instead of a CompanyContent.
     */
    public void setDataUser(ArrayList<Company> list){
        mListItem.clear();
        mListItem.addAll(list);
        mLayoutButton.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }
}
