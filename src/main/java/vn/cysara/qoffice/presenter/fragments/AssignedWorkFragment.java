/*
 * Shows the assigned-work screen as tabs and opens a filter screen for whichever tab is active.
 * BaseFragment builds the view through getFragmentView and only then calls configureDataIfNeed.
 * That step fills the view pager using the "content" argument, sets up the tab layout and asks
 * MainActivity to load the tracking counter. onFilter reads the filter state held by the current
 * tab's child fragment and passes it to AssignedWorkFilterFragment.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import java.util.Objects;

import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnTrackingWorkListener;
import vn.cysara.qoffice.view.views.AssingedWorkView;

public class AssignedWorkFragment extends BaseFragment implements OnTrackingWorkListener {

    private AssingedWorkView mView;

    public AssignedWorkFragment() {
    }

    public static AssignedWorkFragment newInstance() {
        AssignedWorkFragment fragment = new AssignedWorkFragment();
        // An empty Bundle keeps getArguments() non-null in configureDataIfNeed, where "content"
        // then reads as null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public static AssignedWorkFragment newInstance(String modify) {
        AssignedWorkFragment fragment = new AssignedWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", modify);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new AssingedWorkView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Both factories set arguments, so no null check is made here; with the no-argument
        // factory modify is null.
        String modify = getArguments().getString("content");
        mView.setupViewPager(getChildFragmentManager(), modify);
        mView.setupTabLayout();
        Objects.requireNonNull(((MainActivity)getActivity())).apiTrackingInfoCouter();
    }

    @Override
    public void onBack() {
        ((MainActivity) getActivity()).popFragment();
    }

    @Override
    public void onFilter() {
        // Position 0 is the list tab and position 1 the missing-report tab; any other position
        // opens nothing.
        int currentPosition = mView.getcurrentTabPosition();
        switch (currentPosition) {
            case 0:
                ListAssignedWorkFragment fragment = (ListAssignedWorkFragment) mView.getTabFragment(mView.getcurrentTabPosition());
                // Work type and work status are sent to the filter screen as Gson JSON strings,
                // together with the tab's dates, content and JSON for handling term and
                // implementing user.
                Objects.requireNonNull(((MainActivity)getActivity())).addFragment(AssignedWorkFilterFragment.newInstance(fragment.getFromDate(),
                        fragment.getToDate(), new Gson().toJson(fragment.getWorkType()),
                        new Gson().toJson(fragment.getWorkStatus()),
                        fragment.getContent(), 42, fragment.getJsonHandlingTerm(),
                        fragment.getJsonUserImplementWork()), true);

                break;
            case 1:
                MissingReportAssignedWorkFragment missingFragment = (MissingReportAssignedWorkFragment) mView.getTabFragment(mView.getcurrentTabPosition());
                // This tab has no type, status, handling-term or user filters, so empty strings go
                // in their places, and 43 is passed where the list tab passes 42.
                Objects.requireNonNull(((MainActivity)getActivity())).addFragment(AssignedWorkFilterFragment.newInstance(missingFragment.getFromDate(), missingFragment.getToDate(), "", "",
                        missingFragment.getContent(), 43, "", ""), true);
                break;
        }
    }

    /**
     * Lets other fragments reach the tab fragments; AssignedWorkImplementsFragment uses it to
     * reload tab 0 after a delete.
     */
    public AssingedWorkView getmView() {
        return mView;
    }


}
