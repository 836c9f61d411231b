/*
 * Hosts a tracking work detail screen whose toolbar title and tabs depend on the screen code it
 * was opened with. The factories store the screen code, work id, report id and optionally a status
 * in the arguments. configureDataIfNeed reads them back, then setupDetailTabs routes to one tab
 * builder. Each builder fills two parallel lists, child fragments and tab titles, and hands both
 * to the view's pager, so the lists must keep the same length and order. The comment screen opens
 * only after setAssignWorkId has stored a nonzero id.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnTrackingWorkDetailListener;
import vn.cysara.qoffice.view.views.TrackingWorkDetailView;

public class TrackingWorkDetailFragment extends BaseFragment implements OnTrackingWorkDetailListener {

    private TrackingWorkDetailView mView;
    private int mWorkId;
    private int mReportId;
    private int mFromScreen;
    /**
     * Zero means no assignment id is known yet, and onComment ignores taps until it changes.
     */
    private int mAssignWorkId = 0;
    private String mWorkStatus = "";

    /**
     * This factory omits the status; the deadline layout reads a status, so it relies on the
     * four-argument factory.
     */
    public static TrackingWorkDetailFragment newInstance(int fromScreen, int workId, int reportId) {
        TrackingWorkDetailFragment trackingWorkDetailFragment = new TrackingWorkDetailFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_SCREEN", fromScreen);
        args.putInt("work_id", workId);
        args.putInt("KEY_REPORT", reportId);
        trackingWorkDetailFragment.setArguments(args);

        return trackingWorkDetailFragment;
    }

    /**
     * Adds the work status, which setPersonalWorkDeadlineTabs uses to choose between tabs and a
     * single info page.
     */
    public static TrackingWorkDetailFragment newInstance(int fromScreen, int workId, int reportId, String workStatus) {
        TrackingWorkDetailFragment trackingWorkDetailFragment = new TrackingWorkDetailFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_SCREEN", fromScreen);
        args.putInt("work_id", workId);
        args.putInt("KEY_REPORT", reportId);
        args.putString("KEY_STATUS", workStatus);
        trackingWorkDetailFragment.setArguments(args);

        return trackingWorkDetailFragment;
    }

    @Override
    public View getFragmentView() {
        mView = new TrackingWorkDetailView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Without arguments, every id and the screen code stay 0, and the default branch builds no
        // tabs.
        if (getArguments() != null) {
            mFromScreen = getArguments().getInt("KEY_SCREEN");
            mWorkId = getArguments().getInt("work_id");
            mReportId = getArguments().getInt("KEY_REPORT");
            // Bundle.getString returns null for a key that was never put, as happens with the
            // three-argument factory.
            mWorkStatus = getArguments().getString("KEY_STATUS");

        }

        setupDetailTabs();
    }

    // Chooses the tab layout from the screen the detail was opened from
    private void setupDetailTabs() {
        // Several codes share a builder. For example, 24 and 74 both build the approved layout,
        // which retitles itself for 74.
        switch (mFromScreen) {
            case 23:
                setupTrackingDetailPendingTabs();
                break;

            case 24:
                setupTrackingDetailApprovedTabs();
                break;

            case 74:
                setupTrackingDetailApprovedTabs();
                break;

            case 30:
            case 31:
                setPersonalWorkDeadlineTabs();
                break;

            case 32:
            case 33:
                setPersonalWorkReportedTabs();
                break;

            case 34:
            case 75:
                setPersonalWorkLookupTabs();
                break;

            default:
                break;
        }
    }

    /**
     * Screen codes 34 and 75 share this layout; 75 only swaps the toolbar title.
     */
    private void setPersonalWorkLookupTabs() {
        mView.setTitleToolbar(getString(R.string.lookup_work_detail));
        if (mFromScreen == 75) {
            mView.setTitleToolbar(getString(R.string.requiment_title_detail));
        }
        ArrayList<Fragment> listFragment = new ArrayList<>();
        listFragment.add(TrackingWorkInfoFragment.newInstance(mFromScreen, mWorkId, mReportId));

        // The permission check repeats for the titles below so both lists gain or skip the
        // child-work entry together: three tabs with GSNV_GIAOVIEC, two without.
        if(AccountManager.getCurrentChucDanh().getDs_quyen().contains("GSNV_GIAOVIEC"))
            listFragment.add(WorkChildInfoFragment.newInstance(mFromScreen, mWorkId));

        // Unlike the reported, approved and pending layouts, this history tab also receives the
        // work id.
        listFragment.add(WorkReportHistoryFragment.newInstance(mFromScreen, mReportId, mWorkId));

        ArrayList<String> titleTabs = new ArrayList<>();
        titleTabs.add(getString(R.string.title_tab_work_info));
        if(AccountManager.getCurrentChucDanh().getDs_quyen().contains("GSNV_GIAOVIEC"))
            titleTabs.add(getString(R.string.title_tab_child_work));
        titleTabs.add(getString(R.string.title_tab_report_history));

        mView.setupViewPager(getChildFragmentManager(), listFragment, titleTabs);
        mView.setupTabLayout();
        // Opens the pager on its first tab, the work info page.
        mView.setModeTab(0);
    }

    private void setPersonalWorkDeadlineTabs() {
        mView.setTitleToolbar(getString(R.string.title_deadline_work_detail));

        // Only YEU_CAU_SUA and DANG_XU_LY get the tabbed layout; any other status hides the tabs
        // and places the info fragment straight into the container.
        if (mWorkStatus.equals("YEU_CAU_SUA") || mWorkStatus.equals("DANG_XU_LY")) {
            ArrayList<Fragment> listFragment = new ArrayList<>();
            listFragment.add(TrackingWorkInfoFragment.newInstance(mFromScreen, mWorkId, mReportId, mWorkStatus));

            if(AccountManager.getCurrentChucDanh().getDs_quyen().contains("GSNV_GIAOVIEC"))
                listFragment.add(WorkChildInfoFragment.newInstance(mFromScreen, mWorkId));

            listFragment.add(WorkReportHistoryFragment.newInstance(mFromScreen, mReportId, mWorkId));

            ArrayList<String> titleTabs = new ArrayList<>();
            titleTabs.add(getString(R.string.title_tab_work_info));
            if(AccountManager.getCurrentChucDanh().getDs_quyen().contains("GSNV_GIAOVIEC"))
                titleTabs.add(getString(R.string.title_tab_child_work));
            titleTabs.add(getString(R.string.title_tab_report_history));

            mView.setupViewPager(getChildFragmentManager(), listFragment, titleTabs);
            mView.setupTabLayout();
            mView.setModeTab(0);
        } else {
            mView.hiddenLayoutTabs();
            addFragment(R.id.container, TrackingWorkInfoFragment.newInstance(mFromScreen, mWorkId, mReportId, mWorkStatus), false);
        }
    }

    private void setPersonalWorkReportedTabs() {
        // Codes 32 and 33 share this layout and differ only in the toolbar title.
        if (mFromScreen == 32) {
            mView.setTitleToolbar(getString(R.string.reported_work_detail));
        } else {
            mView.setTitleToolbar(getString(R.string.approved_work_detail));
        }

        ArrayList<Fragment> listFragment = new ArrayList<>();
        listFragment.add(TrackingWorkInfoFragment.newInstance(mFromScreen, mWorkId, mReportId));
        listFragment.add(WorkReportHistoryFragment.newInstance(mFromScreen, mReportId));

        ArrayList<String> titleTabs = new ArrayList<>();
        titleTabs.add(getString(R.string.title_tab_work_info));
        titleTabs.add(getString(R.string.title_tab_report_history));

        mView.setupViewPager(getChildFragmentManager(), listFragment, titleTabs);
        mView.setupTabLayout();
    }

    /**
     * Used for screen codes 24 and 74. Its second tab is titled as report content rather than
     * report history.
     */
    private void setupTrackingDetailApprovedTabs() {
        mView.setTitleToolbar(getString(R.string.work_detail_approved));
        if (mFromScreen == 74) {
            mView.setTitleToolbar(getString(R.string.work_detail_fix));
        }
        ArrayList<Fragment> listFragment = new ArrayList<>();
        listFragment.add(TrackingWorkInfoFragment.newInstance(mFromScreen, mWorkId, mReportId));
        listFragment.add(WorkReportHistoryFragment.newInstance(mFromScreen, mReportId));

        ArrayList<String> titleTabs = new ArrayList<>();
        titleTabs.add(getString(R.string.title_tab_work_info));
        titleTabs.add(getString(R.string.title_tab_content_report));

        mView.setupViewPager(getChildFragmentManager(), listFragment, titleTabs);
        mView.setupTabLayout();
    }

    /**
     * Used for screen code 23, with a work info tab and a report history tab.
     */
    private void setupTrackingDetailPendingTabs() {
        mView.setTitleToolbar(getString(R.string.work_detail_pending));
        ArrayList<Fragment> listFragment = new ArrayList<>();
        listFragment.add(TrackingWorkInfoFragment.newInstance(mFromScreen, mWorkId, mReportId));
        listFragment.add(WorkReportHistoryFragment.newInstance(mFromScreen, mReportId));

        ArrayList<String> titleTabs = new ArrayList<>();
        titleTabs.add(getString(R.string.title_tab_work_info));
        titleTabs.add(getString(R.string.title_tab_report_history));

        mView.setupViewPager(getChildFragmentManager(), listFragment, titleTabs);
        mView.setupTabLayout();
    }

    /**
     * requireNonNull throws if the fragment is no longer attached to an activity.
     */
    @Override
    public void onBack() {
        ((MainActivity) Objects.requireNonNull(getActivity())).popFragment();
    }

    @Override
    public void onComment() {
        // The comment list opens with code 22 only once setAssignWorkId has stored a nonzero id.
        if (mAssignWorkId != 0)
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(ListCommentFragment.newInstance(mAssignWorkId, 22), true);
    }

    /**
     * Until this is called, comment taps do nothing.
     */
    public void setAssignWorkId(int assignWorkId) {
        this.mAssignWorkId = assignWorkId;
    }

    public TrackingWorkDetailView getmView() {
        return mView;
    }
}
