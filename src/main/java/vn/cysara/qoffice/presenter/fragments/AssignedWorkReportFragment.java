/*
 * Loads and shows the reports filed for one assigned work, and follows the links inside them. The
 * work id comes from the arguments and is 0 when they are absent. Each request goes through
 * setmSubscription, so BaseFragment cancels it on destroy. A linked work or outgoing document is
 * first fetched from the server, and its detail screen opens only if that fetch succeeds. On
 * failure the spinner is hidden and no message is shown.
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
import vn.cysara.qoffice.model.vos.work.ReportAssignedWork;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnReportImplementsListener;
import vn.cysara.qoffice.presenter.listeners.WorkReportListener;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.view.views.AssignedWorkReportView;

public class AssignedWorkReportFragment extends BaseFragment implements OnReportImplementsListener, WorkReportListener<ReportAssignedWork> {

    private AssignedWorkReportView mView;
    /**
     * Read in configureDataIfNeed, before the first request.
     */
    private int mWorkId;

    public AssignedWorkReportFragment() {
    }

    public static AssignedWorkReportFragment newInstance(int id) {
        AssignedWorkReportFragment fragment = new AssignedWorkReportFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("work_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new AssignedWorkReportView(getContext(), this);
        mView.setWorkWorkReportListener(this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        if (getArguments() != null) {
            mWorkId = getArguments().getInt("work_id");
        }

        apiReportsAssignedWork();
    }

    private void apiReportsAssignedWork() {
        mView.showLoading(View.VISIBLE);
        // The service is built with "1" here, exactly as in every other request in this file.
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), onApiRequest.getReportAssignedWork(mWorkId),
                (items) -> {
                    mView.setDataReportedWork(items);
                    mView.showLoading(View.GONE);
                }, (Integer codeError) -> {
                    mView.showLoading(View.GONE);
                    // A 400 response shows the not-found state, and every other error code shows
                    // the generic system error.
                    if (codeError == 400) {
                        mView.showDocumentNotFound();
                    } else {
                        mView.showSystemError(0);
                    }
                }));
    }

    @Override
    public void onViewFileClick(AttachFile file) {
        // Image files open in the full-image viewer and all others open in the file viewer, each
        // receiving the file as Gson JSON.
        if (SystemUtil.checkFileType(file.getKieu_file(), file.getTen_file()) == Common.FILE_TYPE_IMAGE) {
            ((MainActivity) getActivity()).addFragment(ShowFullImageFragment.newInstance(new Gson().toJson(file)), true);
        } else {
            ((MainActivity) getActivity()).addFragment(ViewFileFragment.newInstance(new Gson().toJson(file)), true);
        }
    }

    @Override
    public void onViewListFileClick(ArrayList<AttachFile> itemAttachFile) {
        // The attachment list goes to the bottom sheet as one JSON string.
        BottomSheetDialogFragment dialogFragment = BottomSheetFragment.newInstance(getResources().getString(R.string.detail_attach_file), new Gson().toJson(itemAttachFile));
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getTag());
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClickWorkLink(ReportAssignedWork model) {
        // The work-detail request only checks that the linked work can be loaded; its result is
        // not used, because WorkDetailFragment is given only the id and 45.
        mView.showLoading(View.VISIBLE);
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), onApiRequest.getWorkDetail(model.getHo_so_cong_viec().getId()),
                (workLinkDetail) -> {
                    ((MainActivity)getActivity()).addFragment(WorkDetailFragment.newInstance(model.getHo_so_cong_viec().getId(), 45), true);
                    mView.showLoading(View.GONE);
                }, (error) -> {
                    mView.showLoading(View.GONE);
                }));

    }

    @Override
    public void onClickTextNumberOfSymbols(int work_link_id, String number_of_sign) {
        mView.showLoading(View.VISIBLE);
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        // Fetches the linked outgoing document by work_link_id; the detail pager then opens with
        // that id, the number of symbols and false.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), onApiRequest.getDocumentGoingDetail(work_link_id),
                (workLinkDraft) -> {
                    mView.showLoading(View.GONE);
                    ((MainActivity)getActivity()).addFragment(DocumentGoingDetailViewpagerFragment.newInstance(work_link_id, number_of_sign, false), true);
                }, (error) -> {
                    mView.showLoading(View.GONE);
                }));

    }

}
