/*
 * Shows UserImplementWork entries in a RecyclerView with a completion button, and sends back,
 * completion and row events to an OnSelectCompanyClickListener. setValue creates the list and
 * adapter once. setDataUserImplements refills that list in place and pre-checks entries that match
 * an earlier chosen list. getmListItem returns the live list so the caller can read the check
 * state of each entry.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.user.UserImplementWork;
import vn.cysara.qoffice.presenter.listeners.OnSelectCompanyClickListener;
import vn.cysara.qoffice.view.adapters.SelectImplementManAdapter;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class SelectImplementManView extends BaseView {
    private CustomToolbar mToolbar;
    private RecyclerView mRecyclerview;
    private LinearLayout mLayoutButton;
    private TextViewFont mButtonCompleted;
    private SelectImplementManAdapter mAdapter;
    private ArrayList<UserImplementWork> mListItem;
    private OnSelectCompanyClickListener mListener;

    public SelectImplementManView(Context context, OnSelectCompanyClickListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_select_implement_man;
    }

    @Override
    public void initElementLayouts() {
        mToolbar = findViewById(R.id.fragment_select_implement_man_toolbar);
        mRecyclerview = findViewById(R.id.fragment_select_implement_man_recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mButtonCompleted = findViewById(R.id.fragment_select_implement_man_button_completed);
        mLayoutButton = (LinearLayout) findViewById(R.id.fragment_select_implement_man_layout_button);
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void setValue() {
        mListItem = new ArrayList<>();
        mAdapter = new SelectImplementManAdapter(getContext(), mListItem, mListener);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void setEvent() {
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
                Common.disableMultipleClick(v);
                mListener.onCompletedClickListener();
            }
        });
    }

    public void setTitle(String title){
        mToolbar.setTitleText(title);
    }

    /**
     * Compares every pair from list and listChoiced. A row is checked when its getDon_vi_id is
     * non-null and equals the chosen entry's, or its getCa_nhan_id is non-null and equals the
     * chosen entry's (&& binds tighter than ||). For example, a row with ids (null, 7) and a
     * chosen entry (3, 7) is checked by the second test. Check flags are only ever set here, never
     * cleared. A null listChoiced skips matching entirely.
     */
    public void setDataUserImplements(ArrayList<UserImplementWork> list,
                                      @Nullable ArrayList<UserImplementWork> listChoiced, String type){
        mListItem.clear();
        mListItem.addAll(list);
        if(listChoiced != null){
            for (UserImplementWork user : list) {
                for (UserImplementWork userChoiced : listChoiced) {
                    if (user.getDon_vi_id() != null && user.getDon_vi_id().equals(userChoiced.getDon_vi_id())
                            || user.getCa_nhan_id() != null && user.getCa_nhan_id().equals(userChoiced.getCa_nhan_id())){
                        user.setCheck(true);
                        // Matched rows are made display-only only when type is
                        // "GIAO_VIEC_BO_SUNG". type must be non-null whenever a match is found,
                        // because equals is called on it.
                        if(type.equals("GIAO_VIEC_BO_SUNG")){
                            user.setDisplayOnly(true);
                        }
                    }
                }
            }
        }
        mLayoutButton.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    public ArrayList<UserImplementWork> getmListItem() {
        return mListItem;
    }

    public void updateAdapter(){
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Has the same effect as setTitle.
     */
    public void updateTitleToolbar(String title){
        mToolbar.setTitleText(title);
    }
}
