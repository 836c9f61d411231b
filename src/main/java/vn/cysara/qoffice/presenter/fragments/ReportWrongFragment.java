/*
 * Collects a reason in a ReportWrongView and sends one of three requests, chosen by the screen
 * type and flag in the arguments: a wrong report or its cancellation for a personal work item
 * (screen types 30 and 31), or declining a missing report (screen type 43). configureDataIfNeed
 * reads the arguments and adjusts the layout. The view's confirm action calls onReportWrongClick,
 * which picks the matching request. On success each request reloads the current list tab of a
 * fragment found by tag in the activity and then pops back; on error it only hides the loading
 * indicator.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.missingReport.DeclineMissingReportBody;
import vn.cysara.qoffice.model.vos.tracking.CancelReportWrongBody;
import vn.cysara.qoffice.model.vos.tracking.ReportWrongBody;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnReportWrongListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.ReportWrongView;

public class ReportWrongFragment extends BaseFragment implements OnReportWrongListener {

    private ReportWrongView mView;
    private int mWorkId, mScreenType;
    private boolean mIsReportWrong;
    private int mMissingReportId;

    /**
     * Builds the fragment for screen types 30 and 31, where mIsReportWrong true sends a new wrong
     * report and false cancels one. KEY_MISSING_REPORT is not put in the bundle, so it reads back
     * as 0.
     */
    public static ReportWrongFragment newInstance(int mScreenType, int mWorkId, boolean mIsReportWrong) {
        ReportWrongFragment mFragment = new ReportWrongFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("work_id", mWorkId);
        mBundle.putInt("KEY_SCREEN", mScreenType);
        mBundle.putBoolean("KEY_REPORT", mIsReportWrong);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    /**
     * Builds the fragment for declining a missing report. work_id and KEY_REPORT are absent here,
     * so Bundle returns their defaults of 0 and false.
     */
    public static ReportWrongFragment newInstance(int mScreenType, int mMissingReportId) {
        ReportWrongFragment mFragment = new ReportWrongFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("KEY_SCREEN", mScreenType);
        mBundle.putInt("KEY_MISSING_REPORT", mMissingReportId);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public View getFragmentView() {
        mView = new ReportWrongView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Without arguments all four fields keep their defaults of 0 and false, so no layout
        // branch runs and onReportWrongClick does nothing.
        if (getArguments() != null) {
            mWorkId = getArguments().getInt("work_id");
            mScreenType = getArguments().getInt("KEY_SCREEN");
            mIsReportWrong = getArguments().getBoolean("KEY_REPORT");
            mMissingReportId = getArguments().getInt("KEY_MISSING_REPORT");
        }

        // A new wrong report keeps the default layout; only a cancellation or a decline switches
        // it. This relies on getFragmentView having created mView first.
        if (mScreenType == 30 || mScreenType == 31) {
            if (!mIsReportWrong) {
                mView.setupLayoutCancelReport();
            }
        } else if (mScreenType == 43) {
            mView.setupLayoutMissingReportWork();
        }
    }

    @Override
    public void onBack() {
        ((MainActivity) Objects.requireNonNull(getActivity())).popFragment();
    }

    @Override
    public void onReportWrongClick() {
        // Uses the same dispatch as configureDataIfNeed, so the request matches the layout shown;
        // for example screen 31 with mIsReportWrong false calls apiCancelReportWrong.
        if (mScreenType == 30 || mScreenType == 31) {
            if (mIsReportWrong) {
                apiReportWrong();
            } else {
                apiCancelReportWrong();
            }
        } else if (mScreenType == 43) {
            apiDeclineMissingReportWork();
        }
    }

    private void apiReportWrong() {
        mView.showLoading(View.VISIBLE);
        ReportWrongBody body = new ReportWrongBody(mView.getReason(), false);
        OnApiRequest api = BaseRequest.buildRetrofitServiceChucDanh("1");
        // The fragment tagged TAG_PERSONAL_WORK and its current tab must exist and have the cast
        // types, or requireNonNull or the cast throws inside the callback. The list is reloaded
        // before popping. The error callback only hides the spinner and leaves the reason in the
        // view.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), api.reportWrongPersonalDeadlineWork(mWorkId, body), mObject -> {
            ViewUtil.showToastSuccess(getContext(), getResources().getString(vn.cysara.qoffice.R.string.report_wrong_success));
            PersonalWorkFragment fragment = (PersonalWorkFragment) Objects.requireNonNull(getActivity()).getSupportFragmentManager().findFragmentByTag("TAG_PERSONAL_WORK");
            ((PersonalWorkTabsFragment) Objects.requireNonNull(fragment).getmView().getTabFragment(fragment.getmView().getcurrentTabPosition())).apiListPersonWork(false, 1, true);
            onBackToHomeList();
        }, OnError -> mView.showLoading(View.GONE)));
    }

    private void apiCancelReportWrong() {
        mView.showLoading(View.VISIBLE);
        CancelReportWrongBody body = new CancelReportWrongBody(mView.getReason(), false);
        OnApiRequest api = BaseRequest.buildRetrofitServiceChucDanh("1");
        // Follows the same success and error flow as apiReportWrong, but uses the cancel endpoint
        // and its own success message.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), api.cancelReportPersonalDeadlineWork(mWorkId, body), mObject -> {
            ViewUtil.showToastSuccess(getContext(), getResources().getString(vn.cysara.qoffice.R.string.cancel_report_wrong_success));
            PersonalWorkFragment fragment = (PersonalWorkFragment) Objects.requireNonNull(getActivity()).getSupportFragmentManager().findFragmentByTag("TAG_PERSONAL_WORK");
            ((PersonalWorkTabsFragment) Objects.requireNonNull(fragment).getmView().getTabFragment(fragment.getmView().getcurrentTabPosition())).apiListPersonWork(false, 1, true);
            onBackToHomeList();
        }, OnError -> mView.showLoading(View.GONE)));
    }

    private void apiDeclineMissingReportWork() {
        mView.showLoading(View.VISIBLE);
        DeclineMissingReportBody body = new DeclineMissingReportBody(mView.getReason());
        OnApiRequest api = BaseRequest.buildRetrofitServiceChucDanh("1");
        // Sends mMissingReportId rather than mWorkId, and reloads the current tab of the fragment
        // tagged TAG_ASSIGNED_WORK instead of the personal work list.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), api.declineMissingWork(mMissingReportId, body), mObject -> {
            ViewUtil.showToastSuccess(getContext(), getResources().getString(vn.cysara.qoffice.R.string.decline_missing_report_success));
            AssignedWorkFragment fragment = (AssignedWorkFragment) Objects.requireNonNull(getActivity()).getSupportFragmentManager().findFragmentByTag("TAG_ASSIGNED_WORK");
            ((MissingReportAssignedWorkFragment) Objects.requireNonNull(fragment).getmView().getTabFragment(fragment.getmView().getcurrentTabPosition())).apiListMissingReportWork(false, 1, true);
            onBackToHomeList();
        }, OnError -> mView.showLoading(View.GONE)));
    }

    /**
     * Calls onBack twice, so popFragment runs two times in a row and more than this screen is
     * popped.
     */
    private void onBackToHomeList() {
        onBack();
        onBack();
    }


}
