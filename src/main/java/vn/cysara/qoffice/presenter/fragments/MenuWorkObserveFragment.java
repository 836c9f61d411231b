/*
 * Shows a menu of work screens and opens each choice on MainActivity with back-stack handling.
 * Most choices use a tag, but assign work has none. The screen allows full-sensor rotation while
 * it exists and restores portrait orientation when it is destroyed.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnMenuObserveClickListener;
import vn.cysara.qoffice.view.views.MenuWorkObserveView;

public class MenuWorkObserveFragment extends BaseFragment implements OnMenuObserveClickListener {

    private MenuWorkObserveView mView;

    public static MenuWorkObserveFragment newInstance() {
        MenuWorkObserveFragment fragment = new MenuWorkObserveFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new MenuWorkObserveView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Rotation is unlocked when data is configured. onDestroy sets it back to portrait.
        Common.setOrientationFullSensor(getActivity());
    }

    @Override
    public void onBackClick() {
        // Going back pops the top back-stack entry.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onClickWorkFocus() {
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(TrackingWorkFragment.newInstance(), true, "TAG_TRACKING_WORK");
    }

    @Override
    public void onClickWorkPersonal() {
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(PersonalWorkFragment.newInstance(), true, "TAG_PERSONAL_WORK");
    }

    @Override
    public void onClickWorkAssigned() {
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(AssignedWorkFragment.newInstance(), true, "TAG_ASSIGNED_WORK");
    }

    @Override
    public void onClickWorkReview() {
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(WorkReviewFragment.newInstance(), true, "TAG_REVIEW_WORK");
    }

    @Override
    public void onClickWorkSearch() {
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(WorkSearchFragment.newInstance(), true, "TAG_SEARCH_WORK");
    }

    /**
     * Unlike the other entries, assign work is added without a tag and without the null check on
     * the activity.
     */
    @Override
    public void onAssignWork() {
        ((MainActivity) getActivity()).addFragment(AssignWorkFragment.newInstance(), true);
    }

    @Override
    public void onDestroy() {
        // The orientation is reset before super.onDestroy, while getActivity() is still used to
        // reach the activity.
        Common.setOrientationPortrait(getActivity());
        super.onDestroy();
    }

}
