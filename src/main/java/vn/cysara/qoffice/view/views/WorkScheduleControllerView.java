/*
 * Shows the work-schedule controller screen with two schedule entries, CoQuan and PhongBan, and a
 * toolbar. Widgets are looked up from the layout, hidden when the account lacks the LICHCONGTAC
 * permission, and their clicks are forwarded to the listener given at construction.
 * initElementLayouts must run before setValue and setEvent, since both use the fields it fills.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.presenter.listeners.OnWorkScheduleControllerListener;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class WorkScheduleControllerView extends BaseView {

    private TextViewFont mTextScheduleCoQuan;
    private TextViewFont mTextSchedulePhongBan;
    private CustomToolbar mToolbar;
    /**
     * May be null; each click handler checks it first, so clicks do nothing when no listener is
     * given.
     */
    private final OnWorkScheduleControllerListener onWorkScheduleControllerListener;

    public WorkScheduleControllerView(Context context, OnWorkScheduleControllerListener onWorkScheduleControllerListener) {
        super(context);
        this.onWorkScheduleControllerListener = onWorkScheduleControllerListener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_work_schedule_controller;
    }

    @Override
    public void initElementLayouts() {
        // If any id is missing from the layout, the field stays null and setValue or setEvent
        // throws NullPointerException.
        mTextScheduleCoQuan = findViewById(R.id.tv_work_schedule_co_quan);
        mTextSchedulePhongBan = findViewById(R.id.tv_work_schedule_phong_ban);
        mToolbar = findViewById(R.id.toolbar);
    }

    @Override
    public void setValue() {
        // Hide both schedule entries when the user lacks the work-schedule permission
        if (!AccountManager.checkPermission("LICHCONGTAC")) {
            // GONE also frees the entries' layout space; their click listeners are still set in
            // setEvent.
            mTextSchedulePhongBan.setVisibility(View.GONE);
            mTextScheduleCoQuan.setVisibility(View.GONE);
        }
    }

    @Override
    public void setEvent() {
        mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {
                if (onWorkScheduleControllerListener != null) {
                    onWorkScheduleControllerListener.onBackClick();
                }
            }

            // The right toolbar action does nothing on this screen.
            @Override
            public void onRightClick() {
            }
        });
        mTextScheduleCoQuan.setOnClickListener(view -> {
            if (onWorkScheduleControllerListener != null) {
                onWorkScheduleControllerListener.onWorkCoQuanClick();
            }
        });
        mTextSchedulePhongBan.setOnClickListener(view -> {
            if (onWorkScheduleControllerListener != null) {
                onWorkScheduleControllerListener.onWorkPhongBanClick();
            }
        });
    }

    @Override
    public void configHeaderBar() {

    }
}
