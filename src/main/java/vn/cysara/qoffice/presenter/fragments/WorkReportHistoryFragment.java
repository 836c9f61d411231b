/*
 * Loads and shows the history of one work report in a WorkReportHistoryView. The screen code,
 * report id and work id are read from the arguments. configureDataIfNeed then lets callApi pick
 * one of five loaders. Each loader shows the loading indicator, runs an async request through
 * getNetworkRequest and hands the result to the matching view setter. On failure a loader shows
 * not-found for code 400 and a system error for any other code. The view calls back into this
 * fragment for clicks on files, attachment lists, work links and document symbols, and most of
 * these push a new fragment onto MainActivity.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.tracking.ReportHistory;
import vn.cysara.qoffice.model.vos.tracking.WorkInfo;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnReportHistoryListener;
import vn.cysara.qoffice.presenter.listeners.WorkReportListener;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.view.views.WorkReportHistoryView;

public class WorkReportHistoryFragment extends BaseFragment implements OnReportHistoryListener, WorkReportListener<ReportHistory> {
    private WorkReportHistoryView mView;
    /**
     * Screen code from KEY_SCREEN that callApi switches on; it is 0 when no arguments were set,
     * and 0 matches no case, so nothing is loaded.
     */
    private int mFromScreen;
    /**
     * Report id used by the pending, approved and reported-work loaders.
     */
    private int mReportId;
    /**
     * Work id used by the two loaders that call getReportHistoryByWorkId; it stays 0 when the
     * two-argument newInstance was used, because getInt then returns its default.
     */
    private int mWorkId;
    /**
     * Holds the first response of the two-step approved load so that the second request's callback
     * can merge its history list into it.
     */
    private WorkInfo mCurrentReportHistory;

    /**
     * Leaves out "work_id", so mWorkId reads as 0 and only the loaders keyed by mReportId get a
     * real id.
     */
    public static WorkReportHistoryFragment newInstance(int fromScreen, int reportId) {
        WorkReportHistoryFragment fragment = new WorkReportHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SCREEN", fromScreen);
        bundle.putInt("KEY_REPORT", reportId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static WorkReportHistoryFragment newInstance(int fromScreen, int reportId, int workId) {
        WorkReportHistoryFragment fragment = new WorkReportHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SCREEN", fromScreen);
        bundle.putInt("KEY_REPORT", reportId);
        bundle.putInt("work_id", workId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        // configureDataIfNeed dereferences mView, so it relies on this view having been built
        // first; the fragment is passed both as the general listener and as the work-report
        // listener.
        mView = new WorkReportHistoryView(getContext(), this);
        mView.setWorkReportListener(this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Without arguments all three fields keep their previous values (0 on a fresh instance).
        if(getArguments() != null) {
            mFromScreen = getArguments().getInt("KEY_SCREEN");
            mReportId = getArguments().getInt("KEY_REPORT");
            mWorkId = getArguments().getInt("work_id");
        }
        // The view gets the screen code before any data arrives, so it knows which layout the
        // later setter will fill.
        mView.setFromScreen(mFromScreen);
        callApi();
    }

    // Chooses which history request to load based on the screen that opened this fragment
    private void callApi() {
        // Several codes share a loader, for example 74 falls through to the same branch as 24 and
        // runs the two-request approved load. A code not listed here leaves the view with no
        // loading indicator and no data.
        switch (mFromScreen) {
            case 23:
                apiReportHistoryPending();
                break;
            case 24:
            case 74:
                apiReportContentApproved();
                break;
            case 30:
            case 31:
                apiReportHistoryForWorkDeadline();
                break;
            case 32:
            case 33:
                apiReportHistoryForWorkReported();
                break;

            case 34:
            case 75:
                apiReportHistoryByWorkId();
        }
    }

    /**
     * Loads the pending report history by mReportId and hides the loading indicator only after the
     * view has the data.
     */
    private void apiReportHistoryPending() {
        mView.showLoading(View.VISIBLE);
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), onApiRequest.getReportHistory(mReportId),
                (trackingInfo) -> {
                    mView.setDataTrackingPending(trackingInfo);
                    mView.showLoading(View.GONE);
                }, (code) -> {
                    mView.showLoading(View.GONE);
                    // Code 400 is treated as a missing record; every other failure code shows the
                    // generic system error.
                    if (code == 400) {
                        mView.showDocumentNotFound();
                    } else {
                        mView.showSystemError(View.VISIBLE);
                    }
                })
        );
    }

    /**
     * First step of the approved load. The success branch does not hide the loading indicator,
     * because apiReportHistoryApproved keeps it visible and hides it when the second request ends.
     */
    private void apiReportContentApproved() {
        mView.showLoading(View.VISIBLE);
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), onApiRequest.getReportHistory(mReportId),
                (trackingInfo) -> {
                    // The first response is kept as the base object; only its history list is
                    // replaced in the next step.
                    mCurrentReportHistory = trackingInfo;
                    apiReportHistoryApproved();
                }, (code) -> {
                    mView.showLoading(View.GONE);
                    if (code == 400) {
                        mView.showDocumentNotFound();
                    } else {
                        mView.showSystemError(View.VISIBLE);
                    }
                })
        );
    }

    /**
     * Second step, run only from apiReportContentApproved's success callback, so
     * mCurrentReportHistory is already set and the indicator is still showing.
     */
    private void apiReportHistoryApproved() {
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), onApiRequest.getListReportHistoryApproved(mReportId),
                (trackingInfo) -> {
                    // Only ds_lich_su is taken from this response; every other field shown comes
                    // from the first request.
                    mCurrentReportHistory.setDs_lich_su(trackingInfo.getDs_lich_su());
                    mView.setDataTrackingApproved(mCurrentReportHistory);
                    mView.showLoading(View.GONE);
                }, (code) -> {
                    mView.showLoading(View.GONE);
                    if (code == 400) {
                        mView.showDocumentNotFound();
                    } else {
                        mView.showSystemError(View.VISIBLE);
                    }
                })
        );
    }

    /**
     * Calls the same endpoint as apiReportHistoryByWorkId, but its result goes to
     * setDataDeadlineWork rather than setDataReportedLookup.
     */
    private void apiReportHistoryForWorkDeadline() {
        mView.showLoading(View.VISIBLE);
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), onApiRequest.getReportHistoryByWorkId(mWorkId),
                (list) -> {
                    mView.setDataDeadlineWork(list);
                    mView.showLoading(View.GONE);
                }, (code) -> {
                    mView.showLoading(View.GONE);
                    if (code == 400) {
                        mView.showDocumentNotFound();
                    } else {
                        mView.showSystemError(View.VISIBLE);
                    }
                })
        );
    }

    /**
     * Reported-work history is fetched by mReportId, not by mWorkId, although the view setter is
     * work-oriented.
     */
    private void apiReportHistoryForWorkReported() {
        mView.showLoading(View.VISIBLE);
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), onApiRequest.getReportedWorkHistory(mReportId),
                (trackingInfo) -> {
                    mView.setDataReportedWork(trackingInfo);
                    mView.showLoading(View.GONE);
                }, (code) -> {
                    mView.showLoading(View.GONE);
                    if (code == 400) {
                        mView.showDocumentNotFound();
                    } else {
                        mView.showSystemError(View.VISIBLE);
                    }
                })
        );
    }

    /**
     * Same request as apiReportHistoryForWorkDeadline, keyed by mWorkId; the view shows the result
     * as a lookup list.
     */
    private void apiReportHistoryByWorkId() {
        mView.showLoading(View.VISIBLE);
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), onApiRequest.getReportHistoryByWorkId(mWorkId),
                (list) -> {
                    mView.setDataReportedLookup(list);
                    mView.showLoading(View.GONE);
                }, (code) -> {
                    mView.showLoading(View.GONE);
                    if (code == 400) {
                        mView.showDocumentNotFound();
                    } else {
                        mView.showSystemError(View.VISIBLE);
                    }
                })
        );
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onViewFileClick(AttachFile attachFile) {
        // The file type is judged from both the declared kind and the file name. Images open in
        // ShowFullImageFragment and any other type opens in ViewFileFragment, with the attachment
        // passed as a Gson JSON string.
        int fileFormat = SystemUtil.checkFileType(attachFile.getKieu_file(), attachFile.getTen_file());
        if (fileFormat == Common.FILE_TYPE_IMAGE) {
            ((MainActivity) getActivity()).addFragment(ShowFullImageFragment.newInstance(new Gson().toJson(attachFile)), true);
        } else {
            ((MainActivity) getActivity()).addFragment(ViewFileFragment.newInstance(new Gson().toJson(attachFile)), true);
        }
    }

    @Override
    public void onViewListFileClick(ArrayList<AttachFile> attachFiles) {
        // The whole attachment list is serialized to JSON for the bottom sheet, which is titled
        // with the detail_attach_file string.
        BottomSheetDialogFragment bottomFragment = BottomSheetFragment.newInstance(getResources().getString(R.string.detail_attach_file),
                new Gson().toJson(attachFiles));
        // Shown through the child fragment manager, so the sheet is tied to this fragment's
        // lifecycle.
        bottomFragment.show(getChildFragmentManager(), bottomFragment.getTag());
    }

    @Override
    public void onClickWorkLink(ReportHistory history) {
        // Work detail is requested first, and WorkDetailFragment, opened with screen code 45, is
        // pushed only if that request succeeds. A failure just hides the loading indicator without
        // a message.
        mView.showLoading(View.VISIBLE);
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), onApiRequest.getWorkDetail(history.getHo_so_cong_viec().getId()),
                (object) -> {
                    ((MainActivity) getActivity()).addFragment(WorkDetailFragment.newInstance(history.getHo_so_cong_viec().getId(), 45), true);
                    mView.showLoading(View.GONE);
                }, (code) -> {
                    mView.showLoading(View.GONE);
                })
        );
    }

    @Override
    public void onClickTextNumberOfSymbols(int id, String numberOfSymbols) {
        // Same fetch-then-open pattern for an outgoing document: the detail request must succeed
        // before DocumentGoingDetailViewpagerFragment is pushed with the id, the symbol text and
        // false.
        mView.showLoading(View.VISIBLE);
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), onApiRequest.getDocumentGoingDetail(id),
                (object) -> {
                    mView.showLoading(View.GONE);
                    ((MainActivity) getActivity()).addFragment(DocumentGoingDetailViewpagerFragment.newInstance(id, numberOfSymbols, false), true);
                }, (code) -> {
                    mView.showLoading(View.GONE);
                })
        );
    }

    @Override
    public void onCreateChildWorkClick() {

    }

    @Override
    public void onRefresh() {

    }
}
