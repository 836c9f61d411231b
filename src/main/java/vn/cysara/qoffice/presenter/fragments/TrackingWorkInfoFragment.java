/*
 * Shows the details of one tracked work item inside a parent TrackingWorkDetailFragment, picking
 * the request chain and the button layout from the screen code it is created with.
 * configureDataIfNeed copies the arguments into fields and calls callApi, which switches on
 * mFromScreen. Each branch fetches the work info, stores it in mCurrentWorkInfo, passes its
 * giao_viec_id up to the parent, fills the view and then may attach action buttons. For screen 23
 * a second request loads the report history and merges it into the same WorkInfo before anything
 * is shown. The button handlers and the file and link callbacks read mCurrentWorkInfo and open
 * further fragments through MainActivity, so they depend on a load having succeeded first.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.tracking.WorkInfo;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnTrackingWorkInfoListener;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.view.views.TrackingWorkInfoView;
import vn.cysara.qoffice.view.widgets.LayoutWorkHandle;

public class TrackingWorkInfoFragment extends BaseFragment implements OnTrackingWorkInfoListener {
    // Khai báo View
    private TrackingWorkInfoView mView;

    // Khai báo data
    private int mWorkId;
    /**
     * Screen code used twice: callApi picks the request with it and showLayoutButton picks the
     * buttons. A code that neither switch lists loads nothing.
     */
    private int mFromScreen;
    /**
     * Report id, used only by the report-history request and handed on to the approve and reject
     * fragments.
     */
    private int mReportId;
    /**
     * Null until the first successful response. For screen 23 the report-history fields are then
     * written into this same object.
     */
    private WorkInfo mCurrentWorkInfo;
    /**
     * Only the four-argument newInstance stores this key, so with the three-argument factory
     * getString returns null here. It is compared with fixed status codes in
     * showLayoutButtonWorkDeadlineByStatus.
     */
    private String mWorkStatus;

    /**
     * Stores the screen code, work id and report id under the keys that configureDataIfNeed reads
     * back. KEY_STATUS is not stored.
     */
    public static TrackingWorkInfoFragment newInstance(int formScreen, int workId, int mReportId) {
        TrackingWorkInfoFragment fragment = new TrackingWorkInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SCREEN", formScreen);
        bundle.putInt("work_id", workId);
        bundle.putInt("KEY_REPORT", mReportId);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Same as the three-argument factory, but it also stores workStatus, which the button layout
     * for screens 30 and 31 reads.
     */
    public static TrackingWorkInfoFragment newInstance(int formScreen, int workId, int mReportId, String workStatus) {
        TrackingWorkInfoFragment fragment = new TrackingWorkInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SCREEN", formScreen);
        bundle.putInt("work_id", workId);
        bundle.putInt("KEY_REPORT", mReportId);
        bundle.putString("KEY_STATUS", workStatus);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View getFragmentView() {
        // The view gets this fragment as its listener, so its clicks and refresh requests come
        // back to the callbacks below.
        mView = new TrackingWorkInfoView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Without arguments the fields keep their defaults, 0 and null, so callApi matches no case
        // and the view stays empty.
        if (getArguments() != null) {
            mWorkId = getArguments().getInt("work_id");
            mReportId = getArguments().getInt("KEY_REPORT");
            mFromScreen = getArguments().getInt("KEY_SCREEN");
            mWorkStatus = getArguments().getString("KEY_STATUS");
        }
        callApi();
    }

    private void callApi() {
        // Screens 24 and 74 show data with no buttons. Screens 32, 33, 34 and 75 use the reported
        // layout, and of those only 75 gets a report button.
        switch (mFromScreen) {
            case 23:
                apiTrackingPendingWorkInfo();
                break;
            case 24:
            case 74:
                apiTrackingApprovedWorkInfo();
                break;
            case 30:
            case 31:
                apiPersonalWorkDeadlineAllStatus();
                break;
            case 32:
            case 33:
            case 34:
            case 75:
                apiPersonalWorkReported();
                break;
        }
    }

    /**
     * Two-step load for screen 23. The work info comes first and is then passed to
     * apiGetReportContent, and only that second step hides the loading indicator on success.
     */
    private void apiTrackingPendingWorkInfo() {
        mView.showLoading(View.VISIBLE);

        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), request.getWorkInfoPending(mWorkId),
                workInfo -> {
                    // Stored before the chained request starts, because apiGetReportContent writes
                    // into this same object instead of making a new one.
                    mCurrentWorkInfo = workInfo;

                    // Cập nhật assignWorkId cho fragment cha
                    Objects.requireNonNull((TrackingWorkDetailFragment) getParentFragment())
                            .setAssignWorkId(mCurrentWorkInfo.getGiao_viec_id());

                    // Chained instead of run alongside the first request, so mCurrentWorkInfo is
                    // already set when the history callback merges into it.
                    apiGetReportContent();
                }, errorCode -> {
                    mView.showLoading(View.GONE);
                    // A 400 response is treated as the item not existing and shows the not-found
                    // state. Any other error code shows the generic system error.
                    if (errorCode == 400) {
                        mView.showDocumentNotFound();
                        return;
                    }

                    mView.showSystemError(View.VISIBLE);
                }));
    }

    private void apiGetReportContent() {
        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        // Looked up by mReportId, not mWorkId. The history's attachment list goes into
        // ds_file_bao_cao, so the work's own attachments stay separate.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), request.getReportHistory(this.mReportId),
                baoCaoHistory -> {
                    mCurrentWorkInfo.setGiai_doan_bao_cao(baoCaoHistory.getGiai_doan_bao_cao());
                    mCurrentWorkInfo.setNgayBaoCao(baoCaoHistory.getNgayBaoCao());
                    mCurrentWorkInfo.setNguoi_bao_cao(baoCaoHistory.getNguoi_bao_cao());
                    mCurrentWorkInfo.setNoi_dung_bao_cao(baoCaoHistory.getNoi_dung_bao_cao());
                    mCurrentWorkInfo.setDs_file_bao_cao(baoCaoHistory.getDs_file_dinh_kem());

                    // Shown only after all five fields are merged, so the pending layout can
                    // display the report content, date, stage and author.
                    mView.setDataTrackingPending(mCurrentWorkInfo);
                    mView.showLoading(View.GONE);

                    // With screen 23 this ends in showLayoutButtonTrackingWork, the approve and
                    // reject buttons.
                    showLayoutButton();
                }, errorCode -> {
                    mView.showLoading(View.GONE);
                    if (errorCode == 400) {
                        mView.showDocumentNotFound();
                        return;
                    }
                    mView.showSystemError(View.VISIBLE);
                }));
    }

    /**
     * Uses the same work-info request as the pending screen but the approved layout, with no
     * report history and no buttons.
     */
    private void apiTrackingApprovedWorkInfo() {
        mView.showLoading(View.VISIBLE);

        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), request.getWorkInfoPending(mWorkId),
                workInfo -> {
                    mCurrentWorkInfo = workInfo;

                    // Cập nhật assignWorkId cho fragment cha
                    Objects.requireNonNull((TrackingWorkDetailFragment) getParentFragment())
                            .setAssignWorkId(mCurrentWorkInfo.getGiao_viec_id());

                    // workInfo is the same object just stored in mCurrentWorkInfo.
                    mView.setDataTrackingApproved(workInfo);
                    mView.showLoading(View.GONE);
                }, errorCode -> {
                    mView.showLoading(View.GONE);
                    if (errorCode == 400) {
                        mView.showDocumentNotFound();
                        return;
                    }

                    mView.showSystemError(View.VISIBLE);
                }));
    }

    // Lấy chi tiết thông tin 1 công việc
    private void apiPersonalWorkDeadlineAllStatus() {
        mView.showLoading(View.VISIBLE);

        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), request.getWorkInfoPending(mWorkId),
                workInfo -> {
                    mCurrentWorkInfo = workInfo;

                    // Cập nhật assignWorkId cho fragment cha
                    Objects.requireNonNull((TrackingWorkDetailFragment) getParentFragment())
                            .setAssignWorkId(mCurrentWorkInfo.getGiao_viec_id());

                    // The view also receives mFromScreen, so it can show 30 and 31 differently.
                    mView.setDataWorkDeadlineForAllStatus(mCurrentWorkInfo, mFromScreen);
                    // The buttons depend on mWorkStatus from the arguments, not on anything in the
                    // response.
                    showLayoutButton();
                    mView.showLoading(View.GONE);
                }, errorCode -> {
                    mView.showLoading(View.GONE);
                    if (errorCode == 400) {
                        mView.showDocumentNotFound();
                        return;
                    }

                    mView.showSystemError(View.VISIBLE);
                }));
    }

    // Lấy chi tiết thông tin công việc đã báo cáo
    private void apiPersonalWorkReported() {
        mView.showLoading(View.VISIBLE);

        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), request.getWorkInfoPending(mWorkId),
                workInfo -> {
                    mCurrentWorkInfo = workInfo;

                    // Cập nhật assignWorkId cho fragment cha
                    Objects.requireNonNull((TrackingWorkDetailFragment) getParentFragment())
                            .setAssignWorkId(mCurrentWorkInfo.getGiao_viec_id());

                    mView.setDataWordReported(mCurrentWorkInfo);
                    mView.showLoading(View.GONE);

                    // Only screen 75 adds a button here. Screens 32, 33 and 34 show the data
                    // alone.
                    showLayoutButtonReportInRequirementEdit();
                }, errorCode -> {
                    mView.showLoading(View.GONE);
                    if (errorCode == 400) {
                        mView.showDocumentNotFound();
                        return;
                    }

                    mView.showSystemError(View.VISIBLE);
                }));
    }

    /**
     * Report button for screen 75. The target report screen code comes from the task type of the
     * loaded work, not from mFromScreen.
     */
    private void showLayoutButtonReportInRequirementEdit() {
        if (mFromScreen == 75) {
            mView.getLayoutButton().showLayoutButtonReport(new LayoutWorkHandle.OnLayoutDeadlineWorkProcessingListener() {
                @Override
                public void onReportClick() {

                    // Both checks run. CO_THOI_HAN opens ReportFragment with code 30 and
                    // THUONG_XUYEN opens it with code 31. Any other type code opens nothing.
                    if (mCurrentWorkInfo.getLoai_nhiem_vu().getMa().equals("CO_THOI_HAN")) {
                        Objects.requireNonNull((MainActivity) getActivity())
                                .addFragment(ReportFragment.newInstance(30, mWorkId), true);
                    }

                    if (mCurrentWorkInfo.getLoai_nhiem_vu().getMa().equals("THUONG_XUYEN")) {
                        Objects.requireNonNull((MainActivity) getActivity())
                                .addFragment(ReportFragment.newInstance(31, mWorkId), true);
                    }
                }

                // Left empty, so the handle action of this shared listener does nothing on screen
                // 75.
                @Override
                public void onHandleClick() {

                }
            });
        }
    }

    /**
     * Called from both the pending flow and the deadline flow. Screen codes other than 23, 30 and
     * 31 add no buttons.
     */
    private void showLayoutButton() {
        switch (mFromScreen) {
            case 23:
                showLayoutButtonTrackingWork();
                break;
            case 30:
            case 31:
                showLayoutButtonWorkDeadlineByStatus();
                break;
        }
    }

    /**
     * Approve needs the screen code, report id and work id. Reject needs only the report id.
     */
    private void showLayoutButtonTrackingWork() {
        mView.getLayoutButton().showLayoutTrackingWork(new LayoutWorkHandle.OnLayoutTrackingWorkListener() {
            @Override
            public void onApproveClick() {
                Objects.requireNonNull((MainActivity) getActivity())
                        .addFragment(ApproveTrackingWorkFragment.newInstance(
                                mFromScreen, mReportId, mWorkId), true);
            }

            @Override
            public void onRejectClick() {
                Objects.requireNonNull((MainActivity) getActivity())
                        .addFragment(RejectTrackingWorkFragment.newInstance(mReportId), true);
            }
        });
    }

    /**
     * Three-way choice on the status. CHUA_XU_LY gets receive and report-wrong actions, BAO_NHAM
     * gets only report-wrong, and every other status gets report and handle actions with a flag
     * that is true only for DANG_XU_LY.
     */
    private void showLayoutButtonWorkDeadlineByStatus() {
        if (mWorkStatus.equals("CHUA_XU_LY")) {
            mView.getLayoutButton().showLayoutDeadlineWorkNoProcess(new LayoutWorkHandle.OnLayoutDeadlineWorkNoProcessListener() {
                @Override
                public void onReceiveClick() {
                    // Receiving reuses ApproveTrackingWorkFragment, passing the current screen
                    // code so that fragment can tell this case from screen 23.
                    Objects.requireNonNull((MainActivity) getActivity())
                            .addFragment(ApproveTrackingWorkFragment.newInstance(mFromScreen, mReportId, mWorkId), true);
                }

                @Override
                public void onReportWrongClick() {
                    // The last ReportWrongFragment argument is true from the unprocessed layout
                    // and false from the BAO_NHAM layout below.
                    Objects.requireNonNull((MainActivity) getActivity())
                            .addFragment(ReportWrongFragment.newInstance(mFromScreen, mWorkId, true), true);
                }
            });
        } else if (mWorkStatus.equals("BAO_NHAM")) {
            mView.getLayoutButton().showLayoutDeadlineWorkReportWrong(() -> {
                Objects.requireNonNull((MainActivity) getActivity())
                        .addFragment(ReportWrongFragment.newInstance(mFromScreen, mWorkId, false), true);
            });
        } else {
            // For a status such as HOAN_THANH the flag is false. For DANG_XU_LY it is true.
            mView.getLayoutButton().showLayoutDeadlineWorkProcessing(mWorkStatus.equals("DANG_XU_LY"),
                    new LayoutWorkHandle.OnLayoutDeadlineWorkProcessingListener() {
                        @Override
                        public void onReportClick() {
                            Objects.requireNonNull((MainActivity) getActivity())
                                    .addFragment(ReportFragment.newInstance(mFromScreen, mWorkId), true);
                        }

                        @Override
                        public void onHandleClick() {
                            // Handling uses the loaded item's own id and deadline from
                            // mCurrentWorkInfo, not mWorkId from the arguments.
                            Objects.requireNonNull((MainActivity) getActivity())
                                    .addFragment(DocumentHandleRegularMissionFragment.newInstance(mFromScreen,
                                            mCurrentWorkInfo.getId(), mCurrentWorkInfo.getHan_xu_ly()), true);
                        }
                    });
        }
    }

    @Override
    public void onViewFileClick(AttachFile file) {
        // Images open in the full-screen viewer and every other type opens in ViewFileFragment.
        // Both get the file as a Gson JSON string that they parse back.
        if (SystemUtil.checkFileType(file.getKieu_file(), file.getTen_file()) == Common.FILE_TYPE_IMAGE) {
            Objects.requireNonNull((MainActivity) getActivity())
                    .addFragment(ShowFullImageFragment.newInstance(new Gson().toJson(file)), true);
        } else {
            Objects.requireNonNull((MainActivity) getActivity())
                    .addFragment(ViewFileFragment.newInstance(new Gson().toJson(file)), true);
        }
    }

    @Override
    public void onViewListFileClick(ArrayList<AttachFile> listFile) {
        // The whole list is serialized to JSON for the sheet. It is shown on the child fragment
        // manager, so it belongs to this fragment.
        BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetFragment.
                newInstance(getResources().getString(R.string.detail_attach_file),
                        new Gson().toJson(listFile));
        bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    @Override
    public void onRefresh() {
        // Refresh repeats the whole screen-specific load, including the parent update and the
        // button setup.
        callApi();
    }

    @Override
    public void onLinkToTextSource() {
        // A source code equal to Common.VAN_BAN_DEN opens the incoming-document detail. Any other
        // source opens the outgoing-document pager. Both get nguon_id and so_ky_hieu.
        if (mCurrentWorkInfo.getNguon_giao_viec().getMa().equals(Common.VAN_BAN_DEN)) {
            Objects.requireNonNull((MainActivity) getActivity()).addFragment(
                    DocumentIncomingDetailFragment.newInstance(
                            mCurrentWorkInfo.getNguon_id(), mCurrentWorkInfo.getSo_ky_hieu(), false), true);
        } else {
            Objects.requireNonNull((MainActivity) getActivity()).addFragment(
                    DocumentGoingDetailViewpagerFragment.newInstance(
                            mCurrentWorkInfo.getNguon_id(), mCurrentWorkInfo.getSo_ky_hieu(), false), true);
        }
    }

    /**
     * Public so it can be called from outside this class. It does nothing until the work info has
     * loaded, then copies the source, dates, content, deadline, attachments and both ids into a
     * new AssignWorkFragment.
     */
    public void createChildWork() {
        if (mCurrentWorkInfo != null) {
            ((MainActivity) getActivity()).addFragment(AssignWorkFragment.newInstance(
                    mCurrentWorkInfo.getNguon_id(), mCurrentWorkInfo.getSo_ky_hieu(), mCurrentWorkInfo.getNgay_ban_hanh(),
                    mCurrentWorkInfo.getNoi_dung_nhiem_vu_moi(), mCurrentWorkInfo.getNoi_dung_nhiem_vu(),
                    mCurrentWorkInfo.getHan_xu_ly(), mCurrentWorkInfo.getDs_file_dinh_kem(),
                    mCurrentWorkInfo.getNguon_giao_viec().getMa(),
                    mCurrentWorkInfo.getId(),
                    mCurrentWorkInfo.getGiao_viec_id(), true), true);
        }
    }
}
