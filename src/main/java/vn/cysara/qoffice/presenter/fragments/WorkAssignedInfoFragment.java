/*
 * Shows the details of one assigned work item and lets the user act on it. configureDataIfNeed
 * reads a screen code, a work id and an optional missing-report id from the arguments. callApi
 * then picks a flow by screen code: one flow loads the work detail alone, and the other loads the
 * work detail and then the missing-report record, attaching it before rendering. mAssignedWork is
 * the shared state: the first request fills it, and the link, file, button and action handlers
 * read it. Lock, close, cancel and unlock requests reload the list fragment found by tag and then
 * pop this screen.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import rx.Observable;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.work.AssignedWork;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnAssignedWorkInfoListener;
import vn.cysara.qoffice.presenter.listeners.OnDialogConfirmListener;
import vn.cysara.qoffice.presenter.listeners.OnTrackingWorkInfoListener;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.WorkAssignedInfoView;
import vn.cysara.qoffice.view.widgets.LayoutWorkHandle;

/**
 * chi tiet cong viec giao
 */
public class WorkAssignedInfoFragment extends BaseFragment implements OnTrackingWorkInfoListener, OnAssignedWorkInfoListener {
    /**
     * Created in getFragmentView. configureDataIfNeed relies on it already existing, because
     * callApi immediately calls showLoading on it.
     */
    private WorkAssignedInfoView mView;
    private int mWorkId;
    /**
     * Screen code from the arguments. It selects the load flow in callApi and, for 42, also
     * decides whether the action buttons are shown.
     */
    private int mFromScreen;
    /**
     * Bundle.getInt returns 0 for a missing key, so this is 0 when the fragment was built with the
     * two-argument newInstance.
     */
    private int mMissingReportId;
    /**
     * Null until the first detail request succeeds. Both load flows write it, and the action
     * handlers send it to the edit form.
     */
    private AssignedWork mAssignedWork;

    /**
     * Leaves KEY_MISSING_REPORT unset, so configureDataIfNeed reads mMissingReportId as 0.
     */
    public static WorkAssignedInfoFragment newInstance(int fromScreen, int work_id) {
        WorkAssignedInfoFragment fragment = new WorkAssignedInfoFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_SCREEN", fromScreen);
        args.putInt("work_id", work_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The extra id is read only by the flow that callApi runs for screen code 43, which requests
     * the missing-report record with it.
     */
    public static WorkAssignedInfoFragment newInstance(int fromScreen, int work_id, int missingReportId) {
        WorkAssignedInfoFragment fragment = new WorkAssignedInfoFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_SCREEN", fromScreen);
        args.putInt("work_id", work_id);
        args.putInt("KEY_MISSING_REPORT", missingReportId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new WorkAssignedInfoView(getContext(), this, this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Without arguments all three fields stay 0, and callApi then matches no case, so nothing
        // is requested.
        if (getArguments() != null) {
            mFromScreen = getArguments().getInt("KEY_SCREEN");
            mWorkId = getArguments().getInt("work_id");
            mMissingReportId = getArguments().getInt("KEY_MISSING_REPORT");
        }
        callApi();
    }

    private void callApi() {
        // Screen codes not listed here fall through with no request: the loading indicator is
        // never shown and the view stays empty.
        switch (mFromScreen) {
            case 43:
                apiChildWorkInfoForMissingReport();
                break;
            case 42:
            case 44:
            case 45:
            case 62:
                apiChildWorkInfo();
                break;

        }
    }


    private void apiChildWorkInfo() {
        mView.showLoading(View.VISIBLE);
        OnApiRequest mOnApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        // On success the work is stored and rendered, and action buttons are added only for screen
        // 42. A 400 error shows the not-found state; any other error code shows the system-error
        // view.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), mOnApiRequest.getDetailAssignedWork(mWorkId), assignedWork -> {
            mAssignedWork = assignedWork;
            mView.setDataChildWorkList(mAssignedWork);
            if (mFromScreen == 42) {
                showLayoutButtonAssignedWork();
            }
            mView.showLoading(View.GONE);
        }, errorCode -> {
            mView.showLoading(View.GONE);
            if (errorCode == 400) {
                mView.showDocumentNotFound();
            } else {
                mView.showSystemError(View.VISIBLE);
            }
        }));
    }

    private void apiChildWorkInfoForMissingReport() {
        mView.showLoading(View.VISIBLE);
        OnApiRequest mOnApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        // On success the loading indicator stays visible on purpose; it is hidden only when the
        // chained missing-report request ends.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), mOnApiRequest.getDetailAssignedWork(mWorkId), assignedWork -> {
            mAssignedWork = assignedWork;
            // Chained second request; it can only run after mAssignedWork is set, because its
            // callback writes into that object.
            apiGetMissingReportWork();
        }, errorCode -> {
            mView.showLoading(View.GONE);
            if (errorCode == 400) {
                mView.showDocumentNotFound();
            } else {
                mView.showSystemError(View.VISIBLE);
            }
        }));
    }

    private void apiGetMissingReportWork() {
        OnApiRequest mOnApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        // The report is attached to mAssignedWork through setBao_nham before rendering, so the
        // view receives the work and its report in one object.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), mOnApiRequest.getMissingReportWork(mMissingReportId), report -> {
            mAssignedWork.setBao_nham(report);
            mView.setDataMissingReportWorkList(mAssignedWork);
            showLayoutButtonMissingReportWork();
            mView.showLoading(View.GONE);
        }, errorCode -> {
            mView.showLoading(View.GONE);
            if (errorCode == 400) {
                mView.showDocumentNotFound();
            } else {
                mView.showSystemError(View.VISIBLE);
            }
        }));
    }

    /**
     * Reruns whichever flow mFromScreen selected, so a refresh reloads both requests in the
     * missing-report case.
     */
    @Override
    public void onRefresh() {
        callApi();
    }

    @Override
    public void onLinkToTextSource() {
        // Compares the source code with Common.VAN_BAN_DEN. Any other value opens the
        // going-document viewer. Both branches pass nguon_id, so_ky_hieu and false.
        if (mAssignedWork.getNguon_giao_viec().getMa().equals(Common.VAN_BAN_DEN)) {//Van ban den
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(DocumentIncomingDetailFragment
                    .newInstance(mAssignedWork.getNguon_id(), mAssignedWork.getSo_ky_hieu(), false), true);
        } else {//Van ban di
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(DocumentGoingDetailViewpagerFragment
                    .newInstance(mAssignedWork.getNguon_id(), mAssignedWork.getSo_ky_hieu(), false), true);
        }
    }

    @Override
    public void onViewFileClick(AttachFile file) {
        // The type is worked out from kieu_file and ten_file. Only images go to the full-screen
        // image viewer; every other type goes to ViewFileFragment. Either way the file is handed
        // over as a Gson JSON string.
        int fileType = SystemUtil.checkFileType(file.getKieu_file(), file.getTen_file());
        if (fileType == Common.FILE_TYPE_IMAGE) {
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(
                    ShowFullImageFragment.newInstance(
                            new Gson().toJson(file)), true);
        } else {
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(
                    ViewFileFragment.newInstance(new Gson().toJson(file)), true);
        }
    }

    @Override
    public void onViewListFileClick(ArrayList<AttachFile> attachFiles) {
        // The whole list is serialized to JSON and shown in a bottom sheet under the attach-file
        // title string.
        BottomSheetDialogFragment bottomSheetFragment = BottomSheetFragment.newInstance(getResources().getString(R.string.detail_attach_file), new Gson().toJson(attachFiles));
        bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());
    }

    private void showLayoutButtonAssignedWork() {
        // The status code of the loaded work decides which buttons the layout shows; the listener
        // below handles their taps.
        mView.getLayoutWorkHandle().showLayoutAssignedWork(mAssignedWork.getTrang_thai().getMa(),
                new LayoutWorkHandle.OnLayoutAssignedWorkListener() {
                    @Override
                    public void onAdditionalAssign() {//bo sung giao viec
                        // Before the form opens, the implementer list currently held by the
                        // parent's tab 1 is copied into mAssignedWork, so the form starts from the
                        // up-to-date list. If the parent or that tab is not of the expected type,
                        // the tap does nothing.
                        if (getParentFragment() instanceof AssignedWorkDetailFragment) {
                            Fragment fragment = ((AssignedWorkDetailFragment) Objects.requireNonNull(getParentFragment())).getmView().getTabFragment(1);
                            if (fragment instanceof AssignedWorkImplementsFragment) {
                                AssignedWorkImplementsFragment assignedWorkImplementsFragment = (AssignedWorkImplementsFragment) fragment;
                                mAssignedWork.setDs_doi_tuong_thuc_hien(assignedWorkImplementsFragment.getImplementAssignedWorks());
                                ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(
                                        AssignWorkFragment.newInstance("GIAO_VIEC_BO_SUNG", mAssignedWork), true);
                            }
                        }
                    }

                    @Override
                    public void onMenuHandleClick() {
                        // Menu items come from Common.menuHandleAssignedWork and are passed as
                        // JSON. The chosen item's value decides the action below.
                        BottomMenuHandleAssignedWork bottomMenuHandleAssignedWork =
                                BottomMenuHandleAssignedWork.newInstance(new Gson().toJson(Common.menuHandleAssignedWork(Objects.requireNonNull(getContext()))));
                        bottomMenuHandleAssignedWork.show(getChildFragmentManager(), bottomMenuHandleAssignedWork.getTag());
                        bottomMenuHandleAssignedWork.setOnActionListener(object -> {
                            // "SUA" opens the form in edit mode after the same implementer sync.
                            // "XOA_GIAO_VIEC" only switches the parent to tab 1. Every other value
                            // goes through confirmDialog.
                            if (object.getValue().equals("SUA")) {
                                if (getParentFragment() instanceof AssignedWorkDetailFragment) {
                                    Fragment fragment = ((AssignedWorkDetailFragment) Objects.requireNonNull(getParentFragment())).getmView().getTabFragment(1);
                                    if (fragment instanceof AssignedWorkImplementsFragment) {
                                        AssignedWorkImplementsFragment assignedWorkImplementsFragment = (AssignedWorkImplementsFragment) fragment;
                                        mAssignedWork.setDs_doi_tuong_thuc_hien(assignedWorkImplementsFragment.getImplementAssignedWorks());
                                        ((MainActivity) Objects.requireNonNull(getActivity()))
                                                .addFragment(AssignWorkFragment.newInstance("GIAO_VIEC_SUA_DOI", mAssignedWork), true);
                                    }
                                }

                            } else if (object.getValue().equals("XOA_GIAO_VIEC")){
                                ((AssignedWorkDetailFragment) getParentFragment())
                                        .getmView().getTabLayout().getTabAt(1).select();
                            } else {
                                confirmDialog(object.getValue());
                            }

                            // Runs after every branch, so the menu closes even when a confirm
                            // dialog has just been opened.
                            bottomMenuHandleAssignedWork.dismiss();
                        });
                    }

                    @Override
                    public void onUnlockAssign() {
                        // Unlock goes straight to the request, with no confirmation step.
                        apiHandleAssignedWorkByActionType("MO_KHOA");
                    }
                });
    }

    private void showLayoutButtonMissingReportWork() {
        // Approve and decline both open a new screen with the screen code and the missing-report
        // id; approve also passes 0.
        mView.getLayoutWorkHandle().showLayoutMissingReportWork(
                new LayoutWorkHandle.OnLayoutMissingReportWorkListener() {
                    @Override
                    public void onApproveMissingWork() {
                        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(
                                ApproveTrackingWorkFragment.newInstance(mFromScreen,mMissingReportId, 0), true);
                    }

                    @Override
                    public void onDeclineMissingWork() {
                        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(
                                ReportWrongFragment.newInstance(mFromScreen, mMissingReportId), true);
                    }
                });
    }

    /**
     * Maps the action to its confirmation message. The request runs only on confirm, and cancel
     * does nothing.
     */
    private void confirmDialog(String actionType) {
        String content;
        switch (actionType) {
            case "TAM_KHOA":
                content = getString(R.string.message_block_assigned_work);
                break;
            case "DONG_CONG_VIEC":
                content = getString(R.string.message_close_assigned_work);
                break;
            case "HUY_GIAO_VIEC":
                content = getString(R.string.message_cancel_assigned_work);
                break;
            default:
                content = "";
        }
        ViewUtil.showConfirmDialog(getContext(), content, new OnDialogConfirmListener() {
            @Override
            public void onConfirmClick() {
                apiHandleAssignedWorkByActionType(actionType);
            }

            @Override
            public void onCancelClick() {}
        });
    }

    private void apiHandleAssignedWorkByActionType(String actionType) {
        mView.showLoading(View.VISIBLE);
        OnApiRequest mOnApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        Observable mObservable;
        // "MO_KHOA" and any unrecognized value both call the unlock endpoint. For example,
        // "DONG_CONG_VIEC" selects closeAssignedWork(mWorkId).
        switch (actionType) {
            case "TAM_KHOA":
                mObservable = mOnApiRequest.temporarilyLockAssignedWork(mWorkId);
                break;
            case "DONG_CONG_VIEC":
                mObservable = mOnApiRequest.closeAssignedWork(mWorkId);
                break;
            case "HUY_GIAO_VIEC":
                mObservable = mOnApiRequest.cancelAssignedWork(mWorkId);
                break;
            case "MO_KHOA":
            default:
                mObservable = mOnApiRequest.unlockAssignedWork(mWorkId);
        }
        // On success, the code finds AssignedWorkFragment by the tag "TAG_ASSIGNED_WORK", takes
        // the list fragment on its current tab and reloads it with apiListAssignedWork(false, 1,
        // true). It then pops this screen, so the user returns to the refreshed list.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), mObservable, response -> {
            mView.showLoading(View.GONE);
            AssignedWorkFragment assignedWorkFragment = ((AssignedWorkFragment) ((MainActivity)
                    Objects.requireNonNull(getActivity())).getFragmentByTag("TAG_ASSIGNED_WORK"));
            ListAssignedWorkFragment assignedWorkFragmentfLayout = (ListAssignedWorkFragment) assignedWorkFragment.getmView().
                    getTabFragment(assignedWorkFragment.getmView().getcurrentTabPosition());
            assignedWorkFragmentfLayout.apiListAssignedWork(false, 1, true);
            ((MainActivity) getActivity()).popFragment();
        }, errorCode -> {
            // On failure the loading indicator is hidden and the system-error view is shown. The
            // screen stays open.
            mView.showLoading(View.GONE);
            mView.showSystemError(View.VISIBLE);
        }));
    }
}
