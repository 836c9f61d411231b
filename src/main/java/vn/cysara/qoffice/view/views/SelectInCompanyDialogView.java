/*
 * A picker shown as a dialog. setDataUser fills the list, creates a SelectInCompanyAdapter with
 * setRadio(true) over it, and wires the toolbar and completion button; setEvent does none of this.
 * mAdapter stays null until setDataUser runs, so updateAdapter must only be called after it. The
 * listener reads the result through getmListItem.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.listeners.OnSelectInCompanyClickListener;
import vn.cysara.qoffice.view.adapters.SelectInCompanyAdapter;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class SelectInCompanyDialogView extends BaseView {
    private CustomToolbar mToolbar;
    private RecyclerView mRecyclerview;
    private TextViewFont mButtonCompleted;
    private SelectInCompanyAdapter mAdapter;
    private OnSelectInCompanyClickListener mListener;
    /**
     * Created with the object and reused across calls, so every adapter that setDataUser creates
     * wraps this same list.
     */
    private ArrayList<Object> mListItem = new ArrayList<>();

    public SelectInCompanyDialogView(Context context, OnSelectInCompanyClickListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_select_user;
    }

    @Override
    public void initElementLayouts() {
        mToolbar = findViewById(R.id.toolbar);
        mRecyclerview = findViewById(R.id.dialog_list_choosen_recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mButtonCompleted = findViewById(R.id.dialog_list_choosen_button);
    }

    @Override
    public void setValue() {

    }

    @Override
    public void setEvent() {

    }

    @Override
    public void configHeaderBar() {

    }

    public void setTitle(String title) {
        mToolbar.setTitleText(title);
    }

    public void setDataUser(ArrayList<Object> list) {
        mListItem.clear();
        mListItem.addAll(list);
        // Each call creates a new adapter, so any state held by the previous adapter is dropped.
        mAdapter = new SelectInCompanyAdapter(getContext(), mListItem, mListener);
        mAdapter.setRadio(true);
        mRecyclerview.setAdapter(mAdapter);

        mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {

            }

            @Override
            public void onRightClick() {
                mListener.onBackClick();
            }
        });

        // The completion button gets its handler only here, so it has none before setDataUser is
        // first called.
        mButtonCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCompleteClickListener();
            }
        });
    }

    public void updateAdapter(){
        mAdapter.notifyDataSetChanged();
    }

    public ArrayList<Object> getmListItem() {
        return mListItem;
    }
}
