/*
 * Builds the settings menu. setValue assembles a list of name-and-icon items, adding the
 * work-observe entry only when the current title's permission list contains GSNV. setViewToParent
 * then inflates one row per item into the functions container. Rows are wired to the listener by
 * comparing their name with string resources, so the handler a row gets depends on its label text.
 * setEvent wires the logout button and a hidden gesture that counts taps on the toolbar title to
 * open the server information screen.
 */
package vn.cysara.qoffice.view.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.vos.SettingItem;
import vn.cysara.qoffice.presenter.listeners.OnLogoutClickListener;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class SettingView extends BaseView {

    private OnLogoutClickListener mLogoutClickListener;
    private FrameLayout mBtnLogout;
    private CustomToolbar mToolbar;
    private LinearLayout mLayoutFunctions;

    /**
     * Filled in setValue, and its order is the order the rows appear on screen.
     */
    private ArrayList<SettingItem> mListItem;

    /**
     * count and startMillis track the current series of taps on the title; both keep their values
     * across touches for the life of the view.
     */
    private int count = 0;
    private long startMillis = 0;


    public SettingView(Context context, OnLogoutClickListener logoutClickListener) {
        super(context);
        mLogoutClickListener = logoutClickListener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initElementLayouts() {
        mBtnLogout = findViewById(R.id.btnLogout);
        mLayoutFunctions = findViewById(R.id.linearFunctions);
        mToolbar = findViewById(R.id.toolbar);
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void setValue() {
        mListItem = new ArrayList<>();
        mListItem.add(new SettingItem(getContext().getString(R.string.work_schedule), R.drawable.ic_calendar));
        // Items are appended in display order, so a user without the GSNV permission gets one row
        // fewer and every later row moves up.
        if (AccountManager.getCurrentChucDanh().getDs_quyen().contains("GSNV")) {
            mListItem.add(new SettingItem(getContext().getString(R.string.work_observe), R.drawable.ic_work_observe));
        }
        mListItem.add(new SettingItem(getContext().getString(R.string.internal_exchange), R.drawable.ic_email_exchange));
        mListItem.add(new SettingItem(getContext().getString(R.string.setting), R.drawable.ic_setting));
        mListItem.add(new SettingItem(getContext().getString(R.string.change_password), R.drawable.ic_edit_comment));
        setViewToParent();
    }

    private void setViewToParent() {
        for (int i = 0; i < mListItem.size(); i++) {
            LayoutInflater inflater =
                    (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each row is inflated without a parent and attached afterwards with addView.
            View view = inflater.inflate(R.layout.item_setting, null);

            TextViewFont nameText = view.findViewById(R.id.txtName);
            ImageView iconView = view.findViewById(R.id.leftIcon);

            nameText.setText(mListItem.get(i).getName());
            iconView.setImageResource(mListItem.get(i).getIcon());
            // Handlers are matched by the displayed name. A row whose name equals none of the
            // compared strings is added without a click listener.
            if (mListItem.get(i).getName().equals(getContext().getString(R.string.work_schedule))) {
                view.setOnClickListener((View v) -> {
                    mLogoutClickListener.onWorkScheduleClick();
                });
            } else if (mListItem.get(i).getName().equals(getContext().getString(R.string.work_observe))) {
                view.setOnClickListener((View v) -> {
                    mLogoutClickListener.onWorkObserveClick();
                });
            } else if (mListItem.get(i).getName().equals(getContext().getString(R.string.internal_exchange))) {
                view.setOnClickListener((View v) -> {
                    mLogoutClickListener.onInternalExchange();
                });
            } else if (mListItem.get(i).getName().equals(getContext().getString(R.string.tit_setting_cai_dat))) {
                view.setOnClickListener((View v) -> {
                    mLogoutClickListener.onViewSettingClick();
                });
            }
            // Only the final row, whichever item it holds, gets the bottom shadow background.
            if (i == mListItem.size() - 1) {
                view.setBackgroundResource(R.drawable.bg_shadow_bottom);
            }
            mLayoutFunctions.addView(view);
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setEvent() {
        mBtnLogout.setOnClickListener((View v) -> {
            mLogoutClickListener.onClickLogoutButton();
        });
        // Five taps on the title within 5 seconds open the server info screen
        mToolbar.getmTextTitle().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN counts as a tap and returns true to consume it; every other
                // action returns false.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    long currentMillis = System.currentTimeMillis();
                    // The 5-second window is measured from the first tap of a series, not from the
                    // previous tap. Example: taps at 0, 1, 2, 3 and 4.5 s reach count 5 and open
                    // the screen, while a tap at 6 s starts a new series with count 1.
                    if (startMillis == 0 || currentMillis - startMillis > 5000) {
                        startMillis = currentMillis;
                        count = 1;
                    } else {
                        count++;
                    }
                    // This fires only when count equals 5 exactly, so a sixth or later tap in the
                    // same window does not open the screen again.
                    if (count == 5) {
                        mLogoutClickListener.onViewServerInfor();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

}
