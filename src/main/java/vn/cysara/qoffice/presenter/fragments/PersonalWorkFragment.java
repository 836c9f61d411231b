/*
 * Hosts the tabbed personal work list. Configuration unlocks full-sensor orientation and records
 * whether KEY_FROM_MAIN was passed. It then builds the pager and tabs, asks MainActivity to
 * refresh the tracking counter, and may jump to the tab in KEY_TAB. onFilter turns the selected
 * tab into a screen code for PersonalWorkFilterFragment, with a shifted mapping for users holding
 * GSNV permission. Portrait orientation is restored on destroy only when KEY_FROM_MAIN was
 * non-empty.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import java.util.Objects;

import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnPersonelWorkListener;
import vn.cysara.qoffice.view.views.PersonalWorkView;

public class PersonalWorkFragment extends BaseFragment implements OnPersonelWorkListener {
    private PersonalWorkView mView;
    /**
     * Non-empty when opened with KEY_FROM_MAIN; only then does onDestroy force portrait back.
     */
    private String fromMain;

    public static PersonalWorkFragment newInstance() {
        PersonalWorkFragment fragment = new PersonalWorkFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PersonalWorkFragment newInstance(String from) {
        PersonalWorkFragment fragment = new PersonalWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_FROM_MAIN", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PersonalWorkFragment newInstanceToTab(int tab, String from) {
        PersonalWorkFragment fragment = new PersonalWorkFragment();
        Bundle bundle = new Bundle();
        // OverviewFragment passes 31 here; checkSetCurrentTab forwards it to setCurrentTab.
        bundle.putInt("KEY_TAB", tab);
        bundle.putString("KEY_FROM_MAIN", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new PersonalWorkView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // thiết lập hướng màn hình
        Common.setOrientationFullSensor(getActivity());
        if (getArguments() != null) {
            fromMain = getArguments().getString("KEY_FROM_MAIN");
        }
        // The pager and tabs must exist before checkSetCurrentTab selects a tab in them.
        mView.setupViewPager(getChildFragmentManager());
        mView.setupTabLayout();
        ((MainActivity) Objects.requireNonNull(getActivity())).apiTrackingInfoCouter();
        checkSetCurrentTab();
    }

    private void checkSetCurrentTab() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, not -1, so the overloads without KEY_TAB
            // still call setCurrentTab(0).
            if (bundle.getInt("KEY_TAB") != -1) {
                mView.setCurrentTab(bundle.getInt("KEY_TAB"));
            }
        }
    }

    @Override
    public void onBack() {
        ((MainActivity) Objects.requireNonNull(getActivity())).popFragment();
    }

    @Override
    public void onFilter() {
        // Stays 0 when the tab position is beyond 4, which leads the filter screen into its
        // default branch.
        int type = 0;
        switch (mView.getcurrentTabPosition()) {
            case 0:
                type = 30;
                break;
            case 1:
                type = 31;
                break;
            case 2:
                type = 32;
                break;
            case 3:
                type = 33;
                break;
            case 4:
                type = 34;
                break;
        }
        // GSNV users get a different tab order that replaces the value above; position 3 gives 32
        // instead of 33.
        if (AccountManager.checkPermission("GSNV")) {
            type = getFilterWithGSNV();
        }
        // Only code 34 sends mission-type and handling-deadline JSON, matching the decoding in
        // PersonalWorkFilterFragment.
        if (type == 34) {
            PersonalWorkTabsFragment tabsFragment = (PersonalWorkTabsFragment) mView.getTabFragment(mView.getcurrentTabPosition());
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(PersonalWorkFilterFragment.newInstance(tabsFragment.getFromDate(),
                    tabsFragment.getToDate(), new Gson().toJson(tabsFragment.getWorkType()), new Gson().toJson(tabsFragment.getmCurrentMissionType()), new Gson().toJson(tabsFragment.getmCurrentHandlerDeadlineType()),
                    tabsFragment.getContent(), type), true);
        } else {
            // Every other code uses the five-value overload; the filter then leaves mission and
            // deadline null.
            PersonalWorkTabsFragment tabsFragment = (PersonalWorkTabsFragment) mView.getTabFragment(mView.getcurrentTabPosition());
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(PersonalWorkFilterFragment.newInstance(tabsFragment.getFromDate(),
                    tabsFragment.getToDate(), new Gson().toJson(tabsFragment.getWorkType()), tabsFragment.getContent(),
                    type), true);

        }

    }

    //GSNV get tab
    public int getFilterWithGSNV() {
        // GSNV layout: positions 0–5 map to 30, 31, 75, 32, 33 and 34, so this layout has an extra
        // tab at position 2.
        switch (mView.getcurrentTabPosition()) {
            case 0:
                return 30;
            case 1:
                return 31;
            case 2:
                return 75;
            case 3:
                return 32;
            case 4:
                return 33;
            case 5:
                return 34;
        }
        // Any other position gives 0, which the filter screen treats as its default
        // assigned-status list.
        return 0;
    }

    public PersonalWorkView getmView() {
        return mView;
    }

    @Override
    public void onDestroy() {
        // Only a fragment opened with KEY_FROM_MAIN restores portrait, undoing the full-sensor
        // setting made in configureDataIfNeed.
        if (!TextUtils.isEmpty(fromMain)) {
            // thiết lập hướng portrait
            Common.setOrientationPortrait(getActivity());
        }
        super.onDestroy();
    }
}
