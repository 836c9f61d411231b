/*
 * Builds the work-observation menu from the current position's permission list. The grid items
 * depend on those permissions, and the assign-work button stays only with GSNV_GIAOVIEC. Grid
 * items, the toolbar's back action and the button all report to one OnMenuObserveClickListener.
 * initElementLayouts must run before setValue and setEvent.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.vos.observework.WorkObserve;
import vn.cysara.qoffice.presenter.listeners.OnMenuObserveClickListener;
import vn.cysara.qoffice.view.adapters.CustomGridAdapter;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class MenuWorkObserveView extends BaseView {

    private OnMenuObserveClickListener mMenuObserveClickListener;
    private GridView mGridView;
    private TextViewFont mButtonAssignWork;
    private ArrayList<WorkObserve> mListItem;
    private CustomToolbar mToolbar;


    public MenuWorkObserveView(Context context, OnMenuObserveClickListener menuObserveClickListener) {
        super(context);
        this.mMenuObserveClickListener = menuObserveClickListener;
    }

    @Override
    public void initElementLayouts() {
        mToolbar = findViewById(R.id.toolbar);
        mGridView = findViewById(R.id.fragment_menu_work_observe_gridview);
        mButtonAssignWork = findViewById(R.id.fragment_menu_work_observe_button_assign_work);
    }

    @Override
    public void setValue() {
        // The list is rebuilt on each call in a fixed order: focus, personal, assigned, review,
        // search. The GSNV check is made twice and adds both personal and review. So when the GSNV
        // and GSNV_GIAOVIEC checks pass and the others fail, the grid holds personal, assigned and
        // review, in that order.
        mListItem = new ArrayList<>();

        if (AccountManager.getCurrentChucDanh().getDs_quyen().contains("GSNV_DUYETNHIEMVU"))
            mListItem.add(new WorkObserve(getContext().getString(R.string.title_menu_work_observe_focus), R.drawable.ic_work_observe_focus));
        if (AccountManager.getCurrentChucDanh().getDs_quyen().contains("GSNV")) {
            mListItem.add(new WorkObserve(getContext().getString(R.string.title_menu_work_observe_personal), R.drawable.ic_work_observe_personal));
        }
        if (AccountManager.getCurrentChucDanh().getDs_quyen().contains("GSNV_GIAOVIEC")) {
            mListItem.add(new WorkObserve(getContext().getString(R.string.title_menu_work_observe_assigned), R.drawable.ic_work_observe_assigned));
        }
        if (AccountManager.getCurrentChucDanh().getDs_quyen().contains("GSNV")) {
            mListItem.add(new WorkObserve(getContext().getString(R.string.title_menu_work_observe_review), R.drawable.ic_work_observe_review));
        }
        if (AccountManager.getCurrentChucDanh().getDs_quyen().contains("GSNV_TRACUU"))
        {
            mListItem.add(new WorkObserve(getContext().getString(R.string.title_menu_work_search), R.drawable.ic_menu_work_search));
        }

        // The adapter receives the listener together with the list, so item taps reach the same
        // listener as the toolbar and the button.
        mGridView.setAdapter(new CustomGridAdapter(getContext(), mMenuObserveClickListener, mListItem));

        // Only ever hides the button and never shows it, so otherwise its visibility comes from
        // the layout.
        if (!AccountManager.getCurrentChucDanh().getDs_quyen().contains("GSNV_GIAOVIEC")) {
            mButtonAssignWork.setVisibility(View.GONE);
        }
    }

    @Override
    public void setEvent() {
        // Only back is forwarded; the right toolbar action does nothing here.
        mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {
                mMenuObserveClickListener.onBackClick();
            }

            @Override
            public void onRightClick() {

            }
        });
        mButtonAssignWork.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuObserveClickListener.onAssignWork();
            }
        });
    }

    @Override
    public void configHeaderBar() {
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_menu_work_observe;
    }
}
