/*
 * Hosts the detail screen for an assigned work item as a pager of three child tabs: work info,
 * implementers and report status. The toolbar title and the arguments for each child depend on the
 * screen type the screen was opened with. Two factories store the screen type and work id, plus
 * either a status string or a missing-report id. configureDataIfNeed reads these back and picks
 * one of three tab builders. The back action pops this fragment, and the comment action opens a
 * comment list for the same work id.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnTrackingWorkDetailListener;
import vn.cysara.qoffice.view.views.TrackingWorkDetailView;

public class AssignedWorkDetailFragment extends BaseFragment implements OnTrackingWorkDetailListener {
    private int mWorkId;
    private int mReportId;
    /**
     * Starts at 0 and changes only through setAssignWorkId.
     */
    private int mAssignWorkId = 0;
    /**
     * Null until getFragmentView runs, and getmView returns it as is, so callers before that point
     * get null.
     */
    private TrackingWorkDetailView mView = null;
    private int mFromScreen;
    private String mWorkStatus = "";
    private int mMissingReportId;

    public AssignedWorkDetailFragment() {
    }

    public static AssignedWorkDetailFragment newInstance(int fromScreen, int mWorkId, String status) {
        AssignedWorkDetailFragment fragment = new AssignedWorkDetailFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_SCREEN", fromScreen);
        args.putInt("work_id", mWorkId);
        args.putString("KEY_STATUS", status);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Overload for screens that need the missing-report id. It stores no status, so mWorkStatus
     * becomes null after this factory.
     */
    public static AssignedWorkDetailFragment newInstance(int fromScreen, int mWorkId, int missingReportId) {
        AssignedWorkDetailFragment fragment = new AssignedWorkDetailFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_SCREEN", fromScreen);
        args.putInt("work_id", mWorkId);
        args.putInt("KEY_MISSING_REPORT", missingReportId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new TrackingWorkDetailView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Bundle getters return 0 or null for absent keys. Neither factory writes KEY_REPORT, so
        // mReportId is 0, and the key skipped by the chosen factory yields 0 or null.
        if (getArguments() != null) {
            mFromScreen = getArguments().getInt("KEY_SCREEN");
            mWorkId = getArguments().getInt("work_id");
            mReportId = getArguments().getInt("KEY_REPORT");
            mWorkStatus = getArguments().getString("KEY_STATUS");
            mMissingReportId = getArguments().getInt("KEY_MISSING_REPORT");
        }
        // Screen types outside 42, 62, 43, 44 and 45 set up no tabs and no title here.
        switch (mFromScreen) {
            case 42:
            case 62:
                setWorkAssignedTabs();
                break;
            case 44:
            case 45:
                setWorkNeedReviewTabs();
                break;
            case 43:
                setWorkMissingReportTabs();
                break;
        }
    }

    private void setWorkAssignedTabs() {
        // Screen 62 reuses this layout but replaces the title just set.
        mView.setTitleToolbar(getString(R.string.title_assigned_work_detail));
        if (mFromScreen == 62) {
            mView.setTitleToolbar(getString(R.string.detail_work_search));
        }
        ArrayList<Fragment> mListFragments = new ArrayList<>();
        mListFragments.add(WorkAssignedInfoFragment.newInstance(mFromScreen, mWorkId));
        // Only this builder passes the screen type and an extra code to the implementers tab; the
        // other two use the one-argument factory.
        mListFragments.add(AssignedWorkImplementsFragment.newInstance(mWorkId, mFromScreen, 76));
        mListFragments.add(AssignedWorkReportFragment.newInstance(mWorkId));
        // Titles pair with fragments by position, so both lists must keep the same order and
        // length.
        ArrayList<String> mListTitleFragment = new ArrayList<>();
        mListTitleFragment.add(getString(R.string.title_tab_work_info));
        mListTitleFragment.add(getString(R.string.title_work_implement_man));
        mListTitleFragment.add(getString(R.string.title_report_status));
        mView.setupViewPager(getChildFragmentManager(), mListFragments, mListTitleFragment);
        mView.setupTabLayout();
        mView.setModeTab(0);
    }

    private void setWorkNeedReviewTabs() {
        // 44 gets the review title; 45, the only other value routed here, gets the processed
        // title.
        if (mFromScreen == 44) {
            mView.setTitleToolbar(getString(R.string.title_review_work_detail));
        } else {
            mView.setTitleToolbar(getString(R.string.title_processed_work_detail));
        }
        ArrayList<Fragment> mListFragments = new ArrayList<>();
        mListFragments.add(WorkAssignedInfoFragment.newInstance(mFromScreen, mWorkId));
        mListFragments.add(AssignedWorkImplementsFragment.newInstance(mWorkId));
        mListFragments.add(AssignedWorkReportFragment.newInstance(mWorkId));
        ArrayList<String> mListTitleFragment = new ArrayList<>();
        mListTitleFragment.add(getString(R.string.title_tab_work_info));
        mListTitleFragment.add(getString(R.string.title_work_implement_man));
        mListTitleFragment.add(getString(R.string.title_report_status));
        mView.setupViewPager(getChildFragmentManager(), mListFragments, mListTitleFragment);
        mView.setupTabLayout();
        mView.setModeTab(0);
    }

    private void setWorkMissingReportTabs() {
        mView.setTitleToolbar(getString(R.string.title_missing_report_work_detail));
        ArrayList<Fragment> mListFragments = new ArrayList<>();
        // Unlike the other builders, the info tab also gets mMissingReportId, which is 0 if the
        // String factory was used.
        mListFragments.add(WorkAssignedInfoFragment.newInstance(mFromScreen, mWorkId, mMissingReportId));
        mListFragments.add(AssignedWorkImplementsFragment.newInstance(mWorkId));
        mListFragments.add(AssignedWorkReportFragment.newInstance(mWorkId));
        ArrayList<String> mListTitleFragment = new ArrayList<>();
        mListTitleFragment.add(getString(R.string.title_tab_work_info));
        mListTitleFragment.add(getString(R.string.title_work_implement_man));
        mListTitleFragment.add(getString(R.string.title_report_status));
        mView.setupViewPager(getChildFragmentManager(), mListFragments, mListTitleFragment);
        mView.setupTabLayout();
        mView.setModeTab(0);
    }

    @Override
    public void onBack() {
        ((MainActivity) Objects.requireNonNull(getActivity())).popFragment();
    }

    @Override
    public void onComment() {
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(ListCommentFragment.newInstance(mWorkId, 22), true);
    }

    public void setAssignWorkId(int mAssignWorkId) {
        this.mAssignWorkId = mAssignWorkId;
    }

    public TrackingWorkDetailView getmView() {
        return mView;
    }
}
