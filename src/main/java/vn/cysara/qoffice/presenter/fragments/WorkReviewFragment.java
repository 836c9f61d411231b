/*
 * Hosts the work-review tabs. It sets up the view pager with the child fragment manager, builds
 * the tab layout and asks MainActivity to reload counters. On filter it reads the selected tab's
 * WorkReviewChildTabsFragment and opens WorkReviewFilterFragment with that tab's current filter.
 * getmView lets the filter screen reach the selected tab when it applies a search.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnWorkReviewListener;
import vn.cysara.qoffice.view.views.WorkReviewView;

public class WorkReviewFragment extends BaseFragment implements OnWorkReviewListener {
    private WorkReviewView mView;

    public static WorkReviewFragment newInstance() {
        WorkReviewFragment fragment = new WorkReviewFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new WorkReviewView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // The pager must exist before the tab layout is set up.
        mView.setupViewPager(getChildFragmentManager());
        mView.setupTabLayout();
        ((MainActivity) Objects.requireNonNull(getActivity())).apiTrackingInfoCouter();
    }

    @Override
    public void onBack() {
        ((MainActivity) Objects.requireNonNull(getActivity())).popFragment();
    }

    @Override
    public void onFilter() {
        // Every tab page is assumed to be a WorkReviewChildTabsFragment, and its filter fields
        // seed the filter screen.
        WorkReviewChildTabsFragment fragment = (WorkReviewChildTabsFragment) mView.getTabFragment(mView.getcurrentTabPosition());
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(WorkReviewFilterFragment.newInstance(fragment.getFromDate(),
                fragment.getToDate(), fragment.getWorkType(), fragment.getHandleStatus(), fragment.getContent(), fragment.getScreenType()), true);
    }

    public WorkReviewView getmView() {
        return mView;
    }
}
