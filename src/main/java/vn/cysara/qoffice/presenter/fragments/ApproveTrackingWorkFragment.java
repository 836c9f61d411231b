/*
 * Shows a confirmation screen for one work item and, when the user approves, sends one of three
 * requests chosen by the screen type it was opened with. newInstance packs the screen type, report
 * id and work id into the arguments, and configureDataIfNeed reads them back and lays out the view
 * for that type. On success each request shows a toast, makes the list fragment found by tag in
 * the activity reload, then pops two fragments. On error only the loading state is reset.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnApproveWorkListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.ApproveTrackingWorkView;

public class ApproveTrackingWorkFragment extends BaseFragment implements OnApproveWorkListener {
    /**
     * Sent to the approve-tracking and approve-missing-report endpoints; the receive request uses
     * mWorkId instead.
     */
    private int mReportId;
    private int mWorkId;
    /**
     * Chooses both the layout and the request onApproveClick sends; it stays 0 when no arguments
     * are set, which matches no case.
     */
    private int mScreenType;
    private ApproveTrackingWorkView mView;

    public static ApproveTrackingWorkFragment newInstance(int fromScreen, int mReportId, int mWorkId) {
        ApproveTrackingWorkFragment fragment = new ApproveTrackingWorkFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read back in configureDataIfNeed.
        args.putInt("KEY_REPORT", mReportId);
        args.putInt("work_id", mWorkId);
        args.putInt("KEY_SCREEN", fromScreen);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View getFragmentView() {
        mView = new ApproveTrackingWorkView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        if (getArguments() != null) {
            mReportId = getArguments().getInt("KEY_REPORT");
            mScreenType = getArguments().getInt("KEY_SCREEN");
            mWorkId = getArguments().getInt("work_id");
        }
        // mView is created in getFragmentView, so this must run after it; the screen type is
        // applied even when no arguments were found.
        mView.configLayoutByScreenType(mScreenType);
    }

    @Override
    public void onApproveClick() {
        // Screen types other than 23, 30, 31 and 43 make the click do nothing.
        switch (mScreenType) {
            case 23:
                apiApproveTrackingWork();
                break;
            case 30:
            case 31:
                apiReceiveDeadlineWork();
                break;
            case 43:
                apiApproveMissingReportWork();
        }
    }

    //Duyệt báo cáo tổng hợp
    private void apiApproveTrackingWork() {
        // Passes 0 before the request; 8 is passed only in the error callback, because the success
        // path pops the screen instead.
        mView.showLoading(0);
        OnApiRequest mApiService = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), mApiService.approveTrackingWork(mReportId), baseResponse -> {
            ViewUtil.showToastSuccess(getContext(), getResources().getString(R.string.save_success));
            // The tracking list must be registered under this tag, or requireNonNull throws. Its
            // first tab (index 0) is reloaded whichever tab is showing, while the other two
            // requests reload the current tab.
            TrackingWorkFragment fragment = (TrackingWorkFragment) Objects.requireNonNull(getActivity()).getSupportFragmentManager().findFragmentByTag("TAG_TRACKING_WORK");
            TrackingWorkPendingFragment fragment1 = (TrackingWorkPendingFragment) Objects.requireNonNull(fragment).getmView().getTabFragment(0);
            fragment1.apiListTrackingWork(false, 1, true);
            backToTrackingList();
        }, errorModel -> {
            mView.showLoading(8);
        }));
    }

    //Nhận mới công việc
    private void apiReceiveDeadlineWork() {
        mView.showLoading(0);
        OnApiRequest mApiService = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), mApiService.receiveDeadlineWork(mWorkId), baseResponse -> {
            ViewUtil.showToastSuccess(getContext(), getResources().getString(R.string.receive_success));
            PersonalWorkFragment fragment = (PersonalWorkFragment) Objects.requireNonNull(getActivity()).getSupportFragmentManager().findFragmentByTag("TAG_PERSONAL_WORK");
            // Reloads whichever personal-work tab is selected; that tab must be a
            // PersonalWorkTabsFragment or the cast throws.
            PersonalWorkTabsFragment fragment1 = (PersonalWorkTabsFragment) Objects.requireNonNull(fragment).getmView().getTabFragment(fragment.getmView().getcurrentTabPosition());
            fragment1.apiListPersonWork(false, 1, true);
            backToTrackingList();
        }, errorModel -> {
            mView.showLoading(8);
        }));
    }

    //Duyệt bước báo cáo cho công việc thiếu báo cáo
    private void apiApproveMissingReportWork() {
        mView.showLoading(0);
        OnApiRequest mApiService = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), mApiService.approveMissingWork(mReportId), baseResponse -> {
            ViewUtil.showToastSuccess(getContext(), getResources().getString(R.string.approve_missing_report_success));
            AssignedWorkFragment fragment = (AssignedWorkFragment) Objects.requireNonNull(getActivity()).getSupportFragmentManager().findFragmentByTag("TAG_ASSIGNED_WORK");
            MissingReportAssignedWorkFragment fragment1 = (MissingReportAssignedWorkFragment) Objects.requireNonNull(fragment).getmView().getTabFragment(fragment.getmView().getcurrentTabPosition());
            fragment1.apiListMissingReportWork(false, 1, true);
            backToTrackingList();
        }, errorModel -> {
            mView.showLoading(8);
        }));
    }

    /**
     * Calls onBackClick twice, so MainActivity.popFragment runs twice and both this fragment and
     * the one beneath it are removed.
     */
    private void backToTrackingList() {
        onBackClick();
        onBackClick();
    }


    @Override
    public void onBackClick() {
        ((MainActivity) Objects.requireNonNull(getActivity())).popFragment();
    }
}
